package cz.zcu.helpcenter;

/**
 * Rozhrani definuje, vsechny tridy, ktere zasilaji data pro generovani odkazu
 * do helpcentra
 * 
 */
public interface HelpCenterAware {

	/**
	 * May return null or an empty array; registration then logs an error and the default help page
	 * is used.
	 */
	public HelpCenterItem[] getHelpCenterItems();
}
