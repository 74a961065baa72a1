/*
 * Checks beans against constraint annotations. validate reads the class's own annotations and then
 * every field, including inherited ones, and hands each annotation and its value to
 * dispatchToAnnotationHandlers, which picks a validator class for NotNull, Null, Pattern or
 * DateRange and routes Valid to validateValue. validateProp obtains that validator from the
 * injected factory, initializes it, tests the value and releases it, turning a failure into one
 * violation whose message comes from the injected MessageInterpolator. validateValue runs the same
 * dispatch for one named field against a supplied value, and validateParameters does it for each
 * method parameter after checking that the arguments fit the method.
 */
package cz.zcu.jsr303validation;

import cz.zcu.jsr303validation.spi.constraint.DateRange;
import cz.zcu.jsr303validation.validator.NotNullConstraintValidatorImpl;
import cz.zcu.jsr303validation.validator.NullConstraintValidatorImpl;
import cz.zcu.jsr303validation.validator.PatternConstraintValidatorImpl;
import cz.zcu.jsr303validation.validator.before.DateRangeConstraintValidatorImpl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

import javax.validation.ClockProvider;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorFactory;
import javax.validation.ConstraintViolation;
import javax.validation.MessageInterpolator;
import javax.validation.ParameterNameProvider;
import javax.validation.Path;
import javax.validation.TraversableResolver;
import javax.validation.Valid;
import javax.validation.Validator;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Null;
import javax.validation.constraints.Pattern;
import javax.validation.executable.ExecutableValidator;
import javax.validation.metadata.BeanDescriptor;
import javax.validation.metadata.ConstraintDescriptor;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.ArrayUtils;
import org.springframework.util.ReflectionUtils;

@Slf4j
public class ValidatorImpl implements Validator, ExecutableValidator {

    /**
     * Used to build violation messages in createConstraintViolation.
     */
    private final MessageInterpolator messageInterpolator;
    private final TraversableResolver traversableResolver;
    /**
     * Supplies validator instances in validateProp and takes them back once the check is done.
     */
    private final ConstraintValidatorFactory constraintValidatorFactory;
    private final ParameterNameProvider parameterNameProvider;
    private final ClockProvider clockProvider;

