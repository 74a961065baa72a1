/*
 * Holds one state-exam slot or committee assignment as seen by one student, filled through
 * setters, and derives from the stored type code, capacity and dates whether the student may
 * register or deregister, plus a localized description line. Type codes "1" to "3" mean an
 * assignment only, while "4" to "7" open student registration only when plan is positive; with
 * plan zero or less they describe an assigned sitting with date, time and room. The time checks
 * compare stored dates with System.currentTimeMillis() at each call, so their answers change over
 * time without any setter being called. getPopisTerminu builds its text from resource keys through
 * ResourceInfo and reuses getStprPredmetPopis for the subject part.
 */
package cz.zcu.stag.dao.zkousky;

import cz.zcu.util.resources.ResourceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tato třída je bean-like stále, ale obsahuje i nějaké utility metody.
 */
public class StatnicovyTermin {
    /**
     * These three values are held for callers only; apart from their getters and toString, no
     * method here reads them.
     */
    private String kodDuvodu;
    private String textDuvodu;
    private String tooltipDuvodu;

    /**
     * Compared as the string literals "1" to "7" throughout; any other value, null included, makes
     * isPovolenyZapisProStudenta and isJenPrirazeniKeKomisi both false and makes getPopisTerminu
     * return null.
     */
    private String typStatnicovehoTerminu; // 1,2,3 přidělení studenta ke komisi pro státní zkoušku
    private String komiseNazev;
    private String komiseCislo;
    private String komisePracZkr;
    private String komiidno;
    private String osCislo;
    private String kkdyidno;

    /**
     * getPopisTerminu shows only the day of datum (dd.MM.yyyy) and only the clock time of casOd
     * and casDo (HH:mm), and for types "4" to "7" all three must be non-null because
     * SimpleDateFormat.format throws on null.
     */
    private Date datum;
    private Date casOd;
    private Date casDo;
    /**
     * getPopisTerminu joins room and building as zkrBudovy + "-" + cisloMist, so "AB" and "305"
     * give "AB-305", and a null part prints as "null".
     */
    private String cisloMist;
    private String zkrBudovy;

    /**
     * No check in this class reads odKdyNabizet; doKdyNabizet is the end bound used by
     * isPrihlaseniJesteMozne and by the fallback branch of isOdhlaseniJesteMozne.
     */
    private Date odKdyNabizet;
    private Date doKdyNabizet;
    /**
     * A null zapisPovolenOd means no start limit, and a null odzapisPovolenDo hands the
     * deregistration deadline over to doKdyNabizet.
     */
    private Date zapisPovolenOd;
    private Date odzapisPovolenDo;

    private String poznamka;
    /**
     * plan is the capacity: only a value above zero lets types "4" to "7" open for registration
     * and selects the slot texts in getPopisTerminu, and isObsazeno compares obsazeni against it.
     */
    private int plan;
    private int obsazeni;
    private String pracZkr;
    private String zkrPredm;
    private String pracZkrVskp;
    private String univerzalni;

    /**
     * These flags are stored for callers and printed by toString; none of the derived checks here
     * reads them.
     */
    private boolean zapsan;
    private boolean zapsanNaJinem;
    private boolean jizNaSezeni;
    /**
     * Both start as true, so a new object counts as meeting both conditions until a setter clears
     * them; no method here reads them.
     */
    private boolean splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU = true;
    private boolean splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP = true;

    private String vskpAdipidno;
    private String vskpTemaHlavni;
    /**
     * vskpTemaHlavni is passed as a message argument by getPopisTerminu for types "2", "5" and
     * "7"; the other two fields here are only stored.
     */
    private Date vskpDatumOdevzdani;

    /**
     * getStprPredmetPopis combines all of these except stprRokPlatnosti, which is only stored and
     * printed.
     */
    private String stprPracZkr;
    private String stprZkrPredm;
    private String stprRokVarianty;
    private String stprRokPlatnosti;
    private String stprSemestr;
    private String stprNazev;

    /**
     * Stored for callers and printed by toString; nothing here reads them.
     */
    private boolean integritniOdepsani;
    private boolean zobrazovatStudentum;


