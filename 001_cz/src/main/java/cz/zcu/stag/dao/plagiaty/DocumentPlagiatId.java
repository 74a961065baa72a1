/*
 * Swagger-documented value that identifies a document for plagiarism checking by its type and its
 * id. The setters return this, so both fields can be set in one chained expression.
 */
package cz.zcu.stag.dao.plagiaty;

import io.swagger.v3.oas.annotations.media.Schema;

@Schema(title = "Informace tykajici se anti-plagiatorske kontroly nejakeho dokumentu. Obsahuje pouze typ a identifikator daneho dokumentu.",
        description = "Dokument může být buď typu VŠKP nebo semestrální práce")
public class DocumentPlagiatId {

    /**
     * Per the schema, the value is 'vskp' or 'sp'. Ids are unique only within a type, so the pair
     * of type and id identifies a document, not the id alone.
     */
    @Schema(description = "Buď hodnota 'vskp' - VSKP " +
            "(pak ID dokumentu je adipIdno z tabulky ABN_DIPLOMOVE_PRACE) nebo 'sp' - semestrální práce " +
            "(pak je ID dokumentu PRACEIDNO z tabulky ZS_ODEVZDANA_PRACE).", nullable = false)
    private String typDokumentu;

    /**
     * The field is a primitive, so an unset id reads as 0 rather than null.
     */
    @Schema(description = "ID dokumentu (unikátní v rámci typu). Buď ID VŠKP nebo ID odevzdané semestrální práce")
    private long id;

    public String getTypDokumentu() {
        return typDokumentu;
    }

    public DocumentPlagiatId setTypDokumentu(String typDokumentu) {
        this.typDokumentu = typDokumentu;
        return this;
    }

    public long getId() {
        return id;
    }

    public DocumentPlagiatId setId(long id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "DocumentPlagiatId{" +
                "typDokumentu='" + typDokumentu + '\'' +
                ", id=" + id +
                '}';
    }
}
