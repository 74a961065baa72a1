/*
 * Maps a file-name extension to a MIME type string and to a localized description, using a fixed
 * table built once when the class is loaded. The static initializer calls the table builder. The
 * builder creates one MIMEZaznamProPriponu per extension, gives it a Czech and a US English text,
 * and appends it to a shared list; it also builds a separate fallback entry for
 * application/octet-stream. Both public lookups uppercase the given extension and scan that list
 * in insertion order. They answer from the first entry with an equal extension, or from the
 * fallback entry when none matches.
 */
package cz.zcu.util.mime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static fields and static methods, with no instance state, so callers use the class
 * name directly, as in MIME.dejMIMETypPodlePripony("pdf").
 */
public class MIME
{
  /**
   * Ordered table filled by inicializujVsechnyZnameMIMETypy and scanned front to back by both
   * lookups, so position decides which entry answers when an extension appears more than once. It
   * uses the raw List type, so every element read from it must be cast back to
   * MIMEZaznamProPriponu.
   */
  private static List znameMIMEZaznamy          = null ;
  /**
   * Fallback entry that both lookups answer from when no listed extension matches. It is never
   * added to the list, so the scan can never match it, and it is reached only after the loop has
   * run out of entries.
   */
  private static MIMEZaznamProPriponu
    neznamaPripona    = null ;
  
  static {
    // Runs once when the JVM initializes the class, before any static method of it can run, so
    // both lookups find the list and the fallback already set. Class initialization is done under
    // the JVM's lock, so other threads do not see a half-built table during this first run; if the
    // builder throws, the class fails to initialize.
    inicializujVsechnyZnameMIMETypy();  
  }


