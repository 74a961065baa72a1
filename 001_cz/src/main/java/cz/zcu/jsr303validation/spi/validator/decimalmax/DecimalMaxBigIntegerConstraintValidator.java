/*
 * Narrows the generic DecimalMax validator contract to BigInteger values only.
 */
package cz.zcu.jsr303validation.spi.validator.decimalmax;

import java.math.BigInteger;

public interface DecimalMaxBigIntegerConstraintValidator extends DecimalMaxConstraintValidator<BigInteger> {
}