    /**
     * A null zapisPovolenOd counts as already started, and the bound is inclusive: at exactly the
     * zapisPovolenOd millisecond this returns true; it is false for any slot not open to students
     * whatever the dates.
     */
    public boolean isStartZapisuJizProbehl() {
        return isPovolenyZapisProStudenta() && (zapisPovolenOd == null || System.currentTimeMillis() >= zapisPovolenOd.getTime());
    }

    /**
     * The end bound is inclusive and a null doKdyNabizet means no end; this checks neither the
     * start date nor capacity, which isStartZapisuJizProbehl and isObsazeno report separately.
     */
    public boolean isPrihlaseniJesteMozne() {
        return isPovolenyZapisProStudenta() && (doKdyNabizet == null || System.currentTimeMillis() <= doKdyNabizet.getTime());
    }

    /**
     * This reads as open to students and either (now not after odzapisPovolenDo) or
     * (odzapisPovolenDo null and doKdyNabizet null or not yet passed). With both dates null the
     * second part is true.
     */
    public boolean isOdhlaseniJesteMozne() {
        // Once odzapisPovolenDo is set, doKdyNabizet is ignored: with doKdyNabizet already past
        // and odzapisPovolenDo still ahead, this returns true.
        return isPovolenyZapisProStudenta() && ((odzapisPovolenDo != null && System.currentTimeMillis() <= odzapisPovolenDo.getTime()) ||
                (odzapisPovolenDo == null && (doKdyNabizet == null || System.currentTimeMillis() <= doKdyNabizet.getTime())));
    }

    public boolean isPovolenyZapisProStudenta() {
        // Both the type and a positive plan are required, so type "5" with plan 0 gives false, and
        // getPopisTerminu then picks the assigned-sitting text for it.
        return ("4".equals(typStatnicovehoTerminu) ||
                "5".equals(typStatnicovehoTerminu) ||
                "6".equals(typStatnicovehoTerminu) ||
                "7".equals(typStatnicovehoTerminu)) && plan > 0;
    }

    public boolean isObsazeno() {
        // Full once obsazeni reaches plan: plan 10 with obsazeni 10 gives true and with 9 gives
        // false, and plan 0 with obsazeni 0 also gives true; the type code is not checked.
        return  obsazeni >= plan;
    }

    public boolean isJenPrirazeniKeKomisi() {
        // Types "1" to "3" never pass isPovolenyZapisProStudenta; types "4" to "7" with plan zero
        // or less give false here even though getPopisTerminu describes them with the assignment
        // texts.
        return "1".equals(typStatnicovehoTerminu) || "2".equals(typStatnicovehoTerminu) || "3".equals(typStatnicovehoTerminu);
    }

    public boolean isZapsanNaJinem() {
        return zapsanNaJinem;
    }

    public void setZapsanNaJinem(boolean zapsanNaJinem) {
        this.zapsanNaJinem = zapsanNaJinem;
    }

