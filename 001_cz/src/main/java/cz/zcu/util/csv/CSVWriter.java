package cz.zcu.util.csv;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Zapis radku do CSV.
 *
 * Kazda hodnota se uzavira do uvozovek (quotechar); znak uvozovek a escape znak uvnitr hodnoty se escapuji
 * escape znakem. Znak {@link #NO_QUOTE_CHARACTER} vypina uvozovky, {@link #NO_ESCAPE_CHARACTER} escapovani.
 * Hodnota null se zapise jako prazdna polozka bez uvozovek.
 */
public class CSVWriter implements Closeable, Flushable {

	public static final char DEFAULT_SEPARATOR = ',';

	public static final char DEFAULT_QUOTE_CHARACTER = '"';

	public static final char DEFAULT_ESCAPE_CHARACTER = '"';

	public static final char NO_QUOTE_CHARACTER = '\u0000';

	public static final char NO_ESCAPE_CHARACTER = '\u0000';

	public static final String DEFAULT_LINE_END = "\n";

	private final Writer rawWriter;

	private final PrintWriter pw;

	private final char separator;

	private final char quotechar;

	private final char escapechar;

	private final String lineEnd;

	public CSVWriter(Writer writer) {
		this(writer, DEFAULT_SEPARATOR);
	}

	public CSVWriter(Writer writer, char separator) {
		this(writer, separator, DEFAULT_QUOTE_CHARACTER);
	}

	public CSVWriter(Writer writer, char separator, char quotechar) {
		this(writer, separator, quotechar, DEFAULT_ESCAPE_CHARACTER);
	}

	public CSVWriter(Writer writer, char separator, char quotechar, char escapechar) {
		this(writer, separator, quotechar, escapechar, DEFAULT_LINE_END);
	}

	public CSVWriter(Writer writer, char separator, char quotechar, char escapechar, String lineEnd) {
		this.rawWriter = writer;
		this.pw = new PrintWriter(writer);
		this.separator = separator;
		this.quotechar = quotechar;
		this.escapechar = escapechar;
		this.lineEnd = lineEnd;
	}

	/**
	 * Zapise jeden radek.
	 *
	 * @param nextLine hodnoty radku; null se nezapise vubec
	 */
	public void writeNext(String[] nextLine) {
		if (nextLine == null) {
			return;
		}
		StringBuilder sb = new StringBuilder(128);
		for (int i = 0; i < nextLine.length; i++) {
			if (i != 0) {
				sb.append(separator);
			}
			String nextElement = nextLine[i];
			if (nextElement == null) {
				continue;
			}
			if (quotechar != NO_QUOTE_CHARACTER) {
				sb.append(quotechar);
			}
			for (int j = 0; j < nextElement.length(); j++) {
				char nextChar = nextElement.charAt(j);
				if (escapechar != NO_ESCAPE_CHARACTER && (nextChar == quotechar && quotechar != NO_QUOTE_CHARACTER || nextChar == escapechar)) {
					sb.append(escapechar);
				}
				sb.append(nextChar);
			}
			if (quotechar != NO_QUOTE_CHARACTER) {
				sb.append(quotechar);
			}
		}
		sb.append(lineEnd);
		pw.write(sb.toString());
	}

	@Override
	public void flush() throws IOException {
		pw.flush();
	}

	@Override
	public void close() throws IOException {
		pw.flush();
		pw.close();
		rawWriter.close();
	}

	/**
	 * @return true, pokud pri zapisu nastala chyba
	 */
	public boolean checkError() {
		return pw.checkError();
	}
}
