/*
 * Builds a ZIP archive of static HTML timetable pages. generateZIP opens the archive and copies
 * stylesheet and image resources from the classpath. It then pulls timetables one at a time from
 * the RERozvrhSource, passing itself along, and writes each as its own entry before finishing with
 * an index.html that links every generated entity, one column per entity type. All output goes
 * through the single shared zipOutputStream, so each page is flushed before the next putNextEntry.
 * Entry names and links all come from getFilePathForEntity, so index links and cross-references
 * between pages resolve inside the archive.
 */
package cz.zcu.stag.rozvrheditor.print;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhForShow;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLine;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;
import cz.zcu.stag.commons.rozvrh.jsp.RozvrhJspPrint;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoCas;
import cz.zcu.stag.rozvrheditor.logic.beans.search.EntitySearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.comparator.SearchableToRozvrhComparator;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Generuje export rozvrhů do HTML souborů uložených v ZIP souboru
 */
public class RPHtmlGenerator {
    private static final Logger logger = Logger.getLogger(RPHtmlGenerator.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Supplies the timetables one by one and holds the list of generated entities for the index;
     * it is also told which entities were printed and which were linked, and it decides whether a
     * link may be created.
     */
    private PrintUtils.RERozvrhSource rozvrhSource;
    /**
     * Created by initExport and shared by every writer method; it stays null until generateZIP
     * runs, so the private writers only work when called from inside generateZIP.
     */
    private ZipOutputStream zipOutputStream;
    /**
     * Shown HTML-escaped as the index page title and heading.
     */
    private String rozvrhTitle;
    /**
     * Optional text shown in a box on the index page when non-empty; it is inserted as given,
     * without HTML escaping, unlike the title.
     */
    private String rozvrhPopis;
    /**
     * When false, generateHTML skips Y-axis items that have no lines or only one empty line; the
     * default true keeps every row.
     */
    private boolean prazdneRadky = true;

    /**
     * Konstruktor instance generátoru
     * 
     * @param rozvrhSource Zdroj rozvrhu a parametrů rozvrhu.
     */
    public RPHtmlGenerator(PrintUtils.RERozvrhSource rozvrhSource) {
        // Only the source is stored here; the ZIP stream and the titles are set up later, by
        // generateZIP and the setters.
        this.rozvrhSource = rozvrhSource;
    }

    /**
     * Připraví {@link ZipOutputStream} pro zápis výstupu do souboru, který je zadán v parametru metody. Výstupem je ZIP s rozvrhem a prvky grafiky.
     *
     * @param destFile Cesta k souboru pro zápis výstupu.
     * @throws IOException Chyba při zápisu souboru.
     */
    private void initExport(File destFile) throws IOException {
        // Creates or overwrites destFile; the buffered file stream is owned by the ZIP stream and
        // is closed together with it in close().
        zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destFile)));
        // Level 3 on the Deflater's 0–9 scale gives moderate compression at lower CPU cost than
        // the maximum.
        zipOutputStream.setMethod(ZipOutputStream.DEFLATED);
        zipOutputStream.setLevel(3);

        // Resources go under css/ at the archive root; the index links them directly, and pages
        // one directory deeper reach them through the "../" prefix given to printHtmlHead.
        putFile("/css/style.css", "css/style.css");
        putFile("/css/left_arrow.gif", "css/left_arrow.gif");
        putFile("/css/right_arrow.gif", "css/right_arrow.gif");
        putFile("/css/table_th.png", "css/table_th.png");
        putFile("/css/link_out.gif", "css/link_out.gif");

        // Copied the same way; a resource absent from the classpath is skipped by putFile without
        // any error.
        putFile("/css/msgFromServerInfoNew.png", "css/msgFromServerInfoNew.png");
        putFile("/css/msgFromServerErrorNew.png", "css/msgFromServerErrorNew.png");
        putFile("/css/msgFromServerWarningNew.png", "css/msgFromServerWarningNew.png");
        putFile("/css/msgFromServerDefaultNew.png", "css/msgFromServerDefaultNew.png");
    }

    /**
     * Vloží soubor {@code classPath} do ZIP souboru s  cestou {@code destName}
     * @param classPath Vstupní soubor
     * @param destName Výstupni cesta
     * @throws IOException 
     */
    private void putFile(String classPath, String destName) throws IOException {
        // The leading slash makes the path absolute on the classpath rather than relative to this
        // class's package.
        InputStream is = getClass().getResourceAsStream(classPath);

        // A missing resource creates no entry, and the export continues without it.
        if (is == null)
            return;

        ZipEntry zipEntry = new ZipEntry(destName);
        // putNextEntry closes the previously open entry first, so the copy below writes only into
        // this new entry.
        zipOutputStream.putNextEntry(zipEntry);
        // The entry is left open after copying; it is closed by the next putNextEntry or by
        // close().
        HelperFunctions.copyStreamToStream(is, zipOutputStream);
    }

    /**
     * Uzavírá {@link ZipOutputStream} instanci a uvolňuje zdroje.
     * 
     * @throws IOException
     */
    private void close() throws IOException {
        // Closing finishes the last open entry, writes the ZIP central directory and closes the
        // underlying file stream; without it the archive is unreadable.
        zipOutputStream.close();
    }

    /**
     * Generuje jednotlivé rozvrhy a resourcy do ZIP souboru na zadané umístění
     *  
     * @param destFile ZIP soubor, kam se má výstup exportu uložit.
     * @throws IOException 
     */
    public void generateZIP(File destFile) throws IOException {
        // Resources are written first, so any IOException while copying them stops the export
        // before the ZIP stream is ever assigned.
        initExport(destFile);

        RozvrhForShow rozvrhForShow;
        try {
            // Loops until the source returns null; passing this gives the source access to the
            // generator while it produces the next timetable.
            while ((rozvrhForShow = rozvrhSource.getNextRozvrh(this)) != null) {
                generateRozvrh(rozvrhForShow);
            }
            // The index is written last, so it can list every entity generated during the loop.
            generateIndex();
        } finally {
            // The archive is closed even when a page or the index fails; the original exception
            // still propagates after closing.
            close();
        }
    }

    /**
     * Vygeneruje index.html se seznamem kategorií a jednotlivých rozvrhů.
     * 
     * @throws IOException
     */
    private void generateIndex() throws IOException {
        // Copies the source's collection into a new list, so sorting here does not reorder the
        // source's own list.
        List<SearchableToRozvrh> generatedEntities = new ArrayList<>(rozvrhSource.getGeneratedEntities());
        // The column logic below opens a new column whenever the type changes, so one column per
        // type results only if the comparator keeps entities of the same type next to each other.
        Collections.sort(generatedEntities, new SearchableToRozvrhComparator());

        ZipEntry zipEntry = new ZipEntry("index.html");
        zipOutputStream.putNextEntry(zipEntry);
        // The writers are only flushed, never closed, because closing them would close the shared
        // ZIP stream.
        OutputStreamWriter osw = new OutputStreamWriter(zipOutputStream, "UTF-8");
        PrintWriter out = new PrintWriter(osw);
        try {
            // Empty prefix because index.html sits at the archive root, next to the css directory.
            printHtmlHead(out, rozvrhTitle, "");

            out.write("<div class=\"prohlizeniEntitaContent\"><div class=\"prohlizeniEntitaHead\"><div class=\"prohlizeniEntitaHead_left\">&nbsp;"
                    + escapeHtml(rozvrhTitle)
                    + "</div></div>");

            out.write("<div class=\"prohlizeniEntitaSearchedCoat\">");
            if (!HelperFunctions.isEmpty(rozvrhPopis)) {
                out.write("<div class=\"xg_msgFromServerDefault\">&nbsp;" + rozvrhPopis
                        + "</div>");
            }

            // A single table row in which each run of entities of one type becomes one cell.
            out.write("<table border=0 cellspacing=0 cellpadding=0><tr>");
            boolean jsemVTabulce = false;
            // -1 equals no entity type, so the first entity always opens a cell.
            int lastEntityType = -1; //id typu entity 

            for (SearchableToRozvrh searchableToRozvrh : generatedEntities) {
                //print category in rows :
                int thisType = searchableToRozvrh instanceof StagEntity ? ((StagEntity) searchableToRozvrh).getEntityType() : 10; //10 = other
                // A type change closes the current cell; for the type sequence 2, 2, 5 this gives
                // one cell with two items, then a new cell with one.
                if (jsemVTabulce && lastEntityType != thisType) {
                    out.write("</td>");
                    jsemVTabulce = false;
                }
                if (!jsemVTabulce) {
                    out.write("<td class=\"category\">");
                    out.write("<div class=\"category_title\">" + StagEntity.ENTITY_TYPE_CAPTIONS_PLURAL[thisType] + "</div>");
                    jsemVTabulce = true;
                }
                lastEntityType = thisType;

                //print item:
                out.write("<div class=\"category_item\">");
                // The same relative path used for the page's ZIP entry, so the link resolves from
                // the archive root.
                String href = getFilePathForEntity(searchableToRozvrh);

                out.write("<a class=\"xg_stag_a_ent_S\" href=\"" + href + "\">");
                // Display name is the StagEntity name, or the filter caption for other entities;
                // for teachers it is replaced on the next line, and the cast there relies on every
                // entity of type ENTITY_TYPE_UCITEL being a Ucitel.
                String nazev = searchableToRozvrh instanceof StagEntity ? ((StagEntity) searchableToRozvrh).getNazev() : searchableToRozvrh.getFilterCaption();
                if (thisType == StagEntity.ENTITY_TYPE_UCITEL) {
                    nazev = ((Ucitel) searchableToRozvrh).getPrijmeniJmeno();
                }
                out.write(escapeHtml(nazev));
                out.write("</a></div>");
            }

            // Closes the last cell only if one was opened; with no entities the table has just an
            // empty row.
            if (jsemVTabulce) {
                out.write("</td>");
            }
            out.write("</tr></table>");

            printFootNote(out);

        } finally {
            // Flushing moves the buffered characters into the current index.html entry before
            // close() ends it.
            out.flush();
            osw.flush();
        }
    }

    /**
     * Generuje HTML jednoho rozvrhu do ZIP souboru a označí jeho entitu jako vytištěnou.
     * 
     * @throws IOException
     */
    private void generateRozvrh(RozvrhForShow rozvrhForShow) throws IOException {
        // The cast relies on the source building every timetable with a RERozvrhInputParam, which
        // carries the entity being shown.
        RERozvrhInputParam rozvrhInputParam = (RERozvrhInputParam) rozvrhForShow.getRozvrh().getRozvrhInputParam();
        SearchableToRozvrh searchableToRozvrh = rozvrhInputParam.getSearchableToRozvrh();
        String filePath = getFilePathForEntity(searchableToRozvrh);

        // The entity is marked as printed before writing, so it counts as printed even if writing
        // its page fails below.
        rozvrhSource.entityIsPrinted(searchableToRozvrh);
        try {
            ZipEntry zipEntry = new ZipEntry(filePath);
            // Also closes the previous page's entry; a repeated file path makes putNextEntry throw
            // a ZipException, which is an IOException and is therefore logged below.
            zipOutputStream.putNextEntry(zipEntry);
            generateHTML(rozvrhForShow, searchableToRozvrh);
        } catch (IOException e) {

            // A failing timetable is logged and skipped, so the remaining timetables and the index
            // are still generated; its entry may be left partly written.
            logger.error("Chyba pri exportu rozvrhu: " + searchableToRozvrh, e);
        }
    }

    /**
     * Vrací název souboru generovaného rozvrhu pro zadanou entitu.
     * 
     * @param searchable Subjekt, pro který je hledán název souboru.
     * @return String
     */
    public String getFilePathForEntity(SearchableToRozvrh searchable) {
        // A null entity gives a null path; printSubInfo checks for null before creating a link.
        if (searchable == null) {
            return null;
        }

        // Entities that are not StagEntity are placed in the "other" directory.
        String dir = "other";
        if (searchable instanceof StagEntity) {
            dir = StagEntity.ENTITY_TYPE_NAMES[((StagEntity) searchable).getEntityType()];
        }
        // Both parts are encoded, joined and then lower-cased; if none of its characters are in
        // the HelperFunctions table, a key "12 A" becomes "12xmeza" in the file name.
        return (myRemoveDiakritika(dir) + "/" + myRemoveDiakritika(searchable.getPrimaryKeyForExport())).toLowerCase() + ".html";
    }

    /**
     * Encodes a string into a file and URL name by replacing characters with markers that start
     * with "x"; because "/" is replaced too, a key can never create extra subdirectories, and a
     * null input stays null through StringUtils.replace.
     */
    private static String myRemoveDiakritika(String s) {
        String result = s;

        //vlastní tabulka znaků
        for (int i = 0; i < HelperFunctions.originalChars.length; i++) {
            // Each table character becomes "xdia" plus the counterpart at the same index, so
            // changedChars must be at least as long as originalChars.
            result = StringUtils.replace(result, "" + HelperFunctions.originalChars[i], "xdia" + HelperFunctions.changedChars[i]);
        }
        // The fixed markers contain only letters and digits, so none of the later punctuation
        // replacements alter them.
        result = StringUtils.replace(result, "?", "xot");
        result = StringUtils.replace(result, " ", "xmez");

        result = StringUtils.replace(result, "(", "x01");
        result = StringUtils.replace(result, ")", "x02");
        result = StringUtils.replace(result, "{", "x03");
        result = StringUtils.replace(result, "}", "x04");
        result = StringUtils.replace(result, ":", "x05");
        result = StringUtils.replace(result, "*", "x06");
        result = StringUtils.replace(result, "\"", "x07");
        result = StringUtils.replace(result, "<", "x08");
        result = StringUtils.replace(result, ">", "x09");
        result = StringUtils.replace(result, "\\", "x10");
        result = StringUtils.replace(result, "/", "x11");
        result = StringUtils.replace(result, "|", "x12");
        result = StringUtils.replace(result, "%", "x13");
        result = StringUtils.replace(result, ".", "x14");
        result = StringUtils.replace(result, ";", "x15");
        result = StringUtils.replace(result, "!", "x16");
        result = StringUtils.replace(result, "¨", "x17");
        result = StringUtils.replace(result, "-", "x18");

        return result;
    }

    /**
     * Generuje HTML kód do výstupního proudu vygenerovaného rozvrhu.
     * 
     * @param rozvrhForShow Generovaný rozvrh.
     * @param searchableToRozvrh Entita, pro kterou je rozvrh generován.
     * @throws IOException Chyba při načítání resources, souborů nebo při zápisu.
     */
    private void generateHTML(RozvrhForShow rozvrhForShow, SearchableToRozvrh searchableToRozvrh) throws IOException {
        Rozvrh rozvrh = rozvrhForShow.getRozvrh();
        RozvrhShowParam rozvrhShowParam = rozvrhForShow.getRozvrhShowParam();
        RozvrhInputParam rozvrhInputParam = rozvrh.getRozvrhInputParam();
        // The code below uses RozvrhJspPrint only through getDilekProCas, whose results it treats
        // as grid column indices that grow with time.
        RozvrhJspPrint rozvrhJspPrint = new RozvrhJspPrint(rozvrhForShow);

        // A new writer for this entry over the shared ZIP stream; as in the index, it is flushed
        // and not closed.
        OutputStreamWriter osw = new OutputStreamWriter(zipOutputStream, "UTF-8");
        PrintWriter out = new PrintWriter(osw);
        try {
            String rok = CommonProgramSettings.getInstance().getVybranyRok();
            // Integer.valueOf throws NumberFormatException if the selected year is not numeric;
            // that is not an IOException, so generateRozvrh does not catch it and the whole
            // generateZIP stops after closing the archive.
            String title = rozvrhInputParam.getTitle(rozvrhForShow.getRozvrhManager(), rozvrhShowParam) + " (" + rok + "/"
                    + (Integer.valueOf(rok) + 1) + " - " + CommonProgramSettings.getInstance().getVybranySemestr() + ")";

            // "../" because each page sits one directory deep, in its entity-type folder.
            printHtmlHead(out, title, "../");
            out.write("\r\n");

            out.write("<div class=\"prohlizeniEntitaContent\"><div class=\"prohlizeniEntitaHead\"><div class=\"prohlizeniEntitaHead_left\">&nbsp;"
                    + escapeHtml(title) + "</div>");

            out.write("<div class=\"prohlizeniEntitaHead_right\"><a href=\"../index.html\">Zpět na seznam rozvrhů</a></div>");

            out.write("</div>");
            out.write("<div class=\"prohlizeniEntitaSearchedCoat\">");

            out.write("<table cellspacing=\"0\" cellpadding=\"0\" class=\"rozvrhMainTable\">\r\n");
            out.write("<thead>\r\n");

            // One header row per time series on the X axis; each row starts with an empty cell
            // above the column of row names.
            for (int i  = 0; i < rozvrh.getOsaX().getCasoveRady().size(); i++) {
                out.println("<tr><th class=\"rozvrhCasRadaPrestavka\"><span>&nbsp;</span></th>");

                CasovaRada casovaRada = rozvrh.getOsaX().getCasoveRady().get(i);
                // lastDilek holds the column reached so far; any gap before an item becomes a
                // break cell that spans the difference.
                int lastDilek = 0;
                for (int j = 0; j < casovaRada.getPolozky().size(); j++) {
                    CasovaRadaItem item = casovaRada.getPolozky().get(j);
                    int startPos = rozvrhJspPrint.getDilekProCas(item.getCasOd());

                    // For example, with lastDilek 4 and an item starting at column 6, a break cell
                    // with colspan 2 is written.
                    if (startPos > lastDilek) {
                        out.print("<th class=\"rozvrhCasRadaPrestavka\" colspan=\"" + (startPos - lastDilek) + "\">&nbsp;</th>");
                    }
                    lastDilek = startPos;

                    int endPos = rozvrhJspPrint.getDilekProCas(item.getCasDo());
                    int sirkaPolozky = endPos - lastDilek;

                    // An item whose end column is not after its start column still takes one
                    // column, so it stays visible.
                    if (sirkaPolozky < 1) {
                        sirkaPolozky = 1;
                    }
                                    
                    out.write("\r\n");
                    out.write("    <th class=\"rozvrhCasRadaHodina\" colspan=\"");
                    out.print(sirkaPolozky);
                    out.write("\">\r\n");
                    out.write("        <div class=\"rozvrhCasRadaZacatek\">\r\n");
                    out.write("            ");
                    out.print(item.getCasOdTxt());
                    out.write("\r\n");
                    out.write("        </div>\r\n");
                    out.write("        <div class=\"rozvrhCasRadaCisHodiny\">\r\n");
                    out.write("            ");
                    out.print(item.getHodina());
                    out.write(".\r\n");
                    out.write("        </div>\r\n");
                    out.write("        <div class=\"rozvrhCasRadaKonec\">\r\n");
                    out.write("            ");
                    out.print(item.getCasDoTxt());
                    out.write("\r\n");
                    out.write("        </div>\r\n");
                    out.write("    </th>\r\n");
                    lastDilek = endPos;
                }
                // Fills the row up to the last drawn time; with the end at column 20 and lastDilek
                // 18 the ending cell spans 2, and nothing is added when the row is already there.
                int sirkaPolozky = rozvrhJspPrint.getDilekProCas(rozvrh.getPosledniCasProVykresleni()) - lastDilek;
                if (sirkaPolozky > 0) {
                    out.print("<td class=\"rozvrhCasRadaEnding\" colspan=\"" + sirkaPolozky + "\">&nbsp;</td>");
                }

                out.print("</tr>");
            }
            
            out.write("\r\n");
            out.write("</thead>\r\n");
            out.write("<tbody>\r\n");

            // Each Y-axis item gets a group of table rows, one per line it holds, headed by a name
            // cell that spans them all.
            for (int i = 0; i < rozvrh.getOsaY().getItems().size(); i++) {
                RozvrhOsaYItem osaYItem = rozvrh.getOsaY().getOsaYItem(i);
                if (!prazdneRadky) {
                    if (osaYItem.size() == 0 || (osaYItem.size() == 1 && osaYItem.getRadek(0).size() == 0)) {
                        continue;
                    }
                }
                                
                out.write("\r\n");
                out.write("        <tr>\r\n");
                out.write("            <td class=\"rozvrhLeftHeadingDenName\" style=\"vertical-align: middle;\" colspan=\"1\" rowspan=\"");
                // An item without lines still renders one row, so rowspan is never below 1.
                out.print(osaYItem.size() == 0 ? 1 : osaYItem.size());
                out.write("\">\r\n");
                out.write("                ");
                out.print(escapeHtml(osaYItem.getNazev(rozvrhForShow.getRozvrhShowParam().getResourceInfo().getLocale())));
                out.write("\r\n");
                out.write("            </td>\r\n");
                out.write("        ");
                
                // Runs at least once, so an item without lines still gets a row of free cells.
                for (int j = 0; j < (osaYItem.size() == 0 ? 1 : osaYItem.size()); j++) {

                    // radek is null when the item has no lines; the inner loop bound of -1 then
                    // keeps it from being used.
                    RozvrhRadek radek = osaYItem.size() == 0 ? null : osaYItem.getRadek(j);

                    // The first line shares the row opened with the name cell; every further line
                    // starts its own row.
                    if (j > 0) {
                        out.print("<tr>");
                    }
                    String style = "";

                    // Borders between lines of one Y-axis item are removed, so the lines read as
                    // one block; only the first keeps its top border and only the last its bottom
                    // border.
                    if (j > 0) {
                        style += "border-top-style: none;";
                    }

                    if (j < osaYItem.size() - 1) {
                        style += "border-bottom-style: none;";
                    }

                    int lastDilek = 0;

                    for (int k = 0; k < (osaYItem.size() == 0 ? -1 : radek.size()); k++) {
                        RozvrhItem item = radek.getRozvrhItem(k);
                        int startPos = rozvrhJspPrint.getDilekProCas(item.getStartTime());
                        int endPos = rozvrhJspPrint.getDilekProCas(item.getEndTime());

                        if (startPos > lastDilek) {
                            out.print("<td class=\"rozvrhVolno\"" + (style.length() > 0 ? "style=\"" + style + "\"" : "") + " colspan=\""
                                    + (startPos - lastDilek) + "\">&nbsp;</td>");
                        }
                        lastDilek = startPos;

                        int sirkaPolozky = endPos - lastDilek;

                        if (sirkaPolozky < 1) {
                            sirkaPolozky = 1;
                        }

                        // The item's background colour is converted to an HTML hex value by
                        // GUIUtils and placed after "#".
                        out.print("<td class=\"rozvrhRoakSkin\" style=\"background-color: #" + GUIUtils.colorToHtmlRGB(item.getBgColor())
                                + "\" colspan=\"" + sirkaPolozky + "\">");
                        // The next gap is measured from this item's end column.
                        lastDilek = endPos;


                        out.write("                <div class=\"rozvrhRoakOdDoHSpacer\"> ");
                        out.write("                    <div class=\"rozvrhRoakZacatek\">");
                        out.print(item.getStartTimeStr());
                        out.write("</div>\r\n");
                        out.write("                    <div class=\"rozvrhRoakKonec\">");
                        out.print(item.getEndTimeStr());
                        out.write("</div> </div>\r\n");

                        // Only info lines that isShowing accepts for this manager and display
                        // parameters are written, each in its own div.
                        for (int l = 0; l < item.getInfoLines().size(); l++) {
                            RozvrhItemInfoLine info = null;
                            String text = null;

                            info = item.getInfoLine(l);
                            if (info.isShowing(rozvrhForShow.getRozvrhManager(), rozvrhForShow.getRozvrhShowParam())) {
                                // Lines whose sub-info is the time type are skipped because the
                                // start and end times are already printed above.
                                if (info instanceof RERozvrhItemInfoLineCustom &&
                                        ((RERozvrhItemInfoLineCustom) info).getSubInfo() instanceof GUIRozvhAkceSubInfoCas) {
                                    //nevypisuju položku s časem - už je výše

                                } else {
                                    out.print("<div class=\"rozvrhRoakOdDoDSpacer\">");
                                    printSubInfo(out, info, rozvrhForShow, searchableToRozvrh);
                                    out.print("</div>");
                                }
                            }
                        }
                        out.print("</td>");
                    }

                    // Free cell from the last item to the end of the grid, using the same border
                    // style as the gaps.
                    int sirka = rozvrhJspPrint.getDilekProCas(rozvrh.getPosledniCasProVykresleni()) - lastDilek;
                    if (sirka > 0) {
                        out.print("<td class=\"rozvrhVolno\"" + (style.length() > 0 ? "style=\"" + style + "\"" : "") + " colspan=\"" + sirka
                                + "\">&nbsp;</td>");
                    }

                    out.print("</tr>");
                }
            }
            out.print("</tbody></table>");


            // akce z mimo rozvrhu
            List<RozvrhItem> nezobrazeneItems = rozvrh.getNezobrazeneItems();
            // These items are listed in a separate table below the grid, only when there are some
            // and custom columns are configured.
            List<String> customTableColumns = rozvrhShowParam.getCustomTableColumns();

            if (!HelperFunctions.isEmpty(nezobrazeneItems) && customTableColumns != null) {
                String nadpisTabulkyMimo = rozvrhForShow.getRozvrhShowParam().getResourceInfo().getString("rozvrh.akcemimorozvrh.nadpistabulky");
                // The heading comes from the resource key and is printed only when it is
                // non-empty.
                if (!HelperFunctions.isEmpty(nadpisTabulkyMimo)) {
                    out.print("<h2>" + nadpisTabulkyMimo + "</h2>");
                }

                out.print("<table cellpadding=\"0\" cellspacing=\"0\" class=\"xg_tab_c no-arrow rozvrhTabulkaTisk\" style=\"margin-bottom: 5px; margin-top: 10px\"><thead><tr>\n");

                // One header cell per configured column, while each row gets one cell per info
                // line, so the columns line up only when each item's info lines match the columns
                // in count and order.
                for (String column : customTableColumns) {
                    out.print("<th>" + escapeHtml(column) + "</th>");
                }
                out.print("</thead><tbody>");

                int i = 0;
                for (RozvrhItem item : nezobrazeneItems) {
                    // Alternating rows: rows 0, 2 and 4 are plain, rows 1 and 3 get the "zebra"
                    // class.
                    out.print(i % 2 == 0 ? "<tr>" : "<tr class=\"zebra\">");
                    i++;

                    List<RozvrhItemInfoLine> infoLines = item.getInfoLines();
                    // Unlike in the grid, every info line is printed here without an isShowing
                    // check.
                    for (RozvrhItemInfoLine infoLine : infoLines) {
                        out.print("<td>");
                        printSubInfo(out, infoLine, rozvrhForShow, searchableToRozvrh);
                        out.print("</td>");
                    }
                    out.print("</tr>");
                }
                out.print("</tbody></table>");
            }
            //end akce mimo aktuální rozvrh

            if (!HelperFunctions.isEmpty(rozvrhShowParam.getTextInfo())) {
                // The text info is inserted as given, without HTML escaping.
                out.print("<div class=\"textinfo\">" + rozvrhShowParam.getTextInfo() + "</div>");
            }
            out.print("</div>");

            printFootNote(out);

            out.print("</body></html>");
        } finally {
            out.flush();
            osw.flush();
        }
    }

    /**
     * Do paty stránky přidá zmínku o vytvoření exportu touto aplikací.
     * @param out
     */
    private void printFootNote(PrintWriter out) {
        // The date is formatted by TimeUtils.dfDate at the moment each page is written.
        out.print("<div class=\"footnote\">Export proveden " + TimeUtils.dfDate.print(new DateTime())
                + " aplikací <a target=\"_blank\" class=\"xg_stag_a_out_S\" href=\"http://editor.example/zajemci/moduly/rozvrh_editor.html\">Editor rozvrhu IS/STAG</a>.</div>");
    }

    /**
     * Do OutputStreamWriter vloží hlavičku HTML výstupního souboru.
     * @param out
     * @param title
     * @param stylePrefix
     */
    private void printHtmlHead(PrintWriter out, String title, String stylePrefix) {
        // Writes the XHTML prolog and head and opens body; stylePrefix makes the stylesheet path
        // relative to the page's location, and the caller closes body and html.
        out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n"
                + "<html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\" lang=\"en\" id=\"testreplace\">\n" + "<head>\n" + "    <title>" + escapeHtml(title) + "</title>\n"
                + "    <meta http-equiv=\"Cache-Control\" content=\"no-cache\" />\n" + "    <meta http-equiv=\"Pragma\" content=\"no-cache\" />\n"
                + "    <meta http-equiv=\"Expires\" content=\"-1\" />\n" + "    <link rel=\"StyleSheet\" href=\"" + stylePrefix + "css/style.css"
                + "\" type=\"text/css\" media=\"screen\" />\n" + "</head><body>");
    }

    /**
     * Writes an info line's text and wraps it in a link to the referenced entity's page when that
     * is allowed.
     */
    private void printSubInfo(PrintWriter out, RozvrhItemInfoLine info, RozvrhForShow rozvrhForShow, SearchableToRozvrh searchableToRozvrh) {
        String text = info.getText(rozvrhForShow.getRozvrhManager(), rozvrhForShow.getRozvrhShowParam());

        // Only custom info lines whose sub-info resolves, via getSubInfo(true), to another
        // sub-info can supply a referenced entity.
        StagEntity referencedEntity = (info instanceof RERozvrhItemInfoLineCustom && ((RERozvrhItemInfoLineCustom) info).getSubInfo() != null
                && ((RERozvrhItemInfoLineCustom) info).getSubInfo().getSubInfo(true) != null
                ? ((RERozvrhItemInfoLineCustom) info).getSubInfo().getSubInfo(true).stagEntity : null);

        // The cast relies on every referenced StagEntity also being a SearchableToRozvrh.
        String href = referencedEntity != null ? getFilePathForEntity((SearchableToRozvrh) referencedEntity) : null;

        // A link is made only when there is a path, the entity is an EntitySearchableToRozvrh, the
        // source allows it, text is not null, and the target is not the page's own entity, so a
        // page never links to itself.
        boolean doHref = href != null && referencedEntity instanceof EntitySearchableToRozvrh
                && rozvrhSource.mayCreateReference((EntitySearchableToRozvrh) referencedEntity) && text != null && !referencedEntity.equals(searchableToRozvrh);

        if (doHref) {
            // Records the link target with the source before the anchor is written.
            rozvrhSource.addReferenceToEntity((SearchableToRozvrh) referencedEntity);
            // Both pages sit one directory deep and the path starts at the archive root, hence
            // "../".
            out.write("<a class=\"xg_stag_a_ent_S\" href=\"../" + href + "\">");
        }

        // Null or empty text is shown as "-".
        out.print(HelperFunctions.isEmpty(text) ? "-" : escapeHtml(text));

        if (doHref) {
            out.write("</a>");
        }
    }

    /**
     * HTML-escapes through commons-lang3; null stays null, and string concatenation then prints it
     * as "null".
     */
    private static String escapeHtml(String s) {
        return s == null ? null : StringEscapeUtils.escapeHtml4(s);
    }

    /**
     * Read only when the index is written at the end of generateZIP, so it may be set before or
     * during the export.
     */
    public void setRozvrhTitle(String rozvrhTitle) {
        this.rozvrhTitle = rozvrhTitle;
    }

    /**
     * Like the title, read only when the index is written at the end of generateZIP.
     */
    public void setRozvrhPopis(String rozvrhPopis) {
        this.rozvrhPopis = rozvrhPopis;
    }

    public boolean isPrazdneRadky() {
        return prazdneRadky;
    }

    /**
     * Read by generateHTML for every page, so a change during an export affects only the pages
     * written after it.
     */
    public void setPrazdneRadky(boolean prazdneRadky) {
        this.prazdneRadky = prazdneRadky;
    }

}
