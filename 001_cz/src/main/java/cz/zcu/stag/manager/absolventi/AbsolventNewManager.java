package cz.zcu.stag.manager.absolventi;

import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.absolventi.AbsolventFakulta;
import cz.zcu.stag.dao.absolventi.AbsolventObor;
import cz.zcu.stag.dao.absolventi.AbsolventOsoba;
import cz.zcu.stag.dao.absolventi.AbsolventStudium;
import cz.zcu.stag.dao.absolventi.TypZamestnani;
import cz.zcu.wrappers.GenericRequest;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Manager pro aplikaci karty absolventa 
 *
 */
public interface AbsolventNewManager {
	
	/**
	 * Vrati URL adresu, na kterou se ma prihlasena osoba
	 * presmerovat v pripade udalosti, kdy chce vratit zpet na svuj portal
	 * (odhlasit se + vratit zpet).
	 * 
	 * @return URL adresa bud vcetne http://... nebo bez.
	 */
	public String getAbsolventiLoginGoBackUrl();

	public List<AbsolventFakulta> getFakulty();

	public List<AbsolventObor> getObory();

	/**
	 * Nacte a vrati seznam typu zamestnani
	 * 
	 * @return
	 */
	public List<TypZamestnani> selectTypyZamestnani();

	/**
	 * Vrati registracni email pro fakultu.
	 * 
	 * @param fakulta zkratka fakulty
	 * @return registracni mail, nebo null
	 */
	public String getEmail(String fakulta);

	/**
	 * Vrati zkratku nazvu skoly.
	 * 
	 * @return zkratka skoly
	 */
	public String getSkolaZkratka();

	/**
	 * Vrati cely nazev skoly.
	 * 
	 * @return cely nazev skoly
	 */
	public String getSkolaCelyNazev();

	/**
	 * Vrati celej nazev skoly ve 2ym padu
	 * soucasne jde o hodnotu z ciselniku.
	 * 
	 * @return
	 */
	public String getSkolaCelyNazev2Pad();

	/**
	 * Vrati cely nazev skoly ve 3. padu, jde o hodnotu z ciselniku.
	 * 
	 * @return
	 */
	public String getSkolaCelyNazev3Pad();

	/**
	 * Zpracuje zaslany retezec, ktery je str may s tzv.
	 * klici a dosadi do hodnot z jeho textu.
	 * Vrati vysledek retezec.
	 * 
	 * @param sablona
	 * @return
	 */
	public String dosadHodnotyDoSablony(String sablona);

	/**
	 * Smaze vybraneho absolventa ze systemu
	 * 
	 * @param vybranyAbs osoba absolventa, ktery ma byt smazan
	 * @param remoteUser SUNi vykonavand operaci
	 * @param zpravyBean nastroj na zobrazei zprav pro uzivatele
	 */
	public void smazAbsolventa(AbsolventOsoba vybranyAbs, String remoteUser, ZpravyBean zpravyBean);

	/**
	 * Vrati mapu platnych klicu pro pouziti v texty aplikace Absolventi
	 * 
	 * @return
	 */
	public Map<String, String> getKliceTextu();

	/**
	 * Vrati otevrenou image na pozadi karty.
	 * V pripade chyby to null.
	 * 
	 * @return
	 */
	public BufferedImage getImageBackground();

	/**
	 * Vrati prazdny vzor PDF dokumentu.
	 * 
	 * @return
	 */
	public InputStream getPdfTemplate();
	
	/**
	 * Vrati umisteni TTF souboru s fonty
	 * 
	 * @return nazev ttf souboru
	 */
	public String getTtfFileLocation();
	
	
	/**
	 * Vrati retezec jakou povinnost ma algoritmus generovani karty
	 * pro vyplneni udaju o profesni polozce.
	 * @return
	 */
	public String getPovinnostPracovniPozice();

	/**
	 * Vrati zpusob zobrazeni podminek pro zobrazeni karty.
	 * @return
	 */
	public String getZpusobZobrazeniPodminek();
	
	/**
	 * Vrati povinnost nepovinnych udaju o studiu absolventa.
	 * @return
	 */
	public String getZobrazeniNepovinnychUdajuOStudiu();
	
	/**
	 * Vraci povinnost udaje o bydliste
	 * @return
	 */
	public String getPovinnostAdresa();

	/**
	 * Vrati povinnost udaje o kontaktnich udajich.
	 * @return
	 */
	public String getPovinnostKontaktnichUdaju();
	
	/**
	 * Vrati adresu pro prima stazeni karticky.
	 * Vrati adresu na servlet download
	 * 
	 * @param request wrapper pro serverovy objekt
	 * @param absidno osobni cislo absolventa
	 * @param format
	 * @return
	 */
	public String generujOdkazNaKarticku(GenericRequest request, Long absidno, String format);

	/**
	 * Vygeneruje URL adresu overovaci stranky absolventa.
	 * 
	 * @param request wrapper pro serverovy objekt
	 * @param absidno osobni cislo absolventa
	 */
	public String generujOdkazNaOverovaciStranku(GenericRequest request, Long absidno);

	/**
	 * Vraci zasifrovaný řetězec pro stazeni karticky
	 * @return zasifrovaný retezec
	 */
	public String getHashKarticka(Long absidno);

	/**
	 * Vraci zasifrovaný řetězec  pro overovaci stranka. Ten se lisi od stazeni karticky tim, ze se do zasifrovaneho retezce nepocita s prijmenim prihlasujicicho se.
	 * @return zasifrovaný retezec
	 */
	public String getHashOverovaciStranka(Long absidno);

	/**
	 * Vrati spravne lokalizovane texty pro Absolventi a jejich nastaveni
	 * 
	 * @param locale jazyk lokalizovanych textu
	 * @return Map s klicem a textem
	 */
	public Map<String, String> selectTexty(Locale locale);

	/**
	 * Zkusi najit v databazi studium odpovidajici zadane osobe a studiu.
	 * Vrati null, pokud neni nalezeno prave jedno.
	 * 
	 * @param odpovidajiciOsoba
	 * @param stud
	 * @return
	 */
	public AbsolventStudium najdiOdpovidajiciStudiumVDatabazich(AbsolventOsoba odpovidajiciOsoba, AbsolventStudium stud);


}
