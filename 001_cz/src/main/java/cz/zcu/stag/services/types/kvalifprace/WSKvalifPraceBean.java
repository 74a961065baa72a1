/*
 * Holds one record of the XML type kvalifikacniPraceType as a JAXB-bound data object. Each private
 * field maps to an XML element, and the getters and setters only store and return those fields.
 * The only logic is isOsobaVedenaUPrace, which takes a numeric id and tests it against three id
 * fields using the private helper isPolozkaVSeznamu; each of those fields may hold several ids
 * joined by semicolons. Date fields pass through one of two adapter classes during XML conversion,
 * and toString prints the fields on one line.
 */
package cz.zcu.stag.services.types.kvalifprace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.services.adapters.DateTimeAdapter;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.stag.services.types.common.WSStudentShortBean;

import java.util.Arrays;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * With FIELD access, JAXB reads and writes the private fields directly, so the getters and setters
 * below are bypassed during marshalling and unmarshalling. Any check or conversion added to a
 * setter will not run for data that arrives as XML. The class has no XmlRootElement, so it is
 * carried inside a root type such as WSKvalifPraceListBean rather than written as a document root
 * itself.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "kvalifikacniPraceType")
public class WSKvalifPraceBean {

    /**
     * XML element names default to these field names, so renaming a field changes the XML that
     * clients see, even if its getter and setter keep their names.
     */
    private WSStudentShortBean student;
    /**
     * Has the same name and type as the adipidno field of WSKvalifPraceOsobaBean. As a boxed Long,
     * it stays null when the element is absent from the XML.
     */
    private Long adipidno;
    private String temaHlavni;
    private String temaHlavniAn;
    private String temaSoubezne;
    private String temaVedlejsi;
    private String nazevDleStud;
    private String ilustrace;
    private String schemata;
    private String grafy;
    private String tabulky;
    private String plany;
    private String noty;
    private String portrety;
    private String mapy;
    private String klicSlova;
    private String klicSlovaAn;
    private String vyjadreni;
    private String vyjadreniAn;
    private String prilohy;
    private String rozsah;
    private String jazyk;
    /**
     * isOsobaVedenaUPrace reads this field as a list of ids joined by bare semicolons, for example
     * "12;34". Each entry must equal the decimal text of the id exactly, so "34" matches but " 34"
     * or "034" does not.
     */
    private String vedouciUcitidno;
    private String vedouciJmeno;
    /**
     * isOsobaVedenaUPrace searches this field in the same way as vedouciUcitidno.
     */
    private String oponentUcitidno;
    private String oponentJmeno;
    /**
     * isOsobaVedenaUPrace checks this field last, after vedouciUcitidno and oponentUcitidno.
     */
    private String skolitelUcitidno;
    private String skolitelJmeno;
    /**
     * This id field and the three that follow are kept as text like the three above, but
     * isOsobaVedenaUPrace never reads them.
     */
    private String konzultantZUnivUcitidno;
    private String konzultantZUnivJmeno;
    private String konzultantMimoUnivUcitidno;
    private String konzultantMimoUnivJmeno;
    private String skolitelSpecialistaUcitidno;
    private String skolitelSpecialistaJmeno;
    private String prevzatoKnihovna;
    private String zkontrolovano;
    /**
     * OnlyDateAdapter converts this Date to and from its XML text. The adapter is chosen per
     * field, so moving a field between OnlyDateAdapter and DateTimeAdapter changes the text
     * clients send and receive for it.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumZadani;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date planovaneDatumOdevzdani;
    /**
     * This text is stored separately from planovaneDatumOdevzdani, and no setter copies one into
     * the other, so each must be set on its own.
     */
    private String planovaneDatumOdevzdaniText;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumOdevzdani;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumObhajoby;
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    private Date datumKnihovna;
    /**
     * Both change timestamps use DateTimeAdapter, while the other five Date fields use
     * OnlyDateAdapter.
     */
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date datumPosledniZmenaZaznamu;
    @XmlJavaTypeAdapter(DateTimeAdapter.class)
    private Date datumPosledniZmenaSouboru;
    private String formaPublikace;
    private String stavPrace;
    private String hodnoceniAN;
    private String znamka;
    private String znamkaOponent;
    private String znamkaVedouci;
    /**
     * Integer and Long fields are boxed, so an absent XML element leaves them null. Unboxing one
     * without a null check throws NullPointerException.
     */
    private Integer pokus;
    private String katedra;
    private String typPrace;
    private Long stprIdno;
    private String nazevStudProgramu;
    private String kodStudProgramu;
    private String tisknout;
    private String zasady;
    private String seznamLiter;
    private String povoleniZverejnitPraci;
    private String povoleniZverejnitPosudky;
    private String ziskanyTitul;
    private String typStProgramu;
    private String fakulta;
    private String fakultaTxt;
    private String oborKombinaceStudenta;
    private String prubehObhajoby;
    private String poslatDoKnihovny;
    
