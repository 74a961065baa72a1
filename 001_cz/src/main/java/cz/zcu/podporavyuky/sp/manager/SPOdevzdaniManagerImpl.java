/*
 * Decides whether a student may submit work for a topic, stores the uploaded file in a disk
 * repository and deletes old submissions on a schedule. The eligibility check works in two steps.
 * getOdevzdaniInfo first finds the topic among the block's topics as the student sees them.
 * internalGetOdevzdaniInfo then applies the rules in a fixed order. odevzdejPraci repeats that
 * check before it writes the file and inserts the database row. Upload and cleanup both build
 * folders through getCestaKPraci from repositoryDir, which setRepositoryPath sets.
 * repositorySupported set to false turns off upload, cleanup and the self-test.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.podporavyuky.sp.beans.SPOdevzdaniInfo;
import cz.zcu.podporavyuky.sp.beans.SPPrihlaseniStudentaInfo;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.OdevzdanaPraceFull;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.sp.prace.SPOdevzdanePraceDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.util.app.ApplicationSelfTestable;
import cz.zcu.util.app.SelfTestResult;
import cz.zcu.util.repository.DiskoveRepository;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.GenericPortletRequest;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.scheduling.annotation.Async;
import org.springframework.scheduling.annotation.Scheduled;

public class SPOdevzdaniManagerImpl implements SPOdevzdaniManager, ApplicationSelfTestable {

	private static final Logger logger = Logger.getLogger(SPOdevzdaniManagerImpl.class);
	
	/**
	 * Read once when the class loads, so a later change of the log level is not seen here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * 1024^3 = 1073741824 bytes (1 GiB); free space below this gives a self-test warning.
	 */
	private static final long MIN_REPOSITORY_FREE_SPACE_WARNING = 1024L*1024L*1024L;
	
	/**
	 * 200 * 1024^2 = 209715200 bytes; free space below this is an error, and it is checked before
	 * the warning limit.
	 */
	private static final long MIN_REPOSITORY_FREE_SPACE_ERROR = 200L*1024L*1024L;

	private ParametryStaguManager parametryStaguManager;
	private SPOdevzdanePraceDAO spOdevzdanePraceDAO;
	private SPLoginManager spLoginManager;
	private CiselnikyManagerNew ciselnikyManagerNew;
	private SPTemaManager spTemaManager;

	/**
	 * Stays null when setRepositoryPath could not create a directory; getRepositoryDir and the
	 * self-test report that case.
	 */
	private File repositoryDir = null;

	/**
	 * When false, odevzdejPraci returns null, promazStarePrace does nothing and the self-test
	 * returns null.
	 */
	private boolean repositorySupported = true;


	/**
	 * Builds the main filter from the student group of the topic's block and limits the topic list
	 * to that block. It loads the block's topics as this student sees them and picks the given
	 * topic by id. The whole list is passed on because registration info depends on the other
	 * topics in the block. Returns null for null input or when the topic is not in the student's
	 * list.
	 */
	public SPOdevzdaniInfo getOdevzdaniInfo(String osCislo, SPTema tema) {
		if ((osCislo == null) || (tema == null)) {
			return null;
		}
		
		SPHlavniFiltrBean hlavniFiltrBean = new SPHlavniFiltrBean();
		SkupinaStudentu skupinaStudentu = tema.getBlok().getSkupinaStudentu();
		hlavniFiltrBean.setRokVarianty(skupinaStudentu.getRokVarianty());
		hlavniFiltrBean.setSemestr(skupinaStudentu.getSemestr());
		hlavniFiltrBean.setPracZkr(skupinaStudentu.getPracZkr());
		hlavniFiltrBean.setZkrPredm(skupinaStudentu.getZkrPredm());
		
		SPSeznamTematFiltrBean seznamTematFiltrBean = new SPSeznamTematFiltrBean();
		seznamTematFiltrBean.setBlokIdno(tema.getBlokIdno());
		List<SPTemaShowExtendedInfo> temaList = spTemaManager.getTemaByFiltrAUzivatel(hlavniFiltrBean, seznamTematFiltrBean, osCislo, null);
		
		for (SPTemaShowExtendedInfo spTemaShowExtendedInfo : temaList) {
			if (spTemaShowExtendedInfo.getTema().getTemaIdno() == tema.getTemaIdno()) {
				return internalGetOdevzdaniInfo(osCislo, spTemaShowExtendedInfo, temaList);
			}
		}
		
		return null;
	}

	/**
	 * For callers that already hold the extended topic and its block list, so the topic lookup is
	 * skipped.
	 */
	public SPOdevzdaniInfo getOdevzdaniInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {
		if ((osCislo == null) || (showTema == null)) {
			return null;
		}
		
		return internalGetOdevzdaniInfo(osCislo, showTema, vsechnaTemataVBloku);
	}
	
	/**
	 * Checks run in order and the first match returns. Example: a registered student with one
	 * earlier submission, last check result "2" and no correction deadline gets the normal
	 * deadline as terminDo with DUVOD_DLE_TERMINU.
	 */
	private SPOdevzdaniInfo internalGetOdevzdaniInfo(String osCislo, SPTemaShowExtendedInfo showTema, List<SPTemaShowExtendedInfo> vsechnaTemataVBloku) {
		SPOdevzdaniInfo result = new SPOdevzdaniInfo();
		
		SPTema tema = showTema.getTema();
		
		SPPrihlaseniStudentaInfo prihlasenyStudentInfo = spLoginManager.getPrihlasenyStudentInfo(osCislo, showTema, vsechnaTemataVBloku);
		result.setSpPrihlaseniStudentaInfo(prihlasenyStudentInfo);
		
		// Checked before isPrihlasen, since a student who cannot see the topic is also not
		// registered, and this reason is more specific.
		if (prihlasenyStudentInfo.getDuvodProcToNelze() == SPPrihlaseniStudentaInfo.DUVOD_NEVIDI_TEMA) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_NEVIDI_TEMA);
			return result;
		}		
		
		if (!prihlasenyStudentInfo.isPrihlasen()) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_NEPRIHLASEN_K_TEMATU);
			return result;
		}

		if (tema.getOdevPovolit() == 0) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_JE_ZAKAZANO);
			return result;
		}

		// A null maximum means no limit; with a maximum of 3 and 3 works already handed in, the
		// result is DUVOD_MOC_POKUSU.
		if ((tema.getOdevMaxPokusu() != null) && (prihlasenyStudentInfo.getPocetOdevzdanychPraci() >= tema.getOdevMaxPokusu())) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_MOC_POKUSU);
			return result;
		}
		
		// terminOd is filled only from here on; the earlier exits leave it unset.
		result.setTerminOd(tema.getOdevPovolitOd());
		
		// A group whose evaluation type is "0" is treated like a first submission: only the normal
		// deadline applies, however many works were handed in.
		boolean hodnoceniSkupinyZadne = "0".equals(showTema.getTema().getSkupinaStudentu().getHodnTyp());		
		
		if ((prihlasenyStudentInfo.getPocetOdevzdanychPraci() == 0) || (hodnoceniSkupinyZadne)) {
			result.setTerminDo(tema.getNormalniTerminOdevzdavaniDo());
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_DLE_TERMINU);
			return result;
		}
		
		// null or "0" means the last work is not checked yet. "2" means it was returned for
		// correction. Any other value counts as evaluated, and of those only "1" with
		// isHodnOdevPoAkceptaci allows another submission up to the normal deadline.
		String odevLastVysledekKontroly = showTema.getOdevLastVysledekKontroly();
		boolean jizOpravena = (odevLastVysledekKontroly != null) && (!"0".equals(odevLastVysledekKontroly));
		boolean vracenaKOprave = "2".equals(odevLastVysledekKontroly);

		DateTime datumDoKdyMohuOdevzdavat = null;
		if (vracenaKOprave) {
			// Without a separate correction deadline, the normal deadline is used.
			if (tema.getOdevPovolitOpravnyDo() != null) {
				datumDoKdyMohuOdevzdavat = tema.getOdevPovolitOpravnyDo();				
			} else {
				datumDoKdyMohuOdevzdavat = tema.getNormalniTerminOdevzdavaniDo();
			}
			result.setTerminDo(datumDoKdyMohuOdevzdavat);
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_DLE_TERMINU);
			
			return result;
		} else if (jizOpravena) {
			int dovolenoOdevzdatVTerminuNormalnim = tema.isHodnOdevPoAkceptaci() ? 1 : 0; 
			if ( (!"1".equals(odevLastVysledekKontroly)) || (dovolenoOdevzdatVTerminuNormalnim != 1)) {
				result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_OHODNOCENO);
				return result;
			}
			
			result.setTerminDo(tema.getNormalniTerminOdevzdavaniDo());
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_DLE_TERMINU);
			
			return result;
		}

		// Reached only when the last work is still unchecked. Mode "4" behaves like a first
		// submission and "1" always blocks. Modes "3" and "2" take their deadlines. Any other mode
		// leaves the date null, which ends in DUVOD_PROBIHA_HODNOCENI below.
		if ("4".equals(tema.getZpusobOpravovani())) {
			// POZOR stejna vetev jako vetev pro: (prihlasenyStudentInfo.getPocetOdevzdanychPraci() == 0)
			result.setTerminDo(tema.getNormalniTerminOdevzdavaniDo());
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_DLE_TERMINU);
			
			return result;
		} else if ("1".equals(tema.getZpusobOpravovani())) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_PROBIHA_HODNOCENI);
			return result;
		} else if ("3".equals(tema.getZpusobOpravovani())) {
			datumDoKdyMohuOdevzdavat = tema.getOdevPovolitMezniDoSpoctene();
		} else if ("2".equals(tema.getZpusobOpravovani())) {
			datumDoKdyMohuOdevzdavat = tema.getOdevPovolitRadnyDo();				
		}
		
		// V tomto bodu uz je vime, ze druha nova verze prace musi byt odevzdana do data $datumDoKdyMohuOdevzdavat:
		result.setTerminDo(datumDoKdyMohuOdevzdavat);
		
		// Only this path compares the deadline with the current time. A null or past date means
		// the work waits for evaluation.
		if ((datumDoKdyMohuOdevzdavat != null) && (datumDoKdyMohuOdevzdavat.isAfterNow())) {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_DLE_TERMINU);
		} else {
			result.setDuvodProcToNelze(SPOdevzdaniInfo.DUVOD_PROBIHA_HODNOCENI);
		}
				
		return result;
	}
	

	/**
	 * Recomputes eligibility instead of trusting the caller, builds the record, stores the file
	 * and inserts the row. Messages for the user go into chyboveZpravy. It returns the saved
	 * record on success and null otherwise.
	 */
	public OdevzdanaPrace odevzdejPraci(String osCislo, SPTema tema, GenericRequest request, GenericUploadedFile soubor, List<Zprava> chyboveZpravy, ResourceInfo resourceInfo) {
		if (!repositorySupported) {
			return null;
		}
		
		SPOdevzdaniInfo odevzdaniInfo = getOdevzdaniInfo(osCislo, tema);
		if (odevzdaniInfo == null) {
			chyboveZpravy.add(new Chyba("pv.odevzdani.uploadChyba"));
			return null;
		}
		SkupinaStudentu skupinaStudentu = tema.getSkupinaStudentu();
		// The group comes straight from the topic, not from its block as in getOdevzdaniInfo.
		// Without a group no folder can be built, so the upload is refused.
		if ((odevzdaniInfo.isLzeOdevzdat()) && (skupinaStudentu != null)) {
			OdevzdanaPrace odevzdanaPrace = new OdevzdanaPrace();
			odevzdanaPrace.setCasUploadu(new DateTime());
			odevzdanaPrace.setTemaIdno(tema.getTemaIdno());
			odevzdanaPrace.setOsCislo(osCislo);
			odevzdanaPrace.setTymIdno(odevzdaniInfo.getTymIdno());
			odevzdanaPrace.setVelikostSouboru(soubor.getSize());
			odevzdanaPrace.setJmenoSouboru(soubor.getFileName());
			
			// Portlet requests carry the client address in the "client_ip" attribute; other
			// requests give it through the servlet request. A null request leaves the IP unset.
			if (request != null) {
				String remoteAddr = null;
				if (request instanceof GenericPortletRequest) {
					remoteAddr = (String) request.getAttribute("client_ip");
				} else {
					remoteAddr = request.getServletRequest().getRemoteAddr();
				}
	            odevzdanaPrace.setIp(remoteAddr);
			}
            
            try {
            	File cesta = getCestaKPraci(skupinaStudentu.getPracZkr(), skupinaStudentu.getZkrPredm(), skupinaStudentu.getSemestr(), skupinaStudentu.getRokVarianty());
                // The result of mkdirs is not checked; if the folder is missing, storing the file
                // fails and the catch below reports it.
                cesta.mkdirs();
                DiskoveRepository dr = new DiskoveRepository(cesta);
                // Only the generated file name is kept. Cleanup later rebuilds the folder from the
                // group fields, so getCestaKPraci must keep giving the same path for them.
                File vygenerovanySoubor = dr.ulozSouborDoLokalnihoRepository(soubor.getInputStream());
                odevzdanaPrace.setCestaVRepository(vygenerovanySoubor.getName());
                logger.info("Odevzdavam semestralni praci: " + odevzdanaPrace);
                spOdevzdanePraceDAO.insert(odevzdanaPrace, resourceInfo);
                logger.info("Semestralni prace byla uspesne odevzdana: " + odevzdanaPrace);
                chyboveZpravy.add(new Informace(resourceInfo.getString("pv.odevzdani.uploadOK")));
                return odevzdanaPrace;
            } catch (Exception e) {
            	// Any failure, including the database insert, becomes an error message for the
            	// user and a log entry.
            	chyboveZpravy.add(new Chyba("Nastala chyba pri pokusu o ulozeni prace na server: " + e.getMessage()));
				logger.error("Chyba pri odevzdani prace", e);
            }
		} else {
			// Falls back to a generic message key when the info gives no message.
			String chybovaHlaska = odevzdaniInfo.getChybovaHlaska(resourceInfo);
			if (HelperFunctionsNoJavax.isEmpty(chybovaHlaska)) {
				chybovaHlaska = "pv.odevzdani.uploadChyba";
			}
        	chyboveZpravy.add(new Chyba(chybovaHlaska));
		}
		
		return null;
	}	

	/**
	 * Maps characters through the parallel arrays originalChars and changedChars, which must match
	 * index by index. It then turns "?" and spaces into "_" and strips the other listed
	 * characters, including separators and dots, so a name gives exactly one path segment.
	 * Example: "KIV/PPA 1" becomes "KIVPPA_1".
	 */
	private String myRemoveDiakritika(String s) {
		String result = s;
		for (int i = 0; i < HelperFunctionsNoJavax.originalChars.length; i++) {
			result = result.replace(HelperFunctionsNoJavax.originalChars[i], HelperFunctionsNoJavax.changedChars[i]);
		}
		
		// odstranime zakazane znaky
		result = StringUtils.replace(result, "?", "_");
		result = StringUtils.replace(result, " ", "_");
		result = StringUtils.remove(result, "(");
		result = StringUtils.remove(result, ")");
		result = StringUtils.remove(result, "{");
		result = StringUtils.remove(result, "}");
		result = StringUtils.remove(result, ":");
		result = StringUtils.remove(result, "*");
		result = StringUtils.remove(result, "\"");
		result = StringUtils.remove(result, "<");
		result = StringUtils.remove(result, ">");
		result = StringUtils.remove(result, "\\");
		result = StringUtils.remove(result, "/");
		result = StringUtils.remove(result, "|");
		result = StringUtils.remove(result, "%");
		result = StringUtils.remove(result, ".");
		result = StringUtils.remove(result, ";");
		result = StringUtils.remove(result, "!");
		result = StringUtils.remove(result, "¨");
		result = StringUtils.remove(result, "-");

		return result;
	}
	
	/**
	 * The layout is repositoryDir/rok-semestr/katedra/predmet, e.g. rok "Y", semestr "S", katedra
	 * "KIV", predmet "PPA1" give .../Y-S/KIV/PPA1. Only katedra and predmet are cleaned.
	 * getCanonicalFile can throw IOException, which both callers handle.
	 */
	public File getCestaKPraci(String katedra, String predmet, String semestr, String rok) throws IOException {
		String separator = System.getProperty("file.separator");
    	return new File(repositoryDir, rok + "-" + semestr + separator + myRemoveDiakritika(katedra) + separator + myRemoveDiakritika(predmet)).getCanonicalFile();
	}
	
	
	@Required
	public void setSpLoginManager(SPLoginManager spLoginManager) {
		this.spLoginManager = spLoginManager;
	}

	
	@Required
	public void setSpOdevzdanePraceDAO(SPOdevzdanePraceDAO spOdevzdanePraceDAO) {
		this.spOdevzdanePraceDAO = spOdevzdanePraceDAO;
	}


	/**
	 * Logs an error and returns null when no directory is configured. When a request is given, it
	 * also adds a message in Czech for the user.
	 */
	@Override
	public File getRepositoryDir(GenericRequest request) {
		if (repositoryDir == null) {
			logger.error("Neni nastaveno REPOSITORY_LOCATION nebo to neni adresar! " + repositoryDir);
			if (request != null) {
				ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString("pv.odevzdani.neni_rep_loc")));
			}
			return null;
		} else {
			return repositoryDir; 
		}
	}

	/**
	 * Runs daily at 07:00 Prague time. Exceptions are logged so the scheduler keeps running.
	 */
	@Override
	@Scheduled(cron="0 0 7 * * ?", zone="Europe/Prague")
	public void promazStarePraceJob() {
		try {
			promazStarePrace();
		} catch (Exception e) {
			logger.error("Chyba pri promazavani semestralnich praci", e);
		}
	}

	/**
	 * Runs on Spring's executor only when called through the bean proxy. Exceptions are not caught
	 * here.
	 */
	@Override
	@Async
	public void promazStarePraceAsync() {
		promazStarePrace();
	}

	/**
	 * Runs only when both university parameters are set and the start date is not in the future.
	 * The DAO passes each record due for deletion to the consumer. The consumer deletes the
	 * submitted file and the correction file, removes folders left empty and marks the record as
	 * deleted. An IOException from getCestaKPraci skips the record without marking it, so a later
	 * run picks it up again.
	 */
	@Override
	public void promazStarePrace() {
		if (!repositorySupported) {
			return;
		}
		// 1) Priprava
		// - Musime zjistit dny ode dne mazani.
		Long spMazaniZaDnu = parametryStaguManager.getCiselnyParametrUniv("SP_MAZANI_ZA_DNU");
		Date spMazaniZacatek = parametryStaguManager.selectDatumParametrUniv("SP_MAZANI_ZACATEK");
		if ((spMazaniZaDnu != null) && (spMazaniZacatek != null) && (!spMazaniZacatek.after(new Date()))) {

			// AtomicInteger lets the anonymous consumer change the counter. It counts processed
			// records, not files really deleted.
			final AtomicInteger pocet = new AtomicInteger(0);
			spOdevzdanePraceDAO.selectPraceProSmazani(new Consumer<OdevzdanaPraceFull>() {
				@Override
				public void accept(OdevzdanaPraceFull prace) {
					try {
						String cestaVRepository = prace.getCestaVRepository();
						File cestaKPraci = getCestaKPraci(prace.getPracZkr(), prace.getZkrPredm(), prace.getSemestr(), prace.getRokVarianty());
						if (!HelperFunctionsNoJavax.isEmpty(cestaVRepository)) {
							File inputFile = new File(cestaKPraci, cestaVRepository);
							logger.info("Mazu soubor se semestralni praci praceIdno=" + prace.getPraceIdno() + ", soubor: " + inputFile.getAbsolutePath());
							FileUtils.deleteQuietly(inputFile);
						}
						cestaVRepository = prace.getOpravaSouborCesta();
						if (!HelperFunctionsNoJavax.isEmpty(cestaVRepository)) {
							File inputFile = new File(cestaKPraci, cestaVRepository);
							logger.info("Mazu soubor s opravou semestralni prace praceIdno=" + prace.getPraceIdno() + ", soubor: " + inputFile.getAbsolutePath());
							FileUtils.deleteQuietly(inputFile);
						}
						
						// Climbs at most three levels (predmet, katedra, rok-semestr).
						// repositoryDir, one level above, is never removed here.
						if (FileUtils.isDirectory(cestaKPraci) && (FileUtils.isEmptyDirectory(cestaKPraci))) {
							// remove empty folders
							FileUtils.deleteQuietly(cestaKPraci);
							File parentFile = cestaKPraci.getParentFile();
							if (FileUtils.isDirectory(parentFile) && (FileUtils.isEmptyDirectory(parentFile))) {
								// remove empty folders
								FileUtils.deleteQuietly(parentFile);
								File parentFile2 = parentFile.getParentFile();
								if (FileUtils.isDirectory(parentFile2) && (FileUtils.isEmptyDirectory(parentFile2))) {
									// remove empty folders
									FileUtils.deleteQuietly(parentFile2);
								}
							}
						}
						// deleteQuietly reports no failure, so the record is counted and marked
						// even if a file stayed on disk.
						pocet.incrementAndGet();
						spOdevzdanePraceDAO.updateProvedSmazaniPrace(prace.getPraceIdno());
					} catch (IOException e) {
						logger.info("Chyba pri mazani starych odevzdanych semestralnich praci: " + prace.getPraceIdno(), e);
					}
				}
			});
			
			logger.info("Celkove bylo promazano " + pocet.get() + " souboru semestralnich praci.");
			
			return; 
		}
	}

	/**
	 * An empty value falls back to the "semestralky" folder in the portal data directory. The path
	 * is made canonical and created if missing. If it is still not a directory, repositoryDir
	 * becomes null. If getCanonicalFile throws, the exception is swallowed and the non-canonical
	 * path stays.
	 */
	public void setRepositoryPath(String value) {
		repositoryDir = HelperFunctionsNoJavax.isEmpty(value) ? null : new File(value);
		if (repositoryDir == null) {
			repositoryDir = new File(HelperFunctionsNoJavax.getPortalDataReadWriteDir(), "semestralky");
		}
		try {
			repositoryDir = repositoryDir.getCanonicalFile();
			if (!repositoryDir.isDirectory()) {
				repositoryDir.mkdirs();
				if (!repositoryDir.isDirectory()) {
					repositoryDir = null;
				}
			}
		} catch (Exception e) {}
	}
	

	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	@Required
	public void setSpTemaManager(SPTemaManager spTemaManager) {
		this.spTemaManager = spTemaManager;
	}

	@Required
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setRepositorySupported(boolean repositorySupported) {
		this.repositorySupported = repositorySupported;
	}
	
	
	/**
	 * Returns null when all is well or the repository is off; otherwise the first problem found.
	 * Example: 500 MiB free (524288000 bytes) is above the error limit but below the warning
	 * limit, so the result is a WARNING showing "500 MB". The MB value is rounded down by integer
	 * division.
	 */
	@Override
	public SelfTestResult invokeApplicationSelfTest() {
		if (!repositorySupported) {
			return null;
		}
		
		if (repositoryDir == null) {
			return new SelfTestResult(SelfTestResult.Level.ERROR, "Neni nakonfigurovan adresar pro ukladani semestranich praci!");
		}
		
		// The helper returns a non-null result only when the directory cannot be written.
		SelfTestResult testResult = HelperFunctionsNoJavax.checkDirectoryContentsWritable(repositoryDir);
		if (testResult != null) {
			return testResult;
		}
		
		long freeSpace = repositoryDir.getFreeSpace();
		if (freeSpace < MIN_REPOSITORY_FREE_SPACE_ERROR) {
			return new SelfTestResult(SelfTestResult.Level.ERROR, "V adresari pro ukladani semestranich praci je malo volneho mista na disku (" + (freeSpace / (1024L * 1024L)) + " MB)!");
		} else if (freeSpace < MIN_REPOSITORY_FREE_SPACE_WARNING) {
			return new SelfTestResult(SelfTestResult.Level.WARNING, "V adresari pro ukladani semestranich praci je malo volneho mista na disku (" + (freeSpace / (1024L * 1024L)) + " MB)!");
		}
			
		return null;
	}

}
