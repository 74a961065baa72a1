/*
 * Compares the Czech base and English property files of the three shared resource bundles and
 * writes the keys that need translation to a semicolon-separated CSV file. doCompare fills the
 * exportedLines list bundle by bundle. saveToFile then sorts that list by key and writes a header
 * plus one row per entry, and main drives both steps in that order from the command line. The
 * static exportAll flag, set only by main, makes every key be exported instead of only the
 * untranslated ones.
 */
package cz.zcu.util.resources;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.csv.CSVWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Pomocná třída, která porovnává českou a anglickou verzi resource bundlů
 * a exportuje nepřeložené (případně všechny) klíče do CSV souboru.
 *
 */
public class ResourceComparator
{
    /**
     * Encoding of the written CSV file, passed to the OutputStreamWriter in saveToFile.
     */
    public static final String CSV_ENCODING = "windows-1250";
    public final Locale LOCALE_CS = new Locale("cs");

    /**
     * Collected ResourceExportedLine entries, cleared by doCompare and sorted in place by
     * saveToFile.
     */
    private List exportedLines;
    /**
     * Static, so setting it in main affects exportBundle in every instance.
     */
    private static boolean exportAll = false;

    /**
     * Vytvoří novou instanci.
     */
    public ResourceComparator()
    {
        exportedLines = new ArrayList(256);
    }

    /**
     * Proved porovnání.
     */
    public void doCompare()
        throws IOException
    {
        // Clearing first keeps repeated calls from accumulating rows; a key present in several
        // bundles still yields one row per bundle.
        exportedLines.clear();
        exportBundle(ResourceConstants.RESOURCE_BUNDLE_COMMON);
        exportBundle(ResourceConstants.RESOURCE_BUNDLE_STAG);
        exportBundle(ResourceConstants.RESOURCE_BUNDLE_CW);
    }

    /**
     * Načte klíče z top level jména bundlu.
     */
    private void exportBundle(String bundlePath)
        throws IOException
    {
        // Turns the dotted bundle name into a class-path resource path, so
        // "cz.zcu.util.resources.nl.Common" becomes "cz/zcu/util/resources/nl/Common", to which
        // ".properties" and "_en.properties" are appended.
        bundlePath = bundlePath.replace('.', '/');
        ClassLoader loader = getClass().getClassLoader();
        Properties bundleCs = new Properties();
        // If a properties file is not on the class path, getResourceAsStream returns null and load
        // throws, which ends the whole comparison.
        bundleCs.load(loader.getResourceAsStream(bundlePath + ".properties"));
        Properties bundleEn = new Properties();
        bundleEn.load(loader.getResourceAsStream(bundlePath + "_en" + ".properties"));

        // Only Czech keys drive the loop, so keys that exist solely in the English file are never
        // exported.
        for (Enumeration keysCs = bundleCs.keys(); keysCs.hasMoreElements();)
        {
            String keyCs = (String) keysCs.nextElement();
            if (keyCs == null)
                continue;
            String valueCs = null;
            String valueEn = null;

            // Set if either value starts with '!', if the Czech text is non-empty while the
            // English one is empty, or when exportAll is on. For example, Czech "Uložit" with no
            // English entry gives the row "key;Uložit;", since a null value is written as "".
            boolean pridat = false;

            try
            {
                valueCs = bundleCs.getProperty(keyCs);
                if (valueCs != null && valueCs.length() > 0 && valueCs.charAt(0) == '!')
                    pridat = true;
            }
            catch (Exception e)
            {
                pridat = true;
            }

            try
            {
                // A Properties object loaded directly has no defaults, so this English lookup
                // never falls back to the Czech file.
                valueEn = bundleEn.getProperty(keyCs);
                if (valueEn != null && valueEn.length() > 0 && valueEn.charAt(0) == '!')
                    pridat = true;
            }
            catch (Exception e)
            {
                pridat = true;
            }

            if (!HelperFunctions.isEmpty(valueCs) && HelperFunctions.isEmpty(valueEn))
                pridat = true;

            if (exportAll == true)
                pridat = true;

            if (pridat)
                exportedLines.add(new ResourceExportedLine(keyCs,
                                                           valueCs == null ? "" : valueCs,
                                                           valueEn == null ? "" : valueEn));
        }
    }

    /**
     * Entries compare and test equal by key alone, so sorting orders the rows by String.compareTo
     * of their keys.
     */
    private class ResourceExportedLine
        implements Comparable
    {
        private String key;
        private String valueCz;
        private String valueEn;

        private ResourceExportedLine(String key, String valueCz, String valueEn)
        {
            this.key = key;
            this.valueCz = valueCz;
            this.valueEn = valueEn;
        }

        public boolean equals(Object o)
        {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ResourceExportedLine that = (ResourceExportedLine) o;

            if (!key.equals(that.key))
                return false;

            return true;
        }

        public int hashCode()
        {
            return key.hashCode();
        }

        public String toString()
        {
            return "ResourceExportedLine{" +
                    "key='" + key + '\'' +
                    ", valueCz='" + valueCz + '\'' +
                    ", valueEn='" + valueEn + '\'' +
                    '}';
        }

        public int compareTo(Object o)
        {
            // Any object that is not a ResourceExportedLine sorts after this entry.
            if (!(o instanceof ResourceExportedLine))
                return -1;

            ResourceExportedLine l2 = (ResourceExportedLine) o;
            return key.compareTo(l2.key);
        }
    }

    /**
     * Ulož nashromážděné výsledky do CSV souboru.
     */
    public void saveToFile(File f)
        throws IOException
    {
        Collections.sort(exportedLines);
        CSVWriter csvWriter = new CSVWriter(
            new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(f)), CSV_ENCODING),
            ';');
        // After the header is written, this same array is refilled for each row.
        String[] l = new String[]{ "Klíč", "Česky", "Anglicky" };
        csvWriter.writeNext(l);
        for (Iterator it = exportedLines.iterator(); it.hasNext();)
        {
            ResourceExportedLine line = (ResourceExportedLine) it.next();
            l[0] = line.key;
            l[1] = line.valueCz;
            l[2] = line.valueEn;
            csvWriter.writeNext(l);
        }
        csvWriter.flush();
        csvWriter.close();
    }

    /**
     * vstupní metoda
     * @param args Parametry programu - název výstupního souboru a případně -all
     */
    public static void main(String[] args)
        throws IOException
    {
        // Accepts one or two arguments; a second argument other than "-all" (in any case) is
        // ignored.
        if (args.length == 0 || args.length > 2)
        {
            System.out.println("Jako jediny parametr je treba uvest nazev souboru, kam se vyexportuje seznam.");
            System.out.println("Pripadny druhy parametr -all znamena, ze se exportuje vse, nikoliv jen neprelozene.");
            return;
        }

        if (args.length == 2)
            if ("-all".equalsIgnoreCase(args[1]))
                exportAll = true;

        File f = new File(args[0]);
        ResourceComparator comparator = new ResourceComparator();
        comparator.doCompare();
        comparator.saveToFile(f);

        System.out.println("Uspesne vyexportovano do souboru " + f.getAbsolutePath());
        System.out.println("Počet vyexportovaných záznamů: " + comparator.exportedLines.size());
    }
}
