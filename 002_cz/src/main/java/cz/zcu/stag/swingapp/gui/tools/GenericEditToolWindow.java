/*
 * Base for edit forms over beans that have a primary key: subclasses move data between a bean and
 * the form, and this base supplies validation and a title. Validation walks the main panel and
 * stops at the first component whose InputVerifier refuses to yield focus. The title key is the
 * class name. The title text uses that key for a bean that already has a primary key, and the key
 * plus ".new" for a bean without one.
 */
package cz.zcu.stag.swingapp.gui.tools;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;

import java.awt.Component;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public abstract class GenericEditToolWindow<E extends PrimaryKeyIdentifiable> extends GenericToolWindow implements MessageRecipient {

	public abstract E getBeanFromForm();

	public abstract void preloadFormFromBean(E bean);
	
	public abstract E getBean();

	@Override
	public String getTitleKey()
	{
		return getClass().getName();
	}
	
	protected boolean validate()
	{
		return validate(getMainPanel());
	}

	private boolean validate(JComponent component)
	{
		// Nested panels, scroll panes and viewports are checked recursively, and the components
		// after such a container in the same parent are checked too.
		for (Component comp: component.getComponents())
		{
			if (comp instanceof JPanel) { if (!validate((JPanel)comp)) return false; continue; }
			if (comp instanceof JScrollPane) { if (!validate((JScrollPane)comp)) return false; continue; }
			if (comp instanceof JViewport) { if (!validate((JViewport)comp)) return false; continue; }

			if (comp instanceof JComponent)
			{
				InputVerifier ver = ((JComponent)comp).getInputVerifier();

				if (ver == null) continue;

				// shouldYieldFocus applies the verifier the same way Swing does before moving
				// focus away, so a failing field reacts as it would on a focus change.
				if (!ver.shouldYieldFocus((JComponent)comp))
				{
					return false;
				}

			}
		}

		return true;
	}

	public String getTitle()
	{
		// Returns null when no bean is loaded.
		if (getBean() != null)
		{
			if (getBean().getPrimaryKey() != null)
			{
				return Application.getResourceInfoString(getClass().getName());
			}
			else
			{
				return Application.getResourceInfoString(getClass().getName() + ".new");
			}

		}
		else
			return null;
	}
	
	@Override
	public void messageReceived(GenericMessage message) {
	}
	

	
}
