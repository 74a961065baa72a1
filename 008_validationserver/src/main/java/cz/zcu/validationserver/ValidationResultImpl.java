package cz.zcu.validationserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class ValidationResultImpl - This class is returned after client request and
 * contains result of validation and optional additional results.
 * 
 * @see ValidationResult
 */
public class ValidationResultImpl implements ValidationResult {
	
	/** The Serial Version UID. */
	private static final long serialVersionUID = 6991338232871393872L;

	/** The validation result. */
	private int validationResult;

	/** The map with custom results. */
	private Map<String, String> customResultMap = new HashMap<String, String>();


	/**
	 * Simple all-argument constructor.
	 *
	 * @param validationResult the validation result
	 * @param customResultMap the custom result map (should not be null!)
	 */
	public ValidationResultImpl(int validationResult,
								Map<String, String> customResultMap) {
		this.validationResult = validationResult;
		this.customResultMap = customResultMap;
		if(customResultMap == null) {
			
			throw new IllegalArgumentException("CustomResultMap must not be null!");
		}
	}
	
	/**
	 * Instantiates a new validation result impl with no custom result map.
	 *
	 * @param validationResult the validation result
	 */
	public ValidationResultImpl(int validationResult) {
		this.validationResult = validationResult;
	}

	/**
	 * Gets the validation result.
	 *
	 * @return the validationResult
	 * @see ValidationResult#getValidationResult()
	 */
	@Override
	public int getValidationResult() {
		return validationResult;
	}

	/**
	 * Sets the validation result.
	 *
	 * @param validationResult the validationResult to set
	 */
	public void setValidationResult(int validationResult) {
		this.validationResult = validationResult;
	}

	/**
	 * Gets the custom result map.
	 *
	 * @return the customResultMap
	 */
	@Override
	public Map<String, String> getCustomResultMap() {
		return customResultMap;
	}

	/**
	 * Sets the custom result map.
	 *
	 * @param customResultMap the customResultMap to set
	 */
	public void setCustomResultMap(Map<String, String> customResultMap) {
		if(customResultMap == null) {
			
			throw new IllegalArgumentException("CustomResultMap must not be null!");
		}
		this.customResultMap = customResultMap;
	}


	/**
	 * To string.
	 *
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "ValidationResultImpl{" + "validationResult=" + validationResult + '}';
	}
}
