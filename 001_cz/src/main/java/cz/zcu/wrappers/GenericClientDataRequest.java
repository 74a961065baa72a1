package cz.zcu.wrappers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * 
 * Generické metody pro práci s requesty na změnu stavu
 * 
 *
 */
public interface GenericClientDataRequest extends GenericRequest
{
	public InputStream getInputStream() throws IOException;

	public void setCharacterEncoding(String encoding)
			throws UnsupportedEncodingException;

	public BufferedReader getReader() throws IOException;

	public String getCharacterEncoding();

	/**
	 * GenericRequest declares the same method, so implementations provide a single getContentType
	 * for both.
	 */
	public String getContentType();

	/**
	 * The length is an int here, while GenericResponse.setContentLength takes a long.
	 */
	public int getContentLength();

	/**
	 * Jaká metoda volání byla použita
	 */
	public String getMethod();
}
