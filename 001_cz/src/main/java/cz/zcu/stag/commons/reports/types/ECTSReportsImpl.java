/*
 * Builds the input for ECTS PDF reports, covering both incoming students and outgoing students.
 * Each public method validates its arguments, then picks a report type by its string code. That
 * choice sets the Jasper template name, the parameter map, the detail collection and the
 * document-register type id. The data comes from the injected DAOs and managers, which must all be
 * set through the setters first. Transcript reports also get a grading-scale chart, drawn into a
 * PNG by vytvorObrazekSGradingScale and handed to the report as an input stream. The logo URL and
 * the login are added last to every result.
 */
package cz.zcu.stag.commons.reports.types;

import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.Grade;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScale;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleData;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleGrafika;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Hodnoceni;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Svorka;
import cz.zcu.stag.commons.reports.ReportInput;
import cz.zcu.stag.dao.ects.PrijezdStudium;
import cz.zcu.stag.dao.ects.PrijezdyStudentaDAO;
import cz.zcu.stag.dao.ects.VyjezdStudenta;
import cz.zcu.stag.dao.ects.VyjezdyStudentaDAO;
import cz.zcu.stag.dao.spisovka.SpisovkaDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.dao.utils.DAORozvrhyUtils;
import cz.zcu.stag.imgpodpisy.ImgPodpis;
import cz.zcu.stag.imgpodpisy.manager.ImgPodpisyManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.StagCommonDataManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

/**
 * Tovarna na ECTS tisky.
 * 
 */
public class ECTSReportsImpl implements ECTSReports {
	
	private static final Logger logger = Logger.getLogger(ECTSReportsImpl.class);
	
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	
	/**
	 * Collaborators set by the setters below; none is checked for null, so a missing one fails
	 * with a NullPointerException on the first call that uses it.
	 */
	private StudentDAO studentDAO;
	private StagCommonDataManager stagCommonDataManager;
	
	private ParametryStaguManager parametryStaguManager;
	
	private PrijezdyStudentaDAO prijezdyStudentaDAO;
	private VyjezdyStudentaDAO vyjezdyStudentaDAO;
	
	private ImgPodpisyManager imgPodpisyManager;
	
	/**
	 * Adds the logo URL only when the report already has a parameter map and the university text
	 * parameter WWW_LOGO_SKOLY is neither null nor empty; otherwise the report gets no ECTSLogoURL
	 * key at all.
	 */
	private void addLogoToReport(ReportInput reportInput) {
		if(reportInput.getParams() == null) return;
		String ECTSLogoURL = parametryStaguManager.selectTextovyParametrUniv("WWW_LOGO_SKOLY");
		if(!isEmpty(ECTSLogoURL)) {
			reportInput.getParams().put("ECTSLogoURL", ECTSLogoURL);
		}		
	}

