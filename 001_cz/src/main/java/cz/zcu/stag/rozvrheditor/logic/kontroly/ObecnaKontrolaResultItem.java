/*
 * Exposes one check result: its ObecnaKontrola, the related PredmetVarianta and RozvrhovaAkce, and
 * its text.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

public interface ObecnaKontrolaResultItem {

    public ObecnaKontrola getKontrola();
    public PredmetVarianta getPredmet();
    public RozvrhovaAkce getRozvrhovaAkce();
    public String getText();
}
