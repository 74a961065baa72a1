package cz.zcu.stag.search.convertors;

import cz.zcu.stag.search.ConversionException;

/**
 * Rozhrani pro konvertor objektu z {@code A} na {@code B} a naopak
 *
 * @param <A> pocatecni trida
 * @param <B> konvertovana trida
 */
public interface Convertor<A, B> {
	/**
	 * Metoda pro prevod z {@code A} do {@code B}
	 *
	 * @param a pozadovana hodnota k prevodu
	 * @return konvertovana hodnota
	 */
	B convertTo(A a) throws ConversionException;

	/**
	 * Metoda pro prevod z {@code B} do {@code A}
	 *
	 * @param b prevod zpet
	 * @return puvodni hodnota
	 */
	A convertFrom(B b) throws ConversionException;

	/**
	 * @return trida {@code B}
	 */
	Class<B> getConvertedClass();

	/**
	 * @return trida {@code A}
	 */
	Class<A> getOriginalClass();
}
