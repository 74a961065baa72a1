/*
 * Shared colours, rounded borders and icons for the plan editor's Swing views, with static factory
 * methods that pick a block's palette from its statut. Statut "A" and "B" get their own palettes,
 * and any other value, null included, falls to the C palette. Normal and hover borders swap the
 * outline to ERROR_COLOR when the error flag is set, while the background getters ignore that
 * flag. The icons are read once when the class initialises, and a read failure stops
 * initialisation.
 */
package cz.zcu.stag.planeditor.gui;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.swingapp.gui.components.MyRoundedBorder;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.border.Border;

public class GUIConstants {

	/**
	 * Every *_ERROR border colour in this class points to this one instance, so changing it
	 * recolours all error outlines together.
	 */
	public static final Color ERROR_COLOR = new Color(255,0,0);

	public static final Color ERROR_BG_COLOR = new Color(255,233,230);

	private static final Color BLOK_COLOR_FOREGROUND_DEFAULT = Color.BLACK;
	
	/**
	 * Integer.decode reads the leading "#" as a hex prefix, and Color(int) splits the value into
	 * red, green and blue bytes, fully opaque: "#FAE7E9" gives red 250, green 231, blue 233.
	 */
	public static final Color BLOK_COLOR_BACKGROUND_A = new Color(Integer.decode("#FAE7E9"));
	public static final Color BLOK_COLOR_BACKGROUND_B = new Color(Integer.decode("#D2EFFC"));
	public static final Color BLOK_COLOR_BACKGROUND_C = new Color(Integer.decode("#D5EFD6"));

	private static final Color BLOK_BORDER_COLOR_A = new Color(235,206,217);
	/**
	 * The error variants only change the outline, and the fill stays the statut's own background.
	 */
	private static final Color BLOK_BORDER_COLOR_A_ERROR = GUIConstants.ERROR_COLOR;
	private static final Color BLOK_BORDER_COLOR_B = new Color(187, 220, 240);
	private static final Color BLOK_BORDER_COLOR_B_ERROR = GUIConstants.ERROR_COLOR;
	private static final Color BLOK_BORDER_COLOR_C = new Color(185, 227, 187);
	private static final Color BLOK_BORDER_COLOR_C_ERROR = GUIConstants.ERROR_COLOR;
	
	/**
	 * Each hover background repeats the RGB of the same statut's normal border colour (A:
	 * 235,206,217), so on hover the fill takes the tint of the unhovered outline.
	 */
	public static final Color BLOK_COLOR_BACKGROUND_A_HOVER = new Color(235,206,217);
	public static final Color BLOK_COLOR_BACKGROUND_B_HOVER = new Color(187, 220, 240);
	public static final Color BLOK_COLOR_BACKGROUND_C_HOVER = new Color(185, 227, 187);
	/**
	 * Hover outlines are darker than the normal ones, which keeps the edge visible against the
	 * darker hover fill.
	 */
	private static final Color BLOK_BORDER_COLOR_A_HOVER = new Color(197, 173, 180);
	private static final Color BLOK_BORDER_COLOR_A_HOVER_ERROR = GUIConstants.ERROR_COLOR;
	private static final Color BLOK_BORDER_COLOR_B_HOVER = new Color(153, 180, 196);
	private static final Color BLOK_BORDER_COLOR_B_HOVER_ERROR = GUIConstants.ERROR_COLOR;
	private static final Color BLOK_BORDER_COLOR_C_HOVER = new Color(162, 189, 163);
	private static final Color BLOK_BORDER_COLOR_C_HOVER_ERROR = GUIConstants.ERROR_COLOR;

	/**
	 * Selected blocks have no error variants, which is why getBlokSelectBorder takes no error
	 * flag.
	 */
	public static final Color BLOK_COLOR_BACKGROUND_A_SELECT = new Color(150, 94, 10);
	public static final Color BLOK_COLOR_BACKGROUND_B_SELECT = new Color(64, 91, 122);
	public static final Color BLOK_COLOR_BACKGROUND_C_SELECT = new Color(62, 100, 64);
	private static final Color BLOK_BORDER_COLOR_A_SELECT = new Color(71, 55, 59);
	private static final Color BLOK_BORDER_COLOR_B_SELECT = new Color(44, 59, 70);
	private static final Color BLOK_BORDER_COLOR_C_SELECT = new Color(49, 65, 49);
	
	
	public static final Color SEGMENT_COLOR_BACKGROUND = new Color(240, 240, 240);
	/**
	 * Same yellow as ROCNIK_COLOR_BACKGROUND_DND, so segments and years look alike while something
	 * is dragged over them.
	 */
	public static final Color SEGMENT_COLOR_BACKGROUND_DND = new Color(222, 205, 0);
	public static final Color SEGMENT_COLOR_BORDER = new Color(100, 100, 100);
	public static final Color SEGMENT_COLOR_BORDER_ERROR = ERROR_COLOR;
	public static final Color SEGMENT_COLOR_BORDER_DND = Color.BLACK;
	public static final Color SEGMENT_COLOR_BORDER_DND_ERROR = ERROR_COLOR;
	
	
	//plany
	private static final Color PLAN_COLOR_FOREGROUND_DEFAULT = Color.BLACK;
	
