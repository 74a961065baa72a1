package cz.zcu.stag.beans.sp;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.manager.sp.SPStaticAccess;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

/**
 * Holds one topic together with extra data about the current user and the teacher view, all read
 * from a single result row. JAXB serialises the fields directly, not through the getters.
 */
@XmlRootElement(name = "spTemaShowExtendedInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spTemaShowExtendedInfoType")
public class SPTemaShowExtendedInfo {

    /**
     * základní informace o zobrazovaném tématu
     */
    private SPTema tema;


    /**
     * skupinaIDNO naplněna pokud je prázdné téma vázáno pouze na skupinu a nebo pokud student vidí prázdné téma na skupinu, ale musí hledat téma v bloku
     */
    private Long emptySkupIdno;

    /**
     * blokIDNO naplněna pokud je prázdné téma vázáno pouze na blok
     */
    private Long emptyBlokIdno;

    /**
     * A nebo null pokud je student now správce skupiny
     */
    private String skupAdminSp;

    /**
     * A nebo null pokud není vyučující adminem skupiny
     */
    private String skupAdminSkupiny;

    /**
     * do týmu kterého je student přihlášen
     */
    private Long prihlTymIdno;

    /**
     * pokud je student přihlášen v týmu, tak zda je vedoucí (0 nebo 1)
     */
    private Integer prihlJeVedouci;

    /**
     * Set only when the row was loaded with user data and the enrollment date column was not NULL.
     * Otherwise it stays null.
     */
    private DateTime prihlDatumZapsani;

    /**
     * pokud je student přihlášen v týmu, tak název týmu
     */
    private String prihlTymNazev;

    /**
     * pokud je student přihlášen v týmu, tak členové týmu oddělení čárkou
     */
    private String prihlTymClenove;

    /**
     * Celkový počet přihlášených do zadaného tématu (pokud to je týmové téma, tak celkový počet všech studentů v týmech přihlášených na téma)
     */
    private Integer prihlCelkovyPocet;

    /**
     * Celkový počet odevzdaných prací na zadané téma (pro individuální témata tak to samé co prihlCelkovyPocet)
     */
    private Integer odevCelkovyPocet;

    /**
     * pokud je student přihlášen v tématu a odevzdal práci na téma, tak idno poslední odevzdané práce
     */
    private Long odevLastPraceIdno;

    /**
     * pokud je student přihlášen v tématu a odevzdal práci na téma, tak Last hodnocení (jeho záznam v ST_SP_PRACE_STUDENTI je stejný jako poslední odevzdaná odpovídá odevLastPraceIdno)
     */
    private SPHodnoceniBean odevLastHodnoceni;

    /**
     * pokud je student přihlášen v tématu a je možné u zadaného tém tému odevzdat samostatnou semestrální práci (netýká se opravy v rámci skupiny) tak hodnocení semestrální práce
     */
    private SPHodnoceniBean hodnoceniBloku;

    /**
     * pokud je student přihlášen v tématu a je možné u zadaného tém tému odevzdat samostatnou semestrální práci (netýká se opravy v rámci skupiny) tak konfigurace podmínek pro zkoušku v rámci daného tématu
     */
    private Double skupOpravaPocetBodu;

    /**
     * pokud je student přihlášen v tématu a je možné u zadaného tém tému odevzdat samostatnou semestrální práci (netýká se opravy v rámci skupiny) tak konfigurace podmínek pro zkoušku v rámci daného tématu
     */
    private String skupOpravaSplnenyPodminky;

    /**
     * Zda uz pro skupinu tematu existuje XLS soubor s hodnocenim studentu/tymu (jen pro ucitele).
     */
    private boolean hodnXlsSouborZalozeny;

    /**
     * celkové počet neopravených prací v tématu (jen pro učitele)
     */
    private Integer odevLastNeopravene;

    /**
     * celkový počet studentů ve skupině, do které je navázáno téma
     */
    private int pocetStudentuSkupiny;

    /**
     * JAXB needs the no-argument constructor. tema stays null, which smiUzivatelVidetTotoTema
     * treats as visible.
     */
    public SPTemaShowExtendedInfo() {
    }

    public SPTemaShowExtendedInfo(SPTema tema) {
        this.tema = tema;
    }

