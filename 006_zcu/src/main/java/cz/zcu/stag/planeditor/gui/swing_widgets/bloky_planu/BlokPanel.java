/*
 * A Swing panel showing one plan block: a checkbox tied to a button group shared with other
 * blocks, the block's Czech name, and a context menu to edit or delete the block. It listens for
 * messages from the MessageSender singleton, such as block or subject hover, block or segment
 * selection, and check results. It answers them by restyling its border and background, where the
 * isError and isSelected flags pick which GUIConstants style applies. It is also a drag source
 * carrying the block. As a drop target it accepts subject placements or subject variants once the
 * DnD check manager approves them, and it hands the drop to the plan manager.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBlokuUpdateBean;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.dnd.BasicTransferable;
import cz.zcu.stag.planeditor.beans.dnd.BlokTransferable;
import cz.zcu.stag.planeditor.beans.dnd.PredmetVariantaTransferable;
import cz.zcu.stag.planeditor.beans.dnd.UmisteniPredmetuTransferable;
import cz.zcu.stag.planeditor.beans.kontroly.JMenuKontrolaItem;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResult;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.actions.BlokDeleteAction;
import cz.zcu.stag.planeditor.gui.actions.BlokEditAction;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.planeditor.messages.BlokHoverMessage;
import cz.zcu.stag.planeditor.messages.BlokSelectMessage;
import cz.zcu.stag.planeditor.messages.KontrolyResultAvailableMessage;
import cz.zcu.stag.planeditor.messages.PredmetHoverMessage;
import cz.zcu.stag.planeditor.messages.SegmentSelectMessage;
import cz.zcu.stag.swingapp.gui.components.UnselectableJCheckBox;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;

import org.apache.log4j.Logger;

public class BlokPanel extends JPanel implements DragGestureListener, MessageRecipient, DropTargetListener {
    private Logger logger = Logger.getLogger(BlokPanel.class);

    // pomocna promena aby sme rychle neresili debug....
    private boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * The visualisation this block is shown in. Check results apply only when their visualisation
     * equals this one, and drops read its year map and plan.
     */
    private SPEVizualizace vizualizace;
    private SPEBlok blok;


    DragSource dragSource = null;
    DropTarget  dropTarget    = null;
    /**
     * Set from check results and passed to every GUIConstants style call, so error styling
     * survives hover, selection and drag.
     */
    private boolean isError = false;
    /**
     * True while a select message has marked this block. While it is set, hover messages leave the
     * look alone.
     */
    private boolean isSelected = false;
    private JCheckBox selectPredmetyRadio;
    /**
     * Starts with the edit and delete entries. Each check result appends JMenuKontrolaItem entries
     * and removes those from the previous result.
     */
    private JPopupMenu popupMenu;
    final Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();


    public BlokPanel(SPEBlok blok, SPEVizualizace vizualizace, final ButtonGroup predmetyButtonGroup) {
        super(new FlowLayout(FlowLayout.LEFT));
        // Registers for broadcast messages before the rest of the setup, so messageReceived can
        // run as soon as the sender dispatches.
        MessageSender.getInstance().addRecipient(this);
        this.blok = blok;
        this.vizualizace = vizualizace;

        JLabel blokLabel = new JLabel(blok.getNazevCZ());
        // Forced read-only only greys the label. Dragging, dropping and the menu are still set up
        // below.
        if (vizualizace.isReadonlyForce()) {
            blokLabel.setForeground(GUIConstants.READ_ONLY_COLOR);
        }

        // isError is still false here, so the panel starts with the normal look.
        setBorder(GUIConstants.getBlokBorder(blok, isError));
        setBackground(GUIConstants.getBlokBg(blok, isError));

        // The checkbox's action sends a BlokSelectMessage. Sharing the ButtonGroup with other
        // blocks keeps at most one block checkbox selected.
        selectPredmetyRadio = new UnselectableJCheckBox(new PredmetyBlokuSelectAction());
        selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(blok, isError));
        predmetyButtonGroup.add(selectPredmetyRadio);
        add(selectPredmetyRadio);


        popupMenu = new JPopupMenu();
        // setComponentPopupMenu shows the menu on the platform's popup trigger without a mouse
        // handler.
        setComponentPopupMenu(popupMenu);
        popupMenu.add(new BlokEditAction(blok));
        popupMenu.add(new BlokDeleteAction(blok));
        add(blokLabel);


        //add drag and drop support
        dragSource = new DragSource();
        dragSource.addDragSourceMotionListener(PlanEditorApp.getDragWindowListener());
        dragSource.addDragSourceListener(PlanEditorApp.getDragWindowListener());
        // When a drag from this panel ends, successful or not, the normal look is restored.
        dragSource.addDragSourceListener(new DragSourceAdapter() {
            @Override
            public void dragDropEnd(DragSourceDropEvent dsde) {
                setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
                setBackground(GUIConstants.getBlokBg(BlokPanel.this.getBlok(), isError));
                selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
            }
        });
        // Gestures on this panel may start a move or a copy, and each recognised gesture calls
        // dragGestureRecognized.
        dragSource.createDefaultDragGestureRecognizer(
                this,
                DnDConstants.ACTION_MOVE | DnDConstants.ACTION_COPY,
                this);

        // The panel is its own DropTargetListener, so the drag and drop methods below receive the
        // events.
        dropTarget    = new DropTarget(this, this);


        // ****** reagovani na kliknuti myssi ****
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent event) {
                // A left click toggles the checkbox. If it is selected, the whole group is
                // cleared; otherwise it is selected.
                if (event.getButton() == MouseEvent.BUTTON1) {
                    if (selectPredmetyRadio.isSelected()) {
                        //toto neco sto je vybrane chceme zrusit
                        predmetyButtonGroup.clearSelection();
                    } else {
                        // pokud neni radio vybrane chceme ho vybrat - hackovacka aby se to chovalo jako
                        // toggle button ktery se da zrusit
                        selectPredmetyRadio.setSelected(!selectPredmetyRadio.isSelected());
                    }
                    // setSelected and clearSelection do not fire the checkbox action, so the
                    // action is called by hand to broadcast the new state. Its event is ignored,
                    // so null is passed.
                    selectPredmetyRadio.getAction().actionPerformed(null);

                    // A double click delivers a count-1 click and then a count-2 click. The first
                    // selects the block, the second clears the selection again, and then the edit
                    // action opens.
                    if (event.getClickCount() == 2) {
                        new BlokEditAction(BlokPanel.this.getBlok()).actionPerformed(null);
                    }

                }
            }
        });

        // The same handler is on the panel and its checkbox. Moving the mouse from the panel onto
        // the checkbox sends a hover false and then a hover true.
        MouseAdapter mouseOverHandler = new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                MessageSender.getInstance().sendMessage(new BlokHoverMessage(true, getBlok()));
            }

            @Override
            public void mouseExited(MouseEvent e) {
                MessageSender.getInstance().sendMessage(new BlokHoverMessage(false, getBlok()));
            }
        };
        addMouseListener(mouseOverHandler);
        selectPredmetyRadio.addMouseListener(mouseOverHandler);

    }

    /**
     * Paints the panel into an ABGR image and uses it as the drag image, 10 pixels in from the
     * cursor. The transferable records the block and whether the modifiers ask for a move or a
     * copy.
     */
    public void dragGestureRecognized(DragGestureEvent dge) {
        Object selected = dge.getComponent();
        if (selected != null) {
            BufferedImage bi = new BufferedImage(this.getWidth(), this.getHeight(), BufferedImage.TYPE_4BYTE_ABGR);
            Graphics2D g = bi.createGraphics();
            this.paint(g);
            g.dispose();
            // samotny Shift (SHIFT_DOWN_MASK = 64) = stav modifikatoru, pri kterem se blok presouva misto kopirovani
            BlokTransferable text = new BlokTransferable(blok, BasicTransferable.podleModifikatoru(dge.getTriggerEvent()));
            PlanEditorApp instance = (PlanEditorApp) PlanEditorApp.getInstance();
            // The image is stored on PlanEditorApp before the drag starts.
            PlanEditorApp.setDraggedImage(bi);
            // A null cursor makes DragSource use its default drag cursors.
            dragSource.startDrag(dge, null, bi, new Point(10, 10), text, null);

        }
    }


    @Override
    public String toString() {
        return "BlokPanel{" +
                "blok=" + blok +
                "} ";
    }


    public SPEBlok getBlok() {
        return blok;
    }


    /**
     * Branches on the message type. Each branch works out whether the message concerns this block
     * before restyling.
     */
    public void messageReceived(GenericMessage message) {
        if (message instanceof BlokHoverMessage) {
            BlokHoverMessage hoverMessage = (BlokHoverMessage) message;
            // A block hover applies when the block ids are equal.
            processHoverMessage(getBlok().getBlokidno().equals(hoverMessage.getBlokIdno()), hoverMessage.isMouseOver());

        } else if (message instanceof SegmentSelectMessage) {
            SegmentSelectMessage hoverMessage = (SegmentSelectMessage) message;
            // A segment message applies when this block's segment id ends with the message's
            // segment id. Blocks outside the segment are deselected through processSelectMessage.
            processSelectMessage(getBlok().getSpeSegment().getSespidno().endsWith(hoverMessage.getSegment().getSespidno()), hoverMessage.isSelected());

        } else if (message instanceof BlokSelectMessage) {
            BlokSelectMessage hoverMessage = (BlokSelectMessage) message;
            processSelectMessage(getBlok().getBlokidno().equals(hoverMessage.getSpeBlok().getBlokidno()), hoverMessage.isSelected());

        } else if (message instanceof PredmetHoverMessage) {
            PredmetHoverMessage hoverMessage = (PredmetHoverMessage) message;
            // Only subject hovers placed in this block count. The block highlights when the
            // hovered subject is among its subjects.
            if (getBlok().equals(hoverMessage.getUmisteni().getSpeBlok())) {
                processHoverMessage(getBlok().getPredmety().contains(hoverMessage.getUmisteni().getSpePredmet()), hoverMessage.isMouseOver());
            }

        } else if (message instanceof KontrolyResultAvailableMessage) {
            SPEKontrolaResult result = ((KontrolyResultAvailableMessage) message).geKontrolaResult();
            // Results for another visualisation are ignored completely.
            if (vizualizace.equals(result.getVizualizace())) {
                // Clears the error flag and repaints the normal look first, unless the block is
                // selected, so an old error does not outlast a clean result.
                setError(false);
                processHoverMessage(true, false);
                // Earlier check items are removed before new ones are added so repeated
                // results do not stack.
                for (MenuElement e : popupMenu.getSubElements()) {
                    if (e instanceof JMenuKontrolaItem) {
                        popupMenu.remove((JMenuKontrolaItem) e);
                    }
                }
                List<String> vysledkyKontrol = new ArrayList<String>();
                for (SPEKontrolaResultItem item : result.getItems()) {
                    // Items without a reference object cannot refer to a block.
                    if (item.getReferencniObjekt() == null) {
                        continue;
                    }
                    // Each item that refers to this block sets the error flag, adds a tooltip line
                    // and appends its own menu items.
                    if (blok.equals(item.getReferencniObjekt())) {
                        if (isDebugEnabled) {
                            logger.debug("kontrola se tyka bloku..." + blok);
                        }
                        setError(true);

                        StringBuffer sb = new StringBuffer();
                        if (item.getColor() != null) {
                            // getRGB returns an ARGB int, and substring(2) drops the alpha digits.
                            // For example, opaque red 0xFFFF0000 gives "ffff0000" and then
                            // "ff0000". The background colour is written only when the text colour
                            // is non-null.
                            sb.append("<font color='#").append(Integer.toHexString(item.getColor().getRGB()).substring(2)).append("' ");
                            sb.append("bgcolor='#").append(Integer.toHexString(item.getBgColor().getRGB()).substring(2)).append("'>");
                        }
                        sb.append(item.getTextStr());
                        if (item.getColor() != null) {
                            sb.append("</font>");
                        }
                        vysledkyKontrol.add(sb.toString());

                        // The panel passes itself to getPopupMenuItems.
                        if (item.getPopupMenuItems(this) != null) {
                            for (JMenuItem i : item.getPopupMenuItems(this)) {
                                popupMenu.add(i);
                            }
                        }
                        // Repaints with isError now true, so the error border and background show
                        // unless the block is selected.
                        processHoverMessage(true, false);
                    }
                }
                // The tooltip is rebuilt on every result. With no matching items it shows only the
                // block name.
                refreshTooltip(vysledkyKontrol);
            }

        }
    }

    /**
     * If the message applies, the selection flag is stored and the hover styles serve as the
     * selected look. If it does not apply, a selected block is returned to the normal look.
     */
    private void processSelectMessage(boolean applies, boolean selected) {
        if (applies) {
            isSelected = selected;
            if (selected) {
                setBorder(GUIConstants.getBlokHoverBorder(getBlok(), isError));
                setBackground(GUIConstants.getBlokHoverBg(getBlok(), isError));
                selectPredmetyRadio.setBackground(GUIConstants.getBlokHoverBg(getBlok(), isError));
            } else {
                setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
                setBackground(GUIConstants.getBlokBg(getBlok(), isError));
                selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
            }
        } else {
            // pokud jsem vybrany, a nekdo vybral neco jineho - 'odvybereme' se
            if (isSelected) {
                isSelected = false;
                setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
                setBackground(GUIConstants.getBlokBg(getBlok(), isError));
                selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
            }
        }
    }

    /**
     * Does nothing while the block is selected, so hover cannot overwrite the selection look.
     */
    private void processHoverMessage(boolean applies, boolean mouseOver) {
        if (applies) {
            if (!isSelected) { //pokud to neni vybrane tak se to muze oznacit...
                if (mouseOver) {
                    setBorder(GUIConstants.getBlokHoverBorder(getBlok(), isError));
                    setBackground(GUIConstants.getBlokHoverBg(getBlok(), isError));
                    selectPredmetyRadio.setBackground(GUIConstants.getBlokHoverBg(getBlok(), isError));
                } else {
                    setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
                    setBackground(GUIConstants.getBlokBg(getBlok(), isError));
                    selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
                }
            }
        }
    }


    /**
     * Builds an HTML tooltip: the block name, then, only when there are results, a rule, a bold
     * heading and one line per result.
     */
    private void refreshTooltip(List<String> vysledkyKontrol) {
        StringBuffer sb = new StringBuffer();
        if (vysledkyKontrol != null && vysledkyKontrol.size() > 0) {
            sb.append("<hr><b>Výsledek kontrol:</b><br>");
            for (String s : vysledkyKontrol) {
                sb.append(s).append("<br>");
            }
        }
        setToolTipText("<html>" + blok.getNazevCZ() + sb.toString() + "</html>");

    }

    // **************** DropTargetListener ********************** //
    public void dragEnter(DropTargetDragEvent dtde) {
        // The drag is accepted if the transfer is a placement or a list of variants that passes
        // the checks, and the DnD colours are shown. A rejected drag keeps the current look.
        if (acceptsUmisteni(dtde.getTransferable()) || acceptsPredVarianta(dtde.getTransferable())) {
            dtde.acceptDrag(DnDConstants.ACTION_COPY_OR_MOVE);
            setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
            selectPredmetyRadio.setBackground(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND);
            setBorder(GUIConstants.getUmisteniPredmetuBorderDnd(isError));
        } else {
            dtde.rejectDrag();
        }
    }


    /**
     * Checks the study year first and the block only if the year check passes. Null is passed for
     * the original year and placement. Any exception, including a missing flavour or a failed
     * cast, gives false.
     */
    private boolean acceptsPredVarianta(Transferable transferable) {
        try {
            if (!transferable.isDataFlavorSupported(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR)) {
                return false;
            }
            List<PredmetVarianta> predmety = (List<PredmetVarianta>) transferable.getTransferData(PredmetVariantaTransferable.PREDMET_VARIANTA_DATA_FLAVOR);

            // kontroluju  moznost zarazeni na zaklade DND (pokud neexistuje, tak
            // zarazeni neni mozne)
            boolean ok = SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaRoku(predmety, blok.getSpePlan());
            // kontroluju  moznost zarazeni na zaklade DND (pokud neexistuje, tak
            // zarazeni neni mozne)
            if (ok) {
                ok = SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaBloku(predmety, blok, vizualizace, /*puvodniRocnik*/null, /*puvodniUmisteni*/null);
            }
            return ok;
        } catch (Exception e) {
            // mela by uz se o vse postarat metoda  isDataFlavorSupported
            return false;
        }
    }

    /**
     * The same two-step year then block check, applied to a single existing placement.
     */
    private boolean acceptsUmisteni(Transferable transferable) {

        try {
            if (!transferable.isDataFlavorSupported(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR)) {
                return false;
            }
            SPEUmisteniPredmetuVBloku puvodniUmisteni = (SPEUmisteniPredmetuVBloku) transferable.getTransferData(UmisteniPredmetuTransferable.UMISTENI_DATA_FLAVOR);

            // kontroluju  moznost zarazeni na zaklade DND (pokud neexistuje, tak
            // zarazeni neni mozne)
            boolean ok = SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaRoku(puvodniUmisteni, blok.getSpePlan());
            // kontroluju  moznost zarazeni na zaklade DND (pokud neexistuje, tak
            // zarazeni neni mozne)
            if (ok) {
                ok = SPEStaticAccess.getInstance().getDndKontrolyManager().kontrolaBloku(puvodniUmisteni, blok, vizualizace, /*puvodniRocnik*/null, /*puvodniUmisteni*/null);
            }
            return ok;

        } catch (Exception e) {
            // mela by uz se o vse postarat metoda  isDataFlavorSupported
            return false;
        }
    }

    /**
     * Acceptance is decided once in dragEnter, so movement within the panel and action changes are
     * ignored.
     */
    public void dragOver(DropTargetDragEvent dtde) {
    }


    public void dropActionChanged(DropTargetDragEvent dtde) {
    }

    /**
     * Leaving the panel undoes the DnD look set in dragEnter.
     */
    public void dragExit(DropTargetEvent dte) {
        setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
        setBackground(GUIConstants.getBlokBg(getBlok(), isError));
        selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
    }

    /**
     * Restores the normal look first. It then tries the drop as a placement move and, failing
     * that, as new variants, and reports the outcome to dropComplete.
     */
    public void drop(DropTargetDropEvent dtde) {
        setBorder(GUIConstants.getBlokBorder(getBlok(), isError));
        setBackground(GUIConstants.getBlokBg(getBlok(), isError));
        selectPredmetyRadio.setBackground(GUIConstants.getBlokBg(getBlok(), isError));
        boolean success;

        success = dropUmisteni(dtde);
        if (!success) {
            success = dropPredVarianta(dtde);
        }

        dtde.dropComplete(success);
    }


    private boolean dropPredVarianta(DropTargetDropEvent dtde) {
        // A null result means the transfer holds no variants, so the drop is not handled here.
        List<PredmetVarianta> predmetVarianty = PredmetVariantaTransferable.getPredVariantyFromTransferable(dtde.getTransferable());
        if (predmetVarianty != null) {
            // Adds the variants to this block in the block's plan. The last two arguments are
            // null.
            SPEStaticAccess.getInstance().getPlanManager().pridatPredmet(predmetVarianty, blok.getSpePlan(), blok, null, null);
            return true;
        } else {
            return false;
        }
    }

    private boolean dropUmisteni(DropTargetDropEvent dtde) {
        SPEUmisteniPredmetuVBloku umisteni = UmisteniPredmetuTransferable.getUmisteniFromTransferable(dtde.getTransferable());

        if (umisteni != null) {
            // The update bean starts from the dragged placement and changes the block. The year is
            // cleared when this visualisation's year map has no entry for the placement's year.
            SPEUmisteniPredmetuVBlokuUpdateBean noveUmisteni = new SPEUmisteniPredmetuVBlokuUpdateBean(umisteni);
            if (vizualizace.getmRocniky().get(umisteni.getRocnik()) == null) {
                noveUmisteni.setNewRocnik(null);
            }
            noveUmisteni.setNewBlok(blok);
            // The change is saved against the visualisation's plan.
            SPEStaticAccess.getInstance().getPlanManager().ulozitUmisteniPredmetu(noveUmisteni, vizualizace.getPlan());
        }else{
            return false;
        }

        return true;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * Only stores the flag. The look changes on the next call that restyles the panel.
     */
    public void setError(boolean error) {
        isError = error;
    }



    /**
     * Broadcasts the checkbox's current selection for this block. The event argument is not read,
     * so callers may pass null.
     */
    public class PredmetyBlokuSelectAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            MessageSender.getInstance().sendMessage(new BlokSelectMessage(getBlok(), selectPredmetyRadio.isSelected()));
        }
    }

}
