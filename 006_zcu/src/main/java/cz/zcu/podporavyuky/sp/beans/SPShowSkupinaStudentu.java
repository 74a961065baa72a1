/*
 * Wraps one student group for the SP page: the group itself, its state, admin flags, its display
 * blocks and group-level correction values. odstranVseKdeNemamNicNaPraci prunes the blocks and
 * their topics in place. compareTo gives the display order by year, existence, semester,
 * workplace, subject and name.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.sp.SPSkupinaStavInfo;
import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.util.Assert;

/**
 * Skupina studentu SP pro zobrazeni na strance, s jejimi bloky.
 */
public class SPShowSkupinaStudentu implements Comparable<SPShowSkupinaStudentu> {

    /**
     * Never null, because the constructor asserts it. getSkupIdno and compareTo read it without a
     * null check.
     */
    private SkupinaStudentu skupinaStudentu;

    private SPSkupinaStavInfo skupinaStavInfo;

    /**
     * Implicitni skupina v aktualni ROKVARIANTE, ktera opravdu neexistuje.
     */
    private boolean neexistujiciDefaultSkupina;

    private boolean skupAdminSkupiny;

    /**
     * Pravo upravovat Skupinu SP
     */
    private boolean skupAdminSp;

    /**
     * The getter returns this live list, so callers fill it and the pruning methods remove from it
     * directly.
     */
    private List<SPShowBlok> bloky = new ArrayList<>(4);

    /**
     * Resi, jestli uz existuje nejaky XLS soubor s hodnocenim studentu/tymu pro tuto skupinu SP
     */
    private boolean hodnXlsSouborZalozeny;

    /**
     * Pocet studentu skupiny
     */
    private int pocetStudentuSkupiny;

    /**
     * May be null. getSkupOpravaPocetBoduStr formats a null value as 0.0.
     */
    private Double skupOpravaPocetBodu;

    private String skupOpravaSplnenyPodminky;

    private int skupOpravaPocetUspesnychPovinnychOkruhu;

    private int skupOpravaPocetUspesnychNepovinnychOkruhu;

    /**
     * Spring Assert.notNull throws IllegalArgumentException with the given message when the group
     * is null.
     */
    public SPShowSkupinaStudentu(SkupinaStudentu skupinaStudentu) {
        Assert.notNull(skupinaStudentu, "SPShowSkupinaStudentu - skupinaStudentu je null!");

        this.skupinaStudentu = skupinaStudentu;
    }

    public void setHodnXlsSouborZalozeny(boolean hodnXlsSouborZalozeny) {
        this.hodnXlsSouborZalozeny = hodnXlsSouborZalozeny;
    }

    public boolean isHodnXlsSouborZalozeny() {
        return hodnXlsSouborZalozeny;
    }

