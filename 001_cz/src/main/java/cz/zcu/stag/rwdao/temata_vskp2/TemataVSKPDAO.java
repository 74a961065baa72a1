/*
 * Declares the data-access operations over the temata VSKP records and the bean types they
 * exchange. Reads return lists, single beans, counts or flags, and most of them take a
 * TemataVSKPSearchBean or a TemaZaklad as their filter. Every insert, update and delete method
 * takes the bean or key to write and returns an int. The beans in the bean package, such as
 * OmezeniData, StudentData and RegistrovanaTemata, are the element and parameter types used here.
 */
package cz.zcu.stag.rwdao.temata_vskp2;

import cz.zcu.stag.rwdao.temata_vskp2.bean.OborovaRadaSmiHodnotit;
import cz.zcu.stag.rwdao.temata_vskp2.bean.OmezeniData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.PrechodovaFunkce;
import cz.zcu.stag.rwdao.temata_vskp2.bean.RegistrovanaTemata;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.StudentZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaSeznam;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaVskpVedouciData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaZaklad;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPZajemce;

import java.util.List;
import java.util.Locale;

public interface TemataVSKPDAO {

    /**
     * The limit is an Integer rather than an int, so callers may pass null. How null is treated is
     * left to the implementation.
     */
    List<TemaSeznam> selectTemata(TemataVSKPSearchBean temataSearchBean, Integer limit);

    /** Vraci detail tematu podle id.
     */
    TemaData selectTemaById(int id);

    /**
     * Overload of selectTemaById that takes the whole search bean instead of a plain int id.
     */
    TemaData selectTemaById(TemataVSKPSearchBean searchBean);

    List<StudentData> selectRegistrovaneStudenty(TemataVSKPSearchBean temataSearchBean);

    /** Vraci seznam oborovych_rad_smi_hodnotit pro daneho ucitele
     */
    List<OborovaRadaSmiHodnotit> selectOborovaRadaSmiHodnotit(Long id);

    /**
     * The two booleans are independent switches passed together with the TemataVSKPZajemce that
     * serves as the filter.
     */
    List<TemataVSKPZajemce> selectVybranaTemata(TemataVSKPZajemce temataSearchBean, boolean fltrByStav, boolean fltrByVybrane);

    /**
     * RegistrovanaTemata extends TemataVSKPZajemce, so each result carries the zajemce fields plus
     * the tema description and its vedouci list.
     */
    List<RegistrovanaTemata> selectRegistrovanaTemata(TemataVSKPSearchBean tematSearchBean);

    List<PrechodovaFunkce> selectPrechodoveFunkce();

    /**
     * Unlike selectPrechodoveFunkce, which takes no argument, this narrows the PrechodovaFunkce
     * (stavOd to stavDo) rows to the given tema.
     */
    List<PrechodovaFunkce> selectMoznePrechody(TemaZaklad tema);

    List<String> selectPracovisteOboruStudenta(TemataVSKPSearchBean temataSearchBean);

    int insertTema(TemaData tema);

    int updateTema(TemaData tema);

    int deleteTema(TemaZaklad idTema);

    int updateStav(TemaZaklad tema);

    int insertZajemce(TemataVSKPZajemce temataVSKPZajemce);

    int updateZajemce(TemataVSKPZajemce tema);

    int deleteZajemce(TemataVSKPZajemce tema);

    int updatePriorita(TemataVSKPZajemce pridelovaneTema);

    int updateLog(TemaZaklad tema);

    /**
     * Returns a TemaData, not a LogData, for the same TemaZaklad key that updateLog writes
     * through.
     */
    TemaData selectLog(TemaZaklad tema);

    int insertOmezeni(OmezeniData omezeni);

    int deleteOmezeni(OmezeniData omezeni);

    int updateOmezeniOsCislo(OmezeniData omezeni);

    /**
     * Takes a Locale alongside the tema. The export variant below filters by id_org and rok
     * instead.
     */
    List<OmezeniData> selectOmezeni(TemaZaklad tema, Locale locale);

    List<OmezeniData> selectOmezeniProExport(int id_org, String rok);

    /**
     * Returns a boxed Long, and the platnostTemat flag changes what is counted.
     */
    Long selectPocetTemat(TemataVSKPSearchBean tematSearchBean, boolean platnostTemat);

    /**
     * Declared with a raw List, so this interface fixes no element type and callers must cast each
     * element. The same holds for selectProgramy.
     */
    List selectObory(TemataVSKPSearchBean tematSearchBean);

    List selectProgramy(TemataVSKPSearchBean tematSearchBean);

    int selectPocetOmezeniNaObor(TemaZaklad tema);

    int selectPocetOmezeniNaProgram(TemaZaklad tema);

    StudentZaklad selectStudentPodleOsCisla(String osCislo);

    /**
     * Both garant queries return plain Long values for the filter in the search bean.
     */
    List<Long> selectGarantiOboru(TemataVSKPSearchBean temataSearchBean);

    List<Long> selectGarantiProgramu(TemataVSKPSearchBean temataSearchBean);

    List<TemaVskpVedouciData> selectVedouciTematu(int id_tema);

    /**
     * One vedouci row is removed by its Long idUcit. deleteVedouciTematuVsechny removes all of
     * them by the int tema id, and insertVedouciTematu writes them from a TemaData.
     */
    int deleteVedouciTematuJeden(Long idUcit);

    int deleteVedouciTematuVsechny(int id_tematu);

    int insertVedouciTematu(TemaData tema);

    /**
     * Both counts take a zkKzFa string as a second filter, next to a program code or an obor
     * number.
     */
    int selectPocetStudentuNaProgramu(String zkratkaProgramu, String zkKzFa);

    int selectPocetStudentuNaOboru(String cisloOboru, String zkKzFa);

    boolean selectJeFGPGarantemStudenta(String osCislo, String zkKzFa);

    boolean selectJeFGOGarantemStudenta(String osCislo, String zkKzFa);

    /**
     * Student-keyed counterpart of selectOborovaRadaSmiHodnotit, looked up by osCislo instead of a
     * Long.
     */
    List<OborovaRadaSmiHodnotit> selectOborovaRadaSmiHodnotitStudenta(String osCislo);
}
