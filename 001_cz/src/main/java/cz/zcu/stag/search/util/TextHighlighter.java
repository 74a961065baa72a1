package cz.zcu.stag.search.util;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.Optional;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class TextHighlighter {

  /**
   * Vyhledá v textSearchIn slova z inputText (bez ohledu na velikost písmen a diakritiku) a
   * nalezené úseky obalí tagem strong.
   *
   * @param inputText      text pro porovnání
   * @param textToSearchIn text, ve kterém se hledají shody s inputText
   * @return textToSearchIn s html tagy ve formátu <strong>a</strong>
   */
  public static String highlight(final String inputText, final String textToSearchIn) {
    return highlight(inputText, textToSearchIn, "strong");
  }
  /**
   * Vyhledá v textToSearchIn slova z inputText (bez ohledu na velikost písmen a diakritiku) a
   * nalezené úseky obalí zadaným tagem.
   *
   * @param inputText      text pro porovnání
   * @param textToSearchIn text, ve kterém se hledají shody s inputText
   * @param tag            jméno tagu bez znaků &lt; a &gt;
   * @return textToSearchIn s html tagy ve formátu <tag>a</tag>
   */
  public static String highlight(final String inputText, final String textToSearchIn, final String tag)
          throws IllegalArgumentException {
    // With nothing to match or no tag, the text is only escaped; null text stays null.
    if (inputText == null || inputText.isBlank() || textToSearchIn == null || textToSearchIn.isBlank() || tag == null || tag.isBlank()) {
      return StringEscapeUtils.escapeHtml4(textToSearchIn);
    }

    final List<Slice> slicedText = sliceText(inputText, textToSearchIn);
    mergeSlices(slicedText);

    return insertTags(slicedText, textToSearchIn, tag);
  }

  static List<Slice> sliceText(final String inputText, final String haystack) {
    // Offsets found in these lowercased, accent-stripped copies are applied to the original text.
    // This relies on both steps keeping every character at the same index.
    final String inputTextNoAccent = StringUtils.stripAccents(inputText.toLowerCase());
    final String haystackNoAccent = StringUtils.stripAccents(haystack.toLowerCase());
    final List<Slice> haystackIndexes = new ArrayList<>();

    // Words are split on runs of spaces. A leading space yields an empty first word, which is
    // skipped.
    for (final String needle : inputTextNoAccent.split(" +")) {
      if (needle.isBlank()) {
        continue;
      }

      int ordinal = 1;

      /*
       * Index dalšího výskytu slova v textu (bez diakritiky).
       */
      int index = StringUtils.ordinalIndexOf(haystackNoAccent, needle, ordinal++);

      while (index >= 0) {
        haystackIndexes.add(new Slice(index, index + needle.length()));

        index = StringUtils.ordinalIndexOf(haystackNoAccent, needle, ordinal++);
      }
    }

    return haystackIndexes;
  }

  static void mergeSlices(final List<Slice> slices) {
    // Sorting by start means only neighbouring slices need comparing.
    slices.sort(Comparator.naturalOrder());

    Slice previous = null;

    for (final ListIterator<Slice> it = slices.listIterator(); it.hasNext(); ) {
      final Slice next = it.next();

      if (previous == null) {
        previous = next;
        continue;
      }

      // Touching slices merge as well, because the check is strict: [0,2) and [2,4) become [0,4).
      final Optional<Slice> merged = previous.merge(next);

      if (merged.isPresent()) {
        // This removes next, steps back, removes previous, then inserts the merged slice. The
        // iterator ends just after it, so the following slice is compared with the merged one.
        it.remove();
        it.previous();
        it.remove();
        it.add(merged.get());

        previous = merged.get();
      } else {
        previous = next;
      }
    }
  }


  /**
   * Slices must be sorted and non-overlapping, or substring(position, start) would be handed a
   * start behind position.
   */
  private static String insertTags(final List<Slice> haystackIndexes, String originalText, final String tag) {
    toHtmlTag(tag);
    final StringBuilder sb = new StringBuilder();
    int position = 0;

    for (final Slice slice : haystackIndexes) {
      // Each piece is escaped separately so the inserted tags stay real markup.
      sb.append(StringEscapeUtils.escapeHtml4(originalText.substring(position, slice.getStart())));
      sb.append('<').append(tag).append('>');
      sb.append(StringEscapeUtils.escapeHtml4(originalText.substring(slice.getStart(), slice.getEnd())));
      sb.append("</").append(tag).append('>');

      // pozice pro další slovo
      position = slice.getEnd();
    }

    sb.append(StringEscapeUtils.escapeHtml4(originalText.substring(position)));

    return sb.toString();
  }

  private static String toHtmlTag(String tag) {
    // The tag must be a bare name; angle brackets are added when the tags are written.
    if (tag.contains("<") || tag.contains(">")) {
      throw new IllegalArgumentException("Tag nesmí mít v sobě < ani > - to si udělám sám!");
    }

    return String.format("<%s></%s>", tag, tag);
  }

  /**
   * Listuje řetězec <code>text</code> a vloží na index <code>index</code>, po dobu délky slova
   * <code>length</code> Strong tag.
   *
   * @param text    vstupni text se kterým se pracuje
   * @param index   výchozí index pro začátek Strong tagu
   * @param length  délka, jak dlouho bude Strong tag účinkovat, potom se ukončovací tag vloží na
   *                to místo
   * @param tagName jmého tagu, který se má do stringu vložit, např.: "strong"
   * @return vstupní <code>text</code>, ale s vloženým <code>tagName</code> tagem
   */
  private static String insertStrongTag(final String text,
                                        final int index,
                                        final int length,
                                        final String tagName) {
    return MessageFormat.format(
        "{0}<{3}>{1}</{3}>{2}",
        text.substring(0, index),
        text.substring(index, index + length),
        text.substring(index + length),
        tagName
    );
  }

  /**
   * A half-open range [start, end) in the original text. Empty slices (start == end) are allowed.
   */
  static class Slice implements Comparable<Slice> {

    private final int start;
    private final int end;
    private final int length;

    public Slice(final int start, final int end) {
      if (start > end) {
        throw new IllegalArgumentException("Start must be less than end");
      }

      this.start = start;
      this.end = end;
      this.length = end - start;
    }

    public Optional<Slice> merge(Slice other) {
      if (other.start > this.end || this.start > other.end) {
        return Optional.empty();
      }

      return Optional.of(new Slice(Math.min(this.start, other.start), Math.max(this.end, other.end)));
    }

    @Override
    public int compareTo(Slice o) {
      return Integer.compare(this.start, o.start);
    }

    public int getStart() {
      return start;
    }

    public int getEnd() {
      return end;
    }

    public int getLength() {
      return length;
    }
  }
}
