/*
 * Manages a student's appeal against a registered document through its life: reading, saving a
 * draft, submitting, withdrawing and deleting. Each public operation first checks the university
 * switch and then asks the podaci denik manager whether the user may access the document; the
 * stored appeal row then decides which state change is allowed. Submitting and withdrawing ask the
 * certificate manager for a certificate and then send a notification. After a change, the matching
 * Pisemnost from the file manager has its appeal flags adjusted so the offered actions follow the
 * new state. Attachments staged in the session are written only when a new appeal row is inserted.
 */
package cz.zcu.stag.manager.odvolani;

import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.dao.odvolani.OdvolaniDAO;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.stag.manager.osvedceni.OsvedceniManager;
import cz.zcu.stag.manager.osvedceni.OsvedceniRequest;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.manager.ess.PodaciDenikManager;
import cz.zcu.stag.services.types.ess.stag.DruhDokumentu;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;
import cz.zcu.stag.souborystudentu.DeferredFilesSessionBean;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class OdvolaniManagerImpl implements OdvolaniManager {
	private static final Logger logger = Logger.getLogger(OdvolaniManagerImpl.class);

	@Autowired
	private PodaciDenikDAO podaciDenikDAO;

	@Autowired
	private PodaciDenikManager podaciDenikManager;

	@Autowired
	private OdvolaniDAO odvolaniDAO;

	@Autowired
	private SpisovkaManager spisovkaManager;
	
	@Autowired
	private ParametryStaguManager parametryStaguManager;

	@Autowired
	private OdvolaniNotifikaceManager odvolaniNotifikaceManager;

	@Autowired
	private OsvedceniManager osvedceniManager;

	@Autowired
	private SouboryStudentuDAO souboryStudentuDAO;

	@Autowired
	private SouboryStudentuManager souboryStudentuManager;

	/** Zjišťuje, zda je v softwarovém komponentu zapnuta funkcionalita Odvoláni. */
	@Override
	public boolean isOdvolaniEnabled() {
		// Development machines always have the feature on, whatever the parameter says.
		if (CommonUtils.isDevelopmentMachine())
			return true;
		// A missing parameter defaults to "N", so only an explicit "A" enables appeals; any other
		// value falls through to the warning and false.
		if (StringUtils.equals("A", ObjectUtils.defaultIfNull(parametryStaguManager.selectTextovyParametrUniv("ODVOLANI_POVOLENI"), "N")))
			return true;
		logger.warn("Funkcionalita Odvolání není zapnuta (parametr \"ODVOLANI_POVOLENI\" != \"A\")", Map.of());
		return false;
	}

	/** Nalezne odvolaní k otevřenému dokumentu daného podeIdno (není-li žádné, vrací new)
	 * Není-li otevřen dokument daného podeIdno, vrací null. */
	@Override
	public Odvolani getOdvolaniIfOwner(long podeIdno, StagUser user) {
		if (!isOdvolaniEnabled())
			return null;
		// A null item means the user has no valid access to this document, so no appeal data is
		// returned.
		PodaciDenikItem pode = podaciDenikManager.getPoDeItemIfOwner(podeIdno, user);
		if (pode == null) {
			logger.warn("Pokus o čtení odvolání bez platného přístupu k dokumentu", Map.of(
					"podeIdno", podeIdno, "user", String.valueOf(CommonUtils.getStudentOrUchazecIdentifikator(user))));
			return null;
		}
		Odvolani odvolani = odvolaniDAO.selectOdvolani(podeIdno);
		if (odvolani == null)
			// Jestliže v db není odvolani pro doc k němuž je otevřeno, je vrácen new bean.
			return new Odvolani(podeIdno, "", "", null, null, null, pode);
		// The loaded row gets the current document item, so the withdraw and delete paths can
		// reach its subject of the file.
		odvolani.setPodeItem(pode);
		return odvolani;
	}
	
	/** 
	 * Uloží nové nebo změní dosavadní odvolání k dokumentu daného podeIdno.
	 * Je-li odvolání podáno, vygeneruje osvědčení o podání odvolání.
	 * Není-li otevřen dokument daného podeIdno, vrací false. */
	@Override
	public boolean updateOdvolaniIfPossible(Odvolani odvolani, GenericActionRequest req) {
		// The user comes from the request rather than from the bean, so the ownership check is
		// made against the caller.
		StagUser user = StagUserManager.getInstance().getStagUser(req);
		logger.info("updateOdvolaniIfPossible", Map.of("user", CommonUtils.getStudentOrUchazecIdentifikator(user), "odvolani", odvolani));
		if (!isOdvolaniEnabled())
			return false;
		PodaciDenikItem pode = podaciDenikManager.getPoDeItemIfOwner(odvolani.getPodeIdno(), user);
		if (pode == null) {
			logger.warn("Pokus o změnu odvolání bez platného přístupu k dokumentu", Map.of(
					"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		// A set settlement date means the document is already in force, and from then on the
		// appeal can't be written.
		if (pode.getDatumVyrizeni() != null) {
			logger.warn("Pokus o zápis do odvolání k dokumentu, který již nabyl právní moci", Map.of(
					"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user), "datumVyrizeni", pode.getDatumVyrizeni()));
			return false;
		}
		// Documents inserted before the DORUC_OD_KDY date are rejected; if the parameter is
		// missing, a fixed built-in date is used instead. For example, with the parameter unset, a
		// document inserted one day before that built-in date stops here.
		Date dorucOdKdy = ObjectUtils.defaultIfNull(
				parametryStaguManager.selectDatumParametrUniv("DORUC_OD_KDY"), new DateTime(2025, 3, 1, 0, 0, 0).toDate());
		if (pode.getDateOfInsert().before(dorucOdKdy)) {
			logger.warn("Pokus o zápis do odvolání ke starému dokumentu, ke kterému by se tato funkcionalita ještě neměla vztahovat", Map.of(
					"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user), "DATE_OF_INSERT", pode.getDateOfInsert(), "DORUC_OD_KDY", dorucOdKdy));
			return false;
		}
		odvolani.setPodeItem(pode);
		// The stored row, not the incoming bean, chooses between insert and update, so the state
		// sent with the request doesn't pick the branch.
		Odvolani dosavadniOdvolani = odvolaniDAO.selectOdvolani(odvolani.getPodeIdno());
		if (dosavadniOdvolani == null) {
			// Nové odvolání, které student dosud nevytvořil
			TypDokumentuItem tydo = podaciDenikDAO.selectTypDokumentuItem(pode.getTydoIdno());
			// A missing document type is treated as a data error: Spring's Assert throws
			// IllegalArgumentException instead of the method returning false.
			Assert.notNull(tydo, "Pro dokument nebyl nalezen typ?");
			// Only document types whose appeal option is "A" accept a first appeal; editing an
			// existing draft skips this check.
			if (!StringUtils.equals(tydo.getMoznostOdvolani(), "A")) {
				logger.warn("Pokus o zápis do odvolání k dokumentu, proti němuž se nelze odvolat (dáno typem dokumentu)", Map.of(
						"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
				return false;
			}
			// The row is inserted before the attachments are saved, because each attachment is
			// stamped with this podeIdno.
			odvolaniDAO.insertOdvolani(odvolani);
			if (!saveDeferredFiles(req, odvolani.getPodeIdno())) {
				// The new row is removed again, so a retry goes through this path and saves the attachments.
				odvolaniDAO.deleteOdvolani(odvolani.getPodeIdno());
				return false;
			}
		} else {
			// Změna dosud nepodaného odvolání studentem
			if (dosavadniOdvolani.isPodano()) {
				logger.warn("Pokus o změnu již podaného odvolání", Map.of(
						"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
				return false;
			}
			// A draft can't carry a decision or a withdrawal; if the stored row breaks this,
			// Assert throws IllegalArgumentException.
			Assert.isTrue(!dosavadniOdvolani.isVystavenoRozhodnuti(), "Odvolání není podáno a přesto je o něm vydáno rozhodnutí?");
			Assert.isTrue(!dosavadniOdvolani.isZpetvzeti(), "Odvolání není podáno a přesto došlo ke zpětvzetí?");
			// The update path saves no session attachments; only a fresh insert picks them up.
			odvolaniDAO.updateOdvolani(odvolani);
		}
		// Fetched before the submit step so both outcomes can adjust the same object; a null
		// result just skips the flag changes.
		Pisemnost pisemnost = spisovkaManager.getPisemnostZeSpisu(pode.getSubjektSpisu(), user.getActualRole(), null, odvolani.getPodeIdno()); 
		// A bean not marked as submitted ends here as a saved draft, which stays editable.
		if (!odvolani.isPodano()) {
			if (pisemnost != null) {
				pisemnost.setLzeUpravitOdvolani(true);
				pisemnost.setLzeZahajitOdvolani(false);
			}
			return true;
		}
		// Z tohoto místa je možné pouze podání odvolání
		Optional<Long> tydoIdnoO = podaciDenikDAO.selectNasledujiciTypDokumentu(pode.getTydoIdno(), DruhDokumentu.ODVOLANI);
		// Není-li navazující typ dokumentu, použije se výchozí typ 243 a věc se odvodí z původního dokumentu
		long tydoIdno = tydoIdnoO.orElse(243L);
		// The subject stays null when a following document type exists, so the certificate request
		// then carries no explicit subject.
		String vec = null;
		if (tydoIdnoO.isEmpty())
			vec = ResourceInfo.getResourceInfoCZ().getString("odv.odvolani.proti") + " " + pode.getVec();
		// The certificate body lists the appeal scope and the reasoning, each under a Czech label
		// ending in a colon.
		List<Pair<String, String>> obsahUkonu = List.of(
				Pair.of(ResourceInfo.getResourceInfoCZ().getString("odv.rozsah.odvolani") + ":", odvolani.getRozsahOdvolani()), 
				Pair.of(ResourceInfo.getResourceInfoCZ().getString("common.Oduvodneni") + ":", odvolani.getOduvodneni())
				);
		// The certificate is linked to the appealed document through podeIdnoPredchUkonu and
		// carries the attachments already stored for this appeal.
		OsvedceniRequest osvedceniRequest = OsvedceniRequest.builder()
				.osCislo(pode.getOsCislo())
				.uchazecIdnoI(pode.getUchazecIdnoPrri())
				.uchazecIdnoW(pode.getUchazecIdnoPrrw())
				.vec(vec)
				.podeIdnoPredchUkonu(pode.getPodeIdno())
				.tydoIdno(tydoIdno)
				.obsahUkonu(obsahUkonu)
				.soubIdnaPriloh(souboryStudentuDAO.selectSoubIdnaPrilohOdvolani(odvolani.getPodeIdno()))
				.build();
		boolean success = osvedceniManager.createOsvedceni(osvedceniRequest);
		// On failure the row keeps its saved content but isn't marked as submitted, so the student
		// can submit again.
		if (!success) {
			logger.error("Selhalo generování osvědčení o odvolání", Map.of(
					"podeIdno", odvolani.getPodeIdno(), "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		// The submitted mark is written only after the certificate was created successfully.
		odvolaniDAO.updateOdvolaniPodat(odvolani.getPodeIdno());
		if (pisemnost != null) {
			// Po podání lze odvolání již jen zobrazit nebo vzít zpět.
			pisemnost.setLzeZpetvzetiOdvolani(true);
			pisemnost.setLzeUpravitOdvolani(false);
			pisemnost.setLzeZahajitOdvolani(false);
			pisemnost.setLzePouzeZobrazitOdvolani(true);
			pisemnost.setLzeVzdatSePravaNaOdvolani(false);
		}
		// The notification is sent only after the state change and the flag updates are done.
		odvolaniNotifikaceManager.notifikujOPodani(user, pode);
		return true;
	}
	
	/** Zpětvzetí odvolání je umožněno až po jeho podání. */
	@Override
	public boolean vzitZpetOdvolaniIfPossible(long podeIdno, StagUser user) {
		if (!isOdvolaniEnabled())
			return false;
		// Reusing getOdvolaniIfOwner repeats the enabled check and the ownership lookup, and
		// attaches the document item used further below.
		Odvolani dosavadniOdvolani = getOdvolaniIfOwner(podeIdno, user);
		if (dosavadniOdvolani == null) {
			logger.warn("Pokus o zpětvzetí odvolání bez platného přístupu k dokumentu", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		logger.info("vzitZpetOdvolaniIfPossible", Map.of("user", CommonUtils.getStudentOrUchazecIdentifikator(user), "dosavadniOdvolani", dosavadniOdvolani));
		// Only a submitted appeal with no decision that hasn't been withdrawn yet can be
		// withdrawn; each failed rule logs its own warning and returns false.
		if (!dosavadniOdvolani.isPodano()) {
			logger.warn("Pokus o zpětvzetí ještě nepodaného odvolání", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		if (dosavadniOdvolani.isVystavenoRozhodnuti()) {
			logger.warn("Pokus o zpětvzetí odvolání, k němuž již bylo vystaveno rozhodnutí", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		if (dosavadniOdvolani.isZpetvzeti()) {
			logger.warn("Pokus o zpětvzetí odvolání, u kterého již došlo k zpětvzetí", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		// The withdrawal certificate takes its subject and person data from the document item that
		// follows the appealed one, and links to that item rather than to the appealed document.
		PodaciDenikItem podeItemOsvedceniOOdvolani = podaciDenikDAO.selectPodaciDenikItemNasledujici(podeIdno);
		OsvedceniRequest osvedceniRequest = OsvedceniRequest.builder()
		.osCislo(podeItemOsvedceniOOdvolani.getOsCislo())
		.uchazecIdnoI(podeItemOsvedceniOOdvolani.getUchazecIdnoPrri())
		.uchazecIdnoW(podeItemOsvedceniOOdvolani.getUchazecIdnoPrrw())
		// Toto osvědčení není generováno při podání odvolání, ale při vzetí odvolání zpět - pro přehlednost ke specifikaci vztahu k věci podaného odvolání.
		.vec(ResourceInfo.getResourceInfoCZ().getString("odv.zpetvzeti") + " " + podeItemOsvedceniOOdvolani.getVec())
		.podeIdnoPredchUkonu(podeItemOsvedceniOOdvolani.getPodeIdno())
		.build();
		boolean success = osvedceniManager.createOsvedceni(osvedceniRequest);
		if (!success) {
			// Zpětvzetí se provede i při selhání generování osvědčení.
			logger.error("Selhalo generování osvědčení o zpětvzetí", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
		}
		odvolaniDAO.updateOdvolaniVzitZpet(podeIdno);
		logger.info("Odvolávám, co jsem odvolal, a slibuji, co jsem slíbil.", Map.of(
				"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
		// Only the withdraw link is switched off; the other appeal flags on this object keep their
		// values.
		Pisemnost pisemnost = spisovkaManager.getPisemnostZeSpisu(dosavadniOdvolani.getPodeItem().getSubjektSpisu(), user.getActualRole(), null, podeIdno);
		if (pisemnost != null) {
			// Snažím se osvěžit Odvolani v Pisemnosti, aby se v příjmu nezobrazoval link zpětvzetí
			pisemnost.setLzeZpetvzetiOdvolani(false);

		}
		// Sent after the withdrawal is stored, whether or not the certificate was generated.
		odvolaniNotifikaceManager.notifikujOZpetvzeti(user, dosavadniOdvolani.getPodeItem());
		return true;
	}
	
	/** Smazání odvolání je umožněno jen před jeho podáním. */
	@Override
	public boolean deleteOdvolaniIfPossible(long podeIdno, StagUser user) {
		if (!isOdvolaniEnabled())
			return false;
		// Uses the same ownership lookup; a submitted appeal can't be deleted and has to be
		// withdrawn instead.
		Odvolani dosavadniOdvolani = getOdvolaniIfOwner(podeIdno, user);
		if (dosavadniOdvolani == null) {
			logger.warn("Pokus o smazání odvolání bez platného přístupu k dokumentu", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		logger.info("deleteOdvolaniIfPossible", Map.of("user", CommonUtils.getStudentOrUchazecIdentifikator(user), "dosavadniOdvolani", dosavadniOdvolani));
		if (dosavadniOdvolani.isPodano()) {
			logger.warn("Pokus o smazání již podaného odvolání", Map.of(
					"podeIdno", podeIdno, "user", CommonUtils.getStudentOrUchazecIdentifikator(user)));
			return false;
		}
		Assert.isTrue(!dosavadniOdvolani.isVystavenoRozhodnuti(), "Odvolání není podáno a přesto je o něm vydáno rozhodnutí?");
		Assert.isTrue(!dosavadniOdvolani.isZpetvzeti(), "Odvolání není podáno a přesto došlo ke zpětvzetí?");
		odvolaniDAO.deleteOdvolani(podeIdno);
		Pisemnost pisemnost = spisovkaManager.getPisemnostZeSpisu(dosavadniOdvolani.getPodeItem().getSubjektSpisu(), user.getActualRole(), null, podeIdno);
		if (pisemnost != null) {
			// Snažím se osvěžit Odvolani v Pisemnosti, aby se v příjmu nezobrazoval link smazáno / připojit soubor (neboť už odvolání nemá)
			pisemnost.setLzeUpravitOdvolani(false);
			pisemnost.setLzeZahajitOdvolani(true);
		}
		return true;
	}

	/**
	 * Stores every session-staged appeal attachment under the given podeIdno and returns false at
	 * the first file that fails, after adding an error message for the user. Files stored before
	 * the failure stay stored. An empty staged list returns true without writing anything.
	 */
	private boolean saveDeferredFiles(GenericActionRequest req, long podeIdno) {
		DeferredFilesSessionBean deferredFilesSessionBean = DeferredFilesSessionBean.getFromSession(req, false);
		// The same key selects the files here and clears them at the end.
		List<SouborBean> deferredFiles = deferredFilesSessionBean.getVsechnySoubory(SouboryStudentuManager.TYP_SOUBORU_ODVOLANI_PRILOHA);
		boolean isInsertOk = false;
		for (SouborBean sb : deferredFiles) {
			try {
				// !Důležité! - doplnění podeidno dokumentu, k němuž se odvolání vztahuje
				sb.getMetadataBean().setPodeidno(podeIdno);
				// A result of zero or less counts as a failure, the same as an exception.
				isInsertOk = souboryStudentuManager.insertSoubor(sb, req) > 0;
			} catch (Exception e) {
				ZpravyBean.pridejZpravu(req, new Chyba(req.getResourceInfo().getFormattedString("common.Soubor.se.nepodarilo.ulozit.v2", new Object[]{sb.getMetadataBean().getNazev()})));
				return false;
			}
			if (!isInsertOk) {
				ZpravyBean.pridejZpravu(req, new Chyba(req.getResourceInfo().getFormattedString("common.Soubor.se.nepodarilo.ulozit.v2", new Object[]{sb.getMetadataBean().getNazev()})));
				return false;
			}
			logger.info("Soubor " + sb.getMetadataBean().getNazev() + " byl úspěšně nahrán do databáze.");
		}
		// Clearing only after the loop keeps the staged files for a retry if any insert failed.
		deferredFilesSessionBean.smazVsechnySoubory(SouboryStudentuManager.TYP_SOUBORU_ODVOLANI_PRILOHA);
		return true;
	} 

}
