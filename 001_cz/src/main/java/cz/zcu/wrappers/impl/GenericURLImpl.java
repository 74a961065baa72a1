/*
 * Builds the text of a portlet link in one of two shapes. It is either a plain URL with a query
 * string, or a JavaScript call such as GenericAjaxLoad2(base, query, destination, form, dialog
 * options). Subclasses supply the base URL and say whether parameters may be appended to it. The
 * constructor settles the call type, and initializeParams seeds the carried-over parameters. The
 * public setters then fill two maps, and toString reads them to pick and render the shape. Keys
 * starting with pp_dialog_ become a separate options object, and pp_base_url_override is never
 * written into the query.
 */
package cz.zcu.wrappers.impl;

import com.fasterxml.jackson.core.JsonProcessingException;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.html.HtmlEscaping;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericMimeResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.util.URIUtil;
import org.apache.commons.lang3.StringUtils;

/**
 * Abstraktní třída na vytváření odkazů podle typu volání odkazu.
 */
abstract class GenericURLImpl implements GenericURL {

  private static final Logger logger = Logger.getLogger(GenericURLImpl.class);

  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  /**
   * Single-valued parameters. Setting the same name again replaces the old value. Because this is
   * a HashMap, the query order follows hash iteration, not insertion order.
   */
  private Map<String, String> parameters = new HashMap<>();

  /**
   * Multi-valued parameters. They are written after the single-valued ones, with each value
   * URL-encoded and the values joined by commas.
   */
  private Map<String, String[]> parameterArray = new HashMap<>();

  protected GenericMimeResponse response;

  protected GenericRequest request;

  protected URLType urlType;

  protected URLCallType urlCallType;
  
  private String formToSend;
  private boolean generateJavascriptCode;

  private String destinationElement;

  private String customAnchor;
  private boolean forceServlet;

  GenericURLImpl(GenericRequest request, GenericMimeResponse response, URLType urlType, URLCallType urlCallType,
      boolean generateJavascriptCode, String destinationElement, String formToSend) {
    this.request = request;
    this.response = response;
    this.urlType = urlType;
    this.urlCallType = urlCallType;
    this.destinationElement = destinationElement;
    this.formToSend = formToSend;
    this.generateJavascriptCode = generateJavascriptCode;

    // DEFAULT is resolved once here, so getUrlCallType and toString only ever see AJAX or NORMAL.
    // An AJAX request yields AJAX links, and any other request yields NORMAL ones.
    if (this.urlCallType == URLCallType.DEFAULT) {
      if (request.isAjaxRequest()) {
        this.urlCallType = URLCallType.AJAX;
      } else {
        this.urlCallType = URLCallType.NORMAL;
      }
    }
  }

  /**
   * Seeds parameters that must survive into the next request. Later setParameter calls overwrite
   * earlier ones, so a page-name attribute replaces any pp_page copied from the carried-over list.
   * The response locale is used only when no pp_locale was carried over. For example, an incoming
   * pp_locale=cs stays cs even if the response locale is en. Nothing is copied from the response
   * when it is null.
   */
  protected void initializeParams() {
    boolean wasLocale = false;
    if (response != null) {
      for (String param : GenericConstants.ALWAYS_LIVE_PARAMS) {
        String requestParameter = response.getRequestParameter(param);
        if (requestParameter != null) {
          setParameter(param, requestParameter);

          if ("pp_locale".equals(param)) {
            wasLocale = true;
          }
        }
      }
      // Names come from the request parameter map, but each value is read through the response. A
      // name whose value is null there is skipped.
      Set<String> parameterNames = request.getParameterMap().keySet();
      parameterNames.stream().filter(name -> StringUtils.startsWith(name, "pp_alw_")).forEach(paramName -> {
        String paramValue = response.getRequestParameter(paramName);
        if (paramValue != null) {
          setParameter(paramName, paramValue);
        }
      });
    }

    // The instanceof test also rules out null, so pp_page is set only from a String attribute.
    if (request.getAttribute("portlet_page_name") instanceof String) {
      setParameter("pp_page", (String) request.getAttribute("portlet_page_name"));
    }
    if (!wasLocale && response != null) {
      setParameter("pp_locale", response.getLocale().getLanguage());
    }
    setParameter("pp_reqType", urlType == URLType.RENDER ? "render" : "action");
    // The destination element and namespace are added only for AJAX links, because only the
    // JavaScript loader reads them.
    if (urlCallType == URLCallType.AJAX) {
      if (destinationElement != null) {
        setParameter("pp_destElement", destinationElement);
      }
      if (response != null) {
        setParameter("pp_nameSpace", response.getNamespace());
      }
    }

  }

