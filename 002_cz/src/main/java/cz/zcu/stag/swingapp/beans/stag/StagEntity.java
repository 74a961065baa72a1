/*
 * Defines the shared contract for named entities identified by a primary key, plus a fixed
 * catalogue of entity types. Each type is an int code from 0 to 15, and every parallel array below
 * has exactly 16 entries, so a code indexes an entity's name, captions and capability flags
 * directly. Implementations report their code through getEntityType.
 */
package cz.zcu.stag.swingapp.beans.stag;

import cz.zcu.stag.swingapp.beans.PrimaryKeyIdentifiable;

public interface StagEntity extends PrimaryKeyIdentifiable, NamedObject {

    /**
     * Codes run consecutively from 0, and the arrays below depend on that order; a new type has to
     * be appended with a matching entry in every array, or lookups for it run past the end.
     */
    public static final int ENTITY_TYPE_PREDMET = 0;
    public static final int ENTITY_TYPE_MISTNOST = 1;
    public static final int ENTITY_TYPE_KROUZEK = 2;
    public static final int ENTITY_TYPE_UCITEL = 3;
    public static final int ENTITY_TYPE_DEN = 4;
    public static final int ENTITY_TYPE_PLAN = 5;
    public static final int ENTITY_TYPE_ROAKCE = 6;
    public static final int ENTITY_TYPE_DATUM = 7;
    public static final int ENTITY_TYPE_STAGUSER = 8;
    public static final int ENTITY_TYPE_PROGRAM = 9;
    public static final int ENTITY_TYPE_FILTER_ROAKCE = 10;
    public static final int ENTITY_TYPE_OBOR = 11;
    public static final int ENTITY_TYPE_KOMBINACE = 12;
    public static final int ENTITY_TYPE_ZA = 13;
    public static final int ENTITY_TYPE_ROCNIK = 14;
    public static final int ENTITY_TYPE_STUDENT = 15;

    /**
     * Capability flags indexed by type code; for example, ENTITY_TYPE_UCITEL is 3 and
     * LZE_ZOBRAZIT_ROZVRH[3] is true, while ENTITY_TYPE_ROAKCE is 6 and LZE_ZOBRAZIT_ROZVRH[6] is
     * false.
     */
    public static final boolean[] MOJE_ENTITY_SUPPORTED = {true, true, true, true, true, true, true, true, false, true, false, true, true, true, true, true};
    public static final boolean[] OSAY_SUPPORTED = {true, true, true, true, true, true, false, true, false, false, false, false, false, false, false, false};
    public static final boolean[] LZE_AKCI_NASTAVIT = {true, true, false, true, true, false, false, true, false, false, false, false, false, false, false, false};
    public static final boolean[] LZE_ZOBRAZIT_ROZVRH = {true, true, true, true, true, true, false, true, false, false, false, false, false, false, true, true};

    /**
     * Lookup names and display captions use the same indexing, so code 3 maps to "ucitel",
     * "Učitel" and "Učitelé".
     */
    public static final String[] ENTITY_TYPE_NAMES = {"predmet", "mistnost", "krouzek", "ucitel", "den", "plan", "roakce", "datum", "staguser", "program", "filter-roakce", "obor", "kombinace", "za", "rocnik", "student"};
    public static final String[] ENTITY_TYPE_CAPTIONS = {"Předmět", "Místnost", "Kroužek", "Učitel", "Den v týdnu", "St. plán", "Rozvrhová akce", "Datum", "Uživatel", "St. Program", "Filtr akcí", "Obor", "Kombinace", "Zakázaná akce", "Ročník", "Student"};
    public static final String[] ENTITY_TYPE_CAPTIONS_PLURAL = {"Předměty", "Místnosti", "Kroužky", "Učitelé", "Dny v týdnu", "St. plány", "Rozvrhové akce", "Datumy", "Uživatelé", "St. Programy", "Filtry akcí", "Obory", "Kombinace", "Zakázané akce", "Ročníky", "Studenti"};

    public int getEntityType();
    public String getNazevProDohledavac();

}
