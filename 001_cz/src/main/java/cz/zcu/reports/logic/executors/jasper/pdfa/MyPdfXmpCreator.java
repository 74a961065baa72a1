package cz.zcu.reports.logic.executors.jasper.pdfa;

import com.lowagie.text.pdf.PdfWriter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Tvorba XMP metadat pro PDF/A.
 */
public class MyPdfXmpCreator
{

    private final static Log log = LogFactory.getLog(MyPdfXmpCreator.class);

    /**
     * Metoda pro vytvoreni XMP metadat pro PDF/A
     *
     * @param pdfWriter PdfWriter
     * @return XMP metadata
     */
    public static byte[] createXmpMetadata(PdfWriter pdfWriter) 
    {
        // A new MyXmpWriter per call reads the given PdfWriter, so no state is kept between
        // documents.
        MyXmpWriter writer = new MyXmpWriter(pdfWriter);
        return writer.createXmpMetadata();
    }
}
