package cz.zcu.stag.manager.ciselniky.nove.fulltext;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNewImpl;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;

import java.io.IOException;
import java.util.List;

/**
 * Rozhraní implementace indexování a vyhledávání položek v číselnících nového typu (tabulka cis_domena).
 *
 */
public interface CiselnikySearchEngine {

    /**
     * Vrací verzi použité implementace vyhledávacího enginu.
     *
     * @return objekt {@link String} s verzí implementace enginu
     */
    String getEngineVersion();

    /**
     * Metoda otevře index (implementace může uložit vlastní data do objektu {@link CiselnikySearchIndex} pomocí metody
     * {@link CiselnikySearchIndex#setSearchEngineData(Object)}). Tato data jsou použita pro vyhledávání a mohou být
     * zahozena v metodě {@link #closeIndex(CiselnikySearchIndex)}.
     *
     * @param domena  objekt, který reprezentuje indexovanou doménu (číselník) v systému StagDB
     * @param usableIndex  objekt reprezentující index, který má být otevřen
     *
     * @return odkaz na (otevřený) index
     */
    CiselnikySearchIndex openIndex(CiselnikDomenaNewImpl domena, CiselnikySearchIndex usableIndex) throws IOException;

    /**
     * Metoda uzavře index a uvolní interně použité zdroje/objekty uložené v metodě
     * {@link #openIndex(CiselnikDomenaNewImpl, CiselnikySearchIndex)} pomocí {@link CiselnikySearchIndex#setSearchEngineData(Object)}.
     *
     * @param index objekt, který byl vrácen metodou {@link #openIndex(CiselnikDomenaNewImpl, CiselnikySearchIndex)}
     */
    void closeIndex(CiselnikySearchIndex index) throws IOException;

    /**
     * Tato metoda slouží pro sestavení indexu doménového číselníku do adresáře daného objektem newEmptyIndex.
     *
     * @param domena  objekt, který reprezentuje indexovanou doménu (číselník) v systému StagDB
     * @param newEmptyIndex  objekt obsahuje datový adresář nového indexu
     *
     * @return objekt {@link CiselnikySearchIndex} (implementace může vracet null)
     */
    CiselnikySearchIndex createNewIndex(CiselnikDomenaNewImpl domena, CiselnikySearchIndex newEmptyIndex) throws IOException;

    /**
     * Metoda vrací seznam dat nalezený v otevřeném indexu.
     *
     * @param index  objekt reprezentuje otevřený index
     * @param query  data která slouží pro vyhledávání v číselníku
     * @param domena číselník pro který je hledání prováděno
     *
     * @return seznam nalezených položek
     */
    List<CiselnikItemNew> search(CiselnikySearchIndex index, CiselnikQuery query, CiselnikDomenaNewImpl domena);

}
