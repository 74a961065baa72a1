package cz.zcu.stag.commons.rozvrh;

import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

/**
 *
 * Parametry pro vykresleni a zobrazeni rozvrhu.
 */
public class RozvrhShowParam {

  // nazvy aplikaci, ze kterych se tiskne
  public static final String APLIKACE_PORTAL = "Portál";
  public static final String APLIKACE_WS = "Webové služby";
  public static final String APLIKACE_ROZVRH_EDITOR = "Editor rozvrhu";

  // typy zobrazeni
  public static final short CIL_ZOBRAZENI_JSP = 0;   // zobrazit na webu
  /**
   * Display targets; a value other than these two is stored unchanged.
   */
  public static final short CIL_ZOBRAZENI_PDF = 1;   // vygenerovat PDF

  public static final short TYP_ZOBRAZENI_GRAFICKE = 0;
  public static final short TYP_ZOBRAZENI_TABULKA = 1;

  // add this number to typZobrazeni when black and white printing
  public static final short TYP_ZOBRAZENI_BLACK_WHITE = 128;

  // fieldy na formu
  public static final String FORM_FIELD_ZOBRAZENI = "formRozvrhZobrazeni";
  public static final String FORM_FIELD_SEMESTR = "formRozvrhSemestr";
  public static final String FORM_FIELD_ROK = "formRozvrhRok";

  private String tisknutoZAplikace;
  private String tisknutoUzivatelem;
  private String textInfo;

  private short typZobrazeni = RozvrhShowParam.TYP_ZOBRAZENI_GRAFICKE;

  // cerno bile vypis
  private boolean blackWhite = false;

  private short cilZobrazeni = RozvrhShowParam.CIL_ZOBRAZENI_JSP;

  private ResourceInfo resourceInfo;

  // zda vložit novou stránku mezi jednotlivé rozvrhy
  private boolean novaStrankaMeziRozvrhy = true;

  // vlastni nastaveni sloupcu tabulky pro zobrazeni extra informaci u RA
  private List customTableColumns = null;

  /**
   * Vytvor objekt s parametry
   *
   * @param tisknutoZAplikace - text aplikace, kde se tiskne
   * @param tisknutoUzivatelem - uzivatel, ktery v teto aplikaci tiskne
   * @param typZobrazeni   TYP_ZOBRAZENI_GRAFICKE/ TYP_ZOBRAZENI_TABULKA
   * @param cilZobrazeni   CIL_ZOBRAZENI_JSP / CIL_ZOBRAZENI_PDF
   * @param resourceInfo   globalni resource info pro lokalizaci
   */
  public RozvrhShowParam(String tisknutoZAplikace, String tisknutoUzivatelem, short typZobrazeni, short cilZobrazeni, ResourceInfo resourceInfo) {
    this.tisknutoZAplikace = tisknutoZAplikace;
    this.tisknutoUzivatelem = tisknutoUzivatelem;

    this.typZobrazeni = typZobrazeni;
    this.cilZobrazeni = cilZobrazeni;
    this.resourceInfo = resourceInfo;

    // Values 10 and 20 are mapped to the table and graphic types before the black-and-white bit is
    // tested, so 10 and 20 never set blackWhite.
    if (this.typZobrazeni == 10) {
      this.typZobrazeni = TYP_ZOBRAZENI_TABULKA; // kompatibilita s WS zobrazeni
    }
    if (this.typZobrazeni == 20) {
      this.typZobrazeni = TYP_ZOBRAZENI_GRAFICKE; // kompatibilita s WS zobrazeni
    }

    // zpracuje black white potisk, pokud je zadany
    if ((this.typZobrazeni & TYP_ZOBRAZENI_BLACK_WHITE) != 0) {
      // pokud ma da TYP_ZOBRAZENI_BLACK_WHITE tak to odeber
      this.typZobrazeni -= TYP_ZOBRAZENI_BLACK_WHITE;
      // The flag bit is subtracted, leaving only the base display type in typZobrazeni.
      blackWhite = true;
    }
    else {
      blackWhite = false;
    }
  }

  public short getCilZobrazeni() {
    return cilZobrazeni;
  }

  public short getTypZobrazeni() {
    return typZobrazeni;
  }

  public String getTisknutoUzivatelem() {
    return tisknutoUzivatelem;
  }

  public String getTisknutoZAplikace() {
    return tisknutoZAplikace;
  }

  public ResourceInfo getResourceInfo() {
    return resourceInfo;
  }

  public boolean isBlackWhite() {
    return blackWhite;
  }

  @Override
  public String toString() {
    return "RozvrhShowParam{" +
            "tisknutoZAplikace='" + tisknutoZAplikace + '\'' +
            ", tisknutoUzivatelem='" + tisknutoUzivatelem + '\'' +
            ", typZobrazeni=" + typZobrazeni +
            ", cilZobrazeni=" + cilZobrazeni +
            '}';
  }

  /**
   * @return zda vložit novou stránku mezi jednotlivé rozvrhy
   */
  public boolean isNovaStrankaMeziRozvrhy() {
    return novaStrankaMeziRozvrhy;
  }

  /**
   * Nastav zda vložit novou stránku mezi jednotlivé rozvrhy při tisku
   *
   * @param novaStrankaMeziRozvrhy bool
   */
  public void setNovaStrankaMeziRozvrhy(boolean novaStrankaMeziRozvrhy) {
    this.novaStrankaMeziRozvrhy = novaStrankaMeziRozvrhy;
  }

  public String getTextInfo() {
    return textInfo;
  }

  public void setTextInfo(String textInfo) {
    this.textInfo = textInfo;
  }

  /**
   * Null unless set; callers must handle the null default.
   */
  public List getCustomTableColumns() {
    return customTableColumns;
  }

  public void setCustomTableColumns(List customTableColumns) {
    this.customTableColumns = customTableColumns;
  }
}
