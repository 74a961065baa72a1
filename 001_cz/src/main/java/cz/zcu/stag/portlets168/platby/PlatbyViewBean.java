/*
 * Carries the data a payments render needs: two student lists whose sizes are cached by their
 * setters, code-list items, display flags and a raw settings map. The constructor passes the
 * context, request, response, form definitions and PlatbySessionBean straight to WebFormsViewBean.
 * Values are filled through setters before rendering and read back through getters, so a count is
 * only meaningful after its list's setter has run.
 */
package cz.zcu.stag.portlets168.platby;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.rwdao.platbystudenta.PohledavkaStudenta;
import cz.zcu.stag.rwdao.platbystudenta.ZavazekStudenta;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.util.List;
import java.util.Map;

public class PlatbyViewBean extends WebFormsViewBean<PlatbySessionBean>
{

	/**
	 * Kept in step with pohledavkyCount only by setPohledavkyList; assigning this field any other
	 * way would leave the count stale.
	 */
	private List<PohledavkaStudenta> pohledavkyList;
	private List<ZavazekStudenta> zavazkyList;
	/**
	 * Stays 0 until the matching setter runs, and is also 0 when that setter receives null.
	 */
	private int pohledavkyCount;
	private int zavazkyCount;
	private boolean saldoEnabled = false;

	private boolean stagParamParovatPokladnu;
	private List<CiselnikItemNew> domenaFormaUhrady;
	private List<CiselnikItemNew> domenaDruhPredpisu;
	/**
	 * Stored and returned as the same array reference, so changes a caller makes to the array show
	 * up in the bean.
	 */
	private boolean[] zobrazitTyp;
	/**
	 * Raw Map with no type parameters, so key and value types are not checked here and readers
	 * must cast what they get.
	 */
	private Map nastaveniForemUhrady;


	/** True, pokud je v systému podporován platební systém. */
	private boolean platebniSystemEnabled;


	public PlatbyViewBean(GenericContext context, GenericRenderRequest req, GenericRenderResponse res,
						  WebFormDefinitionList webFormDefList, PlatbySessionBean sessionBean)
	{
		super(context, req, res, webFormDefList, sessionBean);
	}

	public List<PohledavkaStudenta> getPohledavkyList()
	{
		return pohledavkyList;
	}

	public void setPohledavkyList(List<PohledavkaStudenta> pohledavkyList)
	{
		this.pohledavkyList = pohledavkyList;
		// Null is accepted and counts as 0; a list of 3 items gives 3.
		this.pohledavkyCount = pohledavkyList == null ? 0 : pohledavkyList.size();
	}

	public List<ZavazekStudenta> getZavazkyList()
	{
		return zavazkyList;
	}

	public void setZavazkyList(List<ZavazekStudenta> zavazkyList)
	{
		this.zavazkyList = zavazkyList;
		this.zavazkyCount = zavazkyList == null ? 0 : zavazkyList.size();
	}

	/**
	 * Returns the size cached at set time, not a fresh size, so items added to the list in place
	 * afterwards are not counted.
	 */
	public int getPohledavkyCount()
	{
		return pohledavkyCount;
	}


	public int getZavazkyCount()
	{
		return zavazkyCount;
	}

	public boolean isStagParamParovatPokladnu() {
		return stagParamParovatPokladnu;
	}

	public void setStagParamParovatPokladnu(boolean stagParamParovatPokladnu) {
		this.stagParamParovatPokladnu = stagParamParovatPokladnu;
	}

	public boolean isSaldoEnabled() {
		return saldoEnabled;
	}

	public void setSaldoEnabled(boolean saldoEnabled) {
		this.saldoEnabled = saldoEnabled;
	}

	public List<CiselnikItemNew> getDomenaFormaUhrady() {
		return domenaFormaUhrady;
	}

	public void setDomenaFormaUhrady(List<CiselnikItemNew> domenaFormaUhrady) {
		this.domenaFormaUhrady = domenaFormaUhrady;
	}

	public List<CiselnikItemNew> getDomenaDruhPredpisu() {
		return domenaDruhPredpisu;
	}

	public void setDomenaDruhPredpisu(List<CiselnikItemNew> domenaDruhPredpisu) {
		this.domenaDruhPredpisu = domenaDruhPredpisu;
	}

	public boolean[] getZobrazitTyp() {
		return zobrazitTyp;
	}

	public void setZobrazitTyp(boolean[] zobrazitTyp) {
		this.zobrazitTyp = zobrazitTyp;
	}

	public Map getNastaveniForemUhrady() {
		return nastaveniForemUhrady;
	}

	public void setNastaveniForemUhrady(Map nastaveniForemUhrady) {
		this.nastaveniForemUhrady = nastaveniForemUhrady;
	}

	/**
	 * Nastaví, jestli je v systému podporován platební systém.
	 */
	public void setPlatebniSystemEnabled(boolean platebniSystemEnabled)
	{
		this.platebniSystemEnabled = platebniSystemEnabled;
	}

	/**
	 * Vrátí true, pokud je v systému podporován platební systém.
	 */
	public boolean isPlatebniSystemEnabled() {
		return platebniSystemEnabled;
	}
}
