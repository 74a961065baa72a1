/*
 * Declares, as a Spring @Bean contract, how an AttendanceDAO is obtained from the data source and
 * the proxy delegate picked by their @Named qualifiers.
 */
package cz.zcu.stag.manager.attendance;

import cz.zcu.stag.dao.attendance.AttendanceDAO;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;

public interface AttendancePortletsConfiguration {
	
	@Bean
	AttendanceDAO attendanceDAO(@Named("STAGDataSource") DataSource dataSource, @Named("proxyDatasourceDelegate") ProxyDatasourceDelegate proxy);

}
