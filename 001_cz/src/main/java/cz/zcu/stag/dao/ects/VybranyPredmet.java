package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * DTO predstavujici vybrany predmet.
 */
public class VybranyPredmet implements Serializable
{
  /**
   * Logger and format are static, so they are not part of the serialized state of a
   * VybranyPredmet.
   */
  private final static Logger                  logger                          = Logger
      .getLogger(VybranyPredmet.class);

  /**
   * Read once when the class loads. A later change of the logger level is not reflected in this
   * flag.
   */
  private final static boolean                 isDebugEnabled                  = logger.isDebugEnabled();

  private static final String  ZNAMKA_FORMAT_STR               = "0.0";

  private static final DecimalFormat           ZNAMKA_FORMAT;
  static
  {
    // The symbols start from the default locale, and only the decimal separator is forced to a
    // comma. The pattern "0.0" always prints one integer digit and exactly one fractional digit,
    // with no grouping. It rounds half-even by default, for example 3 -> "3,0", 1.75 -> "1,8",
    // 1234.5 -> "1234,5".
    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    formatSymbols.setDecimalSeparator(',');
    ZNAMKA_FORMAT = new DecimalFormat(ZNAMKA_FORMAT_STR, formatSymbols);
  }

  private String                          czNazevPredmetu;

  /**
   * Date is mutable and is stored and returned as the same object, so changes made by a caller
   * affect this DTO.
   */
  private Date                                 datum;

  /**
   * Boxed and may be null. Unboxing without a null check throws NullPointerException.
   */
  private Long                                 hodinVyuky;

  private String                               jazykZk;

  private String                               jinyNazevPredmetu;
  /**
   * Primitive ids default to 0 when the setter has not been called.
   */
  private long                                 jznwIdno;

  private String                               klasifikaceCizi;
  private String                               klasifikaceECTS;

  /**
   * A primitive, so an unset value reads as 0.0 and cannot be told apart from an explicit zero.
   */
  private double                               kredityCizi;

  private String                               poznamka;

  private String                               puvodUznPredm;

  private String                               semestr;

  private long                                 stvyIdno;

  private String                               typZkousky;

  private String                               zkratkaPredm;

  private String                               zadaniPredmetu;

  /**
   * Boxed and may be null, like hodinVyuky and pokusCislo.
   */
  private Long                                 hodnidnoZkZp;

  private String                               duvodZmeny;

  /**
   * Until setAbsolvovano is called, the getter returns "N" rather than null. Passing null to the
   * setter replaces this default.
   */
  private String                               absolvovano                     = "N";

  private Integer                              pokusCislo;

  /**
   * kredity v nasem systemu
   */
  private double                               kredityNase;
  private String                               hodnoceniText;

  private String                               podepsano;

  private String                               zadaniPredmetuDuvodZmeny;

  private String                               zadaniPredmetuVysvetleni;

  private String                               virtualniMobilita;

  private String                               virtualniMobilitaPopis;

  private String                               vysvetleniNeuznaniKreditu;

  /**
   * Boxed, so unlike kredityCizi and kredityNase it can be null when no value has been set.
   * Callers unboxing it must check for null first.
   */
  private Double                               pocetKredituZaNasePredmetyProNahrazeni;

  private String                               predmetSplnen;

  /**
   * The setter stores the caller's list reference and the getter returns that same reference.
   * Changes made through either side are visible to the other. The value is null until set.
   */
  private List<NasNahrazujiciPredmet> nasePredmetyProNahrazeni;

  /**
   * Starts false for every new instance and changes only through setJizPreveden.
   */
  private boolean                              jizPreveden                     = false;

  public VybranyPredmet()
  {
  }

  /**
   * @param czNazevPredmetu the czNazevPredmetu to set
   */
  public void setCzNazevPredmetu(final String czNazevPredmetu)
  {
    this.czNazevPredmetu = czNazevPredmetu;
  }

  /**
   * @return the czNazevPredmetu
   */
  public String getCzNazevPredmetu()
  {
    return czNazevPredmetu;
  }

  /**
   * @param datum the datum to set
   */
  public void setDatum(final Date datum)
  {
    this.datum = datum;
  }

  /**
   * @return the datum
   */
  public Date getDatum()
  {
    return datum;
  }

  /**
   * @param hodinVyuky the hodinVyuky to set
   */
  public void setHodinVyuky(final Long hodinVyuky)
  {
    this.hodinVyuky = hodinVyuky;
  }

  /**
   * @return the hodinVyuky
   */
  public Long getHodinVyuky()
  {
    return hodinVyuky;
  }

