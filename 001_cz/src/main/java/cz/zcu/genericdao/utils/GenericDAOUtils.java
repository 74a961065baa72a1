package cz.zcu.genericdao.utils;

import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.logic.expression.QueryForParameterValueSupplier;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.util.xml.AntiXXEUtils;
import cz.zcu.util.xml.JAXBUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Source;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.ReadableInstant;
import org.joda.time.ReadablePartial;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.io.Resource;
import org.springframework.format.support.DefaultFormattingConversionService;
import org.springframework.format.support.FormattingConversionService;
import org.springframework.util.ClassUtils;
import org.springframework.util.StringUtils;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

public class GenericDAOUtils {
	private static final Logger logger = Logger.getLogger(GenericDAOUtils.class);
	@SuppressWarnings("unused")
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/** Formatter na tvorbu temp adresare s casem */
	public static final FastDateFormat tempDirFormat = FastDateFormat.getInstance("yyyy-MM-dd-HH-mm-ss");
	/** Formatovaci vzor pro desetinna cisla v CSV */
	private static final String CSV_DOUBLE_FORMAT_STR = "0.0";
	/** Ciselne desetinne formatovani pro CSV */
	private static final DecimalFormat CSV_DOUBLE_FORMAT;
	static {
		// Only the decimal separator is overridden. Other symbols come from the default locale.
		// The pattern "0.0" keeps at most one fraction digit and has no grouping, e.g. 1234.56
		// gives "1234,6" and 2.0 gives "2,0".
		DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
		formatSymbols.setDecimalSeparator(',');
		CSV_DOUBLE_FORMAT = new DecimalFormat(CSV_DOUBLE_FORMAT_STR, formatSymbols);
	}
	/** Korenovy adresar pro docasne adresare */
	private static File ROOT_TEMP_DIR = null;
	/** Index provadeni jobu */
	private static int REPORT_SUBDIR_INDEX = 0;
	/** Lock pro REPORT_SUBDIR_INDEX */
	public static final Object REPORT_SUBDIR_INDEX_LOCK = new Object();


	/**
	 * Nastavi hodnotu parametru na null, pokud je prazdna nebo "null".
	 *
	 * @param parameterValues Hodnoty parametru pro dotaz
	 * @return Hodnoty parametru pro dotaz, prazdne hodnoty a "null" nahrazeny za null
	 */
	public static Map<String, Object> fixQueryParameterValues(Map<String, Object> parameterValues) {
		if (parameterValues == null) {
			return null;
		}

		Map<String, Object> result = new HashMap<>(parameterValues.size());
		for (Map.Entry<String, Object> entry : parameterValues.entrySet()) {
			// Both "" and the text "null" become null, but the key stays in the map with a null
			// value.
			result.put(entry.getKey(), (!"".equals(entry.getValue()) && ! "null".equals(entry.getValue())) ? entry.getValue() : null);
		}
		return result;
	}

	/**
	 * Prevede relativni cestu k odkazovane sablone (zacinajici "./" nebo "../")
	 * 			na absolutni cestu pro pouziti v metodach repozitare
	 * {@code
	 * 		Pokud nejde o relativni cestu, vraci puvodni hodnotu
	 * }
	 * @param referenceQuery Dotaz v jehoze adresari se ma vstupni nazev brat
	 * @param relativePath Relativni cesta k dotazu
	 * @return Absolutni cesta k zadanemu souboru
	 */
	public static String convertToAbsoluteQueryName(QueryDefinition referenceQuery, String relativePath) {
		if (referenceQuery == null ||
			HelperFunctions.isEmpty(referenceQuery.getName()) ||
			HelperFunctions.isEmpty(relativePath) ||
			relativePath.startsWith("/")) {
			return relativePath;
		}
		// Any name not starting with "/" is resolved against the reference query's directory, not
		// only "./" and "../". Example: reference "/dir/sub/q1.xml" with "../q2.xml" gives
		// "/dir/q2.xml".
		return StringUtils.cleanPath(StringUtils.applyRelativePath(referenceQuery.getName(), relativePath));
	}

