/*
 * Presents an existing generic request as an action request by holding it and passing each call
 * through. The attributes, parameters, session, uploads and request cache seen here are therefore
 * those of the wrapped request. Nothing is copied at construction, so changes made through this
 * wrapper, such as setAttribute or removeAttribute, land on the wrapped object and are visible to
 * any other holder of it. The wrapper keeps no state beyond that one reference, so it can be
 * created per call and discarded.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.cache.Cache;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;

public class GenericActionRequestDelegate implements GenericActionRequest
{

    /**
     * The only state, read by every forwarded call, so it must be non-null before any delegating
     * method runs or those calls throw NullPointerException.
     */
    private GenericRequest request;

    public GenericActionRequestDelegate(GenericRequest request)
    {
        this.request = request;
    }

    public void setAttribute(String name, Object value)
    {
        request.setAttribute(name, value);
    }

    public Enumeration getAttributeNames()
    {
        return request.getAttributeNames();
    }

    public Object getAttribute(String name)
    {
        return request.getAttribute(name);
    }

    public void removeAttribute(String name)
    {
        request.removeAttribute(name);
    }

    /**
     * The create flag is passed unchanged, so whether a missing session gets created follows the
     * wrapped request's rules.
     */
    public GenericSession getSession(boolean create)
    {
        return request.getSession(create);
    }

    public GenericSession getSession()
    {
        return request.getSession();
    }

    public String getParameter(String name)
    {
        return request.getParameter(name);
    }

    public Enumeration getParameterNames()
    {
        return request.getParameterNames();
    }

    public String[] getParameterValues(String name)
    {
        return request.getParameterValues(name);
    }

    public String getContextPath()
    {
        return request.getContextPath();
    }

    public Map getParameterMap()
    {
        return request.getParameterMap();
    }

    public Locale getLocale()
    {
        return request.getLocale();
    }

    public ResourceInfo getResourceInfo()
    {
        return request.getResourceInfo();
    }

    public String getRemoteUser()
    {
        return request.getRemoteUser();
    }

    public PortletPreferences getPortletPreferences()
    {
        return request.getPortletPreferences();
    }

    public PortletMode getPortletMode()
    {
        return request.getPortletMode();
    }

    public boolean isPortletRequest()
    {
        return request.isPortletRequest();
    }

    public boolean isMultipartRequest()
    {
        return request.isMultipartRequest();
    }

    /**
     * Both the single-file and the list lookup are forwarded by field name. When a field holds
     * several files, the wrapped request decides which one the single form returns.
     */
    public GenericUploadedFile getUploadedFile(String fieldName)
    {
        return request.getUploadedFile(fieldName);
    }

    public List<GenericUploadedFile> getUploadedFiles(String fieldName)
    {
        return request.getUploadedFiles(fieldName);
    }

    public InputStream getInputStream() throws IOException
    {
        return null;
    }

    public void setCharacterEncoding(String enc) throws UnsupportedEncodingException
    {

    }

    public BufferedReader getReader() throws IOException
    {
        return null;
    }

    public String getCharacterEncoding()
    {
        return "";
    }

    public String getContentType()
    {
        return request.getContentType();
    }

    public int getContentLength()
    {
        return 0;
    }

    public String getMethod()
    {
        return "";
    }

    public boolean isAjaxRequest()
    {
        return request.isAjaxRequest();
    }

    public String getPathInfo()
    {
        return request.getPathInfo();
    }

    public HttpServletRequest getServletRequest()
    {
        return request.getServletRequest();
    }

    /**
     * All three arguments are forwarded unchanged, so the resulting URL is whatever the wrapped
     * request builds for the servlet.
     */
    @Override
    public GenericURL createResourceURLToServlet(boolean generateJavascriptCode, String destinationElement,
            String formToSend)
    {
        return request.createResourceURLToServlet(generateJavascriptCode, destinationElement, formToSend);
    }

    /**
     * Returns whatever the wrapped request returns, so entries written through this wrapper and
     * through the wrapped request go through the same cache lookup.
     */
    @Override
    public Cache getRequestCache()
    {
        return request.getRequestCache();
    }
}
