/*
 * Declares the lookups: a member list by komiidno; student and term lookups, each in a
 * map-returning form and a typed form driven by a search object; and a boolean check keyed by
 * ucitidno, osCislo and adipidno.
 */
package cz.zcu.stag.dao.komise;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface StatnicovaKomiseDAO {

    List selectClenoveStatnicoveKomise(String komiidno, String lang);

    List selectStudentiStatnicovehoTerminu(String kkdyidno, String lang);

    List<Map<String, Object>> selectTerminyStatnicoveKomise(String kkdyidno, String zkratka, String nazev, String pracoviste, Date datumOd, Date datumDo, String budova, String mistnost);

    List<StudentTerminuKomise> selectStudentiStatnicovehoTerminu(StudentTerminuKomiseSearch search);

    List<TerminKomise> selectTerminyStatnicoveKomise(TerminKomiseSearchFilter terminKomiseSearchFilter);

    boolean maPravoClenKomiseVidetStudentovoVSKP(long ucitidno, String osCislo, Long adipidno);
}
