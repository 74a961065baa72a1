/*
 * Manages student files and works out what a user may do with each file type. The user's role and
 * workplace become search criteria, which are matched against cached administrator permission
 * records, with gaps filled from the cached file type defaults. Inserting or replacing a file
 * first finds the workplace of the linked thesis or applicant, computes the current thread user's
 * permissions and passes both to the DAO. File types, admin permissions and developer permissions
 * are cached in the shared dynamic cache, as are two per-field lookup maps.
 * stagTableChangedInDatabaze drops these entries when the cache invalidation callback reports a
 * change to their source data.
 */
package cz.zcu.stag.rwdao.souborystudentu.manager;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PrTypSouboru;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaBaseSearchBean;
import cz.zcu.javabeans.souborystudentu.PravaSearchBean;
import cz.zcu.javabeans.souborystudentu.PravaSearchBeanBuilder;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.iszr.IszrManager;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;

public class SouboryStudentuManagerImpl implements SouboryStudentuManager, CacheInvalidationListener {

	private CiselnikyManagerNew ciselnikyManagerNew;
	private StudentDAO studentDAO;
	private SouboryStudentuDAO souboryStudentuDAO;
	/**
	 * Shared cache holding the three lists and two lookup maps under the key constants below;
	 * every entry is filled lazily on first read and removed only by stagTableChangedInDatabaze.
	 */
	private Cache dynamicCache;
	private NotifikaceDAO notifikaceDAO;
	private IszrManager iszrManager;

	/**
	 * These three keys double as the code list names compared in stagTableChangedInDatabaze, so a
	 * change notice with one of these names evicts exactly the list stored under it.
	 */
	public final static String STUDENTOVO_SOUBORY_TYPY_SOUBORU = "STUDENTOVO_SOUBORY_TYPY_SOUBORU";
	public final static String STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI = "STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI";
	public final static String STUDENTOVO_SOUBORY_PRAVA_VYVOJARI = "STUDENTOVO_SOUBORY_PRAVA_VYVOJARI";

	/**
	 * Cache key of a single map whose entries are keyed by globalIdno and year, not a prefix added
	 * to each entry key.
	 */
	public final static String CACHE_KEY_PR_TYPY_SOUBORU = "prTypySoub_";

	public static final String CACHE_KEY_EPR_POZADOVANE_TYPY_SOUBORU = "ca_epr_pozad_typy_soub";

	private final static String TYP_NOTIFIKACE_NOVY_SOUBOR = "NEWSOUB";

