/*
 * Shows a fixed-size panel with just a subject's department and abbreviation, with no messages or
 * drag handling. It can remember the subject's name when it is built from a subject bean.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class PredmetVBlokuSimplePanel extends JPanel {
  private Logger logger = Logger.getLogger( PredmetVBlokuPanel.class );
  private boolean isDebugEnabled = logger.isDebugEnabled();

  private boolean isError = false;

  /**
   * Department and abbreviation are final; the name is set only by the bean constructor.
   */
  private final String katedra;
  private final String predmet;
  private String nazev;

  /**
   * Panel predmetu planu; krome katedry a zkratky si pamatuje i nazev predmetu.
   */
  public PredmetVBlokuSimplePanel( SPEPredmet spePredmet ) {
    // Delegates layout to the string constructor, then stores the name; the string constructor
    // leaves the name null.
    this( spePredmet.getKatedra(), spePredmet.getZkratka() );
    this.nazev = spePredmet.getNazev();
  }

  public PredmetVBlokuSimplePanel( String katedra, String predmet ) {
    super( new BorderLayout() );
    this.katedra = katedra;
    this.predmet = predmet;

    setBorder( GUIConstants.SEGMENT_BORDER );
    setBackground( GUIConstants.SEGMENT_COLOR_BACKGROUND );

    JLabel child = new JLabel( (katedra + "/" + predmet) );
    child.setBorder(  BorderFactory.createEmptyBorder( 0, 10, 0, 0 ));
    add( child, BorderLayout.CENTER );

    // Gives the panel a fixed 100×18 size and lays it out at once, so the label has bounds even
    // before the panel is shown in a container.
    setSize( 100, 18 );
    doLayout();
  }

  public String getKatedra() {
    return katedra;
  }

  public String getPredmet() {
    return predmet;
  }

  public String getNazev() {
    return nazev;
  }
}
