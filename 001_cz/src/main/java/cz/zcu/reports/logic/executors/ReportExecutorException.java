package cz.zcu.reports.logic.executors;

/**
 * Vyjimka pri behu executoru reportu.
 *
 */
public class ReportExecutorException extends Exception
{
  /**
   * Keep this fixed so serialized instances stay compatible.
   */
  private static final long serialVersionUID = 7222032782242653516L;
  /**
   * Stays null unless one of the two constructors taking it is used. It is kept apart from
   * getMessage, so callers can show the short text and log the detail.
   */
  private String detailedErrorMessage;


  public ReportExecutorException(String message)
  {
    super(message);
  }

  public ReportExecutorException(String message, Throwable cause)
  {
    super(message, cause);
  }

  public ReportExecutorException(Throwable cause)
  {
    super(cause);
  }

  /**
   * Konstruktor pro pripad, ze ma podchycena vyjimka i detailne chybove hlaseni.
   *
   * @param message kratke chybove hlaseni
   * @param cause chyba, ktera nastala
   * @param detailedErrorMessage detailni hlaseni (treba vcetne stack-trace)
   */
  public ReportExecutorException(String message, Throwable cause, String detailedErrorMessage)
  {
    super(message, cause);
    this.detailedErrorMessage = detailedErrorMessage;
  }

  /**
   * Konstruktor pro pripad, ze ma podchycena vyjimka i detailne chybove hlaseni.
   *
   * @param cause chyba, ktera nastala
   * @param detailedErrorMessage detailni hlaseni (treba vcetne stack-trace)
   */
  public ReportExecutorException(Throwable cause, String detailedErrorMessage)
  {
    super(cause);
    this.detailedErrorMessage = detailedErrorMessage;
  }

  public String getDetailedErrorMessage()
  {
    return detailedErrorMessage;
  }

}
