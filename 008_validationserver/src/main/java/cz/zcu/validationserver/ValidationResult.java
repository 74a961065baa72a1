package cz.zcu.validationserver;

import java.io.Serializable;
import java.util.Map;

/**
 * The Interface ValidationResult.
 * This class is returned after client request and
 * contains result of validation and optional additional results.
 */

public interface ValidationResult extends Serializable {
	/** The Constant serialVersionUID. */
	public static final long serialVersionUID = 6991338232871393873L;

	/** Validation result 0, reserved values. */
	public static final int VR_RESERVED_0 = 0;
	
	/** Validation result 1, reserved values. */
	public static final int VR_RESERVED_1 = 1;
	
	/** Validation result 2, valid ALL TESTS done successfully. */
	public static final int VR_OK = 2;
	
	/** Validation result 3, internal validation server error (out of memory, ...). */
	public static final int VR_SERVER_ERROR = 3;
	
	/** Validation result 4, compilation error. */
	public static final int VR_COMPILATION_ERROR = 4;

	/** Validation result 4, compilation error. */
	public static final int VR_COMPILE_ERROR = 4;

	/** Validation result 5, runtime error. */
	public static final int VR_RUNTIME_ERROR = 5;

	/** Validation result 6, bad output result. */	
	public static final int VR_BAD_RESULTS = 6;

	/** Validation result 7 - timeout. */
	public static final int VR_TIMEOUT = 7;

	/** Validation result 8 - bad validation domain or no response from competent server. */
	public static final int VR_INVALID_DOMAIN = 8;

	/** Validation result 9 - bad validation input data (domain, filecontents, ...). */
	public static final int VR_INVALID_INPUT = 9;

	/** Validation result 10 - custom error. */
	public static final int VR_CUSTOM_ERROR = 10;

	/** Validation result 11 - invalid library call (System.exit(), Runtime.eval(), ...). */
	public static final int VR_INVALID_LIBRARY_CALL = 11;

	/** Validation result 1001 - basic structure test failed. */
	public static final int VR_TEST_NOT_PASSED = 1001;
	
	/**
	 * Gets the result of validation as a numeric value (VR_OK, VR_SERVER_ERROR, ...).
	 * These values are defined as interface constants in {@link ValidationResult}
	 * class.
	 * 
	 * @see ValidationResult#VR_OK
	 * @see ValidationResult#VR_SERVER_ERROR
	 * @see ValidationResult#VR_COMPILE_ERROR
	 * @see ValidationResult#VR_BAD_RESULTS
	 * @see ValidationResult#VR_RUNTIME_ERROR
	 * 
	 * @return the result code of validation
	 */
	public int getValidationResult();

	/**
	 * Gets the custom result map. This map contains custom additional information per
	 * specific validation type, limits of error types returned by code, etc. Following
	 * keys are used:
	 * result_url - link, containing URL with more information about this problem, mining, how to fix errors
	 * result_text - some more info, in contrast to Custom map above in text (eg. plain text or HTML screen)
	 * @return the custom result map
	 */
	public Map<String, String> getCustomResultMap();

}
