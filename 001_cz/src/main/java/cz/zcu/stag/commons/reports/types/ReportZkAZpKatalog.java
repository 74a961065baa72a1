/*
 * Builds the input for the ZpAZkKatalog report of one subject, identified by department, subject
 * and variant year in the form bean. getZkAZpKatalogInput loads student rows, a header map and
 * teachers through PredmetDAO. It then adds titles, the login, A/N flags, the study-form label,
 * teacher text from getUcitele and optional per-semester statistics to the header map. Everything
 * goes into a ReportInput with the student rows and the locale of the resource bundle, whose
 * language also drives the queries.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.javabeans.ZkouskovyAZapoctovyKatalogBean;
import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.springframework.dao.EmptyResultDataAccessException;

public abstract class ReportZkAZpKatalog {
	
	private static final Logger logger = Logger.getLogger(ReportZkAZpKatalog.class);
	
	/** Vrací ReportInput pro zkouškový a zápočtový katalog.
	 * @param predmetDAO DAO pro získání dat do katalogu
	 * @param stagCommonDataManager
	 * @param zazkBean bean s parametry z formuláře
	 * @return novy ReportInput pro zkouškový a zápočtový katalog
	 */
	public static ReportInput getZkAZpKatalogInput (PredmetDAO predmetDAO, StagCommonDataManager stagCommonDataManager, StagUser stagUser, ZkouskovyAZapoctovyKatalogBean zazkBean, ResourceInfo rb) {
		Locale l = rb.getLocale();
		String lang = l.getLanguage();
		List col = predmetDAO.selectStudentiZkouskovyKatalog(zazkBean, lang);
		Map params = predmetDAO.selectInfo(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(), lang);
		List ucitele = predmetDAO.selectVyucujiciZkAZpKatalog(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty());
		// All enrichment is skipped when selectInfo finds no header, and the report then gets null
		// parameters.
		if (params != null) {
			
			params.put("reportName", rb.getString("common.Portal")+" - "+rb.getString("common.Zkouskovy.a.zapoctovy.katalog"));
			// The login is upper-cased, and an absent user or login yields an empty string instead
			// of null.
			params.put("login", stagUser != null && stagUser.getLoginName() != null ? stagUser.getLoginName().toUpperCase() : "");
			// Boolean form options are passed as "A"/"N" strings, the same yes/no convention the
			// header map uses for vyuka_zs and fk_predz_za.
			params.put("oborAKomb", zazkBean.isZobrazovatObor() ? "A" : "N");
			params.put("vyplneneVysledky", zazkBean.isVyplneneVysledky() ? "A" : "N");
			params.put("oddeleniSloupcu", zazkBean.isOddeleniSloupcu() ? "A" : "N");
			params.put("protokolDoSpisovky", zazkBean.isProtokolDoSpisovny() ? "A" : "N");
			params.put("podPodpisem", zazkBean.getPodPodpisem());
			
			List pomFormy = stagCommonDataManager.selectFormyStudia(lang);
			String nazevFormy = "";
			// "%" means no restriction, so the label becomes the localized common.Vsechny text.
			if (zazkBean.getFormaStudia() != null && !zazkBean.getFormaStudia().equals("%")) {
				for (int i=0; i < pomFormy.size(); i++) {
					Map forma = (Map) pomFormy.get(i);
					// The loop has no break, so if several entries share the key the last NAZEV
					// wins; with no match the label stays empty.
					if (forma.get("KEY") != null && forma.get("KEY").equals(zazkBean.getFormaStudia())) {
						nazevFormy = (String) forma.get("NAZEV");
					}
				}								
			} else {
				nazevFormy = rb.getString("common.Vsechny");
			}

			params.put("formaStudia", nazevFormy);
			params.put("pocet_studentu", String.valueOf(col.size()));
			params.put("nadpisSestavy", zazkBean.getNadpisSestavy());
			// Role-prefixed teacher text lists every teacher when getZobrazovatVyucujici is "2",
			// otherwise only rows with poradi 1. The second call lists just the poradi 1 teachers
			// without prefixes. Each key is left out when getUcitele returns null.
			String uciteleStr = getUcitele(ucitele, zazkBean.getZobrazovatVyucujici().equals("2"), true, rb);
			if (uciteleStr != null) {
				params.put("ucitele", uciteleStr);
			}
			uciteleStr = getUcitele(ucitele, false, false, rb);
			if (uciteleStr != null) {
				params.put("uciteleGaranti", uciteleStr);
			}
			try {
				// Winter statistics are added only when the header marks the subject as taught in
				// ZS and the requested semester is ZS or "%"; the ZppZk statistics also need
				// fk_predz_za to be "A".
				if (params.get("vyuka_zs")!=null && params.get("vyuka_zs").equals("A") && zazkBean.getSemestr()!=null && (zazkBean.getSemestr().equals("%") || zazkBean.getSemestr().equals("ZS"))) {
					params.put("vypisStatistikZS", "A");
					params.put("poctyStudentuZS", predmetDAO.selectPoctyStudentuPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"ZS"));
					params.put("statistikyZS", new JRMapCollectionDataSource(predmetDAO.selectStatistikyPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"ZS", lang)));
					if (params.get("fk_predz_za")!=null && params.get("fk_predz_za").equals("A")) {
						params.put("statistikyZppZkZS", new JRMapCollectionDataSource(predmetDAO.selectStatistikyZppZkPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"ZS", lang)));
					}					
				}
			} catch (EmptyResultDataAccessException e) {
				logger.info("Zadni studenti v ZS pro "+zazkBean.getKatalogKatedra()+"/"+zazkBean.getKatalogPredmet()+"/"+zazkBean.getKatalogRokVarianty());
			}
			try {
				// Mirrors the ZS block for LS, with its own keys and its own empty-result
				// handling.
				if (params.get("vyuka_ls")!=null && params.get("vyuka_ls").equals("A") && zazkBean.getSemestr()!=null && (zazkBean.getSemestr().equals("%") || zazkBean.getSemestr().equals("LS"))) {
					params.put("vypisStatistikLS", "A");
					params.put("poctyStudentuLS", predmetDAO.selectPoctyStudentuPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"LS"));
					params.put("statistikyLS", new JRMapCollectionDataSource(predmetDAO.selectStatistikyPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"LS", lang)));
					if (params.get("fk_predz_za")!=null && params.get("fk_predz_za").equals("A")) {
						params.put("statistikyZppZkLS", new JRMapCollectionDataSource(predmetDAO.selectStatistikyZppZkPredmetu(zazkBean.getKatalogKatedra(),zazkBean.getKatalogPredmet(),zazkBean.getKatalogRokVarianty(),"LS", lang)));
					}					
				}
			} catch (EmptyResultDataAccessException e) {
				logger.info("Zadni studenti v LS pro "+zazkBean.getKatalogKatedra()+"/"+zazkBean.getKatalogPredmet()+"/"+zazkBean.getKatalogRokVarianty());
			}
		}
		return new ReportInput("ZpAZkKatalog", params, col, l);
	}
	
	/**
	 * Joins teacher names in list order, one per line with a trailing newline; rows without a name
	 * are skipped, and null comes back for an empty list or when no row is selected. Example: rows
	 * (A, poradi 1) and (B, poradi 3) give "Garant: A\nCvicici: B\n" with vsechnyVyuc and
	 * vztahKPredmetu true (labels from common.Garant and common.Cvicici), and "A\n" with both
	 * false.
	 */
	private static String getUcitele(List ucitele, boolean vsechnyVyuc, boolean vztahKPredmetu, ResourceInfo rb) {
		String result = null;
		String pomUcitel = null;
		String roleUPredmetu = null;
		int poradi = -1;
		Map pom = null;
		if (ucitele == null || ucitele.size() == 0) {			
			return null;
		}
		for (int i=0; i<ucitele.size(); i++) {
			pom = (Map) ucitele.get(i);
			pomUcitel = (String) pom.get("ucitel");
			if (pomUcitel != null) {
				// The non-short-circuit | always reads poradi from the current row, so the switch
				// below sees this row's rank even when all teachers are wanted.
				if (vsechnyVyuc | ((poradi = ((BigDecimal)pom.get("poradi")).intValue()) == 1)) { // vypise vsechny pedagogy nebo jen garanta?
					switch (poradi) {
					case 1 : roleUPredmetu = rb.getString("common.Garant")+": "; break;
					case 2 : roleUPredmetu = rb.getString("common.Prednasejici")+": "; break;
					case 3 : roleUPredmetu = rb.getString("common.Cvicici")+": "; break;
					case 4 : roleUPredmetu = rb.getString("common.Seminarici")+": "; break;
					// Rank 5 and any rank outside 1 to 5 get three spaces instead of a role label.
					case 5 : roleUPredmetu = "   "; break;
					default : roleUPredmetu = "   "; // jine poradi nez 1 az 5
					}
					
					if (result == null) {
						result = (vztahKPredmetu ? roleUPredmetu : "") + pomUcitel + "\n";
					} else {
						result = result + (vztahKPredmetu ? roleUPredmetu : "") + pomUcitel + "\n";
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Builds four newline-joined columns (semester, teaching place, zkratka, nazev), adding a line
	 * whenever the semester or place differs from the last recorded pair; an empty list gives
	 * null. Rows ZS/X, ZS/X, LS/X, ZS/X give "ZS\nLS\nZS", because each row is compared only with
	 * the last recorded pair, not with all earlier values.
	 */
	private static String[] getSummary(List seznamStudentu, String zkratka, String nazev) {
		if (seznamStudentu == null || seznamStudentu.size() == 0) {
			return null;
		}
		String[] result = new String[4];
		Map pomStudent = (Map) seznamStudentu.get(0);
		String pomSemestr = (String) pomStudent.get("semestr"); 
		String pomMisto = (String) pomStudent.get("misto_vyuky"); 
		
		result[0] = (String) pomStudent.get("semestr");		
		result[1] = (String) pomStudent.get("misto_vyuky");
		result[2] = zkratka;
		result[3] = nazev;
		for (int i = 0; i < seznamStudentu.size(); i++) {
			pomStudent = (Map) seznamStudentu.get(i);
			if (!pomSemestr.equals(pomStudent.get("semestr")) || !pomMisto.equals(pomStudent.get("misto_vyuky"))) {
				result[0] = result[0] + "\n" + (String) pomStudent.get("semestr");
				result[1] = result[1] + "\n" + (String) pomStudent.get("misto_vyuky");
				result[2] = result[2] + "\n" + zkratka; 
				result[3] = result[3] + "\n" + nazev; 
				pomSemestr = (String) pomStudent.get("semestr") ;
				pomMisto = (String) pomStudent.get("misto_vyuky") ; 
			}			
		}		
		return result;
	}
	
	
}
