/*
 * Holds the state of one converted application: its identifiers, two point assessments (with and
 * without the entrance exam), the decision, the zaskrtavatko texts, dates and state, and a chosen
 * term. Plain getters and setters carry the values. The ...Str getters turn point fields into text
 * through the shared DF format, and isPrijat, isNeprijat and isVyjadrenaVuleKZapisu reduce
 * three-state Boolean fields to plain booleans. The class is Serializable, so every field added
 * must be serializable too.
 */
package cz.zcu.stag.dao.prijimacky3;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * Stav převedené přihlášky uchazeče.
 */
public class PrevedenaPrihlaska implements Serializable
{
  /**
   * Fixed value: changing it makes instances serialized under the current value unreadable.
   */
  private static final long serialVersionUID = -1012899500161323875L;

  /**
   * Pattern 0.## prints at most two decimals and drops trailing zeros: 12.0 gives "12", 12.5 gives
   * "12.5", 3.14159 gives "3.14". It uses the default locale's decimal separator, so under Czech
   * settings 12.5 prints as "12,5". DecimalFormat is not thread-safe, so any use of this shared
   * public instance should lock on it as formatBody does.
   */
  public final static DecimalFormat DF = new DecimalFormat("0.##");
    
  // POLOŽKY, KTERÉ VZNIKAJÍ PŘI PŘEVÁDĚNÍ
  /** uchazeč ID - IDNO uchazeče */
  private long uchazecIdno;
  /**OSOB ID - IDNO osoby uchazeče */
  private long osobIdno;
  /** IDNO přijímacího oboru */
  private long globalIdno;
  /** rok */
  private String rok;
  
  // BODOVÉ HODNOCENÍ
  /** uchazeč bodové hodnocení včetně přijímací zkoušky - zobrazovat? */
  private boolean zobrazovatPoctyBodu;
  /** uchazeč bodové hodnocení včetně přijímací zkoušky - získáno */
  private Double boduZiskano;
  /** uchazeč bodové hodnocení včetně přijímací zkoušky - minimální požadavek */
  private Double boduMinimum;
  /** uchazeč bodové hodnocení včetně přijímací zkoušky - maximum */
  private Double boduMaximum;
  /** uchazeč bodové hodnocení včetně přijímací zkoušky - vyhověl */
  private Boolean boduVyhovel;
  
  private String bodyInformace;
  
  /** uchazeč bodové hodnocení bez přijímací zkoušky - zobrazovat? */
  private boolean zobrazovatPoctyBoduBezPr;
  /** uchazeč bodové hodnocení bez přijímací zkoušky - získáno */
  private Double boduBezPrZiskano;
  /** uchazeč bodové hodnocení bez přijímací zkoušky - minimální požadavek */
  private Double boduBezPrMinimum;
  /** uchazeč bodové hodnocení bez přijímací zkoušky - maximum */
  private Double boduBezPrMaximum;
  /** uchazeč bodové hodnocení bez přijímací zkoušky - vyhověl */
  private Boolean boduBezPrVyhovel;
    
  // ROZHODNUTÍ
  private Boolean zobrazovatRozhodnuti;
  private String rozhodnuti;
  /**
   * Three states: TRUE makes isPrijat true, FALSE makes isNeprijat true, and null makes both
   * false.
   */
  private Boolean rozhodnutiPrijat;
  /**
   * Primitive, so it is false until set.
   */
  private boolean odvolani;
  
  private String poznamkaProUchazece;
  private String osCislo;
  private String orionUserName;
  private boolean zobrazitTerminy;
  
  // ZÁPIS
  private String vysledekZapisu;
  
  // ZAŠKRTÁVÁTKO
  private String zaskrtavatkoText;
  private String zaskrtavatkoTextEn;
  /**
   * Date objects are stored and returned as given, so a caller that mutates one also changes this
   * bean.
   */
  private Date zaskrtavatkoOd;
  private Date zaskrtavatkoDo;
  private Boolean zaskrtavatkoStav;
  
