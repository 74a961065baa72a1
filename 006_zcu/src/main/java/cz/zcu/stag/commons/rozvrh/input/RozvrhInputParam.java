/*
 * Abstract description of which timetable to build and how to draw it. Subclasses supply the query
 * through callRozvrhSelect, the title and the header rows, and extend the cache key with their own
 * arguments. The schedule type selects the heading of the off-grid table and drives the isRozvrh
 * tests. The Y-axis type drives the isOsa tests and decides whether a legend is printed. Cache
 * removal goes through the RozvrhManager using the key that the actual subclass builds.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

public abstract class RozvrhInputParam
{
  /**
   * Schedule type values 0 to 8 double as indexes into NADPIS_TABULKY_MIMO, so a new type needs a
   * matching entry there.
   */
  public static final int TYP_ROZVRHU_STUDENT = 0;
  public static final int TYP_ROZVRHU_UCITEL = 1;
  public static final int TYP_ROZVRHU_PREDMET = 2;
  public static final int TYP_ROZVRHU_MISTNOST = 3;
  public static final int TYP_ROZVRHU_KROUZEK = 4;
  public static final int TYP_ROZVRHU_KATEDRA = 5;
  public static final int TYP_ROZVRHU_CUSTOM = 6;
  public static final int TYP_ROZVRHU_POZADOVANE_CASY = 7;
  public static final int TYP_ROZVRHU_PLAN = 8;
  /**
   * Y-axis layout values; only TYP_OSY_Y_CUSTOM suppresses the legend.
   */
  public static final int TYP_OSY_Y_DNY_V_TYDNU = 0;
  public static final int TYP_OSY_Y_DATUMY = 1;
  public static final int TYP_OSY_Y_DATUMY_A_MISTNOSTI = 2;
  public static final int TYP_OSY_Y_CUSTOM = 3;

  /**
   * Resource keys indexed by typRozvrhu; types 5 to 8 reuse the subject heading.
   */
  public static final String[] NADPIS_TABULKY_MIMO = new String[]{
      "rozvrh.akcemimorozvrh.student.nadpistabulky",
      "rozvrh.akcemimorozvrh.ucitel.nadpistabulky",
      "rozvrh.akcemimorozvrh.predmet.nadpistabulky",
      "rozvrh.akcemimorozvrh.mistnost.nadpistabulky",
      "rozvrh.akcemimorozvrh.krouzek.nadpistabulky",
      "rozvrh.akcemimorozvrh.predmet.nadpistabulky", //katedra
      "rozvrh.akcemimorozvrh.predmet.nadpistabulky", //custom
      "rozvrh.akcemimorozvrh.predmet.nadpistabulky", //pozadavek
      "rozvrh.akcemimorozvrh.predmet.nadpistabulky"  //plan
      };

  protected RozvrhManager rozvrhManager;
  protected int typRozvrhu;
  protected int typOsyY;
  protected boolean zobrazitVsechnyAkce = false;
  protected boolean generovatOdkazy = true;  
  private boolean ignorovatDeadlineZobrazeniRA = false;
  
  protected RozvrhInputParam(RozvrhManager rozvrhManager, int typRozvrhu, int typOsyY)
  {
    this.rozvrhManager = rozvrhManager;
    this.typRozvrhu = typRozvrhu;
    this.typOsyY = typOsyY;
  }

  public String getCacheKey()
  {
    // Builds the base key from the fields all schedules share, each followed by an underscore so
    // that subclasses can append directly. For example, type 5, axis 0 and both flags false give
    // "5_0_false_false_".
    return typRozvrhu + "_" + typOsyY + "_" + zobrazitVsechnyAkce + "_" +ignorovatDeadlineZobrazeniRA+ "_";
  }

  public void removeRozvrhFromCache()
  {
    // getCacheKey is dispatched to the subclass, so the removed entry matches the key the subclass
    // builds.
    rozvrhManager.removeRozvrhFromCache(getCacheKey());
  }

  /**
   * The default is no caching; subclasses may override this.
   */
  public boolean isCached()
  {
    return false;
  }

  /**
   * May throw when the result would be too large, as the date-range room schedule does above 5000
   * actions.
   */
  public abstract List<RozvrhItem> callRozvrhSelect() throws RozvrhTooManyItemsException;

  public abstract String getTitle(RozvrhShowParam rozvrhShowParam);
  
  public abstract List<RozvrhTopInfo> getTopInfo(RozvrhShowParam params);
  
  public String getFileName()
  {
    return "rozvrh";
  }

  public int getTypRozvrhu()
  {
    return typRozvrhu;
  }

  /**
   * Changing the type after construction changes the cache key, the heading lookup and the
   * isRozvrh tests.
   */
  public void setTypRozvrhu(int typRozvrhu)
  {
    this.typRozvrhu = typRozvrhu;
  }

  public int getTypOsyY()
  {
    return typOsyY;
  }

  public void setTypOsyY(int typOsyY)
  {
    this.typOsyY = typOsyY;
  }

  public boolean isPrintLegenda(){
    return this.typOsyY != TYP_OSY_Y_CUSTOM;
  }
  
  public boolean isPrintNezobrazene()
  {
    return true;
  }
  
  public String getNadpisTabulkyMimo(RozvrhShowParam params)
  {
    // A typRozvrhu outside 0 to 8 throws ArrayIndexOutOfBoundsException.
    return params.getResourceInfo().getString(NADPIS_TABULKY_MIMO[typRozvrhu]);
  }
  
  public boolean isRozvrhStudenta(){
    return this.typRozvrhu == TYP_ROZVRHU_STUDENT;
  }

  /**
   * Fixed to false here, unlike the type-based tests; subclasses can override it.
   */
  public boolean isPredzapisovyRozvrhStudenta()
  {
    return false;
  }
  
  public boolean isNovyPredzapisovyRozvrhStudenta()
  {
    return false;
  }
  
  public boolean isRozvrhPredmetu(){
    return this.typRozvrhu == TYP_ROZVRHU_PREDMET;
  }
  
  public boolean isRozvrhMistnosti(){
    return this.typRozvrhu == TYP_ROZVRHU_MISTNOST;
  }
  
  public boolean isRozvrhMistnostiJenRAPredmetu(){
    return false;
  }
  
  public boolean isRozvrhUcitele(){
    return this.typRozvrhu == TYP_ROZVRHU_UCITEL;
  }
  
  public boolean isRozvrhKrouzku(){
    return this.typRozvrhu == TYP_ROZVRHU_KROUZEK;
  }
  
  public boolean isRozvrhKatedry(){
    return this.typRozvrhu == TYP_ROZVRHU_KATEDRA;
  }
  
  public boolean isOsaDnyVTydnu(){
    return this.typOsyY == TYP_OSY_Y_DNY_V_TYDNU;
  }
  
  public boolean isOsaDatumy(){
    return this.typOsyY == TYP_OSY_Y_DATUMY;
  }
  
  public boolean isOsaDatumyMistnosti(){
    return this.typOsyY == TYP_OSY_Y_DATUMY_A_MISTNOSTI;
  }
  
  public boolean isOsaCustom(){
    return this.typOsyY == TYP_OSY_Y_CUSTOM;
  }

  public RozvrhManager getRozvrhManager()
  {
    return rozvrhManager;
  }
  
  public boolean isZobrazitVsechnyAkce()
  {
    return zobrazitVsechnyAkce;
  }

  public void setZobrazitVsechnyAkce(boolean zobrazitVsechnyAkce)
  {
    this.zobrazitVsechnyAkce = zobrazitVsechnyAkce;
  }

  public boolean isGenerovatOdkazy()
  {
    return generovatOdkazy;
  }

  public void setGenerovatOdkazy(boolean generovatOdkazy)
  {
    this.generovatOdkazy = generovatOdkazy;
  }

  public boolean isIgnorovatDeadlineZobrazeniRA()
  {
    return ignorovatDeadlineZobrazeniRA;
  }

  public void setIgnorovatDeadlineZobrazeniRA(boolean ignorovatDeadlineZobrazeniRA)
  {
    this.ignorovatDeadlineZobrazeniRA = ignorovatDeadlineZobrazeniRA;
  }
  
}
