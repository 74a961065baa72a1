package cz.zcu.stag.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;

import org.apache.lucene.document.FieldType;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.SortedNumericDocValuesField;
import org.apache.lucene.document.SortedSetDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.index.IndexOptions;
import org.springframework.lang.Nullable;

/**
 * Pairs one value to index with the Lucene field types it is indexed under. It counts as valid
 * only with non-null data, at least one field type, and the validator's approval.
 */
public class BeanField {

	public static final FieldType TEXT_FIELD_TYPE_STORED = TextField.TYPE_STORED;

	public static final FieldType TEXT_FIELD_TYPE_NOT_STORED = TextField.TYPE_NOT_STORED;

	public static final FieldType STRING_FIELD_TYPE_STORED = StringField.TYPE_STORED;

	public static final FieldType STRING_FIELD_TYPE_STORED_AND_TOKENIZED = getTextFieldType();

	public static final FieldType STRING_FIELD_TYPE_NOT_STORED = StringField.TYPE_NOT_STORED;

	public static final FieldType SORTED_DOC_VALUES_FIELD_TYPE = SortedDocValuesField.TYPE;

	public static final FieldType SORTED_SET_DOC_VALUES_TYPE = SortedSetDocValuesField.TYPE;

	public static final FieldType NUMERIC_DOC_VALUES_TYPE = NumericDocValuesField.TYPE;

	public static final FieldType SORTED_NUMERIC_DOC_VALUES_TYPE = SortedNumericDocValuesField.TYPE;

	public static final FieldType STORED_FIELD_TYPE = StoredField.TYPE;

	/**
	 * Integer point types
	 */
	public static final FieldType INT_NUMBER_TYPE = intGetType(1);
	/**
	 * Dimension count times bytes per dimension. For example, 2 × Integer.BYTES (4) = 8 bytes per
	 * point value; DIM_3 gives 12 and DIM_4 gives 16.
	 */
	public static final FieldType INT_MATRIX_TYPE = intGetType(2);
	public static final FieldType INT_DIM_3_TYPE = intGetType(3);
	public static final FieldType INT_DIM_4_TYPE = intGetType(4);

	/**
	 * Long point types
	 */
	public static final FieldType LONG_NUMBER_TYPE = longGetType(1);
	/**
	 * Long dimensions are 8 bytes each, so the matrix type is 2 × 8 = 16 bytes per point.
	 */
	public static final FieldType LONG_MATRIX_TYPE = longGetType(2);
	public static final FieldType LONG_DIM_3_TYPE = longGetType(3);
	public static final FieldType LONG_DIM_4_TYPE = longGetType(4);

	/**
	 * Float point types
	 */
	public static final FieldType FLOAT_NUMBER_TYPE = floatGetType(1);
	public static final FieldType FLOAT_MATRIX_TYPE = floatGetType(2);
	public static final FieldType FLOAT_DIM_3_TYPE = floatGetType(3);
	public static final FieldType FLOAT_DIM_4_TYPE = floatGetType(4);

	/**
	 * Double point types
	 */
	public static final FieldType DOUBLE_NUMBER_TYPE = doubleGetType(1);
	public static final FieldType DOUBLE_MATRIX_TYPE = doubleGetType(2);
	public static final FieldType DOUBLE_DIM_3_TYPE = doubleGetType(3);
	public static final FieldType DOUBLE_DIM_4_TYPE = doubleGetType(4);

	/** The data to index */
	private Object data;

	/** The set of field types with corresponding field names */
	private final Collection<NamedFieldType> fieldTypes = new ArrayList<>();

	private Function<Object, Boolean> validator;

	/**
	 * Defaults to indexing and querying the accented form only.
	 */
	private AccentOption accentOption = AccentOption.ACCENT;

	private QueryCreator queryCreator;

