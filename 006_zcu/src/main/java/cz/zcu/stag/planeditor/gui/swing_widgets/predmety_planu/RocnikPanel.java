/*
 * Shows one study year as a vertical stack: a heading, the winter and summer semester panels side
 * by side, and a panel for placements with no semester. It also takes part in drag and drop,
 * greying out or refusing drops when the visualisation is forced read-only.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.beans.SPERocnik;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class RocnikPanel extends JPanel implements DropTargetListener {
  DropTarget dropTarget = null;
  SPERocnik rocnik;
  /**
   * Index 0 holds the winter, 1 the summer and 2 the undefined semester panel.
   */
  SemestrPanel[] umisteniPredmetuPanely = new SemestrPanel[3]; // umisteni predmetu 1. ZS 2. LS 3. undefined
  JPanel semestryPanel;
  SPEVizualizace vizualizace;

  public RocnikPanel( SPEVizualizace vizualizace, SPERocnik speRocnik ) {
    super( null );
    this.setLayout( new BoxLayout( this, BoxLayout.PAGE_AXIS ) );

    this.vizualizace = vizualizace;
    this.rocnik = speRocnik;

    setBorder( GUIConstants.getRocnikBorder() );
    setBackground( GUIConstants.ROCNIK_COLOR_BACKGROUND );

    // nadpis rocniku
    JLabel comp = new JLabel(  ( "X".equals( speRocnik.getCislo() ) ? "Neurčený" : (speRocnik.getCislo() + ".")) + " ročník" );
    comp.setAlignmentX( Component.CENTER_ALIGNMENT );
    
    // nastaveni barvy cisla pro read-only vizualizaci
    if( vizualizace.isReadonlyForce() ) comp.setForeground( GUIConstants.READ_ONLY_COLOR );
    
    this.add( comp );

    // One row with two columns and a 5 px gap, so winter and summer get equal width.
    semestryPanel = new JPanel( new GridLayout( 1, 2, 5, 0 ) );

    SemestrPanel umisteniZS = new SemestrPanel( vizualizace, "ZS", speRocnik.getCislo(), speRocnik.getZs() );
    semestryPanel.add( umisteniZS );

    SemestrPanel umisteniLS = new SemestrPanel( vizualizace, "LS", speRocnik.getCislo(), speRocnik.getLs() );
    semestryPanel.add( umisteniLS );

    add( Box.createVerticalStrut( 6 ) );
    add( semestryPanel );
    add( Box.createVerticalStrut( 6 ) );

    SemestrPanel umisteniUndef = new SemestrPanel( vizualizace, null, speRocnik.getCislo(), speRocnik.getUndefined() );
    add( umisteniUndef );

    // Drops anywhere on the year panel are handled by the undefined-semester panel, which becomes
    // this drop target's listener.
    dropTarget = new DropTarget( this, umisteniUndef );

    // ulozeni odkazu na takto pridane objekty
    umisteniPredmetuPanely[0] = umisteniZS;
    umisteniPredmetuPanely[1] = umisteniLS;
    umisteniPredmetuPanely[2] = umisteniUndef;

    // barva pozadi panelu semestru
    semestryPanel.setBackground(GUIConstants.ROCNIK_COLOR_BACKGROUND); 

    // zmenseni komponent na jejich preferovane_velikosti
    setMaximumSize( getPreferredSize() );
    setAlignmentY( Component.TOP_ALIGNMENT );
  }

  public SPERocnik getRocnik() {
    return rocnik;
  }

  public void setRocnik( SPERocnik rocnik ) {
    this.rocnik = rocnik;
  }

  @Override
  public void dragEnter( DropTargetDragEvent dtde ) {
    // In a read-only visualisation the drag is refused and the drop colours are never shown.
    if( vizualizace.isReadonlyForce() ) {
      dtde.rejectDrag();
      return;
    }

    setBorder( GUIConstants.getRocnikBorderDnd() );
    setBackground( GUIConstants.ROCNIK_COLOR_BACKGROUND_DND );
    semestryPanel.setBackground(GUIConstants.ROCNIK_COLOR_BACKGROUND_DND);
  }

  @Override
  public void dragOver( DropTargetDragEvent dtde ) {
  }

  @Override
  public void dropActionChanged( DropTargetDragEvent dtde ) {
  }

  @Override
  public void dragExit( DropTargetEvent dte ) {
    setBorder( GUIConstants.getRocnikBorder() );
    setBackground( GUIConstants.ROCNIK_COLOR_BACKGROUND );
    semestryPanel.setBackground(GUIConstants.ROCNIK_COLOR_BACKGROUND);
  }

  @Override
  public void drop( DropTargetDropEvent dtde ) {
    if( vizualizace.isReadonlyForce() ) {
      dtde.rejectDrop();
      return;
    }

    // A drop that is not refused only restores the normal colours here.
    setBorder( GUIConstants.getRocnikBorder() );
    setBackground( GUIConstants.ROCNIK_COLOR_BACKGROUND );
    semestryPanel.setBackground(GUIConstants.ROCNIK_COLOR_BACKGROUND);
  }

  private class SemestrPanelResizer extends ComponentAdapter{
        
    SemestrPanel umisteniLS,umisteniZS;
    
    public SemestrPanelResizer(final SemestrPanel umisteniLS, final SemestrPanel umisteniZS) {
		super();
		
	}

	@Override
	public void componentResized( ComponentEvent e ) {
    }
  }
  
}
