/*
 * Manages graduate (absolvent) records on top of an AbsolventDAO and a CiselnikyDAO that
 * Spring-style setters inject. It verifies a person against three graduate queries in turn and
 * inserts one person with one study built from the first sample record. It also imports job types
 * from a CSV file and lazily caches the faculty and field lists. When a data-source event arrives,
 * the class publishes itself in the static INSTANCE and fills the static title maps once. The
 * static admins, email, label maps and text templates are shared by every instance.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.stag.dao.absolventi.AbsolventDAO;
import cz.zcu.stag.dao.absolventi.AbsolventFakulta;
import cz.zcu.stag.dao.absolventi.AbsolventObor;
import cz.zcu.stag.dao.absolventi.AbsolventOsoba;
import cz.zcu.stag.dao.absolventi.AbsolventStudium;
import cz.zcu.stag.dao.absolventi.TypZamestnani;
import cz.zcu.stag.dao.ciselniky.CiselnikyDAO;
import cz.zcu.util.email.EmailSender;
import cz.zcu.util.spring.context.FaultTolerantEventListener;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class AbsolventManagerImpl implements AbsolventManager, FaultTolerantEventListener
{
    private static final Logger logger = Logger.getLogger(AbsolventManagerImpl.class);
    /**
     * Read once at class load, so a later change to the logger level does not change this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Null until dataSourceStatusChanged runs on some instance, which then stores itself here.
     */
    public static AbsolventManager INSTANCE = null;
    public AbsolventDAO absolventDAO;
    public CiselnikyDAO ciselnikyDAO;
    /**
     * Loaded on the first getFakulty call and then reused for the life of this instance without
     * being reloaded.
     */
    private List<AbsolventFakulta> fakulty = null;
    private List<AbsolventObor> obory = null;
    /**
     * Static although set through instance setters, so the last setter call wins for all
     * instances.
     */
    public static String admins = null;
    public static String email = null;
    /**
     * Maps a study-form code to its Czech label, for example "P" to "Prezenční"; filled in the
     * static block below.
     */
    public static Map FORMY = new HashMap();
    public static Map TYPY = new HashMap();
    /**
     * Title key to abbreviation; both maps stay null until dataSourceStatusChanged fills them.
     */
    public static Map<String, String> TITULY_PRED = null;
    public static Map<String, String> TITULY_ZA = null;
    public EmailSender emailSender;
    static {
        FORMY.put("P", "Prezenční");
        FORMY.put("K", "Kombinovaná");
        FORMY.put("D", "Distanční");
    }
    static {
        TYPY.put("0", "Navazující");
        TYPY.put("9", "Doktorský");
        TYPY.put("7", "Bakalářský");
        TYPY.put("8", "Magisterský");
    }

    /**
     * Placeholders #JMENO#, #PRIJMENI#, #EMAIL# and #HESLO# are left as literal tokens; nothing in
     * this class replaces them.
     */
    public static String TEMPLATE_REGISTRACE1 = "Vážený pane/paní #JMENO# #PRIJMENI#,\n\n" +
                "děkujeme za Vaši registraci v Absolventské síti Ukázkové vysoké školy.\n\n" +
                "Zadáním registračních údajů jste si zárove\ufffd? Vytvořili login (přihlašovací jméno) a heslo umož\ufffd?ující vstup do sítě.\n\n" +
                "login: #EMAIL#\n" +
                "heslo: #HESLO#\n\n" +
                "Oba údaje, prosíme, pečlivě uchovejte pro pozdější využití.\n\n" +
                "Po zpracování registračních údajů (nejdéle do druhého dne) se budete moci přihlásit do sítě Klubu absolventů Ukázkové vysoké školy a využívat jejích služeb. Jistě Vás bude zajímat třeba vyhledání kontaktů na ztracené kolegy ze studií nebo pro ně m\u00f9žete zanechat vzkaz a naplánovat si tak např. setkání.\n\n" +
                "Ještě jednou děkujeme za registraci a těšíme se na další spolupráci s Vámi.\n\n" +
                " Klub absolventů UVS\n\n" +
                "Na tento e-mail prosím neodpovídejte, je zasílán automaticky.";

    /**
     * Same text as TEMPLATE_REGISTRACE1, minus the paragraph about the processing delay and the
     * club services.
     */
    public static String TEMPLATE_REGISTRACE2 = "Vážený pane/paní #JMENO# #PRIJMENI#,\n\n" +
                "děkujeme za Vaši registraci v Absolventské síti Ukázkové vysoké školy.\n\n" +
                "Zadáním registračních údajů jste si zárove\ufffd? Vytvořili login (přihlašovací jméno) a heslo umož\ufffd?ující vstup do sítě.\n\n" +
                "login: #EMAIL#\n" +
                "heslo: #HESLO#\n\n" +
                "Oba údaje, prosíme, pečlivě uchovejte pro pozdější využití.\n" +
                "Ještě jednou děkujeme za registraci a těšíme se na další spolupráci s Vámi.\n\n" +
                " Klub absolventů UVS\n\n" +
                "Na tento e-mail prosím neodpovídejte, je zasílán automaticky.";

    /**
     * Password-reset message; #HESLO# marks where the new password goes.
     */
    public static String EMAIL_RESET = "Vážený pane/paní #JMENO# #PRIJMENI#,\n" +
            "na základě Vašeho požadavku Vám bylo změněno heslo do databáze absolventů UVS.\n" +
            "Nové heslo: #HESLO#\n" +
            "Pod tímto heslem se nyní můžete přihlásit.\n\n" +
            " Klub absolventů UVS\n\n" +
            "Na tento e-mail prosím neodpovídejte, je zasílán automaticky.";

    /**
     * inicialy needs at least two characters, or substring throws; for "JN" the queries get "J" as
     * the first-name value and "N" as the surname value. Each fallback query runs only when the
     * one before returned an empty list, so the DAO must return non-null lists.
     */
    public List overitOsobu(String inicialy, String rodneCislo)
    {
        List result = null;
        String jmeno = inicialy.substring(0, 1);
        String prijmeni = inicialy.substring(1, 2);
        result = absolventDAO.selectAbnAbsolventiNormal(jmeno, prijmeni, rodneCislo);
        if (result.size() == 0)
        {
            logger.debug("Overovani vuci 2002-2005");
            result = absolventDAO.selectAbnAbsolventiNormalDo2005(jmeno, prijmeni, rodneCislo);
            if (result.size() == 0)
            {
                logger.debug("Overovani vuci 2002");
                result = absolventDAO.selectAbnAbsolventiNormalDo2002(jmeno, prijmeni, rodneCislo);
            }
        }
        return result;
    }


    /**
     * Reads the test sample, verifies its first record through overitOsobu and inserts one
     * AbsolventOsoba with one AbsolventStudium; an empty sample or a failed verification inserts
     * nothing.
     */
    public void pripravitTestovaciVzorek()
    {
        List vzorek = absolventDAO.nacistTestovaciVzorek();
        // only the first record of the sample is processed
        int i = 0;
        if (i < vzorek.size())
        {
            Map map = (Map) vzorek.get(i);
            String inicialy = map.get("INICIALY").toString();
            String rc = map.get("ROD_CISLO").toString();
            List overeno = overitOsobu(inicialy, rc);
            if (overeno.size() == 0)
            {
                return;
            }

            // Only the first matching graduate row is used, even if verification returned several.
            Map m = (Map) overeno.get(0);
            AbsolventOsoba o = new AbsolventOsoba();
            o.setJmeno(m.get("JMENO").toString());
            o.setPrijmeni(m.get("PRIJMENI").toString());
            o.setTitul_za((String) m.get("TITUL_ZA"));
            o.setTitul_pred((String) m.get("TITUL_PRED"));
            // STAT must be a non-null BigDecimal, or this line throws.
            o.setStat(((BigDecimal) m.get("STAT")).longValue());
            o.setUlice_a_cislo((String) m.get("ULICE_CISLO"));
            o.setPsc((String) m.get("PSC_BYDL"));
            o.setObec((String) m.get("OKRES"));
            o.setDatum_narozeni((Date) m.get("DATUM_NAROZ"));
            // The email and absidno both come from the hashCode of OS_CISLO, so the same OS_CISLO
            // always yields the same pair; a negative hash gives an address such as "-42@.foo.cz".
            o.setEmail(m.get("OS_CISLO").hashCode() + "@.foo.cz");
            o.setHeslo("123");
            o.setHromadne_emaily("A");
            o.setOwner("admin");
            o.setDate_of_insert(new Date());

            o.setAbsidno(new Long(m.get("OS_CISLO").hashCode()));

            AbsolventStudium s = new AbsolventStudium();
            String cislo_diplomu = null;
            // The null check keeps toString from throwing when the row has no diploma number.
            if (m.get("CISLO_DIPLOMU") != null)
            {
                cislo_diplomu = m.get("CISLO_DIPLOMU").toString();
            }
            s.setCislo_diplomu(cislo_diplomu);

            s.setCislo_diplomu((String) m.get("CISLO_DIPLOMU"));
            s.setVyznamenani((String) m.get("VYZNAMENANI"));
            s.setVedouci_prace((String) m.get("VEDOUCI_PRACE"));
            s.setFakulta((String) m.get("FAKULTA_SP"));
            s.setTyp((String) m.get("TYP"));
            s.setDatum_promoce((Date) m.get("DAT_PROMOCE"));
            s.setForma((String) m.get("FORMA"));
            s.setRok_k((String) m.get("ROK"));
            s.setRok_z((String) m.get("DAT_NASTUPU"));
            s.setStudijni_program((String) m.get("PROGRAM"));
            s.setObor((String) m.get("OBOR"));
            s.setOs_cislo((String) m.get("OS_CISLO"));
            s.setTitul((String) m.get("TITUL"));
            s.setOwner("admin");
            s.setDate_of_insert(new Date());
            // The study takes the person's absidno so both rows share one key before the single
            // insertOsoba call stores them.
            s.setAbsidno(o.getAbsidno());
            o.getStudia().add(s);
            absolventDAO.insertOsoba(o);
        }
    }

    public String getEmail(String fakulta)
    {
        return fakulta.toLowerCase().replaceAll("hf", "fe") + "-absolvent@univerzita.example";
    }

    public void importZamestnani()
    {
        try
        {
            // readLines loads the whole file, decoded as cp1250, before any insert, so an
            // IOException here means nothing is inserted.
            List lines = FileUtils.readLines(new File("/home/uzivatel/Downloads/Obory_Profese.csv"), "cp1250");
            for (int i = 0; i < lines.size(); i++)
            {
                String line = (String) lines.get(i);
                String[] split = line.split(";");
                TypZamestnani tz = new TypZamestnani();
                // Only lines that split into exactly two fields are stored; String.split drops
                // trailing empty fields, so "obor;" has length 1 and is skipped.
                if (split.length == 2)
                {
                    // The id is the 1-based line position, so skipped lines leave gaps; the fifth
                    // line gets id 5.
                    tz.setId(i + 1);
                    tz.setObor(split[0]);
                    tz.setProfese(split[1]);
                    absolventDAO.insertTypZamestnani(tz);
                    logger.info("Vlozen typ zamestnani: " + tz);
                }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();  //TODO: implement catch
        }

    }

    public List<TypZamestnani> selectTypyZamestnani()
    {
        return absolventDAO.selectTypyZamestnani();
    }

    /**
     * The first call queries the DAO and every later call returns that same list.
     */
    public List<AbsolventFakulta> getFakulty()
    {
        if (fakulty == null)
        {
            fakulty = absolventDAO.selectFakulty();
        }
        return fakulty;
    }

    /**
     * Cached the same way as getFakulty.
     */
    public List<AbsolventObor> getObory()
    {
        if (obory == null)
        {
            obory = absolventDAO.selectObory();
        }
        return obory;
    }

    public AbsolventDAO getAbsolventDAO()
    {
        return absolventDAO;
    }

    public void setAbsolventDAO(AbsolventDAO absolventDAO)
    {
        this.absolventDAO = absolventDAO;
    }

    public void setCiselnikyDAO(CiselnikyDAO ciselnikyDAO)
    {
        this.ciselnikyDAO = ciselnikyDAO;
    }

    public void setAdmins(String admins)
    {
        this.admins = admins;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public void setEmailSender(EmailSender emailSender)
    {
        this.emailSender = emailSender;
    }

    /**
     * Sets INSTANCE on every call, whatever isWorking is, but fills the title maps only until they
     * have been filled once.
     */
    public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking)
    {
        INSTANCE = this;
        if (TITULY_PRED == null) {
            // LinkedHashMap keeps the rows in query order for callers that iterate the titles.
            Map<String, String> pred = new LinkedHashMap<String, String>();
            List tituly = ciselnikyDAO.selectTitulyPred("cs");
            for (int i = 0; i < tituly.size(); i++) {
                Map map = (Map) tituly.get(i);
                // Duplicate keys keep the last abbreviation; rows with a null KEY or ZKRATKA are
                // skipped.
                if (map.get("KEY") != null && map.get("ZKRATKA") != null) {
                    pred.put(map.get("KEY").toString(), map.get("ZKRATKA").toString());
                }
            }
            tituly = ciselnikyDAO.selectTitulyZa("cs");
            Map<String, String> za = new LinkedHashMap<String,String>();
            for (int i = 0; i < tituly.size(); i++) {
                Map map = (Map) tituly.get(i);
                if (map.get("KEY") != null && map.get("ZKRATKA") != null) {
                    za.put(map.get("KEY").toString(), map.get("ZKRATKA").toString());
                }
            }
            // Both maps are built fully before publishing, and TITULY_PRED, the guard checked
            // above, is set last. If either query throws, TITULY_PRED stays null and the next
            // event rebuilds both maps.
            TITULY_ZA = za;
            TITULY_PRED = pred;
        }
    }
}
