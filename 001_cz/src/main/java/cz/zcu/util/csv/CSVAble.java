package cz.zcu.util.csv;

/**
 * Interface pro objekty, kter&eacute; lze serializovat do CSV formatu
 * 
 */
public interface CSVAble {

	/**
	 * @return n&aacute;zvy sloupc&uuml;
	 */
	String[] getCSVColumnNames();

	/**
	 * @return hodnoty v CSV sloupc&iacute;ch
	 */
	String[] getCSVColumnValues();

}
