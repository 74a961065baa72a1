package cz.zcu.util.invokers;

import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * Invoker externiho spustitelneho binarniho programu, jehoz vstup,
 * vystup a chyby lze ovlivnit a pozorovat.
 * 
 */
public class BinaryInvoker {

	private static final Logger logger = Logger.getLogger(BinaryInvoker.class);
	
	/**
	 * Boolean flag, ktery skutecne nastavujeme na zaklade zjisteni, zda se
	 * vypisuji logy pro DEBUG, INFO, ... konkretni logovaci urovne.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Pocet milisekund, po ktere se po dokonceni procesu ceka na dokonceni
	 * kopirovacich vlaken.
	 */
	public final static int COPIER_WAITFOR_TIME = 2000;
	
	/**
	 * Spusteny proces...
	 */
	protected Process process;
	
	/**
	 * Timeout v ms. Proces bezi v samostatnem vlakne, na ktere volajici vlakno ceka nejvyse
	 * timeout ms; pokud vlakno stale bezi, je preruseno, proces se killne a vyhodi se chyba.
	 * <code>null</code> = neni nastaven timeout, ceka se na dokonceni procesu.
	 */
	private Long timeout;
	
	/**
	 * Kam poslat standardni vystup z procesu.
	 */
	private OutputStream processStdOut;
	
	/**
	 * Kam poslat standardni chybovy vystup z procesu.
	 */
	private OutputStream processStdErr;
	
	/**
	 * Odkud ma jit standardni vstup do procesu.
	 */
	private InputStream processStdIn;
	
	/**
	 * Vlakno pro kopirovani na stdIn procesu vstupu (ze zadaneho proudu).
	 */
	private ThreadStreamCopier copierIn;
	
	/**
	 * Vlakno pro kopirovani ze stdOut procesu na zadany proud.
	 */
	private ThreadStreamCopier copierOut;
	
	/**
	 * Vlakno pro kopirovani ze stdErr procesu na zadany proud.
	 */
	private ThreadStreamCopier copierErr;
	
	/**
	 * Jestli byl proces ukoncen. Po jeho dokonceni se nastavi na true.
	 */
	private boolean processTerminated = false;

	/**
	 * Ma se vynutit navratovy kod procesu na 0 v pripade, ze je jiny?
	 * Pokud je nastaveno na <code>true</code> a navratovy kod je jiny nez 0, tak se vyhazuje
	 * chyba. V pripade, ze je tu <code>false</code> tak je vzdy navratovy kod OK.
	 */
	private boolean forceExitCodeZero = false;
	
	/**
	 * Adresar, ve kterem se vola vnejsi binarka. Obsahuje-li prikaz relativni cesty, pak jde
	 * o relativni cesty v ramci zde zadaneho adresare.
	 */
	private File workingDir = null;
	
	/**
	 * Environment promenne (<code>null</code> == zdedi se prostredi aktualniho procesu), ktere budou
	 * predany procesu.
	 */
	private String[] environmentVariables;
	
	/**
	 * Ctor.
	 * 
	 * @param processStdIn odkud se ma cist standardni vstup procesu
	 * @param processStdOut kam se ma posilat standardni vystup procesu
	 * @param processStdErr kam se ma posilat chybovy vystup procesu
	 * @param timeout timeout v ms (<code>null</code> = bez timeoutu)
	 * @param workingDir adresar, ve kterem se vola vnejsi binarka.
	 */
	public BinaryInvoker(InputStream processStdIn, OutputStream processStdOut,
			OutputStream processStdErr, Long timeout, File workingDir) {
		super();
		this.processStdErr = processStdErr;
		this.processStdOut = processStdOut;
		this.processStdIn = processStdIn;
		this.timeout = timeout;
		this.workingDir = workingDir;
	}
	
	/**
	 * Vlakno pro invokci externiho programu.
	 *
	 */
	private class MyRunThread extends Thread {
		
		private String commandLine;
		private File file;
		private String argumentLine;
		private boolean internalResult;
		private Exception invocationException;
		
		/**
		 * Ctor.
		 * 
		 * @param commandLine command line, ktery se zadal
		 * @param file soubor, ktery budeme spoustet
		 * @param argumentLine parametry, ktere se predaji
		 */
		private MyRunThread(String commandLine, File file, String argumentLine) {
			// Every invocation thread gets this same name.
			super("binary_invoker_thread");
			this.file = file;
			this.argumentLine = argumentLine;
			this.commandLine = commandLine;
		}

		public boolean isInternalResult() {
			return internalResult;
		}
		
		@Override
		public void run() {
			try {
				// The invocation runs off the caller's thread so that doInvokeFile can bound it
				// with join(timeout). Any exception is stored and rethrown by the caller after the
				// join.
				this.internalResult = internalInvokeFile(commandLine, file, argumentLine);
			}
			catch (Exception e) {
				invocationException = e;
			}
		}
		
	}
	
