/*
 * Parses a multipart request body with Commons FileUpload and turns it into one map keyed by field
 * name. getParametersFromMultipartRequest chooses the portlet or servlet upload parser and request
 * context from the wrapper, then parses all parts. It builds the map in three passes: text fields,
 * conversion of repeated fields to arrays, and merging of uploaded files. Problems with single
 * files are collected and returned inside the map under PARSE_EXCEPTIONS_LIST_KEY, while a failure
 * of the whole parse is thrown as MultipartRequestParseException. upravJmenoSouboru reduces a
 * client-supplied file name to its last path segment and replaces certain characters.
 */
package cz.zcu.wrappers.impl.multipart;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.impl.GenericPortletActionRequest;
import cz.zcu.wrappers.impl.GenericPortletResourceRequest;
import cz.zcu.wrappers.impl.GenericServletRequest;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.portlet.PortletFileUpload;
import org.apache.commons.fileupload.portlet.PortletRequestContext;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.commons.fileupload.servlet.ServletRequestContext;

public abstract class GenericMultipartUtils
{
   /**
    * Unchecked, so callers need not declare it. When thrown from the parser it carries a message
    * text taken from the request's resource info.
    */
   public static class MultipartRequestParseException extends RuntimeException
   {
      private static final long serialVersionUID = -4236527761963398190L;

      public MultipartRequestParseException()
      {
         super();
      }

      public MultipartRequestParseException(String message)
      {
         super(message);
      }

      public MultipartRequestParseException(String message, Throwable cause)
      {
         super(message, cause);
      }

      public MultipartRequestParseException(Throwable cause)
      {
         super(cause);
      }
   }

   /**
    * For logging of getParametersFromMultipartRequest in GenericMultipartUtils.
    */
   private static final Logger logger = Logger.getLogger(GenericMultipartUtils.class);

   private static final boolean isDebugEnabled = GenericMultipartUtils.logger.isDebugEnabled();
   /**
    * <p>
    * (long) 5000 MB<br>
    * 5000 * 1024l * 1024l = 5 242 880 000
    * </p>
    */
   public static final long DEFAULT_UPLOAD_MAX_SIZE = 5000 * 1024l * 1024l;

   /**
    * <p>
    * Pokud velikost uploadu soubor0 je mensi nez <code>UPLOAD_SIZE_THRESHOLD</code> pak jsou data o uploadu drzena v
    * pameti. Pokud jsou vetsi pak jsou ve tmp adresari.
    * </p>
    */
   private static final int UPLOAD_SIZE_THRESHOLD = 10 * 1024 * 1024; // 10 MB

   /**
    * Used both to decode part headers and to decode text field values.
    */
   public static final String UPLOAD_CHARSET = "UTF-8";

   /**
    * If map returned by calling {@link #getParametersFromMultipartRequest(GenericRequest)} contains under this key
    * {@link #PARSE_EXCEPTIONS_LIST_KEY} then it must be List of {@link MultipartRequestParseException}.
    */
   public static final String PARSE_EXCEPTIONS_LIST_KEY = "parse_exceptions_list";

