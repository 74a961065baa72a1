/*
 * Lays out one or more timetables (rozvrhy) on PDF pages with the iText library. generatePDF takes
 * each RozvrhForShow either from listRozvrhu or, when that list is null, from rozvrhSource until
 * it returns null. For each timetable it resets the vertical cursor actY and builds the horizontal
 * stretches (natahovani) that getXForTime applies. It then prints the title and top info, and
 * either the graphical grid (time-series header, days with their rows, legend, text info) or a
 * table, followed by the table of items left off the grid. actY, natahovani, zahlaviDnyWidth,
 * cisloStranky and pouziteTypyAkci are instance state shared by every drawing method.
 * vytvorNatazeni must run before anything that calls getXForTime, and gotoNewPage keeps the
 * saveState/restoreState nesting opened in generatePDF balanced across page breaks.
 */
package cz.zcu.stag.commons.rozvrh.print;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.commons.rozvrh.RozvrhForShow;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLine;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemInfoLineNekonaSe;
import cz.zcu.stag.commons.rozvrh.items.RozvrhOsaYItem;
import cz.zcu.stag.commons.rozvrh.items.RozvrhRadek;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.util.resources.ResourceInfo;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;

/**
 * Generator do pdf pro rozvrh.
 *
 * @see Rozvrh
 */
public class RPPDFGenerator {

    //
    // Private atributy.
    //

    /**
     * Logger.
     */
    private static final Logger logger = Logger.getLogger(RPPDFGenerator.class);

    /**
     * Priznak zapnuteho DEBUG.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Pro uprav metod {@link RPPDFGenerator#printAlignedText}.
     */
    static final int ALIGN_LEFT = 0;
    /**
     * The horizontal and vertical constants share values. ALIGN_LEFT and ALIGN_TOP are 0,
     * ALIGN_RIGHT and ALIGN_BOTTOM are 1, and ALIGN_CENTER is 2 on both axes. printAlignedText
     * compares only the values, so a horizontal constant passed as vertical alignment acts as top
     * (0) or bottom (1).
     */
    static final int ALIGN_RIGHT = 1;
    static final int ALIGN_CENTER = 2;
    static final int ALIGN_TOP = 0;
    static final int ALIGN_BOTTOM = 1;

    /**
     * Rozvrh ktery se bude zobrazovat.
     */
    private RozvrhForShow rozvrhForShow;


    /**
     * Kolekce rozvrhu, ktere se budou tisknout.
     */
    private List listRozvrhu;

    /**
     * Pristup k rozvrhum, ktere se budou tisknout.
     */
    private RPRozvrhSource rozvrhSource;

    /**
     * Document ve PDF.
     */
    private Document document = null;

    /**
     * PDF writer.
     */
    private PdfWriter writer = null;

    /**
     * Aktualni pozice ve strance PDF v osa Y.
     */
    private float actY = 0;

    /**
     * Sirka oblasti se zahlavim jednotlivych dni.
     */
    private float zahlaviDnyWidth;

    /**
     * Seznam natazeni osy X pod urcitym casem.
     */
    private ArrayList natahovani = new ArrayList();

    /**
     * Cislo aktualni stranky.
     */
    private int cisloStranky = 1;

    /**
     * Generovat prazdne radky pro dny?
     */
    private boolean prazdneRadky = true;

    /**
     * Velikost papiru.
     */
    private Rectangle paperSize = RPConstants.PAPER_SIZE_A4;

    /**
     * Meze vykresleni.
     */
    private float pageEndX;
    /**
     * Together with pageEndX this is set in generatePDF from RPConstants. Every new page puts actY
     * back to this Y. applyTransformation also keeps this Y fixed while it shrinks the drawing.
     */
    private float pageStartY;

    /**
     * Pouzite typy akci.
     */
    private Set<Integer> pouziteTypyAkci = new HashSet<Integer>(16);

    //
    // Public metody.
    //

    /**
     * Konstruktor.
     *
     * @param rozvrhForShow
     */
    public RPPDFGenerator(RozvrhForShow rozvrhForShow) {
        // Only the list is filled here; the rozvrhForShow field stays unset until generatePDF's
        // loop assigns it.
        listRozvrhu = new ArrayList<RozvrhForShow>(1);
        listRozvrhu.add(rozvrhForShow);
    }

    /**
     * Konstruktor.
     *
     * @param listRozvrhu
     */
    public RPPDFGenerator(List listRozvrhu) {
        // The list is kept as given. generatePDF casts every element to RozvrhForShow, so the list
        // may hold nothing else.
        this.listRozvrhu = listRozvrhu;
    }

    /**
     * Konstruktor.
     *
     * @param rozvrhSource
     */
    public RPPDFGenerator(RPRozvrhSource rozvrhSource) {
        // With only a source, listRozvrhu stays null, and generatePDF asks the source for
        // timetables one at a time, passing this generator, until it returns null.
        this.rozvrhSource = rozvrhSource;
    }

    /**
     * Nastavi velikost papiru.
     *
     * @param size
     */
    public void setPaperSize(Rectangle size) {
        // Must be called before generatePDF to take effect. Only a size equal to
        // RPConstants.PAPER_SIZE_A4 in both width and height gets the shrink-to-fit branch of
        // applyTransformation; any other size is scaled by its width ratio to A4.
        paperSize = size;
    }

    /**
     * Gettery.
     */
    private Rozvrh getRozvrh() {
        // These getters read the current rozvrhForShow, so they work only inside generatePDF's
        // loop after a timetable has been assigned.
        return rozvrhForShow.getRozvrh();
    }

    /**
     * Display parameters of the current timetable: locale resources, custom table columns, footer
     * texts.
     */
    private RozvrhShowParam getShowParam() {
        return rozvrhForShow.getRozvrhShowParam();
    }

    /**
     * Input parameters of the current timetable, which decide graphical versus table mode,
     * black-and-white output and which columns exist.
     */
    private RozvrhInputParam getInputParam() {
        return rozvrhForShow.getRozvrh().getRozvrhInputParam();
    }

    /**
     * Pokud je v {@link RozvrhInputParam} zapnuto tiskni cernobile,
     * tak prevede barvu na bilou.
     *
     * @param bgColor
     * @return
     */
    private Color alterBGColor(Color bgColor) {
        // In black-and-white mode every item and legend background becomes white, so only borders
        // and text remain.
        return getInputParam().isBlackWhite() ? Color.WHITE : bgColor;
    }

    /**
     * Generuje PDF.
     *
     * @param outputStream
     * @throws DocumentException
     * @throws IOException
     */
    public void generatePDF(OutputStream outputStream) throws DocumentException, IOException {
        // Precondition: either a non-empty list or a source must be given. If both exist, the list
        // is used and the source is ignored, because the iterator is created whenever the list is
        // non-null.
        if ((listRozvrhu == null || listRozvrhu.size() == 0) && rozvrhSource == null) {
            throw new IllegalArgumentException("Nelze generovat rozvrh, nebyly predany zadne rozvrhy!");
        }

        // Vytvorime dokument.

        document = new Document(paperSize);

        // The drawing limits are reset on every call.
        pageEndX = RPConstants.END_X;
        pageStartY = RPConstants.START_Y;

        // The whole rendering sits in one try. On any failure the catch below closes the document
        // and writer and rethrows, so the caller never gets a half-open stream.
        try {
            // Zapiseme do streamu.
            writer = PdfWriter.getInstance(document, outputStream);

            // Otevreme dokument.
            document.open();

            // Vezmeme direct content.
            PdfContentByte contentByte = writer.getDirectContent();

            // Postupne vykresleni vsech rozvrhu v poli.
            boolean first = true;

            // A null iterator marks source mode, in which the loop polls rozvrhSource instead.
            Iterator it = listRozvrhu != null ? listRozvrhu.iterator() : null;

            // Endless loop; it ends through the two breaks, when the list is exhausted or the
            // source returns null.
            for (; ;) {
                if (it != null) {
                    if (it.hasNext()) {
                        rozvrhForShow = (RozvrhForShow) it.next();
                    } else {
                        break;
                    }
                } else {
                    rozvrhForShow = rozvrhSource.getNextRozvrh(this);
                    if (rozvrhForShow == null) {
                        break;
                    }
                }

                // A new page is needed when the timetable asks for one, or when the cursor left by
                // the previous timetable is below Y 200. On the first pass actY still holds 0, so
                // the flag is true, but the next check skips newPage for the first timetable.
                boolean musimUdelatNovouStranku =
                        (rozvrhForShow.getRozvrhShowParam().isNovaStrankaMeziRozvrhy()) ||
                                (actY < 200);

                // vykreslime novou stranku pri generovani vice rozvrhu do jednoho souboru
                if (!first && musimUdelatNovouStranku) {
                    // The document already starts on a fresh page after open(), so only later
                    // timetables trigger newPage.
                    document.newPage();
                }

                // Pokud neni rozvrh nastaven, tak vrati exception, tohle se nema stat.
                if (rozvrhForShow == null) {
                    throw new IllegalArgumentException("Jeden ze zadanych rozvrhu je null!");
                }

                // Inicializace.
                initialize(contentByte, first || musimUdelatNovouStranku);

                // From here on, later timetables may share a page with the previous one, 20 units
                // below it, when neither condition above holds.
                first = false;

                //
                // Pujdem vykreslovat uzitecnou cast.
                //
                contentByte.saveState();

                // Aplikuje transformaci.
                applyTransformation(contentByte);

                // Header.
                printTitle(contentByte);

                // Graphical mode draws the time grid; any other display type falls back to a
                // single table of all items.
                if (getInputParam().getTypZobrazeni() == RozvrhInputParam.TYP_ZOBRAZENI_GRAFICKE) {
                    // Popis.
                    printHeader(contentByte);

                    // Rozvrh.
                    printRozvrh(contentByte);

                    // The legend tells action types apart only by background colour, which
                    // alterBGColor would turn white, so it is skipped in black-and-white mode.
                    if (!getInputParam().isBlackWhite()) {
                        // Legenda.
                        printLegenda(contentByte);
                    }

                    // Text info.
                    printTextInfo(contentByte);
                } else {
                    // Tabulka.
                    printTabulka(contentByte, getRozvrh().getAllRozvrhItems(), false);
                }

                // Nerozvrhovane akce.
                printNerozvrhovane(contentByte);

                // Pops the state pushed before applyTransformation. gotoNewPage restores and saves
                // again at each break, so this restore still matches a single save.
                contentByte.restoreState();
            }

            // The document is closed first so iText can finish the file, then the writer is
            // closed.
            document.close();
            //konec - spravne zavreni PdfWriteru
            if (writer != null) {
                writer.close();
            }
        } catch (final Exception e) {
            // The exception is logged here before cleanup, because the cleanup may hide it behind
            // its own errors.
            logger.error("Vyjimka pri generovani rozvrhu", e);
            //zavreni dokumentu - pro prijateli vyjimku se da predpokladat, ze uz zavren jest
            //jinak se pokus o zavreni dokumentu (a i PdfWriteru zaroven) stejne vyhodi a vic to nesekne
            try {
                // Closing may throw again if the document was already closed or never opened; that
                // error is ignored on purpose.
                document.close();
            } catch (final Exception ee) {
                ;
            }

            // A writer failure on close is only logged, so the original exception is the one the
            // caller receives.
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (final Exception eee) {
                logger.error("While closing document", eee);
            }

            // The original exception is rethrown with its own type, so callers can still catch
            // IOException or DocumentException.
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            if (e instanceof DocumentException) {
                throw (DocumentException) e;
            }
            throw (RuntimeException) e;
        }
    }

