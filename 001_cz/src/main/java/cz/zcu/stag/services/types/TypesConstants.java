/*
 * Shared string constants: XML namespaces for the service types, and key names used for export
 * colour formatting.
 */
package cz.zcu.stag.services.types;

public class TypesConstants {
	public static final String DEFAULT_TYPES_NAMESPACE = "http://services.example/";
	public static final String ESS_SERVICE_NAMESPACE = "http://services.example/ess/";
	
	public static final String EXPORT_FORMAT_INFO_COLUMN_NAME = "exportColorsInfo";
	public static final String EXPORT_FORMAT_BG_COLOR = "bgColor";
}
