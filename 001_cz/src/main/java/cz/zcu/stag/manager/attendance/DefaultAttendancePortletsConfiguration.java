/*
 * Spring configuration that supplies the AttendanceDAO bean. It builds an AttendanceDAOImpl and
 * gives it the STAG data source and the proxy delegate before returning it.
 */
package cz.zcu.stag.manager.attendance;

import cz.zcu.stag.dao.attendance.AttendanceDAO;
import cz.zcu.stag.dao.attendance.AttendanceDAOImpl;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DefaultAttendancePortletsConfiguration implements AttendancePortletsConfiguration {
	
	@Override
	@Bean
	public AttendanceDAO attendanceDAO(@Named("STAGDataSource") DataSource dataSource, ProxyDatasourceDelegate proxy) {
		AttendanceDAOImpl attendanceDAO = new AttendanceDAOImpl();
		// Both setters run before the instance is returned, so the bean is fully wired when it is
		// first injected.
		attendanceDAO.setDataSource(dataSource);
		attendanceDAO.setProxyDatasourceDelegate(proxy);
		return attendanceDAO;
	}

}
