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
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Umoznuje pro zadane pojmenovani vratit retezec TNS zaznamu definovanem v
 * souboru tnsnames.ora.
 * Pomoci statickych metod lze take vypsat nazvy vsech spojeni definovanych v tomto souboru.
 */
public class TNSNamesParser {

	/** Nazev souboru obsahujiciho definici spojeni k serveru. */
	public static final String TNSADMIN_FILE_NAME = "tnsnames.ora";

	/** Nazev souboru sqlnet.ora, obsahujiciho informace o sitovem spojeni na databazi. */
	public static final String SQLNET_ORA_FILE_NAME = "sqlnet.ora";
	
	/** Klic, pod kt. je v souboru sqlnet.ora davano defaultni jmeno domeny. */
  public static final String SQLNET_ORA_KEY_DOMAIN = "NAMES.DEFAULT_DOMAIN";
	
	/**
	 * Relativni adresar pro soubor {@link cz.zcu.util.database.TNSNamesParser#TNSADMIN_FILE_NAME}
	 * vuci adresari instalace Oracle,
	 * s oddelovaci odpovidajicimi pouzitemu systemu.
	 * Priklad: network/ADMIN/
	 */
	public static final String TNSADMIN_DIR =
		"network"+File.separator+"ADMIN"+File.separator;

	/** Soubor tnsNames  pro oracle */
	private static File tnsFile = null;

	/** Soubor sqlnet, pro daneho uzivatele */
	private static File sqlnetFile = null;

	/**
	 * Varianta metody {@link java.util.Properties#getProperty(java.lang.String,java.lang.String)},
	 * ktera hleda klic bez ohledu na velikost pismen.
	 * @param prop
	 * @param key
	 * @param defaultValue
	 * @return Nalezeny retezec, nebo defaultValue, neni-li nastaven.
	 */
	private static String myGetProperty(Properties prop,String key, String defaultValue) {
		if (null == prop || null == key) return defaultValue;
		// Properties is case sensitive, so the entries are scanned linearly. If several keys
		// differ only in case, the first one met in hash order wins.
		Iterator iter = prop.entrySet().iterator();
		Map.Entry entry;
	  while (iter.hasNext()) {
			entry = (Map.Entry) iter.next();
			if (entry.getKey()!=null && key.equalsIgnoreCase(entry.getKey().toString())) {
				return (entry.getValue()==null) ? defaultValue : entry.getValue().toString();
			}
		}
		return defaultValue;
	}


	/**
	 * Vrati najdeny popisny retezec pro dane pojmenovani {@code connectionName} ze souboru {@code tnsnames.ora}.
	 * 
	 * <br><br>
	 * Je-li v souboru sqlnet.ora nastavena defaultni domena, hleda se nejdriv zaznam
	 * {@code connectionName+"."+domain}. Pokud se nenajde, hleda se zaznam {@code connectionName}.
	 * Nazev se porovnava bez ohledu na velikost pismen.
	 * @param connectionName - Pojmenovani spojeni v souboru tnsnames.ora.
	 * @return null or connectionString.
	 */
	public static String getConnectionString(String connectionName) {

		if (null == connectionName) return null;
		
		String domain = null;
		String result = null;

		domain = getSqlNetDefaultDomain();
		// The domain-qualified name is tried first. For example "prod" with domain "world" looks
		// up "PROD.WORLD", and only when that misses does it look up "PROD".
		if (domain!=null) {
			result = getConnectionStringInternal(connectionName+"."+domain);
			if (result!=null) return result;
		}

    result = getConnectionStringInternal(connectionName);
		return result;

	}


