/*
 * Builds a QueryResult from a JDBC result set one row at a time. Each value is converted according
 * to its column's SQL type, and its memory use is estimated. Equal Strings, BigDecimals and
 * LocalDates are reused through String.intern and the caller-supplied caches. extractData drives
 * the loop: it adds a data line, calls mapRow to fill it, and afterwards copies configured
 * parameter values into every row. The row limit and the running size total, kept in the caller's
 * AtomicLong counters, both abort the extraction with QueryTooBigException.
 */
package cz.zcu.genericdao.beans.query.definition;

import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.logic.managers.QueryTooBigException;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.RamUsageEstimator;
import cz.zcu.logging.Logger;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;
import org.springframework.jdbc.support.JdbcUtils;
import org.springframework.util.LinkedCaseInsensitiveMap;

public class QueryResultExtractor implements ResultSetExtractor<QueryResult> {
	private static final Logger logger = Logger.getLogger(QueryResultExtractor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private final QueryDefinition queryDefinition;
	private final SqlParameterSource sqlParameterSource;
	/**
	 * Running memory estimate for the result in bytes, compared against
	 * MAXIMUM_DATA_SIZE_IN_MEMORY after every row.
	 */
	private final AtomicLong totalSizeCounter;
	/**
	 * Accumulates the estimated bytes of values that were replaced by an already cached or pooled
	 * equal instance.
	 */
	private final AtomicLong internedSizeCounter;
	/**
	 * Maps each value to the first equal instance seen, so that equal values share one object.
	 */
	private final Map<BigDecimal, BigDecimal> cacheBigDecimal;
	private final Map<LocalDate, LocalDate> cacheLocalDate;
	
	public QueryResultExtractor(QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource, 
			AtomicLong totalSizeCounter, AtomicLong internedSizeCounter,
			Map<BigDecimal, BigDecimal> cacheBigDecimal,
			Map<LocalDate, LocalDate> cacheLocalDate) {
		this.queryDefinition = queryDefinition;
		this.sqlParameterSource = sqlParameterSource;
		this.totalSizeCounter = totalSizeCounter;
		this.internedSizeCounter = internedSizeCounter;
		this.cacheBigDecimal = cacheBigDecimal;
		this.cacheLocalDate = cacheLocalDate;
	}

	@Override
	public QueryResult extractData(ResultSet rs) throws SQLException, DataAccessException {
		// Stays null until the first row arrives, so an empty result set returns the shared
		// EMPTY_QUERY_RESULT instead of a new object.
		QueryResult queryResult = null;
		int rowNum = 0;
		while (rs.next()) {
			if (queryResult == null)
				queryResult = new QueryResult(queryDefinition);
			// The new line must exist before mapRow, because mapRow puts values into it by row
			// index.
			queryResult.addNewDataLine();
			mapRow(rs, queryResult, rowNum++);
			// rowNum has already been incremented, so it equals the number of rows read; with
			// maxRows 100 the exception fires on the 101st row, after that row was mapped.
			if (queryDefinition != null && queryDefinition.getSettings() != null
					&& queryDefinition.getSettings().getMaxRows() != null
					&& rowNum > queryDefinition.getSettings().getMaxRows().intValue())
				throw new QueryTooBigException("Operace vrací více řádek výsledku, než je u ní povoleno (povoleno je nejvýše " + queryDefinition.getSettings().getMaxRows() + " řádek). Upřesněte parametry a omezte velikost získaných dat. V případě nutnosti kontaktujte administrátory/vývojáře IS/STAG.");
		}
		
		if (queryResult != null) {
			int rowCount = queryResult.size();
			for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
				String toResultColumn = parameterDefinition.getCopyToResultColumn();
				if (StringUtils.isEmpty(toResultColumn))
					continue;
				// Each row gets the same parameter value under the target column, replacing any
				// value already mapped under that name.
				Object parameterValue = sqlParameterSource.getValue(parameterDefinition.getName());
				for (int i = 0; i < rowCount; i++)
					queryResult.put(i, toResultColumn, parameterValue);
			}
		}
		
		if (queryResult == null)
			queryResult = QueryResult.EMPTY_QUERY_RESULT;
		
		return queryResult;
	}
	