    /**
     * The two flags choose which groups of columns are read, so a query may leave out the columns
     * of a disabled group. Fields of a skipped group keep their earlier value, which is null on a
     * fresh object. getObject is checked before getLong, getInt or getDouble because those return
     * 0 for SQL NULL, and a real 0 could not be told apart from a missing value.
     */
    public void loadFromResultSet(ResultSet rs, boolean pripojeniUzivatele, boolean statusUcitele) throws SQLException {
        if (pripojeniUzivatele) {
            prihlTymIdno = (rs.getObject("prihl_tym_idno") == null ? null : rs.getLong("prihl_tym_idno"));
            prihlJeVedouci = (rs.getObject("prihl_je_vedouci") == null ? null : rs.getInt("prihl_je_vedouci"));
            prihlDatumZapsani = (rs.getObject("prihl_datum_zapsani") == null ? null : new DateTime(rs.getTimestamp("prihl_datum_zapsani")));
            prihlTymNazev = rs.getString("prihl_tym_nazev");
            prihlTymClenove = rs.getString("prihl_tym_clenove");

            odevLastHodnoceni = new SPHodnoceniBean().loadAsOdevLastResultSet(rs);
            odevLastPraceIdno = (rs.getObject("odev_last_praceidno") == null ? null : rs.getLong("odev_last_praceidno"));

            hodnoceniBloku = new SPHodnoceniBean().loadAsHodnoceniBlokuResultSet(rs);
            skupOpravaPocetBodu = (rs.getObject("skup_oprava_pocet_bodu") == null ? null : rs.getDouble("skup_oprava_pocet_bodu"));
            skupOpravaSplnenyPodminky = rs.getString("skup_oprava_splneny_podminky");
        }
        if (statusUcitele) {
            odevLastNeopravene = (rs.getObject("odev_last_neopravene") == null ? null : rs.getInt("odev_last_neopravene"));
            skupAdminSp = rs.getString("skup_admin_sp");
            skupAdminSkupiny = rs.getString("skup_admin_skupiny");
            // This field is a primitive int, so a NULL count is read as 0.
            pocetStudentuSkupiny = rs.getInt("pocet_studentu_skupiny");
            // 1 when the group already has a stored XLS rating file; NULL reads as 0.
            hodnXlsSouborZalozeny = rs.getInt("hodn_xls_soubor_zalozeny") == 1;
        }

        // These four columns are read whatever the flags are, so every query that feeds this
        // method must select them.
        prihlCelkovyPocet = (rs.getObject("prihl_celkovy_pocet") == null ? null : rs.getInt("prihl_celkovy_pocet"));
        odevCelkovyPocet = (rs.getObject("odev_celkovy_pocet") == null ? null : rs.getInt("odev_celkovy_pocet"));

        emptySkupIdno = (rs.getObject("empty_skup_idno") == null ? null : rs.getLong("empty_skup_idno"));
        emptyBlokIdno = (rs.getObject("empty_blok_idno") == null ? null : rs.getLong("empty_blok_idno"));
    }

    /**
     * The checks run in the listed order and the first match grants access. Rule 7 example: a team
     * topic proposed by a student with team size 3 stays visible while 2 are enrolled and is
     * hidden at 3. If prihlCelkovyPocet is null, rule 7 never matches.
     */
    public boolean smiUzivatelVidetTotoTema(StagUser stagUser) {
        /* **
         Uživatel smí vidět toto téma pokud
         1) Má status vyučující
         2) Není tu bean pro SPTema
         3) Je téma ve stavu 1
         4) Není vyplněn osobní číslo navrhovatele tématu (Pokud nemá naplněna, tak jedná se o téma přidané učitelem)
         5) Pokud je daný student navrhovatel tématu
         6) Pokud je student přihlášen do tématu
         7) Pokud je téma týmové, máme vyplněné osobní číslo navrhovatele tématu a zároveň je v tématu stále místo
         */

        //1
        if (stagUser.isActualVyucujici()) {
            return true;
        }

        //2
        if (tema == null) {
            return true;
        }

        //3
        if ("1".equals(tema.getStav())) {
            // The state is compared as the string "1", so a null state does not match.
            return true;
        }

        //4
        if (tema.getNavrhlOsCislo() == null) {
            return true;
        }

        //5
        if (stagUser.getActualOsCislo().equals(tema.getNavrhlOsCislo())) {
            return true;
        }

        //6
        if (prihlTymIdno != null) {
            // prihlTymIdno is filled only when the row was loaded with user data. Without that,
            // this rule never applies.
            return true;
        }

        //7
        if (!HelperFunctionsNoJavax.isEmpty(tema.getNavrhlOsCislo()) && tema.isTymove() && prihlCelkovyPocet != null && prihlCelkovyPocet < tema.getVelikostTymu()) {
            return true;
        }


        return false;
    }

    public SPTema getTema() {
        return tema;
    }

    /**
     * The block of an empty topic takes precedence over the topic's own block.
     */
    public Long getBlokIdnoWithEmpty() {
        if (emptyBlokIdno != null) {
            return emptyBlokIdno;
        } else {
            return tema == null ? null : tema.getBlokIdno();
        }
    }

