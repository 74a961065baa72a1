/*
 * Holds a set of search criteria and exposes them through plain getters and through *Filter and
 * *Select getters. The criteria are text fields, two Long ids, an optional minimum and maximum
 * occupancy each with its own percent flag, and three boolean switches. The is*Filled methods
 * group the criteria so isEmptySearch can tell whether anything is set. getNazevVyhledavani turns
 * the set criteria into a readable caption, and getFilterCaption and getNazev both return that
 * caption. equals and hashCode cover all 21 instance fields, and the hash doubles as the export
 * key. The filter is its own primary key, so saving or loading the key writes or reads every field
 * to or from a dom4j element.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Mutable bean whose setters write straight to the fields with no checks, so the caption,
 * equality, hash and export key always follow the current values.
 */
public class RozvrhovaAkceFilter implements RozvrhSearchBean, SearchableToRozvrh {

  private Long roakIdno;
  private String platnost;
  private String tyden;
  private String typAkce;
  private String fakulta;
  private String pracZkr;
  private String zkrPredm;
  private String zkrBudovy;
  private String cisloMistnosti;
  private String den;
  private String kontakt;
  private String poznamka;
  /**
   * Defaults to true, and while true it adds nothing to the caption; only false produces the Bez
   * jednorázových part. loadFromElement restores this default when the element yields no boolean.
   */
  private boolean jednorazoveAkce=true;
  /**
   * Defaults to false, like jenAkceMimoSemestr below; of the two, only jenAkceMimoSemestr counts
   * in isEmptySearch.
   */
  private boolean jenNenasazene=false;
  private boolean jenAkceMimoSemestr=false;

  private Long grupIdno;
  
  /**
   * Lower occupancy bound, where null means no bound; minJsouToProcenta marks it as a percentage,
   * so 50 with the flag set appears in the caption as Obs-MIN=50%.
   */
  private Integer minObsazenost;
  private boolean minJsouToProcenta;
  private Integer maxObsazenost;
  private boolean maxJsouToProcenta;

  private String owner;

  private static final long serialVersionUID = -887768188149753549L;

  @Override
  public String getFilterCaption() {
    return getNazevVyhledavani();
  }

  public String getNazev() {
    return getNazevVyhledavani();
  }

  /**
   * True when pracZkr or zkrPredm is not empty according to StringUtils.isEmptySearch.
   */
  public boolean isPredmetFilled() {
    return !StringUtils.isEmptySearch(pracZkr)
        || !StringUtils.isEmptySearch(zkrPredm);
  }
  public boolean isMistnostFilled(){
    return !StringUtils.isEmptySearch(zkrBudovy)
        || !StringUtils.isEmptySearch(cisloMistnosti);
  }
  /**
   * Only null counts as unset, so a bound of 0 still makes this group filled.
   */
  public boolean isObsazeniFilled(){
    return minObsazenost!=null || maxObsazenost!=null;
  }

  /**
   * Checks the remaining text criteria with StringUtils.isEmptySearch and both ids against null;
   * fakulta is not checked here or in any other group.
   */
  public boolean isOtherFilled(){
    return  !StringUtils.isEmptySearch(platnost)
        || !StringUtils.isEmptySearch(tyden)
        || !StringUtils.isEmptySearch(den)
        || !StringUtils.isEmptySearch(typAkce)
        || !StringUtils.isEmptySearch(owner)
        || !StringUtils.isEmptySearch(kontakt)
        || !StringUtils.isEmptySearch(poznamka)
        || roakIdno!=null
        || grupIdno!=null;
  }

  /**
   * Empty means no group is filled and jenAkceMimoSemestr is off; fakulta, jednorazoveAkce and
   * jenNenasazene play no part, so a filter with only fakulta set still counts as empty.
   */
  public boolean isEmptySearch() {
    return !isPredmetFilled()
        && !isMistnostFilled()
        && !isOtherFilled()
        && !isObsazeniFilled()
        && !jenAkceMimoSemestr;
  }

