package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.logic.expression.QueryParameterValue;

/**
 * Nadpis nastaveni jednoho parametru dotazu pro konkretniho uzivatele a roli<br> 
 */
public class QueryUserOverrideParameterSettings {

	/** Priznak, ze hodnotu parametru lze menit */
	private boolean lzeMenit;
	
	/** Parametr zadan vzorcem */
	private boolean zadanoVzorcem;
	
	/** Nadpis hodnoty parametu */
	private QueryParameterValue defaultValue;
	
	/**
	 * setJsonValue uses this constructor. Both flags default to false and defaultValue to null.
	 */
	public QueryUserOverrideParameterSettings() {}
	
	/**
	 * Konstruktor
	 * 
	 * @param lzeMenit Priznak, ze hodnotu parametru lze menit
	 * @param defaultValue Nadpis hodnoty parametu
	 */
	public QueryUserOverrideParameterSettings(final boolean lzeMenit, final QueryParameterValue defaultValue) {
		// zadanoVzorcem stays false here and is set separately.
		this.lzeMenit = lzeMenit;
		this.defaultValue = defaultValue;
	}

	public boolean isLzeMenit() {
		return lzeMenit;
	}

	public void setLzeMenit(final boolean lzeMenit) {
		this.lzeMenit = lzeMenit;
	}
	
	public boolean isZadanoVzorcem() {
		return zadanoVzorcem;
	}

	public void setZadanoVzorcem(final boolean zadanoVzorcem) {
		this.zadanoVzorcem = zadanoVzorcem;
	}

	public QueryParameterValue getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(final QueryParameterValue defaultValue) {
		this.defaultValue = defaultValue;
	}
	
	@Override
	public String toString() {
		return "QueryUserOverrideParameterSettings{" +
				"lzeMenit=" + lzeMenit + 
				"zadanoVzorcem=" + zadanoVzorcem + 
				", defaultValue=" + defaultValue + 
				'}';
	}

}