    /**
     * The group is resolved in this order: the empty topic's group, then the group of the empty
     * topic's block, then the topic's own group. The block step queries the manager on every call,
     * and nothing is cached.
     */
    public Long getSkupIdnoWithEmpty() {
        if (emptySkupIdno != null) {
            return emptySkupIdno;
        } else {
            if (emptyBlokIdno != null) {
                //je prázdné téma vázané pouze na blok, skupinu dohledáme z informace o bloku
                SPBlok blok = SPStaticAccess.getInstance().getSpBlokManager().getBlokByIdno(emptyBlokIdno);
                // Gives null when the block id is not found.
                return blok == null ? null : blok.getSkupIdno();
            } else {
                //jinak skupina z tématu
                return tema == null ? null : tema.getSkupIdno();
            }
        }
    }

    public String getOdevLastVysledekKontroly() {
        return odevLastHodnoceni == null ? null : odevLastHodnoceni.getOpravaVysledekKontroly();
    }

    public Long getPrihlTymIdno() {
        return prihlTymIdno;
    }

    public Integer getPrihlJeVedouci() {
        return prihlJeVedouci;
    }

    public boolean isPrihlJeVedouciBoolean() {
        // Only the value 1 means leader. Null and any other number give false.
        return prihlJeVedouci != null && prihlJeVedouci == 1;
    }

    public DateTime getPrihlDatumZapsani() {
        return prihlDatumZapsani;
    }

    public String getPrihlTymNazev() {
        return prihlTymNazev;
    }

    public String getPrihlTymClenove() {
        return prihlTymClenove;
    }

    public Integer getPrihlCelkovyPocet() {
        return prihlCelkovyPocet;
    }

    public Integer getOdevCelkovyPocet() {
        return odevCelkovyPocet;
    }

    public SPHodnoceniBean getOdevLastHodnoceni() {
        return odevLastHodnoceni;
    }

    public Integer getOdevLastNeopravene() {
        return odevLastNeopravene;
    }

    public String getSkupAdminSp() {
        return skupAdminSp;
    }

    public boolean isJeSkupAdminSp() {
        // Only the exact string "A" counts. Null gives false.
        return "A".equals(skupAdminSp);
    }


    public String getSkupAdminSkupiny() {
        return skupAdminSkupiny;
    }

    public boolean isJeSkupAdminSkupiny() {
        return "A".equals(skupAdminSkupiny);
    }

    public Long getOdevLastPraceIdno() {
        return odevLastPraceIdno;
    }

    public boolean isHodnXlsSouborZalozeny() {
        return hodnXlsSouborZalozeny;
    }

    public void setHodnXlsSouborZalozeny(boolean hodnXlsSouborZalozeny) {
        this.hodnXlsSouborZalozeny = hodnXlsSouborZalozeny;
    }

    public Double getSkupOpravaPocetBodu() {
        return skupOpravaPocetBodu;
    }

    public String getSkupOpravaSplnenyPodminky() {
        return skupOpravaSplnenyPodminky;
    }

    public SPHodnoceniBean getHodnoceniBloku() {
        return hodnoceniBloku;
    }

    public Long getEmptySkupIdno() {
        return emptySkupIdno;
    }

    public void setEmptySkupIdno(Long emptySkupIdno) {
        this.emptySkupIdno = emptySkupIdno;
    }

    public Long getEmptyBlokIdno() {
        return emptyBlokIdno;
    }

    public void setEmptyBlokIdno(Long emptyBlokIdno) {
        this.emptyBlokIdno = emptyBlokIdno;
    }

    public int getPocetStudentuSkupiny() {
        return pocetStudentuSkupiny;
    }

    @Override
    public String toString() {
        // emptySkupIdno, emptyBlokIdno and pocetStudentuSkupiny are not included in this text.
        return "SPTemaShowExtendedInfo{" +
                "tema=" + tema +
                ", skupAdminSp='" + skupAdminSp + '\'' +
                ", skupAdminSkupiny='" + skupAdminSkupiny + '\'' +
                ", prihlTymIdno=" + prihlTymIdno +
                ", prihlJeVedouci=" + prihlJeVedouci +
                ", prihlDatumZapsani=" + prihlDatumZapsani +
                ", prihlTymNazev='" + prihlTymNazev + '\'' +
                ", prihlTymClenove='" + prihlTymClenove + '\'' +
                ", prihlCelkovyPocet=" + prihlCelkovyPocet +
                ", odevCelkovyPocet=" + odevCelkovyPocet +
                ", odevLastPraceIdno=" + odevLastPraceIdno +
                ", odevLastHodnoceni=" + odevLastHodnoceni +
                ", hodnoceniBloku=" + hodnoceniBloku +
                ", skupOpravaPocetBodu=" + skupOpravaPocetBodu +
                ", skupOpravaSplnenyPodminky='" + skupOpravaSplnenyPodminky + '\'' +
                ", odevLastNeopravene=" + odevLastNeopravene +
                '}';
    }
}