   /**
    * <p>
    * Parses the multipart request (portlet or servlet) and returns its parameters. Uploaded files are created as
    * {@link GenericUploadedFile}.
    * </p>
    */
   @SuppressWarnings("deprecation")
   public static Map<String, Object> getParametersFromMultipartRequest(GenericRequest request)
      throws MultipartRequestParseException
   {
      // Collects per-file problems that do not stop parsing. They are returned inside the result
      // map rather than thrown.
      List<MultipartRequestParseException> parseExceptions = new ArrayList<>(2);

      long uploadMaxSize = DEFAULT_UPLOAD_MAX_SIZE;

      RequestContext rc;

      // Parts up to UPLOAD_SIZE_THRESHOLD bytes stay in memory, and larger ones are written to the
      // directory from HelperFunctions.getStagTempDir.
      DiskFileItemFactory itemFactory = new DiskFileItemFactory(UPLOAD_SIZE_THRESHOLD,
         HelperFunctions.getStagTempDir());

      FileUpload fu;

      // The parser type follows isPortletRequest, while the request context below follows the
      // concrete wrapper class.
      if (request.isPortletRequest())
         {
            fu = new PortletFileUpload(itemFactory);
         }
      else
         {
            fu = new ServletFileUpload(itemFactory);
         }

      // Action and resource requests get portlet contexts and servlet wrappers get a servlet
      // context. Any other wrapper leaves rc null and is rejected.
      if (request instanceof GenericPortletActionRequest)
         {
            rc =
               new PortletRequestContext(((GenericPortletActionRequest) request).getActionRequest());
         }
      else if (request instanceof GenericPortletResourceRequest)
         {
            rc =
               new PortletClientDataRequestContext(((GenericPortletResourceRequest) request).getClientDataRequest());
         }
      else if (request instanceof GenericServletRequest)
         {
            rc = new ServletRequestContext(((GenericServletRequest) request).getServletRequest());
         }
      else
         {
            // such not really possible
            rc = null;
         }
      if (rc == null)
         {
            throw new MultipartRequestParseException(
               "Nelze pouzivat multipart na portlet - render requestu!");
         }

      // The limit covers the whole request; exceeding it fails the entire parse.
      fu.setSizeMax(uploadMaxSize);
      fu.setHeaderEncoding(UPLOAD_CHARSET);

      List<FileItem> items;
      try
         {
            items = fu.parseRequest(rc);
         }
      catch (FileUploadBase.SizeLimitExceededException se)
         {
            // The limit is reported in megabytes: 5242880000 / 1048576 gives "5000".
            String textChyby = request.getResourceInfo().getFormattedString(
               "cz.zcu.validator.fileupload.too.big",
               String.valueOf(uploadMaxSize / (1l * 1024l * 1024l)));

            throw new MultipartRequestParseException(textChyby, se);
         }
      catch (FileUploadException e)
         {
            String textChyby =
               request.getResourceInfo().getFormattedString(
                  "cz.zcu.validator.fileupload.general",
                  e.getMessage());

            throw new MultipartRequestParseException(textChyby, e);
         }

      // A null list from the parser is treated as a failure of the whole request.
      if (items == null)
         {
            // none upload files
            String textChyby =
               request.getResourceInfo().getFormattedString(
                  "cz.zcu.validator.fileupload.general",
                  "items == null");

            throw new MultipartRequestParseException(textChyby);
         }

      // A field sent once ends up as a String and a repeated field as a String[]. One file ends up
      // as a GenericUploadedFile, and several files under the same name as a List.
      Map<String, Object> result = new HashMap<>(items.size() * 2);

      // Names of fields whose values became a List, so the later pass can turn exactly those into
      // String[].
      Set<String> kolekce = new HashSet<>();

      List<GenericUploadedFile> uploadedFiles = new ArrayList<>(4);

      for (FileItem fileItem : items)
         {
            if (fileItem.isFormField())

            // if is form field - parameter from form
            {
               String fieldName = fileItem.getFieldName();
               // format in a <input name="blah" type="text" id="xy" />
               // input_as_parameter = blah
               if (HelperFunctions.isEmpty(fieldName))
                  {
                     // ajax request may contain field with no name - a it must be ignored, in other case has to be
                     // fixed in JSP (add name)

                     // NeLoguj
                  }
               else
                  {
                     try
                        {
                           // Repeated names build up values: a=1, a=2, a=3 gives "1", then a List
                           // ["1","2"] with "a" added to kolekce, then ["1","2","3"]. After the
                           // loop that list becomes a String[].
                           String stringValue = fileItem.getString(UPLOAD_CHARSET);
                           if (result.containsKey(fieldName))
                              {
                                 Object coUzJe = result.get(fieldName);
                                 if (coUzJe instanceof Collection)
                                    {
                                       ((Collection<String>) coUzJe).add(stringValue);
                                    }
                                 else
                                    {
                                       kolekce.add(fieldName);
                                       List<String> list = new ArrayList<>(4);
                                       list.add((String) coUzJe);
                                       list.add(stringValue);
                                       result.put(fieldName, list);
                                    }

                              }
                           else
                              {
                                 result.put(fieldName, stringValue);
                              }
                        }
                     catch (UnsupportedEncodingException e)
                        { /* Nebudu nic logovat */
                        }
                  }
            }
            else if (HelperFunctions.isEmpty(fileItem.getName()))
            // if file not receive name - not send content

            {
            }
            else
            // if file, receive name, send content - add to upload file, if is possible just add
            {
               String itemName = fileItem.getName();

               if (isDebugEnabled)
                  {
                     logger.debug("Multipart request - uploaded file: " + itemName);
                  }

               // The corrected name, not the raw one, goes into the uploaded file; the raw name
               // appears only in the debug log and the error text.
               String itemCorrectedName = upravJmenoSouboru(itemName);

               if (HelperFunctions.isEmpty(itemCorrectedName))
                  {
                     String chyba =
                        request.getResourceInfo().getString(
                           "cz.zcu.validator.fileupload.bad.file.name")
                           + " FileName: '" + itemName + "'";
                     parseExceptions.add(new MultipartRequestParseException(chyba));

                     continue;
                  }

               try
                  {
                     InputStream inputStream = fileItem.getInputStream();
                     // A missing stream is recorded as a per-file error, and that part is left out
                     // of the result.
                     if (inputStream == null)
                        {
                           String textChyby =
                              request.getResourceInfo().getFormattedString(
                                 "cz.zcu.validator.fileupload.general",
                                 "inputStream == null");
                           parseExceptions.add(new MultipartRequestParseException(textChyby));
                           continue;
                        }

                     // The constructor applies its own name cleaning on top of upravJmenoSouboru.
                     GenericUploadedFile uploadedFile =
                        new GenericUploadedFile(
                           fileItem.getFieldName(),
                           itemCorrectedName,
                           fileItem.getContentType(),
                           fileItem.getSize(),
                           inputStream);

                     // inforamce o umisteni navic pridani
                     if ((fileItem instanceof DiskFileItem) && (!fileItem.isInMemory()))
                        {
                           // Only parts written to disk get a temp file. In-memory parts have
                           // none, so deleteTempFile has no file to remove for them.
                           uploadedFile
                              .setTempFile(((DiskFileItem) fileItem).getStoreLocation());
                        }
                     // Files are held back and merged only after text fields are done, so a file
                     // never ends up inside a text list.
                     uploadedFiles.add(uploadedFile);
                  }
               catch (IOException e)
                  {
                     // An I/O failure on one file is recorded, and the loop moves on to the next
                     // part.
                     String textChyby =
                        request.getResourceInfo().getFormattedString(
                           "cz.zcu.validator.fileupload.general",
                           e.getMessage());
                     parseExceptions.add(new MultipartRequestParseException(textChyby));
                  }
            }
         }

      // Each repeated text field's List becomes a String[], the form that getParameter and
      // getParameterValues look for.
      for (String klic : kolekce)
         {
            Collection<String> kol = (Collection<String>) result.get(klic);
            result.put(klic, kol.toArray(new String[0]));
         }

      // Files with the same field name accumulate. The first is stored directly, the second
      // replaces it with a List of both, and later ones are appended to that List.
      for (GenericUploadedFile uploadedFile : uploadedFiles)
         {
            String fieldName = uploadedFile.getFieldName();

            Object obj = result.get(fieldName);
            // obj is pointed at the new list so the following check adds the current file to it.
            if (obj instanceof GenericUploadedFile)
               {
                  GenericUploadedFile guf = (GenericUploadedFile) obj;

                  List<GenericUploadedFile> list = new ArrayList<>(2);
                  list.add(guf);
                  result.put(fieldName, list);
                  obj = list;
               }
            if (obj instanceof Collection)
               {
                  Collection col = (Collection) obj;
                  col.add(uploadedFile);
               }
            if (obj == null)
               {
                  result.put(fieldName, uploadedFile);
               }
         }

      // The key is added only when something was recorded, so a parse without problems returns a
      // map holding fields only.
      if (!parseExceptions.isEmpty())
         {
            for (MultipartRequestParseException exception : parseExceptions)
               {
                  logger.error("Chyba pri zpracovani MULTIPART requestu: ", exception);
               }
            result.put(PARSE_EXCEPTIONS_LIST_KEY, parseExceptions);
         }

      return result;
   }

