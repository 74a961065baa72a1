/*
 * Serializable holder for one PraxeUcastnik row. mapRow fills it from the current ResultSet row:
 * identifiers, personal fields, a PraxePredmetStudenta, the praxeOd–praxeDo date range, two
 * Aprobace values, evaluation data and an embedded PraxeMisto. Many organisation, contact and
 * address accessors only pass through to that embedded PraxeMisto. Replacing it with setPraxeMisto
 * therefore changes what they read and write, and setting it to null makes them throw. setPredmet
 * also copies semestr and rokPlatnosti from the subject, so a later setSemestr or setRokPlatnosti
 * overrides those copies.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.convertors.FormatConvertors;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;

public class PraxeUcastnik implements Serializable {
    private Long pxpuidno;
    private Long pxpridno;
    private String osCislo;
    private String jmeno;
    private String prijmeni;
    private String email;

    private PraxePredmetStudenta predmet;
    private String rokPlatnosti;
    private String semestr;

    private LocalDate praxeOd;
    private LocalDate praxeDo;

    private Aprobace aprobace1;
    private Aprobace aprobace2;

    private String hodnoceniSlovni;
    private String ucitidnoHodnotitele;
    private Long pxphidno;

    private Long pxpmidno; // id vybraného/návrhu prax. místa

    private Long pxmuidnoUvadejiciUcitel;

    private String nazevOrganizace;

    /**
     * Starts non-null so the pass-through accessors such as getNazevCZ work on a bean built with
     * either constructor, even before mapRow or setPraxeMisto runs.
     */
    private PraxeMisto praxeMisto = new PraxeMisto();

    private String uvadejiciUcitel;

    private String poznamkaUcastnika;

    private String nazevPraxe;

    /**
     * Stays null until setMoznePredmety is called; nothing in this class fills it.
     */
    private List<PraxePredmetStudenta> moznePredmety;

    /**
     * The Integer stays null until set, while zapocet defaults to false.
     */
    private Integer pocetOdevzdanychSouboru;
    private boolean zapocet;

    private Long pxmpidno; // idno návrhu místa
    private String nazevPozice;

    /**
     * terminy and smeny stay null until their setters run; zapsanaSmena checks smeny for null
     * before scanning it.
     */
    private List<UcastnikNaTerminu> terminy;

    private List<UcastnikSmeny> smeny;

    /**
     * Unlike the other lists, smenyDny starts as an empty list, so getSmenyDny returns a list even
     * before it is set.
     */
    private List<SmenaDen> smenyDny = new ArrayList<>();

    /**
     * Defaults to 0; it is only set from outside through setCelkemHodin.
     */
    private int celkemHodin;

    private String jmenoHodnotitele;

    public PraxeUcastnik() {

    }

    public PraxeUcastnik(Long pxpuidno) {
        this.pxpuidno = pxpuidno;
    }

    /**
     * Reads only the current row and does not move the cursor; the int argument is not used.
     * praxe_od and praxe_do must be non-null, since toLocalDate is called on the values that
     * getDate returns. Every column named below must exist in the query, including those that
     * PraxeMisto.loadFromResultSet reads.
     */
    public static PraxeUcastnik mapRow(ResultSet rs, int i) throws SQLException {
        PraxeUcastnik praxeUcastnik = new PraxeUcastnik(rs.getLong("pxpuidno"));

        // udaje o prax. mistu - pouze pokud existují
        praxeUcastnik.setPxpmidno(rs.getObject("pxpmidno", Long.class));

        // getLong turns SQL NULL into 0, so pxpridno and pxphidno are never null after mapping.
        // The getObject(..., Long.class) columns keep NULL as null.
        praxeUcastnik.setPxpridno(rs.getLong("pxpridno"));
        praxeUcastnik.setOsCislo(rs.getString("os_cislo"));
        praxeUcastnik.setJmeno(rs.getString("jmeno"));
        praxeUcastnik.setPrijmeni(rs.getString("prijmeni"));
        praxeUcastnik.setEmail(rs.getString("email"));
        // setPredmet already copies semestr and rokPlatnosti from this object, so the next two
        // setters store the same column values again.
        praxeUcastnik.setPredmet(new PraxePredmetStudenta(rs.getString("prac_zkr"), rs.getString("zkr_predm"), rs.getString("rok_varianty"), rs.getString("rok_platnosti"), rs.getString("semestr")));
        praxeUcastnik.setRokPlatnosti(rs.getString("rok_platnosti"));
        praxeUcastnik.setSemestr(rs.getString("semestr"));
        praxeUcastnik.setPraxeOd(rs.getDate("praxe_od").toLocalDate());
        praxeUcastnik.setPraxeDo(rs.getDate("praxe_do").toLocalDate());
        // Both Aprobace objects are always created here, even when their columns are NULL, so
        // getAprobace1Zkratka and getAprobace2Zkratka pass their null checks for mapped rows.
        praxeUcastnik.setAprobace1(new Aprobace(rs.getString("aprobace_1"), rs.getString("aprobace1Slovy")));
        praxeUcastnik.setAprobace2(new Aprobace(rs.getString("aprobace_2"), rs.getString("aprobace2Slovy")));
        praxeUcastnik.setHodnoceniSlovni(rs.getString("hodnoceni_slovni"));
        praxeUcastnik.setPxphidno(rs.getLong("pxphidno"));
        praxeUcastnik.setUcitidnoHodnotitele(rs.getString("ucitidnoHodnotitele"));
        praxeUcastnik.setJmenoHodnotitele(rs.getString("jmenoHodnotitele"));
        praxeUcastnik.setNazevPraxe(rs.getString("nazev_praxe"));
        // pxmpidno is read as text first, and getLong is only called when HelperFunctions.isEmpty
        // reports it as not empty. Otherwise the field stays null instead of becoming 0.
        if (!HelperFunctions.isEmpty(rs.getString("pxmpidno"))) {
            praxeUcastnik.setPxmpidno(rs.getLong("pxmpidno"));
        }
        praxeUcastnik.setPxmuidnoUvadejiciUcitel(rs.getObject("pxmuidno_uvadejici_ucitel", Long.class));
        praxeUcastnik.setNazevOrganizace(rs.getString("misto_nazev_cz"));
        praxeUcastnik.setUvadejiciUcitel(rs.getString("uvadejici_ucitel"));
        praxeUcastnik.setPoznamkaUcastnika(rs.getString("poznamka_ucastnika"));

        // A fresh PraxeMisto replaces the default one. Its pxmiidno is 0 when the column is NULL,
        // and loadFromResultSet reads its remaining fields from the same row with the flags false
        // and true.
        PraxeMisto praxeMisto = new PraxeMisto();
        praxeMisto.setPxmiidno(rs.getLong("pxmiidno"));
        praxeMisto.loadFromResultSet(rs, false, true);

        praxeUcastnik.setPraxeMisto(praxeMisto);

        praxeUcastnik.setNazevPozice(rs.getString("nazevPozice"));

        return praxeUcastnik;
    }

    @Override
    public String toString() {
        return "PraxeUcastnik{" +
                "pxpuidno=" + pxpuidno +
                ", pxpridno=" + pxpridno +
                ", osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", predmet=" + predmet +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", praxeOd=" + praxeOd +
                ", praxeDo=" + praxeDo +
                ", aprobace1=" + aprobace1 +
                ", aprobace2=" + aprobace2 +
                ", hodnoceniSlovni='" + hodnoceniSlovni + '\'' +
                ", pxpmidno=" + pxpmidno +
                ", pxpuidnoUvadejiciUcitel=" + pxmuidnoUvadejiciUcitel +
                ", praxeMisto=" + praxeMisto +
                ", uvadejiciUcitel='" + uvadejiciUcitel + '\'' +
                ", nazevPraxe='" + nazevPraxe + '\'' +
                ", terminy='" + terminy + '\'' +
                '}';
    }

    /**
     * Formats in the JVM default locale's MEDIUM style, so the text differs between locales.
     * praxeOd must be set, because DateTimeFormatter.format rejects null.
     */
    public String praxeOdToString() {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(praxeOd);
    }

    /**
     * Same formatting as praxeOdToString, applied to praxeDo.
     */
    public String praxeDoToString() {
        return DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(praxeDo);
    }

    /*
        GETTERS, SETTERS
     */

    public Long getPxpuidno() {
        return pxpuidno;
    }

    public Long getPxpmidno() {
        return pxpmidno;
    }

    public void setPxpmidno(Long pxpmidno) {
        this.pxpmidno = pxpmidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    /**
     * A null part shows up as the text null; for example, jmeno "Jan" with no prijmeni gives "Jan
     * null".
     */
    public String getJmenoPrijmeni() {
        return jmeno + " " + prijmeni;
    }


    public PraxePredmetStudenta getPredmet() {
        return predmet;
    }

    /**
     * A null argument is ignored, so the previous predmet, semestr and rokPlatnosti all stay as
     * they were.
     */
    public void setPredmet(PraxePredmetStudenta predmet) {
        if (predmet != null) {
            this.predmet = predmet;
            this.semestr = predmet.getSemestr();
            this.rokPlatnosti = predmet.getRokPlatnosti();
        }
    }

    public Long getPxmuidnoUvadejiciUcitel() {
        return pxmuidnoUvadejiciUcitel;
    }

    public void setPxmuidnoUvadejiciUcitel(Long pxmuidnoUvadejiciUcitel) {
        this.pxmuidnoUvadejiciUcitel = pxmuidnoUvadejiciUcitel;
    }

    /**
     * The subject-derived getters that follow return null when no predmet is set, instead of
     * throwing.
     */
    public String getPracoviste() {
        if (predmet == null) {
            return null;
        }

        return predmet.getPracoviste();
    }

    public String getPredmetZkr() {
        if (predmet == null) {
            return null;
        }

        return predmet.getPredmetZkr();
    }

    /**
     * Returns predmet.getRok(), the value built from the rok_varianty column in mapRow.
     */
    public String getRokVarianty() {
        if (predmet == null) {
            return null;
        }

        return predmet.getRok();
    }

    /**
     * Returns getCiselnikKey() of the subject, or null when no predmet is set.
     */
    public String predmetToString() {
        return predmet == null ? null : predmet.getCiselnikKey();
    }

    /**
     * Null-safe. After mapRow aprobace1 is never null, but it may be null for beans built with a
     * constructor or after setAprobace1(null).
     */
    public String getAprobace1Zkratka() {
        if (aprobace1 == null) {
            return null;
        }

        return aprobace1.getAprobaceZkratka();
    }

    public String getAprobace2Zkratka() {
        if (aprobace2 == null) {
            return null;
        }

        return aprobace2.getAprobaceZkratka();
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public LocalDate getPraxeOd() {
        return praxeOd;
    }

    public void setPraxeOd(LocalDate praxeOd) {
        this.praxeOd = praxeOd;
    }

    public LocalDate getPraxeDo() {
        return praxeDo;
    }

    public void setPraxeDo(LocalDate praxeDo) {
        this.praxeDo = praxeDo;
    }

    public Aprobace getAprobace1() {
        return aprobace1;
    }

    public void setAprobace1(Aprobace aprobace1) {
        this.aprobace1 = aprobace1;
    }

    public Aprobace getAprobace2() {
        return aprobace2;
    }

    public void setAprobace2(Aprobace aprobace2) {
        this.aprobace2 = aprobace2;
    }

    public Integer getPocetOdevzdanychSouboru() {
        return pocetOdevzdanychSouboru;
    }

    public void setPocetOdevzdanychSouboru(Integer pocetOdevzdanychSouboru) {
        this.pocetOdevzdanychSouboru = pocetOdevzdanychSouboru;
    }

    public boolean isZapocet() {
        return zapocet;
    }

    public void setZapocet(boolean zapocet) {
        this.zapocet = zapocet;
    }

    public String getHodnoceniSlovni() {
        return hodnoceniSlovni;
    }

    public void setHodnoceniSlovni(String hodnoceniSlovni) {
        this.hodnoceniSlovni = hodnoceniSlovni;
    }

    /**
     * Each newline is replaced with <p>, a null text becomes an empty string, and Jsoup.clean then
     * removes anything that FormatConvertors.WHITELIST_BASIC does not allow. For example, "a\nb"
     * reaches the cleaner as "a<p>b".
     */
    public String getHodnoceniSlovniSimpleHTML() {
        return Jsoup.clean(StringUtils.defaultString(StringUtils.replace(hodnoceniSlovni, "\n", "<p>")), FormatConvertors.WHITELIST_BASIC);
    }

    public void setPxpuidno(Long pxpuidno) {
        this.pxpuidno = pxpuidno;
    }


    public PraxeMisto getPraxeMisto() {
        return praxeMisto;
    }

    public void setPraxeMisto(PraxeMisto praxeMisto) {
        this.praxeMisto = praxeMisto;
    }

    /**
     * This and the following accessors through setUrl read and write the embedded praxeMisto
     * directly, so they throw if setPraxeMisto(null) was called.
     */
    public String getNazevCZ() {
        return praxeMisto.getNazevCZ();
    }

    public void setNazevCZ(String nazevCZ) {
        praxeMisto.setNazevCZ(nazevCZ);
    }

    public String getKontaktniOsoba() {
        return praxeMisto.getKontaktniOsoba();
    }

    public void setKontaktniOsoba(String kontaktniOsoba) {
        praxeMisto.setKontaktniOsoba(kontaktniOsoba);
    }

    public String getKontaktniEmail() {
        return praxeMisto.getKontaktniEmail();
    }

    public void setKontaktniEmail(String kontaktniEmail) {
        praxeMisto.setKontaktniEmail(kontaktniEmail);
    }

    public String getKontaktniTelefon() {
        return praxeMisto.getKontaktniTelefon();
    }

    public void setKontaktniTelefon(String kontaktniTelefon) {
        praxeMisto.setKontaktniTelefon(kontaktniTelefon);
    }

    public String getUliceCisloCizi() {
        return praxeMisto.getUliceCisloCizi();
    }

    public void setUliceCisloCizi(String uliceCislo) {
        praxeMisto.setUliceCisloCizi(uliceCislo);
    }

    public Long getAdMiIdnoOrganizace() {
        return praxeMisto.getAdMiIdnoOrganizace();
    }

    public void setAdMiIdnoOrganizace(Long adMiIdno) {
        praxeMisto.setAdMiIdnoOrganizace(adMiIdno);
    }

    public String getPscCizi() {
        return praxeMisto.getPscCizi();
    }

    public void setPscCizi(String pscCizi) {
        praxeMisto.setPscCizi(pscCizi);
    }

    public String getObecCizi() {
        return praxeMisto.getObecCizi();
    }

    public void setObecCizi(String obecCizi) {
        praxeMisto.setObecCizi(obecCizi);
    }

    public Long getStatidno() {
        return praxeMisto.getStatidno();
    }

    public void setStatidno(Long statidno) {
        praxeMisto.setStatidno(statidno);
    }

    public String getUrl() {
        return praxeMisto.getUrl();
    }

    public void setUrl(String url) {
        praxeMisto.setUrl(url);
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    public void setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
    }

    public String getUvadejiciUcitel() {
        return uvadejiciUcitel;
    }

    public void setUvadejiciUcitel(String uvadejiciUcitel) {
        this.uvadejiciUcitel = uvadejiciUcitel;
    }

    public String getNazevPraxe() {
        return nazevPraxe;
    }

    public void setNazevPraxe(String nazevPraxe) {
        this.nazevPraxe = nazevPraxe;
    }

    //<editor-fold defaultstate="collapsed" desc="Manualni settery a gettery">

    public String getNazevOrganizace() {
        // Filled from misto_nazev_cz in mapRow and kept apart from praxeMisto, so setNazevCZ does
        // not change it and this setter does not change getNazevCZ.
        return nazevOrganizace;
    }

    public void setNazevOrganizace(String nazevOrganizace) {
        this.nazevOrganizace = nazevOrganizace;
    }

    public List<PraxePredmetStudenta> getMoznePredmety() {
        return moznePredmety;
    }

    public void setMoznePredmety(List<PraxePredmetStudenta> moznePredmety) {
        this.moznePredmety = moznePredmety;
    }
    //</editor-fold>

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public void setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
    }

    public String getNazevPozice() {
        return nazevPozice;
    }

    public void setNazevPozice(String nazevPozice) {
        this.nazevPozice = nazevPozice;
    }

    /**
     * Passes through to praxeMisto like the address accessors.
     */
    public String getFakultni() {
        return praxeMisto.getFakultni();
    }

    public void setFakultni(String fakultni) {
        praxeMisto.setFakultni(fakultni);
    }

    public List<UcastnikNaTerminu> getTerminy() {
        return terminy;
    }

    public void setTerminy(List<UcastnikNaTerminu> terminy) {
        this.terminy = terminy;
    }

    /**
     * True when praxeOd is today or earlier by the system clock in the default time zone. For
     * example, praxeOd equal to today is not after today, so the result is true. praxeOd must be
     * set.
     */
    public boolean isPraxeZacala() {
        return !praxeOd.isAfter(LocalDate.now());
    }

    // zda student zapsal smenu s daným idnem
    public boolean zapsanaSmena(Long pxMistoSmenyIdno) {
        // Unset smeny means no enrolled shifts, so the answer is false instead of an exception.
        if (smeny == null) {
            return false;
        }

        // Scans the list and stops at the first UcastnikSmeny whose getPxMistoSmenyIdno matches
        // the argument.
        return smeny.stream().anyMatch(smena -> smena.getPxMistoSmenyIdno() == pxMistoSmenyIdno);
    }

    public List<SmenaDen> getSmenyDny() {
        return smenyDny;
    }

    public void setSmenyDny(List<SmenaDen> smenyDny) {
        this.smenyDny = smenyDny;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * The hour total is computed and stored elsewhere; this bean only keeps it.
     */
    public void setCelkemHodin(int celkemHodin) {
        this.celkemHodin = celkemHodin;
    }

    public int getCelkemHodin() {
        return celkemHodin;
    }

    public void setPoznamkaUcastnika(String poznamkaUcastnika) {
        this.poznamkaUcastnika = poznamkaUcastnika;
    }

    public String getPoznamkaUcastnika() {
        return poznamkaUcastnika;
    }

    public String getUcitidnoHodnotitele() {
        return ucitidnoHodnotitele;
    }

    public void setUcitidnoHodnotitele(String ucitidnoHodnotitele) {
        this.ucitidnoHodnotitele = ucitidnoHodnotitele;
    }

    public Long getPxphidno() {
        return pxphidno;
    }

    public void setPxphidno(Long pxphidno) {
        this.pxphidno = pxphidno;
    }

    public void setJmenoHodnotitele(String jmenoHodnotitele) {
        this.jmenoHodnotitele = jmenoHodnotitele;
    }

    public String getJmenoHodnotitele() {
        return jmenoHodnotitele;
    }

    public List<UcastnikSmeny> getSmeny() {
        return smeny;
    }

    public void setSmeny(List<UcastnikSmeny> smeny) {
        this.smeny = smeny;
    }
}
