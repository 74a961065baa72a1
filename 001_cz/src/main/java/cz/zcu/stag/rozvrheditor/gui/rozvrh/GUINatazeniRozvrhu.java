/*
 * Pairs a fixed time range and stretch value, set once in the constructor, with two x-positions
 * that callers may change later through setters.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

public class GUINatazeniRozvrhu
{


  private final int timeOd;
  private final int timeDo;

  /**
   * Both x-positions read as 0 until their setters run, and nothing here derives them from the
   * time fields.
   */
  private int positionXOd = 0;
  private int positionXDo = 0;

  private final int natazeni;

  /**
   * Stores the arguments as given, with no check on their order or range.
   */
  public GUINatazeniRozvrhu(int natazeniOd, int natazeniDo, int natazeni)
  {
    this.timeOd = natazeniOd;
    this.timeDo = natazeniDo;
    this.natazeni = natazeni;
  }

  public int getTimeOd()
  {
    return timeOd;
  }

  public int getTimeDo()
  {
    return timeDo;
  }

  public int getNatazeni()
  {
    return natazeni;
  }

  public int getPositionXOd()
  {
    return positionXOd;
  }

  public void setPositionXOd(int positionXOd)
  {
    this.positionXOd = positionXOd;
  }

  public int getPositionXDo()
  {
    return positionXDo;
  }

  public void setPositionXDo(int positionXDo)
  {
    this.positionXDo = positionXDo;
  }

}
