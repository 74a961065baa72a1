package cz.zcu.stag.souborystudentu;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.portlets.session.Varovani;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * 
 * Core portlet pro soubory studenta
 * 
 * 
 */
public class SouboryStudentuPagesPortlet extends
        GenericPagesFormsPortlet<SouboryStudentuSessionBean, WebFormsViewBean<SouboryStudentuSessionBean>> {

    // KONSTANTY SOUBORU

    // VSKP
    public static final long TYP_SOUBORU_VSKP_EL_PODOBA = 3l;
    /**
     * Thesis (VSKP) file type ids. The numbers are not in sequence, so each one stands on its own,
     * and changing a value changes which file type the constant matches.
     */
    public static final long TYP_SOUBORU_VSKP_EL_PODOBA_PRILOHY = 17l;
    public static final long TYP_SOUBORU_VSKP_DUVOD_NEUVERNENI = 2l;
    public static final long TYP_SOUBORU_VSKP_POSUDEK_VEDOUCIHO = 4l;
    public static final long TYP_SOUBORU_VSKP_POSUDEK_OPONENTA = 5l;
    public static final long TYP_SOUBORU_VSKP_PRUBEH_OBHAJOBY = 6l;
    public static final long TYP_SOUBORU_ODVOLANI_PRILOHA = 120l;
    public static final long TYP_SOUBORU_VYSLEDEK_KONTROLY_PLAGIATORSTVI = 132l;

    // elektronicka prihlaska
    /** typ souboru: lekarsky posudek o zdravotni zpusobilosti student */
    public static final long TYP_SOUBORU_ELPRIHLASKA_LEKARSKY_POSUDEK_O_ZDR_ZPUSOBILOSTI = 7l;

    // MOBILITY
    /** mobility.prijezd - obecny typ souboru */
    public static final long TYP_SOUBORU_PRIJEZD_OBECNY_TYP_SOUBORU = 11l;

    // MOBILITY
    /** mobility.vyjezd - obecny typ souboru */
    public static final long TYP_SOUBORU_VYJEZD_OBECNY_TYP_SOUBORU = 36l;

    /** mobility.zadost studenta - obecny typ souboru */
    public static final long TYP_SOUBORU_ZADOST_STUDENTA_OBECNY_TYP_SOUBORU = 12l;

    // SOUBORY STUDENTA

    /** vyrocni zprava */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_VYROCNI_ZPRAVA = 26l;

    /** individualni studijni plan */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_INDIVIDUALNI_STUDIJNI_PLAN = 79l;

    /** cestne prohlaseni */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_CESTNE_PROHLASENI = 37l;

    /** Soubory studenta typ - obecny soubor studenta */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_OBECNY_SOUBOR_STUDENTA = 16l;

    /** Soubory studenta typ - soubory pro studenta */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_SOUBORY_PRO_STUDENTA = 59l;

    /** Soubory studenta typ - teze disertacni prace */
    public static final long TYP_SOUBORU_SOUBORY_STUDENTA_TEZE_DISERTACNI_PRACE = 115l;

    // ----KONEC KONSTANTY SOUBORU------------------------------

    public static final String APLIKACE_DOWNLOAD_SOUBORU_BASIC = "DOWNLOAD_SOUBORU_BASIC";

    /** Download souboru v radce! nikoliv pouze vybraneho souboru, jsou to vsechny soubory, ktere jsou vyplnene */
    public static final String APLIKACE_DOWNLOAD_SOUBORU_BASIC_SOUBORY_V_RADCE = "DOWNLOAD_SOUBORU_BASIC_SOUBORY_V_RADCE";

    /** Download souboru se sablonou */
    public static final String APLIKACE_DOWNLOAD_SOUBORU_S_SABLONOU_BASIC = "DOWNLOAD_SOUBORU_S_SABLONOU_BASIC";
    /**
     * Each application key's string equals the constant's name without the APLIKACE_ prefix. New
     * keys keep that pattern.
     */
    public static final String APLIKACE_UPLOAD_SOUBORU_BASIC = "UPLOAD_SOUBORU_BASIC";
    public static final String APLIKACE_UPLOAD_SKUPINY_TYPU_SOUBORU_BASIC = "UPLOAD_SKUPINY_TYPU_SOUBORU_BASIC";
    // vskp
    public static final String APLIKACE_PROHLIZENI_VSKP_EL_PODOBA_VSKP = "PROHLIZENI_VSKP_EL_PODOBA_VSKP";
    public static final String APLIKACE_PROHLIZENI_VSKP_PRILOHY_K_VSKP = "PROHLIZENI_VSKP_PRILOHY_K_VSKP";
    public static final String APLIKACE_DOPLNENI_UDAJU_EL_PODOBA_VSKP = "DOPLNENI_UDAJU_EL_PODOBA_VSKP";
    public static final String APLIKACE_PROHLIZENI_VSKP_DUVOD_NEZVEREJNENI_VSKP = "PROHLIZENI_VSKP_DUVOD_NEZVEREJNENI_VSKP";
    public static final String APLIKACE_PROHLIZENI_VSKP_POSUDKY_VEDOUCIHO_K_VSKP = "PROHLIZENI_VSKP_POSUDKY_VEDOUCIHO_K_VSKP";
    public static final String APLIKACE_PROHLIZENI_VSKP_POSUDKY_OPONENTA_K_VSKP = "PROHLIZENI_VSKP_POSUDKY_OPONENTA_K_VSKP";
    public static final String APLIKACE_PROHLIZENI_VSKP_PRUBEH_OBHAJOBY_VSKP = "PROHLIZENI_VSKP_PRUBEH_OBHAJOBY_VSKP";

    /**
     * The value repeats VSKP_VSKP exactly as the constant name does. Code that compares against it
     * must use the same text, character for character.
     */
    public static final String APLIKACE_STUDENT_DOPLNENI_UDAJU_O_VSKP_VSKP_POSUDKY_VEDOUCIHO_K_VSKP = "STUDENT_DOPLNENI_UDAJU_O_VSKP_VSKP_POSUDKY_VEDOUCIHO_K_VSKP";
    public static final String APLIKACE_STUDENT_DOPLNENI_UDAJU_O_VSKP_VSKP_POSUDKY_OPONENTA_K_VSKP = "STUDENT_DOPLNENI_UDAJU_O_VSKP_VSKP_POSUDKY_OPONENTA_K_VSKP";

    /** Dokumenty studenta - vyrocni zprava - vkladani hodnoceni k souboru */
    public static final String APLIKACE_SOUBORY_STUDENTA_VYROCNI_ZPRAVA_VKLADANI_HODNOCENI_K_SOUBORU = "SOUBORY_STUDENTA_VYROCNI_ZPRAVA_VKLADANI_HODNOCENI_K_SOUBORU";

    public static final String APLIKACE_VYSTUPY_PRAXE = "VYSTUPY_PRAXE";

    /** Klic ke seznamu souboru v session. */
    public static final String SOU_KLIC_K_SOUBORUM_V_SESSION = "sou_klic_k_souborum_v_session_154897523973165543214457527329";

    /** Klic k odlozenemu souboru v session. */
    public static final String SOU_DEFERRED_FILE = "sou_deferred_file";

    /** Kod pro aplikaci - vkladani souboru k vskp */
    public static final String SOU_PRO_KOHO_VSKP = "2";

    /** Aplikace - el prihlaska */
    public static final String SOU_PRO_KOHO_EPRIHLASKA = "5";

    /** Aplikace - uchazec */
    public static final String SOU_PRO_KOHO_UCHAZEC = "6";

    /** Kod pro aplikaci - student */
    public static final String SOU_PRO_KOHO_STUDENT = "1";

    /** soubory k prijezdu studenta - prijetí studentů */
    public static final String SOU_PRO_KOHO_PRIJEZD_STUDENTA = "4";

    /** soubory k zadosti studenta */
    public static final String SOU_PRO_KOHO_ZADOST_STUDENTA = "3";

    /** Kod pro aplikaci - pridelene tema vskp */
    public static final String SOU_PRO_KOHO_PRIDELENE_TAMA_VSKP = "7";

    /** Aplikace-mobility, vyberove rizeni */
    public static final String SOU_PRO_KOHO_MOBILITA_VYBEROVE_RIZENI = "8";

    /** Aplikace-mobility, vyberove rizeni vyjezd */
    public static final String SOU_PRO_KOHO_VYJEZD_RIZENI = "9";

    /** Pro komu - praxe */
    public static final String SOU_PRO_KOHO_PRAXE = "P";

    /** Pro komu - misto praxe */
    public static final String SOU_PRO_KOHO_PRAXE_MISTO = "A";

    /**
     * Each new portlet session starts with an empty bean. Stored state comes only from later
     * requests.
     */
    @Override
    protected SouboryStudentuSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request,
            GenericResponse response) {
        return new SouboryStudentuSessionBean();
    }

    /**
     * Returns false when the user is not logged in, after queueing a warning for display. Callers
     * should stop processing on false. stagUser is dereferenced without a null check, so this
     * relies on getStagUser always returning a user object.
     */
    public static boolean aktivniSezeni(GenericRequest request) {
        StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
        ResourceInfo rs = ResourceInfo.getResourceInfo(request.getLocale());
        // kontrola prihlaseni
        if (!stagUser.isLoggedIn()) {
            // The warning text comes from the resource key for an expired session, in the
            // request's locale.
            ZpravyBean.pridejZpravu(request, new Varovani(rs.getString("evaluce.Vyprselo.sezeni")));
            return false;
        }
        return true;
    }

    /** Volani ze servletu nevyzaduje session. */
    public boolean isSessionRequiredInServletCall(GenericRequest request) {
        // Servlet calls are served without a portlet session bean.
        return false;
    }

    /** Pri zmene role vynuluje session bean. */
    public void stagRoleChanged(GenericContext context, GenericRenderRequest request) {
        // No response is passed because only the bean lookup is needed. The bean is cleared in
        // place, so the same instance stays in the session with none of the previous role's data.
        SouboryStudentuSessionBean sessionBean = getSessionBean(context, request, null);
        sessionBean.setNull();
    }

}
