/*
 * Implements the map view contract for OpenStreetMap. It looks up coordinates through an injected
 * DAO, fills in missing zoom defaults before storing settings on the portlet request, and builds
 * openstreetmap.org links. All three prepareMapView overloads end in the settings overload. The
 * two shorter generateExternalUrl overloads end in the three-argument one with zoom 17.
 * initSingleton publishes this object as the shared MapViewManager instance.
 */
package cz.zcu.manager.mapview;

import cz.zcu.dao.mapview.MapViewDAO;

import java.math.BigDecimal;

import javax.portlet.PortletRequest;

import org.springframework.beans.factory.annotation.Autowired;

public class OpenStreetMapViewManager implements MapViewManager
{

	@Autowired
	private MapViewDAO mapViewDAO;

	/**
	 * String.replace substitutes every occurrence of a placeholder, so <LAT> and <LON> each fill
	 * two places in the URL.
	 */
	private static final String OPEN_STREET_MAP_URL_TEMPLATE =
		"https://www.openstreetmap.org/?mlat=<LAT>&mlon=<LON>#map=<ZOOM>/<LAT>/<LON>";

	private static final int OPEN_STREET_MAP_DEFAULT_ZOOM = 17;
	private static final int OPEN_STREET_MAP_MIN_ZOOM = 0;

	private static final String OPEN_STREET_MAP_IMPL = "open_street_map";

	public OpenStreetMapViewManager()
	{}

	public void initSingleton() {
		MapViewManager.setInstance(this);
	}

	@Override
	public String getImplKey()
	{
		return OPEN_STREET_MAP_IMPL;
	}

	@Override
	public MapViewSettings.CoordinatePair getCoordinatesFromAdmiidno(Long admiidno)
	{
		return this.mapViewDAO.selectCoordinatesByAdmiidno(admiidno);
	}

	@Override
	public void prepareMapView(PortletRequest request, MapViewSettings.CoordinatePair coordinates)
	{
		var settings = new MapViewSettings.Builder()
			.coordinates(coordinates)
			.build();

		prepareMapView(request, settings);
	}

	@Override
	public void prepareMapView(PortletRequest request, BigDecimal latitude, BigDecimal longitude)
	{
		var settings = new MapViewSettings.Builder()
			.latitude(latitude)
			.longitude(longitude)
			.build();

		prepareMapView(request, settings);
	}

	@Override
	public void prepareMapView(PortletRequest request, MapViewSettings settings)
	{
		settings = getValidSettings(settings);
		request.setAttribute(MapViewManager.MAP_VIEW_SETTINGS, settings);
	}

	// Fills in the default zoom and raises a negative minimum zoom to the allowed minimum.
	private MapViewSettings getValidSettings(MapViewSettings settings) {
		// For example, a null defaultZoom becomes 17 and a minZoom of -2 becomes 0. A null minZoom
		// stays null, and maxZoom and all other fields pass through unchanged via the copy
		// builder.
		return new MapViewSettings.Builder(settings)
			.defaultZoom(settings.getDefaultZoom() == null ?
				OPEN_STREET_MAP_DEFAULT_ZOOM : settings.getDefaultZoom())
			.minZoom(settings.getMinZoom() != null && settings.getMinZoom() < OPEN_STREET_MAP_MIN_ZOOM ?
				Integer.valueOf(OPEN_STREET_MAP_MIN_ZOOM) : settings.getMinZoom())
			.build();
	}

	@Override
	public String generateExternalUrl(Long admiidno)
	{
		var coordinates = this.mapViewDAO.selectCoordinatesByAdmiidno(admiidno);
		return generateExternalUrl(coordinates.latitude(), coordinates.longitude());
	}

	@Override
	public String generateExternalUrl(BigDecimal latitude, BigDecimal longitude)
	{
		return generateExternalUrl(latitude, longitude, OPEN_STREET_MAP_DEFAULT_ZOOM);
	}

	@Override
	public String generateExternalUrl(BigDecimal latitude, BigDecimal longitude, int zoomLevel)
	{
		if (latitude == null || longitude == null) {
			return MapViewManager.MAP_VIEW_URL_NOP;
		}

		return OPEN_STREET_MAP_URL_TEMPLATE.replace("<LAT>", String.valueOf(latitude))
			.replace("<LON>", String.valueOf(longitude))
			.replace("<ZOOM>", String.valueOf(zoomLevel));
	}

	public MapViewDAO getMapViewDAO()
	{
		return mapViewDAO;
	}

	public void setMapViewDAO(MapViewDAO mapViewDAO)
	{
		this.mapViewDAO = mapViewDAO;
	}

}
