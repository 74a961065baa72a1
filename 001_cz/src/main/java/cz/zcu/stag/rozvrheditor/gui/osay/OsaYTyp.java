package cz.zcu.stag.rozvrheditor.gui.osay;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;
import java.util.Set;

/**
 * Nastavení osy Y, typicky nastavení tvoří buď jedna nebo dvě osy (hlavní a pod-osa s menší kategorizací, jíž se řídí logika při určení
 * kolizí, a výstupů do XML)<br/><br/>
 *
 * Generikou specifikuji, kterého typu budou itemy na ose Y<br/>
 *
 */
public interface OsaYTyp<E extends StagEntity> extends SerializableToXML
{
   /**
    * Pokud bude akce v daném itemu, vrátí true
    *
    * @return true pokud je tato akce v daném itemu (false záda třeba pokud má osa zjednodušující pohled na rozvrh a podle daného itemu
    * není akce umístěna)
    */
   public boolean isRoakceInOsaYItem(OsaYItemWidget item, GUIRozvrhAkce akce);

   /**
    * Pokusí se s akcí si něco udělat (například má do sebe zařadit jakožto kategorii nějaký vlastní parametr, typicky učitele...)<br/>
    * <br/>
    * Pokud relevantní OsaYTyp je pouze jeden (velmi typický případ buď první nebo druhé osy), jako staryItem bude poslán null a jako
    * novyItem bude poslán nový item.<br/>
    *
    * @param akce
    * @param oldItem
    * @param newItem
    * @param shiftDown
    */
   public void setRoakcePropertyByOsaYItem(RozvrhovaAkce akce, OsaYItemWidget oldItem, OsaYItemWidget newItem, boolean shiftDown);

   /**
    * Returns true if dragging an action to another row of this axis is allowed, meaning the row's
    * value is changed through setRoakcePropertyByOsaYItem.
    */
   public boolean muzeAkceNaJinyRadek(RozvrhovaAkce akce);

   /**
    * @return položky v této osy, pracuje vždy nad aktualizovaným seznamem
    */
   public List<E> getItems();

   /**
    * Poskytne caption požadovaného itemu
    *
    * @param entity
    * @return caption itemu
    */
   public String getItemCaption(StagEntity entity);

   /**
    * Disabled items are the ones kept in getDisabledItems.
    */
   public boolean isItemEnabled(E item);

   public void setItemEnabled(E item, boolean enabled);

   public Set<E> getDisabledItems();

   /**
    * @return typ entity reprezentované na dané ose (index do StagEntity.ENTITY_TYPE_CAPTIONS)
    */
   public int getEntityType();

   /**
    * Připraví nastavení před otevřením (typicky pro přenačtení osy podle změny nastavení filtrů, jako je semestr atd.)
    */
   public void prepareBeforeShow();
   
   /**
    * @return nový objekt OsaYTyp se zkopírovanou (ale ještě ne hlubokou) strukturou od daného objektu - pouze
    * pro Undo-redo mechanismus
    */
   public OsaYTyp cloneOsaYTypForUndo();
}
