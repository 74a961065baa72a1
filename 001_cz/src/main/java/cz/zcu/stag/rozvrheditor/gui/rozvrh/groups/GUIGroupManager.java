package cz.zcu.stag.rozvrheditor.gui.rozvrh.groups;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Správce grup.
 */
public class GUIGroupManager {

    private GUIRozvrhManager guiRozvrhManager;

    /**
     * Map grupIdno -> aktualne použitá GUIGpoup.
     */
    private final HashMap<Long, GUIGroup> actualGroups = new HashMap<>(16);

    /**
     * Ten colours times three shapes give 30 distinct markers, which can be handed out before any
     * repeats.
     */
    private static final Color[] COLORS = { Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN,
            Color.DARK_GRAY, Color.LIGHT_GRAY, Color.MAGENTA, Color.ORANGE, Color.PINK };

    /**
     * Order is all squares, then all triangles, then all circles, so the first ten groups get
     * squares in COLORS order.
     */
    private static final List<GUIGroup> ORIG_LIST = new ArrayList<>(COLORS.length * 4);
    static {
        for (Color col : COLORS) {
            ORIG_LIST.add(new GUIGroupSquare(col));
        }
        for (Color col : COLORS) {
            ORIG_LIST.add(new GUIGroupTriangle(col));
        }
        for (Color col : COLORS) {
            ORIG_LIST.add(new GUIGroupCircle(col));
        }
    }

    /**
     * Grupy jejich barvy jsou volné.
     */
    private List<GUIGroup> freeGroups = new ArrayList<>(ORIG_LIST);

    /**
     * Získa GUIGroup pro konkrétní akci. Pokud fungueji grupy, tak z navratové GUIGroup lze očekávat, že pro grupu vznikne
     * jednotný grafický prvek, pomocí kterého bude jasně vizuálně znázorněno, že se jedná o grupu daného idna. Pokud akce
     * není grupovaná, je vráceno null.
     *
     * @param akce Akce, k které je třeba získat svázanou grupu.
     * @return Grupa nebo null;
     */
    public GUIGroup getGroupForAkce(RozvrhovaAkce akce) {
        if (akce == null || akce.getGrupIdno() == null) {
            /* Žádná grupa */
            return null;
        }
        GUIGroup c = actualGroups.get(akce.getGrupIdno());
        if (c == null) {
            if (freeGroups.size() > 0) {
                // Always takes from the front, so the first unassigned group gets a red square,
                // the second a blue square, and so on.
                c = freeGroups.remove(0);
            } else {
                // Once all 30 markers are used, a random one is reused; the index ranges 0 to 28,
                // so the last circle is never picked here.
                c = ORIG_LIST.get((int) Math.floor(Math.random() * (ORIG_LIST.size() - 1)));
            }
            // Once stored, a group keeps its marker until freeUnusedGroups is called.
            actualGroups.put(akce.getGrupIdno(), c);
        }
        return c;
    }

    /**
     * Uvolní všechny přidělené grupy, takže je lze znovu přidělit od začátku seznamu. Například po načtení rozvrhu by se
     * mohlo stát, že nějaka grupa nebude 'potřebovat mit barvu', zde se tedy uvolní pro ostatní grupy.
     */
    public void freeUnusedGroups() {
        // Both structures are reset together; clearing only one would either leak markers or hand
        // out one marker to two groups.
        actualGroups.clear();
        freeGroups = new ArrayList<>(ORIG_LIST);
    }

    public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
        this.guiRozvrhManager = guiRozvrhManager;
    }
}
