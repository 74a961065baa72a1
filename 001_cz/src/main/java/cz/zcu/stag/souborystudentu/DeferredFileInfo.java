/*
 * Holds one file bean together with a target-info string as a serializable element of the
 * DeferredFilesSessionBean list. It has no setters, and both values are checked at construction,
 * so neither getter returns null.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.SouborBean;

import java.io.Serializable;

import org.springframework.util.Assert;

/**
 * Jednotlivý item odloženého souboru k uložení,
 * použito v DeferredFilesSessionBean
 * @see DeferredFilesSessionBean#addDeferredFile(DeferredFileInfo, cz.zcu.wrappers.GenericRequest)
 */
public class DeferredFileInfo implements Serializable
{
    private static final long serialVersionUID = -8492865473881374733L;


    
    private SouborBean soubor;
    
    /** např. objectInfo */
    private String targetInfo;
    
    
    /**
     * Assert.notNull throws IllegalArgumentException with the given message on a null argument, so
     * no instance can hold a null file or target info.
     */
    public DeferredFileInfo(SouborBean soubor, String targetInfo)
    {
        Assert.notNull(soubor, "Soubor k odlozenemu ulozeni je NULL!");
        Assert.notNull(targetInfo, "Object info k odlozenemu ulozeni je NULL!");
        this.soubor = soubor;
        this.targetInfo = targetInfo;
    }
    
    public SouborBean getSoubor()
    {
        return soubor;
    }

    public String getTargetInfo()
    {
        return targetInfo;
    }


    @Override
    public String toString()
    {
        // The null check on soubor cannot trigger after the constructor's assertion; only the
        // file's metadata is printed, not the whole bean.
        return "DeferredFileInfo{" + "soubor_metadata=" + (soubor == null ? null : soubor.getMetadataBean())
                + ", objectInfo=\'" + targetInfo + '\'' + '}';
    }
}