	private static final Logger logger = Logger.getLogger(SouboryStudentuManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Stores a new file with permissions computed for the current thread-local user; if the author
	 * verification method cannot be found, the error is only logged and the insert still goes
	 * ahead.
	 */
	@Override
	public long insertSoubor(SouborBean soubor, GenericRequest request) {
		try {
			soubor.getMetadataBean().setMetodaOvereniAutora(iszrManager.getMetodaOvereniAktualnihoUzivatele(request));
		} catch (Exception e) {
			logger.errorNoMessage("Chyba pri zjistovani metody overeni aktualniho uzivatele", e);
		}

		//najdu si katedru, kterou k souboru evidujeme, abychom pro zaznam katedry/fakulty dali pravo na soubor
		String pracZkr = null;
		// The workplace comes from the linked thesis when there is one, otherwise from the
		// applicant; with neither, pracZkr stays null and the permission search uses only the
		// user's own role data.
		if (soubor.getMetadataBean().getAdipidno() != null) {
			Map info = this.studentDAO.selectKvalifPraceInfo(""
					+ soubor.getMetadataBean().getAdipidno(), "cs");
			pracZkr = (String) info.get("prac_zkr");
		} else if (soubor.getMetadataBean().getUchazecidnoEpr() != null) {
			//pri vkladani souboru pomoci elektronickych prihlasek se pracoviste dohleda podle uchazece
			pracZkr = this.souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(soubor.getMetadataBean().getUchazecidnoEpr());
		}
		// The thread-local value is assignable to StagUserRole, so this resolves to the role
		// overload; that path goes through vytvorSearchBean, which accepts a null role
		// (vlozDokumentDoModuluSouboruProStudenta relies on this).
		PravaAOmezeniBean pravaUzivateleNaSoubor = this.getPravaUzivateleNaSoubor(StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal(),
				pracZkr, soubor.getMetadataBean().getTysoidno().longValue(), soubor.getMetadataBean()
				);

		return souboryStudentuDAO.insertSoubor(soubor, pravaUzivateleNaSoubor);
	}

	/**
	 * Replaces a stored file's content, deriving the workplace and permissions exactly as
	 * insertSoubor does but without setting the author verification method.
	 */
	@Override
	public boolean updateSouborZamenSoubor(SouborBean soubor) {
		//najdu si katedru, kterou k souboru evidujeme, abychom pro zaznam katedry/fakulty dali pravo na soubor
		String pracZkr = null;
		if (soubor.getMetadataBean().getAdipidno() != null) {
			Map info = this.studentDAO.selectKvalifPraceInfo(""
					+ soubor.getMetadataBean().getAdipidno(), "cs");
			pracZkr = (String) info.get("prac_zkr");
		} else if (soubor.getMetadataBean().getUchazecidnoEpr() != null) {
			//pri vkladani souboru pomoci elektronickych prihlasek se pracoviste dohleda podle uchazece
			pracZkr = this.souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(soubor.getMetadataBean().getUchazecidnoEpr());
		}
		PravaAOmezeniBean pravaUzivateleNaSoubor = this.getPravaUzivateleNaSoubor(StagUserManagerReference.getStagUserManagerInterface().getFromThreadLocal(),
				pracZkr, soubor.getMetadataBean().getTysoidno().longValue(), soubor.getMetadataBean()
				);
		return souboryStudentuDAO.updateSouborZamenSoubor(soubor, pravaUzivateleNaSoubor);
	}

	/**
	 * Loads the file type list once and then serves it from the cache. A null result from the DAO
	 * is not cached, so it is queried again on the next call. Two threads that miss at the same
	 * time may both query, and the later insert wins.
	 */
	@Override
	public List<TypSouboruBean> getTypySouboru() {
		List<TypSouboruBean> result = null;
		if ((result = (List<TypSouboruBean>) dynamicCache.get(STUDENTOVO_SOUBORY_TYPY_SOUBORU)) == null) {
			result = souboryStudentuDAO.selectTypySouboru();
			dynamicCache.insert(STUDENTOVO_SOUBORY_TYPY_SOUBORU, result);
		}
		return result;
	}

	@Override
	public List<PravaAdministratoriBean> getPravaAdministratori() {
		List<PravaAdministratoriBean> result = null;
		if ((result = (List<PravaAdministratoriBean>) dynamicCache.get(STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI)) == null) {
			result = souboryStudentuDAO.selectPravaAdministratori();
			dynamicCache.insert(STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI, result);
		}
		return result;
	}

	/**
	 * Linear scan of the cached admin records by sopaidno; returns null when no record has that
	 * id.
	 */
	@Override
	public PravaAdministratoriBean getPravaAdministratori(long sopaidno) {
		for (PravaAdministratoriBean pab : getPravaAdministratori()) {
			if (pab.getSopaidno() == sopaidno) {
				return pab;
			}
		}
		return null;
	}

	@Override
	public List<PravaVyvojariBean> getPravaVyvojari() {
		List<PravaVyvojariBean> result = null;
		if ((result = (List<PravaVyvojariBean>) dynamicCache.get(STUDENTOVO_SOUBORY_PRAVA_VYVOJARI)) == null) {
			result = souboryStudentuDAO.selectPravaVyvojari();
			dynamicCache.insert(STUDENTOVO_SOUBORY_PRAVA_VYVOJARI, result);
		}
		return result;
	}

	@Override
	public List<PravaAOmezeniBean> getPravaUzivateleNaVsechnySouboryObjektu(StagUser stagUser, String pracZkr,
			String typObjektu) {
		// A null user yields a search bean carrying only the workplace-derived faculty and
		// department.
		return getPravaUzivateleNaVsechnySouboryObjektu(vytvorSearchBean(stagUser == null ? null : stagUser.getActualRole(), pracZkr), typObjektu);
	}

	@Override
	public List<PravaAOmezeniBean> getPravaUzivateleNaVsechnySouboryObjektu(PravaSearchBean searchBean, String typObjektu) {
		// One result per file type of the object type, in list order. Metadata is null, so
		// isPovolenaOperace cannot grant the owner, department or faculty based rights and only
		// "A" enables select, update or delete.
		List<TypSouboruBean> typySouboruProTypObjektu = getTypySouboruProTypObjektu(typObjektu);
		List<PravaAOmezeniBean> result = new ArrayList<>(typySouboruProTypObjektu.size());
		for (TypSouboruBean tsb : typySouboruProTypObjektu) {
			result.add(getPravaUzivateleNaSoubor(searchBean, tsb.getTysoidno(), null));
		}
		return result;
	}

	@Override
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, String pracZkr, long tysoidno, MetadataBean metadataBean) {
		// The user must not be null here, since its actual role is read directly.
		return getPravaUzivateleNaSoubor(stagUser.getActualRole(), pracZkr, tysoidno, metadataBean);
	}