  protected abstract String getBaseURL();

  protected abstract boolean canAttachParametersToBaseURL();

  @Override
  public final GenericURL.URLCallType getUrlCallType() {
    return urlCallType;
  }

  @Override
  public GenericURL setWindowState(WindowState windowState) {
    // Zamerne nic nedela
    return this;
  }

  @Override
  public GenericURL setPortletMode(PortletMode portletMode) {
    // Zamerne nic nedela
    return this;
  }

  @Override
  public GenericURL setSecure(boolean secureBoolean) throws GenericException {
    // Zamerne nic nedela
    return this;
  }

  @Override
  public GenericURL setPage(String page) {
    setParameter("pp_page", page);
    return this;
  }

  @Override
  public GenericURL setPortlet(String portlet) {
    setParameter("pp_portlet", portlet);
    return this;
  }

  /**
   * A null name or value is ignored, so this method cannot remove a parameter. A "dialog"
   * destination (compared case-insensitively) becomes "#ppDialog" only when the current request
   * also targeted a dialog; otherwise "dialog" is stored as given. The subclass hook then receives
   * the value that was actually stored.
   */
  @Override
  public final GenericURL setParameter(String name, String value) {
    if (name == null || value == null) {
      return this;
    } else {
      if ("pp_destElement".equals(name) && "dialog".equalsIgnoreCase(value)) {
        // Pokud i aktualni request miri do dialogu, pouzije se primo element dialogoveho okna
        if (response != null && "dialog".equalsIgnoreCase(response.getRequestParameter("pp_destElement"))) {
          value = "#ppDialog";
        }
      }
      parameters.put(name, value);
      mySetParameter(name, value);
      return this;
    }
  }

  /**
   * Nastavi parametr s vice hodnotami
   *
   * @param name
   *        - jmeno
   * @param value
   *        - hodnoty
   */
  @Override
  public GenericURL setParameter(String name, String[] value) {
    // Stores the array reference itself. It skips both the dialog rewrite and the mySetParameter
    // hook, and a null name or array is ignored.
    if (name == null || value == null) {
      return this;
    } else {
      parameterArray.put(name, value);
      return this;
    }
  }

  /**
   * Hook for subclasses, called after each single-valued parameter is stored.
   */
  protected void mySetParameter(String name, String value) {
    // Nic
  }

  /**
   * Returns the live map, so changes made through it show up in the generated link.
   */
  public Map<String, String> getParameters() {
    return parameters;
  }

  @Override
  public GenericURL setFormToSend(String formToSend) {
    this.formToSend = formToSend;
    return this;
  }

  @Override
  public GenericURL setGenerateJavascriptCode(boolean value) {
    generateJavascriptCode = value;
    return this;
  }

  @Override
  public GenericURL setCustomAnchor(String customAnchor) {
    this.customAnchor = customAnchor;
    return this;
  }

  @Override
  public boolean isForceServlet() {
    return forceServlet;
  }

  @Override
  public void setForceServlet(boolean forceServlet) {
    this.forceServlet = forceServlet;
  }
  
  @Override
  public GenericRequest getRequest() {
	return request;
  }

  /** {@inheritDoc} */
  @Override
  public final String toString() {
    return getUrlCallType() == URLCallType.AJAX ? this.toStringAjaxCallType() : this.toStringNotAjaxCallType();
  }

  /**
   * Query-encodes the string as UTF-8, Base64-encodes the result and wraps it in single quotes, so
   * the literal holds only Base64 characters. For example, "a b" becomes a%20b, which becomes
   * 'YSUyMGI='. Null becomes the bare JavaScript null. If query encoding throws, form encoding via
   * URLEncoder is used instead.
   */
  private String encodeStringForOurFunctionParam(String s) {
    try {
      return s == null ? "null" : "'" + Base64.getEncoder().encodeToString(URIUtil.encodeQuery(s, "UTF-8")
          .getBytes(StandardCharsets.UTF_8)) + "'";
    } catch (URIException e) {
      return "'" + Base64.getEncoder().encodeToString(URLEncoder.encode(s, StandardCharsets.UTF_8)
          .getBytes(StandardCharsets.UTF_8)) + "'";
    }
  }

