/*
 * Keeps per-user editor state in memory and persists it to one XML file in the user's home
 * directory: recent searches per entity type, the user's own entity lists, action templates,
 * Y-axis settings, editor views and the last editor view. load() reads the file into these
 * collections and then broadcasts a reload message. save() rebuilds the whole document from memory
 * and overwrites the file. Entity types are stored by name and mapped back to their index in
 * StagEntity.ENTITY_TYPE_NAMES, with a fallback for a numeric attribute. A period change triggers
 * a save followed by a reload, and in demo mode the file is never touched.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.core.ObdobiChangedListener;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.gui.components.JRoakceTemplateList;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYDnyVTydnu;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolLog;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DenSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.messages.MessageSender;
import cz.zcu.stag.rozvrheditor.messages.types.MyEntitiesReloadedMessage;
import cz.zcu.stag.rozvrheditor.utils.MyEntityResolver;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXContentHandler;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.helpers.LocatorImpl;

/**
 * The collections below are owned here and handed out by reference through the getters, so changes
 * callers make to them are written by the next save.
 */
public class REEntityManagerImpl implements REEntityManager, ObdobiChangedListener {
    private static final Logger logger = Logger.getLogger(REEntityManagerImpl.class);

    /**
     * Read once when the class loads, so later changes to the logger level are not seen through
     * this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    public static final String XML_ENCODING = "UTF-8";

    public static final String XML_EL_SEARCH_HISTORY = "search-history";

    public static final String XML_EL_SEARCH_TYPE = "search-type";

    /**
     * Numeric type attribute, read only when the name attribute is absent; save never writes it.
     */
    public static final String XML_EL_SEARCH_TYPE_ATTR_OLD = "typ";

    public static final String XML_EL_SEARCH_TYPE_ATTR_NAME = "typ-name";

    public static final String XML_EL_SEARCH_ITEM = "item";

    public static final String XML_EL_SEARCH_ITEM_ATTR = "class";

    public static final String XML_EL_ENTITY_LIST = "entity-list";

    public static final String XML_EL_ENTITY_LIST_ATTR_OLD = "typ";

    public static final String XML_EL_ENTITY_LIST_ATTR_NAME = "typ-name";

    public static final String XML_EL_ROAKCE_TEMPLATE_LIST = "ra-templates";

    public static final String XML_EL_OSAY_LIST = "osaylist";

    public static final String XML_EL_EDITORVIEW_LIST = "editorviewlist";

    private ToolLog toolLog;

    private RERoakceDAO reRoakceDAO;

    /**
     * Set by load(); until then save() does nothing, so an early save cannot overwrite the file
     * with empty collections.
     */
    private boolean loadedEver = false;

    /**
     * Recent searches keyed by entity type index; getSearchList creates each list lazily, and
     * addToSearchList keeps it newest first.
     */
    private final HashMap<Integer, List<RozvrhSearchBean>> searchLists = new HashMap<Integer, List<RozvrhSearchBean>>(8);

    /**
     * User entity lists keyed by type index; getStagEntityLists creates entries only for types
     * flagged in StagEntity.MOJE_ENTITY_SUPPORTED.
     */
    private final HashMap<Integer, StagEntityLists> entityLists = new HashMap<Integer, StagEntityLists>(8);

    private final JRoakceTemplateList roakceTemplateList = new JRoakceTemplateList();

    private List<OsaYNastaveni> osaYNastaveniList = new ArrayList<OsaYNastaveni>(8);

    private List<EditorView> editorViewList = new ArrayList<EditorView>(8);

    /**
     * save writes this only when it is non-null, and load replaces it only when the file has the
     * matching element.
     */
    private EditorView lastEditorView;

    public static final String XML_LAST_EDITOR_VIEW = "last-editor-view";

    @Override
    public void addToSearchList(int searchType, RozvrhSearchBean searchBean) {
        if (searchBean == null) {
            return;
        }
        // The duplicate check relies on RozvrhSearchBean.equals.
        List<RozvrhSearchBean> list = getSearchList(searchType);
        int indexOf = list.indexOf(searchBean);
        // An equal entry is moved to the front and the stored instance is kept rather than the
        // argument, e.g. [A,B,C] with B gives [B,A,C] with the size unchanged.
        if (indexOf != -1) {
            RozvrhSearchBean bean = list.remove(indexOf);
            list.add(0, bean);
        } else {
            list.add(0, searchBean);
            // Only new entries grow the list, so dropping one tail element keeps it at
            // MAX_ITEMS_IN_LIST; lists filled by load are appended without this limit.
            if (list.size() > MAX_ITEMS_IN_LIST) {
                list.remove(list.size() - 1);
            }
        }
    }

