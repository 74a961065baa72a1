/*
 * Declares the shared contract for entities that have a serializable primary key and a name, and
 * numbers the entity kinds from 0 to 15. Each ENTITY_TYPE_ constant is an index into the parallel
 * arrays below, so one kind's flags, key name and captions all sit at the same position. An
 * implementation's getEntityType picks that position.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;

public interface StagEntity extends PrimaryKeySerializable, NamedObject
{
  /**
   * Values run from 0 to 15 with no gaps. A new kind needs an entry appended at the same index in
   * every array below; otherwise lookups by its number run past the end.
   */
  int ENTITY_TYPE_PREDMET = 0;
  int ENTITY_TYPE_MISTNOST = 1;
  int ENTITY_TYPE_KROUZEK = 2;
  int ENTITY_TYPE_UCITEL = 3;
  int ENTITY_TYPE_DEN = 4;
  int ENTITY_TYPE_PLAN = 5;
  int ENTITY_TYPE_ROAKCE = 6;
  int ENTITY_TYPE_DATUM = 7;
  int ENTITY_TYPE_STAGUSER = 8;
  int ENTITY_TYPE_PROGRAM = 9;
  int ENTITY_TYPE_FILTER_ROAKCE = 10;
  int ENTITY_TYPE_OBOR = 11;
  int ENTITY_TYPE_KOMBINACE = 12;
  int ENTITY_TYPE_ZA = 13;
  int ENTITY_TYPE_ROCNIK = 14;
  int ENTITY_TYPE_STUDENT = 15;

  /**
   * Each flag array has 16 entries. For example, ENTITY_TYPE_STAGUSER (8) is false in all four.
   */
  boolean[] MOJE_ENTITY_SUPPORTED =
      {true, true, true, true, true, true, true, true, false, true, false, true, true, true, true, true};
  boolean[] OSAY_SUPPORTED =
      {true, true, true, true, true, true, false, true, false, false, false, false, false, false, false, false};
  boolean[] LZE_AKCI_NASTAVIT =
      {true, true, false, true, true, false, false, true, false, false, false, false, false, false, false, false};
  boolean[] LZE_ZOBRAZIT_ROZVRH =
      {true, true, true, true, true, true, false, true, false, false, false, false, false, false, true, true};

  String[] ENTITY_TYPE_NAMES = {
      "predmet", "mistnost", "krouzek", "ucitel", "den", "plan", "roakce", "datum", "staguser", "program",
      "filter-roakce", "obor", "kombinace", "za", "rocnik", "student"
  };
  String[] ENTITY_TYPE_CAPTIONS = {
      "Předmět", "Místnost", "Kroužek", "Učitel", "Den v týdnu", "St. plán", "Rozvrhová akce", "Datum", "Uživatel",
      "St. Program", "Filtr akcí", "Obor", "Kombinace", "Zakázaná akce", "Ročník", "Student"
  };
  String[] ENTITY_TYPE_CAPTIONS_PLURAL = {
      "Předměty", "Místnosti", "Kroužky", "Učitelé", "Dny v týdnu", "St. plány", "Rozvrhové akce", "Datumy",
      "Uživatelé", "St. Programy", "Filtry akcí", "Obory", "Kombinace", "Zakázané akce", "Ročníky", "Studenti"
  };

  String getNazevProDohledavac();

  int getEntityType();

  /**
   * Defaults to valid. Ucitel overrides this with its platnost flag.
   */
  default boolean isPlatny()
  {
    return true;
  }
}
