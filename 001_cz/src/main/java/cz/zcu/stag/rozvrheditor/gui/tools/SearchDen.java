package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchDenTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DenSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Vyber dnu v tydnu. Dny nemaji zadna kriteria, vyhledani vrati vsech sedm dnu.
 */
public class SearchDen extends FormSearchTool<DenVTydnu> {

	public SearchDen() {
		super();
		finishUI(new SearchDenTable(), "Vybrané do mých dnů");
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		// dny v tydnu na obdobi nezavisi, tabulka zustava naplnena
		getSearchResultTable().setNewData(SearchDenTable.vsechnyDny);
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean searchBean) {
		// formular nema zadna pole
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		return new DenSearchBean();
	}

	/**
	 * Nazvem entity je zkratka dne (Po, Út, ...).
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		return new DenSearchBean();
	}

	@Override
	protected List<DenVTydnu> doInvokeSearch(RozvrhSearchBean searchBean) {
		return new ArrayList<DenVTydnu>(SearchDenTable.vsechnyDny);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_DEN;
	}
}
