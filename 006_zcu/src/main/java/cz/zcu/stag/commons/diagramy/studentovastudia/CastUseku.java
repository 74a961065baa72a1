/*
 * Holds one dated part of a section, read from a database row map, with its day offsets and dates
 * fixed at construction. DiagramData.getDiagram gives each part an id from its shared counter and
 * later sets the start and end flags in setBodyCastiStudia. OsaUsek copies the part's length,
 * dates and parent type into an axis entry. The three koeficient methods scale day counts to
 * coarser units, rounding up.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

public class CastUseku
{
   /**
    * Unique within one DiagramData because it comes from the same counter as section ids, so
    * getPrvekSId can find either kind of element by it.
    */
   private int id;
   /**
    * Not read from the map; it stays 0 until setIdUseku is called.
    */
   private int idUseku;//id useku z diagramData
   private int delkaCastiUseku;//pocet dni
   private int zacatekOdPrvnihoStudia;//pocet dni
   private int konecOdPrvnihoStudia;//pocet dni
   private boolean startBod;//start - zprava usek konci a navazuje hned jiny usek
   private boolean endBod;//stop - zleva usek zacina a predchazi jinemu usek hned
   private Date datumZacatku;
   private Date datumKonce;
   private Date datumKonceStudia;
   /**
    * Left at 0 by the constructor and filled only through setTypUsekuRodice; OsaUsek derives its
    * examined-study flag from it.
    */
   private byte typUsekuRodice;

   /**
    * Konstruktor casti useku, hodnoty nacita z predaneho pole cast
    */
   public CastUseku(Map cast, int id)
   {
      this.id = id;
      // Each numeric key must hold a BigDecimal; a missing key makes intValue fail on null, and
      // intValue drops any fraction.
      delkaCastiUseku = ((BigDecimal) cast.get("DELKA_CASTI_VETY_VE_DNECH")).intValue();
      zacatekOdPrvnihoStudia = ((BigDecimal) cast.get("START_OD_PRVNIHO_STUDIA")).intValue();
      konecOdPrvnihoStudia = ((BigDecimal) cast.get("KONEC_OD_PRVNIHO_STUDIA")).intValue();
      // Both flags start false and are set only later, by DiagramData.setBodyCastiStudia, once all
      // rows exist.
      startBod = false;
      endBod = false;
      datumZacatku = (Date) cast.get("DATUM_ZACATKU");
      datumKonce = (Date) cast.get("DATUM_KONCE");
      datumKonceStudia = (Date) cast.get("DATUM_UKONCENI");
   }

   public Date getDatumZacatku()
   {
      return datumZacatku;
   }

   public Date getDatumKonce()
   {
      return datumKonce;
   }

   public int getDelkaCastiUseku()
   {
      return delkaCastiUseku;
   }

   /**
    * Vraci delku casti useku vydelenou danym koeficientem, zaokrouhlenou nahoru
    */
   public int delkaCastiUseku(int koeficient)
   {
      // Ceiling division for non-negative lengths: 10 days with koeficient 7 gives 10 / 7 = 1,
      // plus 1 for the remainder 3, so 2, while 14 gives exactly 2. A koeficient of 0 throws
      // ArithmeticException.
      if (delkaCastiUseku % koeficient != 0)
      {
         return delkaCastiUseku / koeficient + 1;
      }
      else
      {
         return delkaCastiUseku / koeficient;
      }
   }

   public void setDelkaCastiUseku(int delkaCastiUseku)
   {
      this.delkaCastiUseku = delkaCastiUseku;
   }

   public int getZacatekOdPrvnihoStudia()
   {
      return zacatekOdPrvnihoStudia;
   }

   /**
    * Vraci posunuti zacatku volaneho useku dle daneho koeficientu, zaokrouhlene nahoru
    */
   public int getZacatekOdPrvnihoStudia(int koeficient)
   {
      // Same rounding up as delkaCastiUseku(int): an offset of 8 with koeficient 7 maps to 2.
      if (zacatekOdPrvnihoStudia % koeficient != 0)
      {
         return zacatekOdPrvnihoStudia / koeficient + 1;
      }
      else
      {
         return zacatekOdPrvnihoStudia / koeficient;
      }
   }

   public void setZacatekOdPrvnihoStudia(int zacatekOdPrvnihoStudia)
   {
      this.zacatekOdPrvnihoStudia = zacatekOdPrvnihoStudia;
   }

   public int getKonecOdPrvnihoStudia()
   {
      return konecOdPrvnihoStudia;
   }

   /**
    * Vraci posunuti konce volaneho useku dle daneho koeficientu, zaokrouhlene nahoru
    */
   public int getKonecOdPrvnihoStudia(int koeficient)
   {
      // Same rounding up; an offset of 7 with koeficient 7 stays 1.
      if (konecOdPrvnihoStudia % koeficient != 0)
      {
         return konecOdPrvnihoStudia / koeficient + 1;
      }
      else
      {
         return konecOdPrvnihoStudia / koeficient;
      }
   }

   public void setKonecOdPrvnihoStudia(int konecOdPrvnihoStudia)
   {
      this.konecOdPrvnihoStudia = konecOdPrvnihoStudia;
   }

   public boolean isStartBod()
   {
      return startBod;
   }

   public void setStartBod(boolean startBod)
   {
      this.startBod = startBod;
   }

   public boolean isEndBod()
   {
      return endBod;
   }

   public void setEndBod(boolean endBod)
   {
      this.endBod = endBod;
   }

   public int getId()
   {
      return id;
   }

   public Date getDatumKonceStudia()
   {
      return datumKonceStudia;
   }

   public byte getTypUsekuRodice()
   {
      return typUsekuRodice;
   }

   public void setTypUsekuRodice(byte typUsekuRodice)
   {
      this.typUsekuRodice = typUsekuRodice;
   }

   public int getIdUseku()
   {
      return idUseku;
   }

   public void setIdUseku(int idUseku)
   {
      this.idUseku = idUseku;
   }
}