  public String getPlatnost() {
    return platnost;
  }

  public String getTyden() {
    return tyden;
  }

  public String getTypAkce() {
    return typAkce;
  }

  public String getFakulta() {
    return fakulta;
  }

  /**
   * The *Filter getters return the same fields as the plain getters, except getKontaktFilter and
   * getPoznamkaFilter, which strip a leading "!".
   */
  public String getFakultaFilter() {
    return fakulta;
  }

  public String getPracZkr() {
    return pracZkr;
  }

  public String getZkrPredm() {
    return zkrPredm;
  }

  public String getZkrBudovy() {
    return zkrBudovy;
  }

  public String getCisloMistnosti() {
    return cisloMistnosti;
  }

  public String getDen() {
    return den;
  }

  public String getPlatnostFilter() {
    return platnost;
  }

  public String getTydenFilter() {
    return tyden;
  }

  public String getTypAkceFilter() {
    return typAkce;
  }

  public String getPracZkrFilter() {
    return pracZkr;
  }

  public String getZkrPredmFilter() {
    return zkrPredm;
  }

  public String getZkrBudovyFilter() {
    return zkrBudovy;
  }

  public String getCisloMistnostiFilter() {
    return cisloMistnosti;
  }

  public boolean isJednorazoveAkce() {
    return jednorazoveAkce;
  }

  public boolean isJednorazoveAkceFilter() {
    return jednorazoveAkce;
  }

  public void setJednorazoveAkce(boolean jednorazoveAkce) {
    this.jednorazoveAkce = jednorazoveAkce;
  }

  public boolean isJenNenasazene() {
    return jenNenasazene;
  }

  public boolean isJenNenasazeneFilter() {
    return jenNenasazene;
  }

  public void setJenNenasazene(boolean jenNenasazene) {
    this.jenNenasazene = jenNenasazene;
  }


  public boolean isJenAkceMimoSemestr() {
    return jenAkceMimoSemestr;
  }

  public boolean isJenAkceMimoSemestrFilter() {
    return jenAkceMimoSemestr;
  }

  public void setJenAkceMimoSemestr(boolean jenAkceMimoSemestr) {
    this.jenAkceMimoSemestr = jenAkceMimoSemestr;
  }

  public String getDenFilter() {
    return den;
  }

  public void setPlatnost(String platnost) {
    this.platnost = platnost;
  }

  public void setTyden(String tyden) {
    this.tyden = tyden;
  }

  public void setTypAkce(String typAkce) {
    this.typAkce = typAkce;
  }

  public void setFakulta(String fakulta) {
    this.fakulta = fakulta;
  }

  public void setPracZkr(String pracZkr) {
    this.pracZkr = pracZkr;
  }

  public void setZkrPredm(String zkrPredm) {
    this.zkrPredm = zkrPredm;
  }

  public void setZkrBudovy(String zkrBudovy) {
    this.zkrBudovy = zkrBudovy;
  }

  public void setCisloMistnosti(String cisloMistnosti) {
    this.cisloMistnosti = cisloMistnosti;
  }

  public void setDen(String den) {
    this.den = den;
  }

  public String getKontakt() {
    return kontakt;
  }

  /** podpora !("IS NOT NULL") */
  public String getKontaktSelect(){
    // Same result as getKontaktFilter, so "!x" yields "x" and a lone "!" yields null.
    return getKontaktFilter();
  }

  public void setKontakt(String kontakt) {
    this.kontakt = kontakt;
  }

  public String getPoznamka(){
    return poznamka;
  }

  /** podpora !("IS NOT NULL") */
  public String getPoznamkaSelect(){
    // Same result as getPoznamkaFilter, with the same "!" handling.
    return getPoznamkaFilter();
  }

  public void setPoznamka(String poznamka){
    this.poznamka=poznamka;
  }

