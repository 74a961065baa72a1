/*
 * Each lookup reads one code list through the injected CiselnikyManagerNew and turns its items
 * into MapovaniDomeny pairs or plain strings. Languages are the only case that combines two lists,
 * and workplaces the only case that filters. Every result comes from Stream.toList, so callers get
 * an unmodifiable list.
 */
package cz.zcu.stag.dao.brinevan.domeny;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class DomenyMikrocertifikatuDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements DomenyMikrocertifikatuDAO {

    /**
     * Name of the attribute read from JAZYK items; its value is the key looked up in the map that
     * nactiSeznamJazyku builds from JAZYK_SEZNAM.
     */
    private static final String KOD_ISO_639_1 = "POM_HODNOTA2";
    private static final String IDENTIFIKATOR_PRACOVISTE = "CISLO_PRAC";

    @Autowired
    private CiselnikyManagerNew ciselnikyManagerNew;

    @Override
    public List<MapovaniDomeny> nactiTypyZajisteniKvality() {
        return ciselnikyManagerNew.getAllItems("MC_TYP_ZAJISTENI_KVALITY").stream()
                .map(item -> new MapovaniDomeny(item.getKey(), item.getAttribute("POM_HODNOTA")))
                .toList();
    }

    @Override
    public List<MapovaniDomeny> nactiSeznamJazyku() {
        // Keys and values are upper-cased on both sides so the lookup ignores case; if
        // JAZYK_SEZNAM holds two keys that differ only in case, the later item overwrites the
        // earlier one.
        Map<String, String> iso639_1_naIso639_3 = new HashMap<>();
        List<CiselnikItemNew> jazykSeznam = ciselnikyManagerNew.getAllItems("JAZYK_SEZNAM");
        for(CiselnikItemNew ciselnikItemNew : jazykSeznam) {
            iso639_1_naIso639_3.put(StringUtils.upperCase(ciselnikItemNew.getKey()), StringUtils.upperCase(ciselnikItemNew.getAttribute("POM_HODNOTA2")));
        }

        // Example: a JAZYK item with key "cs" and POM_HODNOTA2 "cs", plus a JAZYK_SEZNAM item with
        // key "CS" and POM_HODNOTA2 "ces", yield ("CS", "CES"). With no matching entry the foreign
        // value is null, because StringUtils.upperCase passes null through.
        return ciselnikyManagerNew.getAllItems("JAZYK").stream()
                .map(item -> new MapovaniDomeny(StringUtils.upperCase(item.getKey()), StringUtils.upperCase(iso639_1_naIso639_3.get(StringUtils.upperCase(item.getAttribute(KOD_ISO_639_1))))))
                .toList();
    }

    @Override
    public List<MapovaniDomeny> nactiSeznamStatu() {
        // Unlike the other lists, both sides come from the ZKRATKA and ZKRATKA3 attributes, not
        // from the item key.
        return ciselnikyManagerNew.getAllItems("STAT").stream()
                .map(item -> new MapovaniDomeny(item.getAttribute("ZKRATKA"), item.getAttribute("ZKRATKA3")))
                .toList();
    }

    @Override
    public List<MapovaniDomeny> nactiSeznamForemUcasti() {
        return ciselnikyManagerNew.getAllItems("MC_FORMA_UCASTI").stream()
                .map(item -> new MapovaniDomeny(item.getKey(), item.getAttribute("POM_HODNOTA")))
                .toList();
    }

    @Override
    public List<MapovaniDomeny> nactiTypyDohleduAOvereni() {
        return ciselnikyManagerNew.getAllItems("MC_TYP_DOHLEDU_A_OVERENI").stream()
                .map(item -> new MapovaniDomeny(item.getKey(), item.getAttribute("POM_HODNOTA")))
                .toList();
    }

    @Override
    public List<MapovaniDomeny> nactiTypyHodnoceni() {
        return ciselnikyManagerNew.getAllItems("MC_TYP_HODNOCENI").stream()
                .map(item -> new MapovaniDomeny(item.getKey(), item.getAttribute("POM_HODNOTA")))
                .toList();
    }

    @Override
    public List<String> nactiEqfUrovne() {
        return ciselnikyManagerNew.getAllItems("UROVEN_EQF").stream()
                .map(CiselnikItemNew::getKey)
                .toList();
    }

    @Override
    public List<String> nactiIdentifikatoryPracovist() {
        return ciselnikyManagerNew.getAllItems("PRACOVISTE").stream()
                .filter(item -> "F".equals(item.getAttribute("TYP_PRAC")))
                .map(item -> item.getAttribute(IDENTIFIKATOR_PRACOVISTE))
                .toList();
    }
}
