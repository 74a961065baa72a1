package cz.zcu.stag.search;

/**
 * Generické rozhraní pro objekty, ve kterých se vyhledává.
 */
public interface PortalQuery {
}
