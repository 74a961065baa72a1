package cz.zcu.stag.planeditor.beans;

/**
 * marker interface
 *
 */
public interface Rozdil {
}