  /**
   * @param jazykZk the jazykZk to set
   */
  public void setJazykZk(final String jazykZk)
  {
    this.jazykZk = jazykZk;
  }

  /**
   * @return the jazykZk
   */
  public String getJazykZk()
  {
    return jazykZk;
  }

  /**
   * @param jinyNazevPredmetu the jinyNazevPredmetu to set
   */
  public void setJinyNazevPredmetu(final String jinyNazevPredmetu)
  {
    this.jinyNazevPredmetu = jinyNazevPredmetu;
  }

  /**
   * @return the jinyNazevPredmetu
   */
  public String getJinyNazevPredmetu()
  {
    return jinyNazevPredmetu;
  }

  /**
   * @param jznwIdno the jznwIdno to set
   */
  public void setJznwIdno(final long jznwIdno)
  {
    this.jznwIdno = jznwIdno;
  }

  /**
   * @return the jznwIdno
   */
  public long getJznwIdno()
  {
    return jznwIdno;
  }

  /**
   * @param klasifikaceCizi the klasifikaceCizi to set
   */
  public void setKlasifikaceCizi(final String klasifikaceCizi)
  {
    this.klasifikaceCizi = klasifikaceCizi;
  }

  /**
   * @return the klasifikaceCizi
   */
  public String getKlasifikaceCizi()
  {
    return klasifikaceCizi;
  }

  /**
   * @param kredityCizi the kredityCizi to set
   */
  public void setKredityCizi(final double kredityCizi)
  {
    this.kredityCizi = kredityCizi;
  }

  /**
   * @return the kredityCizi
   */
  public double getKredityCizi()
  {
    return kredityCizi;
  }

  /**
   * @param poznamka the poznamka to set
   */
  public void setPoznamka(final String poznamka)
  {
    this.poznamka = poznamka;
  }

  /**
   * @return the poznamka
   */
  public String getPoznamka()
  {
    return poznamka;
  }

  /**
   * @param puvodUznPredm the puvodUznPredm to set
   */
  public void setPuvodUznPredm(final String puvodUznPredm)
  {
    this.puvodUznPredm = puvodUznPredm;
  }

  /**
   * @return the puvodUznPredm
   */
  public String getPuvodUznPredm()
  {
    return puvodUznPredm;
  }

  /**
   * @param semestr the semestr to set
   */
  public void setSemestr(final String semestr)
  {
    this.semestr = semestr;
  }

  /**
   * @return the semestr
   */
  public String getSemestr()
  {
    return semestr;
  }

  /**
   * @param stvyIdno the stvyIdno to set
   */
  public void setStvyIdno(final long stvyIdno)
  {
    this.stvyIdno = stvyIdno;
  }

  /**
   * @return the stvyIdno
   */
  public long getStvyIdno()
  {
    return stvyIdno;
  }

  /**
   * @param typZkousky the typZkousky to set
   */
  public void setTypZkousky(final String typZkousky)
  {
    this.typZkousky = typZkousky;
  }

  /**
   * @return the typZkousky
   */
  public String getTypZkousky()
  {
    return typZkousky;
  }

  /**
   * @param zkratkaPredm the zkratkaPredm to set
   */
  public void setZkratkaPredm(final String zkratkaPredm)
  {
    this.zkratkaPredm = zkratkaPredm;
  }

  /**
   * @return the zkratkaPredm
   */
  public String getZkratkaPredm()
  {
    return zkratkaPredm;
  }

  public String getZadaniPredmetu()
  {
    return zadaniPredmetu;
  }

  public void setZadaniPredmetu(final String zadaniPredmetu)
  {
    this.zadaniPredmetu = zadaniPredmetu;
  }

  /**
   * @return the klasifikaceECTS
   */
  public String getKlasifikaceECTS()
  {
    return klasifikaceECTS;
  }

  /**
   * @param klasifikaceECTS the klasifikaceECTS to set
   */
  public void setKlasifikaceECTS(final String klasifikaceECTS)
  {
    this.klasifikaceECTS = klasifikaceECTS;
  }

  /**
   * @return lowercase {@link #zadaniPredmetu}
   */
  public String getZadaniPredmetuLower()
  {
    // Null passes through unchanged. Lowercasing uses the JVM default locale, so the result for
    // the same value can differ between locales.
    return (zadaniPredmetu == null) ? (null) : (zadaniPredmetu.toLowerCase());
  }

  /**
   * @return the pokusCislo
   */
  public Integer getPokusCislo()
  {
    return pokusCislo;
  }

