/*
 * Keeps a named, reusable set of schedule-event field values that can be summarised, checked,
 * applied onto other form lines and stored as dom4j XML. getShrnuti joins the filled fields into
 * one summary, and isEmptyLine tests that summary's length. duplicate overlays only the filled
 * fields onto a target line and marks the target changed. checkIt requires a template name and
 * shows a dialog when it is missing. saveToElement and loadFromElement use the same child element
 * names; the teacher is stored by primary key only and is looked up again through the teacher
 * manager on load.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.dom4j.Element;

public class JRoakceFormLineTemplate extends JRoakceFormLine implements SerializableToXML {

	/**
	 * Nazev sablony
	 */
	private String templateName;

	public JRoakceFormLineTemplate() {
		super(TYP_RADKY_EDIT);
	}

	public JRoakceFormLineTemplate(int typRadky) {
		super(typRadky);
	}

	/**
	 * Je zjevne prazdny?
	 * @return je prazdny 
	 */
	public boolean isEmptyLine() {
		// A line counts as empty when the summary built by getShrnuti has length zero; grupa is
		// not part of that summary, so a line with only grupa filled still reports empty.
		return getShrnuti().length() == 0;
	}
	
	/**
	 * Fields are appended in a fixed order, and any field that StringUtils.isEmptySearch rejects
	 * is passed as an empty string; the teacher contributes its getNazev value, or an empty string
	 * when no teacher is set.
	 */
	public String getShrnuti() {
		StringBuilder s = new StringBuilder();
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(pracoviste) ? "" : pracoviste));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(predmet) ? "" : predmet));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(typAkce) ? "" : typAkce));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(budova) ? "" : budova));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(mistnost) ? "" : mistnost));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(plan) ? "" : plan));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(den) ? "" : den));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(hodOd) ? "" : hodOd));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(hodDo) ? "" : hodDo));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(typTydne) ? "" : typTydne));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(tydenOd) ? "" : tydenOd));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(tydenDo) ? "" : tydenDo));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(platnost) ? "" : platnost));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(casovaRada) ? "" : casovaRada));
		StringUtils.attachDelimited(s,(ucitel == null ? "" : ucitel.getNazev())); 
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(kontakt) ? "" : kontakt));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(poznamka) ? "" : poznamka));
		StringUtils.attachDelimited(s,(StringUtils.isEmptySearch(url) ? "" : url));


		return s.toString();
	}

	/**
	 * This works as an overlay rather than a full copy: a field that is empty in the template
	 * leaves the target's value untouched. For example, a template with only predmet and den
	 * filled changes just those two fields on the target. The method returns false only for a null
	 * target; otherwise it returns true and marks the target changed, even if nothing was copied.
	 */
	public boolean duplicate(JRoakceFormLine kam) {
		if (kam == null) return false;
		JRoakceFormLine dest = kam;

		if (!HelperFunctions.isEmpty(pracoviste)) dest.pracoviste =  pracoviste;
		if (!HelperFunctions.isEmpty(predmet)) dest.predmet =  predmet;
		if (!HelperFunctions.isEmpty(typAkce)) dest.typAkce =  typAkce;
		if (!HelperFunctions.isEmpty(budova)) dest.budova =  budova;
		if (!HelperFunctions.isEmpty(mistnost)) dest.mistnost =  mistnost;
		if (!HelperFunctions.isEmpty(plan)) dest.plan =  plan;
		if (!HelperFunctions.isEmpty(den)) dest.den =  den;
		if (!HelperFunctions.isEmpty(hodOd)) dest.hodOd =  hodOd;
		if (!HelperFunctions.isEmpty(hodDo)) dest.hodDo =  hodDo;
		if (!HelperFunctions.isEmpty(typTydne)) dest.typTydne =  typTydne;
		if (!HelperFunctions.isEmpty(tydenOd)) dest.tydenOd =  tydenOd;
		if (!HelperFunctions.isEmpty(tydenDo)) dest.tydenDo =  tydenDo;
		if (!HelperFunctions.isEmpty(platnost)) dest.platnost =  platnost;
		if (!HelperFunctions.isEmpty(casovaRada)) dest.casovaRada =  casovaRada;
		// The target receives the same Ucitel reference, not a separate copy of it.
		if (ucitel != null) dest.ucitel =  ucitel;

		if (!HelperFunctions.isEmpty(kontakt)) dest.kontakt =  kontakt;
		if (!HelperFunctions.isEmpty(poznamka)) dest.poznamka =  poznamka;
		if (!HelperFunctions.isEmpty(url)) dest.url =  url;
		// A filled grupa in the template is copied onto the target's grupa.
		if (!HelperFunctions.isEmpty(grupa)) dest.grupa =  grupa;

		// This is set whenever the target is non-null, regardless of how many fields were actually
		// copied.
		dest.changed = true;

		return true;
	}

	/**
	 * Zkontroluje, zda je vse ok
	 * @return error kod pripadne chyby nebo 0 jako neni chyba ok
	 */
	public int checkIt() {
		// Only the template name is checked; the other fields may be empty. showMessageDialog is
		// modal, so the error code is returned only after the user closes the dialog on the
		// workspace frame.
		if (HelperFunctions.isEmpty(templateName)) {
			JFrame frame = Workspace.getInstance().getFrame();

			JOptionPane.showMessageDialog(frame, "Název šablony musí být uveden ");
			
			return ERR_FIELD_TEMPLATE_NAME;
		}
		
		return ERR_FIELD_NO_ERROR;
	}


	/**
	 * These overrides always return an empty string, so any code that reads them through the base
	 * class gets nothing from a template.
	 */
	@Override
	public String getRoakIdno() {
		return "";
	}

	@Override
	public String getKapKontrola() {
		return "";
	}

	@Override
	public String getZmenena() {
		return "";
	}

	@Override
	public String getPocetVyucovacichHodin() {
		return "";
	}

	@Override
	public String getObsazeni() {
		return "";
	}

	/**
	 * Vraci nazev sablony
	 * @return the templateName
	 */
	public String getTemplateName() {
		return templateName;
	}

	/**
	 * Nastavuje nazev sablony
	 * @param templateName the templateName to set
	 */
	public void setTemplateName(String templateName) {
		// The new name is stored only when the inherited onChange accepts the old and new values.
		if (onChange(this.templateName, templateName)) {
			this.templateName = templateName;
		}
	}

	/**
	 * Ulozi tridu do elementu
	 * @param element cilovy element
	 */
	public void saveToElement(Element element) {
		// A child element is added for every string field, whatever its value; these names must
		// match the ones read in loadFromElement, or saved templates will not load back.
		XMLUtils.stringToElementText(element.addElement("templateName"), templateName);
		XMLUtils.stringToElementText(element.addElement("pracoviste"), pracoviste);
		XMLUtils.stringToElementText(element.addElement("predmet"), predmet);
		XMLUtils.stringToElementText(element.addElement("typAkce"), typAkce);
		XMLUtils.stringToElementText(element.addElement("budova"), budova);
		XMLUtils.stringToElementText(element.addElement("mistnost"), mistnost);
		XMLUtils.stringToElementText(element.addElement("plan"), plan);
		XMLUtils.stringToElementText(element.addElement("den"), den);
		XMLUtils.stringToElementText(element.addElement("hodOd"), hodOd);
		XMLUtils.stringToElementText(element.addElement("hodDo"), hodDo);
		XMLUtils.stringToElementText(element.addElement("typTydne"), typTydne);
		XMLUtils.stringToElementText(element.addElement("tydenOd"), tydenOd);
		XMLUtils.stringToElementText(element.addElement("tydenDo"), tydenDo);
		XMLUtils.stringToElementText(element.addElement("platnost"), platnost);
		XMLUtils.stringToElementText(element.addElement("casovaRada"), casovaRada);
		XMLUtils.stringToElementText(element.addElement("kontakt"), kontakt);
		XMLUtils.stringToElementText(element.addElement("poznamka"), poznamka);
		XMLUtils.stringToElementText(element.addElement("url"), url);

		// Only the teacher's primary key is written; the teacher element is omitted when no
		// teacher is set.
		if (ucitel != null) ucitel.savePKToElement(element.addElement("ucitel"));

	}

	public void loadFromElement(Element element) {
		// Every field is overwritten from its own child element, so the previous contents of the
		// line are replaced as a whole.
		templateName = XMLUtils.elementTextToString(element.element("templateName"));
		pracoviste = XMLUtils.elementTextToString(element.element("pracoviste"));
		predmet = XMLUtils.elementTextToString(element.element("predmet"));
		typAkce = XMLUtils.elementTextToString(element.element("typAkce"));
		budova = XMLUtils.elementTextToString(element.element("budova"));
		mistnost = XMLUtils.elementTextToString(element.element("mistnost"));
		plan = XMLUtils.elementTextToString(element.element("plan"));
		den = XMLUtils.elementTextToString(element.element("den"));
		hodOd = XMLUtils.elementTextToString(element.element("hodOd"));
		hodDo = XMLUtils.elementTextToString(element.element("hodDo"));
		typTydne = XMLUtils.elementTextToString(element.element("typTydne"));
		tydenOd = XMLUtils.elementTextToString(element.element("tydenOd"));
		tydenDo = XMLUtils.elementTextToString(element.element("tydenDo"));
		platnost = XMLUtils.elementTextToString(element.element("platnost"));
		casovaRada = XMLUtils.elementTextToString(element.element("casovaRada"));
		kontakt = XMLUtils.elementTextToString(element.element("kontakt"));
		poznamka = XMLUtils.elementTextToString(element.element("poznamka"));
		url = XMLUtils.elementTextToString(element.element("url"));

		Element elUcit = element.element("ucitel");
		if (elUcit != null) {
			// A temporary Ucitel is filled with just the primary key and then replaced by the
			// manager's instance for that id, so the template refers to the teacher object the
			// manager holds.
			ucitel = new Ucitel();
			ucitel.loadPKFromElement(elUcit);

			REStaticAccess staticAccess = REStaticAccess.getInstance();
			ucitel = staticAccess.getReUcitelManager().getUcitel(ucitel.getUcitIdno());
		} else {
			// Clearing here stops a teacher left over from the line's earlier state surviving a
			// load that has no teacher element.
			ucitel = null;
		}

	}
}
