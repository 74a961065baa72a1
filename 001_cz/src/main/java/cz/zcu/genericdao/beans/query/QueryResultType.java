package cz.zcu.genericdao.beans.query;

/**
 * MAP returns rows as a Map; BEAN returns them as the query's resultClass.
 */
public enum QueryResultType {

	/** Navratova hodnota je mapa - {@link java.util.Map} */
	MAP,
	
	/** resultClass pro query */
	BEAN
}