  /** uvodni "!" se odstrani; samotny "!" vraci null */
  public String getPoznamkaFilter() {
    // Worked values: "!abc" gives "abc", "!" gives null, and both "abc" and null pass through
    // unchanged. The field itself keeps the "!", so equals, hashCode, saveToElement and the
    // caption all see the prefixed text.
    return poznamka!=null&&poznamka.startsWith("!")
        ?(poznamka.length()>1?poznamka.substring(1):null):poznamka;
  }

  /** uvodni "!" se odstrani; samotny "!" vraci null */
  public String getKontaktFilter() {
    // Same rule as getPoznamkaFilter, applied to kontakt: "!abc" gives "abc" and "!" gives null.
    return kontakt!=null&&kontakt.startsWith("!")
        ?(kontakt.length()>1?kontakt.substring(1):null):kontakt;
  }

  public Long getGrupIdno() {
    return grupIdno;
  }

  public Long getGrupIdnoFilter() {
    return grupIdno;
  }

  public void setGrupIdno(Long grupIdno) {
    this.grupIdno = grupIdno;
  }

  public Long getRoakIdno() {
    return roakIdno;
  }

  public Long getRoakIdnoFilter() {
    return roakIdno;
  }

  public void setRoakIdno(Long roakIdno) {
    this.roakIdno = roakIdno;
  }

  public Integer getMinObsazenost() {
    return minObsazenost;
  }

  public Integer getMinObsazenostFilter() {
    return minObsazenost;
  }

  /**
   * Stores the bound and its percent flag together; passing null clears the bound but still stores
   * the flag, and equals and hashCode compare that flag.
   */
  public void setMinObsazenost(Integer minObsazenost, boolean minJsouToProcenta) {
    this.minObsazenost = minObsazenost;
    this.minJsouToProcenta = minJsouToProcenta;
  }

  public boolean isMinJsouToProcenta() {
    return minJsouToProcenta;
  }

  public Integer getMaxObsazenost() {
    return maxObsazenost;
  }

  public Integer getMaxObsazenostFilter() {
    return maxObsazenost;
  }

  /**
   * Same pairing as setMinObsazenost, applied to the upper bound and maxJsouToProcenta.
   */
  public void setMaxObsazenost(Integer maxObsazenost, boolean maxJsouToProcenta) {
    this.maxObsazenost = maxObsazenost;
    this.maxJsouToProcenta = maxJsouToProcenta;
  }

  public boolean isMaxJsouToProcenta() {
    return maxJsouToProcenta;
  }

  public String getOwner() {
    return owner;
  }

  public String getOwnerFilter() {
    return owner;
  }

  /**
   * Returns owner unchanged, unlike the kontakt and poznamka Select getters, which go through the
   * "!" stripping.
   */
  public String getOwnerSelect() {
    return owner;
  }

  public void setOwner(String owner) {
    this.owner = owner;
  }

