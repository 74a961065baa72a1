/*
 * Static helpers used by ECTS report templates: one joins grade strings, one sums the credits of
 * passed courses, and one draws grading scales as a raster image. The image method turns the raw
 * list into GradingScaleData and lays out one row per scale: a name, grade boxes, two brackets and
 * optional descriptions. It then adds a closing bracket and paints every collected shape onto a
 * white BufferedImage sized from the diagram. Horizontal position accumulates within a row, and
 * vertical position accumulates across rows.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.logging.Logger;
import cz.zcu.stag.commons.diagramy.studentovastudia.grafika.Text;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.Grade;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScale;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleData;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.GradingScaleGrafika;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Hodnoceni;
import cz.zcu.stag.commons.diagramy.studentovogradingscale.grafika.Svorka;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.core.io.ClassPathResource;

public abstract class ECTSReportsUtils {
	private static final Logger logger =  Logger.getLogger(ECTSReportsUtils.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Returns null for a null or empty list; otherwise joins the "grade" values with newlines,
	 * e.g. grades A and B give "A\nB".
	 */
	public static String getStringWithGrade(List hodnoceni) {
		String result = null;
		Map pom=null;
		if (hodnoceni != null) {
			for (int i = 0; i < hodnoceni.size(); i++) {
				pom = (Map) hodnoceni.get(i);
				if (i == 0) {
					result = (String) pom.get("grade");
				} else {
					result = result + "\n" + pom.get("grade");
				}
			}
		}
		return result;
	}
	
	/**
	 * Adds course_ECTS_credit only for maps whose splneny_predmet equals 1, e.g. passed courses of
	 * 5 and 4 credits plus a failed one give 9. A null list gives 0, and each map must hold both
	 * keys as BigDecimal.
	 */
	public static BigDecimal getCelkovyPocetKreditu(List<Map> col) {
		float pom = 0;
		int i = 1;
		Map predmet;
		if (col != null) {
			for (Iterator iterator = col.iterator(); iterator.hasNext();) {
				predmet = (Map) iterator.next();
				if (((BigDecimal) predmet.get("splneny_predmet")).intValue() == 1) {
					pom = pom + ((BigDecimal) predmet.get("course_ECTS_credit")).floatValue();
				}
			}
		}

		return new BigDecimal(pom);
	}
	
	/**
	 * Returns null when the list is null or empty, so callers must handle a missing image.
	 */
	public static BufferedImage vytvorObrazekSGradingScale(List gradingList) {
		if (gradingList != null && gradingList.size() > 0) {
			GradingScaleData diagramData = GradingScaleData.geGradingScale(gradingList);

			GradingScaleGrafika diagramGraficky = new GradingScaleGrafika();
			GradingScale gradingScale = null;
			Grade grade = null;
			int startPoziceX = 0;
			int startPoziceY = 0;
			int poziceX = 0;
			int poziceY = 0;
			int posunNazvem = 0;
			// zjistim mi nejdelsi nazev gradingscale
			posunNazvem = diagramData.getNejdelsiNazevGradingScale().length() * 5;
			boolean zapINeusp=false;

			for (int i = 0; i < diagramData.getPocetGradingScale(); i++) {
				poziceX = startPoziceX;
				gradingScale = diagramData.getGradingScale(i);
				diagramGraficky.add(new Text(gradingScale.getNazev(), poziceX, poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH / 2 + 3, Color.black, null, 10, false));
				poziceX = posunNazvem + 20;
				// Reset for each scale; it becomes true once any grade counts failed students into
				// the 100 %.
				zapINeusp=false;
				for (int j = 0; j < gradingScale.getPocetGrade(); j++) {
					grade = gradingScale.getGrade(j);

					if(!zapINeusp && grade.isDo100ZapocitavatINeuspesne()){
						zapINeusp=true;
					}
					// Counted grades get a width proportional to their range; other grades get a
					// fixed 42 px box. Only the first scale shows its percentage rounded to a
					// whole number.
					if (grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne()) {
						diagramGraficky.add(new Hodnoceni(poziceX, poziceY, GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH, Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah()), grade.getPopisHodnoceni(), i == 0 ? Math.round(grade.getRozsah()) + "%" : grade.getRozsah() + "%", grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne(), Color.black, null));
						poziceX += Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah());
					} else {
						diagramGraficky.add(new Hodnoceni(poziceX, poziceY, GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH, 42, grade.getPopisHodnoceni(), i == 0 ? Math.round(grade.getRozsah()) + "%" : grade.getRozsah() + "%", grade.isUspesneHodnoceni() || grade.isDo100ZapocitavatINeuspesne(), Color.black, null));
						poziceX += 42;
					}
				}

				// vykreslime svorku
				diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20, poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, poziceX - (!zapINeusp ? 42 : Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, "Successful students / Úspěšní studenti" + (!zapINeusp ? " = 100%" : ""), Color.black, null));
				// Splits the row at the start of the last box: the first bracket covers the grades
				// before it, and this bracket covers the last box. That box is 42 px when no grade
				// counted failed students, otherwise the last grade's proportional width.
				diagramGraficky.add(new Svorka(2 + poziceX - (!zapINeusp ?  42:  Math.round(GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH * grade.getRozsah())), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, poziceX, poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 3 + 3, "Failed/Neúsp. stud.", Color.black, null));

				// Descriptions sit 65 and 77 pixels below the row top, in English first and then
				// Czech.
				if (gradingScale.getEnPopisSystemuHodnoceniHodnoceni() != null) {
					diagramGraficky.add(new Text("(" + gradingScale.getEnPopisSystemuHodnoceniHodnoceni() + ")", startPoziceX + 10, poziceY + 65, Color.black, null, 10, false), false);
				}
				if (gradingScale.getCzPopisSystemuHodnoceniHodnoceni() != null) {
					diagramGraficky.add(new Text("(" + gradingScale.getCzPopisSystemuHodnoceniHodnoceni() + ")", startPoziceX + 10, poziceY + 65 + 12, Color.black, null, 10, false), false);
				}
				// Moves down by the row height and gap, plus bracket space except after the last
				// scale, plus 30 when either description was drawn.
				poziceY += GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + GradingScaleGrafika.MEZERA_MEZI_GRADING_SCALE_V_PIXLECH + (diagramData.getPocetGradingScale() == (i + 1) ? 0 : GradingScaleGrafika.VYSKA_SVORKY_S_POPISEM + 15) + (gradingScale.getEnPopisSystemuHodnoceniHodnoceni() == null && gradingScale.getCzPopisSystemuHodnoceniHodnoceni() == null ? 0 : 30);
			}

			// The closing bracket spans 100 percent of the width, plus the 42 px failed box when
			// the last scale counted no failed grades.
			diagramGraficky.add(new Svorka(startPoziceX + posunNazvem + 20, poziceY + 23, startPoziceX + posunNazvem + 20 + 100 * GradingScaleGrafika.JEDNO_PROCENTO_V_PICLECH + (!zapINeusp ? 42 : 0), poziceY + GradingScaleGrafika.VYSKA_GRADING_SCALE_V_PIXLECH + 23, "All enrolled students / Všichni zapsaní studenti" + (!zapINeusp ? "" : " = 100%"), Color.black, null));
			// vygenerujeme obrazek
			int sirka = diagramGraficky.getSirkaDiagramu() + 30;
			int vyska = diagramGraficky.getVyskaDiagramu() + 10;
			BufferedImage bi = new BufferedImage(sirka, vyska, BufferedImage.TYPE_INT_RGB);
			Graphics2D g2 = bi.createGraphics();
			g2.setColor(Color.white);
			g2.fillRect(0, 0, sirka, vyska);
			Font f = g2.getFont();
			Font font = null;
			try {
				// Any failure to load the bundled font is logged, and Times New Roman is used
				// instead, at the context's default style and size.
				font = Font.createFont(Font.TRUETYPE_FONT, new ClassPathResource("times.ttf").getInputStream());
			} catch (Exception e) {
				logger.warn("Nenacten soubor times.ttf s fontem, ktery by mel byt soucasti portletove aplikace.", e);
				font = new Font("Times New Roman", f.getStyle(), f.getSize());
			}
			g2.setFont(font);
				
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			diagramGraficky.vykresliDiagram(g2);
			return bi;
		}
    return null;
	}

	
}
