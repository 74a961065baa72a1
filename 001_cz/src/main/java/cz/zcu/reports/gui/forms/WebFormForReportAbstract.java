/*
 * Abstract base for web forms that run a query as a report, either to print it right away or to
 * save it as a user setting. getSelectFieldItems picks the item source by field name and fills the
 * setting selects: output type, template, output format, fixed scale, convertor and document type.
 * doSelectBoxValueChangedOnReload copies the sending methods of a chosen document type into other
 * fields, and getReportParams turns the filled fields into the query's parameter map. All of these
 * share the queryDefinition from the constructor, the managers injected through setters and the
 * versionForUserSettings flag. The format, scale and document-type lists read setting_template
 * from formData, so the template must already be in formData when they are built.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.logic.convertors.QueryResultConvertor;
import cz.zcu.genericdao.logic.convertors.QueryResultFormatConvertor;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.EssTypDokumentu;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.dao.ReportsDAO;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyComparators;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.SelectSourceDefinition;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.wrappers.GenericRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;

public abstract class WebFormForReportAbstract extends WebForm<Serializable> {

	private static final Logger logger = Logger.getLogger(WebFormForReportAbstract.class);
	private static final boolean isDebugEnabled = WebFormForReportAbstract.logger.isDebugEnabled();

	protected ReportSablonyManager reportSablonyManager;

	protected ReportExecutor reportExecutor;

	protected QueryResultConvertor queryResultConvertor;

	protected CiselnikyManagerNew ciselnikyManagerNew;

	protected ReportsManager reportsManager;

	protected ReportsDAO reportsDAO;

	/**
	 * Mutable shared list, filled once by the static block in the order data, report, report from
	 * own data; getTypyVystupu copies it before removing entries, so the shared list keeps all
	 * three.
	 */
	public static List<KeyValueLocalized> CIS_TYP_VYSTUPU = new ArrayList<>(4);

	/**
	 * Each item's key is a GenericDAOConstants output-type code turned into a string; the two
	 * labels are Czech, then English.
	 */
	public static final CommonKeyValueLocalized TV_REPORT = new CommonKeyValueLocalized(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT), "Report", "Report");

	public static final CommonKeyValueLocalized TV_REPORT_CUSTOM = new CommonKeyValueLocalized(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT_CUSTOM_DATA), "Report - z vlastních dat", "Report - from own data");

	public static final CommonKeyValueLocalized TV_DATA = new CommonKeyValueLocalized(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_DATA), "Jen data", "Only data");

	/**
	 * Key "0" means automatic scale; getFixedScaleSelect puts it before any numeric level.
	 */
	public static final CommonKeyValueLocalized FS_AUTO = new CommonKeyValueLocalized("0", "- Automatická -", "- Automatic -");

	/**
	 * Its key is the literal text "null", not a Java null; it is offered only when the query's
	 * result columns contain customTemplate.
	 */
	public static final CommonKeyValueLocalized SABLONA_AUTO = new CommonKeyValueLocalized("null", "- automaticky -", "- automatically -");

	/**
	 * Empty-key item put first in every list built here when versionForUserSettings is true, so a
	 * saved setting can have no value.
	 */
	public static final CommonKeyValueLocalized KVL_VALUE_EMPTY = new CommonKeyValueLocalized("", "", "");

	public static final CommonKeyValueLocalized OUTPUT_FORMAT_PDF_ITEM = new CommonKeyValueLocalized("pdf", "pdf".toUpperCase(), "pdf".toUpperCase());

	protected QueryDefinition queryDefinition;

	static {
		// sestavize vstupni list
		WebFormForReportAbstract.CIS_TYP_VYSTUPU.add(WebFormForReportAbstract.TV_DATA);
		WebFormForReportAbstract.CIS_TYP_VYSTUPU.add(WebFormForReportAbstract.TV_REPORT);
		WebFormForReportAbstract.CIS_TYP_VYSTUPU.add(WebFormForReportAbstract.TV_REPORT_CUSTOM);
	}

	/**
	 * Most methods read queryDefinition without a null check, so callers must pass a real
	 * definition.
	 */
	public WebFormForReportAbstract(QueryDefinition queryDefinition) {
		this.queryDefinition = queryDefinition;
	}

	/** Pokud je zadana nejaka pitomost jako typ vystupu, tak typVystupu nastavi na nejaky rozumny
	 *
	 * @param formData
	 */
	public void checkTypVystupuParam(WebFormData formData) {
		// A null value is left alone. Any other value that is not a key of the current output
		// types is replaced by the first key. For example, "xyz" becomes TV_DATA's key, or "" in
		// the user-settings version, where the empty item is first. English is passed only because
		// the keys do not depend on locale.
		String typVystupu = formData.getFields().stringValue("setting_typVystupu");
		if (typVystupu != null) {
			List<KeyValueLocalized> typyVystupu = getTypyVystupu(Locale.ENGLISH);
			boolean jeTam = typyVystupu.stream()
				.map(KeyValueLocalized::getKey)
				.anyMatch(Predicate.isEqual(typVystupu));
			if (!jeTam) {
				// ulozime prvni, pokud je nejaky
				formData.getFields().putString("setting_typVystupu", typyVystupu.isEmpty() ? null : typyVystupu.get(0).getKey());
			}
		}
	}

	/**
	 * When true, every list built in this class (not the generic code-list path) starts with
	 * KVL_VALUE_EMPTY.
	 */
	protected boolean versionForUserSettings = false; //verze pro user settings je, kdyz je tento flag nastaven na true (default je false)

	/** Vrati seznam sablon pro dotaz
	 */
	protected List<? extends KeyValueLocalized> getSablonyNaVyber(Locale locale) {
		// With no manager there are no templates, and getTypyVystupu then drops both report output
		// types.
		if (reportSablonyManager == null) {
			return Collections.emptyList();
		}
		// The key of each item is the template name (getNazev); both labels start from the same
		// description.
		Collection<ReportSablona> sablonyProQuery = reportSablonyManager.getSablonyProQuery(queryDefinition.getName());
		if (sablonyProQuery == null) {
			sablonyProQuery = Collections.emptyList();
		}
		ArrayList<KeyValueLocalized> list = new ArrayList<>(sablonyProQuery.size());
		for (ReportSablona reportSablona : sablonyProQuery) {
			String popisekCz = reportSablona.getPopis();
			String popisekEn = reportSablona.getPopis();
			// A template with a non-original layout gets " - " plus the Czech or English name of
			// its PDF_ROZLOZENI code-list item; if the item is not found, the plain description is
			// kept.
			if (!reportSablona.isRozlozeniOriginal()) {
				// ma jine rozlozeni nez puvodni
				CiselnikItemNew item = ciselnikyManagerNew.getItem("PDF_ROZLOZENI", reportSablona.getRozlozeni());
				if (item != null) {
					popisekCz = popisekCz + " - " + item.getValueCs();
					popisekEn = popisekEn + " - " + item.getValueEn();
				}
			}
			list.add(new CommonKeyValueLocalized(reportSablona.getNazev(), popisekCz, popisekEn));
		}
		// Sorting happens before the fixed items are put at index 0, so the final order is empty
		// item, automatic item, then the sorted templates.
		list.sort(CiselnikyComparators.PoradiValueComparator.getInstance(locale));
		if (queryDefinition.getResultColumns().containsKey("customTemplate")) {
			list.add(0, SABLONA_AUTO);
		}
		if (versionForUserSettings) {
			list.add(0, KVL_VALUE_EMPTY);
		}
		return list;
	}

	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {
	}

	/** Vrati dostupne formaty
	 *
	 * @param formData
	 * @param validatorQuery
	 */
	private List<? extends KeyValueLocalized> getOutputFormatyNaVyber(WebFormData formData, ValidatorQuery validatorQuery) {
		// With a valid template in setting_template, its tool and default format are used.
		// Otherwise the query's templates decide: none, or templates with more than one distinct
		// tool, give only PDF, and exactly one tool gives that tool's formats with a null template
		// passed on. Needs reportSablonyManager to be set.
		List<KeyValueLocalized> result = new ArrayList<>(8);
		String formatNaPrvniMisto = null;
		String sablona = formData.getFields().stringValue("setting_template");
		ReportSablona sablonaByName = reportSablonyManager.getPlatnaSablonaByName(sablona);

		String nastroj = null;
		if (sablonaByName == null) {
			List<ReportSablona> sablonyProQuery = reportSablonyManager.getSablonyProQuery(queryDefinition.getName());
			if (sablonyProQuery == null || sablonyProQuery.isEmpty()) {
				// vracime pdf
				result.add(OUTPUT_FORMAT_PDF_ITEM);
				if (versionForUserSettings) {
					result.add(0, KVL_VALUE_EMPTY);
				}
				return result;
			}
			Set<String> nastroje = new HashSet<>();
			for (ReportSablona reportSablona : sablonyProQuery) {
				nastroje.add(reportSablona.getNastroj());
			}
			if (nastroje.size() > 1) {
				// pouzivam PDF
				result.add(OUTPUT_FORMAT_PDF_ITEM);
				if (versionForUserSettings) {
					result.add(0, KVL_VALUE_EMPTY);
				}
				return result;
			}
			nastroj = nastroje.iterator().next();
		} else {
			nastroj = sablonaByName.getNastroj();
			formatNaPrvniMisto = sablonaByName.getDefaultOutputFormat();
		}

		ReportNastrojExecutor reportToolExecutor = reportSablonyManager.getReportToolExecutor(nastroj);
		for (String s : reportToolExecutor.getSupportedOutputFormats(sablonaByName)) {
			// Caption comes from OUTPUT_FORMAT_NAMES, or else the upper-cased key, e.g. "odt"
			// becomes "ODT".
			String caption = GenericDAOConstants.OUTPUT_FORMAT_NAMES.get(s);
			if (caption == null) {
				caption = s.toUpperCase();
			}
			// The template's default format moves to the front, matched ignoring case. For
			// example, formats [xlsx, pdf, docx] with default "PDF" give pdf, xlsx, docx.
			if (StringUtils.equalsIgnoreCase(formatNaPrvniMisto, s)) {
				result.add(0, new CommonKeyValueLocalized(s, caption, caption));
			} else {
				result.add(new CommonKeyValueLocalized(s, caption, caption));
			}
		}
		if (versionForUserSettings) {
			result.add(0, KVL_VALUE_EMPTY);
		}
		return result;
	}

	private List<? extends KeyValueLocalized> getFixedScaleSelect(WebFormData formData, ValidatorQuery validatorQuery) {
		List<KeyValueLocalized> result = new ArrayList<>(8);
		// Scale levels are listed only for a valid template that uses the max-page-count
		// algorithm. Both bounds are included, e.g. min 1 and max 3 give "0", "1", "2", "3". If
		// min is greater than max, only the automatic item is listed.
		result.add(FS_AUTO);

		String sablona = formData.getFields().stringValue("setting_template");
		ReportSablona sablonaByName = reportSablonyManager.getPlatnaSablonaByName(sablona);
		if (sablonaByName != null && sablonaByName.isMaxPageCountAlgoritm()) {
			for (int i = sablonaByName.getScaleLevelMin(); i <= sablonaByName.getScaleLevelMax(); i++) {
				String txt = String.valueOf(i);
				result.add(new CommonKeyValueLocalized(txt, txt, txt));
			}
		}
		if (versionForUserSettings) {
			result.add(0, KVL_VALUE_EMPTY);
		}
		return result;
	}

	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		// Output type is served even without a template manager. The template, format and scale
		// fields fall through to the generic code-list path when reportSablonyManager is null.
		String fieldName = validatorQuery.getField().getName();
		if ("setting_typVystupu".equals(fieldName)) {

			return getTypyVystupu(validatorQuery.getLocale());
		}
		if ("setting_template".equals(fieldName) && reportSablonyManager != null) {
			return getSablonyNaVyber(validatorQuery.getLocale());
		}
		if ("setting_outputFormat".equals(fieldName) && reportSablonyManager != null) {
			return getOutputFormatyNaVyber(formData, validatorQuery);
		}
		if ("setting_fixedScale".equals(fieldName) && reportSablonyManager != null) {
			return getFixedScaleSelect(formData, validatorQuery);
		}
		if ("setting_convertorName".equals(fieldName) && queryResultConvertor != null) {
			// A convertor is listed only if it is offered to users and supports this query; its
			// name serves as both key and label.
			List<QueryResultFormatConvertor> supportedConvertors = queryResultConvertor.getSupportedConvertors();
			List<KeyValueLocalized> result = new ArrayList<>(supportedConvertors.size());
			for (QueryResultFormatConvertor convertor : supportedConvertors) {
				if (convertor.offerToUsers() && convertor.supportsQuery(queryDefinition)) {
					result.add(new CommonKeyValueLocalized(convertor.getName(), convertor.getName(), convertor.getName()));
				}
			}
			if (versionForUserSettings) {
				result.add(0, KVL_VALUE_EMPTY);
			}
			return result;
		}
		if ("setting_tydoIdno".equals(fieldName)) { //select typu dokumentu pro ESS
			// pokud je uveden konkretni typ sablony, vratim jen z ni, pokud ne, vratim vsechny dostupne pro query
			List<KeyValueLocalized> result = new ArrayList<>(2);
			// With a valid template only its document types are used; otherwise the types of all
			// the query's templates are merged, and addTydoIdnaOdSablony skips items already in
			// the list.
			String sablonaName = formData.getFields().stringValue("setting_template");
			ReportSablona sablona = reportSablonyManager.getPlatnaSablonaByName(sablonaName);
			if (sablona != null) {
				addTydoIdnaOdSablony(result, sablona);
			} else {
				//zjistim, co je k dispozici
				reportSablonyManager.getSablonyProQuery(queryDefinition.getName()).forEach((sab) -> {
					addTydoIdnaOdSablony(result, sab);
				});
			}
			if (versionForUserSettings) {
				result.add(0, KVL_VALUE_EMPTY);
				// The user-settings version then adds every item of the SPIS_TYPY_DOKUMENTU code
				// list, sorted for the locale, whose key is not yet listed. This lets a setting
				// store a type that no template of the query names.
				Set<String> jizJsouTam = result.stream().map(KeyValueLocalized::getKey).collect(Collectors.toSet());

				// doplnim vsechno
				List<CiselnikItemNew> allTypyDokumentu = ciselnikyManagerNew.getItemsByQueryNaturalSort(new CiselnikQuery("SPIS_TYPY_DOKUMENTU", true), validatorQuery.getLocale());
				for (CiselnikItemNew item : allTypyDokumentu) {
					if (jizJsouTam.contains(item.getKey())) {
						continue;
					}
					((List) result).add(item);
				}

			} else {
				if (result.isEmpty()) {
					// Placeholder key "0" is not a positive id, so picking it makes
					// doSelectBoxValueChangedOnReload fill nothing.
					result.add(new CommonKeyValueLocalized("0", "- žádný platný typ dokumentu není k dispozici -", "- no valid document type available -"));
				}
			}
			return result;
		}

		// Any other select (e.g. the role and faculty of a setting) offers its added values, then
		// the items of its code list (null if it has none).
		List<? extends KeyValueLocalized> polozkyCiselniku = super.getSelectFieldItems(formData, validatorQuery, sessionBean);
		SelectSourceDefinition selectSource = validatorQuery.getField().getSelectSource();
		// If super gives no items or the field has no added values, super's result is returned as
		// it is.
		if (polozkyCiselniku == null || selectSource.getAddedValues() == null) {
			return polozkyCiselniku;
		}
		List<KeyValueLocalized> result = new ArrayList<>(selectSource.getAddedValues().size() + polozkyCiselniku.size());
		for (SelectSourceDefinition.AddedValue added : selectSource.getAddedValues()) {
			// Added values are resolved against the current form data and locale; the one title
			// text is used for both labels.
			String popisek = added.getTitle().getStringValue(formData, validatorQuery.getLocale());
			result.add(new CommonKeyValueLocalized(added.getKey().getStringValue(formData, validatorQuery.getLocale()), popisek, popisek));
		}
		result.addAll(polozkyCiselniku);
		return result;
	}

	protected List<KeyValueLocalized> getTypyVystupu(Locale locale) {
		// A copy, so removing items here never changes CIS_TYP_VYSTUPU.
		List<KeyValueLocalized> typyVystupu = new ArrayList<KeyValueLocalized>(CIS_TYP_VYSTUPU);
		List<? extends KeyValueLocalized> sablonyNaVyber = getSablonyNaVyber(locale);
		// Report outputs are removed for XML-result queries or when no template is offered. For
		// example, a non-XML query with two templates keeps data, report and report from own data,
		// while an XML one keeps data only.
		if (queryDefinition.getSettings().isXmlResult() || sablonyNaVyber == null || sablonyNaVyber.isEmpty()) {
			typyVystupu.remove(TV_REPORT);
			typyVystupu.remove(TV_REPORT_CUSTOM);
		}
		if (versionForUserSettings) {
			typyVystupu.add(0, KVL_VALUE_EMPTY);
		}
		return typyVystupu;
	}

	private void addTydoIdnaOdSablony(List<KeyValueLocalized> result, ReportSablona sablona) {
		// A null template or a null id list adds nothing.
		if (sablona != null && sablona.getTydoIdnos() != null) { //pouze z konkretni sablony
			List<String> tydoIdnos = sablona.getTydoIdnos();
			// A "%" entry adds the whole SPIS_TYPY_DOKUMENTU list from getItemsByQuery; the ids
			// listed one by one are then added only if they resolve, are valid and are not already
			// present.
			if (tydoIdnos.contains("%")) {
				//cely ciselnik
				List<CiselnikItemNew> itemsByQuery = ciselnikyManagerNew.getItemsByQuery(new CiselnikQuery("SPIS_TYPY_DOKUMENTU", true));
				itemsByQuery.forEach((item) -> {
					if (!result.contains(item)) {
						((List) result).add(item);
					}
				});
			}
			for (String tydoIdnoStr : tydoIdnos) {
				CiselnikItemNew item = ciselnikyManagerNew.getItem("SPIS_TYPY_DOKUMENTU", tydoIdnoStr);
				if (item != null && item.isValid() && !result.contains(item)) {
					((List) result).add(item);
				}
			}
		} //s prazdnou sablonou nic nedelame ?
	}

	/**
	 * Akce po uprave selectboxu
	 *
	 * @param changedFormField
	 * @param newValue
	 * @param webFormData
	 */
	@Override
	public Collection<FormFieldDefinition> doSelectBoxValueChangedOnReload(FormFieldDefinition changedFormField, String newValue, WebFormData webFormData) {
		// Only a change of setting_tydoIdno has an effect; an empty or non-numeric value parses to
		// null and sets nothing.
		if ("setting_tydoIdno".equals(changedFormField.getName())) {
			Long tydoIdno = null;
			try {
				tydoIdno = HelperFunctions.isEmpty(newValue) ? null : Long.parseLong(newValue);
			} catch (NumberFormatException e) {
				tydoIdno = null;
			}
			List<FormFieldDefinition> result = new ArrayList<>();
			// For a positive id, each sending method the document type defines is written to the
			// form and its field returned for redraw. The binary flag is set for every positive
			// id, true only when ZaslatDoEssNepodepsane is "A".
			if (tydoIdno != null && tydoIdno > 0) {
				//zjistim typ a vemu si
				EssTypDokumentu essTypDokumentu = reportsDAO.selectTypDokumentu(tydoIdno);
				if (essTypDokumentu.getZpusobOdeslani() != null) {
					webFormData.getFields().putString("setting_ess_zpOdeslani", essTypDokumentu.getZpusobOdeslani());
					result.add(webFormDefinition.findFieldByName("setting_ess_zpOdeslani"));
				}
				if (essTypDokumentu.getZpusobOdeslaniCizina() != null) {
					webFormData.getFields().putString("setting_ess_zpOdeslaniCizina", essTypDokumentu.getZpusobOdeslaniCizina());
					result.add(webFormDefinition.findFieldByName("setting_ess_zpOdeslaniCizina"));
				}
				webFormData.getFields().putBoolean("setting_ess_odeslatBinarni", "A".equals(essTypDokumentu.getZaslatDoEssNepodepsane()));
			}
			return result;
		}
		return Collections.emptyList();
	}

	@Override
	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
	}

	protected Map<String, Object> getReportParams(WebFormData formData) {
		Map<String, Object> reportParams = new HashMap<>(16);
		// Every query parameter gets a map entry under its own name, looked up through a form
		// field of the same name.
		for (QueryParameterDefinition parameterDefinition : queryDefinition.getParametersList()) {
			FormFieldDefinition fieldByName = webFormDefinition.findFieldByName(parameterDefinition.getName());

			Object value = null;
			try {
				// Multi-valued fields keep the raw multipleValue result; single values are
				// converted to the field's declared type.
				if (fieldByName.isAllowMultipleValues()) {
					value = formData.getFields().multipleValue(parameterDefinition.getName());
				} else {
					String valueStr = formData.getFields().stringValue(parameterDefinition.getName());
					value = ValidatorTypes.getValueOfType(valueStr, fieldByName.getFieldType(), fieldByName);
				}
			} catch (Exception e) {
				// Any exception in the field lookup or the conversion is logged, and the parameter
				// is stored as null rather than failing the whole map.
				WebFormForReportAbstract.logger.error("Chyba pri validaci formulare", new Object[]{e});
			}
			reportParams.put(parameterDefinition.getName(), value);
		}
		return reportParams;
	}

	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}

	@Required
	public void setQueryResultConvertor(QueryResultConvertor queryResultConvertor) {
		this.queryResultConvertor = queryResultConvertor;
	}

	@Required
	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	@Required
	public void setReportsDAO(ReportsDAO reportsDAO) {
		this.reportsDAO = reportsDAO;
	}

	@Required
	public void setReportsManager(ReportsManager reportsManager) {
		this.reportsManager = reportsManager;
	}
}
