/*
 * Saves the plan editor settings and the search history as two separate XML files through JAXB.
 * The constructor builds one JAXBContext over three packages. load reads the history file and then
 * the settings file, each only if it exists, and copies the settings in through loadFrom. store
 * writes this bean first and then the history. Each JAXBException is printed and swallowed, so
 * callers never see one, and after a failed read the fields keep their previous values.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.planeditor.beans.search.history.SearchHistory;
import cz.zcu.stag.swingapp.beans.GenericProgramSettingsBean;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
public class PlanEditorSettingsBean extends GenericProgramSettingsBean {
	private JAXBContext jc;
	private NastaveniAplikace nastaveniAplikace = new NastaveniAplikace();
	/**
	 * Excluded from the settings XML, so the history is written only to its own file by store.
	 */
	@XmlTransient private SearchHistory searchHistory = new SearchHistory();
	@XmlTransient public static final int MAX_HISTORY_SIZE = 20;

	public PlanEditorSettingsBean() {
		try {
			jc = JAXBContext
					.newInstance("cz.zcu.stag.planeditor.beans:cz.zcu.stag.planeditor.beans.search:cz.zcu.stag.planeditor.beans.search.history");
		} catch (JAXBException e) {
			// If the context cannot be built, jc stays null, and the first load or store then
			// throws NullPointerException.
			e.printStackTrace();
		}
	}

	public void load() {
		try {
			Unmarshaller um = jc.createUnmarshaller();
			// A file not yet written (first start) is skipped: unmarshal(File) reports a missing
			// file with an IllegalArgumentException, which the JAXB catch blocks do not handle.
			if (getSearchHistoryFile().isFile()) try {
				Object searchHistory = um.unmarshal(getSearchHistoryFile());
				this.searchHistory = (SearchHistory) searchHistory;
			} catch (JAXBException e) {
				e.printStackTrace();
			}
			if (getSettingsFile().isFile()) try {
				loadFrom(um.unmarshal(getSettingsFile()));
			} catch (JAXBException e) {
				e.printStackTrace();
			}
		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadFrom(Object unmarshaled) {
		super.loadFrom(unmarshaled);

		if (unmarshaled instanceof PlanEditorSettingsBean ) {
			// Only the flags that NastaveniAplikace.loadFrom copies are taken, and the existing
			// object is kept, so references to it stay valid.
			nastaveniAplikace.loadFrom(((PlanEditorSettingsBean)unmarshaled).getNastaveniAplikace());
		}
	}

	@Override
	public void store() {
		try {
			Marshaller m = jc.createMarshaller();
			m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			// Both writes share one try block, so if writing the settings fails, the history is
			// not written either.
			m.marshal(this, getSettingsFile());
			m.marshal(searchHistory, getSearchHistoryFile());

		} catch (JAXBException e) {
			e.printStackTrace();
		}
	}

	@XmlTransient public SearchHistory getSearchHistory() {
		return searchHistory;
	}

	public void setSearchHistory(SearchHistory searchHistory) {
		this.searchHistory = searchHistory;
	}

	public NastaveniAplikace getNastaveniAplikace() {
		return nastaveniAplikace;
	}

	public void setNastaveniAplikace(NastaveniAplikace nastaveniAplikace) {
		this.nastaveniAplikace = nastaveniAplikace;
	}

	@Override public String toString() {
		return "PlanEditorSettingsBean{} " + super.toString();
	}
}
