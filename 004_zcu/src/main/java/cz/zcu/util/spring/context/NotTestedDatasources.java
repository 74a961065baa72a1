package cz.zcu.util.spring.context;

import java.util.List;

/** Vyber Datasources, ktere v teste nebudou zarazeny. */
public class NotTestedDatasources {

	//typu SpringOracleDatasource
	private List datasources;

	/**
	 * @return Returns the datasources.
	 */
	public List getDatasources() {
		return datasources;
	}

	/**
	 * @param datasources The datasources to set.
	 */
	public void setDatasources(List datasources) {
		this.datasources = datasources;
	}

}