  @Override
  public String getNazevVyhledavani() {
    // Adds one part per criterion in a fixed order and passes an empty string for each unset one.
    // For example, fakulta "X" with minObsazenost 50 in percent gives the parts Fakulta::X and
    // Obs-MIN=50%.
    StringBuilder s = new StringBuilder();
    // The ids and occupancy bounds are tested against null, while the text fields go through
    // StringUtils.isEmptySearch.
    StringUtils.attachDelimited(s, roakIdno==null?"":"RoakIdno: "+roakIdno);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ?"":"Fakulta::"+fakulta);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(pracZkr) ?"":"Prac.:"+pracZkr);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(zkrPredm) ?"":"Předm.:"+zkrPredm);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(zkrBudovy) ?"":"Budova:"+zkrBudovy);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(cisloMistnosti) ?"":"Míst.:"+cisloMistnosti);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(platnost) ?"":"Platnost:"+platnost);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(den) ?"":"Den:"+den);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(tyden) ?"":"Týden:"+tyden);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typAkce) ?"":"Typ akce:"+typAkce);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(kontakt) ?"":"Kontakt:"+kontakt);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(poznamka) ?"":"Poznámka:"+poznamka);
    StringUtils.attachDelimited(s, StringUtils.isEmptySearch(owner) ?"":"Vlastník:"+owner);
    StringUtils.attachDelimited(s, minObsazenost==null?"":("Obs-MIN="+minObsazenost+(minJsouToProcenta?"%":"")));
    StringUtils.attachDelimited(s, maxObsazenost==null?"":("Obs-MAX="+maxObsazenost+(maxJsouToProcenta?"%":"")));
    StringUtils.attachDelimited(s, grupIdno==null ?"":"Skup.:"+grupIdno);
    // This switch is inverted: the default true adds an empty part, and false adds Bez
    // jednorázových.
    StringUtils.attachDelimited(s, jednorazoveAkce?"":"Bez jednorázových");
    StringUtils.attachDelimited(s, jenNenasazene?"Jen nenasazené":"");
    StringUtils.attachDelimited(s, jenAkceMimoSemestr?"Jen akce mimo semestr":"");
    // When nothing was appended, the caption is Všechny.
    if (s.length()==0) {
      s.append("Všechny");
    }
    return s.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // getClass comparison means an instance of a subclass is never equal to a plain
    // RozvrhovaAkceFilter.
    if (o == null || getClass() != o.getClass()) return false;

    RozvrhovaAkceFilter that = (RozvrhovaAkceFilter) o;

    // The five booleans are compared first, then each nullable field, where two nulls count as
    // equal and a null against a value does not.
    if (jednorazoveAkce != that.jednorazoveAkce) return false;
    if (jenNenasazene != that.jenNenasazene) return false;
    if (jenAkceMimoSemestr != that.jenAkceMimoSemestr) return false;
    if (maxJsouToProcenta != that.maxJsouToProcenta) return false;
    if (minJsouToProcenta != that.minJsouToProcenta) return false;
    if (cisloMistnosti != null ? !cisloMistnosti.equals(that.cisloMistnosti) : that.cisloMistnosti != null)
      return false;
    if (den != null ? !den.equals(that.den) : that.den != null) return false;
    if (grupIdno != null ? !grupIdno.equals(that.grupIdno) : that.grupIdno != null) return false;
    if (kontakt != null ? !kontakt.equals(that.kontakt) : that.kontakt != null) return false;
    if (maxObsazenost != null ? !maxObsazenost.equals(that.maxObsazenost) : that.maxObsazenost != null) return false;
    if (minObsazenost != null ? !minObsazenost.equals(that.minObsazenost) : that.minObsazenost != null) return false;
    if (owner != null ? !owner.equals(that.owner) : that.owner != null) return false;
    if (platnost != null ? !platnost.equals(that.platnost) : that.platnost != null) return false;
    if (poznamka != null ? !poznamka.equals(that.poznamka) : that.poznamka != null) return false;
    if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
    if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
    if (roakIdno != null ? !roakIdno.equals(that.roakIdno) : that.roakIdno != null) return false;
    if (tyden != null ? !tyden.equals(that.tyden) : that.tyden != null) return false;
    if (typAkce != null ? !typAkce.equals(that.typAkce) : that.typAkce != null) return false;
    if (zkrBudovy != null ? !zkrBudovy.equals(that.zkrBudovy) : that.zkrBudovy != null) return false;
    if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same 21 fields as equals with the usual 31 multiplier, so equal filters hash
    // alike. The field order feeds the value, so reordering these lines changes every key returned
    // by getPrimaryKeyForExport.
    int result = roakIdno != null ? roakIdno.hashCode() : 0;
    result = 31 * result + (platnost != null ? platnost.hashCode() : 0);
    result = 31 * result + (tyden != null ? tyden.hashCode() : 0);
    result = 31 * result + (typAkce != null ? typAkce.hashCode() : 0);
    result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
    result = 31 * result + (pracZkr != null ? pracZkr.hashCode() : 0);
    result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
    result = 31 * result + (zkrBudovy != null ? zkrBudovy.hashCode() : 0);
    result = 31 * result + (cisloMistnosti != null ? cisloMistnosti.hashCode() : 0);
    result = 31 * result + (den != null ? den.hashCode() : 0);
    result = 31 * result + (kontakt != null ? kontakt.hashCode() : 0);
    result = 31 * result + (poznamka != null ? poznamka.hashCode() : 0);
    result = 31 * result + (jednorazoveAkce ? 1 : 0);
    result = 31 * result + (jenNenasazene ? 1 : 0);
    result = 31 * result + (jenAkceMimoSemestr ? 1 : 0);
    result = 31 * result + (grupIdno != null ? grupIdno.hashCode() : 0);
    result = 31 * result + (minObsazenost != null ? minObsazenost.hashCode() : 0);
    result = 31 * result + (minJsouToProcenta ? 1 : 0);
    result = 31 * result + (maxObsazenost != null ? maxObsazenost.hashCode() : 0);
    result = 31 * result + (maxJsouToProcenta ? 1 : 0);
    result = 31 * result + (owner != null ? owner.hashCode() : 0);
    return result;
  }

  @Override
  public void saveToElement(Element element) {
    // Adds one child element per field, including fields that are null; what text a null or
    // boolean becomes is decided by XMLUtils.
    XMLUtils.stringToElementText(element.addElement("platnost"), platnost);
    XMLUtils.stringToElementText(element.addElement("tyden"), tyden);
    XMLUtils.stringToElementText(element.addElement("typAkce"), typAkce);
    XMLUtils.stringToElementText(element.addElement("fakulta"), fakulta);
    XMLUtils.stringToElementText(element.addElement("pracZkr"), pracZkr);
    XMLUtils.stringToElementText(element.addElement("zkrPredm"), zkrPredm);
    XMLUtils.stringToElementText(element.addElement("zkrBudovy"), zkrBudovy);
    XMLUtils.stringToElementText(element.addElement("cisloMistnosti"), cisloMistnosti);
    XMLUtils.stringToElementText(element.addElement("den"), den);
    XMLUtils.stringToElementText(element.addElement("kontakt"), kontakt);
    XMLUtils.stringToElementText(element.addElement("poznamka"), poznamka);
    XMLUtils.stringToElementText(element.addElement("owner"), owner);
    XMLUtils.booleanToElementText(element.addElement("jednorazoveAkce"), jednorazoveAkce);
    XMLUtils.booleanToElementText(element.addElement("jenNenasazene"), jenNenasazene);
    XMLUtils.booleanToElementText(element.addElement("jenAkceMimoSemestr"), jenAkceMimoSemestr);
    XMLUtils.longToElementText(element.addElement("roakIdno"), roakIdno);
    XMLUtils.longToElementText(element.addElement("grupIdno"), grupIdno);
    XMLUtils.intToElementText(element.addElement("minObsazenost"), minObsazenost);
    XMLUtils.booleanToElementText(element.addElement("minJsouToProcenta"), minJsouToProcenta);
    XMLUtils.intToElementText(element.addElement("maxObsazenost"), maxObsazenost);
    XMLUtils.booleanToElementText(element.addElement("maxJsouToProcenta"), maxJsouToProcenta);
  }

  @Override
  public void loadFromElement(Element element) {
    // Looks up each child by the same name that saveToElement wrote, so renaming a child on one
    // side alone makes that field load through an absent element.
    platnost = XMLUtils.elementTextToStringProc(element.element("platnost"));
    tyden = XMLUtils.elementTextToStringProc(element.element("tyden"));
    typAkce = XMLUtils.elementTextToStringProc(element.element("typAkce"));
    fakulta = XMLUtils.elementTextToStringProc(element.element("fakulta"));
    pracZkr = XMLUtils.elementTextToStringProc(element.element("pracZkr"));
    zkrPredm = XMLUtils.elementTextToStringProc(element.element("zkrPredm"));
    zkrBudovy = XMLUtils.elementTextToStringProc(element.element("zkrBudovy"));
    cisloMistnosti = XMLUtils.elementTextToStringProc(element.element("cisloMistnosti"));
    den = XMLUtils.elementTextToStringProc(element.element("den"));
    // Each flag is reset to its default before reading, so an element with no usable value
    // restores the default instead of keeping the value from an earlier load.
    jednorazoveAkce=true;
    Boolean b=XMLUtils.elementTextToBoolean(element.element("jednorazoveAkce"));
    if (b!=null) {
      jednorazoveAkce=b;
    }
    jenNenasazene=false;
    b=XMLUtils.elementTextToBoolean(element.element("jenNenasazene"));
    if (b!=null) {
      jenNenasazene=b;
    }
    jenAkceMimoSemestr=false;
    b=XMLUtils.elementTextToBoolean(element.element("jenAkceMimoSemestr"));
    if (b!=null) {
      jenAkceMimoSemestr=b;
    }
    kontakt = XMLUtils.elementTextToStringProc(element.element("kontakt"));
    poznamka = XMLUtils.elementTextToStringProc(element.element("poznamka"));
    owner = XMLUtils.elementTextToStringProc(element.element("owner"));
    roakIdno = XMLUtils.elementTextToLong(element.element("roakIdno"));
    grupIdno = XMLUtils.elementTextToLong(element.element("grupIdno"));

    minObsazenost = XMLUtils.elementTextToInt(element.element("minObsazenost"));
    // Unlike the three flags above, this flag is not reset first, so a missing value leaves the
    // current one in place; the same holds for maxJsouToProcenta below.
    b=XMLUtils.elementTextToBoolean(element.element("minJsouToProcenta"));
    if (b!=null) {
      minJsouToProcenta=b;
    }
    maxObsazenost = XMLUtils.elementTextToInt(element.element("maxObsazenost"));
    b=XMLUtils.elementTextToBoolean(element.element("maxJsouToProcenta"));
    if (b!=null) {
      maxJsouToProcenta=b;
    }
  }

  @Override
  public String toString() {
    // Lists the text fields except owner, the three switches and both ids; owner and the occupancy
    // bounds and their flags do not appear.
    return "RozvrhovaAkceFilter{" +
        "platnost='" + platnost + '\'' +
        ", tyden='" + tyden + '\'' +
        ", typAkce='" + typAkce + '\'' +
        ", fakulta='" + fakulta + '\'' +
        ", pracZkr='" + pracZkr + '\'' +
        ", zkrPredm='" + zkrPredm + '\'' +
        ", zkrBudovy='" + zkrBudovy + '\'' +
        ", cisloMistnosti='" + cisloMistnosti + '\'' +
        ", den='" + den + '\'' +
        ", kontakt='" + kontakt + '\'' +
        ", poznamka='" + poznamka + '\'' +
        ", jednorazoveAkce=" + jednorazoveAkce+
        ", jenNenasazene=" + jenNenasazene +
        ", jenAkceMimoSemestr=" + jenAkceMimoSemestr+
        ", roakIdno=" + roakIdno+
        ", grupIdno=" + grupIdno+
        '}';
  }

  public int getEntityType() {
    // Returns the fixed entity type constant for this kind of filter, regardless of the field
    // values.
    return StagEntity.ENTITY_TYPE_FILTER_ROAKCE;
  }

  @Override
  public void savePKToElement(Element element) {
    // The entire filter serves as its key, so the key holds every field.
    this.saveToElement(element);
  }

  @Override
  public void loadPKFromElement(Element element) {
    // Loading the key restores the whole filter through loadFromElement.
    this.loadFromElement(element);
  }

  @Override
  public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
    // Returns itself, since every field is already held here and there is nothing to load.
    return this;
  }

  @Override
  public boolean isFullyLoaded() {
    return true;
  }

  @Override
  public String getPrimaryKeyForExport() {
    // Decimal text of hashCode, so equal filters always export the same key.
    return String.valueOf(hashCode());
  }

}
