/*
 * Identifies whose notifications are meant by one of several person ids and turns that choice into
 * an SQL condition fragment with named parameters. The ids are filled either directly through
 * setters or from a user's roles, where a student role sets osobIdno and a teacher role sets
 * ucitIdno. getWhereClausePart then picks a single id by fixed precedence. getCacheKey joins all
 * fields into one string.
 */
package cz.zcu.stag.dao.notifikace;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;

public class NotifikaceUserFilterBean {

    private Long ucitIdno;
    private String stagUserName;
    private Long osobIdno;
    private String osCislo;
    private Long absIdno;
    private Long stpoIdno;
    private Long osobIdnoUch;
    private String identifikator;

    public NotifikaceUserFilterBean() {
    }

    public NotifikaceUserFilterBean(StagUserRole stagUserRole) {
        nastavIdOsobyDleRole(stagUserRole);
    }

    /**
     * True when exactly one of osobIdno and ucitIdno is set; both set or neither set gives false.
     */
    public boolean isPraveStudentNeboPraveUzivatel() {
        return (osobIdno != null && ucitIdno == null) || (osobIdno == null && ucitIdno != null);
    }

    /**
     * Nulls render as the text "null", so ucitIdno 5 alone gives
     * "5_null_null_null_null_null_null_null". Unlike the where clause, this key includes
     * identifikator.
     */
    public String getCacheKey() {
        return ucitIdno + "_" + stagUserName + "_" + osobIdno + "_" + osCislo + "_" + absIdno + "_" + stpoIdno + "_" + osobIdnoUch + "_" + identifikator;
    }

    /**
     * Precedence is osobIdno, ucitIdno, absIdno, stpoIdno, osobIdnoUch: the first non-null id wins
     * and the others are ignored. The caller must bind whichever named parameters appear in the
     * result.
     */
    public String getWhereClausePart(boolean supportOsCisloAStagUsera) {
        if (osobIdno != null) {
            // With osobIdno 7, osCislo "A1" and the flag true this yields "N.OSOBIDNO = :osobIdno
            // and N.OS_CISLO = :osCislo"; with the flag false the osCislo part is dropped.
            return "N.OSOBIDNO = :osobIdno" + (supportOsCisloAStagUsera && osCislo != null ? " and N.OS_CISLO = :osCislo" : "");
        }
        if (ucitIdno != null) {
            return "N.UCITIDNO = :ucitIdno" + (supportOsCisloAStagUsera && stagUserName != null ? " and N.STAGUSERNAME = :stagUserName" : "");
        }
        if (absIdno != null) {
            return "N.absIdno = :absIdno";
        }
        if (stpoIdno != null) {
            return "N.stpoIdno = :stpoIdno";
        }
        if (osobIdnoUch != null) {
            return "N.osobIdno_Uch = :osobIdnoUch";
        }
        // With no id set, the result is a condition no row satisfies, so the query returns nothing
        // rather than being unrestricted.
        return "1 = 0";
    }

    /**
     * Nastaví pouze ucitIdno nebo osobIdno dle typu role.
     * @param role role
     * @return instance tohoto beanu
     */
    public NotifikaceUserFilterBean nastavIdOsobyDleRole(StagUserRole role) {
        // Other role types leave the bean unchanged, and nothing previously set is cleared.
        if (role instanceof StagUserStudentRole) {
            setOsobIdno(((StagUserStudentRole) role).getOsobIdno());
        } else if (role instanceof StagUserUcitelRole) {
            setUcitIdno(((StagUserUcitelRole) role).getUcitIdno());
        }
        return this;
    }

    /**
     * Nastaví ucitIdno nebo osobIdno dle přepnuté role uživatele, jinak dle všech jeho rolí.
     * @param user uživatel
     * @return instance tohoto beanu
     */
    public NotifikaceUserFilterBean nastavIdOsobyDleUzivatele(StagUser user) {
        // Without a switched role, all roles are applied in turn, so a user with both student and
        // teacher roles gets both ids set. isPraveStudentNeboPraveUzivatel is then false, and
        // getWhereClausePart uses osobIdno.
        if (user.getActualRole() == null || !user.getActualRole().isPrepnutaRole()) {
            for (StagUserRole role : user.getRoles()) {
                nastavIdOsobyDleRole(role);
            }
        } else {
            nastavIdOsobyDleRole(user.getActualRole());
        }
        return this;
    }

    public Long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getStagUserName() {
        return stagUserName;
    }

    public void setStagUserName(String stagUserName) {
        this.stagUserName = stagUserName;
    }

    public Long getOsobIdno() {
        return osobIdno;
    }

    public void setOsobIdno(Long osobIdno) {
        this.osobIdno = osobIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getAbsIdno() {
        return absIdno;
    }

    public void setAbsIdno(Long absIdno) {
        this.absIdno = absIdno;
    }

    public Long getStpoIdno() {
        return stpoIdno;
    }

    public void setStpoIdno(Long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    public Long getOsobIdnoUch() {
        return osobIdnoUch;
    }

    public void setOsobIdnoUch(Long osobIdnoUch) {
        this.osobIdnoUch = osobIdnoUch;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    @Override
    public String toString() {
        return "NotifikaceUserFilterBean{" +
          "ucitIdno=" + ucitIdno +
          ", stagUserName='" + stagUserName + '\'' +
          ", osobIdno=" + osobIdno +
          ", osCislo='" + osCislo + '\'' +
          ", absIdno=" + absIdno +
          ", stpoIdno=" + stpoIdno +
          ", osobIdnoUch=" + osobIdnoUch +
          ", identifikator='" + identifikator + '\'' +
          '}';
    }
}
