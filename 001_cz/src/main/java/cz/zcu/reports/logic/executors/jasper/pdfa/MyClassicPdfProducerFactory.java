/*
 * Supplies a new MyClassicPdfProducer for each context whenever JasperReports asks this factory
 * for a PDF producer.
 */
package cz.zcu.reports.logic.executors.jasper.pdfa;

import net.sf.jasperreports.export.pdf.PdfProducer;
import net.sf.jasperreports.export.pdf.PdfProducerContext;
import net.sf.jasperreports.export.pdf.PdfProducerFactory;

/**
 * Factory vytvarejici MyClassicPdfProducer.
 */
public class MyClassicPdfProducerFactory implements PdfProducerFactory
{

    public PdfProducer createProducer(PdfProducerContext context)
    {
        return new MyClassicPdfProducer(context);
    }

}
