package cz.brinevan.generated.model;

import java.util.HashMap;

/**
 * Text in several languages, keyed by the three-letter language code (see Alpha3LanguageCode),
 * e.g. {"ces": "Název", "eng": "Title"}. As a map it is written and read as a plain JSON object.
 */
public class Alpha3LangString extends HashMap<String, String> {

  private static final long serialVersionUID = 1L;
}
