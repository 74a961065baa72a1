/*
 * Renders the multiple-subject search page. Each view loads the form data from the session and,
 * when pp_raise is present, copies non-empty pracZkr, fakulta and rokVarianty request parameters
 * into it. It publishes the parsed min-predmetu and max-predmetu bounds as request attributes. It
 * then looks up subjects through predmetDAO using the form's pracZkr, predmZkr and rokVarianty
 * plus the request language, and the rows become Predmet objects under the predmety attribute.
 */
package cz.zcu.validation.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.predmet.PredmetDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.validation.types.FieldMap;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;

public class VicePredmetuSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

	private static final Logger LOGGER = Logger.getLogger(VicePredmetuSearchPage.class);

	public static final String PARAM_LOWER_SUBJECT_COUNT = "min-predmetu";

	public static final String PARAM_UPPER_SUBJECT_COUNT = "max-predmetu";

	public static final String PARAM_SUBJECTS = "predmety";

	private PredmetDAO predmetDAO;

	private CiselnikyManagerNew ciselnikyManagerNew;

	private VicePredmetuSearchForm multipleSubjectsSearchForm;

	/**
	 * Returns the named parameter as a non-negative int, falling back to 0 with a warning: missing
	 * gives 0, "abc" gives 0, "-3" gives 0, "7" gives 7.
	 */
	private static int parseBounds(GenericRenderRequest request, String paramName) {
		int result = 0;

		try {
			String boundStr = request.getParameter(paramName);
			if (boundStr == null) {
				LOGGER.warn("Nebyl zadán parametr '" + paramName + "'.");
			} else {
				result = Integer.parseInt(boundStr);
				if (result < 0) {
					LOGGER.warn("Byl zadán záporný parametr '" + paramName + "'. " + "Nastavuji na výchozí hodnotu 0.");
					result = 0;
				}
			}

		} catch (NumberFormatException e) {
			LOGGER.warn("Nepodařilo se převést parametr '" + paramName + "' na číslo.", e);
		}

		return result;
	}

	private static void autoSetStringFormField(GenericRequest request, FieldMap fields, String parameterName) {
		autoSetField(request, parameterName, parameter -> fields.putString(parameterName, parameter));
	}

	/**
	 * Calls the setter only for a non-empty parameter, so an absent or empty value leaves the
	 * field's earlier value in place instead of clearing it.
	 */
	private static void autoSetField(GenericRequest request, String parameterName, Consumer<String> fieldSetter) {
		String parameter = request.getParameter(parameterName);

		if (!HelperFunctions.isEmpty(parameter)) {
			fieldSetter.accept(parameter);
		}
	}

	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

	@Override
	protected void myDoView(
		GenericContext context,
		GenericRenderRequest request,
		GenericRenderResponse response,
		Serializable sessionBean,
		WebFormsViewBean<Serializable> viewBean
	) throws IOException, GenericException {

		request.setAttribute("ciselnikyManagerNew", this.ciselnikyManagerNew);

		WebFormData formData = getWebFormData(request, sessionBean);

		// Without pp_raise the fields keep whatever the session holds from earlier renders.
		if (request.getParameter("pp_raise") != null) {
			setupFormFields(request, formData);
		}

		// Bounds and the subject list are computed on every render, whether or not the form was
		// refilled.
		setupSubjectCountBounds(request);
		addSubjectsToRequest(request, formData.getFields());
	}

	private WebFormData getWebFormData(GenericRenderRequest request, Serializable sessionBean) {
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(this.multipleSubjectsSearchForm, null, true);
		// Only checked when assertions are enabled; getFormData with true is relied on to return
		// an object.
		assert formData != null : "Objekt pro data formuláře by se měl automaticky vytvořit (předáváme createIfNotFound = true).";
		return formData;
	}

	private void setupFormFields(
		GenericRenderRequest request,
		WebFormData formData
	) {
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);

		formData.setFormSubmitted(false);
		FieldMap fields = formData.getFields();

		autoSetStringFormField(request, fields, "pracZkr");
		autoSetStringFormField(request, fields, "fakulta");
		autoSetStringFormField(request, fields, "rokVarianty");

		if (stagUser.isActualStudent()) {
		}
	}

	/**
	 * The upper bound is raised to the lower one when smaller, e.g. min 5 and max 2 publish 5 and
	 * 5, so the assert below always holds.
	 */
	private void setupSubjectCountBounds(GenericRenderRequest request) {
		int lowerSubjectCount = parseBounds(request, PARAM_LOWER_SUBJECT_COUNT);
		int upperSubjectCount = parseBounds(request, PARAM_UPPER_SUBJECT_COUNT);

		upperSubjectCount = Math.max(upperSubjectCount, lowerSubjectCount);
		assert lowerSubjectCount <= upperSubjectCount : "Počet předmětů <od, do> je špatně nastaven - <od> je větší než <do>.";

		request.setAttribute(PARAM_LOWER_SUBJECT_COUNT, lowerSubjectCount);
		request.setAttribute(PARAM_UPPER_SUBJECT_COUNT, upperSubjectCount);
	}

	private void addSubjectsToRequest(GenericRenderRequest request, FieldMap fields) {
		// predmZkr is not set by setupFormFields; its value comes from whatever the session form
		// data already holds.
		String yearVariant = fields.stringValue("rokVarianty");
		String workplaceAbbrev = fields.stringValue("pracZkr");
		String subjectAbbrev = fields.stringValue("predmZkr");

		List<Map<String, Object>> subjects = this.predmetDAO.selectByZkratka(workplaceAbbrev, subjectAbbrev, yearVariant, request.getLocale().getLanguage());

		// A null result becomes an empty list, so the JSP always gets a list; each row's column
		// values are cast to String in the order Predmet's constructor takes them.
		request.setAttribute(PARAM_SUBJECTS, subjects != null ? subjects.stream()
			.map(map -> new Predmet((String) map.get("pk_prac_zkr"), (String) map.get("pk_zkr_predm"), (String) map.get("nazev_predmetu"), (String) map.get("pk_rok_varianty")))
			.collect(Collectors.toList())
			: Collections.emptyList());
	}

	@Data
	public static final class Predmet {

		private final String pracZkr;

		private final String zkrPredm;

		private final String nazevPredmetu;

		private final String rokVarianty;

	}

	@Autowired
	public void setPredmetDAO(PredmetDAO predmetDAO) {
		this.predmetDAO = predmetDAO;
	}

	@Autowired
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	@Autowired
	public void setMultipleSubjectsSearchForm(VicePredmetuSearchForm multipleSubjectsSearchForm) {
		this.multipleSubjectsSearchForm = multipleSubjectsSearchForm;
	}
}
