/*
 * Declares the data-access contract for praxe records and the records linked to them: places,
 * dates of holding, participants, aprobace, predmety, teachers, administrators, file types,
 * positions, terms and shifts. Most lists are read through a PraxeSearchBean filter, and some
 * through PraxeSmenySearchBean or plain ids. Single records are fetched by id together with a
 * language code. Writes come as single-record insert, update and delete methods, plus "hromadny"
 * variants that take whole lists. Write methods return String, int or void depending on the
 * method, so callers must check each signature rather than assume one convention.
 */
package cz.zcu.stag.dao.praxe;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.dao.praxe.beans.Aprobace;
import cz.zcu.stag.dao.praxe.beans.AprobaceUcitele;
import cz.zcu.stag.dao.praxe.beans.HodnotitelPozice;
import cz.zcu.stag.dao.praxe.beans.MetodikAprobace;
import cz.zcu.stag.dao.praxe.beans.PoziceUPraxe;
import cz.zcu.stag.dao.praxe.beans.PoziceVMiste;
import cz.zcu.stag.dao.praxe.beans.PraxeAprobace;
import cz.zcu.stag.dao.praxe.beans.PraxeKonani;
import cz.zcu.stag.dao.praxe.beans.PraxeMisto;
import cz.zcu.stag.dao.praxe.beans.PraxePredmet;
import cz.zcu.stag.dao.praxe.beans.PraxePredmetStudenta;
import cz.zcu.stag.dao.praxe.beans.PraxeSpravce;
import cz.zcu.stag.dao.praxe.beans.PraxeStudent;
import cz.zcu.stag.dao.praxe.beans.PraxeTypSouboru;
import cz.zcu.stag.dao.praxe.beans.PraxeUcastnik;
import cz.zcu.stag.dao.praxe.beans.PraxeUvadejiciUcitel;
import cz.zcu.stag.dao.praxe.beans.PraxeZaklad;
import cz.zcu.stag.dao.praxe.beans.SmenaPraxe;
import cz.zcu.stag.dao.praxe.beans.SmenaTerminuPozice;
import cz.zcu.stag.dao.praxe.beans.SouhlasMetodikaAprobace;
import cz.zcu.stag.dao.praxe.beans.TerminUPozice;
import cz.zcu.stag.dao.praxe.beans.UcastnikNaTerminu;
import cz.zcu.stag.dao.praxe.beans.UcastnikSmeny;

import java.time.LocalDate;
import java.util.List;

public interface PraxeDao {
    /**
     * Single-letter state codes. PraxeSearchBean sets its stavSchvalovaniNavrhu field to
     * STAV_NEZPRACOVANE when created, and clear() puts it back, so a fresh or cleared search bean
     * carries "N" unless a caller sets another code.
     */
    String STAV_NEZPRACOVANE = "N";
    String STAV_ZAMITNUTE = "Z";
    String STAV_SCHVALENE = "S";
    /**
     * STAV_LIBOVOLNY holds "X", a code distinct from the other three; this interface gives it no
     * further meaning.
     */
    String STAV_LIBOVOLNY = "X";

    /**
     * Queries that take a PraxeSearchBean read their filter from its fields, so a caller narrows
     * the result by setting those fields before the call.
     */
    List<PraxeZaklad> selectPraxe(PraxeSearchBean searchBean);

    /**
     * Lookups by id take a language code with the id; PraxeSearchBean carries the same kind of
     * code in its lang field, which clear() sets to "cs".
     */
    PraxeZaklad getPraxeById(Long praxeId, String lang);

    String insertPraxeZaklad(PraxeZaklad praxe);

    String updatePraxeZaklad(PraxeZaklad praxe);

    String deletePraxeZaklad(Long praxeId);

    /**
     * The place methods all take an external-student flag: select, get, insert, update and delete.
     * Callers working on one place should pass the same value to each of these calls.
     */
    List<PraxeMisto> selectPraxeMista(PraxeSearchBean searchBean, boolean forExternalStudent);

    PraxeMisto getPraxeMistoById(Long praxeMistoId, String lang, boolean forExternalStudent);

    /**
     * Unlike the String-returning insert and update methods for praxe, konani and ucastnik, the
     * place insert and update return int.
     */
    int insertPraxeMisto(PraxeMisto pm, boolean externiStudent);

    int updatePraxeMisto(PraxeMisto pm, boolean externiStudent);

    String deletePraxeMisto(Long praxeMistoId, boolean externi);

    List<PraxeKonani> selectPraxeKonani(PraxeSearchBean searchBean);

    PraxeKonani getKonaniPraxeById(Long praxeKonaniId, String lang);

    String insertPraxeKonani(PraxeKonani praxeKonani);

    String updatePraxeKonani(PraxeKonani pk);

    String deletePraxeKonani(Long konaniId);

    List<PraxeUcastnik> selectPraxeUcastnici(PraxeSearchBean searchBean);

