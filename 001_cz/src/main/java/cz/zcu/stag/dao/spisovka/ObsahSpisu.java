/*
 * Holds the Pisemnost list loaded for a spis together with its SpisNacitaniInfo. The three date
 * getters read through SpisNacitaniInfo.getSpisObsahSpisu() and return null when either link in
 * that chain is missing. getObsahSpisuNactenStr formats the load time for display, and
 * getPocetNeprectenychSouboru counts files across all items that have never been downloaded.
 */
package cz.zcu.stag.dao.spisovka;

import cz.zcu.util.text.TimeUtils;

import java.util.Date;
import java.util.List;

public class ObsahSpisu {

    private SpisNacitaniInfo spisNacitaniInfo;
    private List<Pisemnost> pisemnosti;

    /**
     * Priznak, ze ze spisu bylo neco vyfiltrovano.
     */
    private boolean necoByloVyfiltrovano = false;

    public ObsahSpisu() {
    }

    public ObsahSpisu(SpisNacitaniInfo spisNacitaniInfo, List<Pisemnost> pisemnosti) {
        this.spisNacitaniInfo = spisNacitaniInfo;
        this.pisemnosti = pisemnosti;
    }

    public Date getObsahSpisuNacten() {
        // Returns null when the info is null or getSpisObsahSpisu() is null, the same chain the
        // next two getters use.
        return spisNacitaniInfo != null && spisNacitaniInfo.getSpisObsahSpisu() != null ? spisNacitaniInfo.getSpisObsahSpisu().getObsahSpisuNacten() : null;
    }

    public Date getPozadavekNaNacteni() {
        return spisNacitaniInfo != null && spisNacitaniInfo.getSpisObsahSpisu() != null ? spisNacitaniInfo.getSpisObsahSpisu().getPozadavekNaNacteni() : null;
    }

    public Date getLastProbableChange() {
        return spisNacitaniInfo != null && spisNacitaniInfo.getSpisObsahSpisu() != null ? spisNacitaniInfo.getSpisObsahSpisu().getLastProbableChange() : null;
    }

    public String getObsahSpisuNactenStr() {
        Date obsahSpisuNacten = getObsahSpisuNacten();
        // Prints the epoch millis with a shared TimeUtils formatter; a null load time gives null,
        // not an empty string.
        return obsahSpisuNacten == null ? null : TimeUtils.DF_DEN_MESIC_ROK_HODINA_MINUTA_MEZERY.print(obsahSpisuNacten.getTime());
    }

    /**
     * Prepocita pocet neprectenych souboru.
     */
    public int getPocetNeprectenychSouboru() {
        // A null list counts as zero, and an item whose file list is null adds nothing.
        if (pisemnosti == null) {
            return 0;
        }
        int pocet = 0;
        for (Pisemnost item : pisemnosti) {
            if (item.getSoubory() != null) {
                for (PisemnostSoubor soubor : item.getSoubory()) {
                    // A file counts while getPoprveStazeno() is null; for example, items with
                    // files [null, set] and [null] give 2.
                    if (soubor.getPoprveStazeno() == null) {
                        pocet++;
                    }
                }
            }
        }
        return pocet;
    }

    public SpisNacitaniInfo getSpisNacitaniInfo() {
        return spisNacitaniInfo;
    }

    public void setSpisNacitaniInfo(SpisNacitaniInfo spisNacitaniInfo) {
        this.spisNacitaniInfo = spisNacitaniInfo;
    }

    public List<Pisemnost> getPisemnosti() {
        return pisemnosti;
    }

    public void setPisemnosti(List<Pisemnost> pisemnosti) {
        this.pisemnosti = pisemnosti;
    }

    public boolean isNecoByloVyfiltrovano() {
        return necoByloVyfiltrovano;
    }

    public void setNecoByloVyfiltrovano(boolean necoByloVyfiltrovano) {
        this.necoByloVyfiltrovano = necoByloVyfiltrovano;
    }



    @Override
    public String toString() {
        return "ObsahSpisu{" +
                "spisNacitaniInfo=" + spisNacitaniInfo +
                ", pisemnosti=" + pisemnosti +
                ", necoByloVyfiltrovano=" + necoByloVyfiltrovano +
                '}';
    }
}
