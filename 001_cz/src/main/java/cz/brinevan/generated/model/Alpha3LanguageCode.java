/*
 * Enumerates the language codes a Credential can carry, each constant holding the lowercase
 * three-letter string used as its JSON form. Jackson writes a constant through getValue and reads
 * one back through fromValue, so the wire format is that string, not the constant name.
 */
package cz.brinevan.generated.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Three-letter language codes
 */

public enum Alpha3LanguageCode {
  AFR("afr"),
  AMH("amh"),
  ARA("ara"),
  BEL("bel"),
  BEN("ben"),
  BOS("bos"),
  BRE("bre"),
  BUL("bul"),
  CAT("cat"),
  CES("ces"),
  DAN("dan"),
  DEU("deu"),
  ELL("ell"),
  ENG("eng"),
  EST("est"),
  EWE("ewe"),
  FIN("fin"),
  FRA("fra"),
  GLE("gle"),
  HAU("hau"),
  HBS("hbs"),
  HEB("heb"),
  HIN("hin"),
  HRV("hrv"),
  HUN("hun"),
  IBO("ibo"),
  IND("ind"),
  ISL("isl"),
  ITA("ita"),
  KAZ("kaz"),
  KHM("khm"),
  KIR("kir"),
  KOR("kor"),
  KUR("kur"),
  LAO("lao"),
  LAT("lat"),
  LAV("lav"),
  LIN("lin"),
  LIT("lit"),
  LTZ("ltz"),
  MKD("mkd"),
  MLT("mlt"),
  MOL("mol"),
  MON("mon"),
  NLD("nld"),
  NOR("nor"),
  OSS("oss"),
  POL("pol"),
  POR("por"),
  QUE("que"),
  RON("ron"),
  RUS("rus"),
  SIN("sin"),
  SLA("sla"),
  SLK("slk"),
  SLV("slv"),
  SOM("som"),
  SPA("spa"),
  SQI("sqi"),
  SRP("srp"),
  SWE("swe"),
  TAM("tam"),
  THA("tha"),
  TUR("tur"),
  UKR("ukr"),
  URD("urd"),
  UZB("uzb"),
  VIE("vie"),
  XHO("xho"),
  YID("yid"),
  YOR("yor"),
  ZUL("zul");

  private final String value;

  Alpha3LanguageCode(String value) {
    this.value = value;
  }

  /**
   * Scans every constant and compares case-sensitively: "eng" gives ENG, while "ENG", an unlisted
   * code or null throws IllegalArgumentException, which makes the JSON read fail.
   */
  @JsonCreator
  public static Alpha3LanguageCode fromValue(String value) {
    for (Alpha3LanguageCode b : Alpha3LanguageCode.values()) {
      if (b.value.equals(value)) {
        return b;
      }
    }
    throw new IllegalArgumentException("Unexpected value '" + value + "'");
  }

  @JsonValue
  public String getValue() {
    return value;
  }

  /**
   * Prints the same lowercase string as getValue, e.g. "ces" for CES, so logs match the JSON form.
   */
  @Override
  public String toString() {
    return String.valueOf(value);
  }
}