    PraxeUcastnik getUcastnikById(Long ucastnikId, String lang);

    String insertPraxeUcastnik(PraxeUcastnik ucastnik);

    String insertPraxeUcastnici(List<PraxeUcastnik> ucastnici);

    String updatePraxeUcastnik(PraxeUcastnik ucastnik);

    String updatePraxeUcastniciDatumMisto(List<PraxeUcastnik> ucastnici, boolean datumKonani, boolean misto);

    String deletePraxeUcastnik(Long ucastnikId);

    List<PraxeAprobace> selectAprobace(long praxeId);

    String insertAprobace(PraxeAprobace aprobace);

    String updateAprobace(PraxeAprobace aprobace);

    String deleteAprobace(PraxeAprobace aprobace);

    List<PraxePredmet> selectPredmetyVsechPraxi(String cisloVysoke, String jazyk, String jenPotvrzenePraxe);

    List<PraxePredmet> selectPredmety(PraxeSearchBean searchBean);

    List<PraxePredmetStudenta> selectPredmetyStudenta(PraxeSearchBean searchBean);

    String insertPredmet(PraxePredmet praxePredmet);

    List<PraxeUcastnik> selectOsCislaStudentuPredmetu(PraxeUcastnik ucastnik);

    String deletePraxePredmet(PraxePredmet praxePredmet);

    String copyPraxeMistoNavrh(Long praxeMistoId);

    String zamitnoutNavrh(Long misId);

    /**
     * Takes java.time.LocalDate, while PraxeSearchBean holds its datumOd and datumDo filters as
     * java.util.Date. Converting between the two needs an explicit time zone.
     */
    String setDataKonaniPraxi(LocalDate datumOd, LocalDate datumDo, List<Long> praxeIds);

    List<PraxeUvadejiciUcitel> selectUvadejiciUcitele(Long misId, Long praxeId);

    String insertUvadejiciUcitel(PraxeUvadejiciUcitel ucitel);

    String updateUvadejiciUcitel(PraxeUvadejiciUcitel ucitel);

    String deleteUvadejiciUcitel(Long pmuIdno);

    String insertSpravce(Long pramiidno, Long pxvsidno, String owner);

    String deleteSpravce(Long pramiidno, Long pxvsidno, String owner);

    List<PraxeSpravce> selectSpravci(Long pramiidno, Long pxvsidno);

    String insertTypSouboru(PraxeTypSouboru typSouboru);

    PraxeTypSouboru getTypSouboru(Long id, String lang);

    /**
     * There are three overloads of selectTypySouboru: one by place and praxe id, one by rok and
     * semestr, and a six-argument form that takes all of these plus pxPmid. Each takes lang last.
     */
    List<PraxeTypSouboru> selectTypySouboru(Long pxmiidno, Long praxeId, String lang);

    List<PraxeTypSouboru> selectTypySouboru(String rok, String semestr, String lang);

    List<PraxeTypSouboru> selectTypySouboru(Long pxMistoId, Long praxeId, Long pxPmid, String rok, String semestr, String lang);

    String deleteTypSouboru(Long pxmiidno, Long pxtysoidno);

    String insertMetodikAprobace(MetodikAprobace metodika);

    String deleteMetodikAprobace(Long mtaidno);

    List<MetodikAprobace> selectMetodikyAprobace(String rok, String semestr);

    List<Aprobace> selectAprobaceStudenta(String isicOsCislo, String zapocet);

    List<SouhlasMetodikaAprobace> selectSouhlasyMetodiku(Long mtaidno, String osCislo, String znak);

    int insertSouhlasMetodika(Long mtaidno, Long pxvsidno, String znak);

    int deleteSouhlasMetodika(Long mtaidno, Long pxvsidno);

    List<AprobaceUcitele> selectAprobaceUcitele(Long pxvsidno, String znak);

    List<PraxePredmet> selectPredmetyUcitele(Long pxvsidno, String znak);

    int updateHodnoceni(Long pmuidno, Long pxmiidno, String hodnoceni);

    int updateHodnoceniUcastnikaTerminu(UcastnikNaTerminu ut);

    List<PraxeStudent> selectKandidatyNaPraxi(PraxeSearchBean searchBean);

    /**
     * Takes a list of ids plus two single ids. The list and the last parameter share the pmuidno
     * name, so argument order matters.
     */
    String priradMistoPraxeUcastnikum(List<Long> pmuidnoList, Long pmiidno, Long pmuidno);

    /**
     * Returns a boxed Long rather than a primitive long.
     */
    Long selectMaxPxmiidno();

    List<PoziceVMiste> selectPoziceProOrganizaci(PraxeSearchBean searchBean);

    int insertPoziceVOrganizaci(PoziceVMiste pozice);

    String updatePoziceVOrganizaci(PoziceVMiste pozice);

    int deletePoziceVOrganizaci(Long pxpmidno);

