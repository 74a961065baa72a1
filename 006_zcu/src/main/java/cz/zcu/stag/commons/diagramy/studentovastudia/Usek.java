/*
 * Models one segment of a student's study timeline, built from a single row map whose keys the
 * constructor reads. The constructor classifies the row into one of the USEK_* type codes and
 * copies dates, day offsets, program identity, successor-study identity and reason strings into
 * fields. It stamps its own id and type onto every CastUseku in the supplied list. The remaining
 * methods are accessors plus ceiling-division variants that scale the day counts by a coefficient.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Holds one segment's data. typUseku drives how the segment is treated, and the day offsets place
 * it relative to the start of the first study.
 */
public class Usek{

    //////////////////////////
    // KONSTANTY /////////////
    //////////////////////////

    public static final byte USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE = 1;
    /**
     * Type codes are not numbered in timeline order. The constructor never produces USEK_NEZNAMY
     * (0), because every branch of its classification assigns a non-zero code. The value 0 can
     * only come from setTypUseku.
     */
    public static final byte USEK_PREDCHOZI_STUDIUM_NEUSPESNE_ZAPOCTENE = 2;
    public static final byte USEK_PREDCHOZI_STUDIUM_NEUSPESNE_NEZAPOCTENE = 8;
    public static final byte USEK_PRERUSENI = 4;
    public static final byte USEK_RODICOVSTVI = 9;
    public static final byte USEK_ZKOUMANE_STUDIUM_ABSOLVOVANE = 5;
    public static final byte USEK_ZKOUMANE_STUDIUM_NEUSPESNE = 6;
    public static final byte USEK_ZKOUMANE_STUDIUM_PROBIHAJICI = 7;
    public static final byte USEK_NEZNAMY = 0;