    /**
     * Aplikuje transformaci, ktera zmensi rozvrh pokud je dlouhy pres koncovy bod.
     */
    private void applyTransformation(PdfContentByte contentByte) {
        // Exact size comparison with A4; a rotated or slightly different A4 rectangle takes the
        // else branch.
        if (paperSize.getWidth() == RPConstants.PAPER_SIZE_A4.getWidth() && paperSize.getHeight() == RPConstants.PAPER_SIZE_A4.getHeight()) {
            // Stranka standardu A4
            float nejzazsiX = getXForTime(getRozvrh().getPosledniCasProVykresleni()) + 2.0f; // posledni bod rozvrhu + 2 px
            // The right edge allowed on A4, taken from RPConstants in generatePDF.
            float endX = pageEndX;

            // Shrinks only when the last grid point plus 2 passes the edge. Example: last X 600
            // and edge 540 give scale 0.9.
            if (nejzazsiX > endX) {
                // Pokud presahuje mez, tak aplikuje zmensovaci transformaci.
                float scale = endX / nejzazsiX;
                // PDF applies the later scale to a point first, then this translation, so y
                // becomes 0.9·y + 0.1·pageStartY. At y = pageStartY that gives pageStartY again,
                // so the top margin stays put while the whole drawing shrinks towards it.
                contentByte.transform(AffineTransform.getTranslateInstance(0, pageStartY * (1 - scale)));
                contentByte.transform(AffineTransform.getScaleInstance(scale, scale));
            }
        } else {
            // Jina nez standardni stranka
            float nejzazsiX = getXForTime(getRozvrh().getPosledniCasProVykresleni()) + 2.0f; //posledni bod rozvrhu + 2 px
            float endX = paperSize.getRight() - 48.0f; //konec platna mist. pro vykresleni

            // Zmena meritka podle pomeru sirky papiru k A4.
            float scale = paperSize.getRight() / RPConstants.PAPER_SIZE_A4.getRight();
            // Every drawing is scaled uniformly by the paper's right edge divided by A4's,
            // whatever the content width. On paper 1.5 times as wide as A4, every coordinate and
            // font size grows 1.5 times.
            contentByte.transform(AffineTransform.getScaleInstance(scale, scale));
        }
    }

    /**
     * Provede inicializaci rozvrhu. Soucasti je nastaveni ofsetu y,
     * natazeni vsech casovych polozek osy X a nastaveni cisla aktualni stranky
     * na jednicku.
     *
     * @throws IOException
     * @throws DocumentException
     */
    private void initialize(PdfContentByte cb, boolean jeToNovaStranka) throws IOException, DocumentException {
        // Nastavi horni okraj stranky.
        if (jeToNovaStranka) {
            // A fresh page gets its footer timestamp, and the cursor returns to the top.
            printBottomTimestamp(cb);
            actY = pageStartY;
        } else {
            // A timetable placed on the same page as the previous one starts 20 units below it.
            actY -= 20; // spacuje se
        }

        // Page numbering restarts for every timetable; the number is shown only in the table-mode
        // top info.
        cisloStranky = 1;

        // Vytvorime natazeni.
        vytvorNatazeni(cb);
    }

    /**
     * Vrati x pro urceny cas.
     *
     * @param timeInDay
     * @return
     */
    private float getXForTime(int timeInDay) {
        // Base position: 48 left margin, plus the day-name column, plus 0.7 per time unit since
        // the first drawn time. Example: first time 420, time 480, header width 60 gives 48 + 60 +
        // 42 = 150.
        float x = 48.0f + zahlaviDnyWidth + (timeInDay - getRozvrh().getPrvniCasProVykresleni()) * 0.7f;
        for (int i = 0; i < natahovani.size(); i++) {
            RPNatazeni natazeni = (RPNatazeni) natahovani.get(i);
            // Only stretches anchored strictly before the time are added. Each stretch is anchored
            // at an item's midpoint, so it counts for the item's end but not for its start and
            // widens exactly that span. With a stretch of 5 at 450, time 480 maps to 155, while
            // time 450 itself gets no stretch.
            if (natazeni.getTime() < timeInDay) {
                x += natazeni.getNatazeni();
            }
        }

        return x;
    }

    /**
     * Vytvori natazeni automaticke zobrazeni polozek.
     *
     * @param contentByte
     * @throws IOException
     * @throws DocumentException
     */
    private void vytvorNatazeni(PdfContentByte contentByte) throws IOException, DocumentException {
        // Fonts are loaded by file name with code page 1250 and embedding on. The bold face
        // measures the day names.
        BaseFont baseFont = BaseFont.createFont("arialbd.ttf", "Cp1250", true);

        // Pro cas polozek.
        BaseFont bfTimeItems = BaseFont.createFont("arial.ttf", "Cp1250", true);

        // Tloustsi font pro cas.
        BaseFont bfBold = BaseFont.createFont("arialbd.ttf", "Cp1250", true);

        // Sirka sipky.
        float sirkaSipky = bfTimeItems.getFontDescriptor(BaseFont.ASCENT, 7) / 2 * 1.3f;

        // Spocita sirku zahlavi jednotlivych dni.
        zahlaviDnyWidth = 0.0f;
        // The day-name column is as wide as the widest day name in bold 14 pt plus 10 points of
        // padding. getXForTime depends on this width, so it must be set before any item is
        // measured.
        for (int i = 0; i < getRozvrh().getOsaY().size(); i++) {
            float w = baseFont.getWidthPoint(getRozvrh().getOsaY().getOsaYItem(i).getNazev(rozvrhForShow.getRozvrhShowParam().getResourceInfo().getLocale()), 14) + 10.0f;
            if (w > zahlaviDnyWidth) {
                zahlaviDnyWidth = w;
            }
        }

        // Projde vsechny polozky a vytazi je tak, aby se jim to vesly.
        natahovani.clear();
        // Stretches are built in passes. Adding one shifts every later X, which can leave other
        // items short, so passes repeat until one adds nothing. The cap of 100 passes stops the
        // loop even if it never settles. The list is cleared once, so each pass only adds the
        // remaining shortfall on top of earlier stretches.
        boolean bylaZmena = true;
        for (int i = 0; bylaZmena && i < 100; i++) {
            bylaZmena = false;
            for (int osaYIndex = 0; osaYIndex < getRozvrh().getOsaY().size(); osaYIndex++) {
                RozvrhOsaYItem polozkaOsyY = getRozvrh().getOsaY().getOsaYItem(osaYIndex);

                for (int radekIndex = 0; radekIndex < polozkaOsyY.size(); radekIndex++) {
                    RozvrhRadek radekDne = polozkaOsyY.getRadek(radekIndex);

                    for (int akceIndex = 0; akceIndex < radekDne.size(); akceIndex++) {
                        // Vezme polozku.
                        RozvrhItem rozvrhItem = radekDne.getRozvrhItem(akceIndex);

                        // Zjisti skutecnou sirku polozky.
                        float actualWidthAkce = getXForTime(rozvrhItem.getEndTime()) - getXForTime(rozvrhItem.getStartTime());

                        // Zjisti sirku obsahu polozky.

                        // Napred sirka casu.
                        float widthCasu = 0.0f;
                        // When times are shown, the item must fit both time strings at 7 pt plus
                        // four arrow widths, since each label reserves its arrow and some spacing.
                        if (rozvrhItem.isShowTime()) {
                            widthCasu =
                                    bfTimeItems.getWidthPoint(rozvrhItem.getStartTimeStr(), 7) +
                                            bfTimeItems.getWidthPoint(rozvrhItem.getEndTimeStr(), 7) +
                                            sirkaSipky * 4;
                        }

                        // Sirka textovych informaci.
                        float widthInformaci = getWidthInformaci(rozvrhItem);

                        // Urci minimalni sirku polozky.
                        float minWidthAkce = Math.max(widthCasu, widthInformaci);

                        // Adds one point of padding on each side of the item text.
                        minWidthAkce += 2;  // kvuli rezervaci prostoru nekolik px na levem a pravem okraji akce

                        // Vyhodnoti, jestli je minimalni sirka polozky vetsi nez skutecna a pokud ano, tak polozku natahne.
                        if (minWidthAkce > actualWidthAkce + 0.01) {
                            bylaZmena = true;
                            // Integer midpoint of start and end; any item that spans this time is
                            // widened too.
                            natahovani.add(new RPNatazeni((rozvrhItem.getStartTime() + rozvrhItem.getEndTime()) / 2, minWidthAkce - actualWidthAkce + 0.01f));
                        }

                    }
                }
            }
        }
    }

