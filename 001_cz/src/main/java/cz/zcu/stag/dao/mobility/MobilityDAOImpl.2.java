package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.ewp.EwpDAO;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;
import java.math.BigDecimal;
import java.sql.Types;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.transaction.annotation.Transactional;

public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	public static String SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY;
	public static String SQL_UPDATE_DATUM_SMAZANI_SMLOUVY;
	public static String SQL_UPDATE_PLATNOST_SMLOUVY_UKONCENA;
		
	public static String SQL_INSERT_SMLOUVA_INFORMACE;	
	public static String SQL_UPDATE_SMLOUVA_INFORMACE;
	public static String SQL_DELETE_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE_ALL;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY_DLE_VZOROVE_SMLOUVY;
	public static String SQL_DELETE_SMLOUVA_OBSAH;
	public static String SQL_DELETE_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY_OTHER_SIDE;
		
	@Autowired
	private EwpDAO ewpDAO;
	
	private class ZkopirujMOSmlouvaStoredProc extends ProxyStoredProcedure {
		private ZkopirujMOSmlouvaStoredProc(ProxyJdbcTemplate jdbcTemplate) {
			super(jdbcTemplate, "INSTALL2.PR_ZKOPIRUJ_MO_SMLOUVA_NEW");
			setFunction(false);
			setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
			declareParameter(new SqlParameter("p_mosmidno", Types.NUMERIC));		
			declareParameter(new SqlOutParameter("p_mosmidno_new", Types.NUMERIC));
			compile();
		}
	}

	@Override
	public long zkopirujSmlouvu(long mosmidno) {
		Map<String, ?> out = null;
		Map<String, Object> pars = new HashMap<String, Object>(1);
		pars.put("p_mosmidno", mosmidno);
		ZkopirujMOSmlouvaStoredProc kopie = new ZkopirujMOSmlouvaStoredProc(this.getProxyJdbcTemplate());
		out = kopie.execute(pars);
		return ((BigDecimal)out.get("p_mosmidno_new")).longValue();
	}

	@Override
	public int sloucitSmlouvy(long mosmidnoA, long mosmidnoB) {
		return	this.getProxyJdbcTemplate().update("{ call install2.PR_ECTS_SMLOUVY_SLOUCENI(?,?) }", 
							mosmidnoA, mosmidnoB);
	}
	
	@Override
	public int potvrzeniDokonceniUpravSmlouvy(long mosmidno) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("p_mosmidno", mosmidno);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY, params);
	}
	
	@Override
	public int revertUpravSmlouvyKPosledniSchvaleneVerzi(long mosmidno) {
		Map<String, Object> params = new HashMap<String, Object>(1);
		params.put("p_mosmidno", mosmidno);
		
		return getProxyNamedParameterJdbcTemplate().update("{ call install2.PR_ECTS_REVERT_MO_SMLOUVA(:p_mosmidno) }", params);		
	}
	
	@Override
	public int nastavDatumSmazaniSmlouvy(long mosmidno, Date datumSmazaniSmlouvy) {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("p_mosmidno", mosmidno);
		params.put("p_datum_smazani_smlouvy", datumSmazaniSmlouvy);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_DATUM_SMAZANI_SMLOUVY, params);
	}
	
	@Override
	public int nastavPlatnostUkoncena(long mosmidno, String platnostUkoncena) {
		Map<String, Object> params = new HashMap<String, Object>(2);
		params.put("p_mosmidno", mosmidno);
		params.put("p_platnost_ukoncena", platnostUkoncena);
		
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_PLATNOST_SMLOUVY_UKONCENA, params);
	}

	@Override
	public SmlouvaInformace selectSmlouvaInformace(long mosmidno, String moSmlouvyTypyInformaci) {
		return getJdbcTemplate().queryForObject(SQL_SELECT_SMLOUVA_INFORMACE, new SmlouvaInformaceMapper(), mosmidno, moSmlouvyTypyInformaci);
	}
	
	@Override
	public List<SmlouvaInformace> selectSmlouvaInformaceAll(long mosmidno) {
		return getJdbcTemplate().query(SQL_SELECT_SMLOUVA_INFORMACE_ALL, new SmlouvaInformaceMapper(), mosmidno);
	}
	
	@Override
	public int deleteSmlouvaInformace(long mosmidno, String typInformace) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_INFORMACE, mosmidno, typInformace);
	}
	
	@Override	
	public boolean insertSmlouvaInformace(SmlouvaInformace smlouvaInformace) {
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE, new BeanPropertySqlParameterSource(smlouvaInformace));
		
		return true;
	}
	
	@Override
	public int updateSmlouvaInformace(SmlouvaInformace moSmlouvyInformace) {
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA_INFORMACE, new BeanPropertySqlParameterSource(moSmlouvyInformace));
	}	
	
	@Override
	public int smlouvaInformaceAutomatickyNagenerovat(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY, mosmidno, mosmidno, mosmidno, mosmidno);
	}

	@Override
	public int smlouvaInformaceAutomatickyNagenerovatDleVzoroveSmlouvy(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY_DLE_VZOROVE_SMLOUVY, mosmidno, mosmidno);
	}
	
	@Override
	public SmlouvaObsah selectSmlouvaObsah(long mosoidno) {
		List<SmlouvaObsah> smlouvaObsahList = selectSmlouvaObsahy(null, mosoidno, null);
		
		if (smlouvaObsahList.size() == 1) {
			return smlouvaObsahList.get(0);
		}
		
		return null;
	}
	
	@Override		
	public List<SmlouvaObsah> selectSmlouvaObsahy(long mosmidno) {
		return selectSmlouvaObsahy(mosmidno, null, null);
	}
	
	@Override			
	public List<SmlouvaObsah> selectSmlouvaObsahy(long mosmidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		return selectSmlouvaObsahy(mosmidno, null, smlouvaObsahSearchBean);
	}
	
	@Override			
	public List<SmlouvaObsah> selectSmlouvaObsahyOtherSide(long mosmidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		return selectSmlouvaObsahyOtherSide(mosmidno, null, smlouvaObsahSearchBean);
	}
	
	private List<SmlouvaObsah> selectSmlouvaObsahyOtherSide(Long mosmidno, Long mosoidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		List<SmlouvaObsah> result = List.of();
		
		SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAHY_OTHER_SIDE, new boolean[] { 
				mosmidno != null,
				mosoidno != null
		  });
		
		// The query is prepared only; no data of the other side is loaded here.
		return result;
	}
	
	private List<SmlouvaObsah> selectSmlouvaObsahy(Long mosmidno, Long mosoidno, SmlouvaObsahSearchBean smlouvaObsahSearchBean) {
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVA_OBSAHY, new boolean[] { 
													mosmidno != null,
													mosoidno != null
												  });
		
		if (smlouvaObsahSearchBean != null && !HelperFunctions.isEmpty(smlouvaObsahSearchBean.getRazeni1())) {
			sql = sql.replace("--RAZENIVYSLEDKU", "  ORDER BY " + smlouvaObsahSearchBean.getRazeni1() + 
													(!HelperFunctions.isEmptySearch(smlouvaObsahSearchBean.getRazeni2()) 
															? ", " + smlouvaObsahSearchBean.getRazeni2() : "") +  
													(!HelperFunctions.isEmptySearch(smlouvaObsahSearchBean.getRazeni3()) 
															? ", " + smlouvaObsahSearchBean.getRazeni3() : "") 
															);
		} else {
			sql = sql.replace("--RAZENIVYSLEDKU", "");
		}
				
		List<SmlouvaObsah> result = getJdbcTemplate().query(sql, new SmlouvaObsahMapper(), 
															new Object[] {mosmidno != null ? mosmidno : mosoidno});
		for (SmlouvaObsah so : result) {
			so.setIscedKody(selectSmlouvaObsahKodyIsced(so.getMosoidno()));
			so.setJazyky(selectSmlouvaObsahJazyky(so.getMosoidno()));
		}
		
		return result;
	}
	
	@Override
	public int deleteSmlouvaObsah(long mosoidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAH, new Object[] { mosoidno });
	}
	
	@Override
	public int deleteVsechnyPodminkySmlouvy(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAHY, new Object[] { mosmidno });
	}
	
	public int deletePracovistePodminkySmlouvy(long mosmidno) {
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA_OBSAHY, new Object[]{mosmidno});
	}
	
	@Transactional("Proxy")
	@Override
	public void pregenerujPodminkyUSmlouvyNaZakladeEWPDat(long mosmidno, String domaciHeiId, List<CiselnikItemNew> pracovisteList, Locale locale) {
		IiasGetResponse.Iia iia = ewpDAO.selectIIA(mosmidno);
		if (iia != null) {
			this.deleteVsechnyPodminkySmlouvy(mosmidno);
			this.deleteVsechnaPracovistePodminekSmlouvy(mosmidno);
			List<StudentStudiesMobilitySpec> studentStudiesMobilitySpec = iia.getCooperationConditions().getStudentStudiesMobilitySpec();
			List<StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec = iia.getCooperationConditions().getStudentTraineeshipMobilitySpec();
			List<StaffTeacherMobilitySpec> staffTeacherMobilitySpec = iia.getCooperationConditions().getStaffTeacherMobilitySpec();
			List<StaffTrainingMobilitySpec> staffTrainingMobilitySpec = iia.getCooperationConditions().getStaffTrainingMobilitySpec();
			
			if (!HelperFunctions.isEmpty(studentStudiesMobilitySpec)) {
				for (StudentStudiesMobilitySpec studentStudyMobilitySpec : studentStudiesMobilitySpec) {
					this.processMobility(studentStudyMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(studentTraineeshipMobilitySpec)) {
				for (StudentTraineeshipMobilitySpec traineeshipMobilitySpec : studentTraineeshipMobilitySpec) {
					this.processMobility(traineeshipMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(staffTeacherMobilitySpec)) {
				for (StaffTeacherMobilitySpec teacherMobilitySpec : staffTeacherMobilitySpec) {
					this.processMobility(teacherMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
			
			if (!HelperFunctions.isEmpty(staffTrainingMobilitySpec)) {
				for (StaffTrainingMobilitySpec trainingMobilitySpec : staffTrainingMobilitySpec) {
					this.processMobility(trainingMobilitySpec, mosmidno, domaciHeiId, pracovisteList, locale);
				}
			}
		} else {
			throw new RuntimeException("V datech získaných skrze síť EWP o této smlouvě nejsou evidovány žádné podmínky.");
		}
	}

	@Transactional
	@Override
	public void prevzitEwpPodminku(long mosoidno, long mosmidno, String naStraneDomaci, String tykaSeStudentu, boolean smisenaMobilita, String akadRokOd, String akadRokDo, Long pocetOsobStudijniStaz, Long pocetDniStudijniStaz, Double pocetMesicuStudijniStaz, Long pocetOsobPracovniStaz, Long pocetDniPracovniStaz, Double pocetMesicuPracovniStaz, String dalsiInformace, String[] typStudia, String[] iscedKody, String[] iscedVysvetleni, String[] jazyky, String[] jazykyUroven) {
		SmlouvaObsah obsah = mosoidno != 0 ? selectSmlouvaObsah(mosoidno) : null;
		boolean jeNova = (obsah == null);
		if (jeNova) {
			obsah = new SmlouvaObsah();
			obsah.setMosmidno(mosmidno);
		}
		obsah.setNaStraneDomaci(naStraneDomaci);
		obsah.setTykaSeStudentu(tykaSeStudentu);
		obsah.setSmisenaMobilita(smisenaMobilita);
		obsah.setAkadRokOd(akadRokOd);
		obsah.setAkadRokDo(akadRokDo);
		obsah.setPocetOsobStudijniStaz(pocetOsobStudijniStaz);
		obsah.setPocetDniStudijniStaz(pocetDniStudijniStaz);
		obsah.setPocetMesicuStudijniStaz(pocetMesicuStudijniStaz);
		obsah.setPocetOsobPracovniStaz(pocetOsobPracovniStaz);
		obsah.setPocetDniPracovniStaz(pocetDniPracovniStaz);
		obsah.setPocetMesicuPracovniStaz(pocetMesicuPracovniStaz);
		obsah.setDalsiInformace(dalsiInformace);
		
		// Zpracování multichoice pro typStudia
		if (typStudia != null && typStudia.length > 0) {
			List<String> typStudiaList = new java.util.ArrayList<>();
			for (String t : typStudia) {
				if (t != null && !t.trim().isEmpty()) {
					typStudiaList.add(t.trim());
				}
			}
			obsah.setTypStudia(typStudiaList);
		} else {
			obsah.setTypStudia(new java.util.ArrayList<>());
		}

		if (jeNova) {
			mosoidno = insertSmlouvaObsah(obsah);
		} else {
			updateSmlouvaObsah(obsah);
		}

		// Zpracování ISCED kódů
		// Nejprve smažeme staré kódy pro tento mosoidno
		List<SmlouvaObsahKodIsced> stareIsced = selectSmlouvaObsahKodyIsced(mosoidno);
		for (SmlouvaObsahKodIsced k : stareIsced) {
			deleteSmlouvaObsahKodIsced(k.getMoskidno());
		}

		if (iscedKody != null) {
			for (int i = 0; i < iscedKody.length; i++) {
				if (iscedKody[i] != null && !iscedKody[i].trim().isEmpty()) {
					SmlouvaObsahKodIsced novy = new SmlouvaObsahKodIsced();
					novy.setMosoidno(mosoidno);
					novy.setKodIsced(iscedKody[i].trim());
					novy.setKodIscedVysvetleniEn(iscedVysvetleni != null && i < iscedVysvetleni.length ? iscedVysvetleni[i].trim() : null);
					novy.setMusiOdpovidatIsced("N"); // Default pro import z EWP
					insertSmlouvaObsahKodIsced(novy);
				}
			}
		}

		// Zpracování Jazyků
		List<SmlouvaObsahJazyk> stareJazyky = selectSmlouvaObsahJazyky(mosoidno);
		for (SmlouvaObsahJazyk j : stareJazyky) {
			deleteSmlouvaObsahJazyk(j.getMosjidno());
		}

		if (jazyky != null) {
			for (int i = 0; i < jazyky.length; i++) {
				if (jazyky[i] != null && !jazyky[i].trim().isEmpty()) {
					SmlouvaObsahJazyk novy = new SmlouvaObsahJazyk();
					novy.setMosoidno(mosoidno);
					novy.setJazyk(jazyky[i].trim());
					novy.setUroven(jazykyUroven != null && i < jazykyUroven.length ? jazykyUroven[i].trim() : null);
					insertSmlouvaObsahJazyk(novy);
				}
			}
		}
	}
	
}
