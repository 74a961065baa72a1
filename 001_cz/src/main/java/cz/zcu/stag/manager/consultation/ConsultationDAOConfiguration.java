/*
 * Declares Spring bean factory methods for three consultation DAOs. Each one takes the same three
 * dependencies: the application context, the data source qualified by the name "STAGDataSource",
 * and a proxy data source delegate. All three DAOs therefore share one named data source.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.AvailablePremiseDAO;
import cz.zcu.stag.dao.consultation.ConsultationDAO;
import cz.zcu.stag.dao.consultation.note.ConsultationNoteDAO;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;

public interface ConsultationDAOConfiguration {

    /**
     * Named picks the "STAGDataSource" bean when several DataSource beans exist.
     */
    @Bean
    ConsultationDAO consultationDAO(ApplicationContext appContext,
                                    @Named("STAGDataSource") DataSource dataSource,
                                    ProxyDatasourceDelegate proxyDatasourceDelegate);

    @Bean
    ConsultationNoteDAO consultationNoteDAO(ApplicationContext appContext,
                                            @Named("STAGDataSource") DataSource dataSource,
                                            ProxyDatasourceDelegate proxyDatasourceDelegate);

    @Bean
    AvailablePremiseDAO availablePremiseDAO(ApplicationContext appContext,
                                            @Named("STAGDataSource") DataSource dataSource,
                                            ProxyDatasourceDelegate proxyDatasourceDelegate);

}
