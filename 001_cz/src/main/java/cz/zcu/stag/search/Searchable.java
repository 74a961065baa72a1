package cz.zcu.stag.search;

/**
 * Entities implementing this interface provide methods related to indexing them.
 */
public interface Searchable {

    /**
     * This method should process all the JavaBean fields and update those fields that are to be indexed so that indexing
     * works properly.
     */
    default void update() {
        // Does nothing by default; parseDocument always calls it, so overriding it is optional.
        return;
    }

}
