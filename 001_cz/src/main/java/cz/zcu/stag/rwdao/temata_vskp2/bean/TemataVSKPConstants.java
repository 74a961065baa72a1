/*
 * Shared constants for topic handling: single-letter codes for topic types and for reasons
 * registration is refused, one numeric id, and four lookup tables filled once by static blocks
 * when the class loads. The tables are keyed by short codes, and each value lists the codes tied
 * to that key; a lookup for an absent key returns null from the map, not an empty array.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Třída obsahující základní konstanty používané v rámci zpracování témat VSKP.</p>
 *
 */
public class TemataVSKPConstants {

    /**
     * Typ tématu: rámcové téma.
     */
    public static final String RAMCOVE_TEMA = "R";

    /**
     * Typ tématu: studentské téma.
     */
    public static final String STUDENT_TEMA = "S";

    /**
     * Typ tématu: téma vypsané vyučujícím.
     */
    public static final String VYUCUJICI_TEMA = "V";


    /**
     * Typ tématu: doplněné téma.
     */
    public static final String DOPLNENI_TEMA = "D";

    /**
     * Hodnota ID typu práce 'Rigorózní práce'.
     */
    public static final int RIGOROZNI_PRACE = 6;

    /**
     * For each key, the codes it may stand in for; most keys include themselves, but FA maps only
     * to DE, and KA and SR map to VY and VK without themselves.
     */
    public static final Map<String, String[]> MUZE_ZASTOUPIT = new HashMap<>(8);

    static {
        MUZE_ZASTOUPIT.put("VY", new String[]{"VY"});
        MUZE_ZASTOUPIT.put("VK", new String[]{"VY", "VK"});
        MUZE_ZASTOUPIT.put("KA", new String[]{"VY", "VK"});
        MUZE_ZASTOUPIT.put("SR", new String[]{"VY", "VK"});
        MUZE_ZASTOUPIT.put("FA", new String[]{"DE"});
        MUZE_ZASTOUPIT.put("FGO", new String[]{"FGO"});
        MUZE_ZASTOUPIT.put("DE", new String[]{"DE"});
        MUZE_ZASTOUPIT.put("ST", new String[]{"ST"});
        MUZE_ZASTOUPIT.put("AD", new String[]{"ST", "VY", "VK", "FGO", "DE", "FGP"});
        MUZE_ZASTOUPIT.put("PR", new String[]{"ST", "VY", "VK", "FGO", "DE", "FGP"});
        MUZE_ZASTOUPIT.put("FGP", new String[]{"FGP"});
        MUZE_ZASTOUPIT.put("TE", new String[]{"TE"});
    }


    /**
     * Maps a code to its event codes; VY has nine, the other keys fewer, and codes absent here
     * have no entry at all.
     */
    public static final Map<String, String[]> UDALOSTI = new HashMap<>();

    static {
        UDALOSTI.put("VY", new String[]{"OU", "ZU", "VU", "OX", "ZX", "VX", "OO", "VO", "ZO"});
        UDALOSTI.put("VK", new String[]{"OV", "ZV"});
        UDALOSTI.put("FGO", new String[]{"OG", "ZG"});
        UDALOSTI.put("DE", new String[]{"OD", "ZD"});
        UDALOSTI.put("ST", new String[]{"OS", "ZS"});
        UDALOSTI.put("FGP", new String[]{"OP", "ZP"});
        UDALOSTI.put("TE", new String[]{""});
    }

    /**
     * Holds a single code, so a check is just contains on this list.
     */
    public static final List<String> NESMI_PROVADET_HA = new ArrayList<>(1);

    static {
        NESMI_PROVADET_HA.add("ST");
    }

    /**
     * The values are the topic-type letters of VYUCUJICI_TEMA, RAMCOVE_TEMA and STUDENT_TEMA
     * above, so VY and VK are tied to V and R while ST is tied only to S.
     */
    public static final Map<String, String[]> MUZE_VYPSAT = new HashMap<>(2);

    static {
        MUZE_VYPSAT.put("VY", new String[]{"V", "R"});
        MUZE_VYPSAT.put("VK", new String[]{"V", "R"});
        MUZE_VYPSAT.put("ST", new String[]{"S"});
    }


    /**
     * Reason codes for a refused registration, each letter distinct within this group; R also
     * equals RAMCOVE_TEMA's value, so codes from the two groups must never be compared with each
     * other.
     */
    public static final String NELZE_REGISTROVAT_DUVOD_REGISTROVANO = "R";
    public static final String NELZE_REGISTROVAT_DUVOD_PRIDELENO_MAX = "P";
    public static final String NELZE_REGISTROVAT_DUVOD_REGISTROVANO_MAX = "L";
    public static final String NELZE_REGISTROVAT_DUVOD_MINULE = "M";
    public static final String NELZE_REGISTROVAT_DUVOD_BUDOUCI = "B";
    public static final String NELZE_REGISTROVAT_DUVOD_TYP_PRACE = "T";
    public static final String NELZE_REGISTROVAT_DUVOD_OBSAZENE = "O";

}
