/*
 * Draws the collision space of one schedule action with each selected collision type in its own
 * horizontal sub-band of every Y-axis row. initForAkce collects the enabled collision checks whose
 * flags are set in the display settings. The recursive walk then queries collisions once per
 * enabled leaf row. For each type in turn, it filters that result, merges it into intervals and
 * places widgets in the type's band. Merging is either a plain hull merge or the static counting
 * routine pridejDalsiIntervalPocty, which the classic widget also calls and which splits overlaps
 * into pieces carrying collision counts.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidget;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidgetTop;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParams;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.AkceAlternativeParamsImpl;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.Kolize;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KontrolaKolize;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.Scene;

/**
 * Kazdy typ kolize v jinem podradku.
 */
public class GUIKolizniProstorWidgetSeparateTypes extends GUIKolizniProstorWidget  {

        public GUIKolizniProstorWidgetSeparateTypes(Scene scene, RozvrhovaAkce roakce, GUIRozvrhManager guiRozvrhManager, boolean interactive, AkceAlternativeParams alternativeParams) {
            super(scene, roakce, guiRozvrhManager, interactive, alternativeParams);
        }

        /**
         * The index into the flag array is the collision type passed to getKolizeByTyp. A type
         * whose check is disabled is skipped even when its flag is set.
         */
        public void initForAkce() {
            OsaY osaY = guiRozvrhManager.getGuiPanelRozvrh().getOsaY();

            List<KontrolaKolize> typyKolizi = new ArrayList<KontrolaKolize>(8);
            boolean typy[] = CommonProgramSettings.getInstance().getZobrazeniSettings().getKolizniProstorTypyKolizi();
            for (int i = 0; i < typy.length; i++) {
                if (typy[i]) {
                    KontrolaKolize kolizeByTyp = REStaticAccess.getInstance().getReKontrolyManager().getKolizeByTyp(i);
                    if (kolizeByTyp.isEnabled()) typyKolizi.add(kolizeByTyp);
                }
            }

            // With no types selected nothing is drawn, which also keeps the band height below from
            // dividing by zero.
            if (typyKolizi.size() > 0) {
                internalAddForOsaYItems(roakce, osaY.getItems(), 0, typyKolizi);
            }
        }

