/*
 * Carries one course record: its code parts, variant year, semester, an optional timetable event
 * (the roak fields) and an ending type. The fields are turned into display strings on request. The
 * ending type is an int built from two bit flags, and setTypZakonceni derives the spojenoMaZk and
 * spojenoMaZppZk flags from it. The static spojZapoctyAZkousky folds pairs of adjacent list
 * entries that match on everything but the ending type into one entry, OR-ing their flags and
 * AND-ing muzeMenit, so one row can stand for both kinds. getRoakInfo and the time getters format
 * the event's day and time for display.
 */
package cz.zcu.stag.rwdao.predmet.pristup;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

public class PredmetPristupZkouskyBean implements Serializable
{
	/** formatter pro cas */
	private static FastDateFormat timeFormat = FastDateFormat.getInstance("HH:mm");

	// typy zakonceni, pouzivane i jako bitove priznaky
	public static final int TYP_NEZNAMY = 0;
	public static final int TYP_ZKOUSKA = 1;
	public static final int TYP_ZAPOCET_PRED_ZK = 2;
	/**
	 * The value 3 is 1 | 2, so bit tests against TYP_ZKOUSKA and TYP_ZAPOCET_PRED_ZK both succeed
	 * for it, while TYP_NEZNAMY has no bits set.
	 */
	public static final int TYP_OBOJI = 3;

	//zkratka predmetu
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	private String semestr;
	private boolean zakonceniJeZapocet;
	private String typZkText;
	private String typZkPomHodnota1;
	private boolean maZpPredZk;

	//nazev predmetu
	private String nazev;
	/**
	 * Null means the record has no event; stejneKromeTypuZakonceni treats two null values as a
	 * match.
	 */
	private Long roakidno = null;
	private String roakDen;
	private String roakTypAkce;
	private Date roakHodDo;
	private Date roakHodOd;
	/**
	 * getRoakInfo reads these hour numbers only when no start time is set, and there a
	 * roakHodVyucDo of 0 counts as unset.
	 */
	private int roakHodVyucDo;
	private int roakHodVyucOd;
	private String roakZkrBudovy;
	private String roakCisloMistnosti;
	private String roakPlan;
	private String roakObsazeni;

	/** typ zakonceni */
	private int typZakonceni;
	private boolean muzeMenit;
	/**
	 * These derived flags have no setter. They are written by setTypZakonceni and by
	 * spojZapoctyAZkousky, and after a merge they describe both joined entries.
	 */
	private boolean spojenoMaZk = false;
	private boolean spojenoMaZppZk = false;

	// <editor-fold desc="public String getPracZkr() { ...">
	public String getPracZkr()
	{
		return pracZkr;
	}

	public void setPracZkr(String pracZkr)
	{
		this.pracZkr = pracZkr;
	}

	// </editor-fold>

	// <editor-fold desc="public String getZkrPredm() { ...">
	public String getZkrPredm()
	{
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm)
	{
		this.zkrPredm = zkrPredm;
	}

	// </editor-fold>
	public String getZkratka()
	{
		// String concatenation turns a missing part into the text null; for example, pracZkr ABC
		// with zkrPredm unset gives ABC/null.
		return getPracZkr() + "/" + getZkrPredm();
	}
	public String getZkratkaSRokemVarianty()
	{
		return getPracZkr() + "/" + getZkrPredm() + "/" + getRokVarianty();
	}

	// <editor-fold desc="public String getRokVarianty() { ...">
	public String getRokVarianty()
	{
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty)
	{
		this.rokVarianty = rokVarianty;
	}

	// </editor-fold>

	// <editor-fold desc="public String getSemestr() { ...">
	public String getSemestr()
	{
		return semestr;
	}

	public void setSemestr(String semestr)
	{
		this.semestr = semestr;
	}

	// </editor-fold>

	// <editor-fold desc="public Long getRoakidno() { ...">
	public Long getRoakidno()
	{
		return roakidno;
	}

	public void setRoakidno(Long roakidno)
	{
		this.roakidno = roakidno;
	}

	// </editor-fold>

	// <editor-fold desc="public int getTypZakonceni() { ...">
	public int getTypZakonceni()
	{
		return typZakonceni;
	}



	public void setTypZakonceni(int typZakonceni)
	{
		this.typZakonceni = typZakonceni;
		// These tests use equality, so TYP_OBOJI (3) or TYP_NEZNAMY (0) leaves both flags false;
		// spojZapoctyAZkousky recomputes them with bit tests.
		this.spojenoMaZk = typZakonceni == TYP_ZKOUSKA;
		this.spojenoMaZppZk = typZakonceni == TYP_ZAPOCET_PRED_ZK;
	}

	// </editor-fold>

	// <editor-fold desc="public String getNazev() { ...">
	public String getNazev()
	{
		return nazev;
	}

	public void setNazev(String nazev)
	{
		this.nazev = nazev;
	}

