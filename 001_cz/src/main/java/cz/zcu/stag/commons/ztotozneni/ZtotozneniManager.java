package cz.zcu.stag.commons.ztotozneni;

import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniContext;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniSledovaneUdajeOsoby;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.prijimacky3.PrevedenaPrihlaska;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

/**
 * Identification of one person. The external system is chosen by its name in
 * ztotozneniSystemNazev.
 */
public interface ZtotozneniManager
{

	/**
	 * Value for the mistoZtotozneni arguments below, such as in getZtotozneniContext and
	 * prepareJspContent.
	 */
	public final static String MISTO_ZTOTOZNENI_PO_PRIJETI = "PO_PRIJETI";

	/**
	 * Builds the context for one person at the given place. That context is the input of
	 * inicializujZtotozneniOsoby.
	 */
	public ZtotozneniContext getZtotozneniContext(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni);

	/**
	 * Vytvori / inicializuje ztotozneni pro danou osobu. Vraci vytvoreny objekt ZtotozneniOsoby.
	 */
	public ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniContext ztotozneniContext, String ztotozneniSystemNazev);
	
	/**
	 * Aktualizuje existujici ztotozneni osoby v danem systemu
	 */
	public ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String ztotozneniSystemNazev);
	
	/**
	 * Writes back an identification already held by the caller.
	 */
	public void updateZtotozneniOsoby(ZtotozneniOsoby ztotozneniOsoby, boolean commitnoutStaguManuWS);

	public ZtotozneniOsoby getZtotozneniOsoby(ZtotozneniIdentifikatorOsoby ztotozneniIdentifikatorOsoby);

	/**
	 * Pripravi GenericRenderResponse pro zobrazeni formulare pro zadani udaju ztotozneni osoby.
	 * 
	 * @param mistoZtotozneni - identifikace mista ztotozneni
	 */
	public void prepareJspContent(GenericRenderRequest genericRenderRequest, GenericRenderResponse genericRenderResponse, ZtotozneniIdentifikatorOsoby identifikatorOsoby, String mistoZtotozneni, PrObor prJakehoOboruLzeAplikovat, PrevedenaPrihlaska prJakeKvotyLzeAplikovat);
	
	/**
	 * Vraci sledovane identifikacni udaje osoby, ktere jsou dohledatelne ve STAGu.
	 */
	public ZtotozneniSledovaneUdajeOsoby getNaseSledovaneUdajeOsoby(ZtotozneniIdentifikatorOsoby ztotozneniIdentifikatorOsoby);
	
	/**
	 * Porovna udaje o osobe vracene ze systemu ztotozneni s nasimi udaji.
	 */
	public boolean porovnejVraceneUdajeSNasimi(ZtotozneniOsoby ztotozneniOsoby);

}
