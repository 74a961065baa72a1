/*
 * Turns a list of database row maps, one per section of a study, into rows of sections and their
 * parts, and looks elements up afterwards. getDiagram groups consecutive maps into Radka rows,
 * marks the examined row and any row flagged by one of the listed reasons, and wraps each map and
 * its nested part maps in Usek and CastUseku objects numbered by one shared counter. It then flags
 * parts whose ends touch sections of the examined row. The finished object also carries an axis
 * object and a map of legend texts that callers fill in through the setters.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiagramData
{
   private List radky;
   /**
    * Set by getDiagram to the row count right after the examined row is added, so it is one more
    * than that row's index in radky; -1 means no examined row was seen.
    */
   private int cisloRadkyZkoumanehoStudia = -1;
   /**
    * Shared by sections and parts so that every id in one diagram is distinct; the first id handed
    * out is 1.
    */
   private int citacId = 0;//slouzi pro prirazovani jednoznacnych IDcek pro prvky v diagramu
   private OsaSeZapoctenymiStudii osaSeZapoctenymiStudii;
   private Map vysvetlivky;


   public DiagramData()
   {
      radky = new ArrayList();
      citacId = 0;
      cisloRadkyZkoumanehoStudia = -1;
      vysvetlivky = new HashMap();
   }

   /**
    * Prideli jednoznacny identifikator ID pro useky/castiUseku.
    */
   public int pridelId()
   {
      // Increments before returning, so ids run 1, 2, 3 and onward.
      citacId++;
      return citacId;
   }


   public Radka getZkoumaneStudium()
   {
      Radka radka = null;
      // Returns the first row flagged as examined, or null when no row is.
      for (int i = 0; i < radky.size(); i++)
      {
         radka = (Radka) radky.get(i);
         if (radka.isJeToZkoumaneStudium())
         {
            return radka;
         }
      }
      return null;
   }

   public Radka getRadkaCoZpusobujeDalsiStudium()
   {
      Radka radka = null;
      for (int i = 0; i < radky.size(); i++)
      {
         radka = (Radka) radky.get(i);
         // The first flagged row wins, in insertion order.
         if (radka.zpusobujeDalsiStudium())
         {
            return radka;
         }
      }
      return null;
   }

   public void addRadka(Radka radka)
   {
      radky.add(radka);
   }

   public Radka getRadka(int i)
   {
      // An index past the end gives null instead of throwing.
      if (radky == null || radky.size() - 1 < i) return null;
      return (Radka) radky.get(i);
   }

   public int getPocetRadek()
   {
      if (radky == null) return 0;
      return radky.size();
   }

   public static DiagramData getDiagram(List usekyPredchozihoStudia)
   {
      // A null input gives null, not an empty diagram.
      if (usekyPredchozihoStudia == null) return null;
      DiagramData diagramData = new DiagramData();
      Map predchStZal = null;
      Map stud;
      Radka radka = new Radka();
      //potrebuji to jeste kvuli bodum, kdy usek v prvnim studiu konci, a nasledujici zacina...
      Radka zkoumaneStudium = null;
      {
         String duvodDalsi = null;
         Iterator it = usekyPredchozihoStudia.iterator();
         while (it.hasNext())
         {
            stud = (Map) it.next();
            // Records of the same study must arrive next to each other: a new row starts whenever
            // a map differs from the first map of the current row, so a study interrupted by
            // another one would appear as two rows.
            if (!isStejneStudium(stud, predchStZal))
            {
               radka = new Radka();
               diagramData.addRadka(radka);
               predchStZal = stud;
               // Only the first map of a row decides whether that row is the examined study.
               if ("A".equals(stud.get("JE_TO_ZKOUMANE_STUDIUM")))
               {
                  radka.setJeToZkoumaneStudium(true);
                  zkoumaneStudium = radka;
                  diagramData.setCisloRadkyZkoumanehoStudia(diagramData.getPocetRadek());
               }
            }

            duvodDalsi = (String) stud.get("DUVOD_DALSI");
            // A row gets the flag if any of its maps that is not marked as examined carries one of
            // these reasons; nothing in the loop clears the flag again.
            if (!"A".equals(stud.get("JE_TO_ZKOUMANE_STUDIUM"))
                  && ("NA_ZACATKU".equals(duvodDalsi)
                  || "V_PRUBEHU".equals(duvodDalsi)
                  || "NAVAZ_NA_ZACATKU_VICE_BC".equals(duvodDalsi)
                  || "NAVAZ_V_PRUBEHU_VICE_BC".equals(duvodDalsi)
                  || "PRI_PRERUSENI".equals(duvodDalsi)
                  || "PRI_RODICOVSTVI".equals(duvodDalsi)
                  || "NAVAZ_PRI_PRERUSENI_VICE_BC".equals(duvodDalsi)))
            {
               radka.setZpusobujeDalsiStudium(true);
            }

            //Ziskam jeste pole casti useku a nastavim tak pole useku
            List castiUseku = new ArrayList();
            List pomCastiUseku = (List) stud.get("castiUseku");
            if (pomCastiUseku != null && pomCastiUseku.size() > 0)
            {
               for (int i = 0; i < pomCastiUseku.size(); i++)
               {
                  // Parts take their ids before their parent section: if the first map has two
                  // parts, the parts get 1 and 2 and the section gets 3.
                  CastUseku cast = new CastUseku((Map) pomCastiUseku.get(i), diagramData.pridelId());
                  castiUseku.add(cast);
               }
            }

            Usek usek = new Usek(stud, diagramData.pridelId(), castiUseku);
            radka.addUsek(usek);
         }
         // Runs only after all rows exist, because the flags are compared against the examined
         // row; if any other row has parts, an examined row must have been found, or
         // zkoumaneStudium is null here.
         setBodyCastiStudia(diagramData, zkoumaneStudium);
         //Ulohou metody getDiagram je ulozeni diagramu do diagramData (praveze prevod DB zaznamu do diagramData):
         return diagramData;
      }
   }

   private static void setBodyCastiStudia(DiagramData diagramData, Radka zkoumaneStudium)
   {
      //Body castiStudia muzou byt jen v jinem studiu nez zkoumane
      for (int i = 0; i < diagramData.getPocetRadek(); i++)
      {
         Radka pomRadka = diagramData.getRadka(i);
         if (!pomRadka.isJeToZkoumaneStudium())
         {
            for (int j = 0; j < pomRadka.getPocetUseku(); j++)
            {
               Usek pomUsek = pomRadka.getUsek(j);
               //Kazdy usek muze mit body casti useku
               if (pomUsek.maCastiUseku())
               {
                  for (int k = 0; k < pomUsek.getPcetCastiUseku(); k++)
                  {
                     //v jednom studiu muze mit usek vice body castiUseku
                     CastUseku castUseku = pomUsek.getCastUseku(k);

                     //Body se urcuji vuci usekum zkoumaneho studia (krome typu 4 a 9)
                     for (int l = 0; l < zkoumaneStudium.getPocetUseku(); l++)
                     {
                        Usek zkoumanyUsek = zkoumaneStudium.getUsek(l);
                        // Examined sections of types 4 and 9 never set a flag. For example, an
                        // examined section ending at offset 120 and a part starting at 121 sets
                        // startBod, and a part ending at 99 before a section starting at 100 sets
                        // endBod.
                        if (zkoumanyUsek.getTypUseku() != 4
                              && zkoumanyUsek.getTypUseku() != 9
                              && castUseku.getZacatekOdPrvnihoStudia() - 1 == zkoumanyUsek.getKonecOdPrvnihoStudia())
                        {
                           castUseku.setStartBod(true);
                        }
                        if (zkoumanyUsek.getTypUseku() != 4
                              && zkoumanyUsek.getTypUseku() != 9
                              && castUseku.getKonecOdPrvnihoStudia() + 1 == zkoumanyUsek.getZacatekOdPrvnihoStudia())
                        {
                           castUseku.setEndBod(true);
                        }
                     }
                  }
               }
            }
         }
      }
   }

   public int getCisloRadkyZkoumanehoStudia()
   {
      return cisloRadkyZkoumanehoStudia;
   }

   public void setCisloRadkyZkoumanehoStudia(int cisloRadkyZkoumanehoStudia)
   {
      this.cisloRadkyZkoumanehoStudia = cisloRadkyZkoumanehoStudia;
   }

   public static boolean isStejneStudium(Map studium, Map studium2)
   {
      //stejne studium = stejna fakulta, datum zapisu a program
      boolean result = false;
      // Compares FAKULTA_CISLO, DATUM_ZAPISU and PROGRAM_KOD by calling equals on studium2's
      // values, so those three keys must be non-null in studium2; a null studium2 counts as a
      // different study.
      if (studium2 != null
            && studium2.get("FAKULTA_CISLO").equals(studium.get("FAKULTA_CISLO"))
            && studium2.get("DATUM_ZAPISU").equals(studium.get("DATUM_ZAPISU"))
            && studium2.get("PROGRAM_KOD").equals(studium.get("PROGRAM_KOD")))
      {
         result = true;
      }
      return result;
   }

   public OsaSeZapoctenymiStudii getOsaSeZapoctenymiStudii()
   {
      return osaSeZapoctenymiStudii;
   }

   public void setOsaSeZapoctenymiStudii(OsaSeZapoctenymiStudii osaSeZapoctenymiStudii)
   {
      this.osaSeZapoctenymiStudii = osaSeZapoctenymiStudii;
   }

   public Object getPrvekSId(int id)
   {
      // Checks each section before its parts, row by row; the result is a Usek or a CastUseku that
      // the caller must cast, or null when no element has that id.
      for (int i = 0; i < this.getPocetRadek(); i++)
      {
         Radka pomRadka = this.getRadka(i);
         for (int j = 0; j < pomRadka.getPocetUseku(); j++)
         {
            Usek pomUsek = pomRadka.getUsek(j);
            if (pomUsek.getId() == id)
            {
               return pomUsek;
            }
            if (pomUsek.maCastiUseku())
            {
               for (int k = 0; k < pomUsek.getPcetCastiUseku(); k++)
               {
                  CastUseku castUseku = pomUsek.getCastUseku(k);
                  if (castUseku.getId() == id)
                  {
                     return castUseku;
                  }
               }
            }
         }
      }
      return null;
   }

   public void addVysvetlivka(String identifikator, String text)
   {
      // Null texts are ignored; a repeated identifier replaces the earlier text.
      if (text == null) return;
      vysvetlivky.put(identifikator, text);
   }

   public Map getVysvetlivky()
   {
      return vysvetlivky;
   }

   public boolean maPreruseniPoDatu(Radka studium, Date datum)
   {
      boolean result = false;
      Usek pom = null;

      for (int i = 0; i < studium.getPocetUseku(); i++)
      {
         pom = studium.getUsek(i);
         if (pom.getTypUseku() == 4)
         {
            // Returns true as soon as any type 4 section starts on or before datum; later sections
            // are not examined.
            if(pom.getDatumZacatku().before(datum) || pom.getDatumZacatku().equals(datum))
            {
               result = true;
               break;
            }
         }
      }
      return result;
   }

   public static boolean spadaDoPreruseni(Date datum, Radka radka)
   {
      boolean result = false;
      Usek pom = null;

      for (int i = 0; i < radka.getPocetUseku(); i++)
      {
         // Both bounds are inclusive and compared in milliseconds; the dates are read before the
         // type test, so every section visited needs both its start and end date set.
         pom = radka.getUsek(i);
         // True when the date lies within a type 4 section.
         if(
               (pom.getDatumZacatku().getTime() <= datum.getTime())
                     && (pom.getDatumKonce().getTime() >= datum.getTime())
                     && (4 == pom.getTypUseku()))
         {
            result = true;
            break;
         }
      }
      return result;
   }
}
