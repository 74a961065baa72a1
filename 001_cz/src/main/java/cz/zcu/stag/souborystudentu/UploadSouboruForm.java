/*
 * Accepts one uploaded file for a file type and a target object, checks it against the current
 * user's rights and limits, and then either stores it at once or keeps it in a session bean for
 * later. The form's instance ID has the form "tysoidno_objectId[_extra]". The file type's
 * souborProKoho code decides which target field the object ID fills. doBeforeUse hides the fields
 * that do not apply and pre-fills the target field. doPerformForm validates the upload, builds a
 * SouborBean with its MetadataBean and inserts it through provedAkci; doValidationFailed rebuilds
 * the same render parameters so the view reopens on the same target.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.portlets168.zadosti.manager.ZadostiStudentaManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.stag.rwdao.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.rwdao.zadosti.ZadostiSearchBean;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;
import cz.zcu.wrappers.impl.multipart.GenericMultipartUtils;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.dao.DataAccessException;

/**
 * Collaborators arrive through the setters at the end; souboryStudentuManager is dereferenced in
 * every form method without a null check, so it must be injected before use.
 */
public class UploadSouboruForm extends
		WebForm<SouboryStudentuSessionBean> {
	/**
	 * Maximální velikost souboru v bytech při jejímž překročení nebude kontrolován validitu obsahu vkládaného souboru.
	 */
	public static final long MAX_SIZE_OF_FILE_TO_TEST = 100 * 1024 * 1024; //100MB
	/**
	 * Receives userError entries for rejected extensions and sizes, and error entries when storing
	 * fails.
	 */
	private static final Logger logger = Logger.getLogger(UploadSouboruForm.class);

	/**
	 * Read only for souborProKoho code "5", to find the workplace abbreviation from an applicant
	 * ID.
	 */
	protected SouboryStudentuDAO souboryStudentuDAO;
	/**
	 * Loads file types, computes the user's rights for a type and workplace, and performs the
	 * actual insert.
	 */
	protected SouboryStudentuManager souboryStudentuManager;
	/**
	 * Consulted only by provedAkci, and only for project applications.
	 */
	protected SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;

	/**
	 * Supplies qualification-work info for code "2", whose "prac_zkr" entry feeds the rights
	 * check.
	 */
	private StudentDAO studentDAO;
	private CiselnikyManagerNew ciselnikyManagerNew;
	private StagCommonDataManager stagCommonDataManager;
	/**
	 * Used after a successful code "3" insert to find the student request and start background
	 * printing.
	 */
	private ZadostiStudentaManager zadostiStudentaManager;
	/**
	 * Runs the content checks on file type "3" PDFs below MAX_SIZE_OF_FILE_TO_TEST.
	 */
	private PdfFileValidator pdfFileValidator;

	@Override
	public void doInitializeForm(WebFormData formData,
			WebFormsViewBean<SouboryStudentuSessionBean> viewBean) {
		
		// Every later method splits the instance ID on "_", so a blank one is rejected here before
		// the form is used.
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení souboru");
	}

	@Override
	public void doBeforeUse(WebFormData formData,
			SouboryStudentuSessionBean sessionBean, GenericRequest request) {
		
		// Example: "12_345" gives tysoidno 12 and pom[1] "345". A non-numeric first part makes
		// parseInt throw NumberFormatException.
		String instanceId = formData.getInstanceID();
		String[] pom = instanceId.split("_");
		int tysoidno = Integer.parseInt(pom[0]);
		
		// The file type supplies souborProKoho, the code that picks the kind of target object for
		// all branches below.
		TypSouboruBean tsb = souboryStudentuManager.getTypSouboru(tysoidno);
		String souborProKoho = tsb.getSouborProKoho();
		String pracZkr = null;
		// The workplace abbreviation is resolved only for codes "2" and "5" and stays null
		// otherwise. The rights lookup then runs without a workplace.
		if ("2".equalsIgnoreCase(souborProKoho)) {
			// EPR
			Map vskp = studentDAO.selectKvalifPraceInfo(pom[1], request.getLocale().getLanguage());
			pracZkr = (String)vskp.get("prac_zkr");
		} else if ("5".equals(souborProKoho)) {
			// vazba na uchazeče
			pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(pom[1]));
		}
		// Rights depend on the signed-in user, the workplace and the file type; the last argument
		// is passed as null.
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tysoidno, null);
		// Users without a rights bean, or without permission to set visibility, get both
		// publication fields marked unused.
		if (pob == null || !pob.isSmiNastavitViditelnost()) {
			formData.getUnusedFields().set("typUverejneni", true);
			formData.getUnusedFields().set("pocetRokuDoZverejneni", true);
		}
		
		// Each target field is marked unused unless the type's code matches it. For codes "3",
		// "4", "5" and "A" the field is also unused when the instance ID has no object part: for
		// example "12" with code "3" leaves stzaidno unused.
		formData.getUnusedFields().set("os_cislo", !"1".equals(souborProKoho));
		formData.getUnusedFields().set("adipidno", !"2".equals(souborProKoho));
		formData.getUnusedFields().set("stzaidno", !"3".equals(souborProKoho) || 
					("3".equals(souborProKoho) && pom.length <= 1));
		formData.getUnusedFields().set("stpsidno", !"4".equals(souborProKoho) || 
						("4".equals(souborProKoho) && pom.length <= 1));
		formData.getUnusedFields().set("uchazecidnoEpr",  !"5".equals(souborProKoho) || 
				("5".equals(souborProKoho) && pom.length <= 1));
		formData.getUnusedFields().set("uchazecidnoUch",  !"6".equals(souborProKoho));
		formData.getUnusedFields().set("kppoidno", !"7".equals(souborProKoho));
		formData.getUnusedFields().set("osCisloTemaVSKP", !"7".equals(souborProKoho));
		formData.getUnusedFields().set("morsidno", !"8".equals(souborProKoho));
		formData.getUnusedFields().set("stvyidno", !"9".equals(souborProKoho));
		formData.getUnusedFields().set("pxpuidno", !"P".equals(souborProKoho));
		formData.getUnusedFields().set("pxmiidno", !"A".equals(souborProKoho) || 
				("A".equals(souborProKoho) && pom.length <= 1));
		formData.getUnusedFields().set("podeidno", !"O".equals(souborProKoho)); 
		
		// Copies the object ID into the one matching field. Codes "1", "2", "6", "7", "8", "9" and
		// "P" read pom[1] without checking the length, so their instance IDs must carry an object
		// part.
		if ("1".equals(souborProKoho)) {
			// student
			formData.getFields().putString("os_cislo", pom[1]);
		} else if ("2".equals(souborProKoho)) {
			// epr
			formData.getFields().putString("adipidno", pom[1]);
		} else if ("3".equals(souborProKoho) && pom.length > 1) {
			// žádost student
			formData.getFields().putString("stzaidno", pom[1]);
		} else if ("4".equals(souborProKoho) && pom.length > 1) {
			// vzkaz
			formData.getFields().putString("stpsidno", pom[1]);	
		} else if ("5".equals(souborProKoho) && pom.length > 1) {
			// vazba na uchazeče
			formData.getFields().putString("uchazecidnoEpr", pom[1]);
		} else if ("6".equals(souborProKoho)) {
			// uchazeč
			formData.getFields().putString("uchazecidnoUch", pom[1]);
		} else if ("7".equals(souborProKoho)) {
			// vskp
			formData.getFields().putString("kppoidno", pom[1]);
			// Code "7" needs a third part, the student number for the thesis topic, stored
			// alongside kppoidno.
			formData.getFields().putString("osCisloTemaVSKP", pom[2]);
		} else if ("8".equals(souborProKoho)) {
			// motivační dopis
			formData.getFields().putString("morsidno", pom[1]);
		} else if ("9".equals(souborProKoho)) {
			// letní škola
			formData.getFields().putString("stvyidno", pom[1]);	
		} else if ("P".equals(souborProKoho)) {
			// Přihláška k projektu
			formData.getFields().putString("pxpuidno", pom[1]);	
		} else if ("A".equals(souborProKoho) && pom.length > 1) {
			// Přihláška k projektu - žádost
			formData.getFields().putString("pxmiidno", pom[1]);	
		} else if ("O".equals(souborProKoho) && pom.length > 1) {
			// Podepsaná smlouva s odpovědnými osobami
			formData.getFields().putString("podeidno", pom[1]);	
		}
	}

	/**
	 * Returns null for read-only roles, doValidationFailed for rejected uploads and caught errors,
	 * and otherwise a GenericSimpleDestination with the target echoed in render parameters.
	 */
	public GenericDestination doPerformForm( WebFormData formData,
			FormPerformInput<SouboryStudentuSessionBean> performInput) {

		InputStream inputStream = null;
		InputStream pomInputStream = null;
		StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());

		// Under a switched, read-only identity, writes are refused with an error message, and no
		// render parameters are set.
		if (stagUser.isActualRolePouzeKeCteni()) {
			ZpravyBean.pridejZpravu(performInput.getRequest(),
					new Chyba(info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace")));
			return null;
		}

		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení souboru");

		try {

			// objektidno stays null when the instance ID has no "_" part; such uploads take the
			// deferred path further down.
			String instanceId = formData.getInstanceID();
			String pom[] = instanceId.split("_");

			String tysoidno = pom[0];
			String objektidno = null;
			if (pom.length > 1) {
				objektidno = pom[1];
			}
			// Unlike doBeforeUse, the type is looked up with the raw String part here.
			TypSouboruBean tsb = souboryStudentuManager.getTypSouboru(tysoidno);
			String souborProKoho = tsb.getSouborProKoho();
			String pracZkr = null;
			// Same workplace resolution as in doBeforeUse, except that code "5" is guarded against
			// a missing object part.
			if ("2".equalsIgnoreCase(souborProKoho)) {
				// EPR
				Map vskp = studentDAO.selectKvalifPraceInfo(objektidno, performInput.getRequest().getLocale().getLanguage());
				pracZkr = (String)vskp.get("prac_zkr");
			} else if ("5".equals(souborProKoho) && pom.length > 1) {
				// vazba na uchazeče
				pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(pom[1]));
			}

			PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tysoidno, null);

			// With no uploaded file, the whole storing block is skipped and only the render
			// parameters below are set.
			GenericUploadedFile guf = formData.getFields().uploadedFileValue("soubor");
			String typUverejneni = null;
			String pocetRokuDoZverejneni = null;

			if (guf != null) {
				// Errors already collected by field validation stop the upload before any rights
				// checks.
				if (!formData.getErrorMessages().isEmpty())
					return doValidationFailed(formData, performInput);

				// An empty extension list means any file name is accepted.
				String povoleneTypySouboru = pob.getMozneKoncovkySouboru();
				if (!HelperFunctions.isEmpty(povoleneTypySouboru) && !HelperFunctions.isPovolenyTypSpuboru(guf.getFileName(), povoleneTypySouboru)) {
					logger.userError("NepovolenyFormatSouboru",
							ResourceInfo.getValueLocalizedFormattedString("soubory.Nepovoleny.format.souboru", povoleneTypySouboru.toUpperCase()));
					return doValidationFailed(formData, performInput);
				}

				// The limit is in KB and is multiplied by 1024L so the product is a long. Example:
				// 2048 KB gives 2,097,152 bytes, so a 3,000,000-byte file is rejected. The message
				// shows the limit in MB rounded to two decimals: 1500 KB gives 1.46484…, which
				// becomes 1.46.
				if (pob.getMaxVelikostSouboruKB() * 1024L < guf.getSize()) {
					logger.userError("PrilisVelkySoubor", ResourceInfo.getValueLocalizedFormattedString(
							"udajeokvalifpraci.uploadprace.prilisvelkysoubor",
							Math.round( (pob.getMaxVelikostSouboruKB() / 1024.0) * 100 ) / 100.0,
							pob.getMaxVelikostSouboruKB() * 1024L));
					return doValidationFailed(formData, performInput);
				}

				// Publication settings are read only when the user may set visibility; otherwise
				// both values stay null in the metadata.
				if (pob != null && pob.isSmiNastavitViditelnost()) {
					typUverejneni = formData.getFields().stringValue("typUverejneni");
					pocetRokuDoZverejneni = formData.getFields().stringValue("pocetRokuDoZverejneni");
				}
				
				// This compares the file type ID, not the souborProKoho code.
				if ("3".equals(tysoidno)) {
					// Pokud je vkládaný soubor rozpoznán jako PDF, tak ten test chceme provést pouze tehdy, pokud má soubor menší velikost, než jaká je definována v poli MAX_SIZE_OF_FILE_TO_TEST
					String nazevSouboru = HelperFunctions.nvl(guf.getFileName(), "X");
					String formatSouboru = nazevSouboru.substring(nazevSouboru.lastIndexOf(".") + 1);
					if (( "PDF".equalsIgnoreCase(formatSouboru) && guf.getSize() < MAX_SIZE_OF_FILE_TO_TEST )) {
						// The whole file is read into memory once, so the validator and the stored
						// stream see the same bytes; the stored stream is rebuilt from the array
						// because the upload stream has been consumed.
						byte [] byteArray = IOUtils.toByteArray(guf.getInputStream());
						inputStream = new ByteArrayInputStream(byteArray);
						//provedeni bezpecnostni kontroly souboru kontrola typu MIME souboru a kontrola, jestli soubor neobsahuje zakazane konstrukce
						if( !pdfFileValidator.testyPDFSouboru(byteArray, info, performInput.getRequest(), "AdipIdno=" + objektidno) ) {
							//nepovedlo se overit typ souboru nebo se overil a nepovolil ho - ukonci se ukladani souboru
							return doValidationFailed(formData, performInput);
						}
					}
					else {
						inputStream = guf.getInputStream();
					}
				} else {
					inputStream = guf.getInputStream();
				}

				// The bean carries the stream, size and metadata. The stream is closed in the
				// finally block, so the insert must consume it before this method returns.
				SouborBean sb = new SouborBean();
				sb.setSoubor(inputStream);
				sb.setSouborVelikostVBytech(guf.getSize());
				MetadataBean mb = new MetadataBean();
				mb.setNazev(guf.getFileName());
				mb.setVelikost(guf.getSize());

				// tysoidno must be numeric. A NumberFormatException is not among the caught types,
				// so it leaves the method after the finally block runs.
				mb.setTysoidno(Long.parseLong(tysoidno));
				mb.setTypSouboruBean(souboryStudentuManager.getTypSouboru(tysoidno));
				// Target IDs are set only when an object part exists. Code "1" keeps the student
				// number as text, and every other code parses it as a long.
				if (pom.length > 1) {
					if ("1".equals(tsb.getSouborProKoho())) {
						// student
						mb.setOsCislo(objektidno);
					} else if ("2".equals(tsb.getSouborProKoho())) {
						// epr
						mb.setAdipidno(Long.parseLong(objektidno));
					} else if ("3".equals(tsb.getSouborProKoho())) {
						// žádost student
						mb.setStzaidno(Long.parseLong(objektidno));
					} else if ("4".equals(tsb.getSouborProKoho())) {
						// vzkaz
						mb.setStpsidno(Long.parseLong(objektidno));
					} else if ("5".equals(tsb.getSouborProKoho())) {
						// vazba na uchazeče
						mb.setUchazecidnoEpr(Long.parseLong(objektidno));
					} else if ("6".equals(tsb.getSouborProKoho())) {
						// uchazeč
						mb.setUchazecidnoUch(Long.parseLong(objektidno));
					} else if ("7".equals(tsb.getSouborProKoho())) {
						//vskp
						mb.setKppoidno(Long.parseLong(objektidno));
						// Code "7" again needs the third instance ID part.
						mb.setOsCisloTemaVskp(pom[2]);
					} else if ("8".equals(tsb.getSouborProKoho())) {
						//motivační dopis
						mb.setMorsidno(Long.parseLong(objektidno));
					} else if ("9".equals(tsb.getSouborProKoho())) {
						//letní škola
						mb.setStvyidno(Long.parseLong(objektidno));
					} else if ("P".equals(tsb.getSouborProKoho())) {
						//Přihláška k projektu
						mb.setPxpuidno(Long.parseLong(objektidno));
					} else if ("A".equals(tsb.getSouborProKoho())) {
						//Přihláška k projektu - žádost
						mb.setPxmiidno(Long.parseLong(objektidno));
					} else if ("O".equals(tsb.getSouborProKoho())) {
						//Podepsaná smlouva s odpovědnými osobami
						mb.setPodeidno(Long.parseLong(objektidno));
					} 
				}
				// The null values from the visibility step are passed through, and the owner is
				// the user the session currently acts as.
				mb.setZpristupnitVerejnosti(typUverejneni);
				mb.setZpristupnitZaDobu(pocetRokuDoZverejneni);
				mb.setOwner(stagUser.getActualStagUserName());

				sb.setMetadataBean(mb);

				// Any exception while storing becomes an error message. The method still falls
				// through to the render parameters and returns normally.
				try {					
					boolean isInsertOk;
					
					// With a target ID the file is inserted now. Without one it is kept in the
					// session bean, tagged with the "deferredTargetInfo" field value, and reported
					// as saved.
					if (pom.length > 1)
					{				
						// A result of -1 means provedAkci refused the file and has already added a
						// message.
						long soubIdno = provedAkci(pom, sb, performInput.getRequest());
						
						// Vložení hotovo, pokud je třeba, tak zpracováme dokument znova a odešleme jej do spisovky
						if ("3".equals(tsb.getSouborProKoho()))
						{							
							long stzaIdno = Long.parseLong(objektidno);
	                        List<ZadostStudentaFullInfo> zadosti = zadostiStudentaManager.getZadosti(new ZadostiSearchBean(stzaIdno));
	                        
	                        // Anything other than exactly one matching request is only logged. The
	                        // file stays stored and the user still sees success.
	                        if (zadosti.size() != 1) {
	                        	logger.errorNoMessage("Nalezeno " + zadosti.size() + " vysledku pro ID zadosti " + stzaIdno + ". Ocekavali jsme 1. Soubor " + soubIdno + "nejde do spisovky.");
	                        }
	                        else 
	                        {
	                            // nastavení parametrů pro tisk
	                            int flags = ZadostiStudentaManager.SpisovkaFlags.POUZIT_REPORT_ZADOST |
	                                    ZadostiStudentaManager.SpisovkaFlags.ZASLAT_DO_SPISOVKY |
	                                    ZadostiStudentaManager.SpisovkaFlags.POUZIT_TYDOIDNO_PRILOHA |
	                                    ZadostiStudentaManager.SpisovkaFlags.NASTAVIT_PODEIDNO_SOUVISEJICI |
	                                    ZadostiStudentaManager.SpisovkaFlags.PRILOZIT_SOUBOR_K_SOUVISEJICI_POKUD_LZE;
	                            
	                            zadostiStudentaManager.tiskniNaPozadi(performInput.getRequest(), zadosti.get(0), flags, List.of(soubIdno), stagUser, null);
	                        }
						}

						// Any positive ID counts as success; -1 from provedAkci gives the error
						// message.
						isInsertOk = soubIdno > 0;
					}
					else
					{
						DeferredFilesSessionBean deferredFilesSessionBean = DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true);
						DeferredFileInfo deferredFileInfo = new DeferredFileInfo(sb, formData.getFields().stringValue("deferredTargetInfo"));
						deferredFilesSessionBean.addDeferredFile(deferredFileInfo, performInput.getRequest());

						isInsertOk = true;
					}

					if(isInsertOk)
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(info.getString("common.Soubor.byl.uspesne.ulozen") + "."));
					else
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
				} catch (Exception e) {
					// The user is logged with the exception, while the user only sees the generic
					// failure text.
					logger.error("ulozSoubor", e, stagUser);
					ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
				}
			}

			// These parameters let the view reopen on the same type and target. Note that the code
			// "7" target goes out as "sou_kppidno".
			performInput.getResponse().setRenderParameter("sou_tysoidno", tysoidno);
			if (pom.length > 1) {
				if ("1".equals(tsb.getSouborProKoho())) {
					// student
					performInput.getResponse().setRenderParameter("sou_oscislo", objektidno);
				} else if ("2".equals(tsb.getSouborProKoho())) {
					// epr
					performInput.getResponse().setRenderParameter("sou_adipidno", objektidno);
				} else if ("3".equals(tsb.getSouborProKoho())) {
					// žádost student
					performInput.getResponse().setRenderParameter("sou_stzaidno", objektidno);
				} else if ("4".equals(tsb.getSouborProKoho())) {
					// vzkaz
					performInput.getResponse().setRenderParameter("sou_stpsidno", objektidno);
				} else if ("5".equals(tsb.getSouborProKoho())) {
					// vazba na uchazeče
					performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", objektidno);
				} else if ("6".equals(tsb.getSouborProKoho())) {
					// uchazeč
					performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", objektidno);
				} else if ("7".equals(tsb.getSouborProKoho())) {
					//vskp
					performInput.getResponse().setRenderParameter("sou_kppidno", objektidno);
					performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", pom[2]);
				} else if ("8".equals(tsb.getSouborProKoho())) {
					//motivační dopis
					performInput.getResponse().setRenderParameter("sou_morsidno", objektidno);
				} else if ("9".equals(tsb.getSouborProKoho())) {
					//letní škola
					performInput.getResponse().setRenderParameter("sou_stvyidno", objektidno);
				} else if ("P".equals(tsb.getSouborProKoho())) {
					//projektová přihláška
					performInput.getResponse().setRenderParameter("sou_pxpuidno", objektidno);
				} else if ("A".equals(tsb.getSouborProKoho())) {
					//projektová přihláška žádost
					performInput.getResponse().setRenderParameter("sou_pxmiidno", objektidno);
				} else if ("O".equals(tsb.getSouborProKoho())) {
					//podepsaná smlouva s odpovědnými osobami
					performInput.getResponse().setRenderParameter("sou_podeidno", objektidno);
				}
			}
			// Display options arrive as request parameters and are copied through unchanged. Only
			// this path also copies "sou_tyzaidno".
			performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
			performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
			performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
			performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
			performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
			performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
			performInput.getResponse().setRenderParameter("sou_tyzaidno", performInput.getRequest().getParameter("sou_tyzaidno"));
			performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));

			return new GenericSimpleDestination();

		} catch (DataAccessException | IOException | GenericMultipartUtils.MultipartRequestParseException e) {
			logger.error("ulozSoubor", e);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + " - " + e.getMessage() + "."));
		} finally {
			// This closes whichever stream was chosen, in-memory or upload. A failure to close is
			// ignored so it cannot hide the result.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
			if (pomInputStream != null) {
				try {
					pomInputStream.close();
				} catch (IOException e) {
				}
			}
		}

		// Reached only after a caught exception, because every other path inside the try returns
		// earlier.
		return doValidationFailed(formData, performInput);
	}

	/**
	 * Metoda provedě akci - Připojení přihlášky k projektu, nebo přidání dokumentu
	 * @param instanceIdParts
	 * @param souborBean
	 * @param request
	 * @return idno vloženého souboru, nebo -1 pokud vložení není povoleno
	 */
	protected long provedAkci(String[] instanceIdParts, SouborBean souborBean, GenericRequest request) {

		//typ -> PXPU (Přihláška k projektu)
		if(souborBean.getMetadataBean().getPxpuidno() != null) {
			//zkontrolujeme soubor a pokud je problem vypiseme zpravu a ukoncime
			Zprava zprava = souboryStudentuKontrolyManager.povoleneVlozeniSouboru(request, souborBean, StagUserManagerReference.getStagUserFromThreadLocal());
			// A non-null message means the check refused the file. It is shown to the user and -1
			// signals "not inserted" to doPerformForm.
			if(zprava != null){
				ZpravyBean.pridejZpravu(request, zprava);
				return -1L;
			}
		}
		// Every other target kind is inserted without the extra check, and the manager's returned
		// ID is passed through.
		return souboryStudentuManager.insertSoubor(souborBean, request);
	}

	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput) {

		// Rebuilds the render state from the instance ID alone, reading pom[1] directly, so it
		// works whatever stage the upload reached.
		String instanceId = formData.getInstanceID();
		String pom[] = instanceId.split("_");
		String tysoidno = pom[0];
		TypSouboruBean tsb = souboryStudentuManager.getTypSouboru(tysoidno);

		performInput.getResponse().setRenderParameter("sou_tysoidno", tysoidno);
		if (pom.length > 1) {
			if ("1".equals(tsb.getSouborProKoho())) {
				// student
				performInput.getResponse().setRenderParameter("sou_oscislo", pom[1]);
			} else if ("2".equals(tsb.getSouborProKoho())) {
				// epr
				performInput.getResponse().setRenderParameter("sou_adipidno", pom[1]);
			} else if ("3".equals(tsb.getSouborProKoho())) {
				// žádost student
				performInput.getResponse().setRenderParameter("sou_stzaidno", pom[1]);
			} else if ("4".equals(tsb.getSouborProKoho())) {
				// vzkaz
				performInput.getResponse().setRenderParameter("sou_stpsidno", pom[1]);
			} else if ("5".equals(tsb.getSouborProKoho())) {
				// vazba na uchazeče
				performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", pom[1]);
			} else if ("6".equals(tsb.getSouborProKoho())) {
				// uchazeč
				performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", pom[1]);
			} else if ("7".equals(tsb.getSouborProKoho())) {
				//vskp
				performInput.getResponse().setRenderParameter("sou_kppidno", pom[1]);
				// Code "7" expects the third part here as well, so a two-part ID for that code
				// would throw.
				performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", pom[2]);
			} else if ("8".equals(tsb.getSouborProKoho())) {
				//motivační dopis
				performInput.getResponse().setRenderParameter("sou_morsidno", pom[1]);
			} else if ("9".equals(tsb.getSouborProKoho())) {
				//letní škola
				performInput.getResponse().setRenderParameter("sou_stvyidno", pom[1]);
			} else if ("P".equals(tsb.getSouborProKoho())) {
				//projektová přihláška
				performInput.getResponse().setRenderParameter("sou_pxpuidno", pom[1]);
			} else if ("A".equals(tsb.getSouborProKoho())) {
				//projektová přihláška žádost
				performInput.getResponse().setRenderParameter("sou_pxmiidno", pom[1]);
			} else if ("O".equals(tsb.getSouborProKoho())) {
				//podepsaná smlouva s odpovědnými osobami
				performInput.getResponse().setRenderParameter("sou_podeidno", pom[1]);
			}
		}
		// This mirrors the pass-through in doPerformForm but omits "sou_tyzaidno".
		performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
		performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
		performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
		performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
		performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
		performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
		performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));

		// The same destination type as on success, so the page re-renders with any messages added
		// earlier.
		return new GenericSimpleDestination();
	}

	/**
	 * @return the souboryStudentuDAO
	 */
	public SouboryStudentuDAO getSouboryStudentuDAO() {
		return souboryStudentuDAO;
	}

	/**
	 * @param souboryStudentuDAO the souboryStudentuDAO to set
	 */
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	/**
	 * @return the souboryStudentuManager
	 */
	public SouboryStudentuManager getSouboryStudentuManager() {
		return souboryStudentuManager;
	}

	/**
	 * @param souboryStudentuManager the souboryStudentuManager to set
	 */
	public void setSouboryStudentuManager(
			SouboryStudentuManager souboryStudentuManager) {
		this.souboryStudentuManager = souboryStudentuManager;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	/**
	 * Needed only when project applications are uploaded.
	 */
	public void setSouboryStudentuKontrolyManager(SouboryStudentuKontrolyManager souboryStudentuKontrolyManager) {
		this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
	}

	/**
	 * Needed only for file type "3" PDFs under the size limit.
	 */
	public void setPdfFileValidator(PdfFileValidator pdfFileValidator) {
		this.pdfFileValidator = pdfFileValidator;
	}

	public void setZadostiStudentaManager(ZadostiStudentaManager zadostiStudentaManager)
	{
		// Needed only for code "3" uploads that go on to background printing.
		this.zadostiStudentaManager = zadostiStudentaManager;
	}
}
