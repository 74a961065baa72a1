/*
 * Declares the data-access contract for VyjezdStudenta records and their dependent rows:
 * VybranyPredmet, VyjezdZdroj, NasNahrazujiciPredmet and VyjezdVirtualniUsek. Most dependent lists
 * are keyed by the parent's stvyidno or vyjezdIdno, while single rows use their own long ids or,
 * for zdroj rows, the stvyidno and mozdidno pair.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.aop.areas.ApplicationArea;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface VyjezdyStudentaDAO {
	/**
	 * Interface fields are implicitly public, static and final; this shared count of 1000 is
	 * available to implementations and callers of searchVyjezdy.
	 */
	public static final int MAX_VYHLEDAT_VYJEZDU = 1000;

	/**
	 * Tagged with ApplicationArea("search"), the only method in this interface that carries that
	 * annotation.
	 */
	@ApplicationArea("search")
	List<VyjezdStudenta> searchVyjezdy(VyjezdSearchBean vyjezdSearchBean);

	boolean isMaStudentNejakyAktualniVyjezd(String osCislo);

	void updateVyjezdStudenta(VyjezdStudenta vyjezdStudenta);

	void deleteVyjezdStudenta(long stvyidno);

	VyjezdStudenta selectVyjezdStudenta(long stvyidno);
	
	List<VyjezdStudenta> selectVyjezdyByOscislo(String osCislo);

	void insertVybranyPredmet(VybranyPredmet vybranyPredmet);

	void updateVybranyPredmet(VybranyPredmet vybranyPredmet);

	void deleteVybranyPredmet(long stpvidno);

	VybranyPredmet selectVybranyPredmet(long vybranyPredmetIdno);

	List<VybranyPredmet> selectVybranePredmetyVyjezdu(long stvyidno);

	List<VyjezdZdroj> selectZdrojeVyjezdu(long stvyidno);

	List<VyjezdZdroj> selectVyjezdySeZdrojem(long mozdidno);

	VyjezdZdroj selectZdrojVyjezdu(long stvyidno, long mozdidno);

	void deleteZdrojVyjezdu(long stvyidno, long mozdidno);

	void insertZdrojVyjezdu(VyjezdZdroj vyjezdZdroj);

	void updateZdrojVyjezdu(VyjezdZdroj vyjezdZdroj);

    /**
     * Returns an untyped map keyed by String, so callers must know the key names the
     * implementation puts in it.
     */
    Map<String, Object> selectDobyACastkyVyjezdu(long vyjezdIdno, String filter);

	NasNahrazujiciPredmet selectNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet);
	void insertNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet);
	void updateNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet);
	void deleteNasNahrazujiciPredmet(NasNahrazujiciPredmet nasNahrazujiciPredmet);

    List<NasNahrazujiciPredmet> selectNaseNahrazujiciPredmety(long vyjezdIdno);

	List<NasNahrazujiciPredmet> selectNaseNahrazujiciPredmetyKPresunu(long vyjezdIdno);

	/**
	 * Unlike the void mutators in this interface, it returns an int from the implementation to its
	 * caller.
	 */
	int presunDomacihoPredmetuKjinemuCizimuPredmetu(long smartidno, long mvvyidno, String kod, String nazev, Double vbapocet);

    List<PredmetCiziSkoly> selectPredmetyCiziSkoly(long stvyidno, String razeniIdno, String rizeniSemestr);

	List<Map<String, Object>> searchNasePredmetyProNahrazeni(String akrPr, String nazev, String rizeniIdno, String rizeniSemestr, boolean vetsinaNahrazovanychPredmetu, Locale locale);

	void provedPodpisUVyjezdu(String oscislo, String podpisy, long stvyidno);

	List<VyjezdVirtualniUsek> selectVirtualniCastiVyjezdu(long stvyidno);

	void insertVirtualniUsekVyjezdu(VyjezdVirtualniUsek zaznam);

	void updateVirtualniUsekVyjezdu(VyjezdVirtualniUsek zaznam);

	void deleteVirtualniUsekVyjezdu(long stvvidno);

	void updateStavVyjezdu(long stvyidno, long stvyidnoNastaveniStavu);
}
