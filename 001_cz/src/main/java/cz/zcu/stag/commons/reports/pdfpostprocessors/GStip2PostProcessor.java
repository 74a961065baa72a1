package cz.zcu.stag.commons.reports.pdfpostprocessors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.logging.Logger;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.stag.rwdao.platbystudenta.PlatbyStudentaDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The post processor of GStip2 report.
 * 
 */
public class GStip2PostProcessor implements QueryBeforeFinishProcessor {

	/** Logger */
	private static final Logger logger = Logger.getLogger(GStip2PostProcessor.class);
	
	/** Place for injecting PlatbyStudentaDAO */
	@Autowired
	private PlatbyStudentaDAO platbyStudentaDAO;
	
	/**
	 * Expects exactly one row carrying the report parameters; any other row count does nothing.
	 */
	@Override
	public void reportBeforeFinish(ProcessingContext processingContext) {		
		QueryResult queryResultParams = processingContext.getQueryResult();
		
		if (queryResultParams == null || queryResultParams.size() != 1) {
			return;
		}
		
		// Updatuje se, jen pokud byla vygenerovana sestava v plne verzi (a ne nahled)
		if(!"A".equals(queryResultParams.get(0, "ostry_tisk"))) {
			return;
		} 

		// Tisk byl ostry = dojde k updatu polozek			
		// Ziskani hodnot parametru sestavy pro update plateb		
		
		int mesicZauctovani = 0;
		int rokZauctovani = 0;
		Date datumZauctovani = null;
		
		// Integer.parseInt also throws NumberFormatException on a null parameter. The error is
		// logged and no payments are updated.
		try {
			mesicZauctovani = Integer.parseInt((String) queryResultParams.get(0, "p_mesic_zauctovani"));
			rokZauctovani = Integer.parseInt((String) queryResultParams.get(0, "p_rok_zauctovani"));
			datumZauctovani = (Date) queryResultParams.get(0, "datum_zauct");
			
		}
		catch (NumberFormatException e) {
			logger.error("Chyba pri ziskavani parametru p_mesic_zauctovani, p_rok_zauctovani nebo datum_zauct", e);
			return;
		}
		
		// Ziskani sady platbaIdno polozek v PDF hlaseni, ktere se updatuji
		QueryResult queryResultData = (QueryResult) queryResultParams.get(0, "idno_pro_update");
			
		// An empty nested result still reaches the DAO, as an empty list.
		List<Long> platbaIdnos = new ArrayList<Long>(queryResultData.size());
			
		for(int i = 0; i < queryResultData.size(); i++) {	
			// Null platba_idno values are skipped.
			BigDecimal platbaIdno = (BigDecimal) queryResultData.get(i, "platba_idno");
			if(platbaIdno!=null) {
				platbaIdnos.add(platbaIdno.longValue());
			}
		}
		// Updatovani polozek v tabulce platby		
		platbyStudentaDAO.nastavOdeslanoDoEIS(mesicZauctovani, rokZauctovani, datumZauctovani, platbaIdnos);
	}
}
