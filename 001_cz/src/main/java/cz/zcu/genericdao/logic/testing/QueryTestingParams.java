package cz.zcu.genericdao.logic.testing;

/**
 * Both flags default to false. Then only tests without a selected database run, over all queries
 * meant for testing.
 */
public class QueryTestingParams {
	/**
	 * Plati jen pro reporty, ktere se "spusti" na vzdalene databazi
	 */
	private boolean testRemoteDatabases = false;
	/**
	 * Testuje jen dotazy, ktere slouzi jen pro WS (tzn. mini dotazy s webServiceQuery=true).
	 * Pro jine dotazy nefunguje test poctu dotazu, co maji svuj test + TESTY SE NEPUSTI
	 */
	private boolean testOnlyWS = false;

	public boolean isTestRemoteDatabases() {
		return testRemoteDatabases;
	}

	public void setTestRemoteDatabases(boolean testRemoteDatabases) {
		this.testRemoteDatabases = testRemoteDatabases;
	}

	public boolean isTestOnlyWS() {
		return testOnlyWS;
	}

	public void setTestOnlyWS(boolean testOnlyWS) {
		this.testOnlyWS = testOnlyWS;
	}

}
