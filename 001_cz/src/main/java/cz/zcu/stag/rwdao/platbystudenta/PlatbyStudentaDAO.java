/*
 * Declares the data operations for student payments: reading ZavazekStudenta and
 * PohledavkaStudenta lists for an osCislo and akadRok, setting payment forms, and creating,
 * updating and deleting Splatka and Parovani records tied to a PBPohledavka through platbaIdno.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import java.util.Date;
import java.util.List;

public interface PlatbyStudentaDAO {
    /**
     * Uses the same numbers 0 to 7 as the stav codes in PlatbaStudentaGeneric, so a stav from
     * either class can be compared directly.
     */
    public static final int
            PLATBY_STAV_NEZNAMY = 0x0,
            PLATBY_STAV_PRED_DATEM_SPLATNOSTI = 0x1,
            PLATBY_STAV_UHRAZENO = 0x2,
            PLATBY_STAV_NEUHRAZENO = 0x3,
            PLATBY_STAV_CASTECNE_UHRAZENO = 0x4,
            PLATBY_STAV_PREPLACENO = 0x5,
            PLATBY_STAV_VYROVNALA_REF_RUCNE = 0x6,
            PLATBY_STAV_STORNOVANO_REF = 0x7;


    List<ZavazekStudenta> selectZavazkyStudenta(String osCislo, String akadRok);

    List<PohledavkaStudenta> selectPohledavkyStudenta(String osCislo, String akadRok);

    List selectNastaveniForemUhrady(String osCislo);

    void nastavFormuUhrady(String osCislo, String forma, String typ);

    void nastavFormuUhradyProCelyTyp(String forma, String typ, final String akadRok);

    boolean vzdejSePravaNaOdvolani(long platbaIdno);

    PBPohledavka selectPBPohledavka(long platbaIdno);

    Splatka selectPBSplatka(long splatkaIdno);

    List<Splatka> selectPBSplatkyByPlatbaIdno(long platbaIdno);

    List<Splatka> selectPBSplatkyRozjednane();

    Splatka insertPBSplatka(Splatka splatka);

    void updatePBSplatka(Splatka splatka);

    public void updateCastkuSplatkyAVytvorParovani(Splatka splatka, long platbaIdno);

    void deletePBSplatka(Splatka splatka);

    void insertPBParovani(Parovani parovani);

    void updatePBParovani(Parovani parovani);

    void deletePBParovani(Parovani parovani);

    void nastavDatumTisku(List<Long> platbaIdnos);

    void nastavOdeslanoDoEIS(int stav, int novyStav, Date datum, List<Long> platbaIdnos);
}
