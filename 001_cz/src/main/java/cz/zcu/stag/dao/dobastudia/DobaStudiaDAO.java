package cz.zcu.stag.dao.dobastudia;

import java.util.List;

/**
 * The implementation keeps state between calls. selectPoctyStudentu uses the flags set by the
 * latest selectKategorie on the same instance.
 */
public interface DobaStudiaDAO {

    /**
     * The implementation returns an empty bean instead of throwing when no row matches or the
     * query fails.
     */
    DobaStudiaSearchBean selectSearchBean(Long stpridno);
    
    /**
     * Načte seznam katgorií studia
     */
    List<KategorieZaznam> selectKategorie(DobaStudiaSearchBean searchBean);

    /**
     * Načte seznam oborů
     */
    List<OborZaznam> selectObory(DobaStudiaSearchBean searchBean);
    
    /**
     * Načte počty studentů podle roku a měsíce ukončení studia
     */
    List<PocetStudentuZaznam> selectPoctyStudentu(DobaStudiaSearchBean searchBean);

    /**
     * Načte počty úspěšných/neúspěšných studentů podle roku imatrikulace.
     */
    List<UspesnostRocne> selectUspesnostStudiiRocne(UspesnostRocneSearchBean searchBean);

    /**
     * Načte počty zapsaných a absolvujících studentů
     */
    List<ZapsaniAbsolventiZaznam> selectZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean);

    /**
     * Načte vývoj konkrétní kohory (obor & akademický rok)
     */
    List<VyvojKohortyZaznam> selectVyvojKohortyProObor(String oboridno);
}
