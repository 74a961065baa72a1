/*
 * Holds one finding of a check: the check that made it, its message, and either a subject variant
 * or a schedule event, depending on which constructor built it. Equality and hashing cover all
 * four fields, which is what lets KontrolaResult reject repeated findings. The Str getters give
 * display forms, with "-" for a missing subject or event and the text passed through
 * StringUtils.omezDelku with limit 200.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;

/**
 * Jedna položka výsledků kontroly
 */
public class KontrolaResultItem implements ObecnaKontrolaResultItem {
    protected ObecnaKontrola kontrola;
    protected PredmetVarianta predmet;
    protected RozvrhovaAkce rozvrhovaAkce;
    protected String text;

    /**
     * kontrola and text must be set before equals or hashCode is used, because both dereference
     * them.
     */
    public KontrolaResultItem() {
    }

    public KontrolaResultItem(ObecnaKontrola kontrola, PredmetVarianta predmet, String text) {
        super();
        this.kontrola = kontrola;
        this.predmet = predmet;
        this.rozvrhovaAkce = null;
        this.text = text;
    }

    public KontrolaResultItem(ObecnaKontrola kontrola, RozvrhovaAkce rozvrhovaAkce, String text) {
        super();
        this.kontrola = kontrola;
        this.rozvrhovaAkce = rozvrhovaAkce;
        this.predmet = null;
        this.text = text;
    }

    @Override
    public ObecnaKontrola getKontrola() {
        return kontrola;
    }

    @Override
    public PredmetVarianta getPredmet() {
        return predmet;
    }

    @Override
    public RozvrhovaAkce getRozvrhovaAkce() {
        return rozvrhovaAkce;
    }

    @Override
    public String getText() {
        return text;
    }

    public String getPredmetStr() {
        return predmet == null ? "-" : predmet.getCelyNazev();

    }

    public String getRoakceStr() {
        return rozvrhovaAkce == null ? "-" : rozvrhovaAkce.getLongDescription();
    }

    public String getTextStr() {
        return StringUtils.omezDelku(text, 200);
    }

    @Override
    public String toString() {
        return "KontrolaResultItemImpl{" + "kontrola=" + kontrola + ", predmet=" + predmet + ", rozvrhovaAkce="
                + rozvrhovaAkce + ", text='" + text + '\'' + '}';
    }

    /**
     * Comparing getClass means a subclass instance never equals a plain KontrolaResultItem.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        KontrolaResultItem that = (KontrolaResultItem) o;

        if (!kontrola.equals(that.kontrola))
            return false;
        if (predmet != null ? !predmet.equals(that.predmet) : that.predmet != null)
            return false;
        if (rozvrhovaAkce != null ? !rozvrhovaAkce.equals(that.rozvrhovaAkce) : that.rozvrhovaAkce != null)
            return false;
        if (!text.equals(that.text))
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with multiplier 31, using 0 for a null subject or
        // event, so equal items hash alike.
        int result;
        result = kontrola.hashCode();
        result = 31 * result + (predmet != null ? predmet.hashCode() : 0);
        result = 31 * result + (rozvrhovaAkce != null ? rozvrhovaAkce.hashCode() : 0);
        result = 31 * result + text.hashCode();
        return result;
    }
}
