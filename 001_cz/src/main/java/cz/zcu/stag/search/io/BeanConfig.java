package cz.zcu.stag.search.io;

import cz.zcu.logging.Logger;
import cz.zcu.stag.search.AccentOption;
import cz.zcu.stag.search.BeanField;
import cz.zcu.stag.search.NamedFieldType;
import cz.zcu.stag.search.QueryCreator;
import cz.zcu.stag.search.Searchable;
import cz.zcu.stag.search.convertors.Convertor;

import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.LambdaConversionException;
import java.lang.invoke.LambdaMetafactory;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Function;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.lucene.document.FieldType;
import org.springframework.core.io.Resource;
import org.springframework.lang.Nullable;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the bean XML and keeps per-field metadata keyed by field name alone. Same-named fields
 * from different bean classes therefore share one entry.
 */
public class BeanConfig {
	// fields
	private final Logger logger = Logger.getLogger(BeanConfig.class);
	private final Map<String, BeanField> beanIndexedFields = new HashMap<>();
	private final Map<String, Field> beanFields = new HashMap<>();
	private final Map<String, MethodHandle> validationMethods = new HashMap<>();
	private final Map<String, Map<String, Convertor<?, ?>>> fieldConvertors = new HashMap<>();
	/**
	 * Holds the names already reported as unregistered, so each name throws only once.
	 */
	private final Collection<String> loggedUnregisteredFields = new HashSet<>(); // jmeno fieldu, ktery jsme uz zalogovali
	private Resource xmlResource;

	// properties
	private static final String PACKAGE_CONVERTOR = "cz.zcu.stag.search.convertors.";

	// xml elements
	private static final String ELEMENT_INDEXED_PROPERTY = "indexed-property";
	private static final String ELEMENT_TYPE = "type";

	// xml attributes
	private static final String ATTR_CONVERTOR = "convertor";
	private static final String ATTR_CONVERT = "convert";
	private static final String ATTR_ACCENT = "accent";
	private static final String ATTR_PROPERTY = "property";
	private static final String ATTR_VALIDATION = "validation";
	private static final String ATTR_NAME = "name";
	private static final String ATTR_QUERY = "query";

	public BeanConfig() {
	}

	public void setXmlResource(Resource xmlResource) {
		this.xmlResource = xmlResource;
	}

	public Collection<String> getIndexedFieldNames() {
		return Collections.unmodifiableCollection(beanIndexedFields.keySet());
	}

	/**
	 * Passes every field name, field type name and convertor triple to the initializer.
	 */
	public void registerFieldConvertors(BeanInitializer<?> beanInitializer) {
		fieldConvertors.forEach((fieldName, map) -> map.forEach((fieldTypeName, convertor) ->
				beanInitializer.registerFieldConvertor(fieldName, fieldTypeName, convertor)));
	}

