/*
 * Spring configuration that builds three consultation DAOs. Each one is instantiated directly,
 * given the data source qualified "STAGDataSource" and the proxy delegate, and exposed as a bean.
 * The component scan covers the manager and DAO consultation packages, so services such as the two
 * managers can receive these beans by constructor injection.
 */
package cz.zcu.stag.manager.consultation;

import cz.zcu.stag.dao.consultation.AvailablePremiseDAO;
import cz.zcu.stag.dao.consultation.AvailablePremiseDAOImpl;
import cz.zcu.stag.dao.consultation.ConsultationDAO;
import cz.zcu.stag.dao.consultation.ConsultationDAOImpl;
import cz.zcu.stag.dao.consultation.note.ConsultationNoteDAO;
import cz.zcu.stag.dao.consultation.note.ConsultationNoteDAOImpl;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan({"cz.zcu.stag.manager.consultation", "cz.zcu.stag.dao.consultation"})
public class DefaultConsultationDAOConfiguration implements ConsultationDAOConfiguration
{

    // Overrides the interface method, so another ConsultationDAOConfiguration can supply different
    // DAO wiring.
    @Override
    @Bean
    public ConsultationDAO consultationDAO(ApplicationContext context, @Named("STAGDataSource") DataSource dataSource, ProxyDatasourceDelegate proxyDatasourceDelegate)
    {
        // Both setters run before the instance is returned, so the DAO has its data source and
        // proxy delegate before any bean uses it.
        ConsultationDAOImpl consultationDAO = new ConsultationDAOImpl();
        consultationDAO.setDataSource(dataSource);
        consultationDAO.setProxyDatasourceDelegate(proxyDatasourceDelegate);

        return consultationDAO;
    }

    @Override
    @Bean
    public ConsultationNoteDAO consultationNoteDAO(ApplicationContext context, @Named("STAGDataSource") DataSource dataSource, ProxyDatasourceDelegate proxyDatasourceDelegate)
    {
        // Note DAO wired the same way, on the same data source.
        ConsultationNoteDAOImpl consultationNoteDAO = new ConsultationNoteDAOImpl();
        consultationNoteDAO.setDataSource(dataSource);
        consultationNoteDAO.setProxyDatasourceDelegate(proxyDatasourceDelegate);

        return consultationNoteDAO;
    }

    @Override
    @Bean
    public AvailablePremiseDAO availablePremiseDAO(ApplicationContext context, @Named("STAGDataSource") DataSource dataSource, ProxyDatasourceDelegate proxyDatasourceDelegate)
    {
        // Premise DAO, also sharing the same data source and delegate.
        AvailablePremiseDAOImpl availablePremiseDAO = new AvailablePremiseDAOImpl();
        availablePremiseDAO.setDataSource(dataSource);
        availablePremiseDAO.setProxyDatasourceDelegate(proxyDatasourceDelegate);

        return availablePremiseDAO;
    }
}
