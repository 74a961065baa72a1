/*
 * Holds the bytes of a large object value, such as a document, in memory while small and in a
 * temporary file once they pass a size limit. The constructors and setBinaryContent all go through
 * loadFromInputStream, which copies the data into a DeferredFileOutputStream. getInputStream and
 * getBinaryContent read the data back from wherever it ended up, and clear() deletes any file.
 */
package cz.zcu.genericdao.beans.query;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.genericdao.utils.RamUsageEstimator;
import cz.zcu.reports.beans.QueryExecutionJob;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlValue;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.DeferredFileOutputStream;

/**
 * Definice hodnoty objektoveho typu (dokument binarni, textovy apod.)<br>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class QueryLargeObjectValue implements Serializable {

	private static final long serialVersionUID = 7968941518739825130L;

	/**
	 * Transient, so Java serialization does not carry the content; null means no value is loaded.
	 */
	private transient DeferredFileOutputStream deferredFileOutputStream;
		
	/**
	 * Konstruktor
	 */
	public QueryLargeObjectValue() {
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param inputStream Vstupni stream s data LOB objektu
	 */
	public QueryLargeObjectValue(final InputStream inputStream) {
		loadFromInputStream(inputStream);
	}
	
	/**
	 * Konstruktor
	 * 
	 * @param data Pole s daty LOB objektu
	 */
	public QueryLargeObjectValue(final byte[] data) {
		loadFromInputStream(new ByteArrayInputStream(data));
	}
	
	@XmlValue
	@XmlSchemaType(name = "base64Binary")
	public byte[] getBinaryContent() {
		InputStream inputStream = null;
		try {
   			inputStream = getInputStream();
			// Each call opens a fresh stream and reads the whole content into a new array, or
			// returns null when nothing is loaded; an IOException becomes a RuntimeException.
			return inputStream == null ? null : IOUtils.toByteArray(inputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			IOUtils.closeQuietly(inputStream);
		}
	}
	
	/**
	 * Vraci dopodhadnoutelnou velikost zabrane pameti v JVM
	 *
	 * @return Velikost obsazene pameti
	 */
	public long getSizeInMemory() {
		if (deferredFileOutputStream == null) return 0;
		// In memory, the estimate is the byte array size plus a fixed overhead constant; once the
		// data is in a file, only that overhead counts.
		return deferredFileOutputStream.isInMemory() ? RamUsageEstimator.sizeOf(deferredFileOutputStream.getData()) + GenericDAOConstants.RAM_QUERY_LARGE_OBJECT_ALL : GenericDAOConstants.RAM_QUERY_LARGE_OBJECT_ALL;
	}
	
	public void setBinaryContent(final byte[] value) {
		loadFromInputStream(new ByteArrayInputStream(value));
	}

	@XmlTransient
	public InputStream getInputStream() {
		if (deferredFileOutputStream == null) return null;
		try {
			// Returns a new stream on every call, which the caller must close; a file-backed read
			// throws RuntimeException if the temp file is gone.
			return deferredFileOutputStream.isInMemory() ? new ByteArrayInputStream(deferredFileOutputStream.getData()) : new BufferedInputStream(new FileInputStream(deferredFileOutputStream.getFile()));
		} catch (FileNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Cte data ze vstupniho streamu a ukladani na vystup
	 * 
	 * @param inputStream Vstupni stream s daty objektu
	 */
	public void loadFromInputStream(final InputStream inputStream) {
		if (inputStream == null) {
			deferredFileOutputStream = null;
			return;
		}
		final QueryExecutionJob actualQueryExecutionJob = QueryExecutionJob.getActualQueryExecutionJob();
		// The temp file goes to the current job's temp dir when a job is returned, otherwise to
		// the root temp dir for reports.
		final File thisTempDir = actualQueryExecutionJob == null ? GenericDAOUtils.getRootTempDirForReports() : actualQueryExecutionJob.getJobTempDir();
		// Bytes stay in memory up to the threshold constant, then move to a file with the bnr_
		// prefix in that dir.
		deferredFileOutputStream = new DeferredFileOutputStream(GenericDAOConstants.LONG_VALUE_MAX_SIZE_IN_MEMORY_SINGLE, "bnr_", null, thisTempDir);
		try {
			IOUtils.copy(inputStream, deferredFileOutputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// Both streams are closed even on failure, and the output must be closed before a
			// file-backed value is read back.
			IOUtils.closeQuietly(deferredFileOutputStream);
			IOUtils.closeQuietly(inputStream);
		}
		if (deferredFileOutputStream.isInMemory()) {
		} else {
		}
	}

	public void clear() {
		if (deferredFileOutputStream != null)
		{
			if (!deferredFileOutputStream.isInMemory()) {
				// Only data that moved to a file has anything to delete; in-memory bytes are freed
				// by dropping the reference.
				FileUtils.deleteQuietly(deferredFileOutputStream.getFile());
			}
			deferredFileOutputStream = null;
		}
	}
	
}
