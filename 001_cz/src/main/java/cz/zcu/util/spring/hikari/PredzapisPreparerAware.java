package cz.zcu.util.spring.hikari;

/**
 * Komponenta, ktera se chce pripravit na predzapisovou spicku; vola ji HikariPredzapisPreparer
 */
public interface PredzapisPreparerAware {
	
	/** 
	 * Pripravi tuto komponentu na predzapis
	 */
	public void pripravSeNaPredzapis();		
}
