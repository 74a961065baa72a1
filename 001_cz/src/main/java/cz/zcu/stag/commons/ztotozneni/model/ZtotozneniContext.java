package cz.zcu.stag.commons.ztotozneni.model;

import cz.zcu.stag.commons.ztotozneni.ZtotozneniSystem;
import cz.zcu.util.resources.ValueLocalized;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.joda.time.LocalDate;

/**
 * Kompletni informace o kontextovych informacich. Tento objekt je pouzivan pri kvalifikaci, kdy je potreba
 * evidovat veskere potrebne udaje o konkretni instanci, stejne jako na nastaveni implementace
 **/
public class ZtotozneniContext {

	/**
	 * Navazna identifikace osoby
	 */
	private ZtotozneniIdentifikatorOsoby identifikatorOsoby;

	/**
	 * Popis mista ZTOTOZNENI. Popisek, ktery uzivateli uvedeno, na jakem miste mohu ZTOTOZNENI provest
	 */
	private String misto;

	/**
	 * Oznaceni pouziteho systemu ztotozneni
	 */
	private String system;

	/**
	 * Pokud je pouzit vlastni system, datovy objekt s jeho nastavenim. Nemusi byt prilis detailni, jde jen o utilitu
	 * pro predavani dat
	 */
	private ZtotozneniSystem ztotozneniSystem;

	/**
	 * Pracoviste, na kterem kontext probiha. Hodnota typu String pouzita pro predavani dat do externiho systemu. Nemusi
	 * byt definovano.
	 */
	private String pracZkr;

	/**
	 * Studijni rok, pro ktery ztotozneni probiha. Nemusi byt vzdy definovano
	 */
	private String rok;

	/**
	 * Maximalni pocet povolenych pokusu o ztotozneni. Kdyz je hodnota null, tak chovani bez omezeni
	 */
	private Integer maxPokusu;

	/**
	 * Posledni datum, kdy lze ztotoznovat. Kdyz je hodnota null, tak chovani bez omezeni
	 */
	private LocalDate datumDo;

	/**
	 * Kod statu obcanstvi osoby
	 */
	private String osobaObcanstviKodStatu;

	/**
	 * Text/popis souhlasu s ztotozenim
	 */
	private ValueLocalized textSouhlasu;

	/**
	 * Vysvetleni, jak ztotozneni probiha
	 */
	private ValueLocalized textVysvetleni;

	/**
	 * Text zobrazeny, pokud byl neuspech v ztotozneni
	 */
	private ValueLocalized textNeuspech;

	/**
	 * Text zobrazeny, pokud ztotozneni nelze provest (napr. neproveditelne pro obcany zemi X)
	 */
	private ValueLocalized ztotozneniDisabledText;

	/**
	 * Nacte data z JDBC RS
	 *
	 * @param rs data
	 * @return this
	 * @throws SQLException
	 */
	public ZtotozneniContext loadFromResultSet(ResultSet rs) throws SQLException {
		system = rs.getString("ztotozneni_system");
		pracZkr = rs.getString("ztotozneni_prac_zkr");
		rok = rs.getString("ztotozneni_rok");
		osobaObcanstviKodStatu = rs.getString("ztotozneni_obc_kod");

		return this;
	}

	/**
	 * Testuje, zda uz vyprsel posledni den, kdy lze ztotoznovat
	 *
	 * @return true, kdyz je datum do definovano a aktualni datum je pozdeji
	 */
	public boolean isUzVyprselDatumDo() {
		return datumDo != null && new LocalDate(datumDo).isBefore(new LocalDate());
	}

	/**
	 * Testuje, zda uzivatel muze ztotoznovat.
	 * Uzivatel muze ztotoznovat, pokud jsou splneny nasledujici podminky:
	 * - lze nastavit meze doby a pokusu a neni prekrocene
	 * - pokud je jiz zfixovany jiny stav nez zamitnuto, neda se ztotoznovat
	 * - pokud je nastaven priznak, ktery onemozni ztotoznovat, tak se neda ztotoznovat
	 *
	 * @param aktualniStav stav ztotozneni aktualniho stavu
	 * @return true, pokud uzivatel muze ztotoznovat
	 */
	public boolean isMohuZtotoznovat(ZtotozneniOsoby aktualniStav) {
		if (aktualniStav == null) {
			// Je to prvni zadost, muzeme ztotoznovat, pokud to nebrani datum do ani priznak
			return !isUzVyprselDatumDo() && ztotozneniDisabledText == null;
		}

		if (isUzVyprselDatumDo()) {
			// Dalsi pokus po poslednim dni, kdy se da ztotoznovat
			return false;
		} else if (ztotozneniDisabledText != null) {
			// Uzivatel nemuze ztotoznovat -> duvod uveden v textu
			return false;
		} else if (aktualniStav.getStavZtotozneni() != null
				&& !ZtotozneniOsoby.ZTOTOZNENI_STAV_ZAMITNUTO.equals(aktualniStav.getStavZtotozneni())) {
			// Stav je zfixovany v jinem stavu nez ZAMITNUTO
			return false;
        } else {
            // Bez omezeni poctu pokusu, nebo jeste nebyl vycerpan
            return maxPokusu == null
                    || (aktualniStav.getPokusZtotozneni() == null || maxPokusu > aktualniStav.getPokusZtotozneni());
        }
    }

