/*
 * Holds the full data of a thesis topic on top of the inherited TemaZaklad fields, with Lombok
 * generating accessors and a toString that includes the superclass. It also stores decisions
 * computed for one user. These are muzeRegistrovat with a one-letter duvodNeregistrace code,
 * muzeOdregistrovat and muzeMitPridelenoDalsiTema, each set by its own method from the user, the
 * registered students and the counts passed in. zmeniloSeNecoDuleziteho compares two versions of a
 * topic, and nastavNullPolozky fills gaps in a partial update from another instance.
 * vytvorKopiiTematu builds a new topic from this one, taking the initial approval state and
 * registration dates from VlastnostiManager.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.rwdao.temata_vskp2.manager.VlastnostiManager;

import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.joda.time.DateTime;

/**
 * Třída obsahující veškerá data tématu.
 */
@Getter
@Setter
@ToString(callSuper = true)
public class TemaData extends TemaZaklad {
	private static final long serialVersionUID = 4636036334659233982L;

	/**
	 * Registration window as Joda DateTime values. setRegistraci calls isAfterNow and isBeforeNow
	 * on both, so they must be non-null before it runs.
	 */
	private DateTime registraceOd;
	private DateTime registraceDo;
	private String poznamka;
	private String poznamkaInterni;
	private String rozsahZpravy;
	private String rozsahGrafiky;
	private String forma;
	private String jazyk;
	private String log;
	private List<LogData> logData;
	private String fakulta;
	/**
	 * Set only by the setRegistraci methods. When a branch of those methods decides the outcome,
	 * duvodNeregistrace holds its one-letter code; otherwise it stays an empty string.
	 */
	private boolean muzeRegistrovat;
	private boolean muzeOdregistrovat;
	private boolean muzeMitPridelenoDalsiTema;
	private String duvodNeregistrace;
	private String poznamkaLast;
	private String poznamkaInterniLast;
	private Long oboridno;

	/**
	 * Null-safe conversions of the Joda dates to java.util.Date, returning null when the date is
	 * unset.
	 */
	public Date getRegistraceOdDate() {
		return registraceOd == null ? null : registraceOd.toDate();
	}

	public Date getRegistraceDoDate() {
		return registraceDo == null ? null : registraceDo.toDate();
	}