  /**
   * @param pokusCislo the pokusCislo to set
   */
  public void setPokusCislo(final Integer pokusCislo)
  {
    this.pokusCislo = pokusCislo;
  }

  /**
   * @return the duvodZmeny
   */
  public String getDuvodZmeny()
  {
    return duvodZmeny;
  }

  /**
   * @param duvodZmeny the duvodZmeny to set
   */
  public void setDuvodZmeny(final String duvodZmeny)
  {
    this.duvodZmeny = duvodZmeny;
  }

  /**
   * @return the absolvovano
   */
  public String getAbsolvovano()
  {
    return absolvovano;
  }

  /**
   * @param absolvovano the absolvovano to set
   */
  public void setAbsolvovano(final String absolvovano)
  {
    this.absolvovano = absolvovano;
  }

  /**
   * @return the hodnoceniText
   */
  public String getHodnoceniText()
  {
    return hodnoceniText;
  }

  /**
   * @param hodnoceniText the hodnoceniText to set
   */
  public void setHodnoceniText(final String hodnoceniText)
  {
    this.hodnoceniText = hodnoceniText;
  }

  /**
   * jestli je predmet zrusen (zadani predmetu = "D") nebo ne
   * 
   * @return the deleted
   */
  public boolean isDeleted()
  {
    // Compares with "D" first, so a null zadaniPredmetu yields false instead of throwing. The
    // match ignores case, so "d" also counts as deleted.
    return "D".equalsIgnoreCase(zadaniPredmetu);
  }

  /**
   * @return the kredityNase
   */
  public double getKredityNase()
  {
    return kredityNase;
  }

  /**
   * @param kredityNase the kredityNase to set
   */
  public void setKredityNase(final double kredityNase)
  {
    this.kredityNase = kredityNase;
  }

  /**
   * @return the jizPreveden
   */
  public boolean isJizPreveden()
  {
    return jizPreveden;
  }

  /**
   * @param jizPreveden the jizPreveden to set
   */
  public void setJizPreveden(final boolean jizPreveden)
  {
    this.jizPreveden = jizPreveden;
  }

  /**
   * @return the nasePredmetyProNahrazeni
   */
  public List<NasNahrazujiciPredmet> getNasePredmetyProNahrazeni()
  {
    return nasePredmetyProNahrazeni;
  }

  /**
   * @param nasePredmetyProNahrazeni the nasePredmetyProNahrazeni to set
   */
  public void setNasePredmetyProNahrazeni(final List<NasNahrazujiciPredmet> nasePredmetyProNahrazeni)
  {
    this.nasePredmetyProNahrazeni = nasePredmetyProNahrazeni;
  }

  /**
   * @return the hodnidnoZkZp
   */
  public Long getHodnidnoZkZp()
  {
    return hodnidnoZkZp;
  }

  /**
   * @param hodnidnoZkZp the hodnidnoZkZp to set
   */
  public void setHodnidnoZkZp(final Long hodnidnoZkZp)
  {
    this.hodnidnoZkZp = hodnidnoZkZp;
  }

  /**
   * @return the podepsano
   */
  public String getPodepsano()
  {
    return podepsano;
  }

  /**
   * @param podepsano the podepsano to set
   */
  public void setPodepsano(final String podepsano)
  {
    this.podepsano = podepsano;
  }

  /**
   * @return the zadaniPredmetuDuvodZmeny
   */
  public String getZadaniPredmetuDuvodZmeny()
  {
    return zadaniPredmetuDuvodZmeny;
  }

  /**
   * @param zadaniPredmetuDuvodZmeny the zadaniPredmetuDuvodZmeny to set
   */
  public void setZadaniPredmetuDuvodZmeny(final String zadaniPredmetuDuvodZmeny)
  {
    this.zadaniPredmetuDuvodZmeny = zadaniPredmetuDuvodZmeny;
  }

  /**
   * @return the zadaniPredmetuVysvetleni
   */
  public String getZadaniPredmetuVysvetleni()
  {
    return zadaniPredmetuVysvetleni;
  }

  /**
   * @param zadaniPredmetuVysvetleni the zadaniPredmetuVysvetleni to set
   */
  public void setZadaniPredmetuVysvetleni(final String zadaniPredmetuVysvetleni)
  {
    this.zadaniPredmetuVysvetleni = zadaniPredmetuVysvetleni;
  }

  /**
   * @return the virtualniMobilita
   */
  public String getVirtualniMobilita()
  {
    return virtualniMobilita;
  }

