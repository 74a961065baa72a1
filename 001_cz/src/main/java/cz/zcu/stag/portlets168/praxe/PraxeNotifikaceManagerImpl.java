/*
 * Builds and sends rating notifications about an internship (praxe) participant. Each of the four
 * rating methods loads the participant and then its internship through the internship DAO, and
 * formats Czech and English subjects and messages from resource bundles. Each sends to the student
 * first, then to every internship manager, then to every teacher of each course linked to the
 * internship, skipping anyone whose teacher id matches one of the acting user's teacher roles. One
 * Notifikace object is built per call and changed between sends, so fields set for the student
 * stay unless a later step overwrites them. The deletion notice differs: it takes its data as
 * arguments and sends one message to a single teacher id.
 */
package cz.zcu.stag.portlets168.praxe;

import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.PraxeSearchBean;
import cz.zcu.stag.dao.praxe.beans.PraxePredmet;
import cz.zcu.stag.dao.praxe.beans.PraxeSpravce;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.dao.praxe.beans.TerminUPozice;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2Data;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.UcitelePredmetu2SearchBean;
import cz.zcu.stag.rwdao.predmet.ucitele_predmetu2.manager.UcitelePredmetu2Manager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class PraxeNotifikaceManagerImpl implements PraxeNotifikaceManager {
	
	/**
	 * Type code stored on every notification sent from this class, whatever was rated.
	 */
	private static final String TYP_NOTIFIKACE_HODNCOENI = "PXHODN"; 
	/**
	 * The collaborators below are set only through the setters at the end of the class; a notify
	 * method called before they are injected fails at its first use of a missing one.
	 */
	private PraxeDao praxeDao;
	private PraxeManager praxeManager;
	private UcitelePredmetu2Manager ucitelePredmetuManager;
	private NotifikaceDAO notifikaceDao;
	private SouboryStudentuDAO souboryStudentuDAO;

	/**
	 * Notifies about a rating of the whole internship. The participant id loads the participant,
	 * whose internship id then loads the internship in the request's language. The message
	 * arguments are, in order: internship name, rater's name with titles, participant name, and
	 * the rating text.
	 */
	@Override
	public void notifikujHodnoceniUcastnika(GenericRequest request, Long pxpuidno, Long pxphidno, String hodnoceni) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		PraxeUcastnik praxeUcastnik = praxeDao.getUcastnikById(pxpuidno, request.getLocale().getLanguage());
		PraxeZaklad praxe = praxeDao.getPraxeById(praxeUcastnik.getPxpridno(), request.getLocale().getLanguage());
		
		// First name, a space, then surname; by Java string concatenation a null part shows up as
		// the text "null".
		String ucastnikPraxeJmeno = praxeUcastnik.getJmeno()+" "+praxeUcastnik.getPrijmeni();
		String autorHodnoceni = stagUser.getJmenoPrijmeniTituly();
		
        ResourceInfo bCs = ResourceInfo.getResourceInfoCZ();
        ResourceInfo bEn = ResourceInfo.getResourceInfoEN();
		
		// One object serves every recipient. The student version is filled first, and the later
		// loops overwrite only the recipient fields and the Czech message.
		Notifikace n = new Notifikace();
		n.setTyp(TYP_NOTIFIKACE_HODNCOENI)
			.setOsCislo(praxeUcastnik.getOsCislo())
			//student
			.setPredmetCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.predmet", new Object[]{praxe.getNazevCZ()}))
			.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni}))
			.setUrlTemplate("<mojestudium>/praxestudent.html")
			//english
			.setPredmetEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.predmet", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ())}))
			.setZpravaEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ()), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni}));
		
		// The student is reached by the personal number set above, so this send has to come before
		// the loops clear that number.
		notifikaceDao.notifikujStudenta(n);			

		//notifikuj spravce
		List<PraxeSpravce> praxeSpravces = praxeDao.selectSpravci(praxe.getPxpridno(), null);
		for (PraxeSpravce praxeSpravce : praxeSpravces) {
			// Skips a manager whose teacher id equals any teacher-role id of the acting user, so
			// the rater is not told about their own rating.
			if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == praxeSpravce.getUcitidno()))//not notify himself
				continue;
			// Switches the shared object to a manager: the user name and teacher id are set and
			// the personal number is cleared. Both subjects and the English message stay as built
			// for the student, and the Czech message is rebuilt with the same key and arguments.
			n
					.setStagUserName(praxeSpravce.getUsername())
					.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni}))
					.setOsCislo(null)
					.setUrlTemplate("<isstag>/spravapraxi.html")
					.setUcitIdno(praxeSpravce.getUcitidno());
			notifikaceDao.notifikujUzivatele(n);
		}
		//notifikuj vyucujici
		List<PraxePredmet> praxePredmety = praxeDao.selectPredmety(new PraxeSearchBean().setPxpridno(praxe.getPxpridno()));
		// Teachers are looked up per linked course by department, course abbreviation, year and
		// request language. Nothing removes duplicates, so a teacher of two linked courses, or one
		// who is also a manager, gets more than one notice.
		for (PraxePredmet predmet : praxePredmety) {
			List<UcitelePredmetu2Data> ucitelePredmetu = ucitelePredmetuManager.getUcitelePredmetu(new UcitelePredmetu2SearchBean(predmet.getPracoviste(), predmet.getPredmetZkr(), predmet.getRok(), request.getLocale().getLanguage()));
			for (UcitelePredmetu2Data ucitel : ucitelePredmetu) {
				if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == ucitel.getUcitidno()))//not notify himself
					continue;
				// The user name is cleared because the last manager iteration may have left one
				// set on the shared object.
				n
						.setStagUserName(null)
						.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni}))
						.setOsCislo(null)
						.setUrlTemplate("<mojevyuka>/praxe.html")
						.setUcitIdno(Long.valueOf(ucitel.getUcitidno()));
				notifikaceDao.notifikujUzivatele(n);
			}
		}
	}

	/**
	 * Notifies about the rating of one term of a position. It works like the whole-internship
	 * rating, but the message keys are the term keys and the term's date range is added as a fifth
	 * argument.
	 */
	@Override
	public void notifikujHodnoceniTerminu(GenericRequest request, Long pxmtidno, Long pxpuidno, Long pxphidno, String hodnoceni) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		PraxeUcastnik praxeUcastnik = praxeDao.getUcastnikById(pxpuidno, request.getLocale().getLanguage());
		PraxeZaklad praxe = praxeDao.getPraxeById(praxeUcastnik.getPxpridno(), request.getLocale().getLanguage());
		
		String ucastnikPraxeJmeno = praxeUcastnik.getJmeno()+" "+praxeUcastnik.getPrijmeni();
		String autorHodnoceni = stagUser.getJmenoPrijmeniTituly();
		
		// Stays empty when the term id matches no terms; otherwise only the first term returned is
		// used.
		String termin = "";
		List<TerminUPozice> terminUPozices = praxeDao.selectTerminyUPozice(new PraxeSearchBean().setPxmtidno(pxmtidno));
		if(!terminUPozices.isEmpty()) {
			// Each date is formatted with the full day-month-year formatter, or replaced by "-"
			// when null, and the two are joined by the Czech " až ". A term with no end date gives
			// "<start> až -". The same Czech separator also goes into the English message.
			termin = (terminUPozices.get(0).getDatumOd() != null ? TimeUtils.LDF_DEN_MESIC_ROK_PLNY.format(terminUPozices.get(0).getDatumOd()) : "-")+" až "+
					(terminUPozices.get(0).getDatumDo() != null ? TimeUtils.LDF_DEN_MESIC_ROK_PLNY.format(terminUPozices.get(0).getDatumDo()) : "-");
		}
		
        ResourceInfo bCs = ResourceInfo.getResourceInfoCZ();
        ResourceInfo bEn = ResourceInfo.getResourceInfoEN();
		
		Notifikace n = new Notifikace();
		n.setTyp(TYP_NOTIFIKACE_HODNCOENI)
			.setOsCislo(praxeUcastnik.getOsCislo())
			//student
			.setPredmetCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-termin.student.predmet", new Object[]{praxe.getNazevCZ()}))
			.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-termin.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni, termin}))
			.setUrlTemplate("<mojestudium>/praxestudent.html")
			//english
			.setPredmetEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-termin.student.predmet", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ())}))
			.setZpravaEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-termin.student.zprava", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ()), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni, termin}));
		// The student send comes first, while the personal number is still set.
		notifikaceDao.notifikujStudenta(n);			

		//notifikuj spravce
		List<PraxeSpravce> praxeSpravces = praxeDao.selectSpravci(praxe.getPxpridno(), null);
		for (PraxeSpravce praxeSpravce : praxeSpravces) {
			if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == praxeSpravce.getUcitidno()))//not notify himself
				continue;
			// Same recipient switch as in the whole-internship rating. The term text built once
			// above is reused for every recipient.
			n
					.setStagUserName(praxeSpravce.getUsername())
					.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-termin.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni, termin}))
					.setOsCislo(null)
					.setUrlTemplate("<isstag>/spravapraxi.html")
					.setUcitIdno(praxeSpravce.getUcitidno());
			notifikaceDao.notifikujUzivatele(n);
		}
		//notifikuj vyucujici
		List<PraxePredmet> praxePredmety = praxeDao.selectPredmety(new PraxeSearchBean().setPxpridno(praxe.getPxpridno()));
		for (PraxePredmet predmet : praxePredmety) {
			List<UcitelePredmetu2Data> ucitelePredmetu = ucitelePredmetuManager.getUcitelePredmetu(new UcitelePredmetu2SearchBean(predmet.getPracoviste(), predmet.getPredmetZkr(), predmet.getRok(), request.getLocale().getLanguage()));
			for (UcitelePredmetu2Data ucitel : ucitelePredmetu) {
				if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == ucitel.getUcitidno()))//not notify himself
					continue;
				// Clears any manager user name left on the shared object, so that the teacher is
				// addressed by teacher id alone.
				n
						.setStagUserName(null)
						.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-termin.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceni, termin}))
						.setOsCislo(null)
						.setUrlTemplate("<mojevyuka>/praxe.html")
						.setUcitIdno(Long.valueOf(ucitel.getUcitidno()));
				notifikaceDao.notifikujUzivatele(n);
			}	
		}
	}

	/**
	 * Notifies about the methodology supervisor's consent, with a verbal assessment as the fourth
	 * message argument. The student's subject comes from the metodik key but the message from the
	 * whole-internship key. The managers' and teachers' Czech message comes from the metodik
	 * message key, with the same arguments.
	 */
	@Override
	public void notifikujSouhlasMetodika(GenericRequest request, Long pxamidno, Long pxpuidno, String hodnoceniSlovni) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		PraxeUcastnik praxeUcastnik = praxeDao.getUcastnikById(pxpuidno, request.getLocale().getLanguage());
		PraxeZaklad praxe = praxeDao.getPraxeById(praxeUcastnik.getPxpridno(), request.getLocale().getLanguage());
		
		String ucastnikPraxeJmeno = praxeUcastnik.getJmeno()+" "+praxeUcastnik.getPrijmeni();
		String autorHodnoceni = stagUser.getJmenoPrijmeniTituly();
		
        ResourceInfo bCs = ResourceInfo.getResourceInfoCZ();
        ResourceInfo bEn = ResourceInfo.getResourceInfoEN();
        
		Notifikace n = new Notifikace();
		n.setTyp(TYP_NOTIFIKACE_HODNCOENI)
			.setOsCislo(praxeUcastnik.getOsCislo())
			//student
			.setPredmetCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-metodik.student.predmet", new Object[]{praxe.getNazevCZ()}))
			.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceniSlovni}))
			.setUrlTemplate("<mojestudium>/praxestudent.html")
			//english
			.setPredmetEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-metodik.student.predmet", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ())}))
			.setZpravaEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-praxe.student.zprava", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ()), autorHodnoceni, ucastnikPraxeJmeno, hodnoceniSlovni}));
		
		// Student first; the Czech message is then replaced for the other recipients, while both
		// subjects and the English message carry over unchanged.
		notifikaceDao.notifikujStudenta(n);			

		//notifikuj spravce
		List<PraxeSpravce> praxeSpravces = praxeDao.selectSpravci(praxe.getPxpridno(), null);
		for (PraxeSpravce praxeSpravce : praxeSpravces) {
			if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == praxeSpravce.getUcitidno()))//not notify himself
				continue;
			// Only the Czech message switches to the metodik key here. The English texts remain
			// those sent to the student.
			n
					.setStagUserName(praxeSpravce.getUsername())
					.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-metodik.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceniSlovni}))
					.setOsCislo(null)
					.setUrlTemplate("<isstag>/spravapraxi.html")
					.setUcitIdno(praxeSpravce.getUcitidno());
			notifikaceDao.notifikujUzivatele(n);
		}
		//notifikuj vyucujici
		List<PraxePredmet> praxePredmety = praxeDao.selectPredmety(new PraxeSearchBean().setPxpridno(praxe.getPxpridno()));
		for (PraxePredmet predmet : praxePredmety) {
			List<UcitelePredmetu2Data> ucitelePredmetu = ucitelePredmetuManager.getUcitelePredmetu(new UcitelePredmetu2SearchBean(predmet.getPracoviste(), predmet.getPredmetZkr(), predmet.getRok(), request.getLocale().getLanguage()));
			for (UcitelePredmetu2Data ucitel : ucitelePredmetu) {
				if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == ucitel.getUcitidno()))//not notify himself
					continue;
				// Teacher recipient: the user name and personal number are cleared and only the
				// teacher id is set.
				n
						.setStagUserName(null)
						.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-metodik.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, hodnoceniSlovni}))
						.setOsCislo(null)
						.setUrlTemplate("<mojevyuka>/praxe.html")
						.setUcitIdno(Long.valueOf(ucitel.getUcitidno()));
				notifikaceDao.notifikujUzivatele(n);
			}
		}
	}
	
	
	/**
	 * Notifies about the rating of a student's uploaded file. The file record is loaded by its id
	 * so that its type name can become the fifth message argument.
	 */
	@Override
	public void notifikujHodnoceniSouboru(GenericActionRequest request, Long pxpuidno, String soubidno, String hodnoceniSlovni, String schvaleno) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		PraxeUcastnik praxeUcastnik = praxeDao.getUcastnikById(pxpuidno, request.getLocale().getLanguage());
		PraxeZaklad praxe = praxeDao.getPraxeById(praxeUcastnik.getPxpridno(), request.getLocale().getLanguage());
		
		String ucastnikPraxeJmeno = praxeUcastnik.getJmeno()+" "+praxeUcastnik.getPrijmeni();
		String autorHodnoceni = stagUser.getJmenoPrijmeniTituly();
		// If this returns null, or the record has no metadata or type bean, the call ends with a
		// NullPointerException before anyone is notified.
		SouborBean souborBean = souboryStudentuDAO.selectSoubor(soubidno);

        ResourceInfo bCs = ResourceInfo.getResourceInfoCZ();
        ResourceInfo bEn = ResourceInfo.getResourceInfoEN();
        
		//student
		Notifikace n = new Notifikace();
		// Rating text: if schvaleno is null, it is the verbal rating ("null" when that is null
		// too). If schvaleno is "N" (the file is not approved), it is the returned-for-rework string.
		// Any other value ("A", approved) gives the approved string. The file type is taken from getNazevCz for both languages.
		n.setTyp(TYP_NOTIFIKACE_HODNCOENI)
			.setOsCislo(praxeUcastnik.getOsCislo())
			.setPredmetCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-soubor.student.predmet", new Object[]{praxe.getNazevCZ()}))
			.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni-soubor.student.zprava", new Object[]{praxe.getNazevCZ(), autorHodnoceni, ucastnikPraxeJmeno, (schvaleno != null ? ("N".equals(schvaleno) ? bCs.getString("praxe.soubor.vraceno.k.prepracovani") : bCs.getString("common.Schvaleno")) : "" + hodnoceniSlovni), souborBean.getMetadataBean().getTypSouboruBean().getNazevCz()}))
			.setUrlTemplate("<mojestudium>/praxestudent.html")
			//english
			.setPredmetEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-soubor.student.predmet", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ())}))
			.setZpravaEn(bEn.getFormattedString("praxe.notifikace.hodnoceni-soubor.student.zprava", new Object[]{StringUtils.defaultString(praxe.getNazevAN(), praxe.getNazevCZ()), autorHodnoceni, ucastnikPraxeJmeno, (schvaleno != null ? ( "N".equals(schvaleno) ? bEn.getString("praxe.soubor.vraceno.k.prepracovani") : bEn.getString("common.Schvaleno")) :  ""+hodnoceniSlovni), souborBean.getMetadataBean().getTypSouboruBean().getNazevCz()}));
		// Sent to the student first. After this no text field is touched, so managers and teachers
		// receive exactly the student's subjects and messages in both languages.
		notifikaceDao.notifikujStudenta(n);			

		//spravce
		List<PraxeSpravce> praxeSpravces = praxeDao.selectSpravci(praxe.getPxpridno(), null);
		for (PraxeSpravce praxeSpravce : praxeSpravces) {
			if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == praxeSpravce.getUcitidno()))//not notify himself
				continue;
			// For managers only the recipient fields change: user name, teacher id, cleared
			// personal number and the management page URL.
			n.
				setStagUserName(praxeSpravce.getUsername())
				.setOsCislo(null)
				.setUrlTemplate("<isstag>/spravapraxi.html")
				.setUcitIdno(praxeSpravce.getUcitidno());
			notifikaceDao.notifikujUzivatele(n);
		}
		//vyucujici
		List<PraxePredmet> praxePredmety = praxeDao.selectPredmety(new PraxeSearchBean().setPxpridno(praxe.getPxpridno()));
		for (PraxePredmet predmet : praxePredmety) {
			List<UcitelePredmetu2Data> ucitelePredmetu = ucitelePredmetuManager.getUcitelePredmetu(new UcitelePredmetu2SearchBean(predmet.getPracoviste(), predmet.getPredmetZkr(), predmet.getRok(), request.getLocale().getLanguage()));
			for (UcitelePredmetu2Data ucitel : ucitelePredmetu) {
				if (stagUser.getUcitelRoles().stream().anyMatch(r -> r.getUcitIdno() == ucitel.getUcitidno()))//not notify himself
					continue;
				// For teachers the user name is cleared along with the personal number, so each
				// send is addressed by teacher id alone.
				n
						.setStagUserName(null)
						.setOsCislo(null)
						.setUrlTemplate("<mojevyuka>/praxe.html")
						.setUcitIdno(Long.valueOf(ucitel.getUcitidno()));
				notifikaceDao.notifikujUzivatele(n);
			}
		}
	}

	/**
	 * Tells the teacher who wrote a rating that a manager deleted it. The participant, the acting
	 * user and the rating text all come from the arguments instead of being loaded here.
	 */
	@Override
	public void notifikujHodnoceniSmazaniSpravcem(String hodnoceni, String hodnotitelUcitidno, PraxeUcastnik praxUcastnik, StagUser stagUser, String lang) {
        ResourceInfo bCs = ResourceInfo.getResourceInfoCZ();
        ResourceInfo bEn = ResourceInfo.getResourceInfoEN();
		
        // Addressed only by teacher id, with no personal number. NumberUtils.toLong turns a null
        // or non-numeric id into 0. The message arguments are the acting user's e-mail, the
        // participant's full name, the internship name and the deleted rating, in both languages.
        Notifikace n = new Notifikace()
        	.setOsCislo(null)
        	.setTyp(TYP_NOTIFIKACE_HODNCOENI)
        	.setUrlTemplate("<isstag>/spravapraxi.html")
			.setUcitIdno(NumberUtils.toLong(hodnotitelUcitidno))
			.setPredmetCz(bCs.getString("praxe.notifikace.hodnoceni.odstraneno.spravcem.predmet"))
			.setPredmetEn(bEn.getString("praxe.notifikace.hodnoceni.odstraneno.spravcem.predmet"))
			.setZpravaCz(bCs.getFormattedString("praxe.notifikace.hodnoceni.odstraneno.spravcem.zprava", new Object[]{stagUser.getEmail(), praxUcastnik.getJmenoPrijmeni(), praxUcastnik.getNazevPraxe(), hodnoceni}))
			.setZpravaEn(bEn.getFormattedString("praxe.notifikace.hodnoceni.odstraneno.spravcem.zprava", new Object[]{stagUser.getEmail(), praxUcastnik.getJmenoPrijmeni(), praxUcastnik.getNazevPraxe(), hodnoceni}));
		// A single send; no managers or course teachers are notified for a deletion.
		notifikaceDao.notifikujUzivatele(n);
	}

	/**
	 * Nastavuje DAO objekt pro notifikace
	 * @param notifikaceDao
	 */
	public void setNotifikaceDao(NotifikaceDAO notifikaceDao) {
		this.notifikaceDao = notifikaceDao;
	}

	/**
	 * Nastavuje DAO objekt pro praxe
	 * @param praxeDao
	 */
	public void setPraxeDao(PraxeDao praxeDao) {
		this.praxeDao = praxeDao;
	}

	public void setPraxeManager(PraxeManager praxeManager) {
		this.praxeManager = praxeManager;
	}

	/**
	 * Source of the teachers of each linked course, used by every rating method when it reaches
	 * teachers.
	 */
	public void setUcitelePredmetuManager(UcitelePredmetu2Manager ucitelePredmetuManager) {
		this.ucitelePredmetuManager = ucitelePredmetuManager;
	}

	/**
	 * Read only by the file-rating notice, which needs the file's type name.
	 */
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	

}
