package cz.zcu.validation;

import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Seznam definic webovych formularu portletu. Definice vznikaji z formularu nastavenych pres
 * {@link #setWebForms(List)}, nebo je za behu dodavaji {@link WebFormDefinitionSupplier}y (napr.
 * formulare dotazu sestav), kdyz se hleda neznamy nazev.
 */
public class WebFormDefinitionList extends NamedObjectList<WebFormDefinition> {

	private static final long serialVersionUID = 1L;

	private transient CiselnikyManagerNew ciselnikyManagerNew;

	private transient List<WebFormDefinitionSupplier> webFormDefinitionSuppliers = new ArrayList<WebFormDefinitionSupplier>(1);

	/**
	 * Vrati definici daneho nazvu; neznamou definici zkusi vytvorit dodavateli a zapamatuje si ji.
	 */
	@Override
	public synchronized WebFormDefinition findByName(String name) {
		WebFormDefinition definition = super.findByName(name);
		if (definition == null && name != null && webFormDefinitionSuppliers != null) {
			for (WebFormDefinitionSupplier supplier : webFormDefinitionSuppliers) {
				definition = supplier.createWebFormDefinition(name);
				if (definition != null) {
					add(definition);
					break;
				}
			}
		}
		return definition;
	}

	/**
	 * Zjisti, zda request odesila nektery formular z tohoto seznamu.
	 */
	public boolean isFormPerformRequest(GenericRequest request) {
		String formName = request.getParameter(WebForm.PARAM_FORM_NAME);
		return formName != null && findByName(formName) != null;
	}

	/**
	 * Zpracuje odeslany formular (viz {@link WebForm#performForm}).
	 *
	 * @return cil presmerovani, nebo null (zustava se na strance)
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public GenericDestination performForm(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			Serializable sessionBean) {
		WebFormDefinition definition = findByName(request.getParameter(WebForm.PARAM_FORM_NAME));
		if (definition == null || definition.getWebForm() == null) {
			return null;
		}
		WebForm webForm = definition.getWebForm();
		return webForm.performForm(context, request, response, sessionBean);
	}

	/**
	 * Vytvori definice pro dane formulare (kazdy pod svym nazvem, viz {@link WebForm#getName()}).
	 */
	public void setWebForms(List<WebForm<?>> webForms) {
		for (WebForm<?> webForm : webForms) {
			add(new WebFormDefinition(this, webForm));
		}
	}

	public void setWebFormDefinitionSuppliers(List<WebFormDefinitionSupplier> webFormDefinitionSuppliers) {
		this.webFormDefinitionSuppliers = webFormDefinitionSuppliers;
	}

	public CiselnikyManagerNew getCiselnikyManagerNew() {
		return ciselnikyManagerNew;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
}
