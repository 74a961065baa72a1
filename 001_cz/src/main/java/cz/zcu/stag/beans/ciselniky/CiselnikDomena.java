package cz.zcu.stag.beans.ciselniky;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A code list for one domain, kept both as a key-to-item map and as an ordered list. Callers fill
 * both through the returned live collections.
 */
public class CiselnikDomena
{
  private String domena;
  private final Map itemsMap = new HashMap();
  private final List itemsList = new ArrayList();

  public String getDomena()
  {
    return domena;
  }

  public void setDomena(String domena)
  {
    this.domena = domena;
  }

  public Map getItemsMap()
  {
    return itemsMap;
  }

  public List getItemsList()
  {
    return itemsList;
  }

  /**
   * Vraci hodnotu ciselnikoveho prvku v ceskem jazyce.
   * @param key
   * @return
   */
  public String getValue(String key)
  {
    CiselnikItem ciselnikItem = (CiselnikItem)itemsMap.get(key);
    // A missing key and an item whose Czech value is null both return null.
    return ciselnikItem == null ? null : ciselnikItem.getValueCs();
  }

  public String getZkratka(String key)
  {
    CiselnikItem ciselnikItem = (CiselnikItem)itemsMap.get(key);
    return ciselnikItem == null ? null : ciselnikItem.getZkratka();
  }

  /**
   * Vraci hodnotu ciselnikoveho prvku v jazyce podle pozadovaneho locale.
   * @param key
   * @param locale
   * @return
   */
  public String getValue(String key, Locale locale)
  {
    CiselnikItem ciselnikItem = (CiselnikItem)itemsMap.get(key);
    return ciselnikItem == null ? null : ciselnikItem.getValueLang(locale);
  }

  public String getValueByPomHodnota(String pomHodnota)
  {
    CiselnikItem ciselnikItem = findByPomHodnota(pomHodnota);
    return ciselnikItem == null ? null : ciselnikItem.getValueCs();
  }

  /**
   * Nalezne ciselnikovou polozku z namapovanych hodnot podle hodnoty.
   * @param value
   * @return
   */
  public CiselnikItem findByValue(String value)
  {
   if (value == null)
   {
     return null;
   }
    // Linear scan over the map values, which are in HashMap order. If several items share a value,
    // which one is returned is unspecified.
    Iterator it = itemsMap.values().iterator();
    while (it.hasNext())
    {
      CiselnikItem item = (CiselnikItem) it.next();
      if (value.equals(item.getValueCs()))
      {
        return item;
      }
    }
    return null;
  }

  /**
   * Nalezne ciselnikovou polozku z namapovanych hodnot podle pomocne hodnoty.
   * @param pomHodnota
   * @return
   */
  public CiselnikItem findByPomHodnota(String pomHodnota)
  {
   if (pomHodnota == null)
   {
     return null;
   }
    Iterator it = itemsMap.values().iterator();
    while (it.hasNext())
    {
      CiselnikItem item = (CiselnikItem) it.next();
      if (pomHodnota.equals(item.getPomHodnota()))
      {
        return item;
      }
    }
    return null;
  }
}
