/*
 * Turns one row map from a study-history query into a segment (Usek) measured in days from the
 * start of the first study. The constructor reads the row's state, examined-study flag, end type
 * and counting flag, and picks one of the byte type codes. It then copies the day counts, dates,
 * codes and reason strings, and stamps every child CastUseku with the chosen type and the segment
 * id. Callers read day values either raw or scaled by a coefficient, which rounds up.
 * maNasledneStudium and jeNasledneStudium link a segment to the study it continues into by faculty
 * number, program code and enrollment date.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Usek {

    /**
     * segment type codes; the constructor always picks one of the non-zero codes, so USEK_NEZNAMY
     * is only held if a caller sets it through setTypUseku.
     */
    public static final byte USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE = 1;
    public static final byte USEK_PREDCHOZI_STUDIUM_NEUSPESNE_ZAPOCTENE = 2;
    public static final byte USEK_PREDCHOZI_STUDIUM_NEUSPESNE_NEZAPOCTENE = 8;
    public static final byte USEK_PRERUSENI = 4;
    public static final byte USEK_RODICOVSTVI = 9;
    public static final byte USEK_DOBA_NARUSENEHO_STUDIA = 10;
    public static final byte USEK_ZKOUMANE_STUDIUM_ABSOLVOVANE = 5;
    public static final byte USEK_ZKOUMANE_STUDIUM_NEUSPESNE = 6;
    public static final byte USEK_ZKOUMANE_STUDIUM_PROBIHAJICI = 7;
    public static final byte USEK_NEZNAMY = 0;

    /**
     * reason codes expected in the row's DUVOD_DELSI column and kept as plain strings in
     * duvodDelsi; of these only DUVOD_DELSI_DOBA_NARUSENEHO_STUDIA changes how the constructor
     * classifies the segment.
     */
    public static final String DUVOD_DELSI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_NA_ZACATKU_SD_PLUS_1 = "NA_ZACATKU_SD_PLUS_1";
    public static final String DUVOD_DELSI_NA_ZACATKU_SD_PLUS_0 = "NA_ZACATKU_SD_PLUS_0";
    public static final String DUVOD_DELSI_PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "PRI_PRERUSENI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "PRI_RODICOVSTVI_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
    public static final String DUVOD_DELSI_PRI_DNS_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1 = "PRI_DNS_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_1";
    public static final String DUVOD_DELSI_PRI_DNS_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0 = "PRI_DNS_ZAPOCTENIM_NEUSPESNEHO_SD_PLUS_0";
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
    public static final String DUVOD_DELSI_DOBA_NARUSENEHO_STUDIA = "DOBA_NARUSENEHO_STUDIA";

    public static final String DUVOD_DELSI_PRECHOZI_NEUSPESNE_U_DALSIHO_STUDIA_SE_NEZAPOCITAVA = "PRECHOZI_NEUSPESNE_U_DALSIHO_STUDIA_SE_NEZAPOCITAVA";
    public static final String DUVOD_DELSI_U_DALSIHO_STUDIA_SE_NEZAP_NEUSPESNA_ZAPOCATA_PRED_1_9_2016 = "U_DALSIHO_STUDIA_SE_NEZAP_NEUSPESNA_ZAPOCATA_PRED_1_9_2016";
    public static final String DUVOD_DELSI_U_DALSIHO_STUDIA_SE_ZAP_JEN_NEUSPESNA_OD_1_9_2016 = "U_DALSIHO_STUDIA_SE_ZAP_JEN_NEUSPESNA_OD_1_9_2016";

    /**
     * codes expected in the row's DUVOD_DALSI column; they are stored in duvodDalsi as they come
     * and are not interpreted by this class.
     */
    public static final String DUVOD_DALSI_NAVAZ_NA_ZACATKU_VICE_BC = "NAVAZ_NA_ZACATKU_VICE_BC";
    public static final String DUVOD_DALSI_NAVAZ_V_PRUBEHU_VICE_BC = "NAVAZ_V_PRUBEHU_VICE_BC";
    public static final String DUVOD_DALSI_NA_ZACATKU = "NA_ZACATKU";
    public static final String DUVOD_DALSI_V_PRUBEHU = "V_PRUBEHU";
    public static final String DUVOD_DALSI_PRI_PRERUSENI = "PRI_PRERUSENI";
    public static final String DUVOD_DALSI_NAVAZ_PRI_PRERUSENI_VICE_BC = "NAVAZ_PRI_PRERUSENI_VICE_BC";
    public static final String DUVOD_DALSI_PRED_USPES_SOUBEH_OBE_MENE_SD = "PRED_USPES_SOUBEH_OBE_MENE_SD";
    public static final String DUVOD_DALSI_PRI_RODICOVSTVI = "PRI_RODICOVSTVI";
    public static final String DUVOD_DALSI_PRVNI_USPESNE_VICE_BC = "PRVNI_USPESNE_VICE_BC";

    /**
     * id given by the caller; the constructor also copies it into every part so a CastUseku can be
     * traced back to its segment.
     */
    private int id;
    private byte typUseku;
    private String text;
    /**
     * raw List whose elements the constructor casts to CastUseku, so any other element type makes
     * construction throw ClassCastException; null is allowed and treated like an empty list by the
     * helper methods.
     */
    private List castiUseku;
    /**
     * length of the segment in whole days, taken from DELKA_VETY_VE_DNECH.
     */
    private int delkaUseku;
    /**
     * start and end of the segment as day offsets from the start of the first study, from
     * START_OD_PRVNIHO_STUDIA and KONEC_OD_PRVNIHO_STUDIA.
     */
    private int zacatekOdPrvnihoStudia;
    private int konecOdPrvnihoStudia;
    /**
     * naNasledn* fields identify the study this segment continues into; maNasledneStudium needs
     * all three to be non-null.
     */
    private String naNaslednouFakultuCislo;
    private String naNaslednyProgramKod;
    private Date naNaslednyDatumZapisu;
    /**
     * identity of this segment's own study, the values jeNasledneStudium compares against.
     */
    private String fakultaCislo;
    private String programKod;
    private Date datumZapisu;
    private String duvodDelsi;
    private String duvodDalsi;
    /**
     * raw counting flag; for a non-examined study "A" or "C" yields
     * USEK_PREDCHOZI_STUDIUM_NEUSPESNE_ZAPOCTENE unless an earlier rule has already made it
     * absolved.
     */
    private String zapocitavaSeDoDelsi;
    private Date datumZacatku;
    private Date datumKonce;
    /**
     * end of the whole study (DATUM_UKONCENI), as opposed to datumKonce, which ends just this row
     * (DATUM_KONCE_VETY).
     */
    private Date datumKonceStudia;
    private String programTyp;
    private String financovani;
    private boolean byloNakonecUspesne;
    private String jeToDalsiStudium;
    private Date datumDalsiStudium;

    /**
     * true only for an exact "A", while the type logic treats only an exact "N" as a previous
     * study; a row whose flag is null therefore gets a ZKOUMANE type but still returns false here.
     */
    private boolean zkoumaneStudium;

    private int pocetDniPred58_3;
    private int pocetDniPo58_3;

    /**
     * the three numeric columns must hold non-null BigDecimal values, or the unboxing throws
     * NullPointerException or ClassCastException; string and date columns are cast directly and
     * may be null.
     */
    public Usek(Map pomUsek, int id, List castiUseku) {
        this.id = id;
        // typ useku podle stavu, zkoumaneho studia a zpusobu ukonceni
        byte typUseku = USEK_NEZNAMY;
        // checks run in a fixed priority, so a row with stav "P" and the DOBA_NARUSENEHO_STUDIA
        // reason is classified as an interruption, not as disturbed study.
        if ("P".equals(pomUsek.get("stav"))) {
            typUseku = USEK_PRERUSENI;
        } else if ("R".equals(pomUsek.get("stav"))) {
            typUseku = USEK_RODICOVSTVI;
        } else if ("O".equals(pomUsek.get("stav")) || DUVOD_DELSI_DOBA_NARUSENEHO_STUDIA.equals(pomUsek.get(
                "DUVOD_DELSI"))) {
            typUseku = USEK_DOBA_NARUSENEHO_STUDIA;
        } else {
            // only an exact "N" routes to the previous-study branch; every other value, null
            // included, falls through to the examined-study branch.
            if ("N".equals(pomUsek.get("JE_TO_ZKOUMANE_STUDIUM"))) {
                // a study that was eventually successful, under payments that respect transfers,
                // and is not counted is treated as absolved even without TYP_UKONCENI "1"; for
                // example flags A, A, N with TYP_UKONCENI "3" give type 1.
                if ("A".equals(pomUsek.get("PLATBY_RESPEKTOVAT_PRESTUPY"))
                        && "A".equals(pomUsek.get("BYLO_NAKONEC_USPESNE"))
                        && "N".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI"))) {
                    typUseku = USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE;
                } else if ("1".equals(pomUsek.get("TYP_UKONCENI"))) {
                    typUseku = USEK_PREDCHOZI_STUDIUM_ABSOLVOVANE;
                } else if ("A".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI"))
                        || "C".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI"))) {
                    typUseku = USEK_PREDCHOZI_STUDIUM_NEUSPESNE_ZAPOCTENE;
                } else if (!"A".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI"))
                        && !"C".equals(pomUsek.get("ZAPOCITAVA_SE_DO_DELSI"))) {
                    typUseku = USEK_PREDCHOZI_STUDIUM_NEUSPESNE_NEZAPOCTENE;
                }
            } else {
                // a missing end type means the study is still running (7), "1" means absolved (5),
                // and any other value means unsuccessful (6); the inner check always holds once
                // "1" has been excluded.
                if (pomUsek.get("TYP_UKONCENI") == null) {
                    typUseku = USEK_ZKOUMANE_STUDIUM_PROBIHAJICI;
                } else if ("1".equals(pomUsek.get("TYP_UKONCENI"))) {
                    typUseku = USEK_ZKOUMANE_STUDIUM_ABSOLVOVANE;
                } else {
                    if (!"1".equals(pomUsek.get("TYP_UKONCENI"))) {
                        typUseku = USEK_ZKOUMANE_STUDIUM_NEUSPESNE;
                    }
                }
            }
        }

        zkoumaneStudium = "A".equals(pomUsek.get("JE_TO_ZKOUMANE_STUDIUM"));

        // intValue drops any fractional part, so 12.7 days becomes 12.
        delkaUseku = ((BigDecimal) pomUsek.get("DELKA_VETY_VE_DNECH")).intValue();
        // the field is assigned from the local variable, and the parts below receive that same
        // value.
        this.typUseku = typUseku;
        zacatekOdPrvnihoStudia = ((BigDecimal) pomUsek.get("START_OD_PRVNIHO_STUDIA")).intValue();
        konecOdPrvnihoStudia = ((BigDecimal) pomUsek.get("KONEC_OD_PRVNIHO_STUDIA")).intValue();

        naNaslednouFakultuCislo = (String) pomUsek.get("NA_NASLEDNOU_FAKULTU_CISLO");
        naNaslednyProgramKod = (String) pomUsek.get("NA_NASLEDNY_PROGRAM_KOD");
        naNaslednyDatumZapisu = (Date) pomUsek.get("NA_NASLEDNY_DATUM_ZAPISU");

        fakultaCislo = (String) pomUsek.get("FAKULTA_CISLO");
        programKod = (String) pomUsek.get("PROGRAM_KOD");
        datumZapisu = (Date) pomUsek.get("DATUM_ZAPISU");
        duvodDelsi = (String) pomUsek.get("DUVOD_DELSI");
        duvodDalsi = (String) pomUsek.get("DUVOD_DALSI");
        zapocitavaSeDoDelsi = (String) pomUsek.get("ZAPOCITAVA_SE_DO_DELSI");

        this.castiUseku = castiUseku;

        // each part gets the parent's type and id once, here; later calls to setTypUseku or
        // setCastiUseku do not re-stamp the parts.
        if (castiUseku != null) {
            for (int i = 0; i < castiUseku.size(); i++) {
                ((CastUseku) castiUseku.get(i)).setTypUsekuRodice(typUseku);
                ((CastUseku) castiUseku.get(i)).setIdUseku(id);
            }
        }

        datumZacatku = (Date) pomUsek.get("DATUM_ZACATKU_VETY");
        datumKonce = (Date) pomUsek.get("DATUM_KONCE_VETY");
        datumKonceStudia =(Date) pomUsek.get("DATUM_UKONCENI");
        programTyp =(String) pomUsek.get("PROGRAM_TYP");
        financovani =(String) pomUsek.get("FINANCOVANI");
        // only an exact "A" counts as eventually successful; null or any other value gives false.
        byloNakonecUspesne = "A".equals(pomUsek.get("BYLO_NAKONEC_USPESNE"));
        jeToDalsiStudium = (String) pomUsek.get("JE_TO_DALSI_STUDIUM");
        datumDalsiStudium =(Date) pomUsek.get("DATUM_DALSI_STUDIUM");
    }

    public boolean isZkoumaneStudium() {
        return zkoumaneStudium;
    }

    public Date getDatumZacatku() {
        return datumZacatku;
    }

    public Date getDatumKonce() {
        return datumKonce;
    }

    /**
     * returns null when the list is null or poradi is past the last index, e.g. poradi 3 on three
     * parts; a negative poradi passes the size check and reaches List.get, which throws
     * IndexOutOfBoundsException.
     */
    public CastUseku getCastUseku(int poradi) {
        if (castiUseku != null) {
            if ((castiUseku.size() - 1) >= poradi) {
                return (CastUseku) castiUseku.get(poradi);
            }
        }
        return null;
    }

    /**
     * false for both a null list and an empty one.
     */
    public boolean maCastiUseku() {
        if (castiUseku != null) {
            return (castiUseku.size() != 0);
        }
        return false;
    }

    /**
     * a null list counts as zero parts, the same as an empty list.
     */
    public int getPcetCastiUseku() {
        if (castiUseku != null) {
            return castiUseku.size();
        }
        return 0;
    }

    /**
     * true only when all three identifiers of the following study are present; any one missing
     * gives false.
     */
    public boolean maNasledneStudium() {
        return naNaslednouFakultuCislo != null && naNaslednyProgramKod != null && naNaslednyDatumZapisu != null;
    }

    /**
     * compares the arguments with this segment's own faculty, program and enrollment date, not its
     * naNasledn* fields, so passing another segment's getNaNasledn* values tells whether this
     * segment is the study that one continues into. Any null argument gives false, and a null own
     * field also gives false because equals(null) is false.
     */
    public boolean jeNasledneStudium(String fakultaCislo, String programKod, Date datumZapisu) {
        if (fakultaCislo != null && programKod != null && datumZapisu != null) {
            return fakultaCislo.equals(this.fakultaCislo) && programKod.equals(this.programKod)
                    && datumZapisu.equals(this.datumZapisu);
        } else {
            return false;
        }

    }

    public byte getTypUseku() {
        return typUseku;
    }

    /**
     * changes only this segment; the type already stamped into the parts stays as the constructor
     * set it.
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
     * divides by the coefficient and rounds up, so 10 days with coefficient 7 gives 10 / 7 = 1,
     * and the remainder 3 adds one to give 2, while 14 days gives exactly 2; a coefficient of 0
     * throws ArithmeticException.
     */
    public int getDelkaUseku(int diagramKoeficient) {
        if ((delkaUseku % diagramKoeficient) != 0) {
            return ((delkaUseku / diagramKoeficient) + 1);
        }
        return (delkaUseku / diagramKoeficient);
    }

    public void setDelkaUseku(int delkaUseku) {
        this.delkaUseku = delkaUseku;
    }

    public int getZacatekOdPrvnihoStudia() {
        return zacatekOdPrvnihoStudia;
    }

    /**
     * same round-up scaling for the start offset; for example a start of 15 with coefficient 7
     * gives 3, and an offset of 0 stays 0.
     */
    public int getZacatekOdPrvnihoStudia(int diagramKoeficient) {
        if ((zacatekOdPrvnihoStudia % diagramKoeficient) != 0) {
            return ((zacatekOdPrvnihoStudia / diagramKoeficient) + 1);
        }
        return (zacatekOdPrvnihoStudia / diagramKoeficient);
    }

    public void setZacatekOdPrvnihoStudia(int zacatekOdPrvnihoStudia) {
        this.zacatekOdPrvnihoStudia = zacatekOdPrvnihoStudia;
    }

    public int getKonecOdPrvnihoStudia() {
        return konecOdPrvnihoStudia;
    }

    /**
     * same round-up scaling for the end offset; for example an end of 29 with coefficient 7 gives
     * 5.
     */
    public int getKonecOdPrvnihoStudia(int diagramKoeficient) {
        if ((konecOdPrvnihoStudia % diagramKoeficient) != 0) {
            return ((konecOdPrvnihoStudia / diagramKoeficient) + 1);
        }
        return (konecOdPrvnihoStudia / diagramKoeficient);
    }

    public void setKonecOdPrvnihoStudia(int konecOdPrvnihoStudia) {
        this.konecOdPrvnihoStudia = konecOdPrvnihoStudia;
    }

    public String getNaNaslednouFakultuCislo() {
        return naNaslednouFakultuCislo;
    }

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

    public void setProgramKod(String programKod) {
        this.programKod = programKod;
    }

    public Date getDatumZapisu() {
        return datumZapisu;
    }

    public void setDatumZapisu(Date datumZapisu) {
        this.datumZapisu = datumZapisu;
    }

    public List getCastiUseku() {
        return castiUseku;
    }

    /**
     * the new list is stored as given; its parts do not receive this segment's type and id the way
     * the constructor's parts do.
     */
    public void setCastiUseku(List castiUseku) {
        this.castiUseku = castiUseku;
    }

    public String getDuvodDelsi() {
        return duvodDelsi;
    }

    public void setDuvodDelsi(String duvodDelsi) {
        this.duvodDelsi = duvodDelsi;
    }

    public String getZapocitavaSeDoDelsi() {
        return zapocitavaSeDoDelsi;
    }

    public void setZapocitavaSeDoDelsi(String zapocitavaSeDoDelsi) {
        this.zapocitavaSeDoDelsi = zapocitavaSeDoDelsi;
    }

    public int getId() {
        return id;
    }

    /**
     * may be null for a study that has not ended, since it comes straight from the DATUM_UKONCENI
     * column.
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

    public boolean isByloNakonecUspesne() {
        return byloNakonecUspesne;
    }

    /**
     * kept as the raw column string rather than turned into a boolean like the other A/N flags.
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

    public void setDatumDalsiStudium(Date datumDalsiStudium) {
        this.datumDalsiStudium = datumDalsiStudium;
    }

}
