package cz.zcu.stag.commons.vykon.mereni;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.vykon.VykonDatabazeInfo;
import cz.zcu.stag.commons.vykon.VykonSingleMereni;
import cz.zcu.stag.commons.vykon.operace.VykonDBOperace;

import java.util.ArrayList;
import java.util.List;

/**
 * Zjisti idealni pocet paralelnich vlaken pro zadane operace
 *
 */
public class MereniZjisteniIdealnihoMnozstviVlaken extends Mereni {
    private static final Logger logger = Logger.getLogger(MereniZjisteniIdealnihoMnozstviVlaken.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    // maximalne tolikrat muze prumerna doba byt vyssi, nez samostatne vlakno
    public static final double MAX_NARUST_OPROTI_JEDNOMU_VLAKNU = 1.5;

    // merit jen s jednim vlaknem
    private boolean meritJenJednoVlakno = false;

    private List<VykonDBOperace> mereneOperace;

    private MereniZjisteniIdealnihoMnozstviVlaken() {
    }

    @Override
    public void myInit(VykonDatabazeInfo vykonDatabazeInfo) {
        // nic
    }

    @Override
    public void myRun(VykonDatabazeInfo vykonDatabazeInfo) {
        // The baseline from the single-thread run is used to judge every later thread count for
        // the same operation.
        long prumernaDobaNaJednomVlakne = 0;
        for (VykonDBOperace operace : mereneOperace) {
            // pocet operaci na vlakno bude odteto
            int pocetOperaciNaVlakne = operace.getPocetOperaciNaVlakne();
            // aktualni pocet vlaken
            int pocetVlaken = 1;
            // posledni pocet vlaken, ktery jeste vyhovel
            int pocetVlakenPosledniOk = 1;
            // -1 = zatim nenalezen pocet, ktery uz nevyhovuje
            int pocetVlakenUzMoc = -1;

            List<Integer> pocetVlakenUzSeMerilo = new ArrayList<Integer>(32);

            // The search stops once a thread count would repeat; bisection converges to a value it
            // has already measured.
            while (!pocetVlakenUzSeMerilo.contains(pocetVlaken)) {
                pocetVlakenUzSeMerilo.add(pocetVlaken);
                // pro vlakno 1 vezmem dvojnasobek
                int aktPocetOperaciNaVlakne = pocetVlaken == 1 ? pocetOperaciNaVlakne * 2 : pocetOperaciNaVlakne;
                VykonSingleMereni vykonSingleMereni = new VykonSingleMereni(pocetVlaken, aktPocetOperaciNaVlakne,
                        0, operace);
                // spustime
                vykonSingleMereni.run();

                // pridame do listu mereni
                vykonDatabazeInfo.getMereniList().add(vykonSingleMereni);

                // statistika
                long prumernyCas = vykonSingleMereni.getPrumernyCas();
                if (pocetVlaken == 1) {
                    // ted jen zjistujeme dobu jednoho vlakna
                    prumernaDobaNaJednomVlakne = prumernyCas;
                    if (meritJenJednoVlakno) {
                        break;
                    }
                    pocetVlaken = 2;
                } else {
                    // soucasny pocet je adekvatni, kdyz je maximalne MAX_NARUST_OPROTI_JEDNOMU_VLAKNU prumerna doba
                    boolean pocetVlakenJesteOk = prumernyCas <= prumernaDobaNaJednomVlakne * MAX_NARUST_OPROTI_JEDNOMU_VLAKNU;

                    if (pocetVlakenJesteOk) {
                        pocetVlakenPosledniOk = pocetVlaken;
                    } else {
                        pocetVlakenUzMoc = pocetVlaken;
                    }

                    if (pocetVlakenUzMoc == -1) {
                        // horni mez jeste nenalezena, zvysujeme
                        pocetVlaken += 2;
                        continue;
                    }

                    // kontrolovat odpul
                    pocetVlaken = (pocetVlakenUzMoc + pocetVlakenPosledniOk) / 2;
                }
            }
            // If every count up to the first failure fails, the result stays 1.
            logger.info("Optimalni pocet vlaken pro operaci '" + operace.getOperaceName() + "' je: " + pocetVlakenPosledniOk);
        }

    }

    public void setMeritJenJednoVlakno(boolean meritJenJednoVlakno) {
        this.meritJenJednoVlakno = meritJenJednoVlakno;
    }

    public void setMereneOperace(List<VykonDBOperace> mereneOperace) {
        this.mereneOperace = mereneOperace;
    }
}
