/*
 * Action whose run only writes a fixed warning to the log and performs no login steps.
 */
package cz.zcu.stag.planeditor.gui.actions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.apache.log4j.Logger;

public class LoginAction extends AbstractAction
{

	private Logger logger = Logger.getLogger(LoginAction.class);
	private boolean isDebugEnabled = logger.isDebugEnabled();

	public void actionPerformed(ActionEvent e)
	{
		logger.warn("TED!!!!!");
	}
}
