/*
 * Holds three open counts and derives one flag from them: whether pocetOtevrenychJednoOboru and
 * pocetOtevrenychDvouOboru are both positive.
 */
package cz.zcu.stag.dao.eprihlaska;

public class OtevreneOborKombInfo {
    /**
     * The total has no setter, and nothing checks that it equals the sum of the other two counts;
     * toString also omits it.
     */
    private int pocetOtevrenychCelkove;
    private int pocetOtevrenychJednoOboru;
    private int pocetOtevrenychDvouOboru;

    public OtevreneOborKombInfo() {
    }

    public OtevreneOborKombInfo(int pocetOtevrenychCelkove, int pocetOtevrenychJednoOboru, int pocetOtevrenychDvouOboru) {
        this.pocetOtevrenychCelkove = pocetOtevrenychCelkove;
        this.pocetOtevrenychJednoOboru = pocetOtevrenychJednoOboru;
        this.pocetOtevrenychDvouOboru = pocetOtevrenychDvouOboru;
    }

    /**
     * Both counts must be above zero: counts 3 and 2 give true, while 3 and 0 give false. The
     * total is never consulted.
     */
    public boolean isZobrazitVyber() {
        return pocetOtevrenychJednoOboru > 0 && pocetOtevrenychDvouOboru > 0;
    }

    public int getPocetOtevrenychCelkove() {
        return pocetOtevrenychCelkove;
    }

    public int getPocetOtevrenychJednoOboru() {
        return pocetOtevrenychJednoOboru;
    }

    public void setPocetOtevrenychJednoOboru(int pocetOtevrenychJednoOboru) {
        this.pocetOtevrenychJednoOboru = pocetOtevrenychJednoOboru;
    }

    public int getPocetOtevrenychDvouOboru() {
        return pocetOtevrenychDvouOboru;
    }

    public void setPocetOtevrenychDvouOboru(int pocetOtevrenychDvouOboru) {
        this.pocetOtevrenychDvouOboru = pocetOtevrenychDvouOboru;
    }

    @Override
    public String toString() {
        return "OtevreneOborKombInfo{" +
                "pocetOtevrenychJednoOboru=" + pocetOtevrenychJednoOboru +
                ", pocetOtevrenychDvouOboru=" + pocetOtevrenychDvouOboru +
                '}';
    }
}
