/*
 * Extends the commons-io deferred output stream so that, once data has spilled from memory to a
 * temporary file, free space on that file's disk is checked as writing proceeds. Each write passes
 * through checkThreshold, which first runs the usual threshold logic and then checks free space
 * each time the written total crosses another tenth of the minimum. If free space falls below the
 * minimum, the partial file is deleted and an IOException stops the write.
 */
package cz.zcu.util.common;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.DeferredFileOutputStream;

/**
 * Trida stejna jako DeferredFileOutputStream, pridava vsak sledovani volneho mista na cilovem disku pro docasny soubor. Pokud je uz malo volneho mista na serveru (pod nastavenym limitem), vyhodi IOException.
 */
public class DiskSpaceWatchingDeferredFileOutputStream extends DeferredFileOutputStream
{
	/**
	 * 100 * 1024 * 1024 = 104,857,600 bytes, so checks happen about every 10,485,760 bytes.
	 */
	public static final long DEFAULT_MIN_FREE_DISK_SPACE = 100 * 1024 * 1024; // 100MB

	/**
	 * Constructors without a minFreeDiskSpace argument keep this default.
	 */
	private long minFreeDiskSpace = DEFAULT_MIN_FREE_DISK_SPACE;

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, File outputFile)
	{
		super(threshold, outputFile);
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, int initialBufferSize, File outputFile)
	{
		super(threshold, initialBufferSize, outputFile);
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, int initialBufferSize, String prefix, String suffix, File directory)
	{
		super(threshold, initialBufferSize, prefix, suffix, directory);
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, String prefix, String suffix, File directory)
	{
		super(threshold, prefix, suffix, directory);
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, File outputFile, long minFreeDiskSpace)
	{
		super(threshold, outputFile);
		this.minFreeDiskSpace = minFreeDiskSpace;
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, int initialBufferSize, File outputFile, long minFreeDiskSpace)
	{
		super(threshold, initialBufferSize, outputFile);
		this.minFreeDiskSpace = minFreeDiskSpace;
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, int initialBufferSize, String prefix, String suffix, File directory, long minFreeDiskSpace)
	{
		super(threshold, initialBufferSize, prefix, suffix, directory);
		this.minFreeDiskSpace = minFreeDiskSpace;
	}

	public DiskSpaceWatchingDeferredFileOutputStream(int threshold, String prefix, String suffix, File directory, long minFreeDiskSpace)
	{
		super(threshold, prefix, suffix, directory);
		this.minFreeDiskSpace = minFreeDiskSpace;
	}

	public long getMinFreeDiskSpace()
	{
		return minFreeDiskSpace;
	}

	@Override
	protected void checkThreshold(int count) throws IOException
	{
		long sizeBefore = getByteCount();
		long sizeAfter = sizeBefore + count;

		// volne misto se kontroluje vzdy po zapsani desetiny limitu
		long checkEvery = Math.max(1, minFreeDiskSpace / 10);

		// Runs first so that isInMemory() already shows a switch to the file caused by this very
		// write.
		super.checkThreshold(count); // klasicka kontrola thresholdu

		// With the default, sizeBefore 10,000,000 plus count 1,000,000 gives 0 and 1 after
		// division, so one check runs. The Math.max(1, ...) guard keeps checkEvery nonzero when
		// the minimum is below 10.
		if (!isInMemory() && sizeBefore / checkEvery != sizeAfter / checkEvery)
		{
			File file = getFile();
			if (file != null && file.getFreeSpace() < minFreeDiskSpace)
			{
				// Removes the partial temporary file before failing.
				FileUtils.deleteQuietly(file);
				throw new IOException("Na disku serveru je jiz malo mista, nelze ulozit pozadovany soubor!");
			}
		}
	}
}
