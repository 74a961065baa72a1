package cz.zcu.aop.areas;

import cz.zcu.portlets.HelperFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Trida, kolekce ve ktere jsou ulozeny a z coho se nastavuji Areas.
 * <p/>
 */
public class AreaList {

    private static final Logger logger = Logger.getLogger(AreaList.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private ArrayList<Area> areaSettings = new ArrayList<Area>(8);

    public ArrayList<Area> getAreaSettings() {
        return areaSettings;
    }

    public void addArea(Area area) {
        if (area != null) {
            areaSettings.add(area);
        }
    }

    /**
     * A linear scan by name; a null name gives null.
     */
    public Area getAreaByName(String name) {
        if (name == null) {
            return null;
        }
        for (Area area : areaSettings) {
            if (name.equals(area.getName())) {
                return area;
            }
        }
        return null;
    }

    public void clear() {
        areaSettings.clear();
    }

    /**
     * Nacte nastaveni Areas z kolekce Property.
     * Kolekce je vsechno co je spravnou syntaxi '.'
     * naplni seznam Areas -> ty se nastavi podle Properties
     *
     * @param properties
     */
    public void loadFromProperties(Properties properties) {
        // seznam vsech areas, pro ktere v property souboru jsou nejake parametry
        List<String> areas = new ArrayList<String>(16);
        for (Object o : properties.keySet()) {
            String nazev = (String) o;
            // Same key parsing as ApplicationAreaManager.loadFromProperties: the prefix before the
            // first dot is the area name.
            if (HelperFunctions.isEmpty(nazev)) {
                continue;
            }
            String[] s = nazev.split("\\.");
            if (s == null || s.length == 0) {
                continue;
            }
            if (HelperFunctions.isEmpty(s[0])) {
                continue;
            }
            if (!areas.contains(s[0])) {
                areas.add(s[0]);
            }
        }
        // cely cyklus seznamu, ze kterych je spravne oddelana tecka a zacatek je nastaven
        // jsou nacteny parametry pro Area a nove Area pridany do seznamu
        for (String name : areas) {
            // Unlike the manager, areas are updated in place and kept; areas no longer in the
            // properties stay in the list until clear.
            Area area = getAreaByName(name);
            if (area == null) {
                area = new Area(name);
                areaSettings.add(area);
            }
            area.loadFromProperties(properties);
        }
    }

}
