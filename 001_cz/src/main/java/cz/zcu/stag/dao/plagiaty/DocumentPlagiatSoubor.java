/*
 * Holds the data of one file that is to be sent for a plagiarism check: its numeric id, a random
 * unique id, a download URL and a file name, with setters that return the same object so they can
 * be chained.
 */
package cz.zcu.stag.dao.plagiaty;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Informace o jednom souboru, ktery se ma odesilat ke kontrole plagiatu.
 */
@Schema(title = "Informace o jednom souboru, ktery se ma odesilat ke kontrole plagiatu.")
public class DocumentPlagiatSoubor {

    @Schema(description = "ID souboru, jednoznačné v rámci typu dokumentů")
    private long id;

    @Schema(description = "Zcela unikátní a náhodné ID souboru, které lze použít pro volání webové služby " +
            "( soubory/getSouborContentUID?uid=XXXX ) pro stažení souboru odkudkoliv bez nutnosti přihlášení.")
    private String uniqueId;

    @Schema(description = "URL pro stažení souboru")
    private String url;

    @Schema(description = "Název souboru")
    private String nazev;

    public long getId() {
        return id;
    }

    /**
     * Returning this allows building in one expression, e.g. new
     * DocumentPlagiatSoubor().setId(7).setNazev("a.pdf") leaves id 7 and nazev "a.pdf" on the one
     * instance.
     */
    public DocumentPlagiatSoubor setId(long id) {
        this.id = id;
        return this;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public DocumentPlagiatSoubor setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public DocumentPlagiatSoubor setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getNazev() {
        return nazev;
    }

    public DocumentPlagiatSoubor setNazev(String nazev) {
        this.nazev = nazev;
        return this;
    }
}
