/*
 * Carries one row of course access: the course variant, an optional schedule action with its time
 * and room, the completion type, and whether the row may be edited. A single course variant can
 * appear several times, once per completion type or schedule action. setTypZakonceni seeds the two
 * spojeno flags from the type alone. spojZapoctyAZkousky recomputes them with bit tests and folds
 * a following row that differs only in type into the row before it. The TYP_* constants act as bit
 * masks, so TYP_OBOJI = 3 carries both the exam bit 1 and the credit bit 2.
 */
package cz.zcu.stag.predmet.pristup;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Vraci predmety s roakidno (zapis na prednasku), ale i bez roakidno.<br>
 * specifikuje zapis na zkousku, zapis na zapocet pred zkouskou nebo oboji.<br>
 * 
 * Predmet var jedno se muze objevit 2x (zkouska i zapocet)<br>
 * nebo i vicekrat, pokud je per roakidno (3 prednasky z toho predmetu, 3x to muze byt)
 *
 */

public class PredmetPristupZkouskyBean implements Serializable {
	/**
	 * SimpleDateFormat is not thread-safe, so the two *Str getters synchronize on this shared
	 * instance. Two-digit hours give, for example, "09:05".
	 */
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	private String semestr;
	private boolean zakonceniJeZapocet; // typ zk = 4
	private String typZkText;
	
	private boolean maZpPredZk; // ma predz za = 'A'

	private String nazev;
	
	private Long roakidno = null;
	private String roakDen;
	private String roakTypAkce;
	private Date roakHodDo;
	private Date roakHodOd;
	private int roakHodVyucDo;
	private int roakHodVyucOd;
	private String roakZkrBudovy;
	private String roakCisloMistnosti;
	private String roakPlan;
	private String roakObsazeni;
	
	/**
	 * Holds one of the TYP_* values. The spojeno flags below say which kinds this row stands for
	 * after a merge.
	 */
	private int typZakonceni;
	private boolean muzeMenit;
	private boolean spojenoMaZk = false;
	private boolean spojenoMaZppZk = false;
	
