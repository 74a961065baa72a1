/*
 * Serves the graduate-card application from several injected sources, which the setters must
 * supply before any method that uses them runs. Lists of faculties, fields and employment types
 * are fetched through the cache under fixed keys. School names from two codebooks fill the
 * placeholders in text templates. Single-letter settings are parsed from the dash-separated text
 * parameter ABS_REGISTRACE_UDAJE, and each getter falls back to a default when its letter is
 * missing or invalid. Card download and verification links carry an SHA-512 crypt hash built from
 * the person's stored name, absidno and e-mail.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.absolventi.AbsolventDAO;
import cz.zcu.stag.dao.absolventi.AbsolventFakulta;
import cz.zcu.stag.dao.absolventi.AbsolventObor;
import cz.zcu.stag.dao.absolventi.AbsolventOsoba;
import cz.zcu.stag.dao.absolventi.AbsolventSearchBean;
import cz.zcu.stag.dao.absolventi.AbsolventStudium;
import cz.zcu.stag.dao.absolventi.TypZamestnani;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.wrappers.GenericRequest;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.apache.commons.codec.digest.Crypt;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.web.util.UriComponentsBuilder;

public class AbsolventNewManagerImpl implements AbsolventNewManager {

	private final static Logger logger = Logger.getLogger(AbsolventNewManagerImpl.class);
	
	/** Klic do cache */
	private static String CACHE_INF_KEY = "abs_zasilane_inf12321";

	private AbsolventDAO absolventDAO;
	private Cache cache;

	/**
	 * Supplies both the clean URL base and the ABS_REGISTRACE_UDAJE parameter;
	 * getAbsolventiLoginGoBackUrl and every getPovinnost or getZ... method dereference it.
	 */
	private ParametryStaguManager parametryStaguManager;
	private CiselnikyManagerNew ciselnikyManagerNew;
	/**
	 * File-system paths set through setters; for the PDF and JPG paths, an unset value or one that
	 * does not name a regular file makes the matching getter return null rather than throw.
	 */
	private String kartaSablonaPdf;
	private String kartaSablonaJpg;
	private String kartaTtfSoubor;
	
	/**
	 * Keys of the map built by getKliceTextu; each constant's value equals its own name.
	 */
	public static final String POUCENI_OCHRANA_UDAJU = "POUCENI_OCHRANA_UDAJU";
	public static final String SOUHLAS_ZPRACOVANI_UDAJU = "SOUHLAS_ZPRACOVANI_UDAJU";
	public static final String EMAIL_ABS_REGISTRACE_NEOVEREN = "EMAIL_ABS_REGISTRACE_NEOVEREN";
	public static final String EMAIL_ABS_REGISTRACE_OVEREN = "EMAIL_ABS_REGISTRACE_OVEREN";
	public static final String EMAIL_ABS_SCHVALENI = "EMAIL_ABS_SCHVALENI";
	public static final String SABLONA_PODPISU = "SABLONA_PODPISU";
	public static final String SOUHLAS_DOKUMENTACE_AKCE = "SOUHLAS_DOKUMENTACE_AKCE";
	public static final String ZASILANI_SDELENI = "ZASILANI_SDELENI";

	/**
	 * The keys carry no argument, so each cached list is shared by every caller.
	 */
	public static final String CACHE_PREFIX_OBORY = "cch_abs_ob_";
	public static final String CACHE_PREFIX_FAKULTY = "cch_abs_fak_";
	public static final String CACHE_PREFIX_TYPY_ZAMESTNANI = "cch_abs_tz_";
	
	public AbsolventNewManagerImpl() {
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getAbsolventiLoginGoBackUrl()
	 */
	@Override
	public String getAbsolventiLoginGoBackUrl() {
		String cleanUrlZacatek = parametryStaguManager.getCleanUrl();
		UriComponentsBuilder goBackUrlBuilder = UriComponentsBuilder.fromUriString(cleanUrlZacatek);
		goBackUrlBuilder.queryParam("urlid", "absolvent_new");
		return goBackUrlBuilder.build().toString();
	}


	@Override
	public void smazAbsolventa(AbsolventOsoba absolventOsoba, String remoteUser, ZpravyBean zpravyBean) {
		// Any exception from the delete is logged and turned into an error message in zpravyBean,
		// so it never propagates to the caller; the success message is added only if deleteOsoba
		// returns normally.
		try {
			logger.info("Mazani absolventa: "+absolventOsoba+" uzivatelem: "+remoteUser);
			absolventDAO.deleteOsoba(absolventOsoba.getAbsidno());
			zpravyBean.pridejZpravu(new Informace("Vybraný absolvent úspěšně smazán."));
		} catch (Exception e) {
			logger.error("Chyba pri mazani absolventa.", e);
			zpravyBean.pridejZpravu(new Chyba("Chyba při mazání vybraného absolventa."));
		}
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getEmail(java.lang.String)
	 */
	@Override
	public String getEmail(String fakulta) {
		// An unknown or empty faculty code gives null from getFakulta, which is passed on instead
		// of being dereferenced.
		AbsolventFakulta f = getFakulta(fakulta);
		return f == null ? null : f.getEmailyOd();
	}


	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getSkolaZkratka()
	 */
	@Override
	public String getSkolaZkratka() {
		List<CiselnikItemNew> allItems = ciselnikyManagerNew.getAllItems("ORGANIZACE");

		// A null or empty codebook yields the placeholder ??? so template substitution still gets
		// a non-null replacement; otherwise the first item's key is used.
		if ((allItems == null) || (allItems.size() == 0)) {
			return "???";
		} 

		return allItems.get(0).getKey();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getSkolaCelyNazev()
	 */
	@Override
	public String getSkolaCelyNazev() {
		// The three school-name getters read the same PRACOVISTE item REK: the Czech value gives
		// the full name, and the NAZEV_2_PAD and NAZEV_3_PAD attributes give the other grammatical
		// cases.
		return ciselnikyManagerNew.getItem("PRACOVISTE", "REK").getValueCs();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getSkolaCelyNazev2Pad()
	 */
	@Override
	public String getSkolaCelyNazev2Pad() {
		return ciselnikyManagerNew.getItem("PRACOVISTE", "REK").getAttribute("NAZEV_2_PAD");
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getSkolaCelyNazev3Pad()
	 */
	@Override
	public String getSkolaCelyNazev3Pad() {
		return ciselnikyManagerNew.getItem("PRACOVISTE", "REK").getAttribute("NAZEV_3_PAD");
	}


	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#selectTypyZamestnani()
	 */
	@Override
	public List<TypZamestnani> selectTypyZamestnani() {
		 // The DAO call is wrapped in a lambda, so the query runs only when the cache invokes it
		 // for this key.
		 return cache.getOrInsert(CACHE_PREFIX_TYPY_ZAMESTNANI,
				 () -> absolventDAO.selectTypyZamestnani());
	}

	/**
	 * Vraci fakultu podle zkratky nebo null, pokud neexistuje.
	 * 
	 * @param zkratka zkratka fakulty
	 * @return objekt nebo null
	 */
	public AbsolventFakulta getFakulta(String zkratka) {
		// An empty code returns null at once; otherwise a linear, case-sensitive scan of the
		// cached list returns the first faculty whose code matches.
		if (HelperFunctions.isEmpty(zkratka)) {
			return null;
		}

		List<AbsolventFakulta> fakulty = getFakulty();
		for (AbsolventFakulta fakulta : fakulty) {
			if (zkratka.equals(fakulta.getZkratka())) {
				return fakulta;
			}
		}

		return null;
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getFakulty()
	 */
	@Override
	public List<AbsolventFakulta> getFakulty() {
		return cache.getOrInsert(CACHE_PREFIX_FAKULTY,
				 () -> absolventDAO.selectFakulty());
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getObory()
	 */
	@Override
	public List<AbsolventObor> getObory() {
		return cache.getOrInsert(CACHE_PREFIX_OBORY,
				 () -> absolventDAO.selectObory());
	}

	/**
	 * Nastavuje pripojeni na databazovou vrstvu.
	 * 
	 * @param absolventDAO
	 */
	public void setAbsolventDAO(AbsolventDAO absolventDAO) {
		this.absolventDAO = absolventDAO;
	}

	/**
	 * Nastavuje pristup k ciselnikum jako jsou oddeleni, fakulty.
	 * 
	 * @param ciselnikyManagerNew the ciselnikyManagerNew to set
	 */
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	/**
	 * Nastavuje pripojeni k cache
	 * 
	 * @param cache the cache to set
	 */
	public void setCache(Cache cache) {
		this.cache = cache;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#dosadHodnotyDoSablony(java.lang.String)
	 */
	@Override
	public String dosadHodnotyDoSablony(String sablona) {
		// A null template is returned unchanged. replaceAll treats each placeholder as a regex and
		// each school name as a replacement pattern, in which $ and \ have special meaning.
		// Example: "Welcome to #ORGANIZACE_ZKRATKA#" becomes "Welcome to " followed by the first
		// ORGANIZACE key.
		if (sablona != null) {
			sablona = sablona.replaceAll("#ORGANIZACE_ZKRATKA#", getSkolaZkratka());
			sablona = sablona.replaceAll("#ORGANIZACE_NAZEV#", getSkolaCelyNazev());
			sablona = sablona.replaceAll("#ORGANIZACE_2PAD#", getSkolaCelyNazev2Pad());
			sablona = sablona.replaceAll("#ORGANIZACE_3PAD#", getSkolaCelyNazev3Pad());
		}
		
		return sablona;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getKliceTextu()
	 */
	@Override
	public Map<String, String> getKliceTextu() {
		// A new HashMap is built on every call, so a caller that changes the result does not
		// affect other callers.
		Map<String, String> mapaKlicu = new HashMap<>();
		mapaKlicu.put(POUCENI_OCHRANA_UDAJU, "abs.Pouceni.o.ochrane.osobnich.udaju");
		mapaKlicu.put(SOUHLAS_ZPRACOVANI_UDAJU, "abs.Souhlas.se.zpracovani.osobnich.udaju");
		mapaKlicu.put(EMAIL_ABS_REGISTRACE_NEOVEREN, "abs.Email.absolventovi.po.registraci.s.neuspesnym.overenim.udaju");
		mapaKlicu.put(EMAIL_ABS_REGISTRACE_OVEREN, "abs.Email.absolventovi.po.uspesne.registraci");
		mapaKlicu.put(EMAIL_ABS_SCHVALENI, "abs.Email.absolventovi.po.schvaleni.jeho.studia");
		mapaKlicu.put(SABLONA_PODPISU, "abs.Sablona.podpisu.pri.odesilani.hromadneho.emailu");
		mapaKlicu.put(SOUHLAS_DOKUMENTACE_AKCE, "abs.Souhlas.s.dokumentaci.akce");
		mapaKlicu.put(ZASILANI_SDELENI, "abs.Zasilani.sdeleni.Klubu.absolventu");
		return mapaKlicu;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getImageBackground()
	 */
	@Override
	public BufferedImage getImageBackground() {
		// Returns null when the path is unset, does not name a regular file, or reading fails;
		// ImageIO.read also returns null when no registered reader recognises the file format.
		if (HelperFunctions.isEmpty(kartaSablonaJpg)) {
			return null;
		}
		File file = new File(kartaSablonaJpg);
		if (!file.isFile()) {
			return null;
		}

		try {
			return ImageIO.read(file);
		} catch (IOException e) {
			logger.error(e);
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.manager.absolventi.AbsolventNewManager#getPdfTemplate()
	 */
	@Override
	public InputStream getPdfTemplate() {
		if (HelperFunctions.isEmpty(kartaSablonaPdf)) {
			return null;
		}
		File file = new File(kartaSablonaPdf);
		if (!file.isFile()) {
			return null;
		}

		try {
			// The open stream is handed to the caller, which must close it; this method keeps no
			// reference to it.
			InputStream stream = new FileInputStream(file);
			return stream;
		} catch (IOException e) {
			logger.error(e);
		}

		return null;
	}

	@Override
	public String getTtfFileLocation() {
		return kartaTtfSoubor;
	}

	@Override
	public String getPovinnostPracovniPozice() {
		// Reads the letter after P, e.g. parameter PZ-SD-AN gives Z. A missing P part gives null,
		// and null or any letter outside P, N, Z and M falls back to N.
		String retezec = parametryStaguManager.selectTextovyParametrUniv("ABS_REGISTRACE_UDAJE");
		String part = getCharAsString(retezec, "P");
		if (part == null || !( "P".equals(part) || "N".equals(part) || "Z".equals(part) || "M".equals(part))) {
			part = "N";
		}
		return part;
	}

	@Override
	public String getZpusobZobrazeniPodminek() {
		String retezec = parametryStaguManager.selectTextovyParametrUniv("ABS_REGISTRACE_UDAJE");
		String part = getCharAsString(retezec, "S");
		if (!"D".equals(part) && !"I".equals(part)) {
			part = "I";
		}
		return part;
	}
	
	@Override
	public String getZobrazeniNepovinnychUdajuOStudiu() {
		// Same rule as the P part, applied to the U part, with default N.
		String retezec = parametryStaguManager.selectTextovyParametrUniv("ABS_REGISTRACE_UDAJE");
		String part = getCharAsString(retezec, "U");
		if (part == null || !( "P".equals(part) || "N".equals(part) || "Z".equals(part) || "M".equals(part))) {
			part = "N";
		}
		return part;
	}
	
	@Override
	public String getPovinnostAdresa() {
		// Same four allowed letters, but the A part defaults to P when it is missing or invalid.
		String retezec = parametryStaguManager.selectTextovyParametrUniv("ABS_REGISTRACE_UDAJE");
		String part = getCharAsString(retezec, "A");
		if (part == null || !( "P".equals(part) || "N".equals(part) || "Z".equals(part) || "M".equals(part))) {
			part = "P";
		}
		return part;
	}	

	@Override
	public String getPovinnostKontaktnichUdaju() {
		// The K part allows only P, N and Z, so an M here falls back to N, unlike the P, U and A
		// parts.
		String retezec = parametryStaguManager.selectTextovyParametrUniv("ABS_REGISTRACE_UDAJE");
		String part = getCharAsString(retezec, "K");
		if (part == null || !( "P".equals(part) || "N".equals(part) || "Z".equals(part))) {
			part = "N";
		}
		return part;
	}


	@Override
	public String generujOdkazNaKarticku(GenericRequest request, Long absidno, String format) {

		// The hs parameter carries the hash of first name, absidno and surname; format is passed
		// through unchanged.
		String hash = getHashKarticka(absidno);
		return request.createResourceURLToServlet().setPortlet("AbsolventNewPortlet").setPage("kartaDownload")
				.setParameter("absidno", String.valueOf(absidno)).setParameter("hs", hash)
				.setParameter("format", format).toString();
	}


	@Override
	public String generujOdkazNaOverovaciStranku(GenericRequest request, Long absidno) {
		String hash = getHashKarticka(absidno);
		String host = request.getServletRequest().getHeader("host");
		String scheme = request.getServletRequest().getScheme();
		scheme = scheme == null ? "https://" : (scheme += "://");
		return scheme + host + "/StagPortletsJSR168/CleanUrl?urlid=absolvent_new&page=overovaciStranka&absidno=" + absidno
				+ "&hs=" + hash;
	}

	@Override
	public String getHashKarticka(Long absidno) {
		AbsolventOsoba absolventOsoba = absolventDAO.selectAbsolventByAbsidno(absidno);
		// A $6$ prefix selects SHA-512 crypt; the salt is the first 13 hex digits of the MD5 of
		// the e-mail, so changing the e-mail changes the hash.
		String salt = "$6$" + StringUtils.substring(DigestUtils.md5Hex(absolventOsoba.getEmail()), 0, 13);
		// The parts are joined with no separator, e.g. first name A, absidno 42 and surname B give
		// A42B.
		String retezec = absolventOsoba.getJmeno() + absidno + absolventOsoba.getPrijmeni();
		return Crypt.crypt(retezec, salt);
	}

	@Override
	public String getHashOverovaciStranka(Long absidno) {
		AbsolventOsoba absolventOsoba = absolventDAO.selectAbsolventByAbsidno(absidno);
		String salt = "$6$" + StringUtils.substring(DigestUtils.md5Hex(absolventOsoba.getEmail()), 0, 13);
		// Uses the same salt as getHashKarticka but leaves out the surname, so the two hashes
		// differ for the same person.
		String retezec = absolventOsoba.getJmeno() + absidno;
		return Crypt.crypt(retezec, salt);
	}

	@Override
	public Map<String, String> selectTexty(Locale locale) {
		return absolventDAO.selectTexty(locale);
	}

	@Override
	public AbsolventStudium najdiOdpovidajiciStudiumVDatabazich(AbsolventOsoba osoba, AbsolventStudium studium) {
		// najdi v databazi osobu nejak podobnou...
		AbsolventSearchBean asb = new AbsolventSearchBean();
		// Candidates are searched by first name, surname and the study's faculty, with the four
		// flags passed to the DAO exactly as set here.
		asb.setStarsi(true);
		asb.setJadroStagu(true);
		asb.setKlub(false);
		asb.setJenAbsolventi(false);
		asb.setJmeno(osoba.getJmeno());
		asb.setPrijmeni(osoba.getPrijmeni());
		asb.setFakulta(studium.getFakulta());

		List<AbsolventOsoba> list = absolventDAO.selectAbsolventi(asb);
		List<AbsolventStudium> odpovidajiciStudia = new ArrayList<>();
		for (AbsolventOsoba nalezenaOsoba : list) {
			// Birth dates filter only when both sides have one; if either date is missing, the
			// candidate is kept.
			if (osoba.getDatum_narozeni() != null && nalezenaOsoba.getDatum_narozeni() != null) {
				boolean datumyNejsouStejne = ! osoba.getDatum_narozeni().equals(nalezenaOsoba.getDatum_narozeni());
				if (datumyNejsouStejne) {
					continue;
				}				
			}
			// Every study of a kept candidate that odpovidaStudiu accepts is collected, possibly
			// several per person.
			nalezenaOsoba.getStudia().stream()
				.filter(nalezeneStudium -> nalezeneStudium.odpovidaStudiu(studium))
				.forEach(odpovidajiciStudia::add);
		}
		
		// Exactly one match is required: zero matches, or two or more (e.g. two people with the
		// same name and birth date at one faculty), both give null.
		return odpovidajiciStudia.size() == 1 ? odpovidajiciStudia.get(0) : null;
	}


	/**
	 * Must be called before getAbsolventiLoginGoBackUrl or any parameter getter, since those
	 * dereference this field.
	 */
	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
		
	}
	
	/**
	 * Vrati druhe pismeno te casti retezce (casti jsou oddeleny pomlckou),
	 * ktera ma prave dva znaky a zacina na "type".
	 * 
	 * @param retezec retezec s castmi oddelenymi pomlckou
	 * @param type    prefix hledane casti
	 * @return pismeno nebo null
	 */
	private String getCharAsString(String retezec, String type) {
		if (HelperFunctions.isEmpty(retezec)) {
			return null;
		}

		// Parts must be exactly two characters long, and the first qualifying part wins. E.g. for
		// type P, PZX is skipped while PZ yields Z; if no part qualifies, the result is null.
		String[] parts = retezec.split("-");
		for (String part : parts) {
			if (part.startsWith(type) && part.length() == 2) {
				return "" + part.charAt(1);
			}
		}

		return null;
	}

	/**
	 * Nastavi sablonu generovaniho PDF souboru
	 * 
	 * @param kartaSablonaPdf cesta k PDF dokumentu
	 */
	public void setKartaSablonaPdf(String kartaSablonaPdf) {
		this.kartaSablonaPdf = kartaSablonaPdf;
	}

	/**
	 * Nastavi cestu k obrazku pozadi karty.
	 * 
	 * @param kartaSablonaJpg
	 */
	public void setKartaSablonaJpg(String kartaSablonaJpg) {
		this.kartaSablonaJpg = kartaSablonaJpg;
	}
	
	public void setKartaTtfSoubor (String kartaTtfSoubor) {
		this.kartaTtfSoubor = kartaTtfSoubor;
	}


}