	/**
	 * Vytvori cleanURL pro job vcetne jeho parametru
	 * @param urlType Typ CleanURL, napr. get, retry, view
	 * @return CleanURL s parametry (typicky pouzite jako ?a=b&c=d)
	 */
	public static String createExecutionJobCleanUrl(QueryExecutionJob queryExecutionJob, String urlType, String cleanUrlPrefix) {
		Map<String, String> params = createExecutionJobParams(queryExecutionJob);

		StringBuilder sb = new StringBuilder(1024);
		sb.append(cleanUrlPrefix);
		// The leading "/" of the query name is removed so the path does not contain "//".
		sb.append("/reports/" + urlType + "/" + org.apache.commons.lang3.StringUtils.removeStart(queryExecutionJob.getQueryName(), "/"));

		if (!params.isEmpty()) {
			sb.append("?");
		}

		boolean first = true;
		// Parameter order follows HashMap iteration, so it is unspecified. Null or empty values
		// produce "key=" with nothing after it.
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!first) {
				sb.append("&");
			}
			sb.append(UrlUTF8Encoder.encode(entry.getKey()));
			sb.append("=");
			if (!HelperFunctions.isEmpty(entry.getValue())) {
				sb.append(UrlUTF8Encoder.encode(entry.getValue()));
			}
			first = false;
		}
		return sb.toString();
	}

	/**
	 * Nastavi parametry cleanURL pro generovani jobu
	 * @return Nastavene parametry pro cleanURL (typicky pouzite jako ?a=b&c=d)
	 */
	public static Map<String, String> createExecutionJobParams(QueryExecutionJob queryExecutionJob) {
		ReportQueryInput reportQueryInput = queryExecutionJob.getReportQueryInput();
		// The job's own QueryInput takes precedence. The one inside reportQueryInput is used only
		// when the job has none.
		QueryInput queryInput = (queryExecutionJob.getQueryInput() != null) ? queryExecutionJob.getQueryInput() : ((reportQueryInput != null) ? reportQueryInput.getQueryInput() : null);

		Map<String, String> params = new HashMap<String, String>(16);
		if (queryInput != null) {
			params.put("setting_queryName", queryInput.getQuery().getName());
			if (queryInput.getParameterValues() != null) {
				for (Map.Entry<String, Object> entry : queryInput.getParameterValues().entrySet()) {
					// Poskladat
					String valueStr = null;
					Object val = entry.getValue();
					// The collection is copied into a String[], so every element must be a String.
					// Other element types raise ArrayStoreException. An empty collection becomes
					// "" and then null below.
					if (val instanceof Collection) {
						valueStr = String.join(",", ((Collection<?>) val).toArray(new String[] {}));
					} else if (val instanceof Date) {
						valueStr = GenericDAOConstants.onlyDateFormat.format((Date) val);
					} else if (val instanceof ReadableInstant) {
						valueStr = GenericDAOConstants.onlyDateJodaFormat.print((ReadableInstant) val);
					} else if (val instanceof ReadablePartial) {
						valueStr = GenericDAOConstants.onlyDateJodaFormat.print((ReadablePartial) val);
					} else {
						valueStr = String.valueOf(val);
					}

					// Nesmi tam byt prazdy query parametr
					if ("".equals(valueStr)) {
						valueStr = null;
					}
					params.put(entry.getKey(), valueStr);
				}
			}
		}
		params.put("setting_convertorName", queryExecutionJob.getDataOutputConvertorName());
		params.put("setting_typVystupu", queryExecutionJob.getJobType().getTypStr());
		if (reportQueryInput != null) {
			if (reportQueryInput.getForceScaleLevel() != null) {
				params.put("setting_fixedScale", String.valueOf(reportQueryInput.getForceScaleLevel()));
			}
			params.put("setting_template", reportQueryInput.getReportName());
			params.put("setting_outputFormat", reportQueryInput.getReportOutputFormat());


			// A missing document type is sent as an empty value instead of being left out.
			params.put("setting_tydoIdno", reportQueryInput.getEssTydoIdno() == null ? "" : String.valueOf(reportQueryInput.getEssTydoIdno()));
			params.put("setting_ess_zpOdeslani", reportQueryInput.getEssZpusobOdeslani());
			params.put("setting_ess_zpOdeslaniCizina", reportQueryInput.getEssZpusobOdeslaniCizina());

			params.put("setting_elp_podepsat", reportQueryInput.getSignUseUserSign());
			if (reportQueryInput.getSignUserUcitIdno() != null) {
				params.put("setting_elp_ucitidno", String.valueOf(reportQueryInput.getSignUserUcitIdno()));
			}
			if (reportQueryInput.getSignUserUcitIdno2() != null) {
				params.put("setting_elp_ucitidno2", String.valueOf(reportQueryInput.getSignUserUcitIdno2()));
			}
			if (reportQueryInput.getSignLimitDnu() != null) {
				params.put("setting_elp_dnu", String.valueOf(reportQueryInput.getSignLimitDnu()));
			}
			params.put("setting_elp_pecet", reportQueryInput.getSignUseSeal());
			params.put("setting_elp_pecetRazitko", reportQueryInput.getSignUseTimestamp());
		}
		return params;
	}

	/**
	 * Vytvori konvertor pro fromattovani parametru dotazu
	 * @return Nova instance konvertoru
	 */
	public FormattingConversionService createFormattingConversionService() {
		return new DefaultFormattingConversionService();
	}

	/**
	 * Prevede datumove parametry dotazu na milisekundy takto:
	 * <ul>
	 * <li> ReadableInstant -- prevede na milisekundy</li>
	 * <li> LocalDate -- prevede na milisekundy zacatku dne</li>
	 * <li> Date -- prevede na milisekundy</li>
	 * <li> Ostatni -- necha puvodni hodnotu</li>
	 *
	 * </ul>
	 *
	 *
	 * @param params Parametry pro provedeni dotazu
	 * @param queryConversionService Instance conversion service (nepouzita)
	 * @return Upravene parametry
	 */
	public static Map<String, Object> convertQueryParamsForSave(Map<String, Object> params, ConversionService queryConversionService) {
		if (params == null) {
			return null;
		} else {
			Map<String, Object> parameterValues = new HashMap<String, Object>();
			for (Map.Entry<String, Object> entry : params.entrySet()) {
				Object value = entry.getValue();
				if (value instanceof ReadableInstant) {
					value = ((ReadableInstant) value).getMillis();
				} else if (value instanceof LocalDate) {
					// A LocalDate is stored as midnight in the JVM default time zone. Loading it
					// back as a Date depends on that same zone.
					value = ((LocalDate) value).toDateTimeAtStartOfDay().getMillis();
				} else if (value instanceof Date) {
					value = ((Date) value).getTime();
				}
				parameterValues.put(entry.getKey(), value);
			}
			return parameterValues;
		}
	}


	/**
	 * Prevede ulozene parametry dotazu zpet takto:
	 * <ul>
	 * <li> Parametry typu ReadableInstant, ReadablePartial a Date -- prevede z milisekund nebo ISO retezce na Date</li>
	 * <li> Ostatni -- necha puvodni hodnotu</li>
	 * </ul>
	 *
	 * Parametry, ktere dotaz nezna nebo ktere nejdou prevest, se vynechaji.
	 *
	 * @param params Parametry pro provedeni dotazu
	 * @param queryConversionService Instance conversion service (nepouzita)
	 * @return Upravene parametry
	 */
	public static Map<String, Object> convertQueryParamsAfterLoad(Map<String, Object> params,
														   ConversionService queryConversionService,
														   QueryDefinition queryDefinition, long jobIdentifier) {
		if (params == null) {
			return null;
		}

		Map<String, Object> destParams = new HashMap<String, Object>();
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			// Parameters the query no longer defines are dropped. queryDefinition must be non-null
			// whenever params is.
			QueryParameterDefinition queryParameterDefinition = queryDefinition.getParameters().get(entry.getKey());
			if (queryParameterDefinition == null) {
				continue;
			}
			Object valueConverted = null;
			// Konvertovani datumovych parametru na Date
			if (
					entry.getValue() != null &&
						(
							ReadableInstant.class.isAssignableFrom(queryParameterDefinition.getJavaType()) ||
							ReadablePartial.class.isAssignableFrom(queryParameterDefinition.getJavaType()) ||
							Date.class.isAssignableFrom(queryParameterDefinition.getJavaType())
						)
				) {
				try {
					Long instant = null;
					// Numbers read back from JSON may arrive as Integer, Long or Double. All are
					// taken as epoch milliseconds.
					if (Number.class.isAssignableFrom(entry.getValue().getClass())) {
						instant = ((Number) entry.getValue()).longValue();
					} else if (String.class.isAssignableFrom(entry.getValue().getClass())) {
						String str = (String) entry.getValue();
						// A stored string is first tried as epoch milliseconds, then as an ISO
						// date-time with milliseconds and zone.
						try {
							instant = Long.valueOf(str);
						} catch (NumberFormatException e) {
							// Neni cislo, zkusit ISO format
							instant = TimeUtils.DF_ISO_DATE_TIME_MILISECOND_TZ.parseDateTime(str).getMillis();
						}
					}
					// Any other stored type, such as Boolean, gives no instant, and the parameter
					// is dropped.
					if (instant == null) {
						continue;
					}
					valueConverted = new Date(instant);
				} catch (Exception e) {
					logger.error("Chyba pri nacitani ulozeneho parametru z JSONu: '" + entry.getValue() + "', " +
						"ocekavano neco co jde prevest na cilovy typ, query: " + queryDefinition.getName() + ", " +
						"typ: " + queryParameterDefinition.getJavaType() +", jobIdentifier: " + jobIdentifier, e);
					// Parametr vynechat
					continue;
				}
			} else {
				valueConverted = entry.getValue();
			}
			// Null values never reach the result map, so a stored null parameter is simply absent
			// after loading.
			if (valueConverted != null) {
				destParams.put(entry.getKey(), valueConverted);
			}
		}

		return destParams;
	}

	/**
	 * Zkonvertuje odpovidajici typ SQL (v cisle) na priponou tridu.
	 * @param columnType Typ sloupce cisly
	 * @return Trida odpovidajici danemu SQL typu
	 */
	public static Class<?> columnTypeToJavaType(int columnType) {
		return columnTypeToJavaType(columnType, null);
	}

	/**
	 * Zkonvertuje odpovidajici typ SQL (v cisle) na priponou tridu.
	 * Zkousi to ale nejprve podle textoveho nazvu typu v DB.
	 * @param columnType Typ sloupce cisly
	 * @param columnTypeName Textova podoba typu v DB.
	 * @return Trida odpovidajici danemu SQL typu
	 */
	public static Class<?> columnTypeToJavaType(int columnType, String columnTypeName) {
		// Datove zvlastnosti drivera
		if (!HelperFunctions.isEmpty(columnTypeName)) {
			// The driver's type name is upper-cased and takes priority over the numeric
			// java.sql.Types code. Unknown codes fall back to String with only a logged error.
			Class<?> specialClass = GenericDAOConstants.SPECIAL_DB_TYPES_TO_JAVA_TYPES_MAPPING.get(columnTypeName.toUpperCase());
			if (specialClass != null) {
				return specialClass;
			}
		}
		Class<?> cls = GenericDAOConstants.DB_TO_JAVA_TYPES_MAPPING.get(columnType);
		if (cls != null) {
			return cls;
		}
		// Neznamy typ, pouzije se String
		logger.error("Pozor, neznam datovy typ SQL cislo " + columnType + "!");
		return String.class;
	}

	/**
	 * Ulozi instanci objektu do XML v zadanem streamu
	 *
	 * @param object Instance objektu pro ulozeni
	 * @param outputStream Stream, kam objekt ulozit
	 * @throws JAXBException
	 * @throws IOException
	 */
	public static void saveObjectToXML(Object object, OutputStream outputStream) throws JAXBException, IOException {
		JAXBContext con = JAXBUtils.getJAXBContext(object.getClass());
		Marshaller mar = con.createMarshaller();
		mar.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		mar.marshal(object, outputStream);
	}

	/**
	 * Nacte objekt z XML v zadanem streamu
	 *
	 * @param source Stream dat, ze kterych se nacita (zdroj objektu)
	 * @param expectedClass Ocekavana trida objektu (musi byt JAXB anotovana)
	 * @return Nactena instance objektu
	 * @throws JAXBException Chyba pri nacitani objektu
	 * @throws IOException Chyba pri cteni ze streamu
	 */
	public static <E> E loadObjectFromXML(Resource source, Class<E> expectedClass) throws JAXBException, IOException {
		JAXBContext con = JAXBUtils.getJAXBContext(expectedClass);
		Unmarshaller mar = con.createUnmarshaller();
		InputStream inputStream = null;
		try {
			// The stream is closed in finally even when unmarshalling fails. It is parsed through
			// the Source built by AntiXXEUtils, not read directly.
			inputStream = source.getInputStream();
			Source safeSourceForUnmarshaller = AntiXXEUtils.createSafeSourceForUnmarshaller(inputStream);
			@SuppressWarnings("unchecked")
			E result = (E) mar.unmarshal(safeSourceForUnmarshaller);
			return result;
		} finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
	}


	/**
	 * Zkonvertuje hodnotu sloupce pro export do CSV
	 * @param value Hodnota, ktera se konverztuje
	 * @return Skonvertovana data (typ se meni)
	 */
	public static String convertDataValueForExportCSV(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Date) {
			return GenericDAOConstants.exportDateFormatCSV.format((Date) value);
		} else if (value instanceof ReadableInstant) {
			return GenericDAOConstants.exportDateFormatJodaCSV.print((ReadableInstant) value);
		} else if (value instanceof ReadablePartial) {
			return GenericDAOConstants.exportDateFormatJodaCSV.print((ReadablePartial) value);
		} else if (value instanceof byte[]) {
			return Base64.encodeBase64String((byte[]) value);
		} else if (value instanceof Double || value instanceof Float) {
			return ((DecimalFormat) CSV_DOUBLE_FORMAT.clone()).format(value);
		} else {
			return String.valueOf(value);
		}
	}

	/**
	 * Zkonvertuje hodnotu sloupce pro export do XML
	 * @param value Hodnota, ktera se konverztuje
	 * @return Skonvertovana data (typ se meni)
	 */
	public static String convertDataValueForExportXML(Object value) {
		if (value == null) {
			return null;
		}
		// These formats must stay paired with the ones in convertDataValueForImportXML, or
		// exported XML stops loading back.
		if (value instanceof Date) {
			return GenericDAOConstants.exportDateFormatXML.format((Date) value);
		} else if (value instanceof ReadableInstant) {
			return GenericDAOConstants.exportDateTimeFormatJodaXML.print((ReadableInstant) value);
		} else if (value instanceof ReadablePartial) {
			return GenericDAOConstants.exportDateFormatJodaXML.print((ReadablePartial) value);
		} else if (value instanceof byte[]) {
			return Base64.encodeBase64String((byte[]) value);
		} else if (value instanceof QueryLargeObjectValue) {
			return Base64.encodeBase64String(((QueryLargeObjectValue) value).getBinaryContent());
		} else {
			return String.valueOf(value);
		}
	}

	/**
	 * Zkonvertuje hodnotu sloupce z XML
	 * @param value Hodnota, ktera se konverztuje
	 * @param definition Definice sloupce, podle ni se urci cilovy typ
	 * @return Skonvertovana data (typ se meni)
	 */
	public static Object convertDataValueForImportXML(String value, QueryResultColumnDefinition definition) {
		// Empty text becomes null for every type. Unparsable numbers throw NumberFormatException.
		// Types not listed, e.g. Long, are returned as the original String.
		if (HelperFunctions.isEmpty(value)) {
			return null;
		} else {
			Class<?> javaType = definition.getJavaType();
			if (String.class.isAssignableFrom(javaType)) {
				return value;
			} else if (Date.class.isAssignableFrom(javaType)) {
				try {
					return GenericDAOConstants.exportDateFormatXML.parse(value);
				} catch (ParseException e) {
					throw new IllegalArgumentException("Nelze prevest retezec '" + value + "' na datum");
				}
			} else if (LocalDate.class.isAssignableFrom(javaType)) {
				return GenericDAOConstants.exportDateFormatJodaXML.parseLocalDate(value);
			} else if (DateTime.class.isAssignableFrom(javaType)) {
				return GenericDAOConstants.exportDateTimeFormatJodaXML.parseDateTime(value);
			} else if (byte[].class.isAssignableFrom(javaType)) {
				return Base64.decodeBase64(value);
			} else if (QueryLargeObjectValue.class.isAssignableFrom(javaType)) {
				return new QueryLargeObjectValue(Base64.decodeBase64(value));
			} else if (Integer.class.isAssignableFrom(javaType)) {
				return Integer.parseInt(value);
			} else if (Double.class.isAssignableFrom(javaType)) {
				return Double.parseDouble(value);
			} else if (BigDecimal.class.isAssignableFrom(javaType)) {
				return new BigDecimal(value);
			}  else {
				return String.valueOf(value);
			}
		}
	}

	/**
	 * Konvertuje danou hodnotu do Date pro predani jako SQL parametr.
	 * @param value Hodnota, ktera se ukladda jako parametr
	 * @param sqlType Typ parametru (claneho SQL typu)
	 * @return Hodnota prevedena na Date, pokud se jedna o date nebo
	 * 				timestamp (neprevadi na SQL timestamp)
	 */
	public static Object convertValueForQueryParameterSource(Object value, int sqlType) {
		// Mohou to byt datumy, tak je prevest na datumy
		if (sqlType == Types.DATE || sqlType == Types.TIMESTAMP) {
			if (value instanceof LocalDate) {
				value = ((LocalDate) value).toDate();
			} else if (value instanceof ReadableInstant) {
				value = new Date(((ReadableInstant) value).getMillis());
			} else if (value instanceof String) {
				// Pokud je to String, mohou to byt data z JSONu, zkusim je prevest zpet na datum
				try {
					if (sqlType == Types.DATE) {
						value = GenericDAOConstants.onlyDateJodaFormat.parseLocalDate((String) value).toDate();
					} else {
						// A TIMESTAMP given as text is tried as date-time first, then as a bare
						// date at midnight. Failure of both ends in IllegalArgumentException.
						try {
							value = GenericDAOConstants.dateTimeJodaFormat.parseDateTime((String) value).toDate();
						} catch (Exception e) {
							value = GenericDAOConstants.onlyDateJodaFormat.parseDateTime((String) value).toDate();
						}
					}
				} catch (Exception e) {
					throw new IllegalArgumentException("Nelze prevest parametr s hodnotou '" + value + "' na datum/cas!");
				}
			}
		}
		return value;
	}

	/**
	 * Konvertuje nazev dotazu na nazev Java tridy: odstrani oddelovace "_" a "-"
	 * a pismeno za nimi zmeni na velke.
	 *
	 * @param queryName Nazev query
	 * @return Nazev, ktery se da pouzit jako nazev Java tridy
	 */
	public static String convertQueryNameToClassName(String queryName) {
		if (queryName == null) {
			return "";
		}
		// Each "_" or "-" is removed and the following letter is upper-cased. The loop repeats
		// until none are left, e.g. "my_query-name" gives "MyQueryName". A trailing separator is
		// just dropped.
		queryName = org.apache.commons.lang3.StringUtils.capitalize(queryName);
		final String[] REPL = new String[] {"_", "-"};
		boolean nasel = true;
		while (nasel) {
			nasel = false;
			for (String s : REPL) {
				int i = queryName.indexOf(s);
				if (i != -1) {
					nasel = true;
					queryName = ((i == 0) ? "" : queryName.substring(0, i)) +
						((i == queryName.length() - 1) ? "" : org.apache.commons.lang3.StringUtils.capitalize(queryName.substring(i + 1)));
				}
			}
		}
		return queryName;
	}

	/**
	 * Konvertuje nazev sloupce z konvence databaze (sloupce s taznikem a male)
	 * na nazev Java metody
	 *
	 * @param dbName Nazev sloupce
	 * @return Nazev, ktery se da pouzit jako nazev Java metody
	 */
	public static String convertColumnNameToJavaName(String dbName) {
		if (dbName == null) {
			return "";
		}
		// Konvertovat na Cap a odstranit oddelovace
		dbName = org.apache.commons.lang3.StringUtils.capitalize(org.apache.commons.lang3.StringUtils.lowerCase(dbName));
		final String[] REPL = new String[] {"_", "-"};
		boolean nasel = true;
		while (nasel) {
			nasel = false;
			for (String s : REPL) {
				int i = dbName.indexOf(s);
				if (i != -1) {
					nasel = true;
					dbName = ((i == 0) ? "" : dbName.substring(0, i)) +
						((i == dbName.length() - 1) ? "" : org.apache.commons.lang3.StringUtils.capitalize(dbName.substring(i + 1)));
				}
			}
		}
		// Prvni pismeno male, "idno" na "Idno"
		dbName = org.apache.commons.lang3.StringUtils.uncapitalize(dbName);
		// "idno" that was not preceded by a separator is also capitalised, e.g. "osobidno" gives
		// "osobIdno" and "idno" gives "Idno".
		dbName = org.apache.commons.lang3.StringUtils.replace(dbName, "idno", "Idno");
		return dbName;
	}

	/**
	 * Konvertuje parametry pro vypis parametru dotazu na report
	 * (nazev tucne, mezi polozkami <br>)
	 *
	 * @param inputParametersMap Parametry pro vytvorenu reportu
	 * @param reportQueryInput Parametry pro reportovaci nadstavbu
	 * @param locale Pozadovany jazyk tistenych hlaviciek
	 * @param maxCharsAtLine Maximalni delka radku -- pokud je delsi, orize se zpatky
	 * @return Retezec HTML pro vytisteni
	 */
	public static String convertInputParametersTextToHTML(Map<KeyValueLocalized, KeyValueLocalized> inputParametersMap,
			ReportQueryInput reportQueryInput, Locale locale, Integer maxCharsAtLine) {
		StringBuilder sb = new StringBuilder();
		if (reportQueryInput != null) {
			if (reportQueryInput.isEssMetadata() && reportQueryInput.getEssTydoIdno() != null) {
			}
			if (reportQueryInput.isSomeSigning()) {
			}
		}

		if (inputParametersMap != null) {
			for (Map.Entry<KeyValueLocalized, KeyValueLocalized> entry : inputParametersMap.entrySet()) {
				String key = entry.getKey().getValueLang(locale);
				// Falls back to the raw key when the localized text is missing or is the literal
				// "null".
				if (key == null || "null".equals(key)) {
					key = entry.getKey().getKey();
				}
				String value = entry.getValue().getValueLang(locale);
				appendTextKeyValue(sb, key, value, maxCharsAtLine);
			}
		}
		return sb.toString();
	}

	/** Pro <code>convertInputParametersTextToHTML</code> */
	private static void appendTextKeyValue(StringBuilder sb, String key, String value, Integer maxCharsAtLine) {
		if (sb.length() > 0) {
			sb.append("<br>");
		}
		sb.append("<b>");
		sb.append(key);
		sb.append("</b>: ");
		// Example: with a limit of 20 and an 8-character key, a 30-character value is cut to 12
		// characters plus " ...". A key longer than the limit leaves only " ...". A null value is
		// appended as the text "null".
		if (maxCharsAtLine != null && key != null && value != null && value.length() + key.length() > maxCharsAtLine) {
			int neededLength = maxCharsAtLine - key.length();
			if (neededLength < 0) {
				neededLength = 0;
			}
			value = org.apache.commons.lang3.StringUtils.substring(value, 0, neededLength) + " ...";
		}
		sb.append(value);
	}

	/**
	 * Komprimuje soubory do ZIPu zapisovaneho do vystupniho streamu
	 * @param sourceFiles Vstupni soubory ke komprimaci
	 * @param outputStream Vystupni stream, kam pise komprimovane vystupy
	 * @throws IOException Pokud nejde zapis do streamu nebo cteni z souboru
	 */
	public static void compressFilesToZipFile(List<File> sourceFiles, OutputStream outputStream) throws IOException {
		int i = 0;
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			for (File file : sourceFiles) {
				// Counted before the directory check, so directories still take up a position in
				// the prefix.
				i++;
				if (file.isDirectory()) {
					continue;
				}
				ZipEntry entry = new ZipEntry(file.getName());
				try {
					zipFile.putNextEntry(entry);
				} catch (ZipException e) {
					// Mohlo dojit k duplicitnimu nazvu
					if (!e.getMessage().contains("duplicate entry")) {
						throw e;
					}
					entry = new ZipEntry(i + "_" + file.getName());
					zipFile.putNextEntry(entry);
				}
				FileInputStream in = null;
				try {
					in = new FileInputStream(file);
					// A read failure is swallowed, and the entry keeps whatever bytes were copied
					// so far.
					IOUtils.copy(in, zipFile);
				} catch (IOException e) {
					// Chyba se ignoruje
				} finally {
					IOUtils.closeQuietly(in);
				}
			}
			zipFile.close();
		} finally {
			// Closing the ZipOutputStream writes the central directory and also closes the
			// caller's outputStream.
			IOUtils.closeQuietly(zipFile);
		}
	}

	/**
	 * Jednoducha trida pro ulozeni streamu s nazvem souboru
	 */
	public static record StreamWithName(InputStream inputStream, String name) {};

	/**
	 * Komprimuje streamy do ZIPu zapisovaneho do vystupniho streamu
	 * @param inputStreams Vstupni streamy ke komprimaci
	 * @param outputStream Vystupni stream, kam pise komprimovane vystupy
	 * @throws IOException Pokud nejde zapis do streamu nebo cteni z ze streamu
	 */
	public static void compressStreamsToZipFile(List<StreamWithName> inputStreams, OutputStream outputStream) throws IOException {
		int i = 0;
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			for (StreamWithName streamWithName : inputStreams) {
				i++;
				ZipEntry entry = new ZipEntry(streamWithName.name());
				try {
					zipFile.putNextEntry(entry);
				} catch (ZipException e) {
					// Mohlo dojit k duplicitnimu nazvu
					if (!e.getMessage().contains("duplicate entry")) {
						throw e;
					}
					entry = new ZipEntry(i + "_" + streamWithName.name());
					zipFile.putNextEntry(entry);
				}
				InputStream inputStream = streamWithName.inputStream();
				try {
					// The input stream is closed here only when copying fails. After a successful
					// copy it is left open for the caller.
					IOUtils.copy(inputStream, zipFile);
				} catch (IOException e) {
					// Asi na to kaslu
					IOUtils.closeQuietly(inputStream);
				}
			}
			zipFile.close();
		} finally {
			IOUtils.closeQuietly(zipFile);
		}
	}

	/**
	 * Ulozi vysledne soubory z query jobu do ZIPu.
	 *
	 * @param sourceJobs Query joby, ktere se komprimuji
	 * @param outputStream Vystupni stream ZIPu, kam soubor komprimovat
	 * @throws IOException Pokud nejde zapis do streamu nebo cteni ze vstupnich souboru
	 */
	public static void compressOutputFilesToZipFile(List<QueryExecutionJob> sourceJobs, OutputStream outputStream) throws IOException {
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			int i = 0;
			for (QueryExecutionJob queryExecutionJob : sourceJobs) {
				DeferrableFile file = queryExecutionJob.getResultFile();
				if (file == null) {
					continue;
				}
				// Counted only for jobs that have a result file, so the duplicate prefix is the
				// position among files actually written.
				i++;
				String fileName = queryExecutionJob.getFileNameForQueryOutput();
				ZipEntry entry = new ZipEntry(fileName);
				try {
					zipFile.putNextEntry(entry);
				} catch (ZipException e) {
					// Mohlo dojit k duplicitnimu nazvu
					if (!e.getMessage().contains("duplicate entry")) {
						throw e;
					}
					entry = new ZipEntry(i + "_" + fileName);
					zipFile.putNextEntry(entry);
				}
				InputStream in = null;
				try {
					in = file.getInputStream();
					IOUtils.copy(in, zipFile);
				} catch (IOException e) {
					// Chyba se ignoruje
				} finally {
					IOUtils.closeQuietly(in);
				}
			}
			zipFile.close();
		} finally {
			IOUtils.closeQuietly(zipFile);
		}
	}

	/**
	 * Komprimuje adresar vcetne celeho obsahu a podadresaru rekurzivne
	 * @param sourceDir Vstupni adresar ke komprimaci
	 * @param outputStream Vystupni stream, do ktereho se ma zapsat komprimovaný adresar
	 * @throws IOException Pokud nejde zapis do souboru nebo cteni ze vstupniho
	 */
	public static void compressDirToZipFile(File sourceDir, OutputStream outputStream) throws IOException {
		ZipOutputStream zipFile = new ZipOutputStream(outputStream);
		try {
			compressDirectoryToZipfile(sourceDir.getAbsolutePath(), sourceDir.getAbsolutePath(), zipFile);
			zipFile.close();
		} finally {
			IOUtils.closeQuietly(zipFile);
		}
	}

	/**
	 * Komprimovat adresar do ZIP souboru
	 *
	 * @param rootDir Korenovy adresar pro relativni cestu v ZIPu
	 * @param sourceDir Vstupni adresar ke komprimaci
	 * @param out Do jakeho outputu to posilat
	 * @throws IOException
	 * @throws FileNotFoundException
	 */
	private static void compressDirectoryToZipfile(String rootDir, String sourceDir, ZipOutputStream out) throws IOException, FileNotFoundException {
		// listFiles returns null for a non-directory or on an I/O error, and the directory is then
		// skipped silently. Empty directories produce no entries.
		File[] files = new File(sourceDir).listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					compressDirectoryToZipfile(rootDir, sourceDir + File.separator + file.getName(), out);
				} else {
					// The entry name is the path relative to rootDir. Example: root "/a" and file
					// "/a/b/c.txt" give "/b", then "b", then "b/c.txt". Files directly in the root
					// get no prefix. The separator comes from File.separator.
					String s = sourceDir.substring(rootDir.length());
					if (s.startsWith("/") || s.startsWith("\\")) {
						s = s.substring(1);
					}
					if (s.length() > 0) {
						s = s + File.separator;
					}
					ZipEntry entry = new ZipEntry(s + file.getName());
					out.putNextEntry(entry);

					FileInputStream in = null;
					try {
						in = new FileInputStream(sourceDir + File.separator + file.getName());
						IOUtils.copy(in, out);
					} catch (IOException e) {
						// Chyba se ignoruje
					} finally {
						IOUtils.closeQuietly(in);
					}
				}
			}
		}
	}

	/**
	 * Rozbali archiv ZIP do zadaneho adresare. Polozky, ktere by smerovaly
	 * mimo cilovy adresar, se odmitnou.
	 *
	 * @param zipStream Stream data archivu
	 * @param dir Cilovy adresar pro rozbaleni
	 * @return Pocet rozbalenych souboru
	 */
	public static int unzipToDirectory(InputStream zipStream, File dir) throws IOException {
		int result = 0;

		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The canonical form resolves ".." and links, so it is comparable with the canonical path
		// of each entry checked below.
		String dirPath = dir.getCanonicalPath();
		if (!dirPath.endsWith(File.separator)) {
			dirPath = dirPath + File.separator;
		}

		ZipInputStream zis = null;
		byte[] buffer = new byte[4096];
		try {
			zis = new ZipInputStream(zipStream);

			ZipEntry ze = zis.getNextEntry();
			while (ze != null) {
				// FilenameUtils.normalize returns null when ".." would climb above the start of
				// the name, e.g. "../x.txt". Such an entry is rejected before anything is written
				// for it.
				String fileName = FilenameUtils.normalize(ze.getName());
				if (fileName == null) {
					throw new IllegalArgumentException("Neplatny archiv: " + ze.getName());
				}
				File newFile = new File(dir, fileName);
				// The prefix test compares canonical paths, and dirPath ends with a separator, so
				// a sibling directory such as "out2" does not pass for target "out". An entry that
				// resolves outside the target aborts the whole extraction with
				// IllegalArgumentException. Files already written stay in place.
				if (!newFile.getCanonicalPath().startsWith(dirPath)) {
					throw new IllegalArgumentException("Neplatny archiv: " + ze.getName());
				}

				// Vytvorit nadrazene adresare
				new File(newFile.getParent()).mkdirs();
				if (ze.isDirectory()) {
					newFile.mkdirs();
					zis.closeEntry();
					ze = zis.getNextEntry();
					continue;
				}

				FileOutputStream fos = new FileOutputStream(newFile);

				int len;
				while ((len = zis.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
				}

				fos.close();
				zis.closeEntry();
				ze = zis.getNextEntry();
				result++;
			}

			zis.closeEntry();
		} finally {
			IOUtils.closeQuietly(zis);
		}
		return result;
	}

	/**
	 * Vrati korenovy TEMP adresar pro adresare pro jobu
	 *
	 * @return Korenovy TEMP adresar pro adresare pro jobu
	 */
	public static File getRootTempDirForReports() {
		// The first successful call fixes the root for the rest of the JVM. After an IOException,
		// null is returned and the next call tries again.
		if (ROOT_TEMP_DIR != null) {
			return ROOT_TEMP_DIR;
		}
		File stagTempDir = HelperFunctions.getStagTempDir();
		try {
			if (!stagTempDir.isDirectory()) {
				stagTempDir.mkdirs();
			}
			// Zabezpecit neco jedinecneho
			File tempFile = File.createTempFile("tag_", "_reports", stagTempDir);
			ROOT_TEMP_DIR = new File(tempFile.getParentFile(), "s" + tempFile.getName());
			tempFile.delete();
			ROOT_TEMP_DIR.mkdirs();
		} catch (IOException e) {
			logger.error("Nelze vytvorit TEMP adresar pro reporty. Stag temp dir=" + stagTempDir, e);
		}
		return ROOT_TEMP_DIR;
	}

	/**
	 * Vrati novy TEMP adresar pro konkretni job.
	 *
	 * @return TEMP adresar pro konkretni job
	 */
	public static File getTempDirForReport() {
		int index = 0;
		// Increment and read happen under one lock, so concurrent jobs never get the same index.
		// The timestamp alone has only one-second resolution.
		synchronized (REPORT_SUBDIR_INDEX_LOCK) {
			REPORT_SUBDIR_INDEX++;
			index = REPORT_SUBDIR_INDEX;
		}
		String s = String.valueOf(index);
		// Zero-pads the index to eight digits, e.g. 42 gives "tmp_00000042_" followed by the
		// yyyy-MM-dd-HH-mm-ss timestamp. The padding substring requires the index to have at most
		// eight digits.
		File dir = new File(getRootTempDirForReports(), "tmp_" + "00000000000000".substring(0, 8 - s.length()) + s + "_" + tempDirFormat.format(new Date()));
		dir.mkdirs();
		return dir;
	}


	/**
	 * Zpracuje parametry sablony do mapy nazev -&gt; hodnota.
	 *
	 * <p>
	 * Parametry se zapisuji jako <code>nazev_parametru1, nazev_parametru2, nazev_parametru3=hodnota</code>,
	 * tj. oddelene carkou; parametr bez hodnoty dostane hodnotu "true".
	 * </p>
	 *
	 * @param sablonaParameters Parametry pro parsovani sablony
	 * @return Parsovane parametry pro sablonu
	 */
	public static Map<String, String> parseSablonaParametersAsMap(String sablonaParameters) {
		if (HelperFunctions.isEmpty(sablonaParameters)) {
			return Collections.emptyMap();
		} else {
			Map<String, String> result = null;
			try {
				// Example: "a, b, c=5" gives {a=true, b=true, c=5}. "c=" has no second part and is
				// logged and skipped. "c=1=2" keeps "1". For a repeated key the last one wins. The
				// empty map returned for empty input is immutable.
				String[] split = sablonaParameters.split(",");
				result = new HashMap<String, String>(split.length * 2);
				for (String s : split) {
					String key;
					String value = "true";
					key = s.trim();
					try {
						if (key.contains("=")) {
							String[] spl2 = key.split("=");
							key = spl2[0].trim();
							value = spl2[1].trim();
						}
						result.put(key, value);
					} catch (Exception e) {
						logger.error("Chyba v parametrech sablony '" + sablonaParameters + "'", e);
					}
				}
				return result;
			} catch (Exception e) {
				logger.error("Chyba v parametrech sablony '" + sablonaParameters + "'", e);
				return Collections.emptyMap();
			}
		}
	}

	/**
	 * Najde lokalizaci pro report v zavislosti  na parametru, pokud je to prazdne, pouzije pro jazyk defaultni
	 *
	 * @param lang Gettext jazyk ve tvaru cs, en
	 * @return Locale pro jazyk
	 */
	public static Locale convertLangToLocale(String lang) {
		if (HelperFunctions.isEmpty(lang)) {
			return GenericDAOConstants.REPORT_DEFAULT_LOCALE;
		}
		// Slovak is served with the Czech locale. Languages outside SUPPORTED_LANGUAGES fall back
		// to English.
		if ("cs".equalsIgnoreCase(lang) || "cz".equalsIgnoreCase(lang) || "sk".equalsIgnoreCase(lang)) {
			return TextUtils.LOCALE_CZ;
		}
		if (ResourceInfo.SUPPORTED_LANGUAGES.contains(lang.toLowerCase())) {
			return new Locale(lang.toLowerCase());
		}
		return TextUtils.LOCALE_EN;
	}


	/**
	 * Vrati cestu k obrazku s ikonou
	 *
	 * @param outputFormat Vydajovy format
	 * @return Odkazovana URL cesta k ikone
	 */
	public static String getZdrojeURLForFormatImage(String outputFormat) {
		// PDF/A formats have no icon and yield null. Formats without a known icon use
		// "unknown.png".
		if (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(outputFormat)) {
			return null;
		}
		if (outputFormat == null || !ArrayUtils.contains(GenericDAOConstants.SUPPORTED_IMAGES_FOR_FORMATS, outputFormat)) {
			// Nezname format nebo neuvedeny format
			outputFormat = "unknown";
		}
		return "/zdroje/images/file_icons/new_32/" + outputFormat + ".png";
	}

	/**
	 * Skonvertuje list Unitu do vysledku dotazu. Vraci stejny objekt,
	 * pokud to de udelat "in-situ". Jinak vraci novy.
	 *
	 * @param queryDefinition Definice puvodniho dotazu, ze ktereho jsou
	 * @param units Units, ktere se maji skonvertovat do QueryResultu
	 * @return QueryResult reprezentujici puvodni units
	 */
	public static QueryResult convertUnitsToQueryResult(QueryDefinition queryDefinition, List<ProcessingUnit> units) {
		// Test na existenci a nullovost
		if (units == null) {
			return null;
		}
		// Empty result
		if (units.isEmpty()) {
			// An empty list maps to the shared EMPTY_QUERY_RESULT, not to a new instance.
			return QueryResult.EMPTY_QUERY_RESULT;
		}

		// Test, zda vsechny units ukazuji ve spravnem poradi do stejneho QueryResultu
		boolean mohuOptimalizovat = true;
		// Test zda je to stejny result
		QueryResult queryResult0 = units.get(0).getQueryResult();
		// In-place reuse is possible only when the units cover every row of the first unit's
		// result.
		if (queryResult0.size() != units.size()) {
			mohuOptimalizovat = false;
		}
		if (mohuOptimalizovat) {
			for (int i = 0; i < units.size(); i++) {
				ProcessingUnit unit = units.get(i);
				// Test na order / queryResult
				if (unit.getOrder() != i || queryResult0 != unit.getQueryResult()) {
					mohuOptimalizovat = false;
					break;
				}
			}
		}
		if (mohuOptimalizovat) {
			return queryResult0;
		}
		QueryResult result = new QueryResult(queryDefinition, units.size());
		// Nakopirovat data do noveho queryResultu
		for (ProcessingUnit unit : units) {
			result.addNewDataLine(unit.getQueryResult(), unit.getDataLineIndex());
		}

		return result;
	}



	/**
	 * Ulozi informace o tom, co vyslo z dotazu, do zaznamu jobu.
	 *
	 * @param queryExecutionJob Job, do ktereho se ma ukladat
	 * @param queryResult Vysledkov dotaz, ze ktereho se skladaji informace
	 * @param queryDefinition Definice dotazu
	 */
	public static void saveInfoToQueryJob(QueryExecutionJob queryExecutionJob, QueryResult queryResult, QueryDefinition queryDefinition) {
		if (queryExecutionJob == null || queryResult == null || queryDefinition == null) {
			return;
		}

		// Pokud je sloupec reportData poddotaz a vysledek ma jeden zaznam, berou se data z poddotazu
		QueryDefinition dataQueryDefinition = queryDefinition;
		QueryResult dataQueryResult = queryResult;
		QueryResultColumnDefinition reportDataColumn = queryDefinition.getResultColumns().get("reportData");
		// Only a subquery column "reportData" with exactly one outer row switches the line count
		// to the subquery's result. Otherwise the outer row count is stored.
		if (reportDataColumn != null && reportDataColumn.isSubQuery() && queryResult.size() == 1) {
			dataQueryDefinition = reportDataColumn.getSubQueryDefinition().getQueryDefinition();
			dataQueryResult = (QueryResult) queryResult.get(0, "reportData");
			if (queryResult.containsKey("outputFileName")) {
				Object obj = queryResult.get(0, "outputFileName");
				// Only a non-empty String overrides the output file name. Other values in that
				// column are ignored.
				if (obj instanceof String && !HelperFunctions.isEmpty((String) obj)) {
					queryExecutionJob.setQueryParamsOutputFileName(String.valueOf(obj));
				}
			}

			// Vytahnout popisny nazev polozky
			if (!HelperFunctions.isEmpty(queryDefinition.getSettings().getPopisnyResultColumn())) {
				// A null value in the descriptive column is stored as the text "null".
				queryExecutionJob.setQueryResultPopisnyNazev(String.valueOf(queryResult.get(0, queryDefinition.getSettings().getPopisnyResultColumn())));
			}
		}

		queryExecutionJob.setQueryResultLineCount(dataQueryResult.size());
	}

	/**
	 * Rika, zda je v kontejneru dostupna WS/V2
	 * @return true, pokud je WS/V2 dostupna
	 */
	public static boolean isWSV2Present() {
		return ClassUtils.isPresent("cz.zcu.stag.services.server.cxf.common.StagSecurityInterceptor", GenericDAOUtils.class.getClassLoader());
	}


	/**
	 * Ziska string pro aktualni jazyk podle moznosti, pokud je jich vice (cestina a anglictina)
	 *
	 * @param locale Pozadovany jazyk
	 * @param czechValue Cesky retezec (zaroven i output, pokud neco jineho nez anglictina)
	 * @param englishValue Anglicky retezec (anglicky preklad cesky -- ma se pouzit pri anglicke variante, pattern messages apod).
	 * @return Hodnota z resources nebo jazykova varianta podle locale
	 */
	public static String getTextLanguageVariant(Locale locale, String czechValue, String englishValue) {
		// Test, zda se nejedna o text z resources poli
		if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(czechValue, "$R{") && org.apache.commons.lang3.StringUtils.endsWith(czechValue, "}")) {
			String key = org.apache.commons.lang3.StringUtils.substring(czechValue, 3, -1);
			ResourceInfo resourceInfo = GenericDAOResourceInfoProvider.getInstance().getResourceInfo(locale);
			return resourceInfo.getString(key);
		} else {
			return StagBeanUtils.getLanguageVariant(locale, czechValue, englishValue);
		}
	}

	/**
	 * Ztransformuje retezec, ktery vypada jako zadost o preklad bezneho textu na text,
	 * ktery umi prelozit Forms jako zadost o preklad pomoci message bundle.
	 *
	 * @param czechValue Ceska verze retezce -- tento text misim do formatu odpovidajiciho zadosti prekladace
	 * @return Pokud neocekavany format, vracim puvodni hodnotu
	 */
	public static String getTextForFormsFormat(String czechValue) {
		// Test, zda se nejedna o text z resources poli
		if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(czechValue, "$R{") && org.apache.commons.lang3.StringUtils.endsWith(czechValue, "}")) {
			String key = org.apache.commons.lang3.StringUtils.substring(czechValue, 3, -1);
			// Example: "$R{report.title}" becomes "$(report.title)".
			return "$(" + key + ")";
		} else {
			return czechValue;
		}
	}

	/**
	 * Ztransformuje retezec, ktery vypada jako zadost o preklad bezneho textu na text,
	 * ktery umi prelozit JSP jako zadost o preklad pomoci message bundle.
	 *
	 * @param czechValue Ceska verze retezce -- tento text mísim do formatu odpovidajiciho zadosti prekladace
	 * @return Pokud neocekavany format, vracim puvodni hodnotu escapovanou pro HTML
	 */
	public static String getTextForJSPFormat(String czechValue) {
		// Test, zda se nejedna o text z resources poli
		if (org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(czechValue, "$R{") && org.apache.commons.lang3.StringUtils.endsWith(czechValue, "}")) {
			String key = org.apache.commons.lang3.StringUtils.substring(czechValue, 3, -1);
			return "<fmt:message key=\"" + key + "\"/>";
		} else {
			// Only ordinary text is HTML-escaped here. Null becomes "".
			return (czechValue == null) ? "" : HtmlEscaping.escapeHtml(czechValue);
		}
	}

	/**
	 * Vraci nazev formulare pro dotaz a priznak rezimu editace.
	 *
	 * @param queryName Nazev dotazu
	 * @param versionForUserSettings Pokud true, pouziju pro uzivatelske nastaveni s daty
	 * @return Nazev formulare v HTML kodu (v atrributu name elementu form apod)
	 */
	public static String getFormNameForQueryName(String queryName, boolean versionForUserSettings) {
		// Example: "/a/b-c.xml" gives "queryForm__LOM_a_LOM_b_POM_c_DOT_xml". queryName must not
		// be null.
		return (versionForUserSettings ? "queryForm_settings_" : "queryForm_") + queryName.replace("/", "_LOM_").replace(".", "_DOT_").replace("-", "_POM_");
	}


	/**
	 * Zkontroluje syntaxi XML a vysledek ulozi do vystupniho retezce
	 * @param xml XML ke kontrole
	 * @return Pokud je null, pak XML je OK, jinak popis chyb
	 */
	public static String checkXmlSyntaxValidity(String xml) {
		final StringBuilder sb = new StringBuilder(1024);
		try {
			// Creating the SAXParser instance
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// Bez validace a bez namespaces
			factory.setValidating(false);
			factory.setNamespaceAware(false);
			// Nenacitat externi entity ani DTD
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// ErrorHandler sbira hlaseni do vystupniho retezce
			reader.setErrorHandler(new ErrorHandler() {
				@Override
				public void warning(SAXParseException exception) throws SAXException {
					sb.append("Warning: ").append(exception.getMessage()).append("\n");
				}
				@Override
				public void error(SAXParseException exception) throws SAXException {
					sb.append("Error: ").append(exception.getMessage()).append("\n");
				}
				@Override
				public void fatalError(SAXParseException exception) throws SAXException {
					sb.append("Fatal error: ").append(exception.getMessage()).append("\n");
				}
			});
			reader.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			sb.append("Exception: ").append(e.getMessage());
		}
		return (sb.length() == 0) ? null : sb.toString();
	}

	/**
	 * Vytvori metadata pro PDF z dotazu
	 *
	 * @param queryDefinition Definice dotazu, k nemu metadata apod
	 * @return Metadata pro report/PDF
	 */
	public static ReportPdfMetadata createPdfMetadata(QueryDefinition queryDefinition) {
		ReportPdfMetadata pdfMetadata  = new ReportPdfMetadata();
		pdfMetadata.setMetadataAuthor("IS/STAG");
		pdfMetadata.setMetadataCreator("IS/STAG");

		// The caption is always taken in Czech, which matches the fixed "cs-CZ" tag language
		// below.
		String caption = (queryDefinition == null) ? "Report" : queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ);
		if (HelperFunctions.isEmpty(caption)) {
			caption = "Report";
		}
		pdfMetadata.setMetadataKeywords(caption);
		pdfMetadata.setMetadataSubject(caption);
		pdfMetadata.setMetadataTitle(caption);

		pdfMetadata.setTagged(true);
		pdfMetadata.setTagLanguage("cs-CZ");

		return pdfMetadata;
	}

	/**
	 * Rika, v jake verzi PDF /A se ukladaji PDF soubory
	 * @return Verze PDF, kterou chceme pouzit pro vytvareni vysledku dotazu
	 */
	public static String getPdfVersionToUse() {
		String param = QueryForParameterValueSupplier.getTextParametrUniv("PDF_A_VERZE");
		if (HelperFunctions.isEmpty(param)) {
			// Defaults to "3b" when the university parameter is empty. A value missing from the
			// mapping yields null.
			param = "3b";
		}
		return GenericDAOConstants.PARAM_PDF_VALUE_TO_OUTPUT_FORMAT_NAME.get(param);
	}

	public static String alterPdfVersionToUse(String outputFormat) {
		// Only the exact format "pdf" is replaced with the configured PDF/A variant.
		if ("pdf".equals(outputFormat)) {
			return getPdfVersionToUse();
		} else {
			return outputFormat;
		}
	}




	public static Long numberToLong(Object obj) {
		if (obj == null) {
			return null;
		}
		try {
			if (obj instanceof Number) {
				Number num = (Number) obj;
				// Fractions are truncated, e.g. 3.9 gives 3.
				return num.longValue();
			} else if (obj instanceof String) {
				String str = (String) obj;
				// isCreatable also accepts "3.5" or "0x1F". parseLong then fails, and the catch
				// returns null, as it does for values beyond the long range.
				return (NumberUtils.isCreatable(str)) ? Long.parseLong(str) : null;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
}
