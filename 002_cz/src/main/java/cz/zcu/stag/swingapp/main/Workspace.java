package cz.zcu.stag.swingapp.main;

import com.prilevia.model.FloatDockModel;

import cz.zcu.stag.swingapp.gui.JToolDialog;
import cz.zcu.stag.swingapp.gui.components.JMyStatusLine;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;

import java.awt.BorderLayout;
import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Obecny abstraktni predek pro grafickou komponentu umistenou v hlavnim okne aplikace
 */
public abstract class Workspace extends JPanel
{
	public static final Cursor CURSOR_NORMAL = new Cursor(Cursor.DEFAULT_CURSOR);
	public static final Cursor CURSOR_WORKING = new Cursor(Cursor.WAIT_CURSOR);
	/**
	 * Uses the default cursor shape, so background work does not change how the pointer looks.
	 */
	public static final Cursor CURSOR_WORKING_BG = new Cursor(Cursor.DEFAULT_CURSOR);

	protected final String frameId = "frame";
	protected FloatDockModel dockModel;
	protected JFrame frame;

	protected Cursor actualCursor = CURSOR_NORMAL;
	/** Stavova lajna */
	protected JMyStatusLine statusLine;
	private static Workspace instance;

	/**
	 * Prida modalni dialog pro dane okno nastroje
	 */
	abstract public JToolDialog addModalDialog(final GenericToolWindow toolWindow);

	/**
	 * @return aktualni kurzor mysi
	 */
	public abstract Cursor getActualCursor();

	public JFrame getFrame()
	{
		return frame;
	}

	public void setCursorNormal()
	{
		// Null makes the panel take the cursor of its parent rather than CURSOR_NORMAL.
		setCursor(null);
	}

	public void setCursorWorking()
	{
		setCursor(CURSOR_WORKING);
	}

	public void setCursorWorkingOnBG()
	{
		setCursor(CURSOR_WORKING_BG);
	}

	/**
	 * Po nastaveni kurzoru vola {@link #afterCursorSet(Cursor)}
	 */
	@Override
	public void setCursor(Cursor cursor)
	{
		super.setCursor(cursor);
		this.afterCursorSet(cursor);
	}

	protected void afterCursorSet(Cursor cursor)
	{
	}

	public JMyStatusLine getStatusLine()
	{
		return statusLine;
	}

	public FloatDockModel getDockModel()
	{
		return dockModel;
	}

	/**
	 * Returns the most recently constructed workspace, or null if none has been constructed yet.
	 */
	public static Workspace getInstance()
	{
		return instance;
	}

	public Workspace(BorderLayout borderLayout)
	{
		super(borderLayout);
		instance = this;
	}
}