    /**
     * Runs one constraint annotation against one value with the validator class the caller chose,
     * using annotationMessage to pull the message template out of the annotation; the result is an
     * immutable set with zero or one violation.
     */
    private <R, A extends Annotation, T, CV extends ConstraintValidator<A, T>> Set<ConstraintViolation<R>> validateProp(
            Class<CV> validatorClass,
            A annotation,
            R rootBean,
            T value,
            Function<A, String> annotationMessage,
            String propertyPath
    ) {
        CV validator = constraintValidatorFactory.getInstance(validatorClass);
        try {
            // initialize must come before isValid so that the validator can read the annotation's
            // attributes.
            validator.initialize(annotation);
            // The constraint context argument is null, so the outcome rests only on the boolean
            // that isValid returns.
            if (!validator.isValid(value, null)) {
                ConstraintViolation<R> violation = createConstraintViolation(rootBean, annotation, value, propertyPath, annotationMessage.apply(annotation));
                log.info("Validation failed for field '{}': {}", propertyPath, violation);
                return Set.of(violation);
            }
            log.debug("Validation passed for field '{}'", propertyPath);
            return Set.of();
        } finally {
            // Runs even when initialize or isValid throws, so every instance taken from the
            // factory is handed back to it.
            constraintValidatorFactory.releaseInstance(validator);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<ConstraintViolation<T>> validate(T object, Class<?>... groups) {
        // Both checks come before any reflection, so a null object or a null groups array fails
        // with IllegalArgumentException, while an empty groups array is accepted.
        if (object == null) {
            throw new IllegalArgumentException("Object cannot be null");
        }
        if (groups == null) {
            throw new IllegalArgumentException("Groups cannot be null");
        }

        log.trace("Starting validation for object: {}", object.getClass().getSimpleName());

        Set<ConstraintViolation<T>> violations = new HashSet<>();

        // Non-empty groups only produce a warning, and every constraint is checked whatever groups
        // are passed.
        if (ArrayUtils.isNotEmpty(groups)) {
            log.warn("Groups are not implemented yet: {}", groups);
        }

        // Class-level constraints get the whole object as the value and the fully qualified class
        // name as the property path.
        for (Annotation annotation : object.getClass().getDeclaredAnnotations()) {
            violations.addAll(dispatchToAnnotationHandlers(object, (Class<T>) object.getClass(), annotation, object, object.getClass().getName(), groups));
        }
        // Spring's doWithFields walks the class and its superclasses, static fields included, so
        // inherited field constraints are checked as well.
        ReflectionUtils.doWithFields(object.getClass(), field -> {
            // Needed so that field.get can read private fields.
            field.setAccessible(true);
            for (Annotation annotation : field.getAnnotations()) {
                // The property path is the field's simple name, and the results for all
                // annotations and fields are merged into one HashSet, so equal violations collapse
                // into one.
                violations.addAll(dispatchToAnnotationHandlers(object, (Class<T>) object.getClass(), annotation, field.get(object), field.getName(), groups));
            }
        });
        return violations;
    }

    @Override
    public <T> Set<ConstraintViolation<T>> validateProperty(T object, String propertyName, Class<?>... groups) {
        log.warn("Ignoring property '{}' on object: {}" , propertyName, object != null ? object.getClass().getSimpleName() : "null");
        return Set.of();
    }

    @Override
    public <T> Set<ConstraintViolation<T>> validateValue(Class<T> beanType,
                                                         String propertyName,
                                                         Object value,
                                                         Class<?>... groups) {
        // Null or empty property names and null groups are rejected up front, but a bean type with
        // no field of that name yields an empty set rather than an error.
        if (beanType == null) {
            throw new IllegalArgumentException("Bean type cannot be null");
        }
        if (propertyName == null) {
            throw new IllegalArgumentException("Property name cannot be null");
        }
        if (propertyName.isEmpty()) {
            throw new IllegalArgumentException("Property name cannot be empty");
        }
        if (groups == null) {
            throw new IllegalArgumentException("Groups cannot be null");
        }

        Set<ConstraintViolation<T>> violations = new HashSet<>();

        // The filter keeps only fields whose name equals propertyName; if a class and its
        // superclass both declare that name, the annotations of both fields are checked.
        ReflectionUtils.doWithFields(beanType, field -> {
            field.setAccessible(true);
            for (Annotation annotation : field.getAnnotations()) {
                // There is no bean instance here, so the root bean is null and only the supplied
                // value is tested, never the field's own content.
                violations.addAll(dispatchToAnnotationHandlers(null, beanType, annotation, value, field.getName(), groups));
            }
        }, field -> field.getName().equals(propertyName));
        return violations;
    }

    @Override
    public BeanDescriptor getConstraintsForClass(Class<?> clazz) {
        log.warn("Ignoring constraints for class: {}", clazz.getSimpleName());
        return null;
    }

    @Override
    public <T> T unwrap(Class<T> type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public ExecutableValidator forExecutables() {
        return this;
    }

    /**
     * Picks the validator for one annotation. Each branch returns at once, so an annotation leads
     * to at most one check, and an annotation of any other type yields an empty set.
     */
    @SuppressWarnings("unchecked")
    private <T> Set<ConstraintViolation<T>> dispatchToAnnotationHandlers(T rootBean,
                                                                         Class<T> rootBeanClass,
                                                                         Annotation annotation,
                                                                         Object value,
                                                                         String name,
                                                                         Class<?>... groups) {
        if (annotation instanceof NotNull notNullAnnotation) {
            return validateProp(NotNullConstraintValidatorImpl.class, notNullAnnotation, rootBean, value, NotNull::message, name);
        }
        if (annotation instanceof Null nullAnnotation) {
            return validateProp(NullConstraintValidatorImpl.class, nullAnnotation, rootBean, value, Null::message, name);
        }
        if (annotation instanceof Pattern patternAnnotation) {
            // The value is cast to CharSequence before validation, so a Pattern on a value of
            // another type throws ClassCastException, while a null value passes the cast.
            return validateProp(PatternConstraintValidatorImpl.class, patternAnnotation, rootBean, (CharSequence) value, Pattern::message, name);
        }
        if (annotation instanceof DateRange dateRangeAnnotation) {
            return validateProp(DateRangeConstraintValidatorImpl.class, dateRangeAnnotation, rootBean, value, DateRange::message, name);
        }
        if (annotation instanceof Valid) {
            // Valid does not descend into the value's own fields. Instead it looks up the field
            // with this name on the root bean's class and runs that field's annotations against
            // the same value.
            return validateValue((Class<T>) rootBean.getClass(), name, value, groups);
        }
        return Set.of();
    }

    /**
     * Interpolates the template through the injected MessageInterpolator, passing a context that
     * exposes the invalid value, then stores the result together with the raw template, the root
     * bean, the value and a path built from the name.
     */
    private <T, A extends Annotation> ConstraintViolation<T> createConstraintViolation(T rootBean, A annotation, Object invalidValue, String propertyPath, String messageTemplate) {
        // Interpolate the message using the annotation's message template
        String interpolatedMessage = messageInterpolator.interpolate(messageTemplate, new MessageInterpolator.Context() {
            @Override
            public ConstraintDescriptor<A> getConstraintDescriptor() {
                // With no descriptor, interpolation cannot reach the annotation's attributes
                // through this context.
                return null;
            }

            @Override
            public Object getValidatedValue() {
                return invalidValue;
            }

            @Override
            public <TT> TT unwrap(Class<TT> type) {
                throw new UnsupportedOperationException();
            }
        });

        log.debug("Created constraint violation - Message: '{}', Property: '{}'",
                interpolatedMessage, propertyPath);
        // The root bean is passed twice and is null in both places when the call comes through
        // validateValue.
        return new ConstraintViolationImpl<>(
                interpolatedMessage,                        // message
                messageTemplate,                            // messageTemplate
                rootBean,
                rootBean,
                invalidValue,                               // invalid value
                createPropertyPath(propertyPath),           // property path
                null,
                null,
                null
        );
    }

    private Path createPropertyPath(String propertyName) {
        return new PathImpl(propertyName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> Set<ConstraintViolation<T>> validateParameters(T object, Method method, Object[] parameterValues, Class<?>... groups) {
        // Each null argument is refused with IllegalArgumentException before the method is
        // inspected.
        if (object == null) {
            throw new IllegalArgumentException("Object cannot be null");
        }
        if (method == null) {
            throw new IllegalArgumentException("Method cannot be null");
        }
        if (parameterValues == null) {
            throw new IllegalArgumentException("Parameter values cannot be null");
        }
        if (groups == null) {
            throw new IllegalArgumentException("Groups values cannot be null");
        }

        final var parameterTypes = method.getParameterTypes();
        // findMethod searches the object's class hierarchy by name and parameter types, so a
        // Method that the object's class does not have is rejected.
        if (ReflectionUtils.findMethod(object.getClass(), method.getName(), parameterTypes) == null) {
            throw new IllegalArgumentException("Object " + object + " does not have a method declared " + method);
        }

        // The argument count must match exactly; for a two-parameter method, an array of length
        // three is rejected.
        if (method.getParameterCount() != parameterValues.length) {
            throw new IllegalArgumentException("Parameter values " + Arrays.toString(parameterValues) + " for method " + method + " are invalid");
        }
        for (int i = 0; i < parameterTypes.length; i++) {
            // Null arguments skip the type test, and every other argument must be an instance of
            // its declared type, so a String passed where Integer is declared is rejected.
            if (parameterValues[i] != null && !parameterTypes[i].isAssignableFrom(parameterValues[i].getClass())) {
                throw new IllegalArgumentException("Parameter values " + Arrays.toString(parameterValues) + " for method " + method + " are invalid");
            }
        }

        if (ArrayUtils.isNotEmpty(groups)) {
            log.warn("Groups are not implemented yet: {}", groups);
        }

        Set<ConstraintViolation<T>> violations = new HashSet<>();
        // Both arrays are indexed by parameter position, so the annotations at index i belong to
        // parameters[i] and to parameterValues[i].
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        Parameter[] parameters = method.getParameters();
        for (int i = 0; i < parameters.length; i++) {
            var parameterValue = parameterValues[i];
            // Unless the class keeps parameter names, reflection reports them as arg0, arg1 and so
            // on, and those become the property paths.
            var name = parameters[i].getName();
            var annotations = parameterAnnotations[i];
            for (Annotation annotation : annotations) {
                // groups is not forwarded here, so the dispatch receives an empty array.
                violations.addAll(dispatchToAnnotationHandlers(object, (Class<T>) object.getClass(), annotation, parameterValue, name));
            }
        }
        return violations;
    }

    @Override
    public <T> Set<ConstraintViolation<T>> validateReturnValue(T object, Method method, Object returnValue, Class<?>... groups) {
        return Set.of();
    }

    @Override
    public <T> Set<ConstraintViolation<T>> validateConstructorParameters(Constructor<? extends T> constructor, Object[] parameterValues, Class<?>... groups) {
        return Set.of();
    }

    @Override
    public <T> Set<ConstraintViolation<T>> validateConstructorReturnValue(Constructor<? extends T> constructor, T createdObject, Class<?>... groups) {
        return Set.of();
    }

    public ValidatorImpl(MessageInterpolator messageInterpolator,
                         TraversableResolver traversableResolver,
                         ConstraintValidatorFactory constraintValidatorFactory,
                         ParameterNameProvider parameterNameProvider,
                         ClockProvider clockProvider) {
        this.messageInterpolator = messageInterpolator;
        this.traversableResolver = traversableResolver;
        this.constraintValidatorFactory = constraintValidatorFactory;
        this.parameterNameProvider = parameterNameProvider;
        this.clockProvider = clockProvider;
    }
}
