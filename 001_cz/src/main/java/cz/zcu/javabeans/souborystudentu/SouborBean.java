/*
 * Carries a stored file's content together with its byte size and metadata. loadFromResultSet
 * fills the plain stream from the SOUBOR blob of a row. setAsDeferredSoubor then drains that
 * stream into a DeferredFileOutputStream, which keeps the data in memory or in a temp file. From
 * then on getSoubor opens a fresh stream over the deferred copy on each call. Temp files are
 * removed either at once by odstranDeferredSoubor or when the session ends after
 * registerDeferredSouborOnSessionInvalidation.
 */
package cz.zcu.javabeans.souborystudentu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CleanableFile;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.common.ServletRequestCleaner;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.DeferredFileOutputStream;

public class SouborBean {

    private InputStream soubor;
    private DeferredFileOutputStream deferredSoubor;
    private long souborVelikostVBytech;
    private MetadataBean metadataBean;

    /**
     * The plain stream takes precedence. It is one shared instance and can be read only once.
     * Deferred content yields a new stream on each call, and the caller must close it. The method
     * returns null when neither source is set.
     */
    public InputStream getSoubor() throws FileNotFoundException {
        if (soubor != null) {
            return soubor;
        } else if (deferredSoubor != null) {
            if (deferredSoubor.isInMemory()) {
                return new ByteArrayInputStream(deferredSoubor.getData());
            } else {
                return new FileInputStream(deferredSoubor.getFile());
            }
        } else {
            return null;
        }
    }

    public void setSoubor(InputStream soubor) {
        this.soubor = soubor;
    }

    /**
     * This deletes any temp file and ignores the result of the delete. result is never changed, so
     * the method returns true in every case, even when there was nothing to remove.
     */
    public boolean odstranDeferredSoubor() {
        boolean result = true;
        if (deferredSoubor != null) {
            if (deferredSoubor.getFile() != null) {
                deferredSoubor.getFile().delete();
            }
            deferredSoubor = null;
        }
        return result;
    }

    /**
     * This expects soubor to be set and consumes it without closing it. Content up to 10 * 1024 =
     * 10240 bytes stays in memory. Anything larger goes to a file named sou_<nanoTime>...temp in
     * the temp directory.
     */
    public void setAsDeferredSoubor() throws IOException {
        deferredSoubor = new DeferredFileOutputStream(
                10 * 1024, /*threshold in bytes*/
                "sou_" + Long.toString(System.nanoTime()), /*prefix*/
                ".temp", //suffix, make sure to include a '.'
                HelperFunctions.getStagTempDir());
        try {
            IOUtils.copy(soubor, deferredSoubor);
        } finally {
            //Attempts to close a Closeable and consumes any exceptions.
            IOUtils.closeQuietly(deferredSoubor);
        }
        // Clearing the plain stream makes getSoubor switch to the deferred copy.
        soubor = null;
    }

    public void registerDeferredSouborOnSessionInvalidation(HttpSession httpSession) {
        // Only content backed by a file needs cleanup. In-memory data is left to garbage
        // collection.
        if (deferredSoubor != null && !deferredSoubor.isInMemory() && deferredSoubor.getFile() != null) {
            ServletRequestCleaner.registerCleanableAfterSessionInvalidation(httpSession, new CleanableFile(deferredSoubor.getFile()));
        }
    }

    public long getSouborVelikostVBytech() {
        return souborVelikostVBytech;
    }

    public void setSouborVelikostVBytech(long souborVelikostVBytech) {
        this.souborVelikostVBytech = souborVelikostVBytech;
    }

    public MetadataBean getMetadataBean() {
        return metadataBean;
    }

    public void setMetadataBean(MetadataBean metadataBean) {
        this.metadataBean = metadataBean;
    }

    /**
     * A null blob leaves soubor and the size unchanged. The metadata bean is replaced from the
     * same row in every case.
     */
    public SouborBean loadFromResultSet(ResultSet rs) throws SQLException {
        Blob blob = rs.getBlob("SOUBOR");
        if (blob != null) {
            souborVelikostVBytech = blob.length();
            try {
                // DeferrableFile receives a limit of 10 * 1024 * 1024 = 10485760 bytes. An
                // IOException is rethrown as SQLException, so callers handle a single exception
                // type.
                soubor = new DeferrableFile(10 * 1024 * 1024, blob.getBinaryStream()).getInputStream();
            } catch (IOException e) {
                throw new SQLException("IO exception reading blob", e);
            }
        }
        metadataBean = new MetadataBean().loadFromResultSet(rs);
        return this;
    }
}