	/**
	 * Vytvori ECTS tisk k prijezdum studenta.
	 * @param stagUser login uzivatele, kteremu se generuje tisk
	 * @param typDokumentu typ ECTS tisku (LA, CH-LA, SAF, TOR, CFN)
	 * @param stpsIdno identifikator studia prijizdejiciho studenta
	 * @param osCislo pokud tisk nepotrebuje stpsIdno (TOR, CFN), pocita se s nenullovym <code>osCislo</code>
	 * @param locale lokalizace tisku
	 * @param code ctyrmistny kod formulare; neni-li zadan, berou se vsechny zaznamy
	 * @return vstup k vygenerovani tisku
	 */
	public ReportInput getPrijezdDocument(String stagUser, String typDokumentu, Long stpsIdno, String osCislo, Locale locale,  String code) throws JRException, IOException {

		// Checked first, so a null type always fails before any DAO call.
		if(typDokumentu == null) throw new IllegalArgumentException("typDokumentu je null"); 
		// An empty or null code becomes the wildcard "%", so every record matches; a 4-character
		// code such as "ABCD" becomes "A_B_C_D%". A code of any other length makes makeCode return
		// null, and that null is what the DAO receives.
		if(isEmpty(code)) {
			code = "%";
		} else {
			code = makeCode(code) ;
		}		
		
		// LA, CH-LA, SAF and any unknown type need an existing incoming study. An unknown type
		// with a null stpsIdno therefore fails here with "StpsIdno je null" before it reaches the
		// invalid-type error. The loaded study only proves that it exists.
		if(!"TOR".equals(typDokumentu) && !"CFN".equals(typDokumentu)) {	
		
			if(stpsIdno == null) throw new IllegalArgumentException("StpsIdno je null"); 
			PrijezdStudium studium = prijezdyStudentaDAO.selectPrijezdStudium(stpsIdno);
			if(studium == null) throw new IllegalArgumentException("Kratkodoby prijezd se zadanym stpsIdno ("+stpsIdno+") neexistuje!");
		}
		
		boolean muze = true;
	
		String jasprPDF = null;
		Map params = null;
		List col = null;
		Long spisovkaTydoIdno = null;
		
		// Each branch sets four things that travel together into ReportInput: the template name,
		// params, col and the register type id.
		if("LA".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-LA";
			// The code pattern built above filters the basic LA data.
			params = studentDAO.selectEctsLACiziStudentZaklad(stpsIdno, code);
			col = new ArrayList();
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_LA;
			
			if(params != null) {			
				params.put("reportName", "Learning Agreement (ECTS)");
				params.put("reportName", "Learning Agreement (ECTS)");

				//podpis			
				if(params.get("ZASTIDNO") != null && ((BigDecimal)params.get("ZASTIDNO")).intValue() == 402 && params.get("receiving_DC_ucitidno") != null) {
					// Reached only when ZASTIDNO equals 402 and receiving_DC_ucitidno is present.
					// The blob is stored only if both the signature and its image exist, so the
					// template must cope with receiving_DC_img_podpis being absent.
					ImgPodpis imgPodpis = imgPodpisyManager.getImgPodpis(params.get("receiving_DC_ucitidno").toString());
					if(imgPodpis != null && imgPodpis.getImgPodpisBlob() != null) {
						params.put("receiving_DC_img_podpis", imgPodpis.getImgPodpisBlob());
					}
				}
				
				// The true flag is the only difference from the CH-LA branch, which asks for the
				// same course list with false.
				params.put("predmety", new JRMapCollectionDataSource(studentDAO.selectEctsLACiziStudentPredmety(stpsIdno, true)));
				
				// The main collection holds a single row with poradi "1", so the report iterates
				// exactly once; the courses themselves come through the predmety sub-data-source.
				Map pom = new HashMap();
				pom.put("poradi", "1");
				col.add(pom);
			}

		}
		
		else if("CH-LA".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-CHLA";
			params = studentDAO.selectEctsLACiziStudentZaklad(stpsIdno, code);
			col = new ArrayList();
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CHLA;
			
			if(params != null) {			
				params.put("reportName", "Changes to original proposed study programme/learning agreement (ECTS)");
			
				params.put("predmety", new JRMapCollectionDataSource(studentDAO.selectEctsLACiziStudentPredmety(stpsIdno, false)));
				
				Map pom = new HashMap();
				pom.put("poradi", "1");
				col.add(pom);
			}

		}
		
		else if("SAF".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-SAF";
			// Both stay null unless the study is found, in which case the null check at the end
			// turns a missing study into an exception.
			params = null;
			col = null;
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_SAF;
			
			// The sending workplace id from this study selects which outgoing records go into the
			// SAF collection.
			PrijezdStudium pom = prijezdyStudentaDAO.selectPrijezdStudium(stpsIdno);
			if(pom != null) {
				
				//zakladni formular
				params = studentDAO.selectEctsSAFCiziStudentZaklad(stpsIdno);
				
				//vyjezdy k vysilajicimu pracovisti (stpoIdno) a studiu (stpsIdno)
				col = studentDAO.selectEctsSAFCiziStudentVyjezdy(new Long(pom.getStpoIdno()), stpsIdno);
				
				if(params != null) {
					params.put("reportName", "Student Application Form (ECTS)");
				}
			
			}
			
		}
		
		else if("TOR".equals(typDokumentu)) {
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_TOR;
			
			// TOR and CFN are keyed by personal number only; stpsIdno is ignored for them.
			if(osCislo == null) throw new IllegalArgumentException("Pro tisk TOR musi byt zadane osobni cislo!");
			
			jasprPDF = "ECTS-TOR2";
			
			params = studentDAO.selectEctsToRCiziStudentZaklad(osCislo);
			col = studentDAO.selectEctsToRCiziStudentPredmety(osCislo);
			
			if(params != null) {			
				// getStringWithGrade joins all current grades with newlines, or gives null when
				// the DAO returns null.
				params.put("grade", getStringWithGrade(studentDAO.selectEctsToRCiziStudentHodnoceni(osCislo))); //aktualni stupne
				params.put("reportName", "Transcript of Records (ECTS)");
				
				// The count includes every course row, while celkemKreditu below sums credits of
				// completed rows only, so the two can describe different sets.
				params.put("pocetPredmetu", col != null ? new Integer(col.size()) : new Integer(0));
				BigDecimal celkemKreditu = getCelkovyPocetKreditu(col);
				params.put("celkemKreditu", celkemKreditu);
				
				//grading scale
				List gradingList = studentDAO.selectEctsToRCiziStudentGradningScale(osCislo);
				// Headings come from the second row (index 1) and need at least two rows; with
				// fewer rows a fixed English heading is used and popisSystemuHodnoceni is left
				// unset.
				if(gradingList != null && gradingList.size() >= 2) {
					params.put("nadpisKObrazku", ((Map)gradingList.get(1)).get("AN_NADPIS"));
					params.put("popisSystemuHodnoceni", ((Map)gradingList.get(1)).get("AN_POPIS_SYSTEMU_HODNOCENI"));		
				} else {
					params.put("nadpisKObrazku", "ECTS grading scale:");
				}
				
				// The chart is null for a null or empty list, and then gradingScaleImg is simply
				// not set.
				BufferedImage bi = vytvorObrazekSGradingScale(gradingList);
				if(bi != null) {
					// The PNG is encoded in memory and passed as a stream; 32000 is only the
					// starting buffer size and the buffer grows as needed.
					ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
					ImageIO.write(bi, "png", bos);			
					ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
					params.put("gradingScaleImg", bis);
				}
			}

		}
		
		else if("CFN".equals(typDokumentu)) {
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CFN;
			
			if(osCislo == null) throw new IllegalArgumentException("Pro tisk CFN musi byt zadane osobni cislo!");
			
			jasprPDF = "ECTS-CFN";
			
			params = studentDAO.selectEctsToRCiziStudentZaklad(osCislo);
			col = studentDAO.selectEctsToRCiziStudentPredmety(osCislo);
			
			if(params != null) {			
				params.put("grade", getStringWithGrade(studentDAO.selectEctsToRCiziStudentHodnoceni(osCislo))); //aktualni stupne
				params.put("reportName", "Confirmation (ECTS)");
			}
			
		}
		
		else {
			throw new IllegalArgumentException("Neplatny typDokumentu ("+typDokumentu+"). Platne typy: "+"LA"+", "+"CH-LA"+", "+"TOR"+", "+"SAF"+", "+"CFN");
		}
		
		// Every branch that ends with no basic data lands here. The error text always shows
		// stpsIdno, even for TOR and CFN, where it may be null.
		if(params == null) {
			String text = "Chybne nacteni ECTS sestavy (params == null): StpsIdno = "+stpsIdno +" , typDokumentu = "+typDokumentu;
			logger.error(text);
			throw new IllegalArgumentException(text);
		}
		
		ReportInput reportInput = new ReportInput(jasprPDF, params, col, locale, spisovkaTydoIdno, osCislo);
		addLogoToReport(reportInput);
		// The personal number overrides any login value the DAO may have put in params. For LA,
		// CH-LA and SAF it is usually null, so no login is set.
		if(osCislo != null) reportInput.getParams().put("login", osCislo);
		return reportInput;
	}
	
	
	/**
	 * Adds course_ECTS_credit for rows whose splneny_predmet is 1. Example: rows (1, 5), (0, 4)
	 * and (1, 3) give 8. Every row needs a non-null splneny_predmet, and every row with value 1
	 * also needs a non-null credit; otherwise a NullPointerException follows. A null list gives 0.
	 */
	private static BigDecimal getCelkovyPocetKreditu(List<Map> col) {
		float pom = 0.0f;
		int i = 1;
		if(col != null) {
			Map predmet;
			for(Iterator it = col.iterator(); it.hasNext();) {
				predmet = (Map)it.next();
				if(((BigDecimal)predmet.get("splneny_predmet")).intValue() == 1) {
					// Summing in float and converting with new BigDecimal(float) keeps the binary
					// float value, so fractional credits such as 0.1 do not come out as exact
					// decimals.
					pom += ((BigDecimal)predmet.get("course_ECTS_credit")).floatValue();
				}				
			}
		}		
		// An empty or null list yields BigDecimal zero.
		return new BigDecimal(pom);
	}	
	
