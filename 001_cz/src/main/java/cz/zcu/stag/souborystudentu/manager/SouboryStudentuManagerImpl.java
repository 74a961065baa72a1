package cz.zcu.stag.souborystudentu.manager;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.javabeans.souborystudentu.PravaVyvojariBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.souborystudentu.SouboryStudentuDAO;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementace manageru pro operace s oblastí Soubory studentů.
 *
 */
public class SouboryStudentuManagerImpl implements SouboryStudentuManager {

	// DAO pro praci s databazi.
	private SouboryStudentuDAO souboryStudentuDAO;
	
	// Cache, do niz si vkladam ziskana data.
	private Cache dynamicCache;
	
	
	// Konstanty pro praci s daty v Cache.
	public static final String STUDENTOVO_SOUBORY_TYPY_SOUBORU = "STUDENTOVO_SOUBORY_TYPY_SOUBORU";
	public static final String STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI = "STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI";
	public static final String STUDENTOVO_SOUBORY_PRAVA_VYVOJARI = "STUDENTOVO_SOUBORY_PRAVA_VYVOJARI";
	
	

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getTypySouboru()
	 */
	public List<TypSouboruBean> getTypySouboru() {
		
		List<TypSouboruBean> result = null;
		
		// A cache miss loads the list from the DAO and stores it under this key. Later calls get
		// the same cached list, so callers must not modify it.
		if ((result = (List<TypSouboruBean>) dynamicCache.get(STUDENTOVO_SOUBORY_TYPY_SOUBORU)) == null) {
			result = souboryStudentuDAO.selectTypySouboru();
			dynamicCache.insert(STUDENTOVO_SOUBORY_TYPY_SOUBORU, result);
		}
		return result;
	}
	
	

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getPravaAdministratori()
	 */
	public List<PravaAdministratoriBean> getPravaAdministratori() {
		
		List<PravaAdministratoriBean> result = null;		
		
		// Cached the same way as the file types. Both permission lookups below scan this whole
		// list on every call.
		if ((result = (List<PravaAdministratoriBean>) dynamicCache.get(STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI)) == null) {
			result = souboryStudentuDAO.selectPravaAdministratori();
			dynamicCache.insert(STUDENTOVO_SOUBORY_PRAVA_ADMINISTRATORI, result);
		}
		return result;
	}

	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getPravaVyvojari()
	 */
	public List<PravaVyvojariBean> getPravaVyvojari() {
		
		List<PravaVyvojariBean> result = null;		
		
		// Cached under its own key, independent of the other two lists.
		if ((result = (List<PravaVyvojariBean>) dynamicCache.get(STUDENTOVO_SOUBORY_PRAVA_VYVOJARI)) == null) {
			result = souboryStudentuDAO.selectPravaVyvojari();
			dynamicCache.insert(STUDENTOVO_SOUBORY_PRAVA_VYVOJARI, result);
		}
		return result;
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getPravaUzivateleNaSoubor(cz.zcu.stag.beans.users.StagUser, java.lang.String, cz.zcu.javabeans.souborystudentu.MetadataBean)
	 */
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, String tysoidno, MetadataBean metadata) {
		// A null id becomes -1 and is looked up like any other id. A non-numeric string throws
		// NumberFormatException.
		long pom = (tysoidno != null) ? Long.parseLong(tysoidno) : -1;
		return getPravaUzivateleNaSoubor(stagUser, pom, metadata);
	}
	
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getPravaUzivateleNaSoubor(cz.zcu.stag.beans.users.StagUser, long, cz.zcu.javabeans.souborystudentu.MetadataBean)
	 */
	public PravaAOmezeniBean getPravaUzivateleNaSoubor(StagUser stagUser, long tysoidno, MetadataBean metadata) {
		
		// The bean is filled only when a rule is found. Otherwise the method returns null, not an
		// empty bean.
		PravaAOmezeniBean pravaProUzivatele = new PravaAOmezeniBean();
		
		String fakultaUzivatele = null;
		String katedraUzivatele = null;
		
		// For an anonymous user, faculty, department and login stay null. Then only a right
		// containing "A" can allow select, update or delete.
		if (stagUser.isLoggedIn()) {
			
			if(!stagUser.isActualStudent()) {
				fakultaUzivatele = stagUser.getActualFakultaId();
				katedraUzivatele = stagUser.getActualKatedraId();
				pravaProUzivatele.setLogin(stagUser.getActualStagUserName());
			} else {
				// Students have no department, so a "K" right never matches for them. Their login
				// is the student number, not the user name.
				fakultaUzivatele = stagUser.getActualStudentRole().getFakulta();
				pravaProUzivatele.setLogin(stagUser.getActualStudentRole().getOsCislo());
			}
		}
		
		// pomoci metody getNastaveniAdminPravProUzivatele() si zjisti nastaveni administratorskych prav pro daneho uzivatele		
		PravaAdministratoriBean pravaAdministratori = getNastaveniAdminPravProUzivatele(stagUser, tysoidno, metadata);		
		
		// Null here means no rule exists even for the fallback role "EX", so the user gets no
		// rights at all.
		if(pravaAdministratori != null) {
			
			// najdi hodnoty pro proměnnou maxPocetSouboru, maxPocetLetNeviditelne atd. (přes identifikátor souboru najdeš typ souboru a z něj hodnoty těchto proměnných)
			TypSouboruBean typSouboru = getTypSouboru(pravaAdministratori.getTysoidno());
			
			// napln bean hodnotami z databáze
			pravaProUzivatele.setPravoSelect(isPovolenaOperace(pravaAdministratori.getPravoSelect(), stagUser, fakultaUzivatele, katedraUzivatele, metadata));
			// insert je povolen vzdy, pokud neni vyslovne zakazan hodnotou "N"
			pravaProUzivatele.setPravoInsert(("N".equals(pravaAdministratori.getPravoInsert())) ? false : true);
			pravaProUzivatele.setPravoUpdate(isPovolenaOperace(pravaAdministratori.getPravoUpdate(), stagUser, fakultaUzivatele, katedraUzivatele, metadata));
			pravaProUzivatele.setPravoDelete(isPovolenaOperace(pravaAdministratori.getPravoDelete(), stagUser, fakultaUzivatele, katedraUzivatele, metadata));
			// Each limit set on the rule overrides the file type's default. The type default is
			// used only when the rule leaves that value null.
			pravaProUzivatele.setSmiNastavitViditelnost((pravaAdministratori.getSmiNastavitViditelnost() != null) ? "A".equals(pravaAdministratori.getSmiNastavitViditelnost()) : typSouboru.isSmiNastavitViditelnost());
			pravaProUzivatele.setMaxPocetSouboru((pravaAdministratori.getMaxPocetSouboru() != null) ? pravaAdministratori.getMaxPocetSouboru().intValue() : typSouboru.getMaxPocetSouboru());
			pravaProUzivatele.setMaxPocetLetNeviditelne((pravaAdministratori.getMaxPocetLetNeviditelne() != null) ? pravaAdministratori.getMaxPocetLetNeviditelne().intValue() : typSouboru.getMaxPocetLetNeviditelne());
			pravaProUzivatele.setMaxVelikostSouboruKB((pravaAdministratori.getMaxVelikostSouboruKB() != null) ? pravaAdministratori.getMaxVelikostSouboruKB().intValue() : typSouboru.getMaxVelikostSouboruKB());

			return pravaProUzivatele;
		} else {
			return null;
		}
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getNastaveniAdminPravProUzivatele(cz.zcu.stag.beans.users.StagUser, java.lang.String, cz.zcu.javabeans.souborystudentu.MetadataBean)
	 */
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUser stagUser, String tysoidno, MetadataBean metadata) {
		long pom = (tysoidno != null) ? Long.parseLong(tysoidno) : -1;
		return getNastaveniAdminPravProUzivatele(stagUser, pom, metadata);
	}
	
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getNastaveniAdminPravProUzivatele(cz.zcu.stag.beans.users.StagUser, long, cz.zcu.javabeans.souborystudentu.MetadataBean)
	 */
	public PravaAdministratoriBean getNastaveniAdminPravProUzivatele(StagUser stagUser, long tysoidno, MetadataBean metadata) {
		
		String roleUzivatele = null;
		
		String fakultaUzivatele = null;
		String katedraUzivatele = null;
		
		String typStudiaStudenta = null;
		
		if(stagUser.isLoggedIn()) {
			
			if(!stagUser.isActualStudent()) {
				roleUzivatele = stagUser.getActualIdRole();
				fakultaUzivatele = stagUser.getActualFakultaId();
				katedraUzivatele = stagUser.getActualKatedraId();
				
			} else {
				// Students always get the fixed role "ST". Their study type comes from their study
				// programme and takes part in rule matching.
				roleUzivatele = "ST";				
				fakultaUzivatele = stagUser.getActualStudentRole().getFakulta();
				typStudiaStudenta = stagUser.getActualStudentRole().getStudijniProgramTypId();
			}
		}

		// najdu prava, ktere odpovidaji uzivateli resp. roli uzivatele a vratim je.
		
		// zjisti, zda existuje v seznamu nastavení pravidel pro uživatele roli
		boolean existujePravoProRoli = false;
		for(PravaAdministratoriBean pom : getPravaAdministratori()) {
			// The real role is kept only if some rule for this file type names it. That rule's
			// workplace must be the user's faculty, department or "REK". Its study type must be
			// "L", the metadata access type, or the student's own type.
			if(pom.getTysoidno() == tysoidno && pom.getUzivatelskaRole().equals(roleUzivatele) && 
					(pom.getPracZkr().equals(fakultaUzivatele) || pom.getPracZkr().equals(katedraUzivatele) || pom.getPracZkr().equals("REK")) &&
					(pom.getTypStudia().equals("L") || pom.getTypStudia().equals(metadata != null ? metadata.getPristupTypStudia() : null) || pom.getTypStudia().equals(typStudiaStudenta))) {
				existujePravoProRoli = true;
				break;
			}
		}
		
		// pokud role uzivatele nebyla nalezena v seznamu nastaveni administratorskych prav, nastav roli na "EX"
		if (!existujePravoProRoli) {
			// Users whose role has no matching rule are evaluated as the generic role "EX"
			// instead.
			roleUzivatele = "EX";
		}
		
		return vyhledejPrava(tysoidno, metadata, roleUzivatele, fakultaUzivatele, katedraUzivatele, typStudiaStudenta);
	}

	
	
