package cz.zcu.util.text;

import cz.zcu.logging.Logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for highlighting a string in a text by putting HTML tags (strong by default) around it.
 */
public final class TextHighlighter {

	private static final Logger LOGGER = Logger.getLogger(TextHighlighter.class);

	private TextHighlighter() {
		throw new AssertionError("Tato třída by se neměla instancovat!");
	}

	/**
	 * Highlights a string in a text by putting strong HTML tags around it.
	 *
	 * @param inputText
	 *            - what to search for
	 * @param textToSearchIn
	 *            - text in which to search for {@code inputText} and to highlight it
	 * @return textToSearchIn with strong tags around all occurrences of {@code inputText}; {@code textToSearchIn}
	 *         unchanged if either of the parameters is null or blank
	 */
	public static String highlight(String inputText, String textToSearchIn) {
		return highlight(inputText, textToSearchIn, "strong");
	}

	/**
	 * Highlights a string in a text by putting the given HTML tags around it.
	 *
	 * @param inputText
	 *            - what to search for
	 * @param textToSearchIn
	 *            - text in which to search for {@code inputText} and to highlight it
	 * @param tag
	 *            - tag to use for highlighting {@code inputText} in {@code textToSearchIn}
	 * @return textToSearchIn with tags around all occurrences of {@code inputText}; {@code textToSearchIn}
	 *         unchanged if any of the parameters is null or blank
	 * @throws IllegalArgumentException
	 *             if the tag contains {@code <} or {@code >}
	 */
	public static String highlight(String inputText, String textToSearchIn, String tag) throws IllegalArgumentException {
		// The '<'/'>' check on the tag runs only after these early returns, so a bad tag is not
		// reported when there is nothing to highlight.
		if (inputText == null || inputText.isBlank() || textToSearchIn == null || textToSearchIn.isBlank() || tag == null) {
			return textToSearchIn;
		}
		if (tag.isBlank()) {
			return textToSearchIn;
		}
		// Order matters: insertTags needs sorted, non-overlapping slices, and only mergeSlices
		// produces them.
		List<Slice> sliceText = sliceText(inputText, textToSearchIn);
		mergeSlices(sliceText);
		return insertTags(sliceText, textToSearchIn, tag);
	}

