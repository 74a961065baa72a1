package cz.zcu.stag.search;

/**
 * Vycet moznosti indexace, pri kterych jednotlive tokeny (slova) vstupnich dat maji zustat obohacene o diakritiku/zadiakritikovane,
 * ci se indexuje na obou variantach najednou.
 */
public enum AccentOption {

    /** Obohaceny o diakritiku */
    ACCENT,
    /** Bez diakritiky */
    NO_ACCENT,
    /** Na obou variantach */
    BOTH

}
