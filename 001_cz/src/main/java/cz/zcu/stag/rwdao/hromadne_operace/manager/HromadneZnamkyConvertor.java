package cz.zcu.stag.rwdao.hromadne_operace.manager;

import cz.zcu.stag.hromadne_operace.manager.HUResult;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.List;

/**
 * Rozhranní pro převody hromadných známek do jiného formátu nebo zpět do paměti
 *
 */
public interface HromadneZnamkyConvertor {
  /**
   * Convertuje seznam známek do výstupního proudu bytů
   * @param list seznam známek instancí HromadnaZnamkaBean
   * @param stream výstupní proud bytů
   * @throws IOException kdyz se nepodari zapsat data do streamu
   */
  void convert(List list, OutputStream stream) throws IOException;
  /**
   * Convertuje známky ze vstupního streamu typu {@link Reader}
   * @param vstup vstupní proud (např. napojený na textový soubor, řetězec atd.)
   * @param hurVysledek výsledek importu jako strukturovaný blok zpráv
   * @return seznam známek instancí HromadnaZnamkaBean
   * @throws IOException kdyz se nepodari nacist data ze streamu
   */
  List convert(Reader vstup, HUResult hurVysledek) throws IOException;
}
