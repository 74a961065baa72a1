/*
 * Maps Searchable beans to Lucene Documents and back by reflection over the bean class's declared
 * non-static, non-transient fields. setBean must run first: it stores the no-argument constructor,
 * caches the field list and finds a set<Name> method per field, and both mapping methods assert on
 * that state. addDataToDocument asks the BeanConfig for each field's value and field types, runs
 * an optional per-type convertor, and adds one Lucene field per type, plus an accent-stripped copy
 * for strings. setBeanConfig must therefore come before indexing. createDataFromDocument reads
 * stored values back, undoes conversion and calls the cached setters.
 */
package cz.zcu.stag.search.io;

import cz.zcu.logging.Logger;
import cz.zcu.stag.search.BeanField;
import cz.zcu.stag.search.ConversionException;
import cz.zcu.stag.search.NamedFieldType;
import cz.zcu.stag.search.Searchable;
import cz.zcu.stag.search.convertors.Convertor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Optional;

import lombok.Getter;
import org.apache.commons.lang3.StringUtils;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexableField;
import org.apache.lucene.index.IndexableFieldType;

public class BeanInitializer<T extends Searchable>
{

	/**
	 * Appended to a field name for the accent-stripped copy of a string value, e.g. field city
	 * holding Plzeň also yields cityNoAccent holding Plzen.
	 */
	public static final String NO_ACCENT_SUFFIX = "NoAccent";

	private final Logger logger;

	/**
	 * Supplies indexed values per field; addDataToDocument dereferences it without a check, so
	 * setBeanConfig has to be called before indexing.
	 */
	private BeanConfig beanConfig;

	private final Map<String, Method> fieldSetters;

	/**
	 * Field name to (field type name to convertor); writing picks a convertor by type name,
	 * reading uses a single convertor of the field.
	 */
	private final Map<String, Map<String, Convertor<?, ?>>> fieldsToConvert;

	private Constructor<? extends T> beanCtor;

	/**
	 * Turns true when a stored value could not be put back through its setter; nothing in this
	 * class sets it false again.
	 */
	@Getter
	private boolean outdatedIndex;

	/**
	 * Declared fields of the first class passed to setBean; cacheDataFields keeps that array on
	 * later calls.
	 */
	private Field[] dataFields;

	{
		logger = Logger.getLogger(getClass());
		fieldSetters = new HashMap<>();
		fieldsToConvert = new HashMap<>();

		outdatedIndex = false;
		dataFields = null;
	}

	/**
	 * Builds a new bean and, for each valid field with both a setter and a same-named document
	 * field, passes the stored value through convert into the setter. A failing setter leaves that
	 * field at its default and marks it outdated instead of aborting.
	 */
	public T createDataFromDocument(final Document document)
	{
		assert beanCtor != null : "Nebyla zaregistrovana beana pro tento bean initializer " + this + "!";
		assert dataFields != null;

		T data;
		try
		{
			data = beanCtor.newInstance();
		}
		catch (final ReflectiveOperationException e)
		{
			throw new RuntimeException(e);
		}

		final Collection<String> outdatedFields = new LinkedList<>();
		for (final Field field : dataFields)
		{
			if (isValidField(field))
			{
				final String fieldName = field.getName();
				final Method setter = fieldSetters.get(fieldName);
				if (setter == null)
				{
					logger.warn("Neexistuje setter pro " + fieldName);
					continue;
				}

				final IndexableField indexableField = document.getField(fieldName);
				if (indexableField != null)
				{
					try
					{
						invokeSetter(data, fieldName, setter, indexableField);
					}
					catch (final ReflectiveOperationException | IllegalArgumentException e)
					{
						logger.warn("Nepodarilo se zavolat setter " + setter.getName(), e);
						logger.warn("Pokud se zmenil datovy typ nejakeho z dat, nebo se pridala/odebrala konverze, pak se musi data znovu naindexovat!");
						// Method.invoke raises IllegalArgumentException when the stored value's
						// class does not fit the setter's parameter, such as a Long passed to a
						// String setter.
						outdatedFields.add(fieldName);
						outdatedIndex = true;
					}
				}
			}
		}
		if (outdatedIndex)
		{
			logger.warn("Index je outdated - chybi " + outdatedFields);
		}
		return data;
	}

