/*
 * Holds one constraint violation as a set of values: the constructor stores all nine values and
 * most getters return their field as given. Only getRootBeanClass and unwrap compute anything.
 * getRootBeanClass derives the class from the root bean, and unwrap casts to a requested type only
 * when this object already is an instance of it.
 */
package cz.zcu.jsr303validation;

import javax.validation.ConstraintViolation;
import javax.validation.Path;
import javax.validation.metadata.ConstraintDescriptor;

/**
 * Poruseni omezeni nalezene validaci ({@link ValidatorImpl}).
 *
 * @param <T> typ validovaneho korenoveho beanu
 */
public class ConstraintViolationImpl<T> implements ConstraintViolation<T> {

	private final String message;
	private final String messageTemplate;
	private final T rootBean;
	private final Object leafBean;
	private final Object invalidValue;
	private final Path propertyPath;
	private final ConstraintDescriptor<?> constraintDescriptor;
	/**
	 * The array is kept as passed in, not copied, and getExecutableParameters returns the same
	 * array.
	 */
	private final Object[] executableParameters;
	private final Object executableReturnValue;

	public ConstraintViolationImpl(String message, String messageTemplate, T rootBean, Object leafBean, Object invalidValue, Path propertyPath,
			ConstraintDescriptor<?> constraintDescriptor, Object[] executableParameters, Object executableReturnValue) {
		this.message = message;
		this.messageTemplate = messageTemplate;
		this.rootBean = rootBean;
		this.leafBean = leafBean;
		this.invalidValue = invalidValue;
		this.propertyPath = propertyPath;
		this.constraintDescriptor = constraintDescriptor;
		this.executableParameters = executableParameters;
		this.executableReturnValue = executableReturnValue;
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getMessageTemplate() {
		return messageTemplate;
	}

	@Override
	public T getRootBean() {
		return rootBean;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Class<T> getRootBeanClass() {
		// Uses the root bean's runtime class, so a subclass instance reports the subclass. A null
		// root bean gives null here instead of a class.
		return rootBean == null ? null : (Class<T>) rootBean.getClass();
	}

	@Override
	public Object getLeafBean() {
		return leafBean;
	}

	@Override
	public Object[] getExecutableParameters() {
		return executableParameters;
	}

	@Override
	public Object getExecutableReturnValue() {
		return executableReturnValue;
	}

	@Override
	public Path getPropertyPath() {
		return propertyPath;
	}

	@Override
	public Object getInvalidValue() {
		return invalidValue;
	}

	@Override
	public ConstraintDescriptor<?> getConstraintDescriptor() {
		return constraintDescriptor;
	}

	@Override
	public <U> U unwrap(Class<U> type) {
		// Succeeds only for types this object already is, such as ConstraintViolationImpl,
		// ConstraintViolation or Object. Any other type, including a provider-specific one, ends
		// in a ValidationException and never returns null.
		if (type.isInstance(this)) {
			return type.cast(this);
		}
		throw new javax.validation.ValidationException("Typ " + type.getName() + " neni podporovan");
	}

	@Override
	public String toString() {
		// Shows only the path, message and invalid value. The invalid value is printed through its
		// own toString, and a null prints as "null".
		return "ConstraintViolationImpl{propertyPath=" + propertyPath + ", message='" + message + "', invalidValue=" + invalidValue + "}";
	}
}