	/**
	 * Vytvori ECTS tisk k vyjezdum studenta.
	 * @param stagUser login uzivatele, kteremu se generuje tisk
	 * @param typDokumentu typ ECTS tisku (LA, CH-LA, TOR, SAF, POR, POR2)
	 * @param stvyIdno identifikator vyjezdu studenta
	 * @param locale lokalizace tisku
	 * @param code ctyrmistny kod formulare; neni-li zadan, berou se vsechny zaznamy
	 * @return vstup k vygenerovani tisku
	 */
	public ReportInput getVyjezdDocument(String stagUser, String typDokumentu, Long stvyIdno, Locale locale, String code) throws JRException, IOException {

		if(typDokumentu == null) throw new IllegalArgumentException("typDokumentu je null"); 
		if(isEmpty(code)) {
			code = "%";
		} else {
			code = makeCode(code) ;
		}
		
		// Unlike incoming students, every outgoing type needs an existing mobility record, and the
		// personal number is always taken from it.
		VyjezdStudenta vyjezd = vyjezdyStudentaDAO.selectVyjezdStudenta(stvyIdno);
		if(vyjezd == null) throw new IllegalArgumentException("Kratkodoby vyjezd se zadanym stvyIdno ("+stvyIdno+") neexistuje!");
		
		String osCislo = vyjezd.getOsCislo();
		
		boolean muze = true;

		if(!muze) throw new IllegalArgumentException("Kratkodoby vyjezd se zadanym stvyIdno ("+stvyIdno+") existuje, avsak prihlaseny uzivatel nema pravo tisknout dokumenty tykajici se daneho studenta ("+osCislo+") !");
				
		String jasprPDF = null;
		Map params = null;
		List col = null;
		Long spisovkaTydoIdno = null;
		
		if("LA".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-LA";
			params = studentDAO.selectEctsLANasStudentZaklad(stvyIdno, code);
			col = new ArrayList();			
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_LA;
			
			if(params != null) {
				params.put("reportName", "Learning Agreement (ECTS)");
				
				//predmety studenta
				params.put("predmety", new JRMapCollectionDataSource(studentDAO.selectEctsLANasStudentPredmety(stvyIdno, true)));
				
				// Row poradi "1" goes with predmety. The row with poradi "2" added below goes with
				// nahrazenePredmety, so the collection has one row per section.
				Map pom = new HashMap();
				pom.put("poradi", "1");
				col.add(pom);
				
				//podpis			
				if(params.get("ZASTIDNO") != null && ((BigDecimal)params.get("ZASTIDNO")).intValue() == 302 && params.get("sending_DC_ucitidno") != null) {
					// Mirrors the incoming LA case, but for the sending side, with ZASTIDNO 302
					// and sending_DC_ucitidno.
					ImgPodpis imgPodpis = imgPodpisyManager.getImgPodpis(params.get("sending_DC_ucitidno").toString());
					if(imgPodpis != null && imgPodpis.getImgPodpisBlob() != null) {
						params.put("sending_DC_img_podpis", imgPodpis.getImgPodpisBlob());
					}
				}
				
				//nahrazene predmety
				params.put("nahrazenePredmety", new JRMapCollectionDataSource(studentDAO.selectEctsLANasStudentNahrazenePredmety(stvyIdno, true)));
				
				Map pom1 = new HashMap();
				pom1.put("poradi", "2");
				col.add(pom1);		
				
			}

		}
		
		else if("CH-LA".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-CHLA";		
			params = studentDAO.selectEctsLANasStudentZaklad(stvyIdno, code);
			col = new ArrayList();			
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_CHLA;
			
			if(params != null) {
				params.put("reportName", "Changes to original proposed study programme/learning agreement (ECTS)");
				
				//predmety studenta
				params.put("predmety", new JRMapCollectionDataSource(studentDAO.selectEctsLANasStudentPredmety(stvyIdno, false)));
				
				Map pom = new HashMap();
				pom.put("poradi", "1");
				col.add(pom);		
				
				//nahrazene predmety
				params.put("nahrazenePredmety", new JRMapCollectionDataSource(studentDAO.selectEctsLANasStudentNahrazenePredmety(stvyIdno, false)));
				
				// Reuses the variable, but each add gets a new map, so the two rows stay separate.
				pom = new HashMap();
				pom.put("poradi", "2");
				col.add(pom);	
				
			}

		}

		
		else if("SAF".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-SAF";
			// SAF data for outgoing students is looked up by both the personal number and the
			// mobility id.
			params = studentDAO.selectEctsSAFNasStudentZaklad(osCislo, stvyIdno);
			col = studentDAO.selectEctsSAFNasStudentVyjezdy(osCislo, stvyIdno);
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_SAF;
			
			if(params != null) {
				params.put("reportName", "Student Application Form (ECTS)");
			}
			
		}
		
		else if("TOR".equals(typDokumentu)) {

			jasprPDF = "ECTS-TOR2";	
			params = studentDAO.selectEctsToRNasStudentZaklad(stvyIdno);
			col = studentDAO.selectEctsToRNasStudentPredmety(stvyIdno);
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_TOR;
			
			if(params != null) {
				// The basic and course data use the mobility id, while the grades use the personal
				// number from the mobility record.
				params.put("grade", getStringWithGrade(studentDAO.selectEctsToRNasStudentHodnoceni(osCislo))); //aktualni stupne
				params.put("reportName", "Transcript of Records (ECTS)");
				
				params.put("pocetPredmetu", col != null ? new Integer(col.size()) : new Integer(0));
				BigDecimal celkemKreditu = getCelkovyPocetKreditu(col);
				params.put("celkemKreditu", celkemKreditu);
				
				//grading scale
				List gradingList = studentDAO.selectEctsToRNasStudentGradningScale(osCislo, stvyIdno);
				if(gradingList != null && gradingList.size() >= 2) {
					params.put("nadpisKObrazku", ((Map)gradingList.get(1)).get("AN_NADPIS"));
					params.put("popisSystemuHodnoceni", ((Map)gradingList.get(1)).get("AN_POPIS_SYSTEMU_HODNOCENI"));
				} else {
					params.put("nadpisKObrazku", "ECTS grading scale:");
				}
				
				BufferedImage bi = vytvorObrazekSGradingScale(gradingList);
				if(bi != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream(32000);
					ImageIO.write(bi, "png", bos);			
					ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
					params.put("gradingScaleImg", bis);
				}
				
			}

		}
		
		else if("POR".equals(typDokumentu)) {
			
			// POR and POR2 share the ECTS-POF template and differ in their DAO queries, the last
			// conversion argument, the register type id, reportName and the typ_pof flag, which
			// only POR2 sets.
			jasprPDF = "ECTS-POF";
			params = studentDAO.selectEctsPoFZaklad(stvyIdno);
			// The course rows are reshaped by DAORozvrhyUtils using the pk_klic_jz and
			// fk_klic_nahraz_predm key columns before they become the main collection.
			col = DAORozvrhyUtils.prevedListESTSPOF(studentDAO.selectEctsPoFAbsolvovanePredmety(stvyIdno), "pk_klic_jz", "fk_klic_nahraz_predm", "PoR");
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_POR;
			
			if(params != null) {
				params.put("reportName", "The Sending Institution\u2019s Transcript of Records (ECTS)");	
				
				// The ECTS-to-local grade mapping from StagCommonDataManager is passed in whole
				// for the template to use.
				params.put("ects_hodn_to_loc_hodn", stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni());
				
				//nahrazujici predmety
				params.put("nahrazPredm", new JRMapCollectionDataSource(studentDAO.selectEctsPoFNahrazenePredmety(stvyIdno)));		
				
				}
		}
		
		else if("POR2".equals(typDokumentu)) {
			
			jasprPDF = "ECTS-POF";
			params = studentDAO.selectEctsPoFZaklad(stvyIdno);
			col = DAORozvrhyUtils.prevedListESTSPOF(studentDAO.selectEctsPoF2AbsolvovanePredmety(stvyIdno), "pk_klic_jz", "fk_klic_nahraz_predm", "RoR");
			
			spisovkaTydoIdno = SpisovkaDAO.TYDO_IDNO_POR2;
			
			if(params != null) {
				params.put("reportName", "Proposal of Recognition (ECTS)");	
				// A POR report leaves typ_pof unset; only this branch sets it to "2".
				params.put("typ_pof", "2");
				
				params.put("ects_hodn_to_loc_hodn", stagCommonDataManager.getECTSHodnoceniToLokalniHodnoceni());
				
				//nahrazujici predmety
				params.put("nahrazPredm", new JRMapCollectionDataSource(studentDAO.selectEctsPoF2NahrazenePredmety(stvyIdno)));		
				
				}
		}
		
		else {
			throw new IllegalArgumentException("Neplatny typDokumentu ("+typDokumentu+"). Platne typy: "+"LA"+", "+"CH-LA"+", "+"TOR"+", "+"SAF"+", "+"POR"+", "+"POR2");
		}
		
		// Missing basic data for any branch ends here with a logged error and an exception, so the
		// caller never gets a ReportInput with null params.
		if(params == null) {
			String text = "Chybne nacteni ECTS sestavy (params == null): StvyIdno = "+stvyIdno
			+" , typDokumentu = "+typDokumentu;
			logger.error(text);
			throw new IllegalArgumentException(text);
		}
		
		// The personal number from the mobility record is used both for ReportInput and for the
		// login parameter below.
		ReportInput reportInput = new ReportInput(jasprPDF, params, col, locale, spisovkaTydoIdno, vyjezd.getOsCislo());
		addLogoToReport(reportInput);
		if(osCislo != null) reportInput.getParams().put("login", osCislo);		
		return reportInput;
	}
	

