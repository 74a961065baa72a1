/*
 * JMenuItem that carries an arbitrary object, given only through the constructors that take a data
 * argument and read back with getData. There is no setter, so the data stays fixed after
 * construction. The other constructors mirror JMenuItem's and leave it null.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * {@link JMenuItem} s posibilitou přiřadit k něčemu datové objekty
 * (z {@link JDataMenuItem#getData()}).
 */
public class JDataMenuItem
    extends JMenuItem
{
  /////////////
  // Members //
  /////////////

  /**
   * Objekt přidružený k itemu.
   */
  private Object data;


  ////////////////////////////////////////
  // Constructors of JDataMenuItem
  ////////////////////////////////////////

  public JDataMenuItem()
  {
    super();
  }


  public JDataMenuItem( Icon icon )
  {
    super( icon );
  }


  public JDataMenuItem( String text )
  {
    super( text );
  }


  public JDataMenuItem( Action a )
  {
    super( a );
  }


  public JDataMenuItem( String text, Icon icon )
  {
    super( text, icon );
  }


  public JDataMenuItem( String text, int mnemonic )
  {
    super( text, mnemonic );
  }


  /**
   * A String argument picks the String text constructor rather than this one, because overload
   * resolution prefers the most specific type, so a string meant as data needs an Object cast.
   */
  public JDataMenuItem( Object data )
  {
    super();
    this.data = data;
  }


  public JDataMenuItem( Icon icon, Object data )
  {
    super( icon );
    this.data = data;
  }


  public JDataMenuItem( String text, Object data )
  {
    super( text );
    this.data = data;
  }


  public JDataMenuItem( Action a, Object data )
  {
    super( a );
    this.data = data;
  }


  public JDataMenuItem( String text, Icon icon, Object data )
  {
    super( text, icon );
    this.data = data;
  }


  public JDataMenuItem( String text, int mnemonic, Object data )
  {
    super( text, mnemonic );
    this.data = data;
  }


  ////////////////////////
  // Property Get / Set
  ////////////////////////

  public Object getData()
  {
    // Returns null for items built by a constructor without a data argument.
    return data;
  }

}