    List<TerminUPozice> selectTerminyUPozice(PraxeSearchBean searchBean);

    int insertTerminUPozice(TerminUPozice termin);

    String updateTerminUPozice(TerminUPozice termin);

    String deleteTerminUPozice(Long ptidno);

    /**
     * Like the place methods, this term query takes the external-student flag next to its search
     * bean.
     */
    List<TerminUPozice> selectTerminyUPraxe(PraxeSearchBean searchBean, boolean forExternalStudent);

    String insertTerminUPraxe(TerminUPozice tup);

    String updateTerminUPraxe(TerminUPozice tup);

    String deleteTerminUPraxe(Long pxmpidno, Long ptupidno);

    List<HodnotitelPozice> selectHodnotitelPozice(PraxeSearchBean searchBean);

    String insertHodnotitelPozice(HodnotitelPozice hodnotitelPozice);

    String updateHodnotitelPozice(HodnotitelPozice hodnotitelPozice);

    String deleteHodnotitelPozice(Long pxuhpidno);

    List<PoziceUPraxe> selectPoziceUPraxe(PraxeSearchBean searchBean);

    String insertPoziceUPraxe(PoziceUPraxe pup);

    String updatePoziceUPraxe(PoziceUPraxe pup);

    String deletePoziceUPraxe(Long pxpuidno, Long pxpmidno);

    String hromadnyInsertPoziceUPraxe(List<PoziceUPraxe> poziceUPraxeList);

    String hromadnyUpdatePoziceUPraxe(List<PoziceUPraxe> poziceUPraxeList);

    String hromadnyDeletePoziceUPraxe(List<PoziceUPraxe> poziceUPraxeList);

    String hromadnyInsertTerminuUPraxe(List<TerminUPozice> terminList);

    String hromadnyDeleteTerminuUPraxe(List<TerminUPozice> terminList);

    String hromadnyUpdateTerminuUPraxe(List<TerminUPozice> terminList);

    /**
     * Two overloads: the three-argument form adds pxmtidno to the pxpuidno and pxpmidno pair.
     */
    List<UcastnikNaTerminu> selectTerminyUcastnika(Long pxpuidno, Long pxpmidno);

    List<UcastnikNaTerminu> selectTerminyUcastnika(Long pxpuidno, Long pxpmidno,
            Long pxmtidno);

    String hromadnyInsertUcastnikaNaTerminech(List<UcastnikNaTerminu> ucastniciTerminuList);

    String hromadnyDeleteUcastnikaNaTerminech(List<UcastnikNaTerminu> ucastniciTerminuList);

    String updateUcastnikaNaTerminu(List<UcastnikNaTerminu> ucastniciTerminuList);

    List<PoziceVMiste> selectPoziceHodnotitele(Long pxuhpidno);

    String hromadnyDeleteUcastnikuNaPraxi(List<PraxeUcastnik> ucastnici);

    List<UcastnikNaTerminu> selectUcastniciTerminu(long pxtupidno);

    /**
     * Shift queries take PraxeSmenySearchBean instead of PraxeSearchBean, even though
     * PraxeSearchBean also holds shift ids.
     */
    List<SmenaTerminuPozice> selectSmenyTerminuUPozice(PraxeSmenySearchBean searchBean);

    int deleteSmenaTerminuPozice(long pxsmidno);

    int insertSmenaTerminuPozice(SmenaTerminuPozice smena);

    int updateSmenaTerminuPozice(SmenaTerminuPozice smena);

    /**
     * The bulk shift and shift-participant writes return void, so unlike most writes here they
     * report nothing through a return value.
     */
    void insertSmenaTerminuPoziceHromadne(List<SmenaTerminuPozice> nove);

    List<SmenaPraxe> selectSmenyUPraxe(PraxeSmenySearchBean searchBean, boolean forExternalStudent);

    void hromadnyUpdateSmenPraxe(List<SmenaPraxe> smenyExistujici);

    void insertSmenyPraxeHromadne(List<SmenaPraxe> nove);

    void hromadnyDeleteSmenPraxe(List<SmenaPraxe> reqSmenyPraxe);

    void insertUcastniciSmeny(List<UcastnikSmeny> nove);

    int deleteHodnoceniUcastnikaTerminu(long pxzmidno, long pxtupidno);

    List<PraxeUcastnik> selectKandidatyNaSmenu(PraxeSearchBean searchBean);

    void deleteUcastnikSmeny(long pxzmidno, long pxumiidno);

    List<UcastnikSmeny> selectSmenyUcastnika(Long pxumiidno);

    void deleteUcastniciSmeny(List<UcastnikSmeny> uSmeny);

    /**
     * Returns a wildcard list, so callers can read its elements as KeyValueLocalized but cannot
     * add to it.
     */
    List<? extends KeyValueLocalized> selectAprobaceFakulty(String lang);

    void updatePoznamkaUcastnika(Long pxumiidno, String poznamka);
}
