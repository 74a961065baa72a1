/*
 * Runs a binary through BinaryInvoker with its standard streams bound to files, wrapping each
 * given file in a buffered stream before handing it to the superclass.
 */
package cz.zcu.util.invokers;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import org.apache.log4j.Logger;

public class BinaryFileIOInvoker extends BinaryInvoker
{
	private static final Logger logger = Logger.getLogger(BinaryFileIOInvoker.class);
	
	/**
	 * timeout NULL znamena bez omezeni
	 * @param stdInFile
	 * @param stdOutFile
	 * @param stdErrFile
	 * @param timeout
	 * @param workingDir
	 * @throws FileNotFoundException
	 */
	public BinaryFileIOInvoker(File stdInFile, File stdOutFile, File stdErrFile, Long timeout, File workingDir) throws FileNotFoundException
	{
		// Standard input is opened only when the file exists as a regular file, otherwise null is
		// passed; output and error files are opened for writing, truncating existing content, and
		// any file that cannot be opened throws FileNotFoundException.
		super(
					stdInFile != null && stdInFile.isFile() ? new BufferedInputStream(new FileInputStream(stdInFile)) : null,
					stdOutFile == null ? null : new BufferedOutputStream(new FileOutputStream(stdOutFile)),
					
					stdErrFile == null ? null : new BufferedOutputStream(new FileOutputStream(stdErrFile)),
							
					timeout,
					workingDir
				);
	}
}
