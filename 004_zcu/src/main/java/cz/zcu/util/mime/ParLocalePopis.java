package cz.zcu.util.mime;

import java.util.Locale;

/**
 * Jednoduchá třída pro uložení dvojice (locale, textový popis k MIME typu).
 * Lokalitu lze pouze číst, popis lze číst i nastavit.
 *
 */
class ParLocalePopis
{
    /** Jazyková lokalita. */
    private Locale locale;

    /** Popis formátu souboru v daném jazyce. */
    private String popis;

// ########################################################################################
// # KONSTRUKTOR

    /**
     * Inicializuje do zadaného stavu.
     *
     * @param locale Uvnitř obsažená instance <code>Locale</code>, přečtena metodou <code>dejLocale()</code>.
     * @param popis Popis formátu souboru v dané jazykové lokalitě.
     */
    public ParLocalePopis(Locale locale, String popis)
    {
        // Both values are stored as given; a null Locale here would make the language comparisons
        // in MIMEZaznamProPriponu throw.
        this.locale = locale;
        this.popis = popis;
    }

// ########################################################################################
// # GETTERS, SETTERS

    /** Vrátí jazykovou lokalitu uloženou v této třídě. */
    public Locale dejLocale() { return locale; }

    /** Vrátí popis formátu souboru v dané jazykové lokalitě. */
    public String dejPopis() { return popis; }

    /** Nastaví textový řetězec popisující formát souboru v dané jazykové lokalitě. */
    public void nastavPopis(String popis) { this.popis = popis; }
}
