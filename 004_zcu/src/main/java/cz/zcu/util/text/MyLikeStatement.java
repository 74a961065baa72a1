package cz.zcu.util.text;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Trida pro prevod zadaneho retezce (parametru LIKE klauzule) do regularniho
 * vyrazu. Klauzule LIKE muze obsahovat znaky:
 * - Wildchars: % or * (for any number of any character) and _ or ? (for at most one character)
 * - Special chars: \ { } are escaped
 * <br><br>
 * Priklad prevodu LIKE klauzule do Javy (case sensitive):
 * "edu%Adminis_" -> "<b>^edu.*Adminis.?$</b>"<br><br>
 */
public class MyLikeStatement
{
    /** Czech locale used for case conversion. */
    public static final Locale LOCALE_CZ = new Locale("cs");

    /** Flag negating the result of matching; it is never set, so results are not negated. */
    private boolean negated = false;

    /** Flag set by LIKE statement being "%" -> represents
     * that all strings will match. */
    private boolean matchesAll  = false;

    /** If false, both the LIKE statement and the matched values are converted to upper case. */
    private boolean caseSensitive = false;

    /** Regular expression pattern.*/
    private Pattern pattern;


/** Constructor. */
    public MyLikeStatement(String likeStatement, boolean caseSensitive)
    {
        this.caseSensitive = caseSensitive;
        createPattern(likeStatement);
    }


/** Create regular expression pattern from SQL LIKE statement. */
    private void createPattern(String likeStatement)
    {
        if (likeStatement == null)
        {   likeStatement = "";
        }
        // Upper-casing here must use the same locale as in matches(), or characters whose case
        // mapping differs by locale would stop matching.
        if (!caseSensitive)
        {   likeStatement = likeStatement.toUpperCase(LOCALE_CZ);
        }
        // Capacity is a sizing hint only: each '%' or '*' becomes two characters, so twice the
        // input length covers the common case.
        StringBuffer regExp = new StringBuffer(likeStatement.length() * 2);

        // The check runs after upper-casing, which leaves "%" unchanged; "%%" or "*" still build a
        // pattern and match through the regex.
        if ("%".equals(likeStatement))
        {   this.matchesAll = true;
            return;
        }
        
        // The anchors make the pattern cover the whole value; "edu%" gives "^edu.*$".
        regExp.append("^");   //match from the beginning of the string
        for (int i=0; i<likeStatement.length(); i++)
        {   char c = likeStatement.charAt(i);
            switch(c)
            {   case '*':
                case '%': regExp.append(".*"); break;  // "any string and/or any character"
                // '_' and '?' become ".?", so they also match an empty position: "A_" matches both
                // "A" and "AB".
                case '_':
                case '?': regExp.append(".?"); break;
                // These three characters are escaped; every other character is quoted so that it
                // matches literally.
                case '\\':
                case '{':
                case '}': regExp.append('\\').append(c); break;
                default : regExp.append(Pattern.quote(String.valueOf(c))); break;
            }
        }
        regExp.append("$");
        this.pattern = Pattern.compile(regExp.toString());
    }


/** Check match of input parameter with pattern.
 * @param value value which will be matched with regular expression pattern.
 * @return TRUE = does match; FALSE = does not match.
 */
    public boolean matches(String value)
    {
        // When matchesAll is set, no pattern was compiled, so this return must come before pattern
        // is used.
        if (this.matchesAll)      //like likeStatament is "%"
        {   return !negated;
        }
        // A null value is matched as the empty string, so "%x" rejects it and "_" accepts it.
        if (value == null)
        {   value = "";
        }
        if (!this.caseSensitive)
        {   value = value.toUpperCase(LOCALE_CZ);
        }
        boolean m = pattern.matcher(value).matches();
        return negated ? !m : m;
    }

}
