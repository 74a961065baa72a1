package cz.zcu.stag.manager.sp;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.common.BeanCacheManager;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;

import java.util.List;

import org.apache.commons.lang3.mutable.MutableLong;

/**
 * Business logic manager zajistujici samotne procesy spojene s prirazenym uloh studentu vyukoveho predmetu.
 */
public interface SPBlokManager extends BeanCacheManager<SPBlok> {

	/**
	 * Vrati objekt {@link SPBlok} podle primarniho klice. Pokud existuje pracoviste nadrazene temeticke skupiny, at je nacteno.
	 */
	SPBlok getBlokByIdno(long spbIdno);

	/**
	 * Takes the same primary key as getBlokByIdno. Unlike getBlokByIdno, it documents no loading
	 * of the parent workplace, so callers should not rely on that.
	 */
	SPBlok getBlokByIdnoJenZCache(long spbIdno);

	/**
	 * Vrati vsechny bloky skupiny, kterymi je skupina v nastavenem rozsahu casu (atributy {@link SkupinaStudentu#getOdDt()} a
	 * {@link SkupinaStudentu#getDoDt()}), pokud bloky existuji. Pokud existuje pracoviste skupiny, at je nacteno.
	 */
	List<SPBlok> getBlokyBySkupIdno(long skupIdno);

	/**
	 * Smaze blok svazani se skupinou studentu, vcetne vazeb na tematicke okruhy a soucastne vazby na temata svazanych okruhu.
	 * 
	 * @param spbIdno
	 */
	void delete(long spbIdno);

	/**
	 * Ulozi novou vazbu.
	 * 
	 * @param blok
	 */
	void insert(SPBlok blok);

	/**
	 * Upravi existujici vazbu.
	 * 
	 * @param blok
	 */
	void update(SPBlok blok);

	/**
	 * Vraci <code>true</code>, pokud se dany blok (skupina) vyuziva v nejakych studentech (prideleni), nebo v temeticke naplni.
	 * @param spbIdno
	 */
	boolean isBlokObsahujeStudentyNeboPrace(long spbIdno);

	/**
	 * @param blok
	 * @param sessionUser
	 * @return <code>true</code>, pokud lze upravovat/mazat blok [temeticky okruh - skupina studentu] pro daneho uzivatele.
	 */
	boolean isMuzeUzivatelUpravovatBlok(SPBlok blok, StagUser sessionUser);

	/**
	 * @param spb
	 * @param sessionUser
	 * @return <code>true</code>, pokud lze hodnotit blok (skupinu) studentu a vygenerovat protokol (zapnuty, nejsou hodnoceni
	 *         studenti a ma je kdo hodnotit).
	 */
	boolean isMuzeUzivatelHodnotitBlok(SPBlok spb, StagUser sessionUser);

	/**
	 * @param sps
	 *            blok
	 * @param temaName
	 *            jmeno tematu (konvergovane, trim, ...)
	 * @return <code>true</code>, pokud jiz student ve skupine finalizovanou praci na danem tematu navrhl a prideleno mu je.
	 */
	boolean isStudentUzMaZdeNavrzeneTema(SPBlok sps, String temaName);

	/**
	 * Provede kopii bloku vcetne svazani se specifikovanou skupinou studentu (mozne specifikovat i pouze jednoho studenta pro
	 * kopirovaci ucely).
	 * 
	 * @param zdrojovaSkupina
	 * @param skupCil
	 */
	boolean kopirujBlokySkupiny(SkupinaStudentu zdrojovaSkupina, SkupinaStudentu skupCil);

	/**
	 * Returns select-box entries for copying blocks of group skupIdno. specifickyIdno is a
	 * MutableLong holder rather than a plain long, so the implementation can change its value.
	 * Callers should read it again after the call instead of reusing what they passed in.
	 */
	List<? extends KeyValueLocalized> getBlokyForSelectBoxKopie(long skupIdno, MutableLong specifickyIdno, StagUser zdroj);
}
