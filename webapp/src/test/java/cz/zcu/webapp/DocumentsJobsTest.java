package cz.zcu.webapp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.codahale.metrics.MetricRegistry;
import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.zaxxer.hikari.HikariDataSource;

import cz.obroria.mips.eapi.v19.connector.INativeAPIv19Resource;
import cz.obroria.mips.eapi.v19.connector.entity.PaymentInitRequest;
import cz.obroria.mips.eapi.v19.connector.entity.responses.PaymentInitResponse;
import cz.zcu.stag.commons.platebnibrany.PlatebniBranaManagerImpl;
import cz.zcu.stag.commons.platebnibrany.impl.csob.CryptoServiceImpl;
import cz.zcu.stag.commons.platebnibrany.impl.csob.CsobNativeServiceImpl;
import cz.zcu.stag.commons.platebnibrany.impl.csob.PlatebniBranaCSOB;
import cz.zcu.stag.dao.eprihlaska.Rizeni;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.esb.EsbDAOImpl;
import cz.zcu.stag.dao.parametry_stagu.ParametryStaguDAOImpl;
import cz.zcu.stag.dao.spisovka.SpisovkaDAOImpl;
import cz.zcu.stag.manager.ParametryStaguManagerImpl;
import cz.zcu.stag.manager.eprihlaska.PrihlaskaAsyncCallManager;
import cz.zcu.stag.rwdao.platbystudenta.PlatbyStudentaDAOImpl;
import cz.zcu.stag.rwdao.platbystudenta.Splatka;
import cz.zcu.stubs.paymentgateway.PaymentGatewayStandIn;
import cz.zcu.util.spring.hikari.HikariPredzapisPreparer;
import cz.zcu.util.sql.SQLQueryLoader;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import org.apache.cxf.jaxrs.client.JAXRSClientFactory;
import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.beans.factory.support.DefaultListableBeanFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The scheduled work of the documents area on the H2 database with the schema and seed data: the
 * periodic check of the payments in progress (PlatebniBranaManagerImpl.pravidelnaKontrolaStavu) against the
 * gateway's stand-in, the pre-enrolment peak of HikariPredzapisPreparer with its Hikari pool, and the record of
 * an e-application in the mail register (PrihlaskaAsyncCallManager).
 */
class DocumentsJobsTest {

	@TempDir
	Path temp;

	private WebAppContainer database;
	private JdbcDataSource dataSource;
	private JdbcTemplate jdbc;

	@BeforeEach
	void database() throws Exception {
		database = WebAppContainer.withDatabase(temp);
		dataSource = new JdbcDataSource();
		dataSource.setURL("jdbc:h2:tcp://localhost:" + database.dbPort() + "/" + StagDevDatabase.DB_NAME + ";MODE=Oracle");
		dataSource.setUser(StagDevDatabase.DB_USER);
		dataSource.setPassword(StagDevDatabase.DB_PASSWORD);
		jdbc = new JdbcTemplate(dataSource);
	}

	@AfterEach
	void stop() throws Exception {
		database.close();
	}