	/**
	 * Povede vykonat spustitelny binarni soubor...
	 * @param file spustitelny soubor
	 * @param argumentLine argumenty, ktere se vlozi pri spousteni
	 * @return true = vse probehlo bez chyby, mohly vsak vzniknout chyby ve vystupu z kopirovani
	 * @throws IOException
	 */
	public boolean invokeFile(File file, String argumentLine) throws IOException {
		return doInvokeFile(null, file, argumentLine);
	}

	/**
	 * Provede komandu ze zadaneho commandline...
	 * @param commandLine komandu v CL formatu...
	 * @return true = vse probehlo bez chyby v starteru, mohly vsak vzniknout chyby ve vystupu z kopirovani
	 * @throws IOException
	 */
	public boolean invokeCommandLine(String commandLine) throws IOException {
		return doInvokeFile(commandLine, null, null);
	}

	/**
	 * Provede vykonat spustitelny binarni soubor...
	 *
	 * @param commandLine CL, pokud bude urceno, ma prednost pred file a argumentLine
	 * @param file spustitelny soubor
	 * @param argumentLine argumenty, ktere se vlozi pri spousteni
	 * @return true = vse probehlo bez chyby, mohly vsak vzniknout chyby ve vystupu z kopirovani
	 * @throws IOException
	 */
	private boolean doInvokeFile(String commandLine, File file, String argumentLine) throws IOException {
		// The process, the copiers and processTerminated are instance fields, so one instance must
		// run only one invocation at a time.
		MyRunThread runThread = new MyRunThread(commandLine, file, argumentLine);
		
		try {
			runThread.start();
			if (timeout == null) {
				// neni nastavene pockani na timeout
				runThread.join();
			}
			else {
				// A timeout of 0 means no limit, because Thread.join(0) waits until the thread
				// dies.
				runThread.join(timeout);
			}
			
			if (runThread.isAlive()) {
				// pokud vlakno stale bezi, bezi dele, nez je povoleno, proto jej ukoncim
				logger.warn("Spusteny proces bezi dele nez je povoleny timeOut (" + timeout + " ms), ukoncim jej.");
				// The interrupt makes process.waitFor() in the run thread throw
				// InterruptedException, and its handler destroys the process. This method throws
				// without waiting for that to finish.
				runThread.interrupt();
				throw new IOException("Spusteny proces bezel dele nez je povoleny timeout (" + timeout + " ms), byl ukoncen.");
			}
			else if (runThread.invocationException != null) {
				// byla vyhozena vyjimka pri exekuci, tak dame IO
				if (runThread.invocationException instanceof IOException) {
					throw (IOException) runThread.invocationException;
				}
				else {
					// Non-IO failures are wrapped so callers only have to handle IOException.
					throw new IOException(runThread.invocationException);
				}
			}
			else {
				return runThread.isInternalResult();
			}
		}
		catch (InterruptedException e) {
			// Reached when the calling thread itself is interrupted during join. The invocation
			// thread is not interrupted here.
			return false;
		}
	}
	
