/*
 * Collects render parameters in a map and, when the destination is reached, copies each pair onto
 * the action response. The shared empty instance ignores every parameter, so reaching it writes
 * nothing.
 */
package cz.zcu.wrappers.destination;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;

import java.util.HashMap;
import java.util.Map;

public class GenericSimpleDestination implements GenericDestination
{

    private final Map<String, String> parameters = new HashMap<String, String>();
    
    /**
     * Shared instance whose map stays empty because its setter drops every value.
     */
    public static final GenericDestination EMPTY_INSTANCE = new GenericSimpleDestination()
    {
        public GenericDestination setRenderParameter(String name, String value)
        {
            return this;
        }
    };
    
    public GenericDestination setRenderParameter(String name, String value)
    {
        parameters.put(name, value);
        return this;
    }
    
    public void goToDestination(GenericActionRequest request, GenericActionResponse response)
    {
        // Pairs are copied in the map's iteration order, and a repeated name keeps only its last
        // value.
        parameters.forEach(response::setRenderParameter);
    }

}
