/*
 * Finds a tnsnames.ora file and reads two things from it: the parenthesised connect descriptor for
 * a named entry, and the list of entry names. The file is searched for in a fixed order:
 * ORACLE_HOME, then TNS_ADMIN, then folders whose names start with "ora" on a drive, then the
 * working directory. A file that is found is cached in a static field. The sqlnet.ora in the same
 * folder is cached the same way and supplies a default domain, which getConnectionString tries
 * before the bare name. Both parsers read the whole file into memory through copyReaderToWriter
 * and return null on I/O errors.
 */
package cz.zcu.util.database;

import cz.zcu.util.common.ReadEnv;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TNSNamesParser {
	public static final String TNSADMIN_FILE_NAME = "tnsnames.ora";

	public static final String SQLNET_ORA_FILE_NAME = "sqlnet.ora";

	public static final String SQLNET_ORA_KEY_DOMAIN = "NAMES.DEFAULT_DOMAIN";

	/**
	 * Ends with a separator so a file name can be appended directly, giving
	 * "network/ADMIN/tnsnames.ora" on a system whose separator is '/'.
	 */
	public static final String TNSADMIN_DIR = new StringBuffer().append("network").append(File.separator).append("ADMIN").append(File.separator).toString();
	
	/**
	 * A null here means the file was not found, so the search runs again on the next call instead
	 * of being cached as absent.
	 */
	private static File tnsFile = null;

	/**
	 * Set only when the sqlnet.ora beside tnsnames.ora exists, so a missing file is looked for
	 * again on each call.
	 */
	private static File sqlnetFile = null;

	private static final int VELIKOST_BUFFERU_COPY = 64*1024;

	/**
	 * With NAMES.DEFAULT_DOMAIN set to "world", looking up "orcl" first tries "orcl.world" and
	 * falls back to "orcl" only when that finds nothing.
	 */
	public static String getConnectionString(String connectionName) {
		if (connectionName == null) return null;
		String domena = getSqlNetDefaultDomain();
		String n = null;
		if (domena != null) {
			n = getConnectionStringInternal(connectionName+"."+domena);
			if (n != null) {
				return n;
			}
		}
		n = getConnectionStringInternal(connectionName);
		return n;
	}

	private static String getConnectionStringInternal(String jmeno) {
		if (jmeno == null) return null;
		// Matching is case-insensitive because both the name and the file text are upper-cased
		// before searching.
		String jmeno1 = jmeno.toUpperCase();
		File tns = getTnsNamesFile();
		if (tns != null && tns.isFile()) {
			try {
				FileReader fr = new FileReader(tns);
				StringWriter sw = new StringWriter((int)tns.length());
				try {
					copyReaderToWriter(fr, sw);
				} finally {
					fr.close();
				}
				StringBuffer sb = sw.getBuffer();
				if (sb == null || sb.length()==0) {
					return null;
				}
				String obsah = sb.toString();
				String obsah_upper = obsah.toUpperCase();
				int start = 0;
				// Each pass takes the next occurrence of the name. The match is accepted only if
				// everything before it on its line (at most 128 characters back) is space
				// characters. The next non-space character after it, within 128 characters, must
				// also be '='. This rejects matches inside "XORCL" or "ORCL2" and inside
				// descriptor bodies.
				while (start < obsah_upper.length()) {
					int nasel = obsah_upper.indexOf(jmeno1, start);
					start = nasel+jmeno1.length();
					if (nasel == -1) {
						return null;
					}

					// the name must be preceded only by spaces on its line
					boolean jenmezery = true;
					for (int i=nasel-1;i>=0&&i>=nasel-128;i--) {
						char c = obsah_upper.charAt(i);
						if (c=='\n'||c=='\r') break;
						if (!Character.isSpaceChar(c)) {
							jenmezery = false;
							break;
						}
					}

					if (jenmezery) {
						boolean uz_je_rovnitko = false;
						int za_rovnitkem = 0;
						for (int i=nasel+jmeno1.length();i<obsah_upper.length()&&i<nasel+jmeno1.length()+128;i++) {
							char c = obsah_upper.charAt(i);
							if (c=='=') {
								uz_je_rovnitko = true;
								za_rovnitkem = i;
								break;
							}
							if (!Character.isSpaceChar(c)) {
								uz_je_rovnitko = false;
								break;
							}
						}
						if (uz_je_rovnitko) {
							// The descriptor is copied from the original text, so its case is kept
							// even though matching used the upper-cased copy.
							int dolni = obsah.indexOf('(', za_rovnitkem);
							if (dolni == -1) {
								// If no '(' follows, the search moves on to the next occurrence of
								// the name.
								continue;
							}
							// collect the balanced parenthesised descriptor, skipping comments and whitespace
							int k = 1;
							int i = dolni+1;
							StringBuffer vysledek = new StringBuffer(128);
							vysledek.append('(');
							while (i<obsah.length()&&k>0) {
								char c = obsah.charAt(i);
								i++;
								if (c == '#') {
									while (i < obsah.length()) {
										if (obsah.charAt(i) == '\n') break;
										if (obsah.charAt(i) == '\r') break;
										i++;
									}
									continue;
								}
								if (c=='(')
									k++;
								if (c==')')
									k--;
								if (Character.isSpaceChar(c)) continue;
								if (c=='\n') continue;
								if (c=='\r') continue;
								vysledek.append(c);
							}
							return vysledek.toString();
						}
					}
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		return null;
	}

	/**
	 * Returns the entry names as written in the file, or null when no file is found, the file is
	 * empty or reading fails. A file holding only comments yields an empty list.
	 */
	public static List getConnectionList() {
		File tns = getTnsNamesFile();
		if (tns != null && tns.isFile()) {
			try {
				FileReader fr = new FileReader(tns);
				StringWriter sw = new StringWriter((int)tns.length());
				try {
					copyReaderToWriter(fr, sw);
				} finally {
					fr.close();
				}
				StringBuffer sb = sw.getBuffer();
				if (sb == null || sb.length()==0) {
					return null;
				}

				String obsah = sb.toString();
				ArrayList seznam = new ArrayList(16);
				int znak = 0;

				while (znak < obsah.length()) {

					// Skips whitespace and whole '#' comment lines up to the start of the next
					// entry name.
					while ((znak < obsah.length()) &&
							((Character.isWhitespace(obsah.charAt(znak))) || (obsah.charAt(znak) == '#'))) {

						if (obsah.charAt(znak) == '#') {
							znak++;
							while (znak < obsah.length()) {
								if (obsah.charAt(znak) == '\n') break;
								if (obsah.charAt(znak) == '\r') break;
								znak++;
							}
							continue;
						}

						znak++;
					}
					if (znak >= obsah.length()) {
						return seznam;
					}

					int zacatekNazvu = znak;
					// A name ends at whitespace or '='. A name that runs to the end of the file is
					// not added.
					while ((znak < obsah.length() &&
							(!Character.isWhitespace(obsah.charAt(znak))) && (obsah.charAt(znak) != '='))) znak++;
					if (znak >= obsah.length()) {
						return seznam;
					}
					String nazev = obsah.substring(zacatekNazvu, znak);
					seznam.add(nazev);

					// skip the entry body up to its closing parenthesis
					int vnoreniZavorek = 0;
					boolean bylaZavorka = false;
					while ((znak < obsah.length()) && ((vnoreniZavorek > 0) || (!bylaZavorka))) {

						if (obsah.charAt(znak) == '#') {
							znak++;
							while (znak < obsah.length()) {
								if (obsah.charAt(znak) == '\n') break;
								if (obsah.charAt(znak) == '\r') break;
								znak++;
							}
							continue;
						}

						if (obsah.charAt(znak) == '(') { vnoreniZavorek++; bylaZavorka = true; }
						if (obsah.charAt(znak) == ')') { vnoreniZavorek--; }

						znak++;
					}
				}

				return seznam;
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}
		}
		return null;
	}

	public static File getTnsNamesFile() {
		if (tnsFile == null) {
			tnsFile = getTnsNamesFileInternal();
		}
		return tnsFile;
	}

	/**
	 * Replaces the file name in tnsnames.ora's absolute path with sqlnet.ora, so both files must
	 * share a folder.
	 */
	public static File getSqlNetFile() {
		if (sqlnetFile == null) {
			File tns = getTnsNamesFile();
			if (tns != null) {
				String s = tns.getAbsolutePath();
				int ps = s.lastIndexOf(File.separatorChar);
				if (ps != -1) {
					s = s.substring(0, ps+1)+SQLNET_ORA_FILE_NAME;
					File f = new File(s);
					if (f.isFile()) sqlnetFile = f;
				}
			}
		}
		return sqlnetFile;
	}

	/**
	 * Properties parses "NAMES.DEFAULT_DOMAIN = world" as the value "world". A value that is blank
	 * after trimming counts as no domain.
	 */
	public static String getSqlNetDefaultDomain() {
		File f = getSqlNetFile();
		if (f != null && f.isFile()) {
			Properties p = new Properties();
			FileInputStream is = null;
			try {
				is = new FileInputStream(f);
				p.load(is);
				String s = p.getProperty(SQLNET_ORA_KEY_DOMAIN, null);
				if (s == null) return null;
				s = s.trim();
				if (s.length() == 0) return null;
				return s;
			} catch (IOException e) {
				return null;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {}
				}
			}
		}
		return null;
	}

	/**
	 * Any failure reading the environment is swallowed, leaving envProperties null. findAtDriveC
	 * accepts that null and falls back to drive c.
	 */
	private static File getTnsNamesFileInternal() {


		String oracleHome = null, tnsAdmin = null;
		Properties envProperties = null;

		try {
			envProperties = ReadEnv.getEnvVars();
			oracleHome = envProperties.getProperty("ORACLE_HOME");
			tnsAdmin = envProperties.getProperty("TNS_ADMIN");
		} catch (Throwable t) {
		}

		File f = null;

		if (!isEmpty(oracleHome)) {
			f = new File(oracleHome+File.separator+TNSADMIN_DIR+TNSADMIN_FILE_NAME);
			if (!f.isFile()) {
				f = null;
			}
		}

		if (f==null && !isEmpty(tnsAdmin)) {
			f = new File(tnsAdmin+File.separator+TNSADMIN_FILE_NAME);
			if (!f.isFile()) {
				f = null;
			}
		}

		if (f==null) {
			f = findAtDriveC(envProperties);
			if (f != null && !f.isFile()) {
				f = null;
			}
		}

		if (f==null) {
			// A relative path, so it resolves against the process's working directory.
			f = new File(TNSADMIN_FILE_NAME);
			if (!f.isFile()) {
				f = null;
			}
		}

		return f;
	}

	/**
	 * The drive letter is the character before the first ":\ORA" in PATH, matched
	 * case-insensitively. For example, "D:\oracle\bin" gives 'D'. The check i > 0 ensures such a
	 * character exists.
	 */
	private static File findAtDriveC(Properties envProperties) {
		char disk = 'c';
		if (envProperties != null) {
			String path = envProperties.getProperty("PATH");
			if (path == null)
				path = envProperties.getProperty("path");
			if (path == null)
				path = envProperties.getProperty("Path");
			if (path != null) {
				int i = path.toUpperCase().indexOf(":\\ORA");
				if (i != -1 && i > 0) {
					disk = path.charAt(i-1);
				}
			}
		}

		File akt = new File(".");
		if (akt.getAbsolutePath() != null && akt.getAbsolutePath().toLowerCase().startsWith(disk+":\\ora")) {
			String adr = akt.getAbsolutePath();
			int i = 6;
			while (i < adr.length() && adr.charAt(i) != '\\') i++;
			if (i < adr.length() && adr.charAt(i) == '\\') {
				tryInOraXXXDirectory(new File(adr.substring(0, i)));
			}
		}

		// Lists the drive root and tries each entry whose lower-cased name starts with "ora", in
		// listing order. The first tnsnames.ora found wins.
		File c = new File(disk+":\\");
		String[] apod = c.list();
		for (int i=0;apod!=null&&i<apod.length;i++) {
			if (apod[i] != null && apod[i].toLowerCase().startsWith("ora")) {
				File ora = new File(c, apod[i]);
				File nasel = tryInOraXXXDirectory(ora);
				if (nasel != null) return nasel;
			}
		}
		return null;
	}

	/**
	 * Checks run from most to least specific: NET80/ADMIN, then NETWORK/ADMIN, then network/ADMIN
	 * exactly three folder levels down (for example ora\a\b\c\network\ADMIN), then a recursive
	 * search for any ADMIN folder.
	 */
	private static File tryInOraXXXDirectory(File ora) {
		if (!ora.isDirectory()) {
			return null;
		}

		File f;
		f = new File(ora, "NET80"+File.separator+"ADMIN"+File.separator+TNSADMIN_FILE_NAME);
		if (f.isFile()) return f;

		f = new File(ora, "NETWORK"+File.separator+"ADMIN"+File.separator+TNSADMIN_FILE_NAME);
		if (f.isFile()) return f;

		// look three directory levels deep for network/ADMIN/tnsnames.ora
		String[] p1 = ora.list();
		for (int i=0;p1!=null&&i<p1.length;i++) {
			File f1 = new File(ora, p1[i]);
			if (f1.isDirectory()) {
				String[] p2 = f1.list();
				for (int k=0;p2!=null&&k<p2.length;k++) {
					File f2 = new File(f1, p2[k]);
					if (f2.isDirectory()) {
						String[] p3 = f2.list();
						for (int l=0;p3!=null&&l<p3.length;l++) {
							File f3 = new File(f2, p3[l]);
							if (f3.isDirectory()) {
								f = new File(f3, TNSADMIN_DIR + TNSADMIN_FILE_NAME);
								if (f.isFile()) {
									return f;
								}
							}
						}
					}
				}
			}
		}

		f = findInAdminDirectory(ora);
		if (f != null && f.isFile()) {
			return f;
		}

		return null;
	}

	/**
	 * A depth-first search with no depth limit. At each level the folder's own ADMIN subfolder is
	 * checked before descending, and the first hit is returned. "." and ".." are skipped so the
	 * recursion cannot loop through them.
	 */
	private static File findInAdminDirectory(File dir) {
		File a = new File(dir, "ADMIN");
		if (a.isDirectory()) {
			a = new File(a, TNSADMIN_FILE_NAME);
			if (a.isFile()) {
				return a;
			}
		}
		String[] list = dir.list();
		if (list != null) {
			for (int i = 0; i < list.length; i++) {
				if (".".equals(list[i]) || "..".equals(list[i])) {
				} else {
					File f = new File(dir, list[i]);
					if (f.isDirectory()) {
						File g = findInAdminDirectory(f);
						if (g != null) {
							return g;
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Copies in 64K-character chunks until read returns -1 and returns the number of characters
	 * copied. Neither stream is closed here, so callers close the reader themselves.
	 */
	public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
		long pocet = 0;
		char[] buffer = new char[VELIKOST_BUFFERU_COPY];
		int n;
		while ((n = reader.read(buffer, 0, VELIKOST_BUFFERU_COPY)) != -1) {
			writer.write(buffer, 0, n);
			pocet += n;
		}
		return pocet;
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
