/*
 * Base class for a single schedule check. It holds display settings (color, a derived background
 * color and a symbol), the enabled and enforce flags, and an exception list, all saved to and read
 * back from XML child elements. Defaults come from REKontrolyManager tables indexed by
 * getTypKontroly(), so the type must be a valid index. The nastav* setters notify the manager, so
 * setReKontrolyManager must be called before them. addMenuItems builds a context submenu whose
 * actions add exceptions, turn the check off, or pass the action to the action-list tool. Two
 * checks are equal when they have the same type.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.gui.GUIConstants;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolKontroly;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolVyberAkceList;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.dom4j.Element;

public abstract class AbstractKontrola implements ObecnaKontrola {

    protected Color color;
    /**
     * Always derived from color by blending toward white, and recomputed wherever color changes.
     */
    protected Color bgColor;
    protected String symbol;
    protected boolean enabled = true;
    protected boolean vynutitDodrzeni = false;

    protected REKontrolyManager reKontrolyManager;
    /**
     * Exceptions keep a back reference to this check.
     */
    protected KontrolaVyjimky vyjimky = new KontrolaVyjimky(this);

    protected ToolVyberAkceList toolVyberAkceList;

    public String getNazevKontroly() {
        return REKontrolyManager.NAZVY_KONTROL[getTypKontroly()];
    }

    public void saveToElement(Element parent) {
        XMLUtils.booleanToElementText(parent.addElement("enabled"), enabled);
        XMLUtils.booleanToElementText(parent.addElement("vynutitDodrzeni"), vynutitDodrzeni);
        XMLUtils.stringToElementText(parent.addElement("symbol"), symbol);
        // A null color is passed through as a null integer rather than an RGB value.
        XMLUtils.intToElementText(parent.addElement("color"), color == null ? null : color.getRGB());
        vyjimky.saveToElement(parent);
    }

    public void loadFromElement(Element element) {
        Boolean b = XMLUtils.elementTextToBoolean(element.element("enabled"));
        // A missing element leaves enabled at its current value, which is true on a fresh
        // instance.
        if (b != null) enabled = b;
        // Resetting first keeps a value from an earlier load from carrying over when the new
        // element lacks the entry.
        vynutitDodrzeni = false; // default hodnota
        b = XMLUtils.elementTextToBoolean(element.element("vynutitDodrzeni"));
        if (b != null) vynutitDodrzeni = b; // pokud konfigurace existuje, použije ji
        symbol = XMLUtils.elementTextToString(element.element("symbol"));
        if (symbol == null) symbol = REKontrolyManager.SYMBOLY_KONTROL[getTypKontroly()];
        Integer color2 = XMLUtils.elementTextToInt(element.element("color"));
        // Falls back to the per-type default color when none is stored.
        if (color2 == null) color = REKontrolyManager.BARVY_KONTROL[getTypKontroly()];
        else color = new Color(color2);
        // Done after both branches so the background always matches the color that was loaded.
        bgColor = GUIConstants.colorPrumerDoBile(color);
        vyjimky.loadFromElement(element);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void nastavEnabled(boolean enabled) {
        this.enabled = enabled;
        reKontrolyManager.notifyKontrolaEnabled(this);
    }

    public boolean isVynutitDodrzeni() {
        // The time and space collision check always counts as enforced, whatever the stored flag
        // says.
        return vynutitDodrzeni || getTypKontroly() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR;
    }

    public void nastavVynutitDodrzeni(boolean vynutitDodrzeni) {
        this.vynutitDodrzeni = vynutitDodrzeni;
    }

    public String getSymbolKontroly() {
        return symbol;
    }

    public Color getColor() {
        return color;
    }

    public Color getBgColor() {
        return bgColor;
    }

    public KontrolaVyjimky getVyjimky() {
        return vyjimky;
    }

    public void addMenuItems(JMenu jMenu, final ObecnaKontrolaResultItem kontrolaResultItem) {
        // That collision check cannot be given exceptions or turned off from this menu, which
        // matches its forced enforcement.
        if (getTypKontroly() == REKontrolyManager.KONTROLA_KOLIZE_CASOPROSTOR) return;

        JMenu vyjimkyMenu = new JMenu("Výjimky kontrol");

        // akce may be null. Items that need it are disabled, and the listeners check null again
        // before acting.
        final RozvrhovaAkce akce = kontrolaResultItem.getRozvrhovaAkce();
        JMenuItem neProRoakci = new JMenuItem("Nekontrolovat již u této akce"  + (akce != null ? " ("+akce.getRoakIdno()+")" : ""));
        neProRoakci.setEnabled(akce != null);
        neProRoakci.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (akce != null) {
                    KontrolaVyjimkyItem vyjimka = new KontrolaVyjimkyItem();
                    vyjimka.setRoakIdno(akce.getRoakIdno());
                    getVyjimky().addVyjimka(vyjimka);
                }
            }
        });
        vyjimkyMenu.add(neProRoakci);

        // Prefers the subject from the result item and otherwise uses the subject of the action.
        // Both may be missing.
        final PredmetVarianta tentoPredmet = kontrolaResultItem.getPredmet() != null ? kontrolaResultItem.getPredmet() : (akce != null ? akce.getPredmet() : null);
        JMenuItem neProPredmet = new JMenuItem("Nekontrolovat již u předmětu"  +
                                               ( tentoPredmet != null ? " ("+tentoPredmet.getCelyNazev()+")" : ""));
        neProPredmet.setEnabled(tentoPredmet != null);
        neProPredmet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tentoPredmet != null) {
                    KontrolaVyjimkyItem vyjimka = new KontrolaVyjimkyItem();
                    // A subject exception is keyed by department abbreviation plus subject
                    // abbreviation.
                    vyjimka.setKatedra(tentoPredmet.getPracZkr());
                    vyjimka.setPredmet(tentoPredmet.getZkrPredm());
                    getVyjimky().addVyjimka(vyjimka);
                }
            }
        });
        vyjimkyMenu.add(neProPredmet);

        // Uses the same source order as the subject: the result item first, then the action's
        // subject.
        final String totoPracoviste = kontrolaResultItem.getPredmet() != null ? kontrolaResultItem.getPredmet().getPracZkr() : (akce != null && akce.getPredmet() != null ? akce.getPredmet().getPracZkr() : null);
        JMenuItem neProPrac = new JMenuItem("Nekontrolovat již u katedry " + (totoPracoviste != null ? totoPracoviste : ""));
        neProPrac.setEnabled(totoPracoviste != null);
        neProPrac.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (totoPracoviste != null) {
                    KontrolaVyjimkyItem vyjimka = new KontrolaVyjimkyItem();
                    vyjimka.setKatedra(totoPracoviste);
                    getVyjimky().addVyjimka(vyjimka);
                }
            }
        });
        vyjimkyMenu.add(neProPrac);

        final Mistnost tatoMistnost = akce != null ? akce.getMistnost() : null;
        JMenuItem neProMistnost = new JMenuItem("Nekontrolovat již u místnosti"  + (tatoMistnost == null ? "" : " ("+tatoMistnost.getCelyNazev()+")"));
        neProMistnost.setEnabled(tatoMistnost != null);
        neProMistnost.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tatoMistnost != null) {
                    KontrolaVyjimkyItem vyjimka = new KontrolaVyjimkyItem();
                    // A room exception is keyed by building abbreviation plus room number.
                    vyjimka.setBudova(tatoMistnost.getZkrBudovy());
                    vyjimka.setMistnost(tatoMistnost.getCisloMistnosti());
                    getVyjimky().addVyjimka(vyjimka);
                }
            }
        });
        vyjimkyMenu.add(neProMistnost);

        // Offered only when the result refers to an action.
        if (akce != null) {
            JMenuItem neJednorazove = new JMenuItem("Nekontrolovat již u jednorázových akcí");
            neJednorazove.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    KontrolaVyjimkyItem vyjimka = new KontrolaVyjimkyItem();
                    vyjimka.setJednorazovaAkce(true);
                    getVyjimky().addVyjimka(vyjimka);
                }
            });
            vyjimkyMenu.add(neJednorazove);
        }

        JMenuItem vypnoutKontrolu = new JMenuItem("Zcela vypnout tuto kontrolu");
        vypnoutKontrolu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Goes through nastavEnabled so the manager is notified, not just the field set.
                nastavEnabled(false);
            }
        });
        vyjimkyMenu.add(vypnoutKontrolu);

        jMenu.add(vyjimkyMenu);

        if (akce != null) {
            JMenuItem presunoutAkciItem = new JMenuItem("Dát akci do schránky");
            presunoutAkciItem.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Check types numbered below POCET_KOLIZI count as collisions and get the
                    // collision label. The other types get the checks label.
                    toolVyberAkceList.showForAkce(akce, getTypKontroly() < REKontrolyManager.POCET_KOLIZI ? "- Vyřešit kolize" : "- Vyřešit kontroly");
                }
            });
            jMenu.add(presunoutAkciItem);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Equality depends only on the check type, so two instances of the same type are equal
        // whatever their settings.
        if (this == o) return true;
        if (!(o instanceof AbstractKontrola)) return false;

        AbstractKontrola that = (AbstractKontrola) o;

        if (getTypKontroly() != that.getTypKontroly()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Returns the type, which matches the type-only equals.
        return getTypKontroly();
    }

    public void setReKontrolyManager(REKontrolyManager reKontrolyManager) {
        this.reKontrolyManager = reKontrolyManager;
    }

    public void setToolVyberAkceList(ToolVyberAkceList toolVyberAkceList) {
        this.toolVyberAkceList = toolVyberAkceList;
    }

    public void nastavColor(Color barva) {
        this.color = barva;
        // The background is recomputed before the manager repaints, so both colors change
        // together.
        bgColor = GUIConstants.colorPrumerDoBile(color);
        reKontrolyManager.notifyKontrolaNeedRepaint(this);
    }

    public void nastavSymbolKontroly(String symbol) {
        this.symbol = symbol;
        reKontrolyManager.notifyKontrolaNeedRepaint(this);
    }

    public String getPusobnost() {
        StringBuilder sb = new StringBuilder(32);
        // Builds a scope label: "RA" for action-level checks and "Předmět" for subject-level ones.
        // When both apply they are joined by attachDelimited, and when neither applies the label
        // is empty.
        if (REKontrolyManager.UROVEN_ROAKCE[getTypKontroly()]) sb.append("RA");
        if (REKontrolyManager.UROVEN_PREDMET[getTypKontroly()]) StringUtils.attachDelimited(sb, "Předmět");
        return sb.toString();
    }

    public boolean kontrolovatRoakci(RozvrhovaAkce rozvrhovaAkce) {
        // Returns false when any exception matches the action, which excludes it from this check.
        return !vyjimky.appliesForRoakce(rozvrhovaAkce);
    }

    public boolean kontrolovatPredmet(PredmetVarianta predmetVarianta) {
        return !vyjimky.appliesForPredmet(predmetVarianta);
    }

    /**
     * Tells both the manager and the shared ToolKontroly instance, so the results and the tool's
     * display update after exceptions change.
     */
    public void notifyVyjimkyChanged() {
        reKontrolyManager.notifyKontrolaChanged(this);
        ToolKontroly.getInstance().notifyVyjimkyChanged();
    }
}
