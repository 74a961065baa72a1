/*
 * Tracks one opened plan together with the tool windows that show it. The plan id is copied from
 * the visualisation at construction, and only that id decides equals and hashCode, so two
 * instances for the same plan are equal whatever windows they hold. Windows are registered with
 * addDockable and removed with zavritPlan, which reports when no window is left.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.swingapp.gui.tools.DockableToolWindow;

import java.util.ArrayList;
import java.util.List;

public class OtevrenyPlan {
	private Integer stplidno;
	private SPEVizualizace speVizualizace;
	private List<DockableToolWindow> oknaSPlanem = new ArrayList<DockableToolWindow>();

	public OtevrenyPlan(SPEVizualizace speVizualizace) {
		this.speVizualizace = speVizualizace;
		// Throws NullPointerException if speVizualizace or its plan is null.
		this.stplidno = speVizualizace.getPlan().getStplidno();
	}

	public List<DockableToolWindow> getOknaSPlanem() {
		return oknaSPlanem;
	}

	public Integer getStplidno() {
		return stplidno;
	}

	/**
	 * Changing the id changes hashCode, so an instance stored in a hash-based collection would
	 * then be looked up in the wrong bucket.
	 */
	public void setStplidno(Integer stplidno) {
		this.stplidno = stplidno;
	}

	public SPEVizualizace getSpeVizualizace() {
		return speVizualizace;
	}

	public void setSpeVizualizace(SPEVizualizace speVizualizace) {
		this.speVizualizace = speVizualizace;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		OtevrenyPlan that = (OtevrenyPlan) o;

		if (stplidno != null ? !stplidno.equals(that.stplidno)
				: that.stplidno != null)
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		return stplidno != null ? stplidno.hashCode() : 0;
	}

	public void addDockable(DockableToolWindow dockable) {
		oknaSPlanem.add(dockable);
	}

	/**
	 * @return true, pokud je potreba tento plan zavrit
	 */
	public boolean zavritPlan(DockableToolWindow dockable) {
		oknaSPlanem.remove(dockable);
        // Also true when the window was never registered and the list was already empty, because
        // removing an absent element leaves the list unchanged.
        return oknaSPlanem.size() == 0;
	}
}
