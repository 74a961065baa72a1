/*
 * Simple two-string bean whose Swagger Schema annotations describe it in the generated OpenAPI
 * documentation.
 */
package cz.zcu.stag.dao.eprihlaska;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(title = "Oblast vzdělávání")
public class OblastVzdelavani {

    /**
     * The fields are package-private, so classes in this package can read and write them directly,
     * bypassing the setters.
     */
    @Schema(description = "Název oblasti vzdělávání")
    String nazevOblasti;

    @Schema(description = "Tematické okruhy, oddělené čárkou")
    String tematickeOkruhy;

    /**
     * Leaves both fields null for code that fills them through the setters.
     */
    public OblastVzdelavani() {
    }

    public OblastVzdelavani(String nazevOblasti, String tematickeOkruhy) {
        this.nazevOblasti = nazevOblasti;
        this.tematickeOkruhy = tematickeOkruhy;
    }


    public String getNazevOblasti() {
        return nazevOblasti;
    }

    public void setNazevOblasti(String nazevOblasti) {
        this.nazevOblasti = nazevOblasti;
    }

    public String getTematickeOkruhy() {
        return tematickeOkruhy;
    }

    public void setTematickeOkruhy(String tematickeOkruhy) {
        this.tematickeOkruhy = tematickeOkruhy;
    }
}
