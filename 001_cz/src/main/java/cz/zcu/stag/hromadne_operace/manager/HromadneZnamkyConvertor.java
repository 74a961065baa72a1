/*
 * Defines a two-way conversion contract: one overload writes a raw List to an OutputStream, and
 * the other reads a List back from a Reader, also taking an HUResult.
 */
package cz.zcu.stag.hromadne_operace.manager;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.util.List;

public interface HromadneZnamkyConvertor {
    /**
     * Převede výsledky zkoušek.
     */
    public void convert(List zkouseniList, OutputStream stream) throws IOException;
    
    /**
     * Nahraje výsledky zkoušek.
     */
    public List convert(Reader reader, HUResult result) throws IOException;
}
