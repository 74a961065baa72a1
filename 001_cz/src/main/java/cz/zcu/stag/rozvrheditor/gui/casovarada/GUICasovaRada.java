/*
 * Builds one GUICasovaRadaItemWidget per item of the given CasovaRada, adds each to the schedule
 * panel's axis layer and places it horizontally by converting the item's start and end times to x
 * positions through the manager. The widgets list is the shared state: initializeWidgets first
 * empties it through removeCasovaRada and then refills it. recomputeWidgetBounds can be called
 * again to re-place the same widgets after the time-to-x mapping or the Y axis height changes.
 */
package cz.zcu.stag.rozvrheditor.gui.casovarada;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;

import java.util.ArrayList;

/**
 * Pomocné prvky pro zobrazení osy X s časy.
 */
public class GUICasovaRada
{
  /////////////
  // Members //
  /////////////

  private final CasovaRada casovaRada;

  private final GUIRozvrhManager guiRozvrhManager;

  /**
   * Only tracks the widgets this object added to the axis layer; 16 is an initial capacity hint
   * and the list grows past it.
   */
  private final ArrayList<GUICasovaRadaItemWidget> widgets = new ArrayList<GUICasovaRadaItemWidget>( 16 );


  /////////////////
  // Constructor //
  /////////////////


  public GUICasovaRada( CasovaRada casovaRada, GUIRozvrhManager guiRozvrhManager )
  {
    super();

    this.casovaRada = casovaRada;
    this.guiRozvrhManager = guiRozvrhManager;

    initializeWidgets();
  }


  /////////////
  // Methods //
  /////////////

  /**
   * Vytvoří widgety reprezentující data časové řady.
   */
  private void initializeWidgets()
  {
    // Detaches and forgets earlier widgets first, so a repeated call does not leave duplicates in
    // the layer.
    removeCasovaRada();

    for ( final CasovaRadaItem item : casovaRada.getPolozky() )
    {
      final GUICasovaRadaItemWidget widget = new GUICasovaRadaItemWidget( guiRozvrhManager.getGuiPanelRozvrh()
          .getScene(), item );
      widgets.add( widget );
      guiRozvrhManager.getGuiPanelRozvrh().getOsyLayer().addChild( widget );
      // Raises each new widget above the children that were already in the layer.
      widget.bringToFront();
    }

    recomputeWidgetBounds();
  }


  /**
   * Přepočítá velikost prvků {@link GUICasovaRadaItemWidget} dle osy X (časů).
   */
  public void recomputeWidgetBounds()
  {
    final OsaY osaY = guiRozvrhManager.getGuiPanelRozvrh().getOsaY();
    // Falls back to a height of 200 while the panel has no Y axis yet.
    final int osaYHeight = osaY == null ? 200 : osaY.getHeight();

    for ( final GUICasovaRadaItemWidget widget : widgets )
    {
      final int xPosOd = guiRozvrhManager.getXForTime( widget.getCasovaRadaItem().getCasOd() );
      final int xPosDo = guiRozvrhManager.getXForTime( widget.getCasovaRadaItem().getCasDo() );
      // Width is the pixel distance between the two times, e.g. start at x 100 and end at x 190
      // gives a widget 90 wide starting at 100.
      widget.setMyBounds( xPosOd, (xPosDo - xPosOd), osaYHeight );
    }
  }


  ////////////////
  // Properties //
  ////////////////

  public CasovaRada getCasovaRada()
  {
    return casovaRada;
  }


  /**
   * Odstraní prvky {@link GUICasovaRadaItemWidget} ze layoutu.
   */
  public void removeCasovaRada()
  {
    for ( final GUICasovaRadaItemWidget widget : widgets )
    {
      widget.removeFromParent();
    }
    // Cleared only after every widget has been detached, so the list never names a widget that is
    // still shown but no longer tracked.
    widgets.clear();
  }


  /**
   * Returns the internal list itself, so changes made by a caller affect what later recompute and
   * remove calls see.
   */
  public ArrayList<GUICasovaRadaItemWidget> getWidgets()
  {
    return widgets;
  }

}
