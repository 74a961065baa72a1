/*
 * Supplies named SQL parameters for a schedule search by combining base criteria, handled by the
 * parent class, with an optional action filter bean. Any parameter whose name ends in "Filter" is
 * answered from the filter bean when one was given. Every other name, and every name when there is
 * no filter, goes to the parent.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

public class RozvrhSearchPropertySource extends CommonsSearchPropertySource {
    private BeanPropertySqlParameterSource filterSource;

    public RozvrhSearchPropertySource(RozvrhSearchCriterium bean, CommonProgramSettings commonProgramSettings) {
        super(bean.getBaseCriterium(), commonProgramSettings);
        // Without a filter, filterSource stays null and the suffix checks below fall through to
        // the base criteria.
        if (bean.getRoakceFilter() != null)
            this.filterSource = new BeanPropertySqlParameterSource(bean.getRoakceFilter());
    }

    @Override
    public boolean hasValue(String paramName) {
        if (filterSource != null && paramName.endsWith("Filter"))
            return true;
        return super.hasValue(paramName);
    }

    @Override
    public Object getValue(String paramName) throws IllegalArgumentException {
        if (filterSource != null && paramName.endsWith("Filter"))
            return filterSource.getValue(paramName);
        return super.getValue(paramName);
    }

    @Override
    public int getSqlType(String paramName) {
        if (filterSource != null && paramName.endsWith("Filter"))
            return filterSource.getSqlType(paramName);
        return super.getSqlType(paramName);
    }
}