	/**
	 * Hover {@link TNSNamesParser#getConnectionString(java.lang.String)}.
	 * @param connectionName - Pojmenovani spojeni, na ktery se hleda popisny retezec tohoto spojeni.
	 * @return null or connectionString.
	 */
	private static String getConnectionStringInternal(String connectionName) {
		
		int poradacka, np, nk, noz, cs;
		StringWriter sw;
		String contentPlus, contentMinus;
		StringBuffer sb;

		if (null == connectionName || connectionName.length() == 0) return null;
		// Jmena instanci databaze jsou case insensitive, stringy k nim tedy vzdy uppuju
		// na velka pismena.
		connectionName = connectionName.toUpperCase();

		File tnsFile = getTnsNamesFile();
		if (null == tnsFile || !tnsFile.isFile()) {
			return null;
		}

		try {
			// Nacteni obsahu z datoveho souboru..
			FileReader fr = new FileReader(tnsFile);
			// The capacity is only a size hint; for a file over 2 GB the int cast wraps, and a
			// negative capacity makes the StringWriter constructor throw IllegalArgumentException,
			// which is not caught here.
			sw = new StringWriter((int)tnsFile.length());
			try {
				copyReaderToWriter(fr, sw);
			} finally {
				fr.close();
			}
			sb = sw.getBuffer();
			if (null == sb || sb.length()==0) {
			  return null;
      }

			contentPlus = sb.toString();
			contentMinus = sb.toString().toUpperCase();

			// Nazev hledam v kopii obsahu prevedene na velka pismena, vysledek beru
			// z puvodniho obsahu.
			poradacka = 0;
			while (poradacka < contentMinus.length()) {

        // Nejdriv najdu polozku...
				int connIndex = contentMinus.indexOf(connectionName,poradacka);
        // The next search resumes past this hit even when it is rejected, so a later line can
        // still match. On a miss connIndex is -1, so poradacka is set before the break and is
        // never used.
        poradacka = connIndex + connectionName.length();
				if (-1 == connIndex) break; // Bohuzel se nenasel.

				// Ted se ujistim, ze az 128 znaku zpatky jsou jen mezery az po zacatek radku.
				np = connIndex - 1;
				boolean haveOk = true;
				// The walk back stops after 128 characters. Deeper indentation is accepted without
				// reaching a newline.
				while (np >= 0 && np >= connIndex-128) {
					// Pokud narazim na \r nebo \n, tak jedu ok
					if (contentMinus.charAt(np) == '\n' || contentMinus.charAt(np) == '\r') 
						break;
					// Jinak testuju jestli je to mezera...
					if (!Character.isSpaceChar(contentMinus.charAt(np))) {
            haveOk = false;
						break;
					}
					np--;
				}
				if (!haveOk) continue;

				// Za nazvem smi byt jen mezery a pak "=".
				nk = connIndex + connectionName.length();
				haveOk = false;
				int position = 0;
				// After the name only spaces may come before "=". A newline ends the match because
				// it is not a space char, so "PROD\n=" is rejected. So is a longer name such as
				// "PRODUCTION" when looking for "PROD".
				while (nk < contentMinus.length() && nk < connIndex+connectionName.length()+128) {
          if (contentMinus.charAt(nk)=='=') {
            haveOk = true;
						position = nk;
            break;
          }
					if (!Character.isSpaceChar(contentMinus.charAt(nk))) {
            haveOk = false;
            break;
          }
          nk++;
        }
				if (!haveOk) continue;

				// Popisny retezec zacina prvni zavorkou za "=" a konci jeji parovou zavorkou.
        cs = 0;
        // The search runs on the original-case text. Index positions match contentMinus only while
        // toUpperCase keeps the length, which holds for ASCII but not for every locale or
        // character.
        noz = contentPlus.indexOf('(',position);
				if (-1 == noz) {
          continue;
        } else {
          // The opening parenthesis is already counted and appended, so scanning starts just after
          // it with depth 1.
          noz++;
          cs++;
        }

				// Hura, mame nalezen pravdepodobny zacatek...
				sb = new StringBuffer(128);
        sb.append('(');
				// The loop ends when the matching ")" brings the depth to 0. An unbalanced file
				// stops at the end of the text and returns the partial string.
				while (noz < contentPlus.length() && cs > 0) {
          char pom = contentPlus.charAt(noz++);
          
					// Pokud je to comment, tak z nej uz nechci nic...
					if (pom == '#') {
          	// A "#" comment is dropped up to the line end, even inside the description, so
          	// parentheses inside a comment are not counted.
          	while (noz < contentPlus.length()
                && contentPlus.charAt(noz)!='\n' && contentPlus.charAt(noz)!='\r') {
              noz++;
            }
            continue;
          }

          if (pom=='(') cs++;
          if (pom==')') cs--;
          
          // All whitespace is removed, including spaces inside values. For example "(ADDRESS =
          // (HOST = h))" becomes "(ADDRESS=(HOST=h))".
          if (Character.isSpaceChar(pom) || pom=='\n' || pom=='\r') continue;
          
					sb.append(pom);
				}
        // Only the first hit that passes all the checks is returned. A hit with no "(" after its
        // "=" is skipped.
        return sb.toString();
			}

		} catch (FileNotFoundException e) {
			return null;
		} catch (IOException e) {
			return null;
		}

		return null;

	}

