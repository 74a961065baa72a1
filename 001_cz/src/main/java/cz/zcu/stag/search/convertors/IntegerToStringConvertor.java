/*
 * Converts an Integer to its decimal text and parses that text back.
 */
package cz.zcu.stag.search.convertors;

import cz.zcu.stag.search.ConversionException;

public class IntegerToStringConvertor implements Convertor<Integer, String> {

	public IntegerToStringConvertor() {
	}

	@Override
	public String convertTo(Integer integer) throws ConversionException {
		return integer.toString();
	}

	@Override
	public Integer convertFrom(String s) throws ConversionException {
		try {
			// A parse failure is wrapped in ConversionException; for example "12a" fails, while
			// "-7" gives -7.
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			throw new ConversionException(e);
		}
	}

	@Override
	public Class<String> getConvertedClass() {
		return String.class;
	}

	@Override
	public Class<Integer> getOriginalClass() {
		return Integer.class;
	}

}
