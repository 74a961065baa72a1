/*
 * Manages SPTema records on top of SPTemataDAO and keeps single topics in itemsCache under
 * CACHE_PREFIX plus idno, writing that cache after each insert and update and evicting it on
 * delete. The filter query returns extended rows and first batch-loads any blocks and student
 * groups missing from their managers' caches; both select-box builders consume those rows and
 * cache their finished key/value lists in dynamicCache under keys built from the filter and the
 * acting user. Permission checks combine the topic state, block flags and user role, handing the
 * final decision to SPBlokManager. Copying topics between blocks shifts deadlines by the offset
 * between semesters, and user settings round-trip as JSON through the DAO.
 */
package cz.zcu.podporavyuky.sp.manager;

import com.fasterxml.jackson.databind.ObjectMapper;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHlavniFiltrBean;
import cz.zcu.stag.beans.sp.SPNastaveniUzivateleBean;
import cz.zcu.stag.beans.sp.SPSeznamTematFiltrBean;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuDAO;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuManager;
import cz.zcu.stag.dao.podporavyuky.sp.blok.SPBlokDAO;
import cz.zcu.stag.dao.podporavyuky.sp.tema.SPTemataDAO;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.sp.SPBlokManager;
import cz.zcu.stag.manager.sp.SPTemaManager;
import cz.zcu.util.text.JSONUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.springframework.beans.factory.annotation.Required;

