/*
 * Builds the form definition for one report query in one of two modes: the form that runs the
 * query, or a form for editing saved user settings of it. The constructor stores the query and the
 * mode, then calls createDefinition. createDefinition sets form-level flags and creates and
 * autowires the backing web form. It then fills a settings group (output type, template, scale,
 * output format, convertor, signing, stamp and ESS options) and a parameters group holding one
 * field per query parameter. Most fields are shown or hidden by EqualsValidator checks on the
 * output-type select, wrapped in VisibleDependency objects. The shared helpers addField and
 * addSelectField register each field both in its group and in fieldList.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryParameterDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyDefinition;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;
import cz.zcu.validation.FormCiselnikTextField;
import cz.zcu.validation.FormFieldDefinition;
import cz.zcu.validation.FormFieldGroupDefinition;
import cz.zcu.validation.FormFieldSelectDefinition;
import cz.zcu.validation.NamedObjectList;
import cz.zcu.validation.SelectSourceDefinition;
import cz.zcu.validation.SelectSourceDefinition.AddedValue;
import cz.zcu.validation.SelectSourceDefinition.ShowAttribute;
import cz.zcu.validation.ValidatorException;
import cz.zcu.validation.WebFormDefinition;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.dependencies.EnabledDependency;
import cz.zcu.validation.dependencies.ReloadDependency;
import cz.zcu.validation.dependencies.VisibleDependency;
import cz.zcu.validation.suggestor.FormFieldAutoComplete;
import cz.zcu.validation.types.ConstantValue;
import cz.zcu.validation.types.FormFieldValue;
import cz.zcu.validation.types.LocalizedConstantValue;
import cz.zcu.validation.types.ResourceInfoValue;
import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.validation.types.Value;
import cz.zcu.validation.types.ValueFactory;
import cz.zcu.validation.validators.CheckedValidator;
import cz.zcu.validation.validators.EmptyValidator;
import cz.zcu.validation.validators.EqualsValidator;
import cz.zcu.validation.validators.Validator;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Element;
import org.dom4j.tree.DefaultElement;
import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;

public class WebFormDefinitionForReports extends WebFormDefinition {
	private static final long serialVersionUID = 8370033972768426979L;
	/**
	 * Used as both key and label of the blank option added to select sources, for parameters and
	 * for the role and faculty selects.
	 */
	public static final ConstantValue CONSTANT_VALUE_EMPTY = new ConstantValue("");

	
	/**
	 * Detached dom4j element named "dynamic", passed to ValueFactory when the submit title is
	 * built in code rather than read from a definition element.
	 */
	private final Element DUMMY_ELEMENT = new DefaultElement("dynamic");
	
	/**
	 * Default value of the signing, stamp and timestamp selects. The signing select is also
	 * compared against it to decide whether the signer and day-limit fields are shown.
	 */
	private static final ConstantValue CONSTANT_VALUE_Z = new ConstantValue("Z");
	/**
	 * Width given to every field passing through addField, to parameter fields and to the custom
	 * data field. The output-format and day-limit fields overwrite it afterwards.
	 */
	public final static String MAX_FIELD_WIDTH = "160pt";
	
	/**
	 * Read after construction by createEssFields (ESS settings, ESS flag) and by the getters. It
	 * must be set before createDefinition runs.
	 */
	private final QueryDefinition queryDefinition;
	
	/**
	 * Mode flag. createDefinition reads this field, not its parameter, when deciding on the fast
	 * download field, so it must be assigned before that call.
	 */
	private final boolean versionForUserSettings;
		
	/**
	 * The order inside the constructor matters. super() sets up the inherited collections, then
	 * both fields are assigned, and only then is the whole field tree built.
	 */
	public WebFormDefinitionForReports(WebFormDefinitionList pParentDefinition, String pFormName, QueryDefinition pQueryDefinition, ApplicationContext pApplicationContext, 
			ReportSablonyManager pReportSablonyManager, ReportsManager pReportsManager, CiselnikyDefinition pCiselnikyDefinition, boolean pVersionForUserSettings) throws ValidatorException {
		super(pParentDefinition, pFormName);
		
		queryDefinition = pQueryDefinition;
		versionForUserSettings = pVersionForUserSettings;
				
		createDefinition(pFormName, pQueryDefinition, pApplicationContext, pReportSablonyManager, pReportsManager, pCiselnikyDefinition, pVersionForUserSettings);
	}
	
	private void createDefinition(String pFormName, QueryDefinition pQueryDefinition, ApplicationContext pApplicationContext, ReportSablonyManager pReportSablonyManager,
			ReportsManager pReportsManager, CiselnikyDefinition pCiselnikyDefinition, boolean pVersionForUserSettings) throws ValidatorException {
		// The submit button label is the save text in settings mode and the service call text
		// otherwise. Both are given as "$(key)" string definitions.
		submitTitle = ValueFactory.getValueFromStringDefinitionEmptyNull(pVersionForUserSettings ? "$(common.Ulozit)" : "$(webAccess.button.service.call)", this, DUMMY_ELEMENT);
		// Settings mode uses form type 1, allows deleting saved instances and uses the long
		// redisplay. Only run mode highlights mandatory fields.
		formType = pVersionForUserSettings ? 1 : 0;
		canDeleteInstances = pVersionForUserSettings;
		longRedisplay = pVersionForUserSettings;
		highlightMandatoryFields = !pVersionForUserSettings;
		callPerformIfErrors = false;
		// The backing form class depends on the mode. Both kinds receive the same query
		// definition.
		webForm = pVersionForUserSettings ? new WebFormForReportUserSettings(pQueryDefinition) : new WebFormForReport(pQueryDefinition);
		// the form's data in the session are kept under the form's name, the same as the definition's
		webForm.setName(pFormName);
		// Spring fills the form's properties from same-named beans in the context. Dependency
		// checking is off, so properties with no matching bean stay unset instead of failing.
		pApplicationContext.getAutowireCapableBeanFactory().autowireBeanProperties(webForm, AutowireCapableBeanFactory.AUTOWIRE_BY_NAME, false);
			
		// Gives the form a back-reference to this definition. It is done after autowiring, once
		// the form is fully wired.
		webForm.nastavWebFormDefinition(this);
		
		// Multipart encoding is on only in run mode, which is also the only mode that creates the
		// file-upload custom data field.
		useMultipart = !pVersionForUserSettings;
		useChosenComponentForAllSelects = true;
		// The preferences button appears only in run mode, and only when the context defines a
		// bean named "prohlizeniUtils".
		addPreferencesButton = pApplicationContext.containsBean("prohlizeniUtils") && !pVersionForUserSettings;
		
		// Starts from an empty field list, so that only the fields added below make up the
		// definition.
		fieldList.clear();
		
		// The settings subgroup is added before the parameters subgroup, which fixes their order
		// in fieldGroup.
		FormFieldGroupDefinition settingsGroup = new FormFieldGroupDefinition(this);
		fieldGroup.getSubGroups().add(settingsGroup);
		
		FormFieldGroupDefinition parametersGroup = new FormFieldGroupDefinition(this);
		fieldGroup.getSubGroups().add(parametersGroup);		
			
		/*
		 * Settings.
		 */
		
		if (pVersionForUserSettings) {
			// In settings mode the quos_ identity fields are added first. Their prefix later keeps
			// createUserSettingsPerField from giving them per-field extras.
			createUserSettingsField(settingsGroup);
		}
		
		FormFieldDefinition typVystupuField = createTypVystupuField(settingsGroup, pVersionForUserSettings);
		// Guards report-only fields: template, fixed scale and output format. It is also the first
		// member of vybranPdfReportValidator. It differs from vybranaDataValidator only by the
		// trailing true.
		EqualsValidator vybranReportValidator = new EqualsValidator(new FormFieldValue(typVystupuField), new ConstantValue(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_DATA)), true);
		// Same comparison against TYP_VYSTUPU_DATA without the trailing flag. Only the convertor
		// field uses it.
		EqualsValidator vybranaDataValidator = new EqualsValidator(new FormFieldValue(typVystupuField), new ConstantValue(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_DATA)));
		
		// Makes the custom data upload field visible when the output type equals
		// TYP_VYSTUPU_REPORT_CUSTOM_DATA.
		EqualsValidator vybranyCustomDataValidator = new EqualsValidator(new FormFieldValue(typVystupuField), new ConstantValue(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT_CUSTOM_DATA)));
		// Same comparison as the previous line with the trailing true. It is attached to every
		// query parameter field in vytvorParametr.
		EqualsValidator zobrazitPolozkyValidator = new EqualsValidator(new FormFieldValue(typVystupuField), new ConstantValue(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_REPORT_CUSTOM_DATA)), true);
		
		
		FormFieldDefinition templateField = null;
		FormFieldDefinition reportOutputFormatField = null;

		// The template, scale and output-format fields exist only when the query does not return
		// an XML result. Otherwise templateField and reportOutputFormatField stay null.
		if (!pQueryDefinition.getSettings().isXmlResult()) {
			
			templateField = createTemplateField(settingsGroup, typVystupuField, vybranReportValidator);
			
			// Templates are looked up by query name. A null result is tolerated in both checks
			// below.
			List<ReportSablona> sablonyProQuery = pReportSablonyManager.getSablonyProQuery(pQueryDefinition.getName());			
	
			// The fixed scale select is created only if at least one template uses the
			// max-page-count algorithm. The loop stops at the first such template.
			boolean nejakaLzeScale = false;
			if (sablonyProQuery != null) for (ReportSablona reportSablona : sablonyProQuery) {
				if (reportSablona.isMaxPageCountAlgoritm()) {
					nejakaLzeScale = true;
					break;
				}
			}
	
			if (nejakaLzeScale) {
				createFixedScaleField(settingsGroup, typVystupuField, templateField, vybranReportValidator);
			}
			
			reportOutputFormatField = createOutputFormatField(settingsGroup, typVystupuField, vybranReportValidator, pVersionForUserSettings);
			// Binds the select source parameter "sablona" to the template field's value, so the
			// format options are queried with the chosen template, as is done for the fixed scale
			// field.
			reportOutputFormatField.getSelectSource().getParameterValues().put("sablona", new FormFieldValue(templateField));
			
			// A default format is set only when exactly one template exists and it names a
			// non-empty default. With zero or several templates the field has no default.
			if (sablonyProQuery != null && sablonyProQuery.size() == 1 && !HelperFunctions.isEmpty(sablonyProQuery.get(0).getDefaultOutputFormat())) {
				// Nastavim výchozí outputFormat podle nastavení template.
				reportOutputFormatField.setDefaultValue(new ConstantValue(sablonyProQuery.get(0).getDefaultOutputFormat()));
			}
		}
				
		// Visibility validators for PDF-only options. They are always the report validator, plus
		// an equality of the output format with "pdf" when that field exists. For XML queries the
		// set holds only the report validator.
		Set<Validator> vybranPdfReportValidator = new HashSet<>(2);
		vybranPdfReportValidator.add(vybranReportValidator);
		if (reportOutputFormatField != null) {
			vybranPdfReportValidator.add(new EqualsValidator(new FormFieldValue(reportOutputFormatField), new ConstantValue("pdf")));
		}
		
		if (!pQueryDefinition.getSettings().isXmlResult()) {
			// The user acknowledgement checkbox is created only for non-XML queries, under the PDF
			// validators.
			createUserAckRequiredField(settingsGroup, vybranPdfReportValidator);
		}
		
		// The convertor select is created in both modes and for XML queries too.
		createConvertorField(settingsGroup, typVystupuField, vybranaDataValidator);

		
		// templateField is non-null exactly for non-XML queries, so the signing and ESS fields
		// follow the same rule. Signing fields are added before ESS fields.
		if (templateField != null) {
			createEPodpisFields(fieldList, settingsGroup, pReportsManager, vybranPdfReportValidator);
		}
		
		if (templateField != null) {
			createEssFields(templateField, fieldList, settingsGroup, pReportsManager, vybranPdfReportValidator);
		}
		
		if (!versionForUserSettings) {
			// The fast download checkbox goes only into fieldList, not into a group, and carries
			// no dependencies.
			FormFieldDefinition fastDownloadField = createFastDownloadField();
			fieldList.add(fastDownloadField);
		}
		
		if (!pQueryDefinition.getSettings().isXmlResult() && !pVersionForUserSettings) {
			// Because this branch runs only in run mode, the argument is always false here, so the
			// upload always gets the non-empty validator.
			FormFieldDefinition customDataField = createCustomDataField(pVersionForUserSettings);
			customDataField.setVisibleDependency(new VisibleDependency(customDataField));
			customDataField.getVisibleDependency().getValidatorList().add(vybranyCustomDataValidator);
			
			settingsGroup.getFields().add(customDataField);
			fieldList.add(customDataField);
		}
		
		// Parameter fields are created in the order that getParametersList returns. Each one lands
		// in parametersGroup and in fieldList.
		Collection<QueryParameterDefinition> visibleParametersList = pQueryDefinition.getParametersList();
		
		for (QueryParameterDefinition parameterDefinition : visibleParametersList) {
			
			FormFieldDefinition fieldDefinition = vytvorParametr(pQueryDefinition, pCiselnikyDefinition, parametersGroup, zobrazitPolozkyValidator, parameterDefinition, pVersionForUserSettings);
			fieldList.add(fieldDefinition);
		}
		
		// Runs only after every other field exists, so that it iterates the complete field list.
		if (pVersionForUserSettings) createUserSettingsPerField();
		
		// Called last, with all fields, groups and dependencies in place.
		runChecksAfterLoaded(pApplicationContext);
	}
	/**
	 * Turns one query parameter into a form field. A parameter with a ciselnik becomes a select,
	 * and becomes multi-valued if the parameter is also used in an IN statement. The method sets
	 * the type, localized title and help, the mandatory check and the select source, then adds the
	 * field to parametersGroup. The caller adds it to fieldList.
	 */
	private FormFieldDefinition vytvorParametr(QueryDefinition pQueryDefinition, CiselnikyDefinition pCiselnikyDefinition,
			FormFieldGroupDefinition parametersGroup, EqualsValidator zobrazitPolozkyValidator, QueryParameterDefinition parameterDefinition, boolean pVersionForUserSettings) throws ValidatorException {
		boolean selectBox = parameterDefinition.isCiselnikUsed();
		boolean multipleValuesSelectBox = selectBox && parameterDefinition.isUsedInInStatement();
		
		FormFieldDefinition fieldDefinition = selectBox ? new FormFieldSelectDefinition(this, parameterDefinition.getName()) : new FormFieldDefinition(this, parameterDefinition.getName());
		fieldDefinition.setMaxWidth(MAX_FIELD_WIDTH);

		fieldDefinition.setInputType(selectBox ? FormFieldDefinition.INPUT_SELECT : FormFieldDefinition.INPUT_TEXT);
		
		// Type mapping is checked in this order. A null or unmatched Java type falls back to
		// string. Spring's isAssignable also matches primitives to wrappers, so long.class maps to
		// TYPE_LONG. A java.sql.Timestamp, being a Date subclass, maps to a date shown with time.
		// A Joda LocalDate maps to a date without time.
		if (parameterDefinition.getJavaType() == null) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_STRING);
		} else if (ClassUtils.isAssignable(Long.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_LONG);
		} else if (ClassUtils.isAssignable(Integer.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_INTEGER);
		} else if (ClassUtils.isAssignable(Double.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_DOUBLE);
		} else if (ClassUtils.isAssignable(Boolean.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_BOOLEAN);
		} else if (ClassUtils.isAssignable(Date.class, parameterDefinition.getJavaType()) ||
					ClassUtils.isAssignable(DateTime.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_DATE);
			fieldDefinition.setShowTimeInDate(true);
		} else if (ClassUtils.isAssignable(LocalDate.class, parameterDefinition.getJavaType())) {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_DATE);
			fieldDefinition.setShowTimeInDate(false);
		} else {
			fieldDefinition.setFieldType(ValidatorTypes.TYPE_STRING);
		}
		
		// Picks each language's title from the CZ/EN comment pair. An empty Czech title falls back
		// to the parameter name, and an empty English one falls back to the Czech. For example, a
		// parameter "rok" with no comments gets "rok" in both languages.
		String commentCZ = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_CZ, parameterDefinition.getCommentCZ(), parameterDefinition.getCommentEN());
		String commentEN = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_EN, parameterDefinition.getCommentCZ(), parameterDefinition.getCommentEN());
		if (HelperFunctions.isEmpty(commentCZ)) commentCZ = parameterDefinition.getName();
		if (HelperFunctions.isEmpty(commentEN)) commentEN = commentCZ;
		String detailCZ = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_CZ, parameterDefinition.getDetailCZ(), parameterDefinition.getDetailEN());
		String detailEN = GenericDAOUtils.getTextLanguageVariant(TextUtils.LOCALE_EN, parameterDefinition.getDetailCZ(), parameterDefinition.getDetailEN());
		
		// Text inputs get a localized hint about IN and/or LIKE usage appended to their help. It
		// is joined with "<br>" only when help text already exists, so the help never starts with
		// a bare break. Selects never get this hint.
		if (!selectBox) {
			String pridatInfoKey = null;
			if (parameterDefinition.isUsedInInStatement() && parameterDefinition.isUsedInLikeStatement()) {
				pridatInfoKey = "common.query.parameter.info.in.i.like";
			} else if (parameterDefinition.isUsedInInStatement()) {
				pridatInfoKey = "common.query.parameter.info.in";
			} else if (parameterDefinition.isUsedInLikeStatement()) {
				pridatInfoKey = "common.query.parameter.info.like";
			}
			
			if (pridatInfoKey != null) {
				detailCZ = (HelperFunctions.isEmpty(detailCZ) ? "" : detailCZ + "<br>") + ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_CZ).getString(pridatInfoKey);
				detailEN = (HelperFunctions.isEmpty(detailEN) ? "" : detailEN + "<br>") + ResourceInfo.getResourceInfo(CiselnikyConstants.LOCALE_EN).getString(pridatInfoKey);
			}
		}
		
		LocalizedConstantValue title = new LocalizedConstantValue(commentCZ, commentEN);
		LocalizedConstantValue help = new LocalizedConstantValue(detailCZ, detailEN);
		
		fieldDefinition.setTitle(title);
		// Help is attached only when at least one language has text, so parameters without details
		// get no help at all.
		if (!HelperFunctions.isEmpty(help.getValueCs()) || !HelperFunctions.isEmpty(help.getValueEn())) fieldDefinition.setHelp(help);

		// Non-optional parameters become mandatory only in run mode. In settings mode every
		// parameter may be left blank.
		if (!parameterDefinition.isOptional() && !pVersionForUserSettings) {
			EmptyValidator emptyValidator = new EmptyValidator();
			emptyValidator.setNegation(true);
			fieldDefinition.getValidators().add(emptyValidator);
		}
		
		if (selectBox) {
			SelectSourceDefinition selectSource = new SelectSourceDefinition(fieldDefinition);
			String ciselnik = parameterDefinition.getCiselnik();
			selectSource.setCiselnik(ciselnik);
			
			if (multipleValuesSelectBox) {
				fieldDefinition.setAllowMultipleValues(true);
			}
			
			// A blank option is added in three cases: always in settings mode; for LIKE parameters
			// of SQL type VARCHAR; and for optional single-valued selects. Optional multi-valued
			// selects get no blank option.
			if (pVersionForUserSettings) {
				// V nastavení lze vždy zvolit prázdnou hodnotu.
				selectSource.setAddedValues(new ArrayList<>(1));
				selectSource.getAddedValues().add(new AddedValue(CONSTANT_VALUE_EMPTY, CONSTANT_VALUE_EMPTY));
				
			} else if (parameterDefinition.isUsedInLikeStatement() && parameterDefinition.getSqlType() == Types.VARCHAR) {				
				selectSource.setAddedValues(new ArrayList<>(1));
				selectSource.getAddedValues().add(new AddedValue(CONSTANT_VALUE_EMPTY, CONSTANT_VALUE_EMPTY));
			} else if (parameterDefinition.isOptional() && !multipleValuesSelectBox) {
				selectSource.setAddedValues(new ArrayList<>(1));
				selectSource.getAddedValues().add(new AddedValue(CONSTANT_VALUE_EMPTY, CONSTANT_VALUE_EMPTY));
			}
			
			// Links this select to its parent parameters. For each named parameter that exists and
			// uses a ciselnik, the code searches this ciselnik's hierarchy map for an entry whose
			// value is the parent's ciselnik. The entry's key becomes a select source parameter
			// bound to the parent field's value. Missing parents, non-select parents, ciselniky
			// without a hierarchy and unmatched parents are skipped silently. The first matching
			// entry in map order wins.
			if (!HelperFunctions.isEmpty(parameterDefinition.getDependsAtOtherParams())) {				
				for (String otherParamName : parameterDefinition.getDependsAtOtherParams()) {
					QueryParameterDefinition otherParam = pQueryDefinition.getParameters().get(otherParamName);
					if (otherParam == null || !otherParam.isCiselnikUsed()) continue;
					
					String parentCiselnik = otherParam.getCiselnik();
					Map<String, String> hierarchicke = pCiselnikyDefinition.getHierarchickeCiselniky().get(ciselnik);
					if (hierarchicke == null) continue;
					
					String attrName = null;
					for (Map.Entry<String, String> entry : hierarchicke.entrySet()) {
						if (parentCiselnik.equals(entry.getValue())) {
							attrName = entry.getKey();
							break;
						}
					}
					
					if (attrName != null) {
						selectSource.getParameterValues().put(attrName, new FormFieldValue(this, otherParamName));
					}
				}
			}
			
			// Unlike addSelectField, parameter selects do not restrict the ciselnik to valid
			// entries. When a ciselnik has no GUI setting, key display defaults to off and value
			// display to on.
			selectSource.setJenPlatne(false);
			Boolean showKey = pCiselnikyDefinition.getGuiShowKey().get(ciselnik);
			Boolean showValue = pCiselnikyDefinition.getGuiShowValue().get(ciselnik);
			selectSource.setShowKey(showKey == null ? false : showKey);
			selectSource.setShowValue(showValue == null ? true : showValue);
			selectSource.setAllowAnyValueIfCiselnikEmpty(false);
			selectSource.setSingleValueShowPlain(false);
			fieldDefinition.setSelectSource(selectSource);
		}	

		// Any earlier visible dependency is replaced, so the parameter's visibility rests only on
		// zobrazitPolozkyValidator. In settings mode it is cleared again later.
		fieldDefinition.setVisibleDependency(new VisibleDependency(fieldDefinition));
		fieldDefinition.getVisibleDependency().getValidatorList().add(zobrazitPolozkyValidator);

		// Called after the type and validators are final, the same order every field builder here
		// follows.
		fieldDefinition.alterValidators();
		
		parametersGroup.getFields().add(fieldDefinition);
		return fieldDefinition;
	}
		
	/**
	 * In settings mode this adds, for each field, a checkbox "quos_um_zm_<name>" carrying the
	 * original title. For selects it also adds a text field "quos_vz_<name>" for a default value
	 * or formula. For example, a select "rok" yields quos_um_zm_rok and quos_vz_rok. The extras
	 * are placed only in fieldList, not in any group. Each original field loses its visible
	 * dependency, so nothing is hidden by the output type in this mode.
	 */
	private void createUserSettingsPerField() {
		
		// Nová pole se do seznamu přidají až po jeho průchodu.
		ArrayList<FormFieldDefinition> nove = new ArrayList<>(64);
		
		// New fields are collected first and appended after the loop, because adding them while
		// iterating would change the list being walked.
		for (FormFieldDefinition field : fieldList) {
			// Skips the identity fields and any field already carrying the prefix, so no extras
			// are created for extras.
			if (field.getName().startsWith("quos_")) continue;
			// Companion text fields of signer selects get no extras of their own. Their select
			// does.
			if (field instanceof FormCiselnikTextField) continue;
			
			String name = "quos_um_zm_" + field.getName();
			FormFieldDefinition umozneniZmenyField = new FormFieldDefinition(this, name);
			umozneniZmenyField.setInputType(FormFieldDefinition.INPUT_CHECKBOX);
			umozneniZmenyField.setFieldType(ValidatorTypes.TYPE_BOOLEAN);
			umozneniZmenyField.setTitle(field.getTitle());
			umozneniZmenyField.setInputClass("quos_um_zm_"); // Připojuje se k inputu (checkboxu).
			
			nove.add(umozneniZmenyField);
				
			if (field.getInputType() == FormFieldDefinition.INPUT_SELECT) {
				String nameVzorec = "quos_vz_" + field.getName();
				FormFieldDefinition vzorecTextField = new FormFieldDefinition(this, nameVzorec);
				vzorecTextField.setInputType(FormFieldDefinition.INPUT_TEXT);
				vzorecTextField.setFieldType(ValidatorTypes.TYPE_STRING);
				vzorecTextField.setTitle(new ConstantValue("Výchozí hodnota, přebíjí případné zadání v selectboxu. Lze použít vzorec."));
				nove.add(vzorecTextField);
			}
			
			field.setVisibleDependency(null);
		}
		
		nove.forEach(x -> fieldList.add(x));
	}
	
	/**
	 * No visibility validators, so the output-type select is always shown. In run mode it defaults
	 * to TYP_VYSTUPU_DEFAULT and must not be empty. In settings mode it may stay empty.
	 */
	private FormFieldDefinition createTypVystupuField(FormFieldGroupDefinition settingsGroup, boolean pVersionForUserSettings) throws ValidatorException {
		FormFieldSelectDefinition typVystupuField = addSelectField(fieldList, settingsGroup, null,
				"setting_typVystupu",
				new ResourceInfoValue("common.query.typ.vystupu"),
				null, null, ValidatorTypes.TYPE_INTEGER);

		if (!pVersionForUserSettings) {
			typVystupuField.setDefaultValue(new ConstantValue(String.valueOf(GenericDAOConstants.TYP_VYSTUPU_DEFAULT)));
			EmptyValidator emptyValidator2 = new EmptyValidator();
			emptyValidator2.setNegation(true);
			typVystupuField.getValidators().add(emptyValidator2);
		}

		// alterValidators runs again here because addField had already called it before the
		// default and the validator were added.
		typVystupuField.alterValidators();
		return typVystupuField;
	}
	
	/**
	 * No ciselnik is given, and visibility follows vybranReportValidator. Other selects refer to
	 * this field through "sablona" or reload parameters.
	 */
	private FormFieldDefinition createTemplateField(FormFieldGroupDefinition settingsGroup, FormFieldDefinition typVystupuField, Validator vybranReportValidator) throws ValidatorException {
		FormFieldSelectDefinition templateField = addSelectField(fieldList, settingsGroup, Set.of(vybranReportValidator),
				"setting_template",
				new ResourceInfoValue("common.query.sablona"),
				null, null, ValidatorTypes.TYPE_STRING);
		templateField.alterValidators();
		return templateField;
	}
	
	/**
	 * Uses the same title key as the convertor field. Its width is narrowed to 100pt after
	 * addField has set MAX_FIELD_WIDTH.
	 */
	private FormFieldDefinition createOutputFormatField(FormFieldGroupDefinition settingsGroup, FormFieldDefinition typVystupuField, Validator vybranReportValidator, boolean pVersionForUserSettings) throws ValidatorException {
		FormFieldSelectDefinition ofField = addSelectField(fieldList, settingsGroup, Set.of(vybranReportValidator),
				"setting_outputFormat",
				new ResourceInfoValue("common.query.convertor"),
				null, null, ValidatorTypes.TYPE_STRING);
		
		ofField.setMaxWidth("100pt");
		return ofField;
	}
	
	private FormFieldDefinition createFixedScaleField(FormFieldGroupDefinition settingsGroup, FormFieldDefinition typVystupuField, FormFieldDefinition templateField, Validator vybranReportValidator) throws ValidatorException {
		FormFieldSelectDefinition fixedScaleField = addSelectField(fieldList, settingsGroup, Set.of(vybranReportValidator),
				"setting_fixedScale",
				new ResourceInfoValue("common.query.fixed.field"),
				null, null, ValidatorTypes.TYPE_INTEGER);
		// The help is set after addField, so alterValidators has already run for this field.
		fixedScaleField.setHelp(new ResourceInfoValue("common.query.fixed.field.help"));

		// Binds the scale options to the chosen template.
		fixedScaleField.getSelectSource().getParameterValues().put("sablona", new FormFieldValue(templateField)); // Filtr podle šablony.
		return fixedScaleField;
	}
	
	/**
	 * A checkbox that is visible under the PDF validators collected in createDefinition.
	 */
	private FormFieldDefinition createUserAckRequiredField(FormFieldGroupDefinition settingsGroup, Collection<Validator> vybranPdfReportValidators) throws ValidatorException {
		FormFieldDefinition userAckField = addField(new FormFieldDefinition(this, "setting_requestUserAck"), fieldList, settingsGroup, 
				vybranPdfReportValidators, new ResourceInfoValue("common.query.user.ack.required.field"), FormFieldDefinition.INPUT_CHECKBOX, ValidatorTypes.TYPE_BOOLEAN);
		userAckField.setHelp(new ResourceInfoValue("common.query.user.ack.required.field.help"));
		return userAckField;
	}
	
	/**
	 * Visibility follows vybranaDataValidator, the opposite trailing flag of the template field's
	 * validator.
	 */
	private FormFieldDefinition createConvertorField(FormFieldGroupDefinition settingsGroup, FormFieldDefinition typVystupuField, Validator vybranaDataValidator) throws ValidatorException {
		FormFieldSelectDefinition convertorField = addSelectField(fieldList, settingsGroup, Set.of(vybranaDataValidator),
				"setting_convertorName",
				new ResourceInfoValue("common.query.convertor"),
				null, null, ValidatorTypes.TYPE_STRING);
		return convertorField;
	}
	
	/**
	 * Contains two mutually exclusive branches, because one needs ESS support off and the other
	 * needs it on. Without support, a query with an ESS personal-number column gets one ungated
	 * checkbox. With support, an ESS query gets an ESS checkbox under the PDF validators, and
	 * further fields visible only when that checkbox is checked.
	 */
	private void createEssFields(FormFieldDefinition templateField, NamedObjectList<FormFieldDefinition> fieldList, FormFieldGroupDefinition settingsGroup, ReportsManager reportsManager, 
				Collection<Validator> vybranPdfReportValidators) throws ValidatorException {
		
		if (!reportsManager.isEssSupported()
				&& queryDefinition.getEssSettings() != null
				&& !HelperFunctions.isEmpty(queryDefinition.getEssSettings().getResultColumnOsCislo())) {
			/*
			 * Ess není k dispozici, ale dotaz má nastaven sloupec s osobním číslem.
			 */
			FormFieldDefinition essDoModuluSouboruField = addField(new FormFieldDefinition(this, "setting_ess_doModuluSouboru"), fieldList, settingsGroup,
					null, new ResourceInfoValue("common.ess.do.modulu.souboru"), FormFieldDefinition.INPUT_CHECKBOX, ValidatorTypes.TYPE_BOOLEAN);
			essDoModuluSouboruField.setHelp(new ResourceInfoValue("common.ess.do.modulu.souboru.help"));
			essDoModuluSouboruField.setCustomOnChangeFunction("nastavitUserAck");
		}
		
		if (reportsManager.isEssSupported()
				&& queryDefinition.isEssQuery()) {

			FormFieldDefinition essField = addField(new FormFieldDefinition(this, "setting_ess"),
					fieldList, settingsGroup, vybranPdfReportValidators, new ResourceInfoValue("common.query.ess"),
					FormFieldDefinition.INPUT_CHECKBOX, ValidatorTypes.TYPE_BOOLEAN);
			CheckedValidator essCheckedValidator = new CheckedValidator(new FormFieldValue(essField));
			
			// The document type select reloads whenever the template field changes, through the
			// "XXX-ref" parameter set in addSelectField.
			FormFieldSelectDefinition tydoIdnoField = addSelectField(fieldList, settingsGroup, Set.of(essCheckedValidator),
					"setting_tydoIdno",
					new ResourceInfoValue("esbadmin.akce.test.pisemnost.tydoidno"),
					null, templateField, ValidatorTypes.TYPE_INTEGER);
			// The added option's key is the literal string "null", not a Java null. The same
			// immutable list is shared by both send-method selects.
			List<SelectSourceDefinition.AddedValue> zpusobyOdeslaniAdded = List.of(new AddedValue(new ConstantValue("null"), new ResourceInfoValue("common.Vychozi")));
			
			// Both send-method selects read the ZPUSOB_ODESLANI ciselnik and reload when the
			// document type changes.
			FormFieldSelectDefinition zpusobOdeslani = addSelectField(fieldList, settingsGroup, Set.of(essCheckedValidator),
					"setting_ess_zpOdeslani",
					new ResourceInfoValue("common.Zpusob.odeslani"),
					"ZPUSOB_ODESLANI", tydoIdnoField, ValidatorTypes.TYPE_STRING);
			zpusobOdeslani.getSelectSource().setAddedValues(zpusobyOdeslaniAdded);

			FormFieldSelectDefinition zpusobOdeslaniCizina = addSelectField(fieldList, settingsGroup, Set.of(essCheckedValidator),
					"setting_ess_zpOdeslaniCizina",
					new ResourceInfoValue("common.Zpusob.odeslani.cizina"),
					"ZPUSOB_ODESLANI", tydoIdnoField, ValidatorTypes.TYPE_STRING);
			zpusobOdeslaniCizina.getSelectSource().setAddedValues(zpusobyOdeslaniAdded);
			
			FormFieldDefinition essBinarniDokumentField = addField(new FormFieldDefinition(this, "setting_ess_odeslatBinarni"),
					fieldList, settingsGroup, Set.of(essCheckedValidator), new ResourceInfoValue("common.ess.prenest.binarni.dokument"),
					FormFieldDefinition.INPUT_CHECKBOX, ValidatorTypes.TYPE_BOOLEAN);
			// The same client-side change handler is attached to the ESS file checkbox and to the
			// signing and stamp selects.
			essBinarniDokumentField.setCustomOnChangeFunction("nastavitUserAck");
			return;
		}
	}

	/**
	 * Returns early when neither signing nor stamping is enabled. In that case the timestamp
	 * select is never created, even if a timestamp flag is on.
	 */
	private void createEPodpisFields(NamedObjectList<FormFieldDefinition> fieldList, FormFieldGroupDefinition settingsGroup, ReportsManager reportsManager,
			Collection<Validator> vybranPdfReportValidators) throws ValidatorException {
		if (!reportsManager.isSignEnabled() && !reportsManager.isStampEnabled()) return;
				
		if (reportsManager.isSignEnabled()) {
			FormFieldSelectDefinition podpisField = addSelectField(fieldList, settingsGroup, vybranPdfReportValidators,
					"setting_elp_podepsat",
					new ResourceInfoValue("common.query.el.podepsat"),
					"SPIS_ELEKTRONICKY_PODPIS", null, ValidatorTypes.TYPE_STRING);
			podpisField.setHelp(new ResourceInfoValue("common.query.el.podepsat.help"));
			// Starts at "Z", the value that vybranElektronickyPodpis compares against.
			podpisField.setDefaultValue(CONSTANT_VALUE_Z);
			podpisField.setCustomOnChangeFunction("nastavitUserAck");
			
			// Gates both signer selects and the day limit on the signing select's value versus
			// "Z", with the trailing true.
			EqualsValidator vybranElektronickyPodpis = new EqualsValidator(new FormFieldValue(podpisField), CONSTANT_VALUE_Z, true);

			// Two signer fields share one builder. They differ only in field name and title key.
			createPodepisujiciField(fieldList, settingsGroup, vybranElektronickyPodpis, "setting_elp_ucitidno", "common.query.el.podepsat.osoba");
			createPodepisujiciField(fieldList, settingsGroup, vybranElektronickyPodpis, "setting_elp_ucitidno2", "common.query.el.podepsat.osoba2");
			
			FormFieldDefinition limitDnuField = addField(new FormFieldDefinition(this, "setting_elp_dnu"), fieldList, settingsGroup, Set.of(vybranElektronickyPodpis),
						new ResourceInfoValue("common.query.el.podepsat.limit.dnu"), FormFieldDefinition.INPUT_TEXT, ValidatorTypes.TYPE_LONG);
			// This width overwrites the MAX_FIELD_WIDTH that addField set.
			limitDnuField.setMaxWidth("50");
			limitDnuField.setHelp(new ResourceInfoValue("common.query.el.podepsat.limit.dnu.help"));

		}
		
		if (reportsManager.isStampEnabled()) {
			FormFieldSelectDefinition pecetField = addSelectField(fieldList, settingsGroup, vybranPdfReportValidators,
					"setting_elp_pecet",
					new ResourceInfoValue("common.query.el.pecetit"),
					"SPIS_ELEKTRONICKA_PECET", null, ValidatorTypes.TYPE_STRING);
			pecetField.setHelp(new ResourceInfoValue("common.query.el.pecetit.help"));
			pecetField.setDefaultValue(CONSTANT_VALUE_Z);
			pecetField.setCustomOnChangeFunction("nastavitUserAck");
		}
		
		// The timestamp select appears if either the signature or the stamp timestamp is enabled,
		// provided the early return above was not taken.
		if (reportsManager.isSignTimestampEnabled() || reportsManager.isPecetTimestampEnabled()) {
			FormFieldSelectDefinition razitkoField = addSelectField(fieldList, settingsGroup, vybranPdfReportValidators,
					"setting_elp_pecetRazitko",
					new ResourceInfoValue("common.query.el.razitko"),
					"SPIS_ELEKTRONICKE_RAZITKO", null, ValidatorTypes.TYPE_STRING);
			razitkoField.setHelp(new ResourceInfoValue("common.query.el.razitko.help"));
			razitkoField.setDefaultValue(CONSTANT_VALUE_Z);
		}
	}
	
	/**
	 * Builds a signer select over UCITEL_PODEPISUJICI with long keys and autocomplete. It is
	 * paired with a FormCiselnikTextField companion that is registered in fieldList and the group
	 * right after the select and linked back to it. Four show attributes are appended to the
	 * select source's display list.
	 */
	private void createPodepisujiciField(NamedObjectList<FormFieldDefinition> fieldList, FormFieldGroupDefinition settingsGroup, EqualsValidator vybranElektronickyPodpis,
			String fieldName, String nazevKey) throws ValidatorException {
		FormFieldSelectDefinition podepisujiciField = addSelectField(fieldList, settingsGroup, Set.of(vybranElektronickyPodpis),
				fieldName, new ResourceInfoValue(nazevKey),
				"UCITEL_PODEPISUJICI", null, ValidatorTypes.TYPE_LONG);
		podepisujiciField.setHelp(new ResourceInfoValue("common.query.el.podepsat.osoba.help"));
		podepisujiciField.setAutoComplete(new FormFieldAutoComplete(podepisujiciField));
		podepisujiciField.getSelectSource().setSingleValueShowPlain(false);
		FormCiselnikTextField ciselnikTextField = new FormCiselnikTextField(this, podepisujiciField);
		fieldList.add(ciselnikTextField);
		settingsGroup.getFields().add(ciselnikTextField);
		podepisujiciField.setFormCiselnikTextField(ciselnikTextField);
		podepisujiciField.getSelectSource().getShowAttributes().add(new ShowAttribute("TITUL_PRED", null, false, true));
		podepisujiciField.getSelectSource().getShowAttributes().add(new ShowAttribute("TITUL_ZA", null, false, true));
		podepisujiciField.getSelectSource().getShowAttributes().add(new ShowAttribute("PRAC_ZKR", null, true, false));
		podepisujiciField.getSelectSource().getShowAttributes().add(new ShowAttribute("EMAIL", null, true, false));
	}
	
	/**
	 * Built by hand rather than through addField, so it gets no width, no dependencies and no
	 * group. The caller adds it to fieldList only.
	 */
	private FormFieldDefinition createFastDownloadField() throws ValidatorException {
		FormFieldDefinition loggingField = new FormFieldDefinition(this, "setting_fastDownload");
		loggingField.setInputType(FormFieldDefinition.INPUT_CHECKBOX);
		loggingField.setFieldType(ValidatorTypes.TYPE_BOOLEAN);
		loggingField.setTitle(new ResourceInfoValue("common.query.fast.download"));
		loggingField.setHelp(new ResourceInfoValue("common.query.fast.download.help"));			
		loggingField.alterValidators();
		return loggingField;
	}
	
	/**
	 * A file input limited to one upload. It is mandatory whenever the argument is false.
	 */
	private FormFieldDefinition createCustomDataField(boolean pVersionForUserSettings) throws ValidatorException {
		FormFieldDefinition customDataField = new FormFieldDefinition(this, "setting_customData");
		customDataField.setMaxWidth(MAX_FIELD_WIDTH);
		customDataField.setInputType(FormFieldDefinition.INPUT_FILE);
		customDataField.setFieldType(ValidatorTypes.TYPE_FILE);
		customDataField.setTitle(new ResourceInfoValue("common.query.custom.data"));
		customDataField.setHelp(new ResourceInfoValue("common.query.custom.data.help"));
		
		customDataField.setAllowUploadMultipleFiles(false); // Pouze jeden soubor.
		
		if (!pVersionForUserSettings) {
			EmptyValidator emptyValidator2 = new EmptyValidator();
			emptyValidator2.setNegation(true);
			customDataField.getValidators().add(emptyValidator2);
		}

		customDataField.alterValidators();
		return customDataField;
	}
	
	/**
	 * Creates the settings identity fields under the prefix "quos_": a hidden id, a mandatory name
	 * with fixed Czech help, and optional role and faculty selects that show keys and offer a
	 * blank option. The first two are built by hand without dependencies. The selects go through
	 * addSelectField.
	 */
	private void createUserSettingsField(FormFieldGroupDefinition settingsGroup) throws ValidatorException {
		final String b = "quos_";
		
		{
			FormFieldDefinition field = new FormFieldDefinition(this, b + "idno");
			field.setInputType(FormFieldDefinition.INPUT_HIDDEN);
			field.setFieldType(ValidatorTypes.TYPE_STRING);
			field.alterValidators();
			settingsGroup.getFields().add(field);
			fieldList.add(field);
		}
		
		{
			FormFieldDefinition field = new FormFieldDefinition(this, b + "name");
			field.setTitle(new ResourceInfoValue("common.Nazev")); 
			field.setHelp(new ConstantValue("Vyplňte název tohoto nastavení a ideálně si v něm stručně popište, k čemu slouží a co dělá. Bude se to velmi hodit v případě hledání problémů a chyb.")); 
			field.setInputType(FormFieldDefinition.INPUT_TEXT);
			field.setFieldType(ValidatorTypes.TYPE_STRING);
			EmptyValidator emptyValidator = new EmptyValidator();
			emptyValidator.setNegation(true);
			field.getValidators().add(emptyValidator);
			field.alterValidators();
			settingsGroup.getFields().add(field);
			fieldList.add(field);
		}
		
		{
			FormFieldSelectDefinition field = addSelectField(fieldList, settingsGroup, null,
					b + "userIdRole",
					new ResourceInfoValue("common.Role"),
					"ROLE", null, ValidatorTypes.TYPE_STRING);
			field.getSelectSource().setShowKey(true);
			field.getSelectSource().setAddedValues(List.of(new AddedValue(CONSTANT_VALUE_EMPTY, CONSTANT_VALUE_EMPTY)));
		}
		
		{
			FormFieldSelectDefinition field = addSelectField(fieldList, settingsGroup, null,
					b + "userFakulta",
					new ResourceInfoValue("common.Fakulta"),
					"FAKULTA", null, ValidatorTypes.TYPE_STRING);
			field.getSelectSource().setShowKey(true);
			field.getSelectSource().setAddedValues(List.of(new AddedValue(CONSTANT_VALUE_EMPTY, CONSTANT_VALUE_EMPTY)));
		}
	}

	/**
	 * Applies the common field setup: types, title, width, and fresh enabled, reload and visible
	 * dependencies, with the given validators copied in when not null. It then adds the field to
	 * the group first and to fieldList second. The same object is returned, so callers may cast it
	 * back to its concrete type.
	 */
	private FormFieldDefinition addField(FormFieldDefinition field, NamedObjectList<FormFieldDefinition> fieldList, FormFieldGroupDefinition settingsGroup
			, Collection<Validator> visibleDependencyValidators, Value title, int inputType, int fieldType) throws ValidatorException {
		field.setInputType(inputType);
		field.setFieldType(fieldType);
		field.setTitle(title);
		field.setMaxWidth(MAX_FIELD_WIDTH);
		field.setEnabledDependency(new EnabledDependency(field));
		field.setReloadDependency(new ReloadDependency(field));
		VisibleDependency visibleDependency = new VisibleDependency(field);
		field.setVisibleDependency(visibleDependency);
		if (visibleDependencyValidators != null) {
			visibleDependency.getValidatorList().addAll(visibleDependencyValidators);
		}
		
		field.alterValidators();
		settingsGroup.getFields().add(field);
		fieldList.add(field);
		return field;
	}
	
	/**
	 * Wraps addField for selects. The cast holds because addField returns the select passed to it.
	 * The select source restricts entries to valid ones and shows values only. A null ciselnik is
	 * passed through unchanged. When reloadDependencyOnField is given, the option query gets that
	 * field's value under "XXX-ref".
	 */
	private FormFieldSelectDefinition addSelectField(NamedObjectList<FormFieldDefinition> fieldList, FormFieldGroupDefinition settingsGroup
			, Collection<Validator> visibleDependencyValidators, String name, Value title, String ciselnik, FormFieldDefinition reloadDependencyOnField, int fieldType) throws ValidatorException {
		FormFieldSelectDefinition field = (FormFieldSelectDefinition) addField(new FormFieldSelectDefinition(this, name), fieldList, settingsGroup, visibleDependencyValidators,
														title, FormFieldDefinition.INPUT_SELECT, fieldType);
		SelectSourceDefinition selectSource = new SelectSourceDefinition(field);
		selectSource.setCiselnik(ciselnik);
		
		selectSource.setJenPlatne(true);
		selectSource.setShowKey(false);
		selectSource.setShowValue(true);
		selectSource.setAllowAnyValueIfCiselnikEmpty(false);
		
		if (reloadDependencyOnField != null) {
			selectSource.getParameterValues().put("XXX-ref", new FormFieldValue(reloadDependencyOnField));
		}
		
		field.setSelectSource(selectSource);
		return field;
	}
	
	/**
	 * Delegates to the stored query definition.
	 */
	public String getQueryName() {
		return queryDefinition.getName();
	}
	
	public QueryDefinition getQueryDefinition() {
		return queryDefinition;
	}
	
	public boolean isVersionForUserSettings() {
		return versionForUserSettings;
	}
}
