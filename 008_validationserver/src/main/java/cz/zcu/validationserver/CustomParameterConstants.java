package cz.zcu.validationserver;

/**
 * The Interface CustomParameterConstants, contains string names for various special custom parameters.
 */
public interface CustomParameterConstants  {
	/**
	 * Key for {@link ValidationResult#getCustomResultMap()} - parameter contains a URL, where validation results or additional results are stored.
	 */
	String OUT_RESULT_URL = "result_url";
	
	/**
	 * Key for {@link ValidationResult#getCustomResultMap()} - parameter contains a short result as a (plain)text.
	 */
	String OUT_RESULT_TEXT = "result_text";
}
