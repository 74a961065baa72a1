package cz.zcu.stag.manager.participant;

import cz.zcu.stag.dao.participant.ParticipantDAO;
import cz.zcu.util.spring.ProxyDatasourceDelegate;

import javax.inject.Named;
import javax.sql.DataSource;

import org.springframework.context.annotation.Bean;

public interface ParticipantDAOConfiguration {
    /**
     * Creates a ParticipantDAO bean.
     * @param staglDataSource STAGL data source
     * @return bean of ParticipantDAO
     */
    @Bean
    ParticipantDAO participantDAO(@Named("STAGDataSource") DataSource staglDataSource, ProxyDatasourceDelegate proxyDatasourceDelegate);
}