        /**
         * Same recursion as the classic widget: pridejY accumulates the offsets of group items,
         * and the type list is passed down unchanged.
         */
        private void internalAddForOsaYItems(RozvrhovaAkce akce, List<OsaYItemWidget> items, int pridejY, List<KontrolaKolize> typyKolizi) {
            boolean zobrazovatPocty = commonProgramSettings.getZobrazeniSettings().isKolizniProstorZobrazovatPocty();

            for (OsaYItemWidget item : items) {
                if (item.isLeaf()) {
                    if (item.isOsaItemDisabled()) continue;

                    AkceAlternativeParamsImpl akceParams = new AkceAlternativeParamsImpl(akce,
                        commonProgramSettings.getShowStartTime(),
                        commonProgramSettings.getShowEndTime());
                    akceParams.setByOtherAlternativeParams(alternativeParams);
                    akceParams.setByStagEntity(item.getBean());
                    if (item.getParent() != null) akceParams.setByStagEntity(item.getParent().getBean());

                    // Collisions are fetched once per row and then filtered by type below, rather
                    // than queried separately for each type.
                    Kolize kolize = guiRozvrhManager.getReCasoprostorManager().zjistiKolizeRoakce(akceParams, true);

                    ArrayList<KolizniInterval> intervaly = new ArrayList<KolizniInterval>(16);
                    int pocetTypuKolizi = typyKolizi.size();
                    // Example: a 30-pixel row with 4 types gives bands of 7.5. The third type
                    // (index 2) starts at (int)15.0 = 15, and each band is drawn (int)7.5 = 7
                    // high, so truncation can leave a pixel between bands uncovered.
                    float vyskaJednohoTypu = (float)item.getHeight() / (float)pocetTypuKolizi;
                    // index counts every selected type, including types with no collisions, so
                    // each type keeps a fixed band position.
                    int index = 0;
                    for (KontrolaKolize kontrolaKolize : typyKolizi) {
                        int typKolize = kontrolaKolize.getTypKontroly();
                        // One list is reused for all types; clearing it here keeps the intervals
                        // of different types apart.
                        intervaly.clear();

                        for (KolizeItem kolizeItem : kolize.getItems()) {
                            if (kolizeItem.getTypKolize() == typKolize) {
                                if (zobrazovatPocty) {
                                    pridejDalsiIntervalPocty(new KolizniInterval(kolizeItem), intervaly);
                                } else {
                                    pridejDalsiIntervalNormal(new KolizniInterval(kolizeItem), intervaly);
                                }
                            }
                        }

                        for (KolizniInterval interval : intervaly) {
                            GUIKolizniProstorIntervalWidget subWidget = new GUIKolizniProstorIntervalWidget(getScene(), this, interval.typKolize, interval.pocetKolizi, interactive, true, akceParams);
                            int startX = guiRozvrhManager.getXForTime(interval.casOd);
                            int endX = guiRozvrhManager.getXForTime(interval.casDo);
                            // The Y position adds the band offset for this type to the row
                            // position and the group offset.
                            subWidget.setPreferredLocation(new Point(startX, pridejY + item.getPreferredLocation().y + (int)(vyskaJednohoTypu * index)));
                            subWidget.setPreferredSize(new Dimension(endX - startX, (int) vyskaJednohoTypu));
                            addChild(subWidget);
                        }
                        index++;
                    }
                } else {
                    internalAddForOsaYItems(akce, ((OsaYItemWidgetTop)item).getItems(), pridejY + item.getPreferredLocation().y, typyKolizi);
                }
            }
        }

        /**
         * Merges the new interval with every overlapping entry into their hull regardless of
         * priority, keeping the new interval's priority and type. Example: entries [10,20] and
         * [25,35] with new [15,30] become a single [10,35].
         */
        private void pridejDalsiIntervalNormal(KolizniInterval interval, ArrayList<KolizniInterval> intervaly) {
            for (int index = 0; index < intervaly.size(); index++) {
                KolizniInterval existujici = intervaly.get(index);
                boolean kolid = koliduje(interval, existujici);
                if (kolid) {
                    spojIntervaly(interval, existujici);
                    intervaly.remove(index);
                    index -= 1;
                }
            }
            intervaly.add(interval);
        }

