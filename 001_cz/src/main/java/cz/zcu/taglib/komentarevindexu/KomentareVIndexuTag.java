/*
 * Prints a link with a 16-pixel icon that opens the KomentareVIndexuPortlet page for one student
 * in an AJAX dialog. doStartTag resolves the portal response and request from the JSP request,
 * builds a render URL carrying osCislo and the dialog size and title, and writes the anchor to the
 * page output. Nothing is printed unless osCislo and typZobrazeni are both non-empty.
 */
package cz.zcu.taglib.komentarevindexu;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class KomentareVIndexuTag extends TagSupport {
   private static final Logger logger = Logger.getLogger(KomentareVIndexuTag.class);
   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   /**
    * Sent as the osCislo URL parameter and shown in parentheses at the end of the dialog title.
    */
   private String osCislo;
   /**
    * Chooses the target page: "prohlizeni" selects one page, any other non-empty value the other.
    */
   private String typZobrazeni;
   /**
    * Only the value "prazdnySeznamKomentaru" selects the empty-list icon.
    */
   private String typIkony;
   /**
    * Optional; inserted into the dialog title only when non-empty.
    */
   private String studentPrijmeniJmenoTituly;

   public KomentareVIndexuTag() {
      super();
   }
   @Override
   public void release() {
      super.release();
      
      osCislo = null;
      typZobrazeni = null;
      studentPrijmeniJmenoTituly = null;
   }
   /**
    * Vytvari tlacitko vyskakovaciho okna s komentari v indexu studenta
    */
   @Override
   public int doStartTag() throws JspException {
      // Without both values the tag writes nothing; TagSupport's doStartTag returns SKIP_BODY
      // either way.
      if (HelperFunctions.isEmpty(osCislo) || HelperFunctions.isEmpty(typZobrazeni)) {
         return super.doStartTag();
      }
      GenericRenderResponse response = (GenericRenderResponse) PagesUtils.loadGenericResponseInJSP((HttpServletRequest) pageContext.getRequest(), (HttpServletResponse) pageContext.getResponse());
      GenericRenderRequest request = (GenericRenderRequest) response.getGenericRequest();
      ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(request.getLocale());
      JspWriter out = pageContext.getOut();
      try {
         GenericURL url = response.createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.AJAX, false, "dialog");
         String page = null;
         if ("prohlizeni".equals(typZobrazeni)) {
            page = "studentovoKomentareVProhlizeniPage";
         } else {
            page = "studentovoKomentareInPortalPage";
         }
         // Example: with an empty name and osCislo A1 the title is the localized text, two spaces,
         // then "(A1)", since the separating space is added regardless.
         String title = resourceInfo.getString("common.Komentare.v.indexu.studenta") + " " +
                        (!HelperFunctions.isEmpty(studentPrijmeniJmenoTituly) ? studentPrijmeniJmenoTituly : "") +
                        " (" + osCislo + ")";
         url.setPortlet("KomentareVIndexuPortlet");
         url.setPage(page);
         url.setParameter("osCislo", osCislo);
         url.setParameter("pp_dialog_width", "auto");
         url.setParameter("pp_dialog_height", "auto");
         url.setParameter("pp_dialog_title", title);
         String odkaz = null;
         odkaz = "<a href=\"" + url.toString() + "\">";
         // Both icon paths pass through response.encodeURL; the alt text is fixed while the title
         // is localized.
         odkaz += "<img height='16px' width='16px' alt='komentář' title='" + resourceInfo.getString("common.Komentare.v.indexu.studenta") + "' src='" + ((typIkony != null && "prazdnySeznamKomentaru".equals(typIkony))?response.encodeURL("/zdroje/images/icons/ikonaKomentareVIndexuPrazdna.png"): response.encodeURL("/zdroje/images/icons/ikonaKomentareVIndexu.png")) + "'/>";
         odkaz += "</a>";
         out.print(odkaz);
      } catch (IOException e) {
         // The IOException is only logged, so a failed write leaves the rest of the page
         // rendering.
         logger.error("Taglib pro zobrazeni ulev studenta: chyba pri vytvareni tlacitka", e);
      }
      return super.doStartTag();
   }

   public String getOsCislo() {
      return osCislo;
   }
   public void setOsCislo(String osCislo) {
      this.osCislo = osCislo;
   }
   public String getTypZobrazeni() {
      return typZobrazeni;
   }
   public void setTypZobrazeni(String typZobrazeni) {
      this.typZobrazeni = typZobrazeni;
   }
   public String getStudentPrijmeniJmenoTituly() {
      return studentPrijmeniJmenoTituly;
   }
   public void setStudentPrijmeniJmenoTituly(String studentPrijmeniJmenoTituly) {
      this.studentPrijmeniJmenoTituly = studentPrijmeniJmenoTituly;
   }
   public String getTypIkony() {
      return typIkony;
   }
   public void setTypIkony(String typIkony) {
      this.typIkony = typIkony;
   }

}
