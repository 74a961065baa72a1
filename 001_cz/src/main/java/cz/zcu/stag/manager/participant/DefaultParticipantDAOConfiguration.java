/*
 * Spring configuration that scans the participant DAO and manager packages and builds the
 * ParticipantDAO bean as a ParticipantDAOImpl. The data source qualified as STAGDataSource and the
 * proxy data source delegate are supplied by the container.
 */
package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.ParticipantDAO;
import cz.zcu.stag.dao.participant.ParticipantDAOImpl;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan({"cz.zcu.stag.dao.participant", "cz.zcu.stag.manager.participant"})
public class DefaultParticipantDAOConfiguration implements ParticipantDAOConfiguration {

    @Override
    @Bean
    public ParticipantDAO participantDAO(@Named("STAGDataSource") DataSource staglDataSource, ProxyDatasourceDelegate proxyDatasourceDelegate) {
        // Both setters run before the bean is returned, so the container never hands out an
        // unwired DAO.
        ParticipantDAOImpl participantDAO = new ParticipantDAOImpl();
        participantDAO.setDataSource(staglDataSource);
        participantDAO.setProxyDatasourceDelegate(proxyDatasourceDelegate);
        return participantDAO;
    }

}
