/*
 * Builds a right-click menu for one check result: the result's own check fills a scratch JMenu,
 * and those entries are moved into a JPopupMenu that is handed back.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.nl.REResourceInfo;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class KontrolaPopupProvider
{

   private GUIRozvrhManager guiRozvrhManager;
   
   
   public JPopupMenu getPopupMenu(ObecnaKontrolaResultItem kontrolaResultItem)
   {
      // A null result gives null rather than an empty menu; the mouse adapter treats both as
      // nothing to show.
      if (kontrolaResultItem == null)
      {
         return null;
      }
      else
      {
         JPopupMenu menu = new JPopupMenu();
         
         REResourceInfo.getResourceInfo();
         
         JMenu itemsMenu = new JMenu();
         kontrolaResultItem.getKontrola().addMenuItems(itemsMenu, kontrolaResultItem);
         if (itemsMenu.getMenuComponentCount() > 0)
         {
            // Taking the components as an array first matters because adding one to the popup
            // removes it from the scratch menu.
            Component menuComponents[] = itemsMenu.getMenuComponents();
            for (int i = 0; i < menuComponents.length; i++)
            {
               menu.add(menuComponents[i]);
            }
         }
         
         return menu;
      }
      
   }
   
   
   public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager)
   {
      this.guiRozvrhManager = guiRozvrhManager;
   }
   
}
