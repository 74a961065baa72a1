/*
 * Holds basic admission information for one language: the organization name, a contact URL and
 * email, five boolean display flags, and an applicant information text in a Czech and an English
 * variant. PrijimackyManagerImpl fills it through the setters and caches it, and readers use the
 * getters afterwards. getInformaceByLocale hands the choice between the two texts to
 * StagBeanUtils, based on the caller's locale. toString prints the scalar fields and leaves out
 * both information texts.
 */
package cz.zcu.stag.portlets168.prijimacky.manager;

import cz.zcu.stag.beans.StagBeanUtils;

import java.util.Locale;

public class PRZakladniInfoBean {
    /**
     * Name from the first row of the ORGANIZACE code list, in the language the bean was loaded
     * for; it stays null if that list is empty.
     */
    private String organizace;
    private String prURL;
    private String prEmail;
    /**
     * The flags come from the PR_WEB_* parameters: webUC and webDatumNaroz are true unless the
     * parameter is N, and the other three are true only for A.
     */
    private boolean webRC;
    private boolean webUC;
    private boolean webOC;
    private boolean webInicialy;
    private boolean webDatumNaroz;

    /**
     * The Czech text is loaded from PR_INFO_UCHA index 0 and the English text from index 1,
     * whatever language the bean was cached under.
     */
    private String informaceProUchazeceCZ;
    private String informaceProUchazeceEN;

    public String getOrganizace() {
        return organizace;
    }

    public void setOrganizace(String organizace) {
        this.organizace = organizace;
    }

    public boolean isWebRC() {
        return webRC;
    }

    public void setWebRC(boolean webRC) {
        this.webRC = webRC;
    }

    public boolean isWebUC() {
        return webUC;
    }

    public void setWebUC(boolean webUC) {
        this.webUC = webUC;
    }

    public boolean isWebOC() {
        return webOC;
    }

    public void setWebOC(boolean webOC) {
        this.webOC = webOC;
    }

    public boolean isWebInicialy() {
        return webInicialy;
    }

    public void setWebInicialy(boolean webInicialy) {
        this.webInicialy = webInicialy;
    }

    public boolean isWebDatumNaroz() {
        return webDatumNaroz;
    }

    public void setWebDatumNaroz(boolean webDatumNaroz) {
        this.webDatumNaroz = webDatumNaroz;
    }

    public String getPrURL() {
        return prURL;
    }

    public void setPrURL(String prURL) {
        this.prURL = prURL;
    }

    public String getPrEmail() {
        return prEmail;
    }

    public void setPrEmail(String prEmail) {
        this.prEmail = prEmail;
    }

    public String getInformaceProUchazeceCZ() {
        return informaceProUchazeceCZ;
    }

    public void setInformaceProUchazeceCZ(String informaceProUchazeceCZ) {
        this.informaceProUchazeceCZ = informaceProUchazeceCZ;
    }

    public String getInformaceProUchazeceEN() {
        return informaceProUchazeceEN;
    }

    public void setInformaceProUchazeceEN(String informaceProUchazeceEN) {
        this.informaceProUchazeceEN = informaceProUchazeceEN;
    }

    /**
     * Both variants are stored in every bean, so the locale passed here decides the text, not the
     * language under which the bean was cached.
     */
    public String getInformaceByLocale(Locale locale) {
        return StagBeanUtils.getLanguageVariant(locale, informaceProUchazeceCZ, informaceProUchazeceEN);
    }

    /**
     * Neither information text appears in this output.
     */
    @Override
    public String toString() {
        return "PRZakladniInfoBean{" +
                ", organizace='" + organizace + '\'' +
                ", prURL='" + prURL + '\'' +
                ", prEmail='" + prEmail + '\'' +
                ", webRC=" + webRC +
                ", webUC=" + webUC +
                ", webOC=" + webOC +
                ", webInicialy=" + webInicialy +
                ", webDatumNaroz=" + webDatumNaroz +
                '}';
    }
}
