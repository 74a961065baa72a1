/*
 * Wraps a Segment and owns its list of ComputedBlok. spocitejHodnoty first has each block compute
 * its own results, then sums them into remaining A-block totals and earned or remaining B-block
 * totals. Those are then compared with the segment minimums. The computation runs at most once per
 * object. Blocks added or changed afterwards are not reflected, and the totals are meaningful only
 * after the call.
 */
package cz.zcu.stag.beans.vsp2.computed;

import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.utils.VSP2Utils;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.bind.annotation.XmlElement;

import org.springframework.util.Assert;

public class ComputedSegment implements Serializable {

	private static final long serialVersionUID = -2178406988368038847L;

	private Segment segment;

	/**
	 * Set at the start of spocitejHodnoty and never reset in this class, so later calls return
	 * immediately.
	 */
	private boolean isComputed = false; // priznak pro spocitani hodnot

	private double ziskanoKredituBBloku;

	private int ziskanoPocetBBloku;

	private Double zbyvaKredituABloku;

	private Integer zbyvaPredmetuABloku;

	private Integer zbyvaPocetBBloku;

	private Double zbyvaKredituBBloku;

	private Integer zbyvaPredmetuBBloku;

	private boolean povinny = false;

	private List<ComputedBlok> bloky = new ArrayList<>(4);

	public ComputedSegment(Segment segment, boolean povinny) {
		Assert.notNull(segment, "segment");
		this.segment = segment;
		this.povinny = povinny;
	}

	/**
	 * Spocita potrebne hodnoty pro tuto entitu
	 */
	public void spocitejHodnoty() {
		if (isComputed) {
			return;
		}
		isComputed = true;

		// Null means "nothing remaining" for these totals. They stay null when no unfinished block
		// contributes.
		zbyvaPredmetuABloku = null;
		zbyvaKredituABloku = null;
		ziskanoPocetBBloku = 0;
		ziskanoKredituBBloku = 0.0;
		zbyvaPredmetuBBloku = null;

		// Holds only what the unfinished B blocks still need themselves, before the segment-wide
		// credit minimum is applied.
		Double zbyvaKredituBBlokuPouzeBloky = null;

		for (int i = 0; i < bloky.size(); i++) {
			ComputedBlok computedBlok = bloky.get(i);
			// Must run before the block's isSplneno and remaining values are read just below.
			computedBlok.spocitejHodnoty();
			if (computedBlok.isStatutA()) {
				if (!computedBlok.isSplneno()) { // secist zbyvajici kredity/predmety pro splneni A bloku
					zbyvaPredmetuABloku = VSP2Utils.addInteger(zbyvaPredmetuABloku, computedBlok.getZbyvaPredmetu());
					zbyvaKredituABloku = VSP2Utils.addDouble(zbyvaKredituABloku, computedBlok.getZbyvaKreditu());
				}
			}
			if (computedBlok.isStatutB()) {
				ziskanoKredituBBloku += computedBlok.getZiskanoKreditu();
				if (computedBlok.isSplneno()) {
					ziskanoPocetBBloku++;
				} else {
					zbyvaKredituBBlokuPouzeBloky = VSP2Utils.addDouble(zbyvaKredituBBlokuPouzeBloky, computedBlok.getZbyvaKreditu());
					// Only subject-based B blocks add to the remaining subject count. Credit
					// shortfalls come from every unfinished B block.
					if (computedBlok.isPredmetovyBlokB()) {
						zbyvaPredmetuBBloku = VSP2Utils.addInteger(zbyvaPredmetuBBloku, computedBlok.getZbyvaPredmetu());
					}
				}
			}
		}
		//spoctené hodnoty
		zbyvaKredituBBloku = null;
		zbyvaPocetBBloku = null;
		if (getMinCrdBBloku() != null) {
			// Example: minimum 30, earned 20, and unfinished blocks needing 12 give max(10, 12) =
			// 12. If the blocks need nothing (null), the result is max(10, 0) = 10.
			zbyvaKredituBBloku = Math.max(getMinCrdBBloku() - ziskanoKredituBBloku, zbyvaKredituBBlokuPouzeBloky == null ? 0.0 : zbyvaKredituBBlokuPouzeBloky);
			// zaporny zbytek se orizne na nulu
			if (zbyvaKredituBBloku < 0) {
				zbyvaKredituBBloku = 0.0;
			}
		} else {
			// Without a segment minimum, this is only the blocks' own shortfall, which may be
			// null.
			zbyvaKredituBBloku = zbyvaKredituBBlokuPouzeBloky;
		}

		if (getMinPocetAbsBBloku() != null) {
			// Example: a minimum of 2 with 3 completed B blocks gives -1, which is clipped to 0.
			// With no minimum the value stays null.
			zbyvaPocetBBloku = getMinPocetAbsBBloku() - ziskanoPocetBBloku;
			// zaporny zbytek se orizne na nulu
			if (zbyvaPocetBBloku < 0) {
				zbyvaPocetBBloku = 0;
			}
		}
	}

