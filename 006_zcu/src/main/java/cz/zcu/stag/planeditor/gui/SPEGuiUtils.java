/*
 * Swing helpers for the plan editor: a dialog that lets the user pick a target block of a plan,
 * setting a frame's icons, and a class-load scan of plan bullet icons. The block dialog sorts a
 * copy of the plan's blocks and labels each with HTML holding a colour swatch from
 * GUIConstants.getBlokBg. It then maps the chosen label back to its block.
 */
package cz.zcu.stag.planeditor.gui;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class SPEGuiUtils {
	
	
	private static Logger logger = Logger.getLogger(SPEGuiUtils.class);
	/**
	 * Read once at class load, so changing the log level later does not turn the debug output
	 * below on or off.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();
	
	
	private static WeakHashMap<SPEPlan, String> planIcons = new WeakHashMap<SPEPlan, String>(8);
	private final static List<String> ALL_ICONS = new ArrayList<String>();
	static {
		PathMatchingResourcePatternResolver rr = new PathMatchingResourcePatternResolver();
		try {
			// If the scan throws, the error is only logged and ALL_ICONS stays empty, which the
			// count in the info line shows.
			Resource[] resources = rr.getResources("classpath:/icons/plan_bullets/*.png");
			for (Resource r : resources) {
				ALL_ICONS.add("/icons/plan_bullets/"+r.getFilename());
			}
		} catch (IOException e) {
			logger.error(e);
		}
		logger.info("Nacteno ikonek: " + ALL_ICONS.size());
	}
	
	
	public static SPEBlok zobrazitVyberBloku(final Component parent, final SPEVizualizace vizualizace) {
		// LinkedHashMap keeps the sorted order for the dialog, with the labels as keys. Each label
		// carries the block id, so blocks with distinct ids stay distinct, while identical labels
		// would keep only the later block.
		final Map<String, SPEBlok> bloky = new LinkedHashMap<String, SPEBlok>();
		final List<SPEBlok> values = new ArrayList<SPEBlok>(vizualizace.getPlan().getSpeBloky().values());
		if (isDebugEnabled) {
			logger.debug(values);
		}
		// Sorts a copy by SPEBlok's natural order, leaving the plan's own map untouched.
		Collections.sort(values);
		if (isDebugEnabled) {
			logger.debug(values);
		}
		for (final SPEBlok blok : values) {
			bloky.put("<html><body><font bgcolor='#"+GUIUtils.colorToHtmlRGB(GUIConstants.getBlokBg(blok, false)) +"' color='black'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font>&nbsp;&nbsp;" + blok.getNazevCZ() + " (statut: " + blok.getStatut() + ", id: " + blok.getBlokidno()+")</body></html>", blok);
		}
		
		final String vybranyBlok = (String) JOptionPane.showInputDialog(parent, "Do kterého bloku vybraného plánu chcete předmět(y) zařadit?", "Vyberte cílový blok", JOptionPane.QUESTION_MESSAGE,null, bloky.keySet().toArray(), "");
		// showInputDialog returns null when the dialog is cancelled or closed; otherwise it
		// returns the chosen label.
		if (vybranyBlok == null) { // cancel
			return null;
		}
		return bloky.get(vybranyBlok);
	}

	
	public static void setMainIcons(JFrame myFrame) {
		
		final List<BufferedImage> icons = new ArrayList<BufferedImage>();
		try {
			// Both sizes are offered so the platform can pick one. Any failure, such as a missing
			// file, is swallowed and setIconImages is skipped, leaving the default icon.
			icons.add(ImageIO.read(GUIConstants.class.getResource("/icons/planEditor.png")));
			icons.add(ImageIO.read(GUIConstants.class.getResource("/icons/planEditor-16.png")));
			myFrame.setIconImages(icons);
		} catch (Exception e) { /* ignore changing icos */}
		
		
		
		
	}
	
	
	/**
	 * Ikonky planu se zatim nepouzivaji, vraci vzdy null.
	 */
	public static String getPlanIcon(final SPEPlan plan) {
		return null;
	}
	
	
}