    @Override
    public List<RozvrhSearchBean> getSearchList(int searchType) {
        // A missing type gets an empty list that is stored at once, so the caller always receives
        // the live list and never null.
        List<RozvrhSearchBean> list = searchLists.get(searchType);
        if (list == null) {
            list = new ArrayList<RozvrhSearchBean>(16);
            searchLists.put(searchType, list);
        }
        return list;
    }

    private File getSearchHistoryFile() {
        String userHome = System.getProperty("user.home");
        // With no user home there is nowhere for the file: save then returns, and load only builds
        // the default axes.
        if (HelperFunctions.isEmpty(userHome)) {
            return null;
        }
        File dir = new File(userHome + File.separatorChar + ".rozvrhEditor");
        // The directory is created on every call and the result of mkdirs is not checked.
        dir.mkdirs();
        return new File(dir, "searchHistory.xml");
    }

    @Override
    public StagEntityLists getStagEntityLists(int searchType) {
        // Returns null, creating nothing, for an index outside the flag array or a type not
        // flagged as supported.
        if (searchType < 0 || searchType >= StagEntity.MOJE_ENTITY_SUPPORTED.length || !StagEntity.MOJE_ENTITY_SUPPORTED[ searchType ]) {
            return null;
        }
        StagEntityLists list = entityLists.get(searchType);
        if (list == null) {
            list = new StagEntityLists();
            entityLists.put(searchType, list);
        }
        return list;
    }

    /**
     * Linear scan returning the first matching index, e.g. the name stored at index 3 yields 3;
     * null entries are skipped, and an unknown or null name gives null.
     */
    public static Integer getSearchTypeForName(String searchName) {
        for (int i = 0; i < StagEntity.ENTITY_TYPE_NAMES.length; i++) {
            String s = StagEntity.ENTITY_TYPE_NAMES[ i ];
            if (s != null && s.equals(searchName)) {
                return i;
            }
        }
        return null;
    }

    @Override
    public void save() {
        if (!loadedEver) {
            return;
        }
        File file = getSearchHistoryFile();
        if (file == null) {
            return;
        }
        // In demo mode the file is left untouched.
        if (CommonProgramSettings.isDemo()) {
            return;
        }
        try {
            // The document is rebuilt from memory each time, so the file ends up holding exactly
            // the current state and nothing from the previous file.
            DocumentFactory factory = DocumentFactory.getInstance();
            Document doc = factory.createDocument();
            OutputFormat outformat = OutputFormat.createPrettyPrint();
            outformat.setEncoding(XML_ENCODING);
            Element root = doc.addElement(XML_EL_SEARCH_HISTORY);
            Set<Integer> keySet = searchLists.keySet();
            for (Integer typNum : keySet) {
                Element typEl = root.addElement(XML_EL_SEARCH_TYPE);
                // The type is written by name; load maps it back through getSearchTypeForName.
                typEl.addAttribute(XML_EL_SEARCH_TYPE_ATTR_NAME, StagEntity.ENTITY_TYPE_NAMES[ typNum ]);
                List<RozvrhSearchBean> beanList = searchLists.get(typNum);
                for (RozvrhSearchBean rsb : beanList) {
                    Element itemEl = typEl.addElement(XML_EL_SEARCH_ITEM);
                    // Each item records its concrete class, so load can instantiate the right
                    // RozvrhSearchBean subclass before calling loadFromElement.
                    itemEl.addAttribute(XML_EL_SEARCH_ITEM_ATTR, XMLUtils.classToCanonical(rsb.getClass()));
                    rsb.saveToElement(itemEl);
                }
            }
            Set<Integer> keySet2 = entityLists.keySet();
            for (Integer typNum : keySet2) {
                Element typEl = root.addElement(XML_EL_ENTITY_LIST);
                typEl.addAttribute(XML_EL_ENTITY_LIST_ATTR_NAME, StagEntity.ENTITY_TYPE_NAMES[ typNum ]);
                StagEntityLists beanList = entityLists.get(typNum);
                beanList.saveToElement(typEl);
            }
            roakceTemplateList.saveToElement(root.addElement(XML_EL_ROAKCE_TEMPLATE_LIST));
            // The axis, view and last-view sections each have their own catch, so a failure in one
            // is logged and the rest is still written; a failure earlier aborts the whole save.
            try {
                XMLUtils.saveListToXML(root.addElement(XML_EL_OSAY_LIST), osaYNastaveniList);
            } catch (Exception e) {
                logger.error("Pri ukladani osaY", e);
            }
            try {
                XMLUtils.saveListToXML(root.addElement(XML_EL_EDITORVIEW_LIST), editorViewList);
            } catch (Exception e) {
                logger.error("Pri ukladani pohledu", e);
            }
            if (lastEditorView != null) {
                try {
                    lastEditorView.saveToElement(root.addElement(XML_LAST_EDITOR_VIEW));
                } catch (Exception e) {
                    logger.error("Pri ukladani last-editor-view", e);
                }
            }
            // The file is opened for writing only after the document is fully built, so an
            // exception while building leaves the previous file in place.
            XMLWriter wr = new XMLWriter(new FileOutputStream(file), outformat);
            wr.write(doc);
            wr.flush();
            wr.close();
        } catch (Exception e) {
            // Errors go to the tool log shown to the user, not only to the logger.
            toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Chyba při ukládání historie vyhledávání", e));
        }
    }

