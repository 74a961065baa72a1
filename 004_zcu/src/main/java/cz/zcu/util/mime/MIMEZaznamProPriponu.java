package cz.zcu.util.mime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Třída reprezentující jeden záznam ve struktuře uchovávající informace
 * o souborových příponách a jejich MIME typech.
 * <p>
 * Popis typu souboru může mít více položek, a to dle jazykových lokalit, které
 * určuje třída <code>Locale</code>.
 *
 */
class MIMEZaznamProPriponu
{
    /** Přípona souboru bez tečky, která ji odděluje od jména. */
    private String pripona;

    /** MIME typ souboru konkrétní přípony. */
    private String mimeTyp;

    /**
     * Seznam objektů třídy <code>ParLocalePopis</code>, každá položka v něm obsahuje
     * popis daného formátu souboru pro určitou jazykovou lokalitu. Popis pro danou
     * lokalitu vrací metoda <code>dejPopisProJazyk</code>.
     */
    private List popisy;

    /**
     * Konstruktor tohoto záznamu - vytváří nový záznam pro danou příponu souboru
     * a MIME typ.
     * Z předané přípony se odstraní vše až po poslední tečku včetně a uloží se
     * v upper case, tzn. že z "tex" se stane "TEX" a z ".MAC" "MAC".
     *
     * @param pripona přípona souboru
     * @param mimeTyp MIME typ k dané příponě souboru.
     */
    public MIMEZaznamProPriponu(String pripona, String mimeTyp)
    {
        // A null extension throws NullPointerException here; ".tar.gz" keeps only "GZ", and "tex."
        // becomes an empty string.
        int indexPosledniTecky;

        // vymaz tecky z pripony, pokud je obsahuje
        if ( (indexPosledniTecky = pripona.lastIndexOf('.')) != -1)
            pripona = pripona.substring(indexPosledniTecky + 1);

        // uložit v upper-case
        pripona = pripona.toUpperCase();

        // vlož do privátních proměnných a vytvoř List popisů
        this.pripona = pripona;
        // mimeTyp is stored as given, with no normalisation and no null check.
        this.mimeTyp = mimeTyp;
        popisy = new ArrayList();
    }

// ########################################################################################
// # GETTERS, SETTERS

    /**
     * Přečte příponu souboru tohoto MIME typu.
     */
    public String dejPriponu() { return pripona; }

    /** Vrátí MIME typ pro danou příponu souboru. */
    public String dejMIMETyp() { return mimeTyp; }

// ########################################################################################
// # VYHLEDÁVÁNÍ A PRÁCE S POPISY

    /**
     * Vrátí stručný text objasňující daný formát souboru v předaném jazyku.
     * Hledá se ve všech dostupných popisech a v případě neúspěchu je
     * vráceno varování.
     *
     * @param locale Jazyková lokalita specifikující překlad popisu formátu souborů v seznamu
     *               MIME typů.
     */
    public String dejPopisProJazyk(Locale locale)
    {
        // Matching compares only the language part of the Locale, so "cs_CZ" and "cs" share one
        // description; the first match in insertion order wins.
        ParLocalePopis plp = null;

        // je zadána lokalita?
        if (locale == null)
            return "[Not available in your language]";

        // najdi lokalitu
        for (Iterator it = popisy.iterator(); it.hasNext(); )
            if ( (plp = (ParLocalePopis) it.next()).dejLocale().getLanguage().equals(
                  locale.getLanguage()) )
                return plp.dejPopis();

        // nenašel jsem pro danou lokalitu text popisu -- vrať varování
        return "[Not available in your language]";
    }

    /**
     * Nastaví pro danou jazykovou lokalitu zadaný popis formátu souboru.
     * Pokud dosud v seznamu není přítomen žádný popis v této lokalitě, je doplněn,
     * jinak je <b>nahrazen</b> stávající text popisu.
     *
     * @param locale Jazyková lokalita, v níž se zadaný text nastavuje.
     * @param popis Popis daného formátu souboru.
     */
    public void nastavPopisProJazyk(Locale locale, String popis)
    {
        ParLocalePopis plp = null;

        // nemám co dělat?
        if (locale == null || popis == null)
            return;

        // najdi lokalitu
        boolean nalezeno = false;
        // The non-short-circuit & still evaluates both sides, but it stops the loop right after
        // the first match, so only the first entry with that language is replaced.
        for (Iterator it = popisy.iterator(); it.hasNext() & !nalezeno; )
            if ( (plp = (ParLocalePopis) it.next()).dejLocale().getLanguage().equals(
                  locale.getLanguage()) )
            {
                // The pair is mutated in place, so its Locale keeps the country and variant of the
                // first call that added it.
                plp.nastavPopis(popis);
                nalezeno = true;
            }

        // pokud jsme lokalitu nenašli, přidej ji
        if (!nalezeno)
        {
            // Reached only when no entry has this language, so each language appears at most once
            // in the list.
            plp = new ParLocalePopis(locale, popis);
            popisy.add(plp);
        }
    }
}
