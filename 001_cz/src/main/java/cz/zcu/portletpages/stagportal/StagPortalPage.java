/*
 * Describes one page of the STAG portal as an interface whose implementations report the page's
 * key, two URLs, name, allowed role IDs and display flags, and collects the string keys of the
 * known pages. Each page key has the form section/name, with sections such as studium, vyuka,
 * isstag, uchazec, kvalita, administrator, absolvent and index. Two pages can share the name part
 * and differ only in their section. A separate group of constants holds role ID values, including
 * special roles that stand for whole classes of users rather than one STAG role.
 */
package cz.zcu.portletpages.stagportal;

import java.util.List;

/**
 * Rozhrani stranky stag portalu, typicky definovane v Enumu
 *
 */
public interface StagPortalPage {

    /**
     * Checks a single role ID against the page's roles; getRoleIDs exposes the whole list, so
     * callers can either test one role or iterate over all of them.
     */
    public boolean containsRoleID(String roleID);

    /**
     * Returns the page key; the PAGE_* constants below give keys in section/name form, for example
     * studium/prubehstudia.
     */
    public String getKey();

    /**
     * First of the two URLs a page carries; getUrl2 returns the second.
     */
    public String getUrl1();

    public String getUrl2();

    public String getNazev();

    public List<String> getRoleIDs();

    /**
     * Portlet senzam portletu je definovan i pro Predzapis UCH
     */
    public boolean isPredzapis();

    /**
     * Pro tuto stranku se smi zobrazovat session-info portlet
     */
    public boolean isZobrazitOdpocetSession();

    /**
     * Pokud je session info povolano pro stranku, muze se konkretne v portletu asi pouzit pro delsi prevod
     * a pote by se stranka nazpet neprekresilo ihned, ale nechalo by se uzivateli to udelat rucne
     */
    public boolean isUmoznitObnoveniSession();

    public String getFunkceOmezeniNazev();

    public boolean isStagAccountMustBeOk();

    /**
     * Pages of the studium section; each value is the section name, a slash and the page name,
     * with no leading slash.
     */
    public final static String PAGE_STUDIUM_PRUBEHSTUDIA = "studium/prubehstudia";
    public final static String PAGE_STUDIUM_VIZUALIZACE = "studium/vizualizace";
    public final static String PAGE_STUDIUM_ZBYVAJICI_POVINNOSTI = "studium/zbyvajicipovinnosti";
    public final static String PAGE_STUDIUM_ODEVZDAVANIPRACI = "studium/odevzdavanipraci";
    public final static String PAGE_STUDIUM_ZAPISNATERMINY = "studium/zapisnaterminy";
    public final static String PAGE_STUDIUM_KVALIFIKACNIPRACE = "studium/kvalifikacniprace";
    public final static String PAGE_STUDIUM_PREDZAPIS = "studium/predzapis";
    public final static String PAGE_STUDIUM_GRAFICKYPREDZAPIS = "studium/grafickypredzapis";
    public final static String PAGE_STUDIUM_KROUZKOVYPREDZAPIS = "studium/krouzkovypredzapis";
    public final static String PAGE_STUDIUM_HODNOCENIKVALITY = "studium/hodnocenikvality";
    public final static String PAGE_STUDIUM_MOJEUDAJE = "studium/mojeudaje";
    /**
     * The section is part of the key: studium/vyjezdy, vyuka/vyjezdy and isstag/vyjezdy are three
     * distinct pages, so keys must be compared whole.
     */
    public final static String PAGE_STUDIUM_VYJEZDY = "studium/vyjezdy";
    public final static String PAGE_VYUKA_VYJEZDY = "vyuka/vyjezdy";
    public final static String PAGE_STUDIUM_BURZAZAPISU = "studium/burzazapisu";
    public final static String PAGE_STUDIUM_AKTUALITY = "studium/aktuality";
    public final static String PAGE_STUDIUM_STUDIJNIMATERIALY = "studium/studijnimaterialy";

