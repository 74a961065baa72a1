package cz.zcu.portlets.userlimiter;

/**
 * Jednotliva oblast, ve ktere se omezuje pocet uzivatelu.
 *
 */
public class UserLimitationArea {

    /**
     * Jmeno plochy, kde se omezuji uzivatele.
     */
    private String name;
    /**
     * Optional display text; it stays null until setCaption is called.
     */
    private String caption;

    /**
     * Vnitrni seznam.
     */
    private LimitedUserQueue userQueue;

    /**
     * Each area owns exactly one queue, and the queue keeps a reference back to this area for its
     * log and error texts.
     */
    public UserLimitationArea(String name, int userCountLimit) {
        this.name = name;
        this.userQueue = new LimitedUserQueue(this, userCountLimit);
    }

    public String getName() {
        return name;
    }

    public LimitedUserQueue getUserQueue() {
        return userQueue;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