    /**
     * Returns the stored reference, not a copy, so changes made through the returned object also
     * alter this record.
     */
    public WSStudentShortBean getStudent() {
        return student;
    }

    /**
     * Returns true when the id appears in vedouciUcitidno, oponentUcitidno or skolitelUcitidno. A
     * person listed only in the konzultant or skolitelSpecialista fields gets false.
     */
    public boolean isOsobaVedenaUPrace(long ucitIdno) {
        // Converts the id to plain decimal text so it can be compared with the split list entries.
        // For example, 34 becomes "34"; a stored "034" would still not match.
        String ucitIdnoStr = String.valueOf(ucitIdno);
        
        // The || operator stops at the first list that contains the id. Example: vedouciUcitidno
        // "12;34" and ucitIdno 34 gives ["12","34"], which contains "34", so the result is true
        // and the other two fields are never split.
        return (
                this.isPolozkaVSeznamu(this.vedouciUcitidno, ucitIdnoStr)
              || this.isPolozkaVSeznamu(this.oponentUcitidno, ucitIdnoStr)
              || this.isPolozkaVSeznamu(this.skolitelUcitidno, ucitIdnoStr));
    }
    
    /**
     * Checks whether the semicolon-separated list contains the given item.
     */
    private boolean isPolozkaVSeznamu(String seznam, String polozka) {
        // Returns false without splitting whenever HelperFunctions.isEmpty reports the list as
        // empty.
        if (HelperFunctions.isEmpty(seznam)) {
            return false;
        }
        
        // String.split drops trailing empty strings, so "12;34;" gives ["12","34"]. An inner empty
        // entry, as in "12;;34", stays in the array but never matches, because every caller in
        // this class passes the text of a number.
        String[] split = seznam.split(";");
        // contains compares with String.equals, so the match is exact and case-sensitive, and
        // spaces around entries are not trimmed.
        return Arrays.asList(split).contains(polozka);
    }

    public void setStudent(WSStudentShortBean student) {
        this.student = student;
    }

    public Long getAdipidno() {
        return adipidno;
    }

    public void setAdipidno(Long adipidno) {
        this.adipidno = adipidno;
    }

    public String getTemaHlavni() {
        return temaHlavni;
    }

    public void setTemaHlavni(String temaHlavni) {
        this.temaHlavni = temaHlavni;
    }

    public String getTemaHlavniAn() {
        return temaHlavniAn;
    }

    public void setTemaHlavniAn(String temaHlavniAn) {
        this.temaHlavniAn = temaHlavniAn;
    }

    public String getTemaSoubezne() {
        return temaSoubezne;
    }

    public void setTemaSoubezne(String temaSoubezne) {
        this.temaSoubezne = temaSoubezne;
    }

    public String getTemaVedlejsi() {
        return temaVedlejsi;
    }

    public void setTemaVedlejsi(String temaVedlejsi) {
        this.temaVedlejsi = temaVedlejsi;
    }

    public String getNazevDleStud() {
        return nazevDleStud;
    }

    public void setNazevDleStud(String nazevDleStud) {
        this.nazevDleStud = nazevDleStud;
    }

    public String getIlustrace() {
        return ilustrace;
    }

    public void setIlustrace(String ilustrace) {
        this.ilustrace = ilustrace;
    }

    public String getSchemata() {
        return schemata;
    }

    public void setSchemata(String schemata) {
        this.schemata = schemata;
    }

    public String getGrafy() {
        return grafy;
    }

    public void setGrafy(String grafy) {
        this.grafy = grafy;
    }

    public String getTabulky() {
        return tabulky;
    }

