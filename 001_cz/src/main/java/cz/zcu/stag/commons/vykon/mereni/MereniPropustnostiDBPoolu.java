package cz.zcu.stag.commons.vykon.mereni;

import cz.zcu.stag.commons.vykon.VykonDatabazeInfo;
import cz.zcu.stag.commons.vykon.VykonSingleMereni;
import cz.zcu.stag.commons.vykon.operace.VykonDBOperace;

/**
 * Mìøení propustnosti konkrétní databázové operace pøi zadaných
 * pamatovaných parametrech, jako je poèet vláken, poèet operací atd.
 * 
 * <br />
 */
public class MereniPropustnostiDBPoolu extends Mereni {

    /**
     * Operation whose throughput is measured. It must be set before myRun, because it is passed
     * straight into the measurement.
     */
    private VykonDBOperace operace;
    private int pocetVlaken, pocetPozadavkuNaVlakne;
    private long pauzaMeziPozadavky;
    
    /**
     * Nothing to prepare. All parameters come from the setters.
     */
    @Override
    public void myInit(VykonDatabazeInfo vykonDatabazeInfo) {
    }
    
    @Override
    public void myRun(VykonDatabazeInfo vykonDatabazeInfo) {
        // ted to zmerime
        VykonSingleMereni vykonSingleMereni = new VykonSingleMereni(
                pocetVlaken, pocetPozadavkuNaVlakne,
                pauzaMeziPozadavky, operace);
        // The measurement runs synchronously. The result is added to the list only after it
        // finishes, so the list only ever holds completed runs.
        vykonSingleMereni.run();
        
        // a prida se k vysledkum
        vykonDatabazeInfo.getMereniList().add(vykonSingleMereni);
    }
    
    /**
     * Nastavení operace, jejiž rychlost se bude mìøit.
     * 
     * @param operace operace k testu
     */
    public void setOperace(VykonDBOperace operace) {
        this.operace = operace;
    }
    
    public void setPocetVlaken(int pocetVlaken) {
        this.pocetVlaken = pocetVlaken;
    }

    public void setPauzaMeziPozadavky(long pauzaMeziPozadavky) {
        this.pauzaMeziPozadavky = pauzaMeziPozadavky;
    }
    
    public void setPocetPozadavkuNaVlakne(int pocetPozadavkuNaVlakne) {
        this.pocetPozadavkuNaVlakne = pocetPozadavkuNaVlakne;
    }
}
