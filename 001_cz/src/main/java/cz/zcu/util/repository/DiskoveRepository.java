package cz.zcu.util.repository;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.text.RandomFileNameGenerator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;

/**
 * Diskove repository pro ukladani zadanych souboru na vnejsi disk
 * (pres vybrane proudy).
 *
 */
public class DiskoveRepository {
	
    private static final Logger logger = Logger.getLogger(DiskoveRepository.class);
    
    /**
     * Absolutni adresar diskoveho repository, ktery nesmi byt <code>null</code> a musi
     * oznacovat adresar.
     */
    private final File korenovyAdresar;
    
    /**
     * Ctor. Pozor, kontroluje, jestli je korenovy adresar jen adresar (<code>isDirectory()</code>), ale neresi práva a 
     * pokud budou chybet, tak dojde k chybam pri vytvareni souboru...
     * 
     * @param korenovyAdresar
	 * @throws NullPointerException pokud <code>korenovyAdresar</code> je NULL
     * @throws IOException pokud soubor neni adresar apod.
     */
    public DiskoveRepository(File korenovyAdresar) throws NullPointerException, IOException {
    	// Checked first so the following isDirectory() call cannot fail on null.
    	if (korenovyAdresar == null) {
    		throw new NullPointerException("Korenovy adresar diskoveho repository je NULL.");
    	}
    	if (! korenovyAdresar.isDirectory()) {
    		throw new IOException("Korenovy adresar diskoveho repository neni adresar (" + korenovyAdresar.getAbsolutePath() + ").");
    	}
    	// An absolute root keeps the returned File independent of the JVM working directory.
    	if (! korenovyAdresar.isAbsolute()) {
    		throw new IOException("Korenovy adresar diskoveho repository neni zadan absolutne (" + korenovyAdresar.getAbsolutePath() + ").");
    	}
    	this.korenovyAdresar = korenovyAdresar;
    }
    
    /**
     * Ulozi data zadaneho souboru do diskoveho repository a vraci nove File, ktere na nej odkazuje.
     *
     * Pokud se vyskytne chyba pri ukladani, ulozena cast se z diskoveho repository smaze a oba proudy
     * se uzavrou.
     * 
     * @param stream vstupni proud s daty, po ulozeni je uzavren
     * @return File s ulozenym filem
     * @throws IOException
     */
    public File ulozSouborDoLokalnihoRepository(InputStream stream) throws IOException {
    	
    	File f = null;
    	String vygenerovaneJmeno = null;
    	
    	// Only the generated name is used, so the caller's original file name and extension are
    	// not kept.
    	vygenerovaneJmeno = RandomFileNameGenerator.generateRandomFileNameWithChecking(korenovyAdresar);
    	
    	// vygenerujeme soubor pro ulozeni
    	f = new File(korenovyAdresar, vygenerovaneJmeno);
    	// FileOutputStream creates the file, or truncates one already at this path.
    	OutputStream fos = new BufferedOutputStream(new FileOutputStream(f));
    	
    	// ulozime do nej data...
    	// The caller's stream is closed here as well and must not be reused.
    	try {
    		HelperFunctions.copyStreamToStream(stream, fos);
    		fos.close();
    	} catch (IOException e) {
    		try {
    			fos.close();
    		} catch (IOException ignored) {
    		}
    		f.delete();
    		throw e;
    	} finally {
    		stream.close();
    	}
    	
    	return f;
    }
    
}
