/*
 * Wraps a String as UTF-8 bytes in a Lucene BytesRef and decodes it back unchanged.
 */
package cz.zcu.stag.search.convertors;

import org.apache.lucene.util.BytesRef;

public class StringToBytesRefConvertor implements Convertor<String, BytesRef> {

	@Override
	public BytesRef convertTo(String s) {
		return new BytesRef(s);
	}

	@Override
	public String convertFrom(BytesRef bytesRef) {
		return bytesRef.utf8ToString();
	}

	@Override
	public Class<BytesRef> getConvertedClass() {
		return BytesRef.class;
	}

	@Override
	public Class<String> getOriginalClass() {
		return String.class;
	}
}
