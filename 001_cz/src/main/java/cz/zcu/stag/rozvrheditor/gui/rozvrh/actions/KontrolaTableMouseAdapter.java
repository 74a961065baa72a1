/*
 * Opens the check-result popup menu on the table row under the cursor. Pressed, released and
 * clicked events all go through one handler, since which of them reports the popup trigger depends
 * on the platform. The handler unwraps the row's result item, selects that row if it is not yet
 * selected, and shows whatever menu KontrolaPopupProvider builds for it.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.tables.MyWrappedTableItem;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

public class KontrolaTableMouseAdapter extends MouseAdapter
{
   
   private SearchResultTable<? extends ObecnaKontrolaResultItem> kontrolyTable;
   private KontrolaPopupProvider kontrolaPopupProvider;
   
   
   
   public KontrolaTableMouseAdapter(SearchResultTable<? extends ObecnaKontrolaResultItem> kontrolyTable, KontrolaPopupProvider kontrolaPopupProvider)
   {
      super();
      this.kontrolyTable = kontrolyTable;
      this.kontrolaPopupProvider = kontrolaPopupProvider;
   }
   

   
   @Override
   public void mouseClicked(MouseEvent e)
   {
      handleMouseEvent(e);
   }
   
   
   @Override
   public void mousePressed(MouseEvent e)
   {
      handleMouseEvent(e);
   }
   
   
   @Override
   public void mouseReleased(MouseEvent e)
   {
      handleMouseEvent(e);
   }
   
   
   public void handleMouseEvent(MouseEvent event)
   {
      // Bud jednoduche kliknuti, nebo stisknuti, nebo puštení mysi
      if (event.getClickCount() == 1)
      {
         if (event.isPopupTrigger())
         {
            int row = kontrolyTable.rowAtPoint(event.getPoint());
            // rowAtPoint gives -1 for a point below the last row, so such clicks are ignored.
            if (row >= 0 && row < kontrolyTable.getRowCount())
            {
               // The table's data list holds wrapper objects, so the check result is unwrapped
               // before it goes to the provider.
               ObecnaKontrolaResultItem item = (ObecnaKontrolaResultItem) ((MyWrappedTableItem) kontrolyTable.getData().get(row)).getItem();
               
               if (!kontrolyTable.isRowSelected(row))
               {
                  // Jeste neni oznacena radka, protoze nejspis zrovna jejim neuvolnenim se zobrazuje pop-up
                  kontrolyTable.getSelectionModel().setSelectionInterval(row, row);
               }
               
               JPopupMenu popupMenu = kontrolaPopupProvider.getPopupMenu(item);
               // A null or empty menu is not shown, so checks that add no items produce no popup.
               if (popupMenu != null && popupMenu.getComponentCount() > 0)
               {
                  Point point = event.getPoint();
                  popupMenu.show(kontrolyTable, point.x, point.y);
               }
            }
         }
      }
   }
}
