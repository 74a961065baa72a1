package cz.zcu.stag.portlets168.prijimacky.vysledky;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.AbstractPage;
import cz.zcu.stag.dao.prijimacky.PrijimackyDAO;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ObjectUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardXYItemLabelGenerator;
import org.jfree.chart.plot.IntervalMarker;
import org.jfree.chart.plot.Marker;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.ValueMarker;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.data.statistics.HistogramDataset;
import org.jfree.ui.RectangleAnchor;
import org.jfree.ui.RectangleInsets;
import org.jfree.ui.TextAnchor;
import org.springframework.beans.factory.annotation.Required;

public class GrafRenderPage extends AbstractPage<SessionBeanWithPrijimacky, WebFormsViewBean<SessionBeanWithPrijimacky>> {
	private static final Logger logger = Logger.getLogger(GrafRenderPage.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/** Rozmery grafu. */
	public static final int GRAPH_WIDTH = 550, GRAPH_HEIGHT = 300;
	/** Jmeno JSP, ktera se pouzije pro dialogove okno se zvetsenym grafem. */
	private static final String DIALOG_JSP = "/jsp/stagcommons/prijimacky_student/graphDialog.jsp";
	private CiselnikyManagerNew ciselnikyManagerNew;
	private PrijimackyDAO prijimackyDAO;

	/** Pocet sloupcu histogramu. */
	private static final int POCET_SLOUPCU = 30;
	/** Zda se ukazuji popisky na sloupcich (pocet uchazecu pro kazdy sloupec). */
	private static final boolean SHOW_BAR_LABELS = true;

	/**
	 * Vraci seznam ziskanych bodu pro predmet (nebo obor v celku pokud <tt>predmetIdno==null</tt>).
	 *
	 * @param predmetIdno
	 * 	idno predmetu, pokud je <tt>null</tt> vezmou se celkove body
	 */
	public ZiskaneBodyInfo createZiskaneBodyInfo(Long uchazecIdno, Long predmetIdno) {
		List<Integer> items = null;
		Integer limitProPrijeti = null;
		Integer ziskanoBodu = null;

		Map oborInfo = prijimackyDAO.selectOborInfo(uchazecIdno);
		// With a subject chosen, both the score and the limit come from that subject's row;
		// without one, they come from the field's totals in oborInfo.
		if (predmetIdno != null) {
			// pokud je zadan predmet, graf se vybira podle bodu pro predmet
			if (oborInfo.get("kombidno") != null && "UHK".equals(ciselnikyManagerNew.getOrganizace())) {
				// pokud je to UHK a je zadana kombinace, bere se predmet z jeho kombinace
				items = prijimackyDAO.selectBodyProGrafPredmetKombinace(uchazecIdno, predmetIdno);
			} else {
				items = prijimackyDAO.selectBodyProGrafPredmet(uchazecIdno, predmetIdno);
			}

			// ziskano bodu a limit se hledaji v predmetech uchazece
			List<Map<String, Object>> predmety = prijimackyDAO.selectPredmetyUchazece(uchazecIdno, "cs");
			for (Map<String, Object> predmet : predmety) {
				// Compares the unboxed predmetIdno with the row's id; the row's predmet_idno must
				// be a BigDecimal, or the cast fails.
				if (((BigDecimal) predmet.get("predmet_idno")).longValue() == predmetIdno) {
					// nalezen vybrany predmet
					try {
						// A score that does not parse leaves ziskanoBodu null, and the chart then
						// draws no applicant line and no interval.
						ziskanoBodu = Integer.valueOf((String) predmet.get("ziskal"));
					} catch (NumberFormatException e) { }

					try {
						limitProPrijeti = predmet.get("limit") != null ? Integer.valueOf(predmet.get("limit").toString()) : null;
					} catch (NumberFormatException e) { }
					break;
				}
			}
		} else {
			// jinak je to obor jako celek
			items = prijimackyDAO.selectBodyProGrafCelkove(uchazecIdno);

			try {
				ziskanoBodu = Integer.valueOf((String) oborInfo.get("bodu_s"));
			} catch (NumberFormatException e) { }
			try {
				limitProPrijeti = Integer.valueOf((String) oborInfo.get("minimum_s"));
			} catch (NumberFormatException e) { }
		}

		// HistogramDataset needs a double array, so the Integer scores are copied here; a null
		// element in items would fail on unboxing.
		double[] values = new double[items.size()];
		for (int i=0; i<items.size(); i++)
			values[i] = items.get(i);

		// vysledek
		ZiskaneBodyInfo ziskaneBodyInfo = new ZiskaneBodyInfo();
		ziskaneBodyInfo.setItems(items);
		ziskaneBodyInfo.setLimitProPrijeti(limitProPrijeti);
		ziskaneBodyInfo.setZiskanoBodu(ziskanoBodu);
		ziskaneBodyInfo.setValues(values);
		return ziskaneBodyInfo;
	}

	/**
	 * Vraci graf JfreeChart pro dany predmet (nebo obor v celku, pokud <tt>predmetIdno==null</tt>).
	 * @param ziskaneBodyInfo vystup metody {@link #createZiskaneBodyInfo(Long, Long)}
	 */
	public JFreeChart createChart(Long uchazecIdno, Long predmetIdno, ZiskaneBodyInfo ziskaneBodyInfo) {
		// Tyto udaje byly pripraveny v createZiskaneBodyInfo
		Integer limitProPrijeti = ziskaneBodyInfo.getLimitProPrijeti();
		Integer ziskanoBodu = ziskaneBodyInfo.getZiskanoBodu();
		double[] values = ziskaneBodyInfo.getValues();

		// vypocet histogramu
		HistogramDataset dataset = new HistogramDataset();
		dataset.addSeries("Body", values, POCET_SLOUPCU);
		
		// vzhled grafu
		JFreeChart chart = ChartFactory.createHistogram(
		    "Histogram počtu získaných bodů",
		    "Počet bodů", "Počet uchazečů",
		    dataset,
		    PlotOrientation.VERTICAL,
		    false, true, false
		);

		chart.setBackgroundPaint(Color.white);
		XYPlot plot = (XYPlot) chart.getPlot();
		chart.setPadding(new RectangleInsets(0, 0, 0, 0));

		NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits()); // intervaly mezi Y ukazovatky jsou integer
		// Raises the top of the Y axis by 10% to leave room for the count labels above the tallest
		// bar, e.g. 20 becomes 22.
		if (SHOW_BAR_LABELS) // pokud se ukazuji popisky sloupcu, ukaze se na ose Y trochu vic pro pekny vzhled
			rangeAxis.setRange(0, rangeAxis.getRange().getUpperBound() * 1.1);

		NumberAxis domainAxis = (NumberAxis)plot.getDomainAxis();
		domainAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());		