  // ZTOTOŽNĚNÍ
  private String ztotozneniSystem;
  
  // TERMÍN
 /** Pokud uchazeč zvolil pro zápis termín - termín idno, jinak null */
  private Long terminIdno;
  
  /**
   * Joins globalIdno and rok with an underscore, e.g. 15 and "B" give "15_B"; a null rok prints as
   * "15_null".
   */
  public String getGlobalIdnoRok()
  {
    return globalIdno + "_" + rok;
  }  
  
  /**
   * A null value gives an empty string instead of "null"; otherwise the DF pattern applies, so
   * 42.0 gives "42". The five getters below follow the same rule for their own fields.
   */
  public String getBoduZiskanoStr()
  {
    return boduZiskano == null ? "" : formatBody(boduZiskano);
  }

  public String getBoduMinimumStr()
  {
    return boduMinimum == null ? "" : formatBody(boduMinimum);
  }

  public String getBoduMaximumStr()
  {
    return boduMaximum == null ? "" : formatBody(boduMaximum);
  }

  public String getBoduBezPrZiskanoStr()
  {
    return boduBezPrZiskano == null ? "" : formatBody(boduBezPrZiskano);
  }

  public String getBoduBezPrMinimumStr()
  {
    return boduBezPrMinimum == null ? "" : formatBody(boduBezPrMinimum);
  }

  public String getBoduBezPrMaximumStr()
  {
    return boduBezPrMaximum == null ? "" : formatBody(boduBezPrMaximum);
  }

  /**
   * Locks DF because a DecimalFormat keeps internal state while formatting, and concurrent calls
   * on the shared instance can garble output. A Double argument selects
   * DecimalFormat.format(Object), which throws IllegalArgumentException for null, so callers check
   * for null first as the ...Str getters do.
   */
  static String formatBody(Double value)
  {
    synchronized (DF)
    {
      return DF.format(value);
    }
  }

  /**
   * Boolean.TRUE.equals avoids unboxing, so a null rozhodnutiPrijat gives false instead of a
   * NullPointerException.
   */
  public boolean isPrijat()
  {
    return Boolean.TRUE.equals(rozhodnutiPrijat);
  }
  
  /**
   * Not the negation of isPrijat: with no decision set, both methods return false.
   */
  public boolean isNeprijat()
  {
    return Boolean.FALSE.equals(rozhodnutiPrijat);
  }    
  
  public long getUchazecIdno()
  {
    return uchazecIdno;
  }

  public void setUchazecIdno(long uchazecIdno)
  {
    this.uchazecIdno = uchazecIdno;
  }

  public long getOsobIdno()
  {
    return osobIdno;
  }

  public void setOsobIdno(long osobIdno)
  {
    this.osobIdno = osobIdno;
  }

  public long getGlobalIdno()
  {
    return globalIdno;
  }

  public void setGlobalIdno(long globalIdno)
  {
    this.globalIdno = globalIdno;
  }

  public String getRok()
  {
    return rok;
  }

  public void setRok(String rok)
  {
    this.rok = rok;
  }

  public boolean isZobrazovatPoctyBodu()
  {
    return zobrazovatPoctyBodu;
  }

  public void setZobrazovatPoctyBodu(boolean zobrazovatPoctyBodu)
  {
    this.zobrazovatPoctyBodu = zobrazovatPoctyBodu;
  }

  public Double getBoduZiskano()
  {
    return boduZiskano;
  }

  public void setBoduZiskano(Double boduZiskano)
  {
    this.boduZiskano = boduZiskano;
  }

  public Double getBoduMinimum()
  {
    return boduMinimum;
  }

  public void setBoduMinimum(Double boduMinimum)
  {
    this.boduMinimum = boduMinimum;
  }

  public Double getBoduMaximum()
  {
    return boduMaximum;
  }

  public void setBoduMaximum(Double boduMaximum)
  {
    this.boduMaximum = boduMaximum;
  }

  /**
   * May return null; unboxing it into a boolean would throw NullPointerException.
   */
  public Boolean getBoduVyhovel()
  {
    return boduVyhovel;
  }