        //len pro vlastnost zobrazovatPocty
        static void pridejDalsiIntervalPocty(KolizniInterval interval, ArrayList<KolizniInterval> intervaly) {
            // Expects the list sorted by start with no overlaps, and keeps it that way. [zbyvaOd,
            // zbyvaDo) is the part of the new interval not yet placed. Each overlapped entry is
            // split so that the shared part sums both counts, takes the smaller priorita, and
            // takes the type of the higher-priority side (the existing entry's type on ties).
            int zbyvaOd = interval.casOd;
            int zbyvaDo = interval.casDo;
            // The walk throws a RuntimeException naming the interval on its 1000th pass, which
            // stops an endless loop but also limits how long a list can be walked.
            int maxPocetCyklu = 1000;
            int index = 0;
            while (index < intervaly.size()) {
                if (--maxPocetCyklu <= 0) throw new RuntimeException("Zacykleni v pridejDalsiIntervalPocty! Pridavany interval: " + interval);
                KolizniInterval existujici = intervaly.get(index);
                // index now points past existujici; each insertion before it below is matched by
                // index++ so this stays true.
                index++;
                // The entry ends before the remainder starts, so the two share nothing.
                if (existujici.casDo <= zbyvaOd) continue;
                // The entry starts after the remainder, so the remainder fits into the gap before
                // it and the walk ends.
                if (existujici.casOd >= zbyvaDo) {
                    //zbyvaOd->zbyvaDo
                    intervaly.add(index - 1, new KolizniInterval(zbyvaOd, zbyvaDo,
                            interval.priorita, interval.typKolize, interval.pocetKolizi));
                    zbyvaOd = zbyvaDo;
                    break;
                }
                int vyslednaPriorita = Math.min(interval.priorita, existujici.priorita);
                int vyslednyTypKolize = interval.priorita < existujici.priorita ? interval.typKolize : existujici.typKolize;
                // The gap before the entry is covered by the new interval alone, with its own
                // count.
                if (existujici.casOd > zbyvaOd) {
                    //pridej novy interval pro pridavany interval
                    intervaly.add(index - 1, new KolizniInterval(zbyvaOd, existujici.casOd,
                            interval.priorita, interval.typKolize, interval.pocetKolizi));
                    zbyvaOd = existujici.casOd;
                    index++;
                }
                // The part of the entry left of the remainder is split off and keeps its old
                // count, priority and type.
                if (existujici.casOd < zbyvaOd) {
                    //pridej novy interval pro existujici
                    intervaly.add(index - 1, new KolizniInterval(existujici.casOd, zbyvaOd,
                            existujici.priorita, existujici.typKolize, existujici.pocetKolizi));
                    existujici.casOd = zbyvaOd;
                    index++;
                }
                // The part of the entry past the new interval's end is split off after it, and
                // index++ skips over it.
                if (existujici.casDo > zbyvaDo) {
                    //pridej novy interval pro existujici
                    intervaly.add(index, new KolizniInterval(zbyvaDo, existujici.casDo,
                            existujici.priorita, existujici.typKolize, existujici.pocetKolizi));
                    existujici.casDo = zbyvaDo;
                    index++;
                }
                //nastav priznaky vyslednyTypKolize, vysledna priorita, pocetKolizi+=interval.pocetKolizi
                existujici.pocetKolizi += interval.pocetKolizi;
                existujici.priorita = vyslednaPriorita;
                existujici.typKolize = vyslednyTypKolize;

                zbyvaOd = existujici.casDo;
            }
            // Whatever remains lies beyond the last entry, so it is appended at the end.
            if (zbyvaOd < zbyvaDo) {
                intervaly.add(new KolizniInterval(zbyvaOd, zbyvaDo, interval.priorita, interval.typKolize, interval.pocetKolizi));
            }

            // Joins neighbours that touch and share both count and priority. The type is not
            // compared, so the left piece's type is kept. index stays put after a join so that a
            // chain collapses into one piece.
            index = 0;
            while (index < intervaly.size() - 1) {
                KolizniInterval i1 = intervaly.get(index);
                KolizniInterval i2 = intervaly.get(index + 1);
                if (i1.casDo == i2.casOd && i1.pocetKolizi == i2.pocetKolizi && i1.priorita == i2.priorita) {
                    i1.casDo = i2.casDo;
                    intervaly.remove(index + 1);
                } else {
                    ++index;
                }
            }
        }

        /**
         * Strict overlap: intervals that only touch are not merged by pridejDalsiIntervalNormal.
         */
        private boolean koliduje(KolizniInterval interval1, KolizniInterval interval2) {
            return interval1.casDo > interval2.casOd && interval1.casOd < interval2.casDo;
        }

        private boolean dotykaSe(KolizniInterval interval1, KolizniInterval interval2) {
            return interval1.casDo == interval2.casOd || interval1.casOd == interval2.casDo;
        }

        /**
         * Widens interval1 to the hull of both intervals; the caller removes interval2 from the
         * list.
         */
        private void spojIntervaly(KolizniInterval interval1, KolizniInterval interval2) {
            interval1.casOd = Math.min(interval1.casOd, interval2.casOd);
            interval1.casDo = Math.max(interval1.casDo, interval2.casDo);
        }

}
