/*
 * Keeps a PDF Document and its PdfWriter together so one call closes both.
 */
package cz.zcu.reports.beans;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfWriter;

public class PdfDocumentAndWriter {
	private final Document pdfDocument;
	private final PdfWriter pdfWriter;
	
	
	public PdfDocumentAndWriter(Document pdfDocument, PdfWriter pdfWriter) {
		super();
		this.pdfDocument = pdfDocument;
		this.pdfWriter = pdfWriter;
	}

	public Document getPdfDocument() {
		return pdfDocument;
	}
	public PdfWriter getPdfWriter() {
		return pdfWriter;
	}
	/**
	 * Closes the document, then the writer, each skipped if null and in its own try, so one
	 * failure never stops the other and no exception escapes.
	 */
	public void close(){
		if(pdfDocument!=null){
			try{
				pdfDocument.close();
			}catch(Exception e){}
		}
		
		if(pdfWriter!=null){
			try{
				pdfWriter.close();
			}catch(Exception e){}
		}
	}
}
