/*
 * Announces a change to the plan with the given id. The plan and its public visualization are
 * resolved lazily through the plan manager on first access, and each is then cached. Equality and
 * hashing use only the id, so the cached objects never affect them.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

public class PlanChangedMessage implements GenericMessage {

    private Integer stplidno;

    private SPEPlan plan = null;
    private SPEVizualizace vizualizace = null;

    public PlanChangedMessage(Integer stplidno) {
        this.stplidno = stplidno;
    }

    @Override
    public String toString() {
        return "PlanChangedMessage{" +
                "stplidno=" + stplidno +
                ", plan=" + plan +
                ", vizualizace=" + vizualizace +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlanChangedMessage that = (PlanChangedMessage) o;

        if (stplidno != null ? !stplidno.equals(that.stplidno) : that.stplidno != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return stplidno != null ? stplidno.hashCode() : 0;
    }



    public SPEPlan getPlan() {
        // If the manager returns null, nothing is cached, and each later call searches again.
        if (plan == null) {
            plan = SPEStaticAccess.getInstance().getPlanManager().searchForPlan(stplidno);
        }
        return plan;
    }

    public SPEVizualizace getVizualizace() {
        if (vizualizace == null) {
            // getPlan runs first, so the cached plan is looked up once and reused for the readonly
            // flag.
            vizualizace = SPEStaticAccess.getInstance().getPlanManager().setupPublicVizualizace(getPlan(), getPlan().isReadonlyForce());
        }
        return vizualizace;
    }
}
