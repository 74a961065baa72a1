/*
 * Supplies one report row and column value at a time from a QueryResult and converts each value
 * into a type the report engine can use. getColumnValue reads the cell and returns null for
 * invisible columns. For a subquery column it returns a nested data source built by the subclass
 * through createSubQueryInstance. Otherwise it applies the conversions switched on by the
 * protected flags, then runs strings through format conversion and the convertStringValue hook.
 * batchIndex shifts the row number returned for the virtual column "actualRecordIndex", so rows
 * keep counting across batches.
 */
package cz.zcu.reports.logic.executors;

import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.logging.Logger;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants.DataFormat;
import cz.zcu.util.convertors.FormatConvertorsConstants.JasperExportType;

import java.io.ByteArrayInputStream;
import java.math.BigDecimal;
import java.util.Date;

import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;
import org.springframework.util.Assert;

public abstract class AbstractJavaDataSource
{
  private static final Logger logger = Logger.getLogger(AbstractJavaDataSource.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  protected QueryDefinition queryDefinition;
  protected QueryResult queryResult;
  /**
   * Offset added to the row position for "actualRecordIndex". For example, batchIndex 100 and
   * position 3 give 103.
   */
  private int batchIndex;

  /**
   * Each flag defaults to true and is read on every getColumnValue call, so a subclass can turn a
   * conversion off at any time before values are read.
   */
  protected boolean convertJodaToClassic = true;
  protected boolean convertByteArrayToInputStream = true;
  protected boolean convertNumbersToBigDecimal = true;
  protected boolean convertNbspToSpace = true;


  /**
   * Both arguments are checked with Spring Assert, which throws IllegalArgumentException on null.
   * batchIndex is not checked and may be any int.
   */
  public AbstractJavaDataSource(QueryDefinition queryDefinition, QueryResult queryResult, int batchIndex)
  {
    Assert.notNull(queryResult, "queryResult must not be null!");
    Assert.notNull(queryDefinition, "queryDefinition must not be null!");
    this.batchIndex = batchIndex;
    this.queryDefinition = queryDefinition;
    this.queryResult = queryResult;
  }

  /**
   * Called for each subquery cell with that column's nested definition and the cell's own
   * QueryResult. The subclass chooses the batch index and settings of the new instance.
   */
  protected abstract AbstractJavaDataSource createSubQueryInstance(QueryDefinition queryDefinition, QueryResult queryResult);


  /**
   * Valid positions for getColumnValue run from 0 to this count minus one.
   */
  public int getRecordCount()
  {
    return queryResult.size();
  }

  /**
   * Hook called only for string values of columns that have a definition, after format conversion,
   * with the chosen target format. The default returns the value unchanged.
   */
  protected String convertStringValue(String value, DataFormat targetDataFormat)
  {
    return value;
  }

  /**
     * Metoda slouzi pro ziskani hodnoty pro sloupec a radek reportu. Tato hodnota je odvozene od QueryResult.
     * Jednotlive hodnoty se upravuji a predavaji odpovidajicim sloupcum.
     * @param actualPosition - pozice zpracovavaneho radku reportu.
     * @param name - nazev sloupce.
     * @return hodnotu pro sloupec dle QueryResultColumnDefinition
     */
  public Object getColumnValue(int actualPosition, String name)
  {
    // Negative or too large positions return null instead of throwing.
    if (actualPosition >= 0 && actualPosition < queryResult.size()) {
      // Answered before the result is read, so it works even when the result has no such column.
      if ("actualRecordIndex".equals(name))
        return actualPosition + batchIndex;
      Object valToRet = queryResult.get(actualPosition, name);
      if ("obsah_ukonu".equalsIgnoreCase(name)) logger.info("Logovani digitalniho osvedceni (1), obsah_ukonu=\n" + valToRet);

      // qrcd is null for a column without a definition. Then the visibility, subquery and
      // string-format steps are skipped, but the type conversions below still apply.
      QueryResultColumnDefinition qrcd = queryDefinition.getResultColumns().get(name);
      if (qrcd != null && !qrcd.isVisible()) {
        return null;
      }

      // Logika je pro standardni prehled a podprehledy velmi odlisna
      if (qrcd != null && qrcd.isSubQuery()) {
        // Pokud je sloupec subquery, pak jde o podprehled - polozky nasledujiciho chovani se tyci jen dat v polozkach
        return createSubQueryInstance(qrcd.getSubQueryDefinition().getQueryDefinition(), (QueryResult) valToRet);
      }
      // ReadableInstant values keep their millisecond instant. Joda LocalDate.toDate gives
      // midnight of that day in the default time zone.
      if (convertJodaToClassic) {
        if (valToRet instanceof ReadableInstant) {
          valToRet = new Date(((ReadableInstant) valToRet).getMillis());
        } else if (valToRet instanceof LocalDate) {
          valToRet = ((LocalDate) valToRet).toDate();
        }
      }
      // Long, Integer and Byte convert exactly. Double and Float go through
      // BigDecimal.valueOf(double), so a Double 0.1 becomes 0.1, while a Float 0.1f is first
      // widened and becomes 0.10000000149011612. Short and other number types pass through
      // unchanged.
      if (convertNumbersToBigDecimal) {
        if (valToRet instanceof Long) {
          valToRet = new BigDecimal((Long) valToRet);
        } else if (valToRet instanceof Double) {
          valToRet = BigDecimal.valueOf((Double) valToRet);
        } else if (valToRet instanceof Float) {
          valToRet = BigDecimal.valueOf((Float) valToRet);
        } else if (valToRet instanceof Integer) {
          valToRet = new BigDecimal((Integer) valToRet);
        } else if (valToRet instanceof Byte) {
          valToRet = new BigDecimal((Byte) valToRet);
        }
      }
      // QueryLargeObjectValue hands out its own stream; byte arrays are wrapped in a new
      // ByteArrayInputStream on every call.
      if (convertByteArrayToInputStream) {
        if (valToRet instanceof byte[]) {
          valToRet = new ByteArrayInputStream((byte[]) valToRet);
        } else if (valToRet instanceof QueryLargeObjectValue) {
          valToRet = ((QueryLargeObjectValue) valToRet).getInputStream();
        }
      }
      if (qrcd != null && valToRet instanceof String) {
        // A plain export type selects plain output; every other export type selects html.
        DataFormat targetDataFormat = qrcd.getJasperExportType() == JasperExportType.plain ? DataFormat.plain : DataFormat.html;
        // The source format is asked of the column definition with the result and row, so it can
        // differ from row to row.
        String convertedDataFormat = FormatConvertors.convertDataFormats((String)valToRet, qrcd.getFinalDataFormat(queryResult, actualPosition), targetDataFormat);
        valToRet = convertStringValue(convertedDataFormat, targetDataFormat);
      }
      if ("obsah_ukonu".equalsIgnoreCase(name)) logger.info("Logovani digitalniho osvedceni (2), obsah_ukonu=\n" + valToRet);

      return valToRet;
    }
    return null;
  }

}
