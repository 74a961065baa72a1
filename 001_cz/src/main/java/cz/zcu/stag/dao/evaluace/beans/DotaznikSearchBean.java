package cz.zcu.stag.dao.evaluace.beans;

/**
 * Search criteria for questionnaires. Empty year or semester means no filter on it; bdotazniky
 * selects the B questionnaires instead of the regular ones.
 */
public class DotaznikSearchBean {
    private String akademickyRok;
    private String semestr;
    private boolean bdotazniky;

    public String getAkademickyRok() {
        return akademickyRok;
    }

    public void setAkademickyRok(String akademickyRok) {
        this.akademickyRok = akademickyRok;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public boolean isBdotazniky() {
        return bdotazniky;
    }

    public void setBdotazniky(boolean bdotazniky) {
        this.bdotazniky = bdotazniky;
    }

    @Override
    public String toString() {
        return "DotaznikSearchBean{akademickyRok=" + akademickyRok + ", semestr=" + semestr + ", bdotazniky=" + bdotazniky + "}";
    }
}
