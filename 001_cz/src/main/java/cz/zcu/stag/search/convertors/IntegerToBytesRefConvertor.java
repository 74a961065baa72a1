/*
 * Stores an Integer in a Lucene BytesRef as the UTF-8 bytes of its decimal text, and parses it
 * back.
 */
package cz.zcu.stag.search.convertors;

import cz.zcu.stag.search.ConversionException;

import org.apache.lucene.util.BytesRef;

public class IntegerToBytesRefConvertor implements Convertor<Integer, BytesRef> {

	@Override
	public BytesRef convertTo(Integer integer) throws ConversionException {
		return new BytesRef(integer.toString());
	}

	@Override
	public Integer convertFrom(BytesRef bytesRef) throws ConversionException {
		// For example, 42 round-trips through the bytes of "42"; a non-numeric BytesRef makes
		// parseInt throw NumberFormatException.
		return Integer.parseInt(bytesRef.utf8ToString());
	}

	@Override
	public Class<BytesRef> getConvertedClass() {
		return BytesRef.class;
	}

	@Override
	public Class<Integer> getOriginalClass() {
		return Integer.class;
	}
}