    /**
     * Pages of the vyuka section.
     */
    public final static String PAGE_VYUKA_ROZVRHAPREDMETY = "vyuka/rozvrhapredmety";
    public final static String PAGE_VYUKA_ODEVZDAVANIPRACI = "vyuka/odevzdavanipraci";
    public final static String PAGE_VYUKA_VYPISOVANITERMINU = "vyuka/vypisovaniterminu";
    public final static String PAGE_VYUKA_ZADAVANIZNAMEK = "vyuka/zadavaniznamek";
    public final static String PAGE_VYUKA_HROMADNYEMAIL = "vyuka/hromadnyemail";
    public final static String PAGE_VYUKA_PROGRAMPREDMETU = "vyuka/programpredmetu";
    public final static String PAGE_VYUKA_PREHLEDSKOLITELE = "vyuka/prehledskolitele";
    public final static String PAGE_VYUKA_SKUPINYSTUDENTU = "vyuka/skupinystudentu";
    public final static String PAGE_VYUKA_KVALITAVYUKY = "vyuka/kvalitavyuky";
    public final static String PAGE_VYUKA_VYJADRENIKANKETE = "vyuka/vyjadrenikankete";
    public final static String PAGE_VYUKA_POZADAVKYNAROZVRH = "vyuka/pozadavkynarozvrh";
    public final static String PAGE_VYUKA_AUTOMATICKEZPRAVY = "vyuka/automatickezpravy";
    public final static String PAGE_VYUKA_AKTUALITY = "vyuka/aktuality";
    public final static String PAGE_VYUKA_STUDIJNIMATERIALY = "vyuka/studijnimaterialy";
    public final static String PAGE_VYUKA_UCITELEPREDMETU = "vyuka/ucitelepredmetu";
    public final static String PAGE_VYUKA_KOMENTAREVINDEXU = "vyuka/komentarevindexu";

    /**
     * Pages of the isstag section.
     */
    public final static String PAGE_ISSTAG_PRIJEZDY = "isstag/prijezdy";
    public final static String PAGE_ISSTAG_VYJEZDY = "isstag/vyjezdy";
    public final static String PAGE_ISSTAG_SMLOUVYAGRANTY = "isstag/smlouvyagranty";
    public final static String PAGE_ISSTAG_VIZUALIZACE = "isstag/vizualizace";
    public final static String PAGE_ISSTAG_POZADAVKYNAROZVRH = "isstag/pozadavkynarozvrh";
    public final static String PAGE_ISSTAG_STUDENTSKEZADOSTI = "isstag/studentskezadosti";
    /**
     * Listed among the isstag keys but uses the studium section; it pairs with
     * isstag/studentskezadosti above.
     */
    public final static String PAGE_STUDIUM_STUDENTSKEZADOSTI = "studium/studentskezadosti";
    /**
     * The value puts qram in the middle (porovnavaniqramhodnot), not in the word order of the
     * constant name.
     */
    public final static String PAGE_ISSTAG_QRAM_POROVNAVANI_HODNOT = "isstag/porovnavaniqramhodnot";
    public final static String PAGE_ISSTAG_PLAGIATY = "isstag/plagiaty";
    public final static String PAGE_ISSTAG_ZAPISOVATELSTATNIC = "isstag/zapisovatelstatnic";
    public final static String PAGE_ISSTAG_PARAMETRYSTAGU = "isstag/parametrystagu";
    /**
     * The value reads hodnocenivskp; look keys up by value, not by the constant name.
     */
    public final static String PAGE_ISSTAG_HODNOCENOVSKP = "isstag/hodnocenivskp";
    public final static String PAGE_ISSTAG_PODKLADYPROVYROCNIZPRAVU = "isstag/podkladyprovyrocnizpravu";
    public final static String PAGE_ISSTAG_REMINDER = "isstag/reminder";
    public final static String PAGE_ISSTAG_REPORTS = "isstag/reports";
    public final static String PAGE_ISSTAG_MOBILITY = "isstag/mobility";
    public final static String PAGE_ISSTAG_STUDENTI_PARAMETRY = "isstag/studentiparametry";

    public final static String PAGE_ISSTAG_VYUZITI_MISTNOSTI = "isstag/vyuzitimistnosti";