public class SPTemaManagerImpl implements SPTemaManager {
	private static final Logger logger = Logger.getLogger(SPTemaManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private SPTemataDAO spTemataDAO;
	private SPBlokDAO spBlokDAO;
	private SPBlokManager spBlokManager;
	private SkupinyStudentuDAO skupinyStudentuDAO;
	private SkupinyStudentuManager skupinyStudentuManager;
	private StagCommonDataManager stagCommonDataManager;

	/**
	 * Holds single SPTema objects under CACHE_PREFIX plus idno and is shared by the lookup,
	 * insert, update, delete and the two bean-cache methods.
	 */
	private Cache itemsCache;
	/**
	 * Holds the select-box lists; no method here removes these entries, so a cached list keeps the
	 * rows as they were when it was first built.
	 */
	private Cache dynamicCache;
	/**
	 * Holds end-of-academic-year dates keyed by rokVarianty and pracZkr.
	 */
	private Cache staticCache;

	/**
	 * One shared Jackson mapper used only to read and write SPNastaveniUzivateleBean.
	 */
	private static ObjectMapper jsonMapper = JSONUtils.JSON_OBJECT_MAPPER;

	/**
	 * Key prefix for itemsCache, for example topic 42 is stored as "sptema_42".
	 */
	public static final String CACHE_PREFIX = "sptema_";

	/**
	 * Read-through lookup: a cache miss loads the topic from the DAO and stores the result before
	 * returning it.
	 */
	@Override
	public SPTema getTemaByIdno(long temaIdno) {
		final String key = CACHE_PREFIX + temaIdno;
		SPTema result;
		result = (SPTema) itemsCache.get(key);
		if (result == null) {
			result = spTemataDAO.selectById(temaIdno);
			itemsCache.insert(key, result);
		}
		return result;
	}

	/**
	 * Bypasses itemsCache, so every call queries the DAO.
	 */
	@Override
	public List<SPTema> getTemaByBlokIdno(long blokIdno) {
		return spTemataDAO.selectByBlokId(blokIdno);
	}

	public SPTema getTemaByBlokIdnoANavrhl(long blokIdno, String navrhlOsCislo) {
		return spTemataDAO.selectTemaByBlokIdnoANavrhl(blokIdno, navrhlOsCislo);
	}

	/**
	 * Evicts the cache entry before deleting the row, so getTemaByIdno cannot serve the removed
	 * topic from cache afterwards.
	 */
	public void delete(long temaIdno) {
		itemsCache.remove(CACHE_PREFIX + temaIdno);
		spTemataDAO.delete(temaIdno);
	}

	/**
	 * Does nothing for a null topic, for block idno 0 or for a block that no longer exists. It
	 * throws IllegalArgumentException when a single-topic block already has a topic, which
	 * kopirujTemataBloku relies on catching.
	 */
	public void insert(SPTema tema) {
		if (tema == null || tema.getBlokIdno() == 0) {
			return;
		}
		SPBlok blok = spBlokDAO.selectBlok(tema.getBlokIdno());
		if (blok == null) {// tento blok jiz neexistuje, nic nebudu vkladat
			return;
		}
		if (blok.isSingleTemaBlok()) {
			List<SPTema> list = this.spTemataDAO.selectByBlokId(blok.getBlokIdno());
			if (!HelperFunctionsNoJavax.isEmpty(list)) {
				throw new IllegalArgumentException("Nelze vytvorit dalsi tema v okruhu, jehoz typ je 'Pouze jedno tema'!");
			}
		}
		// The cache is filled only after the DAO insert returns, so a failing insert leaves no
		// cache entry behind.
		itemsCache.remove(CACHE_PREFIX + tema.getTemaIdno());
		spTemataDAO.insert(tema);
		itemsCache.insert(CACHE_PREFIX + tema.getTemaIdno(), tema);
	}
	/**
	 * Same evict, write, re-cache order as insert, but without any block checks.
	 */
	public void update(SPTema tema) {
		if (tema == null) {
			return;
		}
		itemsCache.remove(CACHE_PREFIX + tema.getTemaIdno());
		spTemataDAO.update(tema);
		itemsCache.insert(CACHE_PREFIX + tema.getTemaIdno(), tema);
	}

	/**
	 * Uses the personal number and teacher idno of the user's current role.
	 */
	@Override
	public List<SPTemaShowExtendedInfo> getTemaByFiltrAUzivatel(final SPHlavniFiltrBean spHlavniFiltrBean,
			final SPSeznamTematFiltrBean seznamTematFiltrBean, final StagUser stagUser) {
		return this.getTemaByFiltrAUzivatel(spHlavniFiltrBean, seznamTematFiltrBean,
				stagUser.getActualOsCislo(), stagUser.getActualUcitIdno());
	}

	@Override
	public List<SPTemaShowExtendedInfo> getTemaByFiltrAUzivatel(final SPHlavniFiltrBean spHlavniFiltrBean,
			final SPSeznamTematFiltrBean seznamTematFiltrBean, final String osCislo, final Long ucitIdno) {
		// Copied into a new ArrayList; rows keep the DAO order that the block select box depends
		// on.
		ArrayList<SPTemaShowExtendedInfo> list = new ArrayList<SPTemaShowExtendedInfo>(
				spTemataDAO.selectByFiltr(spHlavniFiltrBean, seznamTematFiltrBean, osCislo, ucitIdno));
		// donactu bloky temat, ktere jeste nejsou v cache
		List<Long> blokIdnos = new ArrayList<Long>(8);
		for (SPTemaShowExtendedInfo info : list) {
			// A row with emptyBlokIdno stands for a block with no topics, so its id replaces the
			// topic's own block id.
			Long blokIdno = info.getEmptyBlokIdno() != null ?
					info.getEmptyBlokIdno() : info.getTema().getBlokIdno();
			SPBlok bl = spBlokManager.getBlokByIdnoJenZCache(blokIdno);
			// Collects each missing nonzero block id once. Example: rows in blocks 5, 5 and 7 with
			// block 5 already cached give the list [7].
			if (bl == null && blokIdno != 0 && !blokIdnos.contains(blokIdno)) {
				blokIdnos.add(blokIdno);
			}
		}
		// The returned list is discarded; the call is made only so that later getBlok lookups find
		// the blocks in cache.
		if (blokIdnos.size() > 0) {
			// pouze nacte vsechna data do cache
			this.spBlokDAO.selectBloky(blokIdnos);
		}

		// donactu skupiny temat, ktere jeste nejsou v cache
		List<Long> skupIdnos = new ArrayList<Long>(8);
		for (SPTemaShowExtendedInfo info : list) {
			Long skupIdno = info.getEmptySkupIdno() != null ?
					info.getEmptySkupIdno() : info.getTema().getSkupIdno();
			// Rows without any group id are skipped; id 0 is filtered below in the same way as for
			// blocks.
			if (skupIdno == null) {
				continue;
			}
			SkupinaStudentu sk = skupinyStudentuManager.getSkupinaByIdnoJenZCache(skupIdno);
			if (sk == null && skupIdno != 0 && !skupIdnos.contains(skupIdno)) {
				skupIdnos.add(skupIdno);
			}
		}
		if (skupIdnos.size() > 0) {
			// pouze nacte vsechny chybejici skupiny do cache
			this.skupinyStudentuDAO.selectSkupiny(skupIdnos);
		}
		return list;
	}

	/**
	 * Builds one select-box entry per block visible to the user, optionally including empty
	 * blocks.
	 */
	public List<? extends KeyValueLocalized> getBlokByFiltrAUzivatelForSelectBox(final SPHlavniFiltrBean spHlavniFiltrBean,
			final StagUser stagUser, final boolean iPrazdneBloky) {
		List<KeyValueLocalized> result;
		// The key includes role, personal number, teacher idno and the empty-block flag, so
		// different users and flag values never share a list.
		final String key = "TFFSB_" + spHlavniFiltrBean.vratCacheKey() + "_" + stagUser.getActualIdRole()
				+ "_" + stagUser.getActualOsCislo() + "_" + stagUser.getActualUcitIdno() + "_" + iPrazdneBloky;
		result = (List<KeyValueLocalized>) dynamicCache.get(key);
		if (result == null) {
			List<SPTemaShowExtendedInfo> temata = getTemaByFiltrAUzivatel(spHlavniFiltrBean,
					SPSeznamTematFiltrBean.EMPTY_FILTR, stagUser);
			result = new ArrayList<KeyValueLocalized>(temata.size() * 2);
			// Only consecutive rows of the same block are merged, so the DAO order must keep a
			// block's topics together. Rows in blocks 3, 3 and 4 yield entries for 3 and 4.
			Long lastBlokIdno = null;
			// When the filter already fixes a subject or a group, that part is left out of the
			// label.
			boolean vybranPredmet = !HelperFunctionsNoJavax.isEmpty(spHlavniFiltrBean.getZkrPredm());
			boolean vybranaSkupina = spHlavniFiltrBean.getSkupIdno() != null;
			for (SPTemaShowExtendedInfo temaExtendedInfo : temata) {
				if (!temaExtendedInfo.smiUzivatelVidetTotoTema(stagUser)) {
					continue;
				}
				SPTema tema = temaExtendedInfo.getTema();
				if (lastBlokIdno != null && lastBlokIdno.equals(tema.getBlokIdno())) {
					continue;
				}
				// po sobe jdouci temata tehoz bloku vypisu jen jednou
				lastBlokIdno = tema.getBlokIdno();
				SPBlok blok = tema.getBlok();
				if (temaExtendedInfo.getEmptyBlokIdno() != null && !iPrazdneBloky) {
					// prazdny blok vypisuji jen na vyzadani
					continue;
				}
				if (temaExtendedInfo.getEmptySkupIdno() != null) {
					continue;
				}
				if (blok == null) {
					continue;
				}
				final SkupinaStudentu skupinaStudentu = tema.getSkupinaStudentu();

				// Label example with no subject or group selected, group identifier X, group name
				// N, block name B and a blank description: "X: N: B#class=\"sel-blok\"". A
				// non-blank description is cut to 40 characters by omezDelkuStringu and added
				// after " - ".
				final String value = (vybranPredmet ? "" : skupinaStudentu.getCelyIdentifikacniRetezec() + ": ")
						+ (vybranaSkupina ? "" : skupinaStudentu.getNazev() + ": ")
						+ blok.getBlokNazev() + (HelperFunctionsNoJavax.isEmptyTrim(blok.getBlokPopis()) ?
								"" : " - " + HelperFunctionsNoJavax.omezDelkuStringu(blok.getBlokPopis(), 40)) + "#class=\"sel-blok\"";
				// The entry key is the block idno as a decimal string, and the same label is
				// passed for both localized values.
				result.add(new CommonKeyValueLocalized(String.valueOf(lastBlokIdno), value, value));
			}
			// Empty lists are cached too, so a user with no visible blocks gets the empty list
			// without another query.
			dynamicCache.insert(key, result);
		}
		return result;
	}

	/**
	 * Lists the topics of one block for a select box, cached per filter, user and block.
	 */
	public List<? extends KeyValueLocalized> getTemaByFiltrAUzivatelForSelectBox(final SPHlavniFiltrBean spHlavniFiltrBean,
			final Long blokIdno, final StagUser stagUser) {
		List<KeyValueLocalized> result;
		final String key = "TFFST_" + spHlavniFiltrBean.vratCacheKey() + "_" + stagUser.getActualIdRole()
				+ "_" + stagUser.getActualOsCislo() + "_" + stagUser.getActualUcitIdno() + "_" + blokIdno;
		result = (List<KeyValueLocalized>) dynamicCache.get(key);
		if (result == null) {
			// The list filter is narrowed to the requested block before the shared filter query
			// runs.
			SPSeznamTematFiltrBean seznamTematFiltrBean = new SPSeznamTematFiltrBean(false);
			seznamTematFiltrBean.setBlokIdno(blokIdno);
			List<SPTemaShowExtendedInfo> temata = getTemaByFiltrAUzivatel(spHlavniFiltrBean, seznamTematFiltrBean, stagUser);
			result = new ArrayList<KeyValueLocalized>(temata.size() * 2);
			for (SPTemaShowExtendedInfo temaExtendedInfo : temata) {
				if (!temaExtendedInfo.smiUzivatelVidetTotoTema(stagUser)) {
					continue;
				}
				SPTema tema = temaExtendedInfo.getTema();
				if (temaExtendedInfo.getEmptyBlokIdno() != null || temaExtendedInfo.getEmptySkupIdno() != null) {
					// prazdne bloky a skupiny nevypisuji
					continue;
				}
				String value = tema.getTemaNazev() + (HelperFunctionsNoJavax.isEmptyTrim(tema.getTemaPopis()) ?
						"" : " - " + HelperFunctionsNoJavax.omezDelkuStringu(tema.getTemaPopis(), 40)) + "#class=\"sel-tema\"";
				// The entry key is the topic idno.
				result.add(new CommonKeyValueLocalized(String.valueOf(tema.getTemaIdno()), value, value));
			}
			dynamicCache.insert(key, result);
		}
		return result;
	}

	/** Funkce vrati true, pokud tema obsahuje studenty nebo prace. */
	public boolean isTemaObsahujeStudentyNeboPrace(final SPTema tema) {
		return spTemataDAO.selectObsahujeStudentyNeboPrace(tema.getTemaIdno());
	}

	/**
	 * Returns false whenever the topic has no block; roles other than teacher and student always
	 * get false.
	 */
	public boolean isMuzeUzivatelUpravovatTema(final SPTema tema, final StagUser stagUser) {
		SPBlok blok = tema.getBlok();
		if (blok == null) {
			return false;
		}
		if (stagUser.isActualVyucujici()) {
			// In a block where proposals are allowed, teachers can edit only state "1" topics;
			// everything else is decided by the block permission.
			if (blok.isMohouNavrhovat() && !"1".equals(tema.getStav())) {
				return false;
			}
			return spBlokManager.isMuzeUzivatelUpravovatBlok(blok, stagUser);
		} else if (stagUser.isActualStudent()) {
			// Students need a block open for proposals now, and then either a new topic (idno 0)
			// or their own proposal in state "2" or "4".
			return blok.isStudentiMohouNavrhovatNyni() && (tema.getTemaIdno() == 0 ||
					(stagUser.getActualOsCislo().equals(tema.getNavrhlOsCislo()) &&
							("2".equals(tema.getStav()) || "4".equals(tema.getStav()))));

		}
		return false;
	}

	/**
	 * Only teachers, only state "2" topics in blocks that allow proposals, and only if they may
	 * edit the block.
	 */
	public boolean isMuzeUzivatelSchvalovatTema(final SPTema tema, final StagUser stagUser) {
		SPBlok blok = tema.getBlok();
		if (blok == null) {
			return false;
		}
		if (stagUser.isActualVyucujici()) {
			if (blok.isMohouNavrhovat() && "2".equals(tema.getStav())) {
				return spBlokManager.isMuzeUzivatelUpravovatBlok(blok, stagUser);
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Teachers follow the edit rule. Students may delete only their own state "4" proposal, and
	 * unlike editing this does not require the block to be open for proposals now.
	 */
	public boolean isMuzeUzivatelSmazatTema(SPTema tema, final StagUser stagUser) {
		if (tema == null) return false;
		SPBlok blok = tema.getBlok();
		if (stagUser.isActualVyucujici()) {
			return isMuzeUzivatelUpravovatTema(tema, stagUser);
		} else if (stagUser.isActualStudent()) {
			return blok.isMohouNavrhovat() && stagUser.getActualOsCislo().equals(tema.getNavrhlOsCislo())
					&& "4".equals(tema.getStav());
		}
		return false;
	}

	/**
	 * Depends only on the block's grading permission; the topic's own fields play no part.
	 */
	@Override
	public boolean isMuzeUzivatelHodnotitTema(SPTema tema, StagUser stagUser) {
		SPBlok blok = tema.getBlok();
		if (blok == null) {
			return false;
		}
		return spBlokManager.isMuzeUzivatelHodnotitBlok(blok, stagUser);
	}

	/** Zkopiruje temata ve stavu "1" ze zdrojoveho bloku do ciloveho bloku. */
	@Override
	public boolean kopirujTemataBloku(SPBlok sourceBlok, SPBlok destBlok) {
		if (sourceBlok == null || destBlok == null) {
			return false;
		}
		SkupinaStudentu sourceSkupina = sourceBlok.getSkupinaStudentu();
		SkupinaStudentu destSkupina = destBlok.getSkupinaStudentu();
		boolean result = true;
		List<SPTema> temata = this.getTemaByBlokIdno(sourceBlok.getBlokIdno());
		for (SPTema tema : temata) {
			// Topics in any state other than "1" are not copied.
			if (!"1".equals(tema.getStav())) {
				continue;
			}
			SPTema destTema = new SPTema();
			tema.duplicateTo(destTema);
			// The copy gets its idno cleared and is moved to the destination block before insert.
			destTema.setTemaIdno(0);
			destTema.setBlokIdno(destBlok.getBlokIdno());
			// posunu odevzdavaci data podle rozdilu obdobi zdrojove a cilove skupiny
			destTema.setOdevPovolitOd(convertDatumPriKopirovaniTemat(tema.getOdevPovolitOd(),
					sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
					destSkupina.getRokVarianty(), destSkupina.getSemestr()));
			destTema.setOdevPovolitRadnyDo(convertDatumPriKopirovaniTemat(tema.getOdevPovolitRadnyDo(),
					sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
					destSkupina.getRokVarianty(), destSkupina.getSemestr()));
			destTema.setOdevPovolitMezniDo(convertDatumPriKopirovaniTemat(tema.getOdevPovolitMezniDo(),
					sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
					destSkupina.getRokVarianty(), destSkupina.getSemestr()));
			destTema.setOdevPovolitOpravnyDo(convertDatumPriKopirovaniTemat(tema.getOdevPovolitOpravnyDo(),
					sourceSkupina.getRokVarianty(), sourceSkupina.getSemestr(),
					destSkupina.getRokVarianty(), destSkupina.getSemestr()));
			// If the destination is a single-topic block with no topics and two state "1" topics
			// are copied, the first insert succeeds, the second throws, and the method returns
			// false.
			try {
				insert(destTema);
			} catch (Exception e) {
				logger.error("Chyba pri kopirovani tematu", e);
				result = false;
			}
		}
		return result;
	}

	/**
	 * A null date stays null. The first choice shifts by the whole-day gap between the two
	 * semester starts: if the destination semester starts 364 days later, each deadline moves by
	 * 364 days.
	 */
	@Override
	public DateTime convertDatumPriKopirovaniTemat(final DateTime sourceDate,
			String sourceRokVarianty, String sourceSemestr, String destRokVarianty, String destSemestr) {
		if (sourceDate == null) {
			return null;
		}
		ObdobiTydnuSemestru sourceObdobi = this.stagCommonDataManager
				.getObdobiTydnuSemestru(sourceRokVarianty, sourceSemestr);
		ObdobiTydnuSemestru destObdobi = this.stagCommonDataManager
				.getObdobiTydnuSemestru(destRokVarianty, destSemestr);
		if (sourceObdobi != null && destObdobi != null
				&& sourceObdobi.getGlobalneCelySemestr().getDatumOd() != null
				&& destObdobi.getGlobalneCelySemestr().getDatumOd() != null) {
			int dnuMezi = Days.daysBetween(sourceObdobi.getGlobalneCelySemestr().getDatumOd(),
					destObdobi.getGlobalneCelySemestr().getDatumOd()).getDays();
			return sourceDate.plusDays(dnuMezi);
		}
		// Fallback when either semester or its start date is unknown: shift by the year
		// difference. A destination rokVarianty one greater adds one year.
		int rozdilLet = 0;
		try {
			rozdilLet = Integer.valueOf(destRokVarianty) - Integer.valueOf(sourceRokVarianty);
		} catch (NumberFormatException e) {
			rozdilLet = 0;
		}
		return sourceDate.plusYears(rozdilLet);
	}

	/**
	 * Cached in staticCache per rokVarianty and pracZkr, so the DAO runs only on a miss.
	 */
	public DateTime getKonecAkademickehoRoku(String rokVarianty, String pracZkr) {
		final String key = "sptema_konec_" + rokVarianty + "_" + pracZkr;
		DateTime result;
		result = (DateTime) staticCache.get(key);
		if (result == null) {
			result = spTemataDAO.selectKonecAkademickehoRoku(rokVarianty, pracZkr);
			// ulozim si do cache
			staticCache.insert(key, result);
		}
		return result;
	}
	/**
	 * An explicit end date is kept; a null one becomes the end of the academic year.
	 */
	public DateTime upravDatumDo(DateTime datumDo, String rokVarianty, String pracZkr) {
		if (datumDo != null) {
			return datumDo;
		}
		return getKonecAkademickehoRoku(rokVarianty, pracZkr);
	}

	/**
	 * Students are looked up by personal number and teachers by teacher idno. Missing or
	 * unreadable JSON yields a fresh default bean, so callers always get a non-null result.
	 */
	public SPNastaveniUzivateleBean nactiNastaveniUzivatele(final StagUser stagUser) {
		String nastaveni = spTemataDAO.selectNastaveniAplikace(
				stagUser.isActualStudent() ? stagUser.getActualOsCislo() : null,
				stagUser.isActualVyucujici() ? stagUser.getActualUcitIdno() : null
				);
		if (nastaveni == null) {
			return new SPNastaveniUzivateleBean();
		}
		try {
			return jsonMapper.readValue(nastaveni, SPNastaveniUzivateleBean.class);
		} catch (IOException e) {
			logger.error("Chyba pri nacitani nastaveni, ignoruji...", e);
			return new SPNastaveniUzivateleBean();
		}
	}

	/**
	 * Serialization failures are logged and swallowed, and then nothing is stored.
	 */
	public void ulozNastaveniUzivatele(final StagUser stagUser, SPNastaveniUzivateleBean spNastaveniUzivateleBean) {
		try {
			String nastaveni = jsonMapper.writeValueAsString(spNastaveniUzivateleBean);
			spTemataDAO.storeNastaveniAplikace(
					stagUser.isActualStudent() ?
							stagUser.getActualOsCislo() : null,
					stagUser.isActualVyucujici() ?
							stagUser.getActualUcitIdno() : null,
					nastaveni);
		} catch (IOException e) {
			logger.error("Nelze ulozit nastaveni uzivatele", e);
		}
	}
	/** Metoda vrati tema podle zadaneho klice z cache
	 * @param cacheKey - klic, dle ktereho vyhledavam
	 */
	@Override
	public SPTema getBeanFromCache(Object cacheKey) {
		return (SPTema) itemsCache.get(CACHE_PREFIX + cacheKey);
	}
	/** Metoda vlozi tema do cache pod klicem podle jeho idno
	 */
	@Override
	public void putBeanToCache(SPTema bean) {
		itemsCache.insert(CACHE_PREFIX + bean.getTemaIdno(), bean);
	}

	@Required
	public void setItemsCache(Cache itemsCache) {
		this.itemsCache = itemsCache;
	}

	@Required
	public void setSpTemataDAO(SPTemataDAO spTemataDAO) {
		this.spTemataDAO = spTemataDAO;
	}

	@Required
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	@Required
	public void setSpBlokDAO(SPBlokDAO spBlokDAO) {
		this.spBlokDAO = spBlokDAO;
	}

	@Required
	public void setSpBlokManager(SPBlokManager spBlokManager) {
		this.spBlokManager = spBlokManager;
	}

	@Required
	public void setSkupinyStudentuManager(SkupinyStudentuManager skupinyStudentuManager) {
		this.skupinyStudentuManager = skupinyStudentuManager;
	}

	@Required
	public void setSkupinyStudentuDAO(SkupinyStudentuDAO skupinyStudentuDAO) {
		this.skupinyStudentuDAO = skupinyStudentuDAO;
	}

	@Required
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	@Required
	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}
}
