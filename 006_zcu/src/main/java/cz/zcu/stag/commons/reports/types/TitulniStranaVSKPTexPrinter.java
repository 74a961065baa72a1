/*
 * Prints the thesis title page as "vskp-titulni-strana.pdf" from LaTeX source that the database
 * returns for the student number in the request. The request must carry osCislo, and the logged-in
 * user must hold a student role with that number; otherwise TexPrintException is thrown before
 * anything is configured. Only after that are the script and output name set. The source is then
 * loaded through texPrintDAO, which is not declared here, and handed to doPrintTex as UTF-8.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.commons.reports.tex.TexPrintException;
import cz.zcu.stag.commons.reports.tex.TexPrintInfo;
import cz.zcu.stag.commons.reports.tex.TexPrinter;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

import org.apache.log4j.Logger;

public class TitulniStranaVSKPTexPrinter extends TexPrinter {
  
  private static final Logger logger = Logger.getLogger(TitulniStranaVSKPTexPrinter.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  
  /**
   * The script name is passed to the TeX print step through texPrintInfo.
   */
  private static final String PRINT_SCRIPT_NAME = "xelatex.sh";
  
  @Override
  public void printTexFromServlet(TexPrintInfo texPrintInfo, GenericContext context,
      GenericRequest request, GenericResponse response, Serializable sessionBeanObject,
      Object viewBean) throws TexPrintException {

    StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
    String osCislo = request.getParameter("osCislo");
    
    
    if (HelperFunctions.isEmpty(osCislo)) {
      throw new TexPrintException("Špatné parametry stránky - pravděpodobně jste byl automaticky odhlášen vlivem dlouhé doby nečinnosti.", false);
    }

    // Scans the user's roles for a student role whose osCislo matches. The cast happens only after
    // isStudent() is true.
    boolean ok = false;
    for (StagUserRole role : stagUser.getRoles()) {
      if (role.isStudent() && osCislo.equals(((StagUserStudentRole)role).getOsCislo())) {
        ok = true;
        break;
      }
    }
    if (!ok) {
      throw new TexPrintException("Špatné parametry stránky - pravděpodobně jste byl automaticky odhlášen vlivem dlouhé doby nečinnosti.", false);
    }
    
    
    texPrintInfo.setPrintScriptName(PRINT_SCRIPT_NAME);
    texPrintInfo.setOutputGeneratedFileName("vskp-titulni-strana.pdf");


    String texSource = texPrintDAO.selectTexSourceForPrintTitulniStranaVSKP(osCislo);

    // An empty source stops printing with an exception instead of running the script on nothing.
    if (HelperFunctions.isEmpty(texSource)) {
      throw new TexPrintException("Tisk se nezdaril, databaze vratila prazdny soubor.", true);
    }
    texPrintInfo.setTexSource(texSource);
    texPrintInfo.setTexSourceEncoding("UTF-8");

    doPrintTex(texPrintInfo);

  }

}
