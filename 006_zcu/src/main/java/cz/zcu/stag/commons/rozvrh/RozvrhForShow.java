package cz.zcu.stag.commons.rozvrh;

import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;

/**
 * Tato struktura obsahuje zakladni data pro zobrazeni rozvrhu uzivateli.
 * Je ulozen zde rozvrh a ruzne nastaveni pro zobrazeni.
 */
public class RozvrhForShow {
  // rozvrh
  private Rozvrh rozvrh;

  // nastaveni pro zobrezeni
  private RozvrhShowParam rozvrhShowParam;

  /**
   * Stays false unless a caller sets it; neither constructor computes it.
   */
  private boolean obsahujeZapsaneZakazaneAkce = false;

  public RozvrhForShow() {
  }

  /**
   * Vytvor objekt z jiz nacteneho rozvrhu.
   *
   * @param rozvrh            rozvrh k zobrazeni
   * @param rozvrhShowParam   nastaveni pro zobrazeni
   */
  public RozvrhForShow(Rozvrh rozvrh, RozvrhShowParam rozvrhShowParam) {
    this.rozvrh = rozvrh;
    this.rozvrhShowParam = rozvrhShowParam;
  }

  /**
   * Nacti rozvrh podle zadanych vstupnich parametru. Pokud rozvrh obsahuje prilis mnoho akci, vyhod vyjimku s lokalizovanou hlaskou.
   *
   * @param rozvrhInputParam  vstupni parametry rozvrhu
   * @param rozvrhShowParam   nastaveni pro zobrazeni
   * @throws RozvrhTooManyItemsException
   */
  public RozvrhForShow(RozvrhInputParam rozvrhInputParam, RozvrhShowParam rozvrhShowParam) throws RozvrhTooManyItemsException {
    this.rozvrhShowParam = rozvrhShowParam;

    try {
      // Requires a non-null manager in the input parameters; otherwise a NullPointerException is
      // thrown.
      rozvrh = rozvrhInputParam.getRozvrhManager().getRozvrh(rozvrhInputParam);
    }
    catch (RozvrhTooManyItemsException e) {
      // Rethrown with a localized message built from the original counts; the new exception keeps
      // only the text, and its getMaximum and getAkci return 0.
      throw new RozvrhTooManyItemsException(rozvrhShowParam.getResourceInfo().getFormattedString("prohlizeni.rozvrh.too.many.items", new Object[]{"" + e.getAkci(), "" + e.getMaximum()}));
    }
  }

  /**
   * @return rozvrh k zobrazeni
   */
  public Rozvrh getRozvrh() {
    return rozvrh;
  }

  /**
   * @return nastaveni pro zobrezeni
   */
  public RozvrhShowParam getRozvrhShowParam() {
    return rozvrhShowParam;
  }

  /**
   * @return nadpis tabulky
   */
  public String getNadpisTabulkyMimo() {
    // Requires rozvrh to be set; with the no-argument constructor this throws
    // NullPointerException.
    return rozvrh.getRozvrhInputParam().getNadpisTabulkyMimo(rozvrhShowParam);
  }

  /**
   * @return vrati - true -> v rozvrhu exituji RA, do kterych je student zapsany, ktere vsak nejsou podle deadlinu pro zobrazeni ve veřejném rozvrhu zobrazeny
   */
  public boolean isObsahujeZapsaneZakazaneAkce() {
    return obsahujeZapsaneZakazaneAkce;
  }

  /**
   * Nastav - true -> v rozvrhu exituji RA, do kterych je student zapsany, ktere vsak nejsou podle deadlinu pro zobrazeni ve veřejném rozvrhu zobrazeny
   *
   * @param obsahujeZapsaneZakazaneAkce TRUE/FALSE
   */
  public void setObsahujeZapsaneZakazaneAkce(boolean obsahujeZapsaneZakazaneAkce) {
    this.obsahujeZapsaneZakazaneAkce = obsahujeZapsaneZakazaneAkce;
  }

  @Override
  public String toString() {
    return "RozvrhForShow{" +
            "rozvrh=" + rozvrh +
            ", rozvrhShowParam=" + rozvrhShowParam +
            '}';
  }
}
