/*
 * Searches schedule makers by user name and faculty. The form maps to and from a
 * RozvrharSearchBean, and the injected RERozvrharManager runs the search.
 * getSearchBeanByNazevEntity builds a bean from a bare user name. Found users cannot be added to
 * the user's own lists, so the button for that is hidden after the UI is finished.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchUserTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrharManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani rozvrharu (uzivatelu IS/STAG, vlastniku rozvrhovych akci)
 */
public class SearchRozvrhar extends FormSearchTool<StagUser> {
	private JTextField usernameInput;
	private JComboBox fakultaBox;

	private CiselnikComboBoxModel fakultaBoxModel;

	private RERozvrharManager reRozvrharManager;

	public SearchRozvrhar() {
		super();
		usernameInput = new JTextField("%", 12);
		// The faculty combo is read and written through GUIUtils by value, not through index and
		// model key as in the other search forms.
		fakultaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FAKULTA", false, true, true, false));
		fakultaBox = new JComboBox(fakultaBoxModel);

		addFormRow("Už. jméno", usernameInput, new JLabel("Fakulta"), fakultaBox);
		// The label of the add-to-mine button is left empty because the button is hidden right
		// after.
		finishUI(new SearchUserTable(null), "");
		// uzivatele se do mych seznamu nepridavaji (viz StagEntity.MOJE_ENTITY_SUPPORTED)
		getToMojeButton().setVisible(false);
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof RozvrharSearchBean)) {
			return;
		}
		RozvrharSearchBean searchBean = (RozvrharSearchBean) rozvrhSearchBean;
		usernameInput.setText(searchBean.getUsername());
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		RozvrharSearchBean searchBean = new RozvrharSearchBean();
		searchBean.setUsername(usernameInput.getText());
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		return searchBean;
	}

	/**
	 * Nazvem entity je uzivatelske jmeno.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		RozvrharSearchBean searchBean = new RozvrharSearchBean();
		// The name is trimmed, upper-cased, and "%" is appended: " abc " becomes "ABC%", and null
		// becomes "%" alone.
		searchBean.setUsername((nazevEntity == null ? "" : nazevEntity.trim().toUpperCase()) + "%");
		return searchBean;
	}

	@Override
	protected List<StagUser> doInvokeSearch(RozvrhSearchBean searchBean) {
		// The cast relies on the bean coming from one of this class's builders.
		return reRozvrharManager.searchRozvrhari((RozvrharSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_STAGUSER;
	}

	/**
	 * This must be set before any search, because doInvokeSearch calls the manager directly.
	 */
	public void setReRozvrharManager(RERozvrharManager reRozvrharManager) {
		this.reRozvrharManager = reRozvrharManager;
	}
}
