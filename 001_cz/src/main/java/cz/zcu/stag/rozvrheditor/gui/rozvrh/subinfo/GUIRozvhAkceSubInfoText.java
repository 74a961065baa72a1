package cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;

import java.awt.Color;

import org.netbeans.api.visual.widget.Scene;

/**
 * Uplne obecna celkem pro cokoli. SubInfo s predanym textem.
 *
 * Konstruuj s moderaci.
 */
public class GUIRozvhAkceSubInfoText extends GUIRozvhAkceSubInfo {

    /** Text */
    private String text;
    /** Barva textu */
    private Color color;

    /**
     * Novy subinfo jen s barvou a textem. Jinak uplne nic.
     *
     * @param scene
     * @param parent
     * @param text
     * @param color
     */
    public GUIRozvhAkceSubInfoText(Scene scene, GUIRozvrhAkceWidget parent, String text, Color color) {
        // parent must not be null, since the event is read from it.
        super(scene, parent, parent.getRoakce());
        this.text = text;
        this.color = color;
        // The text and colour are stored as given, with no check for null.
        this.setFont(GUIConstants.FONT_ROAKCE_SUBINFO_SMALL);
    }

    /** Barva textu. */
    protected Color getColor() {
        return color;
    }

    /** {@inheritDoc} */
    @Override
    public SubInfo getSubInfo(boolean forTable) {
        // The stored text is returned unchanged whether forTable is true or not.
        return new SubInfo(text);
    }


}
