/*
 * Defines the contract for preparing a map view on a portlet request and for building external map
 * links. It also keeps a process-wide holder for the active implementation: getInstance returns
 * null until some implementation calls setInstance, and each later call replaces the previous one.
 */
package cz.zcu.manager.mapview;

import java.math.BigDecimal;

import javax.portlet.PortletRequest;

public interface MapViewManager
{

	static final String MAP_VIEW_IMPL_KEY = "map_view_impl_key";
	static final String MAP_VIEW_URL = "map_view_url";
	static final String MAP_VIEW_MARKERS = "map_view_markers";
	/**
	 * Request attribute name under which prepareMapView stores the resolved MapViewSettings.
	 */
	static final String MAP_VIEW_SETTINGS = "map_view_settings";
	/**
	 * Link target returned instead of a map URL when coordinates are missing, so clicking the link
	 * does nothing.
	 */
	static final String MAP_VIEW_URL_NOP = "javascript:void(0)";

	static class MapViewSingleton {
		private static MapViewManager instance = null;
	}

	public static MapViewManager getInstance() {
		return MapViewSingleton.instance;
	}

	public static void setInstance(MapViewManager mapViewManager) {
		MapViewSingleton.instance = mapViewManager;
	}

	public String getImplKey();
	public MapViewSettings.CoordinatePair getCoordinatesFromAdmiidno(Long admiidno);
	public void prepareMapView(PortletRequest request, MapViewSettings.CoordinatePair coordinates);
	public void prepareMapView(PortletRequest request, BigDecimal latitude, BigDecimal longitude);
	public void prepareMapView(PortletRequest request, MapViewSettings settings);
	public String generateExternalUrl(Long admiidno);
	public String generateExternalUrl(BigDecimal latitude, BigDecimal longitude);
	public String generateExternalUrl(BigDecimal latitude, BigDecimal longitude, int zoomLevel);

}