    //duvody pro delsi studium
    public static final String DUVOD_DELSI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    /**
     * These reason codes are not read by this class. It only stores whatever DUVOD_DELSI string
     * the row map carries and returns it unchanged.
     */
    public static final String DUVOD_DELSI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_NA_ZACATKU_SD_PLUS_1 = "NA_ZACATKU_SD_PLUS_1";
    public static final String DUVOD_DELSI_NA_ZACATKU_SD_PLUS_0 = "NA_ZACATKU_SD_PLUS_0";
    public static final String DUVOD_DELSI_PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_U_ZKOUMANEHO_DOSAZENO_SD_PLUS_0 = "U_ZKOUMANEHO_DOSAZENO_SD_PLUS_0";
    public static final String DUVOD_DELSI_U_ZKOUMANEHO_DOSAZENO_SD_PLUS_1 = "U_ZKOUMANEHO_DOSAZENO_SD_PLUS_1";
    public static final String DUVOD_DELSI_ZAPOCTENIM_USPESNEHO_MEZI_SD_PLUS_0_A_SD_PLUS_1 = "ZAPOCTENIM_USPESNEHO_MEZI_SD_PLUS_0_A_SD_PLUS_1";
    public static final String DUVOD_DELSI_ZAPOCTENIM_USPESNEHO_SD_PLUS_0 = "ZAPOCTENIM_USPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_ZAPOCTENIM_USPESNEHO_SD_PLUS_1 = "ZAPOCTENIM_USPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_OZNACENO_NEZAPOCITAVAT_JAKO_PREDCHOZI_NEUSPESNE = "OZNACENO_NEZAPOCITAVAT_JAKO_PREDCHOZI_NEUSPESNE";
    public static final String DUVOD_DELSI_JE_ODMAZANO_NASLEDUJICIM_USPESNYM = "JE_ODMAZANO_NASLEDUJICIM_USPESNYM";
    public static final String DUVOD_DELSI_ABSOLVOVANE_STUDIUM = "ABSOLVOVANE_STUDIUM";
    public static final String DUVOD_DELSI_DOKTORSKE_STUDIUM = "DOKTORSKE_STUDIUM";
    public static final String DUVOD_DELSI_NAKONEC_USPESNE_PO_PRESTUPU = "NAKONEC_USPESNE_PO_PRESTUPU";
    public static final String DUVOD_DELSI_NAKONEC_USPESNE_PO_PRESTUPU_PRES_KOD_10 = "NAKONEC_USPESNE_PO_PRESTUPU_PRES_KOD_10";
    public static final String DUVOD_DELSI_NEHRAZENO_MSMT = "NEHRAZENO_MSMT";
    public static final String DUVOD_DELSI_NENI_FINANCOVANO_MSMT = "NENI_FINANCOVANO_MSMT";
    public static final String DUVOD_DELSI_NEZAPOCITAVAT_DOBU_PRED_01_07_2001 = "NEZAPOCITAVAT_DOBU_PRED_01_07_2001";
    public static final String DUVOD_DELSI_PRESTUP_NA_STALE_PROBIHAJICI_STUDIUM = "PRESTUP_NA_STALE_PROBIHAJICI_STUDIUM";
    public static final String DUVOD_DELSI_RIGOROZNI_STUDIUM = "RIGOROZNI_STUDIUM";
    public static final String DUVOD_DELSI_RUCNE_STANOVENE_DATUM_58_3 = "RUCNE_STANOVENE_DATUM_58_3";
    public static final String DUVOD_DELSI_SOUBEH_SE_ZKOUMANYM = "SOUBEH_SE_ZKOUMANYM";
    public static final String DUVOD_DELSI_SOUBEH_SE_ZKOUMANYM_I_JINYM_NEUSPESNYM = "SOUBEH_SE_ZKOUMANYM_I_JINYM_NEUSPESNYM";
    public static final String DUVOD_DELSI_SOUBEH_S_JINYM_NEUSPESNYM = "SOUBEH_S_JINYM_NEUSPESNYM";
    public static final String DUVOD_DELSI_STUDIUM_UKONCENO_PO_NALEZENI_DATUMU_58_3 = "STUDIUM_UKONCENO_PO_NALEZENI_DATUMU_58_3";
    public static final String DUVOD_DELSI_UKONCENE_PRED_ZMENOU_ZAKONA_07_2001 = "UKONCENE_PRED_ZMENOU_ZAKONA_07_2001";
    public static final String DUVOD_DELSI_ZAPOCATE_PRED_ZMENOU_ZAKONA_07_2001 = "ZAPOCATE_PRED_ZMENOU_ZAKONA_07_2001";
    public static final String DUVOD_DELSI_STUDOVANE_PRI_ZMENE_ZAKONA_07_2001 = "STUDOVANE_PRI_ZMENE_ZAKONA_07_2001";
    public static final String DUVOD_DELSI_UKONCENO_PRED_PLATNOSTI_ZAKONA = "UKONCENO_PRED_PLATNOSTI_ZAKONA";
    public static final String DUVOD_DELSI_ZAPOCALO_A_SKONCILO_V_PRUBEHU_ZKOUMANEHO = "ZAPOCALO_A_SKONCILO_V_PRUBEHU_ZKOUMANEHO";
    public static final String DUVOD_DELSI_RODICOVSTVI = "RODICOVSTVI";
    /**
     * Joins two other reason codes with '#' into one value, so a stored duvodDelsi can carry more
     * than one reason code.
     */
    public static final String DUVOD_DELSI_SOUBEH_SE_ZKOUMANYM_NEZAPOCITAVAT_DOBU_PRED_01_07_2001 = "SOUBEH_SE_ZKOUMANYM#NEZAPOCITAVAT_DOBU_PRED_01_07_2001";
    public static final String DUVOD_DELSI_PRECHOZI_NEUSPESNE_U_DALSIHO_STUDIA_SE_NEZAPOCITAVA = "PRECHOZI_NEUSPESNE_U_DALSIHO_STUDIA_SE_NEZAPOCITAVA";

