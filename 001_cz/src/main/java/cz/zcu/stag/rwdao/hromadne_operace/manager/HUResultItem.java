package cz.zcu.stag.rwdao.hromadne_operace.manager;

/**
 * Jedna polozka vysledku hromadneho nahravani znamek: identifikator zaznamu, uroven zavaznosti a text hlaseni.
 * Urovne: 0 = ulozeno, 1 = informace, 2 = varovani, 3 = chyba (blokuje zapis).
 */
public class HUResultItem {

	/**
	 * Uroven chyby, ktera vznikla z vyjimky.
	 */
	public static final int LEVEL_EXCEPTION = 3;

	/**
	 * Identifikator zaznamu, ke kteremu se polozka vztahuje (muze byt null).
	 */
	private String identifikator;

	/**
	 * Uroven zavaznosti.
	 */
	private int level;

	/**
	 * Text hlaseni.
	 */
	private String text;

	/**
	 * Text pricinne vyjimky, pokud polozka vznikla z vyjimky s pricinou.
	 */
	private String causeMessage;

	public HUResultItem(String identifikator, int level, String text) {
		this.identifikator = identifikator;
		this.level = level;
		this.text = text;
	}

	/**
	 * Polozka z vyjimky ma vzdy uroven chyby; textem je zprava vyjimky.
	 */
	public HUResultItem(String identifikator, Exception e) {
		this.identifikator = identifikator;
		this.level = LEVEL_EXCEPTION;
		this.text = e.getMessage();
		if (e.getCause() != null) {
			this.causeMessage = e.getCause().getMessage();
		}
	}

	public String getIdentifikator() {
		return identifikator;
	}

	public void setIdentifikator(String identifikator) {
		this.identifikator = identifikator;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCauseMessage() {
		return causeMessage;
	}

	public void setCauseMessage(String causeMessage) {
		this.causeMessage = causeMessage;
	}

	@Override
	public String toString() {
		return "HUResultItem{identifikator=" + identifikator + ", level=" + level + ", text=" + text
				+ (causeMessage != null ? ", causeMessage=" + causeMessage : "") + '}';
	}
}