   /**
    * <p>
    * Pokusi se odstranit z nazvu souboru cestu k souboru, nebo znaky, ktere se nemohou vyskytovat v nazvech souboru na
    * ruznych operacnich systemech.<br>
    * <b>Jedna se o opeazci jako *, ?, /, \, ...</b>
    * </p>
    */
   public static String upravJmenoSouboru(String name)
   {
      final String DEFAULT_NAME = "soubor";
      // Null and empty names both map to the fixed default name.
      if ((name == null) || (name.length() == 0))
         {
            return DEFAULT_NAME;
         }
      try
         {
            // Assume a general path, where file denoted is path + / + name. We
            // change all '/' and '\' to 'File.separatorChar'...

            name = name.replace('/', File.separatorChar);
            // Both kinds of separator become the platform's, so a Windows-style name from a
            // browser is split the same way on any server.
            name = name.replace('\\', File.separatorChar);

            // Trim file name.
            name = name.trim();
            if (name.length() == 0)
               {
                  // Name consisted only of whitespace.
                  return DEFAULT_NAME;
               }

            // Now we split into path + name.
            int indexLomitka;
            // Example: "C:\docs\a*b.txt" keeps "a*b.txt", which the loop below turns into
            // "a_b.txt".
            if ((indexLomitka = name.lastIndexOf(File.separator)) != -1)
               {
                  // Only a trailing separator is dropped here. For example, "x/y/" on a '/'
                  // platform becomes "x/y", and its remaining separator is then replaced by '_',
                  // giving "x_y".
                  if (indexLomitka == name.length() - 1)
                     {
                        // Trailing separator is cut off.
                        name = name.substring(0, indexLomitka);
                     }
                  else
                     {
                        // Keep only the part after the last separator.
                        name = name.substring(indexLomitka + 1).trim();
                     }
               }
            // Replace characters not allowed in file names.
            StringBuilder buf = new StringBuilder(name);
            // Each listed character is replaced by '_' one for one, so the name keeps its length.
            final String disallowed = "?<>'\"\\/*|&";
            for (int index = 0; index < buf.length(); index++)
               {
                  char c = buf.charAt(index);
                  if (disallowed.indexOf(c) != -1)
                     {
                        buf.setCharAt(index, '_');
                     }
               }
            String s = buf.toString().trim();
            // A name that trims to nothing still yields the default, so the method never returns
            // an empty string.
            return (s.length() == 0) ? DEFAULT_NAME : s;
         }
      catch (Throwable t)
         {
            // Any failure yields the default name instead of propagating.
            return DEFAULT_NAME;
         }
   }

}