  public void setBoduVyhovel(Boolean boduVyhovel)
  {
    this.boduVyhovel = boduVyhovel;
  }

  public boolean isZobrazovatPoctyBoduBezPr()
  {
    return zobrazovatPoctyBoduBezPr;
  }

  public void setZobrazovatPoctyBoduBezPr(boolean zobrazovatPoctyBoduBezPr)
  {
    this.zobrazovatPoctyBoduBezPr = zobrazovatPoctyBoduBezPr;
  }

  public Double getBoduBezPrZiskano()
  {
    return boduBezPrZiskano;
  }

  public void setBoduBezPrZiskano(Double boduBezPrZiskano)
  {
    this.boduBezPrZiskano = boduBezPrZiskano;
  }

  public Double getBoduBezPrMinimum()
  {
    return boduBezPrMinimum;
  }

  public void setBoduBezPrMinimum(Double boduBezPrMinimum)
  {
    this.boduBezPrMinimum = boduBezPrMinimum;
  }

  public Double getBoduBezPrMaximum()
  {
    return boduBezPrMaximum;
  }

  public void setBoduBezPrMaximum(Double boduBezPrMaximum)
  {
    this.boduBezPrMaximum = boduBezPrMaximum;
  }

  public Boolean getBoduBezPrVyhovel()
  {
    return boduBezPrVyhovel;
  }

  public void setBoduBezPrVyhovel(Boolean boduBezPrVyhovel)
  {
    this.boduBezPrVyhovel = boduBezPrVyhovel;
  }

  

  /**
   * Boxed, so null is possible and must be checked before the value is used as a condition.
   */
  public Boolean getZobrazovatRozhodnuti()
  {
    return zobrazovatRozhodnuti;
  }

  public void setZobrazovatRozhodnuti(Boolean zobrazovatRozhodnuti)
  {
    this.zobrazovatRozhodnuti = zobrazovatRozhodnuti;
  }

  public String getRozhodnuti()
  {
    return rozhodnuti;
  }

  public void setRozhodnuti(String rozhodnuti)
  {
    this.rozhodnuti = rozhodnuti;
  }

  public Boolean getRozhodnutiPrijat()
  {
    return rozhodnutiPrijat;
  }

  public void setRozhodnutiPrijat(Boolean rozhodnutiPrijat)
  {
    this.rozhodnutiPrijat = rozhodnutiPrijat;
  }

  public boolean isOdvolani()
  {
    return odvolani;
  }

  public void setOdvolani(boolean odvolani)
  {
    this.odvolani = odvolani;
  }

  public String getPoznamkaProUchazece()
  {
    return poznamkaProUchazece;
  }

  public void setPoznamkaProUchazece(String poznamkaProUchazece)
  {
    this.poznamkaProUchazece = poznamkaProUchazece;
  }

  public String getOsCislo()
  {
    return osCislo;
  }

  public void setOsCislo(String osCislo)
  {
    this.osCislo = osCislo;
  }

  public String getOrionUserName()
  {
    return orionUserName;
  }

  public void setOrionUserName(String orionUserName)
  {
    this.orionUserName = orionUserName;
  }

  public boolean isZobrazitTerminy()
  {
    return zobrazitTerminy;
  }

  public void setZobrazitTerminy(boolean zobrazitTerminy)
  {
    this.zobrazitTerminy = zobrazitTerminy;
  }

  public String getVysledekZapisu()
  {
    return vysledekZapisu;
  }

  public void setVysledekZapisu(String vysledekZapisu)
  {
    this.vysledekZapisu = vysledekZapisu;
  }


  public String getZaskrtavatkoText()
  {
    return zaskrtavatkoText;
  }

  public void setZaskrtavatkoText(String zaskrtavatkoText)
  {
    this.zaskrtavatkoText = zaskrtavatkoText;
  }

  public String getZaskrtavatkoTextEn()
  {
    return zaskrtavatkoTextEn;
  }

