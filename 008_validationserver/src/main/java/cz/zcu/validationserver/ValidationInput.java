package cz.zcu.validationserver;

import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

/**
 * The Interface ValidationInput.
 */
public interface ValidationInput extends Serializable {
	/** The Constant serialVersionUID. */
	public static final long serialVersionUID = 7227572150457658465L;

	/**
	 * Gets the file name of validated file (file is sent in contents parameter).
	 * The name is here only for information, it is not used as any filesystem references! 
	 * To support embedded files, it could also contain relative path.
	 *
	 * @return the name of validated file.
	 */
	public String getInputFileName();
	
	/**
	 * Gets the content of validated file (its name is in the filename parameter).
	 * The name is here only for information, it is not used as any filesystem references! 
	 * @return the content of validated file
	 */
	public byte[] getInputFileContents();
	
	/**
	 * Gets the validation domainID.
	 * @return the validation domain, which should validate this file
	 */
	public String getValidationDomain();
	
	/**
	 * Gets the the anonymized author of the validated file. This is used in named servers,
	 * which contains a database of all validation, scanned on this server. Storing this
	 * author information helps to easilyfind in queries validation from particular author/class/etc.
	 * @return the author information set, which has sent this file to be validated.
	 */
	public String getAuthor();
	
	/**
	 * Gets the locale information (eg. en_US or cs_CZ), which can be used to output localized messages. 
	 * @return the locale information
	 */
	public Locale getLocale();
	
	/**
	 * Gets the custom parameter map. This map contains client type and version and possibly other
	 * custom data. This map can be even null, in case the caller did not specify it.
	 * Following keys are not allowed (can be already used!):
	 * result_url, result_text
	 *
	 * @return the custom parameter map
	 */
	public Map<String, String> getCustomParameterMap();
	
	/**
	 * To string, but cut content of file.
	 *
	 * @return the string
	 */
	public String toString();


	
}