  /**
   * @param virtualniMobilita the virtualniMobilita to set
   */
  public void setVirtualniMobilita(final String virtualniMobilita)
  {
    this.virtualniMobilita = virtualniMobilita;
  }

  /**
   * @return the virtualniMobilitaPopis
   */
  public String getVirtualniMobilitaPopis()
  {
    return virtualniMobilitaPopis;
  }

  /**
   * @param virtualniMobilitaPopis the virtualniMobilitaPopis to set
   */
  public void setVirtualniMobilitaPopis(final String virtualniMobilitaPopis)
  {
    this.virtualniMobilitaPopis = virtualniMobilitaPopis;
  }

  /**
   * @return the vysvetleniNeuznaniKreditu
   */
  public String getVysvetleniNeuznaniKreditu()
  {
    return vysvetleniNeuznaniKreditu;
  }

  /**
   * @param vysvetleniNeuznaniKreditu the vysvetleniNeuznaniKreditu to set
   */
  public void setVysvetleniNeuznaniKreditu(final String vysvetleniNeuznaniKreditu)
  {
    this.vysvetleniNeuznaniKreditu = vysvetleniNeuznaniKreditu;
  }

  /**
   * @return the pocetKredituZaNasePredmetyProNahrazeni
   */
  public Double getPocetKredituZaNasePredmetyProNahrazeni()
  {
    return pocetKredituZaNasePredmetyProNahrazeni;
  }

  /**
   * @param pocetKredituZaNasePredmetyProNahrazeni the pocetKredituZaNasePredmetyProNahrazeni to set
   */
  public void setPocetKredituZaNasePredmetyProNahrazeni(final Double pocetKredituZaNasePredmetyProNahrazeni)
  {
    this.pocetKredituZaNasePredmetyProNahrazeni = pocetKredituZaNasePredmetyProNahrazeni;
  }

  /**
   * @return the predmetSplnen
   */
  public String getPredmetSplnen()
  {
    return this.predmetSplnen;
  }

  /**
   * @param predmetSplnen the predmetSplnen to set
   */
  public void setPredmetSplnen(final String predmetSplnen)
  {
    this.predmetSplnen = predmetSplnen;
  }

  /**
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString()
  {
    // Lists every instance field in declaration-like order. Null fields print as "null", and the
    // nested list prints through its elements' own toString. A newly added field has to be
    // appended here by hand to appear in log output.
    return "VybranyPredmet{" + "czNazevPredmetu='" + czNazevPredmetu + '\'' + ", datum=" + datum + ", hodinVyuky=" + hodinVyuky + ", jazykZk='" + jazykZk + '\'' + ", jinyNazevPredmetu='"
        + jinyNazevPredmetu + '\'' + ", jznwIdno=" + jznwIdno + ", klasifikaceCizi='" + klasifikaceCizi + '\'' + ", klasifikaceECTS='" + klasifikaceECTS + '\'' + ", kredityCizi=" + kredityCizi + ", poznamka='"
        + poznamka + '\'' + ", puvodUznPredm='" + puvodUznPredm + '\'' + ", semestr='" + semestr + '\'' + ", stvyIdno=" + stvyIdno + ", typZkousky='" + typZkousky + '\'' + ", zkratkaPredm='" + zkratkaPredm
        + '\'' + ", zadaniPredmetu='" + zadaniPredmetu + '\'' + ", hodnidnoZkZp=" + hodnidnoZkZp + ", duvodZmeny='" + duvodZmeny + '\'' + ", absolvovano='" + absolvovano + '\'' + ", pokusCislo=" + pokusCislo
        + ", kredityNase=" + kredityNase + ", hodnoceniText='" + hodnoceniText + '\'' + ", podepsano='" + podepsano + '\'' + ", zadaniPredmetuDuvodZmeny='" + zadaniPredmetuDuvodZmeny + '\''
        + ", zadaniPredmetuVysvetleni='" + zadaniPredmetuVysvetleni + '\'' + ", virtualniMobilita='" + virtualniMobilita + '\'' + ", virtualniMobilitaPopis='" + virtualniMobilitaPopis + '\''
        + ", vysvetleniNeuznaniKreditu='" + vysvetleniNeuznaniKreditu + '\'' + ", pocetKredituZaNasePredmetyProNahrazeni=" + pocetKredituZaNasePredmetyProNahrazeni + ", predmetSplnen='" + predmetSplnen + '\''
        + ", nasePredmetyProNahrazeni=" + nasePredmetyProNahrazeni + ", jizPreveden=" + jizPreveden + '}';
  }

}
