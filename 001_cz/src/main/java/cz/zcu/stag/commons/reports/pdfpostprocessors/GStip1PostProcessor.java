package cz.zcu.stag.commons.reports.pdfpostprocessors;

import cz.zcu.genericdao.api.QueryBeforeFinishProcessor;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.logging.Logger;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.stag.rwdao.platbystudenta.PlatbyStudentaDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The post processor of GStip1 report.
 * 
 */
public class GStip1PostProcessor implements QueryBeforeFinishProcessor {

	/** Logger */
	private static final Logger logger = Logger.getLogger(GStip1PostProcessor.class);
	
	/** Place for injecting PlatbyStudentaDAO */
	@Autowired
	private PlatbyStudentaDAO platbyStudentaDAO;
	
	/**
	 * Acts only on a full print ("A" in ostry_tisk of the first row); an empty result or a preview
	 * changes no data. Print dates are set for the payments listed in the nested result
	 * idno_pro_update_polozky.
	 */
	@Override
	public void reportBeforeFinish(ProcessingContext processingContext) {		
		QueryResult queryResultData = processingContext.getQueryResult();
		
		if(queryResultData==null || queryResultData.isEmpty() ) {
			return;
		}
				
		// Updatuje se, jen pokud byla vygenerovana sestava v plne verzi (a ne nahled)
		if(!"A".equals(queryResultData.get(0, "ostry_tisk"))) {
			return;
		} 

		// Tisk byl ostry = dojde k updatu polozek	
				
		// Ziskani sady platbaIdno polozek v PDF prohlaseni, ktere se updatuji		
		QueryResult idnaProUpdate = (QueryResult) queryResultData.get(0, "idno_pro_update_polozky");
		
		// With no nested rows the DAO is not called at all.
		if ((idnaProUpdate != null) && (!idnaProUpdate.isEmpty())) {
			
			List<Long> platbaIdnos = new ArrayList<Long>(idnaProUpdate.size());
			
			for(int i = 0; i < idnaProUpdate.size(); i++) {
				
				// Ids arrive as BigDecimal. Null ids are dropped, so the list can be shorter than
				// the nested result.
				BigDecimal platbaIdno = (BigDecimal) idnaProUpdate.get(i, "platba_idno");
				if(platbaIdno!=null) {
					platbaIdnos.add(platbaIdno.longValue());
				}
			}
			
			// nastaveni data tisku polozek v poli platbaIdnos
			platbyStudentaDAO.nastavDatumTisku(platbaIdnos);
		}
	}
}
