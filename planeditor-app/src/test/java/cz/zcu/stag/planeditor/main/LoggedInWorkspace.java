package cz.zcu.stag.planeditor.main;

import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.swingapp.gui.components.JMyStatusLine;
import cz.zcu.stag.swingapp.main.Application;

/**
 * The workspace as its prepareWorkspace leaves it for the logged-in user, without its frame: the user of the
 * program's context (whose roles make plans read-only or not) and the status line (where the editor tells of
 * refused changes). Made after the program's context.
 */
public class LoggedInWorkspace extends SPEWorkspace {

	private final StagUser user;

	public LoggedInWorkspace(String userName) {
		user = ((StagUserManagerInterface) Application.getContext().getBean("stagUserManager")).getStagUser(userName);
		statusLine = new JMyStatusLine();
	}

	@Override
	public StagUser getStagUser() {
		return user;
	}
}