	public boolean isFiktivniSegmentPredmetuMimo() {
		// A sespIdno of -1 marks the fictive segment.
		return getSespIdno() == -1;
	}

	@XmlElement
	public long getSespIdno() {
		return segment.getSespIdno();
	}

	public ValueLocalized getNazev() {
		return segment.getNazev();
	}

	@XmlElement
	public String getPopis() {
		return segment.getPopis();
	}

	@XmlElement
	public String getZkratka() {
		return segment.getZkratka();
	}

	public String getTitulekProZobrazeni(Locale locale) {
		return segment.getTitulekProZobrazeni(locale);
	}

	public Integer getMinCrdBBloku() {
		return segment.getMinCrdBBloku();
	}

	public Integer getMinPocetAbsBBloku() {
		return segment.getMinPocetAbsBBloku();
	}

	public Segment getSegment() {
		return segment;
	}

	public List<List<PredmetVariantaKey>> getPovinnePredmetySemestr1() {
		return segment.getPovinnePredmetySemestr1();
	}

	public List<PredmetVariantaKey> containsPovinnyPredmetSemestr1(PredmetVariantaKey pvk) {
		return segment.containsPovinnyPredmetSemestr1(pvk);
	}

	public String getPovinnePredmetySemestr1InfoProZobrazeni(Locale locale) {
		return segment.getPovinnePredmetySemestr1InfoProZobrazeni(locale);
	}

	@XmlElement
	public List<ComputedBlok> getBloky() {
		// Returns the live list that callers fill. Blocks added after spocitejHodnoty has run are
		// not counted in the totals.
		return bloky;
	}

	public boolean isPovinnyFinal() {
		// povinny segment se vraci jako povinny pouze pokud neobsahuje jen C-bloky
		return povinny && !segment.obsahujePouzeCBloky();
	}

	@XmlElement
	public boolean isPovinny() {
		return povinny;
	}

	public void setPovinny(boolean povinny) {
		this.povinny = povinny;
	}

	@XmlElement
	public double getZiskanoKredituBBloku() {
		return ziskanoKredituBBloku;
	}

	@XmlElement
	public Double getZbyvaKredituBBloku() {
		return zbyvaKredituBBloku;
	}

	@XmlElement
	public int getZiskanoPocetBBloku() {
		return ziskanoPocetBBloku;
	}

	@XmlElement
	public Integer getZbyvaPocetBBloku() {
		return zbyvaPocetBBloku;
	}

	@XmlElement
	public Double getZbyvaKredituABloku() {
		return zbyvaKredituABloku;
	}

	@XmlElement
	public Integer getZbyvaPredmetuABloku() {
		return zbyvaPredmetuABloku;
	}

	@XmlElement
	public Integer getZbyvaPredmetuBBloku() {
		return zbyvaPredmetuBBloku;
	}

}