  /**
   * Vrati list nazvu pojmenovani, ktera najde v defaultnim TNSNames.ORA souboru.
   * Navratem jsou tedy nazvy, ktere je mozne do connect pomoci {@link TNSNamesParser#getConnectionString(java.lang.String)} vyuzit k vyhledani plneho vyjadreni pripojovaneho retezce.
   * @return Bud list retezcu, nebo null.
   */
  public static List getConnectionList() {
    StringBuffer sb;
		int poradacka, noz, cs, pom;
    List result;
		StringWriter sw;
		String contentPlus;

		File tnsFile = getTnsNamesFile();
		if (null == tnsFile || !tnsFile.isFile()) {
			return null;
		}

		try {
			// Nacteni obsahu z datoveho souboru..
			FileReader fr = new FileReader(tnsFile);
			sw = new StringWriter((int)tnsFile.length());
			try {
				copyReaderToWriter(fr, sw);
			} finally {
				fr.close();
			}
			sb = sw.getBuffer();
			if (null == sb || sb.length()==0) {
			  return null;
      }
			
			contentPlus = sb.toString();

      poradacka = 0;
      result = new ArrayList(16);
			while (poradacka < contentPlus.length()) {

        // Preskocim mezery a komentare
        while (poradacka < contentPlus.length()
                && (Character.isWhitespace(contentPlus.charAt(poradacka))
                    || contentPlus.charAt(poradacka)=='#')) {
          pom = contentPlus.charAt(poradacka++);
          if (pom=='#') {
            while (poradacka < contentPlus.length()
                    && (contentPlus.charAt(poradacka)!='\n'
                        && contentPlus.charAt(poradacka)!='\r'))
              poradacka++;
          }
        }
				if (poradacka >= contentPlus.length())
          break; // Konec souboru

        // Nactu string do mezery, nebo rovnitka...
        noz = poradacka;
        // The name runs up to the first whitespace or "=". It is taken as written, with no case
        // folding and no check that an "=" follows.
        while (poradacka < contentPlus.length()
                && !Character.isWhitespace(contentPlus.charAt(poradacka))
                && contentPlus.charAt(poradacka)!='=')
          poradacka++;
        // A name at the very end of the file, with nothing after it, is not added to the list.
        if (poradacka >= contentPlus.length())
          break;
        
        sb = new StringBuffer(128);
        sb.append(contentPlus.substring(noz, poradacka));
        
        // Ted preskocim popisny retezec az za jeho posledni zavorku...
        cs = 0; // Pocet otevrenych zavorek; jakmile po prvni zavorce klesne na nulu, popis konci.
        boolean haveFirst = false;
        // Everything up to the first "(" is skipped, then the scan runs until the matching ")".
        // Text between the name and that "(" is never checked. An entry whose last ")" is missing
        // swallows the rest of the file.
        while (poradacka < contentPlus.length() && (cs > 0 || !haveFirst)) {
          pom = contentPlus.charAt(poradacka++);
          if (pom=='#') {
            // Comment, tak dame slusne dopredu...
            while (poradacka < contentPlus.length()
                    && (contentPlus.charAt(poradacka)!='\n'
                        && contentPlus.charAt(poradacka)!='\r'))
              poradacka++;
          } else {
            if (pom=='(') {
              cs++;
              haveFirst = true;
            }
            if (pom==')')
              cs--;
          }
        }
        result.add(sb.toString());
      }
    } catch (FileNotFoundException e) {
      return null;
    } catch (IOException e) {
      return null;
    }

    return result;
  }

