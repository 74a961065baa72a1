/*
 * Draws the caption of one time-series item: the hour number centred, the start time in the
 * top-left corner and the end time in the bottom-right corner. Both times are formatted by
 * TimeUtils, and a right-click opens the popup menu from the shared CasovaRadaPopupMenuProvider.
 */
package cz.zcu.stag.rozvrheditor.gui.casovarada;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.MyWidgetUtils;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.CasovaRadaPopupMenuProvider;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRadaItem;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * Název (caption) GUI-položky časové řady.
 */
public class GUICasovaRadaCaptionWidget
    extends Widget
{
  /////////////
  // Members //
  /////////////

  private final CasovaRadaItem casovaRadaItem;


  /////////////
  // Methods //
  /////////////

  public GUICasovaRadaCaptionWidget( Scene scene, CasovaRadaItem casovaRadaItem )
  {
    super( scene );

    this.casovaRadaItem = casovaRadaItem;

    setBorder( GUIConstants.OSA_ITEM_CAPTION_BORDER );
    setFont( GUIConstants.FONT_OSA_Y );

    // The same provider instance serves every caption, so the menu must work out its context from
    // the event and the widget it receives.
    final WidgetAction popupAction = ActionFactory.createPopupMenuAction( CasovaRadaPopupMenuProvider
        .getInstance() );
    getActions().addAction( popupAction );
  }


  @Override
  protected void paintWidget()
  {
    // Paints border and background first, so the text below lands on top of them.
    super.paintWidget();

    // Číslo hodiny
    MyWidgetUtils.writeCenteredTextIntoWidget( this, getGraphics(), casovaRadaItem.getHodina() + "." );

    // Časy od-do
    final Graphics2D gr = getGraphics();
    final Rectangle clientArea = getClientArea();
    // Metrics are read before the switch to FONT_CASOSA_CASY, so both vertical offsets use the
    // font the graphics held at this point.
    final FontMetrics fontMetrics = gr.getFontMetrics();

    String casOd = TimeUtils.minuteToDayTimeStr( casovaRadaItem.getCasOd() );
    gr.setFont( GUIConstants.FONT_CASOSA_CASY );
    int x, y;
    x = clientArea.x + 1;
    // Puts the baseline near the top edge: ascent minus descent, lifted 2 more pixels.
    y = (clientArea.y + fontMetrics.getAscent() - fontMetrics.getDescent() - 2);
    gr.setColor( getForeground() );
    gr.drawString( casOd, x, y );

    String casDo = TimeUtils.minuteToDayTimeStr( casovaRadaItem.getCasDo() );
    final int casDoWidth = MyWidgetUtils.getTextWidth( casDo, GUIConstants.FONT_CASOSA_CASY );
    // Right-aligns the end time with a 2 px margin, e.g. client x 0, width 90 and text 30 wide
    // gives x = 58.
    x = clientArea.x + clientArea.width - casDoWidth - 2;
    // The baseline sits at the bottom edge minus descent plus 2, so descenders may reach slightly
    // below the client area.
    y = (clientArea.y + clientArea.height - fontMetrics.getDescent() + 2);
    gr.setColor( getForeground() );
    gr.drawString( casDo, x, y );
  }


  public CasovaRadaItem getCasovaRadaItem()
  {
    return casovaRadaItem;
  }

}
