/*
 * Loads the content of a student's or applicant's case file, keeps it in a cache, and returns
 * filtered, hierarchy-ordered views to roles allowed to see it. getObsahSpisuProNahlizeni checks
 * access with smiUzivatelVidetSpis and gets content from getObsahSpisu. That method reuses a
 * cached entry only while its load timestamp matches the database; otherwise it rebuilds it
 * through createObsahSpisu, nactiSpisZeSpisoveSluzby and doplnInformaceZeSTAGu. Cached ObsahSpisu
 * objects are shared between threads, so filtrujObsahSpisu locks on them while it temporarily
 * links documents into a hierarchy. dynamicCache is not autowired and must be set through
 * setDynamicCache before any method that reads the cache is called.
 */
package cz.zcu.stag.manager.ess;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.dao.odvolani.OdvolaniDAO;
import cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr;
import cz.zcu.stag.dao.spisovka.ObsahSpisu;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.dao.spisovka.PisemnostSoubor;
import cz.zcu.stag.dao.spisovka.SpisNacitaniInfo;
import cz.zcu.stag.dao.spisovka.SpisObsahSpisu;
import cz.zcu.stag.dao.spisovka.SpisPisemnost;
import cz.zcu.stag.dao.spisovka.SpisPisemnostSoubor;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.dao.spisovka.SubjektSpisu;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.odvolani.OdvolaniManager;
import cz.zcu.stag.services.dao.ess.PodaciDenikDAO;
import cz.zcu.stag.services.manager.ess.PodaciDenikManager;
import cz.zcu.stag.services.types.ess.stag.DruhDokumentu;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.TypDokumentuItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

/**
 * Implementace {@link SpisovkaManager}u. Obsahy nactenych spisu a prava k nim uchovava v cache.
 */