	/**
	 * Vrati soubor {@link cz.zcu.util.database.TNSNamesParser#TNSADMIN_FILE_NAME},
	 * tedy soubor definujici spojeni k serveru.
	 * Vysledek je "kesovan" v promenne {@link cz.zcu.util.database.TNSNamesParser#tnsFile},
	 * aby se nemusel vzdycky vykonavat cely algoritmus hledani.
	 * @return soubor {@link cz.zcu.util.database.TNSNamesParser#TNSADMIN_FILE_NAME} a nebo null.
	 */
	public static File getTnsNamesFile() {
		// The cache is filled only by a non-null result. While no file is found, every call
		// repeats the whole search, including the possibly slow directory walk.
		if (null == tnsFile) tnsFile = getTnsNamesFileInternal();
		return tnsFile;
	}


	/**
	 * Vrati soubor SQLNET ze stejneho adresare jako soubor tnsnames.ora. Pokud chybi, pak null.
	 * Vysledek je "kesovan" v promenne {@link cz.zcu.util.database.TNSNamesParser#sqlnetFile}.
	 * @return {@link #SQLNET_ORA_FILE_NAME} a nebo null.
	 */
	public static File getSqlNetFile() {
		// The path of sqlnet.ora is derived from the directory of the cached tnsnames.ora. A
		// missing sqlnet.ora is not cached, so it is looked up again on every call.
		if (null == sqlnetFile) {
			File tns = getTnsNamesFile();
			if (null != tns) {
				String s = tns.getAbsolutePath();
				int ps = s.lastIndexOf(File.separatorChar);
				if (-1 != ps) {
					s = s.substring(0,ps+1) + SQLNET_ORA_FILE_NAME;
					File f = new File(s);
					if (f.isFile()) sqlnetFile = f;
				}
			}
		}
		return sqlnetFile;
	}
	
  /**
   * Metoda vrati nastaveny defaultni domain ze souboru sqlnet.ora.
   * @return Retezec, nebo null.
   */
  public static String getSqlNetDefaultDomain() {
    File sqlNet = getSqlNetFile();

    if (null == sqlNet || !sqlNet.isFile()) {
      return null;
    }
    
    Properties p = new Properties();
    FileInputStream inStream = null;

    try {
      inStream = new FileInputStream(sqlNet);
      // sqlnet.ora is read as a Java properties file. "NAMES.DEFAULT_DOMAIN = world" yields
      // "world". A value written in parentheses or spread over several lines is not parsed the way
      // Oracle reads it.
      p.load(inStream);
      // Klic hledam bez ohledu na velikost pismen.
      String s = myGetProperty(p, SQLNET_ORA_KEY_DOMAIN,null);
			// A blank or whitespace-only domain counts as unset, so no "."-suffixed lookup is
			// made.
			return (s==null) ? null : (s.trim().length()==0) ? null : s.trim();
    } catch (IOException e) {
      return null;
    } finally {
      if (null!=inStream) {
        try {inStream.close();} catch (IOException e2) {}
      }
    }

  }

