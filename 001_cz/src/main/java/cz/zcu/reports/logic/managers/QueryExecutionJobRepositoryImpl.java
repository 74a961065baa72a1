/*
 * Stores saved query execution jobs as JSON text through ReportTestDAO and reads them back with a
 * row mapper that parses that JSON. Writes serialize the job first and pass both the job and its
 * JSON to the DAO. Reads fetch every row, then filter, drop nulls and sort in memory. The DAO is
 * optional, so isRepositoryEnabled tells callers whether the other methods can be used.
 */
package cz.zcu.reports.logic.managers;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.QueryExecutionJobSaved;
import cz.zcu.reports.beans.QueryExecutionJobSavedFilter;
import cz.zcu.reports.dao.ReportTestDAO;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;

/**
 * Implementace rozhrani {@link QueryExecutionJobRepository} do databaze.
 */
public class QueryExecutionJobRepositoryImpl implements QueryExecutionJobRepository {
	private static final Logger logger = Logger.getLogger(QueryExecutionJobRepositoryImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Shared by all instances; it is configured once in the static block below, before any method
	 * can use it.
	 */
	private static final ObjectMapper jsonObjectMapper = new ObjectMapper();

	static {
		// ulohy se ukladaji jako JSON, mapovani se ridi JAXB anotacemi, data se zapisuji textove
		final JaxbAnnotationIntrospector jaxbAnnotationIntrospector = new JaxbAnnotationIntrospector(jsonObjectMapper
				.getTypeFactory());
		// Dates are written as text rather than numeric timestamps, unknown JSON properties are
		// skipped on read so rows holding fields the class lacks still load, and output is
		// indented.
		jsonObjectMapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
		jsonObjectMapper.setAnnotationIntrospector(jaxbAnnotationIntrospector);
		jsonObjectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		jsonObjectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
	}

	/**
	 * Null when no DAO bean exists, since injection is optional; isRepositoryEnabled reports
	 * exactly this.
	 */
	private ReportTestDAO reportTestDAO;
	private ReportSablonyManager reportSablonyManager;

	@Override
	public void add(QueryExecutionJobSaved job) {
		try {
			final StringWriter stringWriter = new StringWriter();
			// If serialization throws, the error is only logged, the DAO is never called and
			// nothing is stored; the caller gets no exception.
			jsonObjectMapper.writeValue(stringWriter, job);

			reportTestDAO.insertQueryJobTest(job, stringWriter.toString());
		} catch (IOException e) {
			logger.error("Nelze ulozit QueryJobTest: '" + job + "'", e);
		}
	}

	@Override
	public void update(QueryExecutionJobSaved job) {
		try {
			final StringWriter stringWriter = new StringWriter();
			// Same handling as add: an IOException leaves the stored row untouched.
			jsonObjectMapper.writeValue(stringWriter, job);

			reportTestDAO.updateQueryJobTest(job, stringWriter.toString());
		} catch (IOException e) {
			logger.error("Nelze ulozit QueryJobTest: '" + job + "'", e);
		}
	}

	@Override
	public void remove(QueryExecutionJobSaved job) {
		reportTestDAO.deleteQueryJobTest(job.getJobIdentifier());
	}

	@Override
	public void remove(long jobIdentifier) {
		reportTestDAO.deleteQueryJobTest(jobIdentifier);
	}

	@Override
	public QueryExecutionJobSaved getJobByID(long jobIdentifier) {
		return reportTestDAO.selectQueryJobTest(jobIdentifier, myMapper);
	}

	@Override
	public List<QueryExecutionJobSaved> getItems(QueryExecutionJobSavedFilter filter) {
		final List<QueryExecutionJobSaved> allItems = reportTestDAO.selectAllQueryJobTests(myMapper);
		// A null filter returns the DAO list as it comes, with nulls kept and no sorting;
		// otherwise null items are skipped and the matches are sorted by the job's natural order.
		if (filter == null) {
			return allItems;
		} else {
			final List<QueryExecutionJobSaved> result = new ArrayList<>(allItems.size());
			for (QueryExecutionJobSaved item : allItems) {
				if (item != null && item.matchesFilter(filter, reportSablonyManager)) {
					result.add(item);
				}
			}
			Collections.sort(result);
			return result;
		}
	}

	@Override
	public List<QueryExecutionJobSaved> getItems() {
		final List<QueryExecutionJobSaved> list = reportTestDAO.selectAllQueryJobTests(myMapper);
		// Drops every null entry, meaning rows the mapper could not parse; the DAO list must be
		// mutable for this.
		list.removeAll(Collections.singleton(null));
		Collections.sort(list);
		return list;
	}

	@Override
	public boolean isRepositoryEnabled() {
		return reportTestDAO != null;
	}

	@Autowired(required = false)
	public void setReportTestDAO(ReportTestDAO reportTestDAO) {
		this.reportTestDAO = reportTestDAO;
	}

	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}


	/**
	 * Parses job_json and then overwrites the job identifier with the rptsidno column, so the
	 * database key wins over any identifier in the JSON. A parse error is logged with that ID and
	 * yields null instead of an exception, which is why the list readers skip nulls.
	 */
	private final class MyMapper implements RowMapper<QueryExecutionJobSaved> {

		@Override
		public QueryExecutionJobSaved mapRow(ResultSet rs, int rowNum) throws SQLException {
			final long rptsidno = rs.getLong("rptsidno");
			try {
				final QueryExecutionJobSaved item = jsonObjectMapper.readValue(rs.getString("job_json"),
						QueryExecutionJobSaved.class);
				item.setJobIdentifier(rptsidno);
				return item;
			} catch (IOException e) {
				logger.error("Chyba pri nacitani QueryJobTestu z JSON reprezentace, ID=" + rptsidno, e);
				return null;
			}
		}
	}

	private final MyMapper myMapper = new MyMapper();
}
