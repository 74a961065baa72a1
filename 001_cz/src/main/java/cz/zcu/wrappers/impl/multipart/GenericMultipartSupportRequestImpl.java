/*
 * Wraps a request so that a multipart body is exposed through the same parameter API as an
 * ordinary request. Subclasses supply the container's own parameters through the four doGet*
 * hooks, and the final accessors here merge those with values parsed from the body. The body is
 * parsed lazily, at most once, on the first multipart lookup. The parsed map and any parse errors
 * are then cached in fields for the rest of the request. When needToAccessInputStream is set,
 * every parameter accessor returns an empty answer without consulting anything, so the body is
 * left unread for the caller.
 */
package cz.zcu.wrappers.impl.multipart;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.wrappers.GenericMultipartSupportRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.GenericRequestCache;
import cz.zcu.wrappers.impl.multipart.GenericMultipartUtils.MultipartRequestParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.iterators.IteratorEnumeration;

public abstract class GenericMultipartSupportRequestImpl implements GenericRequest,
                                                                    GenericMultipartSupportRequest
{
   private static final Logger logger = Logger.getLogger(GenericMultipartSupportRequestImpl.class);

   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   private static final String MULTIPART = "multipart/";

   /**
    * Created on the first getRequestCache call and reused afterwards.
    */
   private GenericRequestCache genericRequestCache;
   /**
    * When true, the parameter accessors return null or empty results instead of reading
    * parameters, so nothing here consumes the request body.
    */
   private boolean needToAccessInputStream = false;
   /**
    * Off by default. The no-argument constructor leaves multipart handling disabled until
    * enableMultipartContent is called.
    */
   private boolean multipartEnabled = false;
   /**
    * Null until the first multipart lookup parses the body. Afterwards it maps each field name to
    * a String, String[], GenericUploadedFile or List of files, and it is never reset.
    */
   private Map<String, Object> multipartParameters = null;
   /**
    * Stays null when parsing recorded no problems; otherwise it holds the exceptions collected
    * while parsing.
    */
   private List<MultipartRequestParseException> multipartParseExceptions = null;

   public GenericMultipartSupportRequestImpl()
   {
   }

   protected GenericMultipartSupportRequestImpl(boolean multipartEnabled)
   {
      this.multipartEnabled = multipartEnabled;
   }

   protected GenericMultipartSupportRequestImpl(boolean multipartEnabled, boolean needToAccessInputStream)
   {
      this.needToAccessInputStream = needToAccessInputStream;
      this.multipartEnabled = multipartEnabled;
   }

   @Override
   public List<MultipartRequestParseException> getMultipartParseExceptions()
   {
      return multipartParseExceptions;
   }

   @Override
   public boolean hasMultipartParseExceptions()
   {
      // A null list means parsing has not run or recorded nothing, and an empty list also counts
      // as no errors.
      return (multipartParseExceptions != null) && !multipartParseExceptions.isEmpty();
   }

   /**
    * <p>
    * If multipart is not enabled (by this method or by the constructor) then this Request is never treated as a
    * multipart request, no matter what Content-Type HttpHeader is said.
    * </p>
    */
   public void enableMultipartContent()
   {
      multipartEnabled = true;
   }

   @Override
   public boolean isAjaxRequest()
   {
      // Goes through getParameter, so with needToAccessInputStream set this is always false, and
      // on a multipart request the flag may come from the body.
      return getParameter("pp_ajaxCall") != null;
   }

   @Override
   public boolean isMultipartRequest()
   {
      if (!multipartEnabled)
         {
            return false;
         }

      // Checked before the header, so the answer stays true once the body has been parsed,
      // whatever getContentType returns.
      if (multipartParameters != null)
         {
            // if multipartParameters != null then this must be multipart request
            return true;
         }

      String contentType = getContentType();
      // Case-insensitive prefix test: "Multipart/Form-Data; boundary=x" lowercases to a string
      // starting with "multipart/".
      return (contentType != null) && contentType.toLowerCase().startsWith(MULTIPART);
   }

   @Override
   public final Map getParameterMap()
   {
      if (needToAccessInputStream)
         {
            // Collections.EMPTY_MAP is the shared immutable empty map, so callers must not put
            // into it.
            return Collections.EMPTY_MAP;
         }

      Map normalParameterMap = doGetParameterMap();

      if (!isMultipartRequest())
         {
            return normalParameterMap;
         }

      // if is Multipart then combine multipart and normal parameters
      Map result = new HashMap(64);
      // The container map may be null, in which case only the multipart entries are returned. The
      // merged map is new, so the container's own map is never modified.
      if (normalParameterMap != null)
         {
            result.putAll(normalParameterMap);
         }

      // overits pripadne prepise hodnoty z normal parameter map
      Map<String, Object> mp = getMultipartParameters();
      // Fetching the multipart map triggers parsing if it has not run yet. Its values may be
      // String, String[], GenericUploadedFile or a List of files, not only the String[] a servlet
      // parameter map holds.
      if (mp != null)
         {
            result.putAll(mp);
         }

      return result;
   }

   @Override
   public final String getParameter(String name)
   {
      if (needToAccessInputStream)
         {
            return null;
         }

      if (isMultipartRequest())
         {
            String result = null;

            // A String[] yields its first element and a String is returned as is; any other value,
            // such as an uploaded file, leaves result null.
            Object o = getMultipartParameters().get(name);
            if (o == null)
               {
                  result = null;
               }
            else if ((o instanceof String[]) && (((String[]) o).length > 0))
               {
                  result = ((String[]) o)[0];
               }
            else if (o instanceof String)
               {
                  result = (String) o;
               }

            // A name the body lacks, or one that names an uploaded file, is still looked up
            // through doGetParameter.
            if (result == null)
               {
                  result = doGetParameter(name);
               }
            return result;
         }
      else
         {
            return doGetParameter(name);
         }

   }

   @Override
   public GenericUploadedFile getUploadedFile(String name)
   {
      if (isMultipartRequest())
         {
            // Only a lone file is returned here. A name carrying several files maps to a List and
            // yields null; see getUploadedFiles.
            Object o = getMultipartParameters().get(name);
            if (o instanceof GenericUploadedFile)
               {
                  return (GenericUploadedFile) o;
               }
         }

      return null;

   }

   @Override
   public List<GenericUploadedFile> getUploadedFiles(String name)
   {
      if (isMultipartRequest())
         {
            Object o = getMultipartParameters().get(name);

            if (o instanceof GenericUploadedFile)
               {
                  // A single file is wrapped in an immutable one-element list, while several files
                  // return the map's own list.
                  GenericUploadedFile guf = (GenericUploadedFile) o;

                  // vracime nemodifikovatelny list
                  return List.of(guf);
               }

            if (o instanceof List)
               {
                  // Lists in the parsed map hold only uploaded files, because repeated text fields
                  // are converted to String[] before files are merged in.
                  return (List) o;
               }
         }
      return null;
   }

   @Override
   public final Enumeration getParameterNames()
   {
      if (needToAccessInputStream)
         {
            // An enumeration with no elements, so callers iterating the names see none.
            return new Enumeration()
            {
               public boolean hasMoreElements()
               {
                  return false;
               }

               public Object nextElement()
               {
                  return null;
               }
            };
         }

      if (isMultipartRequest())
         {
            // Names come from the merged map, so they include the container's parameters and every
            // multipart field, file fields among them.
            return new IteratorEnumeration(getParameterMap().keySet().iterator());
         }
      else
         {
            return doGetParameterNames();
         }

   }

   @Override
   public final String[] getParameterValues(String name)
   {
      if (needToAccessInputStream)
         {
            return new String[0];
         }

      if (isMultipartRequest())
         {
            Object o = getMultipartParameters().get(name);
            // Only a String[] is taken from the body. A text field sent once is stored as a plain
            // String and, like a file entry, falls through to doGetParameterValues.
            String[] result = (o instanceof String[]) ? ((String[]) o) : null;

            if (result == null)
               {
                  result = doGetParameterValues(name);
               }
            return result;
         }
      else
         {
            return doGetParameterValues(name);
         }

   }

   /**
    * Hooks returning the container's own parameters. They are used directly for non-multipart
    * requests and as the base or fallback for multipart ones.
    */
   protected abstract Map doGetParameterMap();

   protected abstract String doGetParameter(String name);

   protected abstract Enumeration doGetParameterNames();

   protected abstract String[] doGetParameterValues(String name);

   private Map<String, Object> getMultipartParameters()
   {
      // Parses only on first use; later calls reuse the cached map even when it is empty, so the
      // body is read at most once.
      if (multipartParameters == null)
         {
            parseMultipartContent();
         }
      return multipartParameters;
   }

   private void parseMultipartContent()
   {
      try
         {
            multipartParameters = GenericMultipartUtils.getParametersFromMultipartRequest(this);
            if (multipartParameters == null)
               {
                  // A null result is replaced by a non-null map so that isMultipartRequest and the
                  // lookups never trigger a second parse.
                  multipartParameters = Collections.EMPTY_MAP;
               }

            // The exceptions list travels inside the result map under a reserved key and is taken
            // out here, so it does not show up as a request parameter.
            multipartParseExceptions = (List<GenericMultipartUtils.MultipartRequestParseException>) multipartParameters
               .get(GenericMultipartUtils.PARSE_EXCEPTIONS_LIST_KEY);
            // The removal runs only when the key was present, which means the map came from the
            // parser rather than being EMPTY_MAP.
            if (multipartParseExceptions != null)
               {
                  multipartParameters.remove(GenericMultipartUtils.PARSE_EXCEPTIONS_LIST_KEY);
               }
         }
      catch (MultipartRequestParseException e)
         {
            // A failure of the whole parse is logged and recorded as one exception. The request
            // then still counts as multipart, but with no body parameters.
            logger.error("Chyba pri zpracovani MULTIPART requestu: ", e);

            multipartParseExceptions = new ArrayList<>(1);
            multipartParseExceptions.add(e);
            multipartParameters = Collections.EMPTY_MAP;
         }

   }

   public boolean isNeedToAccessInputStream()
   {
      return needToAccessInputStream;
   }

   @Override
   public Cache getRequestCache()
   {
      // Created lazily and kept for the lifetime of this wrapper.
      if (genericRequestCache == null)
         {
            genericRequestCache = new GenericRequestCache(this);
         }
      return genericRequestCache;
   }

}
