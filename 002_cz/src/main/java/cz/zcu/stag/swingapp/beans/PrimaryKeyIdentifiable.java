package cz.zcu.stag.swingapp.beans;

/**
 * Interface for classes that want to provide a way how to identify itself amongst other rows/beans.
 */
public interface PrimaryKeyIdentifiable {

    /**
     * Key that tells this row or bean apart from others.
     */
    public Comparable getPrimaryKey();

}
