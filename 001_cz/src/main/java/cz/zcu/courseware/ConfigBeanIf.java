package cz.zcu.courseware;

public interface ConfigBeanIf {

	/**
	 * Cesta pro export predmetu.
	 */
	public abstract String getExportPredmetCesta();
	
	public abstract String getExportPredmetUsername();
	
}
