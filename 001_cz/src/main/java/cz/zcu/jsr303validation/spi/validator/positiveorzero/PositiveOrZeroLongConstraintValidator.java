/*
 * Narrows the generic PositiveOrZero validator contract to Long values only.
 */
package cz.zcu.jsr303validation.spi.validator.positiveorzero;

public interface PositiveOrZeroLongConstraintValidator extends PositiveOrZeroConstraintValidator<Long> {
}
