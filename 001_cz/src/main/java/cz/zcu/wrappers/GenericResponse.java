package cz.zcu.wrappers;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

/**
 * Common response operations over servlet and portlet responses. getServletResponse exposes the
 * underlying servlet response.
 */
public interface GenericResponse {
    public PrintWriter getWriter() throws IOException;

    public OutputStream getOutputStream() throws IOException;

    public Locale getLocale();

    /**
     * Returns the namespace to be used to uniquely identify this portlet window
     * within this portal page. This namespace can is also used to prefix an
     * id or name.
     */
    public String getNamespace();

    public void setCharacterEncoding(String charset);

    /**
     * The length is a long, so bodies larger than 2 GB can be declared.
     */
    public void setContentLength(long length);

    public void setContentType(String type);

    public void setHeader(String key, String value);

    public void setStatus(int val);

    public String encodeURL(String url);

    /**
     * Vrací parametr z HTTP nebo Portletího requestu
     */
    public String getRequestParameter(String key);

    /**
     * http://localhost:8080/portlet/home vrací /portlet
     */
    public String getContextPath();

    /**
     * Odešle obsah bufferu klientovi.
     * 
     * @throws IOException
     *             v případe chyby zápisu
     */
    public void flushBuffer() throws IOException;

    public void addProperty(String key, String value);

    public void setProperty(String key, String value);

    /**
     * Builds a DOM element for addProperty(String, Element). It throws DOMException for a name
     * that is not allowed.
     */
    public Element createElement(String name) throws DOMException;

    public void addProperty(Cookie cookie);

    public void addProperty(String key, Element value);

    /**
     * invoke in first wrapper, don't walk through all wrapped objects
     */
    public GenericRequest getGenericRequest();
    
    /**
     * Vrací HttpServletResponse
     */
    public HttpServletResponse getServletResponse();
}