		// Nastaveni bar rendereru a barvy jeho sloupcu
		XYBarRenderer renderer = (XYBarRenderer)plot.getRenderer();
		// Both gradient points are at (0,0), so the bars are effectively painted in a single
		// colour.
		GradientPaint gradientPaint = new GradientPaint(0, 0, Color.green, 0, 0, new Color(0, 128, 0)); // tmavsi barvu udela gradientem :(
		renderer.setSeriesPaint(0, gradientPaint);
		renderer.setDrawBarOutline(false);

		if (SHOW_BAR_LABELS) {
			// pocet uchazecu nad sloupci
			renderer.setBaseItemLabelsVisible(true);
			renderer.setBaseItemLabelGenerator(new StandardXYItemLabelGenerator());
		}

		// Tyto promenne se pouzivaji pro vypis poctu uchazecu mezi ziskanymi body a limitem
		int pocetMezi = 0;
		// The starting min of 9999 assumes every score is below it; with no values, min stays 9999
		// and max stays 0, and only the label positions use them.
		double min = 9999, max = 0;
		for (double value : values) {
			// Strict comparisons, so applicants scoring exactly the chosen score or exactly the
			// limit are not counted in the difference.
			if (ziskanoBodu != null && limitProPrijeti != null && value > ziskanoBodu && value < limitProPrijeti)
				pocetMezi++;
			if (value < min)
				min = value;
			if (value > max)
				max = value;
		}

		// cervenym obdelnikem zobrazime interval mezi ziskanymi body a limitem
		if (limitProPrijeti != null && ziskanoBodu != null && ziskanoBodu < limitProPrijeti) {
			IntervalMarker marker = new IntervalMarker(ziskanoBodu, limitProPrijeti);
			marker.setPaint(new Color(255, 0, 0));
			marker.setAlpha(0.1f);
			// Places the rotated text at the middle of the interval horizontally and at the middle
			// of the count axis vertically; (ziskanoBodu + limitProPrijeti) / 2 is
			// integer division, so 41 and 50 give 45.
			XYTextAnnotation updateLabel = new XYTextAnnotation("Rozdíl: " + pocetMezi + " uchazečů", (ziskanoBodu + limitProPrijeti) / 2, rangeAxis.getRange().getCentralValue());
			updateLabel.setFont(new Font("Sans Serif", Font.BOLD, 12));
			updateLabel.setRotationAnchor(TextAnchor.CENTER);
			updateLabel.setTextAnchor(TextAnchor.CENTER);
			// A rotation of about -pi/2 radians makes the text run vertically inside the narrow
			// red band.
			updateLabel.setRotationAngle(-1.57);
			updateLabel.setPaint(Color.RED);

			plot.addAnnotation(updateLabel);
			plot.addDomainMarker(marker);
		}