    /**
     * Prunes depth-first: each block first drops its own topics, then the block itself is removed
     * unless the user has work in it or its id is among the newly created blocks. The block test
     * looks only at its okruhStavInfo, not at how many topics remain. So a kept block may end up
     * with an empty topic list, and a block with no okruhStavInfo is removed unless new.
     */
    public void odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean spNoveVytvoreneObjektyBean) {
        Iterator<SPShowBlok> iterator = bloky.iterator();
        while (iterator.hasNext()) {
            SPShowBlok showBlok = iterator.next();
            showBlok.odstranVseKdeNemamNicNaPraci(stagUser, spNoveVytvoreneObjektyBean);
            if (!showBlok.isMamCoNaPraci(stagUser) && !spNoveVytvoreneObjektyBean.getNoveBlokIdno().contains(showBlok.getBlokIdno())) {
                iterator.remove();
            }
        }
    }

    /**
     * A placeholder default group counts as empty even if it has blocks. Otherwise the group is
     * empty only when pruning or setup left no blocks.
     */
    public boolean isEmpty() {
        return neexistujiciDefaultSkupina || bloky.isEmpty();
    }

    public boolean isNeexistujiciDefaultSkupina() {
        return neexistujiciDefaultSkupina;
    }

    public void setNeexistujiciDefaultSkupina(boolean neexistujiciDefaultSkupina) {
        this.neexistujiciDefaultSkupina = neexistujiciDefaultSkupina;
    }

    public long getSkupIdno() {
        return skupinaStudentu.getSkupIdno();
    }

    public SkupinaStudentu getSkupinaStudentu() {
        return skupinaStudentu;
    }

    public List<SPShowBlok> getBloky() {
        return bloky;
    }

    public boolean isSkupAdminSkupiny() {
        return skupAdminSkupiny;
    }

    public void setSkupAdminSkupiny(boolean skupAdminSkupiny) {
        this.skupAdminSkupiny = skupAdminSkupiny;
    }

    public boolean isSkupAdminSp() {
        return skupAdminSp;
    }

    public void setSkupAdminSp(boolean skupAdminSp) {
        this.skupAdminSp = skupAdminSp;
    }

    public SPSkupinaStavInfo getSkupinaStavInfo() {
        return skupinaStavInfo;
    }

    public void setSkupinaStavInfo(SPSkupinaStavInfo skupinaStavInfo) {
        this.skupinaStavInfo = skupinaStavInfo;
    }

    public Double getSkupOpravaPocetBodu() {
        return skupOpravaPocetBodu;
    }

    /**
     * Sends 0.0 instead of null to SPUtils, so a missing correction prints as zero points.
     */
    public String getSkupOpravaPocetBoduStr() {
        return SPUtils.pocetBoduToString(skupOpravaPocetBodu == null ? 0.0 : skupOpravaPocetBodu.doubleValue());
    }

    public void setSkupOpravaPocetBodu(Double skupOpravaPocetBodu) {
        this.skupOpravaPocetBodu = skupOpravaPocetBodu;
    }

    public int getSkupOpravaPocetUspesnychPovinnychOkruhu() {
        return skupOpravaPocetUspesnychPovinnychOkruhu;
    }

    public void setSkupOpravaPocetUspesnychPovinnychOkruhu(int skupOpravaPocetUspesnychPovinnychOkruhu) {
        this.skupOpravaPocetUspesnychPovinnychOkruhu = skupOpravaPocetUspesnychPovinnychOkruhu;
    }

    public int getSkupOpravaPocetUspesnychNepovinnychOkruhu() {
        return skupOpravaPocetUspesnychNepovinnychOkruhu;
    }

    public void setSkupOpravaPocetUspesnychNepovinnychOkruhu(int skupOpravaPocetUspesnychNepovinnychOkruhu) {
        this.skupOpravaPocetUspesnychNepovinnychOkruhu = skupOpravaPocetUspesnychNepovinnychOkruhu;
    }

    public int getPocetStudentuSkupiny() {
        return pocetStudentuSkupiny;
    }

    public void setPocetStudentuSkupiny(int pocetStudentuSkupiny) {
        this.pocetStudentuSkupiny = pocetStudentuSkupiny;
    }

    public String getSkupOpravaSplnenyPodminky() {
        return skupOpravaSplnenyPodminky;
    }

    public void setSkupOpravaSplnenyPodminky(String skupOpravaSplnenyPodminky) {
        this.skupOpravaSplnenyPodminky = skupOpravaSplnenyPodminky;
    }

    /**
     * Only the exact string "A" gives true. Null, "N" or a lowercase "a" all give false.
     */
    public boolean isSkupOpravaSplnenyPodminkyBoolean() {
        return "A".equals(skupOpravaSplnenyPodminky);
    }

    /**
     * Sort keys are applied in order, and each later key is consulted only on a tie in all earlier
     * ones. Example: two groups of the same rokVarianty, one existing and one a placeholder, sort
     * existing first no matter their semester or name.
     */
    @Override
    public int compareTo(SPShowSkupinaStudentu o) {
        int i = getSkupinaStudentu().getRokVarianty().compareTo(o.getSkupinaStudentu().getRokVarianty());
        if (i != 0) {
            return i;
        }
        // Returns -1 when this group exists and the other is the placeholder, which puts real
        // groups before the placeholder within a year.
        if (neexistujiciDefaultSkupina != o.neexistujiciDefaultSkupina) {
            return !neexistujiciDefaultSkupina ? -1 : 1;
        }

        i = -getSkupinaStudentu().getSemestr().compareTo(o.getSkupinaStudentu().getSemestr()); // znak minus znaci sestupne razeni
        if (i != 0) {
            return i;
        }
        // Ties in year, existence and semester fall back to workplace, then subject, then group
        // name, all in ascending order.
        i = getSkupinaStudentu().getPracZkr().compareTo(o.getSkupinaStudentu().getPracZkr());
        if (i != 0) {
            return i;
        }
        i = getSkupinaStudentu().getZkrPredm().compareTo(o.getSkupinaStudentu().getZkrPredm());
        if (i != 0) {
            return i;
        }
        i = getSkupinaStudentu().getNazev().compareTo(o.getSkupinaStudentu().getNazev());
        return i;
    }
}
