/*
 * Holds one student request type read from a JDBC row and turns the codes for who decides in the
 * first and second instance into localized text. loadFromResultSet fills every field from the
 * current row and returns this. Three static maps, keyed by the same six codes, give resource keys
 * for grammatical cases 1, 2 and 7. getInstanceRozhodujeVPade picks one of these maps, looks up
 * the stored code, falls back to getDefaultInstanceKey and reads the text through ResourceInfo.
 * Until loadFromResultSet or a setter has run, the codes are null, so only the fallback keys are
 * used.
 */
package cz.zcu.stag.zadosti;

import cz.zcu.util.resources.ResourceInfo;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class TypZadostiStudenta {

    public static final String TYP_ZADOSTI_JINA = "JINE";
    private long tyzaIdno;
    private int poradi;
    private String nazev;
    private String popis;
    /**
     * Like katedraVyjadreni, prodekanVyjadreni and poPrvniZaporneHned2Instance, this is true only
     * when the column holds exactly "A"; null or any other value gives false.
     */
    private boolean cilZadosti;
    private boolean katedraVyjadreni;
    private boolean prodekanVyjadreni;
    /**
     * Set from whether the INSTANCE_n_ROZHODUJE column is non-null, whether or not that code is a
     * key in the maps.
     */
    private boolean instance1Rozhodnuti;
    private boolean instance2Rozhodnuti;
    private String platnost;

    /**
     * A boxed Long so that an SQL NULL stays null and is not confused with 0.
     */
    private Long tydoIdnoZadost;
    private Long tydoIdnoRozhodnuti;

    private String instance1Zpracovava;
    /**
     * The raw code used as the key into the ROZHODUJE_MAP maps; a null code or one not in the maps
     * makes getInstanceRozhodujeVPade use the default key.
     */
    private String instance1Rozhoduje;
    private String instance2Zpracovava;
    private String instance2Rozhoduje;
    /**
     * The raw flag string; isMoznostVlozitPrilohu accepts "A" or "X", while
     * isPovinnostVlozitPrilohu accepts only "A".
     */
    private String prilohaSmiStudentVlozit;
    private boolean poPrvniZaporneHned2Instance;
    /**
     * Read the same way as prilohaSmiStudentVlozit, by isMoznostTiskuZadosti and
     * isPovinnostTiskuZadosti.
     */
    private String tiskZadosti;
    private String upozorneniProStudenta;

    /**
     * Mapování institucí na klíče pro převod na název v prvním pádu
     */
    public static final Map<String, String> ROZHODUJE_MAP_1_PAD=new HashMap<>(16);
    /**
     * Mapování institucí na klíče pro převod na název ve druhém pádu
     */
    public static final Map<String, String> ROZHODUJE_MAP_2_PAD=new HashMap<>(16);
    /**
     * Mapování institucí na klíče pro převod na název v sedmém pádu
     */
    public static final Map<String, String> ROZHODUJE_MAP_7_PAD=new HashMap<>(16);
    
    
    static{
    	// The three maps must keep the same key set: a code present in only some of them resolves
    	// in those cases and falls back to the generic instance name in the others.
    	ROZHODUJE_MAP_1_PAD.put("DE", "common.Dekan");
    	ROZHODUJE_MAP_1_PAD.put("PD", "common.Prodekan");
    	ROZHODUJE_MAP_1_PAD.put("RE", "common.Rektor");
    	ROZHODUJE_MAP_1_PAD.put("PR", "common.Prorektor");
    	ROZHODUJE_MAP_1_PAD.put("SR", "common.Studijni.referent");
    	ROZHODUJE_MAP_1_PAD.put("SP", "common.Referent");
    	
    	ROZHODUJE_MAP_2_PAD.put("DE", "common.dekana");
    	ROZHODUJE_MAP_2_PAD.put("PD", "common.prodekana");
    	ROZHODUJE_MAP_2_PAD.put("RE", "common.rektora");
    	ROZHODUJE_MAP_2_PAD.put("PR", "common.prorektora");
    	ROZHODUJE_MAP_2_PAD.put("SR", "common.studijniho.referenta");
    	ROZHODUJE_MAP_2_PAD.put("SP", "common.referenta");
    	
    	ROZHODUJE_MAP_7_PAD.put("DE", "common.dekanem");
    	ROZHODUJE_MAP_7_PAD.put("PD", "common.prodekanem");
    	ROZHODUJE_MAP_7_PAD.put("RE", "common.rektorem");
    	ROZHODUJE_MAP_7_PAD.put("PR", "common.prorektorem");
    	ROZHODUJE_MAP_7_PAD.put("SR", "common.studijnim.referentem");
    	ROZHODUJE_MAP_7_PAD.put("SP", "common.referentem");
    }

    /**
     * Vrátí text s uvedením, kdo rozhoduje v dané instanci, v daném pádu.
     * @param instance číslo instance
     * @param pad číslo pádu
     * @param resourceInfo objekt pro přístup k textům
     * @return text s uvedením, kdo rozhoduje
     */
    public String getInstanceRozhodujeVPade(int instance, int pad, ResourceInfo resourceInfo){
    	// Any pad other than 1 or 2, such as 0 or 4, selects the case 7 map, so an unexpected case
    	// number still yields text.
    	Map<String, String> rozhodujeMap=pad == 1 ? ROZHODUJE_MAP_1_PAD : (pad==2 ? ROZHODUJE_MAP_2_PAD : ROZHODUJE_MAP_7_PAD);
    	
    	// Any instance other than 1 is likewise treated as the second instance. For example,
    	// instance=1, pad=2 and instance1Rozhoduje="PD" give the key "common.prodekana".
    	String instanceKey=instance==1 ? instance1Rozhoduje : instance2Rozhoduje;
    	String textResourceKey=rozhodujeMap.get(instanceKey);
    	// The key is null when the code is null (HashMap accepts a null key) or is not one of the
    	// six codes.
    	if(textResourceKey==null){
    		//použít fallback
    		textResourceKey=getDefaultInstanceKey(instance, pad);
    	}
    	// The returned text is whatever ResourceInfo holds for the chosen key.
    	return resourceInfo.getString(textResourceKey);
    }
    
    /**
     * Vrátí klíč z resource řetězců pro obecný název konkrétní instance v daném pádu.
     * Používá se v případě, kdy není správně (nebo vůbec) nastavena příslušná instance v tabulce typů žádostí.
     * @param instance číslo instance
     * @param pad číslo pádu
     * @return klíč do řetězcových konstant
     */
    public static String getDefaultInstanceKey(int instance, int pad){
    	// The defaulting matches getInstanceRozhodujeVPade: an instance other than 1 means the
    	// second instance, and a pad other than 1 or 2 means case 7. For example, instance=2,
    	// pad=7 gives "student.zadosti.Druhou.instanci.7.pad".
    	if(instance==1){
    		return pad == 1 ? "student.zadosti.Prvni.instance.1.pad" : (pad==2 ? "student.zadosti.prvni.instance.2.pad" : "student.zadosti.Prvni.instanci.7.pad");
    	}else{
    		return pad == 1 ? "student.zadosti.Druha.instance.1.pad" : (pad==2 ? "student.zadosti.druhe.instance.2.pad" : "student.zadosti.Druhou.instanci.7.pad");
    	}
    }
    
    
    /**
     * Overwrites every field of this object from the row where rs currently stands and returns
     * this so that calls can be chained; a missing column makes the driver throw SQLException.
     */
    public TypZadostiStudenta loadFromResultSet(ResultSet rs) throws SQLException {
        nazev = rs.getString("nazev");
        popis = rs.getString("popis");
        tyzaIdno = rs.getLong("tyzaidno");
        poradi = rs.getInt("poradi");
        cilZadosti = "A".equals(rs.getString("cil_zadosti"));
        katedraVyjadreni = "A".equals(rs.getString("katedra_vyjadreni"));
        prodekanVyjadreni = "A".equals(rs.getString("prodekan_vyjadreni"));
        // These flags read the same columns that are stored as instance1Rozhoduje and
        // instance2Rozhoduje below, so each flag is true exactly when its code is non-null.
        instance1Rozhodnuti = rs.getString("INSTANCE_1_ROZHODUJE") != null;
        instance2Rozhodnuti = rs.getString("INSTANCE_2_ROZHODUJE") != null;
        platnost = rs.getString("platnost");

        // getObject is checked first because getLong returns 0 for SQL NULL; the column is then
        // read a second time to get the primitive value.
        tydoIdnoZadost = rs.getObject("tydoidno_zadost")==null?null:rs.getLong("tydoidno_zadost");
        tydoIdnoRozhodnuti = rs.getObject("tydoidno_rozhodnuti")==null?null:rs.getLong("tydoidno_rozhodnuti");

        instance1Zpracovava = rs.getString("INSTANCE_1_ZPRACOVAVA");
        instance1Rozhoduje = rs.getString("INSTANCE_1_ROZHODUJE");
        instance2Zpracovava = rs.getString("INSTANCE_2_ZPRACOVAVA");
        instance2Rozhoduje = rs.getString("INSTANCE_2_ROZHODUJE");

        prilohaSmiStudentVlozit = rs.getString("PRILOHA_SMI_STUDENT_VLOZIT");
        // Only the exact string "A" enables the second instance straight after a negative first
        // decision.
        poPrvniZaporneHned2Instance = "A".equals(rs.getString("PO_1_ZAPORNE_HNED_2_INSTANCE"));
        tiskZadosti = rs.getString("TISK_ZADOSTI");
        upozorneniProStudenta = rs.getString("UPOZORNENI_PRO_STUDENTA");

        return this;
    }

    public String getNazev() {
        return nazev;
    }

    public String getPopis() {
        return popis;
    }

    public long getTyzaIdno() {
        return tyzaIdno;
    }

    public int getPoradi() {
        return poradi;
    }

    public boolean isCilZadosti() {
        return cilZadosti;
    }

    public boolean isInstance1Rozhodnuti() {
        return instance1Rozhodnuti;
    }

    public boolean isKatedraVyjadreni() {
        return katedraVyjadreni;
    }

    public boolean isProdekanVyjadreni() {
        return prodekanVyjadreni;
    }

    public boolean isInstance2Rozhodnuti() {
        return instance2Rozhodnuti;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public Long getTydoIdnoZadost() {
        return tydoIdnoZadost;
    }

    public Long getTydoIdnoRozhodnuti() {
        return tydoIdnoRozhodnuti;
    }

    public String getInstance1Zpracovava() {
        return instance1Zpracovava;
    }

    public void setInstance1Zpracovava(String instance1Zpracovava) {
        this.instance1Zpracovava = instance1Zpracovava;
    }

    public String getInstance1Rozhoduje() {
        return instance1Rozhoduje;
    }

    public void setInstance1Rozhoduje(String instance1Rozhoduje) {
        this.instance1Rozhoduje = instance1Rozhoduje;
    }

    public String getInstance2Zpracovava() {
        return instance2Zpracovava;
    }

    public void setInstance2Zpracovava(String instance2Zpracovava) {
        this.instance2Zpracovava = instance2Zpracovava;
    }

    public String getInstance2Rozhoduje() {
        return instance2Rozhoduje;
    }

    public void setInstance2Rozhoduje(String instance2Rozhoduje) {
        this.instance2Rozhoduje = instance2Rozhoduje;
    }

    public String getPrilohaSmiStudentVlozit() {
        return prilohaSmiStudentVlozit;
    }

    public void setPrilohaSmiStudentVlozit(String prilohaSmiStudentVlozit) {
        this.prilohaSmiStudentVlozit = prilohaSmiStudentVlozit;
    }

    /**
     * For example, "A" makes an attachment both possible and mandatory, "X" makes it possible but
     * optional, and null or any other value disables it.
     */
    public boolean isMoznostVlozitPrilohu() {
        return "A".equals(prilohaSmiStudentVlozit) || "X".equals(prilohaSmiStudentVlozit);
    }

    public boolean isPovinnostVlozitPrilohu() {
        return "A".equals(prilohaSmiStudentVlozit);
    }

    public boolean isPoPrvniZaporneHned2Instance() {
        return poPrvniZaporneHned2Instance;
    }

    public void setPoPrvniZaporneHned2Instance(boolean poPrvniZaporneHned2Instance) {
        this.poPrvniZaporneHned2Instance = poPrvniZaporneHned2Instance;
    }

    public String getTiskZadosti() {
        return tiskZadosti;
    }

    public void setTiskZadosti(String tiskZadosti) {
        this.tiskZadosti = tiskZadosti;
    }

    /**
     * Printing follows the same rule as attachments: "A" means possible and mandatory, "X" means
     * possible only, and anything else, including null, means neither.
     */
    public boolean isMoznostTiskuZadosti() {
        return "A".equals(tiskZadosti) || "X".equals(tiskZadosti);
    }

    public boolean isPovinnostTiskuZadosti() {
        return "A".equals(tiskZadosti);
    }

    public String getUpozorneniProStudenta() {
        return upozorneniProStudenta;
    }

    public void setUpozorneniProStudenta(String upozorneniProStudenta) {
        this.upozorneniProStudenta = upozorneniProStudenta;
    }

    @Override
    public String toString() {
        // Lists every field; null strings appear as the text null inside the quotes.
        return "TypZadostiStudenta{" +
                "tyzaIdno=" + tyzaIdno +
                ", poradi=" + poradi +
                ", nazev='" + nazev + '\'' +
                ", popis='" + popis + '\'' +
                ", cilZadosti=" + cilZadosti +
                ", katedraVyjadreni=" + katedraVyjadreni +
                ", prodekanVyjadreni=" + prodekanVyjadreni +
                ", instance1Rozhodnuti=" + instance1Rozhodnuti +
                ", instance2Rozhodnuti=" + instance2Rozhodnuti +
                ", platnost='" + platnost + '\'' +
                ", tydoIdnoZadost=" + tydoIdnoZadost +
                ", tydoIdnoRozhodnuti=" + tydoIdnoRozhodnuti +
                ", instance1Zpracovava='" + instance1Zpracovava + '\'' +
                ", instance1Rozhoduje='" + instance1Rozhoduje + '\'' +
                ", instance2Zpracovava='" + instance2Zpracovava + '\'' +
                ", instance2Rozhoduje='" + instance2Rozhoduje + '\'' +
                ", prilohaSmiStudentVlozit='" + prilohaSmiStudentVlozit + '\'' +
                ", poPrvniZaporneHned2Instance=" + poPrvniZaporneHned2Instance +
                ", tiskZadosti='" + tiskZadosti + '\'' +
                ", upozorneniProStudenta='" + upozorneniProStudenta + '\'' +
                '}';
    }

}
