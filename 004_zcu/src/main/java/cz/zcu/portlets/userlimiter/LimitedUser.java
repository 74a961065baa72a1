package cz.zcu.portlets.userlimiter;

/**
 * One record in LimitedUserQueue.
 */
public class LimitedUser {
    // platne v ramci jedne plochy:
    private String loginName;
    private String sessionIdentifier;
    private long lastTime;

    /**
     * The last access time starts at construction, so a new user is valid for one full expire
     * period.
     */
    public LimitedUser(String loginName, String sessionIdentifier) {
        this.loginName = loginName;
        this.sessionIdentifier = sessionIdentifier;
        this.lastTime = System.currentTimeMillis();
    }

    public String getLoginName() {
        return loginName;
    }

    public String getSessionIdentifier() {
        return sessionIdentifier;
    }

    public long getLastTime() {
        return lastTime;
    }

    void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Zjistit, jestli jeste session plati.
     *
     * @param sessionExpireTime
     *            cas od posledniho pristupu.
     * @return true, jestli jeste plati.
     */
    public boolean isValid(long sessionExpireTime) {
        // Valid while less than sessionExpireTime milliseconds have passed since the last access;
        // with an expire time of 0 the user is already invalid.
        return lastTime + sessionExpireTime > System.currentTimeMillis();
    }
}