	/**
	 * Create a container of data that should be indexed along with set of types
	 * being used for indexing
	 * @param data The data to index
	 * @param validator The validator performing logic validation
	 * @param fieldTypes A set of types being used for indexing
	 */
	public BeanField(@Nullable Object data, Function<Object, Boolean> validator, @Nullable NamedFieldType... fieldTypes) {
		this.data = data;
		this.validator = validator;
		// A null varargs array leaves the type list empty, which makes isValid() return false.
		if (fieldTypes != null) {
			this.fieldTypes.addAll(Arrays.asList(fieldTypes));
		}
	}

	/**
	 * Create a container of data that should be indexed along with set of types
	 * being used for indexing
	 * @param data The data to index
	 * @param fieldTypes A set of types being used for indexing
	 */
	public BeanField(@Nullable Object data, @Nullable NamedFieldType... fieldTypes) {
		// The default validator accepts any value, so validity then depends only on data and field
		// types.
		this(data, x -> true, fieldTypes);
	}

	/**
	 * Tokenized and indexed with positions and offsets, and keeps full term vectors. Frozen so the
	 * shared static instance cannot be altered by any caller.
	 */
	private static FieldType getTextFieldType() {

		FieldType ft = new FieldType();

		ft.setIndexOptions(IndexOptions.DOCS_AND_FREQS_AND_POSITIONS_AND_OFFSETS);
		ft.setStored(true);
		ft.setTokenized(true);
		ft.setStoreTermVectors(true);
		ft.setStoreTermVectorPositions(true);
		ft.setStoreTermVectorOffsets(true);
		ft.setStoreTermVectorPayloads(true);
		ft.freeze();

		return ft;
	}

	private static FieldType intGetType(int numDims) {
		return getType(numDims, Integer.BYTES);
	}

	private static FieldType longGetType(int numDims) {
		return getType(numDims, Long.BYTES);
	}

	private static FieldType floatGetType(int numDims) {
		return getType(numDims, Float.BYTES);
	}

	private static FieldType doubleGetType(int numDims) {
		return getType(numDims, Double.BYTES);
	}

	/**
	 * Lucene checks the dimension/byte pair here, so an invalid pair fails during class
	 * initialisation. Freezing keeps the shared constants immutable.
	 */
	private static FieldType getType(int numDims, int dimBytes) {
		FieldType type = new FieldType();
		type.setDimensions(numDims, dimBytes);

		type.freeze();
		return type;
	}

	public boolean isValid() {
		// The short-circuit order means the validator never receives null data.
		return data != null && !fieldTypes.isEmpty() && validator.apply(data);
	}

	public void setValidator(Function<Object, Boolean> validator) {
		this.validator = validator;
	}

	public NamedFieldType[] getFieldTypes() {
		// Returns a fresh array, so changing it does not affect this bean.
		return fieldTypes.toArray(new NamedFieldType[0]);
	}

	/**
	 * Replace all indexing types in the collection with the newly provided ones
	 * @param fieldTypes The field type set to use
	 */
	public void setFieldTypes(NamedFieldType[] fieldTypes) {
		// The list is cleared first, so a null array throws only after the old types are already
		// gone.
		this.fieldTypes.clear();
		this.fieldTypes.addAll(Arrays.asList(fieldTypes));
	}

	/**
	 * Add a new {@link NamedFieldType} to the set
	 * @param fieldType The named field type to add
	 */
	public void addFieldType(NamedFieldType fieldType) {
		this.fieldTypes.add(fieldType);
	}

	@Nullable
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public AccentOption getAccentOption() {
		return accentOption;
	}

	public void setAccentOption(AccentOption accentOption) {
		this.accentOption = accentOption;
	}

	/**
	 * When this is empty, StagSearch falls back to the "NoAccent" field's creator or skips the
	 * field.
	 */
	public Optional<QueryCreator> getQueryCreator() {
		return Optional.ofNullable(queryCreator);
	}

	public void setQueryCreator(@Nullable QueryCreator queryCreator) {
		this.queryCreator = queryCreator;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("BeanField{");
		sb.append("data=").append(data);
		sb.append(", fieldTypes=").append(fieldTypes);
		sb.append('}');
		return sb.toString();
	}

}