	/**
	 * Hleda soubor {@link cz.zcu.util.database.TNSNamesParser#TNSADMIN_FILE_NAME},
	 * tedy soubor definujici spojeni k serveru.
	 *
	 * Postupne zkousi:
	 *  1) ORACLE_HOME.
	 *  2) TNS_ADMIN.
	 *  3) disk C (pripadne disk odvozeny z PATH).
	 *  4) aktualni adresar.
	 *  5) classpath.
	 * @return soubor {@link cz.zcu.util.database.TNSNamesParser#TNSADMIN_FILE_NAME} a nebo null.
	 */
	private static File getTnsNamesFileInternal() {

		String oracleHome=null;
    String tnsAdmin=null;
		File result=null;

		Properties properties=null;
	    
		// Throwable is caught so that a failure to read the environment only skips steps 1 and 2.
		// The remaining steps still run, and properties may stay null.
		try {
			properties = ReadEnv.getEnvVars();
			oracleHome = myGetProperty(properties,"ORACLE_HOME",null);
      tnsAdmin = myGetProperty(properties,"TNS_ADMIN",null);
		} catch (Throwable th) {}

		// -------------------------------------------------------------------------------
    // 1)
		// -------------------------------------------------------------------------------
		
		if (!isEmpty(oracleHome)) {
			// ORACLE_HOME wins over TNS_ADMIN when both are set and the file exists under
			// ORACLE_HOME.
			result = new File(oracleHome + File.separator
									  + TNSADMIN_DIR + TNSADMIN_FILE_NAME);
			if (!result.isFile()) result=null;
		}
		
    // -------------------------------------------------------------------------------
    // 2)
    // -------------------------------------------------------------------------------

    // Pokud neni ORACLE_HOME, nebo nebyl tam soubor nalezen, tak zkouseju TNS_ADMIN
    if (null == result && !isEmpty(tnsAdmin)) {
			result = new File(tnsAdmin + File.separator + TNSADMIN_FILE_NAME);
			if (!result.isFile()) result=null;
		}

    // -------------------------------------------------------------------------------
    // 3)
		// -------------------------------------------------------------------------------
    // Hledam na disku C, pripadne na disku, ktery se odvodi z promenne PATH...
    if (null == result) {
      result = findAtDriveC(properties);
      if (null != result && !result.isFile()) {
        result = null; // Tohle asi nemuze nastat.
      }
    }

		// -------------------------------------------------------------------------------
    // 4)
		// -------------------------------------------------------------------------------

		// Nenasel se tam. Tak v aktualnim adresari ?
		if (null == result) {
			result = new File(TNSADMIN_FILE_NAME);
			if (!result.isFile()) result = null;
		}

    // -------------------------------------------------------------------------------
    // 5)
		// -------------------------------------------------------------------------------

    // Tak ne, tak v classpathu:
		if (null == result) {
			try {
        URL resource = TNSNamesParser.class.getClassLoader()
                                .getResource(TNSNamesParser.TNSADMIN_FILE_NAME);
        if (null != resource) {
          // A resource inside a jar has a "jar:" URI. new File then throws
          // IllegalArgumentException, and the resource is treated as not found.
          result = new File(resource.toURI());
          if (!result.isFile()) result = null;
        }
      } catch (URISyntaxException e) {
      } catch (IllegalArgumentException e) {
      }
    }

    return result;
  }

