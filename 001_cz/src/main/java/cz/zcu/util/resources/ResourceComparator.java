/*
 * A command-line tool that exports resource keys needing translation to a CSV file. doCompare
 * reduces every resource file known to the Czech ResourceInfo to a bundle base path. exportBundle
 * then loads each bundle's Czech and English properties and selects keys. It appends them, sorted,
 * after a separator row to the shared exportedLines list. saveToFile writes that list, so it must
 * run after doCompare. The static exportAll flag, set by main, makes every key be exported.
 */
package cz.zcu.util.resources;

import cz.zcu.util.csv.CSVWriter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.Resource;

/**
 * Nastroj pro porovnavani a kontrolu Resource klicu
 */
public class ResourceComparator {

    public static final String CSV_ENCODING = "windows-1250";

    private List exportedLines = new ArrayList(256);
    /**
     * Static, so it applies to every instance in the JVM once main has set it.
     */
    private static boolean exportAll = false;

    public ResourceComparator() {
        super();
    }

    public void doCompare() throws IOException {

        // Cleared so that a repeated call does not add the bundles again.
        exportedLines.clear();

        ResourceInfo ri = ResourceInfo.getResourceInfoCZ();
        List<Resource> allResourceFiles = ri.getAllResourceFiles();
        Set<String> bndls = new HashSet<>();
        for (Resource resource : allResourceFiles) {

            // the URL, not a File: the bundles may lie in a jar; its path separator is always '/'
            String path = resource.getURL().getPath();
            // ".../classes/cz/zcu/util/resources/ResourceInfo_en.properties" becomes
            // "cz/zcu/util/resources/ResourceInfo_en", then "cz/zcu/util/resources/ResourceInfo".
            // The Czech file has no '_', so it keeps its name, and the set merges both files into
            // one bundle.
            path = "cz/zcu/util/" + StringUtils.substringAfter(path, "cz/zcu/util/");
            path =  StringUtils.substringBeforeLast(path,".");
            path =  StringUtils.substringBeforeLast(path,"_");
            bndls.add(path);
        }

        for (String bndl : bndls) {
            exportBundle(bndl);
        }
    }


    /**
     * Vyexportuje jeden resource bundle
     * @param bundlePath Cesta k bundlu, treba: cz.zcu.utils.resources.ResourceInfo
     * @throws IOException
     */
    private void exportBundle(String bundlePath) throws IOException {
        Properties bundleCs = null;
        Properties bundleEn = null;
        try {
            // Nacteme oba bundly k porovnani
            bundlePath = bundlePath.replace('.', '/');
            ClassLoader loader = getClass().getClassLoader();
            // the bundles are UTF-8, as ResourceInfo reads them
            bundleCs = new Properties();
            // The Czech bundle is the file with no suffix, the English one ends in _en. A missing
            // file fails here and is rethrown naming the bundle.
            bundleCs.load( new InputStreamReader(loader.getResourceAsStream( bundlePath + ".properties"), StandardCharsets.UTF_8) );
            bundleEn = new Properties();
            bundleEn.load( new InputStreamReader(loader.getResourceAsStream( bundlePath + "_en.properties"), StandardCharsets.UTF_8) );
        }
        catch (Exception e) {
            throw new RuntimeException("Problem loading '" + bundlePath + "' bundle.", e);
        }
        List<ResourceExportedLine> lines = new ArrayList<>(1024);
        // Only keys from the Czech bundle are walked, so a key that exists only in English is
        // never exported.
        Enumeration keysCs = bundleCs.keys();
        while (keysCs.hasMoreElements()) {
            String keyCs = (String) keysCs.nextElement();
            if (keyCs==null) continue;
            String valueCs = null; String valueEn = null;
            // A key is exported when either value starts with '!', when reading a value throws, or
            // when Czech text exists but English is null or empty.
            boolean pridat = false;
            // Nacteme hodnoty pro tento klic. Pokud jakakoliv bude zacinat vykricnikem -> pridat
            try {
                valueCs = bundleCs.getProperty(keyCs);
                if (valueCs!=null && valueCs.length()>0 && valueCs.charAt(0)=='!')
                    pridat = true;
            }
            catch (Exception e) { pridat = true; }
            try {
                valueEn = bundleEn.getProperty(keyCs);
                if (valueEn!=null && valueEn.length()>0 && valueEn.charAt(0)=='!')
                    pridat = true;
            }
            catch (Exception e) { pridat = true; }
            if (valueCs!=null && valueCs.length()!=0 && (valueEn==null ||valueEn.length()==0))
                pridat = true;
            if (exportAll) pridat = true;
            // Null values are written as empty cells.
            if (pridat) lines.add(new ResourceExportedLine(keyCs, valueCs==null?"":valueCs, valueEn==null?"":valueEn));
        }
        // Sorted by key through compareTo, so each bundle's block is in key order.
        Collections.sort(lines);
        // Oddelovaci radek bundlu
        exportedLines.add(new ResourceExportedLine("BUNDLE: "+bundlePath, "------------------------", "------------------------"));
        exportedLines.addAll(lines);
    }