	/**
	 * Vyhledá a vrátí přiřazení z hledisek typu souboru studenta, role uzivatele, pracoviste (fakulta/katedra) uzivatele a typ studia studenta/ pristupu k metadatům.
	 * 
	 * Pri vybirani se nejprve hleda dle katedry, potom dle fakulty a nakonec dle univerzity (REK).
	 * 
	 * @param tysoidno číslo typu souboru studenta
	 * @param metadata metadata souboru (muze byt null)
	 * @param role konstanta urcujici roli uzivatele (student, vyucujici, atd.)
	 * @param fakultaZkr fakulta uzivatele
	 * @param katedraZkr katedra uzivatele
	 * @param typStudia typ studia studenta
	 * @return nalezene nastaveni prav nebo null
	 */
	private PravaAdministratoriBean vyhledejPrava(long tysoidno, MetadataBean metadata, String role, String fakultaZkr, String katedraZkr, String typStudia) {
		
		List<PravaAdministratoriBean> pravaList = null;
		
		// Only rules for this file type and the chosen role are considered. If there are none, the
		// result is null without any workplace search.
		pravaList = filtrujDleTypuSouboruARoleUzivatele(getPravaAdministratori(), tysoidno, role);
		if(pravaList.size() == 0) {
			return null;
		}
		
		PravaAdministratoriBean result = null;
		
		// filtruj dle katedry :-)
		result = filtrujDlePracovisteATypuStudia(pravaList, katedraZkr, metadata != null ? metadata.getPristupTypStudia() : null, typStudia);
		if(result != null) {
			return result;
		}
		
		// filtruj dle fakulty :-)
		result = filtrujDlePracovisteATypuStudia(pravaList, fakultaZkr, metadata != null ? metadata.getPristupTypStudia() : null, typStudia);
		if(result != null) {
			return result;
		}
		
		// filtruj dle univerzity (REK) :-)
		result = filtrujDlePracovisteATypuStudia(pravaList, "REK", metadata != null ? metadata.getPristupTypStudia() : null, typStudia);
		if(result != null) {
			return result;
		}
		
		return null;
	}
	
	
	