    //duvody pro dalsi studium
    public static final String DUVOD_DALSI_NAVAZ_NA_ZACATKU_VICE_BC = "NAVAZ_NA_ZACATKU_VICE_BC";
    /**
     * Reason codes for duvodDalsi. Like the longer-study reasons, they are stored and returned
     * here but never compared.
     */
    public static final String DUVOD_DALSI_NAVAZ_V_PRUBEHU_VICE_BC = "NAVAZ_V_PRUBEHU_VICE_BC";
    public static final String DUVOD_DALSI_NA_ZACATKU = "NA_ZACATKU";
    public static final String DUVOD_DALSI_V_PRUBEHU = "V_PRUBEHU";
    public static final String DUVOD_DALSI_PRI_PRERUSENI = "PRI_PRERUSENI";
    public static final String DUVOD_DALSI_NAVAZ_PRI_PRERUSENI_VICE_BC = "NAVAZ_PRI_PRERUSENI_VICE_BC";
    public static final String DUVOD_DALSI_PRED_USPES_SOUBEH_OBE_MENE_SD = "PRED_USPES_SOUBEH_OBE_MENE_SD";
    public static final String DUVOD_DALSI_PRI_RODICOVSTVI = "PRI_RODICOVSTVI";

    //////////////////////////
    // ATRIBUTY //////////////
    //////////////////////////

    private int id;
    private byte typUseku;
    private String text;
    /**
     * A raw list whose elements are cast to CastUseku on access. It may be null, and every
     * accessor below treats null like an empty list.
     */
    private List castiUseku; //polozky typu CastUseku, viz getCastUseku(int index)
    private int delkaUseku; //pocet dni od zacatku ke konci useku
    private int zacatekOdPrvnihoStudia; //pocet dni od zacatku prvniho studia k zacatku useku
    private int konecOdPrvnihoStudia; //pocet dni od zacatku prvniho studia ke konci useku
    private String naNaslednouFakultuCislo;
    private String naNaslednyProgramKod;
    private Date naNaslednyDatumZapisu; //data o nasledujicim studiu
    private String fakultaCislo;
    private String programKod;
    private Date datumZapisu; //data o tomto studiu
    private String duvodDelsi;
    private String duvodDalsi;
    /**
     * Besides being stored, the same map value decides in the constructor whether an unsuccessful
     * previous study gets the ZAPOCTENE or NEZAPOCTENE type.
     */
    private String zapocitavaSeDoDelsi; //A a C - zapocitava se, jinak ne
    private Date datumZacatku; //datum vzniku useku
    private Date datumKonce; //datum ukonceni useku
    private Date datumKonceStudia; //datum ukonceni studia, k nemuz usek patri
    private String programTyp;
    private String financovani;
    /**
     * True only when BYLO_NAKONEC_USPESNE is exactly "A". Null or any other value gives false.
     */
    private boolean byloNakonecUspesne; //true=studium vyplyvajici z useku bylo nakonec uspesne abs.
    private String jeToDalsiStudium;
    private Date datumDalsiStudium;
    /**
     * Set only when JE_TO_ZKOUMANE_STUDIUM is exactly "A". Classification sends only "N" to the
     * previous-study branch, so a null flag is typed with an examined-study code yet leaves this
     * false.
     */
    private boolean zkoumaneStudium;
    private int pocetDniPred58_3;
    private int pocetDniPo58_3;

    //////////////////////////
    // KONSTRUKTORY //////////
    //////////////////////////

