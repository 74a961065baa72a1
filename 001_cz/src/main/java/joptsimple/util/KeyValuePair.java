package joptsimple.util;

/**
 * A key-value pair that can be constructed by parsing strings of the form
 * <code>key=value</code>.
 * 
 */
public final class KeyValuePair {
	/** <code>key</code> for key-value pair. */
	public final String key;

	/** <code>value</code> for key-value pair. */
	public final String value;

	private KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/**
	 * Parses a key-value pair from the given string. Strings with no "=" sign
	 * parse to a key-value pair with the input portion as the <code>key</code>
	 * and the empty string as the <code>value</code>. Strings with at least one
	 * "=" parse to a key-value pair whose <code>key</code> is the given
	 * argument's portion preceding the equals sign, and whose <code>value</code>
	 * is the portion succeeding. The input ""
	 * parses to a key-value pair with both key and value fields equal to the
	 * empty string, while the input "=magic" parses to a key-value pair with
	 * <code>key</code> equal to the empty string and <code>value</code> equal to
	 * "magic".
	 * 
	 * @param pair
	 *            string to parse, cannot be <code>null</code>
	 * @return a key-value pair as described
	 * @throws NullPointerException
	 *             if the argument is <code>null</code>
	 */
	public static KeyValuePair parse(String pair) {
                final String key;
                final String value;

                // Only the first "=" splits the pair, so "a=b=c" gives key "a" and value "b=c".
                int equalsPosition = pair.indexOf('=');
		if (equalsPosition == -1) {
			key = pair;
			value = "";
		} else {
			key = pair.substring(0, equalsPosition);

			// When "=" is the last character, the value is empty, so "k=" parses to key "k" and
			// value "".
			if (equalsPosition == pair.length() - 1) {
				value = "";
			} else {
				value = pair.substring(equalsPosition + 1);
			}
		}

		return new KeyValuePair(key, value);
	}

	@Override
	public String toString() {
		// The output is always key=value, even when the value is empty, so parsing "k" and
		// printing it gives "k=".
		return new StringBuffer().append(key).append('=').append(value).toString();
	}
}