	// </editor-fold>


	// <editor-fold desc="public String getRoakDen() { ...">
	public String getRoakDen()
	{
		return roakDen;
	}

	public void setRoakDen(String roakDen)
	{
		this.roakDen = roakDen;
	}

	// </editor-fold>

	// <editor-fold desc="public Date getRoakHodDo() { ...">
	public Date getRoakHodDo()
	{
		return roakHodDo;
	}

	public void setRoakHodDo(Date roakHodDo)
	{
		this.roakHodDo = roakHodDo;
	}

	// </editor-fold>

	// <editor-fold desc="public Date getRoakHodOd() { ...">
	public Date getRoakHodOd()
	{
		return roakHodOd;
	}

	public void setRoakHodOd(Date roakHodOd)
	{
		this.roakHodOd = roakHodOd;
	}

	// </editor-fold>

	// <editor-fold desc="public int getRoakHodVyucDo() { ...">
	public int getRoakHodVyucDo()
	{
		return roakHodVyucDo;
	}

	public String getRoakHodOdStr()
	{
		// Gives a zero-padded 24-hour time, so 9:05 becomes 09:05, and returns null when no time
		// is set; getRoakInfo uses unpadded hours instead.
		return roakHodOd != null ? timeFormat.format(roakHodOd) : null;
	}

	public String getRoakHodDoStr()
	{
		return roakHodDo != null ? timeFormat.format(roakHodDo) : null;
	}

	public void setRoakHodVyucDo(int roakHodVyucDo)
	{
		this.roakHodVyucDo = roakHodVyucDo;
	}

	// </editor-fold>

	// <editor-fold desc="public int getRoakHodVyucOd() { ...">
	public int getRoakHodVyucOd()
	{
		return roakHodVyucOd;
	}

	public void setRoakHodVyucOd(int roakHodVyucOd)
	{
		this.roakHodVyucOd = roakHodVyucOd;
	}

	// </editor-fold>

	// <editor-fold desc="public String getRoakTypAkce() { ...">
	public String getRoakTypAkce()
	{
		return roakTypAkce;
	}

	public void setRoakTypAkce(String roakTypAkce)
	{
		this.roakTypAkce = roakTypAkce;
	}

	// </editor-fold>

	public String getRoakInfo()
	{
		// Each piece is added only when its source is set, and pieces are joined with a comma and
		// a space. The time part needs a day, so with only a type set the result is just Typ:...,
		// and with nothing set it is the empty string. For example, type P, day Mon, start 8:00
		// and end 9:30 give Typ:P, Den:Mon, Cas:8:00-9:30.
		String res = "";
		if (getRoakTypAkce()!=null) {
			res+="Typ:" + getRoakTypAkce();
		}

		if(getRoakDen()!=null) {
			if(res.length()>0) {
				res+=", ";
			}
			res+="Den:" + getRoakDen();
			if (getRoakHodOd() != null) {
				SimpleDateFormat df=new SimpleDateFormat("H:mm");
				if(res.length()>0) {
					res+=", ";
				}
				res+="Cas:" + df.format(getRoakHodOd()) + "-" + df.format(getRoakHodDo());
			}  else if (getRoakHodVyucDo() != 0) {
				if (res.length() > 0) {
					res += ", ";
				}
				res += "Hod:" + getRoakHodVyucOd() + "-" + getRoakHodVyucDo();
			}
		}
		return res;
	}

	// <editor-fold desc="public String getRoakZkrBudovy() { ...">
	public String getRoakZkrBudovy()
	{
		return roakZkrBudovy;
	}

	public void setRoakZkrBudovy(String roakZkrBudovy)
	{
		this.roakZkrBudovy = roakZkrBudovy;
	}

	// </editor-fold>

	// <editor-fold desc="public String getRoakCisloMistnosti() { ...">
	public String getRoakCisloMistnosti()
	{
		return roakCisloMistnosti;
	}

	public void setRoakCisloMistnosti(String roakCisloMistnosti)
	{
		this.roakCisloMistnosti = roakCisloMistnosti;
	}

	// </editor-fold>


	// <editor-fold desc="public boolean isZakonceniJeZapocet() { ...">
	public boolean isZakonceniJeZapocet()
	{
		return zakonceniJeZapocet;
	}

	public void setZakonceniJeZapocet(boolean zakonceniJeZapocet)
	{
		this.zakonceniJeZapocet = zakonceniJeZapocet;
	}

	// </editor-fold>

	// <editor-fold desc="public boolean isMaZpPredZk() { ...">
	public boolean isMaZpPredZk()
	{
		return maZpPredZk;
	}

	public void setMaZpPredZk(boolean maZpPredZk)
	{
		this.maZpPredZk = maZpPredZk;
	}

	// </editor-fold>

	// <editor-fold desc="public boolean isSpojenoMaZk() { ...">
	public boolean isSpojenoMaZk()
	{
		return spojenoMaZk;
	}

