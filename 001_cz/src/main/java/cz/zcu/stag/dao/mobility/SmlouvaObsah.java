/*
 * A mutable bean for one content row, keyed by mosoidno and carrying mosmidno, the same key name
 * used by SmlouvaInformace. The constructor fills in defaults for typStudia, tykaSeStudentu and
 * naStraneDomaci. Child rows come as lists of SmlouvaObsahKodIsced and SmlouvaObsahJazyk, each of
 * which also carries a mosoidno. getTypStudiaString and getKodyIscedString flatten the two lists
 * into single strings, but they use different separators.
 */
package cz.zcu.stag.dao.mobility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmlouvaObsah {

	/**
	 * Explicitly set to 0, which is the same value a long field gets by default.
	 */
	private long mosoidno = 0;
	private long mosmidno;
	private String naStraneDomaci;
	private String tykaSeStudentu;
	/**
	 * The list is created when the field is declared, so the constructor can add to it right away.
	 */
	private List<String> typStudia = new ArrayList<String>();
	/**
	 * The counts are boxed as Long and the months as Double so null can mean unset, separately
	 * from zero; Double also allows fractional months such as 4.5.
	 */
	private Long pocetOsobStudijniStaz;
	private Long pocetDniStudijniStaz;
	private Double pocetMesicuStudijniStaz;
	private Long pocetOsobPracovniStaz;
	private Long pocetDniPracovniStaz;
	private Double pocetMesicuPracovniStaz;
	/**
	 * A primitive boolean, so it reads false unless set.
	 */
	private boolean smisenaMobilita;

	private String akadRokOd;
	private String akadRokDo;
	private String dalsiInformace;
	/**
	 * Unlike typStudia, both child lists start as null, so callers must check for null before
	 * iterating them.
	 */
	private List<SmlouvaObsahKodIsced> iscedKody;
	private List<SmlouvaObsahJazyk> jazyky;

	// systemove
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public SmlouvaObsah() {
		super();
		// A new instance therefore always starts with exactly one study type, "7".
		typStudia.add("7"); // default
		tykaSeStudentu = "A"; // default
		naStraneDomaci = "A"; // default
	}

	public long getMosoidno() {
		return mosoidno;
	}

	public void setMosoidno(long mosoidno) {
		this.mosoidno = mosoidno;
	}

	public long getMosmidno() {
		return mosmidno;
	}

	public void setMosmidno(long mosmidno) {
		this.mosmidno = mosmidno;
	}

	public String getNaStraneDomaci() {
		return naStraneDomaci;
	}

	public void setNaStraneDomaci(String naStraneDomaci) {
		this.naStraneDomaci = naStraneDomaci;
	}

	public String getTykaSeStudentu() {
		return tykaSeStudentu;
	}

	public void setTykaSeStudentu(String tykaSeStudentu) {
		this.tykaSeStudentu = tykaSeStudentu;
	}

	public List<String> getTypStudia() {
		// Returns the live list, so adding to or removing from the result changes this bean
		// directly.
		return typStudia;
	}

	public void setTypStudia(List<String> typStudia) {
		// Replaces the list reference; null is accepted, and getTypStudiaString then returns null.
		this.typStudia = typStudia;
	}

	public Long getPocetOsobStudijniStaz() {
		return pocetOsobStudijniStaz;
	}

	public void setPocetOsobStudijniStaz(Long pocetOsobStudijniStaz) {
		this.pocetOsobStudijniStaz = pocetOsobStudijniStaz;
	}

	public Long getPocetDniStudijniStaz() {
		return pocetDniStudijniStaz;
	}

	public void setPocetDniStudijniStaz(Long pocetDniStudijniStaz) {
		this.pocetDniStudijniStaz = pocetDniStudijniStaz;
	}

	public Long getPocetOsobPracovniStaz() {
		return pocetOsobPracovniStaz;
	}

	public void setPocetOsobPracovniStaz(Long pocetOsobPracovniStaz) {
		this.pocetOsobPracovniStaz = pocetOsobPracovniStaz;
	}

	public Long getPocetDniPracovniStaz() {
		return pocetDniPracovniStaz;
	}

	public void setPocetDniPracovniStaz(Long pocetDniPracovniStaz) {
		this.pocetDniPracovniStaz = pocetDniPracovniStaz;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}

	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	public boolean isSmisenaMobilita() {
		return smisenaMobilita;
	}

	public void setSmisenaMobilita(boolean smisenaMobilita) {
		this.smisenaMobilita = smisenaMobilita;
	}

	public Double getPocetMesicuStudijniStaz() {
		return pocetMesicuStudijniStaz;
	}

	public void setPocetMesicuStudijniStaz(Double pocetMesicuStudijniStaz) {
		this.pocetMesicuStudijniStaz = pocetMesicuStudijniStaz;
	}

	public Double getPocetMesicuPracovniStaz() {
		return pocetMesicuPracovniStaz;
	}

	public void setPocetMesicuPracovniStaz(Double pocetMesicuPracovniStaz) {
		this.pocetMesicuPracovniStaz = pocetMesicuPracovniStaz;
	}

	public String getAkadRokOd() {
		return akadRokOd;
	}

	public void setAkadRokOd(String akadRokOd) {
		this.akadRokOd = akadRokOd;
	}

	public String getAkadRokDo() {
		return akadRokDo;
	}

	public void setAkadRokDo(String akadRokDo) {
		this.akadRokDo = akadRokDo;
	}

	public String getTypStudiaString() {
		// Null and empty lists both give null, never an empty string; for example, ["7","8"] gives
		// "7,8", with no space after the comma.
		if (typStudia != null && typStudia.size() > 0) {
			return String.join(",", typStudia);
		} else {
			return null;
		}
	}

	public String getDalsiInformace() {
		return dalsiInformace;
	}

	public void setDalsiInformace(String dalsiInformace) {
		this.dalsiInformace = dalsiInformace;
	}

	public List<SmlouvaObsahKodIsced> getIscedKody() {
		return iscedKody;
	}

	public void setIscedKody(List<SmlouvaObsahKodIsced> iscedKody) {
		this.iscedKody = iscedKody;
	}

	public List<SmlouvaObsahJazyk> getJazyky() {
		return jazyky;
	}

	public void setJazyky(List<SmlouvaObsahJazyk> jazyky) {
		this.jazyky = jazyky;
	}

	public String getKodyIscedString() {
		// Joins the kodIsced values with ", ", for example "A, B". Null or empty lists give null.
		if (iscedKody != null && !iscedKody.isEmpty()) {
			StringBuilder sb = new StringBuilder();

			for (SmlouvaObsahKodIsced ki : iscedKody) {
				// The builder's length, not the loop position, decides whether a separator goes
				// in. For codes "", "B", nothing is appended for the first code, so the second
				// gets no separator and the result is "B".
				if (!sb.isEmpty()) {
					sb.append(", ");
				}
				// A null kodIsced is appended as the text "null", and a null list element throws
				// NullPointerException.
				sb.append(ki.getKodIsced());
			}

			return sb.toString();
		} else {
			return null;
		}
	}

	@Override
	public String toString() {
		// The lists are printed through their own toString, so each child element's toString shows
		// up in the output.
		return "SmlouvaObsah{" +
				"mosoidno=" + mosoidno +
				", mosmidno=" + mosmidno +
				", naStraneDomaci='" + naStraneDomaci + '\'' +
				", tykaSeStudentu='" + tykaSeStudentu + '\'' +
				", typStudia=" + typStudia +
				", pocetOsobStudijniStaz=" + pocetOsobStudijniStaz +
				", pocetDniStudijniStaz=" + pocetDniStudijniStaz +
				", pocetMesicuStudijniStaz=" + pocetMesicuStudijniStaz +
				", pocetOsobPracovniStaz=" + pocetOsobPracovniStaz +
				", pocetDniPracovniStaz=" + pocetDniPracovniStaz +
				", pocetMesicuPracovniStaz=" + pocetMesicuPracovniStaz +
				", smisenaMobilita=" + smisenaMobilita +
				", akadRokOd='" + akadRokOd + '\'' +
				", akadRokDo='" + akadRokDo + '\'' +
				", dalsiInformace='" + dalsiInformace + '\'' +
				", iscedKody=" + iscedKody +
				", jazyky=" + jazyky +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
