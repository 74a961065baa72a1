/*
 * Represents one layout in a tree: it belongs to a node, may have a parent layout, and holds child
 * layouts and portlets ordered by position, plus a type and a settings string. loadFromResultSet
 * fills only the scalar columns and the node and parent ids. The node, the parent and the child
 * collections are linked afterwards through setNode, setParent and the getOrCreate methods.
 * Equality and hashing use the id alone.
 */
package cz.zcu.civ.portal.beans.impl;

import cz.zcu.civ.portal.beans.Node;
import cz.zcu.civ.portal.beans.Portlet;
import cz.zcu.civ.portal.beans.PortletLayout;
import cz.zcu.civ.portal.beans.Positionable;
import cz.zcu.civ.portal.beans.PositionableCollection;
import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;

public class PortletLayoutImpl implements PortletLayout {

    private static final long serialVersionUID = -1115515498310808050L;

    private long id;

    private long nodeId;

    private Node node;

    /**
     * Null when the row's parent_id is NULL or when no parent has been set.
     */
    private Long parentId = null;

    private PortletLayout parent = null;

    private int position = -1;

    private String settings;

	private int type;

	/**
	 * Both child collections stay null until the matching getOrCreate method is called, so the
	 * plain getters may return null.
	 */
	private PositionableCollection<Portlet> portlets = null;

	private PositionableCollection<PortletLayout> layouts = null;

    public PortletLayoutImpl() {
    }

    public PortletLayoutImpl loadFromResultSet(ResultSet resultSet, final int rowNum) throws SQLException {
        this.id = resultSet.getLong("id");
        this.nodeId = resultSet.getLong("node_id");
        this.position = resultSet.getInt("position");
        this.type = resultSet.getInt("type");
        this.settings = HelperFunctions.internString(resultSet.getString("settings"));

        // getObject is checked first because getLong returns 0 for SQL NULL, which would make a
        // missing parent look like a parent with id 0.
        this.parentId = resultSet.getObject("parent_id") == null ? null : resultSet.getLong("parent_id");
        return this;
    }

    @Override
    public Long getParentId() {
        return this.parentId;
    }

    @Override
    public PortletLayout getParent() {
        return this.parent;
    }

    public void setParent(PortletLayout parent) {
        this.parent = parent;
        // Passing null clears both parent fields but leaves node and nodeId as they were.
        this.parentId = parent == null ? null : parent.getId();
        if (parent != null) {
	        // A child takes over its parent's node. The parent must already have a node, or
	        // reading its id throws NullPointerException.
	        this.node = parent.getNode();
            this.nodeId = this.node.getId();
        }
    }

    @Override
    public PositionableCollection<PortletLayout> getLayouts() {
        return this.layouts;
    }

    @Override
    public PositionableCollection<Portlet> getPortlets() {
        return this.portlets;
    }

	@Override
	public PositionableCollection<PortletLayout> getOrCreateLayouts() {
		// Created on first use, ordered by position and then by descending id.
		if (this.layouts == null) {
			this.layouts = new PositionableCollectionImpl<>();
		}
		return this.layouts;
	}

	@Override
	public PositionableCollection<Portlet> getOrCreatePortlets() {
		if (this.portlets == null) {
			this.portlets = new PositionableCollectionImpl<>();
		}
		return this.portlets;
	}

	@Override
    public int getType() {
        return this.type;
    }

	@Override
	public void setType(int type) {
		this.type = type;
	}

	@Override
    public Positionable getParentOfSameType() {
        // The same layout as getParent, so positionable items can walk up through layouts.
        return this.parent;
    }

    @Override
    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public long getNodeId() {
        return this.nodeId;
    }

	@Override
    public Node getNode() {
        return this.node;
    }

    public void setNode(Node node) {
        this.node = node;
        // The node must not be null, because its id is read at once.
        this.nodeId = node.getId();
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean isInDatabase() {
        // Same rule as for portlets: ids of 0 or below mean not yet stored.
        return this.id > 0L;
    }

    @Override
    public String getSettings() {
        return this.settings;
    }

    @Override
    public void setSettings(String settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        // Prints only scalar fields and ids, not the linked node, parent or child collections.
        return "PortletLayoutImpl{" +
                "id=" + id +
                ", nodeId=" + nodeId +
                ", parentId=" + parentId +
                ", position=" + position +
                ", settings='" + settings + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PortletLayoutImpl that = (PortletLayoutImpl) o;

        // Only the id decides equality, so two unsaved layouts with id 0 are equal.
        if (this.id != that.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