	/**
	 * Joins the "grade" values of the rows with newlines. Example: rows with grades "A" and "B"
	 * give "A\nB". A null or empty list gives null.
	 */
	private String getStringWithGrade(List hodnoceni) {
		String result = null;
		if(hodnoceni != null) {
			Map pom;
			for(int i=0; i< hodnoceni.size(); i++) {
				pom = (Map)hodnoceni.get(i);
				if(i == 0) {
					result = (String)pom.get("grade");
				} else {
					result += "\n" + pom.get("grade");
				}
			}
		}
		return result;
	}	
	
	/**
	 * Prevede ctyrmistny kod formulare na vzor pro LIKE ve tvaru X_X_X_X%.
	 * @param paramCode ctyrmistny kod
	 * @return vzor, nebo null, nema-li kod prave 4 znaky
	 */
	private String makeCode(String paramCode) {
		String code = null;
		// Any length other than exactly 4, or a null code, gives null.
		if(paramCode != null && paramCode.length() == 4) {
			// Each character is followed by "_" (one-character LIKE wildcard) except the last,
			// which gets "%". Example: "ABCD" becomes "A_B_C_D%".
			code = paramCode.charAt(0) +"_"+paramCode.charAt(1) +"_"+paramCode.charAt(2) +"_"+paramCode.charAt(3) + "%"; 
		}		
		return code;
	}
	
	
	public void setStudentDAO(StudentDAO studentDAO) {
		this.studentDAO = studentDAO;
	}
	
	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager) {
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public void setPrijezdyStudentaDAO(PrijezdyStudentaDAO prijezdyStudentaDAO) {
		this.prijezdyStudentaDAO = prijezdyStudentaDAO;
	}	
	public void setVyjezdyStudentaDAO(VyjezdyStudentaDAO vyjezdyStudentaDAO) {
		this.vyjezdyStudentaDAO = vyjezdyStudentaDAO;
	}
	
	public void setImgPodpisyManager(ImgPodpisyManager imgPodpisyManager) {
		this.imgPodpisyManager = imgPodpisyManager;
	}

	/**
	 * Shared by both public methods to treat null and "" alike.
	 */
	public static boolean isEmpty(String s) {
		return (s == null || s.length() == 0); 
	}
	
	
	/**
	 * Vygeneruje obrazek s grafem znamkovniku.
	 * @param gradingList seznam radku se znamkovniky
	 * @return obrazek, nebo null, je-li seznam prazdny
	 */
	public BufferedImage vytvorObrazekSGradingScale(List gradingList) {
		// One horizontal bar is drawn per grading scale, stacked top to bottom, with braces under
		// each bar marking the successful and failed parts.
		if(gradingList != null && gradingList.size() > 0) {
			GradingScaleData diagramData = GradingScaleData.geGradingScale(gradingList);
			GradingScaleGrafika diagramGraficky = new GradingScaleGrafika();
			GradingScale gradingScale = null;
			Grade grade = null;
			int startPoziceX = 0;
			int startPoziceY = 0;
			int poziceX = 0;
			int poziceY = 0;
			// Reserves about 5 px per character of the longest scale name, so all bars start at
			// the same x. Example: a 12-character longest name gives 60, and the bars start at x =
			// 80.
			int posunNazvem = diagramData.getNejdelsiNazevGradingScale().length()*5;
			boolean zapINeusp = false;
			
			// poziceX restarts for each scale, and poziceY only grows, so scales never overlap.
			for(int i=0; i < diagramData.getPocetGradingScale(); i++) {
				poziceX = startPoziceX;
				gradingScale = diagramData.getGradingScale(i);
				
				//nazev
				diagramGraficky.add(new Text(gradingScale.getNazev(), poziceX, poziceY+GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH/2 + 3, Color.black, null, 10, false));
				
				//grading scale
				poziceX = posunNazvem + 20;
				// Reset for each scale. After the loop it holds the value of the last scale only,
				// and the closing all-students brace depends on that value.
				zapINeusp = false;
				for(int j=0; j < gradingScale.getPocetGrade(); j++) {
					grade = gradingScale.getGrade(j);
					if(!zapINeusp && grade.isDo100ZapocitavatINeuspesne()) zapINeusp = true;
					// Successful grades, or grades counted into the 100%, get a width proportional
					// to their percentage, round(JEDNO_PROCENTO_V_PICLECH * rozsah). Any other
					// grade gets a fixed 42 px block. The label shows a rounded percentage for the
					// first scale and the raw value for the rest.
					if(grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne()) {
						diagramGraficky.add(new Hodnoceni(poziceX, poziceY, GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH, Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah()), grade.getPopisHodnoceni(), i == 0 ? (Math.round(grade.getRozsah())+"%") : (grade.getRozsah()+"%"), true, Color.black, null));
						poziceX += Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah());
					} else {
						diagramGraficky.add(new Hodnoceni(poziceX, poziceY, GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH, 42, grade.getPopisHodnoceni(), i == 0 ? (Math.round(grade.getRozsah())+"%") : (grade.getRozsah()+"%"), false, Color.black, null));
						poziceX += 42;
					}
				}
				// The success brace ends before the last segment drawn, whose width is 42 px if no
				// grade counted failures, or else the proportional width of the last grade. The
				// last grade in the list is thus treated as the failed part.
				diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20, poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, poziceX - (!zapINeusp ? 42 : Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, "Successful students / Úspěšní studenti"+(!zapINeusp ? " = 100%" : ""), Color.black, null));
				// The failed brace starts 2 px after the success brace ends and runs to the end of
				// the bar, covering that same last segment.
				diagramGraficky.add(new Svorka(2 + poziceX - (!zapINeusp ? 42 : Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, poziceX, poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, "Failed/Neúsp. stud.", Color.black, null));
				
				//popis systemu hodnoceni
				if(gradingScale.getEnPopisSystemuHodnoceniHodnoceni() != null) {
					diagramGraficky.add(new Text("("+gradingScale.getEnPopisSystemuHodnoceniHodnoceni()+")", startPoziceX + 10, poziceY+65, Color.black, null, 10, false), false);
				}
				if(gradingScale.getCzPopisSystemuHodnoceniHodnoceni() != null) {
					diagramGraficky.add(new Text("("+gradingScale.getCzPopisSystemuHodnoceniHodnoceni()+")", startPoziceX + 10, poziceY+65+12, Color.black, null, 10, false), false);
				}
				
				//posun na dalsi gradingScale
				poziceY += GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + GradingScaleGrafika.MEZERA_MEZI_GRADING_SCALE_V_PIXLECH 
				 + (diagramData.getPocetGradingScale() == (i+1) ? (0):(GradingScaleGrafika.VYSKA_SVORKY_S_POPISEM+15))
				 + (gradingScale.getEnPopisSystemuHodnoceniHodnoceni() == null && gradingScale.getCzPopisSystemuHodnoceniHodnoceni() == null ? (0):(30));
			}
			
			//svorka pres vsechny zapsane studenty
			diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20, poziceY+23, startPoziceX + posunNazvem + 20 + 100*GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH + (!zapINeusp ? 42 : 0), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 23, "All enrolled students / Všichni zapsaní studenti"+(!zapINeusp ? "" : " = 100%"), Color.black, null));
			
			// The size is taken only after the closing brace over all enrolled students has been
			// added. That brace spans 100 percent of the bar width, plus 42 px when the last scale
			// counted no failures. The 30 and 10 px add margins beyond the drawn extent.
			int width = diagramGraficky.getSirkaDiagramu() + 30;
			int height = diagramGraficky.getVyskaDiagramu() + 10;
			BufferedImage bi = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = bi.createGraphics();
			
			// TYPE_INT_RGB has no transparency, so the background is painted white before drawing.
			g2.setColor(Color.white);
			g2.fillRect(0,0, width, height);
			
			Font f = g2.getFont();
			Font font = null;
			// The bundled times.ttf is loaded from the classpath. If it fails, a system Times New
			// Roman with the default style and size is used and the chart is still drawn.
			try {
				font = Font.createFont(Font.TRUETYPE_FONT, new ClassPathResource("times.ttf").getInputStream());
			} catch(Exception e) {
				logger.warn("Nenacten soubor times.ttf s fontem, ktery by mel byt soucasti portletove aplikace.", e);
				font = new Font("Times New Roman", f.getStyle(), f.getSize());
			}
			g2.setFont(font);
			
			// Antialiasing is set before drawing so that it applies to all text in the chart.
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			
			// All elements collected above are painted only now, in a single pass onto the
			// prepared image.
			diagramGraficky.vykresliDiagram(g2);
			
			return bi;
		}
		
		// A null or empty list gives no image, and the callers then leave out gradingScaleImg.
		return null;
	}
	
}
