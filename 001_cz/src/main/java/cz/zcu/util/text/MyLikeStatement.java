package cz.zcu.util.text;

import java.util.regex.Pattern;

/**
 * NENI-LI case sensitive, prevadi se vzor i porovnavana hodnota na VELKA pismena.
 *
 */
public class MyLikeStatement {

	private boolean negace = false;
	private boolean procento = false;
	private boolean caseSensitive = false;


	/** je-li null, znamena, ze vraci jen procento a tedy vyhovi vsemu */
	private Pattern pattern;

	public MyLikeStatement(String likeStatement, boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
		createPattern(likeStatement);
	}

	/**
	 * Vytvori regex z vyrazu ve tvaru SQL LIKE.
	 *
	 * @param likeStatement
	 */
	private void createPattern(String likeStatement) {
		// Null becomes "", giving "^$", which matches only an empty or null value.
		if (likeStatement == null) {
			likeStatement = "";
		}
		if (!caseSensitive) {
			likeStatement = likeStatement.toUpperCase(TextUtils.LOCALE_CZ);
		}

		StringBuilder regExp = new StringBuilder(likeStatement.length() * 2);

		// A lone "%" matches everything: the pattern stays null and matches() returns before using
		// it.
		if ("%".equals(likeStatement)) {
			this.procento = true;
			return;
		}

		regExp.append("^");

		for (int i = 0; i < likeStatement.length(); i++) {
			char c = likeStatement.charAt(i);
			switch (c) {
			case '_':
			case '?':
				// '_' and '?' match zero or one character; '%' and '*' match any run of
				// characters.
				regExp.append(".?"); break;
			case '%':
			case '*':
				regExp.append(".*"); break;
			case '\\' :
			case '{' :
			case '}' :
				// These three characters are escaped; every other character is quoted so that it
				// matches literally.
				regExp.append('\\').append(c); break;
			default :
				regExp.append(Pattern.quote(String.valueOf(c)));
			}
		}

		regExp.append("$");

		pattern = Pattern.compile(regExp.toString());

	}

	public boolean matches(String value) {
		if (procento) {
			return !negace;
		}

		if (value == null) {
			value = "";
		}
		if (!caseSensitive) {
			value = value.toUpperCase(TextUtils.LOCALE_CZ);
		}
		boolean m = pattern.matcher(value).matches();
		return negace ? !m : m;
	}
}