    /**
     * Picks one of eleven branches by type code and by the sign of plan, each ending in the
     * committee name, and the seven branches for types "4" to "7" also append the sitting date,
     * time and room; no matching branch leaves the result null.
     */
    public String getPopisTerminu(String lang) {
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        // The formatters are created on every call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between calls; both use the JVM default time zone.
        SimpleDateFormat sdfDatum = new SimpleDateFormat("dd.MM.yyyy");
        SimpleDateFormat sdfCas = new SimpleDateFormat("HH:mm");

        String result = null;

        // Types "1" to "3" ignore plan and the dates, so null datum, casOd or casDo cannot fail in
        // these branches.
        if ("1".equals(typStatnicovehoTerminu)) {
            result = rb.getString("zapis.na.terminy.statnic.Byla.Vam.pridelena.statnicova.komise")+" "+komiseNazev;
        } else if ("2".equals(typStatnicovehoTerminu)) {
            // The topic goes in as the only message argument and the committee name is appended
            // after a space.
            result = rb.getFormattedString("zapis.na.terminy.statnic.Pro.obhajobu.Vasi.VSKP.Vam.byla.pridelena.statnicova.komise", new Object[]{vskpTemaHlavni})+
                    " "+komiseNazev;
        } else if ("3".equals(typStatnicovehoTerminu)) {
            // getStprPredmetPopis runs here, so a non-numeric stprRokVarianty makes this whole
            // method throw for types "3", "6" and "7".
            result = rb.getFormattedString("zapis.na.terminy.statnic.Pro.statnicovy.predmet.Vam.byla.pridelena.statnicova.komise", new Object[]{getStprPredmetPopis()})+
                    " "+komiseNazev;
        } else

        if ("4".equals(typStatnicovehoTerminu) && plan <=0) {
            // The sitting suffix gets four arguments in this order: date, start, end and room, so
            // casOd at 9:00 and casDo at 12:30 format as "09:00" and "12:30", and the room as
            // "AB-305".
            result = rb.getString("zapis.na.terminy.statnic.Byla.Vam.pridelena.statnicova.komise")+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("5".equals(typStatnicovehoTerminu) && plan <=0) {
            result = rb.getFormattedString("zapis.na.terminy.statnic.Pro.obhajobu.Vasi.VSKP.Vam.byla.pridelena.statnicova.komise", new Object[]{vskpTemaHlavni})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("6".equals(typStatnicovehoTerminu) && plan <=0) {
            result = rb.getFormattedString("zapis.na.terminy.statnic.Pro.statnicovy.predmet.Vam.byla.pridelena.statnicova.komise", new Object[]{getStprPredmetPopis()})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("7".equals(typStatnicovehoTerminu) && plan <=0) {
            // Type "7" passes two arguments, the subject description first and the topic second.
            result = rb.getFormattedString("zapis.na.terminy.statnic.Pro.statnicovy.predmet.a.obhajobu.Vasi.VSKP.Vam.byla.pridelena.statnicova.komise", new Object[]{getStprPredmetPopis(), vskpTemaHlavni})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("4".equals(typStatnicovehoTerminu) && plan > 0) {
            // From here on plan is positive, so these are the slots a student can register for;
            // they use the slot texts and keep the same sitting suffix.
            result = rb.getString("zapis.na.terminy.statnic.Termin.statnicove.komise")+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("5".equals(typStatnicovehoTerminu) && plan > 0) {
            result = rb.getFormattedString("zapis.na.terminy.statnic.Termin.pro.obhajobu.VSKP.u.statnicove.komise", new Object[]{vskpTemaHlavni})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("6".equals(typStatnicovehoTerminu) && plan > 0) {
            result = rb.getFormattedString("zapis.na.terminy.statnic.Termin.pro.statnicovy.predmetu.u.statnicove.komise", new Object[]{getStprPredmetPopis()})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        } else if ("7".equals(typStatnicovehoTerminu) && plan > 0) {
            result = rb.getFormattedString("zapis.na.terminy.statnic.Termin.pro.statnicovy.predmet.a.obhajobu.Vasi.VSKP.u.statnicove.komise", new Object[]{getStprPredmetPopis(), vskpTemaHlavni})+" "+komiseNazev+" "+
                                                             rb.getFormattedString("zapis.na.terminy.statnic.se.zasedanim.dne.od.do.v.mistnosti", new Object[]{sdfDatum.format(datum),sdfCas.format(casOd),sdfCas.format(casDo),zkrBudovy+"-"+cisloMist});
        }

        return result;
    }

    public String getStprPredmetPopis() {
        // stprRokVarianty must parse as an int, or Integer.parseInt throws NumberFormatException,
        // null included; with "AB", "CD", "ZS", "2023" and "Name" the result is "AB/CD (ZS,
        // 2023/2024) Name".
        return stprPracZkr+"/"+stprZkrPredm+" ("+stprSemestr+", "+stprRokVarianty+"/"+(Integer.parseInt(stprRokVarianty)+1)+") "+stprNazev;
    }

    public Date getOdzapisPovolenDo() {
        return odzapisPovolenDo;
    }

    public void setOdzapisPovolenDo(Date odzapisPovolenDo) {
        this.odzapisPovolenDo = odzapisPovolenDo;
    }

    public String getKodDuvodu() {
        return kodDuvodu;
    }

    public void setKodDuvodu(String kodDuvodu) {
        this.kodDuvodu = kodDuvodu;
    }

    public String getTextDuvodu() {
        return textDuvodu;
    }

    public void setTextDuvodu(String textDuvodu) {
        this.textDuvodu = textDuvodu;
    }

    public String getTooltipDuvodu() {
        return tooltipDuvodu;
    }

    public void setTooltipDuvodu(String tooltipDuvodu) {
        this.tooltipDuvodu = tooltipDuvodu;
    }

    public String getTypStatnicovehoTerminu() {
        return typStatnicovehoTerminu;
    }

    public void setTypStatnicovehoTerminu(String typStatnicovehoTerminu) {
        this.typStatnicovehoTerminu = typStatnicovehoTerminu;
    }

    public String getKomiseNazev() {
        return komiseNazev;
    }

    public void setKomiseNazev(String komiseNazev) {
        this.komiseNazev = komiseNazev;
    }

    public String getKomiidno() {
        return komiidno;
    }

    public void setKomiidno(String komiidno) {
        this.komiidno = komiidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getKkdyidno() {
        return kkdyidno;
    }

    public void setKkdyidno(String kkdyidno) {
        this.kkdyidno = kkdyidno;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Date getCasOd() {
        return casOd;
    }

    public void setCasOd(Date casOd) {
        this.casOd = casOd;
    }

    public Date getCasDo() {
        return casDo;
    }

    public void setCasDo(Date casDo) {
        this.casDo = casDo;
    }

    public String getCisloMist() {
        return cisloMist;
    }

    public void setCisloMist(String cisloMist) {
        this.cisloMist = cisloMist;
    }

    public String getZkrBudovy() {
        return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy) {
        this.zkrBudovy = zkrBudovy;
    }

    public Date getOdKdyNabizet() {
        return odKdyNabizet;
    }

    public void setOdKdyNabizet(Date odKdyNabizet) {
        this.odKdyNabizet = odKdyNabizet;
    }

    public Date getDoKdyNabizet() {
        return doKdyNabizet;
    }

    public void setDoKdyNabizet(Date doKdyNabizet) {
        this.doKdyNabizet = doKdyNabizet;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getObsazeni() {
        return obsazeni;
    }

    public void setObsazeni(int obsazeni) {
        this.obsazeni = obsazeni;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getPracZkrVskp() {
        return pracZkrVskp;
    }

    public void setPracZkrVskp(String pracZkrVskp) {
        this.pracZkrVskp = pracZkrVskp;
    }

    public String getUniverzalni() {
        return univerzalni;
    }

    public void setUniverzalni(String univerzalni) {
        this.univerzalni = univerzalni;
    }

    public boolean isZapsan() {
        return zapsan;
    }

    public void setZapsan(boolean zapsan) {
        this.zapsan = zapsan;
    }

    public String getVskpAdipidno() {
        return vskpAdipidno;
    }

    public void setVskpAdipidno(String vskpAdipidno) {
        this.vskpAdipidno = vskpAdipidno;
    }

    public String getVskpTemaHlavni() {
        return vskpTemaHlavni;
    }

    public void setVskpTemaHlavni(String vskpTemaHlavni) {
        this.vskpTemaHlavni = vskpTemaHlavni;
    }

    public String getStprPracZkr() {
        return stprPracZkr;
    }

    public void setStprPracZkr(String stprPracZkr) {
        this.stprPracZkr = stprPracZkr;
    }

    public String getStprZkrPredm() {
        return stprZkrPredm;
    }

    public void setStprZkrPredm(String stprZkrPredm) {
        this.stprZkrPredm = stprZkrPredm;
    }

    public String getStprRokVarianty() {
        return stprRokVarianty;
    }

    public void setStprRokVarianty(String stprRokVarianty) {
        this.stprRokVarianty = stprRokVarianty;
    }

    public String getStprRokPlatnosti() {
        return stprRokPlatnosti;
    }

    public void setStprRokPlatnosti(String stprRokPlatnosti) {
        this.stprRokPlatnosti = stprRokPlatnosti;
    }

    public String getStprSemestr() {
        return stprSemestr;
    }

    public void setStprSemestr(String stprSemestr) {
        this.stprSemestr = stprSemestr;
    }

    public String getStprNazev() {
        return stprNazev;
    }

    public void setStprNazev(String stprNazev) {
        this.stprNazev = stprNazev;
    }

    public boolean isJizNaSezeni() {
        return jizNaSezeni;
    }

    public void setJizNaSezeni(boolean jizNaSezeni) {
        this.jizNaSezeni = jizNaSezeni;
    }

    public boolean isIntegritniOdepsani() {
        return integritniOdepsani;
    }

    public void setIntegritniOdepsani(boolean integritniOdepsani) {
        this.integritniOdepsani = integritniOdepsani;
    }

    public boolean isZobrazovatStudentum() {
        return zobrazovatStudentum;
    }

    public void setZobrazovatStudentum(boolean zobrazovatStudentum) {
        this.zobrazovatStudentum = zobrazovatStudentum;
    }

    public Date getVskpDatumOdevzdani() {
        return vskpDatumOdevzdani;
    }

    public void setVskpDatumOdevzdani(Date vskpDatumOdevzdani) {
        this.vskpDatumOdevzdani = vskpDatumOdevzdani;
    }

    /**
     * Returns true until the setter has been called with false.
     */
    public boolean isSplnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU() {
        return splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU;
    }

    public void setSplnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU(boolean splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU) {
        this.splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU = splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU;
    }

    public boolean isSplnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP() {
        return splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP;
    }

    public void setSplnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP(boolean splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP) {
        this.splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP = splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP;
    }

    public Date getZapisPovolenOd() {
        return zapisPovolenOd;
    }

    public void setZapisPovolenOd(Date zapisPovolenOd) {
        this.zapisPovolenOd = zapisPovolenOd;
    }

    public String getKomisePracZkr() {
        return komisePracZkr;
    }

    public void setKomisePracZkr(String komisePracZkr) {
        this.komisePracZkr = komisePracZkr;
    }

    public String getKomiseCislo() {
        return komiseCislo;
    }

    public void setKomiseCislo(String komiseCislo) {
        this.komiseCislo = komiseCislo;
    }

    @Override
    public String toString() {
        // Prints every field; Date values appear through Date.toString and null strings appear as
        // 'null' inside the quotes.
        return "StatnicovyTermin{" +
                "kodDuvodu='" + kodDuvodu + '\'' +
                ", textDuvodu='" + textDuvodu + '\'' +
                ", tooltipDuvodu='" + tooltipDuvodu + '\'' +
                ", typStatnicovehoTerminu='" + typStatnicovehoTerminu + '\'' +
                ", komiseNazev='" + komiseNazev + '\'' +
                ", komiseCislo='" + komiseCislo + '\'' +
                ", komisePracZkr='" + komisePracZkr + '\'' +
                ", komiidno='" + komiidno + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", kkdyidno='" + kkdyidno + '\'' +
                ", datum=" + datum +
                ", casOd=" + casOd +
                ", casDo=" + casDo +
                ", cisloMist='" + cisloMist + '\'' +
                ", zkrBudovy='" + zkrBudovy + '\'' +
                ", odKdyNabizet=" + odKdyNabizet +
                ", doKdyNabizet=" + doKdyNabizet +
                ", zapisPovolenOd=" + zapisPovolenOd +
                ", odzapisPovolenDo=" + odzapisPovolenDo +
                ", poznamka='" + poznamka + '\'' +
                ", plan=" + plan +
                ", obsazeni=" + obsazeni +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", pracZkrVskp='" + pracZkrVskp + '\'' +
                ", univerzalni='" + univerzalni + '\'' +
                ", zapsan=" + zapsan +
                ", zapsanNaJinem=" + zapsanNaJinem +
                ", jizNaSezeni=" + jizNaSezeni +
                ", splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU=" + splnujeTERM_SZZ_REG_PO_SPLN_ST_PLANU +
                ", splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP=" + splnujeTERM_OBH_REG_PO_ODEVZDANI_VSKP +
                ", vskpAdipidno='" + vskpAdipidno + '\'' +
                ", vskpTemaHlavni='" + vskpTemaHlavni + '\'' +
                ", vskpDatumOdevzdani=" + vskpDatumOdevzdani +
                ", stprPracZkr='" + stprPracZkr + '\'' +
                ", stprZkrPredm='" + stprZkrPredm + '\'' +
                ", stprRokVarianty='" + stprRokVarianty + '\'' +
                ", stprRokPlatnosti='" + stprRokPlatnosti + '\'' +
                ", stprSemestr='" + stprSemestr + '\'' +
                ", stprNazev='" + stprNazev + '\'' +
                ", integritniOdepsani=" + integritniOdepsani +
                ", zobrazovatStudentum=" + zobrazovatStudentum +
                '}';
    }
}