    @Override
    public void load() {
        File file = getSearchHistoryFile();
        // Set before any check, so save works afterwards even when no file exists yet.
        loadedEver = true;
        if (file == null || !file.isFile()) {
            createDefaultPredefinedOsaY();
            return;
        }
        if (CommonProgramSettings.isDemo()) {
            createDefaultPredefinedOsaY();
            return;
        }
        // Search and entity lists are cleared so that a reload replaces them, but only once the
        // file is known to exist outside demo mode.
        searchLists.clear();
        entityLists.clear();
        try {
            DocumentFactory documentFactory = new DocumentFactory();
            // Non-validating reader; MyEntityResolver answers any external entity lookups.
            SAXReader rdr = new SAXReader(documentFactory, false);
            SAXContentHandler saxContentHandler = new SAXContentHandler();
            saxContentHandler.setDocumentLocator(new LocatorImpl());
            rdr.getXMLReader().setContentHandler(saxContentHandler);
            rdr.setEntityResolver(new MyEntityResolver());
            // Read explicitly as UTF-8, the same encoding save writes with.
            InputStreamReader streamReader = new InputStreamReader(new FileInputStream(file), XML_ENCODING);
            Document document = rdr.read(streamReader);
            Element root = document.getRootElement();
            // Each section below has its own try, so a broken section is logged and skipped while
            // the others still load.
            try {
                List<Element> hists = root.elements(XML_EL_SEARCH_TYPE);
                for (Element histEl : hists) {
                    String typName = histEl.attributeValue(XML_EL_SEARCH_TYPE_ATTR_NAME);
                    Integer typ = null;
                    if (typName != null) {
                        typ = getSearchTypeForName(typName);
                    } else {
                        // Fallback for a numeric type attribute: 6 becomes the action-filter type
                        // and 5 the action type, any other number is used as the index itself, and
                        // a non-numeric value leaves typ null.
                        String s = histEl.attributeValue(XML_EL_SEARCH_TYPE_ATTR_OLD);
                        if (s != null) {
                            try {
                                typ = Integer.valueOf(s);
                                // prevod starych cisel typu na aktualni
                                if (typ.intValue() == 6) {
                                    typ = StagEntity.ENTITY_TYPE_FILTER_ROAKCE;
                                } else if (typ.intValue() == 5) {
                                    typ = StagEntity.ENTITY_TYPE_ROAKCE;
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    // Entries whose type cannot be resolved are skipped.
                    if (typ == null) {
                        continue;
                    }
                    // Items are appended in file order, which is the newest-first order save wrote
                    // them in.
                    List<RozvrhSearchBean> searchList = getSearchList(typ.intValue());
                    List<Element> items = histEl.elements(XML_EL_SEARCH_ITEM);
                    for (Element itemEl : items) {
                        try {
                            Object obj = XMLUtils.newInstanceForCanonical(itemEl.attributeValue(XML_EL_SEARCH_ITEM_ATTR));
                            // An item is kept only if it instantiates to a RozvrhSearchBean.
                            // Plan-type history accepts only PlanSearchBean, action-type history
                            // accepts only RozvrhovaAkceFilter, and other types accept any search
                            // bean.
                            if (obj != null && obj instanceof RozvrhSearchBean && ( (typ.intValue() != StagEntity.ENTITY_TYPE_PLAN) || (obj instanceof PlanSearchBean) ) && ( (typ.intValue() != StagEntity.ENTITY_TYPE_ROAKCE) || (obj instanceof RozvrhovaAkceFilter) )) {
                                RozvrhSearchBean rozvrhSearchBean = (RozvrhSearchBean)obj;
                                rozvrhSearchBean.loadFromElement(itemEl);
                                searchList.add(rozvrhSearchBean);
                            }
                        } catch (Exception e) {
                            // A bad item is logged and skipped without stopping the rest of the
                            // list.
                            logger.error("Instance load exception.", e);
                        }
                    }
                }
            } catch (Exception e) {
                logger.error("Chyba pri nacitani historie vyhledavani", e);
            }
            try {
                List<Element> entitiesEl = root.elements(XML_EL_ENTITY_LIST);
                for (Element entityEl : entitiesEl) {
                    String typName = entityEl.attributeValue(XML_EL_ENTITY_LIST_ATTR_NAME);
                    Integer typ = null;
                    if (typName != null) {
                        typ = getSearchTypeForName(typName);
                    } else {
                        String s = entityEl.attributeValue(XML_EL_ENTITY_LIST_ATTR_OLD);
                        if (s != null) {
                            try {
                                typ = Integer.valueOf(s);
                                // prevod starych cisel typu na aktualni
                                if (typ.intValue() == 6) {
                                    typ = StagEntity.ENTITY_TYPE_FILTER_ROAKCE;
                                } else if (typ.intValue() == 5) {
                                    typ = StagEntity.ENTITY_TYPE_ROAKCE;
                                }
                            } catch (NumberFormatException e) {
                            }
                        }
                    }
                    if (typ == null) {
                        continue;
                    }
                    try {
                        // An unsupported type yields null here, so that entry fails inside this
                        // try and is logged.
                        StagEntityLists entityList = getStagEntityLists(typ.intValue());
                        // Action lists are first loaded with loadFullInfo false; every other type
                        // loads its full info directly from the element.
                        boolean loadFullInfo = typ.intValue() != StagEntity.ENTITY_TYPE_ROAKCE;
                        entityList.loadFromElement(entityEl, loadFullInfo);
                        if (!loadFullInfo) {
                            // Collects the ids of all actions across every sublist and passes them
                            // to the DAO in one selectRozvrhoveAkce call before loadFullInfoForAll
                            // fills each entry.
                            List<Long> akce = new ArrayList<Long>(128);
                            for (StagEntityList<RozvrhovaAkce> stagEntityList : entityList) {
                                for (RozvrhovaAkce item : stagEntityList) {
                                    akce.add(item.getRoakIdno());
                                }
                            }
                            reRoakceDAO.selectRozvrhoveAkce(akce);
                            entityList.loadFullInfoForAll();
                        }
                    } catch (Exception e) {
                        logger.error("Chyba pri nacitani entityListu, typ=" + typ, e);
                    }
                }
            } catch (Exception e) {
                logger.error("Chyba pri nacitani entityLists", e);
            }
            try {
                roakceTemplateList.loadFromElement(root.element(XML_EL_ROAKCE_TEMPLATE_LIST));
            } catch (Exception e) {
                logger.error("Chyba pri nacitani roakceTemplateList", e);
            }
            try {
                XMLUtils.loadListFromXML(root.element(XML_EL_OSAY_LIST), osaYNastaveniList);
            } catch (Exception e) {
                logger.error("Chyba pri nacitani osaYNastaveniList", e);
            }
            try {
                XMLUtils.loadListFromXML(root.element(XML_EL_EDITORVIEW_LIST), editorViewList);
            } catch (Exception e) {
                logger.error("Chyba pri nacitani editorViewList", e);
            }
            try {
                Element lastEditorViewEl = root.element(XML_LAST_EDITOR_VIEW);
                if (lastEditorViewEl != null) {
                    // A fresh view replaces the previous lastEditorView only when the element
                    // exists.
                    lastEditorView = new EditorView(false);
                    lastEditorView.loadFromElement(lastEditorViewEl);
                }
            } catch (Exception e) {
                logger.error("Chyba pri nacitani lastEditorView", e);
            }
            // Runs after the saved axes are loaded, so the two built-in axes are rebuilt or added
            // on top of them.
            createDefaultPredefinedOsaY();
            streamReader.close();
            // Listeners are told to reload only after a successful read; the failure, missing-file
            // and demo paths send no message.
            MessageSender.getInstance().sendMessage(new MyEntitiesReloadedMessage());
        } catch (Exception e) {
            toolLog.addLogMessage(new RELogMessage(RELogMessage.LEVEL_ERROR, "Chyba při načítání historie vyhledávání, seznamu moje entity či šablon rozvrhových akcí", e));
            // Even when reading fails, the built-in axes are still ensured.
            createDefaultPredefinedOsaY();
        }
    }

    private void createDefaultPredefinedOsaY() {
        String VSECHNY_DNY_NAZEV = "Všechny dny";
        String PRACOVNI_DNY_NAZEV = "Pracovní dny";
        // With no saved axes, both built-in ones are added. Otherwise any entry whose name equals
        // a built-in name is replaced by a freshly built one, so its days reset to DenVTydnu's
        // lists. For example, a list holding a custom axis and "Pracovní dny" gets the latter
        // rebuilt, and "Všechny dny" is not added.
        if (osaYNastaveniList.size() == 0) {
            osaYNastaveniList.add(new OsaYNastaveni(VSECHNY_DNY_NAZEV, new OsaYDnyVTydnu(DenVTydnu.vsechnyDnyList)));
            osaYNastaveniList.add(new OsaYNastaveni(PRACOVNI_DNY_NAZEV, new OsaYDnyVTydnu(DenVTydnu.pracovniDnyList)));
        } else {
            for (int i = 0; i < osaYNastaveniList.size(); i++) {
                OsaYNastaveni nast = osaYNastaveniList.get(i);
                if (VSECHNY_DNY_NAZEV.equals(nast.getNazev())) {
                    osaYNastaveniList.set(i, new OsaYNastaveni(VSECHNY_DNY_NAZEV, new OsaYDnyVTydnu(DenVTydnu.vsechnyDnyList)));
                }
                if (PRACOVNI_DNY_NAZEV.equals(nast.getNazev())) {
                    osaYNastaveniList.set(i, new OsaYNastaveni(PRACOVNI_DNY_NAZEV, new OsaYDnyVTydnu(DenVTydnu.pracovniDnyList)));
                }
            }
        }
    }

    /**
     * Calls load first, then puts a single DenSearchBean under type key 4, replacing whatever
     * history load read for that key.
     */
    public void initAndLoad() {
        load();
        ArrayList<RozvrhSearchBean> dny = new ArrayList<RozvrhSearchBean>(1);
        dny.add(new DenSearchBean());
        searchLists.put(4, dny);
    }

    /**
     * Saves on shutdown; nothing is written if load was never called.
     */
    public void destroyBean() {
        save();
    }

    @Override
    public JRoakceTemplateList getRoakceTemplateList() {
        return roakceTemplateList;
    }

    @Override
    public List<OsaYNastaveni> getOsaYNastaveniList() {
        return osaYNastaveniList;
    }

    @Override
    public List<EditorView> getEditorViewList() {
        return editorViewList;
    }

    public void setToolLog(ToolLog toolLog) {
        this.toolLog = toolLog;
    }

    @Override
    public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
        // Save must come first, because load clears the in-memory lists and rereads the file.
        save();
        load();
    }

    @Override
    public EditorView getLastEditorView() {
        return lastEditorView;
    }

    @Override
    public void nastavLastEditorView(EditorView lastEditorView) {
        this.lastEditorView = lastEditorView;
    }

    public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
        this.reRoakceDAO = reRoakceDAO;
    }
}
