package cz.zcu.util.common;

import cz.zcu.portlets.HelperFunctions;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.DeferredFileOutputStream;

/**
 * Trida ucelena pro prenos souboru (plnych obsahu). Pri zpracovani pouzije DeferredFileOutputStream, tedy je soubor drzen v RAM
 * do nastaveneho poctu bytu.
 * Pro prenos je nutne nastavit soubor, nebo byte[] a ContentType souboru. Po zpracovani by melo byt zavolano clean() pro vycisteni pripadnych docasnych souboru.
 */
public class DeferrableFile implements Cleanable
{
	/**
	 * Holds content either as a byte array or as a file; content takes precedence when both are
	 * set. Streams given to the threshold constructors are turned into one of the two on first
	 * access.
	 */
	private static final String MIME_TYPE_PDF = "application/pdf";

	private String contentType;
	private File file;
	private byte[] content;

	// interni ulozeni
	private DeferredFileOutputStream deferredFileOutputStream;

	public DeferrableFile()
	{

	}

	/**
	 * Otevre vystupni stream pro praci s temp souborem. Ulozi do @see DeferredFileOutputStream, ktery na konci vrati/ulozi obsah jako byte[] (pokud bude pod limitem v pameti), nebo jako file (pokud prekroci limit).
	 */
	public DeferrableFile(int threshold, File tempDir)
	{
		deferredFileOutputStream = new DiskSpaceWatchingDeferredFileOutputStream(threshold, "df1_", null, tempDir);
	}

	/**
	 * Otevre vystupni stream pro praci s temp souborem. Ulozi do @see DeferredFileOutputStream, ktery na konci vrati/ulozi obsah jako byte[] (pokud bude pod limitem v pameti), nebo jako file (pokud prekroci limit).
	 */
	public DeferrableFile(int threshold, File tempDir, String contentType)
	{
		deferredFileOutputStream = new DiskSpaceWatchingDeferredFileOutputStream(threshold, "df2_", null, tempDir);
		this.contentType = contentType;
	}

	public DeferrableFile(File file, String contentType)
	{
		this.file = file;
		this.contentType = contentType;
	}

	public DeferrableFile(byte content[], String contentType)
	{
		this.content = content;
		this.contentType = contentType;
	}

	public DeferrableFile(int threshold, InputStream is) throws IOException
	{
		deferredFileOutputStream = new DiskSpaceWatchingDeferredFileOutputStream(threshold, "df3_", null, HelperFunctions.getStagTempDir());
		try
		{
			// The input stream is closed in finally even when copying fails. The stream is only
			// finalized and registered after a complete copy.
			IOUtils.copy(is, deferredFileOutputStream);
			prepareForDeferredStream();
			registerToServletRequestCleaner();
		}
		finally
		{
			IOUtils.closeQuietly(is);
		}
	}

	/**
	 * Zaregistruje docasne vytvoreny soubor k vymazani na konci servlet requestu.
	 */
	public void registerToServletRequestCleaner()
	{
		prepareForDeferredStream();
		// Only content that spilled to a temporary file needs cleanup, so in-memory content is not
		// registered.
		if (file != null)
			ServletRequestCleaner.registerCleanableAfterCurrentRequest(this);
	}

	public DeferredFileOutputStream getDeferredFileOutputStream()
	{
		return deferredFileOutputStream;
	}

	private void prepareForDeferredStream()
	{
		if (deferredFileOutputStream == null)
			return;

		// Closing first makes the byte count final before asking whether the data stayed in
		// memory. Setting the field to null afterwards makes later calls a no-op.
		IOUtils.closeQuietly(deferredFileOutputStream);

		if (deferredFileOutputStream.isInMemory())
			content = deferredFileOutputStream.getData();
		else
			file = deferredFileOutputStream.getFile();

		deferredFileOutputStream = null;
	}

	public InputStream getInputStream() throws IOException
	{
		prepareForDeferredStream();

		if (content != null)
			return new ByteArrayInputStream(content);
		else if (file != null)
		{
			// Backup deletion at JVM exit in case clean() is never called.
			file.deleteOnExit();
			return new BufferedInputStream(new FileInputStream(file));
		}
		else
			return null;
	}

	public Long getContentLength()
	{
		return content != null ? Long.valueOf(content.length) : (file != null ? Long.valueOf(file.length()) : null);
	}

	public File getFile()
	{
		if (file == null && deferredFileOutputStream != null) // dozadat o soubor z deferred stream (pokud o tom nevi)
			prepareForDeferredStream();
		return file;
	}

	public byte[] getContent()
	{
		if (content == null && deferredFileOutputStream != null) // dozadat o byte[] z deferred stream (pokud o tom nevi)
			prepareForDeferredStream();
		return content;
	}

	public String getContentType()
	{
		return contentType;
	}

	public boolean isPDF()
	{
		return MIME_TYPE_PDF.equals(contentType);
	}

	public void setContentType(String contentType)
	{
		this.contentType = contentType;
	}

	@Override
	public String toString()
	{
		return "DeferrableFile{" +
				"contentType='" + contentType + '\'' +
				", file=" + file +
				", content size=" + (content == null ? "null" : content.length) +
				'}';
	}

	@Override
	public void clean()
	{
		// Finalizes an open stream first, so that a spilled temporary file is also deleted.
		prepareForDeferredStream();

		this.content = null; // pro jistotu smazat content

		if (file != null)
		{
			try
			{
				FileUtils.deleteQuietly(file);
				this.file = null;
			}
			catch (Throwable e)
			{
			}
		}
	}
}