	/**
	 * Finds the occurrences of {@code inputText} (split by spaces) in {@code haystack} (while ignoring
	 * diacritics and case) and returns them.
	 *
	 * @param inputText
	 *            - what to search for
	 * @param haystack
	 *            - text in which to search for {@code inputText}
	 * @return a list of slices of {@code haystack} in which {@code inputText} was found. Note, that the list may not be sorted.
	 *			Returns an immutable empty list if there are too many occurrences.
	 */
	static List<Slice> sliceText(String inputText, String haystack) {
		// Indexes found in the accent-stripped text are applied to the original. They line up only
		// while stripping keeps the length, as it does with precomposed letters such as "č".
		inputText = StringUtils.stripAccents(inputText);
		haystack = StringUtils.stripAccents(haystack);

		List<Slice> haystackIndexes = new ArrayList<>();
		// Each space-separated word is searched on its own, literally and ignoring case.
		for (String needle : inputText.split(" +")) {
			if (needle.isBlank()) {
				continue;
			}
			Matcher matcher = Pattern.compile(needle, Pattern.LITERAL | Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(haystack);
			// for performance reasons when searching short terms in big texts
			// abort if it finds too many occurrences (e.g. when searching for "a")
			int count;
			// find() runs before the count test, so exactly 1000 occurrences of one word also end
			// with count 1000 and abort.
			for (count = 0; matcher.find() && count < 1000; count++) {
				haystackIndexes.add(new Slice(matcher.start(), matcher.end()));
			}
			if (count >= 1000) {
				LOGGER.error(MessageFormat.format(
						"Příliš mnoho výskytů hledaného textu v textu, který se má zvýraznit. Hledaný text: ''{0}'', text, ve kterém se má hledat: ''{1}''", needle, haystack
				));
				// One over-frequent word drops the highlighting of all words, and the returned
				// list is immutable.
				return Collections.emptyList();
			}
		}
		return haystackIndexes;
	}

	/**
	 * Mutates a list of slices by merging overlapping and adjacent slices. All adjacent slices are merged, minimizing
	 * the number of slices returned. E.g. given the slices [(0, 4), (5, 9), (1, 2), (7, 8), (4, 5), (11, 12)], the
	 * result is [(0, 9), (11, 12)]. As you can see, slices don't have to overlap to be merged, touching is enough. The
	 * merging works transitively, i.e. if A <-> B <-> C, then A <-> C is reached.
	 */
	static void mergeSlices(List<Slice> slices) {
		// Returning here leaves the immutable empty list from sliceText untouched.
		if (slices.isEmpty()) {
			return;
		}

		slices.sort(Comparator.naturalOrder());
		Slice previous = null;

		ListIterator<Slice> it = slices.listIterator();
		while (it.hasNext()) {
			Slice current = it.next();
			if (previous == null) {
				previous = current;
				continue;
			}
			Optional<Slice> merged = previous.merge(current);
			if (merged.isPresent()) {
				// Removes current, steps back to the previous slice and removes it, then puts the
				// merged slice in their place. The cursor stays after it, so the next slice is
				// compared with the merged one.
				it.remove();
				it.previous();
				it.remove();
				it.add(merged.get());
				previous = merged.get();
			} else {
				previous = current;
			}
		}
	}

	private static String insertTags(List<Slice> haystackIndexes, String originalText, String tag) {
		if (tag.contains("<") || tag.contains(">")) {
			throw new IllegalArgumentException("Tag nesmí mít v sobě < ani > - to si udělám sám!");
		}
		if (haystackIndexes.isEmpty()) {
			return originalText;
		}

		// Each insertion lengthens the text by this much, e.g. 17 for "strong", which shifts every
		// later slice by that amount.
		int tagLength = 2 * tag.length() + "<></>".length();
		int offset = 0;
		for (Slice slice : haystackIndexes) {
			int start = slice.getStart() + offset;
			int end = slice.getEnd() + offset;
			originalText = insertStrongTag(originalText, start, end, tag);
			offset += tagLength;
		}
		return originalText;
	}

	/**
	 * Inserts the tag around the slice {@code [start, end)} of {@code text}.
	 */
	private static String insertStrongTag(String text, int start, int end, String tag) {
		// Checked only when assertions are enabled.
		assert start >= 0 && end >= 0 && start <= text.length() && end <= text.length() :
				MessageFormat.format("Index ''{0}'' nebo délka ''{1}'' jsou mimo rozsah textu ''{2}''", start, end, text.length());
		return MessageFormat.format(
				"{1}<{0}>{2}</{0}>{3}", tag, text.substring(0, start), text.substring(start, end), text.substring(end)
		);
	}

	/**
	 * A half-open range [start, end) of the text; ordering uses start only.
	 */
	static class Slice implements Comparable<Slice> {
		private final int start;
		private final int end;

		public Slice(int start, int end) {
			if (start > end) {
				throw new IllegalArgumentException("Start must be less than end");
			}
			this.start = start;
			this.end = end;
		}

		public Optional<Slice> merge(Slice other) {
			// Strict comparisons, so touching slices such as (0, 4) and (4, 5) also merge, into
			// (0, 5).
			if (other.start > this.end || this.start > other.end) {
				return Optional.empty();
			} else {
				return Optional.of(new Slice(Math.min(this.start, other.start), Math.max(this.end, other.end)));
			}
		}

		@Override
		public int compareTo(Slice o) {
			return Integer.compare(this.start, o.start);
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;
			Slice slice = (Slice) o;
			return start == slice.start && end == slice.end;
		}

		@Override
		public int hashCode() {
			int result = start;
			result = 31 * result + end;
			return result;
		}

		public int getStart() {
			return start;
		}

		public int getEnd() {
			return end;
		}
	}
}