	public static final Color PLAN_COLOR_BACKGROUND_DEFAULT = new Color(222,222,222);
	private static final Color PLAN_COLOR_BORDER_DEFAULT = PLAN_COLOR_FOREGROUND_DEFAULT;

	
	//ročník
	public static final Color ROCNIK_COLOR_BACKGROUND = new Color(235,235,235);
	public static final Color ROCNIK_COLOR_BACKGROUND_DND = new Color(222, 205, 0);
	/**
	 * Equal to ROCNIK_COLOR_BACKGROUND, so the outline drawn by getRocnikBorder blends into its
	 * fill.
	 */
	public static final Color ROCNIK_BORDER_COLOR = new Color(235,235,235);
	public static final Color ROCNIK_BORDER_COLOR_DND = Color.BLACK;
	
	
	/**
	 * Blank finals, each assigned exactly once in the static block below.
	 */
	public static final BufferedImage DELETE_ICON;
	public static final BufferedImage ADD_ICON;
	public static final BufferedImage EDIT_ICON;
	public static final BufferedImage RELOAD_ICON;
	public static final BufferedImage PLAN_EDITOR_SMALL_ICON;
	
	/**
	 * Nacteni ikonek
	 */
	static {
		
		// The paths start with "/", so they resolve from the classpath root. An IOException is
		// wrapped in a RuntimeException, so class initialisation fails and later uses of
		// GUIConstants fail with NoClassDefFoundError.
		try {
			DELETE_ICON = ImageIO.read(GUIConstants.class.getResource("/icons/delete.png"));
			ADD_ICON = ImageIO.read(GUIConstants.class.getResource("/icons/add.png"));
			EDIT_ICON = ImageIO.read(GUIConstants.class.getResource("/icons/edit.png"));
			RELOAD_ICON = ImageIO.read(GUIConstants.class.getResource("/icons/reload.png"));
			PLAN_EDITOR_SMALL_ICON = ImageIO.read(GUIConstants.class.getResource("/icons/planEditor-16.png"));
		} catch (IOException e) {
			throw new RuntimeException("Image missing!", e);
		}
		
	}
	
	/**
	 * Alpha 1 out of 255, so the colour is nearly invisible but not fully transparent.
	 */
	public static final Color TRANSPARENT_COLOR = new Color(0,0,0,1);
	