		// Limit pro prijeti - cervena cara
		if (limitProPrijeti != null) {
			Marker marker = new ValueMarker(limitProPrijeti);
			marker.setPaint(Color.RED);
			marker.setStroke(new BasicStroke(2.5f));
			marker.setLabel("Limit pro přijetí (" + limitProPrijeti + ")");
			marker.setLabelPaint(new Color(192, 0, 0));
			marker.setLabelFont(new Font("SansSerif", Font.BOLD, 12));
			marker.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			// Puts the label on the side facing the middle of the data, so a limit at the right
			// edge does not get its text pushed off the plot.
			marker.setLabelTextAnchor((limitProPrijeti > (max + min) / 2) ? TextAnchor.TOP_RIGHT : TextAnchor.TOP_LEFT);
			// A larger top offset than the applicant line's (25 vs 3) keeps the two labels from
			// overlapping when the values are close.
			marker.setLabelOffset(new RectangleInsets(25, 5, 3, 0));
			plot.addDomainMarker(marker);
		}
		// Vybrany uchazec - zluta cara
		if (ziskanoBodu != null) {
			Marker marker = new ValueMarker(ziskanoBodu);
			marker.setPaint(Color.YELLOW);
			marker.setStroke(new BasicStroke(2.5f));
			marker.setLabel("Získáno bodů (" + ziskanoBodu + ")");
			marker.setLabelPaint(Color.YELLOW);
			marker.setLabelFont(new Font("SansSerif", Font.BOLD, 12));
			marker.setLabelAnchor(RectangleAnchor.TOP_RIGHT);
			marker.setLabelTextAnchor((ziskanoBodu > (max + min) / 2) ? TextAnchor.TOP_RIGHT : TextAnchor.TOP_LEFT);
			marker.setLabelOffset(new RectangleInsets(3, 5, 3, 0));
			plot.addDomainMarker(marker);
		}

