package cz.zcu.util.convertors;

/**
 * Definuje zakladni typy konfiguracnich konstant pro metody konvertoru - {@link FormatConvertors}, {@link TeXFormatConvertors} ...
 * Konstanty jsou oddeleny, aby je bylo mozne predavat bez zavislosti na samotnych konvertorech.
 */
public abstract class FormatConvertorsConstants
{
    /**
     * Datove formaty, se kterymi pracuji metody konverze formatu (<code>convertDataFormats</code>).
     * Enum hodnota <code>no_convert</code> znaci, ze se nema nic konvertovat.
     */
    public enum DataFormat
    {
        /** Neformatovany text, tj. jedna se o vstup nebo vystup napr. typu TEXTAREA */
        plain, 
        /** TeX format */
        tex,
        /** Rozsiruje {@link #html_inline}, navic povoleny seznamy, odstavce a zalomeni radku. */
        html,
        /** Format umoznujici jen velmi zakladni inline formatovani textu (tucne, kurziva, podtrzeni, dolni a horni index). */
        html_inline,
        /** Znameni, ze se nema konvertovat. */
        no_convert
    }
    
    /**
     * Typ exportu do TeXu. Muze se jednat o export do bohate struktury (<code>full</code>), nebo na uroven jednodussi ({@link #inline}).
     */
    public enum TeXExportType
    {
        /**
         * The default used by the three-argument convertDataFormats. It is only read when the
         * target format is tex.
         */
        inline,
        full
    }
    
    /**
     * Typy exportu do JasperReports
     */
    public enum JasperExportType
    {
        plain,
        html
    }
}