	public static final Color READ_ONLY_COLOR = new Color(52, 52, 52);

	
	/* Konstanty */
	public static final MyRoundedBorder SEGMENT_BORDER = new MyRoundedBorder(SEGMENT_COLOR_BACKGROUND, SEGMENT_COLOR_BORDER, SEGMENT_COLOR_BACKGROUND, 5, 1);
	/**
	 * Differs from SEGMENT_BORDER only in its black outline; these shared constants pass 5 where
	 * the per-call block borders pass 3.
	 */
	public static final MyRoundedBorder SEGMENT_BORDER_HOVER = new MyRoundedBorder(SEGMENT_COLOR_BACKGROUND, new Color(0, 0, 0), SEGMENT_COLOR_BACKGROUND, 5, 1);
	/* predmet v porovnani planu (jen katedra a zkratka) */
	public static final Color SIMPLE_PREDMET_COLOR_BACKGROUND = SEGMENT_COLOR_BACKGROUND;
	/**
	 * Slightly darker than SEGMENT_COLOR_BACKGROUND (220 against 240 per channel), so a hovered
	 * subject stands out in the plan comparison.
	 */
	public static final Color SIMPLE_PREDMET_COLOR_BACKGROUND_HOVER = new Color(220, 220, 220);
	public static final MyRoundedBorder SIMPLE_PREDMET_BORDER = new MyRoundedBorder(SEGMENT_COLOR_BACKGROUND, SEGMENT_COLOR_BORDER, SIMPLE_PREDMET_COLOR_BACKGROUND, 5, 1);
	public static final MyRoundedBorder SIMPLE_PREDMET_BORDER_HOVER = new MyRoundedBorder(SEGMENT_COLOR_BACKGROUND, new Color(0, 0, 0), SIMPLE_PREDMET_COLOR_BACKGROUND_HOVER, 5, 1);
	/**
	 * Uses the drag-and-drop yellow for both the first and third colour, with a black outline.
	 */
	public static final MyRoundedBorder SEGMENT_BORDER_DND = new MyRoundedBorder(SEGMENT_COLOR_BACKGROUND, SEGMENT_COLOR_BORDER_DND, SEGMENT_COLOR_BACKGROUND_DND, 5, 1);
	
	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getBlokBorder(final SPEBlok blok, boolean error) {
		// "A".equals(...) keeps a null statut from throwing and sends it to the C branch, but a
		// null blok would still throw. A new border is built on every call: statut "X" with error
		// true gives a red outline over BLOK_COLOR_BACKGROUND_C.
		if ("A".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_A_ERROR : GUIConstants.BLOK_BORDER_COLOR_A, GUIConstants.BLOK_COLOR_BACKGROUND_A, 3, 1);
		} else if ("B".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_B_ERROR : GUIConstants.BLOK_BORDER_COLOR_B, GUIConstants.BLOK_COLOR_BACKGROUND_B, 3, 1);
		} else {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_C_ERROR : GUIConstants.BLOK_BORDER_COLOR_C, GUIConstants.BLOK_COLOR_BACKGROUND_C, 3, 1);
		}
	}

	/**
	 * Medoda pro cast SPE Template
	 */
	public static Color getBlokBg(final SPEBlok blok, boolean error) {
		// The error flag is accepted but not read, so the fill depends only on statut.
		if ("A".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_A;
		} else if ("B".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_B;
		} else {
			return GUIConstants.BLOK_COLOR_BACKGROUND_C;
		}
	}

	/**
	 * As in getBlokBg, error is not read here.
	 */
	public static Color getBlokHoverBg(final SPEBlok blok, boolean error) {
		if ("A".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_A_HOVER;
		} else if ("B".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_B_HOVER;
		} else {
			return GUIConstants.BLOK_COLOR_BACKGROUND_C_HOVER;
		}		
	}
	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getBlokHoverBorder(final SPEBlok blok, boolean error) {
		// Same statut split as getBlokBorder, with the darker hover outline, or ERROR_COLOR when
		// error is true, over the hover fill.
		if ("A".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_A_HOVER_ERROR : GUIConstants.BLOK_BORDER_COLOR_A_HOVER, GUIConstants.BLOK_COLOR_BACKGROUND_A_HOVER, 3, 1);
		} else if ("B".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_B_HOVER_ERROR : GUIConstants.BLOK_BORDER_COLOR_B_HOVER, GUIConstants.BLOK_COLOR_BACKGROUND_B_HOVER, 3, 1);
		} else {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.BLOK_BORDER_COLOR_C_HOVER_ERROR : GUIConstants.BLOK_BORDER_COLOR_C_HOVER, GUIConstants.BLOK_COLOR_BACKGROUND_C_HOVER, 3, 1);
		}
	}

	/**
	 * Uses the dark select palette with no error case, so a selected block with an error shows no
	 * red outline.
	 */
	public static Border getBlokSelectBorder(final SPEBlok blok) {
		if ("A".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.BLOK_BORDER_COLOR_A_SELECT, GUIConstants.BLOK_COLOR_BACKGROUND_A_SELECT, 3, 1);
		} else if ("B".equals(blok.getStatut())) {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.BLOK_BORDER_COLOR_B_SELECT, GUIConstants.BLOK_COLOR_BACKGROUND_B_SELECT, 3, 1);
		} else {
			return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, GUIConstants.BLOK_BORDER_COLOR_C_SELECT, GUIConstants.BLOK_COLOR_BACKGROUND_C_SELECT, 3, 1);
		}
	}
	
	
	public static Color getBlokSelectBg(final SPEBlok blok) {
		if ("A".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_A_SELECT;
		} else if ("B".equals(blok.getStatut())) {
			return GUIConstants.BLOK_COLOR_BACKGROUND_B_SELECT;
		} else {
			return GUIConstants.BLOK_COLOR_BACKGROUND_C_SELECT;
		}
	}

	
	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getRocnikBorder() {
		// Built fresh on each call rather than shared, unlike the SEGMENT_* constants.
		return new MyRoundedBorder(GUIConstants.ROCNIK_COLOR_BACKGROUND, GUIConstants.ROCNIK_BORDER_COLOR, GUIConstants.ROCNIK_COLOR_BACKGROUND, 3, 1);
	}

	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getRocnikBorderDnd() {
		return new MyRoundedBorder(GUIConstants.ROCNIK_COLOR_BACKGROUND_DND, GUIConstants.ROCNIK_BORDER_COLOR_DND, GUIConstants.ROCNIK_COLOR_BACKGROUND_DND, 3, 1);
	}

	
	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getUmisteniPredmetuBorder(boolean error) {
		// Grey segment outline normally, ERROR_COLOR when error is true, over the plain segment
		// background.
		return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND, error ? GUIConstants.SEGMENT_COLOR_BORDER_ERROR : GUIConstants.SEGMENT_COLOR_BORDER, GUIConstants.SEGMENT_COLOR_BACKGROUND, 3, 1);
	}

	/**
	 * Medoda pro cast SPE Template
	 */
	public static Border getUmisteniPredmetuBorderDnd(boolean error) {
		// Drag-and-drop variant: yellow fill with a black outline, or ERROR_COLOR when error is
		// true.
		return new MyRoundedBorder(GUIConstants.SEGMENT_COLOR_BACKGROUND_DND, error ? GUIConstants.SEGMENT_COLOR_BORDER_DND_ERROR : GUIConstants.SEGMENT_COLOR_BORDER_DND, GUIConstants.SEGMENT_COLOR_BACKGROUND_DND, 3, 1);
	}
	
	
}