	// </editor-fold>

	// <editor-fold desc="public boolean isSpojenoMaZppZk() { ...">
	public boolean isSpojenoMaZppZk()
	{
		return spojenoMaZppZk;
	}
	// </editor-fold>


	public String getRoakPlan() {
		return roakPlan;
	}

	public void setRoakPlan(String roakPlan) {
		this.roakPlan = roakPlan;
	}

	public String getRoakObsazeni() {
		return roakObsazeni;
	}

	public void setRoakObsazeni(String roakObsazeni) {
		this.roakObsazeni = roakObsazeni;
	}

	public String getTypZkText() {
		return typZkText;
	}

	public void setTypZkText(String typZkText) {
		this.typZkText = typZkText;
	}

	// <editor-fold desc="public boolean isMuzeMenit() { ...">
	public boolean isMuzeMenit()
	{
		return muzeMenit;
	}

	public void setMuzeMenit(boolean muzeMenit)
	{
		this.muzeMenit = muzeMenit;
	}

	// </editor-fold>


	public String getTypZkPomHodnota1() {
		return typZkPomHodnota1;
	}

	public void setTypZkPomHodnota1(String typZkPomHodnota1) {
		this.typZkPomHodnota1 = typZkPomHodnota1;
	}


	@Override
	public String toString()
	{
		// The ending type prints as Zk only for TYP_ZKOUSKA; every other value, 0 and 3 included,
		// prints as ZppZk.
		return "PredmetPristupZkouskyBean{" +
			"pracZkr='" + pracZkr + '\'' +
			", zkrPredm='" + zkrPredm + '\'' +
			", rokVarianty='" + rokVarianty + '\'' +
			", semestr='" + semestr + '\'' +
			", nazev='" + nazev + '\'' +
			", roakidno=" + roakidno +
			", roakDen='" + roakDen + '\'' +
			", roakHodDo='" + roakHodDo + '\'' +
			", roakHodOd='" + roakHodOd + '\'' +
			", roakHodVyucDo='" + roakHodVyucDo + '\'' +
			", roakHodVyucOd='" + roakHodVyucOd + '\'' +
			", typZakonceni=" + (typZakonceni == TYP_ZKOUSKA ? "Zk" : "ZppZk") +
			'}';
	}

	/**
	 * Expects pracZkr, zkrPredm and rokVarianty to be set on this bean. semestr and roakidno match
	 * when both are null or both hold equal values, and roakidno is compared by its long value,
	 * not by reference.
	 */
	private boolean stejneKromeTypuZakonceni(PredmetPristupZkouskyBean druhej)
	{
		return pracZkr.equals(druhej.pracZkr) &&
			zkrPredm.equals(druhej.zkrPredm) &&
			rokVarianty.equals(druhej.rokVarianty) &&
			((semestr == null && druhej.semestr == null) || (semestr != null && druhej.semestr != null && semestr.equals(druhej.semestr))) &&
			((roakidno == null && druhej.roakidno == null) || (roakidno != null && druhej.roakidno != null && roakidno.longValue() == druhej.roakidno.longValue()));

	}


	/**
	 * Walks the list once and compares each entry only with the previous unmerged one, so entries
	 * that belong together must already be adjacent. For example, an entry with type 1 followed by
	 * an equal one with type 2 leaves one entry whose spojenoMaZk and spojenoMaZppZk are both
	 * true. The list is changed in place.
	 */
	public static void spojZapoctyAZkousky(List list) {
		PredmetPristupZkouskyBean last = null;

		Iterator it = list.iterator();
		PredmetPristupZkouskyBean actual;
		while (it.hasNext()) {
			actual = (PredmetPristupZkouskyBean) it.next();
			// Each entry's flags are first reset from its own type with bit tests, so TYP_OBOJI
			// sets both flags even without a partner.
			actual.spojenoMaZk = ((actual.getTypZakonceni() & TYP_ZKOUSKA)!=0);
			actual.spojenoMaZppZk = ((actual.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK)!=0);
			if (last==null) {
				last = actual;
			} else if (last.stejneKromeTypuZakonceni(actual)){
				last.spojenoMaZk = (last.getTypZakonceni() & TYP_ZKOUSKA)!=0 || (actual.getTypZakonceni() & TYP_ZKOUSKA)!=0 ;
				last.spojenoMaZppZk = (last.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK)!=0 || (actual.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK)!=0 ;
				// The merged entry may be changed only if both source entries allowed it.
				last.muzeMenit = last.muzeMenit && actual.muzeMenit;
				// Removing through the iterator keeps the loop valid, so the list passed in must
				// support remove.
				it.remove();
				// Resetting last means at most two entries merge: a third matching entry starts a
				// new pair instead of joining the merged one.
				last = null;
			} else {
				last = actual;
			}
		}
	}
}
