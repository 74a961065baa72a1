/*
 * Carries one person's identifying data, three identity-match snapshots and the dates of its
 * registration workflow as a mutable bean, and Jackson leaves out null fields when it writes the
 * bean as JSON. Two merge methods fill the personal fields from another item or from an
 * ImportedOsobniUdaje. Each merge skips source values that are missing, so existing data survives
 * a partial update. The snapshots can be set as objects or passed as JSON strings through the
 * ...Str accessors, which use the shared JSONUtils mapper and log errors instead of throwing.
 * zrusVyhledavani clears a pending search request together with the data that was searched by.
 */
package cz.zcu.stag.dao.iszr;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.util.text.JSONUtils;

import java.util.Date;

/**
 * Holder for 'osoba' data and the metadata of its registration workflow.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class IszrRegistrOsobItem {

    /**
     * Shared by every instance and used only for the error reports of the JSON string accessors
     * below.
     */
    private static final Logger logger = Logger.getLogger(IszrRegistrOsobItem.class);
    /**
     * Read once when the class loads, so a later change of the log level does not show in this
     * flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * This is a primitive, so an item that was never given an identifier reports 0 rather than
     * null, and neither merge method copies it.
     */
    private long iszrIdno;
    private String aifo;
    private Long aifoStatIdno;
    private String bsi;
    private String jmeno;
    private String prijmeni;
    private String rodneCislo;
    private Date datumNarozeni;
    private Long obcanstviStatIdno;
    private String datovaSchranka;
    private Long narozeniStatIdno;
    private String mistoNarozeni;
    private String pohlavi;
    private String rodnePrijmeni;
    private String rodinnyStav;
    private Long admiIdnoBydl;
    private Long admiIdnoPrby;

    /**
     * These are three separate snapshots, one per source. rewriteAllFromRegistrItem copies them
     * from another item, and loadAllFromOsobniUdaje never sets them, so they are never derived
     * from the plain personal fields.
     */
    private ImportedOsobniUdaje ztotozneniNia;
    private ImportedOsobniUdaje ztotozneniBankId;
    private ImportedOsobniUdaje ztotozneniIszr;

    /**
     * Stored exactly as given; apart from its accessors and toString, nothing here reads or
     * updates it.
     */
    private Date iszrPosledniVyhledani;
    private String iszrPosledniStatus;

    /**
     * Neither merge method copies these workflow dates, so merging identity data never moves an
     * item through its workflow. Apart from its setter, only zrusVyhledavani changes vyhledat.
     */
    private Date vyhledat;
    private Date zaregistrovano;
    private Date odregistrovat;
    private Date notifikovano;
    /* kdy byla osoba přidána mezi položky */
    private Date dateOfInsert;
    private Date ztotozneno;
    private Date datumUmrti;
    private Date casZaslaniNotifikaceUmrti;

    /**
     * Defaults to 0, and neither merge method touches it.
     */
    private int vazbaNaStudenta;

    /**
     * Přiřadí pole z jiného objektu, hodnoty které jsou null nebo empty ignoruje
     * (a opouští odpovídající pole původního objektu)
     */
    public void rewriteAllFromRegistrItem(final IszrRegistrOsobItem src) {
        // Each field is copied only when the source holds a value: a string must not be reported
        // empty by HelperFunctions.isEmpty, and any other type must be non-null. For example, a
        // source with jmeno set and prijmeni empty replaces jmeno here and keeps this item's
        // prijmeni. src must not be null, because its getters are called without a check.
        // iszrIdno, the last search status and date, the workflow dates, dateOfInsert and
        // vazbaNaStudenta are not copied.
        if(!HelperFunctions.isEmpty(src.getAifo()))             setAifo(src.getAifo());
        if(src.getAifoStatIdno() != null)                       setAifoStatIdno(src.getAifoStatIdno());
        if(!HelperFunctions.isEmpty(src.getRodneCislo()))       setRodneCislo(src.getRodneCislo());
        if(!HelperFunctions.isEmpty(src.getBsi()))              setBsi(src.getBsi());
        if(!HelperFunctions.isEmpty(src.getJmeno()))            setJmeno(src.getJmeno());
        if(!HelperFunctions.isEmpty(src.getPrijmeni()))         setPrijmeni(src.getPrijmeni());
        if(!HelperFunctions.isEmpty(src.getRodnePrijmeni()))    setRodnePrijmeni(src.getRodnePrijmeni());
        if(src.getNarozeniStatIdno() != null)                   setNarozeniStatIdno(src.getNarozeniStatIdno());
        if(!HelperFunctions.isEmpty(src.getMistoNarozeni()))    setMistoNarozeni(src.getMistoNarozeni());
        if(!HelperFunctions.isEmpty(src.getPohlavi()))          setPohlavi(src.getPohlavi());
        if(!HelperFunctions.isEmpty(src.getRodinnyStav()))      setRodinnyStav(src.getRodinnyStav());
        if(src.getDatumNarozeni() != null)                      setDatumNarozeni(src.getDatumNarozeni());
        if(src.getObcanstviStatIdno() != null)                  setObcanstviStatIdno(src.getObcanstviStatIdno());
        if(!HelperFunctions.isEmpty(src.getDatovaSchranka()))   setDatovaSchranka(src.getDatovaSchranka());
        if(src.getAdmiIdnoBydl() != null)                       setAdmiIdnoBydl(src.getAdmiIdnoBydl());
        if(src.getAdmiIdnoPrby() != null)                       setAdmiIdnoPrby(src.getAdmiIdnoPrby());
        // After this the snapshot objects are shared by reference with src rather than copied, so
        // a later change to one of them shows in both items.
        if(src.getZtotozneniNia() != null)                      setZtotozneniNia(src.getZtotozneniNia());
        if(src.getZtotozneniBankId() != null)                   setZtotozneniBankId(src.getZtotozneniBankId());
        if(src.getZtotozneniIszr() != null)                     setZtotozneniIszr(src.getZtotozneniIszr());
        if(src.getZtotozneno() != null)                         setZtotozneno(src.getZtotozneno());
        if(src.getDatumUmrti() != null)                         setDatumUmrti(src.getDatumUmrti());
        if(src.getCasZaslaniNotifikaceUmrti() != null)          setCasZaslaniNotifikaceUmrti(src.getCasZaslaniNotifikaceUmrti());
    }

    /**
     * Uses the same skip rule as rewriteAllFromRegistrItem, but a null record does nothing, and
     * several source getters feed fields with different names. The snapshots, ztotozneno,
     * casZaslaniNotifikaceUmrti and all workflow dates are left as they are.
     */
    public void loadAllFromOsobniUdaje(final ImportedOsobniUdaje osobniUdaje) {
        if(osobniUdaje == null)
            return;

        if(!HelperFunctions.isEmpty(osobniUdaje.getAifo()))                 setAifo(osobniUdaje.getAifo());
        if(osobniUdaje.getAifoStatIdno() != null)                           setAifoStatIdno(osobniUdaje.getAifoStatIdno());
        if(!HelperFunctions.isEmpty(osobniUdaje.getRodneCislo()))           setRodneCislo(osobniUdaje.getRodneCislo());
        if(!HelperFunctions.isEmpty(osobniUdaje.getBsi()))                  setBsi(osobniUdaje.getBsi());
        if(!HelperFunctions.isEmpty(osobniUdaje.getJmeno()))                setJmeno(osobniUdaje.getJmeno());
        if(!HelperFunctions.isEmpty(osobniUdaje.getPrijmeni()))             setPrijmeni(osobniUdaje.getPrijmeni());
        if(osobniUdaje.getDatumNarozeniDate() != null)                      setDatumNarozeni(osobniUdaje.getDatumNarozeniDate());
        // The value is narrowed with intValue and then widened to long to fit the Long field; for
        // example, a source value of 42 is stored as 42L.
        if(osobniUdaje.getObcanstvi() != null)                              setObcanstviStatIdno((long) osobniUdaje.getObcanstvi().intValue());
        if(!HelperFunctions.isEmpty(osobniUdaje.getDatovaSchranka()))       setDatovaSchranka(osobniUdaje.getDatovaSchranka());
        // The names differ between the two types: getAdmiIdnoTrvala feeds admiIdnoBydl, and
        // getAdmiIdnoDorucovaci feeds admiIdnoPrby.
        if(osobniUdaje.getAdmiIdnoTrvala() != null)                         setAdmiIdnoBydl(osobniUdaje.getAdmiIdnoTrvala());
        if(osobniUdaje.getAdmiIdnoDorucovaci() != null)                     setAdmiIdnoPrby(osobniUdaje.getAdmiIdnoDorucovaci());
        if(!HelperFunctions.isEmpty(osobniUdaje.getRodinnyStav()))          setRodinnyStav(osobniUdaje.getRodinnyStav());
        // From here on, strings are checked only for null. An empty rodnePrijmeni, mistoNarozeni
        // or pohlavi therefore overwrites an existing value, unlike the isEmpty-checked strings
        // above.
        if(osobniUdaje.getRodnePrijmeni() != null)                          setRodnePrijmeni(osobniUdaje.getRodnePrijmeni());
        if(osobniUdaje.getMistoNarozeni() != null)                          setMistoNarozeni(osobniUdaje.getMistoNarozeni());
        if(osobniUdaje.getStatIdnoNarozeni() != null)                       setNarozeniStatIdno(osobniUdaje.getStatIdnoNarozeni());
        if(osobniUdaje.getPohlavi() != null)                                setPohlavi(osobniUdaje.getPohlavi());
        if(osobniUdaje.getDatumUmrtiDate() != null)                         setDatumUmrti(osobniUdaje.getDatumUmrtiDate());
    }

    /**
     * Reset všech hodnot vztahující se k hledání osoby,
     * (vyhledat, jmeno, prijmeni, datumNarozeni, obcanstviStatIdno)
     */
    public void zrusVyhledavani() {
        // Acts only while vyhledat is set. If it is already null, the call leaves jmeno, prijmeni,
        // datumNarozeni and obcanstviStatIdno in place even when they hold values.
        if(vyhledat != null) {
            vyhledat = null;
            // The identifiers aifo, bsi and rodneCislo are kept; only the four fields named in the
            // method comment are cleared.
            jmeno = null; prijmeni = null; datumNarozeni = null; obcanstviStatIdno = null;
        }
    }

    /**
     * Returns null both when there is no snapshot and when Jackson fails to write it, so the two
     * cases give the same result. A failure is only logged.
     */
    public String getZtotozneniNiaStr() {
        try {
            return ztotozneniNia == null ? null : JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsString(ztotozneniNia);
        }
        catch(JsonProcessingException e) {
            logger.error("Chyba pri serializaci polozky ztotozneniNia: " + ztotozneniNia, e);
        }
        return null;
    }

    public void setZtotozneniNiaStr(final String ztotozneniNia) {

        try {
            // A null string clears the snapshot. If parsing fails, the exception is thrown before
            // the assignment runs, so the previous snapshot stays in place and an error is logged.
            this.ztotozneniNia = ztotozneniNia == null ? null :
                    JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(ztotozneniNia, ImportedOsobniUdaje.class);
        }
        catch(JsonProcessingException e) {

            // The parameter shadows the field, so the log shows the raw input string that failed
            // to parse, not the stored snapshot.
            logger.error("Chyba pri deserializaci polozky ztotozneniNia: " + ztotozneniNia, e);
        }
    }

    /**
     * Same contract as getZtotozneniNiaStr, applied to the BankId snapshot.
     */
    public String getZtotozneniBankIdStr() {
        try {
            return ztotozneniBankId == null ? null : JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsString(ztotozneniBankId);
        }
        catch(JsonProcessingException e) {
            logger.error("Chyba pri serializaci polozky ztotozneniBankId: " + ztotozneniBankId, e);
        }
        return null;
    }

    /**
     * Same as setZtotozneniNiaStr: null clears the snapshot, and a parse error keeps the old value
     * and is logged with the input string.
     */
    public void setZtotozneniBankIdStr(final String ztotozneniBankId) {

        try {
            this.ztotozneniBankId = ztotozneniBankId == null ? null :
                    JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(ztotozneniBankId, ImportedOsobniUdaje.class);
        }
        catch(JsonProcessingException e) {

            logger.error("Chyba pri deserializaci polozky ztotozneniBankId: " + ztotozneniBankId, e);
        }
    }

    /**
     * Same contract as getZtotozneniNiaStr, applied to the ISZR snapshot.
     */
    public String getZtotozneniIszrStr() {
        try {
            return ztotozneniIszr == null ? null : JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.writeValueAsString(ztotozneniIszr);
        }
        catch(JsonProcessingException e) {
            logger.error("Chyba pri serializaci polozky ztotozneniIszr: " + ztotozneniIszr, e);
        }
        return null;
    }

    /**
     * Same as setZtotozneniNiaStr: null clears the snapshot, and a parse error keeps the old
     * value.
     */
    public void setZtotozneniIszrStr(final String ztotozneniIszr) {
        try {
            this.ztotozneniIszr = ztotozneniIszr == null ? null :
                    JSONUtils.JSON_OBJECT_MAPPER_NOT_FAIL_AT_UNKNOWN_PROPERTIES.readValue(ztotozneniIszr, ImportedOsobniUdaje.class);
        }
        catch(JsonProcessingException e) {
            logger.error("Chyba pri deserializaci polozky ztotozneniIszr: " + ztotozneniIszr, e);
        }
    }

    /**
     * The accessor pairs below store and return values as given, with no validation, and Date
     * objects are passed by reference, not copied.
     */
    public long getIszrIdno() {
        return iszrIdno;
    }

    public void setIszrIdno(final long iszrIdno) {
        this.iszrIdno = iszrIdno;
    }

    public String getBsi() {
        return bsi;
    }

    public void setBsi(final String bsi) {
        this.bsi = bsi;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(final String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(final String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getRodneCislo() {
        return rodneCislo;
    }

    public void setRodneCislo(final String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public Date getDatumNarozeni() {
        return datumNarozeni;
    }

    public void setDatumNarozeni(final Date datumNarozeni) {
        this.datumNarozeni = datumNarozeni;
    }

    public String getAifo() {
        return aifo;
    }

    public void setAifo(final String aifo) {
        this.aifo = aifo;
    }

    public Date getIszrPosledniVyhledani() {
        return iszrPosledniVyhledani;
    }

    public void setIszrPosledniVyhledani(final Date iszrPosledniVyhledani) {
        this.iszrPosledniVyhledani = iszrPosledniVyhledani;
    }

    public String getIszrPosledniStatus() {
        return iszrPosledniStatus;
    }

    public void setIszrPosledniStatus(final String iszrPosledniStatus) {
        this.iszrPosledniStatus = iszrPosledniStatus;
    }

    public Date getVyhledat() {
        return vyhledat;
    }

    public void setVyhledat(final Date vyhledat) {
        this.vyhledat = vyhledat;
    }

    public Date getZaregistrovano() {
        return zaregistrovano;
    }

    public void setZaregistrovano(final Date zaregistrovano) {
        this.zaregistrovano = zaregistrovano;
    }

    public Date getOdregistrovat() {
        return odregistrovat;
    }

    public void setOdregistrovat(final Date odregistrovat) {
        this.odregistrovat = odregistrovat;
    }

    public Date getNotifikovano() {
        return notifikovano;
    }

    public void setNotifikovano(final Date notifikovano) {
        this.notifikovano = notifikovano;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(final Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public Long getAifoStatIdno() {
        return aifoStatIdno;
    }

    public void setAifoStatIdno(final Long aifoStatIdno) {
        this.aifoStatIdno = aifoStatIdno;
    }

    public Long getObcanstviStatIdno() {
        return obcanstviStatIdno;
    }

    public void setObcanstviStatIdno(final Long obcanstviStatIdno) {
        this.obcanstviStatIdno = obcanstviStatIdno;
    }

    public String getDatovaSchranka() {
        return datovaSchranka;
    }

    public void setDatovaSchranka(final String datovaSchranka) {
        this.datovaSchranka = datovaSchranka;
    }

    public Long getAdmiIdnoBydl() {
        return admiIdnoBydl;
    }

    public void setAdmiIdnoBydl(final Long admiIdnoBydl) {
        this.admiIdnoBydl = admiIdnoBydl;
    }

    public Long getAdmiIdnoPrby() {
        return admiIdnoPrby;
    }

    public void setAdmiIdnoPrby(final Long admiIdnoPrby) {
        this.admiIdnoPrby = admiIdnoPrby;
    }

    public ImportedOsobniUdaje getZtotozneniNia() {
        return ztotozneniNia;
    }

    public void setZtotozneniNia(final ImportedOsobniUdaje ztotozneniNia) {
        this.ztotozneniNia = ztotozneniNia;
    }

    public ImportedOsobniUdaje getZtotozneniBankId() {
        return ztotozneniBankId;
    }

    public void setZtotozneniBankId(final ImportedOsobniUdaje ztotozneniBankId) {
        this.ztotozneniBankId = ztotozneniBankId;
    }

    public ImportedOsobniUdaje getZtotozneniIszr() {
        return ztotozneniIszr;
    }

    public void setZtotozneniIszr(final ImportedOsobniUdaje ztotozneniIszr) {
        this.ztotozneniIszr = ztotozneniIszr;
    }

    public Date getZtotozneno() {
        return ztotozneno;
    }

    public void setZtotozneno(final Date ztotozneno) {
        this.ztotozneno = ztotozneno;
    }

    public Date getDatumUmrti() {
        return datumUmrti;
    }

    public void setDatumUmrti(final Date datumUmrti) {
        this.datumUmrti = datumUmrti;
    }

    public Date getCasZaslaniNotifikaceUmrti() {
        return casZaslaniNotifikaceUmrti;
    }

    public void setCasZaslaniNotifikaceUmrti(final Date casZaslaniNotifikaceUmrti) {
        this.casZaslaniNotifikaceUmrti = casZaslaniNotifikaceUmrti;
    }

    public int getVazbaNaStudenta() {
        return vazbaNaStudenta;
    }

    public void setVazbaNaStudenta(final int vazbaNaStudenta) {
        this.vazbaNaStudenta = vazbaNaStudenta;
    }

    public Long getNarozeniStatIdno() {
        return narozeniStatIdno;
    }

    public String getMistoNarozeni() {
        return mistoNarozeni;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public String getRodinnyStav() {
        return rodinnyStav;
    }

    // SET

    public void setNarozeniStatIdno(final Long narozeniStatIdno) {
        this.narozeniStatIdno = narozeniStatIdno;
    }

    public void setMistoNarozeni(final String mistoNarozeni) {
        this.mistoNarozeni = mistoNarozeni;
    }

    public void setPohlavi(final String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public void setRodnePrijmeni(final String rodnePrijmeni) {
        this.rodnePrijmeni = rodnePrijmeni;
    }

    public void setRodinnyStav(final String rodinnyStav) {
        this.rodinnyStav = rodinnyStav;
    }

    @Override
    public String toString() {
        // Prints every data field except the two static constants, and shows the three snapshots
        // through their own toString. Dates appear in Date's default text form.
        return "IszrRegistrOsobItem{" +
                "iszrIdno=" + iszrIdno +
                ", aifo='" + aifo + '\'' +
                ", aifoStatIdno=" + aifoStatIdno +
                ", bsi='" + bsi + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", rodneCislo='" + rodneCislo + '\'' +
                ", datumNarozeni=" + datumNarozeni +
                ", obcanstviStatIdno=" + obcanstviStatIdno +
                ", datovaSchranka='" + datovaSchranka + '\'' +
                ", narozeniStatIdno=" + narozeniStatIdno +
                ", mistoNarozeni='" + mistoNarozeni + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", rodnePrijmeni='" + rodnePrijmeni + '\'' +
                ", rodinnyStav='" + rodinnyStav + '\'' +
                ", admiIdnoBydl=" + admiIdnoBydl +
                ", admiIdnoPrby=" + admiIdnoPrby +
                ", ztotozneniNia=" + ztotozneniNia +
                ", ztotozneniBankId=" + ztotozneniBankId +
                ", ztotozneniIszr=" + ztotozneniIszr +
                ", iszrPosledniVyhledani=" + iszrPosledniVyhledani +
                ", iszrPosledniStatus='" + iszrPosledniStatus + '\'' +
                ", vyhledat=" + vyhledat +
                ", zaregistrovano=" + zaregistrovano +
                ", odregistrovat=" + odregistrovat +
                ", notifikovano=" + notifikovano +
                ", dateOfInsert=" + dateOfInsert +
                ", ztotozneno=" + ztotozneno +
                ", datumUmrti=" + datumUmrti +
                ", casZaslaniNotifikaceUmrti=" + casZaslaniNotifikaceUmrti +
                ", vazbaNaStudenta=" + vazbaNaStudenta +
                '}';
    }
}