  /**
   * Builds the table from scratch by replacing the list with a new ArrayList and creating a new
   * fallback. A call after class loading therefore discards the earlier table rather than adding
   * to it. The order of the add calls below is the search order used by both lookups. Every
   * extension is written in uppercase without a leading dot, which is the form the lookups compare
   * against.
   */
  protected static void inicializujVsechnyZnameMIMETypy()
  {
    // These are the two locales under which every entry and the fallback get a description. A
    // lookup with any other locale passes that locale to the matched entry unchanged, and
    // MIMEZaznamProPriponu decides what comes back.
    Locale cs        = new Locale( "cs", "CZ" );
    Locale en        = new Locale( "en", "US" );
    // Reused for each entry in turn. Each block creates a new object, sets both texts on it and
    // only then adds it to the list, so each list element is a separate object even where types or
    // texts repeat.
    MIMEZaznamProPriponu
      mzpp           = null;

    // The list is created before the first add. The field starts as null, so without this
    // assignment the first add would throw NullPointerException.
    znameMIMEZaznamy = new ArrayList();


    // The fallback has an empty extension and the generic binary type. The same type is also
    // registered for BIN, EXE and DLL further down, so the returned type alone cannot tell those
    // apart from an unmatched extension.
    neznamaPripona                               = new MIMEZaznamProPriponu( "", "application/octet-stream" );
    // The fallback gets texts for the same two locales as the listed entries, so description
    // lookups for unknown extensions cover the same locales as those for known ones.
    neznamaPripona.nastavPopisProJazyk( cs, "Data neznámého typu" );
    neznamaPripona.nastavPopisProJazyk( en, "Data of Unknown Type" );
    
    // Plain Text
    mzpp                                         = new MIMEZaznamProPriponu( "TXT", "text/plain" );
    // This is the first entry in the list. text/plain is shared with PROPERTIES and ASC below, so
    // several extensions can map to one MIME type while each keeps its own descriptions.
    mzpp.nastavPopisProJazyk( cs, "Čistý text" );
    mzpp.nastavPopisProJazyk( en, "Plain Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "PROPERTIES", "text/plain" );
    // An extension may be longer than three letters, and matching compares the whole uppercase
    // string. "Properties" matches this entry, but "PROP" matches nothing and falls to the
    // fallback.
    mzpp.nastavPopisProJazyk( cs, "Čistý text" );
    mzpp.nastavPopisProJazyk( en, "Plain Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ASC", "text/plain" );
    mzpp.nastavPopisProJazyk( cs, "Čistý text ASCII" );
    mzpp.nastavPopisProJazyk( en, "Plain ASCII Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "CSS", "text/css" );
    mzpp.nastavPopisProJazyk( cs, "Kaskádové styly" );
    mzpp.nastavPopisProJazyk( en, "Cascading Style Sheets" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "HTM", "text/html" );
    // HTM and HTML are two separate entries with the same type and texts. Lookups for "htm" and
    // "Html" both uppercase to a listed key and both give text/html.
    mzpp.nastavPopisProJazyk( cs, "Hypertextový značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Hypertext Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "HTML", "text/html" );
    mzpp.nastavPopisProJazyk( cs, "Hypertextový značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Hypertext Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "XHTML", "application/xhtml+xml" );
    // Unlike HTM and HTML, XHTML maps to an application/ type, so a check for a text/ prefix on
    // the returned type would not match it.
    mzpp.nastavPopisProJazyk( cs, "Rozšiřitelný hypertextový značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Extensible Hypertext Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "XML", "application/xml" );
    mzpp.nastavPopisProJazyk( cs, "Rozšiřitelný značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Extensible Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "RTF", "text/rtf" );
    mzpp.nastavPopisProJazyk( cs, "Obohacený text" );
    mzpp.nastavPopisProJazyk( en, "Rich Text Format" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "RTX", "text/richtext" );
    mzpp.nastavPopisProJazyk( cs, "Obohacený text" );
    mzpp.nastavPopisProJazyk( en, "Rich Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SGM", "text/sgml" );
    mzpp.nastavPopisProJazyk( cs, "Standardní zobecněný značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Standard Generalized Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SGML", "text/sgml" );
    mzpp.nastavPopisProJazyk( cs, "Standardní zobecněný značkovací jazyk" );
    mzpp.nastavPopisProJazyk( en, "Standard Generalized Markup Language" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "TSV", "text/tab-separated-values" );
    mzpp.nastavPopisProJazyk( cs, "Hodnoty oddělené tabulátorem" );
    mzpp.nastavPopisProJazyk( en, "Tab Separated Values" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "CSV", "text/comma-separated-values" );
    // TSV and CSV are the only delimited-values formats in the table, both under text/ types. The
    // spreadsheet formats further down are registered under application/ types instead.
    mzpp.nastavPopisProJazyk( cs, "Hodnoty oddělené čárkou" );
    mzpp.nastavPopisProJazyk( en, "Comma Separated Values" );
    znameMIMEZaznamy.add( mzpp );


    // Java Language
    mzpp                                         = new MIMEZaznamProPriponu( "JAVA", "text/java" );
    mzpp.nastavPopisProJazyk( cs, "Zdrojový kód Java" );
    // Source files get their own entry, separate from compiled classes, so a lookup for "java"
    // never returns a class-file type.
    mzpp.nastavPopisProJazyk( en, "Java source" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "CLASS", "text/class" );
    // Lookups for CLASS return this entry's type and texts, because this entry comes before the
    // other CLASS entry further down and the scan stops at the first match.
    mzpp.nastavPopisProJazyk( cs, "Přeložený Java kód" );
    mzpp.nastavPopisProJazyk( en, "Java byte-code" );
    znameMIMEZaznamy.add( mzpp );


    // Image Formats
    mzpp                                         = new MIMEZaznamProPriponu( "GIF", "image/gif" );
    // Each image block follows the same steps of construct, describe in cs and en, then add. No
    // image extension appears twice, so the order within this group changes only how long a scan
    // takes.
    mzpp.nastavPopisProJazyk( cs, "Obrázek GIF" );
    mzpp.nastavPopisProJazyk( en, "GIF Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "IEF", "image/ief" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek IEF" );
    mzpp.nastavPopisProJazyk( en, "IEF Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JPE", "image/jpeg" );
    // JPE, JPEG and JPG each need a full block of their own because matching is exact string
    // equality, with no prefix or pattern rule. The same holds for TIF and TIFF below.
    mzpp.nastavPopisProJazyk( cs, "Obrázek JPEG" );
    mzpp.nastavPopisProJazyk( en, "JPEG Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JPEG", "image/jpeg" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek JPEG" );
    mzpp.nastavPopisProJazyk( en, "JPEG Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JPG", "image/jpeg" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek JPEG" );
    mzpp.nastavPopisProJazyk( en, "JPEG Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "PNG", "image/png" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek PNG" );
    mzpp.nastavPopisProJazyk( en, "PNG Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "TIF", "image/tiff" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek TIFF" );
    mzpp.nastavPopisProJazyk( en, "TIFF Image" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "TIFF", "image/tiff" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek TIFF" );
    mzpp.nastavPopisProJazyk( en, "TIFF Image" );
    znameMIMEZaznamy.add( mzpp );


    // Sound Formats
    mzpp                                         = new MIMEZaznamProPriponu( "AIF", "audio/x-aiff" );
    // AIF, AIFC and AIFF share audio/x-aiff and identical texts. Adding another spelling means
    // adding another complete block, because the table has no alias mechanism.
    mzpp.nastavPopisProJazyk( cs, "Zvuková data AIFF" );
    mzpp.nastavPopisProJazyk( en, "AIFF Sound" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "AIFC", "audio/x-aiff" );
    mzpp.nastavPopisProJazyk( cs, "Zvuková data AIFF" );
    mzpp.nastavPopisProJazyk( en, "AIFF Sound" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "AIFF", "audio/x-aiff" );
    mzpp.nastavPopisProJazyk( cs, "Zvuková data AIFF" );
    mzpp.nastavPopisProJazyk( en, "AIFF Sound" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "AU", "audio/basic" );
    // AU and SND both map to audio/basic with the same texts even though they sit apart in the
    // list. Their order does not matter because their extensions differ.
    mzpp.nastavPopisProJazyk( cs, "Zvuková data" );
    mzpp.nastavPopisProJazyk( en, "Basic Audio" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "KAR", "audio/midi" );
    // KAR shares audio/midi with MID and MIDI but has its own description. dejMIMETypPodlePripony
    // gives the same answer for all three, while dejPopisPodlePripony does not.
    mzpp.nastavPopisProJazyk( cs, "Karaoke MIDI" );
    mzpp.nastavPopisProJazyk( en, "Karaoke MIDI" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MID", "audio/midi" );
    mzpp.nastavPopisProJazyk( cs, "Hudba MIDI" );
    mzpp.nastavPopisProJazyk( en, "MIDI Music" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MIDI", "audio/midi" );
    mzpp.nastavPopisProJazyk( cs, "Hudba MIDI" );
    mzpp.nastavPopisProJazyk( en, "MIDI Music" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MP2", "audio/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Hudba MP2" );
    mzpp.nastavPopisProJazyk( en, "MP2 Music" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MP3", "audio/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Hudba MP3" );
    mzpp.nastavPopisProJazyk( en, "MP3 Music" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MPGA", "audio/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Zvuková data MPEG-1, vrstva 3" );
    mzpp.nastavPopisProJazyk( en, "MPEG-1 Audio Stream, Layer 3" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SND", "audio/basic" );
    mzpp.nastavPopisProJazyk( cs, "Zvuková data" );
    mzpp.nastavPopisProJazyk( en, "Basic Audio" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "WAV", "audio/x-wav" );
    mzpp.nastavPopisProJazyk( cs, "Zvuková data WAV" );
    mzpp.nastavPopisProJazyk( en, "Waveform Audio" );
    znameMIMEZaznamy.add( mzpp );


    // Video Formats
    mzpp                                         = new MIMEZaznamProPriponu( "AVI", "video/x-msvideo" );
    // Video types are kept apart from the audio ones: MPG gives video/mpeg while MP3 gives
    // audio/mpeg. The returned type prefix therefore separates audio from video MPEG files.
    mzpp.nastavPopisProJazyk( cs, "Videoklip AVI" );
    mzpp.nastavPopisProJazyk( en, "AVI Video Clip" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "FLI", "video/x-fli" );
    mzpp.nastavPopisProJazyk( cs, "Animace FLIC" );
    mzpp.nastavPopisProJazyk( en, "FLIC Animation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MOV", "video/quicktime" );
    mzpp.nastavPopisProJazyk( cs, "Videoklip QuickTime" );
    mzpp.nastavPopisProJazyk( en, "QuickTime Video Clip" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MPE", "video/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Videoklip MPEG" );
    mzpp.nastavPopisProJazyk( en, "MPEG Video Clip" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MPEG", "video/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Videoklip MPEG" );
    mzpp.nastavPopisProJazyk( en, "MPEG Video Clip" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "MPG", "video/mpeg" );
    mzpp.nastavPopisProJazyk( cs, "Videoklip MPEG" );
    mzpp.nastavPopisProJazyk( en, "MPEG Video Clip" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "QT", "video/quicktime" );
    mzpp.nastavPopisProJazyk( cs, "Videoklip QuickTime" );
    mzpp.nastavPopisProJazyk( en, "QuickTime Video Clip" );
    znameMIMEZaznamy.add( mzpp );


    // Adobe Formats
    mzpp                                         = new MIMEZaznamProPriponu( "AI", "application/postscript" );
    // AI, EPS and PS all resolve to application/postscript, so only their descriptions tell them
    // apart.
    mzpp.nastavPopisProJazyk( cs, "Vektorový grafický formát pro Adobe Illustrator" );
    mzpp.nastavPopisProJazyk( en, "Adobe Illustrator Vector Graphic" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "EPS", "application/postscript" );
    mzpp.nastavPopisProJazyk( cs, "Zapouzdřený PostScript" );
    mzpp.nastavPopisProJazyk( en, "Encapsulated PostScript" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "PS", "application/postscript" );
    mzpp.nastavPopisProJazyk( cs, "PostScript" );
    mzpp.nastavPopisProJazyk( en, "PostScript" );
    znameMIMEZaznamy.add( mzpp );


    // TeX / LaTeX Formats
    mzpp                                         = new MIMEZaznamProPriponu( "LATEX", "application/x-latex" );
    // LATEX and TEX get distinct types, application/x-latex and application/x-tex, even though the
    // TEX description names both formats.
    mzpp.nastavPopisProJazyk( cs, "Zdrojový dokument pro LaTeX" );
    mzpp.nastavPopisProJazyk( en, "LaTeX Source Document" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "TEX", "application/x-tex" );
    mzpp.nastavPopisProJazyk( cs, "Zdrojový dokument pro TeX nebo LaTeX" );
    mzpp.nastavPopisProJazyk( en, "TeX/LaTeX Source Document" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "DVI", "application/x-dvi" );
    mzpp.nastavPopisProJazyk( cs, "Dokument TeXu nezávislý na zařízení" );
    mzpp.nastavPopisProJazyk( en, "TeX Device Independent Document" );
    znameMIMEZaznamy.add( mzpp );


    // Archive Formats
    mzpp                                         = new MIMEZaznamProPriponu( "GTAR", "application/x-tar" );
    // GTAR shares application/x-tar with TAR and has no type of its own, while GZ has its own
    // application/x-gzip.
    mzpp.nastavPopisProJazyk( cs, "Archiv komprimovaný programem GNU TAR" );
    mzpp.nastavPopisProJazyk( en, "GNU TAR Compressed Archive" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "GZ", "application/x-gzip" );
    mzpp.nastavPopisProJazyk( cs, "Archiv komprimovaný programem GNU ZIP" );
    mzpp.nastavPopisProJazyk( en, "GNU ZIP Compressed Archive" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "TAR", "application/x-tar" );
    mzpp.nastavPopisProJazyk( cs, "Pásový archiv programu TAR" );
    mzpp.nastavPopisProJazyk( en, "Tape Archive" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ZIP", "application/zip" );
    mzpp.nastavPopisProJazyk( cs, "Archiv komprimovaný programem ZIP" );
    mzpp.nastavPopisProJazyk( en, "ZIP Compressed Archiv" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "WAR", "application/zip" );
    // WAR reuses application/zip, the same type as ZIP, so type-based handling sees a web
    // application archive as any ZIP file. Only the description marks it as Java-specific.
    mzpp.nastavPopisProJazyk( cs, "Archiv Java webové aplikace" );
    mzpp.nastavPopisProJazyk( en, "Java web application" );
    znameMIMEZaznamy.add( mzpp );

    
    // Shell Script Formats
    mzpp                                         = new MIMEZaznamProPriponu( "CSH", "application/x-csh" );
    mzpp.nastavPopisProJazyk( cs, "Skript unixového interpretu C Shell" );
    mzpp.nastavPopisProJazyk( en, "UNIX C Shell Script" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SH", "application/x-sh" );
    mzpp.nastavPopisProJazyk( cs, "Skript unixového interpretu Shell" );
    mzpp.nastavPopisProJazyk( en, "UNIX Shell Script" );
    znameMIMEZaznamy.add( mzpp );


    // Java Formats
    mzpp                                         = new MIMEZaznamProPriponu( "CLASS", "application/x-java-vm" );
    mzpp.nastavPopisProJazyk( cs, "Zkompilovaná třída jazyka Java" );
    mzpp.nastavPopisProJazyk( en, "Compiled Java Class" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JAR", "application/x-java-archive" );
    // JAR gets a Java-specific type, unlike WAR above, which is mapped to the generic ZIP type.
    mzpp.nastavPopisProJazyk( cs, "Archiv jazyka Java" );
    mzpp.nastavPopisProJazyk( en, "Java Archive" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SER", "application/x-java-serialized-object" );
    mzpp.nastavPopisProJazyk( cs, "Serializovaný objekt jazyka Java" );
    mzpp.nastavPopisProJazyk( en, "Java Serialized Object" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JNLP", "application/x-java-jnlp-file" );
    mzpp.nastavPopisProJazyk( cs, "Popisovač aplikace spouštěné technologií Java Web Start" );
    mzpp.nastavPopisProJazyk( en, "Java Web Start Application Launch Descriptor" );
    znameMIMEZaznamy.add( mzpp );


    // Miscellaneous Formats
    mzpp                                         = new MIMEZaznamProPriponu( "BIN", "application/octet-stream" );
    // BIN, EXE and DLL carry the same type as the fallback. As listed entries, however, they
    // return their own descriptions instead of the fallback's.
    mzpp.nastavPopisProJazyk( cs, "Binární data" );
    mzpp.nastavPopisProJazyk( en, "Binary Data" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "EXE", "application/octet-stream" );
    mzpp.nastavPopisProJazyk( cs, "Spustitelný soubor" );
    mzpp.nastavPopisProJazyk( en, "Executable File" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "DLL", "application/octet-stream" );
    mzpp.nastavPopisProJazyk( cs, "Dynamicky připojovaná knihovna" );
    mzpp.nastavPopisProJazyk( en, "Dynamically Linked Library" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "JS", "application/x-javascript" );
    mzpp.nastavPopisProJazyk( cs, "Zdrojový kód JavaScriptu" );
    mzpp.nastavPopisProJazyk( en, "JavaScript Source Code" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "PDF", "application/pdf" );
    mzpp.nastavPopisProJazyk( cs, "PDF - Přenositelný dokument" );
    mzpp.nastavPopisProJazyk( en, "PDF - Portable Document Format" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SWF", "application/x-shockware-flash" );
    mzpp.nastavPopisProJazyk( cs, "Animace typu Macromedia Flash" );
    mzpp.nastavPopisProJazyk( en, "Macromedia Flash Animation" );
    znameMIMEZaznamy.add( mzpp );


    // Open Office 2 / Star Office 8
    mzpp                                         = new MIMEZaznamProPriponu( "ODT", "application/vnd.oasis.opendocument.text" );
    // Each OpenDocument format has its own vnd.oasis.opendocument type and a separate template
    // entry, such as ODT with OTT and ODS with OTS. A document and its template therefore return
    // different types.
    mzpp.nastavPopisProJazyk( cs, "Textový dokument typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "OTT", "application/vnd.oasis.opendocument.text-template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona textového dokumentu typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Text Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "OTH", "application/vnd.oasis.opendocument.text-web" );
    mzpp.nastavPopisProJazyk( cs, "Šablona HTML dokumentu pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 HTML Document Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODM", "application/vnd.oasis.opendocument.text-master" );
    mzpp.nastavPopisProJazyk( cs, "Hlavní dokument typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Master Document" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODG", "application/vnd.oasis.opendocument.graphics" );
    mzpp.nastavPopisProJazyk( cs, "Výkres typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Drawing" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "OTG", "application/vnd.oasis.opendocument.graphics-template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona výkresu typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Drawing Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODP", "application/vnd.oasis.opendocument.presentation" );
    mzpp.nastavPopisProJazyk( cs, "Prezentace typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Presentation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "OTP", "application/vnd.oasis.opendocument.presentation-template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona prezentace typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Presentation Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODS", "application/vnd.oasis.opendocument.spreadsheet" );
    mzpp.nastavPopisProJazyk( cs, "Sešit tabulek typu OpenDocuemnt pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Spreadsheet" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "OTS", "application/vnd.oasis.opendocument.spreadsheet-template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona sešitu tabulek typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Spreadsheet Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODC", "application/vnd.oasis.opendocument.chart" );
    mzpp.nastavPopisProJazyk( cs, "Graf typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Chart" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODF", "application/vnd.oasis.opendocument.formula" );
    mzpp.nastavPopisProJazyk( cs, "Vzorec typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Formula" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODB", "application/vnd.oasis.opendocument.database" );
    mzpp.nastavPopisProJazyk( cs, "Databáze typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Database" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "ODI", "application/vnd.oasis.opendocument.image" );
    mzpp.nastavPopisProJazyk( cs, "Obrázek typu OpenDocument pro Open Office 2 / Star Office 8" );
    mzpp.nastavPopisProJazyk( en, "Open Office 2 / Star Office 8 OpenDocument Image" );
    znameMIMEZaznamy.add( mzpp );


    // Open Office 1 / Star Office 6
    mzpp                                         = new MIMEZaznamProPriponu( "SXW", "application/vnd.sun.xml.writer" );
    // These office formats use vnd.sun.xml types. Their extensions do not collide with the
    // OpenDocument ones above or the stardivision ones below, so the order of these groups does
    // not change any lookup result.
    mzpp.nastavPopisProJazyk( cs, "Textový dokument pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "STW", "application/vnd.sun.xml.writer.template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona textového dokumentu pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Text Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SXC", "application/vnd.sun.xml.calc" );
    mzpp.nastavPopisProJazyk( cs, "Sešit tabulek pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Spreadsheet" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "STC", "application/vnd.sun.xml.calc.template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona sešitu tabulek pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Spreadsheet Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SXD", "application/vnd.sun.xml.draw" );
    mzpp.nastavPopisProJazyk( cs, "Výkres pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Drawing" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "STD", "application/vnd.sun.xml.draw.template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona výkresu pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Drawing Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SXI", "application/vnd.sun.xml.impress" );
    mzpp.nastavPopisProJazyk( cs, "Prezentace pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Presentation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "STI", "application/vnd.sun.xml.impress.template" );
    mzpp.nastavPopisProJazyk( cs, "Šablona prezentace pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Presentation Template" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SXG", "application/vnd.sun.xml.writer.global" );
    mzpp.nastavPopisProJazyk( cs, "Globální dokument pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Global Document" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SXM", "application/vnd.sun.xml.math" );
    mzpp.nastavPopisProJazyk( cs, "Vzorec pro Open Office 1 / Star Office 6" );
    mzpp.nastavPopisProJazyk( en, "Open Office 1 / Star Office 6 Formula" );
    znameMIMEZaznamy.add( mzpp );


    // Star Office 5
    mzpp                                         = new MIMEZaznamProPriponu( "SDW", "application/vnd.stardivision.writer" );
    // Star Office 5 entries use vnd.stardivision types. SDP, the packed form of an SDD
    // presentation, has its own type string.
    mzpp.nastavPopisProJazyk( cs, "Textový dokument pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Text" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SGL", "application/vnd.stardivision.writer-global" );
    mzpp.nastavPopisProJazyk( cs, "Globální dokument pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Global Document" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDC", "application/vnd.stardivision.calc" );
    mzpp.nastavPopisProJazyk( cs, "Sešit tabulek pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Spreadsheet" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDA", "application/vnd.stardivision.draw" );
    mzpp.nastavPopisProJazyk( cs, "Výkres pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Drawing" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDD", "application/vnd.stardivision.impress" );
    mzpp.nastavPopisProJazyk( cs, "Prezentace pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Presentation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDP", "application/vnd.stardivision.impress-packed" );
    mzpp.nastavPopisProJazyk( cs, "Komprimovaná prezentace pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Packed Presentation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SMF", "application/vnd.stardivision.math" );
    mzpp.nastavPopisProJazyk( cs, "Vzorec pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Formula" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDS", "application/vnd.stardivision.chart" );
    mzpp.nastavPopisProJazyk( cs, "Graf pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Chart" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "SDM", "application/vnd.stardivision.mail" );
    mzpp.nastavPopisProJazyk( cs, "Pošta pro Star Office 5" );
    mzpp.nastavPopisProJazyk( en, "Star Office 5 Mail" );
    znameMIMEZaznamy.add( mzpp );


    // Microsoft Office
    mzpp                                         = new MIMEZaznamProPriponu( "MDB", "application/msaccess" );
    // The Microsoft Office entries are the last in the list, so a lookup reaches them only after
    // comparing every earlier entry. DOC is the final entry checked before a lookup falls back.
    mzpp.nastavPopisProJazyk( cs, "Databáze programu Microsoft Access" );
    mzpp.nastavPopisProJazyk( en, "Microsoft Access Database" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "XLS", "application/msexcel" );
    mzpp.nastavPopisProJazyk( cs, "Sešit programu Microsoft Excel" );
    mzpp.nastavPopisProJazyk( en, "Microsoft Excel Worksheet" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "PPT", "application/mspowerpoint" );
    mzpp.nastavPopisProJazyk( cs, "Prezentace programu Microsoft Powerpoint" );
    mzpp.nastavPopisProJazyk( en, "Microsoft Powerpoint Presentation" );
    znameMIMEZaznamy.add( mzpp );

    mzpp                                         = new MIMEZaznamProPriponu( "DOC", "application/msword" );
    mzpp.nastavPopisProJazyk( cs, "Textový dokument programu Microsoft Word" );
    mzpp.nastavPopisProJazyk( en, "Microsoft Word Text Document" );
    znameMIMEZaznamy.add( mzpp );
  }


  /**
   * Returns the MIME type for an extension given without the dot, in any letter case. For example,
   * "pdf" gives application/pdf, while ".pdf" uppercases to ".PDF", matches nothing and gives
   * application/octet-stream. An unmatched extension is not reported as an error; the fallback's
   * type comes back instead.
   */
  public static String dejMIMETypPodlePripony( String pripona )
  {
    // Uppercasing is needed because every listed extension is stored in uppercase and equals() is
    // case-sensitive. A null argument throws NullPointerException here, before the list is read.
    pripona = pripona.toUpperCase();
    // A linear scan in list order, with no index or map. The cost grows with the number of
    // entries, and entries near the front are found sooner.
    Iterator it = znameMIMEZaznamy.iterator();
    while( it.hasNext() )
    {
      // The cast is needed because the list is raw. Only the private builder adds to the list, and
      // it adds only MIMEZaznamProPriponu objects, so the cast holds for the table as built.
      MIMEZaznamProPriponu mzpp = (MIMEZaznamProPriponu) it.next(); 
      // This is an exact comparison with the stored extension. The first equal entry wins, so for
      // an extension listed twice the earlier entry answers.
      if( mzpp.dejPriponu().equals( pripona ) )
      {
        // Returning here ends the scan at the first match, so no later entry is compared.
        return mzpp.dejMIMETyp(); 
      }
    }
    // Reached only after the whole list has been scanned without a match, including when the
    // argument is empty, because the fallback's own entry is not in the list.
    return neznamaPripona.dejMIMETyp();
  }


  /**
   * Runs the same scan as dejMIMETypPodlePripony but answers with the matched entry's description
   * for the given locale. For example, ("mid", cs_CZ) finds the MID entry and asks it for its
   * cs_CZ text. How another locale or a null locale is handled is decided by MIMEZaznamProPriponu.
   */
  public static String dejPopisPodlePripony( String pripona, Locale locale )
  {
    // Uppercased for the same reason as in the type lookup. A null extension throws here even when
    // the locale is valid.
    pripona = pripona.toUpperCase();
    Iterator it = znameMIMEZaznamy.iterator();
    while( it.hasNext() )
    {
      MIMEZaznamProPriponu mzpp = (MIMEZaznamProPriponu) it.next(); 
      // The entry is chosen by extension alone, and the locale plays no part in the match. A known
      // extension therefore selects its own entry whatever locale is asked for.
      if( mzpp.dejPriponu().equals( pripona ) )
      {
        // Passes the caller's locale through unchanged to the matched entry and returns its answer
        // directly.
        return mzpp.dejPopisProJazyk( locale ); 
      }
    }
    // An unknown extension gets the fallback's description in the requested locale. For example,
    // ("xyz", en_US) asks the fallback for the en_US text it was given in the builder.
    return neznamaPripona.dejPopisProJazyk( locale );
  }
}
