/*
 * Keeps program settings between sessions by storing them as an XML file in the user's home
 * directory, and moves them between that file and the live CommonProgramSettings. On save, save
 * first copies the current values into this bean with setFromCommonProgramSettings and then writes
 * every field as a child of a "settings" root element using dom4j. On start, load reads that file
 * back into the fields, and setToCommonProgramSettings then pushes the values that are present
 * into the live settings, the check manager and the undo manager. Most fields are boxed, so null
 * means "not in the file", and both directions use that to skip values. One shared instance lives
 * in a static field, and nothing is read or written in demo mode or when there is no user home
 * directory.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.GUIRozvhAkceSubInfoKrouzky;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazeniRANastaveni;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.subinfo.ZobrazitRASubInfoBean;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolNastaveni;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PodobnostMistnostiBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetyPlanuSettings;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZobrazeniSettings;
import cz.zcu.stag.rozvrheditor.logic.kontroly.ObecnaKontrola;
import cz.zcu.stag.rozvrheditor.logic.kontroly.REKontrolyManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.MyEntityResolver;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.LocatorImpl;

/**
 * Bean s nastavenim programu, ktere se udrzuje i mezi sezenima.
 * Uklada se do lokaliho nastaveni na pocitaci ve "${user.home}/.rozvrhEditor/commonSettings.xml"
 */
public class ProgramSettingsBean implements Serializable {