	/**
	 * For each valid field, asks beanConfig for a BeanField and, when its data is non-null, adds
	 * one Lucene field per declared NamedFieldType; a null BeanField or null data adds nothing.
	 */
	public void addDataToDocument(final Document document, final T data)
	{
		assert beanCtor != null : "Nebyla zaregistrovana beana pro tento bean initializer " + this + "!";
		assert dataFields != null;

		for (final Field field : dataFields)
		{
			if (isValidField(field))
			{
				final String fieldName = field.getName();
				field.setAccessible(true);

				try
				{
					final BeanField beanField = beanConfig.getIndexedField(fieldName, data);
					if (beanField != null)
					{
						final Object fieldData = beanField.getData();
						if (fieldData == null)
						{
							if (logger.isDebugEnabled())
							{
								logger.debug(String.format("Data pro %s (%s) byla null", fieldName, beanField));
							}
						}
						else
						{
							final NamedFieldType[] fieldTypes = beanField.getFieldTypes();
							for (final var fieldType : fieldTypes)
							{
								// Each field type starts from the original value, so conversions
								// for different types are never chained.
								Object temp = fieldData;
								if (fieldsToConvert.containsKey(fieldName))
								{
									temp = convertData(fieldName, fieldData, fieldType, temp);
								}

								final LuceneIndexField accentIndexField = new LuceneIndexField(fieldName, temp, fieldType.fieldType());
								// Only string values (after any conversion) get the accent option
								// applied; other values are always added under the plain field
								// name.
								if (temp instanceof String)
								{
									final String noAccentFieldName = fieldName.concat(NO_ACCENT_SUFFIX);
									final LuceneIndexField noAccentIndexField = new LuceneIndexField(noAccentFieldName, StringUtils.stripAccents((String) temp), fieldType.fieldType());

									switch (beanField.getAccentOption())
									{
										case ACCENT:
											document.add(accentIndexField);
											break;
										case NO_ACCENT:
											document.add(noAccentIndexField);
											break;
										case BOTH:
											document.add(accentIndexField);
											document.add(noAccentIndexField);
											break;
									}
								}
								else
								{
									document.add(accentIndexField);
								}
							}
						}
					}
				}
				catch (final Throwable e)
				{
					logger.errorNoMessage(e);
				}
			}
		}
	}

	/**
	 * Looks up a convertor by the field name and then by the NamedFieldType's fieldName; when one
	 * exists its convertTo result replaces the value, otherwise currentData is returned unchanged.
	 */
	private Object convertData(final String fieldName, final Object fieldData, final NamedFieldType fieldType, final Object currentData)
	{
		assert fieldsToConvert.containsKey(fieldName);

		final Map<String, Convertor<?, ?>> convertors = fieldsToConvert.get(fieldName);
		final String fieldTypeName = fieldType.fieldName();

		if (convertors.containsKey(fieldTypeName))
		{
			try
			{
				final Convertor<Object, Object> convertor = (Convertor<Object, Object>) convertors.get(fieldTypeName);
				final Object result = convertor.convertTo(fieldData);
				if (result == null)
				{
					throw new NullPointerException(String.format("%s se konvertovalo na null.", currentData));
				}
				return result;
			}
			catch (final ConversionException e)
			{
				throw new RuntimeException(String.format("Nepodarilo se konvertovat %s -> %s", fieldData, currentData), e);
			}
		}

		return currentData;
	}

	/**
	 * Reads declared fields only once; getDeclaredFields excludes inherited fields, so superclass
	 * state is never mapped.
	 */
	private void cacheDataFields(final Class<? extends T> dataClass)
	{
		if (dataFields == null)
		{
			dataFields = dataClass.getDeclaredFields();
		}
	}

	/**
	 * Zaregistruje konvertor pro pole nazvano fieldName a typu fieldType.
	 * Pokud uz je zaregistrovany konvertor pro pole v naindexovanych datech, pak se bude muset data znovu naindexovat.
	 *
	 * @param fieldName    jmeno pole
	 * @param fieldType    jmeno typu, na ktery se ma konvertovat
	 * @param convertor    konvertor
	 */
	public void registerFieldConvertor(final String fieldName, final String fieldType, final Convertor<?, ?> convertor)
	{
		fieldsToConvert.computeIfAbsent(fieldName, x -> new HashMap<>()).put(fieldType, convertor);
	}

	public void unregisterFieldConvertor(final String fieldName, final String fieldType)
	{
		if (fieldsToConvert.containsKey(fieldName))
		{
			final Map<String, Convertor<?, ?>> map = fieldsToConvert.get(fieldName);
			map.remove(fieldType);
			// Empty inner maps are removed, so a field present in fieldsToConvert always has at
			// least one convertor.
			if (map.isEmpty())
			{
				fieldsToConvert.remove(fieldName);
			}
		}
	}

	public final BeanConfig getBeanConfig()
	{
		return beanConfig;
	}

	public void setBeanConfig(final BeanConfig beanConfig)
	{
		this.beanConfig = beanConfig;
		beanConfig.registerFieldConvertors(this);
	}

