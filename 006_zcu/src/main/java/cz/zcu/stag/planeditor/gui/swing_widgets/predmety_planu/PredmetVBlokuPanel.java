/*
 * Shows one subject's placement in a plan block as a small panel and keeps its look in step with
 * messages from the rest of the editor. The constructor builds the labels and tooltip first, then
 * registers for messages and sets up the popup menu, drag source and mouse handling. Incoming
 * messages decide the panel's state: hover and select messages from blocks and segments, check
 * results, settings changes and module filters. The shared flags isError and isSelected then pick
 * the border and background colours. Dragging the panel paints it into an image and starts a
 * transfer of its placement.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu;

import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.UmisteniPredmetuTransferable;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.PredmetDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.PredmetShowSylabus;
import cz.zcu.stag.planeditor.gui.actions.UmisteniPredmetuEditAction;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.planeditor.messages.BlokHoverMessage;
import cz.zcu.stag.planeditor.messages.BlokSelectMessage;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.planeditor.messages.ModulSelectMessage;
import cz.zcu.stag.planeditor.messages.PredmetHoverMessage;
import cz.zcu.stag.planeditor.messages.SegmentSelectMessage;
import cz.zcu.stag.planeditor.messages.SettingsChangedMessage;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import org.apache.log4j.Logger;

/**
 * Panel for one subject placement; it is both the drag gesture listener for its own drag source
 * and a recipient of broadcast editor messages.
 */
public class PredmetVBlokuPanel extends JPanel implements DragGestureListener, MessageRecipient  {
  private Logger logger = Logger.getLogger(PredmetVBlokuPanel.class);
  private boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Placement shown by this panel; the labels, tooltip and popup actions are all built from it.
   */
  private SPEUmisteniPredmetuVBloku umisteni;
  private SPEVizualizace vizualizace;
  DragSource dragSource = null;
  /**
   * Set when the last check result for this visualisation had an item about this placement; every
   * border and background choice passes it on so errors keep their colouring.
   */
  private boolean isError = false;
  /**
   * While true, hover events leave the highlight alone; only a select message clears it.
   */
  private boolean isSelected = false;
  JLabel lblTyp = new JLabel();
  JLabel lblKredity = new JLabel();
  JLabel pocetAkciLbl = new JLabel();
  JLabel dotaceLbl = new JLabel();

  /**
   * The block's normal border and background are set before initGUI, and initGUI runs before
   * initEvents, so the panel is fully built before it can receive messages.
   */
  public PredmetVBlokuPanel(final SPEVizualizace vizualizace, final SPEUmisteniPredmetuVBloku umisteni) {
    super( new GridBagLayout() );

    this.umisteni = umisteni;
    this.vizualizace = vizualizace;

    setBorder( GUIConstants.getBlokBorder( umisteni.getSpeBlok(), false) );
    setBackground( GUIConstants.getBlokBg( umisteni.getSpeBlok(), false) );

    this.initGUI();
    this.initEvents();
  }

