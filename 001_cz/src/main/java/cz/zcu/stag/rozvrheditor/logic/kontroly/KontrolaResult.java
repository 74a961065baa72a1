/*
 * Collects the items produced by checks in a flat list, plus per-event and per-subject indexes so
 * that views can fetch the items for one event or subject. Adding or removing an item updates the
 * indexes and sends repaint and change messages through MessageSender. The exception is a result
 * of a manual run, whose added items are only listed, not indexed or announced. Mutators and
 * lookups synchronize on the instance, and the lookups return copies sorted by check type.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.comparator.KontrolaResultItemByTypComparator;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.KontrolyChangedMessage;
import cz.zcu.stag.rozvrheditor.messages.types.PredmetMustRepaintMessage;
import cz.zcu.stag.rozvrheditor.messages.types.RoakceMustRepaintMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Výsledek kontroly
 */
public class KontrolaResult {
    /**
     * Holds every accepted item in insertion order. Items equal to one already present are
     * rejected by addResultItem.
     */
    private List<ObecnaKontrolaResultItem> items = new ArrayList<ObecnaKontrolaResultItem>(128);
    /**
     * Maps an event to its items. A key exists only while its list is non-empty, because removal
     * drops lists that become empty.
     */
    private HashMap<RozvrhovaAkce, List<ObecnaKontrolaResultItem>> mapByRA = new HashMap<RozvrhovaAkce, List<ObecnaKontrolaResultItem>>(
            128);
    private HashMap<PredmetVarianta, List<ObecnaKontrolaResultItem>> mapByPV = new HashMap<PredmetVarianta, List<ObecnaKontrolaResultItem>>(
            128);
    /**
     * When true, added items go only into items and no messages are sent.
     */
    private boolean resultManualniKontroly = false;

    public KontrolaResult() {
        this(false);
    }

    public KontrolaResult(boolean resultManualniKontroly) {
        super();
        this.resultManualniKontroly = resultManualniKontroly;
    }

    /**
     * Sorts the stored list in place by type and then returns a copy, so callers cannot alter the
     * index. An event with no items yields the immutable empty list.
     */
    public synchronized List<ObecnaKontrolaResultItem> getItemsByRozvrhovaAkce(RozvrhovaAkce rozvrhovaAkce) {
        List<ObecnaKontrolaResultItem> resultItems = mapByRA.get(rozvrhovaAkce);
        if (resultItems != null) {
            Collections.sort(resultItems, KontrolaResultItemByTypComparator.getInstance());
            resultItems = new ArrayList<ObecnaKontrolaResultItem>(resultItems);
            return resultItems;
        }
        return Collections.emptyList();
    }

    public synchronized List<ObecnaKontrolaResultItem> getItemsByPredmet(PredmetVarianta predmet) {
        List<ObecnaKontrolaResultItem> resultItems = mapByPV.get(predmet);
        if (resultItems != null) {
            Collections.sort(resultItems, KontrolaResultItemByTypComparator.getInstance());
            resultItems = new ArrayList<ObecnaKontrolaResultItem>(resultItems);
            return resultItems;
        }
        return Collections.emptyList();
    }

    public List<ObecnaKontrolaResultItem> getItems() {
        return this.items;
    }

