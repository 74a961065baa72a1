/*
 * Wraps ProhlizeniDAO with grouping, formatting and an access decision; the DAO,
 * CiselnikyManagerNew and Cache are injected by setters and must be set before use.
 * getOsobyKvalifikacniPrace splits consecutive rows by typ_osoby, and
 * getOsobyKvalifikacniPraceTisk joins each group's ucitel values into one string.
 * getMaPavoNaFiltryKomentaruVIndexu grants AD at once, checks SR or KA against a resolved
 * pracoviste, then asks the DAO for teacher roles through the cache.
 */
package cz.zcu.stag.dao.prohlizeni;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProhlizeniManagerImpl implements ProhlizeniManager {
	
	CiselnikyManagerNew ciselnikyManagerNew;
	ProhlizeniDAO prohlizeniDAO;
	Cache dynamicDataCache;
	
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}
	public void setDynamicDataCache(Cache dynamicDataCache) {
		this.dynamicDataCache = dynamicDataCache;
	}

	@Override
	public List getOsobyKvalifikacniPrace(long stagIdno, String zkrProgramu) {
		List osoby = new ArrayList();
		String typOsoby = null;
		List osobyTyp = new ArrayList();
		
		List<Map> l = prohlizeniDAO.selectKvalifikacniPraceOsoby(stagIdno, zkrProgramu);
		// Only adjacent rows merge, so types A, B, A yield three groups, not two.
		for (Map o : l) {
			if (typOsoby == null || !typOsoby.equals(o.get("typ_osoby"))) {
				if (typOsoby != null) {
					osoby.add(osobyTyp);
					osobyTyp = new ArrayList();
				}
				typOsoby = (String)o.get("typ_osoby");
			} 
			osobyTyp.add(o);
		}

		// Adds the last group; with no rows, typOsoby stays null and an empty list is returned.
		if (typOsoby != null) {
			osoby.add(osobyTyp);
		}
		
		return osoby;
	}
	
	@Override
	public List getOsobyKvalifikacniPraceTisk(long stagIdno, String zkrProgramu) {
		List<List> osobyKvPr = getOsobyKvalifikacniPrace(stagIdno, zkrProgramu);
		List os = new ArrayList(); 
		if (osobyKvPr != null) {
			for (List<Map> osobyTyp : osobyKvPr) {
				Map typOs = new HashMap();
				String osobyTypu = null;
				String typOsobySlovne = null;
				// typOsobySlovne ends up holding the group's last row value, and names join as "X,
				// Y".
				for (Map osoba : osobyTyp) {
					typOsobySlovne = (String) osoba.get("TYP_OSOBY_slovne");
					if (osobyTypu == null) {
						osobyTypu = (String) osoba.get("ucitel");
					} else {
						osobyTypu = osobyTypu + ", " + (String) osoba.get("ucitel");
					}
				}
				typOs.put("typOsobySlovne", typOsobySlovne);
				typOs.put("osobyTypu", osobyTypu);
				os.add(typOs);
			}
		}		
		return os;
	}
	
    public boolean getMaPavoNaFiltryKomentaruVIndexu(StagUserRole stagUserRole, String pracZkr, String zkrPredm, String rokVarianty, Long idno_roak, Long idno_termin, Long stagIdno) {
        // [Priprava dat.]
       	Boolean result = false;
       	String parcZkrPom = null;
		
		// Pro administratora vzdy.
    	if ("AD".equals(stagUserRole.getIdRole()))
    		return true;
    	
		// For SR and KA, the pracoviste is pracZkr if it is non-empty, otherwise a lookup by the
		// first non-null of idno_roak, idno_termin and stagIdno; each lookup leaves null when no
		// Map comes back.
		if ("SR".equals(stagUserRole.getIdRole()) || "KA".equals(stagUserRole.getIdRole())) {
			if (!HelperFunctions.isEmpty(pracZkr))
				parcZkrPom = pracZkr;
			else if (idno_roak != null) {
				Map m = prohlizeniDAO.selectAckeInfo(idno_roak, "cs");
				// Vychozi pracoviste.
				if (m != null) parcZkrPom = (String) m.get("fk_prac_zkr");
			} else if (idno_termin != null) {
				Map m = prohlizeniDAO.selectTerminInfo(idno_termin, "cs");
				if (m != null) parcZkrPom = (String) m.get("prac_zkr");
			} else if (stagIdno != null) {
				Map m = prohlizeniDAO.selectKvalifikacniPraceInfo(stagIdno.longValue(), "cs");
				if (m != null) parcZkrPom = (String) m.get("zadavajici_katedra");
			}
		}

		// [Kontrola.]
		if ("SR".equals(stagUserRole.getIdRole())) {
			// SR passes when the role's fakulta equals the pracoviste key or its NAD_PRAC_ZKR
			// attribute.
			CiselnikItemNew item = ciselnikyManagerNew.getItem("PRACOVISTE", parcZkrPom);
			if (stagUserRole.getFakulta() != null && (stagUserRole.getFakulta().equals(item.getKey()) || (stagUserRole.getFakulta().equals(item.getAttribute("NAD_PRAC_ZKR")))))
			    return true;
		}
		
		// KA needs an exact katedra match; a null pracoviste never matches.
		if ("KA".equals(stagUserRole.getIdRole()))
			if (stagUserRole.getKatedra() != null && stagUserRole.getKatedra().equals(parcZkrPom))
				return true;
	
		// Prubezny test pro ucitele.
		if (stagUserRole instanceof StagUserUcitelRole) {
			StagUserUcitelRole stagUserUcitelRole = (StagUserUcitelRole)stagUserRole;
			long ucitIdno = stagUserUcitelRole.getUcitIdno();
			
			// The key contains ucitIdno and every lookup argument, with nulls written as "null",
			// so each combination caches its own answer.
			String key = "MaPavoNaFiltryKomentaruVIndexu_" + ucitIdno + "_" + pracZkr + "/" + zkrPredm + "/" + rokVarianty + "_" + idno_roak + "_" + idno_termin + "_" + stagIdno;
		    result = (Boolean) dynamicDataCache.get(key);

		    if (result == null) {
			    // Any DAO value other than "A", including null, becomes false, and that false is
			    // cached and reused just like true.
			    result = "A".equals(prohlizeniDAO.selectMaPavoNaFiltryKomentaruVIndexu(ucitIdno, pracZkr, zkrPredm, rokVarianty, idno_roak, idno_termin, stagIdno));
			    dynamicDataCache.insert(key, result);
		    }
		}
		
		// Roles that are not teachers and fail the checks above return false from the initial
		// value.
		return result != null ? result.booleanValue() : false;
    } 
	
}