  /**
   * Zkusi nejdriv, jestli aktualni adresar nelezi v adresari ORA*, pak prohleda
   * adresare ORA* v koreni disku (c:\ nebo disk odvozeny z PATH).
   * Prednostne prohledava adresare od konce abecedy.
   * @param envProperties Properties.
   * @return Nalezeny soubor, nebo null.
   */
  private static File findAtDriveC(Properties envProperties) {
    // Pokud PATH obsahuje adresar ORA na nejakem disku, hledam na tomto disku...
    char disk = 'c';
    if (null!=envProperties) {
      String path = myGetProperty(envProperties,"PATH",null);
      if (null!=path) {
        // The drive is taken from the first ":\ORA" in PATH. For example "...;D:\oracle\bin" gives
        // 'D'. The letter keeps its case, while the check on the current directory below compares
        // lowercase.
        int i = path.toUpperCase().indexOf(":\\ORA");
        if (i!=-1 && i>0) {
          disk = (path.charAt(i-1));
        }
      }
    }

    File tnsAdminFile, oracleDir, actualDir;
    String[] oraDirs;

    // Zkusim, jestli nejsem jiz v adresari ORA
    actualDir = new File(".");
    if (null!=actualDir.getAbsolutePath() &&
            actualDir.getAbsolutePath().toLowerCase().startsWith(disk+":\\ora")
            ) {
      // Predpokladam, ze az do dalsiho lomitka je nazev adresare
      // s instalaci. V nem pak hledam dal.
      String s = actualDir.getAbsolutePath();
      // Index 6 is just past "c:\ora". The directory name runs up to the next backslash, and if
      // there is none this shortcut is skipped.
      int i = 6;
      while (i<s.length()) {
        if (s.charAt(i)=='\\') break;
        i++;
      }
      if (i<s.length() && s.charAt(i)=='\\') {
        tnsAdminFile = tryInOraXXXKnownDirsDirectory(new File(s.substring(0,i)));
        if (null!=tnsAdminFile) return tnsAdminFile;
      }
    }

    // Zkusim disk root
    File cRoot = new File(""+disk+":\\");

    oraDirs = cRoot.list();
    if (null!=oraDirs) {
      // The listing is sorted and walked from the end, so later names come first. For example
      // "ora920" is tried before "ora817".
      Arrays.sort(oraDirs);
      
      // Prvni pruchod, adresare od konce abecedy, jen znamé podadresare
      for (int i=oraDirs.length-1; i >= 0; i--) {
        // Names starting with "oraclexe" are excluded from both passes.
        if (null!=oraDirs[i] && oraDirs[i].toLowerCase().startsWith("ora")
            && !oraDirs[i].toLowerCase().startsWith("oraclexe")
            ) {
          // Zkusim znamé adresare...
          oracleDir = new File(cRoot, oraDirs[i]);
          tnsAdminFile = tryInOraXXXKnownDirsDirectory(oracleDir);
          if (null!=tnsAdminFile) return tnsAdminFile;
        }
      }
      // Druhy pruchod, dlouho...
      for (int i=oraDirs.length-1; i >= 0; i--) {
        if (null!=oraDirs[i] && oraDirs[i].toLowerCase().startsWith("ora")
            && !oraDirs[i].toLowerCase().startsWith("oraclexe")
            ) {
          // Rekurzivne hledam adresar, kterej
          // by se jmenoval admin a obsahoval tnsnames.ora..
          oracleDir = new File(cRoot, oraDirs[i]);
          tnsAdminFile = findInAdminDirectory(oracleDir);
          if (null!=tnsAdminFile) return tnsAdminFile;
        }
      }
    }

    return null;
  }

  /**
   * Zkousim v adresari instalace Oracle znamé umisteni souboru tnsnames.ora.
   * @param oracleDir ora920
   * @return Nalezeny soubor, nebo null.
   */
  private static File tryInOraXXXKnownDirsDirectory(File oracleDir) {
    // C:\Oracle\ora920\NETWORK\ADMIN\tnsnames.ora
    // C:\Oracle\ora920\NET80\ADMIN\tnsnames.ora

    // Pokud nemam adresar, tak neni co resit...
    if (!oracleDir.isDirectory()) return null;

    // Kouknu, jestli nemam toto, a vioalla...
    File adm = new File(oracleDir, "NET80"+File.separator+"ADMIN"+
            File.separator+TNSADMIN_FILE_NAME);
    if (adm.isFile()) return adm;

    File adm2 = new File(oracleDir, "NETWORK"+File.separator+"ADMIN"+
            File.separator+TNSADMIN_FILE_NAME);
    if (adm2.isFile()) return adm2;

    // No, tak zkusim trivrstve podadresare, jestli v nich neni network/ADMIN.
    String []dirs1,dirs2,dirs3;
    File tnsFile;

    // The depth is exactly three levels below oracleDir, for example
    // oracleDir/a/b/c/network/ADMIN/tnsnames.ora. Shallower or deeper layouts are missed here.
    dirs1 = oracleDir.list();
    for (int i1=0; dirs1 != null && i1 < dirs1.length; i1++) {
      // Generuju aktualni podadresar
      File dir = new File(oracleDir, dirs1[i1]);
      if (dir.isDirectory()) {
        dirs2 = dir.list();
        for (int i2=0; dirs2 != null && i2 < dirs2.length; i2++) {
          // Generuju aktualni podadresar
          File dir2 = new File(dir, dirs2[i2]);
          if (dir2.isDirectory()) {
            dirs3 = dir2.list();
            for (int i3=0; dirs3 != null && i3 < dirs3.length; i3++) {
              // Generuju aktualni podadresar
              File dir3 = new File(dir2, dirs3[i3]);
              // .. a testuju, jestli v nem neni network/ADMIN/tnsnames.ora
              if (dir3.isDirectory()) {
                tnsFile = new File(dir3,TNSADMIN_DIR+TNSADMIN_FILE_NAME);
                if (tnsFile.isFile())
                  return tnsFile;
              }
            }
          }
        }
      }
    }

    // Nic nenalezeno...
    return null;
  }
  
