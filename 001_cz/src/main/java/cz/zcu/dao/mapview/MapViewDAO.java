package cz.zcu.dao.mapview;

import cz.zcu.manager.mapview.MapViewSettings;

/**
 * Map View Database Access Object. Tato DAO vybira adresni GPS souradnice pomoci ADMIIDNO
 * 
 */
public interface MapViewDAO {

	/**
	 * Vybere souradnice pro MapView pomoci ADMIIDNO
	 * 
	 * @param admiidno ADMIIDNO
	 * @return longitude a latitude dane pres ADMIIDNO
	 */
	MapViewSettings.CoordinatePair selectCoordinatesByAdmiidno(Long admiidno);
}