    public Usek(Map pomUsek, int id, List castiUseku) {

        // The id is stored first because the loop further down copies it into every part of the
        // segment.
        this.id = id;

        byte typUseku = 0;

        // Branch order is precedence. An interruption (stav "P") or parenthood (stav "R") wins
        // over every study-outcome rule, even for the examined study.
        if ("P".equals(pomUsek.get("stav"))) typUseku = USEK_PRERUSENI;
        else if ("R".equals(pomUsek.get("stav"))) typUseku = USEK_RODICOVSTVI;
        else if ("N".equals(pomUsek.get("JE_TO_ZKOUMANE_STUDIUM"))) {
            // Previous study: first the transfer-respecting success pair, then TYP_UKONCENI "1",
            // then the counted flag. For example, PLATBY "N", TYP_UKONCENI "3" and ZAPOCITAVA "C"
            // give type 2. The same row with ZAPOCITAVA null gives type 8.
            if ("A".equals(pomUsek.get("PLATBY_RESPEKTOVAT_PRESTUPY"))
                    && "A".equals(pomUsek.get("BYLO_NAKONEC_USPESNE"))) {
                typUseku = USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE;
            } else if ("1".equals(pomUsek.get("TYP_UKONCENI"))) typUseku = USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE;
            else if ("A".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI")) || "C".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI")))
                typUseku = USEK_PREDCHOZI_STUDIUM_NEUSPESNE_ZAPOCTENE;
            else
                typUseku = USEK_PREDCHOZI_STUDIUM_NEUSPESNE_NEZAPOCTENE;
        } else if (pomUsek.get("TYP_UKONCENI") == null) typUseku = USEK_ZKOUMANE_STUDIUM_PROBIHAJICI;
        else if ("1".equals(pomUsek.get("TYP_UKONCENI"))) {
            // Examined study: a null TYP_UKONCENI already gave PROBIHAJICI above. "1" gives
            // ABSOLVOVANE, and any other non-null value falls to NEUSPESNE in the final branch.
            typUseku = USEK_ZKOUMANE_STUDIUM_ABSOLVOVANE;
        } else if (!"1".equals(pomUsek.get("TYP_UKONCENI"))) typUseku = USEK_ZKOUMANE_STUDIUM_NEUSPESNE;

        this.zkoumaneStudium = "A".equals(pomUsek.get("JE_TO_ZKOUMANE_STUDIUM"));

        // The three day-count keys must be present and hold BigDecimal. A missing key throws
        // NullPointerException, another type throws ClassCastException, and intValue drops any
        // fraction.
        this.delkaUseku = ((BigDecimal) pomUsek.get("DELKA_VETY_VE_DNECH")).intValue();
        this.typUseku = typUseku;
        this.zacatekOdPrvnihoStudia = ((BigDecimal) pomUsek.get("START_OD_PRVNIHO_STUDIA")).intValue();
        this.konecOdPrvnihoStudia = ((BigDecimal) pomUsek.get("KONEC_OD_PRVNIHO_STUDIA")).intValue();
        this.naNaslednouFakultuCislo = (String) pomUsek.get("NA_NASLEDNOU_FAKULTU_CISLO");
        this.naNaslednyProgramKod = (String) pomUsek.get("NA_NASLEDNY_PROGRAM_KOD");
        this.naNaslednyDatumZapisu = (Date) pomUsek.get("NA_NASLEDNY_DATUM_ZAPISU");
        this.fakultaCislo = (String) pomUsek.get("FAKULTA_CISLO");
        this.programKod = (String) pomUsek.get("PROGRAM_KOD");
        this.datumZapisu = (Date) pomUsek.get("DATUM_ZAPISU");
        this.duvodDelsi = (String) pomUsek.get("DUVOD_DELSI");
        this.duvodDalsi = (String) pomUsek.get("DUVOD_DALSI");
        this.zapocitavaSeDoDelsi = (String) pomUsek.get("ZAPOCITAVA_SE_DO_DELSI");
        // The caller's list is kept, not copied. The loop below changes its elements, so the
        // caller sees those changes.
        this.castiUseku = castiUseku;
        // A null list is accepted and leaves the segment without parts.
        if (castiUseku != null) {
            // Each part gets the type as it is at construction time. A later setTypUseku does not
            // reach the parts.
            for (int i = 0; i < castiUseku.size(); i++) {
                ((CastUseku) castiUseku.get(i)).setTypUsekuRodice(typUseku);
                ((CastUseku) castiUseku.get(i)).setIdUseku(id);
            }
        }
        // Segment boundaries come from the row's own start and end. datumKonceStudia below is the
        // end of the whole study the segment belongs to.
        this.datumZacatku = (Date) pomUsek.get("DATUM_ZACATKU_VETY");
        this.datumKonce = (Date) pomUsek.get("DATUM_KONCE_VETY");
        this.datumKonceStudia = (Date) pomUsek.get("DATUM_UKONCENI");
        this.programTyp = (String) pomUsek.get("PROGRAM_TYP");
        this.financovani = (String) pomUsek.get("FINANCOVANI");
        // Read again here for the field. The constructor already used the same value only inside
        // the PLATBY_RESPEKTOVAT_PRESTUPY test.
        this.byloNakonecUspesne = "A".equals(pomUsek.get("BYLO_NAKONEC_USPESNE"));
        this.jeToDalsiStudium = (String) pomUsek.get("JE_TO_DALSI_STUDIUM");
        this.datumDalsiStudium = (Date) pomUsek.get("DATUM_DALSI_STUDIUM");
    }

    //////////////////////////
    // METODY ////////////////
    //////////////////////////

    public boolean isZkoumaneStudium() {
        // True only for rows flagged "A" as the examined study.
        return this.zkoumaneStudium;
    }

    public Date getDatumZacatku() {
        return datumZacatku;
    }

    public Date getDatumKonce() {
        return datumKonce;
    }

    /**
     * Returns null instead of throwing when the list is null or i is at or past the end. For
     * example, with 3 parts, i = 3 gives null.
     */
    public CastUseku getCastUseku(int i) {
        if (castiUseku == null || castiUseku.size() - 1 < i) return null;
        return (CastUseku) castiUseku.get(i);
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean maCastiUseku() {
        if (castiUseku == null || castiUseku.size() == 0) return false;
        else return true;
    }

    /**
     * Counts parts, with 0 for a null list, so callers can loop up to it with getCastUseku.
     */
    public int getPcetCastiUseku() {
        if (castiUseku == null) return 0;
        else return castiUseku.size();
    }

    public boolean maNasledneStudium() {
        // A successor study counts as known only when faculty, program and enrollment date are all
        // non-null.
        if (naNaslednouFakultuCislo == null || naNaslednyProgramKod == null || naNaslednyDatumZapisu == null) return false;
        return true;
    }

    /**
     * Checks whether this segment's own study has the given faculty, program and enrollment date.
     * The parameters line up with the naNasledny* getters, so a segment's successor fields can be
     * matched against another segment. Any null argument gives false.
     */
    public boolean jeNasledneStudium(String fakultaCislo, String programKod, Date datumZapisu) {
        if (fakultaCislo == null || programKod == null || datumZapisu == null) return false;
        return fakultaCislo.equals(this.fakultaCislo)
                && programKod.equals(this.programKod)
                && datumZapisu.equals(this.datumZapisu);
    }

    public byte getTypUseku() {
        return typUseku;
    }

    /**
     * Changes only this segment. CastUseku objects stamped by the constructor keep the old type.
     */
    public void setTypUseku(byte typUseku) {
        this.typUseku = typUseku;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getDelkaUseku() {
        return delkaUseku;
    }

    /**
     * Ceiling division of the day count. For example, 10 days with koeficient 7 leaves remainder
     * 3, so 10/7 = 1 plus 1 gives 2, while 14 days gives exactly 2. A koeficient of 0 throws
     * ArithmeticException.
     */
    public int getDelkaUseku(int koeficient) {

        if ((this.delkaUseku % koeficient) != 0) {
            return (this.delkaUseku / koeficient) + 1;
        }
        return this.delkaUseku / koeficient;

    }

    public void setDelkaUseku(int delkaUseku) {
        this.delkaUseku = delkaUseku;
    }

    public int getZacatekOdPrvnihoStudia() {
        return zacatekOdPrvnihoStudia;
    }

    /**
     * Same rounding-up rule as getDelkaUseku(int), applied to the start offset. For example, start
     * 15 with koeficient 7 gives 3.
     */
    public int getZacatekOdPrvnihoStudia(int koeficient) {
        if ((this.zacatekOdPrvnihoStudia % koeficient) != 0) {
            return (this.zacatekOdPrvnihoStudia / koeficient) + 1;
        }
        return this.zacatekOdPrvnihoStudia / koeficient;
    }

    public void setZacatekOdPrvnihoStudia(int zacatekOdPrvnihoStudia) {
        this.zacatekOdPrvnihoStudia = zacatekOdPrvnihoStudia;
    }

    public int getKonecOdPrvnihoStudia() {
        return konecOdPrvnihoStudia;
    }

    /**
     * Same rounding-up rule for the end offset. Start and end are rounded up separately, so their
     * difference can differ from the rounded-up length.
     */
    public int getKonecOdPrvnihoStudia(int koeficient) {
        if ((this.konecOdPrvnihoStudia % koeficient) != 0) {
            return (this.konecOdPrvnihoStudia / koeficient) + 1;
        }
        return this.konecOdPrvnihoStudia / koeficient;
    }

    public void setKonecOdPrvnihoStudia(int konecOdPrvnihoStudia) {
        this.konecOdPrvnihoStudia = konecOdPrvnihoStudia;
    }

    public String getNaNaslednouFakultuCislo() {
        return naNaslednouFakultuCislo;
    }

    /**
     * Clearing any one of the three successor fields makes maNasledneStudium return false.
     */
    public void setNaNaslednouFakultuCislo(String naNaslednouFakultuCislo) {
        this.naNaslednouFakultuCislo = naNaslednouFakultuCislo;
    }

    public String getNaNaslednyProgramKod() {
        return naNaslednyProgramKod;
    }

    public void setNaNaslednyProgramKod(String naNaslednyProgramKod) {
        this.naNaslednyProgramKod = naNaslednyProgramKod;
    }

    public Date getNaNaslednyDatumZapisu() {
        return naNaslednyDatumZapisu;
    }

    public void setNaNaslednyDatumZapisu(Date naNaslednyDatumZapisu) {
        this.naNaslednyDatumZapisu = naNaslednyDatumZapisu;
    }

    public String getFakultaCislo() {
        return fakultaCislo;
    }

    public void setFakultaCislo(String fakultaCislo) {
        this.fakultaCislo = fakultaCislo;
    }

    public String getProgramKod() {
        return programKod;
    }

    /**
     * Changing the program code changes what jeNasledneStudium matches against.
     */
    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public Date getDatumZapisu() {
        return datumZapisu;
    }

    public void setDatumZapisu(Date datumZapisu) {
        this.datumZapisu = datumZapisu;
    }

    /**
     * Returns the live list, not a copy, so changes made through it affect this segment.
     */
    public List getCastiUseku() {
        return castiUseku;
    }

    /**
     * Unlike the constructor, this does not stamp the parent type or id onto the new parts.
     */
    public void setCastiUseku(List castiUseku) {
        this.castiUseku = castiUseku;
    }

    public String getDuvodDelsi() {
        return duvodDelsi;
    }

    /**
     * Replaces the stored reason only. typUseku, already derived, is left unchanged.
     */
    public void setDuvodDelsi(String duvodDelsi) {
        this.duvodDelsi = duvodDelsi;
    }

    public String getZapocitavaSeDoDelsi() {
        return zapocitavaSeDoDelsi;
    }

    /**
     * Changing this after construction does not reclassify the segment. The type stays as the
     * constructor set it from the original value.
     */
    public void setZapocitavaSeDoDelsi(String zapocitavaSeDoDelsi) {
        this.zapocitavaSeDoDelsi = zapocitavaSeDoDelsi;
    }

    /**
     * Set once in the constructor and copied into each part at that time. There is no setter, so
     * it cannot drift from the parts.
     */
    public int getId() {
        return id;
    }

    /**
     * The end of the whole study, as opposed to getDatumKonce, which is the end of this segment
     * only.
     */
    public Date getDatumKonceStudia() {
        return datumKonceStudia;
    }

    public String getDuvodDalsi() {
        return duvodDalsi;
    }

    public String getProgramTyp() {
        return programTyp;
    }

    public String getFinancovani() {
        return financovani;
    }

    /**
     * Fixed at construction with no setter.
     */
    public boolean isByloNakonecUspesne() {
        return byloNakonecUspesne;
    }

    /**
     * Kept as the raw string from JE_TO_DALSI_STUDIUM, with no conversion to boolean.
     */
    public String getJeToDalsiStudium() {
        return jeToDalsiStudium;
    }

    public void setJeToDalsiStudium(String jeToDalsiStudium) {
        this.jeToDalsiStudium = jeToDalsiStudium;
    }

    public Date getDatumDalsiStudium() {
        return datumDalsiStudium;
    }

    /**
     * Stored independently of jeToDalsiStudium. Neither setter checks or updates the other.
     */
    public void setDatumDalsiStudium(Date datumDalsiStudium) {
        this.datumDalsiStudium = datumDalsiStudium;
    }
}
