/*
 * Shows one time-series period as a column with a vertical divider line on its left edge. It
 * carries a caption child positioned above the column. GUICasovaRada sizes it through setMyBounds
 * from the x positions of the period's start and end times.
 */
package cz.zcu.stag.rozvrheditor.gui.casovarada;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.layout.AbsoluteLayout;

/**
 * Položka časové řady zobrazená v GUI.
 */
public class GUICasovaRadaItemWidget
    extends Widget
{
  /////////////
  // Members //
  /////////////

  private final CasovaRadaItem casovaRadaItem;

  private final GUICasovaRadaCaptionWidget captionWidget;


  /////////////
  // Methods //
  /////////////

  public GUICasovaRadaItemWidget( Scene scene, CasovaRadaItem casovaRadaItem )
  {
    super( scene );

    this.casovaRadaItem = casovaRadaItem;

    // AbsoluteLayout honours the children's preferred locations, which the caption's negative
    // offset relies on.
    setLayout( new AbsoluteLayout() );

    captionWidget = new GUICasovaRadaCaptionWidget( scene, casovaRadaItem );
    addChild( captionWidget );
  }


  public void setMyBounds( int startX, int width, int totalHeight )
  {
    // The column always starts at y 63, whatever the start x is.
    setPreferredLocation( new Point( startX, 63 ) );
    setPreferredSize( new Dimension( width, totalHeight ) );

    // The caption sits 53 px above the column top, i.e. at y 10, and with height 50 ends at y 60,
    // leaving a 3 px gap; it shares the column's width.
    captionWidget.setPreferredLocation( new Point( 1, -53 ) );
    captionWidget.setPreferredSize( new Dimension( width, 50 ) );
  }


  @Override
  protected void paintWidget()
  {
    super.paintWidget();

    final Graphics2D gr = getGraphics();
    final Rectangle clientArea = getClientArea();

    // The stroke is saved and restored after drawing, so later painting on the same Graphics2D
    // keeps its own stroke.
    final Stroke backupStroke = gr.getStroke();
    gr.setStroke( GUIConstants.CAS_RADA_BORDER_STROKE );

    gr.setColor( GUIConstants.CAS_RADA_BORDER );
    // Draws the divider along the left edge over the full client height, marking where the period
    // starts.
    gr.drawLine( 0, 0, 0, clientArea.height );

    gr.setStroke( backupStroke );
  }


  /////////////////////////
  // Property get / sets //
  /////////////////////////

  public CasovaRadaItem getCasovaRadaItem()
  {
    return casovaRadaItem;
  }
}
