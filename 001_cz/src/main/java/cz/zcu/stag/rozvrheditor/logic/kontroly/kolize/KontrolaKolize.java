/*
 * Configures one collision check: its type, its enabled state, the hatched textures used to paint
 * colliding areas, and a context menu entry that opens the schedule of the colliding entity. The
 * run hooks inherited from AbstractKontrola do nothing here. Textures are rebuilt from the check
 * type and the current colour whenever the configuration is loaded or the colour changes. The type
 * must therefore be set before either of those calls for the pattern to match.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly.kolize;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.kontroly.AbstractKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.KontrolaResult;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrolaResultItem;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Element;

public class KontrolaKolize extends AbstractKontrola {

    private int typKontroly;

    private TexturePaint texturePaint;

    private TexturePaint texturePaintSelected;

    @Override
    public void loadFromElement(Element element) {
        super.loadFromElement(element);
        preparePaint();
    }

    /**
     * Only stores the type and does not rebuild the textures; the plan-against-schedule type also
     * switches the check off here.
     */
    public void setTypKontroly(int typKontroly) {
        this.typKontroly = typKontroly;
        if (typKontroly == REKontrolyManager.KONTROLA_KOLIZE_PLAN_ROZVRH) {
            enabled = false;
        }
    }

    @Override
    public int getTypKontroly() {
        return typKontroly;
    }

    /**
     * Draws a 4×4 opaque pattern in the colour on a transparent image, chosen by styl modulo 4: 0
     * draws both diagonals as an X, 1 the anti-diagonal, 2 the main diagonal, and 3 four dots at
     * (0,0), (2,0), (0,2) and (2,2). Example: styl 6 gives 2, the main diagonal. A negative styl
     * leaves a negative remainder, matches no branch and gives a fully transparent tile.
     */
    private BufferedImage createBufferedImage(Color color, int styl) {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
        int[] ints = new int[]{color.getRed(), color.getGreen(), color.getBlue(), 255};
        styl = styl % 4;
        if (styl == 0 || styl == 1) {
            for (int y = 0; y <= 3; y++) {
                // Pixel (3-y, y) runs from the top right to the bottom left.
                image.getRaster().setPixel(3 - y, y, ints);
            }
        }
        if (styl == 0 || styl == 2) {
            for (int y = 0; y <= 3; y++) {
                image.getRaster().setPixel(y, y, ints);
            }
        }
        if (styl == 3) {
            image.getRaster().setPixel(0, 0, ints);
            image.getRaster().setPixel(2, 2, ints);
            image.getRaster().setPixel(2, 0, ints);
            image.getRaster().setPixel(0, 2, ints);
        }
        return image;
    }

    private void preparePaint() {
        // The rectangle matches the image size, so the tile repeats every 4 pixels; the selected
        // variant uses the fixed selection colour with the same pattern.
        texturePaint = new TexturePaint(createBufferedImage(color, typKontroly), new Rectangle(0, 0, 4, 4));
        texturePaintSelected = new TexturePaint(createBufferedImage(GUIConstants.KOLIZNI_PROSTOR_SELECTED_COLOR, typKontroly), new Rectangle(0, 0, 4, 4));
    }

    @Override
    public void nastavColor(Color color) {
        super.nastavColor(color);
        preparePaint();
    }

    /**
     * All three run hooks are empty, so running this check for a subject, an event or a whole
     * schedule adds nothing to the result.
     */
    @Override
    public void runForPredmet(KontrolaResult kontrolaResult, PredmetVarianta predmet) {
    }

    @Override
    public void runForRozvrhovaAkce(KontrolaResult kontrolaResult, RozvrhovaAkce rozvrhovaAkce) {

    }

    @Override
    public void runForRozvrh(KontrolaResult kontrolaResult, Rozvrh rozvrh, boolean poNacteniBGInfo) {

    }

    public TexturePaint getTexturePaint() {
        return texturePaint;
    }

    public TexturePaint getTexturePaintSelected() {
        return texturePaintSelected;
    }

    @Override
    public void addMenuItems(JMenu menu, final ObecnaKontrolaResultItem kontrolaResultItem) {
        final StagEntity kolizniItem;
        if (kontrolaResultItem instanceof GenericKolizeItem) {
            kolizniItem = ((GenericKolizeItem) kontrolaResultItem).getKolizniEntita();
        } else {
            kolizniItem = null;
        }
        if (kolizniItem != null) {
            JMenuItem ukazRozvrhItem = new JMenuItem("Uka\u017e rozvrh: " + kolizniItem.getNazev());
            ukazRozvrhItem.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (kolizniItem != null) {
                        SearchableToRozvrh searchableItem;
                        // A subject in a study plan is shown through its plan. Any other entity
                        // must implement SearchableToRozvrh, or the cast throws when the entry is
                        // clicked.
                        if (kolizniItem instanceof PredmetPlanu) {
                            searchableItem = ((PredmetPlanu) kolizniItem).getPlan();
                        } else {
                            searchableItem = (SearchableToRozvrh) kolizniItem;
                        }
                        GUIRozvrhManager.getInstance().getToolRozvrh().nastavRozvrhDleItem(searchableItem);
                    }
                }
            });
            menu.add(ukazRozvrhItem);
        }
        super.addMenuItems(menu, kontrolaResultItem);
    }

    @Override
    public String getPusobnost() {
        // Fixed scope label for this check.
        return "Kolize RA";
    }
}