  /**
   * Renders GenericAjaxLoad2 with five arguments, each Base64-encoded. When no bare script is
   * wanted, the "javascript:" prefix makes the result usable as an href.
   */
  private String toStringAjaxCallType() {
    StringBuilder urlBuilder = new StringBuilder(512);
    if (!generateJavascriptCode) {
      urlBuilder.append("javascript:");
    }
    urlBuilder.append("GenericAjaxLoad2(");
    urlBuilder.append(encodeStringForOurFunctionParam(getBaseURL()));
    urlBuilder.append(", ");

    /**
     * Generovani parametru...
     */
    StringBuilder ajaxRequest = new StringBuilder(32 + parameters.size() * 32);
    // The first flag keeps a "&" from being written before the first pair. It is shared by both
    // loops, so array pairs continue the same query.
    boolean first = true;
    // parametry dialogu (klic zacina pp_dialog_) se neposilaji v dotazu, ale zvlast jako JSON objekt
    boolean jsouNejakeDialogParametry = false;
    for (Map.Entry<String, String> entry : parameters.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (key == null || value == null) {
        continue;
      }
      if (key.startsWith("pp_dialog_")) {
        jsouNejakeDialogParametry = true;
        continue;
      }
      // pp_base_url_override se do parametru neposila
      if ("pp_base_url_override".equals(key)) {
        continue;
      }

      if (!first) {
        ajaxRequest.append("&");
      }
      first = false;

      ajaxRequest.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
      ajaxRequest.append("=");
      ajaxRequest.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
    }
    // Multi-valued pairs join their values with commas after encoding each value. For example, ids
    // = ["1", "a b"] gives ids=1,a+b, and a comma inside a value is encoded as %2C, so it cannot
    // be confused with the separator.
    for (Map.Entry<String, String[]> entry : parameterArray.entrySet()) {
      String key = entry.getKey();
      String[] value = entry.getValue();
      if (key == null || value == null) {
        continue;
      }

      if (!first) {
        ajaxRequest.append("&");
      }
      first = false;

      ajaxRequest.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
      ajaxRequest.append("=");
      ajaxRequest.append(Arrays.stream(value).map(s -> URLEncoder.encode(s, StandardCharsets.UTF_8))
          .collect(Collectors.joining(",")));

    }
    /**
     * Konec zpracovani parametru
     */

    urlBuilder.append(encodeStringForOurFunctionParam(ajaxRequest.toString()));

    // Falls back to the pp_formToSend parameter. The field is assigned, so later renderings keep
    // this value even if the parameter changes.
    if (formToSend == null && parameters.get("pp_formToSend") != null) {
      formToSend = parameters.get("pp_formToSend");
    }
    urlBuilder.append(", ");
    // The destination is read from the parameter map, not from the constructor field.
    // initializeParams or setParameter therefore decide what is sent.
    urlBuilder.append(encodeStringForOurFunctionParam(parameters.get("pp_destElement")));
    urlBuilder.append(", ");
    urlBuilder.append(encodeStringForOurFunctionParam(formToSend));
    urlBuilder.append(", ");
    // Dialog options are collected into a map without their prefix and serialized as JSON. For
    // example, pp_dialog_width=600, pp_dialog_modal=true and pp_dialog_title=Edit give
    // {"width":600,"modal":true,"title":"Edit"}, with the key order set by the HashMap.
    if (jsouNejakeDialogParametry) {
      // hodnoty se prevedou na Boolean, Long nebo String a serializuji se jako JSON
      Map<String, Object> dialogParamsMap = new HashMap<>(8);
      for (Map.Entry<String, String> entry : parameters.entrySet()) {
        if (entry.getKey() != null && entry.getValue() != null && entry.getKey().startsWith("pp_dialog_")) {
          Object finalValue = null;
          String value = entry.getValue();
          if ("true".equals(value) || "false".equals(value)) {
            finalValue = Boolean.valueOf(value);
          } else {
            try {
              // Values such as "1.5", or numbers beyond the long range, fail parsing and stay
              // strings.
              finalValue = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
              // zustane jako string
            }
          }
          if (finalValue == null) {
            finalValue = value;
          }
          dialogParamsMap.put(StringUtils.removeStart(entry.getKey(), "pp_dialog_"), finalValue);
        }
      }
      try {
        urlBuilder.append(encodeStringForOurFunctionParam(new String(
            JSONUtils.JSON_OBJECT_MAPPER.writeValueAsBytes(dialogParamsMap), StandardCharsets.UTF_8)));
      } catch (JsonProcessingException ex) {
        logger.error("Chyba pri generovani generic URL - parametru pro dialogove okno", ex);
      }
    } else {
      // With no dialog parameters the fifth argument is the literal null.
      urlBuilder.append("null");
    }

    urlBuilder.append(");");
    return urlBuilder.toString();
  }