	public String getPracZkr() {
		return pracZkr;
	}
	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}
	public String getZkrPredm() {
		return zkrPredm;
	}
	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}
	public String getZkratka() {
		return getPracZkr() + "/" + getZkrPredm();
	}
	public String getZkratkaSRokemVarianty() {
		return getPracZkr() + "/" + getZkrPredm() + "/" + getRokVarianty();
	}
	public String getRokVarianty() {
		return rokVarianty;
	}
	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}
	public String getSemestr() {
		return semestr;
	}
	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}
	public Long getRoakidno() {
		return roakidno;
	}
	public void setRoakidno(Long roakidno) {
		this.roakidno = roakidno;
	}
	public int getTypZakonceni() {
		return typZakonceni;
	}
	public void setTypZakonceni(int typZakonceni) {
		this.typZakonceni = typZakonceni;
		// These are equality tests, so only TYP_ZKOUSKA or TYP_ZAPOCET_PRED_ZK sets a flag here,
		// and TYP_OBOJI leaves both false. spojZapoctyAZkousky recomputes both with bit tests,
		// which gives TYP_OBOJI both.
		spojenoMaZk = typZakonceni == TYP_ZKOUSKA;
		spojenoMaZppZk = typZakonceni == TYP_ZAPOCET_PRED_ZK;
	}

	public static final int TYP_NEZNAMY = 0;
	public static final int TYP_ZKOUSKA = 1;
	public static final int TYP_ZAPOCET_PRED_ZK = 2;
	public static final int TYP_OBOJI = 3;

	public String getNazev() {
		return nazev;
	}
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	public String getRoakDen() {
		return roakDen;
	}
	public void setRoakDen(String roakDen) {
		this.roakDen = roakDen;
	}
	public Date getRoakHodDo() {
		return roakHodDo;
	}
	public void setRoakHodDo(Date roakHodDo) {
		this.roakHodDo = roakHodDo;
	}
	public Date getRoakHodOd() {
		return roakHodOd;
	}
	public void setRoakHodOd(Date roakHodOd) {
		this.roakHodOd = roakHodOd;
	}
	public int getRoakHodVyucDo() {
		return roakHodVyucDo;
	}
	public String getRoakHodOdStr() {
		// Returns null when there is no start time.
		if (roakHodOd == null) {
			return null;
		}
		synchronized (timeFormat) {
			return timeFormat.format(roakHodOd);
		}
	}
	public String getRoakHodDoStr() {
		if (roakHodDo == null) {
			return null;
		}
		synchronized (timeFormat) {
			return timeFormat.format(roakHodDo);
		}
	}
	public void setRoakHodVyucDo(int roakHodVyucDo) {
		this.roakHodVyucDo = roakHodVyucDo;
	}
	public int getRoakHodVyucOd() {
		return roakHodVyucOd;
	}
	public void setRoakHodVyucOd(int roakHodVyucOd) {
		this.roakHodVyucOd = roakHodVyucOd;
	}
	public String getRoakTypAkce() {
		return roakTypAkce;
	}
	public void setRoakTypAkce(String roakTypAkce) {
		this.roakTypAkce = roakTypAkce;
	}
	
	/**
	 * Builds a summary such as "Typ:<type>, Den:<day>, Cas:9:05-10:35", using H:mm without a
	 * leading zero. Time parts are added only when a day is set. Teaching hours "Hod:1-2" are used
	 * only when the start time is null and the end hour is non-zero. Returns an empty string when
	 * nothing is set.
	 */
	public String getRoakInfo() {
		String res = "";
		if (getRoakTypAkce() != null) {
			res += "Typ:" + getRoakTypAkce();
		}
		if (getRoakDen() != null) {
			if (res.length() > 0) {
				res += ", ";
			}
			res += "Den:" + getRoakDen();
			if (getRoakHodOd() != null) {
				// A new formatter on each call avoids sharing the synchronized static one.
				SimpleDateFormat df = new SimpleDateFormat("H:mm");
				if (res.length() > 0) {
					res += ", ";
				}
				res += "Cas:" + df.format(getRoakHodOd()) + "-" + df.format(getRoakHodDo());
			} else if (getRoakHodVyucDo() != 0) {
				if (res.length() > 0) {
					res += ", ";
				}
				res += "Hod:" + getRoakHodVyucOd() + "-" + getRoakHodVyucDo();
			}
		}
		return res;
	}
	
	public String getRoakZkrBudovy() {
		return roakZkrBudovy;
	}
	public void setRoakZkrBudovy(String roakZkrBudovy) {
		this.roakZkrBudovy = roakZkrBudovy;
	}
	public String getRoakCisloMistnosti() {
		return roakCisloMistnosti;
	}
	public void setRoakCisloMistnosti(String roakCisloMistnosti) {
		this.roakCisloMistnosti = roakCisloMistnosti;
	}
	public boolean isZakonceniJeZapocet() {
		return zakonceniJeZapocet;
	}
	public void setZakonceniJeZapocet(boolean zakonceniJeZapocet) {
		this.zakonceniJeZapocet = zakonceniJeZapocet;
	}
	public boolean isMaZpPredZk() {
		return maZpPredZk;
	}
	public void setMaZpPredZk(boolean maZpPredZk) {
		this.maZpPredZk = maZpPredZk;
	}
	
	public boolean isSpojenoMaZk() {
		return spojenoMaZk;
	}
	/** ma ZPPZK (vysledek ukoncen jako zapocet pred zkouskou) */
	public boolean isSpojenoMaZppZk() {
		return spojenoMaZppZk;
	}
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
	/** vraci mi dane zpocty / zkousky k uprave? */
	public boolean isMuzeMenit() {
		return muzeMenit;
	}
	public void setMuzeMenit(boolean muzeMenit) {
		this.muzeMenit = muzeMenit;
	}
	/**
	 * Prints "Zk" only for TYP_ZKOUSKA; every other type value, including TYP_OBOJI, prints as
	 * "ZppZk".
	 */
	public String toString() {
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
	 * pracZkr, zkrPredm and rokVarianty are compared with equals, so they must be non-null on this
	 * bean. semestr and roakidno are compared null-safely, and two nulls count as equal.
	 */
	private boolean stejneKromeTypuZakonceni(PredmetPristupZkouskyBean druhej) {
		return pracZkr.equals(druhej.pracZkr) && 
				zkrPredm.equals(druhej.zkrPredm) && 
				rokVarianty.equals(druhej.rokVarianty) &&
				((semestr == null && druhej.semestr == null) || (semestr != null && druhej.semestr != null && semestr.equals(druhej.semestr))) && 
				((roakidno == null && druhej.roakidno == null) || (roakidno != null && druhej.roakidno != null && roakidno.longValue() == druhej.roakidno.longValue()));
	}
	
	/**
	 * Expects the list ordered so that matching rows sit next to each other, and its iterator must
	 * support remove. Example: [A Zk, A ZppZk, A Zk] leaves the first row with both flags set,
	 * removes the second, and keeps the third alone with only the exam flag.
	 */
	public static void spojZapoctyAZkousky(List list) {
		PredmetPristupZkouskyBean last = null;
		for (Iterator it = list.iterator(); it.hasNext();) {
			PredmetPristupZkouskyBean actual = (PredmetPristupZkouskyBean) it.next();
			actual.spojenoMaZk = (actual.getTypZakonceni() & TYP_ZKOUSKA) != 0;
			actual.spojenoMaZppZk = (actual.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK) != 0;
			if (last == null) {
				last = actual; // prvni prvek nastavim jako last
			} else {
				if (last.stejneKromeTypuZakonceni(actual)) {
					// The surviving row's typZakonceni stays as it was. Only its flags combine,
					// and it stays editable only if both rows were.
					last.spojenoMaZk = (last.getTypZakonceni() & TYP_ZKOUSKA) != 0 || (actual.getTypZakonceni() & TYP_ZKOUSKA) != 0;
					last.spojenoMaZppZk = (last.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK) != 0 || (actual.getTypZakonceni() & TYP_ZAPOCET_PRED_ZK) != 0;
					last.muzeMenit = last.muzeMenit && actual.muzeMenit;
					it.remove(); // aktualni prvek je spojen do last, smazeme ho
					// Resetting last means at most two rows fold together, and the next row starts
					// a new pair.
					last = null;
				} else {
					last = actual;
				}
			}
		}
	}
}
