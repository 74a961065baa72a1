/*
 * Declares storage operations for PrijezdOsoba, PrijezdStudium and PrijezdPredmet records plus
 * related lookups, and leaves the implementation to classes behind the interface. Osoba and
 * studium rows are addressed by a single long id, predmet rows by stpsIdno plus fakulta, katedra,
 * identifier and version.
 */
package cz.zcu.stag.dao.ects;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface PrijezdyStudentaDAO {

    //postaveni mesice prijezdu vuci dnesnimu datu
    public static final int STAV_CASOVE_JEDNO = 0;
    /**
     * Together with STAV_CASOVE_JEDNO above, these codes are the distinct ints 0 to 3; as
     * interface fields they are implicitly public static final, so callers compare them with == or
     * switch on them.
     */
    public static final int STAV_CASOVE_PRED = 1;
    public static final int STAV_CASOVE_PRI = 2;
    public static final int STAV_CASOVE_PO = 3;

    public void insertPrijezdOsoba(PrijezdOsoba prijezdOsoba);

    public void updatePrijezdOsoba(PrijezdOsoba prijezdOsoba);

    public void deletePrijezdOsoba(long osobaIdno);

    public PrijezdOsoba selectPrijezdOsoba(long osobaIdno);

    public PrijezdOsoba selectPrijezdOsobaByRC(String rodneCislo);

    public void insertPrijezdPredmet(PrijezdPredmet prijezdPredmet);

    public void deletePrijezdPredmet(long stpsIdno, String fakultaIdno, String katedraIdno, String predIdent, String predVerze);

    /**
     * Raw List and Map results carry no element type, so callers must cast the entries themselves.
     */
    public List selectPrijezdPredmety(long stpsIdno);

    public PrijezdPredmet selectPrijezdPredmet(long stpsIdno, String fakultaIdno, String katedraIdno, String predIdent, String predVerze);

    public void insertPrijezdStudium(PrijezdStudium prijezdStudium);

    public void updatePrijezdStudium(PrijezdStudium prijezdStudium);

    public void deletePrijezdStudium(long osobaIdno);

    public PrijezdStudium selectPrijezdStudium(long osobaIdno);

    public List selectStudiaByOsoba(long idno);

    public String selectNewRC(Date datumNar, String pohlavi, String pocetRC);

    /**
     * The ucitIdno and rozIdno arguments are boxed Long, so callers can pass null, unlike the
     * primitive long ids elsewhere in this interface.
     */
    public List selectStudenti(String fak, String studProgr, String dc, Long ucitIdno, Long rozIdno, boolean rozAll, int order, int typ, int zobrazitNeaktivni);

    public Map selectNaseStudium(String fak, String katedra);

    public void updateSemestrPrijezdPredmetu(long stpsIdno, String fakultaIdno, String katedraIdno, String predIdent, String predVerze, String semestr);

    public void updateZadaniPredmetu(long stpsIdno, String fakultaIdno, String katedraIdno, String predIdent, String predVerze, String typ);

    public List selectNejblizsiPlany(long stprIdno, String zimLet);
}
