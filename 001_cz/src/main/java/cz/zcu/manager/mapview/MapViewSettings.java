/*
 * Describes how one map view is drawn: its size, centre coordinates, zoom limits, bounds radius
 * and markers. Instances are made only through the nested Builder. Its fields start as null, an
 * empty marker list and false flags, and the private constructor copies them as-is into final
 * fields. Builder(MapViewSettings) starts from an existing instance, so a caller can change a few
 * fields and build a new object; the OpenStreetMap manager fills in zoom defaults this way.
 * CoordinatePair carries a latitude/longitude pair between the DAO, the manager and the builder.
 */
package cz.zcu.manager.mapview;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;

public class MapViewSettings
{

	private static final String MAP_VIEW_DEFAULT_WIDTH = "640px";
	private static final String MAP_VIEW_DEFAULT_HEIGHT = "480px";

	/**
	 * Plain latitude/longitude pair. Either part may be null, and external URL generation treats a
	 * null part as missing coordinates.
	 */
	public record CoordinatePair(BigDecimal latitude, BigDecimal longitude) {}

	private final String width;
	private final String height;
	private final String aspectRatio;
	private final BigDecimal latitude;
	private final BigDecimal longitude;
	private final Integer defaultZoom;
	private final Integer minZoom;
	private final Integer maxZoom;
	private final Double boundsRadius;
	private final String defaultMarkerDescription;
	/**
	 * The Builder defaults this to an empty ArrayList, but withMarkers can replace it with any
	 * collection, including null.
	 */
	private final Collection<MapMarker> markers;
	private final boolean isFitToMarkerBounds;
	private final boolean isExternalLinkButtonShown;

	private MapViewSettings(Builder builder)
	{
		this.width = builder.width;
		this.height = builder.height;
		this.aspectRatio = builder.aspectRatio;
		this.latitude = builder.latitude;
		this.longitude = builder.longitude;
		this.defaultZoom = builder.defaultZoom;
		this.minZoom = builder.minZoom;
		this.maxZoom = builder.maxZoom;
		this.boundsRadius = builder.boundsRadius;
		this.defaultMarkerDescription = builder.defaultMarkerDescription;
		this.markers = builder.markers;
		this.isFitToMarkerBounds = builder.isFitToMarkerBounds;
		this.isExternalLinkButtonShown = builder.isExternalLinkButtonShown;
	}

	/**
	 * True only when all six position and zoom fields are null. Size, aspect ratio, markers,
	 * description and both flags are ignored, so settings holding only markers still count as
	 * undefined.
	 */
	public boolean isUndefined()
	{
		return (latitude == null
			&& longitude == null
			&& defaultZoom == null
			&& minZoom == null
			&& maxZoom == null
			&& boundsRadius == null
		);
	}

	public String getWidth()
	{
		return this.width;
	}

	public String getHeight()
	{
		return this.height;
	}

	public String getAspectRatio()
	{
		return this.aspectRatio;
	}

	public BigDecimal getLatitude()
	{
		return this.latitude;
	}

	public BigDecimal getLongitude()
	{
		return this.longitude;
	}

	public Integer getDefaultZoom()
	{
		return this.defaultZoom;
	}

	public Integer getMinZoom()
	{
		return this.minZoom;
	}

	public Integer getMaxZoom()
	{
		return this.maxZoom;
	}

	public Double getBoundsRadius()
	{
		return this.boundsRadius;
	}

	public String getDefaultMarkerDescription()
	{
		return this.defaultMarkerDescription;
	}

	public Collection<MapMarker> getMarkers()
	{
		return this.markers;
	}

	public boolean isFitToMarkerBounds()
	{
		return this.isFitToMarkerBounds;
	}

	public boolean isExternalLinkButtonShown()
	{
		return this.isExternalLinkButtonShown;
	}

	/**
	 * The secondary constructor builds a marker from a CoordinatePair. Passing a null pair throws
	 * NullPointerException when its components are read.
	 */
	public record MapMarker(BigDecimal latitude, BigDecimal longitude, String description)
	{
		public MapMarker(CoordinatePair coordinates, String description) {
			this(coordinates.latitude, coordinates.longitude, description);
		}
	}