	/**
	 * A payment in progress stays unpaid while the gateway says so; once the test's own call pays it at the
	 * stand-in, the check pairs it with its claim; a payment the gateway does not know is dropped.
	 */
	@Test
	void periodicCheckPairsOnlyWhatTheGatewaySaysIsPaid() throws Exception {
		File keys = new File("src/main/portal-data/konfigurace");
		PaymentGatewayStandIn gateway = PaymentGatewayStandIn.start(0, keys);
		try {
			SQLQueryLoader sql = new SQLQueryLoader();
			PlatbyStudentaDAOImpl platby = new PlatbyStudentaDAOImpl();
			platby.setDataSource(dataSource);
			sql.postProcessBeforeInitialization(platby, "platbyStudentaDAO");
			EsbDAOImpl esb = new EsbDAOImpl();
			esb.setDataSource(dataSource);
			sql.postProcessBeforeInitialization(esb, "esbDAO");

			CryptoServiceImpl crypto = new CryptoServiceImpl();
			crypto.setPrivateKeyFile(new File(keys, "platebnibrana-merchant.key").getPath());
			crypto.setPublicKeyFile(new File(keys, "platebnibrana-gateway.pub").getPath());
			INativeAPIv19Resource api = JAXRSClientFactory.create("http://localhost:" + gateway.getPort() + "/", INativeAPIv19Resource.class, List.of(new JacksonJsonProvider()));
			CsobNativeServiceImpl csob = new CsobNativeServiceImpl();
			csob.setMerchantId("M1STAG0001");
			csob.setCsobNativeResource(api);
			csob.setCsobCryptoService(crypto);
			PlatebniBranaCSOB brana = new PlatebniBranaCSOB();
			brana.setCsobNativeService(csob);

			PlatebniBranaManagerImpl manager = new PlatebniBranaManagerImpl();
			manager.setPlatbyStudentaDAO(platby);
			manager.setEsbDAO(esb);
			manager.setPlatebniBrana(brana);
			manager.setJobKontrolaStavuBezetINaVyvoji(true);

			// the claim 1 (5000 CZK) in progress at the gateway, as the payment page leaves it
			PaymentInitRequest init = new PaymentInitRequest();
			init.setMerchantId("M1STAG0001");
			init.setOrderNo("1");
			init.setTotalAmount(500000L);
			init.setCurrency("CZK");
			init.setReturnUrl("http://localhost/return");
			crypto.createSignature(init);
			PaymentInitResponse started = api.paymentInit(init).readEntity(PaymentInitResponse.class);
			assertEquals(0, started.getResultCode(), started.getResultMessage());
			platby.insertPBSplatka(splatka(1, started.getPayId()));
			// a payment of the claim 3 that the gateway never started
			platby.insertPBSplatka(splatka(3, "NEZNAMA"));

			manager.pravidelnaKontrolaStavu();
			assertEquals(0, count("SELECT COUNT(*) FROM PZ_PAROVANI WHERE PLATBA_IDNO = 1"), "an unpaid payment was paired");
			assertEquals(1, count("SELECT COUNT(*) FROM PZ_SPLATKY WHERE TYP_DOKLADU = 'PB-1'"));
			assertEquals(0, count("SELECT COUNT(*) FROM PZ_SPLATKY WHERE TYP_DOKLADU = 'PB-3'"), "a payment the gateway does not know stays");

			gateway.setPaid(started.getPayId());
			manager.pravidelnaKontrolaStavu();
			assertEquals(5000, count("SELECT SUM(CASTKA) FROM PZ_PAROVANI WHERE PLATBA_IDNO = 1"));
			assertTrue(count("SELECT COUNT(*) FROM ESB_LOG WHERE APLIKACE = 'PLATEBNI_BRANA'") >= 2, "no trace in the ESB log");
			// paired once: the next round leaves it
			manager.pravidelnaKontrolaStavu();
			assertEquals(1, count("SELECT COUNT(*) FROM PZ_PAROVANI WHERE PLATBA_IDNO = 1"));
		} finally {
			gateway.stop();
		}
	}

	/**
	 * A period of at least 500 students that starts today is a peak: the pool is sized from the database's CPU
	 * count and kept full; a period of fewer students is none.
	 */
	@Test
	void preEnrolmentPeakPreparesThePool() throws Exception {
		jdbc.update("INSERT INTO PREDZAPIS_TERMINY (PZTEIDNO, POPIS, DATUM_OD, DATUM_DO, POCET_STUDENTU) VALUES (10, 'malý', SYSDATE, SYSDATE + 1, 499)");
		try (HikariDataSource pool = pool()) {
			HikariPredzapisPreparer preparer = preparer(pool);
			preparer.dataSourceStatusChanged("STAGDataSource", dataSource, true);
			assertEquals("", preparer.getSeznamPredzapisovychTerminuText(), "a period of 499 students is a peak");
			assertEquals(16, pool.getMaximumPoolSize(), "pool sized from 8 CPUs (at least 16)");
			assertEquals(1, pool.getMinimumIdle());
		}

		jdbc.update("INSERT INTO PREDZAPIS_TERMINY (PZTEIDNO, POPIS, DATUM_OD, DATUM_DO, POCET_STUDENTU) VALUES (11, 'FAV', SYSDATE, SYSDATE + 1, 500)");
		jdbc.update("UPDATE \"V$PARAMETER\" SET \"VALUE\" = '20' WHERE NAME = 'cpu_count'");
		try (HikariDataSource pool = pool()) {
			HikariPredzapisPreparer preparer = preparer(pool);
			preparer.dataSourceStatusChanged("STAGDataSource", dataSource, true);
			assertTrue(preparer.getSeznamPredzapisovychTerminuText().contains("(celkovy pocet studentu: 500): FAV"), preparer.getSeznamPredzapisovychTerminuText());
			assertTrue(preparer.isJeNyniSpickaPredzapisu(), "a period starting now is a running peak: " + preparer.getSeznamPredzapisovychTerminuText());
			assertEquals(30, pool.getMaximumPoolSize(), "pool sized from 20 CPUs");
			assertEquals(30, pool.getMinimumIdle(), "the pool is not kept full during the peak");
		}
	}