    /**
     * Vytiskne title.
     *
     * @param contentByte
     * @throws IOException
     * @throws DocumentException
     */
    private void printTitle(PdfContentByte contentByte) throws IOException, DocumentException {
        // Three font handles from the two Arial files: bold for the title and keys, regular for
        // values.
        final BaseFont bfTitle = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
        final BaseFont bfTitulek = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
        final BaseFont bfObsah = BaseFont.createFont("arial.ttf", "Cp1250", true);

        // Nadpis.
        String title = getInputParam().getTitle(rozvrhForShow.getRozvrhManager(), getShowParam());

        // An empty title takes no space. Otherwise the title band is twice the 16 pt ascent,
        // centred between the left margin and pageEndX.
        if (!HelperFunctions.isEmpty(title)) {
            final float titleHeight = bfTitle.getFontDescriptor(BaseFont.ASCENT, 16) * 2;
            Rectangle titleRect = new Rectangle(48.0f, actY - titleHeight, pageEndX, actY);
            printAlignedText(contentByte, titleRect, ALIGN_CENTER, ALIGN_TOP, title, bfTitle, 16, false);
            // actY always moves down past whatever was just drawn; every print method keeps this
            // rule.
            actY -= titleHeight;
        }

        // Nasledujici radky obsahuji tri vrsty, levou, prostrednu, pravou.
        final int POCET_SLOUPCU = 3;
        // Top info is laid out in three equal columns across the width from 48 to pageEndX, each
        // entry in a row 18 units high.
        final float SIRKA_SLOUPCE = (pageEndX - 48.0f) / POCET_SLOUPCU;
        final float INFO_LINE_HEIGHT = 18;

        // Chodime sloupec od sloupce
        List topInfos = getInputParam().getTopInfo(rozvrhForShow.getRozvrhManager(), getShowParam());

        ResourceInfo resInfo = rozvrhForShow.getRozvrhShowParam().getResourceInfo();

        // Table mode appends a page-number entry. A new list is built, so the list returned by
        // getTopInfo is left unchanged. gotoNewPage reprints the title in table mode, which shows
        // the incremented number on each page.
        if (topInfos != null && topInfos.size() > 0) {
            if (getInputParam().getTypZobrazeni() == RozvrhInputParam.TYP_ZOBRAZENI_TABULKA) {
                List topInfosNew = new ArrayList(topInfos.size() + 1);
                topInfosNew.addAll(topInfos);
                topInfosNew.add(new RozvrhTopInfo(resInfo.getString("common.Stranka"), "" + cisloStranky));
                topInfos = topInfosNew;
            }

            int sloupec = 0;
            for (final Iterator it = topInfos.iterator(); it.hasNext(); ) {
                RozvrhTopInfo entry = (RozvrhTopInfo) it.next();

                // Entries with a null key or value are skipped without using a column slot.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }

                String key = entry.getKey().toString() + ": ";
                String value = entry.getValue().toString();

                // Left edge of the column this entry occupies.
                float posX = SIRKA_SLOUPCE * sloupec + 48.0f;
                float sirkaTitulku = bfTitulek.getWidthPoint(key, 12);
                Rectangle titleRect = new Rectangle(posX, actY - INFO_LINE_HEIGHT, posX + SIRKA_SLOUPCE, actY);

                // Each cell is clipped to its own column so a long value cannot run into the next
                // one. The clip is undone by the matching restoreState.
                contentByte.saveState();

                contentByte.rectangle(titleRect.getLeft(), titleRect.getBottom(), titleRect.getWidth(), titleRect.getHeight());
                contentByte.clip();
                contentByte.newPath();

                printAlignedText(contentByte, titleRect, 0, 0, ALIGN_LEFT, ALIGN_TOP, key, bfTitulek, 12, false);
                // The value starts right after the bold key's measured width, inside the same
                // clipped cell.
                titleRect.setLeft(posX + sirkaTitulku);
                printAlignedText(contentByte, titleRect, 0, 0, ALIGN_LEFT, ALIGN_TOP, value, bfObsah, 12, false);

                contentByte.restoreState();

                // Inkrementuj sloupec lomeno pocet sloupcu a preved actY
                if (++sloupec >= POCET_SLOUPCU) {
                    sloupec = 0;
                    actY -= INFO_LINE_HEIGHT;
                }
            }

            // Pokud jsme se dostali do meziradkove pozice (nikoliv zacatku noveho radku)
            // tak dojede celou vysku
            if (sloupec != 0) {
                actY -= INFO_LINE_HEIGHT;
            }
        }
    }

    /**
     * Vytiskne horni cast - cas
     *
     * @param contentByte
     * @throws IOException
     * @throws DocumentException
     */
    private void printHeader(PdfContentByte contentByte) throws IOException, DocumentException {
        // Zakladni fonty.
        BaseFont bfBold = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
        // Bold 14 pt prints the hour labels; regular 7 pt prints the start and end times.
        BaseFont bf = BaseFont.createFont("arial.ttf", "Cp1250", true);

        // Without time series nothing is drawn, and actY stays where it was.
        if (getRozvrh().getOsaX().getCasoveRady() != null) {

            // Spocita pocet casovych rad.
            int pocetCasRad = getRozvrh().getOsaX().getCasoveRady().size();

            // Vykresli obdelnik, podklad casovych rad.
            Rectangle podkladCasRady = new Rectangle(48.0f,
                    actY - 30.0f * pocetCasRad - 1.0f * (pocetCasRad - 1),
                    getXForTime(getRozvrh().getPosledniCasProVykresleni()),
                    actY);
            // The background band is 30 units per series plus 1 unit between series. Example: 3
            // series give 3·30 + 2 = 92 units, matching how far the loop below moves actY.
            podkladCasRady.setBackgroundColor(getInputParam().isBlackWhite() ? RPColors.CASOVA_RADA_PODKLAD_BW : RPColors.CASOVA_RADA_PODKLAD);
            podkladCasRady.setBorder(Rectangle.NO_BORDER);
            // In iText, rectangle(Rectangle) paints the background and the set borders directly.
            contentByte.rectangle(podkladCasRady);

            // Pro vsechny casove rady.
            for (final Iterator it = getRozvrh().getOsaX().getCasoveRady().iterator(); it.hasNext(); ) {
                CasovaRada casovaRada = (CasovaRada) it.next();

                // endTimePrev starts at -1, so the first item is never treated as adjoining a
                // previous one.
                int startTime = 0;
                int endTime = 0;
                int endTimePrev = -1;

                // Vykresli vsechny polozky v casove rade.
                for (int i = 0; i < casovaRada.getPolozky().size(); i++) {
                    CasovaRadaItem radaItem = casovaRada.getPolozky().get(i);
                    startTime = radaItem.getCasOd();
                    endTime = radaItem.getCasDo();

                    // Items that start before the first drawn time, have a negative end, or end
                    // after the last drawn time are not drawn.
                    if (startTime < getRozvrh().getPrvniCasProVykresleni() || endTime < 0 || endTime > getRozvrh().getPosledniCasProVykresleni()) {
                        continue;
                    }

                    // Vytvor obdelnik polozky casove rady.
                    Rectangle rect = new Rectangle(
                            getXForTime(startTime + (endTimePrev == startTime ? 2 : 0)),
                            actY - 30.0f + 1.0f,
                            getXForTime(endTime),
                            actY - 1.0f);

                    // Vykresli obdelnik polozky casove rady.
                    rect.setBackgroundColor(getInputParam().isBlackWhite() ? RPColors.CASOVA_RADA_PRVEK_POZADI_BW : RPColors.CASOVA_RADA_PRVEK_POZADI);
                    // The left edge was moved 2 time units right when this item begins exactly
                    // where the previous one ended, leaving a visible gap between neighbours. The
                    // rectangle is inset 1 unit from the top and bottom of its 30-unit band.
                    contentByte.rectangle(rect);

                    // Zobraz hodinu
                    printAlignedText(contentByte, rect, 1.0f, 1.0f, ALIGN_CENTER, ALIGN_CENTER, radaItem.getHodinaStr(), bfBold, 14f, false);

                    // Zobraz doplnujici cas
                    printAlignedTextWithArrow(contentByte, rect, 1.0f, 1.0f, ALIGN_LEFT, ALIGN_LEFT, radaItem.getCasOdTxt(), bf, 7f, false);
                    // Both time labels pass a horizontal constant as vertical alignment. By value,
                    // ALIGN_LEFT means top and ALIGN_RIGHT means bottom, so the start time sits
                    // top-left and the end time bottom-right, each with its arrow.
                    printAlignedTextWithArrow(contentByte, rect, 1.0f, 1.0f, ALIGN_RIGHT, ALIGN_RIGHT, radaItem.getCasDoTxt(), bf, 7f, false);

                    // Nastavi predchozi konecny cas.
                    endTimePrev = endTime;
                }

                // Presunuti y na dalsi casovou radu.
                actY -= 30.0f;
                // The 1-unit gap is added only between series, matching the height of the
                // background band.
                if (it.hasNext()) {
                    actY -= 1.0f;
                }
            }
        }
    }