	/**
	 * Spusti soubor podle daneho file ci filename. Musi to byt plny nazev (např. "c:\windows\notepad.exe")...
	 * @param commandLine cely prikaz; pokud neni prazdny, pouzije se misto file a argumentLine
	 * @param file spustitelny soubor
	 * @param argumentLine komandni radka, ktera bude pridana ke spousteni
	 * @return true = vse probehlo bez chyby, mohly vsak vzniknout chyby ve vystupu z kopirovani
	 * @throws IOException
	 */
	private boolean internalInvokeFile(String commandLine, File file, String argumentLine) throws IOException {
		
		String command;
		String[] cmdArray = null;
		
		try {
			// nastavime priznak, zda jsme skoncili
			this.processTerminated = false;
			
			// sestavime command radku
			command = null;
			// A non-empty commandLine takes priority. Otherwise file must be non-null.
			if (! HelperFunctions.isEmpty(commandLine)) {
				// pokud je commandLine, tak se pouzije ten
				command = commandLine;
			}
			else {
				// pokud neni commandLine, tak nastavime z file a argument line
				command = file.getAbsolutePath();
				List<String> tokens = new ArrayList<String>();
				tokens.add(command);
				if (argumentLine != null) {
					// For example, file /usr/bin/convert with arguments "in.png out.jpg" gives
					// "/usr/bin/convert in.png out.jpg". The path stays a single token; the
					// argument line is split at whitespace.
					command = command + " " + argumentLine;
					StringTokenizer st = new StringTokenizer(argumentLine);
					while (st.hasMoreTokens()) {
						tokens.add(st.nextToken());
					}
				}
				cmdArray = tokens.toArray(new String[tokens.size()]);
			}
			
			logger.info("BinaryInvoker invoking command (working dir: '" + workingDir + "'): '" + command + "'");
			
			// exekuce samotneho procesu
			if (cmdArray != null) {
				process = Runtime.getRuntime().exec(cmdArray, this.environmentVariables, workingDir);
			}
			else {
				process = Runtime.getRuntime().exec(command, this.environmentVariables, workingDir);
			}
			
			// spusteni vlaken na kopirovani
			copierIn = new ThreadStreamCopier("copierIn", processStdIn, process.getOutputStream());
			// The process input stream is the process's standard output, so copierOut reads from
			// it.
			copierOut = new ThreadStreamCopier("copierOut", process.getInputStream(), processStdOut);
			copierErr = new ThreadStreamCopier("copierErr", process.getErrorStream(), processStdErr);
			// startnuti kopirovani
			copierIn.start();
			// All copiers start before waitFor. Otherwise a process that fills its output pipe
			// could block and never exit.
			copierOut.start();
			copierErr.start();
			
			if (isDebugEnabled) {
				logger.debug("Invocation: " + command);
			}
			
			// pockani na skonceni procesu
			process.waitFor();
			// casovy limit celeho behu se hlida v samostatnem vlakne, na kopirovaci vlakna
			// jen cekame s casovym limitem - muze prijit exception o preruseni.
			copierIn.join(COPIER_WAITFOR_TIME); 
			// Each join waits at most COPIER_WAITFOR_TIME, so draining can add up to 3 × 2000 =
			// 6000 ms after the process exits. This time counts against the overall timeout of the
			// run thread.
			copierOut.join(COPIER_WAITFOR_TIME);
			copierErr.join(COPIER_WAITFOR_TIME);
			
			// pro jistotu prerusime nedokoncene copiery
			if (copierIn.isAlive()) {
				copierIn.interrupt();
				logger.warn("I had to interrupt copierIn!");
			}
			if (copierOut.isAlive()) {
				copierOut.interrupt();
				logger.warn("I had to interrupt copierOut!");
			}
			if (copierErr.isAlive()) {
				copierErr.interrupt();
				logger.warn("I had to interrupt copierErr!");
			}
			
			// Copier failures are only logged at debug level and do not change the returned
			// result.
			if (copierIn.isSomeException()) {
				logger.debug("CopierIn was exception! bytes copied: " + copierIn.getBytesCopied());
			}
			if (copierOut.isSomeException()) {
				logger.debug("CopierOut was exception! bytes copied: " + copierOut.getBytesCopied());
			}
			if (copierErr.isSomeException()) {
				logger.debug("CopierErr was exception! bytes copied: " + copierErr.getBytesCopied());
			}

			// ziskame navratovou hodnotu a skoncime a znicime process
			process.destroy();
			// The process has already exited after waitFor, so exitValue() does not throw. The
			// flag lets getExitValue read the value later.
			processTerminated = true;
			int exitValue = process.exitValue();
			logger.info("BinaryInvoker exit value: " + exitValue);
			// With forceExitCodeZero false, a non-zero exit code still returns true. The code is
			// then available only through getExitValue.
			if (forceExitCodeZero && exitValue != 0) {
				throw new IOException("Spousteny soubor vratil vystupni kod: " + exitValue);
			}
			return true;
		}
		catch (InterruptedException e) {
			// nastavit process do stavu killnuteho
			if (process != null) {
				logger.debug("Zkousim killnout proces...");
				process.destroy();
			}
			// Proces nejspise dosahl limitu...
			copierIn.interrupt();
			// Only waitFor and the copier joins throw InterruptedException, so the copiers are
			// always assigned when this handler runs.
			copierOut.interrupt();
			copierErr.interrupt();
			if (isDebugEnabled) {
				logger.debug("Timeout...");
			}
			return false;
		}
		finally {
			// finalne ujistit, ze je process killnuty
			if (process != null) {
				process.destroy();
			}
		}
		
	}
	
	/**
	 * Vrati navratovou hodnotu procesu. Pokud proces nebyl ukoncen, vzdy vraci 0
	 * @return
	 */
	public int getExitValue() {
		// Returns 0 both before any run and after a timeout, which cannot be told apart from a
		// real zero exit code.
		if (this.processTerminated) {
			return this.process.exitValue();
		}
		else {
			return 0;
		}
	}

	public OutputStream getProcessStdOut() {
		return processStdOut;
	}

	public void setProcessStdOut(OutputStream processStdOut) {
		this.processStdOut = processStdOut;
	}

	public OutputStream getProcessStdErr() {
		return processStdErr;
	}

	public void setProcessStdErr(OutputStream processStdErr) {
		this.processStdErr = processStdErr;
	}

	public InputStream getProcessStdIn() {
		return processStdIn;
	}

	public void setProcessStdIn(InputStream processStdIn) {
		this.processStdIn = processStdIn;
	}

	public String[] getEnvironmentVariables() {
		return environmentVariables;
	}

	/**
	 * Entries use the "NAME=value" form expected by Runtime.exec. Null makes the process inherit
	 * this JVM's environment.
	 */
	public void setEnvironmentVariables(String[] environmentVariables) {
		this.environmentVariables = environmentVariables;
	}

	public boolean isForceExitCodeZero() {
		return forceExitCodeZero;
	}

	public void setForceExitCodeZero(boolean forceExitCodeZero) {
		this.forceExitCodeZero = forceExitCodeZero;
	}

	/**
	 * Null runs the process in this JVM's current working directory.
	 */
	public void setWorkingDir(File workingDir) {
		this.workingDir = workingDir;
	}
	
}
