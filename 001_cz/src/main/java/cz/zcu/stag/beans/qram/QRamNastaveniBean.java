package cz.zcu.stag.beans.qram;

public class QRamNastaveniBean  {
	private String uroven;
	private String pracZkr;
	private String kategorie;
	private String schopnost;
	
	//P) cislenik povinny, N) cislenik nepovinny, X) cislenik zakazany
	private QRamPovinnost povinnostCiselnikovaHodnota;
	
	//P) text povinny, N) text nepovinny, X) text zakazany
	private QRamPovinnost povinnostVolnyText;
	
	private QRamPovinnost povinnostDoplnkovyText;
	
	private QRamZobrazovat zobrazovat;

	public QRamNastaveniBean() {
	}

	/**
	 * The first letter selects which parts are allowed, and the following letters give their P/N/X
	 * setting. For example, "APN" gives a required ciselnik value, optional text and forbidden
	 * doplnkovy text, while "TP" gives forbidden ciselnik, required text and forbidden doplnkovy
	 * text. "A" needs at least three characters and "C", "T" and "D" need two, or substring throws
	 * StringIndexOutOfBoundsException. Any other first letter leaves all three povinnost fields
	 * null, and processCoJeVyplneno then throws NullPointerException. Zobrazovat is never set
	 * here.
	 */
	public QRamNastaveniBean(String coJeVyplneno) {
		if (coJeVyplneno.startsWith("A")){
			//povinnost cislenikove hodnoty na pozici 2
			povinnostCiselnikovaHodnota=new QRamPovinnost(coJeVyplneno.substring(1,2));
			//povinnost volneho textu na pozici 3
			povinnostVolnyText=new QRamPovinnost(coJeVyplneno.substring(2,3));
			//povinnost doplnkoveho textu zakazana
			povinnostDoplnkovyText=new QRamPovinnost("X");
		}else if (coJeVyplneno.startsWith("C")){
			//povinnost cislenikove hodnoty na pozici 2
			povinnostCiselnikovaHodnota=new QRamPovinnost(coJeVyplneno.substring(1,2));
			povinnostVolnyText=new QRamPovinnost("X");
			povinnostDoplnkovyText=new QRamPovinnost("X");
		}else if (coJeVyplneno.startsWith("T")){
			povinnostCiselnikovaHodnota=new QRamPovinnost("X");
			povinnostVolnyText=new QRamPovinnost(coJeVyplneno.substring(1,2));
			povinnostDoplnkovyText=new QRamPovinnost("X");
		}else if (coJeVyplneno.startsWith("D")){
			povinnostCiselnikovaHodnota=new QRamPovinnost("X");
			povinnostVolnyText=new QRamPovinnost("X");
			povinnostDoplnkovyText=new QRamPovinnost(coJeVyplneno.substring(1,2));
		}
	}

	public String getUroven() {
		return uroven;
	}

	public void setUroven(String uroven) {
		this.uroven = uroven;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getKategorie() {
		return kategorie;
	}

	public void setKategorie(String kategorie) {
		this.kategorie = kategorie;
	}

	public String getSchopnost() {
		return schopnost;
	}

	public void setSchopnost(String schopnost) {
		this.schopnost = schopnost;
	}

	public QRamPovinnost getPovinnostCiselnikovaHodnota() {
		return povinnostCiselnikovaHodnota;
	}

	public void setPovinnostCiselnikovaHodnota(QRamPovinnost povinnostCiselnikovaHodnota) {
		this.povinnostCiselnikovaHodnota = povinnostCiselnikovaHodnota;
	}

	public QRamPovinnost getPovinnostVolnyText() {
		return povinnostVolnyText;
	}

	public void setPovinnostVolnyText(QRamPovinnost povinnostVolnyText) {
		this.povinnostVolnyText = povinnostVolnyText;
	}

	

	public QRamZobrazovat getZobrazovat() {
		return zobrazovat;
	}

	public void setZobrazovat(QRamZobrazovat zobrazovat) {
		this.zobrazovat = zobrazovat;
	}

	@Override
	public String toString() {
		return "QRamNastaveniBean{" +
				"uroven='" + uroven + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", kategorie='" + kategorie + '\'' +
				", schopnost='" + schopnost + '\'' +
				", povinnostCiselnikovaHodnota=" + povinnostCiselnikovaHodnota +
				", povinnostVolnyText=" + povinnostVolnyText +
				", zobrazovat=" + zobrazovat +
				'}';
	}

	public void setPovinnostDoplnkovyText(QRamPovinnost povinnostDoplnkovyText) {
		this.povinnostDoplnkovyText = povinnostDoplnkovyText;
	}

	public QRamPovinnost getPovinnostDoplnkovyText() {
		return povinnostDoplnkovyText;
	}

	/**
	 * Sestaví kód coJeVyplneno z povinnosti číselníku a volného textu (bez doplňkového textu):
	 * A + povinnost číselníku + povinnost textu - povolen číselník i text
	 * T + povinnost textu - povolen jen text
	 * C + povinnost číselníku - povolen jen číselník
	 * Povinnost je P (povinný) nebo N (nepovinný); je-li zakázáno obojí, vrací prázdný řetězec.
	 */
	public String processCoJeVyplneno() {
		// Both povinnost fields must be non-null. Any setting that is neither P nor X is written
		// as N. A "D" code comes back as an empty string because doplnkovy text is dropped. For
		// example, "DP" gives "", and feeding "APN" through the constructor and back returns
		// "APN".
		StringBuilder sb = new StringBuilder();
		if (!povinnostVolnyText.isZakazana() && !povinnostCiselnikovaHodnota.isZakazana()) {
			sb.append("A"); // Volný text i číselník jsou povolené

			if (povinnostCiselnikovaHodnota.isPovinna()) {
				sb.append("P");
			} else {
				sb.append("N");
			}

			if (povinnostVolnyText.isPovinna()) {
				sb.append("P");
			} else {
				sb.append("N");
			}
		} else if (!povinnostVolnyText.isZakazana()) {
			sb.append("T");

			if (povinnostVolnyText.isPovinna()) {
				sb.append("P");
			} else {
				sb.append("N");
			}
		}
		else if (!povinnostCiselnikovaHodnota.isZakazana()) {
			sb.append("C");

			if (povinnostCiselnikovaHodnota.isPovinna()) {
				sb.append("P");
			} else {
				sb.append("N");
			}
		}
		return sb.toString();
	}
}
