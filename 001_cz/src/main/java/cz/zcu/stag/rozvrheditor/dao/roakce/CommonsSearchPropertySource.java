/*
 * Supplies named SQL parameters by combining five fixed names, answered from the program settings,
 * with the properties of a wrapped bean. hasValue, getValue, getSqlType and getTypeName all test
 * the fixed names first and only then delegate to a BeanPropertySqlParameterSource, so a bean
 * property with one of these names is never seen. Settings values are read at each getValue call,
 * not when the source is built.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Zouzená implementace property source pro použití v SpringDAO
 *
 */
public class CommonsSearchPropertySource implements SqlParameterSource {
	
	private final Object bean;
	private final BeanPropertySqlParameterSource beanSource;
	private final CommonProgramSettings commonProgramSettings;
	
	private static final String PAR_SEMESTR = "semestr";
	private static final String PAR_ROK_VARIANTY = "rokVarianty";
	private static final String PAR_ROK_PLATNOSTI = "rokPlatnosti";
	private static final String PAR_OBOR_ROCNIK = "oborRocnik";
	private static final String PAR_OBOR_STATUTY = "oborStatuty";
	
	

	public CommonsSearchPropertySource(Object bean, CommonProgramSettings commonProgramSettings) {
		this.bean = bean;
		this.commonProgramSettings = commonProgramSettings;
		beanSource = new BeanPropertySqlParameterSource(bean);
	}

	@Override
	public boolean hasValue(String name) {
		// A fixed name counts as present whatever the settings hold at the time. For example,
		// "semestr" is reported present even if the settings return null for it.
		return (PAR_SEMESTR.equals(name) 
				|| PAR_ROK_VARIANTY.equals(name)
				|| PAR_ROK_PLATNOSTI.equals(name)
				|| PAR_OBOR_ROCNIK.equals(name)
				|| PAR_OBOR_STATUTY.equals(name)
				|| beanSource.hasValue(name));
	}

	@Override
	public Object getValue(String name) throws IllegalArgumentException {
		if (PAR_SEMESTR.equals(name)) {
			return commonProgramSettings.getVybranySemestr();
		} else if (PAR_ROK_VARIANTY.equals(name) || PAR_ROK_PLATNOSTI.equals(name)) {
			return commonProgramSettings.getVybranyRok();
		} else if (PAR_OBOR_ROCNIK.equals(name)) {
			return commonProgramSettings.getPredmetyOboruSettings().getRocnik();
		} else if (PAR_OBOR_STATUTY.equals(name)) {
			return commonProgramSettings.getPredmetyOboruSettings().getStatutList();
		} else {
			return beanSource.getValue(name);
		}
	}

	@Override
	public int getSqlType(String name) {
		// Year and semester bind as VARCHAR and oborRocnik as INTEGER. The oborStatuty list gets
		// TYPE_UNKNOWN, which leaves Spring to derive the type from the value and expand the list.
		if (PAR_SEMESTR.equals(name) || PAR_ROK_VARIANTY.equals(name) || PAR_ROK_PLATNOSTI.equals(name)) {
			return java.sql.Types.VARCHAR;
		} else if (PAR_OBOR_ROCNIK.equals(name)) {
			return java.sql.Types.INTEGER;
		} else if (PAR_OBOR_STATUTY.equals(name)) {
			return TYPE_UNKNOWN;
		} else {
			return beanSource.getSqlType(name);
		}
	}

	@Override
	public String getTypeName(String name) {
		// None of the fixed parameters carries a type name; only bean properties can supply one
		// through the delegate.
		if (PAR_SEMESTR.equals(name) || PAR_ROK_VARIANTY.equals(name) || PAR_ROK_PLATNOSTI.equals(name)) {
			return null;
		} else if (PAR_OBOR_ROCNIK.equals(name)) {
			return null;
		} else if (PAR_OBOR_STATUTY.equals(name)) {
			return null;
		} else {
			return beanSource.getTypeName(name);
		}
	}

}
