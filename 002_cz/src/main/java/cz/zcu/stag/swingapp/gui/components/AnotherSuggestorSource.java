package cz.zcu.stag.swingapp.gui.components;

public interface AnotherSuggestorSource {

    /**
     * String which should complete text.<br>
     * @param partialText input text
     * @return String completed text
     */
    String get(String partialText);
}