    public void saveToFile(File f) throws IOException {
        // Cells are separated by ';' and written in windows-1250.
        CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter( new BufferedOutputStream(new FileOutputStream(f)), CSV_ENCODING), ';');
        // One array is refilled for every row, starting with a header row.
        String[] l = new String[3];
        l[0] = "Klíč"; l[1] = "Česky"; l[2] = "Anglicky";
        csvWriter.writeNext(l);
        Iterator it = exportedLines.iterator();
        while (it.hasNext()) {
            ResourceExportedLine line = (ResourceExportedLine) it.next();
            l[0] = line.key; l[1] = line.valueCz; l[2] = line.valueEn;
            csvWriter.writeNext(l);
        }
        csvWriter.flush();
        csvWriter.close();
    }

    public static void main(String[] args) throws IOException {
        // Needs the output file name, optionally followed by -all.
        if (args.length > 2 || args.length < 1) {
            System.out.println("Jako jediny parametr je treba uvest nazev souboru, kam se vyexportuje seznam.");
            System.out.println("Pripadny druhy parametr -all znamena, ze se exportuje vse, nikoliv jen neprelozene.");
            return;
        }
        if (args.length == 2) {
            if ("-all".equalsIgnoreCase(args[1])) {
                exportAll = true;
            }
        }
        File f = new File(args[0]);
        ResourceComparator comparator = new ResourceComparator();
        comparator.doCompare();
        comparator.saveToFile(f);
        System.out.println("Uspesne vyexportovano do souboru "+f.getAbsolutePath());
        System.out.println("Počet vyexportovaných záznamů: "+comparator.exportedLines.size());
    }


    /**
     * One CSV row. Equality and hash code use only the key.
     */
    private class ResourceExportedLine implements Comparable {
        private String key;
        private String valueCz;
        private String valueEn;

        private ResourceExportedLine(String key, String valueCz, String valueEn) {
            this.key = key;
            this.valueCz = valueCz;
            this.valueEn = valueEn;
        }

        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ResourceExportedLine that = (ResourceExportedLine) o;

            if (!key.equals(that.key))
                return false;

            return true;
        }

        public int hashCode() {
            return key.hashCode();
        }

        public String toString() {
            return "ResourceExportedLine{" +
                    "key='" + key + '\'' +
                    ", valueCz='" + valueCz + '\'' +
                    ", valueEn='" + valueEn + '\'' +
                    '}';
        }

        /**
         * Orders rows by key. Any other object makes this row sort first.
         */
        public int compareTo(Object o) {
            ResourceExportedLine l2;
            if (o instanceof ResourceExportedLine)
                l2 = (ResourceExportedLine) o;
            else
                return -1;
            return key.compareTo(l2.key);
        }
    }
}
