/*
 * Opens an edit tool window in a modal dialog, preloaded from a bean. Subclasses supply the tool
 * window class and usually the bean. On each run a tool window is fetched from the application
 * context by that class and registered as a message recipient. It is then filled from the bean and
 * shown in a workspace dialog that is disposed when closed.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;
import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.tools.GenericEditToolWindow;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.MessageSender;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action, který spustí zadaný edit tool s předem daným objektem.
 *
 * @param <F> Konkrétní datový typ editu
 * @param <B> Typ editovaného objektu
 */
public abstract class AbstractEditAction<F extends GenericEditToolWindow<B>, B extends PrimaryKeyIdentifiable> extends AbstractAction
{

	private static final String KEY = "AbstractAction";

	/**
	 * Class token used on every run to look the tool window up in the application context.
	 */
	private Class<F> type;
	protected B bean;

	public AbstractEditAction(String name, Icon icon, B bean, Class<F> type)
	{
		super(name, icon);
		this.type = type;
		this.bean = bean;
	}

	public AbstractEditAction(String name, B bean, Class<F> type)
	{
		super(name);
		this.type = type;
		this.bean = bean;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		final F toolWindow = Application.getContext().getBean(type);
		MessageSender.getInstance().addRecipient(toolWindow);
		// A null bean ends the run with an AssertionError, so a subclass that passes null to the
		// constructor must assign bean before the action fires.
		if (bean != null)
		{
			toolWindow.preloadFormFromBean(bean);
		}
		else
		{
			throw new AssertionError("Chybi beana!");
		}
		final JToolDialog dialog = SPEWorkspace.getInstance().addModalDialog(toolWindow);
		toolWindow.nastavMyDialog(dialog);
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setResizable(false);
		// The dialog is packed to the preloaded form before showing, and its title is replaced
		// only when the tool window supplies one.
		dialog.pack();
		if (toolWindow.getTitle() != null)
		{
			dialog.setTitle(toolWindow.getTitle());
		}
		dialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				dialog.dispose();
			}
		});
		dialog.setVisible(true);
	}

	public void setBean(B bean)
	{
		this.bean = bean;
	}
}
