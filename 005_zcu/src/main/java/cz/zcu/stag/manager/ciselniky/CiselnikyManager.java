package cz.zcu.stag.manager.ciselniky;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.Ciselniky;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tento trida slouzi pres data access pro naplneni 
 * cache statickymi daty ulozenymi v ciselnicich a pro 
 * poskytnuti dat z naplnene cache.
 */
public interface CiselnikyManager {

	/**
	 * Metoda naplni cache vsemi mozna platnymi daty 
	 * a seznamem casovych rad
	 */
	abstract public void fillCache();
	
	/**
	 * Pokud neco chybi, naplni to cachi
	 */
	public void ensureCacheFilled();

	/**
	 * Vyber ciselniku jako List
	 * 
	 * @param zkratka skupina, ktera je v DB oznacena jako v_kom_skupina.zkratka
	 * @param jazyk jazyk, kde se ve sloupes "je" pise hodnota 'A' (aktualni), 'CZ' (cesky), 'EN' (anglicky)
	 * @return seznam prvku nalezneho ciselniku
	 */
	public abstract List getCiselnik(String zkratka, String jazyk);
	
	/**
	 * Vyber ciselniku jako List, s moznym dodatecnym prefixem u neplatnych kodu
	 * 
	 * @param zkratka skupina, ktera je v DB oznacena jako v_kom_skupina.zkratka
	 * @param jazyk jazyk, kde se ve sloupes "je" pise hodnota 'A' (aktualni), 'CZ' (cesky), 'EN' (anglicky)
	 * @param prefixPlatne priznak udavajici, zda prefixovat nazvy podle platnosti
	 * @return seznam prvku nalezneho ciselniku
	 */
	public abstract List getCiselnik(String zkratka, String jazyk, boolean prefixPlatne);

	/**
	 * Vyber ciselniku statu, obce a posty v jednom
	 * 
	 * @param jazyk jazyk, kde se ve sloupes "je" pise hodnota 'A' (aktualni), 'CZ' (cesky), 'EN' (anglicky)
	 * @param okamzikPlatnosti ISO datumovy retezec udavajici, k jakemu okamziku se bude hledat
	 * @return seznam prvku nalezneho ciselniku
	 */
	public abstract ArrayList getStatyObcePosty(String jazyk, String defaultstatCeska, String defaultstatZahraniciNazev, String okamzikPlatnosti);
	
	/**
	 * Vraci data ciselniku, ktera zacinaji hledanym retezcem
	 * 
	 * @param jazyk jazyk, kde se ve sloupes "je" pise hodnota 'A' (aktualni), 'CZ' (cesky), 'EN' (anglicky)
	 * @param okamzikPlatnosti ISO datumovy retezec udavajici, k jakemu okamziku se bude hledat
	 */
	public abstract List suggestCiselnik(String zkratka, String jazyk, String okamzikPlatnosti, String textSoFar);
	
	/**
	 * Vraci data statu, obci a post, ktera zacinaji hledanym retezcem
	 * 
	 * @param jazyk jazyk, kde se ve sloupes "je" pise hodnota 'A' (aktualni), 'CZ' (cesky), 'EN' (anglicky)
	 * @param vstupShowPsc priznak udavajici, zda zobrazovat v seznamu i PSC 
	 * @param vstupShowState priznak udavajici, zda zobrazovat v seznamu i stat obce
	 * @param okamzikPlatnosti ISO datumovy retezec udavajici, k jakemu okamziku se bude hledat
	 */
	public abstract List suggestStatyObcePosty(String jazyk, String vstupShowPsc, String vstupShowState, String okamzikPlatnosti, String textSoFar);

	/**
	 * Vybere skupiny oboru z ciselniku skupin
	 * 
	 * @param obor obor, podle ktereho se skupiny filtruji
	 */
	public abstract List selectSkupinyOboru(String obor);
	
	/**
	 * Vraci kompletni instanci data objektu {@link Ciselniky},
	 * ktera je aktualne udrzovana v cachi manageru
	 * 
	 * @return instance ciselniku z cache
	 */
	public abstract Ciselniky getCiselniky();
	
	/**
	 * Metoda, ktera pro zadane cislo skupiny logicke casove rady vraci prislusnou instanci casove rady
	 * 
	 * @param skupina cislo logicke casove rady
	 * @return instance casove rady
	 */
	public abstract CasovaRada getCasovaRada(String skupina);
	
	/**
	 * Metoda, ktera vraci kolekci vsech definic casovych rad
	 * 
	 * @return kolekce vsech definic casovych rad
	 */
	public abstract Collection getCasoveRady();
	
}