  /**
   * Registers with the message sender and wires the popup menu, drag source and mouse listener;
   * all of these act on the placement current at call time.
   */
  private void initEvents() {
    MessageSender.getInstance().addRecipient( this );

    JPopupMenu popupMenu = new JPopupMenu();
    popupMenu.add( new PredmetShowSylabus( this.umisteni ) );
    popupMenu.add( new PredmetDeleteAction( this.umisteni ) );
    popupMenu.add( new UmisteniPredmetuEditAction( this.umisteni ) );

    setComponentPopupMenu( popupMenu );

    // Keeps a reference to the panel itself for the anonymous mouse listener, where this would
    // mean the adapter.
    final PredmetVBlokuPanel that = this;

    dragSource = new DragSource();

    // The application's drag window listener follows motion and drop events of this drag source,
    // and the image set in dragGestureRecognized is published for it.
    dragSource.addDragSourceMotionListener( PlanEditorApp.getDragWindowListener() );
    dragSource.addDragSourceListener( PlanEditorApp.getDragWindowListener() );
    dragSource.addDragSourceListener( new DragSourceAdapter() {
      @Override
      public void dragDropEnd( DragSourceDropEvent dsde ) {
        // vraceni border a barvy pozadi
        setBorder( GUIConstants.getBlokBorder( getUmisteni().getSpeBlok(), isError ) );
        setBackground( GUIConstants.getBlokBg( getUmisteni().getSpeBlok(), isError ) );
      }
    } );

    // MOVE is the only action the recognizer accepts; the transferable's own action is chosen
    // later from the trigger event's modifiers.
    dragSource.createDefaultDragGestureRecognizer( this, DnDConstants.ACTION_MOVE, this );

    addMouseListener( new MouseAdapter() {
      @Override
      public void mouseClicked( MouseEvent event ) {
        // A single right click opens the popup at the click point, and only if a popup menu is
        // set.
        if( event.getClickCount() == 1 && event.getButton() == MouseEvent.BUTTON3 && that.getComponentPopupMenu() != null ) {
          Point p = event.getPoint();
          that.getComponentPopupMenu().show( that, p.x, p.y );
        }
        // A double left click runs the edit action directly; it is passed a null event.
        if( event.getClickCount() == 2 && event.getButton() == MouseEvent.BUTTON1 ) {
          // edit
          new UmisteniPredmetuEditAction( that.getUmisteni() ).actionPerformed( null );
        }
      }

      @Override
      public void mouseEntered( MouseEvent e ) {
        // Hover highlighting is skipped for a selected panel, which already shows the highlight
        // colours.
        if( !isSelected ) {
          // zvyrazneni
          setBorder( GUIConstants.getBlokHoverBorder( that.getUmisteni().getSpeBlok(), isError ) );
          setBackground( GUIConstants.getBlokHoverBg( that.getUmisteni().getSpeBlok(), isError ) );
        }

        // The hover is broadcast whether or not the panel is selected, so other views can react to
        // this placement.
        MessageSender.getInstance().sendMessage( new PredmetHoverMessage( true, that.getUmisteni() ) );
      }

      @Override
      public void mouseExited( MouseEvent e ) {
        if( !isSelected ) {
          // vraceni border a barvy pozadi
          setBorder( GUIConstants.getBlokBorder( that.getUmisteni().getSpeBlok(), isError ) );
          setBackground( GUIConstants.getBlokBg( that.getUmisteni().getSpeBlok(), isError ) );
        }

        MessageSender.getInstance().sendMessage( new PredmetHoverMessage( false, that.getUmisteni() ) );
      }
    } );
  }

