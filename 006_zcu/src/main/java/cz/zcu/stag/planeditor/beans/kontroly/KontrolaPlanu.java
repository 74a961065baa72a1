/*
 * Contract for a check run over a whole plan visualization, which reports its findings into the
 * supplied SPEKontrolaResult.
 */
package cz.zcu.stag.planeditor.beans.kontroly;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;

public interface KontrolaPlanu extends SPEKontrola {
    /**
     * Spusti kontrolu pro zadanou vizualizaci
     */
    public void runForPlan(SPEKontrolaResult kontrolaResult, SPEVizualizace vizualizace, SPESkupinaSegmentu akSkupSeg);
}
