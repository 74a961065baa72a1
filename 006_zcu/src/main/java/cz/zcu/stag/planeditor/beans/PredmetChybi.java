/*
 * Records one Rozdil: a SPEPredmet found in the kdePredmetJe SPEVizualizace but absent from
 * kdePredmetChybi. The constructor takes all three values, and the getters return them as stored.
 */
package cz.zcu.stag.planeditor.beans;

public class PredmetChybi implements Rozdil{

    SPEPredmet spePredmet;
    SPEVizualizace kdePredmetJe;
    SPEVizualizace kdePredmetChybi;

    public PredmetChybi(SPEPredmet spePredmet, SPEVizualizace kdePredmetJe, SPEVizualizace kdePredmetChybi) {
        this.spePredmet = spePredmet;
        this.kdePredmetJe = kdePredmetJe;
        this.kdePredmetChybi = kdePredmetChybi;
    }

    public SPEPredmet getSpePredmet() {
        return spePredmet;
    }

    public SPEVizualizace getKdePredmetJe(){
        return kdePredmetJe;
    }

    public SPEVizualizace getKdePredmetChybi(){
        return kdePredmetChybi;
    }

}
