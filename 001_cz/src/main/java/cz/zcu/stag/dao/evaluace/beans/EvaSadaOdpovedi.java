package cz.zcu.stag.dao.evaluace.beans;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Trida reprezentujici sadu odpovedi.
 * Tabulka ma surogatni klic SAODIDNO.
 */
public class EvaSadaOdpovedi {
	/**
	 * Used as switch cases in getOdpovediDoPrumeru and getHvezdickovePoradiOdpovedi. Any other
	 * value, including SORT_BY_PORADI_VZESTUPNE, keeps the order of odpovediList.
	 */
	public final static byte SORT_BY_PORADI_VZESTUPNE = 1;
	public final static byte SORT_BY_BODOVANI_VZESTUPNE = 2;
	public final static byte SORT_BY_BODOVANI_SESTUPNE = 3;
	/**
	 * Ascending by bodovani, with equal points treated as equal. Collections.sort is stable, so
	 * ties keep their list order, also when reversed.
	 */
	private static Comparator<EvaOdpoved> compareByBodovani =
			(EvaOdpoved o1, EvaOdpoved o2) ->
		     o1.getBodovani() < o2.getBodovani() ? -1 :
			 o1.getBodovani() == o2.getBodovani() ? 0 : 1;
	// surogatni klic tabulky
	private Long saodidno;
	// zkratka sady
	private String zkratka;
	// slouzi pro vypisy
	private String popis;
	// A, pokud je sada platna
	private boolean platnost;
	private String username;
	// TEXTOVA_ODPOVED = A, odpovedi se doplnuji textem
	private boolean odpovedTextova;
	// TEXTOVA_ODPOVED = H, hvezdickova odpoved
	private boolean odpovedHvezdickova;
	// TEXTOVA_ODPOVED = N nebo NULL, odpoved se vybira ze seznamu
	private boolean odpovedVyberemZeSeznamu;
	// surogatni klic predchudce
	private Long saodidnoPredchudce;
	// cs verze
	private String popisOdpovediCs;
	// en verze
	private String popisOdpovediEn;
	
	// lze smazat sadu?, vypoctove
	private boolean lzeSmazat;
	// vlastnik sady
	private String vlastnik;
	// zkratka predchudce
	private String zkratkaPredchudce;
	// odpovedi ze sady
	private List<EvaOdpoved> odpovediList;

	public EvaSadaOdpovedi() {
	}

	public Long getSaodidno() {
		return saodidno;
	}

	public void setSaodidno(Long saodidno) {
		this.saodidno = saodidno;
	}

	public String getZkratka() {
		return zkratka;
	}