    /**
     * Kolik zbyva uzivateli pokusu
     *
     * @param aktualniStav aktualni stav ztotozneni osoby
     * @return null pokud nelze urcit (neni stav, vyprsel cas, pocet pokusu neomezen nebo je stav zfixovany), jinak zbyvajici pocet pokusu
     */
    public Integer getKolikZbyvaPokusu(ZtotozneniOsoby aktualniStav) {
        if (aktualniStav == null || isUzVyprselDatumDo()) {
            // Neni stav nebo vyprsel cas
            return null;
        } else if (maxPokusu == null || (aktualniStav.getStavZtotozneni() != null
                        && !ZtotozneniOsoby.ZTOTOZNENI_STAV_ZAMITNUTO.equals(aktualniStav.getStavZtotozneni()))) {
            // Neni omezeni poctu pokusu nebo je stav zfixovany v jinem stavu nez ZAMITNUTO
			return null;
        } else {
            // Je omezeno, takze vratime maximalni pocet minus aktualni pocet
            return maxPokusu - (aktualniStav.getPokusZtotozneni() == null ? 0 : aktualniStav.getPokusZtotozneni());
        }
    }

    public ZtotozneniIdentifikatorOsoby getIdentifikatorOsoby() {
        return identifikatorOsoby;
    }

    public void setIdentifikatorOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby) {
        this.identifikatorOsoby = identifikatorOsoby;
    }

    public ZtotozneniSystem getZtotozneniSystem() {
        return ztotozneniSystem;
    }

    public void setZtotozneniSystem(ZtotozneniSystem ztotozneniSystem) {
        this.ztotozneniSystem = ztotozneniSystem;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getMisto() {
        return misto;
    }

    public void setMisto(String misto) {
        this.misto = misto;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public Integer getMaxPokusu() {
        return maxPokusu;
    }

    public void setMaxPokusu(Integer maxPokusu) {
        this.maxPokusu = maxPokusu;
    }

    public ValueLocalized getTextSouhlasu() {
        return textSouhlasu;
    }

    public void setTextSouhlasu(ValueLocalized textSouhlasu) {
        this.textSouhlasu = textSouhlasu;
    }

    public ValueLocalized getTextVysvetleni() {
        return textVysvetleni;
    }

    public void setTextVysvetleni(ValueLocalized textVysvetleni) {
        this.textVysvetleni = textVysvetleni;
    }

    public ValueLocalized getTextNeuspech() {
        return textNeuspech;
    }

    public void setTextNeuspech(ValueLocalized textNeuspech) {
        this.textNeuspech = textNeuspech;
    }

    public LocalDate getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(LocalDate datumDo) {
        this.datumDo = datumDo;
    }

    public String getOsobaObcanstviKodStatu() {
        return osobaObcanstviKodStatu;
    }

    public void setOsobaObcanstviKodStatu(String osobaObcanstviKodStatu) {
        this.osobaObcanstviKodStatu = osobaObcanstviKodStatu;
    }

    public ValueLocalized getZtotozneniDisabledText() {
        return ztotozneniDisabledText;
    }

    public void setZtotozneniDisabledText(ValueLocalized ztotozneniDisabledText) {
        this.ztotozneniDisabledText = ztotozneniDisabledText;
    }

    @Override
	public String toString() {
		return "ZtotozneniContext{"
                + "identifikatorOsoby=" + identifikatorOsoby + ", misto='" + misto + '\'' + ", system='"
                + system + '\'' + ", ztotozneniSystem=" + ztotozneniSystem + ", pracZkr='" + pracZkr + '\''
                + ", rok='" + rok + '\'' + ", maxPokusu=" + maxPokusu + ", datumDo=" + datumDo
                + ", osobaObcanstviKodStatu='" + osobaObcanstviKodStatu + '\'' + ", textSouhlasu=" + textSouhlasu
                + ", textVysvetleni=" + textVysvetleni + ", textNeuspech=" + textNeuspech + ", ztotozneniDisabledText="
                + ztotozneniDisabledText + '}';
	}
}
