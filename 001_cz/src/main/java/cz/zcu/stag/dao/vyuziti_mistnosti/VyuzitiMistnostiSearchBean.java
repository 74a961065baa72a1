/*
 * Holds the criteria of a search as plain fields with getters and setters, and one derived method.
 * getDnyVTydnu turns the stored start and end day strings into the full ordered list of day names
 * between them, using DenVTydnu to map between day strings and their order numbers. Nothing is
 * checked when a setter is called, so a bad day string only shows up when getDnyVTydnu runs.
 * toString prints every field for logging.
 */
package cz.zcu.stag.dao.vyuziti_mistnosti;

import cz.zcu.stag.beans.kalendar.DenVTydnu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a String, an int or an Integer, so an instance can be serialized without any
 * custom handling.
 */
public class VyuzitiMistnostiSearchBean implements Serializable
{
    private String druhSelectu;
    private String rok;
    private String semestr;
    private String denOd;
    private String denDo;
    private String kodCasoveRady;
    /**
     * The hour bounds are primitive int, so an unset hour reads as 0, while the capacity bounds
     * below are Integer and stay null until set.
     */
    private int hodinaOd;
    private int hodinaDo;
    private String spolFond;
    private String vlastnik;
    private String fakultaVlastnik;
    private String lokalita;
    private String zkrBudovy;
    private String cisloMistnosti;
    private String typUcebny;
    private String proVyuku;
    /**
     * Null here means no capacity bound was given, which an int field could not express.
     */
    private Integer kapacitaOd;
    private Integer kapacitaDo;
    private String jednaHodina;

    public String getDruhSelectu(){
	return druhSelectu;
    }

    public void setDruhSelectu(String druhSelectu){
	this.druhSelectu = druhSelectu;
    }

    public String getRok()
    {
        return rok;
    }

    public void setRok(String rok)
    {
        this.rok = rok;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public void setSemestr(String semestr)
    {
        this.semestr = semestr;
    }

	/**
	 * Vrátí seznam dnů v týdnu, od zadaného dne v požadavku až do dne, které bylo požadováno.
	 *
	 * Tedy pokud poů¾adavek zní na dny od Pondìlí až po Stude, vrátí seznam odpovídající tìmto dnùm v tomto poøadí vèetnì tìch dnù které jsou
	 * v tom rozmezí.
	 *
	 *
	 * @return seznam dnù v týdnu od ode - do
	 */
    public List<String> getDnyVTydnu()
    {
		// Both day strings are mapped to order numbers, and the result is rebuilt from those
		// numbers rather than copied from the strings. So denOd and denDo must both be set to
		// values that DenVTydnu.getDenVTydnu accepts before this method is called.
		int poradiDneOd = DenVTydnu.getDenVTydnu(denOd).getPoradi();
		int poradiDneDo = DenVTydnu.getDenVTydnu(denDo).getPoradi();

		//Pokud je ve špatném poøadí, prostì je prohodím
		if (poradiDneOd > poradiDneDo){
			int tempPoradi = poradiDneOd;
			poradiDneOd = poradiDneDo;
			poradiDneDo = tempPoradi;
		}

		ArrayList<String> list = new ArrayList<String>();
		// Both bounds are inclusive, so equal start and end days give a one-element list.
		for (int i = poradiDneOd; i <= poradiDneDo; i++){
			list.add(DenVTydnu.getDenVTydnuDlePoradi(i).getDen());
		}

		return list;
    }

    public String getDenOd()
    {
        return denOd;
    }

    public String getDenDo()
    {
        return denDo;
    }

    public void setDenOd(String denOd)
    {
        this.denOd = denOd;
    }

    public void setDenDo(String denDo)
    {
        this.denDo = denDo;
    }

    public String getKodCasoveRady()
    {
        return kodCasoveRady;
    }

    /**
     * The parameter name differs from the field, but the value is stored as the time-series code
     * that getKodCasoveRady returns.
     */
    public void setKodCasoveRady(String casovaRada)
    {
        this.kodCasoveRady = casovaRada;
    }

    public int getHodinaOd()
    {
        return hodinaOd;
    }

    public void setHodinaOd(int hodinaOd)
    {
        this.hodinaOd = hodinaOd;
    }

    public int getHodinaDo()
    {
        return hodinaDo;
    }

    public void setHodinaDo(int hodinaDo)
    {
        this.hodinaDo = hodinaDo;
    }

    public String getSpolFond()
    {
        return spolFond;
    }

    public void setSpolFond(String spolFond)
    {
        this.spolFond = spolFond;
    }

    public String getVlastnik()
    {
        return vlastnik;
    }

    public void setVlastnik(String vlastnik)
    {
        this.vlastnik = vlastnik;
    }

    public String getFakultaVlastnik()
    {
	return fakultaVlastnik;
    }

    public void setFakultaVlastnik(String fakultaVlastnik)
    {
	this.fakultaVlastnik = fakultaVlastnik;
    }

    public String getLokalita()
    {
        return lokalita;
    }

    public void setLokalita(String lokalita)
    {
        this.lokalita = lokalita;
    }

    public String getZkrBudovy()
    {
	return zkrBudovy;
    }

    public void setZkrBudovy(String zkrBudovy)
    {
        this.zkrBudovy = zkrBudovy;
    }

    public String getTypUcebny() {
        return typUcebny;
    }

    public void setTypUcebny(String typUcebny) {
        this.typUcebny = typUcebny;
    }

    public String getProVyuku() {
        return proVyuku;
    }

    public void setProVyuku(String proVyuku) {
        this.proVyuku = proVyuku;
    }

    public Integer getKapacitaOd() {
        return kapacitaOd;
    }

    public void setKapacitaOd(Integer kapacitaOd) {
        this.kapacitaOd = kapacitaOd;
    }

    public Integer getKapacitaDo() {
        return kapacitaDo;
    }

    public void setKapacitaDo(Integer kapacitaDo) {
        this.kapacitaDo = kapacitaDo;
    }

    public String getCisloMistnosti()
    {
	return cisloMistnosti;
    }

    public void setCisloMistnosti(String cisloMistnosti)
    {
	this.cisloMistnosti = cisloMistnosti;
    }

    /**
     * @return the jednaHodina
     */
    public String getJednaHodina() {
        return jednaHodina;
    }

    /**
     * @param jednaHodina Jestli zobrazujeme pouze jednu hodinu nebo vìtší interval
     */
    public void setJednaHodina(String jednaHodina) {
        this.jednaHodina = jednaHodina;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, and the string fields show it inside quotes. The
        // derived day list is not printed, only the raw denOd and denDo values.
        return "VyuzitiMistnostiSearchBean{" + "druhSelectu='" + druhSelectu + '\'' + ", rok='" + rok + '\'' + ", semestr='" + semestr + '\'' + ", denOd='" + denOd + '\'' + ", denDo='" + denDo + '\'' + ", kodCasoveRady='" + kodCasoveRady + '\'' + ", hodinaOd=" + hodinaOd + ", hodinaDo=" + hodinaDo + ", spolFond='" + spolFond + '\'' + ", vlastnik='" + vlastnik + '\'' + ", fakultaVlastnik='" + fakultaVlastnik + '\'' + ", lokalita='" + lokalita + '\'' + ", zkrBudovy='" + zkrBudovy + '\'' + ", cisloMistnosti='" + cisloMistnosti + '\'' + ", typUcebny='" + typUcebny + '\'' + ", proVyuku='" + proVyuku + '\'' + ", kapacitaOd=" + kapacitaOd + ", kapacitaDo=" + kapacitaDo + ", jednaHodina=" + jednaHodina + '}';
    }
}
