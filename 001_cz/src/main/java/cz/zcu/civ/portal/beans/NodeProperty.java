/*
 * Holds one named string value for a node, tied to the node by its numeric id.
 */
package cz.zcu.civ.portal.beans;

import java.io.Serializable;

public interface NodeProperty extends Serializable {

    String getName();

    void setName(String name);

    String getValue();

    void setValue(String value);


    long getNodeId();

    void setNodeId(long nodeId);


}
