package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserRole;

import org.springframework.util.Assert;

/**
 * Abstraktní bean třída pro implementaci uživatelské role STAGu.
 *
 * @see cz.zcu.stag.beans.users.StagUserRole
 */
public abstract class AbstractStagUserRole implements StagUserRole {
    /** Login name převzatý ze STAGu, zatímco externí systémí mají v loginu atribut idno. */
    protected String stagUserName;
    /** Flag, jestli má ve STAGu účet pro tuto roli. */
    protected boolean isAccountExists;
    /** Flag, kterým se signalizuje, je-li role zamčená. */
    protected boolean isAccountLocked;
    /** Jedná se o přepnutou roli? (z teoretické role to je vždy false). */
    protected boolean isPrepnutaRole;
    /** Role v tomto záznamu. */
    protected KeyValueLocalized role;

    /**
     * Základní konstruktor předající roli.
     *
     * @param role role toho uživatele
     */
    protected AbstractStagUserRole(final KeyValueLocalized role) {
        // The role is checked here because later methods dereference it without any null check.
        Assert.notNull(role, "Role nesmi byt NULL!");
        this.role = role;
    }

    @Override
    public String getIdentifikatorRole() {
        // Example: role key "ST" with user name "ab123" gives "ST_ab123"; a missing user name is
        // written as "ST_null".
        return role.getKey() + "_" + (stagUserName == null ? "null" : stagUserName);
    }


    @Override
    public String getStagUserName() {
        return stagUserName;
    }

    @Override
    public boolean isAccountExists() {
        return isAccountExists;
    }

    @Override
    public boolean isAccountLocked() {
        return isAccountLocked;
    }

    @Override
    public boolean isPrepnutaRole() {
        return isPrepnutaRole;
    }

    @Override
    public String getIdRole() {
        return role.getKey();
    }

    @Override
    public String getEvaluaceIdRole() {
        // Only EPR is translated, to PR; DE and VK map to themselves, and every other ID is
        // returned unchanged.
        String idRole = getIdRole();

        if("EPR".equals(idRole)) idRole = "PR"; // prorektor
        else if("DE".equals(idRole)) idRole = "DE"; // děkan
        else if("VK".equals(idRole)) idRole = "VK"; // vedoucí katedry

        return idRole;
    }

    @Override
    public KeyValueLocalized getRole() {
        return role;
    }

    @Override
    public boolean isIdRole(final String idRole) {
        // Matching is exact and case-sensitive against the role key, and a null argument gives
        // false.
        return  idRole != null && idRole.equals(role.getKey());
    }

    @Override
    public boolean isIdRoleFakulta(final String idRole, final String fakulta) {
        // This is false whenever getFakulta() is null, because the argument must be non-null and
        // equal to it.
        return idRole != null && idRole.equals(role.getKey())
                && fakulta != null && fakulta.equals(getFakulta());
    }

    @Override
    public boolean isEvaluacniZastupujiciRole() {
        return false;
    }

    @Override
    public boolean isEvaluacniRole() {
        return false;
    }

    /**
     * Nastavení přihlašovacího jména na STAGu.
     *
     * @param stagUserName username ze STAGu
     */
    public void setStagUserName(final String stagUserName) {
        this.stagUserName = stagUserName;
    }

    /**
     * Nastavení informace, jestli má vybraný username ve STAGu účet.
     *
     * @param accountExists jestli má ve STAGu účet
     */
    public void setAccountExists(final boolean accountExists) {
        isAccountExists = accountExists;
    }

    /**
     * Nastavení informace o uzamčení účtu.
     *
     * @param accountLocked jestli je účet uzamčen
     */
    public void setAccountLocked(final boolean accountLocked) {
        isAccountLocked = accountLocked;
    }

    /**
     * Nastavení flagu, jestli se jedná o přepnutou roli nebo nikoli.
     *
     * @param prepnutaRole jestli se jedná o roli při přepínání
     */
    public void setPrepnutaRole(final boolean prepnutaRole) {
        isPrepnutaRole = prepnutaRole;
    }

    @Override
    public String toString() {
        return "AbstractStagUserRole{" +
                "stagUserName='" + stagUserName + '\'' +
                ", isAccountExists=" + isAccountExists +
                ", isAccountLocked=" + isAccountLocked +
                ", isPrepnutaRole=" + isPrepnutaRole +
                ", role=" + role +
                '}';
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The instanceof check lets subclasses compare equal to this class on role and user name.
        // StagUserEvaluaceRoleImpl adds the zastupujici flag, so that equality is not symmetric
        // between the two classes.
        if (!(o instanceof AbstractStagUserRole)) return false;
        final AbstractStagUserRole that = (AbstractStagUserRole) o;
        if (!role.equals(that.role)) return false;
        if (stagUserName != null ? !stagUserName.equals(that.stagUserName) : that.stagUserName != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // This hash uses the same two fields as equals, and the account and switched-role flags
        // are left out of both.
        int result = stagUserName != null ? stagUserName.hashCode() : 0;
        result = 31 * result + role.hashCode();
        return result;
    }

    public boolean isQRAM() {
        return isIdRole("QR");
    }
}