		return chart;
	}

	/**
	 * Always returns an empty image map to the dialog JSP.
	 */
	public String getGraphImageMap(Long uchazecIdno, Long predmetIdno) {
		return "";
	}

	public List<Map<String, Object>> getTabulka(ZiskaneBodyInfo ziskaneBodyInfo) {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>(64);

		// items je seznam ziskanych bodu, ktere se mohou i opakovat
		// v tabulce se vypisuje kazdy pocet bodu se svym poradim
		List<Integer> items = ziskaneBodyInfo.getItems();
		int size = items.size();
		if (size == 0) // pokud neni zadna polozka, vracime jen prazdnou tabulku
			return result;

		// Walks the items from the end, so it assumes they are sorted ascending; each run of equal
		// scores becomes one row repeated once per applicant. Example: items [5,7,7,9] gives 9 at
		// "1.", then 7 at "2. - 3." twice, then 5 at "4.".
		int i = -1, prevVal = -1, start = -1;
		// The loop runs one step past the last item (i == size) so that the final run of equal
		// values is still flushed as rows.
		while (i <= size) {
			++i;
			int val = -1;
			if (i < size) {
				val = items.get(size - 1 - i); // i-ta nejvetsi hodnota
				if (i == 0) {
					// Inicializace pro prvni hodnotu - neni cim porovnavat
					prevVal = val;
					start = 0;
					continue;
				}
				if (val == prevVal) {
					// stejna hodnota patri do stejne skupiny
					continue;
				}
			}

			// za koncem seznamu uz neni co vypsat
			if (i != size && val == prevVal)
				continue;

			// i je prvni pozice s mensi hodnotou, vytvori se polozka pro start..i-1
			Map<String, Object> z = new HashMap<String, Object>(4);
			z.put("bodu", String.valueOf(prevVal));
			// When the group spans a single position, the rank is a single number instead of a
			// range.
			if (start == i-1) // pokud je tam jen jedna, neni interval
				z.put("poradi", String.valueOf(start+1) + '.');
			else
				z.put("poradi", String.valueOf(start+1) + ". - " + String.valueOf(i) + '.');
			// The chosen applicant's score takes priority over the limit colouring; scores
			// strictly below the limit are red, and everything else, including when there is no
			// limit, is green.
			z.put("color",
				ObjectUtils.equals(ziskaneBodyInfo.getZiskanoBodu(), prevVal) ? "#FFFF80" // zluta pro vybraneho
				: (ziskaneBodyInfo.getLimitProPrijeti() != null && ziskaneBodyInfo.getLimitProPrijeti() > prevVal) ? "#FFC0C0" // cervena pod limitem
				: "#C0FFC0" //zelena nad limitem
			);
			for (int j=start; j<i; j++)
				result.add(z);

			prevVal = val;
			start = i;
		}

		return result;
	}

	public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SessionBeanWithPrijimacky prijimackyBean, WebFormsViewBean<SessionBeanWithPrijimacky> viewBean) throws IOException, GenericException {
		PrijimackyStudentSessionBean sessionBean = prijimackyBean.getPrijimackyStudentSessionBean();
		Long uchazecIdno = CommonUtils.paramToLong(request, "uchazecIdno");
		Long predmetIdno = CommonUtils.paramToLong(request, "predmetIdno");
		if (uchazecIdno == null) {
			return;
		}

		// interni bezpecnost, graf jen pro povolene uchazece (v sessionBean SmimZobrazitGraf)
		if (sessionBean.getSmimZobrazitGraf().get(uchazecIdno) == null) {
			return;
		}

		// The same page class serves both the dialog (by page name) and the PNG image itself.
		if ("grafDialog".equals(getName())) {
			showGraphDialog(context, request, response, uchazecIdno, predmetIdno);
			return;
		}

		// vytvoreni grafu a jeho poslani jako obrázek "image/png"
		ZiskaneBodyInfo ziskaneBodyInfo = createZiskaneBodyInfo(uchazecIdno, predmetIdno);
		JFreeChart chart = createChart(uchazecIdno, predmetIdno, ziskaneBodyInfo);
		
		response.setStatus(200);
		response.setContentType("image/png");
		// These headers force the browser to fetch a fresh chart each time instead of showing a
		// cached image.
		response.setHeader("Pragma", "public");
		response.setHeader("Expires", "0");
		response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0, no-cache");
		response.setHeader("Content-Transfer-Encoding", "binary");
		try {
			ChartUtilities.writeChartAsPNG(response.getOutputStream(), chart, GRAPH_WIDTH, GRAPH_HEIGHT);
		} catch (IOException e){
			logger.error("Chyba pri vytvareni grafu", e);
		}
	}

	private void showGraphDialog(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Long uchazecIdno, Long predmetIdno) throws IOException, GenericException {
		// Data potrebna pro JSP
		request.setAttribute("uchazecIdno", uchazecIdno);
		request.setAttribute("predmetIdno", predmetIdno);

        ZiskaneBodyInfo ziskaneBodyInfo = createZiskaneBodyInfo(uchazecIdno, predmetIdno);

        // Imagemap grafu
        String imageMap = getGraphImageMap(uchazecIdno, predmetIdno);
		request.setAttribute("imageMap", imageMap);

        // tisk tabulky
        List<Map<String, Object>> tabulka = getTabulka(ziskaneBodyInfo);
        request.setAttribute("tabulka", tabulka);

		// render JSP
		CommonUtils.includeJsp(context, request, response, DIALOG_JSP);
	}

	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SessionBeanWithPrijimacky sessionBean) throws GenericException {
		return null;
	}

	/** Settery */
	@Required
	public void setPrijimackyDAO(PrijimackyDAO prijimackyDAO) {
		this.prijimackyDAO = prijimackyDAO;
	}

	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public class ZiskaneBodyInfo {
		List<Integer> items = null;
		Integer limitProPrijeti = null;
		Integer ziskanoBodu = null;
		double[] values;
		/**
		 * @return the items
		 */
		public List<Integer> getItems() {
			return items;
		}
		/**
		 * @param items the items to set
		 */
		public void setItems(List<Integer> items) {
			this.items = items;
		}
		/**
		 * @return the limitProPrijeti
		 */
		public Integer getLimitProPrijeti() {
			return limitProPrijeti;
		}
		/**
		 * @param limitProPrijeti the limitProPrijeti to set
		 */
		public void setLimitProPrijeti(Integer limitProPrijeti) {
			this.limitProPrijeti = limitProPrijeti;
		}
		/**
		 * @return the ziskanoBodu
		 */
		public Integer getZiskanoBodu() {
			return ziskanoBodu;
		}
		/**
		 * @param ziskanoBodu the ziskanoBodu to set
		 */
		public void setZiskanoBodu(Integer ziskanoBodu) {
			this.ziskanoBodu = ziskanoBodu;
		}
		/**
		 * @return the values
		 */
		public double[] getValues() {
			return values;
		}
		/**
		 * @param values the values to set
		 */
		public void setValues(double[] values) {
			this.values = values;
		}
	}
}
