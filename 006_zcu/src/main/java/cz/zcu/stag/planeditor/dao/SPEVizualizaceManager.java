/*
 * Turns raw plan query rows into SPEPlan beans and builds a plan's SPEVizualizace from its loaded
 * subjects and a read-only flag.
 */
package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPredmet;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.util.List;

public interface SPEVizualizaceManager{

	List<SPEPlan> setupPlany(List planyList);

	SPEVizualizace setupPublicVizualizace(SPEPlan plan, List<SPEPredmet> _predmety, boolean readonlyForce);

}