  public void setZaskrtavatkoTextEn(String zaskrtavatkoTextEn)
  {
    this.zaskrtavatkoTextEn = zaskrtavatkoTextEn;
  }

  public Date getZaskrtavatkoOd()
  {
    return zaskrtavatkoOd;
  }

  public void setZaskrtavatkoOd(Date zaskrtavatkoOd)
  {
    this.zaskrtavatkoOd = zaskrtavatkoOd;
  }

  public Date getZaskrtavatkoDo()
  {
    return zaskrtavatkoDo;
  }

  public void setZaskrtavatkoDo(Date zaskrtavatkoDo)
  {
    this.zaskrtavatkoDo = zaskrtavatkoDo;
  }

  public Boolean getZaskrtavatkoStav()
  {
    return zaskrtavatkoStav;
  }

  public void setZaskrtavatkoStav(Boolean zaskrtavatkoStav)
  {
    this.zaskrtavatkoStav = zaskrtavatkoStav;
  }

  /**
   * True only for Boolean.TRUE; null and FALSE both give false.
   */
  public boolean isVyjadrenaVuleKZapisu()
  {
    return Boolean.TRUE.equals(zaskrtavatkoStav);
  }

  public String getZtotozneniSystem()
  {
    return ztotozneniSystem;
  }

  public void setZtotozneniSystem(String ztotozneniSystem)
  {
    this.ztotozneniSystem = ztotozneniSystem;
  }

  /**
   * Callers must handle null before unboxing this value.
   */
  public Long getTerminIdno()
  {
    return terminIdno;
  }

  public void setTerminIdno(Long terminIdno)
  {
    this.terminIdno = terminIdno;
  }

  /**
   * Concatenates every field, printing nulls as null and wrapping String fields in single quotes;
   * a new field appears here only if it is added by hand.
   */
  @Override
  public String toString()
  {
    return "PrevedenaPrihlaska{" + "uchazecIdno=" + uchazecIdno + ", osobIdno=" + osobIdno + ", globalIdno=" + globalIdno + ", rok='" + rok + '\'' + ", zobrazovatPoctyBodu=" + zobrazovatPoctyBodu + ", boduZiskano=" + boduZiskano + ", boduMinimum=" + boduMinimum + ", boduMaximum=" + boduMaximum + ", boduVyhovel=" + boduVyhovel + ", bodyInformace='" + bodyInformace + '\'' + ", zobrazovatPoctyBoduBezPr=" + zobrazovatPoctyBoduBezPr + ", boduBezPrZiskano=" + boduBezPrZiskano + ", boduBezPrMinimum=" + boduBezPrMinimum + ", boduBezPrMaximum=" + boduBezPrMaximum + ", boduBezPrVyhovel=" + boduBezPrVyhovel + ", zobrazovatRozhodnuti=" + zobrazovatRozhodnuti + ", rozhodnuti='" + rozhodnuti + '\'' + ", rozhodnutiPrijat=" + rozhodnutiPrijat + ", odvolani=" + odvolani + ", poznamkaProUchazece='" + poznamkaProUchazece + '\'' + ", osCislo='" + osCislo + '\'' + ", orionUserName='" + orionUserName + '\'' + ", zobrazitTerminy=" + zobrazitTerminy + ", vysledekZapisu='" + vysledekZapisu + '\'' + ", zaskrtavatkoText='" + zaskrtavatkoText + '\'' + ", zaskrtavatkoTextEn='" + zaskrtavatkoTextEn + '\'' + ", zaskrtavatkoOd=" + zaskrtavatkoOd + ", zaskrtavatkoDo=" + zaskrtavatkoDo + ", zaskrtavatkoStav=" + zaskrtavatkoStav + ", ztotozneniSystem='" + ztotozneniSystem + '\'' + ", terminIdno=" + terminIdno + '}';
  }

  /**
   * Returned as stored, with no formatted String form like the point fields.
   */
  public String getBodyInformace()
  {
    return bodyInformace;
  }

  public void setBodyInformace(String bodyInformace)
  {
    this.bodyInformace = bodyInformace;
  }
}
