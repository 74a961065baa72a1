/*
 * Adds descriptive data to a submission: topic name and description, subject, department, year,
 * semester, the student's name and person ID, an optional team name, block data, the validator
 * type and the correcting teacher. The three ...ForOdevzdej methods present the author either as
 * the team or as the student. All three switch on the same test: tym_IDNO is positive and
 * nazevTymu is not empty according to HelperFunctions.isEmpty.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.portlets.HelperFunctions;

public class OdevzdanaPraceFull extends OdevzdanaPrace
{
    private String nazevSemestralky;
    private String popisSemestralky;
    private int temaOdevTypValidatoru;
    private String nazevTymu; // kdyz je to jen student, tak to bude null
    private String predmet;
    private String katedra;
    private String rok;
    private String semestr;
    private String jmenoStudenta;
    private String prijmeniStudenta;
    private long osobIdnoStudenta;
    private String blok_nazev;
    private String blok_popis;
    private int blok_simple_mode;
    private String opravilUcitel;


    public String getJmenoStudenta()
    {
        return jmenoStudenta;
    }

    public void setJmenoStudenta(String jmenoStudenta)
    {
        this.jmenoStudenta = jmenoStudenta;
    }

    public String getPrijmeniStudenta()
    {
        return prijmeniStudenta;
    }

    public void setPrijmeniStudenta(String prijmeniStudenta)
    {
        this.prijmeniStudenta = prijmeniStudenta;
    }

    public long getOsobIdnoStudenta()
    {
        return osobIdnoStudenta;
    }

    public void setOsobIdnoStudenta(long osobIdnoStudenta)
    {
        this.osobIdnoStudenta = osobIdnoStudenta;
    }

    public String getNazevSemestralky()
    {
        return nazevSemestralky;
    }

    public void setNazevSemestralky(String nazevSemestralky)
    {
        this.nazevSemestralky = nazevSemestralky;
    }

    public String getPredmet()
    {
        return predmet;
    }

    public void setPredmet(String predmet)
    {
        this.predmet = predmet;
    }

    public String getNazevTymu()
    {
        return nazevTymu;
    }

    public void setNazevTymu(String nazevTymu)
    {
        this.nazevTymu = nazevTymu;
    }

    public String getPopisSemestralky()
    {
        return popisSemestralky;
    }

    public void setPopisSemestralky(String popisSemestralky)
    {
        this.popisSemestralky = popisSemestralky;
    }

    public String getKatedra()
    {
        return katedra;
    }

    public void setKatedra(String katedra)
    {
        this.katedra = katedra;
    }

    public String getRok()
    {
        return rok;
    }

    public void setRok(String rok)
    {
        this.rok = rok;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public void setSemestr(String semestr)
    {
        this.semestr = semestr;
    }

    public String getBlok_nazev()
    {
        return blok_nazev;
    }

    public void setBlok_nazev(String blok_nazev)
    {
        this.blok_nazev = blok_nazev;
    }

    public String getBlok_popis()
    {
        return blok_popis;
    }

    public void setBlok_popis(String blok_popis)
    {
        this.blok_popis = blok_popis;
    }

    public int getBlok_simple_mode()
    {
        return blok_simple_mode;
    }

    public void setBlok_simple_mode(int blok_simple_mode)
    {
        this.blok_simple_mode = blok_simple_mode;
    }

    public int getTemaOdevTypValidatoru()
    {
        return temaOdevTypValidatoru;
    }

    public void setTemaOdevTypValidatoru(int temaOdevTypValidatoru)
    {
        this.temaOdevTypValidatoru = temaOdevTypValidatoru;
    }

    public String getOpravilUcitel()
    {
        return opravilUcitel;
    }

    public void setOpravilUcitel(String opravilUcitel)
    {
        this.opravilUcitel = opravilUcitel;
    }

    /**
     * With tym_IDNO 42 and nazevTymu "Alfa" the result is 1000042. With tym_IDNO 42 and an empty
     * name, or with tym_IDNO 0, the result is osobIdnoStudenta. Team keys stay apart from person
     * keys only while person IDs stay below 1000000.
     */
    public long getAuthorIndexForOdevzdej()
    {
        // pokud jde o praci tymu, posune se ID tymu mimo rozsah ID osob
        if (getTym_IDNO()>0 && !HelperFunctions.isEmpty(this.nazevTymu)) return getTym_IDNO()+1000000;
        else return getOsobIdnoStudenta();
    }

    public String getJmenoForOdevzdej()
    {
        // A team gets the literal word "Tým" as its first name, so together with
        // getPrijmeniForOdevzdej it reads as "Tým Alfa". Keep this condition identical to the
        // other two methods, or the name and the key can disagree.
        if (getTym_IDNO()>0 && !HelperFunctions.isEmpty(this.nazevTymu)) return "T\u00fdm";
        else return getJmenoStudenta();
    }

    public String getPrijmeniForOdevzdej()
    {
        // For a team the raw team name serves as the surname. Otherwise the student's surname is
        // returned.
        if (getTym_IDNO()>0 && !HelperFunctions.isEmpty(this.nazevTymu)) return this.nazevTymu;
        else return getPrijmeniStudenta();
    }
}