public class SpisovkaManagerImpl implements SpisovkaManager
{
	/**
	 * Prefix for cached file content; the full key is this prefix plus the subject's klic.
	 * getObsahSpisu and naplanujZnovunacteniSpisu both build it, so a removal hits the same entry
	 * that reads use.
	 */
	private static final String CACHE_KEY_OBSAH_SPISU = "spobs_";
	/**
	 * Prefix for cached access results. smiUzivatelVidetSpis extends it with klic, role id and
	 * faculty, plus the person id for email-account roles.
	 */
	private static final String CACHE_KEY_PRAVA_NA_SPIS = "spprv_";
	private static final Logger logger = Logger.getLogger(SpisovkaManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Root documents come newest first. reversed() also reverses the nullsLast rule, so documents
	 * with a null date come before all dated ones: for Jan 1, Jan 10 and null the order is null,
	 * Jan 10, Jan 1.
	 */
	public static final Comparator<Pisemnost> COMPARATOR_ROOT = Comparator.comparing(Pisemnost::getDatumProFiltrovaniARazeni, Comparator.nullsLast(Comparator.naturalOrder())).reversed();
	/**
	 * Sub-items are ordered oldest first, and those with a null date go last.
	 */
	public static final Comparator<Pisemnost> COMPARATOR_SUBS = Comparator.comparing(Pisemnost::getDatumProFiltrovaniARazeni, Comparator.nullsLast(Comparator.naturalOrder()));
	
	/**
	 * When true, nactiSpisZeSpisoveSluzby builds content from getExamplePisemnostiVeSpisu instead
	 * of the database; it is false when the property is absent.
	 */
	@Value("${spis_nacitat_fiktivni_pisemnosti:false}")
	private boolean spisNacitatFiktivniPisemnosti;

	@Autowired
	private SpisovkaDAO spisovkaDAO;
	@Autowired
	private PodaciDenikDAO podaciDenikDAO;
	@Autowired
	private OdvolaniDAO odvolaniDAO;

	@Autowired
	private ParametryStaguManager parametryStaguManager;

	/**
	 * Holds both ObsahSpisu entries and Boolean access results; it is only assigned by
	 * setDynamicCache.
	 */
	private Cache dynamicCache;
	
	@Autowired
	private OdvolaniManager odvolaniManager;
	
	@Autowired
	private PodaciDenikManager podaciDenikManager;

	/**
	 * Never returns null. Missing input and denied access both give an empty ObsahSpisu, and
	 * allowed callers always receive a filtered copy, never the shared cached object.
	 */
	@Override
	public ObsahSpisu getObsahSpisuProNahlizeni(NahlizeniDoSpisuFiltr filtr, StagUserRole stagUserRole)
	{
		if (filtr == null || stagUserRole == null || filtr.getSubjektSpisu() == null)
		{
			return new ObsahSpisu();
		}

		if (!smiUzivatelVidetSpis(stagUserRole, filtr.getSubjektSpisu()))
		{
			return new ObsahSpisu();
		}

		ObsahSpisu obsahSpisu = getObsahSpisu(filtr.getSubjektSpisu());
		// A reload is scheduled when the file was never loaded, or when a probable change is newer
		// than the last load and no load request is pending. Example: loaded at 10:00, change at
		// 10:05, no request, so a reload is scheduled; if a request already exists, nothing is
		// scheduled again.
		if (obsahSpisu.getObsahSpisuNacten() == null //obsah spisu jeste nebyl nacten
		    ||
		    (obsahSpisu.getLastProbableChange() != null && obsahSpisu.getObsahSpisuNacten() != null
		     && obsahSpisu.getLastProbableChange().after(obsahSpisu.getObsahSpisuNacten()) //od nacteni se mohlo neco zmenit
		     && obsahSpisu.getPozadavekNaNacteni() == null //neni aktualne zadany pozadavek na nacteni
		    ))
		{
			naplanujZnovunacteniSpisu(filtr.getSubjektSpisu(), true);
			// Reads again after the cache entry was dropped, so the result carries the current
			// request and queue state from the database.
			obsahSpisu = getObsahSpisu(filtr.getSubjektSpisu());
		}

		obsahSpisu = filtrujObsahSpisu(obsahSpisu, filtr);
		return obsahSpisu;
	}

	/**
	 * Returns the cached content only while its load time equals the database's; otherwise it
	 * builds new content and caches it. It never returns null.
	 */
	public ObsahSpisu getObsahSpisu(SubjektSpisu subjektSpisu)
	{
		if (subjektSpisu == null)
		{
			return new ObsahSpisu();
		}

		String cacheKey = CACHE_KEY_OBSAH_SPISU + subjektSpisu.getKlic();

		//cachovani na zaklade hodnoty klic objektu subjektSpisu, protoze pro daneho studenta/ucastnika rizeni je tato hodnota stejna
		ObsahSpisu result = (ObsahSpisu) dynamicCache.get(cacheKey); 

		if (result != null) //v pameti je ulozen ObsahSpisu
		{
			// Each cache hit costs one database read to compare load timestamps.
			SpisObsahSpisu stavDB = spisovkaDAO.selectSpisObsahSpisu(subjektSpisu, true);//zjisti, jestli je v DB jiny cas nacteni nez v pameti
			
			// Objects.equals counts two nulls as equal. A cached never-loaded entry therefore
			// survives while the database also has no load time.
			if (!Objects.equals(result.getObsahSpisuNacten(), stavDB == null ? null : stavDB.getObsahSpisuNacten()))
			{
				result = null; //vymaz z cache
				dynamicCache.remove(cacheKey);
			}
			else
			{
				//obsah v pameti odpovida DB, prevezmi z DB aktualni stav pozadavku na nacteni
				if (result.getSpisNacitaniInfo() != null 
					&& result.getSpisNacitaniInfo().getSpisObsahSpisu() != null 
					&& stavDB != null)
				{
					// Updates the shared cached object in place, so every holder of it sees the
					// current request and change times.
					SpisObsahSpisu spisObsahSpisu = result.getSpisNacitaniInfo().getSpisObsahSpisu();
					spisObsahSpisu.setPozadavekNaNacteni(stavDB.getPozadavekNaNacteni());
					spisObsahSpisu.setLastProbableChange(stavDB.getLastProbableChange());
				}
			}
		}
		if (result == null) //pokus se o nacteni ze spisovky 
		{
			result = createObsahSpisu(subjektSpisu);
			// Content without documents, such as a file not yet loaded, is cached too; it is
			// replaced once the database load time differs.
			dynamicCache.insert(cacheKey, result);
		}

		// Queue position and average load time are fetched only while the file is not loaded or a
		// reload is pending.
		if (result != null && result.getSpisNacitaniInfo() != null &&
				(!result.getSpisNacitaniInfo().isSpisNacten() || result.getPozadavekNaNacteni() != null))
		{
			//doplneni informaci o fronte pozadavku na nacteni spisu
			SpisNacitaniInfo nacitaniInfo = spisovkaDAO.selectSpisNacitaniInfo(subjektSpisu);

			if (nacitaniInfo != null)
			{
				result.getSpisNacitaniInfo().setJobuPredemnou(nacitaniInfo.getJobuPredemnou());
				result.getSpisNacitaniInfo().setAvgDobaNacteniJednohoMS(nacitaniInfo.getAvgDobaNacteniJednohoMS());
			}
		}

		return result;
	}
	
	

	/**
	 * Pokud mozno nacte artefakty spisu ze spisove sluzby a z tabulky spis_obsah_spisu. Vzdy vraci objekt, respektive null nikdy.
	 * @param subjektSpisu
	 * @return instance ObsahSpisu
	 */
	private ObsahSpisu createObsahSpisu(SubjektSpisu subjektSpisu)
	{
		SpisNacitaniInfo spisNacitaniInfo = nactiSpisZeSpisoveSluzby(subjektSpisu);
		ObsahSpisu result = new ObsahSpisu();
		result.setSpisNacitaniInfo(spisNacitaniInfo);

		// In these cases pisemnosti stay unset, so filtrujObsahSpisu later returns this object
		// unchanged.
		if (spisNacitaniInfo == null || !spisNacitaniInfo.isSpisNacten() ||
			spisNacitaniInfo.getSpisObsahSpisu().getObsahSpisuNacten() == null)
		{
			return result; //typicky chybove stavy
		}

		List<SpisPisemnost> spisPisemnosti = spisNacitaniInfo.getSpisObsahSpisu().getObsahSpisu();

		//naklonuj objekty ze spisu do objektu SpisovkaManageru v pameti
		if (spisPisemnosti != null)
		{
			// Each SpisPisemnost becomes a Pisemnost. The list is wrapped in an ArrayList because
			// Stream.toList returns an unmodifiable list.
			result.setPisemnosti(new ArrayList<>(spisPisemnosti.stream().map(Pisemnost::new).toList()));
			doplnInformaceZeSTAGu(result);
		}
		return result;
	}

	/**
	 * Picks the source of the content: example documents when the flag is set, the database row
	 * when the university parameter SPIS_PROPOJENO is "A", and otherwise an empty list stamped as
	 * loaded now. Returns null only for a null subject.
	 */
	public SpisNacitaniInfo nactiSpisZeSpisoveSluzby(SubjektSpisu subjektSpisu)
	{
		if (subjektSpisu == null)
		{
			return null;
		}
		SpisNacitaniInfo result = new SpisNacitaniInfo();
		SpisObsahSpisu spisObsahSpisu = null;

		// A student's osCislo takes precedence. Without it, uchazecIdno is unboxed with longValue,
		// so a subject with neither value throws NullPointerException.
		String cisloSpisu = subjektSpisu.getOsCislo() != null ? podaciDenikDAO.selectCisloSpisuStudent(subjektSpisu.getOsCislo()) :
			podaciDenikDAO.selectCisloSpisuUchazec(subjektSpisu.getUchazecIdno().longValue());

		if (HelperFunctions.isEmpty(cisloSpisu))
		{
			spisObsahSpisu = new SpisObsahSpisu();
			spisObsahSpisu.setObsahSpisuNacten(new Date());
			spisObsahSpisu.setNacteniChyba("Nelze urcit cislo spisu daneho studenta/uchazece.");
		}

		if (spisNacitatFiktivniPisemnosti)
		{
			spisObsahSpisu = new SpisObsahSpisu();
			// Example content reports a fixed load duration of 1000 ms and its document count as
			// pocetPisemnosti.
			List<SpisPisemnost> examplePisemnostiVeSpisu = getExamplePisemnostiVeSpisu(subjektSpisu.getOsCislo(), subjektSpisu.getUchazecIdno());
			spisObsahSpisu.setKlic(subjektSpisu.getKlic());
			spisObsahSpisu.setObsahSpisu(examplePisemnostiVeSpisu);
			spisObsahSpisu.setObsahSpisuNacten(new Date());
			spisObsahSpisu.setPocetPisemnosti(examplePisemnostiVeSpisu.size());
			spisObsahSpisu.setDobaNacteniMs(1000);
		}
		else
		{
			// Any other value, including null, gives an empty but loaded content.
			if ("A".equals(parametryStaguManager.selectTextovyParametrUniv("SPIS_PROPOJENO")))
			{
				spisObsahSpisu = spisovkaDAO.selectSpisObsahSpisu(subjektSpisu);

			}
			else
			{
				spisObsahSpisu = new SpisObsahSpisu();
				spisObsahSpisu.setObsahSpisu(new ArrayList<>());
				spisObsahSpisu.setObsahSpisuNacten(new Date());
			}
		}

		result.setSpisObsahSpisu(spisObsahSpisu);
		return result;
	}

	/**
	 * Vraci novy ObsahSpisu s pisemnostmi serazenymi do hierarchie a vyfiltrovanymi podle filtru. Nema-li obsahSpisu pisemnosti, vraci puvodni objekt obsahSpisu.
	 * Funguje na synchronizovanem obsahSpisu
	 * @param obsahSpisu
	 * @param filtr
	 * @return
	 */
	public ObsahSpisu filtrujObsahSpisu(ObsahSpisu obsahSpisu, NahlizeniDoSpisuFiltr filtr)
	{
		ObsahSpisu result = new ObsahSpisu();
		result.setSpisNacitaniInfo(obsahSpisu.getSpisNacitaniInfo());

		List<Pisemnost> pisemnosti = obsahSpisu.getPisemnosti();

		if (pisemnosti == null)
		{
			return obsahSpisu;
		}

		synchronized (obsahSpisu) //pisemnosti se docasne upravuji a obsahSpisu muze byt sdileno v ramci vice vlaken
		{
			// Resets the flags and links left by an earlier call on the same shared object.
			for (Pisemnost pisemnost : pisemnosti) //vycisteni, jelikoz obsahSpisu muze byt sdileno v ramci vice vlaken
			{
				pisemnost.setRootItem(false);
				if (pisemnost.getSubItems() != null)
				{
					pisemnost.getSubItems().clear();
				}
			}

			// Documents without a podeIdno can never be parents. Duplicate podeIdno values make
			// Collectors.toMap throw IllegalStateException.
			Map<Long, Pisemnost> pisById = pisemnosti.stream()
					.filter(x -> x.getPodeIdno() != null)
					.collect(Collectors.toMap(Pisemnost::getPodeIdno, Function.identity()));

			List<Pisemnost> rootPisemnosti = new ArrayList<>();

			for (Pisemnost pisemnost : pisemnosti)
			{
				// The parent is the previous entry, or the related entry when there is none; a
				// parent missing from this file makes the document a root. Example: A(15), B with
				// previous 15, C with related B's id gives A as root, B under A and C under B.
				Long podeIdnoRodic = pisemnost.getPodaciDenikItem() == null ? null : pisemnost.getPodaciDenikItem().getPodeIdnoPredchozi();

				if (podeIdnoRodic == null)
				{
					podeIdnoRodic = pisemnost.getPodaciDenikItem() == null ? null : pisemnost.getPodaciDenikItem().getPodeIdnoSouvisejici();
				}
				Pisemnost rodic = podeIdnoRodic == null ? null : pisById.get(podeIdnoRodic);

				if (rodic == null)
				{
					rootPisemnosti.add(pisemnost);
				}
				else
				{
					rodic.addSubItem(pisemnost);
				}
			}

			for (Pisemnost rootPisemnost : rootPisemnosti)
			{
				// Flattening makes every descendant a direct sub-item of its root, so the sort and
				// filter below cover the whole tree.
				srovnejHierarchii(rootPisemnost, rootPisemnost, 0);
			}

			rootPisemnosti.sort(COMPARATOR_ROOT);

			for (Pisemnost rootPisemnost : rootPisemnosti)
			{
				rootPisemnost.setRootItem(true);
				if (rootPisemnost.getSubItems() != null)
				{
					rootPisemnost.getSubItems().sort(COMPARATOR_SUBS);
				}
			}

			//root pisemnost zustava, pokud filtrem projde ona sama nebo nektera z jejich podrizenych pisemnosti
			if (filtr != null)
			{
				// Sub-items are not filtered one by one. A kept root keeps all its descendants,
				// and a root is removed only when neither it nor any descendant passes.
				Iterator<Pisemnost> it = rootPisemnosti.iterator();

				while (it.hasNext())
				{
					Pisemnost pi = it.next();
					boolean zobrazitRoot = filtr.isZobrazitPisemnost(pi);

					if (zobrazitRoot)
					{
						continue;
					}

					boolean nejakouZobrazit = pi.getSubItems() != null && pi.getSubItems().stream().anyMatch(filtr::isZobrazitPisemnost);

					if (!nejakouZobrazit)
					{
						it.remove();
						result.setNecoByloVyfiltrovano(true);
					}
				}
			}

			// The result is flat: each root followed by its descendants in date order. The
			// rootItem flag marks where each group starts.
			List<Pisemnost> resultPisemnosti = new ArrayList<>(pisemnosti.size());

			for (Pisemnost rootPisemnost : rootPisemnosti)
			{
				resultPisemnosti.add(rootPisemnost);
				if (rootPisemnost.getSubItems() != null)
				{
					resultPisemnosti.addAll(rootPisemnost.getSubItems());
				}
			}

			result.setPisemnosti(resultPisemnosti);

			// The result list holds the same Pisemnost objects, so only the links are cleared; the
			// rootItem flags set above stay on the shared objects.
			for (Pisemnost pisemnost : pisemnosti) //vycisteni docasne hierarchie ve sdilenem obsahu spisu
			{
				if (pisemnost.getSubItems() != null)
				{
					pisemnost.getSubItems().clear();
				}
			}
		}

		return result;
	}


	/**
	 * Rekurzivne prida do subItems root pisemnosti vsechny podrizene pisemnosti od druhe urovne hloubky (nejvyse do hloubky 16),
	 * podrizene pisemnosti tim zplostuje pod root pisemnost.
	 * @param rootPisemnost root pisemnost, do jejiz subItems se pisemnosti pridavaji
	 * @param actPisemnost aktualne zpracovavana pisemnost
	 * @param level uroven hloubky, 0 pro root pisemnost
	 */
	private void srovnejHierarchii(Pisemnost rootPisemnost, Pisemnost actPisemnost, int level)
	{
		if (level > 1) //pisemnosti prvni urovne uz v subItems root pisemnosti jsou
		{
			rootPisemnost.addSubItem(actPisemnost);
		}

		// At level 16 a document is still added to the root but not descended into, so documents
		// from level 17 down are left out of the root's list.
		if (actPisemnost.getSubItems() == null || level > 15)
		{
			return;
		}

		// Iterates over a copy because at level 0 actPisemnost is the root, whose sub-item list
		// the recursive calls append to.
		for (Pisemnost subItem : new ArrayList<>(actPisemnost.getSubItems()))
		{
			srovnejHierarchii(rootPisemnost, subItem, level + 1);
		}

		if (level > 0)
		{//podrizene pisemnosti jsou nyni primo pod root pisemnosti
			// Only the root keeps a sub-item list; every document at level 1 or deeper ends with
			// null sub-items.
			actPisemnost.setSubItems(null);
		}
	}

	/**
	 * Searches the unfiltered cached content without building a hierarchy or scheduling a reload.
	 * It returns the first document matching either the id or podeIdno, and null on missing input,
	 * denied access or no match.
	 */
	@Override
	public Pisemnost getPisemnostZeSpisu(SubjektSpisu subjektSpisu, StagUserRole stagUserRole, String idPisemnosti, Long podeIdno)
	{
		if (subjektSpisu == null || stagUserRole == null)
		{
			return null;
		}

		if (HelperFunctions.isEmpty(idPisemnosti) && podeIdno == null)
		{
			return null;
		}

		if (!smiUzivatelVidetSpis(stagUserRole, subjektSpisu))
		{
			return null;
		}

		ObsahSpisu obsahSpisu = getObsahSpisu(subjektSpisu);

		if (obsahSpisu == null || obsahSpisu.getPisemnosti() == null)
		{
			return null;
		}

		for (Pisemnost pisemnost : obsahSpisu.getPisemnosti())
		{
			if (!HelperFunctions.isEmpty(idPisemnosti) &&
				Objects.equals(idPisemnosti, pisemnost.getIdPisemnost()))
			{
				return pisemnost;
			}
			else if (podeIdno != null &&
					 Objects.equals(podeIdno, pisemnost.getPodeIdno()))
			{
				return pisemnost;
			}
		}

		return null;
	}

	/**
	 * Drops only the content entry; cached access results stay. With the flag set, the database is
	 * also asked to load the file again.
	 */
	@Override
	public void naplanujZnovunacteniSpisu(SubjektSpisu subjektSpisu, boolean vcetneNacteniZeSpisovky)
	{
		if (subjektSpisu == null)
		{
			return;
		}

		String cacheKey = CACHE_KEY_OBSAH_SPISU + subjektSpisu.getKlic();
		
		dynamicCache.remove(cacheKey);

		if (vcetneNacteniZeSpisovky)
		{
			spisovkaDAO.vynutNacteniObsahuSpisu(subjektSpisu);
		}
	}


	/**
	 * Adds register entries, document types, dates and appeal-action flags to each document, then
	 * first-download times for their files. Entries and download dates are each fetched in one
	 * batch, while type, deadline and appeal are fetched per document.
	 */
	private void doplnInformaceZeSTAGu(ObsahSpisu obsahSpisu)
	{
		if (obsahSpisu == null)
		{
			return;
		}

		List<Pisemnost> pisemnostiVeSpisu = obsahSpisu.getPisemnosti();
		if (pisemnostiVeSpisu == null)
		{
			return;
		}

		List<String> idSouboruList = new ArrayList<>();
		// With a missing or disabled appeal manager, every flag that takes odvolaniEnabled becomes
		// false; the permission to waive the right to appeal does not depend on it.
		boolean odvolaniEnabled = odvolaniManager != null && odvolaniManager.isOdvolaniEnabled();

		Date dorucOdKdy = parametryStaguManager.selectDatumParametrUniv("DORUC_OD_KDY");
		// Without the parameter, a fixed cutoff date is used.
		if (dorucOdKdy == null)
		{
			dorucOdKdy = new DateTime(2025, 3, 1, 0, 0, 0).toDate();
		}

		// The id list may contain nulls; Stream.toList accepts them.
		List<Long> podeIdnoList = pisemnostiVeSpisu.stream().map(Pisemnost::getPodeIdno).toList();
		Map<Long, PodaciDenikItem> podaciDenikItems = podaciDenikDAO.selectPodaciDenikItemsByPodeIdnos(podeIdnoList);
		for (Pisemnost pisemnost : pisemnostiVeSpisu)
		{
			PodaciDenikItem podaciDenikItem = podaciDenikItems.get(pisemnost.getPodeIdno());
			pisemnost.setPodaciDenikItem(podaciDenikItem);
			TypDokumentuItem typDokumentuItem = podaciDenikItem == null
					? null : podaciDenikManager.getTypDokumentuItem(podaciDenikItem.getTydoIdno().longValue());
			pisemnost.setTypDokumentuItem(typDokumentuItem);

			List<PisemnostSoubor> soubory = pisemnost.getSoubory();
			// kvuli zjisteni dat stazeni souboru
			if (soubory != null)
			{
				soubory.forEach(x -> idSouboruList.add(x.getIdSoubor()));
			}
			
			// Without a register entry, type or insert date, only the delivery date recorded in
			// the file service is copied.
			if (podaciDenikItem != null && typDokumentuItem != null && podaciDenikItem.getDateOfInsert() != null)
			{
				DruhDokumentu dd = typDokumentuItem.getDruhDokumentu();
				boolean druhR = dd == DruhDokumentu.ROZHODNUTI;
				boolean druhRD = dd == DruhDokumentu.ROZHODNUTI || dd == DruhDokumentu.DRUHOINSTANCNI_ROZHODNUTI;
				// The comparison is strict, so an entry inserted exactly at the cutoff counts as
				// earlier and gets neither the appeal option nor EIS delivery dates.
				boolean datumPisemnostiPoParametruDorucOdKdy = podaciDenikItem.getDateOfInsert().after(dorucOdKdy);
				boolean moznostOdvolani = "A".equals(typDokumentuItem.getMoznostOdvolani()) && datumPisemnostiPoParametruDorucOdKdy;
				boolean nyniDorucovaniPresEisVS = podaciDenikItem.isDorucovaniPresEisVS() && datumPisemnostiPoParametruDorucOdKdy;

				// Publication and delivery dates come from the register only for EIS delivery. The
				// finality date is set only for first- or second-instance decisions.
				if (nyniDorucovaniPresEisVS)
				{
					pisemnost.setDatumZverejneni(toDateTime(podaciDenikItem.getDatumOdeslani()));
					pisemnost.setDatumDoruceni(toDateTime(podaciDenikItem.getDatumDoruceni()));
					if (druhRD)
					{
						pisemnost.setDatumNabytiPravniMoci(toDateTime(podaciDenikItem.getDatumVyrizeni()));
					}
				}
				if (druhR)
				{
					pisemnost.setDatumVzdaniSePravaNaOdvolani(toDateTime(podaciDenikItem.getVzdaniSePravaNaOdvolani()));
				}

				if (moznostOdvolani)
				{
					// The appeal deadline is looked up only while the document is not final and
					// its statutory period is positive.
					if (pisemnost.getDatumNabytiPravniMoci() == null
							&& podaciDenikItem.getZakonnaLhutaNaVyrizeniDnu() != null
							&& podaciDenikItem.getZakonnaLhutaNaVyrizeniDnu().intValue() > 0)
					{
						pisemnost.setDatumMezniProOdvolani(toDateTime(podaciDenikDAO.selectDatumMezniProOdvolani(podaciDenikItem.getPodeIdno())));
					}

					Odvolani odvolani = odvolaniDAO.selectOdvolani(podaciDenikItem.getPodeIdno());
					pisemnost.setOdvolani(odvolani);

					// While not final: no appeal and no waiver allows starting an appeal and
					// waiving; an appeal not yet submitted allows editing it and waiving; a
					// submitted appeal without a decision or withdrawal can be withdrawn.
					if (pisemnost.getDatumNabytiPravniMoci() == null)
					{
						if (odvolani == null && podaciDenikItem.getVzdaniSePravaNaOdvolani() == null)
						{
							pisemnost.setLzeZahajitOdvolani(odvolaniEnabled);
							pisemnost.setLzeVzdatSePravaNaOdvolani(true);
						}
						if (odvolani != null && !odvolani.isPodano())
						{
							pisemnost.setLzeUpravitOdvolani(odvolaniEnabled);
							pisemnost.setLzeVzdatSePravaNaOdvolani(true);
						}
						if (odvolani != null && odvolani.isPodano() && (!odvolani.isVystavenoRozhodnuti() & !odvolani.isZpetvzeti()))
						{
							pisemnost.setLzeZpetvzetiOdvolani(odvolaniEnabled);
						}
					}
					// A submitted appeal, or any appeal on a final document, can be viewed.
					if (odvolani != null && (odvolani.isPodano() || pisemnost.getDatumNabytiPravniMoci() != null))
					{
						pisemnost.setLzePouzeZobrazitOdvolani(odvolaniEnabled);
					}
				}
			}
			else
			{
				pisemnost.setDatumDoruceni(pisemnost.getDatumDoruceniEss());
			}
		}

		// doplneni data prvniho stazeni souboru
		Map<String, DateTime> dataStazeni = spisovkaDAO.selectDataPoslednichStazeni(idSouboruList);
		for (Pisemnost pisemnost : pisemnostiVeSpisu)
		{
			List<PisemnostSoubor> soubory = pisemnost.getSoubory();
			if (soubory != null)
			{
				for (PisemnostSoubor soubor : soubory)
				{
					soubor.setPoprveStazeno(dataStazeni.get(soubor.getIdSoubor()));
				}
			}
		}
	}

	private DateTime toDateTime(Date date)
	{
		if (date == null)
		{
			return null;
		}
		return new DateTime(date);
	}

	/**
	 * Checks run from cheapest to costliest: the student's own file, roles in
	 * ROLE_SPIS_NAHLIZET_ALL, the SP role at REK, and finally a cached database check.
	 */
	private boolean smiUzivatelVidetSpis(StagUserRole role, SubjektSpisu subjektSpisu)
	{
		if (role == null || subjektSpisu == null)
		{
			return false;
		}

		if (subjektSpisu.getOsCislo() != null && role instanceof StagUserStudentRole st && subjektSpisu.getOsCislo().equals(st.getOsCislo()))
		{
			return true; // student muze videt svuj vlastni spis
		}

		if (ROLE_SPIS_NAHLIZET_ALL.contains(role.getIdRole()))
		{
			return true;
		}

		// Only the role id "SP" at the rector's office matches here.
		if ("SP".equals(role.getIdRole()) && "REK".equals(role.getFakulta()))
		{
			return true;
		}

		//vysledek overeni prav se cachuje pro dany spis a uzivatele
		String cacheKey = CACHE_KEY_PRAVA_NA_SPIS + subjektSpisu.getKlic() + "_" + role.getIdRole() + "_" + role.getFakulta();
		if (role instanceof StagUserEmailAccountRole)
		{
			cacheKey += "_" + ((StagUserEmailAccountRole) role).getPrOsobIdno();
		}
		return dynamicCache.getOrInsert(cacheKey, new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception
			{
				// Email-account roles are checked by person id and the subject's uchazecIdno only.
				if (role instanceof StagUserEmailAccountRole em)
				{
					return spisovkaDAO.isExistujeRizeniNeboWWW(em.getPrOsobIdno(), subjektSpisu.getUchazecIdno());
				}

				// Faculty-level roles see a file only when their faculty equals the subject's
				// faculty; every other role gets FALSE.
				if (ROLE_SPIS_NAHLIZET_FAKULTA.contains(role.getIdRole()))
				{
					String fakulta = spisovkaDAO.selectFakultaSubjektuSpisu(subjektSpisu);
					return Objects.equals(role.getFakulta(), fakulta);
				}
				return Boolean.FALSE;
			}
		});
	}

