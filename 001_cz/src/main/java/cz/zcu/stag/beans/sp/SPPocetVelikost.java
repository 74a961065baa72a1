package cz.zcu.stag.beans.sp;

/**
 * Dvojice počtu a velikosti.
 */
public class SPPocetVelikost {
    private int pocet;
    private long velikost;

    /**
     * Constructs a tuple
     *
     * @param pocet    počet
     * @param velikost velikost
     */
    public SPPocetVelikost(int pocet, long velikost) {
        this.pocet = pocet;
        this.velikost = velikost;
    }

    public int getPocet() {
        return pocet;
    }

    public void setPocet(int pocet) {
        this.pocet = pocet;
    }

    public long getVelikost() {
        return velikost;
    }

    public void setVelikost(long velikost) {
        this.velikost = velikost;
    }
}
