/*
 * Declares the data-access contract for ELAktivita records keyed by a numeric elakIdno, their
 * ELAktivitaVazba links, and ELSystem records keyed by elsyIdno. It also covers teacher, student
 * and group lists per activity. Several queries take an ELSearchBean, so one filter object drives
 * lookups that return different result types. Nothing here fixes how failures, nulls or empty
 * results are reported, except the documented null from selectAktivitaByExterniId.
 */
package cz.zcu.stag.dao.aktivity;

import java.util.List;
import java.util.Map;

public interface ELAktivityDAO
{
	/**
	 * Takes a boxed Long while most other id parameters are primitive long, so whether a null id
	 * is accepted depends on the implementation.
	 */
	List<ELAktivita> selectAktivitySystemu( Long elsyIdno );
	/**
	 * As above, limited to activities valid from minRokPlatnosti on; "%" means no limit.
	 */
	List<ELAktivita> selectAktivitySystemu( Long elsyIdno, String minRokPlatnosti );
	ELAktivita selectAktivita( long elakIdno );
	/**
	 * Returns null when the system has no activity with this external identifier.
	 */
	ELAktivita selectAktivitaByExterniId( String externalActivityIdentifier, ELSystem elSystem );
	List<ELAktivita> searchAktivity( ELSearchBean searchBean );

	void insertAktivita( ELAktivita aktivita );
	void updateAktivita( ELAktivita aktivita );
	void deleteAktivita( long elakIdno );
	void deleteVazbaAktivity( long elavidno );

	void insertAktivitaVazba( ELAktivitaVazba aktivitaVazba );

	ELSystem selectSystem( long elsyIdno );
	void insertSystem( ELSystem elSystem );
	void updateSystem( ELSystem elSystem );
	void deleteSystem( long elsyIdno );
	List<ELSystem> selectSystemByKatedra( String katedra );
	boolean isNejakySystemKDispozici();
	List<ELSystem> selectSystems();

	List<ELAktivitaUcitele> selectUciteleAktivity( long elakIdno );
	void insertUcitelAktivity( ELAktivitaUcitele aktivitaUcitele );
	void deleteUcitelAktivity( ELAktivitaUcitele aktivitaUcitele );

	List<ELAktivitaStudenta> selectStudentiNeboUchazeciAktivity( long elakIdno );
	void updateStudentNeboUchazecAktivity( ELAktivitaStudenta aktivitaStudenta );
	/**
	 * The id here is a boxed Integer, unlike the long elakIdno used elsewhere, so callers may need
	 * to narrow a long value.
	 */
	void updateSkupiny( Integer elakidno, String skupiny_zk, String skupiny_ra );

	/**
	 * Returns a raw List, and selectPredmetInfo returns a raw Map, so element types are not fixed
	 * by this contract and callers must cast.
	 */
	List selectPredmetyKatedry( String zkratka, String katedra, String rok, String semestr );

	List<ELStudentKurzu> selectStudentiKurzu( Long elakidno );
	List<ELStudentKurzu> selectStudentiKurzu( Long elakidno, boolean jenNepridaniKAktivite );

	Map selectPredmetInfo( Long elavIdno );

	/**
	 * ELAktivitaVazba equality rests only on elavIdno, so putting these results into a Set
	 * collapses rows that share that id.
	 */
	List<ELAktivitaVazba> dohledejPredmet( String pracoviste,
										   String predmet,
										   String rok);

	List<ELAktivitaPredmet> selectPredmety( ELSearchBean searchBean );
	List<ELAktivitaRA> selectRA( ELSearchBean searchBean );
	ELAktivitaStoredProcedure getProceduruProVytvoreniKurzu();
	List<ELAktivitaVazba> selectVazby( ELSearchBean searchBean );
	int deleteStudentaKurzu( ELStudentKurzu student );
	Map<String, Object> selectAktivitaAutomatickeNazvy( String katedraPredmetu, String zkratkaPredmetu,
														String rokVariantyPredmetu, Long roakIdno,
														String formaStudentu, String semestrZapisuStudentu );
	List<String> selectVsichniAktivniUciteleVRoceOrionLogin( String rokVarianty );
	List<ELSystemAktivita> selectVazbyAktivitySystemu( ELSearchBean searchBean );
	Long selectPocetVazeb( Long elavidno );
	/**
	 * Unlike the other update methods, this one takes its key values and an outcome flag directly
	 * instead of an entity object.
	 */
	void updateStudentPridan( long elakIdno, String rokPlatnosti, String studentOsCislo, boolean success );
	List<ELSkupinaNaAktivite> selectSkupinyAktivity( long elakIdno, boolean proZkousky, boolean proRa );
}
