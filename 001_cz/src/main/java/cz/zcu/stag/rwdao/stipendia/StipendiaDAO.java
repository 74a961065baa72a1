package cz.zcu.stag.rwdao.stipendia;

import java.util.List;

public interface StipendiaDAO {

	/**
	 * Stipendium type codes. pozadejOStipendium accepts only these three, and
	 * selectVsechnaStipendiaInfoNew queries them in the order SS, US, DS.
	 */
	public static final String STIPENDIUM_UBYT = "US";
	public static final String STIPENDIUM_SOC = "SS";
	public static final String STIPENDIUM_DOKT= "DS";

    /**
     * zahrnoutDoktorske urcuje, zda se ma nacist i doktorske stipendium
     *
     * @param osCislo cislo studenta
     * @param lang    jazyk prihlaseneho uzivatele
     */
	public StipendiumInfoBean[] selectVsechnaStipendiaInfoNew(String osCislo, String lang, boolean zahrnoutDoktorske);

	public List<DoktorandiPrijmyBean> selectVsechnyDoktPrijmy(String osCislo);

	public String pozadejOStipendium(String osCislo, String typStipendia);

    public void nastavDsOdsouhlaseni(String osCislo, String dsOdsouhlaseni);
}
