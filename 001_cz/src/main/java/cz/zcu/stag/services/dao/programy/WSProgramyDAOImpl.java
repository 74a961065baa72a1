/*
 * Reads study plan ids through plain positional JDBC and field-of-study detail rows through a
 * named-parameter query. The field-of-study SQL is a static template that SQLConditionalQueryUtils
 * trims using two flags. Rows are copied into WSOborQRAMInfoBean by matching column names to bean
 * properties through a Spring BeanWrapper. Both static SQL strings must be assigned before either
 * method is called.
 */
package cz.zcu.stag.services.dao.programy;

import cz.zcu.stag.services.types.programy.WSOborQRAMInfoBean;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.beans.PropertyDescriptor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanWrapperImpl;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class WSProgramyDAOImpl extends NamedParameterJdbcDaoSupport implements
		WSProgramyDAO {

	public static String SQL_SELECT_PLANY_STUDENTA;

	public static String SQL_SELECT_OBORY_QRAM;

	@Override
	public List<Long> selectStplIdnosStudenta(String stagUser, String rok) {
		// Parameters bind in order, user then year, and each row's single column is converted to
		// Long.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PLANY_STUDENTA,
				Long.class, new Object[] { stagUser, rok });

	}
	

	@Override
	public List<WSOborQRAMInfoBean> selectOboryQRAMInfo(Long oboridno, String fakulta,
			String rok, String sem, String typ, String jazyk, boolean aktivni) {

		Map<String, Object> m = new HashMap<String, Object>(16);

		m.put("oborIdno", oboridno);
		m.put("fakulta", fakulta);
		m.put("rok", rok);
		// The semester argument is bound under the name forma, so the template must use that
		// placeholder.
		m.put("forma", sem);
		m.put("typ", typ);
		m.put("jazyk", jazyk);
		m.put("pouzePlatne", aktivni);

		// The flags are positional: aktivni first, then whether a field id was given.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(
				SQL_SELECT_OBORY_QRAM, new boolean[] { aktivni,
						oboridno != null });

		return this.getNamedParameterJdbcTemplate().query(sql, m,
				new WSOborQRAMInfoBeanMapper());

	}

	

	/**
	 * Holds one wrapper that is reused for every row, so an instance must not be shared across
	 * threads; each query creates a new one.
	 */
	private class WSOborQRAMInfoBeanMapper implements
			RowMapper<WSOborQRAMInfoBean> {

		private BeanWrapperImpl beanWrapper;

		public WSOborQRAMInfoBeanMapper() {
			super();
			this.beanWrapper = new BeanWrapperImpl(WSOborQRAMInfoBean.class);
		}

		@Override
		public WSOborQRAMInfoBean mapRow(ResultSet rs, int rowNum)
				throws SQLException {

			WSOborQRAMInfoBean bean = new WSOborQRAMInfoBean();
			this.beanWrapper.setWrappedInstance(bean);

			// getLong yields 0 for SQL NULL; this column is skipped in the loop below.
			bean.setOborIdno(rs.getLong("oborIdno"));

			int columnCount = rs.getMetaData().getColumnCount();

			PropertyDescriptor[] propertyDescriptors = this.beanWrapper
					.getPropertyDescriptors();

			for (int i = 1; i <= columnCount; i++) {
				String columnName = rs.getMetaData().getColumnName(i);
				if ("oborIdno".equalsIgnoreCase(columnName)) {
					continue;
				}
				// Columns often come back uppercase, so OBORNAZEV would resolve to a property such
				// as oborNazev. An unmatched column keeps its name, and setPropertyValue then
				// throws.
				for (PropertyDescriptor pd : propertyDescriptors) {
					if (pd.getName().equalsIgnoreCase(columnName)) {
						columnName = pd.getName();
						break;
					}
				}
				this.beanWrapper.setPropertyValue(columnName, rs.getObject(i));
			}

			return bean;
		}

	}

	
}
