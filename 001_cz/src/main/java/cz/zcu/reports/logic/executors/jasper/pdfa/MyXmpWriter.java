package cz.zcu.reports.logic.executors.jasper.pdfa;

import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.xml.xmp.DublinCoreSchema;
import com.lowagie.text.xml.xmp.LangAlt;
import com.lowagie.text.xml.xmp.PdfA1Schema;
import com.lowagie.text.xml.xmp.PdfSchema;
import com.lowagie.text.xml.xmp.XmpBasicSchema;
import com.lowagie.text.xml.xmp.XmpWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Zapis XMP metadat pro PDF/A-3.
 * <br/><br/>
 * XmpWriter z iTextu umi jen PDF/A-1 (pdfaid:part = 1). Tady se metadata skladaji z informaci
 * dokumentu (PdfWriter.getInfo) a identifikace PDF/A se zapisuje jako part 3 s urovni shody
 * podle PdfWriter.getPDFXConformance: PDFA1A (3) = uroven A, PDFA1B (4) = uroven B.
 */
public class MyXmpWriter
{

    private static final String PDFA_PART = "3";

    private final PdfWriter pdfWriter;

    /**
     * @param pdfWriter writer, z jehoz informaci o dokumentu se metadata vytvori
     */
    public MyXmpWriter(PdfWriter pdfWriter)
    {
        this.pdfWriter = pdfWriter;
    }

    /**
     * Vytvori XMP metadata (UTF-8) z aktualnich informaci o dokumentu.
     *
     * @return XMP metadata
     */
    public byte[] createXmpMetadata()
    {
        PdfDictionary info = pdfWriter.getInfo();

        DublinCoreSchema dc = new DublinCoreSchema();
        dc.addProperty(DublinCoreSchema.FORMAT, "application/pdf");
        PdfSchema pdf = new PdfSchema();
        XmpBasicSchema basic = new XmpBasicSchema();

        if (info != null)
        {
            String title = getInfoValue(info, PdfName.TITLE);
            if (title != null)
            {
                // jazykova alternativa x-default - PDF/A ji porovnava s Title v informacich dokumentu
                dc.setProperty(DublinCoreSchema.TITLE, new LangAlt(title));
            }
            String author = getInfoValue(info, PdfName.AUTHOR);
            if (author != null)
            {
                dc.addAuthor(author);
            }
            String subject = getInfoValue(info, PdfName.SUBJECT);
            if (subject != null)
            {
                dc.setProperty(DublinCoreSchema.DESCRIPTION, new LangAlt(subject));
            }
            String keywords = getInfoValue(info, PdfName.KEYWORDS);
            if (keywords != null)
            {
                // PdfSchema.KEYWORDS v iTextu je "pdf:keywords", XMP (a PDF/A) ale zna jen "pdf:Keywords"
                pdf.setProperty("pdf:Keywords", keywords);
            }
            String creator = getInfoValue(info, PdfName.CREATOR);
            if (creator != null)
            {
                basic.addCreatorTool(creator);
            }
            String producer = getInfoValue(info, PdfName.PRODUCER);
            if (producer != null)
            {
                pdf.addProducer(producer);
            }
            String creationDate = getInfoValue(info, PdfName.CREATIONDATE);
            if (creationDate != null)
            {
                basic.addCreateDate(PdfDate.getW3CDate(creationDate));
            }
            String modDate = getInfoValue(info, PdfName.MODDATE);
            if (modDate != null)
            {
                basic.addModDate(PdfDate.getW3CDate(modDate));
            }
        }

        PdfA1Schema pdfaId = new PdfA1Schema();
        pdfaId.addPart(PDFA_PART);
        pdfaId.addConformance(pdfWriter.getPDFXConformance() == PdfWriter.PDFA1A ? "A" : "B");

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            XmpWriter xmp = new XmpWriter(baos);
            xmp.addRdfDescription(dc);
            xmp.addRdfDescription(pdf);
            xmp.addRdfDescription(basic);
            xmp.addRdfDescription(pdfaId);
            xmp.close();
        }
        catch (IOException e)
        {
            // zapis do pameti nemuze selhat jinak nez chybou programu
            throw new IllegalStateException("Chyba pri tvorbe XMP metadat", e);
        }
        return baos.toByteArray();
    }

    private static String getInfoValue(PdfDictionary info, PdfName key)
    {
        PdfString value = info.getAsString(key);
        return value == null ? null : value.toUnicodeString();
    }
}