    /**
     * Null and already-present items are ignored. contains relies on equals, so two items with the
     * same check, subject, event and text count as one.
     */
    public synchronized void addResultItem(ObecnaKontrolaResultItem kontrolaResultItem) {
        if (kontrolaResultItem == null || items.contains(kontrolaResultItem))
            return;

        items.add(kontrolaResultItem);

        // výsledky manuální kontroly se neindexují ani nerozesílají
        if (!resultManualniKontroly) {
            if (kontrolaResultItem.getRozvrhovaAkce() != null) {
                List<ObecnaKontrolaResultItem> list = mapByRA.get(kontrolaResultItem.getRozvrhovaAkce());
                if (list == null) {
                    list = Collections.synchronizedList(new ArrayList<ObecnaKontrolaResultItem>(4));
                    mapByRA.put(kontrolaResultItem.getRozvrhovaAkce(), list);
                }
                list.add(kontrolaResultItem);

                // Each indexed add asks the event's views to repaint. An item with both an event
                // and a subject sends both repaint messages, then one KontrolyChangedMessage.
                MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(kontrolaResultItem.getRozvrhovaAkce()));
            }
            if (kontrolaResultItem.getPredmet() != null) {
                List<ObecnaKontrolaResultItem> list = mapByPV.get(kontrolaResultItem.getPredmet());
                if (list == null) {
                    list = Collections.synchronizedList(new ArrayList<ObecnaKontrolaResultItem>(4));
                    mapByPV.put(kontrolaResultItem.getPredmet(), list);
                }
                list.add(kontrolaResultItem);

                MessageSender.getInstance().sendMessage(new PredmetMustRepaintMessage(kontrolaResultItem.getPredmet()));
            }

            MessageSender.getInstance().sendMessage(new KontrolyChangedMessage());
        }
    }

    /**
     * Removes the item from the list and both indexes, dropping emptied index lists, and sends the
     * same messages as an add.
     */
    private synchronized void removeResultItem(ObecnaKontrolaResultItem kontrolaResultItem) {
        if (kontrolaResultItem == null)
            return;

        items.remove(kontrolaResultItem);

        if (kontrolaResultItem.getRozvrhovaAkce() != null) {
            List<ObecnaKontrolaResultItem> list = mapByRA.get(kontrolaResultItem.getRozvrhovaAkce());
            if (list != null) {
                list.remove(kontrolaResultItem);
                if (list.size() == 0)
                    mapByRA.remove(kontrolaResultItem.getRozvrhovaAkce());
            }

            MessageSender.getInstance().sendMessage(new RoakceMustRepaintMessage(kontrolaResultItem.getRozvrhovaAkce()));
        }
        if (kontrolaResultItem.getPredmet() != null) {
            List<ObecnaKontrolaResultItem> list = mapByPV.get(kontrolaResultItem.getPredmet());
            if (list != null) {
                list.remove(kontrolaResultItem);
                if (list.size() == 0)
                    mapByPV.remove(kontrolaResultItem.getPredmet());
            }

            MessageSender.getInstance().sendMessage(new PredmetMustRepaintMessage(kontrolaResultItem.getPredmet()));
        }

        MessageSender.getInstance().sendMessage(new KontrolyChangedMessage());
    }

    public synchronized void removeItemsByTyp(int typKontroly) {
        // i advances only when the current item stays, because a removal shifts the next item into
        // slot i. Example with types [A,B,A] removing A: at i=0 A goes and the list is [B,A]; B
        // stays, so i becomes 1; that A goes; the loop ends.
        for (int i = 0; i < items.size();) {
            ObecnaKontrolaResultItem item = items.get(i);
            if (item.getKontrola().getTypKontroly() == typKontroly)
                removeResultItem(item);
            else
                i++;
        }
    }

    public synchronized void removeItemsByTypARoakce(int typKontroly, RozvrhovaAkce rozvrhovaAkce) {
        if (rozvrhovaAkce == null)
            return;

        for (int i = 0; i < items.size();) {
            ObecnaKontrolaResultItem item = items.get(i);
            // equals is called on the argument, so items without an event simply do not match.
            if (item.getKontrola().getTypKontroly() == typKontroly && rozvrhovaAkce.equals(item.getRozvrhovaAkce()))
                removeResultItem(item);
            else
                i++;
        }
    }

    public synchronized void removeItemsByTypAPredmet(int typKontroly, PredmetVarianta predmet) {
        if (predmet == null)
            return;

        for (int i = 0; i < items.size();) {
            ObecnaKontrolaResultItem item = items.get(i);
            if (item.getKontrola().getTypKontroly() == typKontroly && predmet.equals(item.getPredmet()))
                removeResultItem(item);
            else
                i++;
        }
    }

    /**
     * Empties everything without per-event or per-subject repaint messages. Only the general
     * change message is sent.
     */
    public synchronized void clear() {
        items.clear();
        mapByRA.clear();
        mapByPV.clear();

        MessageSender.getInstance().sendMessage(new KontrolyChangedMessage());
    }
}
