/*
 * Provides a student's study fields, student groups per year, and the segments and blocks of a
 * study plan, reading them from three DAOs and keeping them in the shared dynamicDataCache under
 * keys built from fixed prefixes. Each getter checks the cache first; on a miss it calls a private
 * set method that queries the DAO and inserts the result, so the set methods double as refreshers.
 * Study-plan segment headers stay cached per plan, student and language, while their blocks are
 * re-read on every call. A change event on the KROUZKY table evicts that year's group list.
 */
package cz.zcu.stag.manager;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.krouzek.KrouzekDAO;
import cz.zcu.stag.dao.st_plan.StudijniPlanDAO;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class PredzapisComonDataManagerImpl implements PredzapisComonDataManager, CacheInvalidationListener {
    /**
     * Holds every result of this class. Within this class only group entries are ever removed, by
     * stagTableChangedInDatabaze.
     */
    private Cache dynamicDataCache = null;
    private StudijniPlanDAO studijniPlanDAO = null;
    private StudentDAO studentDAO = null;
    private KrouzekDAO krouzekDAO = null;

    /**
     * Key prefixes. The key builders append another underscore and the arguments, so each prefix
     * marks its own family of entries.
     */
    private static final String BLOKY = "PREDZAPIS_BLOKY_STPLIDNO_";
    private static final String OBORY_BY_STUDENT = "PREDZAPIS_OBORY_BY_STUDENT_";
    private static final String KROUZKY_ROK = "KPREDZAPIS_KROUZKY_ROK_";
    private static final String OBORY_STUDENTA_V_ROCE = "KPREDZAPIS_OBORY_STUDENTA_V_ROCE_";

    @Override
    public List getStOboryByStudent(String osCislo, String rokPredzapisu, String lang) {
        List result = null;
        // The key holds osCislo, rokPredzapisu and lang, so each year has its own cached list.
        // A null DAO result is never served from cache and is re-queried each time.
        if ((result = (List) dynamicDataCache.get(getKeyStOboryByStudent(osCislo + "_" + rokPredzapisu, lang))) != null) {
            return result;
        }
        return setOboryByStudent(osCislo, rokPredzapisu, lang);
    }

    @Override
    public List getOboryStudentVRoce(String osCislo, String rokPredzapisu, String lang) {
        List result = null;
        // Uses the same DAO query as getStOboryByStudent, but caches the rows whole under a
        // separate key that also carries the year.
        if ((result = (List) dynamicDataCache.get(getKeyStOboryVRoce(osCislo, rokPredzapisu, lang))) != null) {
            return result;
        }
        return setOboryStudentaVRoce(osCislo, rokPredzapisu, lang);
    }

    @Override
    public Map getBlokyStudPlanu(String stplidno, String osCislo, String rokPredzapisu, String lang) {
        // The cached value maps language to blocks; setBlokyStudPlanu reuses it and reloads the
        // blocks. A miss for one language rebuilds only that language and keeps the others.
        return setBlokyStudPlanu(stplidno, osCislo, rokPredzapisu, lang);
    }

    @Override
    public List getKrouzky(String rok) {
        List result = null;
        if ((result = (List) dynamicDataCache.get(getKeyKrouzky(rok))) != null) {
            return result;
        }
        return setKrouzky(rok);
    }

    @Override
    public List getKrouzkyFromDb(String rok) {
        // Skips the cache lookup but still overwrites the cached entry, so later getKrouzky calls
        // see this fresh list.
        return setKrouzky(rok);
    }

    private List setKrouzky(String rok) {
        List result = null;
        result = krouzekDAO.selectKrouzkyByRok(rok, false);
        // Stored even when the DAO returns null. getKrouzky treats a null from the cache as a miss
        // and queries again.
        dynamicDataCache.insert(getKeyKrouzky(rok), result);
        return result;
    }

    private List setOboryByStudent(String osCislo, String rokPredzapisu, String lang) {
        List obory = null;
        String[] parametry = {"stplidno", "nazev"};
        obory = studentDAO.selectStudijniObor(osCislo, rokPredzapisu, lang);
        // Passed through CommonUtils.getPotrebneAtributy with the attribute names stplidno and
        // nazev before caching, unlike setOboryStudentaVRoce, which caches the DAO rows unchanged.
        obory = CommonUtils.getPotrebneAtributy(obory, parametry);
        // osCislo and year are joined first: a1, 5 and cs give the key
        // PREDZAPIS_OBORY_BY_STUDENT__A1_5_CS.
        dynamicDataCache.insert(getKeyStOboryByStudent(osCislo + "_" + rokPredzapisu, lang), obory);
        return obory;
    }

    private List setOboryStudentaVRoce(String osCislo, String rokPredzapisu, String lang) {
        List obory = null;
        obory = studentDAO.selectStudijniObor(osCislo, rokPredzapisu, lang);
        dynamicDataCache.insert(getKeyStOboryVRoce(osCislo, rokPredzapisu, lang), obory);
        return obory;
    }

    /**
     * Segment headers are cached per language; the blocks of each segment are always reloaded for the student.
     */
    private Map setBlokyStudPlanu(String stplidno, String osCislo, String rokPredzapisu, String lang) {
        Map bloky = null;
        List segmenty = null;
        String vztahy = null;
        List segmentyPovinne = null;
        List segmentyDlePravidla = null;
        Iterator iter = null;
        Map map = null;
        Map pom = null;
        Map result = null;
        boolean hlavickySegmentu = false;
        // The key holds the plan and the student but not the year, so cached headers are shared
        // across years while blocks are read for the requested year.
        if ((map = (Map) dynamicDataCache.get(getKeyBlokyStudPlanu(stplidno, osCislo))) != null) {
            bloky = (Map) map.get(lang);
        }
        if (bloky == null) {
            bloky = new HashMap<>(4);
            // A non-null relation description turns on segment headers at once.
            if ((vztahy = vytvorPopisVztahu(stplidno, lang)) != null) {
                bloky.put("vztahy_mezi_segmenty", vztahy);
                hlavickySegmentu = true;
            }
            // stplidno must be a decimal number string, or Long.parseLong throws
            // NumberFormatException before anything is cached.
            segmenty = studijniPlanDAO.selectSegmenty(Long.parseLong(stplidno), lang);
            iter = segmenty.iterator();
            while (iter.hasNext()) {
                pom = (Map) iter.next();
                result = new HashMap<>();
                result.put("segment_hlavicka", pom);
                result.put("segment_bloky",
                        studentDAO.selectBlokySegmentu(osCislo, rokPredzapisu, (String) pom.get("sespidno"), lang));
                // Headers are also shown when any segment has min_crd_b_bloku or
                // min_pocet_abs_b_bloku set to something other than null or "0". For example, "10"
                // sets the flag, while null and "0" leave it unchanged.
                if (!hlavickySegmentu && (pom.get("min_crd_b_bloku") != null && !pom.get("min_crd_b_bloku").equals("0")
                        || pom.get("min_pocet_abs_b_bloku") != null && !pom.get("min_pocet_abs_b_bloku").equals("0"))) {
                    hlavickySegmentu = true;
                }
                // skupinovy_segment must be present on every segment, since equals is called on
                // it. The value "1" files the segment under segmenty_dle_pravidla; anything else
                // goes under segmenty_povinne.
                if (pom.get("skupinovy_segment").equals("1")) {
                    if (segmentyDlePravidla == null) {
                        segmentyDlePravidla = new ArrayList<>();
                    }
                    segmentyDlePravidla.add(result);
                    continue;
                }
                if (segmentyPovinne == null) {
                    segmentyPovinne = new ArrayList<>();
                }
                segmentyPovinne.add(result);
            }
            // Each list key is added only when it received at least one segment, so callers must
            // handle either key being absent.
            if (segmentyPovinne != null) {
                bloky.put("segmenty_povinne", segmentyPovinne);
            }
            if (segmentyDlePravidla != null) {
                bloky.put("segmenty_dle_pravidla", segmentyDlePravidla);
            }
            bloky.put("show_hlavicky_segmentu", hlavickySegmentu);
            // Reusing the existing per-language map keeps the entries for other languages when
            // this language is added.
            if (map == null) {
                map = new HashMap<>();
            }
            map.put(lang, bloky);
            dynamicDataCache.insert(getKeyBlokyStudPlanu(stplidno, osCislo), map);
        } else {
            // On a cache hit the cached segment wrappers are updated in place with blocks for the
            // current student and year, so afterwards the cached map itself holds these latest
            // blocks.
            segmentyPovinne = (List) bloky.get("segmenty_povinne");
            segmentyDlePravidla = (List) bloky.get("segmenty_dle_pravidla");
            hlavickySegmentu = (Boolean) bloky.get("show_hlavicky_segmentu");
            if (segmentyPovinne != null) {
                iter = segmentyPovinne.iterator();
                while (iter.hasNext()) {
                    pom = (Map) iter.next();
                    pom.put("segment_bloky",
                            studentDAO.selectBlokySegmentu(osCislo, rokPredzapisu,
                            (String) ((Map) pom.get("segment_hlavicka")).get("sespidno"), lang));
                }
            }
            if (segmentyDlePravidla != null) {
                iter = segmentyDlePravidla.iterator();
                while (iter.hasNext()) {
                    pom = (Map) iter.next();
                    pom.put("segment_bloky",
                            studentDAO.selectBlokySegmentu(osCislo, rokPredzapisu,
                            (String) ((Map) pom.get("segment_hlavicka")).get("sespidno"), lang));
                }
            }
        }
        return bloky;
    }

    /**
     * Builds an HTML description of the relations between segments: segments of one rule are joined
     * with "a", different rules with "nebo". Returns null when there are no rules.
     */
    private String vytvorPopisVztahu(String stplidno, String lang) {
        List seznamPravidel = null;
        Iterator i = null;
        String result = null;
        byte pravidlo = -1;
        Map pom = null;
        boolean first = true;
        // Resource lookup for the joining words common.a and common.nebo, using lang as both
        // language and country.
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        seznamPravidel = studijniPlanDAO.selectVztahySegmentu(stplidno, lang);
        if (seznamPravidel != null && seznamPravidel.size() > 0) {
            i = seznamPravidel.iterator();
            // The first row's oridno starts the first group. Groups are runs of equal oridno, so
            // rows of one rule must come from the DAO one after another.
            pravidlo = ((BigDecimal) ((Map) seznamPravidel.get(0)).get("oridno")).byteValue();
            result = "(";
            while (i.hasNext()) {
                pom = (Map) i.next();
                String sespidno = ((BigDecimal) pom.get("sespidno")).toString();
                String zkratka = (String) pom.get("zkratka");
                String nazev = (String) pom.get("nazev_modulu");
                String tooltip = null;
                // The title attribute and the qtip_auto class are added only when both the name
                // and the abbreviation exist. The label falls back to the name, and then to "-".
                if (nazev != null && zkratka != null) {
                    tooltip = " title=\"" + nazev + "\" ";
                } else {
                    tooltip = "";
                }
                if (zkratka == null) {
                    if (nazev != null) {
                        zkratka = nazev;
                    } else {
                        zkratka = "-";
                    }
                }
                // A new oridno closes the current group with the nebo word and opens the next one;
                // if this is the last row, the new group is closed right away.
                if (((BigDecimal) pom.get("oridno")).byteValue() != pravidlo) {
                    pravidlo = ((BigDecimal) pom.get("oridno")).byteValue();
                    if (i.hasNext()) {
                        result = result + ") " + rb.getString("common.nebo") + " (<a class=\"xg_stag_a_ent_S "
                                + (tooltip.isEmpty() ? "" : " qtip_auto")
                                + "\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_" + sespidno
                                + "');\" " + tooltip + ">" + zkratka + "</a>";
                        continue;
                    }
                    result = result + ") " + rb.getString("common.nebo") + " (<a class=\"xg_stag_a_ent_S "
                            + (tooltip.isEmpty() ? "" : " qtip_auto")
                            + "\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_" + sespidno
                            + "');\" " + tooltip + ">" + zkratka + "</a>)";
                    continue;
                }
                // Trace for rows (1, A), (1, B), (2, C): A opens with "(" and its link, B is
                // joined with the a word, and C switches rule. The result is (A a B) nebo (C),
                // with links in place of the letters.
                if (first) {
                    result = result + "<a class=\"xg_stag_a_ent_S " + (tooltip.isEmpty() ? "" : " qtip_auto")
                            + "\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_" + sespidno
                            + "');\" " + tooltip + "> " + zkratka + "</a>";
                    first = false;
                    if (!i.hasNext()) {
                        result = result + ")";
                    }
                    continue;
                }
                result = result + "&nbsp;" + rb.getString("common.a") + "&nbsp;<a class=\"xg_stag_a_ent_S "
                        + (tooltip.isEmpty() ? "" : " qtip_auto")
                        + "\" href=\"javascript:DCG_PredzSegmenty.DCGSwitchByName('dC_sespidno_" + sespidno + "');\" "
                        + tooltip + ">" + zkratka + "</a>";
                if (!i.hasNext()) {
                    result = result + ")";
                }
            }
        }
        return result;
    }

    /**
     * Keeps only the groups whose restrictions (study programme, combination, place, year, field, faculty)
     * match the student.
     */
    @Override
    public List<Map> getStudentovoKrouzkyKZapisu(List<Map> vsechnyKrouzky, Map studentVRoce, List<Map> oboryStudenta) {
        // A null list of groups gives an empty list, not null.
        List<Map> studentovoKrouzkyKZapisu = new ArrayList<>();
        if (vsechnyKrouzky != null) {
            for (Map krouzek : vsechnyKrouzky) {
                // A group is skipped when any restriction it sets differs from the student:
                // stpridno, kombidno, misto against MISTO_VYUKY, ROCNIK against STANDARD_ROK, and
                // FAKULTA against FAKULTA_SP, and its OBORIDNO must appear among the student's
                // fields. A null studentVRoce rejects every group that sets any of the first five.
                // Values are compared with equals, so a BigDecimal never matches a String. A group
                // whose only restriction is FAKULTA X is kept for a student whose FAKULTA_SP is X.
                if (krouzek.get("stpridno") != null
                        && (studentVRoce == null || !krouzek.get("stpridno").equals(studentVRoce.get("stpridno")))
                        || krouzek.get("kombidno") != null
                        && (studentVRoce == null || !krouzek.get("kombidno").equals(studentVRoce.get("kombidno")))
                        || krouzek.get("misto") != null
                        && (studentVRoce == null || !krouzek.get("misto").equals(studentVRoce.get("MISTO_VYUKY")))
                        || krouzek.get("ROCNIK") != null
                        && (studentVRoce == null || !krouzek.get("ROCNIK").equals(studentVRoce.get("STANDARD_ROK")))
                        || krouzek.get("OBORIDNO") != null && !obsahujeObor(oboryStudenta, krouzek.get("OBORIDNO"))
                        || krouzek.get("FAKULTA") != null
                        && (studentVRoce == null || !krouzek.get("FAKULTA").equals(studentVRoce.get("FAKULTA_SP")))) {
                    continue;
                }
                studentovoKrouzkyKZapisu.add(krouzek);
            }
        }
        return studentovoKrouzkyKZapisu;
    }

    private boolean obsahujeObor(List<Map> studentovoOboryList, Object oboridno) {
        boolean result = false;
        if (studentovoOboryList == null) {
            return false;
        }
        for (Map stObor : studentovoOboryList) {
            // Each field map must have a non-null oboridno, since equals is called on it. The
            // match also uses equals, so the types must agree.
            if (stObor.get("oboridno").equals(oboridno)) {
                result = true;
                break;
            }
        }
        return result;
    }

    private String getKeyKrouzky(String rok) {
        // Unlike the other keys, this one is not upper-cased. rok 5 gives
        // KPREDZAPIS_KROUZKY_ROK__5, and the eviction in stagTableChangedInDatabaze relies on
        // building it the same way.
        return KROUZKY_ROK + "_" + rok;
    }

    private String getKeyBlokyStudPlanu(String stplidno, String osCislo) {
        // Upper-casing makes the key ignore the case of stplidno and osCislo.
        return (BLOKY + "_" + stplidno + "_" + osCislo).toUpperCase();
    }

    private String getKeyStOboryByStudent(String osCislo, String lang) {
        return (OBORY_BY_STUDENT + "_" + osCislo + "_" + lang).toUpperCase();
    }

    private String getKeyStOboryVRoce(String osCislo, String rok, String lang) {
        return (OBORY_STUDENTA_V_ROCE + "_" + osCislo + "_" + rok + "_" + lang).toUpperCase();
    }

    public void setStudentDAO(StudentDAO studentDAO) {
        this.studentDAO = studentDAO;
    }

    public void setDynamicDataCache(Cache dynamicDataCache) {
        this.dynamicDataCache = dynamicDataCache;
    }

    public StudijniPlanDAO getStudijniPlanDAO() {
        return studijniPlanDAO;
    }

    public void setStudijniPlanDAO(StudijniPlanDAO studijniPlanDAO) {
        this.studijniPlanDAO = studijniPlanDAO;
    }

    public KrouzekDAO getKrouzekDAO() {
        return krouzekDAO;
    }

    public void setKrouzekDAO(KrouzekDAO krouzekDAO) {
        this.krouzekDAO = krouzekDAO;
    }

    @Override
    public void stagTableChangedInDatabaze(String tabulka, String rok, DateTime posledniZmena) {
        // Only the KROUZKY table is handled, and only the list for the given year is dropped, so
        // the next getKrouzky for that year reloads it from the DAO.
        if ("KROUZKY".equals(tabulka)) {
            dynamicDataCache.remove(getKeyKrouzky(rok));
        }
    }
}
