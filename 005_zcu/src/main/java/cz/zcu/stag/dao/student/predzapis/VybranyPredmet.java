/*
 * Holds one subject a student picked in pre-registration, filled by the DAO row mapper or bound by
 * property name into the insert. Equality and hashing rest on a hash of identifying fields that
 * getId computes once and caches, so those fields must be set before the object is compared or put
 * into a hash collection. createStavPredmetu copies display fields into a new selected
 * StavPredmetu, and the add methods collect timetable event ids by kind.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.StavPredmetu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Jeden predmet vybrany v predzapisovem modulu. 
 *  
 */
public class VybranyPredmet implements Serializable {
	
	Long svpridno;
	String os_cislo, rok_platnosti, prac_zkr, zkr_predm, rok_varianty, semestr, semestry, statut, ls, zs;
	boolean zapsano; // zda je student jiz zapsan na predmet
	float kredity;
	
	int stplidno;
	
	int blokidno;

	/**
	 * Defaults to 0; the DAO row mapper does not set it.
	 */
	int priorita=0; 
	
	Integer id=null; // hash klicovych udaju, pocita se v getId
	
	/**
	 * nove akce
	 */
	List prednasky;
	/**
	 * Lists of event ids as Long values; each stays null until its add method first runs, so the
	 * getters can return null.
	 */
	List cviceni;
	List seminare;
	
	/**
	 * Builds a state marked as selected from this record's semester, codes, credits, svpridno and
	 * validity year; stplidno, blokidno and statut are not carried over.
	 */
	public StavPredmetu createStavPredmetu() {
		StavPredmetu stavPredmetu = new StavPredmetu();
		stavPredmetu.setVybrano(true);
		stavPredmetu.setSemestr(getSemestr());
		stavPredmetu.setZkratka(getZkr_predm());
		stavPredmetu.setKatedra(getPrac_zkr());
		stavPredmetu.setKredity(getKredity());
		stavPredmetu.setSvpridno(getSvpridno());
		stavPredmetu.setRok(getRok_platnosti());
		return stavPredmetu;
	}	
	
	public void addPrednaska(Long roakidno) {
		if (prednasky == null)
			prednasky = new ArrayList();
		prednasky.add(roakidno);
	}
	
	public void addCviceni(Long roakidno) {
		if (cviceni == null)
			cviceni = new ArrayList();
		cviceni.add(roakidno);
	}
	public void addSeminar(Long roakidno) {
		if (seminare == null)
			seminare = new ArrayList();
		seminare.add(roakidno);
	}	
	
	public List getPrednasky() { return prednasky; }
	public List getCviceni() { return cviceni; }
	public List getSeminare() { return seminare; } 	

	public Integer getId() {
		if (id == null)
			id = new Integer((prac_zkr + zkr_predm + statut + semestr + rok_varianty  + blokidno + stplidno).hashCode());
		return id;
	}
	
    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }

    public Long getSvpridno() {
		return svpridno;
	}
	public void setSvpridno(Long svpridno) {
		this.svpridno = svpridno;
	}
	public String getOs_cislo() {
		return os_cislo;
	}
	public void setOs_cislo(String os_cislo) {
		this.os_cislo = os_cislo;
	}
	public String getRok_platnosti() {
		return rok_platnosti;
	}
	public void setRok_platnosti(String rok_platnosti) {
		this.rok_platnosti = rok_platnosti;
	}
	public String getPrac_zkr() {
		return prac_zkr;
	}
	public void setPrac_zkr(String prac_zkr) {
		this.prac_zkr = prac_zkr;
	}
	public String getZkr_predm() {
		return zkr_predm;
	}
	public void setZkr_predm(String zkr_predm) {
		this.zkr_predm = zkr_predm;
	}
	public String getRok_varianty() {
		return rok_varianty;
	}
	public void setRok_varianty(String rok_varianty) {
		this.rok_varianty = rok_varianty;
	}
	public String getSemestr() {
		return semestr;
	}
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	public String getStatut() {
		return statut;
	}
	public void setStatut(String statut) {
		this.statut = statut;
	}
	public int getStplidno() {
		return stplidno;
	}
	public void setStplidno(int stplidno) {
		this.stplidno = stplidno;
	}

	public int getBlokidno() {
		return blokidno;
	}

	public void setBlokidno(int blokidno) {
		this.blokidno = blokidno;
	}

	public int getPriorita() {
		return priorita;
	}

	public void setPriorita(int priorita) {
		this.priorita = priorita;
	}

    public String getSemestry() {
        return semestry;
    }

    public void setSemestry(String semestry) {
        this.semestry = semestry;
    }

    public String getLs() {
        return ls;
    }

    public void setLs(String ls) {
        this.ls = ls;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public boolean isZapsano() {
        return zapsano;
    }

	public void setZapsano(boolean zapsano) {
		this.zapsano = zapsano;
	}

	/**
	 * Equal when the cached ids match; svpridno, os_cislo, credits, semesters and priority play no
	 * part, so records differing only there are equal.
	 */
	public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final VybranyPredmet predmet = (VybranyPredmet)o;
        if (!getId().equals(predmet.getId())) return false;

        return true;
    }

    public int hashCode() {
        return this.getId().intValue();
    }	

	public String toString() {
		return "VybranyPredmet{" +
		"svpridno=" + svpridno +
		", os_cislo='" + os_cislo + '\'' +
		", rok_platnosti='" + rok_platnosti + '\'' +
		", prac_zkr='" + prac_zkr + '\'' +
		", zkr_predm='" + zkr_predm + '\'' +
		", rok_varianty='" + rok_varianty + '\'' +
		", semestr='" + semestr + '\'' +
		", semestry='" + semestry + '\'' +
		", statut='" + statut + '\'' +
		", ls='" + ls + '\'' +
		", zs='" + zs + '\'' +
		", zapsano='" + zapsano + '\'' +
		", kredity=" + kredity +
		", stplidno=" + stplidno +
		", blokidno=" + blokidno +
		", priorita=" + priorita +
		", id=" + id +
		'}';
	}

}
