/*
 * Wraps a phrase so that, when glyph checking is switched on by a global constant, each code point
 * of an added chunk is checked against that chunk's base font. Text the font can draw stays in the
 * chunk's font. Each missing character is tried against the normal face of each registered font
 * family in turn and drawn with the first font that has it, or replaced by " ? " when none does.
 * The pieces go to the parent phrase in text order, and the original chunk is added unchanged only
 * when nothing was missing or the check did not apply.
 */
package cz.zcu.reports.logic.executors.jasper.pdfa;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;

import cz.zcu.genericdao.utils.GenericDAOConstants;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;

import net.sf.jasperreports.engine.fonts.FontFace;
import net.sf.jasperreports.engine.fonts.FontInfo;
import net.sf.jasperreports.engine.fonts.FontUtil;
import net.sf.jasperreports.export.pdf.PdfChunk;
import net.sf.jasperreports.export.pdf.classic.ClassicChunk;
import net.sf.jasperreports.export.pdf.classic.ClassicPdfProducer;
import net.sf.jasperreports.export.pdf.classic.ClassicPhrase;
import net.sf.jasperreports.export.pdf.classic.ClassicTextChunk;

import org.apache.commons.lang3.StringUtils;

/**
 * Vlastni ClassicPhrase, ktery kontroluje glyfy
 *
 */
public class MyClassicPhrase extends ClassicPhrase
{
    /**
     * Producer used to reach the JasperReports context for font lookup and to construct the
     * replacement chunks.
     */
    private ClassicPdfProducer pdfProducer;
    
    public MyClassicPhrase(ClassicPdfProducer pdfProducer, Phrase phrase)
    {
        super(pdfProducer, phrase);
        this.pdfProducer = pdfProducer;
    }

    /**
     * Znaky, ktere font chunku neobsahuje, se vysazi jinym registrovanym fontem,
     * ktery je obsahuje, pripadne se nahradi otaznikem.
     *
     * @param chunk chunk
     * @see net.sf.jasperreports.export.pdf.classic.ClassicPhrase#add(net.sf.jasperreports.export.pdf.PdfChunk)
     */
    @Override
    public void add(PdfChunk chunk)
    {
        // Stays true until the first missing glyph; from then on the chunk is emitted as pieces,
        // and the original must not also be added.
        boolean callParent = true;
        
        if (GenericDAOConstants.JASPER_TEST_GLYPHS_EXISTECE_IN_FONTS && (chunk instanceof ClassicChunk))
        {
            ClassicChunk ctc = (ClassicChunk) chunk;
            Chunk chk = ctc.getChunk();
            if (chk != null && chk.getContent() != null 
                    && chk.getFont() != null && chk.getFont().getBaseFont() != null)
            {
                Font font = chk.getFont();
                BaseFont baseFont = font.getBaseFont();
                String content = chk.getContent();
                
                // Zacatek dosud nepridaneho useku textu
                int actFrom = 0;
                // Steps by code points rather than chars, so a supplementary character made of two
                // chars is tested and cut as one unit.
                for (int i = 0; i < content.length(); i += Character.charCount(content.codePointAt(i)))
                {
                    int codePoint = content.codePointAt(i);
                 
                    if (!fontContainsCodePoint(codePoint, baseFont))
                    {
                        // Chunk se rozdeli na casti, puvodni se uz nepridava
                        callParent = false;
                        
                        // Pridame usek pred chybejicim znakem
                        if (i > actFrom)
                        {
                            PdfChunk chkNew = createChunk(ctc, StringUtils.substring(content, actFrom, i), font);
                            super.add(chkNew);
                        }
                        
                        // Hledame mezi registrovanymi fonty takovy, ktery znak obsahuje
                        FontUtil fontUtil = FontUtil.getInstance(pdfProducer.getContext().getJasperReportsContext());
                        Collection<String> fontNames = fontUtil.getFontNames();
                        boolean nasel = false;
                        for (String fontName : fontNames)
                        {
                            FontInfo fontInfo = fontUtil.getFontInfo(fontName, Locale.US);
                            // Fonty bez informaci nebo bez normalniho facu preskocime
                            if (fontInfo != null && fontInfo.getFontFamily() != null && fontInfo.getFontFamily().getNormalFace() != null)
                            {
                                FontFace fontFace = fontInfo.getFontFamily().getNormalFace();
                                if (fontFace == null)
                                {
                                    continue;
                                }
                                
                                // A declared PDF font name is preferred; otherwise the face's
                                // TrueType file is used.
                                String pdfFont = fontFace.getPdf() == null ? fontFace.getTtf() : fontFace.getPdf();
                                if (pdfFont == null)
                                {
                                    continue;
                                }
                                
                                // Font se stejnou velikosti, stylem a barvou jako puvodni
                                Font fnt = FontFactory.getFont(pdfFont, "Identity-H", true, font.getSize(), font.getStyle(), font.getColor(), true);
                                if (fnt.getBaseFont() != null && fontContainsCodePoint(codePoint, fnt.getBaseFont()))
                                {
                                    nasel = true;
                                    PdfChunk chkNew = createChunk(ctc, StringUtils.substring(content, i, i + Character.charCount(codePoint)), fnt);
                                    super.add(chkNew);
                                    break;
                                }
                            }
                        }
                        
                        // Example: for "ab€c" with only the euro sign missing, "ab" is added at i
                        // = 2, the euro sign goes to a fallback font, actFrom becomes 3, and "c"
                        // is added after the loop.
                        actFrom = i + Character.charCount(codePoint);
                        
                        // Zadny font znak neobsahuje, nahradime ho otaznikem
                        if (!nasel)
                        {
                            // The placeholder is drawn in the original font, and the spaces around
                            // the question mark are part of the inserted text.
                            PdfChunk chkNew = createChunk(ctc, " ? ", font);
                            super.add(chkNew);
                        }
                    }
                }
                
                // Pridame zbytek textu za poslednim chybejicim znakem
                if (!callParent && actFrom < content.length())
                {
                    PdfChunk chkNew = createChunk(ctc, StringUtils.substring(content, actFrom), font);
                    super.add(chkNew);
                }
            }
        }
        
        if (callParent)
        {
            super.add(chunk);
        }
        
        
    }

    /**
     * Whitespace counts as present, so spaces never cause splitting, even in fonts that report no
     * glyph for them.
     */
    private static boolean fontContainsCodePoint(int codePoint, BaseFont baseFont)
    {
        // We will not test glyphs for whitspaces
        return Character.isWhitespace(codePoint) || baseFont.charExists(codePoint);
    }

    /**
     * Copies the source chunk's attributes into a new map, so each piece carries the same settings
     * without sharing the source's map.
     */
    private PdfChunk createChunk(ClassicChunk src, String content, Font font)
    {
        Chunk chk = src.getChunk();
        PdfChunk result = null;
        
        Chunk chk2 = new Chunk(content, font);
        if (chk.getAttributes() != null)
        {
            chk2.setAttributes(new HashMap<>(chk.getAttributes()));
        }
        
        // A text chunk stays a text chunk and gets the source chunk's original font as its second
        // argument, while the new com.lowagie Chunk carries the font actually used.
        if (src instanceof ClassicTextChunk)
        {
            result = new ClassicTextChunk(pdfProducer, chk2, chk.getFont());
        }
        else
        {
            result = new ClassicChunk(pdfProducer, chk2);
        }
        
        return result;
    }
}