    /**
     * Vytiskne rozvrh.
     *
     * @param contentByte
     * @throws IOException
     * @throws DocumentException
     */
    private void printRozvrh(PdfContentByte contentByte) throws IOException, DocumentException {
        // Projde vsechny dny a vykresli je.
        for (int i = 0; i < getRozvrh().getOsaY().size(); i++) {
            // Each day is told whether it is a transition point of a combined timetable;
            // printNadpisDne then draws a marked top border.
            printDen(contentByte, getRozvrh().getOsaY().getOsaYItem(i), getRozvrh().getOsaY().jePrechodVKombinovanemRozvrhu(i));
        }
    }

    /**
     * Vytiskne den.
     *
     * @param contentByte
     * @param osaYItem
     * @throws IOException
     * @throws DocumentException
     */
    private void printDen(PdfContentByte contentByte, RozvrhOsaYItem osaYItem, boolean jePrechodVKombinovanemRozvrhu) throws IOException, DocumentException {
        // When empty rows are turned off, days with no rows, or with a single empty row, are left
        // out entirely.
        if (prazdneRadky == false && (osaYItem.size() == 0 || osaYItem.size() == 1 && osaYItem.getRadek(0).size() == 0)) {
            return;
        }

        // Top of the current day block on this page; the day frame and header run from here down
        // to actY.
        float zacatekY = actY;
        // A day without rows still runs the loop once, because of the i == 0 condition, and gets a
        // 20-unit empty band.
        boolean zadnyRadek = osaYItem.size() == 0;

        // Znaci, zda uz bylo na stranu aspon neco vykresleno.
        boolean naAktStranceAsponJedenRadek = false;

        // Projde vsechny polozky a nakresli je, coz se deje zde.
        for (int i = 0; i < osaYItem.size() || i == 0; i++) {
            // Vypocita vysku, ktera je potreba pro vykresleni radku dne - osy Y.
            float vyskaRadku = zadnyRadek ? 20.0f : printRadekDne(contentByte, osaYItem.getRadek(i), true);

            // Zjisti, jestli je potreba prejit na dalsi stranku.
            boolean prejitNaDalsiStranku = (actY - vyskaRadku < 50.0f);

            // Je-li nejaka polozka, nakresli ji.
            if (prejitNaDalsiStranku == false && zadnyRadek == false) {
                // Each row is first measured without drawing. It is drawn only if it keeps actY at
                // or above the bottom margin of 50; otherwise it is held back until after the page
                // break.
                printRadekDne(contentByte, osaYItem.getRadek(i), false);
                naAktStranceAsponJedenRadek = true;
            } else {
                if (zadnyRadek) {
                    // A day without rows only reserves its 20-unit band.
                    actY -= 20.0f;
                }
            }

            // Jestli je nutno prejit na dalsi stranku, nebo je to posledni radek, tak pokud bylo neco
            // na aktualni strance nakresleno, nakresli i nadpis dne.
            if (prejitNaDalsiStranku || zadnyRadek || i >= osaYItem.size() - 1) {
                // At a page break or at the last row, the frame and name are drawn around the rows
                // placed on this page, from zacatekY down to actY.
                if (naAktStranceAsponJedenRadek) {
                    printNadpisDne(contentByte, osaYItem, zacatekY, jePrechodVKombinovanemRozvrhu);
                    naAktStranceAsponJedenRadek = false;
                }

                // Pokud je potreba prejit na dalsi stranku provede to.
                if (prejitNaDalsiStranku) {
                    // After the break, the time-series header is repeated at the top of the new
                    // page, and the day block restarts from there.
                    gotoNewPage(contentByte);
                    printHeader(contentByte);
                    zacatekY = actY;
                    naAktStranceAsponJedenRadek = false;
                }

                // Kdyz se viz vypise nadpis dne, tak provede vypsani posledniho radku ktery zpusobil prechod na novou stranu.
                if (zadnyRadek == false && prejitNaDalsiStranku) {
                    // The row that did not fit is now drawn on the new page and will still need
                    // its day header.
                    printRadekDne(contentByte, osaYItem.getRadek(i), false);
                    naAktStranceAsponJedenRadek = true;
                }
            }
        }

        // Nadpis dne pro radek presunuty na novou stranku nebo pro den bez radku.
        if (naAktStranceAsponJedenRadek || osaYItem.size() == 0) {
            // Draws the closing day header for a row carried to a new page, or the frame of a day
            // that has no rows.
            printNadpisDne(contentByte, osaYItem, zacatekY, jePrechodVKombinovanemRozvrhu);
            naAktStranceAsponJedenRadek = false;
        }
    }

    /**
     * Vytiskne nadpis dne.
     *
     * @param contentByte
     * @param den
     * @param zacatekY
     * @throws IOException
     * @throws DocumentException
     */
    private void printNadpisDne(PdfContentByte contentByte, RozvrhOsaYItem den, float zacatekY, boolean jePrechodVKombinovanemRozvrhu) throws IOException, DocumentException {
        // The name is printed in bold 14 pt, centred in the header cell.
        BaseFont bfBold = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
    /*
  hlavni podklad
     */
        Rectangle rect = new Rectangle(48.0f, actY, getXForTime(getRozvrh().getPosledniCasProVykresleni()), zacatekY);
        // The frame spans the full grid width from actY up to zacatekY. It has a top border only
        // at a combined-timetable transition; otherwise the previous block's bottom border serves
        // as the top.
        rect.setBorderWidth(1);
        rect.setBorderColor(RPColors.OKRAJ_DNE);
        rect.setBorder(Rectangle.LEFT | Rectangle.RIGHT | (jePrechodVKombinovanemRozvrhu ? Rectangle.TOP : 0) | Rectangle.BOTTOM);

        contentByte.rectangle(rect);

        // Priklade kvadrant s nazvem.
        Rectangle rect2 = new Rectangle(48.0f, actY, 48.0f + zahlaviDnyWidth, zacatekY);
        // The name cell is zahlaviDnyWidth wide and tinted like the time-series items, the same
        // width getXForTime reserves before the grid starts.
        rect2.setBorderWidth(1);
        rect2.setBorderColor(RPColors.OKRAJ_DNE);
        rect2.setBorder(Rectangle.LEFT | Rectangle.RIGHT | (jePrechodVKombinovanemRozvrhu ? Rectangle.TOP : 0) | Rectangle.BOTTOM);
        rect2.setBackgroundColor(getInputParam().isBlackWhite() ? RPColors.CASOVA_RADA_PRVEK_POZADI_BW : RPColors.CASOVA_RADA_PRVEK_POZADI);
        contentByte.rectangle(rect2);

        // A transition gets an extra red top line, black in black-and-white mode, drawn over the
        // frame.
        if (jePrechodVKombinovanemRozvrhu) {
            Rectangle rectRed = new Rectangle(48.0f, actY, getXForTime(getRozvrh().getPosledniCasProVykresleni()), zacatekY);
            rectRed.setBorderWidth(1);
            rectRed.setBorderColor(getInputParam().isBlackWhite() ? Color.BLACK : Color.RED);
            rectRed.setBorder(Rectangle.TOP);
            contentByte.rectangle(rectRed);
        }

        // Zobrazime nazev dne
        printAlignedText(contentByte, rect2, ALIGN_CENTER, ALIGN_CENTER, den.getNazev(rozvrhForShow.getRozvrhShowParam().getResourceInfo().getLocale()), bfBold, 14f, false);
    }

    /**
     * Vytiskne polozku akce.
     *
     * @param contentByte
     * @param radek
     * @throws IOException
     * @throws DocumentException
     */
    private float printRadekDne(PdfContentByte contentByte, RozvrhRadek radek, boolean jenVratVyskuRadku) throws IOException, DocumentException {
        // A null or empty row has zero height, draws nothing and does not move actY, in both
        // measure and draw mode.
        if (radek == null || radek.size() == 0) {
            return 0.0f;
        }

        BaseFont bfTimeItems = BaseFont.createFont("arial.ttf", "Cp1250", true);

        // Nastav pocet radek informaci.
        int pocetRadekInformaci = radek.getShowedInfoLineCount(rozvrhForShow.getRozvrhManager(), getShowParam()) + 1;

        // Jestlize je pozadovano jenom vratit vysku radku, tak to udela tady.
        float vyskaRadku = pocetRadekInformaci * 8.0f + 2.0f;
        // Measure mode returns here, so printDen can test for a page break before anything is
        // drawn.
        if (jenVratVyskuRadku) {
            return vyskaRadku;
        }

        // Projde vsechny polozky a nakresli je.
        for (int i = 0; i < radek.size(); i++) {
            // Vezme polozku akce.
            RozvrhItem rozvrhItem = radek.getRozvrhItem(i);

            // Every action type drawn is recorded for printLegenda. The set is never cleared here,
            // so it collects types across all timetables of one run.
            if (rozvrhItem.getTypAkce() != null) {
                pouziteTypyAkci.add(rozvrhItem.getTypAkce());
            }

            // Vezme pocatecni a cilovy cas.
            int startTime = rozvrhItem.getStartTime();
            int endTime = rozvrhItem.getEndTime();

            // Urci y pro vytisknuti casu.
            float bunkaY = actY - 1.0f;

            // Vykresli obdelnik polozky a obdelnik bunky.
            Rectangle rect = new Rectangle(getXForTime(startTime), actY - vyskaRadku, getXForTime(endTime), actY);
            // Item colour, or white in black-and-white mode, with a thin border on all four sides.
            rect.setBackgroundColor(alterBGColor(rozvrhItem.getBgColor()));
            rect.setBorderColor(RPColors.AKCE_BORDER);
            rect.setBorderWidth(0.5f);
            rect.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.LEFT);
            // The box is drawn before the clip, so its border is not cut off.
            contentByte.rectangle(rect);

            // Vykresli cas, je-li to povoleno
            contentByte.saveState();

            // Text is clipped to the item box so that long info lines cannot spill into
            // neighbouring items or rows.
            contentByte.rectangle(rect.getLeft(), rect.getBottom(), rect.getWidth(), rect.getHeight());
            contentByte.clip();
            contentByte.newPath();

            // The first 8-unit text slot starts 1 unit below the row top; incRectY shifts it down
            // 8 after each printed line.
            Rectangle itemRect = new Rectangle(getXForTime(startTime), bunkaY - 8.0f, getXForTime(endTime), bunkaY);

            if (rozvrhItem.isShowTime()) {
                // Start time at the left and end time at the right of the first slot, each with
                // its arrow.
                printAlignedTextWithArrow(contentByte, itemRect, 1.0f, 1.0f, ALIGN_LEFT, ALIGN_TOP, rozvrhItem.getStartTimeStr(), bfTimeItems, 7, false);
                printAlignedTextWithArrow(contentByte, itemRect, 1.0f, 1.0f, ALIGN_RIGHT, ALIGN_TOP, rozvrhItem.getEndTimeStr(), bfTimeItems, 7, false);
                incRectY(itemRect, 8.0f);
            }

            // Vykresli textove informace.
            for (int inf = 0; inf < rozvrhItem.getInfoLines().size(); inf++) {
                RozvrhItemInfoLine info = rozvrhItem.getInfoLine(inf);
                // Only lines marked as showing are printed, and a null text consumes no slot.
                if (info.isShowing(rozvrhForShow.getRozvrhManager(), getShowParam())) {
                    // Vykresli pouze pokud text existuje.
                    BaseFont font = BaseFont.createFont(info.getFontName(), "Cp1250", true);

                    // Each line's own font, size and underline flag are used, centred in the slot.
                    String s = info.getText(rozvrhForShow.getRozvrhManager(), getShowParam());
                    if (s != null) {
                        printAlignedTextWithArrow(contentByte, itemRect, 0, 0, ALIGN_CENTER, ALIGN_TOP, s, font, info.getFontSize(), info.isUnderline());
                        incRectY(itemRect, 8.0f);
                    }
                }
            }

            // Drops the clip before the next item.
            contentByte.restoreState();
        }

