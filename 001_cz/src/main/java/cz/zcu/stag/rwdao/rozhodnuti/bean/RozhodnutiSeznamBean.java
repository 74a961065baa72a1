/*
 * Groups list items into three maps, each keyed by Integer, and lets callers pick a map by a text
 * name instead of through a dedicated getter. The two lookup methods match the names vyroky,
 * oduvodneni and pouceni ignoring case and return null for any other name. Setters store the map
 * passed in and getters hand back that same map, so edits through either reference are seen by the
 * bean.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;

import java.util.List;
import java.util.Map;

public class RozhodnutiSeznamBean {

	private Map<Integer,List<PolozkaSeznamu>> vyroky;
	
	private Map<Integer,List<PolozkaSeznamu>> oduvodneni;
	
	private Map<Integer,List<PolozkaSeznamu>> pouceni;
	
	/**
	 * Selects the map by name, then looks up key; for example ("VYROKY", 3) returns vyroky.get(3).
	 * A null name throws NullPointerException, as does a matching map that was never set, while an
	 * absent key or an unknown name yields null.
	 */
	public List<PolozkaSeznamu> myGetDleNazvuTabulky(String nazevTabulky, Integer key) {
		if (nazevTabulky.equalsIgnoreCase("vyroky")) {
			return vyroky.get(key);
		} else if (nazevTabulky.equalsIgnoreCase("oduvodneni")) {
			return oduvodneni.get(key);
		} else if (nazevTabulky.equalsIgnoreCase("pouceni")) {
			return pouceni.get(key);
		} else {
			return null;
		}
	}

	/**
	 * Uses the same name matching as myGetDleNazvuTabulky but returns the whole map, which is null
	 * if its setter was never called.
	 */
	public Map<Integer,List<PolozkaSeznamu>> getTabulkyDleNazvu(String nazevTabulky) {
		if (nazevTabulky.equalsIgnoreCase("vyroky")) {
			return vyroky;
		} else if (nazevTabulky.equalsIgnoreCase("oduvodneni")) {
			return oduvodneni;
		} else if (nazevTabulky.equalsIgnoreCase("pouceni")) {
			return pouceni;
		} else {
			return null;
		}
	}

	public void setVyroky(Map<Integer, List< PolozkaSeznamu>> vyroky) {
		this.vyroky = vyroky;
	}

	public Map<Integer, List< PolozkaSeznamu>> getVyroky() {
		return vyroky;
	}

	public void setOduvodneni(Map<Integer, List< PolozkaSeznamu>> oduvodneni) {
		this.oduvodneni = oduvodneni;
	}

	public Map<Integer, List< PolozkaSeznamu>> getOduvodneni() {
		return oduvodneni;
	}

	public void setPouceni(Map<Integer, List< PolozkaSeznamu>> pouceni) {
		this.pouceni = pouceni;
	}

	public Map<Integer, List< PolozkaSeznamu>> getPouceni() {
		return pouceni;
	}


	/**
	 * One entry of a list; both booleans read false until they are set.
	 */
	public static class PolozkaSeznamu {

		private String text;
		private boolean smiEditovat;
		private Integer poradi;
		private Integer spiridno;
		private String typPodkladu;
		private Integer tydoidno;
		private CommonKeyValueLocalized uroven;

		/**
		 * Not included in toString, so a flagged row cannot be told apart from others in log
		 * output.
		 */
		private boolean spatnyRadek = false;

		@Override
		public String toString() {
		return "PolozkaSeznamu{" +
			"text='" + text + '\'' +
			", smiEditovat=" + smiEditovat +
			", poradi=" + poradi +
			", spiridno=" + spiridno +
			", typPodkladu='" + typPodkladu + '\'' +
			", tydoidno=" + tydoidno +
			", uroven=" + uroven +
			'}';
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		public boolean isSmiEditovat() {
			return smiEditovat;
		}

		public void setSmiEditovat(boolean smiEditovat) {
			this.smiEditovat = smiEditovat;
		}

		public Integer getPoradi() {
			return poradi;
		}

		public void setPoradi(Integer poradi) {
			this.poradi = poradi;
		}

		public Integer getSpiridno() {
			return spiridno;
		}

		public void setSpiridno(Integer spiridno) {
			this.spiridno = spiridno;
		}

		public String getTypPodkladu() {
			return typPodkladu;
		}

		public void setTypPodkladu(String typPodkladu) {
			this.typPodkladu = typPodkladu;
		}

		public Integer getTydoidno() {
			return tydoidno;
		}

		public void setTydoidno(Integer tydoidno) {
			this.tydoidno = tydoidno;
		}

		public CommonKeyValueLocalized getUroven() {
			return uroven;
		}

		public void setUroven(CommonKeyValueLocalized uroven) {
			this.uroven = uroven;
		}

		public boolean isSpatnyRadek() {
			return spatnyRadek;
		}

		public void setSpatnyRadek(boolean spatnyRadek) {
			this.spatnyRadek = spatnyRadek;
		}
	}
}
