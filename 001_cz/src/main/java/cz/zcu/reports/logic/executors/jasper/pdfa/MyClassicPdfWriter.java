/*
 * A ClassicPdfWriter over an existing PdfWriter whose XMP metadata hook is overridden to use the
 * bytes built by MyPdfXmpCreator from that PdfWriter.
 */
package cz.zcu.reports.logic.executors.jasper.pdfa;

import com.lowagie.text.pdf.PdfWriter;

import net.sf.jasperreports.export.pdf.classic.ClassicPdfProducer;
import net.sf.jasperreports.export.pdf.classic.ClassicPdfWriter;

/**
 * Moje verze ClassicPdfWriter, ktera vytvari vlastni XMP metadata.
 */
public class MyClassicPdfWriter extends ClassicPdfWriter
{

    /**
     * 
     * @param pdfProducer pdfProducer
     * @param pdfWriter pdfWriter
     */
    public MyClassicPdfWriter(ClassicPdfProducer pdfProducer, PdfWriter pdfWriter)
    {
        super(pdfProducer, pdfWriter);
        
    }
    
    
    public void createXmpMetadata(String title, String subject, String keywords)
    {

        PdfWriter pdfWriter = getPdfWriter();
        byte[] metadata = MyPdfXmpCreator.createXmpMetadata(pdfWriter);
        // Setting the packet on the PdfWriter makes it the document's XMP metadata stream.
        pdfWriter.setXmpMetadata(metadata);
    }

}
