/*
 * Collects axis entries into two ordered lists and sums their day counts. Each add method inserts
 * the new entry before the first entry that should come after it, so each list stays ordered
 * without a separate sort. The getDelka methods total getPocetDni over a list, and the pixel shift
 * is only stored here for use by callers.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.util.ArrayList;

public class OsaSeZapoctenymiStudii
{
   private ArrayList celkovaDobaStudia;
   private ArrayList pomRadkaSUkoncenymiStudii;
   private int rozdeleniUsekuPosunPixelu = 0;

   public OsaSeZapoctenymiStudii()
   {
      celkovaDobaStudia = new ArrayList();
      pomRadkaSUkoncenymiStudii = new ArrayList();
   }

   /**
    * Pomocna metoda pro vkladani poli OsaUseku
    * Serazuje rostoucim zpusobem.
    */
   public void addCelkovaDobaStudiaUsek(OsaUsek osaUsek)
   {
      OsaUsek pom = null;
      for (int i = 0; i < celkovaDobaStudia.size(); i++)
      {
         pom = (OsaUsek) celkovaDobaStudia.get(i);
         // Examined-study entries are placed by start date alone, and other entries by
         // end-of-study date and then start date, each compared against whatever entry sits at i.
         // A new entry goes after entries equal to it, so ties keep insertion order; with start
         // dates d1 < d3 already in the list, a new examined entry starting at d2 lands between
         // them.
         if (osaUsek.isZkoumaneStudium())
         {
            if (osaUsek.getDatumZacatku().before(pom.getDatumZacatku()))
            {
               celkovaDobaStudia.add(i, osaUsek);
               return;
            }
         }
         else if (!osaUsek.isZkoumaneStudium())
         {
            if (osaUsek.getDatumKonceStudia().before(pom.getDatumKonceStudia())
                  || (osaUsek.getDatumKonceStudia().equals(pom.getDatumKonceStudia())
                  && osaUsek.getDatumZacatku().before(pom.getDatumZacatku())))
            {
               celkovaDobaStudia.add(i, osaUsek);
               return;
            }
         }
      }
      // Reached when no earlier position fits, including when the list is empty.
      celkovaDobaStudia.add(osaUsek);
   }

   /**
    * Pomocna metoda pro vkladani poli OsaUseku
    * Serazuje rostoucim zpusobem.
    */
   public void addPomRadkaSUkoncenymiStudii(OsaUsek osaUsek)
   {
      OsaUsek pom = null;
      for (int i = 0; i < pomRadkaSUkoncenymiStudii.size(); i++)
      {
         pom = (OsaUsek) pomRadkaSUkoncenymiStudii.get(i);
         // Ordered by end-of-study date with ties broken by start date; an entry equal on both
         // goes after the existing ones.
         if (osaUsek.getDatumKonceStudia().before(pom.getDatumKonceStudia())
               || (osaUsek.getDatumKonceStudia().equals(pom.getDatumKonceStudia())
               && osaUsek.getDatumZacatku().before(pom.getDatumZacatku())))
         {
            pomRadkaSUkoncenymiStudii.add(i, osaUsek);
            return;
         }
      }
      pomRadkaSUkoncenymiStudii.add(osaUsek);
   }

   /**
    * Vraci delku pomocne osy, tedy radky useku, ktera jsou ukoncena
    */
   public int getDelkaPomRadkaSUkoncenymiStudii()
   {
      int delka = 0;
      for (int i = 0; i < pomRadkaSUkoncenymiStudii.size(); i++)
      {
         delka += ((OsaUsek) pomRadkaSUkoncenymiStudii.get(i)).getPocetDni();
      }
      return delka;
   }

   /**
    * Vraci celkovou delku osy
    */
   public int getDelkaCelkovaDobaStudia()
   {
      int delka = 0;
      for (int i = 0; i < celkovaDobaStudia.size(); i++)
      {
         delka += ((OsaUsek) celkovaDobaStudia.get(i)).getPocetDni();
      }
      return delka;
   }

   public boolean isPomRadkaSUkoncenymiStudii()
   {
      // True once at least one entry has been added to the ended-studies list.
      if (pomRadkaSUkoncenymiStudii.size() > 0)
      {
         return true;
      }
      return false;
   }

   public ArrayList getCelkovaDobaStudia()
   {
      return celkovaDobaStudia;
   }

   public ArrayList getPomRadkaSUkoncenymiStudii()
   {
      return pomRadkaSUkoncenymiStudii;
   }

   public int getRozdeleniUsekuPosunPixelu()
   {
      return rozdeleniUsekuPosunPixelu;
   }

   public void setRozdeleniUsekuPosunPixelu(int rozdeleniUsekuPosunPixelu)
   {
      this.rozdeleniUsekuPosunPixelu = rozdeleniUsekuPosunPixelu;
   }
}
