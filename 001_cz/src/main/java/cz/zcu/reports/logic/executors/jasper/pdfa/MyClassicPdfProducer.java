/*
 * Extends the JasperReports classic PDF producer so that the writer it hands out and every phrase
 * it creates are this package's own subclasses. createWriter lets the parent build its writer
 * first. It then wraps that writer's underlying PdfWriter in MyClassicPdfWriter and stores the
 * wrapper in the parent's private writer field, so the parent's own later calls also use it. Both
 * createPhrase variants build a com.lowagie Phrase and wrap it in MyClassicPhrase, which splits
 * text around glyphs the font lacks.
 */
package cz.zcu.reports.logic.executors.jasper.pdfa;

import com.lowagie.text.Phrase;

import java.io.OutputStream;
import java.lang.reflect.Field;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.export.pdf.PdfChunk;
import net.sf.jasperreports.export.pdf.PdfDocumentWriter;
import net.sf.jasperreports.export.pdf.PdfPhrase;
import net.sf.jasperreports.export.pdf.PdfProducerContext;
import net.sf.jasperreports.export.pdf.classic.ClassicChunk;
import net.sf.jasperreports.export.pdf.classic.ClassicPdfProducer;
import net.sf.jasperreports.export.pdf.classic.ClassicPdfWriter;

/**
 * ClassicPdfProducer, ktery vytvari MyClassicPdfWriter a MyClassicPhrase.
 */
public class MyClassicPdfProducer extends ClassicPdfProducer
{

    /**
     * @param context context
     */
    public MyClassicPdfProducer(PdfProducerContext context)
    {
        super(context);
    }

    
    // Writer vytvoreny rodicem nahradime vlastnim MyClassicPdfWriter
    // nad stejnym PdfWriter.
    @Override
	public PdfDocumentWriter createWriter(OutputStream os) throws JRException {
		// The parent must run first, because it creates the PdfWriter for the stream, and the new
		// writer reuses that PdfWriter instead of opening a second one.
		ClassicPdfWriter writer = (ClassicPdfWriter)super.createWriter(os);
		
		MyClassicPdfWriter finalWriter = new MyClassicPdfWriter(this, writer.getPdfWriter());
		
		// Rodic si writer drzi v private atributu "writer", nastavime ho tedy reflexi
		try
		{
			Field writerField = ClassicPdfProducer.class.getDeclaredField("writer");
			writerField.setAccessible(true);
			writerField.set(this, finalWriter);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return finalWriter;
	}
	
	public PdfPhrase createPhrase() 
    {
        Phrase phrase = new Phrase();
        return new MyClassicPhrase(this, phrase);
    }

    public PdfPhrase createPhrase(PdfChunk chunk)
    {
        // The phrase starts with the given chunk's wrapped com.lowagie Chunk, so the argument must
        // be a ClassicChunk or the cast throws.
        Phrase phrase = new Phrase(((ClassicChunk)chunk).getChunk());
        return new MyClassicPhrase(this, phrase);
    }

}
