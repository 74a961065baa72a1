/*
 * Serves evaluation statistics and answer sets by calling EvaluaceDAO and post-processing its
 * results. Each statistics method sums selected numeric columns across the DAO's row maps and
 * appends one totals map as the last element. Some of them also add derived percentage keys to
 * each row, so the DAO lists and their maps must be mutable. Answer sets are read through the
 * injected Cache, keyed by a fixed prefix plus the id, and stagTableChangedInDatabaze evicts such
 * an entry when an answer table changes. Both collaborators arrive through setters and must be set
 * before any method runs.
 */
package cz.zcu.stag.dao.evaluace.manager;

import cz.zcu.cache.Cache;
import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.evaluace.EvaluaceDAO;
import cz.zcu.stag.dao.evaluace.beans.EvaSadaOdpovedi;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class EvaluaceManagerImpl implements EvaluaceManager, CacheInvalidationListener
{
    private EvaluaceDAO evaluaceDAO;
    private Cache cache;

    /**
     * Prefix of the answer-set cache keys. The full key is this prefix followed by the saodidno
     * string, and eviction rebuilds the same form.
     */
    public static String SADA_ODPOVEDI_CACHE_KEY = "EVA_SADA_ODPOVEDI_CACHE_KEY_SAODIDNO_";

    @Override
    public EvaSadaOdpovedi getSadaOdpovedi(String saodidno)
    {
        EvaSadaOdpovedi eso = null;
        // Cache-aside read: when get returns null, the set is loaded from the DAO and stored under
        // the same key. Later calls for this id then skip the database until the entry is removed.
        if ((eso = (EvaSadaOdpovedi) cache.get(SADA_ODPOVEDI_CACHE_KEY + saodidno)) == null)
        {
            eso = evaluaceDAO.selectSadaOdpovedi(saodidno);
            cache.insert(SADA_ODPOVEDI_CACHE_KEY + saodidno, eso);
        }

        return eso;
    }

    @Override
    public List getGlobStatsUcastiVAnkete(long dotaidno, boolean jenVykazovaniStudenti, String lang)
    {
        List<Map> statistiky = evaluaceDAO.selectGlobalStats(dotaidno, jenVykazovaniStudenti, lang);

        long cStudentu = 0;
        long cRespondentu = 0;
        long cAnon = 0;
        long cPodeps = 0;
        long cOdpovedi = 0;
        double cProcenta = 0;
        double cPrumer = 0;

        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);

        for (int i = 0; i < statistiky.size(); i++)
        {
            Map _statistika = statistiky.get(i);
            // STUDENTU, RESPONDENTU, PROCENTA and PRUMER are cast without a null check, so a row
            // lacking any of them throws. The three counts below fall back to 0 when absent.
            long studentu      = ((BigDecimal)_statistika.get("STUDENTU")).longValue(); 
            long respondentu   = ((BigDecimal)_statistika.get("RESPONDENTU")).longValue();
            long anon          = _statistika.get("ANONYMNICH") != null ? ((BigDecimal)_statistika.get("ANONYMNICH")).longValue() : 0; 
            long podeps        = _statistika.get("PODEPSANYCH") != null ? ((BigDecimal)_statistika.get("PODEPSANYCH")).longValue() : 0; 
            long odpovedi      = _statistika.get("ODPOVEDI") != null ? ((BigDecimal)_statistika.get("ODPOVEDI")).longValue() : 0; 
            double procenta     = ((BigDecimal)_statistika.get("PROCENTA")).doubleValue();
            double prumer       = ((BigDecimal)_statistika.get("PRUMER")).doubleValue();

            cStudentu += studentu;
            cRespondentu += respondentu;
            cAnon += anon;
            cPodeps += podeps;
            cOdpovedi += odpovedi;

            // Weights each row's average by its answer count, so the total average is a mean over
            // all answers. For example, rows (10 answers, 2.0) and (30 answers, 3.0) give 20 + 90
            // = 110, and below 110 / 40 = 2.75.
            cPrumer += (odpovedi * prumer);
        }

        // Case-insensitive ordering means a lookup such as get("studentu") finds "STUDENTU".
        Map celkem = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);
        // Only lang "cs" gets the Czech label; any other value, including null, gets the English
        // one.
        celkem.put("NAZEV", "cs".equals(lang) ? "Celkem" : "Total");
        celkem.put("STUDENTU", new BigDecimal(cStudentu));
        celkem.put("RESPONDENTU", new BigDecimal(cRespondentu));
        celkem.put("ANONYMNICH", new BigDecimal(cAnon));
        celkem.put("PODEPSANYCH", new BigDecimal(cPodeps));
        celkem.put("ODPOVEDI", new BigDecimal(cOdpovedi));
        // The total percentage is recomputed from the summed counts rather than by averaging row
        // percentages. For example, 200 students and 50 respondents give 25.0, and with no
        // students it is 0. new BigDecimal(double) keeps the double's full binary expansion.
        celkem.put("PROCENTA", new BigDecimal(cStudentu > 0 ? (((double)cRespondentu / (double)cStudentu) * 100d) : 0d));
        celkem.put("PRUMER", new BigDecimal(cOdpovedi > 0 ? (cPrumer / (double)cOdpovedi) : 0d));

        statistiky.add(celkem);

        return statistiky;
    }

    @Override
    public List getGlobStatsHodnoceniPredmetu(long dotaidno, Long tdtvidno, Long doutidno, String lang)
    {
        List<Map> statistiky = evaluaceDAO.selectGlobalStats1(dotaidno, tdtvidno, doutidno, lang);

        long predmetu = 0;
        long respondentu = 0;
        long anon = 0;
        long podepsanych = 0;
        long neimp = 0;
			
        for (int i = 0; i < statistiky.size(); i++)
        {
            Map statistika = statistiky.get(i);
            // All five columns are cast without null checks, so every row must carry them.
            long _predmetu      = ((BigDecimal) statistika.get("PREDMETU")).longValue(); 
            long _respondentu   = ((BigDecimal) statistika.get("RESPONDENTU")).longValue(); 
            long _anon          = ((BigDecimal) statistika.get("PRIPOMINEK_A")).longValue(); 
            long _podepsanych   = ((BigDecimal) statistika.get("PRIPOMINEK_P")).longValue(); 
            // Summed into neimp, which is written back under ODPOVEDI in the totals.
            long _neimp         = ((BigDecimal) statistika.get("ODPOVEDI")).longValue(); 

            respondentu += _respondentu;
            predmetu += _predmetu;
            anon += _anon;
            podepsanych += _podepsanych;
            neimp += _neimp;
        }

        Map celkem = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);

        celkem.put("NAZEV", "cs".equals(lang) ? "Celkem" : "Total");
        celkem.put("PREDMETU", new BigDecimal(predmetu));
        celkem.put("RESPONDENTU", new BigDecimal(respondentu));
        celkem.put("PRIPOMINEK_A", new BigDecimal(anon));
        celkem.put("PRIPOMINEK_P", new BigDecimal(podepsanych));
        celkem.put("ODPOVEDI", new BigDecimal(neimp));
        // BODU and PRUMER are not summed; the totals row marks them with -1.
        celkem.put("BODU", new BigDecimal(-1));
        celkem.put("PRUMER", new BigDecimal(-1));

        statistiky.add(celkem);
		
        return statistiky;			
    }	

    @Override
    public List getGlobStatsPripominekAReakci(long dotaidno)
    {
        // The DAO takes the id as text, so the long is converted to its decimal string.
        List<Map> statistikaPripAReakci = evaluaceDAO.selectStatistikaPripominekAReakci("" + dotaidno);
        int pripAnonymCelkem = 0, pripPodepsCelkem = 0, pripCelkem = 0, pripAnonymSReakCelkem = 0, pripPodepsSReakCelkem = 0, pripCelkemSReak = 0;
		
        for (Map m : statistikaPripAReakci)
        {
            pripAnonymCelkem += ((BigDecimal)m.get("pripominek_anonym")).intValue();
            pripPodepsCelkem += ((BigDecimal)m.get("pripominek_podeps")).intValue();
            pripCelkem += ((BigDecimal)m.get("pripominek_celkem")).intValue();

            pripAnonymSReakCelkem += ((BigDecimal)m.get("prip_anonym_s_reak")).intValue();
            pripPodepsSReakCelkem += ((BigDecimal)m.get("prip_podeps_s_reak")).intValue();
            pripCelkemSReak += ((BigDecimal)m.get("prip_s_reak_celkem")).intValue();

            // A percentage key is added to a row only when its denominator is positive; otherwise
            // the key is absent, not zero. Dividing by count/100 gives the share in percent: 3
            // answered out of 12 gives 3 / 0.12 = 25.0.
            if (((BigDecimal)m.get("pripominek_anonym")).intValue() > 0)
            {
                m.put("procentAnonym", ((BigDecimal)m.get("prip_anonym_s_reak")).doubleValue() / (((BigDecimal)m.get("pripominek_anonym")).doubleValue() / 100d));
            }
            if (((BigDecimal)m.get("pripominek_podeps")).intValue() > 0)
            {
                m.put("procentPodeps", ((BigDecimal)m.get("prip_podeps_s_reak")).doubleValue() / (((BigDecimal)m.get("pripominek_podeps")).doubleValue() / 100d));
            }
            if (((BigDecimal)m.get("pripominek_celkem")).intValue() > 0)
            {
                m.put("procentCelkem", ((BigDecimal)m.get("prip_s_reak_celkem")).doubleValue() / (((BigDecimal)m.get("pripominek_celkem")).doubleValue() / 100d));
            }
        }
        Map celkem = new TreeMap<String, Object>(String.CASE_INSENSITIVE_ORDER);


        // Totals are stored as Integer while the DAO rows hold BigDecimal, so casting the last
        // element's values to BigDecimal would fail.
        celkem.put("pripominek_anonym", pripAnonymCelkem);
        celkem.put("pripominek_podeps", pripPodepsCelkem);
        celkem.put("pripominek_celkem", pripCelkem);
        celkem.put("prip_anonym_s_reak", pripAnonymSReakCelkem);
        celkem.put("prip_podeps_s_reak", pripPodepsSReakCelkem);
        celkem.put("prip_s_reak_celkem", pripCelkemSReak);

        if (pripAnonymCelkem > 0)
        {
            // The double cast in the divisor avoids integer division. A zero total leaves the key
            // absent, matching the per-row rule.
            celkem.put("procentAnonym", pripAnonymSReakCelkem / ((double)pripAnonymCelkem / 100d));
        }
        if (pripPodepsCelkem > 0)
        {
            celkem.put("procentPodeps", pripPodepsSReakCelkem / ((double)pripPodepsCelkem / 100d));
        }
        if (pripCelkem > 0)
        {
            celkem.put("procentCelkem", pripCelkemSReak / ((double)pripCelkem / 100d));
        }

        statistikaPripAReakci.add(celkem);
		
        //PRIPOMINKY A REAKCE PRES KATEDRY
        List<Map> statistikaPripAReakciPresKatedry = evaluaceDAO.selectStatistikaPripominekAReakciPresKatedry("" + dotaidno);
        // Groups department rows by their nad_pracoviste value, keeping DAO order within each
        // group. The first row seen for a value creates its list.
        Map pom = new HashMap();
        List<Map> katL = null;
        for (Map kat : statistikaPripAReakciPresKatedry)
        {
            if (!pom.containsKey(kat.get("nad_pracoviste")))
            {
                katL = new ArrayList();
                katL.add(kat);
                pom.put(kat.get("nad_pracoviste"), katL);
            }
            else
            {
                ((List)pom.get(kat.get("nad_pracoviste"))).add(kat);
            }

            // Applies the same percentage rule as for the faculty rows to each department row. The
            // row is already in its pom list, so the added keys show in the grouped lists.
            if (((BigDecimal)kat.get("pripominek_anonym")).intValue() > 0)
            {
                kat.put("procentAnonym", (((BigDecimal)kat.get("prip_anonym_s_reak")).doubleValue()) / (((BigDecimal)kat.get("pripominek_anonym")).doubleValue() / 100d));
            }
            if (((BigDecimal)kat.get("pripominek_podeps")).intValue() > 0)
            {
                kat.put("procentPodeps", (((BigDecimal)kat.get("prip_podeps_s_reak")).doubleValue()) / (((BigDecimal)kat.get("pripominek_podeps")).doubleValue() / 100d));
            }
            if (((BigDecimal)kat.get("pripominek_celkem")).intValue() > 0)
            {
                kat.put("procentCelkem", (((BigDecimal)kat.get("prip_s_reak_celkem")).doubleValue()) / (((BigDecimal)kat.get("pripominek_celkem")).doubleValue() / 100d));
            }
        }
		
        // Attaches to each faculty row the department list whose nad_pracoviste equals its fakulta
        // value; a row with no match gets null. The totals row has no fakulta key, so it receives
        // the group stored under a null nad_pracoviste, if there is one.
        for (Map m : statistikaPripAReakci)
        {
            m.put("katedryList", pom.get(m.get("fakulta")));
        }
		
        return statistikaPripAReakci;
    }

    @Override
    public List getGlobStatsPoctyReagujicichNaPripominky(long dotaidno, String roleReagujicich)
    {
        List<Map> statistikaReagujicich = evaluaceDAO.selectStatistikaReagujicichNaPripominky("" + dotaidno, roleReagujicich);
        int pocetPodepsCelkem = 0, pocetAnonymCelkem = 0, pocetCelkem = 0;
		
        for (Map m : statistikaReagujicich)
        {
            // Each row must hold all three counts as BigDecimal.
            pocetPodepsCelkem += ((BigDecimal)m.get("pocet_podeps")).intValue();
            pocetAnonymCelkem += ((BigDecimal)m.get("pocet_anonym")).intValue();
            pocetCelkem += ((BigDecimal)m.get("pocet_celkem")).intValue();
        }
        // Unlike the other totals, this is a plain HashMap, so its keys are case-sensitive, and
        // its values are Integer.
        Map celkem = new HashMap();
		
        celkem.put("pocet_podeps", pocetPodepsCelkem);
        celkem.put("pocet_anonym", pocetAnonymCelkem);
        celkem.put("pocet_celkem", pocetCelkem);
		
        statistikaReagujicich.add(celkem);
		
        return statistikaReagujicich;
    }

    @Override
    public List getTvrzeniDotazniku(long dotaidno, boolean vcetneTvrzeniProSluzby, String lang)
    {
        // Passes straight through to the DAO, with no caching and no totals row.
        return evaluaceDAO.selectTvrzeniDotazniku(dotaidno , vcetneTvrzeniProSluzby, lang);
    }

    /**
     * Injected by setter. getSadaOdpovedi and the invalidation callback throw NullPointerException
     * if it was never set.
     */
    public void setCache(Cache cache)
    {
        this.cache = cache;
    }

    public void setEvaluaceDAO(EvaluaceDAO evaluaceDAO)
    {
        this.evaluaceDAO = evaluaceDAO;
    }

    @Override
    public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena)
    {
        // A change to either answer table evicts only the entry whose id equals ciselnik. Other
        // answer-set entries stay cached, and changes to other tables leave the cache alone.
        if ("EVA_SADY_ODPOVEDI".equals(tabulka) || "EVA_ODPOVEDI".equals(tabulka))
        {
            cache.remove(SADA_ODPOVEDI_CACHE_KEY + ciselnik);
        }
    }
}