  /**
   * Builds a grid with the department/abbreviation label in the middle and four small labels at
   * its corners, then fills them through viewInfo.
   */
  private void initGUI() {
    refreshTooltip( null );
    
    SPEPredmet predmet = umisteni.getSpePredmet();
    JLabel child = new JLabel( (predmet.getKatedra() + "/" + predmet.getZkratka()) );
    
    // The corner labels use 85 % of the default font size, e.g. 12 pt becomes 10.2 pt.
    Font maly = child.getFont().deriveFont((float) (child.getFont().getSize() * 0.85));

    // nastaveni barvy cisel pro read-only vizualizaci
    if( umisteni.getSpeBlok().getSpePlan().isReadonlyForce() ) {
      child.setForeground( GUIConstants.READ_ONLY_COLOR );
      lblTyp.setForeground( GUIConstants.READ_ONLY_COLOR );
      lblKredity.setForeground( GUIConstants.READ_ONLY_COLOR );
      pocetAkciLbl.setForeground( GUIConstants.READ_ONLY_COLOR );
      dotaceLbl.setForeground( GUIConstants.READ_ONLY_COLOR );
    }

    GridBagConstraints c = new GridBagConstraints();
    
    child.setBorder(  BorderFactory.createEmptyBorder( 0, 4, 0, 4 ));
    // The main label sits at column 1, row 1 and spans two columns and two rows, so the corner
    // labels at columns 0 and 3 and rows 0 and 2 frame it.
    c.gridx = 1;
    c.gridy = 1;
    c.gridwidth = 2;
    c.gridheight = 2;
    add( child, c );    
    
    c.gridx = 0;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 2;
    // Negative insets pull the small labels closer to the edge so the panel stays compact.
    lblTyp.setBorder( BorderFactory.createEmptyBorder( -3, 0, 0, 0 ) );
    lblTyp.setFont(maly);
    add( this.lblTyp, c );
    
    c.gridx = 3;
    c.gridy = 0;
    c.gridwidth = 1;
    c.gridheight = 2;
    lblKredity.setBorder(  BorderFactory.createEmptyBorder( -3, 0, -2, 0 ));
    lblKredity.setFont(maly);
    add( this.lblKredity, c );
    
    c.gridx = 0;
    c.gridy = 2;
    c.gridwidth = 1;
    c.gridheight = 2;
    pocetAkciLbl.setBorder(  BorderFactory.createEmptyBorder( -3, 0, -2, 0 ));
    pocetAkciLbl.setFont(maly);
    add( this.pocetAkciLbl, c );
    
    c.gridx = 3;
    c.gridy = 2;
    c.gridwidth = 1;
    c.gridheight = 2;
    dotaceLbl.setBorder(  BorderFactory.createEmptyBorder( -3, 0, -2, 0 ));
    dotaceLbl.setFont(maly);
    add(this.dotaceLbl, c );
    
    // nastaveni viditelnosti
    PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean)Application.getInstance().getProgramSettingsBean();
    this.viewInfo( programSettingsBean );
  }
  
  /**
   * Sets each corner label to its value or to an empty string, according to the application
   * display settings; it runs at start-up and again on every settings change message.
   */
  private void viewInfo( PlanEditorSettingsBean programSettingsBean ){
	// typ ukonceni
    
    if( programSettingsBean.getNastaveniAplikace().isPredmetZobrazovatTypUkonceni() )
        this.lblTyp.setText(umisteni.getSpePredmet().getTypZkZkr());
    else
    	this.lblTyp.setText("");
    
    // kredity
    if( programSettingsBean.getNastaveniAplikace().isPredmetZobrazovatKredity() )
    	this.lblKredity.setText((int)(umisteni.getSpePredmet().getKredity()) + "" );
    else
    	this.lblKredity.setText("");
    
    // The schedule-existence setting controls the label showing the subject's number of events.
    if( programSettingsBean.getNastaveniAplikace().isPredmetZobrazovatExistenceRozvrhu() )
    	this.pocetAkciLbl.setText(umisteni.getSpePredmet().getPocetAkci() + "" );
    else
    	this.pocetAkciLbl.setText("");
    
    // dotace
    if( programSettingsBean.getNastaveniAplikace().isPredmetZobrazovatHodinovaDotace() )
    	this.dotaceLbl.setText(umisteni.getSpePredmet().getDotace());
    else
    	this.dotaceLbl.setText("");
  }

  public SPEUmisteniPredmetuVBloku getUmisteni() {
    return umisteni;
  }

  /**
   * Only swaps the reference; labels, tooltip and popup actions built from the previous placement
   * are not rebuilt.
   */
  public void setUmisteni( SPEUmisteniPredmetuVBloku umisteni ) {
    this.umisteni = umisteni;
  }

  @Override
  public void dragGestureRecognized( DragGestureEvent dge ) {

    // A drag runs only when the event comes from a component.
    Object selected = dge.getComponent();

    if( selected != null ) {
      // vytvoreni obrazu komponenty
      // vytvoreni graficekho kontextu z bufferedImage
      BufferedImage bi = new BufferedImage( getWidth(), getHeight(), BufferedImage.TYPE_4BYTE_ABGR );
      Graphics2D graphics = bi.createGraphics();
      paint( graphics );
      graphics.dispose();

      // The keyboard modifiers must be exactly SHIFT_DOWN_MASK to give MOVE. Any other combination,
      // including no modifiers, gives COPY.
      UmisteniPredmetuTransferable umisteniTransferable = new UmisteniPredmetuTransferable(
          umisteni,
          BasicTransferable.podleModifikatoru( dge.getTriggerEvent() ) );

      PlanEditorApp instance = (PlanEditorApp)PlanEditorApp.getInstance();
      PlanEditorApp.setDraggedImage( bi );

      // The cursor and the drag listener are null here, because the drag source already has its
      // listeners from initEvents.
      dragSource.startDrag(
          dge,
          null,
          umisteniTransferable,
          null );
    }
  }

  /**
   * Routes each kind of broadcast message; every branch first checks whether the message concerns
   * this placement's block, segment, visualisation or settings.
   */
  public void messageReceived( GenericMessage message ) {
    if( message instanceof BlokHoverMessage ) {
      BlokHoverMessage hoverMessage = (BlokHoverMessage)message;

      // A block hover concerns this panel when the block id equals the subject's block id.
      processHoverMessage(
          hoverMessage.getBlokIdno().equals( umisteni.getSpePredmet().getBlokidno() ),
          hoverMessage.isMouseOver() );
    }
    else if( message instanceof BlokSelectMessage ) {
      BlokSelectMessage hoverMessage = (BlokSelectMessage)message;

      processSelectMessage(
          hoverMessage.getSpeBlok().getBlokidno().equals( umisteni.getSpePredmet().getBlokidno() ),
          hoverMessage.isSelected() );
    }
    else if( message instanceof SegmentSelectMessage ) {
      SegmentSelectMessage hoverMessage = (SegmentSelectMessage)message;

      // Selecting a segment selects every placement whose block lies in that segment.
      processSelectMessage(
          hoverMessage.getSegment().getSespidno().equals( umisteni.getSpeBlok().getSespidno() ),
          hoverMessage.isSelected() );
    }
    else if( message instanceof KontrolyResultAvailableMessage ) {
      SPEKontrolaResult result = ((KontrolyResultAvailableMessage)message).geKontrolaResult();

      // Only check results for this panel's own visualisation are applied; the error flag is
      // cleared first, so a panel with no matching item goes back to normal colours.
      if( vizualizace.equals( result.getVizualizace() ) ) {
        this.setError( false );
        List<String> vysledkyKontrol = new ArrayList<String>();

        for( SPEKontrolaResultItem item : result.getItems() ) {
          // Each item whose reference object is this placement marks the panel as erroneous and
          // adds one line to the tooltip.
          if( item.getReferencniObjekt() != null && item .getReferencniObjekt().equals( umisteni ) ) {
            this.setError( true );
            StringBuffer sb = new StringBuffer();

            if( item.getColor() != null ) {
              // getRGB gives ARGB, and dropping the first two hex digits removes the alpha, e.g.
              // 0xFFFF0000 gives "ffff0000" and then "#ff0000".
              sb.append( "<font color='" ).append( "#" ).append( Integer.toHexString( item.getColor().getRGB() ).substring( 2 ) ).append( "' " );
              sb.append( "bgcolor='" ).append( "#" ).append( Integer.toHexString( item.getBgColor().getRGB() ).substring( 2 ) ).append( "'>" );
            }

            sb.append( item.getTextStr() );

            if( item.getColor() != null ) sb.append( "</font>" );

            vysledkyKontrol.add( sb.toString() );

            // nastaveni popup menu
            for( MenuElement e : getComponentPopupMenu().getSubElements() ) {
              if( e instanceof JMenuKontrolaItem ) this.getComponentPopupMenu().remove( (JMenuKontrolaItem)e );
            }

            if( item.getPopupMenuItems( this ) != null ) {
              for( final JMenuKontrolaItem i : item.getPopupMenuItems( this ) ) {
                this.getComponentPopupMenu().add( i );
              }
            }
          }
        }

        // The tooltip is rebuilt even when the list is empty, which removes the check section.
        refreshTooltip( vysledkyKontrol );

        // Reapplies the normal colours with the new error flag; a selected panel keeps its
        // highlight.
        processHoverMessage( true, false );
      }
    }
    else if( message instanceof SettingsChangedMessage ){
    	PlanEditorSettingsBean programSettingsBean = (PlanEditorSettingsBean)Application.getInstance().getProgramSettingsBean();
    	this.viewInfo( programSettingsBean );
    }
    else if( message instanceof ModulSelectMessage ){
    	ModulSelectMessage selectMessage = (ModulSelectMessage)message;
    	
    	if( this.vizualizace.equals( selectMessage.getVizualizace() ) ){
    		setVisible(this.umisteni.appliesFiltrSkupiny( selectMessage.getSpeSkupinaSegmentu() ) );
    	}
	}
  }

  /**
   * Nastavi priznak chyby
   *
   * @param isError true = chyba
   */
  private void setError( boolean isError ) {
    this.isError = isError;
  }

  /**
   * Builds the tooltip from the localized row template; a null or empty result list leaves the
   * last argument empty, otherwise it becomes a section with one line per check result.
   */
  private void refreshTooltip( List<String> vysledkyKontrol ) {
    StringBuffer sb = new StringBuffer();

    if( vysledkyKontrol != null && vysledkyKontrol.size() > 0 ) {
    	sb.append( "<hr><b>Výsledek kontrol:</b><br>" );
    	
    	for( String s : vysledkyKontrol ) {
    		sb.append( s ).append( "<br>" );
    	}
    }

    // vzhled elementu
    setToolTipText(
        Application.getInstance().getResourceInfo().getFormattedString(
            "PredmetVarianta.row.title",
            new Object[] {
                umisteni.getSpePredmet().getKatedra(),
                umisteni.getSpePredmet().getZkratka(),
                umisteni.getSpePredmet().getNazev(),
                umisteni.getSpePredmet().getKredity(),
                umisteni.getSpePredmet().getTypZkSlovne(),
                umisteni.getSpePredmet().getDotace(),
                sb.toString() } ) );
  }

  /**
   * Provede ukon na zaklade obdrzene zpravy
   *
   * @param applies zprava se tyce tohoto objektu
   * @param mouseOver mys je nad tnkto objektem
   */
  private void processHoverMessage(boolean applies, boolean mouseOver) {
    // Does nothing for messages about other blocks or while the panel is selected.
    if( applies && !isSelected ) {
      if( mouseOver ) {
        // zvyraznit plnesi
        setBorder( GUIConstants.getBlokHoverBorder( getUmisteni().getSpeBlok(), isError ) );
        setBackground( GUIConstants.getBlokHoverBg( getUmisteni().getSpeBlok(), isError ) );
      }
      else {
        // vraceni border a barvy pozadi
        setBorder( GUIConstants.getBlokBorder( getUmisteni().getSpeBlok(), isError ) );
        setBackground( GUIConstants.getBlokBg( getUmisteni().getSpeBlok(), isError ) );
      }
    }
  }

  /**
   * Provede ukon na zaklade obdrzene zpravy
   *
   * @param applies zprava se tyce tohoto objektu
   */
  private void processSelectMessage( boolean applies, boolean selected ) {
    // A matching message sets or clears selection; a message for another block or segment clears
    // the selection of a panel that was selected, so only one target stays highlighted.
    if( applies ) {
      isSelected = selected;

      if( selected ) {
        // zvyraznit plnesi
        setBorder( GUIConstants.getBlokHoverBorder( getUmisteni().getSpeBlok(), isError ) );
        setBackground( GUIConstants.getBlokHoverBg( getUmisteni().getSpeBlok(), isError ) );
      }
      else {
        // vraceni border a barvy pozadi
        setBorder( GUIConstants.getBlokBorder( getUmisteni().getSpeBlok(), isError ) );
        setBackground( GUIConstants.getBlokBg( getUmisteni().getSpeBlok(), isError ) );
      }
    }
    else if( isSelected ) {
      isSelected = false;

      setBorder( GUIConstants.getBlokBorder( getUmisteni().getSpeBlok(), isError ) );
      setBackground( GUIConstants.getBlokBg( getUmisteni().getSpeBlok(), isError ) );
    }
  }
}
