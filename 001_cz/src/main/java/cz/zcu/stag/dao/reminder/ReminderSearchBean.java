/*
 * Carries the search and filter values that ReminderDAOImpl binds as named parameters through
 * BeanPropertySqlParameterSource; each getter, including the derived *Date ones, is a parameter
 * name. jeAdministrator copies the user's administrator flag into the bean. The int ids default to
 * 0 when not set.
 */
package cz.zcu.stag.dao.reminder;

import cz.zcu.stag.beans.users.StagUser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class ReminderSearchBean {

    private int rezpidno;
    private String vlastnik;
    private String nazev;
    private LocalDate zasilatOd;
    private LocalDate zasilatDo;
    private String perioda;

    private String osCislo;
    private int ucitIdno;

    /**
     * Set by jeAdministrator or directly, and exposed as the administrator property for the query
     * parameters.
     */
    private boolean administrator;

    private String odesilatel;
    private String login;

    /**
     * Copies isActualAdministrator from the given user; stagUser must be non-null.
     */
    public void jeAdministrator(StagUser stagUser) {
        setAdministrator(stagUser.isActualAdministrator());
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public int getRezpidno() {
        return rezpidno;
    }

    public void setRezpidno(int rezpidno) {
        this.rezpidno = rezpidno;
    }

    public String getVlastnik() {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik) {
        this.vlastnik = vlastnik;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    /**
     * Midnight at the start of zasilatOd in the default zone, or null when no start date is set.
     */
    public Date getZasilatOdDate() {
        return zasilatOd == null ? null : Date.from(zasilatOd.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public LocalDate getZasilatOd() {
        return zasilatOd;
    }

    public void setZasilatOd(LocalDate zasilatOd) {
        this.zasilatOd = zasilatOd;
    }

    /**
     * Same conversion for zasilatDo; a null date gives a null parameter value.
     */
    public Date getZasilatDoDate() {
        return zasilatDo == null ? null : Date.from(zasilatDo.atStartOfDay().atZone(ZoneId.systemDefault()).toInstant());
    }

    public LocalDate getZasilatDo() {
        return zasilatDo;
    }

    public void setZasilatDo(LocalDate zasilatDo) {
        this.zasilatDo = zasilatDo;
    }

    public String getPerioda() {
        return perioda;
    }

    public void setPerioda(String perioda) {
        this.perioda = perioda;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public int getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(int ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getOdesilatel() {
        return odesilatel;
    }

    public void setOdesilatel(String odesilatel) {
        this.odesilatel = odesilatel;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * Includes every field, so the bean's full filter state can be logged.
     */
    @Override
    public String toString() {
        return "ReminderSearchBean{" +
                "rezpidno=" + rezpidno +
                ", vlastnik='" + vlastnik + '\'' +
                ", nazev='" + nazev + '\'' +
                ", zasilatOd=" + zasilatOd +
                ", zasilatDo=" + zasilatDo +
                ", perioda='" + perioda + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", ucitIdno=" + ucitIdno +
                ", administrator=" + administrator +
                ", odesilatel=" + odesilatel +
                ", login= " + login +
                '}';
    }
}
