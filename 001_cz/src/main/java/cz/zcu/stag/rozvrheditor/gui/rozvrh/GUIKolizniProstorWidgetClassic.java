/*
 * Draws the collision space of one schedule action as a single layer of interval widgets for each
 * row of the Y axis. initForAkce walks the axis tree from its top items. For each enabled leaf row
 * it builds parameters, asks the space-time manager for collisions, and merges them into a list of
 * intervals. Each interval becomes a child widget placed by time on X and by the row's accumulated
 * offset on Y. When the display settings ask for counts, the merge uses the counting routine of
 * GUIKolizniProstorWidgetSeparateTypes; otherwise it uses the priority-aware routine here, so
 * overlapping collisions of different priority never share a span.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidget;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidgetTop;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/**
 * All collision types share one band per row, and that band takes the full row height.
 */
public class GUIKolizniProstorWidgetClassic extends GUIKolizniProstorWidget {

    public GUIKolizniProstorWidgetClassic(Scene scene, RozvrhovaAkce roakce, GUIRozvrhManager guiRozvrhManager, boolean interactive, AkceAlternativeParams alternativeParams) {
        super(scene, roakce, guiRozvrhManager, interactive, alternativeParams);
    }

    /**
     * The walk starts with offset 0 because the top axis items carry their own positions.
     */
    public void initForAkce() {
        OsaY osaY = guiRozvrhManager.getGuiPanelRozvrh().getOsaY();
        internalAddForOsaYItems(roakce, osaY.getItems(), 0);
    }

    /**
     * Recursive: pridejY is the sum of the Y positions of the enclosing group items, so a leaf's
     * widgets land at its own y plus all parent offsets. Any non-leaf item is cast to
     * OsaYItemWidgetTop, so another non-leaf type would throw ClassCastException.
     */
    private void internalAddForOsaYItems(RozvrhovaAkce akce, List<OsaYItemWidget> items, int pridejY) {
        boolean zobrazovatPocty = commonProgramSettings.getZobrazeniSettings().isKolizniProstorZobrazovatPocty();

        for (OsaYItemWidget item : items) {
            if (item.isLeaf()) {
                if (item.isOsaItemDisabled()) continue;

                // Parameters are rebuilt for each leaf in a fixed order: the action and the
                // visible time window, then the alternative params, then the row's bean, and
                // finally its parent's bean if it has one.
                AkceAlternativeParamsImpl akceParams = new AkceAlternativeParamsImpl(akce,
                        commonProgramSettings.getShowStartTime(),
                        commonProgramSettings.getShowEndTime());
                akceParams.setByOtherAlternativeParams(alternativeParams);
                akceParams.setByStagEntity(item.getBean());
                if (item.getParent() != null) akceParams.setByStagEntity(item.getParent().getBean());

                Kolize kolize = guiRozvrhManager.getReCasoprostorManager().zjistiKolizeRoakce(akceParams, true);

                // A fresh list for each leaf means intervals from different rows are never merged
                // together.
                ArrayList<KolizniInterval> intervaly = new ArrayList<KolizniInterval>(16);
                for (KolizeItem kolizeItem : kolize.getItems()) {
                    // With counts on, the static routine of the separate-types widget splits
                    // overlaps into pieces with summed counts instead of trimming by priority.
                    if (zobrazovatPocty) {
                        GUIKolizniProstorWidgetSeparateTypes.pridejDalsiIntervalPocty(
                                new KolizniInterval(kolizeItem),
                                intervaly);
                    } else {
                        pridejDalsiIntervalNormal(
                                new KolizniInterval(kolizeItem),
                                intervaly);
                    }
                }

                for (KolizniInterval interval : intervaly) {
                    GUIKolizniProstorIntervalWidget subWidget = new GUIKolizniProstorIntervalWidget(getScene(), this, interval.typKolize, interval.pocetKolizi, interactive, false, akceParams);
                    // Width comes from mapping both ends through getXForTime, and height is the
                    // full leaf height.
                    int startX = guiRozvrhManager.getXForTime(interval.casOd);
                    int endX = guiRozvrhManager.getXForTime(interval.casDo);
                    subWidget.setPreferredLocation(new Point(startX, pridejY + item.getPreferredLocation().y));
                    subWidget.setPreferredSize(new Dimension(endX - startX, item.getHeight()));
                    addChild(subWidget);
                }
            } else {
                // A group item recurses into its children, adding its own Y position to the
                // offset.
                internalAddForOsaYItems(akce, ((OsaYItemWidgetTop) item).getItems(), pridejY + item.getPreferredLocation().y);
            }
        }
    }

