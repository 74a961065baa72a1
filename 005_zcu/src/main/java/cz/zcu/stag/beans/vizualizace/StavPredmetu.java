/*
 * Records one student's state for one subject: catalogue identity, flags for enrolled, studying,
 * recognised, completed, selected and counted, plus credits, completion type, grade, attempt, date
 * and year. All flags start false and svpridno starts null, so a new instance reports no state
 * until setters run. Predmet.isAbsolvovano reads the absolvovano and uznano flags from each state
 * in its list.
 */
package cz.zcu.stag.beans.vizualizace;

/**
 * Třída s informací o konkrétním stavu daného předmětu studenta. Tzn. zda je
 * zapsán, uznán, studuje.
 */
public class StavPredmetu
{
    /** Kód předmětu */
    String zkratka;
    /** Kód katedry */
    String katedra;
    /** Název předmětu */
    String czNazev;
    /** Zda je předmět zapsán */
    boolean zapsano = false;
    /** Zda student předmět studuje */
    boolean studuje = false;
    /** Zda studentovi předmět byl uznán */
    boolean uznano = false;
    /** Zda student předmět absolvoval */
    boolean absolvovano = false;
    /** Zda studentovi předmět byl vybrán pro předzápis */
    boolean vybrano = false;
    /** Zda zapocet je s znamkove */
    boolean jedznamky = false;
    /** Zda byl předmět započítán */
    boolean zapocitano = false;
    /** Počet kreditů získaný za předmět */
    float kredity;
    /** Typ zakončení předmětu */
    short typZk;
    /** Datum, kdy byl předmět absolvován */
    String datumAbsolvovani;
    /** Hodnocení */
    String hodnoceni;
    /** Pokus */
    String pokus;
    /** Rok absolvování */
    String rok;
    /** Semestr */
    String semestr;
    /** Rocnik */
    String rocnik;
    /** Svpridno */
    Long svpridno = null;

    public String getRok()
    {
        return rok;
    }

    public void setRok(String rok)
    {
        this.rok = rok;
    }

    /**
     * Stays null until set, because the field starts as null.
     */
    public Long getSvpridno()
    {
        return svpridno;
    }

    public void setSvpridno(Long svpridno)
    {
        this.svpridno = svpridno;
    }

    public boolean isZapocitano()
    {
        return zapocitano;
    }

    public void setZapocitano(boolean zapocitano)
    {
        this.zapocitano = zapocitano;
    }

    public boolean isJedznamky()
    {
        return jedznamky;
    }

    public void setJedznamky(boolean jedznamky)
    {
        this.jedznamky = jedznamky;
    }

    public short getTypZk()
    {
        return typZk;
    }

    public void setTypZk(short typZk)
    {
        this.typZk = typZk;
    }

    public String getZkratka()
    {
        return zkratka;
    }

    public void setZkratka(String zkratka)
    {
        this.zkratka = zkratka;
    }

    public String getKatedra()
    {
        return katedra;
    }

    public void setKatedra(String katedra)
    {
        this.katedra = katedra;
    }

    public String getCzNazev()
    {
        return czNazev;
    }

    public void setCzNazev(String czNazev)
    {
        this.czNazev = czNazev;
    }

    /**
     * Credits are a float, so fractional values can be stored. This value is separate from the
     * catalogue credits held in Predmet.
     */
    public float getKredity()
    {
        return kredity;
    }

    public void setKredity(float kredity)
    {
        this.kredity = kredity;
    }

    /**
     * The date, grade and attempt are plain strings with no parsing or checks here, so they are
     * shown exactly as set.
     */
    public String getDatumAbsolvovani()
    {
        return datumAbsolvovani;
    }

    public void setDatumAbsolvovani(String datumAbsolvovani)
    {
        this.datumAbsolvovani = datumAbsolvovani;
    }

    public String getHodnoceni()
    {
        return hodnoceni;
    }

    public void setHodnoceni(String hodnoceni)
    {
        this.hodnoceni = hodnoceni;
    }

    public String getPokus()
    {
        return pokus;
    }

    public void setPokus(String pokus)
    {
        this.pokus = pokus;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public void setSemestr(String semestr)
    {
        this.semestr = semestr;
    }

    public String getRocnik()
    {
        return rocnik;
    }

    public void setRocnik(String rocnik)
    {
        this.rocnik = rocnik;
    }

    public boolean isZapsano()
    {
        return zapsano;
    }

    public void setZapsano(boolean zapsano)
    {
        this.zapsano = zapsano;
    }

    public boolean isStuduje()
    {
        return studuje;
    }

    public void setStuduje(boolean studuje)
    {
        this.studuje = studuje;
    }

    /**
     * This flag is separate from Predmet.uznano. Predmet.isAbsolvovano accepts either one, but
     * reads this one only when the state list is non-empty.
     */
    public boolean isUznano()
    {
        return uznano;
    }

    public void setUznano(boolean uznano)
    {
        this.uznano = uznano;
    }

    /**
     * One state with this flag or uznano set is enough for Predmet.isAbsolvovano to report the
     * whole subject as completed.
     */
    public boolean isAbsolvovano()
    {
        return absolvovano;
    }

    public void setAbsolvovano(boolean absolvovano)
    {
        this.absolvovano = absolvovano;
    }

    public boolean isVybrano()
    {
        return vybrano;
    }

    public void setVybrano(boolean vybrano)
    {
        this.vybrano = vybrano;
    }


    /**
     * Leaves out jedznamky, zapocitano and svpridno, so two states that differ only in those
     * fields print the same.
     */
    public String toString()
    {
        return new StringBuffer().append("StavPredmetu{").append("zkratka='").append(zkratka).append('\'').append(", katedra='").append(katedra).append('\'').append(", czNazev='").append(czNazev).append('\'').append(", zapsano=").append(zapsano).append(", studuje=").append(studuje).append(", uznano=").append(uznano).append(", absolvovano=").append(absolvovano).append(", vybrano=").append(vybrano).append(", kredity=").append(kredity).append(", typZk=").append(typZk).append(", datumAbsolvovani='").append(datumAbsolvovani).append('\'').append(", hodnoceni='").append(hodnoceni).append('\'').append(", pokus='").append(pokus).append('\'').append(", rok='").append(rok).append('\'').append(", semestr='").append(semestr).append('\'').append(", rocnik='").append(rocnik).append('\'').append('}').toString();
    }
}
