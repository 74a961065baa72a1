/*
 * Narrows the generic Positive validator contract to Long values only.
 */
package cz.zcu.jsr303validation.spi.validator.positive;

public interface PositiveLongConstraintValidator extends PositiveConstraintValidator<Long> {
}
