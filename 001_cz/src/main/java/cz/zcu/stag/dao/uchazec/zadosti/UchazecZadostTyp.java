/*
 * Holds one request-type record: a primitive id, two language variants each of a name and of an
 * invalidity reason, a platnost string, a public note, a submission e-mail and an optional
 * predpisIdno. UchazecZadostiDAOImpl fills instances through BeanPropertyRowMapper, which matches
 * result columns to these setters by property name, so renaming a setter breaks that mapping. The
 * two locale getters pass the paired cz and an fields to StagBeanUtils.getLanguageVariant, which
 * picks between them.
 */
package cz.zcu.stag.dao.uchazec.zadosti;

import cz.zcu.stag.beans.StagBeanUtils;

import java.util.Locale;

public class UchazecZadostTyp{

  /**
   * Primitive long, so an instance that was never set reads as 0 rather than null.
   */
  private long zftzIdno;
  private String czNazev;
  private String anNazev;
  private String platnost;
  private String poznamkaVerejna;
  private String emailPodani;
  /**
   * Boxed Long, unlike zftzIdno, so it can stay null when the column is null.
   */
  private Long predpisIdno;
  private String czNeplatnostDuvod;
  private String anNeplatnostDuvod;

  /**
   * Returns whichever of czNazev and anNazev StagBeanUtils.getLanguageVariant picks for the
   * locale; either field may be null if never set.
   */
  public String getNazevLang(Locale locale)
  {
    return StagBeanUtils.getLanguageVariant(locale,  czNazev, anNazev);
  }

  public String getNeplatnostDuvod(Locale locale)
  {
    return StagBeanUtils.getLanguageVariant(locale,  czNeplatnostDuvod, anNeplatnostDuvod);
  }

  /**
   * Prints every field, including emailPodani, so anything that logs this object also logs that
   * address.
   */
  @Override
  public String toString()
  {
    return "UchazecZadostTyp{" +
        "zftzIdno=" + zftzIdno +
        ", czNazev='" + czNazev + '\'' +
        ", anNazev='" + anNazev + '\'' +
        ", platnost='" + platnost + '\'' +
        ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
        ", emailPodani='" + emailPodani + '\'' +
        ", predpisIdno=" + predpisIdno +
        ", czNeplatnostDuvod='" + czNeplatnostDuvod + '\'' +
        ", anNeplatnostDuvod='" + anNeplatnostDuvod + '\'' +
        '}';
  }

  public long getZftzIdno()
  {
    return zftzIdno;
  }

  /**
   * Formats the primitive id with String.valueOf, so an unset id gives "0", never null.
   */
  public String getZftzIdnoStr()
  {
    return String.valueOf(zftzIdno); 
  }

  public void setZftzIdno(long zftzIdno)
  {
    this.zftzIdno = zftzIdno;
  }

  public String getCzNazev()
  {
    return czNazev;
  }

  public void setCzNazev(String czNazev)
  {
    this.czNazev = czNazev;
  }

  public String getAnNazev()
  {
    return anNazev;
  }

  public void setAnNazev(String anNazev)
  {
    this.anNazev = anNazev;
  }

  public String getPlatnost()
  {
    return platnost;
  }

  public void setPlatnost(String platnost)
  {
    this.platnost = platnost;
  }

  public String getPoznamkaVerejna()
  {
    return poznamkaVerejna;
  }

  public void setPoznamkaVerejna(String poznamkaVerejna)
  {
    this.poznamkaVerejna = poznamkaVerejna;
  }

  public Long getPredpisIdno()
  {
    return predpisIdno;
  }

  public void setPredpisIdno(Long predpisIdno)
  {
    this.predpisIdno = predpisIdno;
  }

  public String getEmailPodani()
  {
    return emailPodani;
  }

  public void setEmailPodani(String emailPodani)
  {
    this.emailPodani = emailPodani;
  }

  public String getCzNeplatnostDuvod()
  {
    return czNeplatnostDuvod;
  }

  public void setCzNeplatnostDuvod(String czNeplatnostDuvod)
  {
    this.czNeplatnostDuvod = czNeplatnostDuvod;
  }

  public String getAnNeplatnostDuvod()
  {
    return anNeplatnostDuvod;
  }

  public void setAnNeplatnostDuvod(String anNeplatnostDuvod)
  {
    this.anNeplatnostDuvod = anNeplatnostDuvod;
  }
}
