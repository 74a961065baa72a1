/*
 * Builds a new empty block under a segment and lets the block edit tool open on it.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.tools.edit.BlokEditTool;

public class BlokCreateAction extends AbstractEditAction
{
	public BlokCreateAction(SPESegment segment)
	{
		// The bean is null here because the block can be built only after the super call; it is
		// assigned a few lines below.
		super("Vytvořit nový blok", null, BlokEditTool.class);
		SPEBlok speBlok = new SPEBlok();
		speBlok.setSpeSegment(segment);
		speBlok.setSpePlan(segment.getSpePlan());
		speBlok.setRokPlatnosti(segment.getSpePlan().getRokPlatnosti());
		speBlok.setSespidno(segment.getSespidno());
		this.bean = speBlok;
		// The action is disabled when the segment's plan is force read-only.
		setEnabled(!segment.getSpePlan().isReadonlyForce());
		putValue(SHORT_DESCRIPTION, "Vytvořit nový prázdný blok");
	}
}