    public void setTabulky(String tabulky) {
        this.tabulky = tabulky;
    }

    public String getPlany() {
        return plany;
    }

    public void setPlany(String plany) {
        this.plany = plany;
    }

    public String getNoty() {
        return noty;
    }

    public void setNoty(String noty) {
        this.noty = noty;
    }

    public String getPortrety() {
        return portrety;
    }

    public void setPortrety(String portrety) {
        this.portrety = portrety;
    }

    public String getKlicSlova() {
        return klicSlova;
    }

    public void setKlicSlova(String klicSlova) {
        this.klicSlova = klicSlova;
    }

    public String getKlicSlovaAn() {
        return klicSlovaAn;
    }

    public void setKlicSlovaAn(String klicSlovaAn) {
        this.klicSlovaAn = klicSlovaAn;
    }

    public String getVyjadreni() {
        return vyjadreni;
    }

    public void setVyjadreni(String vyjadreni) {
        this.vyjadreni = vyjadreni;
    }

    public String getVyjadreniAn() {
        return vyjadreniAn;
    }

    public void setVyjadreniAn(String vyjadreniAn) {
        this.vyjadreniAn = vyjadreniAn;
    }

    public String getPrilohy() {
        return prilohy;
    }

    public void setPrilohy(String prilohy) {
        this.prilohy = prilohy;
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getVedouciUcitidno() {
        return vedouciUcitidno;
    }

    /**
     * Several ids can be stored here joined by semicolons, with no spaces around the separator,
     * because isOsobaVedenaUPrace splits on a bare semicolon.
     */
    public void setVedouciUcitidno(String vedouciUcitidno) {
        this.vedouciUcitidno = vedouciUcitidno;
    }

    public String getVedouciJmeno() {
        return vedouciJmeno;
    }

    public void setVedouciJmeno(String vedouciJmeno) {
        this.vedouciJmeno = vedouciJmeno;
    }

    public String getOponentUcitidno() {
        return oponentUcitidno;
    }

    /**
     * An id stored here, alone or among others joined by semicolons, makes isOsobaVedenaUPrace
     * return true for that id.
     */
    public void setOponentUcitidno(String oponentUcitidno) {
        this.oponentUcitidno = oponentUcitidno;
    }

    public String getOponentJmeno() {
        return oponentJmeno;
    }

    public void setOponentJmeno(String oponentJmeno) {
        this.oponentJmeno = oponentJmeno;
    }

    public String getSkolitelUcitidno() {
        return skolitelUcitidno;
    }

    /**
     * Same list format as vedouciUcitidno and oponentUcitidno; a match here also makes
     * isOsobaVedenaUPrace return true.
     */
    public void setSkolitelUcitidno(String skolitelUcitidno) {
        this.skolitelUcitidno = skolitelUcitidno;
    }

    public String getSkolitelJmeno() {
        return skolitelJmeno;
    }

    public void setSkolitelJmeno(String skolitelJmeno) {
        this.skolitelJmeno = skolitelJmeno;
    }

    public String getKonzultantZUnivUcitidno() {
        return konzultantZUnivUcitidno;
    }

    /**
     * Whatever is stored here has no effect on isOsobaVedenaUPrace, which reads only the vedouci,
     * oponent and skolitel id fields.
     */
    public void setKonzultantZUnivUcitidno(String konzultantZUnivUcitidno) {
        this.konzultantZUnivUcitidno = konzultantZUnivUcitidno;
    }

    public String getKonzultantZUnivJmeno() {
        return konzultantZUnivJmeno;
    }

    public void setKonzultantZUnivJmeno(String konzultantZUnivJmeno) {
        this.konzultantZUnivJmeno = konzultantZUnivJmeno;
    }

    public String getKonzultantMimoUnivUcitidno() {
        return konzultantMimoUnivUcitidno;
    }

    public void setKonzultantMimoUnivUcitidno(String konzultantMimoUnivUcitidno) {
        this.konzultantMimoUnivUcitidno = konzultantMimoUnivUcitidno;
    }

    public String getKonzultantMimoUnivJmeno() {
        return konzultantMimoUnivJmeno;
    }

    public void setKonzultantMimoUnivJmeno(String konzultantMimoUnivJmeno) {
        this.konzultantMimoUnivJmeno = konzultantMimoUnivJmeno;
    }

    public String getSkolitelSpecialistaUcitidno() {
        return skolitelSpecialistaUcitidno;
    }

    public void setSkolitelSpecialistaUcitidno(String skolitelSpecialistaUcitidno) {
        this.skolitelSpecialistaUcitidno = skolitelSpecialistaUcitidno;
    }

    public String getSkolitelSpecialistaJmeno() {
        return skolitelSpecialistaJmeno;
    }

    public void setSkolitelSpecialistaJmeno(String skolitelSpecialistaJmeno) {
        this.skolitelSpecialistaJmeno = skolitelSpecialistaJmeno;
    }

    public String getPrevzatoKnihovna() {
        return prevzatoKnihovna;
    }

    public void setPrevzatoKnihovna(String prevzatoKnihovna) {
        this.prevzatoKnihovna = prevzatoKnihovna;
    }

    public String getZkontrolovano() {
        return zkontrolovano;
    }

    public void setZkontrolovano(String zkontrolovano) {
        this.zkontrolovano = zkontrolovano;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it, for example with setTime, also
     * changes this record.
     */
    public Date getDatumZadani() {
        return datumZadani;
    }

    /**
     * Stores the caller's Date object without copying it, so later changes to that object show up
     * in this record and in the XML it produces.
     */
    public void setDatumZadani(Date datumZadani) {
        this.datumZadani = datumZadani;
    }

    public Date getPlanovaneDatumOdevzdani() {
        return planovaneDatumOdevzdani;
    }

    public void setPlanovaneDatumOdevzdani(Date planovaneDatumOdevzdani) {
        this.planovaneDatumOdevzdani = planovaneDatumOdevzdani;
    }

    /**
     * Read and written independently of getPlanovaneDatumOdevzdani; nothing here keeps the two
     * values consistent.
     */
    public String getPlanovaneDatumOdevzdaniText() {
        return planovaneDatumOdevzdaniText;
    }

    public void setPlanovaneDatumOdevzdaniText(String planovaneDatumOdevzdaniText) {
        this.planovaneDatumOdevzdaniText = planovaneDatumOdevzdaniText;
    }

    public Date getDatumOdevzdani() {
        return datumOdevzdani;
    }

    public void setDatumOdevzdani(Date datumOdevzdani) {
        this.datumOdevzdani = datumOdevzdani;
    }

    public Date getDatumObhajoby() {
        return datumObhajoby;
    }

    public void setDatumObhajoby(Date datumObhajoby) {
        this.datumObhajoby = datumObhajoby;
    }

    public Date getDatumKnihovna() {
        return datumKnihovna;
    }

    public void setDatumKnihovna(Date datumKnihovna) {
        this.datumKnihovna = datumKnihovna;
    }

    /**
     * Like the other Date getters, returns the shared object rather than a copy.
     */
    public Date getDatumPosledniZmenaZaznamu() {
        return datumPosledniZmenaZaznamu;
    }

    public void setDatumPosledniZmenaZaznamu(Date datumPosledniZmenaZaznamu) {
        this.datumPosledniZmenaZaznamu = datumPosledniZmenaZaznamu;
    }

    public Date getDatumPosledniZmenaSouboru() {
        return datumPosledniZmenaSouboru;
    }

    public void setDatumPosledniZmenaSouboru(Date datumPosledniZmenaSouboru) {
        this.datumPosledniZmenaSouboru = datumPosledniZmenaSouboru;
    }

    public String getFormaPublikace() {
        return formaPublikace;
    }

    public void setFormaPublikace(String formaPublikace) {
        this.formaPublikace = formaPublikace;
    }

    public String getHodnoceniAN() {
        return hodnoceniAN;
    }

    public void setHodnoceniAN(String hodnoceniAN) {
        this.hodnoceniAN = hodnoceniAN;
    }

    public String getZnamka() {
        return znamka;
    }

    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    public String getZnamkaOponent() {
        return znamkaOponent;
    }

    public void setZnamkaOponent(String znamkaOponent) {
        this.znamkaOponent = znamkaOponent;
    }

    public String getZnamkaVedouci() {
        return znamkaVedouci;
    }

    public void setZnamkaVedouci(String znamkaVedouci) {
        this.znamkaVedouci = znamkaVedouci;
    }

    /**
     * Returns null when the element was absent or the setter was never called, so callers that
     * need an int must check first.
     */
    public Integer getPokus() {
        return pokus;
    }

    public void setPokus(Integer pokus) {
        this.pokus = pokus;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getTypPrace() {
        return typPrace;
    }

    public void setTypPrace(String typPrace) {
        this.typPrace = typPrace;
    }

    public String getMapy() {
        return mapy;
    }

    public void setMapy(String mapy) {
        this.mapy = mapy;
    }

    public String getNazevStudProgramu() {
        return nazevStudProgramu;
    }

    public void setNazevStudProgramu(String nazevStudProgramu) {
        this.nazevStudProgramu = nazevStudProgramu;
    }

    public String getKodStudProgramu() {
        return kodStudProgramu;
    }

    public void setKodStudProgramu(String kodStudProgramu) {
        this.kodStudProgramu = kodStudProgramu;
    }

    public String getTisknout() {
        return tisknout;
    }

    public void setTisknout(String tisknout) {
        this.tisknout = tisknout;
    }

    /**
     * Boxed Long like adipidno, so it may be null for the same reasons.
     */
    public Long getStprIdno() {
        return stprIdno;
    }

    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getPovoleniZverejnitPraci() {
        return povoleniZverejnitPraci;
    }

    public void setPovoleniZverejnitPraci(String povoleniZverejnitPraci) {
        this.povoleniZverejnitPraci = povoleniZverejnitPraci;
    }

    public void setPovoleniZverejnitPosudky(String povoleniZverejnitPosudky) {
        this.povoleniZverejnitPosudky = povoleniZverejnitPosudky;
    }
    public String getPovoleniZverejnitPosudky() {
        return this.povoleniZverejnitPosudky;
    }



    /**
     * @return the zasady
     */
    public String getZasady() {
        return zasady;
    }

    /**
     * @param zasady the zasady to set
     */
    public void setZasady(String zasady) {
        this.zasady = zasady;
    }

    /**
     * @return the seznamLiter
     */
    public String getSeznamLiter() {
        return seznamLiter;
    }

    /**
     * @param seznamLiter the seznamLiter to set
     */
    public void setSeznamLiter(String seznamLiter) {
        this.seznamLiter = seznamLiter;
    }

    /**
     * @return the ziskanyTitul
     */
    public String getZiskanyTitul() {
        return ziskanyTitul;
    }

    /**
     * @param ziskanyTitul the ziskanyTitul to set
     */
    public void setZiskanyTitul(String ziskanyTitul) {
        this.ziskanyTitul = ziskanyTitul;
    }

    /**
     * @return the typStProgramu
     */
    public String getTypStProgramu() {
        return typStProgramu;
    }

    /**
     * @param typStProgramu the typStProgramu to set
     */
    public void setTypStProgramu(String typStProgramu) {
        this.typStProgramu = typStProgramu;
    }

    /**
     * @return the fakulta
     */
    public String getFakulta() {
        return fakulta;
    }

    /**
     * @param fakulta the fakulta to set
     */
    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    /**
     * @return the fakultaTxt
     */
    public String getFakultaTxt() {
        return fakultaTxt;
    }

    /**
     * @param fakultaTxt the fakultaTxt to set
     */
    public void setFakultaTxt(String fakultaTxt) {
        this.fakultaTxt = fakultaTxt;
    }

    /**
     * @return the stavPrace
     */
    public String getStavPrace() {
        return stavPrace;
    }

    /**
     * @param stavPrace the stavPrace to set
     */
    public void setStavPrace(String stavPrace) {
        this.stavPrace = stavPrace;
    }

    /**
     * @return the oborKombinaceStudenta
     */
    public String getOborKombinaceStudenta() {
        return oborKombinaceStudenta;
    }

    /**
     * @param oborKombinaceStudenta the oborKombinaceStudenta to set
     */
    public void setOborKombinaceStudenta(String oborKombinaceStudenta) {
        this.oborKombinaceStudenta = oborKombinaceStudenta;
    }

    /**
     * @return the prubehObhajoby
     */
    public String getPrubehObhajoby() {
        return prubehObhajoby;
    }

    /**
     * @param prubehObhajoby the prubehObhajoby to set
     */
    public void setPrubehObhajoby(String prubehObhajoby) {
        this.prubehObhajoby = prubehObhajoby;
    }

    /**
     * @return the poslatDoKnihovny
     */
    public String getPoslatDoKnihovny() {
        return poslatDoKnihovny;
    }

    /**
     * @param poslatDoKnihovny the poslatDoKnihovny to set
     */
    public void setPoslatDoKnihovny(String poslatDoKnihovny) {
        this.poslatDoKnihovny = poslatDoKnihovny;
    }
    
    @Override
    public String toString() {
        // Builds a single line of name=value pairs. Text fields are wrapped in single quotes, so a
        // null text field prints as 'null', the same as the literal word. The student field uses
        // its own toString, and Dates use Date.toString rather than the XML adapters, so this
        // output does not match the XML form.
        return "WSKvalifPraceBean{" + "student=" + student + ", adipidno=" + adipidno + ", temaHlavni='" + temaHlavni + "', temaHlavniAn='" + temaHlavniAn + "', temaSoubezne='" + temaSoubezne + "', temaVedlejsi='" + temaVedlejsi + "', nazevDleStud='" + nazevDleStud + "', ilustrace='" + ilustrace + "', schemata='" + schemata + "', grafy='" + grafy + "', tabulky='" + tabulky + "', plany='" + plany + "', noty='" + noty + "', portrety='" + portrety + "', mapy='" + mapy + "', klicSlova='" + klicSlova + "', klicSlovaAn='" + klicSlovaAn + "', vyjadreni='" + vyjadreni + "', vyjadreniAn='" + vyjadreniAn + "', prilohy='" + prilohy + "', rozsah='" + rozsah + "', jazyk='" + jazyk + "', vedouciUcitidno='" + vedouciUcitidno + "', vedouciJmeno='" + vedouciJmeno + "', oponentUcitidno='" + oponentUcitidno + "', oponentJmeno='" + oponentJmeno + "', skolitelUcitidno='" + skolitelUcitidno + "', skolitelJmeno='" + skolitelJmeno + "', konzultantZUnivUcitidno='" + konzultantZUnivUcitidno + "', konzultantZUnivJmeno='" + konzultantZUnivJmeno + "', konzultantMimoUnivUcitidno='" + konzultantMimoUnivUcitidno + "', konzultantMimoUnivJmeno='" + konzultantMimoUnivJmeno + "', skolitelSpecialistaUcitidno='" + skolitelSpecialistaUcitidno + "', skolitelSpecialistaJmeno='" + skolitelSpecialistaJmeno + "', prevzatoKnihovna='" + prevzatoKnihovna + "', zkontrolovano='" + zkontrolovano + "', datumZadani=" + datumZadani + ", planovaneDatumOdevzdani=" + planovaneDatumOdevzdani + ", planovaneDatumOdevzdaniText='" + planovaneDatumOdevzdaniText + "', datumOdevzdani=" + datumOdevzdani + ", datumObhajoby=" + datumObhajoby + ", datumKnihovna=" + datumKnihovna + ", datumPosledniZmenaZaznamu=" + datumPosledniZmenaZaznamu + ", formaPublikace='" + formaPublikace + "', stavPrace='" + stavPrace + "', hodnoceniAN='" + hodnoceniAN + "', znamka='" + znamka + "', znamkaOponent='" + znamkaOponent + "', znamkaVedouci='" + znamkaVedouci + "', pokus=" + pokus + ", katedra='" + katedra + "', typPrace='" + typPrace + "', stprIdno=" + stprIdno + ", nazevStudProgramu='" + nazevStudProgramu + "', kodStudProgramu='" + kodStudProgramu + "', tisknout='" + tisknout + "', zasady='" + zasady + "', seznamLiter='" + seznamLiter + "', povoleniZverejnitPraci='" + povoleniZverejnitPraci + "', povoleniZverejnitPosudky='" + povoleniZverejnitPosudky + "', ziskanyTitul='" + ziskanyTitul + "', typStProgramu='" + typStProgramu + "', fakulta='" + fakulta + "', fakultaTxt='" + fakultaTxt + "', oborKombinaceStudenta='" + oborKombinaceStudenta + "', prubehObhajoby='" + prubehObhajoby + "', poslatDoKnihovny='" + poslatDoKnihovny + "'}";
    }

 

}