	/**
	 * Returns true at the first difference found. Most fields are compared null-safely, so null
	 * against null counts as equal.
	 */
	public boolean zmeniloSeNecoDuleziteho(TemaData data) {
		if (kppoidno != data.kppoidno) {
			return true;
		} else if (fakulta != null ? !fakulta.equals(data.fakulta) : data.fakulta != null) {
			return true;
		} else if (!HelperFunctions.isEmpty(literatura) && !HelperFunctions.isEmpty(data.literatura) && !literatura.equals(data.literatura)) {
			return true;
		} else if (!HelperFunctions.isEmpty(zasady) && !HelperFunctions.isEmpty(data.zasady) && !zasady.equals(data.zasady)) {
			return true;
		} else if (nazev != null ? !nazev.equals(data.nazev) : data.nazev != null) {
			return true;
		} else if (nazevEn != null ? !nazevEn.equals(data.nazevEn) : data.nazevEn != null) {
			return true;
		} else if (pracoviste != null ? !pracoviste.equals(data.pracoviste) : data.pracoviste != null) {
			return true;
		} else if (typPrace != null ? !typPrace.equals(data.typPrace) : data.typPrace != null) {
			return true;
		} else if (typTematu != null ? !typTematu.equals(data.typTematu) : data.typTematu != null) {
			return true;
		} else if (data.getVedouci().size() != getVedouci().size()) {
			return true;
		} else {
			for (TemaVskpVedouciData temaVskpVedouciData : data.getVedouci()) {
				if (!getVedouci().contains(temaVskpVedouciData)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Copies each field from data only where this object's value is null, so values already set
	 * here win.
	 */
	public void nastavNullPolozky(TemaData data) {
		if (fakulta == null) {
			fakulta = data.getFakulta();
		}
		if (forma == null) {
			forma = data.getForma();
		}
		if (jazyk == null) {
			jazyk = data.getJazyk();
		}
		if (pocetZadani == null) {
			pocetZadani = data.getPocetZadani();
		}
		if (pocetZajemcu == null) {
			pocetZajemcu = data.getPocetZajemcu();
		}
		if (pracoviste == null) {
			pracoviste = data.getPracoviste();
		}
		if (registraceDo == null) {
			registraceDo = data.getRegistraceDo();
		}
		if (registraceOd == null) {
			registraceOd = data.getRegistraceOd();
		}
		if (rokObhajoby == null) {
			rokObhajoby = data.getRokObhajoby();
		}
		if (rokZadani == null) {
			rokZadani = data.getRokZadani();
		}
		// Report and graphics extents are taken only when data's topic type is D or S; the test
		// reads data's type, not this object's.
		if ("D".equals(data.getTypTematu()) || "S".equals(data.getTypTematu())) {
			if (rozsahGrafiky == null) {
				rozsahGrafiky = data.getRozsahGrafiky();
			}
			if (rozsahZpravy == null) {
				rozsahZpravy = data.getRozsahZpravy();
			}
		}
		if (stavNazev == null) {
			stavNazev = data.getStavNazev();
		}
		if (stavValidace == null) {
			stavValidace = data.getStavValidace();
		}
		if (typPrace == null) {
			typPrace = data.getTypPrace();
		}
		if (typTematu == null) {
			typTematu = data.getTypTematu();
		}
		if (vedouci == null) {
			vedouci = data.getVedouci();
		}
		if (oboridno == null) {
			oboridno = data.getOboridno();
		}
	}

	/**
	 * Always starts from muzeRegistrovat false and an empty reason, then settles on the first
	 * matching case. The codes are T when a student's programme type differs from typPrace, M when
	 * the window has ended, B when it has not opened yet, and R when the student is already
	 * registered.
	 */
	public void setRegistraci(StagUser stagUser, List<StudentData> registrovaniStudentiList) {
		this.muzeRegistrovat = false;
		this.duvodNeregistrace = "";
		// Typ práce neodpovídá typu studijního programu studenta - důvod "T"
		if (stagUser.isActualStudent()
				&& !stagUser.getActualStudentRole().getStudijniProgramTyp().getKey().equals(typPrace)) {
			this.muzeRegistrovat = false;
			this.duvodNeregistrace = "T";
			return;
		}
		// A past end date yields M; otherwise the window is closed because its start is still
		// ahead, which yields B.
		if (registraceOd.isAfterNow() || registraceDo.isBeforeNow()) {
			this.muzeRegistrovat = false;
			this.duvodNeregistrace = registraceDo.isBeforeNow() ? "M" : "B";
		} else {
			if (stagUser.isActualStudent()) {
				// Registration is allowed only while fewer students are registered than
				// pocetZajemcu and the type is neither D nor S. For example, a limit of 3 with 2
				// registered allows it unless the student is one of those 2.
				if (registrovaniStudentiList.size() < pocetZajemcu && !"D".equals(typTematu) && !"S".equals(typTematu)) {
					this.muzeRegistrovat = true;
					for (StudentData studentData : registrovaniStudentiList) {
						if (stagUser.getActualStudentRole().getOsCislo().equals(studentData.getOsCislo())) {
							this.muzeRegistrovat = false;
							this.duvodNeregistrace = "R";
							return;
						}
					}
				}
				// Reached by every student not stopped earlier, so O is stored whether or not
				// muzeRegistrovat was set to true above.
				this.duvodNeregistrace = "O";
			}
		}
	}

	/**
	 * Checks the per-student limits first, in the order R (already registered, matched by the
	 * actual personal number), P (assigned works at or above maxPocetPraci) and L (registrations
	 * at or above maxPocetRegistraci). Only if none applies does it delegate to the two-argument
	 * version. For example, 2 registrations with a maximum of 2 gives L.
	 */
	public void setRegistraci(
			StagUser stagUser, List<StudentData> registrovaniStudentiList,
			Long pocetPridelenych, Long maxPocetPraci,
			Long pocetRegistraci, Long maxPocetRegistraci) {
		// Student je na téma již zaregistrován
		if (registrovaniStudentiList.stream().anyMatch(s -> s.getOsCislo().equals(stagUser.getActualOsCislo()))) {
			this.muzeRegistrovat = false;
			this.duvodNeregistrace = "R";
			// Student již má přidělen maximální počet prací
		} else if (pocetPridelenych >= maxPocetPraci) {
			this.muzeRegistrovat = false;
			this.duvodNeregistrace = "P";
			// Student dosáhl maximálního počtu registrací
		} else if (pocetRegistraci >= maxPocetRegistraci) {
			this.muzeRegistrovat = false;
			this.duvodNeregistrace = "L";
		} else {
			setRegistraci(stagUser, registrovaniStudentiList);
		}
	}

	/**
	 * True when any entry matches the current student, has vybran N and has a typ other than S; a
	 * user who is not a student always gets false.
	 */
	public void setOdregistrovani(StagUser stagUser, List<StudentData> registrovaniStudentiList) {
		this.muzeOdregistrovat = false;
		for (StudentData studentData : registrovaniStudentiList) {
			if (stagUser.isActualStudent() && stagUser.getActualStudentRole().getOsCislo().equals(studentData.getOsCislo()) && studentData.getVybran().equals("N") && !studentData.getTyp().equals("S")) {
				this.muzeOdregistrovat = true;
			}
		}
	}

	/**
	 * Uses a strict comparison: 1 assigned with a maximum of 1 gives false.
	 */
	public void setPrideleniDalsihoTematu(Long pocetPridelenych, Long maxPocetPraci) {
		this.muzeMitPridelenoDalsiTema = pocetPridelenych < maxPocetPraci;
	}

	/**
	 * Copies the descriptive fields only. Notes, log, faculty, oboridno and the per-user flags
	 * stay at their defaults in the copy.
	 */
	public TemaData vytvorKopiiTematu(boolean dalsiAkRok, VlastnostiManager vlastnostiManager) {
		TemaData kopie = new TemaData();

		kopie.setTypTematu(typTematu);
		kopie.setPracoviste(pracoviste);
		kopie.setTypPrace(typPrace);
		kopie.setVedouci(vedouci);
		kopie.setPocetZajemcu(pocetZajemcu);
		kopie.setPocetZadani(pocetZadani);
		kopie.setNazev(nazev);
		kopie.setNazevEn(nazevEn);
		kopie.setZasady(zasady);
		kopie.setLiteratura(literatura);
		kopie.setRozsahZpravy(rozsahZpravy);
		kopie.setRozsahGrafiky(rozsahGrafiky);
		kopie.setForma(forma);
		kopie.setJazyk(jazyk);
		kopie.setTykaSePraxe(tykaSePraxe);
		kopie.setTykaSePraxePoznamka(tykaSePraxePoznamka);

		// The copy restarts approval from the initial state for its topic type rather than
		// inheriting this topic's state.
		Long ps = vlastnostiManager.getPocatecniStavSchvalovani(kopie.getTypTematu());
		String stavNazev = vlastnostiManager.getStavNazev(ps);
		kopie.setStavValidace(ps);
		kopie.setStavNazev(stavNazev);

		if (dalsiAkRok) {
			// Years are stored as numeric strings, so parseInt needs a number; for example, 2023
			// becomes 2024.
			kopie.setRokZadani(String.valueOf(Integer.parseInt(rokZadani) + 1));
			kopie.setRokObhajoby(String.valueOf(Integer.parseInt(rokObhajoby) + 1));

			DateTime registraceOd = vlastnostiManager.getDatumRegistraceNaTemataOd(Integer.parseInt(kopie.rokZadani), pracoviste);
			DateTime registraceDo = vlastnostiManager.getDatumRegistraceNaTemataDo(Integer.parseInt(kopie.rokZadani), pracoviste);
			// Dates from VlastnostiManager are used only when both exist and the start precedes
			// the end. Otherwise this topic's own dates are shifted by one year; they are read
			// through this. because the locals shadow the fields.
			if (registraceOd == null || registraceDo == null || !registraceOd.isBefore(registraceDo)) {
				kopie.setRegistraceOd(this.registraceOd.plusYears(1));
				kopie.setRegistraceDo(this.registraceDo.plusYears(1));
			} else {
				kopie.setRegistraceOd(registraceOd);
				kopie.setRegistraceDo(registraceDo);
			}
		} else {
			kopie.setRokZadani(rokZadani);
			kopie.setRokObhajoby(rokObhajoby);

			DateTime registraceOd = vlastnostiManager.getDatumRegistraceNaTemataOd(Integer.parseInt(rokZadani), pracoviste);
			DateTime registraceDo = vlastnostiManager.getDatumRegistraceNaTemataDo(Integer.parseInt(rokZadani), pracoviste);
			// Same fallback for the unchanged year, but the original dates are reused without
			// shifting.
			if (registraceOd == null || registraceDo == null || !registraceOd.isBefore(registraceDo)) {
				kopie.setRegistraceOd(this.registraceOd);
				kopie.setRegistraceDo(this.registraceDo);
			} else {
				kopie.setRegistraceOd(registraceOd);
				kopie.setRegistraceDo(registraceDo);
			}
		}
		return kopie;
	}
}
