/*
 * Exports the plan panel to a PDF file when the action fires. The panel is painted through iText's
 * Graphics2D bridge into a 500 by 500 template. The template is then stamped onto the first page,
 * and the document and writer are closed. Document or file errors print a stack trace and show an
 * error dialog over the panel.
 */
package cz.zcu.stag.planeditor.gui.actions;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.DefaultFontMapper;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import cz.zcu.stag.planeditor.gui.swing_widgets.PlanPanel;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

public class ExportAction extends AbstractAction {

	private PlanPanel view;

	public ExportAction(PlanPanel view){
		super("Export");
		this.view=view;
	}


	public void actionPerformed(ActionEvent e) {
		Document document = new Document();
		PdfWriter writer;
		try {
			// Output goes to a fixed file path; a missing drive or directory ends in
			// FileNotFoundException, which is reported to the user.
			writer = PdfWriter.getInstance(document, new FileOutputStream(new File("d:/foo.pdf")));
			document.open();
			PdfContentByte cb = writer.getDirectContent();
			PdfTemplate tp = cb.createTemplate(500, 500);
			Graphics2D g2d = tp.createGraphics(500, 500, new DefaultFontMapper());
			// A 0.4 scale makes the 500 by 500 template hold a panel area of up to 1250 by 1250
			// pixels; anything beyond that is clipped.
			g2d.scale(0.4, 0.4);
			view.paintAll(g2d);
			// These calls run only after painting has finished, so they do not change what was
			// drawn into the template.
			view.addNotify();
			view.validate();
			g2d.dispose();
			// The template is placed 25 points from the left and 200 points up from the bottom
			// edge of the page.
			cb.addTemplate(tp, 25, 200);
			document.close();
			writer.close();

		} catch (DocumentException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(view, "Export failed: " + e1.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(view, "Export failed: " + e1.getMessage(), "Export", JOptionPane.ERROR_MESSAGE);
		}
	}

}
