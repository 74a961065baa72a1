package cz.zcu.taglib.prunikCasu;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.PagesUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Taglib pro vykreslení tlačítka pro zobrazení překryvu rozvrhů.
 */
public class PrunikCasuTag extends TagSupport {

    /** Logger */
    private static final Logger       logger        = Logger.getLogger(PrunikCasuTag.class);

    /** Priznak, zda-li je povolen debugovaci mod. */
    private static final boolean      isDebugEnabled = logger.isDebugEnabled();

    /** type = [ucitel,student,ucitele,studenti] */
    private String                    type;

    /** id (zkratka) osoby do url */
    private String                    osobId;

    /** 0 = plny vzhled, 1 = mensi, 2 = nejmensi */
    private String                    size;

    /** hodnota parametru vsechnyTerminy predavana do url */
    private String                    vsechnyTerminy;

    /**
     * A - zobrazení dialogu s rozvrhem uživatele (pokud je nalezen z osobId) s tlačítky pro přidání do skupinky
     */
    private String                    pouzeDialog;

    /** nepovinný kontextový popis tlačítka */
    private String                    tooltip;

    /** Datum od, předává se do url */
    private String                    datumOd;

    /** konstanta -- rozpoznává Vyucujici */
    private static final String       VY_TYPE        = "ucitel";

    /** konstanta -- rozpoznává Studenta */
    private static final String       ST_TYPE        = "student";

    /** konstanta -- rozpoznává Vyucujici (vice osob) */
    private static final String       VYS_TYPE       = "ucitele";

    /** konstanta -- rozpoznává Studenty (vice osob) */
    private static final String       STS_TYPE       = "studenti";

    /** konstanta -- plna velikost tlacitka */
    private static final String       NORMAL_SIZE       = "0";

    /** konstanta -- mensi velikost tlacitka */
    private static final String       SMALL_SIZE       = "1";

    /** konstanta -- nejmensi velikost tlacitka */
    private static final String       LITTLE_SIZE     = "2";

    /** konstanta -- díky tomuto zobrazíme v dialogu rozvrh uživatele */
    private static final String       ROZVRH_V_DIALOGU     = "A";

    @Override
    public void release() {
        super.release();
        this.type = null;
        this.osobId = null;
        this.vsechnyTerminy = null;
        this.pouzeDialog = null;
    }

    /**
     * Globální počítadlo - kvůli unikátnímu id objektu.
     */
    private static int pocitadlo = 0;

    /**
     * Pri otevreni tagu vykresli odpovidajici tlacitko.
     */
    @Override
    public int doStartTag() throws JspException {
        GenericResponse response = PagesUtils.loadGenericResponseInJSP((HttpServletRequest) this.pageContext.getRequest(),
            (HttpServletResponse) this.pageContext.getResponse());

        Locale locale;
        if (response.getGenericRequest().getParameter("pp_locale") != null) {
            locale = new Locale(response.getGenericRequest().getParameter("pp_locale"));
        } else {
            locale = response.getLocale();
        }

        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);

        String divId = "prunikCasu_span_" + String.valueOf(pocitadlo++);
        String popis = "";
        String title = "";
        String pic = "";
        int height = 14;
        if (VY_TYPE.equals(type) || ST_TYPE.equals(type)) {
            if (this.size == null || NORMAL_SIZE.equals(this.size)) {
                popis = " " + resourceInfo.getString("prunik.casu.Pridat.osobu");
            }
            pic = "user_add.png";
            title = resourceInfo.getString("prunik.casu.Pridat.osobu.do.pruniku");
        } else if (VYS_TYPE.equals(type) || STS_TYPE.equals(type)) {
            if ((this.size == null || NORMAL_SIZE.equals(this.size))) {
                popis = " " + resourceInfo.getString("prunik.casu.Pridat.osoby");
            }
            pic = "group_add.png";
            title = resourceInfo.getString("prunik.casu.Pridat.osoby.do.pruniku");
            if (ROZVRH_V_DIALOGU.equalsIgnoreCase(pouzeDialog)) {
                title = resourceInfo.getString("prunik.casu.Dialog.popis");
            }

        }

        if (this.tooltip != null) {
            title = this.tooltip;
        }

