/*
 * Holds one restriction on a schedule action: a flag that chooses forbidden or allowed, plus
 * optional criteria (year, program, field, combination, place, faculty, form, type), where a null
 * criterion matches anything. An instance is filled from a tokenized string, a JDBC row or a dom4j
 * XML element, and can be written back to XML. Each load path resolves the program, field and
 * combination ids to objects through the plan manager and sets the place through setMisto, so its
 * codebook text follows. patriDoPlanu tests a plan subject against the criteria, duplicate copies
 * the content without ids, and equalsByContent compares that content.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.dom4j.Element;

public class ZakazanaAkce implements StagEntity,SerializableToXML,RozvrhSearchBean{
    /**
     * Primary key of the restriction; duplicate clears it and equalsByContent ignores it.
     */
    private Long zaakIdno;
    private boolean zakazana; //true - zak; false - pov
    private Integer rocnik;
    private StudijniProgram program;
    private Kombinace kombinace;
    private Obor obor;
    /**
     * Id of the owning schedule action; getFromString does not read it, so it stays null on that
     * path.
     */
    private Long roakIdno;
    private Integer misto;
    /**
     * Display text of misto taken from the codebook and kept in step by setMisto; it is derived,
     * so equals and hashCode leave it out.
     */
    private String mistoValue;
    private String fakulta;
    private String forma;
    private String typ;

    /**
     * Tokens 0 to 9 hold, in order: id, flag, year, program id, combination id, field id, place,
     * faculty, form and type. A null token leaves its criterion null, while a non-numeric number
     * token throws NumberFormatException.
     */
    public static ZakazanaAkce getFromString(String dataString,REPlanManager rePlanManager){
        List<String> items=StringUtils.myTokenize(dataString,10);

        ZakazanaAkce za=new ZakazanaAkce();
        za.zaakIdno=Long.valueOf(items.get(0));
        // Only the exact token "A" marks a forbidden action; any other value, null included, means
        // allowed.
        za.zakazana="A".equals(items.get(1));
        String rocnik=items.get(2);
        za.rocnik=rocnik==null?null:Integer.valueOf(rocnik);
        String stprIdno=items.get(3);
        za.program=stprIdno==null?null:rePlanManager.getStudijniProgram(Long.valueOf(stprIdno));
        String kombIdno=items.get(4);
        za.kombinace=kombIdno==null?null:rePlanManager.getKombinace(Long.valueOf(kombIdno));
        String oborIdno=items.get(5);
        za.obor=oborIdno==null?null:rePlanManager.getObor(Long.valueOf(oborIdno));
        String misto=items.get(6);
        za.setMisto(misto==null?null:Integer.valueOf(misto));
        // These three are assigned directly, not through the setters, so the empty-to-null mapping
        // of setFakulta, setForma and setTyp does not apply here.
        za.fakulta=items.get(7);
        za.forma=items.get(8);
        za.typ=items.get(9);

        return za;
    }

    //true - patri
    //false - tomuhle zakazu nepatri
    public boolean patriDoPlanu(PredmetPlanu predmetPlanu){
        // Every non-null criterion must equal the plan's value, with form and type compared
        // against the String.valueOf text of the plan's values; kombinace and misto take no part.
        // The year is skipped when the subject has no recommended year: a rule with year 2 and
        // faculty "F" matches a subject in a plan of faculty "F" whose recommended year is null,
        // but not one whose year is 3.
        StudijniPlan plan=predmetPlanu.getPlan();
        // Both branches give the same answer: the forbidden branch returns at the first mismatch,
        // while the allowed branch evaluates one conjunction.
        if(zakazana){
            //je tu zak - pokud nepatri nemusim dopocitavat
            if(fakulta!=null&&!fakulta.equals(plan.getFakulta()))
                return false;
            if(forma!=null&&!forma.equals(String.valueOf(plan.getForma())))
                return false;
            if(typ!=null&&!typ.equals(String.valueOf(plan.getTyp())))
                return false;
            if(program!=null&&!program.equals(plan.getStudijniProgram()))
                return false;
            if(obor!=null&&!obor.equals(plan.getObor()))
                return false;
            if(rocnik!=null&&predmetPlanu.getDoporucenyRocnik()!=null&&!rocnik.equals(predmetPlanu.getDoporucenyRocnik()))
                return false;
            return true;
        }else{
            //je tu povoleni - pokud nepatri nemusim dopocitavat
            return ((fakulta==null||fakulta.equals(plan.getFakulta()))&&
                    (forma==null||forma.equals(String.valueOf(plan.getForma())))&&
                    (typ==null||typ.equals(String.valueOf(plan.getTyp())))&&
                    (program==null||program.equals(plan.getStudijniProgram()))&&
                    (obor==null||obor.equals(plan.getObor()))&&
                    (rocnik==null||predmetPlanu.getDoporucenyRocnik()==null||rocnik.equals(predmetPlanu.getDoporucenyRocnik())));
        }
    }

    /**
     * Copies every criterion but clears zaakIdno and roakIdno, so the copy can be stored as a new
     * record. The program, field and combination objects are shared by reference, and
     * original.equalsByContent(copy) holds.
     */
    public ZakazanaAkce duplicate(){
        ZakazanaAkce result=new ZakazanaAkce();
        result.zaakIdno=null;
        result.roakIdno=null;
        result.zakazana=zakazana;
        result.rocnik=rocnik;
        result.program=program;
        result.obor=obor;
        result.kombinace=kombinace;
        result.misto=misto;
        result.mistoValue=mistoValue;//neni potreba nacitat z enumu
        result.fakulta=fakulta;
        result.forma=forma;
        result.typ=typ;
        return result;
    }

    /**
     * Nullable columns are checked with getObject first because getInt and getLong return 0 for
     * SQL NULL; zaak_id and roak_roakidno skip that check, so a NULL there yields 0, not null.
     */
    public void loadFromResultSet(ResultSet resultSet, REPlanManager rePlanManager) throws SQLException {
        zaakIdno=resultSet.getLong("zaak_id");
        zakazana="A".equals(resultSet.getString("zak_pov"));
        rocnik=resultSet.getObject("rocnik")==null?null:resultSet.getInt("rocnik");
        program=resultSet.getObject("stpr_stpridno")==null?null:rePlanManager.getStudijniProgram(resultSet.getLong("stpr_stpridno"));
        kombinace=resultSet.getObject("komb_kombidno")==null?null:rePlanManager.getKombinace(resultSet.getLong("komb_kombidno"));
        obor=resultSet.getObject("obor_oboridno")==null?null:rePlanManager.getObor(resultSet.getLong("obor_oboridno"));
        roakIdno=resultSet.getLong("roak_roakidno");
        setMisto(resultSet.getObject("misto")==null?null:resultSet.getInt("misto"));
        fakulta=resultSet.getString("fakulta");
        forma=resultSet.getString("forma");
        typ=resultSet.getString("typ");
    }

    public Long getZaakIdno() {
        return zaakIdno;
    }

    public void setZaakIdno(Long zaakIdno) {
        this.zaakIdno = zaakIdno;
    }

    public boolean isZakazana() {
        return zakazana;
    }

    public void setZakazana(boolean zakazana) {
        this.zakazana = zakazana;
    }

    public String getZakazanaTxt(){
        return zakazana?"Zak":"Pov";
    }

    /**
     * Database form of the flag, the same "A" that getFromString and loadFromResultSet read as
     * forbidden.
     */
    public String getZakazanaDB(){
        return zakazana?"A":"N";
    }

    public Integer getRocnik() {
        return rocnik;
    }

    public String getRocnikTxt() {
        // Returns "-" when no year is set and the year's decimal text otherwise, e.g. 2 gives "2".
        return rocnik==null?"-":""+rocnik;
    }

    public void setRocnik(Integer rocnik) {
        this.rocnik = rocnik;
    }

    public StudijniProgram getProgram() {
        return program;
    }

    public String getProgramNazev(){
        return program==null?"-":program.getNazev();
    }

    public void setProgram(StudijniProgram program) {
        this.program = program;
    }

    public Kombinace getKombinace() {
        return kombinace;
    }

    public void setKombinace(Kombinace kombinace) {
        this.kombinace = kombinace;
    }

    public String getKombinaceNazev(){
        return kombinace==null?"-":kombinace.getNazev();
    }

    public Long getRoakIdno() {
        return roakIdno;
    }

    public void setRoakIdno(Long roakIdno) {
        this.roakIdno = roakIdno;
    }

    public Obor getObor() {
        return obor;
    }

    public void setObor(Obor obor) {
        this.obor = obor;
    }

    public String getOborNazev(){
        return obor==null?"-":obor.getNazev();
    }

    public Integer getMisto() {
        return misto;
    }

    /**
     * Every load path sets the place through this method, so mistoValue matches misto. A null
     * place shows as "-"; any other value is looked up in the MISTO_VYUKY codebook through
     * REStaticAccess.getInstance(), which must be ready before loading.
     */
    public void setMisto(Integer misto) {
        this.misto=misto;
        if(misto==null)
            mistoValue="-";
        else
            mistoValue=REStaticAccess.getInstance().getReCiselnikManager().
                    getCiselniky().getCiselnikValue("MISTO_VYUKY",String.valueOf(misto));
    }

    public String getMistoValue() {
        return mistoValue;
    }

    public String getFakulta() {
        return fakulta;
    }

    public String getFakultaFormaTyp(){
        // Each null part shows as "-": faculty "F", no form and type "B" give "F/-/B".
        return (fakulta==null?"-":fakulta)+"/"+(forma==null?"-":forma)+"/"+(typ==null?"-":typ);
    }

    public String getProgramOborKomb(){
        // Each null part shows as "-": a program named P with no field and no combination gives
        // "P/-/-".
        return (program==null?"-":getProgramNazev())+"/"+(obor==null?"-":getOborNazev())+"/"+(kombinace==null?"-":getKombinaceNazev());
    }

    public void setFakulta(String fakulta) {
        // Text that HelperFunctions.isEmpty reports as empty is stored as null, so it acts as "any
        // faculty" in patriDoPlanu; setForma and setTyp do the same for their fields.
        this.fakulta = HelperFunctions.isEmpty(fakulta)?null:fakulta;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = HelperFunctions.isEmpty(forma)?null:forma;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = HelperFunctions.isEmpty(typ)?null:typ;
    }

    public Long getStprIdno(){
        return program==null?null:program.getStprIdno();
    }

    public Long getOborIdno(){
        return obor==null?null:obor.getOborIdno();
    }

    public Long getKombIdno(){
        return kombinace==null?null:kombinace.getKombIdno();
    }

    @Override
    public String getNazevProDohledavac(){
        return getNazev();
    }

    @Override
    public int getEntityType() {
        return ENTITY_TYPE_ZA;
    }

    /**
     * The key form is the full content, so saving or loading the key writes or reads every field.
     */
    @Override
    public void savePKToElement(Element element) {
        saveToElement(element);
    }

    @Override
    public void loadPKFromElement(Element element) {
        loadFromElement(element);
    }

    @Override
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        // Each load path fills every field, so the instance itself is returned.
        return this;
    }

    @Override
    public boolean isFullyLoaded() {
        return true;
    }

    public String getPrimaryKeyForExport() {
        // A null id gives the text "null".
        return String.valueOf(zaakIdno);
    }

    @Override
    public String getNazev() {
        // Null criteria are passed as empty strings. The forbidden or allowed prefix is inserted
        // at index 0 only after the criteria are joined, so it never goes through attachDelimited.
        StringBuilder s=new StringBuilder();
        StringUtils.attachDelimited(s,rocnik==null?"":"Ročník: "+rocnik);
        StringUtils.attachDelimited(s, program==null?"":"Program: "+program.getNazev());
        StringUtils.attachDelimited(s, obor==null?"":"Obor: "+obor.getNazev());
        StringUtils.attachDelimited(s, kombinace==null?"":"Komb: "+kombinace.getNazev());
        StringUtils.attachDelimited(s,misto==null?"":"Místo: "+mistoValue);
        StringUtils.attachDelimited(s,fakulta==null?"":"Fakulta: "+fakulta);
        StringUtils.attachDelimited(s,forma==null?"":"Forma: "+forma);
        StringUtils.attachDelimited(s,typ==null?"":"Typ: "+typ);
        s.insert(0,zakazana?"Zakázaná: ":"Povolená: ");
        return s.toString();
    }

    @Override
    public void saveToElement(Element element) {
        // Writes the ids of the program, field and combination instead of the objects;
        // loadFromElement reads the same element names and resolves the ids again.
        XMLUtils.longToElementText(element.addElement("zaakIdno"),zaakIdno);
        XMLUtils.booleanToElementText(element.addElement("zakazana"),zakazana);
        XMLUtils.intToElementText(element.addElement("rocnik"),rocnik);
        XMLUtils.longToElementText(element.addElement("stpridno"),program==null?null:program.getStprIdno());
        XMLUtils.longToElementText(element.addElement("oboridno"),obor==null?null:obor.getOborIdno());
        XMLUtils.longToElementText(element.addElement("kombidno"),kombinace==null?null:kombinace.getKombIdno());
        XMLUtils.longToElementText(element.addElement("roakidno"),roakIdno);
        XMLUtils.intToElementText(element.addElement("misto"),misto);
        XMLUtils.stringToElementText(element.addElement("fakulta"),fakulta);
        XMLUtils.stringToElementText(element.addElement("forma"),forma);
        XMLUtils.stringToElementText(element.addElement("typ"),typ);
    }

    @Override
    public void loadFromElement(Element element) {
        zaakIdno=XMLUtils.elementTextToLong(element.element("zaakIdno"));
        Boolean zak=XMLUtils.elementTextToBoolean(element.element("zakazana"));
        // A null result for the flag counts as forbidden.
        zakazana=zak==null||zak;
        rocnik=XMLUtils.elementTextToInt(element.element("rocnik"));
        REStaticAccess staticAccess=REStaticAccess.getInstance();
        program=staticAccess.getRePlanManager().getStudijniProgram(XMLUtils.elementTextToLong(element.element("stpridno")));
        obor=staticAccess.getRePlanManager().getObor(XMLUtils.elementTextToLong(element.element("oboridno")));
        kombinace=staticAccess.getRePlanManager().getKombinace(XMLUtils.elementTextToLong(element.element("kombidno")));
        roakIdno=XMLUtils.elementTextToLong(element.element("roakidno"));
        setMisto(XMLUtils.elementTextToInt(element.element("misto")));
        // Assigned directly, so the empty-to-null mapping of the setters does not apply here.
        fakulta=XMLUtils.elementTextToString(element.element("fakulta"));
        forma=XMLUtils.elementTextToString(element.element("forma"));
        typ=XMLUtils.elementTextToString(element.element("typ"));
    }

    @Override
    public String getNazevVyhledavani() {
        return getNazev();
    }

    @Override
    public boolean equals(Object o){
        // Compares all eleven stored fields, ids included, and skips the derived mistoValue; a
        // copy made by duplicate differs here whenever its source had ids.
        if(this==o) return true;
        if(o==null||getClass()!=o.getClass()) return false;

        ZakazanaAkce that=(ZakazanaAkce)o;

        if(zakazana!=that.zakazana) return false;
        if(fakulta!=null?!fakulta.equals(that.fakulta):that.fakulta!=null) return false;
        if(forma!=null?!forma.equals(that.forma):that.forma!=null) return false;
        if(kombinace!=null?!kombinace.equals(that.kombinace):that.kombinace!=null) return false;
        if(misto!=null?!misto.equals(that.misto):that.misto!=null) return false;
        if(obor!=null?!obor.equals(that.obor):that.obor!=null) return false;
        if(program!=null?!program.equals(that.program):that.program!=null) return false;
        if(roakIdno!=null?!roakIdno.equals(that.roakIdno):that.roakIdno!=null) return false;
        if(rocnik!=null?!rocnik.equals(that.rocnik):that.rocnik!=null) return false;
        if(typ!=null?!typ.equals(that.typ):that.typ!=null) return false;
        if(zaakIdno!=null?!zaakIdno.equals(that.zaakIdno):that.zaakIdno!=null) return false;

        return true;
    }

    /**
     * Works like equals without zaakIdno and roakIdno, so a copy made by duplicate matches its
     * source; content must not be null.
     */
    public boolean equalsByContent(ZakazanaAkce content) {
        if(this==content) return true;
        if(zakazana!=content.zakazana) return false;
        if(fakulta!=null?!fakulta.equals(content.fakulta):content.fakulta!=null) return false;
        if(forma!=null?!forma.equals(content.forma):content.forma!=null) return false;
        if(kombinace!=null?!kombinace.equals(content.kombinace):content.kombinace!=null) return false;
        if(misto!=null?!misto.equals(content.misto):content.misto!=null) return false;
        if(obor!=null?!obor.equals(content.obor):content.obor!=null) return false;
        if(program!=null?!program.equals(content.program):content.program!=null) return false;
        if(rocnik!=null?!rocnik.equals(content.rocnik):content.rocnik!=null) return false;
        if(typ!=null?!typ.equals(content.typ):content.typ!=null) return false;

        return true;
    }

    @Override
    public int hashCode(){
        // Hashes the same eleven fields that equals compares, so equal objects always get equal
        // hashes.
        int result=zaakIdno!=null?zaakIdno.hashCode():0;
        result=31*result+(zakazana?1:0);
        result=31*result+(rocnik!=null?rocnik.hashCode():0);
        result=31*result+(program!=null?program.hashCode():0);
        result=31*result+(kombinace!=null?kombinace.hashCode():0);
        result=31*result+(obor!=null?obor.hashCode():0);
        result=31*result+(roakIdno!=null?roakIdno.hashCode():0);
        result=31*result+(misto!=null?misto.hashCode():0);
        result=31*result+(fakulta!=null?fakulta.hashCode():0);
        result=31*result+(forma!=null?forma.hashCode():0);
        result=31*result+(typ!=null?typ.hashCode():0);
        return result;
    }
}
