package cz.zcu.validationserver;

import java.util.Locale;
import java.util.Map;

/**
 * The Class ValidationInputImpl.
 *
 * @see ValidationInput
 */
public class ValidationInputImpl implements ValidationInput {
	public static final String CUSTOM_PARAM_DOMAIN_PARAM = "domain.param";

	/**
		A String containing the name of the file (including relative path), which should be validated.
		The name is here only for information, it is not used as any filesystem references! 
		To support embedded files, it could also contain relative path.
	 */
	private String inputFileName;

	/**
	 * A byte array containing entire file (as binary). This is a file content, to be validated.
	 */
	private byte[] inputFileContents;
	
	/**
	 * A String containing validation domain name, which should validate this file. It must
	 * match some entry in list of supported validation domains on this server!
	 */
	private String validationDomain;

	/**
	 * A String containing the anonymized author of the validated file. This is used in named servers,
	 * which contains a database of all validation, scanned on this server. Storing this
	 * author information helps to easy find in queries validation from particular author/class/etc.
	 */
	private String author;

	/**
	 * The locale information (eg. en_US or cs_CZ), which can be used to output localized messages.
	 */
	private Locale locale;

	/**
	 * A CustomParameterMap map, containing client type and version and possibly other
	 * custom data. This map can be even null, in case the caller did not specify it.
	 * Following keys are not allowed (can be already used!):
	 * result_url, result_text  
	 */
	private Map customParameterMap ;
	
	
	/**
	 * Serial Version UID.
	 */
	private static final long serialVersionUID = 7227572150457658466L;

	/**
	 * No argument constructor, for use with beans and datatransport only.
	 */
	public ValidationInputImpl() {
		// empty
	}

	/**
	 * All-argument constructor.
	 *
	 * @param inputFileName the input file name
	 * @param inputFileContents the input file contents
	 * @param validationDomain the validation domain
	 * @param author the author
	 * @param locale the locale
	 * @param customParameterMap the custom parameter map
	 */
	public ValidationInputImpl(String inputFileName,
			byte[] inputFileContents, String validationDomain, String author, Locale locale, Map<String, String> customParameterMap) {
		this.locale = locale;
		this.inputFileName = inputFileName;
		this.inputFileContents = inputFileContents;
		this.validationDomain = validationDomain;
		this.author = author;
		this.customParameterMap = customParameterMap;
	}

	/**
	 * Five argument constructor with no customParameterMap.
	 *
	 * @param inputFileName the input file name
	 * @param inputFileContents the input file contents
	 * @param validationDomain the validation domain
	 * @param author the author
	 * @param locale the locale
	 */
	public ValidationInputImpl(String inputFileName,
			byte[] inputFileContents, String validationDomain, String author, Locale locale) {
		this.locale = locale;
		this.inputFileName = inputFileName;
		this.inputFileContents = inputFileContents;
		this.validationDomain = validationDomain;
		this.author = author;
	}
	
	/**
	 * Instantiates a new validation input impl from source.
	 * This constructor is intented for conversion between WS and RMI versions. 
	 * @param source the source
	 */
	public ValidationInputImpl(ValidationInput source) {
		locale = source.getLocale();
		inputFileName = source.getInputFileName();
		inputFileContents = source.getInputFileContents();
		author = source.getAuthor();
		validationDomain = source.getValidationDomain();
		customParameterMap = source.getCustomParameterMap();
	}
	

	/**
	 * Gets the input file name.
	 *
	 * @return the inputFileName
	 * @see ValidationInput#getInputFileName()
	 */
	@Override
	public String getInputFileName() {
		return inputFileName;
	}

	/**
	 * Sets the input file name.
	 *
	 * @param inputFileName the inputFileName to set
	 */
	public void setInputFileName(String inputFileName) {
		this.inputFileName = inputFileName;
	}

	/**
	 * Gets the input file contents.
	 *
	 * @return the inputFileContents
	 * @see ValidationInput#getInputFileContents()
	 */
	@Override
	public byte[] getInputFileContents() {
		return inputFileContents;
	}

	/**
	 * Sets the input file contents.
	 *
	 * @param inputFileContents the inputFileContents to set
	 */
	public void setInputFileContents(byte[] inputFileContents) {
		this.inputFileContents = inputFileContents;
	}

	/**
	 * Gets the validation domain.
	 *
	 * @return the validationDomain
	 * @see ValidationInput#getValidationDomain()
	 */
	@Override
	public String getValidationDomain() {
		return validationDomain;
	}

	/**
	 * Sets the validation domain.
	 *
	 * @param validationDomain the validationDomain to set
	 */
	public void setValidationDomain(String validationDomain) {
		this.validationDomain = validationDomain;
	}

	/**
	 * Gets the author.
	 *
	 * @return the author
	 * @see ValidationInput#getAuthor()
	 */
	@Override
	public String getAuthor() {
		return author;
	}

	/**
	 * Gets the locale.
	 *
	 * @return the locale
	 * @see ValidationInput#getLocale()
	 */
	@Override
	public Locale getLocale() {
		return locale;
	}

	/**
	 * Sets the locale.
	 *
	 * @param locale the locale to set
	 */
	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/**
	 * Sets the author.
	 *
	 * @param author the author to set
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Gets the custom parameter map.
	 *
	 * @return the customParameterMap
	 * @see ValidationInput#getCustomParameterMap()
	 */
	@Override
	public Map<String, String> getCustomParameterMap() {
		return customParameterMap;
	}

	/**
	 * Sets the custom parameter map.
	 *
	 * @param customParameterMap the custom parameter map to set
	 */
	public void setCustomParameterMap(Map<String, String> customParameterMap) {
		this.customParameterMap = customParameterMap;
	}

	/**
	 * To string. Prints only the length of the file contents.
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ValidationInputImpl{" +
				"inputFileName='" + inputFileName + '\'' +
				", inputFileContents-length=" + inputFileContents.length +
				", validationDomain='" + validationDomain + '\'' +
				", locale='" + locale + '\'' +
				", author='" + author + '\'' +
				", customParameterMap='" + customParameterMap + '\'' +
				'}';
	}
}
