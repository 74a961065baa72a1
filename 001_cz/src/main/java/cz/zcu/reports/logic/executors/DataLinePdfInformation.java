/*
 * Mutable record of where one data line of a rich PDF result sits in the output: its index, page
 * count, first page and a PDF identification. It can link to a second record through
 * prilohaDataLineInfo. Each constructor fills a different subset of fields; unset ints stay 0 and
 * unset references stay null.
 */
package cz.zcu.reports.logic.executors;

/**
 * Structure keeping informations about given data line in rich-pdf (QueryResult). Especially about pages containing PDF
 * from any source.
 */
public class DataLinePdfInformation
{
  private int dataLineIndex;
  private int pageCount;
  private int pageStart;
  private String pdfIdentification;
  /**
   * Linked record for the same data line. toString leaves it out, so printing never recurses into
   * the chain.
   */
  private DataLinePdfInformation prilohaDataLineInfo;


  public DataLinePdfInformation(int dataLineIndex, int pageCount, int pageStart, String pdfIdentification, DataLinePdfInformation prilohaDataLineInfo)
  {
    this.dataLineIndex = dataLineIndex;
    this.pageCount = pageCount;
    this.pageStart = pageStart;
    this.pdfIdentification = pdfIdentification;
    this.prilohaDataLineInfo = prilohaDataLineInfo;
  }

  /**
   * The arguments come in the order pageStart, pageCount, the reverse of the full constructor.
   * dataLineIndex stays 0 and the identification stays null.
   */
  public DataLinePdfInformation(int pageStart, int pageCount)
  {
    this.pageCount = pageCount;
    this.pageStart = pageStart;
  }

  /**
   * Only the identification is set; the index and page numbers stay 0.
   */
  public DataLinePdfInformation(String pdfIdentification)
  {
    this.pdfIdentification = pdfIdentification;
  }


  public int getDataLineIndex()
  {
    return dataLineIndex;
  }

  public void setDataLineIndex(int dataLineIndex)
  {
    this.dataLineIndex = dataLineIndex;
  }

  public int getPageCount()
  {
    return pageCount;
  }

  public void setPageCount(int pageCount)
  {
    this.pageCount = pageCount;
  }

  public int getPageStart()
  {
    return pageStart;
  }

  public void setPageStart(int pageStart)
  {
    this.pageStart = pageStart;
  }

  public String getPdfIdentification()
  {
    return pdfIdentification;
  }

  public void setPdfIdentification(String pdfIdentification)
  {
    this.pdfIdentification = pdfIdentification;
  }

  public DataLinePdfInformation getPrilohaDataLineInfo()
  {
    return prilohaDataLineInfo;
  }

  public void setPrilohaDataLineInfo(DataLinePdfInformation prilohaDataLineInfo)
  {
    this.prilohaDataLineInfo = prilohaDataLineInfo;
  }

  @Override
  public String toString()
  {
    return "DataLinePdfInformation{" + "dataLineIndex=" + dataLineIndex + ", pageCount=" + pageCount + ", pageStart=" + pageStart +
        ", pdfIdentification=" + pdfIdentification + '}';
  }

}
