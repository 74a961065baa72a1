/*
 * Declares five reads of predmet data, each returning a list. One is a search by name, pracoviste,
 * zkratka, year and language. Two are filtered by accreditation state, faculty, katedra and year,
 * one returning plain akreditace beans and one ECTS beans. One lists WSPredmetKatedryBean rows for
 * a pracoviste, year and semester. One lists WSPredmetPodLimitBean rows per pracoviste, year and
 * language.
 */
package cz.zcu.stag.services.dao.predmety;

import cz.zcu.stag.services.types.predmety.akred.WSPredmetAkreditaceBean;
import cz.zcu.stag.services.types.predmety.akred.WSPredmetAkreditaceEctsBean;
import cz.zcu.stag.services.types.predmety.predmetyKatedry.WSPredmetKatedryBean;
import cz.zcu.stag.services.types.predmety.predmetyPodLimit.WSPredmetPodLimitBean;

import java.util.List;

public interface WSPredmetyDAO {

    List<WSPredmetKatedryBean> selectNajdiPredmety(String nazev, String pracoviste, String zkratka, String rok, String lang);

    List<WSPredmetAkreditaceBean> selectNeakreditovanePredmety(String stavAkreditace, String fakulta, String katedra, String rok);

    List<WSPredmetAkreditaceEctsBean> selectNeakreditovanePredmetyEcts(String stavAkreditace, String fakulta, String katedra, String rok);

    List<WSPredmetKatedryBean> selectPredmetyPracoviste(String pracoviste, String rok, String semestr, boolean jenNabizeneECTSPrijezdy, String lang);

    List<WSPredmetPodLimitBean> selectPredmetyPodLimit(String pracoviste, String rok, String lang);
}
