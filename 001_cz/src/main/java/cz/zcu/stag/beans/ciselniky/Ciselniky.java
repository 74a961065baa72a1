package cz.zcu.stag.beans.ciselniky;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Trida obsahujici veskere ciselniky, ktere jsou zpristupneny v aktualni instanci applikace.
 *
 */
public class Ciselniky
{
  public static final String CIS_JEDNOTKA_VYUKY = "JEDNOTKA_VYUKY";
  public static final String CIS_TYP_PR = "TYP_PR";
  public static final String CIS_TYP_CV = "TYP_CV";
  public static final String CIS_TYP_UCEB = "TYP_UCEB";

  /**
   * Maps a domain name to its CiselnikDomena. Callers fill it through getDomeny.
   */
  private final Map domeny = new HashMap(64);

  public Map getDomeny()
  {
    return domeny;
  }

  public CiselnikDomena getDomena(String domena)
  {
    return (CiselnikDomena)domeny.get(domena);
  }

  /**
   * Vraci hodnotu ciselnikoveho prvku v ceskem jazyce.
   * @param domena
   * @param key
   * @return
   */
  public String getCiselnikValue(String domena, String key)
  {
    // Each lookup returns null for an unknown domain instead of throwing. Callers cannot tell a
    // missing domain from a missing key.
    CiselnikDomena dom = (CiselnikDomena)this.domeny.get(domena);
    if (dom == null) return null;
    return dom.getValue(key);
  }

  public String getCiselnikZkratka(String domena, String key)
  {
    CiselnikDomena dom = (CiselnikDomena)this.domeny.get(domena);
    if (dom == null) return null;
    return dom.getZkratka(key);
  }

  /**
   * Vraci hodnotu ciselnikoveho prvku podle locale.
   * @param domena
   * @param key
   * @return
   */
  public String getCiselnikValue(String domena, String key, Locale locale)
  {
    CiselnikDomena dom = (CiselnikDomena)this.domeny.get(domena);
    if (dom == null) return null;
    return dom.getValue(key, locale);
  }

  /**
   * Vraci hodnotu hodnotu ciselniku podle pomocne hodnoty.
   * @param domena
   * @param pomHodnota
   * @return
   */
  public String getCiselnikValueByPomHodnota(String domena, String pomHodnota)
  {
    CiselnikDomena dom = (CiselnikDomena)this.domeny.get(domena);
    if (dom == null) return null;
    return dom.getValueByPomHodnota(pomHodnota);
  }

}