        if (LITTLE_SIZE.equals(this.size)) {
            height = 10;
        }
        createButton(response, divId, popis, title, pic, height, resourceInfo, locale);
        return super.doStartTag();
    }

    /**
     * Getter pro type tagu.
     * @return type
     */
    public String getType() {
        return this.type;
    }

    /**
     * Setter pro type tagu.
     * @param type
     *            type
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * Getter pro id osoby.
     * @return osobId
     */
    public String getOsobId() {
        return this.osobId;
    }

    /**
     * Setter pro id osoby.
     * @param osobId
     *            osobId
     */
    public void setOsobId(final String osobId) {
        this.osobId = osobId;
    }

    /**
     * Getter pro size (velikost).
     * @return size
     */
    public String getSize() {
        return this.size;
    }

    /**
     * Setter pro size (velikost).
     * @param size
     *            velikost
     */
    public void setSize(final String size) {
        this.size = size;
    }

    /**
     * Getter pro vsechnyTerminy.
     * @return vsechnyTerminy
     */
    public String getVsechnyTerminy() {
        return this.vsechnyTerminy;
    }

    /**
     * Setter pro vsechnyTerminy.
     * @param vsechnyTerminy
     *            vsechnyTerminy
     */
    public void setVsechnyTerminy(final String vsechnyTerminy) {
        this.vsechnyTerminy = vsechnyTerminy;
    }

    /**
     * Getter pro pouzeDialog
     * @return pouzeDialog
     */
    public String getPouzeDialog() {
        return this.pouzeDialog;
    }
    
    /**
     * Setter pro pouzeDialog
     * @param pouzeDialog pouzeDialog
     */
    public void setPouzeDialog(String pouzeDialog) {
        this.pouzeDialog = pouzeDialog;
    }

    /**
     * Getter pro tooltip
     * @return tooltip
     */
    public String getTooltip() {
        return this.tooltip;
    }
    
    /**
     * Setter pro tooltip
     * @param tooltip tooltip
     */
    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Getter pro datumOd
     * @return datumOd
     */
    public String getDatumOd() {
        return this.datumOd;
    }

    /**
     * Setter pro datumOd
     * @param datumOd datumOd
     */
    public void setDatumOd(final String datumOd) {
        this.datumOd = datumOd;
    }

    /**
     * Vytvori tlacitko na zaklade parametru.
     * @param response
     *            GenericResponse
     * @param divId
     *            id objektu
     * @param popis
     *            popis tlacitka viditelny v ruznych modech (u mensich je vzdy prazdny)
     * @param title
     *            title objektu, vzdy viditelny
     * @param pic
     *            obrazek
     * @param height
     *            vyska obrazku
     * @param resourceInfo
     *            resource bundle pro internacionalizaci hlasek
     * @param locale
     *            locale
     */
    private void createButton(final GenericResponse response, final String divId, final String popis, final String title, final String pic,
        final int height, final ResourceInfo resourceInfo, final Locale locale) {
        JspWriter out = pageContext.getOut();
        try {
            if (size == null || NORMAL_SIZE.equals(size)) {
                out.print("<button class=\"prunik_casu prunik_casu_type_" + type + " prunik_casu_size_" + size
                    + " submit\" style=\" text-align: center;\" ");
            } else {
                out.print("<a class=\"prunik_casu prunik_casu_type_" + type + " prunik_casu_size_" + size + "\" href=\"javascript:void(0);\" ");
            }
            out.print("aria-hidden=\"true\" title=\"" + title + "\" ");
            out.print("onclick=\"GenericAjaxLoad('" + response.getContextPath() + "/PagesDispatcherServlet',");
            out.print("'&pp_page=pridat&pp_locale=" + UrlUTF8Encoder.encode(locale.toString()) +"&pp_reqType=action&pp_nameSpace=foo1&type=" + type + "&pp_portlet=PrunikCasuPortlet&osobId="
                + UrlUTF8Encoder.encode(osobId) + "&vsechnyTerminy=" + vsechnyTerminy);
            if (datumOd != null) {
                out.print("&datumOd=" + datumOd);
            }
            if (pouzeDialog != null && ROZVRH_V_DIALOGU.equalsIgnoreCase(pouzeDialog)) {
                out.print("&pouzeDialog=" + pouzeDialog.toUpperCase() + "&pp_destElement=dialog', 'dialog', null, ");
                out.print("{title: '" + resourceInfo.getString("prunik.casu.Dialog.title") + "',height:500,width:900});\" ");
            } else {
                out.print("', '#" + divId + "', null, null);\"");
            }
            out.print("name=\"pridatOsobu\" ");
            out.print("><img src=\"/zdroje/images/stag/icons/" + pic + "\" height=\" " + height + "px\" alt=\"" + title + "\">" + popis);
            if (size == null || NORMAL_SIZE.equals(size)) {
                out.print("</button>");
            } else {
                out.print("</a>");
            }
            out.print("<span id=\"" + divId + "\"></span>");
        } catch (IOException e) {
            logger.error("Taglib pro prunik casu: chyba pri vytvareni tlacitka", e);
        }
    }
}