  /**
   * Renders a plain URL. When generateJavascriptCode is set, the URL is wrapped as a
   * document.location assignment statement.
   */
  private String toStringNotAjaxCallType() {
    StringBuilder urlBuilder = new StringBuilder(512);
    boolean canAttachParametersToBaseURL = canAttachParametersToBaseURL();
    if (generateJavascriptCode) {
      urlBuilder.append("document.location = '");
    }
    String baseURL = getBaseURL();
    urlBuilder.append(baseURL);

    /**
     * Generovani parametru...
     */
    if (canAttachParametersToBaseURL) {
      boolean first = true;
      for (Map.Entry<String, String> entry : parameters.entrySet()) {
        String key = entry.getKey();
        String value = entry.getValue();
        if (key == null || value == null) {
          continue;
        }
        if (key.startsWith("pp_dialog_")) {
          continue;
        }
        // pp_base_url_override se do parametru neposila
        if ("pp_base_url_override".equals(key)) {
          continue;
        }

        if (!first) {
          urlBuilder.append("&");
        } else {
          // A "?" is written before the first pair only when the base URL has none.
          if (!baseURL.contains("?")) {
            urlBuilder.append("?");
          }
        }
        first = false;

        urlBuilder.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
        urlBuilder.append("=");
        urlBuilder.append(URLEncoder.encode(value, StandardCharsets.UTF_8));
      }

      for (Map.Entry<String, String[]> entry : parameterArray.entrySet()) {
        String key = entry.getKey();
        String[] value = entry.getValue();
        if (key == null || value == null) {
          continue;
        }
        if (!first) {
          urlBuilder.append("&");
        } else {
          if (!baseURL.contains("?")) {
            urlBuilder.append("?");
          }
        }
        first = false;
        urlBuilder.append(URLEncoder.encode(key, StandardCharsets.UTF_8));
        urlBuilder.append("=");
        urlBuilder.append(Arrays.stream(value).map(s -> URLEncoder.encode(s, StandardCharsets.UTF_8))
            .collect(Collectors.joining(",")));

      }
    }
    /**
     * Konec zpracovani parametru
     */
    if (!HelperFunctions.isEmpty(customAnchor)) {
      HelperFunctions.addAnchorToUrl(urlBuilder, URLEncoder.encode(customAnchor, StandardCharsets.UTF_8));
    }
    if (generateJavascriptCode) {
      urlBuilder.append("';");
    }
    return urlBuilder.toString();
  }

  /**
   * Uses HTML/JavaScript string escaping instead of Base64, so the receiving function gets
   * readable text. Null still becomes the bare null literal.
   */
  private String encodeStringForOurFunctionParamUnsecure(String s) {
    return s == null ? "null" : "'" + HtmlEscaping.escapeHtmlJavaScriptString(s) + "'";
  }

