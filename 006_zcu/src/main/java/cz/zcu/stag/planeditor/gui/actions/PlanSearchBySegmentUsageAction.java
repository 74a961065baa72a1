/*
 * Starts a search for plans that use given segments. It broadcasts a search message whose bean
 * carries the segment list, and listeners elsewhere run the actual search.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Hleda vsechny plany, ktere pouzivaji predane segmenty
 * 
 */
public class PlanSearchBySegmentUsageAction extends AbstractAction {
    /**
     * The list reference is stored as passed, and a new search bean is built from it each time the
     * action fires.
     */
    private List<SPESegment> segmenty;

    public PlanSearchBySegmentUsageAction(List<SPESegment> segmenty) {
	super("Vyhledat plány používající segment(y)");
	putValue(SHORT_DESCRIPTION,
		"Vyhledat všechny plány, které používají tento segment (tyto segmenty)");
	this.segmenty = segmenty;
    }

    public PlanSearchBySegmentUsageAction(SPESegment segment) {
	// A single segment is wrapped in a one-element list, which reuses the list constructor.
	this(Arrays.asList(segment));
    }

    /**
     * Vyvola vyhledavani planu, ktere pouzivaji vybrane segmenty.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
	MessageSender.getInstance().sendMessage(
		new SearchMessage<PlanSearchBean>(
			new PlanSearchBean(segmenty)));
    }

}