	/**
	 * Nacte xml konfiguraci specifikovanou property a zpracuje jednotlive propertiestovane (ziskane zpribane xml) beany
	 *
	 * @throws ParserConfigurationException pri chybe konfigurace parseru
	 * @throws IOException                  pri chybe I/O operaci
	 * @throws SAXException                 pri chybe parseru
	 */
	@Nullable
	public BeanConfig loadConfiguration(LoadOption loadOption) throws ParserConfigurationException, IOException, SAXException {
		// A config is treated as loaded once any field is registered. A load that registered
		// nothing is parsed again on the next call, into the same maps. CREATE_NEW copies only the
		// resource.
		if (!beanFields.isEmpty()) {
			switch (loadOption) {
				case RETURN_NULL:
					return null;
				case RETURN_THIS:
					return this;
				case CREATE_NEW:
					BeanConfig beanConfig = new BeanConfig();
					beanConfig.xmlResource = this.xmlResource;
					return beanConfig.loadConfiguration(LoadOption.RETURN_THIS);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug(String.format("Zpracovavam bean config: \"%s\"", xmlResource.getDescription()));
		}

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// Secure processing makes the parser apply its limits, for example on entity expansion.
		dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(xmlResource.getInputStream());
		doc.getDocumentElement().normalize();

		processBeans(doc.getDocumentElement());

		if (logger.isInfoEnabled()) {
			logger.info(String.format("Bean config \"%s\" uspesne zpracovan", xmlResource.getDescription()));
		}

		return this;
	}

	public void loadConfiguration() throws ParserConfigurationException, IOException, SAXException {
		loadConfiguration(LoadOption.RETURN_THIS);
	}

	/**
	 * Zpracuje obsah elementu v ramci {@link Element} <pre>indexed-bean</pre>
	 *
	 * @param doc element doc
	 */
	private void processBeans(Element doc) {
		// getElementsByTagName searches all descendants, so nested elements are found too. The
		// same holds for indexed-property and type below.
		NodeList indexedBeans = doc.getElementsByTagName("indexed-bean");
		for (int i = 0; i < indexedBeans.getLength(); i++) {
			Node indexedBeanNode = indexedBeans.item(i);
			if (indexedBeanNode.getNodeType() != Node.ELEMENT_NODE) continue;
			Element indexedBean = (Element) indexedBeanNode;

			if (!indexedBean.hasAttribute("class")) {
				logger.errorNoMessage(String.format("Element %s nema atribut 'class'", indexedBean.getTagName()));
				continue;
			}

			String beanClassName = indexedBean.getAttribute("class");
			Class<?> beanClass;
			try {
				beanClass = Class.forName(beanClassName);
			} catch (ClassNotFoundException e) {
				logger.errorNoMessage("Nenasla se trida " + beanClassName, e);
				continue;
			}

			processProperties(indexedBean, beanClass);
		}
	}

	/**
	 * Zpracuje oznacene promenne beany jako promenne k indexovani. Pokud je treba, ulozi k promenne validacni metodu
	 * a dale zpracuje jednotlive jeji typy.
	 *
	 * @param indexedBean ziskany cely element beany z xml
	 * @param beanClass   trida zpracovane beany
	 */
	private void processProperties(Element indexedBean, Class<?> beanClass) {
		NodeList indexedProperties = indexedBean.getElementsByTagName(ELEMENT_INDEXED_PROPERTY);
		for (int j = 0; j < indexedProperties.getLength(); j++) {
			Node indexedPropertyNode = indexedProperties.item(j);
			if (indexedPropertyNode.getNodeType() != Node.ELEMENT_NODE) continue;
			Element indexedProperty = (Element) indexedPropertyNode;

			// Priprave ---------------------------------------------------------------------------------------------------
			// - ziskam instancni promennou beany
			// - zjistim, zdali ma validacni metodu a tu prip. ulozim
			// - uloz promennou po kontrole, ze je oznacena jako beanField

			// ziskej instancni promennou
			Field property;
			try {
				property = getProperty(indexedProperty, beanClass);
				// Lets getIndexedField read private fields later.
				property.setAccessible(true);
			} catch (IOException e) {
				logger.warn(String.format("%s uvnitr beany %s nema atribut %s", ELEMENT_INDEXED_PROPERTY, beanClass, ATTR_NAME), e);
				continue;
			} catch (NoSuchFieldException e) {
				String s = indexedProperty.hasAttribute(ATTR_NAME) ? indexedProperty.getAttribute(ATTR_NAME) : "";
				logger.warn(String.format("<indexed-property%s> -- neexistuje promenna \"%s\" uvnitr beany \"%s\"!",
						" " + ATTR_NAME + "=\"".concat(s).concat("\" ..."), s, beanClass), e);
				continue;
			}

			// zkontroluj, zdali promenna ma validacni metodu a tu vrat
			Method validationMethod;
			try {
				validationMethod = getValidationMethod(beanClass, indexedProperty, property.getType());
			} catch (NoSuchMethodException e) {
				logger.errorNoMessage(String.format("Validacni metoda pro beanu \"%s\" uvnitr property \"%s\" je neplatna", beanClass, property.getName()), e);
				continue;
			}

			// ziskej default konvertor
			Class<? extends Convertor<?, ?>> globalConvertorClass;
			// Property-level convertor, taken from the indexed-property element. An unknown
			// convertor name throws IllegalArgumentException out of the whole load.
			globalConvertorClass = getConvertorClass(null, property.getName(), indexedProperty);

			if (validationMethod != null) {
				try {
					MethodHandles.Lookup lookup = MethodHandles.lookup();
					MethodType functionValidator = MethodType.methodType(boolean.class, property.getType());
					MethodHandle handle = lookup.unreflect(validationMethod);

					CallSite site;
					// Builds a factory that takes a bean instance and returns a Function calling
					// the validation method on that bean. The stored handle is this factory, bound
					// per call in getIndexedField.
					site = LambdaMetafactory.metafactory(lookup
							, "apply"
							, MethodType.methodType(Function.class, beanClass)
							, MethodType.methodType(Object.class, Object.class) // aby se nemuselo pri kazdem volani castit na dany typ
							, handle
							, functionValidator.wrap()
					);
					validationMethods.put(property.getName(), site.getTarget());
				} catch (IllegalAccessException | LambdaConversionException e) {
					logger.errorNoMessage(e);
					continue;
				}
			}
			// Registered only after the field and its validation method resolved. Any failure
			// above skips the whole property.
			beanFields.put(property.getName(), property);

			QueryCreator queryCreator = null;
			if (indexedProperty.hasAttribute(ATTR_QUERY)) {
				try {
					// A failing query creator is only logged. The property is still indexed, with
					// a null creator.
					queryCreator = (QueryCreator) Class.forName(indexedProperty.getAttribute(ATTR_QUERY)).getConstructor().newInstance();
				} catch (ReflectiveOperationException | ClassCastException e) {
					logger.errorNoMessage(e);
				}
			}

			processTypes(indexedProperty, property, globalConvertorClass, queryCreator);
		}
	}

	/**
	 * Ziska {@link Field} z {@link Element} z parametru <pre>name</pre>
	 *
	 * @param indexedProperty jeden element jedne properties beany
	 *
	 * @throws IOException pri absenci atributu v elementu
	 */
	private Field getProperty(Element indexedProperty, Class<?> beanClass) throws IOException, NoSuchFieldException {
		if (!indexedProperty.hasAttribute(ATTR_NAME)) {
			throw new IOException(String.format("%s nema atribut %s", ELEMENT_INDEXED_PROPERTY, ATTR_NAME));
		}
		// Finds only fields declared in beanClass itself, not inherited ones.
		return beanClass.getDeclaredField(indexedProperty.getAttribute(ATTR_NAME));
	}

	/**
	 * Pokus o nacteni validacni metody
	 *
	 * @param beanClass       trida zpracovane beany
	 * @param indexedProperty jeden xml element properties zpracovane beany
	 * @param methodArg       ocekavany typ parametru metody
	 *
	 * @return nalezenou validacni metodu nebo {@code null}
	 *
	 * @throws NoSuchMethodException pri absenci metody nebo spatnem navratovem typu
	 */
	@Nullable
	private Method getValidationMethod(Class<?> beanClass, Element indexedProperty, Class<?> methodArg) throws NoSuchMethodException {
		if (!indexedProperty.hasAttribute(ATTR_VALIDATION)) {
			return null;
		}

		// Only a method declared in beanClass whose parameter type matches exactly is found. A
		// Boolean return type is rejected like a missing method.
		Method validation = beanClass.getDeclaredMethod(indexedProperty.getAttribute(ATTR_VALIDATION), methodArg);
		if (validation.getReturnType() != boolean.class) {
			throw new NoSuchMethodException(ATTR_VALIDATION);
		}

		return validation;
	}

	private void processTypes(Element indexedProperty, Field propertyField, @Nullable Class<? extends Convertor<?, ?>> globalConvertorClass, @Nullable QueryCreator queryCreator) {
		NodeList types = indexedProperty.getElementsByTagName(ELEMENT_TYPE);

		// ziskej jmeno vlastnosti
		String fieldName = propertyField.getName();

		// pro vsechny elementy types
		for (int k = 0; k < types.getLength(); k++) {
			Node typeNode = types.item(k);
			if (typeNode.getNodeType() != Node.ELEMENT_NODE) continue;
			Element type = (Element) typeNode;

			if (!type.hasAttribute(ATTR_PROPERTY)) {
				logger.errorNoMessage(String.format("chybi '%s' u '%s'", ATTR_PROPERTY, ELEMENT_TYPE));
				continue;
			}

			// zjisti tridu obsahujici definici dane property a ulozi ji do typeHolder
			Class<?> typeHolder;
			try {
				typeHolder = getPropertyClassHolder(type);
			} catch (ClassNotFoundException e) {
				logger.errorNoMessage("'class' u type je neplatny");
				continue;
			}

			// pokus o nalezeni dane property FieldType ve vybrane tride
			FieldType fieldType;
			String fieldTypeName = type.getAttribute(ATTR_PROPERTY);
			try {
				// The named member must be a static FieldType constant on the holder class, which
				// defaults to BeanField.
				fieldType = (FieldType) typeHolder.getDeclaredField(fieldTypeName).get(null);
			} catch (ReflectiveOperationException e) {
				logger.errorNoMessage(String.format("'%s' neexistuje v tride %s!", fieldTypeName, typeHolder), e);
				continue;
			} catch (IllegalArgumentException e) {
				logger.errorNoMessage(String.format("'%s' neni static ve tride %s!", fieldTypeName, typeHolder), e);
				continue;
			}

			// ziskej tridu konvertoru pro dany typ
			Class<? extends Convertor<?, ?>> convertorClass = getConvertorClass(globalConvertorClass, fieldTypeName, type);

			// A missing convert attribute means true, so convert="false" on the property turns off
			// convertors for all its types. On a single type it turns off only that type's
			// convertor, through getConvertorClass.
			boolean convert = !indexedProperty.hasAttribute(ATTR_CONVERT) || Boolean.parseBoolean(indexedProperty.getAttribute(ATTR_CONVERT));
			// bylo by uzitecne take zjistit, zdali fieldtype uz je prirazeno nejakemu konkretnimu typu, pokud ano
			// tak by zaroven nani bylo prirazeno i stejne jmeno fieldtype, kvuli unikatnosti
			if (convert && convertorClass != null) {
				Convertor<?, ?> convertor;
				try {
					convertor = convertorClass.getDeclaredConstructor().newInstance();
				} catch (ReflectiveOperationException e) {
					logger.errorNoMessage(e);
					continue;
				}
				// One instance per field and type name. A later type with the same name replaces
				// the earlier one.
				fieldConvertors.computeIfAbsent(fieldName, x -> new HashMap<>()).put(fieldTypeName, convertor);
			}

			// The accent attribute is case-insensitive. An unknown value is logged and ACCENT is
			// kept.
			AccentOption accentOption = AccentOption.ACCENT;
			if (indexedProperty.hasAttribute(ATTR_ACCENT)) {
				String attribute = indexedProperty.getAttribute(ATTR_ACCENT);
				try {
					accentOption = AccentOption.valueOf(attribute.toUpperCase());
				} catch (IllegalArgumentException e) {
					logger.warn("Nepodarilo se parsovat accent: " + attribute);
				}
			}

			// Each type adds one NamedFieldType. Accent and query creator are property-level and
			// are set again for every type. A property with no valid type has no BeanField, though
			// its Field is still registered.
			BeanField beanField = beanIndexedFields.computeIfAbsent(fieldName, x -> new BeanField(null));
			beanField.addFieldType(new NamedFieldType(fieldType, fieldTypeName)); // add field type to beanfield
			beanField.setAccentOption(accentOption);
			beanField.setQueryCreator(queryCreator);
		}
	}

	/**
	 * Pokus o nalezeni konvertoru. Prohledana je jak trida oznacena atributem <pre>fully qualified</pre>, tak trida v
	 * balicku {@link BeanConfig#PACKAGE_CONVERTOR}.
	 *
	 * @param defaultConvertorClass defaultni trida konvertoru
	 * @param fieldName             jmeno beany property
	 * @param type                  jedna definice konvertoru
	 */
	@Nullable
	private Class<? extends Convertor<?, ?>> getConvertorClass(@Nullable Class<? extends Convertor<?, ?>> defaultConvertorClass, String fieldName, Element type) throws IllegalArgumentException {
		if (type.hasAttribute("convert") && !Boolean.parseBoolean(type.getAttribute("convert"))) {
			return null;
		}

		// The name is tried first as fully qualified, then with PACKAGE_CONVERTOR prepended, so
		// "IntegerToStringConvertor" also resolves.
		try {
			if (!type.hasAttribute(ATTR_CONVERTOR)) {
				return defaultConvertorClass;
			} else {
				return (Class<? extends Convertor<?, ?>>) Class.forName(type.getAttribute(ATTR_CONVERTOR));
			}
		} catch (ClassNotFoundException | ClassCastException e) {
			try {
				return (Class<? extends Convertor<?, ?>>) Class.forName(PACKAGE_CONVERTOR.concat(type.getAttribute(ATTR_CONVERTOR)));
			} catch (ClassNotFoundException | ClassCastException ex) {
				throw new IllegalArgumentException(String
						.format("Neplatny konvertor '%s' pro %s!", type.getAttribute(ATTR_CONVERTOR), fieldName), ex);
			}
		}
	}

	@Nullable
	public BeanField getIndexedField(String fieldName, Searchable searchableBean) throws Throwable {
		BeanField beanField = beanIndexedFields.get(fieldName);

		if (beanField == null) {
			if (!loggedUnregisteredFields.add(fieldName)) { // add nam rovnou vrati zpatky, jestli uz tam je ci nikoliv
				return null;
			} else {
				throw new IllegalArgumentException(String.format("%s neni zaregistrovana beana pro %s", fieldName, searchableBean));
			}
		}

		MethodHandle methodHandle = validationMethods.get(fieldName);
		if (methodHandle != null) {
			// Binds the bean, giving a Function that validates values against that instance.
			Function<Object, Boolean> validator = (Function<Object, Boolean>) methodHandle.invoke(searchableBean);
			beanField.setValidator(validator);
		}

		// Never null here, because every name in beanIndexedFields was first put into beanFields.
		beanField.setData(beanFields.get(fieldName).get(searchableBean));

		return beanField;
	}

	@Nullable
	public BeanField getRawIndexedField(String fieldName) {
		// Returns the shared BeanField without setting data or a validator on it.
		return beanIndexedFields.get(fieldName);
	}


	/**
	 * Zjisti tridu, kde je definovan dany typ. Trida je zjistena z xml atributu <pre>class</pre>, jinak je pouzito defaultni
	 * {@link BeanField}.
	 *
	 * @param type xml element daneho typu
	 *
	 * @return trida ktera zprava obsahuje fieldtype
	 *
	 * @throws ClassNotFoundException pokud nastane problem pri inicializaci xml tridy definovane v property {@code class}
	 */
	private Class<?> getPropertyClassHolder(Element type) throws ClassNotFoundException {
		Class<?> typeHolder;

		if (type.hasAttribute("class")) {
			typeHolder = Class.forName(type.getAttribute("class"));
		} else {
			typeHolder = BeanField.class;
		}

		return typeHolder;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("BeanConfig{");
		sb.append("beanIndexedFields=").append(beanIndexedFields);
		sb.append(", beanFields=").append(beanFields);
		sb.append(", validationMethods=").append(validationMethods);
		sb.append(", fieldConvertors=").append(fieldConvertors);
		sb.append('}');
		return sb.toString();
	}

	public enum LoadOption {
		CREATE_NEW, RETURN_THIS, RETURN_NULL
	}
}
