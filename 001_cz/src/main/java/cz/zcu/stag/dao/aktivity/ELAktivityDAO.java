package cz.zcu.stag.dao.aktivity;

import java.util.List;
import java.util.Map;

/**
 * Data access for eLearning systems and activities, the links between activities and courses, and
 * the teachers and students of an activity.
 */
public interface ELAktivityDAO
{
	/**
	 * A null elsyIdno means no system filter, and activities of all systems are returned.
	 */
	List<ELAktivita> selectAktivitySystemu( Long elsyIdno );
	/**
	 * Returns null when no activity with this id exists.
	 */
	ELAktivita selectAktivita( long elakIdno );

	/**
	 * When the database returns a generated key, it is written back into the passed object.
	 */
	void insertAktivita( ELAktivita aktivita );
	void updateAktivita( ELAktivita aktivita );
	void deleteAktivita( long elakIdno );

	void insertAktivitaVazba( ELAktivitaVazba aktivitaVazba );

	/**
	 * Returns null when there is no match, and also when more than one row matches.
	 */
	ELSystem selectSystemByURL( String url );

	ELSystem selectSystem( long elsyIdno );
	List<ELSystem> selectSystemByKatedra( String katedra );

	List<ELAktivitaUcitele> selectUciteleAktivity( long elakIdno );
	void insertUcitelAktivity( ELAktivitaUcitele aktivitaUcitele );
	void deleteUcitelAktivity( ELAktivitaUcitele aktivitaUcitele );

	List<ELAktivitaStudenta> selectStudentiAktivity( long elakIdno );
	void insertStudentAktivity( ELAktivitaStudenta aktivitaStudenta );
	void updateStudentAktivity( ELAktivitaStudenta aktivitaStudenta );
	void deleteStudentAktivity( ELAktivitaStudenta aktivitaStudenta );

	List selectPredmetyKatedry( String zkratka, String katedra, String rok, String semestr );

	/**
	 * Same as the overload below, with roakIdno passed as null.
	 */
	void vytvorKurz( String prac_zkr, String zkr_predm, String rok_varianty, String podlePredchudce );
	void vytvorKurz( String prac_zkr, String zkr_predm, String rok_varianty, Long roakIdno, String podlePredchudce );

	List<ELAktivitaVazba> selectPredmetyUcitele( Long ucitidno, String rok, String semestr );

	List selectStudentiKurzu( Long elakidno );

	void odstranitStudentaZKurzu( Long elakidno, String oscislo );

	/**
	 * The current implementation always returns null.
	 */
	List selectStudentiHodnoceniZapocetPredZk( Long elakidno );

	/**
	 * Returns null when no row is found.
	 */
	Map selectPredmetInfo( Long elakIdno );

	List<ELAktivitaVazba> selectPredmetKatedryHodnoceni( String katedra, String rok, String semestr );

	List selectPredmetyUciteleAdmin( Long ucitidno, String rok );

	List selectAkce( Long ucitidno, String katedra, String predmet, String semestr, String typakce, String rok,
					 String ucitel, String den, String budova, String mistnost, String grupa );

	List<ELAktivitaVazba> dohledejPredmetBezDiakritiky( String pracoviste,
														String predmet,
														String rok);

	List<ELAktivitaVazba> dohledejPredmet( String pracoviste,
										   String predmet,
										   String rok);
}
