/*
 * Property placeholder configurer that keeps the resource locations it was given, so callers can
 * read them back.
 */
package cz.zcu.util.spring;

import java.io.IOException;
import java.util.Properties;

import org.springframework.core.io.Resource;

public class ReadablePropertyPlaceholderConfigurer extends ZcuPropertyPlaceholderConfigurer {

    protected Resource[] myLocations;

    @Override
    public Properties mergeProperties() throws IOException {
        return super.mergeProperties();
    }

    @Override
    public void setLocations(Resource[] locations) {
        super.setLocations(locations);
        // The same array reference is stored; it stays null until setLocations runs.
        myLocations = locations;
    }

    public Resource[] getLocations() {
        return myLocations;
    }

}