	/**
	 * An applicant id takes precedence over osCislo. Real register entries are converted when any
	 * exist; otherwise three fixed sample documents are returned.
	 */
	@Override
	public List<SpisPisemnost> getExamplePisemnostiVeSpisu(String osCislo, Long uchazecIdno)
	{
		List<PodaciDenikItem> items = null;
		if (uchazecIdno != null)
		{
			items = podaciDenikDAO.selectPodaciDenikByUchazecIdno(uchazecIdno);
		}
		else if (osCislo != null)
		{
			items = podaciDenikDAO.selectPodaciDenikByOsCislo(osCislo);
		}
		
		if (items != null && !items.isEmpty())
		{
			return items.stream().map(SpisPisemnost::new).toList();
		}
		
		List<SpisPisemnost> result = new ArrayList<>(8);

		SpisPisemnost pisemnost1 = new SpisPisemnost();
		pisemnost1.setIdPisemnost("001_xx");
		pisemnost1.setCisloJednaci("CJ_01");
		pisemnost1.setVec("Zadost o ubytovaci stipendium");
		pisemnost1.setSmerSkolaStudentovi(true);
		pisemnost1.setDatumVytvoreniEss(new DateTime(2017, 1, 1, 0, 0, 0, 0));
		pisemnost1.setDatumDoruceniEss(new DateTime(2017, 1, 3, 0, 0, 0, 0));
		// Only the first two samples get podeIdno and a type id, so the third finds no register
		// entry and keeps only its file-service data.
		pisemnost1.setPodeIdno(Long.valueOf(15));
		pisemnost1.setTydoIdno(Long.valueOf(189));

		SpisPisemnostSoubor pisemnostSoubor1 = new SpisPisemnostSoubor();
		pisemnostSoubor1.setDatumVytvoreni(new DateTime(2017, 1, 1, 0, 0, 0, 0));
		pisemnostSoubor1.setIdSoubor("FILE_01");
		pisemnostSoubor1.setMime("application/pdf");
		pisemnostSoubor1.setNazev("zadost_ubyt.pdf");

		pisemnost1.setSoubory(List.of(pisemnostSoubor1));
		result.add(pisemnost1);

		SpisPisemnost pisemnost2 = new SpisPisemnost();
		pisemnost2.setIdPisemnost("002_xx");
		pisemnost2.setCisloJednaci("CJ_02");
		pisemnost2.setVec("Rozhodnuti o ubytovacim stipendiu");
		pisemnost2.setSmerSkolaStudentovi(true);
		pisemnost2.setDatumVytvoreniEss(new DateTime(2017, 1, 10, 0, 0, 0, 0));
		pisemnost2.setDatumDoruceniEss(new DateTime(2017, 1, 13, 0, 0, 0, 0));

		SpisPisemnostSoubor pisemnostSoubor2 = new SpisPisemnostSoubor();
		pisemnostSoubor2.setDatumVytvoreni(new DateTime(2017, 1, 10, 0, 0, 0, 0));
		pisemnostSoubor2.setIdSoubor("FILE_02");
		pisemnostSoubor2.setMime("application/pdf");
		pisemnostSoubor2.setNazev("rozhodnuti_ubyt.pdf");

		SpisPisemnostSoubor pisemnostSoubor22 = new SpisPisemnostSoubor();
		pisemnostSoubor22.setDatumVytvoreni(new DateTime(2017, 1, 11, 0, 0, 0, 0));
		pisemnostSoubor22.setIdSoubor("FILE_02_2");
		pisemnostSoubor22.setMime("application/pdf");
		pisemnostSoubor22.setNazev("rozhodnuti_ubyt_priloha.pdf");

		pisemnost2.setSoubory(List.of(pisemnostSoubor2, pisemnostSoubor22));
		result.add(pisemnost2);

		pisemnost2.setPodeIdno(Long.valueOf(16));
		pisemnost2.setTydoIdno(Long.valueOf(189));

		SpisPisemnost pisemnost3 = new SpisPisemnost();
		pisemnost3.setIdPisemnost("003_xx");
		pisemnost3.setCisloJednaci("CJ_03");
		pisemnost3.setVec("Odvolani na zadost o ubyt. stipendiu");
		pisemnost3.setSmerSkolaStudentovi(false);
		pisemnost3.setDatumVytvoreniEss(new DateTime(2017, 1, 20, 0, 0, 0, 0));

		result.add(pisemnost3);

		return result;
	}

	@Override
	public void nastavCasPoprveStazeno(String idSoubor, String osCislo, Long uchazecIdno, String ipAdresa, Long podeIdno)
	{
		// Records the first download of a file, with the downloader's identifiers, IP address and
		// the document's register id.
		spisovkaDAO.nastavCasPoprveStazeno(idSoubor, osCislo, uchazecIdno, ipAdresa, podeIdno);
	}

	@Override
	public void updateDatumDoruceniPisemnostiIfNull(long podeIdno, Date datumDoruceni) {
		// Delegates to the DAO method of the same name, passing the register id and delivery date
		// unchanged.
		spisovkaDAO.updateDatumDoruceniPisemnostiIfNull(podeIdno, datumDoruceni);
	}
	
	/**
	 * Must be called before getObsahSpisu, naplanujZnovunacteniSpisu or any access check that
	 * reaches the cache.
	 */
	public void setDynamicCache(Cache dynamicCache)
	{
		this.dynamicCache = dynamicCache;
	}

}