	/**
	 * Filtruj seznam pravidel/přiřazení administrátorů dle: 
	 * 
	 * 		a) typu souboru
	 * 		b) role uzivatele
	 * 
	 */
	private List<PravaAdministratoriBean> filtrujDleTypuSouboruARoleUzivatele(List<PravaAdministratoriBean> list, long tysoidno, String roleUzivatele) {
		List<PravaAdministratoriBean> pravaList = new ArrayList<PravaAdministratoriBean>();
		for(PravaAdministratoriBean pom : getPravaAdministratori()) {
			if(pom.getTysoidno() == tysoidno && pom.getUzivatelskaRole().equals(roleUzivatele)) {
				pravaList.add(pom);
			}
		}
		return pravaList;
	}
	
	
	
	/**
	 * Vyhledá v seznamu oprávněni administrátorů soubory podle přiřazení: 
	 * 
	 * 		a) pracoviště uživatele
	 * 		b) a typu studia
	 * 
	 * 	
	 * @param list
	 * @param pracoviste
	 * @param typStudiaSoubor
	 * @param typStudiaStudent
	 * @return
	 */
	private PravaAdministratoriBean filtrujDlePracovisteATypuStudia(List<PravaAdministratoriBean> list, String pracoviste, String typStudiaSoubor, String typStudiaStudent) {
		
		PravaAdministratoriBean result = null;
		
		// A null workplace, such as a student's department, yields no match at this level.
		if(pracoviste != null) {
			for(PravaAdministratoriBean pom : list) {
				// A rule with study type "L" is remembered but the scan continues. A later rule
				// with an exact study-type match replaces it and stops the loop. Among several "L"
				// rules only, the last one in the list is returned.
				if(pracoviste.equals(pom.getPracZkr()) && "L".equals(pom.getTypStudia())) {
					result = pom;
				}
				else if(pracoviste.equals(pom.getPracZkr()) && (pom.getTypStudia().equals(typStudiaStudent) || pom.getTypStudia().equals(typStudiaSoubor))) {
					result = pom;
					break;
				}
			}			
		}
		
		return result;
	}
	
	
	
	
	/**
	 * Metoda pro získání informace, zda je povolená operace (na základě obsahu -- V, K, F, A)
	 */
	private boolean isPovolenaOperace(String pravo, StagUser stagUser, String fakultaUzivatele, String katedraUzivatele, MetadataBean metadata) {
		
		// A missing right denies the operation.
		if(pravo == null) {
			return false;
		}
		
		// The letters may be combined, e.g. "VK", and any one satisfied letter allows the
		// operation. The order of checks only affects which test succeeds first.
		String user = (stagUser.isActualStudent()) ? stagUser.getActualOsCislo() : stagUser.getActualStagUserName();
		
		// "V" allows the user who owns the file or to whom the file is assigned. The comparison
		// ignores case and needs metadata.
		if(pravo.contains("V") && (user != null && metadata != null && 
				(user.equalsIgnoreCase(metadata.getOwner()) || user.equalsIgnoreCase(metadata.getPristupStudent())))) {
			return true;
		}
			
		// "K" allows users whose department equals the file's access department.
		if((pravo.contains("K") && metadata != null) && (katedraUzivatele != null && katedraUzivatele.equalsIgnoreCase(metadata.getPristupKatedra()))) {
			return true;
		}
		
		// "F" allows users whose faculty equals the file's access faculty.
		if((pravo.contains("F") && metadata != null) && (fakultaUzivatele != null && fakultaUzivatele.equalsIgnoreCase(metadata.getPristupFakulta()))) {
			return true;
		}
		
		// "A" allows everyone, including anonymous users and calls without metadata.
		if(pravo.contains("A")) {
			return true;
		}		
		
		return false;
	}


	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getTypSouboru(long)
	 */
	public TypSouboruBean getTypSouboru(long tysoidno) {		
		// Linear search over the cached types. Returns null when no type has this id.
		for(TypSouboruBean pom : getTypySouboru()) {
			if(pom.getTysoidno() == tysoidno) {
				return pom;
			}
		}		
		return null;
	}
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.souborystudentu.manager.SouboryStudentuManager#getTypSouboru(java.lang.String)
	 */
	public TypSouboruBean getTypSouboru(String tysoidno) {		
		// Same conversion as above: null becomes -1 and an invalid number throws
		// NumberFormatException.
		return getTypSouboru((tysoidno != null) ? Long.parseLong(tysoidno) : -1);
	}	
	

	
	/**
	 * Metoda pro nastavení DAO obsluhující oblast Soubory studentů.
	 */
	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
		this.souboryStudentuDAO = souboryStudentuDAO;
	}
	
	
	/**
	 * Metoda pro nastavení cache pro stanovené výchozí data
	 */
	public void setDynamicCache(Cache dynamicCache) {
		this.dynamicCache = dynamicCache;
	}
	
}
