/*
 * Small 20x20 icon button that opens help for the ID it holds. The ID is read when the button is
 * clicked, so setHelpID can change it at any time, including after the button is shown.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.utils.HelpUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Jednoduchý button s ikonou, který spustí nápovědu (online help).
 */
public class JHelpButton
    extends JButton
{


  /////////////
  // Members //
  /////////////

  /**
   * ID nápovědy, ktrerá se s tímto tlačítkem asociuje.
   */
  private String helpID;


  ///////////////
  // Constructor
  ///////////////

  public JHelpButton()
  {
    // Leaves the help ID null until setHelpID is called.
    this( null );
  }


  public JHelpButton( String helpID )
  {
    super();
    this.helpID = helpID;

    setHideActionText( false );
    setHorizontalAlignment( SwingConstants.CENTER );
    setHorizontalTextPosition( SwingConstants.LEFT );
    setIcon( new ImageIcon( getClass().getResource( "/icons/help.png" ) ) ); // NOI18N
    setText( "" );
    setToolTipText( "Zobrazit nápovědu" );
    setVerticalAlignment( SwingConstants.CENTER );
    setVerticalTextPosition( SwingConstants.CENTER );
    // The same size is set as minimum, preferred and maximum, so layouts keep the button at 20x20.
    setMaximumSize( new Dimension( 20, 20 ) );
    setMinimumSize( new Dimension( 20, 20 ) );
    setPreferredSize( new Dimension( 20, 20 ) );

    addActionListener( new ActionListener()
    {
      @Override
      public void actionPerformed( ActionEvent e )
      {
        // Reads the field on each click, not the constructor argument, so the latest setHelpID
        // value is used, or null if none was set.
        HelpUtils.runHelpForID( JHelpButton.this.helpID );
      }
    } );
  }
  
  

  /////////////////
  // Getters/Setter
  /////////////////

  public void setHelpID( String helpID )
  {
    this.helpID = helpID;
  }


  public String getHelpID()
  {
    return helpID;
  }



}