	@Override
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, String pracZkr, String tysoidno, MetadataBean metadataBean) {
		return getPravaUzivateleNaSoubor(stagUser.getActualRole(), pracZkr, tysoidno, metadataBean);
	}

	@Override
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUserRole stagUserRole, String pracZkr, String tysoidno, MetadataBean metadataBean) {
		// A null id becomes -1, which only matches a record whose tysoidno is -1; a non-numeric
		// string throws NumberFormatException.
		long pom = (tysoidno != null) ? Long.parseLong(tysoidno) : -1;
		return getPravaUzivateleNaSoubor(stagUserRole, pracZkr, pom, metadataBean);
	}

	@Override
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUserRole stagUserRole, String pracZkr, long tysoidno, MetadataBean metadataBean) {
		return getPravaUzivateleNaSoubor(vytvorSearchBean(stagUserRole, pracZkr), tysoidno, metadataBean);
	}

	/**
	 * Combines the chosen admin record with the file type's defaults. When no record is found, the
	 * returned bean carries only tysoidno and login, and every right and limit keeps the bean's
	 * default value.
	 */
	@Override
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(PravaSearchBean searchBean, long tysoidno,
			MetadataBean metadataBean) {

		PravaAOmezeniBean pravaProUzivatele = new PravaAOmezeniBean();
		pravaProUzivatele.setTysoidno(tysoidno);
		pravaProUzivatele.setLogin(searchBean.getUsername());

		// Prava a omezeni se berou z nastaveni administratora modulu souboru,
		// chybejici hodnoty se doplni z typu souboru
		PravaAdministratoriBean pravaAdministratori = getNastaveniAdminPravProUzivatele(searchBean, tysoidno, metadataBean);
		if (pravaAdministratori != null) {

			// Pokud je definovane nejake prava pro dany soubor
			TypSouboruBean typSouboru = getTypSouboru(pravaAdministratori.getTysoidno());

			// Select, update and delete are each letter-coded strings tested against the user and
			// the file metadata. Insert is the opposite case: it is allowed for null or any value
			// except exactly "N".
			pravaProUzivatele.setPravoSelect(isPovolenaOperace(pravaAdministratori.getPravoSelect(), searchBean, metadataBean));
			pravaProUzivatele.setPravoInsert(!"N".equals(pravaAdministratori.getPravoInsert()));
			pravaProUzivatele.setPravoUpdate(isPovolenaOperace(pravaAdministratori.getPravoUpdate(), searchBean, metadataBean));
			pravaProUzivatele.setPravoDelete(isPovolenaOperace(pravaAdministratori.getPravoDelete(), searchBean, metadataBean));
			//pokud mame pro zaznam nastavene substituce, tak je pouzijeme,
			//jinak bereme ciselnikove defaulty
			pravaProUzivatele.setSmiNastavitViditelnost(pravaAdministratori.getSmiNastavitViditelnost() != null ? "A".equals(pravaAdministratori.getSmiNastavitViditelnost()) : typSouboru.isSmiNastavitViditelnost());
			// The minimum counts default to 0 when unset, while the maximum count, years invisible
			// and size limit fall back to the file type values.
			pravaProUzivatele.setMinPocetSouboru(pravaAdministratori.getMinPocetSouboru() != null ? pravaAdministratori.getMinPocetSouboru().intValue() : 0);
			pravaProUzivatele.setMinPocetSchvalenychSouboru(pravaAdministratori.getMinPocetSchvalenychSouboru() != null ? pravaAdministratori.getMinPocetSchvalenychSouboru().intValue() : 0);
			pravaProUzivatele.setMaxPocetSouboru(pravaAdministratori.getMaxPocetSouboru() != null ? pravaAdministratori.getMaxPocetSouboru().intValue() : typSouboru.getMaxPocetSouboru());
			pravaProUzivatele.setMaxPocetLetNeviditelne(pravaAdministratori.getMaxPocetLetNeviditelne() != null ? pravaAdministratori.getMaxPocetLetNeviditelne().intValue() : typSouboru.getMaxPocetLetNeviditelne());
			pravaProUzivatele.setMaxVelikostSouboruKB(pravaAdministratori.getMaxVelikostSouboruKB() != null ? pravaAdministratori.getMaxVelikostSouboruKB().longValue() : typSouboru.getMaxVelikostSouboruKB());
			//nutnost schvalovat se nastavuje jen podle zaznamu (A = nutno schvalit)
			pravaProUzivatele.setNutnoSchvalit("A".equals(pravaAdministratori.getNutnoSchvalit()));
			pravaProUzivatele.setUrlPokynyProVkladani(pravaAdministratori.getUrlPokynyProVkladani());
			pravaProUzivatele.setMozneKoncovkySouboru(pravaAdministratori.getMozneKoncovkySouboru());
			pravaProUzivatele.setLokalniRepositoryCesta(pravaAdministratori.getLokalniRepositoryCesta());
			pravaProUzivatele.setUpravenyNazevTypuSoubnoruCs(pravaAdministratori.getUpravenyNazevTypuSoubnoruCs());
			pravaProUzivatele.setUpravenyNazevTypuSoubnoruEn(pravaAdministratori.getUpravenyNazevTypuSoubnoruEn());
			pravaProUzivatele.setTyhoidno(pravaAdministratori.getTyhoidno());
			pravaProUzivatele.setUploadInfoTextCs(pravaAdministratori.getUploadInfoTextCs());
			pravaProUzivatele.setUploadInfoTextEn(pravaAdministratori.getUploadInfoTextEn());
		}

		return pravaProUzivatele;
	}

	/**
	 * Nastavuje katedru a fakultu v SearchBeanBuilderu podle pracoviste.
	 * Je-li pracoviste katedra (TYP_PRAC = 'K'), nastavi se katedra a jeji nadrizena fakulta,
	 * jinak se pracoviste nastavi jako katedra i fakulta.
	 *
	 * @param pracZkr
	 * @param searchBeanBuilder
	 */
	private void upravDlePracoviste(String pracZkr, final PravaSearchBeanBuilder searchBeanBuilder) {
		// An unknown workplace code leaves the builder untouched. Because vytvorSearchBean calls
		// this after copying the role data, a known code replaces the role's faculty and
		// department.
		CiselnikItemNew cin = ciselnikyManagerNew.getItem("PRACOVISTE", pracZkr);
		if (cin == null) {
			return;
		}
		if ("K".equalsIgnoreCase(cin.getAttribute("TYP_PRAC"))) {
			//katedru je vzdycky nutne vyplnit
			searchBeanBuilder.setKatedra(pracZkr);
			searchBeanBuilder.setFakulta(cin.getAttribute("NAD_PRAC_ZKR"));
		} else {
			//pracoviste neni katedra - dam ho za fakultu i katedru
			searchBeanBuilder.setKatedra(pracZkr);
			searchBeanBuilder.setFakulta(pracZkr);
		}
	}

	@Override
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUserRole stagUserRole, String pracZkr, String tysoidno, MetadataBean metadataBean) {
		long pom = (tysoidno != null) ? Long.parseLong(tysoidno) : -1;
		return getNastaveniAdminPravProUzivatele(stagUserRole, pracZkr, pom, metadataBean);
	}

	/**
	 * Builds the permission search criteria from the role first and then lets the workplace
	 * override faculty and department. A null role gives criteria with no username, role id, study
	 * type or programme.
	 */
	private PravaSearchBean vytvorSearchBean(StagUserRole stagUserRole, String pracZkr) {
		PravaSearchBeanBuilder searchBeanBuilder = new PravaSearchBeanBuilder();
		if (stagUserRole != null) {
			searchBeanBuilder.setUsername(stagUserRole.getStagUserName());
			// Role "XX" is searched as "VY" and "EM" as "EX"; every other role id is used
			// unchanged.
			if ("XX".equals(stagUserRole.getIdRole())) {
				searchBeanBuilder.setIdRole("VY");
			} else if ("EM".equals(stagUserRole.getIdRole())) {
				searchBeanBuilder.setIdRole("EX");                                                //'Externí' role
			} else {
				searchBeanBuilder.setIdRole(stagUserRole.getIdRole());
			}
			String typStudia = null;
			Long stprIdno = null;
			String fakulta = null;
			String katedra = null;
			// Students are matched by faculty, programme type and programme id; their department
			// stays null.
			if (stagUserRole.isStudent()) {
				fakulta = stagUserRole.getFakulta();
				typStudia = ((StagUserStudentRole) stagUserRole).getStudijniProgramTypId();
				stprIdno = ((StagUserStudentRole) stagUserRole).getStprIdno();
			} else if (stagUserRole.isEmailoveKonto()) {
				// u emailoveho konta je pracoviste ve formatu: FAKULTA_TYP_STUDIA_STPRIDNO
				// tedy konkrétně např.: FFKT_N_2831
				if (!HelperFunctions.isEmpty(pracZkr)) {
					// Trace for "FFKT_N_2831": the three parts give faculty FFKT, study type N and
					// programme 2831. A part that is literally "null" or blank becomes null. Any
					// other part count leaves pracZkr as it was, to be treated as a workplace code
					// below. A non-numeric third part throws NumberFormatException.
					String[] split = pracZkr.split("_");
					if (split.length == 3) {
						fakulta = StringUtils.trimToNull("null".equals(split[0]) ? null : split[0]);
						typStudia = StringUtils.trimToNull("null".equals(split[1]) ? null : split[1]);
						String stprIdnoStr = StringUtils.trimToNull("null".equals(split[2]) ? null : split[2]);
						stprIdno = stprIdnoStr == null ? null : Long.valueOf(Long.parseLong(stprIdnoStr));

						//pracoviste vynuluji, aby se dale neupravovalo dle pracoviste
						pracZkr = null;
					}
				}
			} else {
				// Other roles are matched by their own faculty and department, with no study type
				// or programme.
				fakulta = stagUserRole.getFakulta();
				katedra = stagUserRole.getKatedra();
			}

			searchBeanBuilder.setFakulta(fakulta);
			searchBeanBuilder.setKatedra(katedra);
			searchBeanBuilder.setTypStudia(typStudia);
			searchBeanBuilder.setStpridno(stprIdno);
		}

		// Runs after the role values are set, so a resolvable workplace overrides them; for a
		// parsed email account pracZkr was nulled, so this step is skipped.
		if (pracZkr != null) {
			upravDlePracoviste(pracZkr, searchBeanBuilder);
		}
		return searchBeanBuilder.build();
	}


	@Override
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUserRole stagUserRole, String pracZkr,
			long tysoidno, MetadataBean metadataBean) {
		return getNastaveniAdminPravProUzivatele(vytvorSearchBean(stagUserRole, pracZkr), tysoidno, metadataBean);
	}
	/**
	 * Picks the admin record for the user in two passes. A loose match (odpovidaZaznam) only
	 * decides whether the user's own role has any applicable record. If it has none, the search
	 * falls back to the "EX" role. vyhledejPrava then chooses the record by priority. Example: a
	 * role with no record for this type is looked up as "EX".
	 */
	@Override
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(PravaSearchBean searchBean, long tysoidno, MetadataBean metadataBean) {
		// 1) zjisteni, zda existuje nastaveni prav pro skutecnou roli uzivatele
		boolean existujePravoProRoli = false;
		// The role switch below is made on this clone, not on the caller's search bean.
		PravaSearchBean searchBeanPom = (PravaSearchBean) searchBean.clone();
		for (PravaAdministratoriBean pom : getPravaAdministratori()) {
			if (odpovidaZaznam(tysoidno, searchBeanPom, pom, metadataBean)) {
				existujePravoProRoli = true;
				break;
			}
		}

		// 2) Pro roli se nic nenašlo, hledá se záznam pro externí roli
		if (!existujePravoProRoli) {
			searchBeanPom.setIdRole("EX");
		}

		// 3) výběr nastavení práv pro uživatele
		return vyhledejPrava(tysoidno, metadataBean, searchBeanPom.getBaseSearchBean());
	}

	/**
	 * A record applies when type and role match and either the programme ids are equal or both the
	 * workplace and the study type match. A null role id in the search never equals a record's
	 * role.
	 */
	private boolean odpovidaZaznam(long tysoidno, PravaSearchBean searchBean, PravaAdministratoriBean pom, MetadataBean metadataBean) {
		return pom.getTysoidno() == tysoidno
				&& pom.getUzivatelskaRole().equals(searchBean.getIdRole())
				&& (odpovidaStpridno(searchBean.getStpridno(), pom.getStpridno())
						|| (odpovidaPracoviste(searchBean.getFakulta(), searchBean.getKatedra(), pom.getPracZkr())
								&& odpovidaTypStudia(searchBean.getTypStudia(), pom.getTypStudia(), metadataBean == null ? null : metadataBean.getPristupTypStudia()))
						);
	}

	private boolean odpovidaStpridno(Long hledaneStpridno, Long pravaStpridno) {
		return hledaneStpridno != null && pravaStpridno != null && hledaneStpridno.longValue() == pravaStpridno.longValue();
	}

	/**
	 * A record's workplace matches the searched faculty or department. "REK" matches any search,
	 * and a null record workplace matches nothing.
	 */
	private boolean odpovidaPracoviste(String hledanaFakulta, String hledanaKatedra, String pravaPracoviste) {
		return pravaPracoviste != null && (pravaPracoviste.equals(hledanaFakulta) || pravaPracoviste.equals(hledanaKatedra) || pravaPracoviste.equals("REK"));
	}

	private boolean odpovidaTypStudia(String hledanyTypStudia, String pravaTypStudia, String metadataTypStudia) {
		// Record study type "L" matches anything; otherwise it must equal the file's required
		// study type or the searched one. A null record type never matches.
		return pravaTypStudia != null && (pravaTypStudia.equals("L") || pravaTypStudia.equals(metadataTypStudia) || pravaTypStudia.equals(hledanyTypStudia));
	}

	/**
	 * Tries from most to least specific and returns the first hit: programme id, then department
	 * (or faculty when the department is null), then faculty, then "REK". Example: department KIV
	 * of faculty FAV tries the KIV records, then FAV, then REK.
	 */
	private PravaAdministratoriBean vyhledejPrava(long tysoidno,
			MetadataBean metadataBean, PravaBaseSearchBean baseSearchBean) {
		List<PravaAdministratoriBean> pravaList = filtrujDleTypuSouboruARoleUzivatele(getPravaAdministratori(), tysoidno, baseSearchBean.getIdRole());

		if (pravaList.size() == 0) {
			return null;
		}
		PravaAdministratoriBean result = null;
		//Pokud má Student přiřazen studijní program, hledá se nejprve podle něj
		result = filtrujDleStudijnihoProgramu(pravaList, baseSearchBean.getStpridno());
		if (result != null) {
			return result;
		}
		String katedra = baseSearchBean.getKatedra();
		String fakulta = baseSearchBean.getFakulta();
		String typStudia = baseSearchBean.getTypStudia();
		// When the department is null this step and the next both search by faculty, so the second
		// search repeats the first.
		result = filtrujDlePracovisteATypuStudia(pravaList, katedra == null ? fakulta : katedra, metadataBean != null ? metadataBean.getPristupTypStudia() : null, typStudia);
		if (result != null) {
			return result;
		}
		//zkusím najít jen pro celou fakultu bez ohledu na katedru
		result = filtrujDlePracovisteATypuStudia(pravaList, fakulta, metadataBean != null ? metadataBean.getPristupTypStudia() : null, typStudia);
		if (result != null) {
			return result;
		}
		//Zkusím najít pro celou univerzitu
		result = filtrujDlePracovisteATypuStudia(pravaList, "REK", metadataBean != null ? metadataBean.getPristupTypStudia() : null, typStudia);
		return result;
	}

	/**
	 * Collects, from the cached admin records, those with the given file type and exactly the
	 * given role id (case-sensitive).
	 */
	private List<PravaAdministratoriBean> filtrujDleTypuSouboruARoleUzivatele(
			List<PravaAdministratoriBean> pravaList, long tysoidno, String idRole) {
		List<PravaAdministratoriBean> result = new ArrayList<>();
		for (PravaAdministratoriBean pom : getPravaAdministratori()) {
			if (pom.getTysoidno() == tysoidno
					&& pom.getUzivatelskaRole().equals(idRole)) {
				result.add(pom);
			}
		}
		return result;
	}

	/**
	 * Returns the first record, in list order, whose programme id equals stpridno; a null stpridno
	 * always gives null.
	 */
	private PravaAdministratoriBean filtrujDleStudijnihoProgramu(List<PravaAdministratoriBean> allPravaList,
			Long stpridno) {
		PravaAdministratoriBean result = null;
		if (stpridno != null) {
			// STPRIDNO nutno filtrovat dřív než podle fakulty a typu studia.
			for (PravaAdministratoriBean pom : allPravaList) {
				if (pom.getStpridno() != null
						&& stpridno.longValue() == pom.getStpridno().longValue()
						) {
					result = pom;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Among records for the workplace, one whose study type equals the student's or the file's
	 * wins at once. Otherwise the result is the last "L" record seen, or null when there is
	 * neither.
	 */
	private PravaAdministratoriBean filtrujDlePracovisteATypuStudia(
			List<PravaAdministratoriBean> allPravaList, String pracoviste, String typStudiaSoubor, String typStudiaStudent) {
		PravaAdministratoriBean result = null;
		if (pracoviste != null) {
			for (PravaAdministratoriBean pom : allPravaList) {
				if (pracoviste.equals(pom.getPracZkr()) && "L".equals(pom.getTypStudia())) {
					//zaznam pro vsechny typy studia - pouzije se, pokud se nenajde zaznam pro konkretni typ studia
					result = pom;
					continue;
				}
				// zaznam pro konkretni typ studia ma prednost
				if (pracoviste.equals(pom.getPracZkr()) && pom.getTypStudia() != null &&
						(pom.getTypStudia().equals(typStudiaStudent) || pom.getTypStudia().equals(typStudiaSoubor))
						) {
					result = pom;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The right string is read as letters, each granting access on its own. V covers a username
	 * equal (ignoring case) to the owner or the student granted access. K covers the searched
	 * department equal to the access department, and F the faculty. A grants unconditionally.
	 * Example: "VK" with a non-owner in the file's department gives true.
	 */
	private boolean isPovolenaOperace(String pravo, PravaSearchBean searchBean,
			MetadataBean metadata) {
		if (pravo == null) {
			return false;
		}
		String user = searchBean.getUsername();
		String katedra = searchBean.getKatedra();
		String fakulta = searchBean.getFakulta();
		if (pravo.contains("V") && user != null && metadata != null && (user.equalsIgnoreCase(metadata.getOwner()) || user.equalsIgnoreCase(metadata.getPristupStudent()))) {
			return true;
		}
		if (pravo.contains("K") && metadata != null && katedra != null && katedra.equalsIgnoreCase(metadata.getPristupKatedra())) {
			return true;
		}
		if (pravo.contains("F") && metadata != null && fakulta != null && fakulta.equalsIgnoreCase(metadata.getPristupFakulta())) {
			return true;
		}
		if (pravo.contains("A")) {
			return true;
		}
		return false;
	}

	/**
	 * Linear scan of the cached types; null when the id is unknown.
	 */
	@Override
	public TypSouboruBean getTypSouboru(long tysoidno) {
		for (TypSouboruBean pom : getTypySouboru()) {
			if (pom.getTysoidno() == tysoidno) {
				return pom;
			}
		}
		return null;
	}

	@Override
	public TypSouboruBean getTypSouboru(String tysoidno) {
		// A null id is looked up as -1; a non-numeric one throws NumberFormatException.
		return getTypSouboru(tysoidno != null ? Long.parseLong(tysoidno) : -1);
	}

	@Override
	public List<TypSouboruBean> getTypySouboruProTypObjektu(String typObjektu) {
		List<TypSouboruBean> result = new ArrayList<>();
		for (TypSouboruBean pom : getTypySouboru()) {
			if (pom.getSouborProKoho() != null && pom.getSouborProKoho().equals(typObjektu)) {
				result.add(pom);
			}
		}
		return result;
	}

	@Override
	public boolean isObecnyTypSouboru(long tysoidno) {
		boolean result = false;
		// True only for these four ids, three named constants and the literal 13.
		if (tysoidno == TYP_SOUBORU_VYJEZD_OBECNY_TYP_SOUBORU ||
				tysoidno == 13 ||
				tysoidno == TYP_SOUBORU_PRIJEZD_OBECNY_TYP_SOUBORU ||
				tysoidno == TYP_SOUBORU_ZADOST_STUDENTA_OBECNY_TYP_SOUBORU) {
			result = true;
		}
		return result;
	}

	/**
	 * Vlozi dokument (typ souboru 59) do modulu souboru studenta a posle studentovi notifikaci.
	 *
	 * @param docData      pole bytů souboru, který se vkládá do modulu souborů studenta
	 * @param osCislo      osobní číslo studenta
	 * @param nazevSouboru název souboru
	 * @return id vlozeneho souboru, pri chybe null
	 */
	@Override
	public Long vlozDokumentDoModuluSouboruProStudenta(byte[] docData, String osCislo, String nazevSouboru) {
		MetadataBean metadataBean = new MetadataBean();
		metadataBean.setTysoidno(TYP_SOUBORU_SOUBORY_STUDENTA_SOUBORY_PRO_STUDENTA);
		metadataBean.setNazev(nazevSouboru);
		metadataBean.setVelikost((long) docData.length);
		metadataBean.setOsCislo(osCislo);
		metadataBean.setTypSouboruBean(getTypSouboru(TYP_SOUBORU_SOUBORY_STUDENTA_SOUBORY_PRO_STUDENTA));

		SouborBean souborBean = new SouborBean();
		souborBean.setSoubor(new ByteArrayInputStream(docData));
		souborBean.setSouborVelikostVBytech(metadataBean.getVelikost());
		souborBean.setMetadataBean(metadataBean);

		// po dobu vkladani docasne odeberu prihlaseneho uzivatele, na konci ho vratim
		StagUserRole backupRole = null;
		StagUserManagerInterface stagUserManagerInterface = null;
		try {
			stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManagerInterface != null) {
				backupRole = stagUserManagerInterface.getFromThreadLocal();
				stagUserManagerInterface.saveToThreadLocal(null);
			}

			// Any exception from the verification method lookup with this null request is caught
			// and logged inside insertSoubor.
			long soubIdno = this.insertSoubor(souborBean, null); //this isn't rest api so pass null request

			//poslu notifikaci studentovi o novem souboru
			notifikaceDAO.notifikujStudenta(TYP_NOTIFIKACE_NOVY_SOUBOR, osCislo,
					ResourceInfo.getResourceInfoCZ().getFormattedString("notifikace.novy.soubor.k.dispozici.student.soubory.body", nazevSouboru),
					"<mojestudium>/soubory-studenta.html", null,
					ResourceInfo.getResourceInfoEN().getFormattedString("notifikace.novy.soubor.k.dispozici.student.soubory.body", nazevSouboru),
					null);

			return soubIdno;
		} catch (Exception e) {
			logger.error("Chyba pri pridavani souboru do modulu souboru studenta", e);
			return null;
		} finally {
			// Restores the previous role even after a failure, so the thread keeps its user for
			// the rest of the request.
			if (stagUserManagerInterface != null) {
				stagUserManagerInterface.saveToThreadLocal(backupRole);
			}
		}
	}

	/**
	 * Caches DAO results per field and year inside one synchronized map stored under a single
	 * cache key; for globalIdno 42 the entry key is "42_" followed by the year.
	 */
	@Override
	public List<PrTypSouboru> getPrTypySouboru(long globalIdno, String rok) {
		//z důvodů výkonu to cachuju
		Map<String, List<PrTypSouboru>> map = dynamicCache.getOrInsert(CACHE_KEY_PR_TYPY_SOUBORU, () -> Collections.synchronizedMap(new HashMap<String, List<PrTypSouboru>>()));

		String key = globalIdno + "_" + rok;
		// containsKey rather than a null check is used, so a null DAO result is stored and served
		// without querying again. The check and the put are separate steps, so concurrent misses
		// may each query the DAO.
		if (!map.containsKey(key)) {
			List<PrTypSouboru> res = souboryStudentuDAO.selectPrTypySouboru(globalIdno, rok);
			map.put(key, res);
			return res;
		} else {
			return map.get(key);
		}
	}

	/**
	 * Vrati typy souboru pro prihlasky (typ objektu "5") jako mapu podle tysoidno.
	 *
	 * @return mapa typů souborů pro přihlášku
	 */
	public Map<Long, TypSouboruBean> getTypySouboruProPrihlasku() {
		// Keys the applicant file types by id; Collectors.toMap throws IllegalStateException if
		// two types share an id.
		return getTypySouboruProTypObjektu("5").stream().collect(Collectors.toMap(TypSouboruBean::getTysoidno, Function.identity()));
	}

	/**
	 * Vrati typy souboru pozadovane k prihlasce na obor. Vysledek se cachuje.
	 * Pokud pro obor neexistuji zaznamy v PR_TYPY_SOUBORU, pouzije se stare nastaveni prav administratoru.
	 *
	 * @param obor
	 * @param vcetneReadOnly - vracet i typy, do kterych nelze vkladat
	 * @return
	 */
	@Override
	public List<PrTypSouboru> getEprPozadovaneTypySouboru(final PrObor obor,
			final boolean vcetneReadOnly, final Long uchazecObcanstviId, String prihlaskaRozhodnuti) {
		// A null field gives an immutable empty list and caches nothing.
		if (obor == null) {
			return Collections.emptyList();
	    }
		@SuppressWarnings("unchecked")
		Map<String, List<PrTypSouboru>> mapa = (Map<String, List<PrTypSouboru>>) dynamicCache.getOrInsert(CACHE_KEY_EPR_POZADOVANE_TYPY_SOUBORU, ConcurrentHashMap<String, List<PrTypSouboru>>::new);
	    String cacheKey = obor.getGlobalIdno() + "_" + obor.getRok() + "_" + vcetneReadOnly + "_" + uchazecObcanstviId + "_" + prihlaskaRozhodnuti;
	    if (mapa.containsKey(cacheKey)) {
			return mapa.get(cacheKey);
	    }

		List<PrTypSouboru> result = null;
		List<PrTypSouboru> prTypySouboru =  this.getPrTypySouboru(obor.getGlobalIdno(), obor.getRok());
		if (prTypySouboru != null && !prTypySouboru.isEmpty()) {
			// New-style records: keep those the applicant may see for this citizenship and
			// decision. Unless read-only types are wanted, also require insert rights and a
			// positive maximum count. The list is unmodifiable.
			result = prTypySouboru.stream().filter(x -> x.isLzeUchazecSelect(uchazecObcanstviId, prihlaskaRozhodnuti) && (vcetneReadOnly ? true : ( x.isPravoInsert() && x.getMaxPocetSouboru() > 0 ))).toList();
		} else {
			// With no new-style records (null or empty), the old admin permission settings are
			// converted into the same result type.
			List<PravaAOmezeniBean> oldList = getEprPozadovaneTypySouboruOld(obor, vcetneReadOnly);
			Map<Long, TypSouboruBean> typySouboruProPrihlasku = getTypySouboruProPrihlasku();
			result = oldList.stream().map(x -> new PrTypSouboru().loadFromPravaOmezeniBean(typySouboruProPrihlasku.get(x.getTysoidno()), x, obor.getGlobalIdno(), obor.getRok(), obor.getDeadlinePredmetySoubory())).toList();
		}
		mapa.put(cacheKey, result);
		return result;
	}

	/**
	 * Searches with role "XX" exactly as given, without the vytvorSearchBean mapping or a
	 * workplace lookup. Department is null, so vyhledejPrava's department and faculty steps both
	 * use the field's faculty.
	 */
	private List<PravaAOmezeniBean> getEprPozadovaneTypySouboruOld(PrObor obor, boolean vcetneReadOnly) {
		final var searchBeanBuilder = new PravaSearchBeanBuilder()
				.setIdRole("XX")
				.setFakulta(obor.getFakulta())
				.setTypStudia(obor.getTyp())
				.setStpridno(obor.getStprIdno());
		final var pobL = this.getPravaUzivateleNaVsechnySouboryObjektu(searchBeanBuilder.build(), "5");
		final var result = new ArrayList<PravaAOmezeniBean>(pobL.size());
		for(PravaAOmezeniBean pravaAOmezeniBean : pobL) {
			// Metadata was null, so select passes only for records with "A"; unless read-only
			// types are wanted, insert rights and a positive maximum are also required.
			if (pravaAOmezeniBean.isPravoSelect() && (vcetneReadOnly ? true : ( pravaAOmezeniBean.isPravoInsert() && pravaAOmezeniBean.getMaxPocetSouboru() > 0 ))) {
				result.add(pravaAOmezeniBean);
			}
		}
		return result;
	}

	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}

	/**
	 * Each of the three list names evicts its own list. Any of them, or "PR_TYPY_SOUBORU", also
	 * evicts both lookup maps, whose entries are built from these data. A null cache or name does
	 * nothing.
	 */
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik,
			DateTime posledniZmena) {
		if ((dynamicCache != null) && (ciselnik != null)) {
			if (STUDENTOVO_SOUBORY_TYPY_SOUBORU.equals(ciselnik)) {
				dynamicCache.remove(STUDENTOVO_SOUBORY_TYPY_SOUBORU);
			} else if (STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI.equals(ciselnik)) {
				dynamicCache.remove(STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI);
			} else if (STUDENTOVO_SOUBORY_PRAVA_VYVOJARI.equals(ciselnik)) {
				dynamicCache.remove(STUDENTOVO_SOUBORY_PRAVA_VYVOJARI);
			}
			if (STUDENTOVO_SOUBORY_TYPY_SOUBORU.equals(ciselnik)
					|| STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI.equals(ciselnik)
					|| STUDENTOVO_SOUBORY_PRAVA_VYVOJARI.equals(ciselnik)
					|| "PR_TYPY_SOUBORU".equals(ciselnik)
					) {
				dynamicCache.remove(CACHE_KEY_EPR_POZADOVANE_TYPY_SOUBORU);
				dynamicCache.remove(CACHE_KEY_PR_TYPY_SOUBORU);
			}
		}
	}

	public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
		this.notifikaceDAO = notifikaceDAO;
	}

	/**
	 * Injected through Spring autowiring; insertSoubor uses it to find how the current user was
	 * verified.
	 */
	@Autowired
	public void setIszrManager(IszrManager iszrManager) {
		this.iszrManager = iszrManager;
	}

}
