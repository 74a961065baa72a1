/*
 * Holds one uploaded file's field name, cleaned file name, content type, size and open stream,
 * plus an optional temp file on disk. Both constructors clean the file name. The stream is
 * transient, so only the metadata and the temp file path survive serialization. Callers read the
 * stream and then call deleteTempFile to close it and remove any disk copy.
 */
package cz.zcu.wrappers.impl.multipart;

import cz.zcu.util.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds the InputStream and contains file's metadata e.g. filename, content type.
 * 
 * Is a "DTO Class".
 * 
 */
public class GenericUploadedFile implements Serializable
{
   private static final long serialVersionUID = 8619809117835891733L;
   private String fieldName;
   private String fileName;
   private String contentType;
   private long size;
   /**
    * Transient, so this is null after deserialization while tempFile still points at the disk
    * copy.
    */
   private transient InputStream inputStream;
   /**
    * Null for in-memory data and after deleteTempFile; set only when a disk copy exists.
    */
   private File tempFile;

   public GenericUploadedFile(String fieldName, String fileName, String contentType, long size, InputStream inputStream)
   {
      this.fieldName = fieldName;

      // Cleaning happens here, so every constructed instance has a non-empty name; setFileName
      // bypasses this cleaning.
      this.fileName = cleanFileName(fileName);

      this.contentType = contentType;
      this.size = size;
      this.inputStream = inputStream;
   }

   public GenericUploadedFile(String fieldName,
      String fileName,
      String contentType,
      long size,
      InputStream inputStream,
      File tempFile)
   {
      this.fieldName = fieldName;

      this.fileName = cleanFileName(fileName);

      this.contentType = contentType;
      this.size = size;
      this.inputStream = inputStream;
      this.tempFile = tempFile;
   }

   /**
    * Example: " a+b:c?.txt " trims to "a+b:c?.txt". Then '+' and '?' become '_' and ':' is
    * removed, giving "a_bc_.txt".
    */
   private static String cleanFileName(String fileName)
   {
      if (fileName == null)
         {
            return "file";
         }

      // Remove or replace characters not suitable in file names.
      String result = fileName.trim();

      result = StringUtils.replace(result, "+", "_");
      result = StringUtils.replace(result, "?", "_");

      result = StringUtils.remove(result, "{");
      result = StringUtils.remove(result, "}");
      result = StringUtils.remove(result, ":");
      result = StringUtils.remove(result, "*");
      result = StringUtils.remove(result, "\"");
      result = StringUtils.remove(result, "<");
      result = StringUtils.remove(result, ">");
      result = StringUtils.remove(result, "\\");
      result = StringUtils.remove(result, "/");
      result = StringUtils.remove(result, "|");

      if (result.length() == 0)
         {
            result = "file";
         }

      // Characters not representable in the DB charset are replaced by '_'.
      CharsetEncoder charsetEncoder = TextUtils.STAG_DB_CHARSET.newEncoder();
      // Unmappable characters are replaced by the byte given to replaceWith instead of making
      // encoding fail.
      charsetEncoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
      byte SIGNAL_BYTE = (byte) '_';
      byte[] SIGNAL_ARR = new byte[] { SIGNAL_BYTE };
      charsetEncoder.replaceWith(SIGNAL_ARR);

      try
         {
            ByteBuffer c = charsetEncoder.encode(CharBuffer.wrap(result));
            byte[] arr = c.array();
            result = new String(arr, TextUtils.STAG_DB_CHARSET);
            result = result.trim();
            // The '?' replacement is repeated after the encode and decode round trip.
            result = StringUtils.replace(result, "?", "_");
         }
      catch (CharacterCodingException e)
         {
            // An encoding failure falls back to "file".
            result = "file";
         }

      if (result.length() == 0)
         {
            result = "file";
         }

      return result;

   }

   /**
    * Should be called after this object is no longer necessary for saving space in OS for not necessary files.
    */
   public void deleteTempFile()
   {
      if (inputStream != null)
         {
            try
               {
                  inputStream.close();
                  // The stream is swapped for an empty one after closing, so later getInputStream
                  // calls read no data instead of hitting a closed stream.
                  inputStream = new ByteArrayInputStream(new byte[0]);
               }
            catch (IOException e)
               {
               }
         }
      if (tempFile != null)
         {
            try
               {
                  // The result of delete is not checked, and the field is cleared either way, so a
                  // repeated call does nothing further.
                  tempFile.delete();
                  tempFile = null;
               }
            catch (Exception e)
               {
               }
         }
   }

   /**
    * @return the tempFile - if is not null regard that the file is temp file and should be explicitly deleted, see
    *         {@link #deleteTempFile()}.
    */
   public File getTempFile()
   {
      return tempFile;
   }

   public void setTempFile(File tempFile)
   {
      this.tempFile = tempFile;
   }

   public String getFieldName()
   {
      return fieldName;
   }

   public String getFileName()
   {
      return fileName;
   }

   public long getSize()
   {
      return size;
   }

   public InputStream getInputStream()
   {
      return inputStream;
   }

   public void setFileName(String fileName)
   {
      // Stores the name as given, without the cleaning the constructors apply.
      this.fileName = fileName;
   }

   /**
    * @return the contentType
    */
   public String getContentType()
   {
      return contentType;
   }

   @Override
   public String toString()
   {
      return "GenericUploadedFile{" + "fieldName='" + fieldName + '\'' + ", fileName='" + fileName + '\''
         + ", contentType='" + contentType + '\'' + ", size=" + size + ", tempFile=" + tempFile
         + '}';
   }

}
