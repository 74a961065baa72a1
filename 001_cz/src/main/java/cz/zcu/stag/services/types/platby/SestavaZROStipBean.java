/*
 * Holds one row of a report query as a flat bean that JAXB can marshal to XML. loadFromResultSet
 * copies each named column of the current ResultSet row into the matching field, turning
 * snake_case labels such as datum_58_3 into camelCase fields such as datum583. Because access is
 * by field, those field names become the XML element names. Four fields (castka, dokladIdno,
 * platbaIdno, rocnik) are numeric wrappers read behind a null check. All the others are strings
 * taken exactly as the driver renders them, so dates and counts arrive unparsed.
 * SestavaZROStipListBean carries a list of these beans, and the setters let a caller fill or
 * adjust values without a ResultSet.
 */
package cz.zcu.stag.services.types.platby;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds every non-static, non-transient field directly, so the getters and setters
 * play no part in marshalling and a newly declared field appears in the XML at once. The root
 * element name and the XmlType name are set separately, so renaming one does not rename the other.
 */
@XmlRootElement(name = "sestavaZROStipBean", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sestavaZROStipBeanType")
public class SestavaZROStipBean {
    /**
     * Double wrapper, so a SQL NULL in castka stays null instead of becoming 0.0; by default JAXB
     * then leaves the element out of the output rather than writing an empty one.
     */
    private Double castka;
    /**
     * Date-like values such as datnar, datum and the datum583 fields are plain strings filled by
     * getString, so their format is whatever the query or driver produces; nothing in this class
     * parses or checks them.
     */
    private String datnar;
    private String datum;
    private String datum583;
    private String datum583Posledni;
    private String datum90;
    private String datzap1Roc;
    private String datzapAktRoc;
    private String dekan;
    /**
     * Comes from the dnesni_datum column of the query, not from the local clock, so it reflects
     * the database's value at the moment the row was produced.
     */
    private String dnesniDatum;
    /**
     * Long wrapper so a NULL doklad_idno stays null; the same guard protects platbaIdno and rocnik
     * in loadFromResultSet.
     */
    private Long dokladIdno;
    private String druhPredpisu;
    private String fakulta;
    private String formaUhrady;
    private String jmeno;
    /**
     * Symbol fields are kept as text, so leading zeros in the column value survive unchanged,
     * which a numeric type would drop.
     */
    private String konstSymbol;
    private String neuspesnaStudia;
    private String obecCast;
    private String oborKombinace;
    private Long platbaIdno;
    /**
     * Read with getString even if the column is numeric, so the value travels as text; a caller
     * that needs a number must parse it and deal with null.
     */
    private String pocetPeriod583;
    private String pocetPeriod583Celkem;
    private String pohlavi;
    private String postaJmoriz;
    private String postaObecCastOriz;
    private String postaObecOriz;
    private String postaPrOriz;
    private String postaUlOriz;
    private String poznamka;
    private String prijmeni;
    private String programForma;
    private String programKod;
    private String programNazev;
    private String programTyp;
    private String pscPosta;
    private Long rocnik;
    /**
     * Kept as a String, so any leading zeros or separators in the column value are preserved
     * exactly.
     */
    private String rodneCislo;
    private String rok;
    private String roknar;
    private String specSymbol;
    private String stat;
    private String stavStudia;
    private String stavZadosti;
    private String student;
    private String studentUcet;
    private String titul;
    private String typPredpisu;
    private String typVedouciho;
    private String uliceCislo;
    private String uspesnaStudia;
    private String varSymbol;
    private String vsUcet;
    private String vsUcetMena;
    /**
     * The last four fields are filled the same way as the rest and appear last in the XML, because
     * field declaration order drives the element order.
     */
    private String stredisko;
    private String zakazka;
    private String cinnost;
    private String dokladovaRada;

    /**
     * Overwrites every field from the row the cursor currently points at, so the caller must
     * already have moved the cursor with next(); reusing one instance for several rows keeps only
     * the last. Each of the 57 columns is read by label, so the query must alias every one exactly
     * as written here, or the driver throws SQLException for the unknown label. Values are only
     * copied: nothing is trimmed, converted or validated apart from the four numeric wrappers.
     */
    public SestavaZROStipBean loadFromResultSet(ResultSet rs, int row) throws SQLException {
        // getObject is checked first because getDouble returns 0.0 for SQL NULL. For example, a
        // NULL castka becomes null, while a stored 0 becomes 0.0. The column is read twice as a
        // result.
        this.castka = rs.getObject("castka") == null?null:rs.getDouble("castka");
        this.datnar = rs.getString("datnar");
        this.datum = rs.getString("datum");
        // The mapping from column label to field name happens only here: datum_58_3 lands in
        // datum583 and is marshalled under that field name.
        this.datum583 = rs.getString("datum_58_3");
        this.datum583Posledni = rs.getString("datum_58_3_posledni");
        this.datum90 = rs.getString("datum_90");
        this.datzap1Roc = rs.getString("datzap_1_roc");
        this.datzapAktRoc = rs.getString("datzap_akt_roc");
        this.dekan = rs.getString("dekan");
        this.dnesniDatum = rs.getString("dnesni_datum");
        // Same guard with getLong: a NULL doklad_idno yields null instead of 0, which could not be
        // told apart from a real identifier of 0.
        this.dokladIdno = rs.getObject("doklad_idno") == null?null:rs.getLong("doklad_idno");
        this.druhPredpisu = rs.getString("druh_predpisu");
        this.fakulta = rs.getString("fakulta");
        this.formaUhrady = rs.getString("forma_uhrady");
        this.jmeno = rs.getString("jmeno");
        this.konstSymbol = rs.getString("konst_symbol");
        this.neuspesnaStudia = rs.getString("neuspesna_studia");
        this.obecCast = rs.getString("obec_cast");
        this.oborKombinace = rs.getString("obor_kombinace");
        // The null guard matters here as well, since platbaIdno is marshalled and a 0 would appear
        // as a real element value.
        this.platbaIdno = rs.getObject("platba_idno") == null?null:rs.getLong("platba_idno");
        this.pocetPeriod583 = rs.getString("pocet_period_58_3");
        this.pocetPeriod583Celkem = rs.getString("pocet_period_58_3_celkem");
        this.pohlavi = rs.getString("pohlavi");
        this.postaJmoriz = rs.getString("posta_jmoriz");
        this.postaObecCastOriz = rs.getString("posta_obec_cast_oriz");
        this.postaObecOriz = rs.getString("posta_obec_oriz");
        this.postaPrOriz = rs.getString("posta_pr_oriz");
        this.postaUlOriz = rs.getString("posta_ul_oriz");
        this.poznamka = rs.getString("poznamka");
        this.prijmeni = rs.getString("prijmeni");
        this.programForma = rs.getString("program_forma");
        this.programKod = rs.getString("program_kod");
        this.programNazev = rs.getString("program_nazev");
        this.programTyp = rs.getString("program_typ");
        this.pscPosta = rs.getString("psc_posta");
        // rocnik is the only Long outside the two identifiers; the guard keeps a missing value as
        // null rather than 0.
        this.rocnik = rs.getObject("rocnik") == null?null:rs.getLong("rocnik");
        this.rodneCislo = rs.getString("rodne_cislo");
        this.rok = rs.getString("rok");
        this.roknar = rs.getString("roknar");
        this.specSymbol = rs.getString("spec_symbol");
        this.stat = rs.getString("stat");
        this.stavStudia = rs.getString("stav_studia");
        this.stavZadosti = rs.getString("stav_zadosti");
        this.student = rs.getString("student");
        this.studentUcet = rs.getString("student_ucet");
        this.titul = rs.getString("titul");
        this.typPredpisu = rs.getString("typ_predpisu");
        this.typVedouciho = rs.getString("typ_vedouciho");
        this.uliceCislo = rs.getString("ulice_cislo");
        this.uspesnaStudia = rs.getString("uspesna_studia");
        this.varSymbol = rs.getString("var_symbol");
        this.vsUcet = rs.getString("vs_ucet");
        this.vsUcetMena = rs.getString("vs_ucet_mena");
        this.stredisko = rs.getString("stredisko");
        this.zakazka = rs.getString("zakazka");
        this.cinnost = rs.getString("cinnost");
        this.dokladovaRada = rs.getString("dokladova_rada");

        // Returning this lets a caller create and fill a bean in one expression, for example new
        // SestavaZROStipBean().loadFromResultSet(rs, i).
        return this;
    }

    /**
     * Accepts null, which marshalling then omits; no rounding is applied, so the XML shows exactly
     * the Double the caller passes.
     */
    public void setCastka(Double castka) {
        this.castka = castka;
    }

    /**
     * Returns the wrapper as stored; unboxing it in a caller throws NullPointerException when the
     * column was NULL.
     */
    public Double getCastka() {
        return castka;
    }

    public void setDatnar(String datnar) {
        this.datnar = datnar;
    }

    public String getDatnar() {
        return datnar;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum583(String datum583) {
        this.datum583 = datum583;
    }

    public String getDatum583() {
        return datum583;
    }

    public void setDatum583Posledni(String datum583Posledni) {
        this.datum583Posledni = datum583Posledni;
    }

    public String getDatum583Posledni() {
        return datum583Posledni;
    }

    public void setDatum90(String datum90) {
        this.datum90 = datum90;
    }

    public String getDatum90() {
        return datum90;
    }

    public void setDatzap1Roc(String datzap1Roc) {
        this.datzap1Roc = datzap1Roc;
    }

    public String getDatzap1Roc() {
        return datzap1Roc;
    }

    public void setDatzapAktRoc(String datzapAktRoc) {
        this.datzapAktRoc = datzapAktRoc;
    }

    public String getDatzapAktRoc() {
        return datzapAktRoc;
    }

    public void setDekan(String dekan) {
        this.dekan = dekan;
    }

    public String getDekan() {
        return dekan;
    }

    public void setDnesniDatum(String dnesniDatum) {
        this.dnesniDatum = dnesniDatum;
    }

    public String getDnesniDatum() {
        return dnesniDatum;
    }

    public void setDokladIdno(Long dokladIdno) {
        this.dokladIdno = dokladIdno;
    }

    /**
     * May return null when doklad_idno was NULL; callers comparing identifiers should use equals,
     * not == on the wrapper.
     */
    public Long getDokladIdno() {
        return dokladIdno;
    }

    public void setDruhPredpisu(String druhPredpisu) {
        this.druhPredpisu = druhPredpisu;
    }

    public String getDruhPredpisu() {
        return druhPredpisu;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFormaUhrady(String formaUhrady) {
        this.formaUhrady = formaUhrady;
    }

    public String getFormaUhrady() {
        return formaUhrady;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setKonstSymbol(String konstSymbol) {
        this.konstSymbol = konstSymbol;
    }

    public String getKonstSymbol() {
        return konstSymbol;
    }

    public void setNeuspesnaStudia(String neuspesnaStudia) {
        this.neuspesnaStudia = neuspesnaStudia;
    }

    public String getNeuspesnaStudia() {
        return neuspesnaStudia;
    }

    public void setObecCast(String obecCast) {
        this.obecCast = obecCast;
    }

    public String getObecCast() {
        return obecCast;
    }

    public void setOborKombinace(String oborKombinace) {
        this.oborKombinace = oborKombinace;
    }

    public String getOborKombinace() {
        return oborKombinace;
    }

    public void setPlatbaIdno(Long platbaIdno) {
        this.platbaIdno = platbaIdno;
    }

    /**
     * Same null rule as getDokladIdno: null means the platba_idno column was NULL, not that the
     * identifier is 0.
     */
    public Long getPlatbaIdno() {
        return platbaIdno;
    }

    public void setPocetPeriod583(String pocetPeriod583) {
        this.pocetPeriod583 = pocetPeriod583;
    }

    public String getPocetPeriod583() {
        return pocetPeriod583;
    }

    public void setPocetPeriod583Celkem(String pocetPeriod583Celkem) {
        this.pocetPeriod583Celkem = pocetPeriod583Celkem;
    }

    public String getPocetPeriod583Celkem() {
        return pocetPeriod583Celkem;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPostaJmoriz(String postaJmoriz) {
        this.postaJmoriz = postaJmoriz;
    }

    public String getPostaJmoriz() {
        return postaJmoriz;
    }

    public void setPostaObecCastOriz(String postaObecCastOriz) {
        this.postaObecCastOriz = postaObecCastOriz;
    }

    public String getPostaObecCastOriz() {
        return postaObecCastOriz;
    }

    public void setPostaObecOriz(String postaObecOriz) {
        this.postaObecOriz = postaObecOriz;
    }

    public String getPostaObecOriz() {
        return postaObecOriz;
    }

    public void setPostaPrOriz(String postaPrOriz) {
        this.postaPrOriz = postaPrOriz;
    }

    public String getPostaPrOriz() {
        return postaPrOriz;
    }

    public void setPostaUlOriz(String postaUlOriz) {
        this.postaUlOriz = postaUlOriz;
    }

    public String getPostaUlOriz() {
        return postaUlOriz;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setProgramForma(String programForma) {
        this.programForma = programForma;
    }

    public String getProgramForma() {
        return programForma;
    }

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public String getProgramKod() {
        return programKod;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public String getProgramNazev() {
        return programNazev;
    }

    public void setProgramTyp(String programTyp) {
        this.programTyp = programTyp;
    }

    public String getProgramTyp() {
        return programTyp;
    }

    public void setPscPosta(String pscPosta) {
        this.pscPosta = pscPosta;
    }

    public String getPscPosta() {
        return pscPosta;
    }

    public void setRocnik(Long rocnik) {
        this.rocnik = rocnik;
    }

    /**
     * Null when rocnik was NULL in the query; unboxing it directly would throw
     * NullPointerException.
     */
    public Long getRocnik() {
        return rocnik;
    }

    public void setRodneCislo(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public String getRodneCislo() {
        return rodneCislo;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getRok() {
        return rok;
    }

    public void setRoknar(String roknar) {
        this.roknar = roknar;
    }

    public String getRoknar() {
        return roknar;
    }

    public void setSpecSymbol(String specSymbol) {
        this.specSymbol = specSymbol;
    }

    public String getSpecSymbol() {
        return specSymbol;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getStat() {
        return stat;
    }

    public void setStavStudia(String stavStudia) {
        this.stavStudia = stavStudia;
    }

    public String getStavStudia() {
        return stavStudia;
    }

    public void setStavZadosti(String stavZadosti) {
        this.stavZadosti = stavZadosti;
    }

    public String getStavZadosti() {
        return stavZadosti;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getStudent() {
        return student;
    }

    public void setStudentUcet(String studentUcet) {
        this.studentUcet = studentUcet;
    }

    public String getStudentUcet() {
        return studentUcet;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getTitul() {
        return titul;
    }

    public void setTypPredpisu(String typPredpisu) {
        this.typPredpisu = typPredpisu;
    }

    public String getTypPredpisu() {
        return typPredpisu;
    }

    public void setTypVedouciho(String typVedouciho) {
        this.typVedouciho = typVedouciho;
    }

    public String getTypVedouciho() {
        return typVedouciho;
    }

    public void setUliceCislo(String uliceCislo) {
        this.uliceCislo = uliceCislo;
    }

    public String getUliceCislo() {
        return uliceCislo;
    }

    public void setUspesnaStudia(String uspesnaStudia) {
        this.uspesnaStudia = uspesnaStudia;
    }

    public String getUspesnaStudia() {
        return uspesnaStudia;
    }

    public void setVarSymbol(String varSymbol) {
        this.varSymbol = varSymbol;
    }

    public String getVarSymbol() {
        return varSymbol;
    }

    public void setVsUcet(String vsUcet) {
        this.vsUcet = vsUcet;
    }

    public String getVsUcet() {
        return vsUcet;
    }

    public void setVsUcetMena(String vsUcetMena) {
        this.vsUcetMena = vsUcetMena;
    }

    public String getVsUcetMena() {
        return vsUcetMena;
    }

    /**
     * For stredisko through dokladovaRada the getter comes before the setter; the order has no
     * effect, because JAXB reads the fields themselves.
     */
    public String getStredisko() {
        return stredisko;
    }

    public void setStredisko(String stredisko) {
        this.stredisko = stredisko;
    }

    public String getZakazka() {
        return zakazka;
    }

    public void setZakazka(String zakazka) {
        this.zakazka = zakazka;
    }

    public String getCinnost() {
        return cinnost;
    }

    public void setCinnost(String cinnost) {
        this.cinnost = cinnost;
    }

    public String getDokladovaRada() {
        return dokladovaRada;
    }

    public void setDokladovaRada(String dokladovaRada) {
        this.dokladovaRada = dokladovaRada;
    }

    @Override
    public String toString() {
        // Numeric wrappers are printed bare and strings inside single quotes, so a null string
        // shows as 'null' in quotes while a null number shows as null. Every field is included, so
        // a logged bean shows the whole row.
        return "SestavaZROStipBean{" +
                "castka=" + castka +
                ", datnar='" + datnar + '\'' +
                ", datum='" + datum + '\'' +
                ", datum583='" + datum583 + '\'' +
                ", datum583Posledni='" + datum583Posledni + '\'' +
                ", datum90='" + datum90 + '\'' +
                ", datzap1Roc='" + datzap1Roc + '\'' +
                ", datzapAktRoc='" + datzapAktRoc + '\'' +
                ", dekan='" + dekan + '\'' +
                ", dnesniDatum='" + dnesniDatum + '\'' +
                ", dokladIdno=" + dokladIdno +
                ", druhPredpisu='" + druhPredpisu + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", formaUhrady='" + formaUhrady + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", konstSymbol='" + konstSymbol + '\'' +
                ", neuspesnaStudia='" + neuspesnaStudia + '\'' +
                ", obecCast='" + obecCast + '\'' +
                ", oborKombinace='" + oborKombinace + '\'' +
                ", platbaIdno=" + platbaIdno +
                ", pocetPeriod583='" + pocetPeriod583 + '\'' +
                ", pocetPeriod583Celkem='" + pocetPeriod583Celkem + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", postaJmoriz='" + postaJmoriz + '\'' +
                ", postaObecCastOriz='" + postaObecCastOriz + '\'' +
                ", postaObecOriz='" + postaObecOriz + '\'' +
                ", postaPrOriz='" + postaPrOriz + '\'' +
                ", postaUlOriz='" + postaUlOriz + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", programForma='" + programForma + '\'' +
                ", programKod='" + programKod + '\'' +
                ", programNazev='" + programNazev + '\'' +
                ", programTyp='" + programTyp + '\'' +
                ", pscPosta='" + pscPosta + '\'' +
                ", rocnik=" + rocnik +
                ", rodneCislo='" + rodneCislo + '\'' +
                ", rok='" + rok + '\'' +
                ", roknar='" + roknar + '\'' +
                ", specSymbol='" + specSymbol + '\'' +
                ", stat='" + stat + '\'' +
                ", stavStudia='" + stavStudia + '\'' +
                ", stavZadosti='" + stavZadosti + '\'' +
                ", student='" + student + '\'' +
                ", studentUcet='" + studentUcet + '\'' +
                ", titul='" + titul + '\'' +
                ", typPredpisu='" + typPredpisu + '\'' +
                ", typVedouciho='" + typVedouciho + '\'' +
                ", uliceCislo='" + uliceCislo + '\'' +
                ", uspesnaStudia='" + uspesnaStudia + '\'' +
                ", varSymbol='" + varSymbol + '\'' +
                ", vsUcet='" + vsUcet + '\'' +
                ", vsUcetMena='" + vsUcetMena + '\'' +
                ", stredisko='" + stredisko + '\'' +
                ", zakazka='" + zakazka + '\'' +
                ", cinnost='" + cinnost + '\'' +
                ", dokladovaRada='" + dokladovaRada + '\'' +
                '}';
    }
}