	public void setBean(final Class<? extends T> dataClass)
	{
		try
		{
			beanCtor = dataClass.getDeclaredConstructor();
		}
		catch (final NoSuchMethodException e)
		{
			throw new RuntimeException(String.format("Searchable trida '%s' nema bezparametrovy konstruktor!", dataClass.getSimpleName()), e);
		}

		cacheDataFields(dataClass);
		assert dataFields != null;

		for (final Field field : dataFields)
		{
			if (isValidField(field))
			{
				String methodName = field.getName();
				// Setter name is set plus the capitalised field name, e.g. postCode gives
				// setPostCode.
				methodName = "set".concat(StringUtils.capitalize(methodName));

				final Class<?> typeClass = field.getType();

				try
				{
					// The setter must be declared on dataClass itself and take exactly the field's
					// declared type; a missing one is only logged at info level.
					fieldSetters.put(field.getName(), dataClass.getDeclaredMethod(methodName, typeClass));
				}
				catch (final NoSuchMethodException e)
				{
					final String msg = String.format("Neexistuje setter '%s' pro %s ve tride %s",
						methodName, field.getName(), dataClass);
					if (logger.isInfoEnabled())
					{
						logger.info(msg, e);
					}
				}
				catch (final ClassCastException e)
				{
					logger.warn("Konvertor musi implementovat " + Convertor.class + "!", e);
				}
			}
		}
	}

	private boolean isValidField(final Field field)
	{
		final int mods = field.getModifiers();
		return (mods & Modifier.STATIC) == 0 && (mods & Modifier.TRANSIENT) == 0;
	}

	/**
	 * Tries binary, numeric, string, char sequence and reader values in that order and passes the
	 * first non-null one through convert to the setter; with none, the bean is left untouched.
	 */
	private void invokeSetter(final T data, final String fieldName, final Method setter, final IndexableField indexableField) throws ReflectiveOperationException
	{
		if (indexableField.binaryValue() != null)
		{
			setter.invoke(data, convert(indexableField.binaryValue(), fieldName));
		}
		else
		{
			if (indexableField.numericValue() != null)
			{
				setter.invoke(data, convert(indexableField.numericValue(), fieldName));
			}
			else
			{
				if (indexableField.stringValue() != null)
				{
					setter.invoke(data, convert(indexableField.stringValue(), fieldName));
				}
				else
				{
					if (indexableField.getCharSequenceValue() != null)
					{
						setter.invoke(data, convert(indexableField.getCharSequenceValue(), fieldName));
					}
					else if (indexableField.readerValue() != null)
					{
						setter.invoke(data, convert(indexableField.readerValue(), fieldName));
					}
					else
					{
						logger.warn("Chybi setter pro " + fieldName);
					}
				}
			}
		}
	}

	/**
	 * Reverse conversion for reading: a field without registered convertors keeps its stored
	 * value; otherwise one convertor of the field, the first in the inner HashMap's iteration
	 * order, is asked to convertFrom.
	 */
	private Object convert(final Object data, final String fieldName)
	{
		if (!fieldsToConvert.containsKey(fieldName))
		{
			return data;
		}

		final var fieldNameConvertorMap = fieldsToConvert.get(fieldName);
		final Optional<Map.Entry<String, Convertor<?, ?>>> opt = fieldNameConvertorMap.entrySet().stream().findFirst();
		if (opt.isEmpty())
		{
			return data;// Je prazdny, proto se nebude konvertovat
		}

		final Convertor<Object, Object> convertor = (Convertor<Object, Object>) fieldNameConvertorMap.get(opt.get().getKey());
		try
		{
			return convertor.convertFrom(data);
		}
		catch (final Exception e)
		{
			logger.warn(e);
			return data;
		}
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("BeanInitializer{");
		sb.append("beanConfig=").append(beanConfig);
		sb.append(", fieldSetters=").append(fieldSetters);
		sb.append(", fieldsToConvert=").append(fieldsToConvert);
		sb.append(", beanCtor=").append(beanCtor);
		sb.append(", outdatedIndex=").append(outdatedIndex);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Lucene field that accepts any value object, letting the given IndexableFieldType decide how
	 * it is indexed and stored.
	 */
	public static class LuceneIndexField extends org.apache.lucene.document.Field
	{

		public LuceneIndexField(final String name, final Object value, final IndexableFieldType type)
		{
			super(name, type);
			fieldsData = value;
		}

		public LuceneIndexField(final String name, final TokenStream tokenStream, final IndexableFieldType type)
		{
			super(name, tokenStream, type);
		}
	}
}
