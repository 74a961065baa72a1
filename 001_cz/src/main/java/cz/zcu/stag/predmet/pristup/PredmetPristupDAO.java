package cz.zcu.stag.predmet.pristup;

import java.util.List;

/**
 * Access to subjects for grading credits and exams. The Ucitel and Katedra variants return the
 * same row shape and differ only in the proxy role used for the query.
 * maUcitelPravoHodnotitStudenta answers one yes/no question for a single student, subject,
 * semester and exam type, where a null typZkousky means a credit.
 */
public interface PredmetPristupDAO {

	/**
	 * Vybere údaje o zapocte/zkousce/zp pred zk, kterych u/y predmet je sucasti.
	 * @param stagUser
	 * @param rokVarianty
	 * @param chciPredmety
	 * @param chciRoak
	 * @param chciZkousky
	 * @param chciZapoctyPredZk
	 * @param lang
	 * @param spojitDvojiceZapZk - zda mely mit u predmetu zapocet i zkousku spojit do jednoho radku, nebo dat na dva radky.
	 * 		pokud k predmetu vede zapocet i zkouska, muze se zobrazit na jednom radku.
	 * 		ale pokud vede na jinou roakid, tak musi byt na dvou radkach i tak (=nespoji je).
	 * @param writeAccess - chci data i upravovat (jinak se ctou jen pro zobrazeni)
	 */
	List<PredmetPristupZkouskyBean> selectPredmetPristupZkouskyUcitel(String stagUser, String rokVarianty, boolean chciPredmety,
			boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojiceZapZk, boolean writeAccess);

	/**
	 * Vybere údaje o zapocte/zkousce/zp pred zk, kterych u/y predmet je sucasti.
	 * @param stagUser
	 * @param rokVarianty
	 * @param chciPredmety
	 * @param chciRoak
	 * @param chciZkousky
	 * @param chciZapoctyPredZk
	 * @param lang
	 */
	List<PredmetPristupZkouskyBean> selectPredmetPristupZkouskyKatedra(String stagUser, String rokVarianty, boolean chciPredmety,
			boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojiceZapZk, boolean writeAccess);

	/**
	 * @param stagUser
	 * @param pracZkr
	 * @param zkrPredm
	 * @param rokVarianty
	 * @param semestr
	 * @param osCislo
	 * @param typZkousky null = zapocet, jinak "Zk" nebo "ZppZk"
	 */
	boolean maUcitelPravoHodnotitStudenta(String stagUser, String pracZkr, String zkrPredm, String rokVarianty,
			String semestr, String osCislo, String typZkousky);
}