	/**
	 * An application handed in goes to the mail register as a record of the e-application type (the setting
	 * SPIS_EPR_ELEKTRONICKY_OBRAZ is not A), with its numbers from the register's procedure; with the setting A
	 * and a PDF that fails, the record still goes.
	 */
	@Test
	void handedInApplicationIsRecordedInTheMailRegister() throws Exception {
		SQLQueryLoader sql = new SQLQueryLoader();
		ParametryStaguDAOImpl parametryDAO = new ParametryStaguDAOImpl();
		parametryDAO.setDataSource(dataSource);
		ParametryStaguManagerImpl parametry = new ParametryStaguManagerImpl();
		parametry.setParametryStaguDAO(parametryDAO);
		DefaultListableBeanFactory beans = new DefaultListableBeanFactory();
		beans.registerSingleton("parametryStaguManager", parametry);
		parametry.setBeanFactory(beans);
		SpisovkaDAOImpl spisovka = new SpisovkaDAOImpl();
		spisovka.setDataSource(dataSource);
		sql.postProcessBeforeInitialization(spisovka, "spisovkaDAO");

		PrihlaskaAsyncCallManager manager = new PrihlaskaAsyncCallManager();
		manager.setParametryStaguManager(parametry);
		manager.setSpisovkaDAO(spisovka);
		Rizeni rizeni = new Rizeni();
		rizeni.setUchazecIdno(501);
		manager.vlozZaznamDoSpisovky(null, null, null, rizeni);

		assertEquals("3|501|Elektronická přihláška ke studiu", jdbc.queryForObject("SELECT TYDOIDNO || '|' || UCHAZEC_IDNO_PRRW || '|' || VEC"
				+ " FROM PODACI_DENIK WHERE UCHAZEC_IDNO_PRRW = 501 AND CISLO_JEDNACI IS NOT NULL AND CISLO_PISEMNOSTI IS NOT NULL", String.class));

		// with SPIS_EPR_ELEKTRONICKY_OBRAZ = A and a PDF that cannot be made, the record still goes, without the PDF
		jdbc.update("UPDATE PARAMETRY_STAGU SET HODNOTA_TEXT = 'A' WHERE NAZEV = 'SPIS_EPR_ELEKTRONICKY_OBRAZ'");
		manager.setJasperEPrihlaskaPrinter((context, request, osobIdno, globalIdno, rok, ess, uchazecIdno, os) -> {
			throw new IllegalStateException("the report failed");
		});
		rizeni.setUchazecIdno(502);
		manager.vlozZaznamDoSpisovky(null, null, new Uchazec(), rizeni);
		assertEquals(1, count("SELECT COUNT(*) FROM PODACI_DENIK WHERE UCHAZEC_IDNO_PRRW = 502 AND TYDOIDNO = 3"), "no record after a failed PDF");
	}

	private HikariDataSource pool() {
		HikariDataSource pool = new HikariDataSource();
		pool.setPoolName("stagDataSourcePool");
		pool.setDataSource(dataSource);
		pool.setMinimumIdle(1);
		pool.setMaximumPoolSize(8);
		pool.setMetricRegistry(new MetricRegistry());
		return pool;
	}

	private HikariPredzapisPreparer preparer(HikariDataSource pool) {
		HikariPredzapisPreparer preparer = new HikariPredzapisPreparer();
		preparer.setDataSource(dataSource);
		new SQLQueryLoader().postProcessBeforeInitialization(preparer, "hikariPredzapisPreparer");
		preparer.setHikariDataSourcesToPrepare(List.of(pool));
		preparer.setJsemPredzapisovaAplikace(true);
		return preparer;
	}

	private static Splatka splatka(long platbaIdno, String dokladCislo) {
		Splatka splatka = new Splatka();
		splatka.setCastka(5000);
		splatka.setCastkaVyrovnano(5000);
		splatka.setTypDokladu("PB-" + platbaIdno);
		splatka.setZnamenko("+");
		splatka.setDokladCislo(dokladCislo);
		return splatka;
	}

	private int count(String sql) {
		Integer value = jdbc.queryForObject(sql, Integer.class);
		return value == null ? 0 : value;
	}
}