    /**
     * Only key under the kvalita section.
     */
    public final static String PAGE_KVALITA_PRUBEZNEVYSLEDKY = "kvalita/prubeznevysledky";

    public final static String PAGE_UCHAZEC_PRIJEZDY = "uchazec/prijezdy";

    public final static String PAGE_ISSTAG_POPLATKYZASTUDIUM = "isstag/poplatkyzastudium";

    /**
     * The value is isstag/moodleadmin and the vyuka counterpart below is vyuka/elearning, so
     * neither key contains the word moodle.
     */
    public final static String PAGE_ISSTAG_MOODLE = "isstag/moodleadmin";
    public final static String PAGE_VYUKA_MOODLE = "vyuka/elearning";
    public final static String PAGE_VYUKA_TEMATA_VSKP = "vyuka/tematavskp";
    public final static String PAGE_VYUKA_GARANT_OBORU = "vyuka/garantoboru";

    /**
     * Key under the administrator section, as is administrator/sims below.
     */
    public final static String PAGE_ADMINISTRATOR_ADMIN2 = "administrator/adminstag2";

    public final static String PAGE_ISSTAG_UBYTKYSTUDENTU = "isstag/ubytkystudentu";
    public final static String PAGE_ISSTAG_ZIDLOHODINY = "isstag/zidlohodiny";
    public final static String PAGE_ISSTAG_ZTOTOZNENI = "isstag/ztotozneni";
    public final static String PAGE_ADMINISTRATOR_SIMS = "administrator/sims";
    public final static String PAGE_ISSTAG_PRESUN_VYUKY = "isstag/presunvyuky";

    public final static String PAGE_VYUKA_DOKUMENTY_PRO_STUDENTY = "vyuka/dokumentyprostudenty";

    public final static String PAGE_ISSTAG_ADRESNI_MISTO = "isstag/adresnimisto";

    public final static String PAGE_ISSTAG_CLEN_KOMISE = "isstag/clenkomise";
    /**
     * Although named as a studium page, the value sits in the isstag section.
     */
    public final static String PAGE_STUDIUM_OCENENI = "isstag/oceneni";
    
    /**
     * Only key under the absolvent section.
     */
    public final static String PAGE_ABSOLVENT_KLUB = "absolvent/klub";
    
    public final static String PAGE_UCHAZEC_EPRIHLASKA = "uchazec/eprihlaska";
	/**
	 * studium/konzultace and vyuka/konzultace share the page name but are separate keys.
	 */
	public final static String PAGE_STUDIUM_KONZULTACE = "studium/konzultace";
	public final static String PAGE_VYUKA_KONZULTACE = "vyuka/konzultace";
	
	public final static String PAGE_UCHAZEC_STATISTIKAPRIJIMACEK = "uchazec/statistikaprijimacek";
    
    // specialni hodnoty nepatrici mezi IS STAG stranky
    public final static String PAGE_ROZCESTNIK = "index/rozcestnik";

    /**
     * Role ID value, not a page key; unlike the special roles below, it is written in lower case
     * with underscores.
     */
    public final static String ROLE_ROZCESTNIK_DONT_SELECT = "rozcestnik_dont_select";

    // pouze specialni role
    public final static String STAG_ROLE_LOGGED_ANY = "LOGGED-ANY"; // pro ty, co jsou prihlaseni a maji alespon jednu roli
    public final static String STAG_ROLE_LOGGED_ROLE_ANY = "LOGGED-ROLE-ANY"; // pro ty, co jsou prihlaseni a maji alespon jednu roli IS STAG v nasem seznamu rol
    public final static String STAG_ROLE_NOT_LOGGED_ANY = "ANY"; // pro kohokoliv (vzdy pro prihlasene, a pokud je zaroven povoleny not-logged-in, i pro ne prihlasene - tedy nezaloguje do STAGu)
    public final static String STAG_ROLE_GUEST = "GUEST"; // pro uzivatele, kteri jsou neprihlaseni, ale lze je prihlasit ve STAGu jako hosty

}