	public static class Builder
	{
		/**
		 * Width and height stay null unless their setters are called. The 640px/480px defaults
		 * apply only when a setter receives null, not when it is never called.
		 */
		private String width = null;
		private String height = null;
		private String aspectRatio = null;
		private BigDecimal latitude = null;
		private BigDecimal longitude = null;
		private Integer defaultZoom = null;
		private Integer minZoom = null;
		private Integer maxZoom = null;
		private Double boundsRadius = null;
		private String defaultMarkerDescription = null;
		private Collection<MapMarker> markers = new ArrayList<>();
		private boolean isFitToMarkerBounds = false;
		private boolean isExternalLinkButtonShown = false;

		public Builder()
		{}

		/**
		 * Copies every field. The marker collection reference is shared rather than copied, so
		 * changes to that collection show in both objects.
		 */
		public Builder(MapViewSettings mapViewSettings)
		{
			this.width = mapViewSettings.width;
			this.height = mapViewSettings.height;
			this.aspectRatio = mapViewSettings.aspectRatio;
			this.latitude = mapViewSettings.latitude;
			this.longitude = mapViewSettings.longitude;
			this.defaultZoom = mapViewSettings.defaultZoom;
			this.minZoom = mapViewSettings.minZoom;
			this.maxZoom = mapViewSettings.maxZoom;
			this.boundsRadius = mapViewSettings.boundsRadius;
			this.defaultMarkerDescription = mapViewSettings.defaultMarkerDescription;
			this.markers = mapViewSettings.markers;
			this.isFitToMarkerBounds = mapViewSettings.isFitToMarkerBounds;
			this.isExternalLinkButtonShown = mapViewSettings.isExternalLinkButtonShown;
		}

		public Builder width(String width)
		{
			this.width = width;
			if (width == null) {
				this.width = MAP_VIEW_DEFAULT_WIDTH;
			}
			return this;
		}

		public Builder height(String height)
		{
			this.height = height;
			if (height == null) {
				this.height = MAP_VIEW_DEFAULT_HEIGHT;
			}
			return this;
		}

		public Builder aspectRatio(String aspectRatio)
		{
			this.aspectRatio = aspectRatio;
			return this;
		}

		/**
		 * Sets both parts at once. A null pair throws NullPointerException, while a pair with null
		 * parts clears both coordinates.
		 */
		public Builder coordinates(CoordinatePair coordinates)
		{
			this.latitude = coordinates.latitude;
			this.longitude = coordinates.longitude;
			return this;
		}

		public Builder latitude(BigDecimal latitude)
		{
			this.latitude = latitude;
			return this;
		}

		public Builder longitude(BigDecimal longitude)
		{
			this.longitude = longitude;
			return this;
		}

		public Builder defaultZoom(Integer defaultZoom)
		{
			this.defaultZoom = defaultZoom;
			return this;
		}

		public Builder minZoom(Integer minZoom)
		{
			this.minZoom = minZoom;
			return this;
		}

		public Builder maxZoom(Integer maxZoom)
		{
			this.maxZoom = maxZoom;
			return this;
		}

		public Builder boundsRadius(Double boundsRadius)
		{
			this.boundsRadius = boundsRadius;
			return this;
		}

		/**
		 * Only stores the description for a default marker; no MapMarker is added to the markers
		 * collection here.
		 */
		public Builder addDefaultMarker(String description)
		{
			this.defaultMarkerDescription = description;
			return this;
		}

		public Builder withMarkers(Collection<MapMarker> markers)
		{
			this.markers = markers;
			return this;
		}

		public Builder isFitToMarkerBounds(boolean isFitToMarkerBounds)
		{
			this.isFitToMarkerBounds = isFitToMarkerBounds;
			return this;
		}

		public Builder isExternalLinkButtonShown(boolean isExternalLinkButtonShown)
		{
			this.isExternalLinkButtonShown = isExternalLinkButtonShown;
			return this;
		}

		public MapViewSettings build()
		{
			return new MapViewSettings(this);
		}
	}
}
