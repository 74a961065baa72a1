/*
 * Converts a Character to a one-character String and back.
 */
package cz.zcu.stag.search.convertors;

import org.springframework.lang.NonNull;

public class CharacterToStringConvertor implements Convertor<Character, String> {

	public CharacterToStringConvertor() {
	}

	@Override
	@NonNull
	public String convertTo(@NonNull Character character) {
		return String.valueOf(character);
	}

	@Override
	@NonNull
	public Character convertFrom(@NonNull String s) {
		// An empty string yields '\0', the value Address treats as unknown, and any characters
		// after the first are dropped.
		return s.isEmpty() ? '\0' : s.charAt(0);
	}

	@Override
	@NonNull
	public Class<String> getConvertedClass() {
		return String.class;
	}

	@Override
	@NonNull
	public Class<Character> getOriginalClass() {
		return Character.class;
	}
}