	public void mapRow(ResultSet rs, QueryResult queryResult, int rowNum) throws SQLException {
		ResultSetMetaData rsmd = rs.getMetaData();
		int columnCount = rsmd.getColumnCount();

		@SuppressWarnings("unchecked")
		LinkedCaseInsensitiveMap<QueryResultColumnDefinition> resultColumnsByDbName = queryDefinition.getResultColumnsByDbName();
		long addedSize = 0;
		long internedSize = 0;
		for (int i = 1; i <= columnCount; i++) {
			String column = JdbcUtils.lookupColumnName(rsmd, i);
			QueryResultColumnDefinition columnDefinition = resultColumnsByDbName.get(column);
			if (columnDefinition == null || columnDefinition.isGeneratedColumn())
				continue;
			// Each kept column is charged one reference, even when its value is null.
			addedSize += GenericDAOConstants.RAM_SINGLE_REFERENCE;
			Object rsObject = rs.getObject(i);
			Object value = null;
			if (rsObject != null) {
				// Types in DB_TO_MAP_ANOTHER_MAPPING are read with type-specific getters; a listed
				// type not handled below leaves the value null.
				if (GenericDAOConstants.DB_TO_MAP_ANOTHER_MAPPING.contains(columnDefinition.getSqlType())) {
					if (columnDefinition.getSqlType() == Types.BLOB) {
						QueryLargeObjectValue largeObjectValue = new QueryLargeObjectValue(rs.getBinaryStream(i));
						value = largeObjectValue;
						// The BLOB wrapper's own size is added directly and takes no part in the
						// reuse accounting below.
						addedSize += largeObjectValue.getSizeInMemory();
					} else if (columnDefinition.getSqlType() == Types.CLOB) {
						value = rs.getString(i);
					} else if (columnDefinition.getSqlType() == Types.TIMESTAMP) {
						value = new DateTime(rs.getTimestamp(i));
					} else if (columnDefinition.getSqlType() == Types.DATE) {
						// DATE is read through getTimestamp and then reduced to a LocalDate.
						value = new LocalDate(rs.getTimestamp(i));
					}
				} else {
					value = JdbcUtils.getResultSetValue(rs, i);
				}
				
				
				// For the column obsah_ukonu, logs the value and its metadata; if reading the
				// metadata fails, detail stays null and the row is still mapped.
				if ("obsah_ukonu".equalsIgnoreCase(column)) {
					String detail = null;
					try {
						detail = "precision: " + rsmd.getPrecision(i) + ", scale: " + rsmd.getScale(i)
								+ ", columnDisplaySize: " + rsmd.getColumnDisplaySize(i);
					} catch (SQLException e) {
					}
					logger.info("Logovani digitalniho osvedceni (mapper1), obsah_ukonu=\n" + value + "\nDetaily: " + detail);
				}
				
				
				//internovani Stringu a ziskani slevy
				boolean zapocitatVelikost = true;
				if (value instanceof String) {
					// intern returns the pooled instance; if it differs from value, an equal
					// String was already pooled, so its size is not charged again.
					String val2 = ((String) value).intern();
					if (val2 != value) {
						zapocitatVelikost = false;
					}
					value = val2;
				} else if (value instanceof BigDecimal) {
					BigDecimal bd = (BigDecimal) value;
					// putIfAbsent returns the earlier equal instance, or null if this value was
					// just stored and so is counted in full.
					BigDecimal val2 = cacheBigDecimal.putIfAbsent(bd, bd);
					if (val2 != null) {
						zapocitatVelikost = false;
						value = val2;
					}
				} else if (value instanceof LocalDate) {
					LocalDate bd = (LocalDate) value;
					LocalDate val2 = cacheLocalDate.putIfAbsent(bd, bd);
					if (val2 != null) {
						zapocitatVelikost = false;
						value = val2;
					}
				}
				
				// odhad velikosti hodnoty v pameti podle SQL typu
				long thisSize = 0;
				// The size is chosen by the declared SQL type, not by the Java class; any other
				// type adds nothing here beyond its reference.
				if ((columnDefinition.getSqlType() == Types.CHAR
						|| columnDefinition.getSqlType() == Types.VARCHAR
						|| columnDefinition.getSqlType() == Types.CLOB
					) && value instanceof String) {
					thisSize += RamUsageEstimator.sizeOf((String) value);
				} else if (columnDefinition.getSqlType() == Types.DECIMAL
						|| columnDefinition.getSqlType() == Types.NUMERIC) {
					thisSize += GenericDAOConstants.RAM_BIGDECIMAL;
				} else if (columnDefinition.getSqlType() == Types.DATE) {
					thisSize += 4+12+8+8;
				} else if (columnDefinition.getSqlType() == Types.TIMESTAMP) {
					thisSize += GenericDAOConstants.RAM_DATE_TIME;
				}
				
				if (zapocitatVelikost) {
					addedSize += thisSize;
				} else {
					// A reused value moves its estimate to internedSize and charges one more
					// RAM_SINGLE_REFERENCE instead.
					internedSize += thisSize;
					addedSize += GenericDAOConstants.RAM_SINGLE_REFERENCE;
				}
			}
			
			// Unlike the log above, this one also runs when the database value is null.
			if ("obsah_ukonu".equalsIgnoreCase(column)) {
				String detail = null;
				try {
					detail = "precision: " + rsmd.getPrecision(i) + ", scale: " + rsmd.getScale(i)
							+ ", columnDisplaySize: " + rsmd.getColumnDisplaySize(i);
				} catch (SQLException e) {
				}
				logger.info("Logovani digitalniho osvedceni (mapper2), obsah_ukonu=\n" + value + "\nDetaily: " + detail);
			}
			
			// Stored under the definition's name, not under the database column label.
			queryResult.put(rowNum, columnDefinition.getName(), value);
		}

		// Only the row's added size is scaled by RAM_MULTIPLIER; internedSize is added unscaled.
		addedSize = (long) (addedSize * GenericDAOConstants.RAM_MULTIPLIER);
		internedSizeCounter.addAndGet(internedSize);
		// The counter accumulates over all rows, so the limit applies to the whole result.
		long res = totalSizeCounter.addAndGet(addedSize);
		// limit 300 MB
		if (res > GenericDAOConstants.MAXIMUM_DATA_SIZE_IN_MEMORY)
			throw new QueryTooBigException(res);
	}
}