    /**
     * Used only to log failures that save and load catch and swallow.
     */
    private static final Logger logger = Logger.getLogger(ProgramSettingsBean.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Read from and written to the file and reachable through the accessors, but
     * setFromCommonProgramSettings never touches them, so save writes whatever was last set or
     * loaded.
     */
    private String userName;
    private String database;

    /**
     * Selected year and semester; setToCommonProgramSettings applies them only as a pair, through
     * setNoveObdobi, when neither is null.
     */
    private String vybranyRok;
    private String vybranySemestr;


    /**
     * Type colours are kept as Color objects and written as their getRGB integers; null means the
     * element is empty and the live colour is left as it is.
     */
    private Color colorPrednasky;
    private Color colorCviceni;
    private Color colorSeminare;
    /**
     * Boxed flags: null stands for "absent from the file", and setToCommonProgramSettings skips
     * every null flag so the program's own default stays in force.
     */
    private Boolean snapRoakce;
    private Boolean totalsnapRoakce;
    private Boolean dockDragEnabled;
    private Boolean koleckoMysiScrolujeRozvrh;
    /**
     * Sub-info beans in display order, rebuilt by load; the rings entry is repeated once per row.
     * It is null when nothing matched, and then the live display configuration is left untouched.
     */
    private List<ZobrazitRASubInfoBean> subInfa;
    /**
     * Filled only by load, where a missing or zero value becomes 2; it sets how many list entries
     * the rings sub-info takes.
     */
    private Integer pocetRadekKrouzku;
    private Boolean colorsByTyp;
    /**
     * Colour per key, each written as its own color-platnost element with the key in an attribute.
     */
    private HashMap<String, Color> colorPlatnosti;
    private PodobnostMistnostiBean podobnostMistnostiBean;
    private Boolean testovatKolizeVMych;
    private Integer mojeEntitySelectedTyp;
    /**
     * Taken from REStaticAccess when settings are captured and serialised under kontroly-new; load
     * does not rebuild it and keeps the raw element in kontrolyElement instead.
     */
    private REKontrolyManager reKontrolyManager;
    /**
     * Raw kontroly-new element from the last load, handed to the live check manager in
     * setToCommonProgramSettings; null when the file had no such element.
     */
    private Element kontrolyElement;
    private Integer kontrolyPocetSloupecku;
    private PredmetyPlanuSettings predmetyOboruSettings;
    private ZobrazeniSettings zobrazeniSettings;
    /**
     * Shared instance; the constructor assigns it, so the most recently constructed bean is the
     * one getInstance returns.
     */
    private static ProgramSettingsBean instance;

    private BarvaDleMistnostiList barvaDleMistnostiList;
    private Boolean comboBoxesEditable;
    private Boolean jenMojeAkce;
    private Boolean vseNaVelka;
    private Boolean kolizeJenVlastnik;
    /**
     * Unlike the other fields, this is passed to the live settings even when null.
     */
    private Integer dialogyOpen;
    /**
     * Captured from the undo manager's capacity rather than from CommonProgramSettings, and
     * restored to it the same way.
     */
    private Integer undoCapacity;
    private Boolean ignorovatNeschvalenePozadavky;
    private Boolean uvazovatPrefMist;
    private ParametryNovychAkci parametryNovychAkci;
    /**
     * Main window state and bounds; they are captured only while a Workspace with a frame exists,
     * so otherwise the values from the last load are written again unchanged.
     */
    private Integer workspaceState;
    private Integer workspaceLocationX;
    private Integer workspaceLocationY;
    private Integer workspaceSizeX;
    private Integer workspaceSizeY;
    private Boolean odebratPresunuteAkceList;
    /**
     * Primitive flag that defaults to false. setToCommonProgramSettings sets it to true and save
     * writes it, so the one-time switching off of the plan collision check happens only while the
     * stored value is missing or false.
     */
    private boolean vypnutaKontrolaPlanu = false;


    /**
     * Loads nothing by itself; a caller must call load and then setToCommonProgramSettings to
     * restore the stored state.
     */
    protected ProgramSettingsBean() {
        //singleton
        //Tady nic nacitat nebudeme.
        instance = this;
    }

    /**
     * Creates the bean lazily on first use; the new bean registers itself through the constructor,
     * and the assignment here stores the same object again.
     */
    public static ProgramSettingsBean getInstance() {
        if (instance == null) instance = new ProgramSettingsBean();
        return instance;
    }

    private static final long serialVersionUID = -3892511027262956501L;
    public static final String XML_ENCODING = "UTF-8";
    /**
     * Element names of the XML file; save and load must use the same constant for a field, and
     * changing a string stops values in existing files from being read.
     */
    public static final String XML_EL_SETTINGS = "settings";
    public static final String XML_EL_USERNAME = "username";
    public static final String XML_EL_DATABASE = "database";
    public static final String XML_EL_ROK = "rok";
    public static final String XML_EL_SEMESTR = "semestr";
    public static final String XML_EL_COLOR_PREDNASKY = "color-prednasky";
    public static final String XML_EL_COLOR_CVICENI = "color-cviceni";
    public static final String XML_EL_COLOR_SEMINARE = "color-seminare";
    public static final String XML_EL_COLOR_PLATNOST = "color-platnost";
    public static final String XML_EL_COLOR_PLATNOST_ATTR = "platnost";
    public static final String XML_EL_KOLIZE = "kolize";
    public static final String XML_EL_KOLIZE_LEVEL_ATTR = "level";
    public static final String XML_EL_KOLIZE_SYMBOL_ATTR = "symbol";
    public static final String XML_EL_KOLIZE_COLOR_ATTR = "color";

    public static final String XML_EL_SNAP_ROAKCE = "snap-roakce";
    public static final String XML_EL_TOTAL_SNAP_ROAKCE = "total-snap-roakce";

    public static final String XML_EL_DOCK_DRAG_ENABLED = "dock-drag-enabled";
    public static final String XML_EL_KOLECKO_MYSI_SCROLUJE = "kolecko-mysi-scroluje";

    public static final String XML_EL_COLOR_BY_TYP = "color-by-typ";

    public static final String XML_EL_SUBINFOS = "subinfos";
    public static final String XML_EL_SUBINFO = "subinfo";

    public static final String XML_EL_PODOBNOST = "podobnost-mistnosti";
    public static final String XML_EL_KOLIZE_V_MYCH = "testovat-kolize-v-mych";
    public static final String XML_EL_MOJE_TYP = "moje-entity-typ";

    public static final String XML_EL_KONTROLY_NEW = "kontroly-new";
    public static final String XML_EL_KONTROLY_POC_SL = "kontroly-pocet-sloupecku";
    public static final String XML_EL_PRED_OB = "predmety-oboru";
    public static final String XML_EL_ZOBRAZENI = "zobrazeni";
    public static final String XML_EL_COMBO_BOXES_EDITABLE = "comboboxes-editable";
    public static final String XML_EL_MOJE_AKCE = "jen-moje-akce";
    public static final String XML_EL_NA_VELKA = "vse-na-velka";
    public static final String XML_EL_KOLIZE_VLASTNIK = "kolize-vlastnik";
    public static final String XML_EL_DIALOGY_OPEN = "dialogy-open";


    public static final String XML_EL_BARVA_MIST = "barvy-mist";
    public static final String XML_EL_UNDO_CAPACITY = "undo-capacity";

    public static final String XML_EL_PARAMETRY_NOVYCH = "parametry-novych";
    public static final String XML_EL_IGNO_NESCH = "ignorovat-neschvalene";
    public static final String XML_EL_PREF_MIST = "uvazovat-pref-mist";
    public static final String XML_EL_WS_STATE = "workspace-state";
    public static final String XML_EL_WS_LOCATION_X = "workspace-loc-x";
    public static final String XML_EL_WS_LOCATION_Y = "workspace-loc-y";
    public static final String XML_EL_WS_SIZE_X = "workspace-size-x";
    public static final String XML_EL_WS_SIZE_Y = "workspace-size-y";


    public static final String XML_POCET_RADEK_KROUZKU = "radek-krouzku";
    public static final String XML_EL_ODEBRAT_PRESUNUTE_AKCE_LIST = "odebrat-presunute-al";

    public static final String XML_EL_VYPNUTA_KONTOLA_PLANU = "vypnuta-kontrola-planu";




    /**
     * Ulozi soucasny stav programu
     */
    public void save(CommonProgramSettings commonProgramSettings, ToolNastaveni toolNastaveni) {
        // The bean is refreshed from the live state before the file and demo checks, so its fields
        // change even when nothing is written.
        setFromCommonProgramSettings(commonProgramSettings);
        setFromToolNastaveni(toolNastaveni);
        File file = getSettingsFile();
        if (file == null) return;
        if (CommonProgramSettings.isDemo()) return;

        //zkusim ulozit
        try {

            // A fresh document is built on every save and the whole file is rewritten, so any
            // element this code does not produce is lost.
            DocumentFactory factory = DocumentFactory.getInstance();
            Document doc = factory.createDocument();
            // Pretty-printed UTF-8; load reads the file with the same XML_ENCODING.
            OutputFormat outformat = OutputFormat.createPrettyPrint();
            outformat.setEncoding(XML_ENCODING);
            Element root = doc.addElement(XML_EL_SETTINGS);
            XMLUtils.stringToElementText(root.addElement(XML_EL_USERNAME), userName);
            XMLUtils.stringToElementText(root.addElement(XML_EL_DATABASE), database);
            XMLUtils.stringToElementText(root.addElement(XML_EL_ROK), vybranyRok);
            XMLUtils.stringToElementText(root.addElement(XML_EL_SEMESTR), vybranySemestr);
            // getRGB packs alpha into the top byte, so opaque red is written as -65536
            // (0xFFFF0000); load rebuilds it with new Color(int), which uses only the low 24 bits
            // and gives an opaque colour.
            XMLUtils.intToElementText(root.addElement(XML_EL_COLOR_PREDNASKY), colorPrednasky == null ? null : Integer.valueOf(colorPrednasky.getRGB()));
            XMLUtils.intToElementText(root.addElement(XML_EL_COLOR_CVICENI), colorCviceni == null ? null : Integer.valueOf(colorCviceni.getRGB()));
            XMLUtils.intToElementText(root.addElement(XML_EL_COLOR_SEMINARE), colorSeminare == null ? null : Integer.valueOf(colorSeminare.getRGB()));
            // The room colour list writes its own content under barvy-mist.
            barvaDleMistnostiList.saveToElement(root.addElement(XML_EL_BARVA_MIST));
            XMLUtils.booleanToElementText(root.addElement(XML_EL_SNAP_ROAKCE), snapRoakce);
            XMLUtils.booleanToElementText(root.addElement(XML_EL_TOTAL_SNAP_ROAKCE), totalsnapRoakce);
            XMLUtils.booleanToElementText(root.addElement(XML_EL_DOCK_DRAG_ENABLED), dockDragEnabled);
            XMLUtils.booleanToElementText(root.addElement(XML_EL_KOLECKO_MYSI_SCROLUJE), koleckoMysiScrolujeRozvrh);
            XMLUtils.booleanToElementText(root.addElement(XML_EL_COLOR_BY_TYP), colorsByTyp);
            XMLUtils.intToElementText(root.addElement(XML_EL_WS_STATE), workspaceState);
            XMLUtils.intToElementText(root.addElement(XML_EL_WS_LOCATION_X), workspaceLocationX);
            XMLUtils.intToElementText(root.addElement(XML_EL_WS_LOCATION_Y), workspaceLocationY);
            XMLUtils.intToElementText(root.addElement(XML_EL_WS_SIZE_X), workspaceSizeX);
            XMLUtils.intToElementText(root.addElement(XML_EL_WS_SIZE_Y), workspaceSizeY);
            XMLUtils.booleanToElementText(root.addElement(XML_EL_ODEBRAT_PRESUNUTE_AKCE_LIST), odebratPresunuteAkceList);

            XMLUtils.booleanToElementText(root.addElement(XML_EL_VYPNUTA_KONTOLA_PLANU), vypnutaKontrolaPlanu);


            // Each non-null entry becomes its own element, and null colours are skipped; for
            // example, key "A" with opaque blue is written as <color-platnost
            // platnost="A">-16776961</color-platnost>.
            if (colorPlatnosti != null) for (String key : colorPlatnosti.keySet()) {
            if (colorPlatnosti.get(key) == null) continue;
            Element barvaEl = root.addElement(XML_EL_COLOR_PLATNOST);
            barvaEl.addAttribute(XML_EL_COLOR_PLATNOST_ATTR, key);
            XMLUtils.intToElementText(barvaEl, colorPlatnosti.get(key).getRGB());
        }
        // Nested beans are written only when present; a missing element later reaches their
        // loadFromElement as null.
        if (podobnostMistnostiBean != null) podobnostMistnostiBean.saveToElement(root.addElement(XML_EL_PODOBNOST));
        XMLUtils.booleanToElementText(root.addElement(XML_EL_KOLIZE_V_MYCH), testovatKolizeVMych);
        XMLUtils.intToElementText(root.addElement(XML_EL_MOJE_TYP), mojeEntitySelectedTyp);

        XMLUtils.booleanToElementText(root.addElement(XML_EL_COMBO_BOXES_EDITABLE), comboBoxesEditable);
        XMLUtils.booleanToElementText(root.addElement(XML_EL_MOJE_AKCE), jenMojeAkce);
        XMLUtils.booleanToElementText(root.addElement(XML_EL_NA_VELKA), vseNaVelka);
        XMLUtils.booleanToElementText(root.addElement(XML_EL_KOLIZE_VLASTNIK), kolizeJenVlastnik);
        XMLUtils.intToElementText(root.addElement(XML_EL_DIALOGY_OPEN), dialogyOpen);


        // The element is left out entirely when the column count is unknown, so load reads it back
        // as null.
        if (kontrolyPocetSloupecku != null)
            XMLUtils.intToElementText(root.addElement(XML_EL_KONTROLY_POC_SL), kontrolyPocetSloupecku);
        // The check manager serialises its checks here; load keeps this same element as
        // kontrolyElement.
        if (reKontrolyManager != null) reKontrolyManager.saveToElement(root.addElement(XML_EL_KONTROLY_NEW));
        if (predmetyOboruSettings != null) predmetyOboruSettings.saveToElement(root.addElement(XML_EL_PRED_OB));
        if (zobrazeniSettings != null) zobrazeniSettings.saveToElement(root.addElement(XML_EL_ZOBRAZENI));

        XMLUtils.intToElementText(root.addElement(XML_EL_UNDO_CAPACITY), undoCapacity);

        XMLUtils.booleanToElementText(root.addElement(XML_EL_IGNO_NESCH), ignorovatNeschvalenePozadavky);
        XMLUtils.booleanToElementText(root.addElement(XML_EL_PREF_MIST), uvazovatPrefMist);
        if (parametryNovychAkci != null) parametryNovychAkci.saveToElement(root.addElement(XML_EL_PARAMETRY_NOVYCH));

        // Opening the stream truncates the existing file. Any exception in the try block is only
        // logged, so the caller is never told that saving failed.
        XMLWriter wr = new XMLWriter(new FileOutputStream(file), outformat);
        wr.write(doc);
        wr.flush();
        wr.close();
        } catch (Exception e) {
            logger.error("Chyba pri ukladani nastaveni programu", e);
        }


    }

    /**
     * Nacte aktualni stav programu
     */
    public void load() {

        // Without a file (for example on first start) the method returns and the fields keep their
        // current values.
        File file = getSettingsFile();
        if (file == null || !file.isFile()) return;
        if (CommonProgramSettings.isDemo()) return;

        try {


            DocumentFactory documentFactory = new DocumentFactory();
            // The reader is created with validation turned off and uses the project's own entity
            // resolver.
            SAXReader rdr = new SAXReader(documentFactory, false);
            SAXContentHandler saxContentHandler = new SAXContentHandler();
            saxContentHandler.setDocumentLocator(new LocatorImpl());
            XMLReader xmlReader = rdr.getXMLReader();
            xmlReader.setContentHandler(saxContentHandler);
            rdr.setEntityResolver(new MyEntityResolver());
            // The file is decoded with the same encoding that save writes.
            InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), ProgramSettingsBean.XML_ENCODING);
            Document document = rdr.read(streamReader);

            Element root = document.getRootElement();
            // root.element returns null for a missing element, so older files without a given key
            // still load.
            userName = XMLUtils.elementTextToString(root.element(XML_EL_USERNAME));
            database = XMLUtils.elementTextToString(root.element(XML_EL_DATABASE));

            vybranyRok = XMLUtils.elementTextToString(root.element(XML_EL_ROK));
            vybranySemestr = XMLUtils.elementTextToString(root.element(XML_EL_SEMESTR));

            Integer colorPrednasky = XMLUtils.elementTextToInt(root.element(XML_EL_COLOR_PREDNASKY));
            // A missing colour stays null, which makes setToCommonProgramSettings keep the live
            // colour.
            this.colorPrednasky = colorPrednasky == null ? null : new Color(colorPrednasky);
            Integer colorCviceni = XMLUtils.elementTextToInt(root.element(XML_EL_COLOR_CVICENI));
            this.colorCviceni = colorCviceni == null ? null : new Color(colorCviceni);
            Integer colorSeminare = XMLUtils.elementTextToInt(root.element(XML_EL_COLOR_SEMINARE));
            this.colorSeminare = colorSeminare == null ? null : new Color(colorSeminare);
            // A new list replaces any previous one, and its loader receives null when the file has
            // no barvy-mist element.
            barvaDleMistnostiList = new BarvaDleMistnostiList();
            barvaDleMistnostiList.loadFromElement(root.element(XML_EL_BARVA_MIST));

            this.snapRoakce = XMLUtils.elementTextToBoolean(root.element(XML_EL_SNAP_ROAKCE));
            this.totalsnapRoakce = XMLUtils.elementTextToBoolean(root.element(XML_EL_TOTAL_SNAP_ROAKCE));
            this.dockDragEnabled = XMLUtils.elementTextToBoolean(root.element(XML_EL_DOCK_DRAG_ENABLED));
            this.koleckoMysiScrolujeRozvrh = XMLUtils.elementTextToBoolean(root.element(XML_EL_KOLECKO_MYSI_SCROLUJE));
            this.colorsByTyp = XMLUtils.elementTextToBoolean(root.element(XML_EL_COLOR_BY_TYP));
            this.odebratPresunuteAkceList = XMLUtils.elementTextToBoolean(root.element(XML_EL_ODEBRAT_PRESUNUTE_AKCE_LIST));
            // Boolean.TRUE.equals turns a missing or non-true value into false, so files written
            // before this flag existed trigger the one-time disabling of the check.
            this.vypnutaKontrolaPlanu = Boolean.TRUE.equals(XMLUtils.elementTextToBoolean(root.element(XML_EL_VYPNUTA_KONTOLA_PLANU)));

            this.workspaceState = XMLUtils.elementTextToInt(root.element(XML_EL_WS_STATE));
            this.workspaceLocationX = XMLUtils.elementTextToInt(root.element(XML_EL_WS_LOCATION_X));
            this.workspaceLocationY = XMLUtils.elementTextToInt(root.element(XML_EL_WS_LOCATION_Y));
            this.workspaceSizeX = XMLUtils.elementTextToInt(root.element(XML_EL_WS_SIZE_X));
            this.workspaceSizeY = XMLUtils.elementTextToInt(root.element(XML_EL_WS_SIZE_Y));

            this.pocetRadekKrouzku = XMLUtils.elementTextToInt(root.element(XML_POCET_RADEK_KROUZKU));
            // For example, a file without radek-krouzku gives 2, so the rings sub-info takes two
            // entries in subInfa.
            if (pocetRadekKrouzku == null || pocetRadekKrouzku == 0){
                pocetRadekKrouzku = 2;
            }

            // Each subinfo element holds a class name. Each name is compared with the supported
            // sub-infos by class name, and the shared bean instance from that list is added, not a
            // copy.
            Element subInfosEl = root.element(XML_EL_SUBINFOS);
            subInfa = new ArrayList<ZobrazitRASubInfoBean>(8);
            if (subInfosEl != null) {
                List<Element> list = subInfosEl.elements(XML_EL_SUBINFO);
                for (Element subInfoEl : list) {
                    // Names that canonicalToClass turns into null are skipped, so entries for
                    // unknown classes are dropped.
                    Class clazz = XMLUtils.canonicalToClass(subInfoEl.getText());
                    if (clazz != null) {
                        for (ZobrazitRASubInfoBean si : ZobrazitRASubInfoBean.getSupportedSubInfos()) {
                            if (si.getSubInfoClass().getName().equals(clazz.getName())) {
                                subInfa.add(si);
                                // krouzky zabiraji vice radek, kazda radka je samostatna polozka
                                if (GUIRozvhAkceSubInfoKrouzky.class.equals(si.getSubInfoClass())) {
                                    // Adds pocetRadekKrouzku minus one extra copies; with 3 rows,
                                    // i runs over 1 and 2, giving three entries of the same bean
                                    // in total.
                                    for(int i = 1; i < pocetRadekKrouzku; i++){
                                        subInfa.add(si);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // An empty result becomes null, so setToCommonProgramSettings leaves the current
            // display configuration alone instead of clearing it.
            if (subInfa.size() == 0) subInfa = null;

            // Rebuilt from scratch; entries that lack the key attribute or a numeric value are
            // ignored.
            colorPlatnosti = new HashMap<String, Color>(8);
            List<Element> barvy = root.elements(XML_EL_COLOR_PLATNOST);
            for (Element barva : barvy) {
                String key = barva.attributeValue(XML_EL_COLOR_PLATNOST_ATTR);
                Integer color = XMLUtils.elementTextToInt(barva);
                if (key != null && color != null)
                    colorPlatnosti.put(key, new Color(color));
            }
            // Nested beans are always created, even when their element is missing, in which case
            // loadFromElement receives null.
            this.podobnostMistnostiBean = new PodobnostMistnostiBean();
            this.podobnostMistnostiBean.loadFromElement(root.element(XML_EL_PODOBNOST));
            this.testovatKolizeVMych = XMLUtils.elementTextToBoolean(root.element(XML_EL_KOLIZE_V_MYCH));
            this.mojeEntitySelectedTyp = XMLUtils.elementTextToInt(root.element(XML_EL_MOJE_TYP));


            // Only the element is kept; it is applied later to whatever check manager
            // REStaticAccess returns at that time.
            this.kontrolyElement = root.element(XML_EL_KONTROLY_NEW);

            this.predmetyOboruSettings = new PredmetyPlanuSettings();
            this.predmetyOboruSettings.loadFromElement(root.element(XML_EL_PRED_OB));
            this.zobrazeniSettings = new ZobrazeniSettings();
            this.zobrazeniSettings.loadFromElement(root.element(XML_EL_ZOBRAZENI));

            this.comboBoxesEditable = XMLUtils.elementTextToBoolean(root.element(XML_EL_COMBO_BOXES_EDITABLE));
            this.jenMojeAkce = XMLUtils.elementTextToBoolean(root.element(XML_EL_MOJE_AKCE));
            this.vseNaVelka = XMLUtils.elementTextToBoolean(root.element(XML_EL_NA_VELKA));
            this.kolizeJenVlastnik = XMLUtils.elementTextToBoolean(root.element(XML_EL_KOLIZE_VLASTNIK));
            this.dialogyOpen = XMLUtils.elementTextToInt(root.element(XML_EL_DIALOGY_OPEN));
            this.kontrolyPocetSloupecku = XMLUtils.elementTextToInt(root.element(XML_EL_KONTROLY_POC_SL));
            this.undoCapacity = XMLUtils.elementTextToInt(root.element(XML_EL_UNDO_CAPACITY));

            this.ignorovatNeschvalenePozadavky = XMLUtils.elementTextToBoolean(root.element(XML_EL_IGNO_NESCH));
            this.uvazovatPrefMist = XMLUtils.elementTextToBoolean(root.element(XML_EL_PREF_MIST));
            this.parametryNovychAkci = new ParametryNovychAkci();
            this.parametryNovychAkci.loadFromElement(root.element(XML_EL_PARAMETRY_NOVYCH));


            streamReader.close();

        } catch (Exception e) {
            // Fields assigned before the failure keep their new values and the rest keep their old
            // ones; the error is only logged.
            logger.error("Chyba pri nacitani nastaveni programu", e);
        }
    }


    /**
     * With user.home "/home/a" the result is /home/a/.rozvrhEditor/commonSettings.xml. The
     * directory is created as a side effect, even when called from load, and null is returned when
     * user.home is empty.
     */
    private static File getSettingsFile() {
        String userHome = System.getProperty("user.home");
        if (HelperFunctions.isEmpty(userHome)) return null;
        File dir = new File(userHome + File.separatorChar + ".rozvrhEditor");
        dir.mkdirs();
        return new File(dir, "commonSettings.xml");
    }


    public void setFromCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        // Year and semester are overwritten only with non-null values, so a stored period survives
        // while the live settings have none.
        if (commonProgramSettings.getVybranyRok() != null)
            vybranyRok = commonProgramSettings.getVybranyRok();
        if (commonProgramSettings.getVybranySemestr() != null)
            vybranySemestr = commonProgramSettings.getVybranySemestr();
        colorCviceni = commonProgramSettings.getColorCviceni();
        colorPrednasky = commonProgramSettings.getColorPrednasky();
        colorSeminare = commonProgramSettings.getColorSeminare();
        colorsByTyp = commonProgramSettings.isColorsByTyp();
        // The map is copied into a new HashMap, so later changes to the live map do not reach this
        // bean.
        colorPlatnosti = new HashMap<String, Color>(commonProgramSettings.getColorPlatnosti());
        this.barvaDleMistnostiList = commonProgramSettings.getBarvaDleMistnostiList();
        this.snapRoakce = commonProgramSettings.isSnapRoakce();
        this.dockDragEnabled = commonProgramSettings.isDockDragEnabled();
        this.koleckoMysiScrolujeRozvrh = commonProgramSettings.isKoleckoMysiScrolujeRozvrh();
        this.totalsnapRoakce = commonProgramSettings.isTotalsnapRoakce();
        this.podobnostMistnostiBean = commonProgramSettings.getPodobnostMistnostiBean();
        this.testovatKolizeVMych = commonProgramSettings.isTestovatKolizeVMych();
        this.mojeEntitySelectedTyp = commonProgramSettings.getMojeEntitySelectedTyp();

        // The check manager comes from global access, not from the settings object passed in.
        this.reKontrolyManager = REStaticAccess.getInstance().getReKontrolyManager();

        this.predmetyOboruSettings = commonProgramSettings.getPredmetyOboruSettings();
        this.zobrazeniSettings = commonProgramSettings.getZobrazeniSettings();

        this.comboBoxesEditable = commonProgramSettings.isComboBoxesEditable();
        this.jenMojeAkce = commonProgramSettings.isJenMojeAkce();
        this.vseNaVelka = commonProgramSettings.isVseNaVelka();
        this.kolizeJenVlastnik = commonProgramSettings.isKolizeJenVlastnik();
        this.dialogyOpen = commonProgramSettings.getDialogyOpen();
        this.kontrolyPocetSloupecku = commonProgramSettings.getKontrolyPocetSloupecku();
        this.undoCapacity = REStaticAccess.getInstance().getReUndoManager().getCapacity();
        this.ignorovatNeschvalenePozadavky = commonProgramSettings.isIgnorovatNeschvalenePozadavky();
        this.uvazovatPrefMist = commonProgramSettings.isUvazovatPrefMist();
        this.odebratPresunuteAkceList = commonProgramSettings.isOdebratPresunuteAkceList();

        this.parametryNovychAkci = commonProgramSettings.getParametryNovychAkci();

        // Window geometry is captured only when the main frame exists; getExtendedState records
        // maximised or iconified state.
        Workspace workspace = Workspace.getInstance();
        if (workspace != null && workspace.getFrame() != null) {
            JFrame frame = workspace.getFrame();
            this.workspaceState = frame.getExtendedState();
            this.workspaceLocationX = frame.getX();
            this.workspaceLocationY = frame.getY();
            this.workspaceSizeX = frame.getWidth();
            this.workspaceSizeY = frame.getHeight();
        }
    }

    /**
     * Null fields are skipped, so keys absent from the file keep the program defaults; call this
     * after load.
     */
    public void setToCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        if (colorCviceni != null) commonProgramSettings.setColorCviceni(colorCviceni);
        if (colorPrednasky != null) commonProgramSettings.setColorPrednasky(colorPrednasky);
        if (colorSeminare != null) commonProgramSettings.setColorSeminare(colorSeminare);
        if (colorPlatnosti != null) {
            // Colours are merged into the live map rather than replacing it, so keys that exist
            // only in the live map stay.
            for (String key : colorPlatnosti.keySet()) {
                if (colorPlatnosti.get(key) != null)
                    commonProgramSettings.getColorPlatnosti().put(key, colorPlatnosti.get(key));
            }
        }

        if (barvaDleMistnostiList != null)
            commonProgramSettings.setBarvaDleMistnostiList(barvaDleMistnostiList);
        if (snapRoakce != null) commonProgramSettings.setSnapRoakce(snapRoakce);
        if (totalsnapRoakce != null) commonProgramSettings.setTotalsnapRoakce(totalsnapRoakce);
        if (dockDragEnabled != null) commonProgramSettings.setDockDragEnabled(dockDragEnabled);
        if (koleckoMysiScrolujeRozvrh != null) commonProgramSettings.setKoleckoMysiScrolujeRozvrh(koleckoMysiScrolujeRozvrh);
        if (colorsByTyp != null) commonProgramSettings.setColorsByTyp(colorsByTyp);
        if (podobnostMistnostiBean != null) commonProgramSettings.setPodobnostMistnostiBean(podobnostMistnostiBean);
        if (testovatKolizeVMych != null) commonProgramSettings.setTestovatKolizeVMych(testovatKolizeVMych);
        if (mojeEntitySelectedTyp != null) commonProgramSettings.setMojeEntitySelectedTyp(mojeEntitySelectedTyp);


        //po aktualizaci vypnuti rozpracovany plan

        REKontrolyManager rkm = REStaticAccess.getInstance().getReKontrolyManager();
        // Restores check settings from the loaded element, which may be null when the file had
        // none.
        rkm.loadFromElement(kontrolyElement);
        // One-time step: while the flag is false, an enabled plan-versus-timetable collision check
        // is switched off and the user is told. The flag is then set even if the check was missing
        // or already off, so after the next save this never happens again.
        if (!vypnutaKontrolaPlanu){
            ObecnaKontrola kontrola = rkm.getKontrolaByTyp(REKontrolyManager.KONTROLA_KOLIZE_PLAN_ROZVRH);
            if (kontrola != null && kontrola.isEnabled()){
                kontrola.nastavEnabled(false);
                JOptionPane.showMessageDialog(null,
                        "Vzhledem k částým problémům s kontrolou kolizí v rozvrzích studijních plánů\n" +
                        "(dlouhá doba trvání kontroly) jsme po této aktualizaci vypnuli tuto kontrolu.\n" +
                        "Pokud ji nepoužíváte či nevíte, o co jde, zprávu ignorujte.\n" +
                        "Pokud kontrolu používáte, zapněte si ji, prosím, v nástroji Kontroly / Nastavení.\n" +
                        "Děkujeme za pochopení.");
            }
            vypnutaKontrolaPlanu = true;
        }

        if (predmetyOboruSettings != null)
            commonProgramSettings.setPredmetyOboruSettings(predmetyOboruSettings, false);
        if (zobrazeniSettings != null)
            commonProgramSettings.setZobrazeniSettings(zobrazeniSettings);

        if (comboBoxesEditable != null) commonProgramSettings.setComboBoxesEditable(comboBoxesEditable);
        if (jenMojeAkce != null) commonProgramSettings.setJenMojeAkce(jenMojeAkce);
        if (vseNaVelka != null) commonProgramSettings.setVseNaVelka(vseNaVelka);
        if (kolizeJenVlastnik != null) commonProgramSettings.setKolizeJenVlastnik(kolizeJenVlastnik);
        // Passed even when null, unlike the neighbouring values.
        commonProgramSettings.setDialogyOpen(dialogyOpen);
        // The stored period is applied only when both parts are known.
        if (vybranyRok != null && vybranySemestr != null) commonProgramSettings.setNoveObdobi(vybranyRok, vybranySemestr,  false, false);
        if (kontrolyPocetSloupecku != null) commonProgramSettings.setKontrolyPocetSloupecku(kontrolyPocetSloupecku);
        // Capacity is restored to the undo manager, matching where setFromCommonProgramSettings
        // read it.
        if (undoCapacity != null) REStaticAccess.getInstance().getReUndoManager().nastavCapacity(undoCapacity);
        if (ignorovatNeschvalenePozadavky != null)
            commonProgramSettings.setIgnorovatNeschvalenePozadavky(ignorovatNeschvalenePozadavky);
        if (uvazovatPrefMist != null) commonProgramSettings.setUvazovatPrefMist(uvazovatPrefMist);
        if (odebratPresunuteAkceList != null) commonProgramSettings.setOdebratPresunuteAkceList(odebratPresunuteAkceList);

        // Values are copied into the existing live parameters object instead of replacing it.
        if (parametryNovychAkci != null)
            commonProgramSettings.getParametryNovychAkci().loadFrom(parametryNovychAkci);

        // The items of the current display configuration are replaced wholesale by the loaded
        // list, repeated rings entries included.
        if (subInfa != null) {
            ZobrazeniRANastaveni aktualniZobrazeniRANastaveni = commonProgramSettings.getZobrazeniSettings().getAktualniZobrazeniRANastaveni();
            aktualniZobrazeniRANastaveni.getItems().clear();
            aktualniZobrazeniRANastaveni.getItems().addAll(subInfa);
        }
    }

    public void setFromToolNastaveni(ToolNastaveni toolNastaveni) {

    }

    public void setToToolNastaveni(ToolNastaveni toolNastaveni) {

    }

    public java.lang.String getUserName() {
        return userName;
    }

    public void setUserName(java.lang.String userName) {
        this.userName = userName;
    }

    public java.lang.String getDatabase() {
        return database;
    }

    public void setDatabase(java.lang.String database) {
        this.database = database;
    }

    public java.lang.String getVybranyRok() {
        return vybranyRok;
    }

    public java.lang.String getVybranySemestr() {
        return vybranySemestr;
    }

    public void setVybranyRok(String vybranyRok) {
        this.vybranyRok = vybranyRok;
    }

    public void setVybranySemestr(String vybranySemestr) {
        this.vybranySemestr = vybranySemestr;
    }

    /**
     * Like the other workspace accessors, this returns null until the geometry has been loaded
     * from the file or captured from the main frame, so callers must handle null.
     */
    public java.lang.Integer getWorkspaceState() {
        return workspaceState;
    }

    public java.lang.Integer getWorkspaceLocationX() {
        return workspaceLocationX;
    }

    public java.lang.Integer getWorkspaceLocationY() {
        return workspaceLocationY;
    }

    public java.lang.Integer getWorkspaceSizeX() {
        return workspaceSizeX;
    }

    public java.lang.Integer getWorkspaceSizeY() {
        return workspaceSizeY;
    }
}
