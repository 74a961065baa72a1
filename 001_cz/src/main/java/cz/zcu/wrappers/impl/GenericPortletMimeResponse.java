/*
 * Adapts a portlet MIME response for rendering. Output, locale, namespace and content type go to
 * the portlet response, and URLs are built as GenericPortletURL objects. Parameter lookup fills in
 * a few framework names the request lacks. The constructor sets the content type from the portlet
 * request at once, so it applies unless setContentType changes it later. Every createURL overload
 * ends in the five-argument form, filling missing arguments with RENDER, URLCallType.DEFAULT,
 * false and null.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.GenericURL.URLCallType;
import cz.zcu.wrappers.GenericURL.URLType;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Locale;

import javax.portlet.MimeResponse;
import javax.portlet.PortletConfig;

public class GenericPortletMimeResponse extends GenericPortletResponse implements GenericRenderResponse
{

    /**
     * May be null; getRequestParameter checks it before reading the portlet name.
     */
    private PortletConfig portletConfig;
    private MimeResponse response;

    public GenericPortletMimeResponse(PortletConfig portletConfig, GenericPortletRequest request, MimeResponse response)
    {
        super(request, response);
        this.portletConfig = portletConfig;
        this.response = response;

        // Copies the content type the portal reports for this request onto the response. Doing
        // this in the constructor sets the type before any writer or stream can be requested.
        response.setContentType(request.getPortletRequest().getResponseContentType());
    }

    public MimeResponse getMimeResponse()
    {
        return response;
    }

    public String getNamespace()
    {
        return response.getNamespace();
    }

    public void setContentType(String contentType)
    {
        response.setContentType(contentType);
    }

    // *****************************************************************************************************************
    // * GenericURL
    // *****************************************************************************************************************

    /*
     * (non-Javadoc)
     * 
     * @see cz.zcu.wrappers.GenericURLFactory#createURL(cz.zcu.wrappers .GenericURL.URLType,
     * cz.zcu.wrappers.GenericURL.URLCallType, boolean, java.lang.String, java.lang.String)
     */
    public GenericURL createURL(URLType urlType, URLCallType urlCallType, boolean generateJavascriptCode,
            String destinationElement, String formToSend)
    {
        // Every overload below funnels here. Each call builds a new URL bound to the current
        // request and this response, and null passes through for an absent destination element or
        // form.
        return new GenericPortletURL(getGenericPortletRequest(), this, urlType, urlCallType, generateJavascriptCode,
                destinationElement, formToSend);
    }

    public GenericURL createURL(URLType urlType, URLCallType urlCallType, boolean generateJavascriptCode,
            String destinationElement)
    {
        return createURL(urlType, urlCallType, generateJavascriptCode, destinationElement, null);
    }

    /**
     * Example: createURL(URLType.ACTION, URLCallType.DEFAULT, true) reaches the base form as
     * (ACTION, DEFAULT, true, null, null).
     */
    public GenericURL createURL(URLType urlType, URLCallType urlCallType, boolean generateJavascriptCode)
    {
        return createURL(urlType, urlCallType, generateJavascriptCode, null, null);
    }

    public GenericURL createURL(URLType urlType, URLCallType urlCallType, String destinationElement, String formToSend)
    {
        return createURL(urlType, urlCallType, false, destinationElement, formToSend);
    }

    public GenericURL createURL(URLType urlType, URLCallType urlCallType, String destinationElement)
    {
        return createURL(urlType, urlCallType, false, destinationElement, null);
    }

    public GenericURL createURL(URLType urlType, URLCallType urlCallType)
    {
        return createURL(urlType, urlCallType, false, null, null);
    }

    /**
     * Overloads without a call type use URLCallType.DEFAULT, and those further down without a URL
     * type use URLType.RENDER.
     */
    public GenericURL createURL(URLType urlType, boolean generateJavascriptCode, String destinationElement)
    {
        return createURL(urlType, URLCallType.DEFAULT, generateJavascriptCode, destinationElement, null);
    }

    public GenericURL createURL(URLType urlType, boolean generateJavascriptCode)
    {
        return createURL(urlType, URLCallType.DEFAULT, generateJavascriptCode, null, null);
    }

    public GenericURL createURL(URLType urlType)
    {
        return createURL(urlType, URLCallType.DEFAULT, false, null, null);
    }

    public GenericURL createRenderURL()
    {
        return createURL(URLType.RENDER, URLCallType.DEFAULT, false, null, null);
    }

    public GenericURL createActionURL()
    {
        return createURL(URLType.ACTION, URLCallType.DEFAULT, false, null, null);
    }

    public GenericURL createURL(URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement,
            String formToSend)
    {
        return createURL(URLType.RENDER, urlCallType, generateJavascriptCode, destinationElement, formToSend);
    }

    public GenericURL createURL(URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement)
    {
        return createURL(URLType.RENDER, urlCallType, generateJavascriptCode, destinationElement, null);
    }

    public GenericURL createURL(URLCallType urlCallType, boolean generateJavascriptCode)
    {
        return createURL(URLType.RENDER, urlCallType, generateJavascriptCode, null, null);
    }

    public GenericURL createURL(URLCallType urlCallType, String destinationElement)
    {
        return createURL(URLType.RENDER, urlCallType, false, destinationElement, null);
    }

    public GenericURL createURL(URLCallType urlCallType)
    {
        return createURL(URLType.RENDER, urlCallType, false, null, null);
    }

    public GenericURL createURL(boolean generateJavascriptCode, String destinationElement)
    {
        return createURL(URLType.RENDER, URLCallType.DEFAULT, generateJavascriptCode, destinationElement, null);
    }

    public GenericURL createURL(boolean generateJavascriptCode)
    {
        return createURL(URLType.RENDER, URLCallType.DEFAULT, generateJavascriptCode, null, null);
    }

    /**
     * A resource URL is expressed as URL type RENDER with call type RESOURCE, not as a separate
     * URL type.
     */
    public GenericURL createResourceURL()
    {
        return createURL(URLType.RENDER, URLCallType.RESOURCE, false, null, null);
    }

    /**
     * Returns the request parameter; when missing, the portlet name, locale language or namespace is supplied for
     * the corresponding parameter names.
     */
    public String getRequestParameter(String name)
    {
        // Asks the parent first. The fallbacks below only run when it returns null, so a parameter
        // actually present always wins.
        String requestParameter = super.getRequestParameter(name);

        if (requestParameter == null)
        {
            if (GenericConstants.PARAM_PORTLET_NAME.equals(name))
            {
                // A null config yields null, the same result as a missing parameter.
                requestParameter = portletConfig == null ? null : portletConfig.getPortletName();
            }
            else if (GenericConstants.PARAM_LOCALE.equals(name))
            {
                // Language code only: a response locale of Czech in the Czech Republic gives "cs",
                // not "cs_CZ".
                requestParameter = response.getLocale().getLanguage();
            }
            else if (GenericConstants.PARAM_NAMESPACE.equals(name))
            {
                // Taken from the portlet response, so it is the same value getNamespace returns.
                requestParameter = response.getNamespace();
            }
        }
        return requestParameter;
    }

    public PrintWriter getWriter() throws IOException
    {
        return response.getWriter();
    }

    public OutputStream getOutputStream() throws IOException
    {
        // Uses the MIME response's portlet output stream, so this stream and the writer above both
        // write the same response body.
        return response.getPortletOutputStream();
    }

    public Locale getLocale()
    {
        return response.getLocale();
    }
}
