/*
 * Declares the data access for student requests, their attachments and the records of the
 * uznanipredmetu package. Whole requests travel as ZadostStudenta objects, and search results come
 * back as ZadostStudentaFullInfo filtered by a ZadostiSearchBean. The methods for
 * AbsolPredmetDomaci, PredmetStudPlanu and NavrhKUznani take the student's osCislo, with request
 * identifiers passed as strings.
 */
package cz.zcu.stag.zadosti;

import cz.zcu.aop.areas.ApplicationArea;
import cz.zcu.stag.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.zadosti.uznanipredmetu.PredmetStudPlanu;

import java.util.List;
import java.util.Map;

public interface ZadostiStudentaDAO {

    List<TypZadostiStudenta> selectTypyZadosti();

    List<ZadostStudentaFullInfo> selectZadosti(ZadostiSearchBean zadostiSearchBean);

    /**
     * Takes the key as a primitive long, while smazPrilohu accepts a Long and the NavrhKUznani
     * methods pass stzaIdno and tyzaIdno as String.
     */
    ZadostStudenta selectZadostStudenta(long stzaIdno);

    int update(ZadostStudenta zadostStudenta);

    int insert(ZadostStudenta zadostStudenta);

    int deleteZadostStudenta(long stzaIdno);

    @ApplicationArea("proxy_session")
    void updatePriloha(ZadostStudenta zadostStudenta, String prilohaNazev, String priloha);

    int smazPrilohu(Long stzaIdno);

    /**
     * Looked up by osCislo rather than by a request key, and returns a raw Map.
     */
    Map selectPrilohaSoubor(String osCislo);

    List<AbsolPredmetDomaci> selectAbsolvovanePredmetyPredchStudiiStudenta(String osCislo, String katedraPracKod);

    List<PredmetStudPlanu> selectPredmetyStudijnihoPlanuStudenta(String osCislo, String katedraPracKod);

    List<PredmetStudPlanu> selectPredmetyMimoStudPlanStudenta(String osCislo, String katedraPracKod, String kod, String nazev);

    List<NavrhKUznani> selectSparovanePredmetyKUznani(String osCislo, String katedraPracKod, String tyzaIdno, String stzaIdno);

    int insertPredmetKUznani(NavrhKUznani navrhKUznani, String osCislo, String stzaIdno);

    void deletePredmetKUznani(NavrhKUznani navrhKUznani, String osCislo, String stzaIdno);

    int updateRozhodnutiOUznaniPredmetu(NavrhKUznani navrhKUznani, String vyuData, String osCislo);

    int updateVyjadreniKUznaniPredmetu(NavrhKUznani navrhKUznani, String osCislo, String stzaIdno);

    int updateCiziPredmet(NavrhKUznani navrhKUznani, String osCislo, String stzaIdno);

}
