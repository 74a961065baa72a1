/*
 * Mutable holder for nine values (seven strings, one long and one double), each read and written
 * through its own getter and setter pair with no validation, conversion or derived state.
 */
package cz.zcu.stag.dao.ects;

@SuppressWarnings("serial")
public class PredmetCiziSkoly {

    /**
     * String fields start as null until set, and each setter stores exactly the reference it is
     * given, null included.
     */
    private String czNazevPredmetu;
    /**
     * Starts at 0 when never set, and the setter accepts any long, negative values included.
     */
    private long hodinVyuky;
    private String jazykZk;
    private String jinyNazevPredmetu;
    /**
     * Kept as a double, so fractional amounts such as 2.5 survive; defaults to 0.0.
     */
    private double kredityCizi;
    private String puvodUznPredm;
    private String semestr;
    private String typZkousky;
    private String zkratkaPredm;

    public String getCzNazevPredmetu() {
	return czNazevPredmetu;
    }

    public void setCzNazevPredmetu(String czNazevPredmetu) {
	this.czNazevPredmetu = czNazevPredmetu;
    }

    public long getHodinVyuky() {
	return hodinVyuky;
    }

    public void setHodinVyuky(long hodinVyuky) {
	this.hodinVyuky = hodinVyuky;
    }

    public String getJazykZk() {
	return jazykZk;
    }

    public void setJazykZk(String jazykZk) {
	this.jazykZk = jazykZk;
    }

    public String getJinyNazevPredmetu() {
	return jinyNazevPredmetu;
    }

    public void setJinyNazevPredmetu(String jinyNazevPredmetu) {
	this.jinyNazevPredmetu = jinyNazevPredmetu;
    }

    public double getKredityCizi() {
	return kredityCizi;
    }

    public void setKredityCizi(double kredityCizi) {
	this.kredityCizi = kredityCizi;
    }

    public String getPuvodUznPredm() {
	return puvodUznPredm;
    }

    public void setPuvodUznPredm(String puvodUznPredm) {
	this.puvodUznPredm = puvodUznPredm;
    }

    public String getSemestr() {
	return semestr;
    }

    public void setSemestr(String semestr) {
	this.semestr = semestr;
    }

    public String getTypZkousky() {
	return typZkousky;
    }

    public void setTypZkousky(String typZkousky) {
	this.typZkousky = typZkousky;
    }

    public String getZkratkaPredm() {
	return zkratkaPredm;
    }

    public void setZkratkaPredm(String zkratkaPredm) {
	this.zkratkaPredm = zkratkaPredm;
    }
}