    /**
     * Inserts one interval while keeping the list free of overlaps. Same-priority overlaps are
     * merged into the new interval and the old entry is removed. Different-priority overlaps trim
     * the lower-priority side (the larger priorita value) away from the higher one. The new
     * interval is compared with every remaining entry and appended at the end, so the list is not
     * ordered by time.
     */
    private void pridejDalsiIntervalNormal(KolizniInterval interval, ArrayList<KolizniInterval> intervaly) {
        for (int index = 0; index < intervaly.size(); index++) {
            KolizniInterval existujici = intervaly.get(index);
            boolean kolid = koliduje(interval, existujici);
            if (kolid) {
                if (interval.priorita == existujici.priorita) {
                    spojIntervaly(interval, existujici);
                    // Stepping the index back after a removal makes the loop visit the entry that
                    // slid into this slot.
                    intervaly.remove(index);
                    index -= 1;
                } else {    //priorita ruznych prvku se musi omezit (nemohou se krivat)

                    // A larger priorita number means lower priority; equal values were handled
                    // above, so these two picks are different objects.
                    KolizniInterval nizsiPriorita = interval.priorita > existujici.priorita ? interval : existujici;
                    KolizniInterval vyssiPriorita = interval.priorita < existujici.priorita ? interval : existujici;

                    // The lower priority interval strictly contains the other. Its tail is added
                    // through this same method, so it is checked against every item, and its head stays here.
                    // The tail's count is always 1.
                    if (nizsiPriorita.casOd < vyssiPriorita.casOd && nizsiPriorita.casDo > vyssiPriorita.casDo) {
                        //vloz novy - (vyssiPriorita.casDo -> nizsiPriorita.casDo)
                        KolizniInterval novaNizsiPriorita = new KolizniInterval(vyssiPriorita.casDo, nizsiPriorita.casDo,
                                nizsiPriorita.priorita, nizsiPriorita.typKolize, 1);
                        //zkrat nyni nizsiPriorita
                        nizsiPriorita.casDo = vyssiPriorita.casOd;
                        pridejDalsiIntervalNormal(novaNizsiPriorita, intervaly);
                    }

                    // Example: existing [10,20] with priority 1 and new [15,30] with priority 2.
                    // The new start 15 lies inside [10,20], so it moves to 20 and [20,30] is kept.
                    // These bounds are inclusive, so touching ends are also moved.
                    if (nizsiPriorita.casOd >= vyssiPriorita.casOd && nizsiPriorita.casOd <= vyssiPriorita.casDo) {
                        nizsiPriorita.casOd = vyssiPriorita.casDo;
                    }
                    if (nizsiPriorita.casDo >= vyssiPriorita.casOd && nizsiPriorita.casDo <= vyssiPriorita.casDo) {
                        nizsiPriorita.casDo = vyssiPriorita.casOd;
                    }

                    // An empty or inverted span means the higher-priority interval covered this
                    // one completely.
                    if (nizsiPriorita.casOd >= nizsiPriorita.casDo) {
                        if (nizsiPriorita == interval) return; //pridavany interval je zcela prekryt, nepridavat

                        intervaly.remove(index); //existujici je zcela prekryt
                        index -= 1;
                    }
                }
            }
        }
        // Reached only when the new interval survived every comparison; by then it may have been
        // widened by merges or shortened by trimming.
        intervaly.add(interval);
    }

    /**
     * Strict overlap: intervals that only touch, such as [10,20] and [20,30], do not collide.
     */
    private boolean koliduje(KolizniInterval interval1, KolizniInterval interval2) {
        return interval1.casDo > interval2.casOd && interval1.casOd < interval2.casDo;
    }

    /**
     * Widens interval1 to the hull of both intervals; interval2 is left unchanged, and the caller
     * removes it from the list.
     */
    private void spojIntervaly(KolizniInterval interval1, KolizniInterval interval2) {
        interval1.casOd = Math.min(interval1.casOd, interval2.casOd);
        interval1.casDo = Math.max(interval1.casDo, interval2.casDo);
    }


}