	public void setZkratka(String zkratka) {
		this.zkratka = zkratka;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	public boolean isPlatnost() {
		return platnost;
	}

	public void setPlatnost(boolean platnost) {
		this.platnost = platnost;
	}	
	
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public boolean isOdpovedTextova() {
		return odpovedTextova;
	}

	public void setOdpovedTextova(boolean odpovedTextova) {
		this.odpovedTextova = odpovedTextova;
	}
	
	public boolean isOdpovedHvezdickova() {
		return odpovedHvezdickova;
	}

	public void setOdpovedHvezdickova(boolean odpovedHvezdickova) {
		this.odpovedHvezdickova = odpovedHvezdickova;
	}

	public boolean isOdpovedVyberemZeSeznamu() {
		return odpovedVyberemZeSeznamu;
	}
	
	public void setOdpovedVyberemZeSeznamu(boolean odpovedVyberemZeSeznamu) {
		this.odpovedVyberemZeSeznamu = odpovedVyberemZeSeznamu;
	}

	public Long getSaodidnoPredchudce() {
		return saodidnoPredchudce;
	}

	public void setSaodidnoPredchudce(Long saodidnoPredchudce) {
		this.saodidnoPredchudce = saodidnoPredchudce;
	}

	public String getPopisOdpovediCs() {
		return popisOdpovediCs;
	}

	public void setPopisOdpovediCs(String popisOdpovediCs) {
		this.popisOdpovediCs = popisOdpovediCs;
	}

	public String getPopisOdpovediEn() {
		return popisOdpovediEn;
	}

	public void setPopisOdpovediEn(String popisOdpovediEn) {
		this.popisOdpovediEn = popisOdpovediEn;
	}

	/** Ma sada popis odpovedi
	 * @return true, pokud je vyplnen cesky popis odpovedi
	 */
	public boolean isPopisOdpovedi() {
		// Only the Czech description is checked, so a set with only an English description gives
		// false. An empty string still counts as filled.
		return popisOdpovediCs != null ? true : false;
	}
	
	/**
	 * Same fallback as EvaOdpoved.getOdpoved: anything other than "cs" gets English, or Czech when
	 * English is null.
	 */
	public String getPopisOdpovedi(String lang) {
		if("cs".equals(lang)) {
			return popisOdpovediCs;
		} else {	// anglicka verze, pokud neexistuje anglicka,
					// vracim ceskou
			if(popisOdpovediEn != null) {
				return popisOdpovediEn;
			} else {
				return popisOdpovediCs;
			}
		}
	}	

	public boolean isLzeSmazat() {
		return lzeSmazat;
	}

	public void setLzeSmazat(boolean lzeSmazat) {
		this.lzeSmazat = lzeSmazat;
	}

	public String getVlastnik() {
		return vlastnik;
	}

	public void setVlastnik(String vlastnik) {
		this.vlastnik = vlastnik;
	}

	public String getZkratkaPredchudce() {
		return zkratkaPredchudce;
	}

	public void setZkratkaPredchudce(String zkratkaPredchudce) {
		this.zkratkaPredchudce = zkratkaPredchudce;
	}
	
	public List<EvaOdpoved> getOdpovediList() {
		return odpovediList;
	}

	public void setOdpovediList(List<EvaOdpoved> odpovediList) {
		this.odpovediList = odpovediList;
	}

	/**
	 * zkr_predchudce, vlastnik and lze_smazat are computed columns and must be in the query.
	 * odpovediList is not loaded here and keeps its earlier value.
	 */
	public EvaSadaOdpovedi loadFromResultSet(ResultSet rs) throws SQLException {
		this.setSaodidno(rs.getLong("SAODIDNO"));
		this.setZkratka(rs.getString("ZKR"));
		this.setPopis(rs.getString("POPIS"));
		this.setPlatnost("A".equals(
				rs.getString("PLATNOST")));
		this.setUsername(rs.getString("USERNAME"));		
		this.setOdpovedTextova("A".equals(
				rs.getString("TEXTOVA_ODPOVED")));
		// The three answer-type flags all come from TEXTOVA_ODPOVED. "A", "H" and "N"/NULL each
		// set exactly one of them; any other value leaves all three false.
		this.setOdpovedHvezdickova("H".equals(
				rs.getString("TEXTOVA_ODPOVED")));
		// NULL se bere jako N
		this.setOdpovedVyberemZeSeznamu("N".equals(
				HelperFunctions.nvl(rs.getString("TEXTOVA_ODPOVED"), "N")));
		// Checked with getObject so that a missing predecessor stays null instead of becoming 0
		// through getLong.
		this.setSaodidnoPredchudce(rs.getObject("SAODIDNO_PREDCHUDCE") != null ?
				rs.getLong("SAODIDNO_PREDCHUDCE") : null);
		this.setPopisOdpovediCs(rs.getString("POPIS_ODPOVEDI"));
		this.setPopisOdpovediEn(rs.getString("POPIS_ODPOVEDI_AN"));
		// vypocitane polozky
		this.setZkratkaPredchudce(rs.getString("zkr_predchudce"));
		this.setVlastnik(rs.getString("vlastnik"));
		this.setLzeSmazat("A".equals(
				rs.getString("lze_smazat")));
		return this;
	}

	/** Pocet vsech odpovedi z teto sady
	 * (to vcetne implicitni)
	 * @return pocet vsech odpovedi z teto sady
	 */
	public int getPocetOdpovediCelkem() {
		// A null list counts as 0. Implicit answers and answers outside the average are included.
		return odpovediList != null ? 
				odpovediList.size() :
				0;
	}
	
	/** Pocet odpovedi z teto sady, ktere 
	 * 1) nejsou implicitni
	 * 2) jejich hodnota se zapocitava do prumeru
	 * @return pocet odpovedi z teto sady, ktere se zapocitavaji do prumeru
	 */
	public int getPocetOdpovediDoPrumeru() {
		// Uses the same filter as getOdpovediDoPrumeru(byte); change both together so counts and
		// lists agree.
		int r = 0;
		if(odpovediList != null) {
			for(EvaOdpoved o: odpovediList) {
				if(!o.isImplicitni() && o.isZapocitavatDoPrumeru()) {
					r++;
				}
			}			
		}
		return r;
	}
	
	/** Odpovedi ze sady, ktere se zapocitavaji do prumeru
	 * 
	 * @return neimplicitni odpovedi, ktere se zapocitavaji do prumeru,
	 * v poradi seznamu
	 */
	public List<EvaOdpoved> getOdpovediDoPrumeru() {
		return this.getOdpovediDoPrumeru(SORT_BY_PORADI_VZESTUPNE);
	}
	
	/** Odpovedi ze sady, ktere se zapocitavaji do prumeru
	 * 
	 * @param razeni SORT_BY_BODOVANI_VZESTUPNE, SORT_BY_BODOVANI_SESTUPNE,
	 *               jinak zustava poradi seznamu
	 * @return neimplicitni odpovedi, ktere se zapocitavaji do prumeru,
	 * setrizene podle razeni
	 */
	public List<EvaOdpoved> getOdpovediDoPrumeru(byte razeni) {
		// A new list is built on each call, so sorting it never reorders odpovediList. The answer
		// objects themselves are shared.
		List<EvaOdpoved> result = new ArrayList<>();
		if(odpovediList != null) {
			for(EvaOdpoved o: odpovediList) {
				if(!o.isImplicitni() && o.isZapocitavatDoPrumeru()) {
					result.add(o);
				}
			}			
		}
		// Example: with points 3, 1, 2 in list order, ascending gives 1, 2, 3 and descending gives
		// 3, 2, 1.
		switch (razeni) {
			case SORT_BY_BODOVANI_VZESTUPNE:
				Collections.sort(result, compareByBodovani);
				break;
			case SORT_BY_BODOVANI_SESTUPNE:
				Collections.sort(result, compareByBodovani.reversed());
				break;
			default:		// PORADI_VZESTUPNE
		}
		return result;		
	}
	
	/** Vrati seznam implicitnich odpovedi (ze sady)
	 * 
	 * @return seznam implicitnich odpovedi (ze sady)
	 */
	public List<EvaOdpoved> getImplicitniOdpovedi() {
		// A fresh list is returned on each call; it is empty when odpovediList is null or has no
		// implicit answer.
		List<EvaOdpoved> result = new ArrayList<>(1);
		if(odpovediList != null) {
			for(EvaOdpoved o: odpovediList) {
				if(o.isImplicitni()) {
					result.add(o);
				}
			}
		}
		return result;
	}
	
	/**
	 * @return Pocet implicitnich odpovedi pro tuto sadu
	 */
	public int getPocetImplicitnichOdpovedi() {
		// Builds the filtered list on each call just to count it.
		return this.getImplicitniOdpovedi().size();
	}
	
	/** Vrati seznam odpovedi (ze sady)
	 * 
	 * 
	 * @return seznam odpovedi (ze sady), ktere jsou neimplicitni a nezapocitavaji se do prumeru
	 */
	public List<EvaOdpoved> getOdpovediMimoPrumerANeimplicitni() {
		List<EvaOdpoved> result = new ArrayList<>(1);
		if(odpovediList != null) {
			for(EvaOdpoved o: odpovediList) {
				if(!o.isImplicitni() && !o.isZapocitavatDoPrumeru()) {
					result.add(o);
				}
			}			
		}
		return result;		
	}
	
	/** Pocet odpovedi z teto sady, ktere 
	 * 1) nejsou implicitni
	 * 2) nezapocitavaji se do prumeru
	 * @return pocet takovych odpovedi
	 */
	public int getPocetOdpovediMimoPrumerANeimplicitni() {
		return this.getOdpovediMimoPrumerANeimplicitni().size();		
	}

	/** Pro odpoved s konkretnim idnem a definovane razeni zjisti, jake je poradi odpovedi
	 * mezi odpovedmi, ktere se zapocitavaji do prumeru
	 * 
	 * @param odpoidno idno odpovedi, ktere chci najit
	 * @param razeni razeni odpovedi
	 * @return 1,2,...,n, poradi dane odpovedi, 0 pokud nebyla nalezena
	 */
	public int getHvezdickovePoradiOdpovedi(long odpoidno, byte razeni) {
		// Starts from the list in list order and re-sorts it by razeni. Example: with points 1, 5,
		// 3, the answer with 5 ranks 3 ascending, 1 descending and 2 by default.
		List<EvaOdpoved> odpL = this.getOdpovediDoPrumeru();
		switch (razeni) {
			case SORT_BY_BODOVANI_VZESTUPNE:
				Collections.sort(odpL, compareByBodovani);
				break;
			case SORT_BY_BODOVANI_SESTUPNE:
				Collections.sort(odpL, compareByBodovani.reversed());
				break;
			default:		// PORADI_VZESTUPNE
		}
		
		if(odpL != null) {
			// The rank is 1-based. The method returns 0 when the id is absent, or when the answer
			// is implicit or not counted in the average.
			for(int i = 0; i < odpL.size(); i++) {
				if(odpL.get(i).getOdpoidno() == odpoidno) {
					return i+1;
				}
			}
		}

		// odpoved nenalezena
		return 0;
	}

	/** Zjisti, zda je v teto sade odpoved s textem, ktery lze zobrazit jako tooltip
	 * u hvezdickove odpovedi
	 * @return true, kdyz ma nektera implicitni nebo do prumeru zapocitavana odpoved cesky text
	 */
	public boolean isNejakyTooltipProHvezdickovouOdpoved() {
		// The loop does not stop at the first match; result can only change from false to true.
		// Only the Czech text (hodnota) is tested.
		boolean result = false;
		
		if(odpovediList != null) {
			for(EvaOdpoved o: odpovediList) {
				if((o.isImplicitni() || o.isZapocitavatDoPrumeru())
					&& !HelperFunctions.isEmpty(o.getOdpoved("cs"))) {
						result = true;
				}
			}			
		}
		return result;		
	}	

	/** Spoji odpovedi ze sady do jednoho textu
	 * @return odpovedi ze sady spojene do jednoho textu, oddelene carkou
	 */
	public String getTextSOdpovedmiZeSady() {
		// Returns null when the list is null, empty or has only null texts. Null texts are
		// skipped, so "a", null, "b" gives "a, b". Implicit answers are included, and only Czech
		// texts are joined.
		String result = null;
		if(odpovediList != null) {
			for(EvaOdpoved odpoved: odpovediList) {
	            if(odpoved.getHodnota() != null) {
	                if(result == null) {
	                    result = odpoved.getHodnota();
	                } else {
	                    result = result + ", " + odpoved.getHodnota();
	                }
	            }
	        }
		}
		return result;
	}

	@Override
	public String toString() {
		return "EvaSadaOdpovedi{" +
				"saodidno=" + saodidno +
				", zkratka='" + zkratka + '\'' +
				", popis='" + popis + '\'' +
				", platnost=" + platnost +
				", username='" + username + '\'' +
				", odpovedTextova=" + odpovedTextova +
				", odpovedHvezdickova=" + odpovedHvezdickova +
				", odpovedVyberemZeSeznamu=" + odpovedVyberemZeSeznamu +
				", saodidnoPredchudce=" + saodidnoPredchudce +
				", popisOdpovediCs='" + popisOdpovediCs + '\'' +
				", popisOdpovediEn='" + popisOdpovediEn + '\'' +
				", lzeSmazat=" + lzeSmazat +
				", vlastnik='" + vlastnik + '\'' +
				", zkratkaPredchudce='" + zkratkaPredchudce + '\'' +
				", odpovediList=" + odpovediList +
				'}';
	}
}
