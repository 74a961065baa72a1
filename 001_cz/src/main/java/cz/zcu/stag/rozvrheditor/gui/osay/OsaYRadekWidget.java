package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.layout.AbsoluteLayout;

/**
 * Jeden řádek v hierarchické struktuře widgetů v ose Y (kategorie je typicky nadřazený item, nepočítá se tedy sem)
 *
 */
public class OsaYRadekWidget extends Widget
{
   /** Rodič */
   private final OsaYItemWidget parent;
   /** Akce na daném řádku */
   private final List<GUIRozvrhAkceWidget> roakce = new ArrayList<GUIRozvrhAkceWidget>(8);
   /** Jestli má být zobrazována čára výše nad tímto prvkem (je to oddělovač hned pod nadřazenou kategorií) */
   private boolean showTopDivider = false;
   /** Výška řádku, vypočítá se až ve funkci computeHeight */
   private int height;

   public OsaYRadekWidget(Scene scene, OsaYItemWidget parent)
   {
      super(scene);
      setLayout(new AbsoluteLayout());
      this.parent = parent;
      // The row adds itself to its parent as soon as it is built; the caller must not add it
      // again.
      parent.addChild(this);

      // Placeholder size until setMyBounds sets the real size.
      setPreferredSize(new Dimension(10, 10));
   }

   /**
    * Pokusí se přidat akci na tento řádek.
    *
    * @param novaAkce
    * @return true pokud se akce přidala; false v případě že by se zde kryla s jinou akcí
    */
   public boolean addAkce(GUIRozvrhAkceWidget novaAkce)
   {
      // An action is added only if it clashes with no action already on this row; the caller then
      // tries the next row.
      if (canAddHere(novaAkce))
      {
         roakce.add(novaAkce);
         novaAkce.setRadekWidget(this);
         return true;
      }

      return false;
   }

   /**
    * Vrátí true pokud by nová akce mohla vzniknout na tomto řádku (ale nepřidá ji, true vrátí neboť na řádku nebyla nalezena koliznost s
    * jinou akcí)
    *
    * @param novaAkce
    * @return true pokud akce nekoliduje s žádnou akcí na řádku
    */
   public boolean canAddHere(GUIRozvrhAkceWidget novaAkce)
   {
      for (GUIRozvrhAkceWidget akce : roakce)
      {
         // Checks every action on the row, so the cost grows with the number of actions on it.
         if (novaAkce.getGuiAkce().koliduje(akce.getGuiAkce()))
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Vymaže všechny akce na řádku
    */
   public void clear()
   {
      for (GUIRozvrhAkceWidget akce : roakce)
      {
         // Each action is taken off the timetable first, then the list is emptied once, so the
         // list is never changed while it is being walked.
         akce.removeFromRozvrh();
      }
      roakce.clear();
   }

   /**
    * Odstraní danou akci z řádku (pokud na něm je)
    *
    * @param akce
    * @return true pokud se řádek vyprázdnil, false pokud zde zůstávají akce
    */
   public boolean removeAkce(RozvrhovaAkce akce)
   {
      Iterator<GUIRozvrhAkceWidget> iter = getRoakce().iterator();
      while (iter.hasNext())
      {
         GUIRozvrhAkceWidget akceWidget = iter.next();
         // Matches by identity, not equals, and removes every widget that shows the same action.
         if (akce == akceWidget.getRoakce())
         {
            iter.remove();
            akceWidget.removeFromRozvrh();
         }
      }
      
      // Returns true even if the action was not on the row but the row was already empty.
      return getRoakce().size() == 0; //zda se nevyprázdňilo
   }

   /**
    * Metoda, ktera vymaze vsechny polozky z tohoto radku a odstrani tento objekt ze seznamu v kategoriich atd.
    */
   public void removeFromRozvrh()
   {
      // The actions are removed before the widget, so none of them still points at a row that is
      // gone.
      clear(); //vymaze vsechno
      removeFromParent(); //vymaze sebe jako Widget ze struktury
   }
   
   /**
    * Spočítá a vrátí výšku daného řádku (největší minimální výška akce na řádku)
    */
   public int computeHeight()
   {
      // An empty row gets height 0; the caller decides any minimum height.
      height = 0;

      int i = 0;
      for (GUIRozvrhAkceWidget akce : roakce)
      {
         if (akce.getMinimumHeight() > height)
         {
            height = akce.getMinimumHeight();
         }
      }
      
      return height;
   }

   /**
    * Nastaví šířku a výšku tohoto prvku, jeho žádoucí souřadnici Y a jestli má být nakreslena linka s oddělovačem tohoto prvku
    *
    * @param width nastavená šířka
    * @param height výška viditelna na obrazovce (pokud se akce vejdou vedle sebe na řádek i povysši)
    * @param startY nastavená poloha Y
    * @param showTopDivider true pokud se má na vrchní hraně kreslit čára
    */
   public void setMyBounds(int width, int height, int startY, boolean showTopDivider)
   {
      this.showTopDivider = showTopDivider;
      setPreferredLocation(new Point(0, startY));
      setPreferredSize(new Dimension(width, height));
   }

   @Override
   protected void paintWidget()
   {
      super.paintWidget();

      // The line runs along the top edge of the client area at y = 0, and the old stroke is put
      // back so later painting is not affected.
      if (showTopDivider)
      {
         //vykreslit vodorovnou čáru oddělovací
         Graphics2D gr = getGraphics();

         Rectangle clientArea = getClientArea();

         Stroke backupStroke = gr.getStroke();
         gr.setStroke(GUIConstants.RADEK_BORDER_STROKE);
         gr.setColor(GUIConstants.RADEK_BORDER);
         gr.drawLine(0, 0, clientArea.width, 0);
         gr.setStroke(backupStroke);
      }
   }

   public int getHeight()
   {
      return height;
   }

   public List<GUIRozvrhAkceWidget> getRoakce()
   {
      return roakce;
   }

   public OsaYItemWidget getParent()
   {
      return parent;
   }

}
