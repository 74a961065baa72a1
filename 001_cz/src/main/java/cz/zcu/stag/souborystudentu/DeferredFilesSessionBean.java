/*
 * Keeps a per-session list of files deferred for later saving, each tagged with a target-info
 * string. getFromSession finds the instance in the session under a fixed app-scope key, or creates
 * one. addDeferredFile gives the file a negative id and appends it. The lookup, filter and delete
 * methods then find entries by that id, by the metadata tysoidno or by target info. The list is
 * transient, so an instance restored by deserialization has it null, and every method copes with
 * that by returning an empty result or creating a new list.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Seznam odložených souborů (s jejich cílovým info) uložený v session.
 */
public class DeferredFilesSessionBean implements Serializable
{
    private static final Logger logger = Logger.getLogger(DeferredFilesSessionBean.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private static final long serialVersionUID = 7865470441685160540L;
    
    
    /**
     * Not serialized, and the field initializer does not run on deserialization, so the field is
     * null afterwards; each method checks for that.
     */
    private transient List<DeferredFileInfo> items = new ArrayList<>();
    
    
    
    /**
     * Private, so instances come only from getFromSession.
     */
    private DeferredFilesSessionBean()
    {
    }
    
    /**
     * Vrátí instanci ze session; pokud v ní není, vytvoří novou
     * a při createIfNotExists ji do session uloží
     */
    public static DeferredFilesSessionBean getFromSession(GenericRequest request, boolean createIfNotExists)
    {
        // getSession(true) creates a session when none exists, so the attribute lookup always has
        // one to read.
        GenericSession session = request.getSession(true);
        DeferredFilesSessionBean deferredFilesSessionBean = (DeferredFilesSessionBean) session.getAttributeAppScope("sou_klic_k_souborum_v_session_154897523973165543214457527329");
        if (deferredFilesSessionBean == null)
        {
            deferredFilesSessionBean = new DeferredFilesSessionBean();
            
            // With createIfNotExists false, the new instance is returned without being stored, so
            // anything added to it is not seen by later requests.
            if (createIfNotExists) {
                session.setAttributeAppScope("sou_klic_k_souborum_v_session_154897523973165543214457527329", deferredFilesSessionBean);
            }
        }
        
        return deferredFilesSessionBean;
    }

    /**
     * Označí soubor jako odložený, přidělí mu ID -1 * hodnota sekvence
     * a přidá jej do seznamu
     */
    public void addDeferredFile(DeferredFileInfo deferredFileInfo, GenericRequest request) throws IOException
    {
        if (deferredFileInfo == null || deferredFileInfo.getSoubor() == null) {
            return;
        }

        SouborBean sb = deferredFileInfo.getSoubor();

        // The file is marked deferred before its id is set. The id comes from the shared sequence
        // and is negated: a next value of 42 gives soubidno -42, the value that getSoubor and
        // smazSoubor later match on.
        sb.setAsDeferredSoubor();
        sb.getMetadataBean().setSoubidno( -1L * HelperFunctions.getSekvenceNextVal());//vzdy zaporne
        
        if (items == null) {
            items = new ArrayList<>();
        }

        items.add(deferredFileInfo);
        
        logger.info("Ukladam soubor do meziuloziste a do session: " + deferredFileInfo, new Object[0]);
    }

    
    /**
     * Linear search by soubidno. It returns the first matching entry's file, or null when nothing
     * matches or the list is absent.
     */
    public SouborBean getSoubor(long soubIdno)
    {
        if (items == null) {
            return null;
        }
        for (DeferredFileInfo sb : items) {
            if (soubIdno == sb.getSoubor().getMetadataBean().getSoubidno()) {
                return sb.getSoubor();
            }
        }
        return null;
    }
    
    public MetadataBean getMetadataSouboru(long soubidno)
    {
        SouborBean soubor = getSoubor(soubidno);
        return (soubor == null) ? null : soubor.getMetadataBean();
    }
    
    
    /**
     * A null tysoidno turns the filter off and returns every file; otherwise only files whose
     * metadata tysoidno equals it are returned. The result is a new list, so changing it leaves
     * items untouched.
     */
    public List<SouborBean> getVsechnySoubory(final Long tysoidno)
    {
        if (items == null) {
            return Collections.emptyList();
        }

        return items.stream()
            .filter(x -> (tysoidno == null || tysoidno.equals(x.getSoubor().getMetadataBean().getTysoidno())))
            .map(DeferredFileInfo::getSoubor)
            .collect(Collectors.toList());
    }

    /**
     * Exact match via Objects.equals. Because DeferredFileInfo rejects a null target info, passing
     * null yields an empty list.
     */
    public List<SouborBean> getVsechnySouborySTargetInfo(final String targetInfo)
    {
        if (items == null) {
            return Collections.emptyList();
        }

        return items.stream()
            .filter(x -> (Objects.equals(targetInfo, x.getTargetInfo())))
            .map(DeferredFileInfo::getSoubor)
            .collect(Collectors.toList());
    }

    /**
     * Same filtering as getVsechnySoubory, reduced to each file's metadata bean.
     */
    public List<MetadataBean> getVsechnyMetadataSouboru(final Long tysoidno)
    {
        return   getVsechnySoubory(tysoidno)
                .stream()
                .map(SouborBean::getMetadataBean)
                .collect(Collectors.toList());
    }
    
    public List<MetadataBean> getVsechnyMetadataSouboruSTargetInfo(final String targetInfo)
    {
        return   getVsechnySouborySTargetInfo(targetInfo)
                .stream()
                .map(SouborBean::getMetadataBean)
                .collect(Collectors.toList());
    }

    /**
     * Smaže odložený soubor podle soubidno,
     * vrací true, pokud byl soubor nalezen
     */
    public boolean smazSoubor(long soubidno) throws IOException
    {
        if (items == null) {
            return false;
        }
        Iterator<DeferredFileInfo> iterator = items.iterator();
        while (iterator.hasNext())
        {
            DeferredFileInfo sb = iterator.next();
            if (soubidno == sb.getSoubor().getMetadataBean().getSoubidno()) {
                // odstraneni odlozeneho souboru i polozky ze seznamu
                sb.getSoubor().odstranDeferredSoubor();
                // Removal goes through the iterator so the list can change during the loop. Only
                // the first entry with this soubidno is dropped, after odstranDeferredSoubor has
                // been called on its file bean.
                iterator.remove();
                return true;
            }
        }
        return false; // soubor nebyl nalezen
    }
    
    /**
     * Removes every entry whose metadata tysoidno matches, or all entries when tysoidno is null.
     * It calls odstranDeferredSoubor on each file before removing its entry through the iterator.
     */
    public void smazVsechnySoubory(Long tysoidno)
    {
        if (items == null) {
            return;
        }

        Iterator<DeferredFileInfo> i = items.iterator();
        while (i.hasNext())
        {
            DeferredFileInfo sb = i.next();
            
            if (tysoidno == null || tysoidno.equals(sb.getSoubor().getMetadataBean().getTysoidno()))
            {
                // odstraneni odlozeneho souboru i polozky ze seznamu
                sb.getSoubor().odstranDeferredSoubor();
                i.remove();
            }  
        }
    }

    /**
     * Returns the live list, not a copy, so changes by callers act on the session state; it is
     * recreated when null.
     */
    public List<DeferredFileInfo> getItems()
    {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }


    @Override
    public String toString()
    {
        return "DeferredFilesSessionBean" +
                "{items=" + items +
                '}';
    }
}