        // Presunuti pod vykreslovany radek
        actY -= vyskaRadku;

        // Only the drawing path reaches this point, so actY moves down by the row height only when
        // something was drawn.
        return vyskaRadku;
    }

    /**
     * Vytiskne legendu.
     */
    private void printLegenda(PdfContentByte contentByte) throws IOException, DocumentException {
        // No legend when it is turned off or when no row recorded an action type.
        if (!getInputParam().isPrintLegenda() || pouziteTypyAkci.isEmpty()) {
            return;
        }

        BaseFont bfLegenda = BaseFont.createFont("arial.ttf", "Cp1250", true);
        final ResourceInfo resInfo = rozvrhForShow.getRozvrhShowParam().getResourceInfo();
        // The localized legend label with a colon, measured at 7 pt to place the first cell.
        String legenda = resInfo.getString("common.Legenda") + ":";
        float legendaWidth = bfLegenda.getWidthPoint(legenda, 7);

        float legendaY = actY;
        // The legend starts 4 units below the content above it, in rows 12 units high.
        legendaY -= 4.0f;

        // The label's box is exactly as wide as the label.
        printAlignedText(contentByte, 48.0f, legendaY - 12.0f, 48.0f + legendaWidth, legendaY, ALIGN_LEFT, ALIGN_CENTER, legenda, bfLegenda, 7, false);

        // Cells start 2 units after the label; wrapped rows return to this X.
        float posXStart = 48.0f + legendaWidth + 2.0f;
        float posX = posXStart;

        // LEGENDA_PORADI gives the display order; each value indexes both LEGENDA_KEYS and
        // RPColors.TYPY_AKCI.
        for (int i = 0; i < RPConstants.LEGENDA_PORADI.length; i++) {
            int index = RPConstants.LEGENDA_PORADI[i];

            // Types never drawn are skipped, so the cell positions close up.
            if (!pouziteTypyAkci.contains(index)) {
                continue; // nepouzite typy akci v legende nechceme
            }

            String text = resInfo.getString(RPConstants.LEGENDA_KEYS[index]);

            // Each cell is the text width plus 10, with the text centred.
            float textWidth = bfLegenda.getWidthPoint(text, 7) + 10.0f;
            Rectangle rect = new Rectangle(posX, legendaY - 12.0f, posX + textWidth, legendaY);

            rect.setBorderColor(RPColors.LEGENDA_BORDER);
            rect.setBorderWidth(0.5f);
            rect.setBorder(Rectangle.TOP | Rectangle.RIGHT | Rectangle.BOTTOM | Rectangle.LEFT);
            rect.setBackgroundColor(alterBGColor(RPColors.TYPY_AKCI[index]));

            contentByte.rectangle(rect);

            printAlignedText(contentByte, rect, 0, 0, ALIGN_CENTER, ALIGN_CENTER, text, bfLegenda, 7, false);

            posX += textWidth;

            // The wrap is tied to order position 4 and sits after the continue above, so it
            // happens only when that type was used. Later types then start a second row at
            // posXStart, 12 units lower.
            if (i == 4) {
                // Ve druhem radku v legende.

                posX = posXStart;
                legendaY -= 12.0f;
            }
        }

        // Posunuti v y.
        legendaY -= 12.0f;
        // actY ends 12 below the top of the last legend row.
        actY = legendaY;
    }

    /**
     * Vytiskne text info.
     */
    private void printTextInfo(PdfContentByte contentByte) throws IOException, DocumentException {
        // A single 7 pt line, 12 units high, printed only when text info is set.
        if (HelperFunctions.isEmpty(rozvrhForShow.getRozvrhShowParam().getTextInfo())) {
            return;
        }

        BaseFont bfLegenda = BaseFont.createFont("arial.ttf", "Cp1250", true);

        printAlignedText(contentByte, 48.0f, actY - 12.0f, pageEndX, actY, ALIGN_LEFT, ALIGN_CENTER, rozvrhForShow.getRozvrhShowParam().getTextInfo(), bfLegenda, 7, false);
        actY -= 12.0f;
    }

    /**
     * Prints the items that did not go onto the grid as a table, only when the input parameters
     * allow it.
     */
    private void printNerozvrhovane(PdfContentByte contentByte) throws IOException, DocumentException {
        // Neni povoleno zobrazit rozvrhove akce mimo rozvrh.
        if (!getInputParam().isPrintNezobrazene()) {
            return;
        }

        printTabulka(contentByte, getRozvrh().getNezobrazeneItems(), true);
    }

    //
    // Dalsi podpurne metody.
    //

    /**
     * Vytiskne tabulku.
     */
    private void printTabulka(PdfContentByte contentByte, List<RozvrhItem> items, boolean isNezobrazene) throws IOException, DocumentException {
        // Vytiskne vlastní sloupce
        if (getShowParam().getCustomTableColumns() == null) {
            // With no custom column list the fixed column set is used; otherwise the names in
            // getCustomTableColumns become headers.
            printTabulkaDefault(contentByte, items, isNezobrazene);
        } else {
            printTabulkaCustom(contentByte, items, isNezobrazene);
        }
    }

    /**
     * Vytiskne tabulku.
     */
    private void printTabulkaDefault(PdfContentByte contentByte, List<RozvrhItem> items, boolean isNezobrazene) throws IOException, DocumentException {
        // Without items there is no table and no heading, and actY is untouched.
        if (items == null || items.size() == 0) {
            return;
        }
        final ResourceInfo resInfo = rozvrhForShow.getRozvrhShowParam().getResourceInfo();
        BaseFont bfLegenda = BaseFont.createFont("arial.ttf", "Cp1250", true);
        BaseFont bfHeader = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
        Font fontHeader = new Font(bfHeader, 7f);
        BaseFont bfItems = BaseFont.createFont("arial.ttf", "Cp1250", true);
        Font fontItems = new Font(bfItems, 7f);

        // Leaves 2 units between the preceding content and the table.
        actY -= 2.0f;

        // Vygeneruj tabulku.
        int columns = 4;
        // Type, time, date and contact are always present, hence the base of 4. Every condition
        // here must match a header block and a cell block below, or the cells shift into the wrong
        // columns. Example: not a subject timetable, room column on, not a teacher timetable, a
        // student timetable, days-of-week axis, no occupancy gives 4 + 1 + 1 + 1 + 2 = 9.
        if (!getInputParam().isRozvrhPredmetu()) {
            columns++;
        }
        if (!getInputParam().isRozvrhMistnosti() || getInputParam().isOsaDatumyMistnosti()) {
            columns++;
        }
        if (!getInputParam().isRozvrhUcitele()) {
            columns++;
        }
        if (!getInputParam().isRozvrhStudenta()) {
            columns++;
        }
        // Day and week columns come and go together.
        if (getInputParam().isOsaDnyVTydnu() || getInputParam().isOsaCustom()) {
            columns += 2;
        }

        if (getInputParam().isZobrazitObsazenost()) {
            columns++;
        }

        List<Float> widths = new ArrayList<Float>(columns);

        PdfPTable table = new PdfPTable(columns);
        // The default cell styles the header row: tinted, boxed, centred, 0.7 border. The original
        // border width is kept so the body cells can get it back.
        table.getDefaultCell().setBackgroundColor(getInputParam().isBlackWhite() ? RPColors.CASOVA_RADA_PRVEK_POZADI_BW : RPColors.CASOVA_RADA_PRVEK_POZADI);
        table.getDefaultCell().setBorder(Rectangle.BOX);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        float backupBorderWidth = table.getDefaultCell().getBorderWidth();
        table.getDefaultCell().setBorderWidth(0.7f);

        // Predmet.
        if (!getInputParam().isRozvrhPredmetu()) {
            table.addCell(new Paragraph(resInfo.getString("common.Predmet"), fontHeader));
            // Each header adds its width in points. Subject and type are wider in a room
            // timetable.
            widths.add(getInputParam().isRozvrhMistnosti() ? 150f : 60f);
        }

        // Typ
        table.addCell(new Paragraph(resInfo.getString("common.Typ"), fontHeader));
        widths.add(getInputParam().isRozvrhMistnosti() ? 50f : 28f);
        // Den v tydnu
        if (getInputParam().isOsaDnyVTydnu() || getInputParam().isOsaCustom()) {
            table.addCell(new Paragraph(resInfo.getString("common.Den"), fontHeader));
            widths.add(22f);
        }
        // Cas
        table.addCell(new Paragraph(resInfo.getString("common.Cas"), fontHeader));
        widths.add(60f);
        // Tyden.
        if (getInputParam().isOsaDnyVTydnu() || getInputParam().isOsaCustom()) {
            table.addCell(new Paragraph(resInfo.getString("common.Tyden"), fontHeader));
            widths.add(70f);
        }

        // Datum
        table.addCell(new Paragraph(resInfo.getString("common.Datum"), fontHeader));
        widths.add(90f);

        // Posluchárna.
        if (!getInputParam().isRozvrhMistnosti() || getInputParam().isOsaDatumyMistnosti()) {
            table.addCell(new Paragraph(resInfo.getString("common.Mistnost"), fontHeader));
            widths.add(50f);
        }

        // Učitel.
        if (!getInputParam().isRozvrhUcitele()) {
            table.addCell(new Paragraph(resInfo.getString("common.Vyucujici"), fontHeader));
            widths.add(150f);
        }

        // Kontakt.
        table.addCell(new Paragraph(resInfo.getString("common.Kontakt"), fontHeader));
        widths.add(150f);

        //platnost for student
        if (!getInputParam().isRozvrhStudenta()) {
            table.addCell(new Paragraph(resInfo.getString("common.Platnost"), fontHeader));
            widths.add(40f);
        }
        // Obsazenost.
        if (getInputParam().isZobrazitObsazenost()) {
            table.addCell(new Paragraph(resInfo.getString("common.Obs.Kap"), fontHeader));
            widths.add(40f);
        }

        // Rows are never split across pages. The loop below also writes header row 0 itself at the
        // top of each page.
        table.setSplitRows(false);
        table.setHeaderRows(1);

        // Switches the default cell to body style before any item cells are added.
        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setBorder(Rectangle.BOX);
        table.getDefaultCell().setBorderWidth(backupBorderWidth);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_TOP);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        // pro opetovane zlomy tabulky - nevejde-li se cela na stranku
        float[] rows = new float[columns];
        // Copies the widths into an array. There must be exactly one width per column, which holds
        // while the conditions match those above.
        for (int i = 0; i < rows.length; i++) {
            rows[i] = widths.get(i);
        }
        // An array of absolute widths fixes the table width, which writeSelectedRows and
        // getRowHeight need.
        table.setTotalWidth(rows);

        // Vygeneruj polozky.
        int pocetRadek = 0;
        // pocetRadek counts data rows. In the table they are rows 1 to pocetRadek, because row 0
        // is the header.
        for (RozvrhItem rozvrhItem : items) {
            pocetRadek++;

            // Predmet
            if (!getInputParam().isRozvrhPredmetu()) {
                // For action kind 'G' the localized "common.Spol.term.napoveda" text takes the
                // place of the subject.
                if ('G' == rozvrhItem.getDruhAkce()) {
                    table.addCell(new Paragraph(resInfo.getString("common.Spol.term.napoveda"), fontItems));
                } else {
                    table.addCell(new Paragraph((rozvrhItem.getPredmet() == null) ? "" : rozvrhItem.getPredmet(), fontItems));
                }
            }

            // Typ.
            PdfPCell cellTyp2 = new PdfPCell(new Paragraph((rozvrhItem.getTypAkceStr() == null) ? "" : rozvrhItem.getTypAkceStr().getValueLang(resInfo.getLocale()), fontItems));
            // The type cell overrides the default left alignment.
            cellTyp2.setHorizontalAlignment(Element.ALIGN_CENTER);
            table.addCell(cellTyp2);

            // Den v tydnu
            if (getInputParam().isOsaDnyVTydnu() || getInputParam().isOsaCustom()) {
                table.addCell(new Paragraph((rozvrhItem.getDenVTydnu() == null) ? "" : rozvrhItem.getDenVTydnu().toString(), fontItems));
            }

            // Cas.
            String cas = "";
            // Times appear only for items with a weekday. Both times above 0 give "start - end",
            // only the start gives "start - ", only the end gives " - end", and otherwise the cell
            // is empty.
            if ((rozvrhItem.getDenVTydnu() != null) && (rozvrhItem.getStartTime() > 0) && (rozvrhItem.getEndTime() > 0)) {
                cas = rozvrhItem.getStartTimeStr() + " - " + rozvrhItem.getEndTimeStr();
            } else if ((rozvrhItem.getDenVTydnu() != null) && (rozvrhItem.getStartTime() > 0)) {
                cas = rozvrhItem.getStartTimeStr() + " - ";
            } else if ((rozvrhItem.getDenVTydnu() != null) && (rozvrhItem.getEndTime() > 0)) {
                cas = " - " + rozvrhItem.getEndTimeStr();
            }
            table.addCell(new Paragraph(cas, fontItems));

            // Tyden.
            if (getInputParam().isOsaDnyVTydnu() || getInputParam().isOsaCustom()) {
                String tyden = "";
                // Without a start date and start week, the localized week type is shown. Otherwise
                // the text is the week type, a colon, then the range, with week numbers preferred
                // to dates. Example: type X with weeks 3 to 7 gives "X: 3 - 7".
                if (rozvrhItem.getDatumOd() == null && rozvrhItem.getTydenOd() <= 0) {
                    tyden = (rozvrhItem.getTypTydneStr() == null) ? null : rozvrhItem.getTypTydneStr().getValueLang(resInfo.getLocale());
                } else {
                    tyden = rozvrhItem.getTypTydne() + ": ";

                    if (rozvrhItem.getTydenOd() > 0) {
                        tyden += rozvrhItem.getTydenOd();
                    } else if (rozvrhItem.getDatumOd() != null) {
                        tyden += rozvrhItem.getDatumOdStr();
                    }

                    if (rozvrhItem.getTydenDo() > 0) {
                        tyden += " - " + rozvrhItem.getTydenDo();
                    } else if (rozvrhItem.getDatumDo() != null) {
                        tyden += " - " + rozvrhItem.getDatumDoStr();
                    }
                }
                // A null week-type text becomes an empty cell.
                table.addCell(new Paragraph((tyden == null) ? "" : tyden, fontItems));
            }

            // Datum(kdyz máme dny v tydnu)

            StringBuilder sb = new StringBuilder(128);
            // Maji smysl DatumOd a DatumDo jen kdyz jsou dny v tydnu
            if (rozvrhItem.getDenVTydnu() != null) {
                // On a days-of-week axis: a single week shows its start date, or the item date if
                // there is none; a week range with both dates shows "from-to"; no weeks but both
                // dates also shows "from-to". Other axes always show the item date.
                if (rozvrhForShow.getRozvrh().getRozvrhInputParam().isOsaDnyVTydnu()) {
                    // Pokud existuji tydny OD a DO, dam datum odkud kam
                    if (rozvrhItem.getTydenOd() != 0 && rozvrhItem.getTydenDo() != 0 && rozvrhItem.getTydenOd() == rozvrhItem.getTydenDo()) {
                        // Uvedeme platnost
                        if (rozvrhItem.getDatumOd() != null)
                            sb.append(rozvrhItem.getDatumOdStr());
                        else if (rozvrhItem.getDatum() != null)
                            sb.append(rozvrhItem.getDatumStr());
                    }
                    if (rozvrhItem.getTydenOd() != 0 && rozvrhItem.getTydenDo() != 0 && rozvrhItem.getTydenOd() != rozvrhItem.getTydenDo() && rozvrhItem.getDatumOd() != null && rozvrhItem.getDatumDo() != null) {
                        // Uvedeme platnost
                        sb.append(rozvrhItem.getDatumOdStr() + "-" + rozvrhItem.getDatumDoStr());
                    }

                    if (rozvrhItem.getTydenOd() == 0 && rozvrhItem.getTydenDo() == 0 && rozvrhItem.getDatumOd() != null && rozvrhItem.getDatumDo() != null) {
                        // Uvedeme platnost
                        sb.append(rozvrhItem.getDatumOdStr() + "-" + rozvrhItem.getDatumDoStr());
                    }

                } else sb.append(rozvrhItem.getDatumStr());

            }

            // Dopíšeme informace o nekonání akce
            for (RozvrhItemInfoLine infoLine : rozvrhItem.getInfoLines()) {
                // Cancellation lines are appended, each on a new line, even when the date part is
                // empty.
                if (infoLine instanceof RozvrhItemInfoLineNekonaSe) {
                    String text = infoLine.getText(rozvrhForShow.getRozvrhManager(), getShowParam());
                    // A null text adds nothing.
                    sb.append((text == null) ? "" : "\n" + text);
                }
            }

            table.addCell(new Paragraph(sb.toString(), fontItems));

            // Posluchárna.
            if (!getInputParam().isRozvrhMistnosti() || getInputParam().isOsaDatumyMistnosti()) {
                table.addCell(new Paragraph((rozvrhItem.getMistnost() == null) ? "" : rozvrhItem.getMistnost(), fontItems));
            }

            // Učitel.
            if (!getInputParam().isRozvrhUcitele()) {
                String ucitel = "";
                if (rozvrhItem.getUcitele() != null) {
                    // Teachers are joined with ", " in the order the item returns them.
                    for (Iterator it2 = rozvrhItem.getUcitele().iterator(); it2.hasNext(); ) {
                        RozvrhovaAkceUcitel ucit = (RozvrhovaAkceUcitel) it2.next();

                        if (ucitel.length() > 0) {
                            ucitel += ", ";
                        }

                        ucitel += ucit.getJmenoSTituly();
                    }
                }

                if (ucitel == null) {
                    ucitel = "";
                }

                table.addCell(new Paragraph(ucitel, fontItems));
            }

            // Kontakt
            table.addCell(new Paragraph(rozvrhItem.getKontakt(), fontItems));

            //platnost for student
            if (!getInputParam().isRozvrhStudenta()) {
                // The validity cell uses the bold header font.
                table.addCell(new Paragraph((rozvrhItem.getPlatnostStr() == null) ? "" : rozvrhItem.getPlatnostStr().getValueLang(resInfo.getLocale()), fontHeader));
            }

            // Obsazenost a plán kapacity.
            if (getInputParam().isZobrazitObsazenost()) {
                // Shown as "occupancy / plan", with "-" for a missing occupancy and for a missing
                // or non-positive plan. Example: 12 and 20 give "12 / 20"; null and 0 give "- /
                // -".
                String obsazeniStr =
                        ((rozvrhItem.getObsazeni() == null) ? "-" : String.valueOf(rozvrhItem.getObsazeni())) +
                                " / " +
                                ((rozvrhItem.getPlan() == null || rozvrhItem.getPlan().intValue() <= 0 ? "-" : String.valueOf(rozvrhItem.getPlan())));

                table.addCell(new Paragraph(obsazeniStr, fontHeader));
            }
        }

        // Vytiskne nadpis tabulky.
        if (isNezobrazene) {
            // The heading box has zero width at X 48, so left alignment starts the text at 48 and
            // lets it run right.
            printAlignedText(contentByte, 48.0f, actY - 12.0f, 48.0f, actY, ALIGN_LEFT, ALIGN_CENTER,
                    rozvrhForShow.getRozvrhShowParam().getResourceInfo().getString("rozvrh.akcemimorozvrh.nadpistabulky") + ":",
                    bfLegenda, 7, false);

            // The table starts 13 units below the heading's top.
            actY -= 13.0f;
        }

        // Vypise hlavicku a radky.
        boolean bylaHlavicka = false;
        // Pagination is done by hand. The header row goes first on each page, then rows one at a
        // time. A row that would drop below the bottom margin of 50 starts a new page, and the
        // loop reruns without advancing radek.
        for (int radek = 1; radek <= pocetRadek; ) {

            // Pokud to je poprve na nove strance, tak vypise hlavicku.

            if (!bylaHlavicka) {
                // writeSelectedRows draws the rows at 48 and returns the Y below them, which
                // becomes the new cursor.
                actY = table.writeSelectedRows(0, -1, 0, 1, 48.0f, actY, contentByte);
                bylaHlavicka = true;
            }

            // Jestli se vejde cely radek vypise jej jinak prejde na novou stranu a vypise jej tam.
            if ((actY - table.getRowHeight(radek)) < 50.0f) {
                gotoNewPage(contentByte);
                bylaHlavicka = false;
            } else {
                actY = table.writeSelectedRows(0, -1, radek, radek + 1, 48.0f, actY, contentByte);
                radek++;
            }
        }
    }

    /**
     * Vytiskne vlastni tabulku.
     */
    private void printTabulkaCustom(PdfContentByte contentByte, List items, boolean isNezobrazene) throws IOException, DocumentException {
        // Same empty-input rule as the default table.
        if (items == null || items.size() == 0) {
            return;
        }

        rozvrhForShow.getRozvrhShowParam().getResourceInfo();
        // Column names in order; they become both the header texts and the column count.
        List customTableColumns = rozvrhForShow.getRozvrhShowParam().getCustomTableColumns();

        BaseFont bfLegenda = BaseFont.createFont("arial.ttf", "Cp1250", true);
        BaseFont bfHeader = BaseFont.createFont("arialbd.ttf", "Cp1250", true);
        Font fontHeader = new Font(bfHeader, 7f);
        BaseFont bfItems = BaseFont.createFont("arial.ttf", "Cp1250", true);
        Font fontItems = new Font(bfItems, 7f);

        actY -= 2.0f;

        // Vygeneruj tabulku.
        int columns = customTableColumns.size();
        // Header cells get the same tinted, centred style as in the default table.
        PdfPTable table = new PdfPTable(columns);
        table.getDefaultCell().setBackgroundColor(getInputParam().isBlackWhite() ? RPColors.CASOVA_RADA_PRVEK_POZADI_BW : RPColors.CASOVA_RADA_PRVEK_POZADI);
        table.getDefaultCell().setBorder(Rectangle.BOX);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_MIDDLE);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
        float backupBorderWidth = table.getDefaultCell().getBorderWidth();
        table.getDefaultCell().setBorderWidth(0.7f);

        // Nagenerujeme si obsahy jednotlivych sloupcu.
        List data = new ArrayList(columns); // pro kazdy sloupec list jeho radku

        // Column-major buffer: data[i] holds column i's texts, one per item.
        for (int i = 0; i < columns; i++) {
            data.add(new ArrayList(items.size()));
        }

        for (final Iterator it = items.iterator(); it.hasNext(); ) {
            RozvrhItem rozvrhItem = (RozvrhItem) it.next();

            // Column i takes the text of each item's i-th info line.
            for (int i = 0; i < rozvrhItem.getInfoLines().size(); i++) {
                RozvrhItemInfoLine infoLine = rozvrhItem.getInfoLine(i);
                ((List) data.get(i)).add(infoLine.getText(rozvrhForShow.getRozvrhManager(), getShowParam()));
            }
        }

        // Vygeneruj polozky.
        float[] widthsArray = new float[columns];

        // Widths come from content. getWidth gives thousandths of the text size, so dividing by
        // 100 gives the width at 10 pt. The header width is not capped; each cell's width counts
        // up to 150. Example: a raw width of 5000 gives 50.
        for (int i = 0; i < customTableColumns.size(); i++) {
            String column = (String) customTableColumns.get(i);

            // Nadpis sloupecku
            table.addCell(new Paragraph(column, fontHeader));

            // Vypocet sirky sloupce - nadpis a pak "svisle" jeho obsah v celem sloupci
            widthsArray[i] = fontHeader.getBaseFont().getWidth(column) / 100;
            List colData = (List) data.get(i);

            for (int row = 0; row < colData.size(); row++) {
                String s = (String) colData.get(row);
                // A null text counts as width 0.
                widthsArray[i] = Math.max(widthsArray[i], Math.min(s == null ? 0 : fontItems.getBaseFont().getWidth(s) / 100, 150));
            }
        }

        // Body style, no row splitting and one header row, as in the default table.
        table.setSplitRows(false);
        table.setHeaderRows(1);

        table.getDefaultCell().setBackgroundColor(Color.WHITE);
        table.getDefaultCell().setBorder(Rectangle.BOX);
        table.getDefaultCell().setBorderWidth(backupBorderWidth);
        table.getDefaultCell().setVerticalAlignment(Element.ALIGN_TOP);
        table.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);

        // pro opetovane zlomy tabulky - nevejde-li se cela na stranku
        table.setTotalWidth(widthsArray);

        // Vygeneruj polozky.
        int pocetRadek = 0;
        // Rows are filled from the buffer in the same item order used to build it.
        for (final Iterator it = items.iterator(); it.hasNext(); ) {
            RozvrhItem rozvrhItem = (RozvrhItem) it.next();

            for (int i = 0; i < rozvrhItem.getInfoLines().size(); i++) {
                // pocetRadek is also the row index into each column's list.
                table.addCell(new Paragraph((String) ((List) data.get(i)).get(pocetRadek), fontItems));
            }

            pocetRadek++;
        }

        // Vytiskne nadpis tabulky.
        if (isNezobrazene && !HelperFunctions.isEmpty(rozvrhForShow.getRozvrhShowParam().getResourceInfo().getString("rozvrh.akcemimorozvrh.nadpistabulky"))) {
            printAlignedText(contentByte, 48.0f, actY - 12.0f, 48.0f, actY, ALIGN_LEFT, ALIGN_CENTER,
                    rozvrhForShow.getRozvrhShowParam().getResourceInfo().getString("rozvrh.akcemimorozvrh.nadpistabulky") + ":",
                    bfLegenda, 7, false);

            actY -= 13.0f;
        }

        // Vypise hlavicku a radky.
        boolean bylaHlavicka = false;
        // Same page-by-page pagination as the default table, with the header repeated after each
        // break.
        for (int radek = 1; radek <= pocetRadek; ) {

            // Pokud to je poprve na nove strance, tak vypise hlavicku.

            if (!bylaHlavicka) {
                actY = table.writeSelectedRows(0, -1, 0, 1, 48.0f, actY, contentByte);
                bylaHlavicka = true;
            }

            // Jestli se vejde cely radek vypise jej jinak prejde na novou stranu a vypise jej tam.
            if ((actY - table.getRowHeight(radek)) < 50.0f) {
                gotoNewPage(contentByte);
                bylaHlavicka = false;
            } else {
                actY = table.writeSelectedRows(0, -1, radek, radek + 1, 48.0f, actY, contentByte);
                radek++;
            }

        }
    }


    /**
     * Zajisti prechod na novou stranku.
     *
     * @param contentByte
     */
    private void gotoNewPage(PdfContentByte contentByte) throws IOException, DocumentException {
        // Pops the state saved in generatePDF or at the last break, so the footer is drawn without
        // the scale transform.
        contentByte.restoreState();

        // Vytvori novou stranku.
        document.newPage();

        // Vytiskne timestamp.
        printBottomTimestamp(contentByte);
        // Pushes a new state and applies the transform again, so generatePDF's final restoreState
        // still has a save to match.
        contentByte.saveState();

        // Aplikuje transformaci.
        applyTransformation(contentByte);

        // Inicializace.
        actY = pageStartY;
        // Counts pages within the current timetable; reset in initialize.
        cisloStranky++;

        // Zprava pri techto podminkach znovu se vykresli cast nahore.
        if (getInputParam().getTypZobrazeni() == RozvrhInputParam.TYP_ZOBRAZENI_TABULKA) {
            // Only table mode reprints the title and top info, which includes the page number.
            // Graphical mode instead repeats the time header from printDen.
            printTitle(contentByte);
        }
    }

    /**
     * Vytiskne timestamp do zapati stranky.
     *
     * @param contentByte
     * @throws IOException
     * @throws DocumentException
     */
    private void printBottomTimestamp(PdfContentByte contentByte) throws IOException, DocumentException {
        // The footer line is regular 7 pt text, right-aligned in the band from Y 0 to 28.
        BaseFont bfTimestamp = BaseFont.createFont("arial.ttf", "Cp1250", true);
        String text = "\u00a9 IS/STAG, " + getShowParam().getTisknutoZAplikace() + ", " +
                (getShowParam().getTisknutoUzivatelem() == null ? "" : getShowParam().getTisknutoUzivatelem() + ", ") +
                RozvrhUtils.dfDateTime.print(new DateTime());
        // Right edge 33 units inside the paper width, using the unscaled page size, because it is
        // drawn outside the transform.
        printAlignedText(contentByte, 48.0f, 0.0f, paperSize.getWidth() - 33.0f, 28.0f, ALIGN_RIGHT, ALIGN_TOP, text, bfTimestamp, 7.0f, false);
    }

    /**
     * Inkrementuje pozice.
     *
     * @param rect
     * @param incY
     */
    private void incRectY(Rectangle rect, float incY) {
        // Moves the rectangle down by incY, keeping its height.
        rect.setTop(rect.getTop() - incY);
        rect.setBottom(rect.getBottom() - incY);
    }

    // Tisk textu na danou pozici
    static void printTextToPosition(PdfContentByte contentByte, float x0, float y0, String text, BaseFont font, float fontSize, boolean underline) {
        // (x0, y0) is the text baseline. The underline sits 0.13·size below it and is 0.06·size
        // thick; at 10 pt that is 1.3 below and 0.6 thick, as long as the measured text.
        contentByte.saveState();
        contentByte.beginText();
        contentByte.moveText(x0, y0);
        contentByte.setFontAndSize(font, fontSize);
        contentByte.showText(text);
        contentByte.endText();
        if (underline) {
            contentByte.setLineWidth(0.06f * fontSize);
            float pod = 0.13f * fontSize;
            contentByte.moveTo(x0, y0 - pod);
            contentByte.lineTo(x0 + font.getWidthPoint(text, fontSize), y0 - pod);
            contentByte.stroke();
        }
        contentByte.restoreState();
    }

    static float printAlignedText(
            PdfContentByte contentByte,
            float x0, float y0, float x1, float y1,
            int horizontalAlign, int verticalAlign, String text, BaseFont font, float fontSize, boolean underline) {

        // The text is placed by its advance width and its ascent only; the descent does not count.
        float textWidth = font.getWidthPoint(text, fontSize);

        font.getFontDescriptor(BaseFont.CAPHEIGHT, fontSize);
        float textAscent = font.getFontDescriptor(BaseFont.ASCENT, fontSize);
        font.getFontDescriptor(BaseFont.DESCENT, fontSize);

        // The ascent stands for the text height, so "top" puts the cap top against y1 and letters
        // below the baseline may reach past y0.
        float textheight = textAscent;

        float x = 0, y = 0;

        // Hledani x pro horizontalni zarovnani
        if (horizontalAlign == ALIGN_RIGHT) {
            // Right alignment ends the text at x1, centre alignment splits the spare width evenly,
            // and any other value starts at x0.
            x = x1 - textWidth;
        } else if (horizontalAlign == ALIGN_CENTER) {
            x = (x0 + x1 - textWidth) / 2;
        } else {
            x = x0;
        }

        // Hledani y pro vertikalni zarovnani
        if (verticalAlign == ALIGN_BOTTOM) {
            // Bottom puts the baseline on y0, centre puts the ascent midway, and top hangs the
            // ascent from y1. Example: y0 100, y1 120, ascent 7 gives 106.5 for centre and 113 for
            // top.
            y = y0;
        } else if (verticalAlign == ALIGN_CENTER) {
            y = (y0 + y1 - textheight) / 2;
        } else {
            y = y1 - textheight;
        }

        printTextToPosition(contentByte, x, y, text, font, fontSize, underline);
        // Returns the Y of the middle of the ascent, the height where printAlignedTextWithArrow
        // points its arrow.
        return y + textheight / 2;
    }

    static float printAlignedText(
            PdfContentByte contentByte,
            Rectangle rect,
            int horizontalAlign, int verticalAlign, String text, BaseFont font, float fontSize, boolean underline) {

        // Rectangle form of the same call, with no inset.
        return printAlignedText(contentByte, rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop(),
                horizontalAlign, verticalAlign, text, font, fontSize, underline);
    }

    static float printAlignedText(
            PdfContentByte contentByte,
            Rectangle rect, float insideBorderX, float insideBorderY,
            int horizontalAlign, int verticalAlign, String text, BaseFont font, float fontSize, boolean underline) {

        // Shrinks the box by the insets on each side before aligning.
        return printAlignedText(contentByte, rect.getLeft() + insideBorderX, rect.getBottom() + insideBorderY, rect.getRight() - insideBorderX, rect.getTop() - insideBorderY,
                horizontalAlign, verticalAlign, text, font, fontSize, underline);
    }

    /**
     * Prints aligned text beside a small filled triangle. Left alignment reserves 1.3 arrow widths
     * on the left, with the arrow pointing left; right alignment mirrors this. Centre alignment
     * prints the text without an arrow.
     */
    static void printAlignedTextWithArrow(
            PdfContentByte contentByte,
            Rectangle rect, float insideBorderX, float insideBorderY,
            int horizontalAlign, int verticalAlign, String text, BaseFont font, float fontSize, boolean underline) {

        // Kolem jsou hledany prostory pro sipku
        float smerSipky = 0;
        float xSipky = 0, ySipky;

        // The arrow is as tall as the font ascent and half as wide.
        float textAscent = font.getFontDescriptor(BaseFont.ASCENT, fontSize);
        font.getFontDescriptor(BaseFont.DESCENT, fontSize);

        float vyskaSipky = textAscent;
        float sirkaSipky = vyskaSipky / 2;

        // Works on a copy, so the caller's rectangle keeps its edges.
        Rectangle r2 = new Rectangle(rect);

        // The arrow's vertical base sits just inside the reserved strip, a third of its width
        // back, and the tip points outward (-1 for left, +1 for right).
        if (horizontalAlign == ALIGN_LEFT) {
            // Ubrani zleva cely prostor sipky
            r2.setLeft(r2.getLeft() + sirkaSipky * 1.3f);

            smerSipky = -1;
            xSipky = r2.getLeft() + insideBorderX - sirkaSipky / 3;
        } else if (horizontalAlign == ALIGN_RIGHT) {
            r2.setRight(r2.getRight() - sirkaSipky * 1.3f);

            smerSipky = +1;
            xSipky = r2.getRight() - insideBorderX + sirkaSipky / 3;
        }

        // The text goes into the narrowed box; the returned middle-of-ascent Y vertically centres
        // the arrow on the text.
        ySipky = printAlignedText(contentByte, r2, insideBorderX, insideBorderY, horizontalAlign, verticalAlign, text, font, fontSize, underline);

        // Without a direction nothing more is drawn.
        if (smerSipky != 0) {
            contentByte.saveState();

            contentByte.setLineWidth(0.1f);
            contentByte.newPath();
            // Closed triangle from the top of the base, to the tip, to the bottom of the base and
            // back, filled with the current colour.
            contentByte.moveTo(xSipky, ySipky + vyskaSipky / 2);
            contentByte.lineTo(xSipky + sirkaSipky * smerSipky, ySipky);
            contentByte.lineTo(xSipky, ySipky - vyskaSipky / 2);
            contentByte.lineTo(xSipky, ySipky + vyskaSipky / 2);
            contentByte.fill();

            contentByte.restoreState();
        }
    }

    /**
     * Vrati sirku jednoradkovych informaci.
     *
     * @param rozvrhItem
     * @return
     */
    private float getWidthInformaci(RozvrhItem rozvrhItem) throws IOException, DocumentException {
        // Returns the widest single showing info line in its own font and size, since each line
        // gets its own slot. Lines with null text are ignored. vytvorNatazeni compares this with
        // the item width.
        float width = 0.0f;

        // Vykresli textove informace.
        for (int inf = 0; inf < rozvrhItem.getInfoLines().size(); inf++) {
            RozvrhItemInfoLine info = rozvrhItem.getInfoLines().get(inf);
            if (info.isShowing(rozvrhForShow.getRozvrhManager(), getShowParam())) {
                // Vykresli pouze pokud text existuje.
                BaseFont font = BaseFont.createFont(info.getFontName(), "Cp1250", true);

                String text = info.getText(rozvrhForShow.getRozvrhManager(), getShowParam());
                if (text != null) {
                    float w = font.getWidthPoint(text, info.getFontSize());
                    if (w > width) {
                        width = w;
                    }
                }
            }
        }

        return width;
    }

    // Gettery a settery.

    public boolean isPrazdneRadky() {
        // True by default, so empty days are drawn as 20-unit bands.
        return prazdneRadky;
    }

    public void setPrazdneRadky(boolean prazdneRadky) {
        // Takes effect on the next generatePDF; false makes printDen skip days with no filled
        // rows.
        this.prazdneRadky = prazdneRadky;
    }
}