  /**
   * Rekurzivne hleda, jestli se nekde nevyskytuje adresar ADMIN se souborem tnsnames.ora.
   * Prochazi cely strom podadresaru, proto metodu nevolat na prilis vysoke
   * urovni adresaru.
   * @param dir
   * @return Nalezene tnsnames.ora, nebo null.
   */
  private static File findInAdminDirectory(File dir) {
    // Pokus existuje admin v aktualnim adresari
    File adminDir = new File(dir, "ADMIN");
    if (adminDir.isDirectory()) {
      // Only the exact "ADMIN" and "tnsnames.ora" spellings are built. On a case-sensitive file
      // system other spellings are not found.
      File tns = new File(adminDir, "tnsnames.ora");
      if (tns.isFile()) {
        return tns;
      }
    }
    // Kazdopadne projedu vsechny podadresare
    String []files = dir.list();
    File dirx;
    if (null!=files) {
      for (int i=0; i < files.length; i++) {
        // File.list does not normally return "." or "..". These checks only guard against endless
        // recursion. Symbolic-link loops are not guarded.
        if (".".equals(files[i])) continue;
        if ("..".equals(files[i])) continue;
        dirx = new File(dir, files[i]);
        if (dirx.isDirectory()) {
          // volam rekurzivne...
          File f = findInAdminDirectory(dirx);
          // Pokud vratila, tak vracim, pokud ne, pak jdu dal...
          if (null!=f) return f;
        }
      }
    }
    // jinak hlaska konec....
    return null;
  }
	
	/**
	 * Zkopiruje cely obsah readeru do writeru.
	 * @param reader
	 * @param writer
	 * @return Pocet prenesenych znaku.
	 * @throws IOException
	 */
	public static long copyReaderToWriter(Reader reader, Writer writer) throws IOException {
		long pocet = 0;
		char []buff = new char[VELIKOST_BUFFERU_COPY];
		
		int read;
		// read returns -1 only at the end of the stream. The reader is not closed here, so the
		// caller owns it.
		while ( -1 != (read=reader.read(buff,0,VELIKOST_BUFFERU_COPY)) ) {
			writer.write(buff,0,read);
			pocet += read;
		}
		return pocet;
	}
	
	
	/**
	 * Velikost textoveho bufferu pro kopirovani z readeru na writer.
	 */
	private final static int VELIKOST_BUFFERU_COPY = 64*1024; // 64 kb
	
	
	/**
	 * Jednoducha pomocna metoda, vrati true v pripade, ze predany retezec je null, nebo
	 * prazdny.
	 * @param s
	 * @return true, pokud je retezec null nebo prazdny.
	 */
	public static boolean isEmpty(String s) {
		return null == s || s.length()==0;
	}
	


}
