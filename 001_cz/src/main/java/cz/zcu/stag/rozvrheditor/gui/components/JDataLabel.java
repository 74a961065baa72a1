/*
 * JLabel that can carry any object alongside its text and icon, kept as given and read back
 * through getData.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label, který má připojena datově objekty (z {@link JDataLabel#getData()}).
 */
public class JDataLabel
    extends JLabel
{
  /////////////
  // Members //
  /////////////

  /**
   * Objekt připojený přímo k labelu.
   */
  private Object data;


  /////////////////////////////
  // Constructors of JDataLabel
  /////////////////////////////

  public JDataLabel( String text, Icon icon, int horizontalAlignment )
  {
    super( text, icon, horizontalAlignment );
  }


  public JDataLabel( String text, int horizontalAlignment )
  {
    super( text, horizontalAlignment );
  }


  public JDataLabel( String text )
  {
    super( text );
  }


  public JDataLabel( Icon image, int horizontalAlignment )
  {
    super( image, horizontalAlignment );
  }


  public JDataLabel( Icon image )
  {
    super( image );
  }


  public JDataLabel()
  {
    super();
  }


  ////////////////////////
  // Property Get / Set
  ////////////////////////

  public Object getData()
  {
    return data;
  }


  /**
   * Holds the reference as given, with no copy; null is allowed and is also the value until this
   * is first called.
   */
  public void setData( Object data )
  {
    this.data = data;
  }

}
