/*
 * Decides whether a student may sign up for or leave a topic in a block, and carries out sign-up
 * and sign-off together with the team records. The info methods build an SPPrihlaseniStudentaInfo
 * from the block's topic listing as the student sees it, and set a reason code there. The public
 * sign-up and sign-off methods take a non-blocking lock on the student number and then call the
 * internal variants. Those variants recompute the info, write through the student and team DAOs,
 * and add user messages to the request via ZpravyBean. The three @Required setters must be called
 * before any method is used.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPPrihlaseniStudentaInfo;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPPrihlasenyStudent;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.sp.SPTym;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.sp.student.SPPrihlaseniStudentiDAO;
import cz.zcu.stag.dao.podporavyuky.sp.student.SPTymyDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.util.common.NamedLock;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

public class SPLoginManagerImpl implements SPLoginManager {

	private static final Logger logger = Logger.getLogger(SPLoginManagerImpl.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private SPPrihlaseniStudentiDAO spPrihlaseniStudentiDAO;
	private SPTymyDAO spTymyDAO;
	private SPTemaManager spTemaManager;

	public static final String CACHE_PREFIX = "sp_prihl_c";

	/**
	 * Zamek na os. cislo pri prihlasovani a odhlasovani
	 */
	private final NamedLock loginLock = new NamedLock();

	/**
	 * Copies year, semester, department and subject from the topic's student group into the main
	 * filter and puts the block id into the topic filter. It then loads every topic of that block
	 * for this student and delegates with the entry whose temaIdno matches. It returns null for
	 * null arguments or when the topic is not in the listing.
	 */
	@Override
	public SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(final String osCislo, final SPTema tema) {

		if (osCislo != null && tema != null) {
			SPHlavniFiltrBean hlavniFiltrBean = new SPHlavniFiltrBean();
			SkupinaStudentu skupinaStudentu = tema.getBlok().getSkupinaStudentu();
			hlavniFiltrBean.setRokVarianty(skupinaStudentu.getRokVarianty());
			hlavniFiltrBean.setSemestr(skupinaStudentu.getSemestr());
			hlavniFiltrBean.setPracZkr(skupinaStudentu.getPracZkr());
			hlavniFiltrBean.setZkrPredm(skupinaStudentu.getZkrPredm());

			SPSeznamTematFiltrBean seznamTematFiltrBean = new SPSeznamTematFiltrBean();
			seznamTematFiltrBean.setBlokIdno(tema.getBlokIdno());

			// vezmu vsechna temata vybranou skupiny, aby se zjistilo, jestli uz je student prihlaseny
			List<SPTemaShowExtendedInfo> temaList = spTemaManager.getTemaByFiltrAUzivatel(hlavniFiltrBean, seznamTematFiltrBean, osCislo, null);
			// pak najdu v tomto seznamu tema, ke kteremu se snazime prihlasit
			for (SPTemaShowExtendedInfo spTemaShowExtendedInfo : temaList) {
				if (spTemaShowExtendedInfo.getTema().getTemaIdno() == tema.getTemaIdno()) {
					return internalGetPrihlasenyStudentInfo(osCislo, spTemaShowExtendedInfo, temaList);
				}
			}
			// tema nebylo v seznamu temat bloku nalezeno
			return null;
		} else {
			return null;
		}
	}

	/**
	 * Overload for callers that already hold the block listing; it skips the topic query and
	 * passes both straight to the internal method.
	 */
	@Override
	public SPPrihlaseniStudentaInfo getPrihlasenyStudentInfo(final String osCislo, final SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {
		if (osCislo != null && showTema != null) {
			return internalGetPrihlasenyStudentInfo(osCislo, showTema, vsechnaTemataVBloku);
		} else {
			return null;
		}
	}

	/**
	 * Checks run in a fixed order and the first one that decides returns early. They are: missing
	 * data, automatic sign-up, hidden topic, signed into another topic, proposer, submitted work,
	 * max assignments, and finally the date window.
	 */
	private SPPrihlaseniStudentaInfo internalGetPrihlasenyStudentInfo(final String osCislo, final SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {
		if (osCislo == null || showTema == null) {
			return null;
		}
		SPTema tema = showTema.getTema();
		SPPrihlaseniStudentaInfo result = new SPPrihlaseniStudentaInfo(showTema);
		// A null submission count is treated as 0, so the DUVOD_ODEVZDANO check below only fires
		// for a positive count.
		int pocetOdevzdanychPraci = showTema.getOdevCelkovyPocet() == null ? 0 : showTema.getOdevCelkovyPocet();
		result.setPocetOdevzdanychPraci(pocetOdevzdanychPraci);
		// Missing input yields DUVOD_NEVIDI_TEMA while prihlasen stays false, so the sign-up and
		// sign-off checks treat the student as not signed in.
		if (StringUtils.isEmpty(osCislo) || tema == null || tema.getTemaIdno() == 0 || tema.getBlok() == null) {
			// nepodarilo se zjistit
			result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_NEVIDI_TEMA);
			return result;
		}
		SPBlok blok = tema.getBlok();
		// In blocks without mandatory sign-up every student counts as signed in automatically;
		// internalOdhlasitOdTematu refuses such results because prihlasenAutomaticky is set.
		if (!blok.isStudentiSeMusejiPrihlasovat()) {
			// studenti se nemusi prihlasovat
			result.setPrihlasen(true);
			result.setPrihlasenAutomaticky(true);
			result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_JE_AUTOMATICKY);
			return result;
		} else {
			// zaci se prihlasuji
			boolean neniDuvodKNezobrazeniTematu =
					!(blok.isMohouNavrhovat()
					&& !HelperFunctionsNoJavax.isEmpty(tema.getNavrhlOsCislo())
					&& (!"3".equals(tema.getStav())
						|| (!tema.isTymove() && !tema.getNavrhlOsCislo().equals(osCislo))
						|| (tema.isTymove() && showTema.getPrihlCelkovyPocet() != null && showTema.getPrihlCelkovyPocet() >= tema.getVelikostTymu())));
			// The topic is hidden (DUVOD_NESCHVALENE) only when the block allows proposals, the
			// topic has a proposer, and one of three things holds: its state is not "3", it is a
			// non-team topic proposed by someone else, or it is a team topic already full. A topic
			// counts as full when its sign-up count is at least the team size, e.g. 3 signed for
			// size 3.
			if (neniDuvodKNezobrazeniTematu) {
				// The first topic in the block where the student has a team id decides. If it is
				// another topic, the team and topic ids are still recorded and DUVOD_JINE_TEMA is
				// returned, so the student cannot join a second topic in the same block.
				for (SPTemaShowExtendedInfo info : vsechnaTemataVBloku) {
					if (info.getPrihlTymIdno() != null) {
						// v bloku jsem uz se prihlasil!
						result.setTymIdno(info.getPrihlTymIdno()); // poznamenam si, v jakem jsem tymu a vraceny objekt pak zobrazim
						result.setTemaIdno(info.getTema().getTemaIdno());
						// zjistim v jakem tematu jsem :), jinak mi user bude moci klikat na Prihlasit, i kdyz jinak je student v jinem tematu, ale prijatem! (disabled=disabled nam v tomto pripade nestaci)
						if (info.getTema().getTemaIdno() != tema.getTemaIdno()) {
							// jsem v jinem tematu!
							result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_JINE_TEMA);
							return result;
						}

						result.setPrihlasen(true);
						break;
					}
				}
				// je to mozne
				result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_LZE);
				// A signed-in proposer gets DUVOD_SCHVALENE, and a signed-in student whose topic
				// has submissions gets DUVOD_ODEVZDANO. A student not yet signed in on a non-team
				// topic whose sign-up count reached maxZadani gets DUVOD_MAX_ZADANI, e.g. max 2
				// with 2 signed. Team topics check this limit at sign-up instead.
				if (result.isPrihlasen()) {
					if (osCislo.equals(tema.getNavrhlOsCislo())) {// student tema navrhl
						result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_SCHVALENE);
						return result;
					}
					if (pocetOdevzdanychPraci > 0) {// v tematu byla odevzdana prace, nelze se odhlasit ani rozprihlasit
						result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_ODEVZDANO);
						return result;
					}
				} else if (tema.getMaxZadani() != null && showTema.getPrihlCelkovyPocet() != null && showTema.getPrihlCelkovyPocet() >= tema.getMaxZadani() && !showTema.getTema().isTymove()) {
						// prekroceno max. zadani a neni to tymove tema
						result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_MAX_ZADANI);
						return result;
				}
			} else {
				// nelze videt, student se zadnym zpusobem nemuze na toto tema prihlasit
				result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_NESCHVALENE);
				return result;
			}
		}
		// Only a DUVOD_LZE result becomes DUVOD_DLE_TERMINU when the block has a start or computed
		// end. The window is copied to the result and is not compared with the current time here.
		DateTime prihlaseniDo = blok.getPrihlaseniDoSpoctene();
		// prihlaseni od a/nebo do
		if (result.getDuvodProcToNelze() == SPPrihlaseniStudentaInfo.DUVOD_LZE && (blok.getPrihlaseniOd() != null || prihlaseniDo != null)) {
			// prihlaseni je omezeno terminem
			result.setTerminOd(blok.getPrihlaseniOd());
			result.setTerminDo(prihlaseniDo);
			result.setDuvodProcToNelze(SPPrihlaseniStudentaInfo.DUVOD_DLE_TERMINU);
		}
		return result;
	}

	/**
	 * Server-safe prihlasovani
	 * @return true, pokud se prihlaseni podarilo
	 */
	@Override
	public boolean prihlasitKTematu(final String osCislo, final SPTema tema, final Long tymIdno, final String nazevNovehoTymu, final GenericRequest request, final boolean zobrazovatZpravu) {
		// tryLock does not wait: a concurrent sign-up or sign-off for the same student number
		// throws a RuntimeException with a localized message. The check and the writes thus run
		// under one lock per student number.
		boolean lockAcquired = loginLock.tryLock(osCislo);
		if (lockAcquired) {
			try {
				return internalPrihlasitKTematu(osCislo, tema, tymIdno, nazevNovehoTymu, request, zobrazovatZpravu);
			} finally {
				// Released in finally, so an exception inside the internal call does not leave the
				// student number locked.
				loginLock.releaseLock(osCislo);
			}
		} else {
			throw new RuntimeException(request.getResourceInfo().getString("pv.odevzdani.probiha.prihlaseni"));
		}
	}

	/**
	 * This public method takes no lock itself. Rule failures add an error message and return
	 * false, and any exception is logged, shown as an error and turned into false.
	 */
	public boolean internalPrihlasitKTematu(final String osCislo, final SPTema tema, Long tymIdno, final String nazevNovehoTymu, final GenericRequest request, final boolean zobrazovatZpravu) {

		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		try {
			// A team id of 0 means a new team is founded for this sign-up.
			if (tymIdno == null) {
				tymIdno = 0L;
			}

			SPPrihlaseniStudentaInfo info = getPrihlasenyStudentInfo(osCislo, tema);

			// Whenever a non-empty message exists and messages are wanted, anyone is stopped.
			// Otherwise only an actual student is stopped, so a teacher can still sign up or move
			// a student who is already signed in.
			if (info.isPrihlasen() || (!info.isLzePrihlasitOdhlasit() && stagUser.isActualStudent())) {
				String chybovaHlaska = info.getChybovaHlaska(request.getResourceInfo());
				if (!HelperFunctionsNoJavax.isEmpty(chybovaHlaska) && zobrazovatZpravu) {
					ZpravyBean.pridejZpravu(request, new Chyba(chybovaHlaska));
					return false;
				}
				if (stagUser.isActualStudent()) {
					return false;
				}
			}

			SPPrihlasenyStudent prihlasenyStudent = new SPPrihlasenyStudent();
			prihlasenyStudent.setOsCislo(osCislo);
			prihlasenyStudent.setTemaIdno(tema.getTemaIdno());

			// Team checks in order: no team and no new name, new name already used in this topic,
			// chosen team not in this topic, team full, founding a team beyond maxZadani.
			if (tema.isTymove()) {
				// kontrola zadaneho tymu
				if (tymIdno.longValue() == 0L && HelperFunctionsNoJavax.isEmpty(nazevNovehoTymu)) {
					// tym nebyl jeste vybran
					ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_tym_nezadan")));
					return false;
				}
				if (tymIdno.longValue() == 0L && spTymyDAO.existujeTym(nazevNovehoTymu, tema.getTemaIdno())) {
					// novy tym se zvolenym nazvem uz existuje!
					ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_skupina_existuje")));
					return false;
				}
				if (tymIdno > 0L && !spTymyDAO.existujeTym(tymIdno.longValue(), tema.getTemaIdno())) {
					// vybrany tym v tomto tematu neexistuje
					ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_spatna_skupina")));
					return false;
				}

				List<SPPrihlasenyStudent> lidiVTymu = spPrihlaseniStudentiDAO.selectByTym(tymIdno);
				// Full means members reach velikostTymu, e.g. size 2 with 2 members rejects a
				// third.
				if (lidiVTymu.size() >= tema.getVelikostTymu()) {
					// tym je plny
					ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.tym_uz_je_plny")));
					return false;
				}
				// chce zalozit novy tym
				if (tymIdno.longValue() == 0L && tema.getMaxZadani() != null && info.getShowTema().getPrihlCelkovyPocet() != null && info.getShowTema().getPrihlCelkovyPocet() >= tema.getMaxZadani()) {
					ZpravyBean.pridejZpravu(request, new Chyba(request.getResourceInfo().getString("pv.prihlasovani_max_zadani_prekroceno")));
					return false;
				}

			} else {
				// With the default team id of 0, a non-team topic still gets a new one-member team
				// below, and the student becomes its leader.
				prihlasenyStudent.setTymIdno(0L);
			}
			// The leader flag is 1 only for the student who founds the team.
			prihlasenyStudent.setJeVedouci((tymIdno.longValue() == 0L ? 1 : 0));
			// zalozim novy tym studentu, pokud je to potreba
			if (tymIdno.longValue() == 0L) {
				SPTym tym = new SPTym();
				tym.setTema_IDNO(tema.getTemaIdno());
				tym.setNazev(nazevNovehoTymu);
				spTymyDAO.insert(tym);
				// The new id is read back from the team bean after insert and stored on the
				// sign-up row.
				tymIdno = tym.getTym_IDNO();
			}
			prihlasenyStudent.setTymIdno(tymIdno);
			// kdyz vyucujici chce prihlasit, pak je treba odhlasit od toho tematu, kde je student prihlasen
			if (stagUser.isActualVyucujici() && info.isPrihlasen() && info.getTymIdno() != null) {
				SPTema temaKdeJe = spTemaManager.getTemaByIdno(info.getTemaIdno());
				if (temaKdeJe != null) {
					// ok, je prihlasen v nejakem tematu!
					this.odhlasitOdTematu(osCislo, tema, request, zobrazovatZpravu);
				}
			}
			// pridejme noveho studenta
			spPrihlaseniStudentiDAO.insert(prihlasenyStudent);
			logger.info("Prihlaseni studenta provedeno: " + prihlasenyStudent);
			if (zobrazovatZpravu) {
				ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("pv.prihlasovani_prihlasen")));
			}
			return true;
		} catch (Exception e) {
			logger.error("Chyba pri prihlasovani studenta k tematu", e);
			ZpravyBean.pridejZpravu(request, new Chyba(e.getMessage()));
			return false;
		}
	}


	@Override
	public boolean odhlasitOdTematu(final String osCislo, final SPTema tema, final GenericRequest request, final boolean zobrazovatZpravu) {
		// Uses the same non-blocking per-student lock as sign-up.
		boolean lockAcquired = loginLock.tryLock(osCislo);
		if (lockAcquired) {
			try {
				return internalOdhlasitOdTematu(osCislo, tema, request, zobrazovatZpravu);
			} finally {
				loginLock.releaseLock(osCislo);
			}
		} else {
			throw new RuntimeException(request.getResourceInfo().getString("pv.odevzdani.probiha.prihlaseni"));
		}
	}

	/**
	 * Sign-off refuses unless the student is signed in manually, and students also need a reason
	 * that permits sign-off. Afterwards an emptied team is deleted or a new leader is chosen.
	 */
	public boolean internalOdhlasitOdTematu(final String osCislo, final SPTema tema, final GenericRequest request, final boolean zobrazovatZpravu) {

		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		try {
			SPPrihlaseniStudentaInfo info = getPrihlasenyStudentInfo(osCislo, tema);
			if (!info.isPrihlasen() || info.isPrihlasenAutomaticky() || (!info.isLzePrihlasitOdhlasit() && stagUser.isActualStudent())) {
				return false;
			}

			// zaznam o prihlaseni studenta k tematu
			SPPrihlasenyStudent spPrihlasenyStudent = spPrihlaseniStudentiDAO.selectByTemaAOsobniCislo(tema.getTemaIdno(), osCislo);
			// The row is loaded before the delete so its team id and leader flag are still known
			// afterwards.
			if (spPrihlasenyStudent == null) {
				// zaznam nebyl nalezen
				return false;
			}
			spPrihlaseniStudentiDAO.delete(tema.getTemaIdno(), osCislo);
			logger.info("Odhlaseni studenta provedeno: " + osCislo +", temaIdno: "+tema.getTemaIdno());
			if (zobrazovatZpravu) {
				ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("pv.prihlasovani_odhlasen")));
			}
			// Members left after the delete: none deletes the team, while a departing leader hands
			// the role to the first remaining member, saved via updateVedouci.
			List<SPPrihlasenyStudent> lidiVTymu = spPrihlaseniStudentiDAO.selectByTym(spPrihlasenyStudent.getTymIdno());
			if (lidiVTymu.isEmpty()) {
				spTymyDAO.delete(spPrihlasenyStudent.getTymIdno());
			} else if (spPrihlasenyStudent.isJeToVedouci()) {
				// musim nastavit noveho vedouciho
				SPPrihlasenyStudent dalsi = lidiVTymu.get(0);
				dalsi.setJeVedouci(1);
				spPrihlaseniStudentiDAO.updateVedouci(dalsi);
				if (zobrazovatZpravu) {
					ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getFormattedString("pv.zmenen_vedouci", new Object[]{dalsi.getJmeno() + " " + dalsi.getPrijmeni()})));
				}
				logger.info("Pri odhlaseni zmenen vedouci tymu #" + spPrihlasenyStudent.getTymIdno() + " na " + dalsi.getOsCislo() + " = " + dalsi.getJmeno() + " " + dalsi.getPrijmeni());
			}

			return true;
		} catch (Exception e) {
			logger.error("Chyba pri odhlasovani studenta od tematu", e);
			// Unlike sign-up, the error message is added only when zobrazovatZpravu is set.
			if (zobrazovatZpravu) {
				ZpravyBean.pridejZpravu(request, new Chyba(e.getMessage()));
			}
			return false;
		}
	}


	@Required
	public void setSpPrihlaseniStudentiDAO(SPPrihlaseniStudentiDAO spPrihlaseniStudentiDAO) {
		this.spPrihlaseniStudentiDAO = spPrihlaseniStudentiDAO;
	}

	@Required
	public void setSpTymyDAO(SPTymyDAO spTymyDAO) {
		this.spTymyDAO = spTymyDAO;
	}

	@Required
	public void setSpTemaManager(SPTemaManager spTemaManager) {
		this.spTemaManager = spTemaManager;
	}

}