  /**
   * Generovani specialni verze url, kde parametry se posilaji pomoci JavaScriptu. Ten je dynamicky a je mozne pro nej
   * poslat jak nejaky konstantni, tak i dynamicky parametr.
   * 
   * UPOZORNENI: !!! DYNAMICKE HODNOTY JSOU VKLADANY PRIMO, BEZ KODOVANI A ESCAPOVANI. !!!
   */
  @Override
  public String toStringAjaxDirectCallTypeUnsecure() {
    // Renders a GenericAjaxLoad call whose query is one single-quoted JavaScript string.
    // Multi-valued parameters are not included in this form.
    StringBuilder urlBuilder = new StringBuilder(512);
    if (!generateJavascriptCode) {
      urlBuilder.append("javascript:");
    }
    urlBuilder.append("GenericAjaxLoad(");
    urlBuilder.append(encodeStringForOurFunctionParamUnsecure(getBaseURL()));
    urlBuilder.append(", ");

    /**
     * Generovani parametru...
     */
    StringBuilder ajaxRequest = new StringBuilder(32 + parameters.size() * 32);
    boolean first = true;
    // parametry dialogu (klic zacina pp_dialog_) se neposilaji v dotazu, ale zvlast jako JS objekt
    boolean jsouNejakeDialogParametry = false;
    for (Map.Entry<String, String> entry : parameters.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      if (key == null || value == null) {
        continue;
      }
      if (key.startsWith("pp_dialog_")) {
        jsouNejakeDialogParametry = true;
        continue;
      }
      // pp_base_url_override se do parametru neposila
      if ("pp_base_url_override".equals(key)) {
        continue;
      }

      if (!first) {
        ajaxRequest.append("&");
      }
      first = false;

      // nejedna se o dynamickou referenci
      if (!key.startsWith("pp_dynamic_reference_")) {
        ajaxRequest.append(HtmlEscaping.escapeHtmlJavaScriptString(URLEncoder.encode(key, StandardCharsets.UTF_8)));
        ajaxRequest.append("=");
        ajaxRequest.append(HtmlEscaping.escapeHtmlJavaScriptString(URLEncoder.encode(value, StandardCharsets.UTF_8)));
      } else {
        // jedna se o dynamickou referenci. key bude bez prefixu, value se bere primo s JS.
        String keyRest = StringUtils.removeStart(key, "pp_dynamic_reference_");
        ajaxRequest.append(HtmlEscaping.escapeHtmlJavaScriptString(URLEncoder.encode(keyRest, StandardCharsets.UTF_8)));
        ajaxRequest.append("='+");
        // dynamickou referenci nic nekoduji, ani nic neescapuji - hodnota je primo JS vyraz
        ajaxRequest.append(value);
        ajaxRequest.append("+'");
      }

    }
    /**
     * Konec zpracovani parametru
     */

    // tady uz je vysledek v tom stringbuilderu, je jen potreba ohranicit apostrofama
    urlBuilder.append("'");
    urlBuilder.append(ajaxRequest.toString());
    urlBuilder.append("'");

    if (formToSend == null && parameters.get("pp_formToSend") != null) {
      formToSend = parameters.get("pp_formToSend");
    }
    urlBuilder.append(", ");
    urlBuilder.append(encodeStringForOurFunctionParamUnsecure(parameters.get("pp_destElement")));
    urlBuilder.append(", ");
    urlBuilder.append(encodeStringForOurFunctionParamUnsecure(formToSend));
    urlBuilder.append(", ");
    // Dialog options become a JavaScript object literal with unquoted keys. Booleans and long
    // numbers are written bare, and everything else is quoted. For example, width=600 and
    // title=Edit give {width:600,title:'Edit'}.
    if (jsouNejakeDialogParametry) {
      urlBuilder.append("{");

      first = true;
      for (Map.Entry<String, String> entry : parameters.entrySet()) {
        if (entry.getKey() != null && entry.getValue() != null && entry.getKey().startsWith("pp_dialog_")) {
          if (!first) {
            urlBuilder.append(",");
          }
          String key = entry.getKey();
          urlBuilder.append(key.substring("pp_dialog_".length()));
          urlBuilder.append(":");
          boolean apostrof = true;
          String value = entry.getValue();
          if ("true".equals(value) || "false".equals(value)) {
            apostrof = false;
          }
          // If the value parses as a long, it is written without apostrophes. A failed parse
          // leaves the earlier boolean decision in place.
          try {
            // ciselne hodnoty se nevkladaji do apostrofu
            Long.valueOf(value);
            apostrof = false;
          } catch (NumberFormatException ignored) {
            // zustane jako string
          }
          if (apostrof) {
            urlBuilder.append("'");
          }

          urlBuilder.append(HtmlEscaping.escapeHtmlJavaScriptString(value));
          if (apostrof) {
            urlBuilder.append("'");
          }
          first = false;
        }
      }

      urlBuilder.append("}");

    } else {
      urlBuilder.append("null");
    }

    urlBuilder.append(");");
    return urlBuilder.toString();
  }
}
