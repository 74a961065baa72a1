package cz.zcu.util.csv;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Cteni radku z CSV.
 *
 * Hodnota uzavrena v uvozovkach muze obsahovat oddelovac i konec radku; zdvojene uvozovky uvnitr ni znamenaji
 * jeden znak uvozovek. Prazdny radek se vrati jako pole delky 0.
 */
public class CSVReader implements Closeable {

	public static final char DEFAULT_SEPARATOR = ',';

	public static final char DEFAULT_QUOTE_CHARACTER = '"';

	private final BufferedReader br;

	private final char separator;

	private final char quotechar;

	private int skipLines;

	private boolean linesSkipped;

	public CSVReader(Reader reader) {
		this(reader, DEFAULT_SEPARATOR);
	}

	public CSVReader(Reader reader, char separator) {
		this(reader, separator, DEFAULT_QUOTE_CHARACTER);
	}

	public CSVReader(Reader reader, char separator, char quotechar) {
		this(reader, separator, quotechar, 0);
	}

	public CSVReader(Reader reader, char separator, char quotechar, int skipLines) {
		this.br = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
		this.separator = separator;
		this.quotechar = quotechar;
		this.skipLines = skipLines;
	}

	/**
	 * Precte dalsi radek.
	 *
	 * @return hodnoty radku, nebo null na konci vstupu
	 * @throws IOException chyba cteni
	 */
	public String[] readNext() throws IOException {
		if (!linesSkipped) {
			for (int i = 0; i < skipLines; i++) {
				br.readLine();
			}
			linesSkipped = true;
		}
		String line = br.readLine();
		if (line == null) {
			return null;
		}
		if (line.isEmpty()) {
			return new String[0];
		}
		List<String> tokens = new ArrayList<>();
		StringBuilder sb = new StringBuilder(64);
		boolean inQuotes = false;
		while (true) {
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == quotechar) {
					if (inQuotes && i + 1 < line.length() && line.charAt(i + 1) == quotechar) {
						// zdvojene uvozovky uvnitr hodnoty
						sb.append(c);
						i++;
					} else {
						inQuotes = !inQuotes;
					}
				} else if (c == separator && !inQuotes) {
					tokens.add(sb.toString());
					sb.setLength(0);
				} else {
					sb.append(c);
				}
			}
			if (!inQuotes) {
				break;
			}
			// hodnota v uvozovkach pokracuje na dalsim radku
			String nextLine = br.readLine();
			if (nextLine == null) {
				break;
			}
			sb.append('\n');
			line = nextLine;
		}
		tokens.add(sb.toString());
		return tokens.toArray(new String[0]);
	}

	/**
	 * Precte vsechny zbyvajici radky.
	 */
	public List<String[]> readAll() throws IOException {
		List<String[]> result = new ArrayList<>();
		String[] next;
		while ((next = readNext()) != null) {
			result.add(next);
		}
		return result;
	}

	@Override
	public void close() throws IOException {
		br.close();
	}
}
