/*
 * Sends scheduled notifications once a day. Each run executes twelve DAO queries in a fixed order
 * and passes every returned row to NotifikaceDAO.notifikujObecne. For schedule-change rows, it
 * then marks the source records through the DAO update. Each query runs in its own try block, so
 * one failing query does not stop the others. The failure is logged and kept in lastException,
 * which the self-test reports as a warning. The run does nothing unless
 * odesilatPravidelneNotifikace has been set to true through its setter.
 */
package cz.zcu.stag.commons.pravidelnenotifikace;

import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.common.CommonUtils;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.springframework.scheduling.annotation.Scheduled;

public class PravidelneNotifikaceManagerImpl implements PravidelneNotifikaceManager, ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(PravidelneNotifikaceManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private PravidelneNotifikaceDAO pravidelneNotifikaceDAO;
	private NotifikaceDAO notifikaceDAO;
	/**
	 * Defaults to false, so the scheduled method returns immediately until the setter is called
	 * with true.
	 */
	private boolean odesilatPravidelneNotifikace;
	/**
	 * Holds only the most recent exception caught by the query loop in pravidelneNotifikace1.
	 * Errors caught inside the two helper methods are logged but never stored here.
	 */
	private Exception lastException;
	
	/**
	 * The Spring cron fields are second, minute, hour, day, month and weekday, so this runs every
	 * day at 07:00:00 Prague time.
	 */
	@Scheduled(cron="0 0 7 * * ?", zone="Europe/Prague")
	public void pravidelneNotifikace1() {
	
		if (CommonUtils.isDevelopmentMachine() || !odesilatPravidelneNotifikace) {
			return;
		}

		// Suppliers delay each query until its turn in the loop, so an exception from one query is
		// raised inside that iteration's try block. The remaining queries still run.
		List<Supplier<List<Map<String, Object>>>> suppliers = List.of(
				() -> pravidelneNotifikaceDAO.selectRizeniPrihlaskyNeodevzdanePovinnosti(),
				() -> pravidelneNotifikaceDAO.selectZadostiChybiVyjadreniGarantaKUznaniPredmetu(),
				() -> pravidelneNotifikaceDAO.selectZadostiBliziSeLhutaProVyrizeni(),
				() -> pravidelneNotifikaceDAO.selectStudentiBezVyplnenychOsobnichUdaju(),
				() -> pravidelneNotifikaceDAO.selectPredzapisJenVybraneNeulozene(),
				() -> pravidelneNotifikaceDAO.selectNezadanaHodnoceniZTerminu(),
				() -> pravidelneNotifikaceDAO.selectStudentiPoNavratuZVyjezdu(),
				() -> pravidelneNotifikaceDAO.selectVyrizenePisemnosti(),
				() -> pravidelneNotifikaceDAO.selectPisemnostiLhutaNahlednutiDoSpisu(),
				() -> pravidelneNotifikaceDAO.selectPredzapisOpakovanePredmety(),
				() -> pravidelneNotifikaceDAO.selectPrideleniStipendia(),
				() -> pravidelneNotifikaceDAO.selectCpZmenaRozvrhu()
			);

		for (var supplier : suppliers) {
			try {
				List<Map<String, Object>> notifikaceDataList = supplier.get();

				rozeslaniNotifikaci(notifikaceDataList);
				
				// This runs after sending. Per-row send errors are caught inside
				// rozeslaniNotifikaci, so the marking step runs whether or not individual sends
				// succeeded.
				postZpracovaniNotifikaci(notifikaceDataList);
				
			} catch (Exception e) {
				logger.error("Chyba pri pravidelnem rozesilani notifikaci... budu to hlasit monitoringem a zde jen loguji", e);
				// Each new failure overwrites the previous one. If three queries fail, only the
				// third one's exception remains.
				lastException = e;
			}
		}
	}

	/**
	 * O zmene casoprostoru jsem oznameni odesilal, nastavim u zaznamu, ze jiz neni potreba odesilat.
	 * 
	 * @param notifikaceDataList
	 */
	private void postZpracovaniNotifikaci(List<Map<String, Object>> notifikaceDataList) {
		// The list is treated as schedule-change data only when its first row has typ_notifikace
		// "ZMROZ". A null list, an empty list, or a list whose first row has another type returns
		// at once.
		if (notifikaceDataList == null || notifikaceDataList.isEmpty() || !"ZMROZ".equals(notifikaceDataList.get(0).get("typ_notifikace"))) {
			return;
		}
		try {
			List<Map<String, Object>> zmenyRozvrhuList = notifikaceDataList;
			
			// The set removes duplicate ids. Rows with capridno 5, 5 and 8 produce two updates,
			// one for 5 and one for 8.
			Set<Long> caprIdnos = new HashSet<>();
			for (Map<String, Object> item : zmenyRozvrhuList) {
				if ("ZMROZ".equals(item.get("typ_notifikace"))) {
					// A missing or non-BigDecimal capridno throws here. The outer catch then ends
					// marking for the rest of the list and only logs the error.
					caprIdnos.add(((BigDecimal) item.get("capridno")).longValue());
				}
			}
			for (Long caprIdno : caprIdnos) {
				pravidelneNotifikaceDAO.updateCasoprostorOznameniOdeslano(caprIdno);
			}
		} catch (Exception e) {
			logger.errorNoMessage(
					"Chyba pri oznaceni casoprostoru, ze jiz bylo oznameni odeslano.", e);
		}
	}
	
	/**
	 * A null list throws NullPointerException at the loop header. That exception reaches the
	 * caller's catch and is stored in lastException.
	 */
	private void rozeslaniNotifikaci(List<Map<String, Object>> notifikaceDataList) {
		for (Map<String, Object> notifikaceData : notifikaceDataList) {
			try {
				// Each numeric id is converted from BigDecimal to Long, and a missing id stays
				// null. The last argument is always null. A column with an unexpected type fails
				// the cast for that row alone.
				notifikaceDAO.notifikujObecne(
						(String) notifikaceData.get("typ_notifikace"),
						(String) notifikaceData.get("os_cislo"),
						notifikaceData.get("osobidno") != null ? ((BigDecimal) notifikaceData.get("osobidno")).longValue() : null,
						notifikaceData.get("ucitidno") != null ? ((BigDecimal) notifikaceData.get("ucitidno")).longValue() : null,
						(String) notifikaceData.get("stagusername"),
						notifikaceData.get("osobidno_uch") != null ? ((BigDecimal) notifikaceData.get("osobidno_uch")).longValue() : null,
						notifikaceData.get("stpoidno") != null ? ((BigDecimal) notifikaceData.get("stpoidno")).longValue() : null,
						notifikaceData.get("absidno") != null ? ((BigDecimal) notifikaceData.get("absidno")).longValue() : null,
						notifikaceData.get("kontidno") != null ? ((BigDecimal) notifikaceData.get("kontidno")).longValue() : null,
						(String) notifikaceData.get("predmet_cz"),
						(String) notifikaceData.get("predmet_an"),
						(String) notifikaceData.get("telo_cz"),
						(String) notifikaceData.get("telo_an"),
						(String) notifikaceData.get("url_template"),
						(String) notifikaceData.get("identifikator"),
						(String) notifikaceData.get("jazyk"),
						(String) notifikaceData.get("email_from"),
						null);
			} catch (Exception e) {
				// The error is logged and the loop moves on to the next row.
				logger.errorNoMessage(
						"Chyba pri zasilani pravidelnych notifikaci", e);
			}
		}
	}


	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		// Reports a WARNING carrying the stored exception's message whenever any query has failed.
		// Otherwise it returns null.
		if (lastException != null) {
			return new SelfTestResult(SelfTestResult.Level.WARNING, 
					"Nastala chyba pri pravidelnem rozesilani notifikaci, vice v logu aplikace: "
					+ lastException.getMessage());
		}
		return null;
	}

	public void setPravidelneNotifikaceDAO(
			PravidelneNotifikaceDAO pravidelneNotifikaceDAO) {
		this.pravidelneNotifikaceDAO = pravidelneNotifikaceDAO;
	}

	public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
		this.notifikaceDAO = notifikaceDAO;
	}

	public void setOdesilatPravidelneNotifikace(boolean odesilatPravidelneNotifikace) {
		this.odesilatPravidelneNotifikace = odesilatPravidelneNotifikace;
	}

	
}
