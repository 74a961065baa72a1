package cz.zcu.stag.beans.users;

/**
 * A role backed only by an e-mail account. getKontIdno is a primitive long, the other idnos are
 * boxed, and getPrOsobIdno can be changed through setPrOsobIdno.
 */
public interface StagUserEmailAccountRole extends StagUserRole {

    /**
     * Idno e-mailového konta.
     */
    public long getKontIdno();

    /**
     * Má dané konto nastavené heslo?
     */
    public boolean isPasswordSet();

    /**
     * Idno osoby navázané na konto.
     */
    public Long getPrOsobIdno();

    /**
     * Nastaví idno osoby navázané na konto.
     */
    public void setPrOsobIdno(Long idno);

    /**
     * Stpo idno konta.
     */
    public Long getStpoIdno();

    /**
     * Abs idno konta.
     */
    public Long getAbsIdno();

}
