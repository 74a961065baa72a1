package cz.zcu.validation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.Serializable;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import cz.zcu.validation.types.ValidatorTypes;
import cz.zcu.validation.validators.EmptyValidator;

/**
 * The validation rules of the web-forms core (WebForm.validate): a mandatory field is reported empty
 * before its type is checked, a value of the wrong type is refused with the type's message, a field
 * left unused is not checked, and a form without faults passes.
 */
class WebFormValidateTest {

	@Test
	void mandatoryAndTypedFieldsAreChecked() {
		WebForm<Serializable> form = new WebForm<Serializable>() {
		};
		WebFormDefinition definition = new WebFormDefinition(new WebFormDefinitionList(), form);
		FormFieldDefinition nazev = new FormFieldDefinition(definition, "nazev");
		EmptyValidator povinne = new EmptyValidator();
		povinne.setNegation(true);
		nazev.getValidators().add(povinne);
		nazev.alterValidators();
		FormFieldDefinition poradi = new FormFieldDefinition(definition, "poradi");
		poradi.setFieldType(ValidatorTypes.TYPE_INTEGER);
		poradi.getValidators().add(povinne);
		poradi.alterValidators();
		definition.getFieldList().add(nazev);
		definition.getFieldList().add(poradi);
		assertTrue(nazev.isMandatory());

		WebFormData data = new WebFormData(form.getName(), null);
		data.getFields().putString("nazev", "");
		data.getFields().putString("poradi", "x7");
		assertFalse(form.validate(data, new Locale("cs")));
		assertEquals("Položka musí být vyplněna.", data.getErrorMessages().get("nazev"));
		assertTrue(data.getErrorMessages().get("poradi") != null && data.getErrorMessages().get("poradi").contains("x7"),
				String.valueOf(data.getErrorMessages()));

		data.getErrorMessages().clear();
		data.getUnusedFields().add("poradi");
		data.getFields().putString("nazev", "Souhlas");
		assertTrue(form.validate(data, new Locale("cs")), String.valueOf(data.getErrorMessages()));

		data.getUnusedFields().clear();
		data.getFields().putString("poradi", "7");
		assertTrue(form.validate(data, new Locale("cs")), String.valueOf(data.getErrorMessages()));
	}
}
