package cz.zcu.stag.dao.consultation.beans.request;

import lombok.Value;

/**
 * Immutable lookup of a lecturer's thesis topics by (part of) the topic name, at most maxResults
 * rows.
 */
@Value
public class ThesisSearch {

    /**
     * Searched thesis, given by its topic name.
     */
    @Value
    public static class Thesis {
        private String name;
    }

    private long ucitIdno;
    private Thesis thesis;
    private int maxResults;
}
