/*
 * Implements NodeProperty as a mutable name/value pair tied to a node by its numeric id. Every
 * getter and setter reads or writes its field directly.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.NodeProperty;

/**
 * Vlastnost uzlu portalu (nazev, hodnota, ID uzlu).
 */
public class NodePropertyImpl implements NodeProperty {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 after the no-argument constructor, and nothing here tells that apart from an id of 0
     * that was set on purpose.
     */
    private long nodeId;
    private String name;
    private String value;

    public NodePropertyImpl() {
    }

    public NodePropertyImpl(long nodeId, String name, String value) {
        this.nodeId = nodeId;
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public long getNodeId() {
        return nodeId;
    }

    @Override
    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    @Override
    public String toString() {
        // Example output: NodePropertyImpl{nodeId=5, name=color, value=null}.
        return "NodePropertyImpl{nodeId=" + nodeId + ", name=" + name + ", value=" + value + '}';
    }
}
