package cz.zcu.wrappers.destination;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;

/**
 * <p>Predstavuje cil, na ktery chceme request vnitrne presmerovat (preforwardovat). Muze se jednat napr. o jinou stranku portalu nebo do dialogboxu.
 * Implementace by mela byt immutable - vzor chainovani a vraceni nove instance + immutable implementace umoznuje vyuzit jednu instanci viceckrat
 * napr. <i>editUserParams=Destination.toPage("user_edit").setRenderParameter("user",user)</i> a pak stranku muzeme zobrazit nekolikrat ruznym
 * lidem, kteri maji ruzna prava a hodnotu <i>user</i> by bylo mozne pri volbe destinace menit dle potreby aniz by se zmenila hodnota v pameti 
 * pro pozdejsi vyuziti</p>
 * <p>Z Destination OBJECT chceme CREATE (singleton) a pri vracenem objektu CHAIN + IMMUTABLE</p>
 */
public interface GenericDestination {
	
	
	/**
	 * <p>Nastavime parametr pro dalsi render. Jelikoz to zatim neco renderuje, tak v nasledujicim renderu se da pouzit request.getParameter</p>
	 * 
	 * @param key klic
	 * @param value hodnota
	 * 
	 * @return samotny destination objekt (Chain)
	 */
	public GenericDestination setRenderParameter(String key, String value);
	
	
	
	/**
	 * Provede presmerovani na destinaci, na kterou reprezentuje tato trida. Zpravidla to budou jina stranka nebo do dialogboxu nebo zpet na sebe na stejnou stranku
	 * 
	 * @param request GenericActionRequest
	 * @param response GenericActionResponse
	 */
	public void goToDestination(GenericActionRequest request, GenericActionResponse response);


}
