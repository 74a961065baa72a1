/*
 * Holds one row of e-mail settings as a serializable bean with a getter and setter for each field
 * and a toString that lists every field. The fields have package access, so code in the same
 * package can read or set them directly without the accessors. The bean does no checks or
 * conversions of its own: each value is stored and returned exactly as it was given. Every field
 * starts as null until a setter or same-package code sets it.
 */
package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;
import java.util.Date;

public class AbsolventOslEmailNastaveni implements Serializable {

    /**
     * Wrapper Long, so it stays null until it is set; an unset key and a key of zero are two
     * different states here.
     */
    Long aboenidno;
    String prac_zkr;
    String typ ;
    /**
     * Kept as a String even though its name suggests a count; any parsing into a number is up to
     * the caller.
     */
    String po_kolika_dnech_email;
    String email_odesilatele;
    String email_pro_kontrolu;
    String email_subject;
    String email_subject_audit;
    String email_telo ;
    String email_opakovany_telo;
    String platnost;
    String owner;
    String updator;
    /**
     * The getters return this same Date object rather than a copy, so a caller that changes the
     * returned Date also changes the value held in this bean.
     */
    Date date_of_insert;
    Date date_of_update;

    public Long getAboenidno() {
        return aboenidno;
    }

    public void setAboenidno(Long aboenidno) {
        this.aboenidno = aboenidno;
    }

    public String getPrac_zkr() {
        return prac_zkr;
    }

    public void setPrac_zkr(String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getPo_kolika_dnech_email() {
        return po_kolika_dnech_email;
    }

    public void setPo_kolika_dnech_email(String po_kolika_dnech_email) {
        this.po_kolika_dnech_email = po_kolika_dnech_email;
    }

    public String getEmail_odesilatele() {
        return email_odesilatele;
    }

    public void setEmail_odesilatele(String email_odesilatele) {
        this.email_odesilatele = email_odesilatele;
    }

    public String getEmail_pro_kontrolu() {
        return email_pro_kontrolu;
    }

    public void setEmail_pro_kontrolu(String email_pro_kontrolu) {
        this.email_pro_kontrolu = email_pro_kontrolu;
    }

    public String getEmail_subject() {
        return email_subject;
    }

    public void setEmail_subject(String email_subject) {
        this.email_subject = email_subject;
    }

    public String getEmail_subject_audit() {
        return email_subject_audit;
    }

    public void setEmail_subject_audit(String email_subject_audit) {
        this.email_subject_audit = email_subject_audit;
    }

    public String getEmail_telo() {
        return email_telo;
    }

    public void setEmail_telo(String email_telo) {
        this.email_telo = email_telo;
    }

    public String getEmail_opakovany_telo() {
        return email_opakovany_telo;
    }

    public void setEmail_opakovany_telo(String email_opakovany_telo) {
        this.email_opakovany_telo = email_opakovany_telo;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    @Override
    public String toString() {
        // String fields appear in single quotes, while the Long and the two Dates do not; a null
        // field prints as null, for example typ='null'.
        return "AbsolventOslEmailNastaveni{" +
                "aboenidno=" + aboenidno +
                ", prac_zkr='" + prac_zkr + '\'' +
                ", typ='" + typ + '\'' +
                ", po_kolika_dnech_email='" + po_kolika_dnech_email + '\'' +
                ", email_odesilatele='" + email_odesilatele + '\'' +
                ", email_pro_kontrolu='" + email_pro_kontrolu + '\'' +
                ", email_subject='" + email_subject + '\'' +
                ", email_subject_audit='" + email_subject_audit + '\'' +
                ", email_telo='" + email_telo + '\'' +
                ", email_opakovany_telo='" + email_opakovany_telo + '\'' +
                ", platnost='" + platnost + '\'' +
                ", owner='" + owner + '\'' +
                ", updator='" + updator + '\'' +
                ", date_of_insert=" + date_of_insert +
                ", date_of_update=" + date_of_update +
                '}';
    }
}
