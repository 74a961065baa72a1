/*
 * Keeps the drawable elements of a diagram in a list and tracks the diagram's size as elements are
 * added. add grows the width and height to the largest getMaxX and getMaxY seen. vykresliDiagram
 * paints each element and appends any extra elements it returns, so those are painted in the same
 * pass. Elements must be both GrafickyPrvek and Paint, since both casts are applied.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import cz.zcu.stag.commons.diagramy.GrafickyPrvek;
import cz.zcu.stag.commons.diagramy.Paint;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Sipka;

import java.awt.Graphics2D;
import java.util.ArrayList;

public class DiagramGraficky extends ArrayList
{
   private int sirkaDiagramu = 0;
   private int vyskaDiagramu = 0;
   private Sipka zlutaSipkaDS = null;
   private int citacNapovedPeriod = 1;

   @Override
   public boolean add(Object o)
   {
      // Only this add updates the size; other ArrayList insertion methods do not pass through it.
      if (((GrafickyPrvek) o).getMaxX() > sirkaDiagramu)
      {
         sirkaDiagramu = ((GrafickyPrvek) o).getMaxX();
      }
      if (((GrafickyPrvek) o).getMaxY() > vyskaDiagramu)
      {
         vyskaDiagramu = ((GrafickyPrvek) o).getMaxY();
      }
      return super.add(o);
   }

   public int getStredPrvkuX(int id)
   {
      // Returns -1 when no element has that id; getStredPrvkuY works the same way.
      int result = -1;
      GrafickyPrvek prvek = najdiPrvek(id);
      if (prvek != null)
         result = prvek.getStredPrvkuX();
      return result;
   }


   public void vykresliDiagram(Graphics2D g2)
   {
      Paint[] dodatecnyPrvek;
      // size() is read again on each pass, so elements appended inside the loop are painted too,
      // and they may return further elements.
      for (int i = 0; i < this.size(); i++)
      {
         dodatecnyPrvek = ((Paint) this.get(i)).paintPrvek(g2);
         if (dodatecnyPrvek != null)
         {
            for (int j = 0; j < dodatecnyPrvek.length; j++)
            {
               this.add(dodatecnyPrvek[j]);
            }
         }
      }
   }

   public int getStredPrvkuY(int id)
   {
      int result = -1;
      GrafickyPrvek prvek = najdiPrvek(id);
      if (prvek != null)
         result = prvek.getStredPrvkuY();
      return result;
   }

   public GrafickyPrvek najdiPrvek(int id)
   {
      GrafickyPrvek result = null;
      for (int i = 0; i < this.size(); i++)
      {
         // The first match by id wins.
         if (((GrafickyPrvek) this.get(i)).getId() == id)
         {
            result = (GrafickyPrvek) this.get(i);
            break;
         }
      }
      return result;
   }

   /**
    * Rozsiri diagram napravo o dany posun.
    */
   public void posunSirkuDiagramu(int posun)
   {
      sirkaDiagramu += posun;
   }

   public int getSirkaDiagramu()
   {
      return sirkaDiagramu;
   }

   public int getVyskaDiagramu()
   {
      return vyskaDiagramu;
   }

   public Sipka getZlutaSipkaDS()
   {
      return zlutaSipkaDS;
   }

   public void setZlutaSipkaDS(Sipka zlutaSipkaDS)
   {
      this.zlutaSipkaDS = zlutaSipkaDS;
   }

   public int getCisloProNapoveduPeriod()
   {
      // Returns the current value and then increments it, giving 1, 2, 3 and so on until
      // resetCitacNapovedPeriod sets it back to 1.
      return citacNapovedPeriod++;
   }

   public void resetCitacNapovedPeriod()
   {
      this.citacNapovedPeriod = 1;
   }
}
