/*
 * Holds one file record as package-private mutable fields, with a getter and setter for each and
 * two renderings: toString for logs and toJson as a json-simple JSONObject. No field is validated
 * or derived from another, so callers may fill them through the setters in any order. Code in the
 * same package can also read or write the fields directly, bypassing the setters.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

import org.json.simple.JSONObject;

public class KlauzurniPraceSoubor {

    /**
     * Wrapper types rather than primitives, so each value starts as null until set. toJson then
     * emits the key with a null value instead of a zero.
     */
    Long klpridno;
    Long klpr_soubidno;
    Long tysoidno;
    String soubor_nazev;
    String url_na_soubor;
    Date date_of_insert;
    Date date_of_update;
    String owner;
    String updator;
    Long velikost;
    String metadata;

    String mime_type;
    /**
     * The only field with an initial value: every new instance starts with "A", and toJson returns
     * "A" unless setBude_zverejnen replaces it. Passing null here makes the JSON value null.
     */
    String bude_zverejnen = "A";
    String typ_nice;

    public Long getKlpridno() {
        return klpridno;
    }

    public void setKlpridno(Long klpridno) {
        this.klpridno = klpridno;
    }

    public Long getTysoidno() {
        return tysoidno;
    }

    public void setTysoidno(Long tysoidno) {
        this.tysoidno = tysoidno;
    }

    public String getSoubor_nazev() {
        return soubor_nazev;
    }

    public void setSoubor_nazev(String soubor_nazev) {
        this.soubor_nazev = soubor_nazev;
    }

    public String getUrl_na_soubor() {
        return url_na_soubor;
    }

    public void setUrl_na_soubor(String url_na_soubor) {
        this.url_na_soubor = url_na_soubor;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Long getKlpr_soubidno() {
        return klpr_soubidno;
    }

    public void setKlpr_soubidno(Long klpr_soubidno) {
        this.klpr_soubidno = klpr_soubidno;
    }

    public Long getVelikost() {
        return velikost;
    }

    public void setVelikost(Long velikost) {
        this.velikost = velikost;
    }

    public String getMetadata() {
        return metadata;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public String getMime_type() {
        return mime_type;
    }

    public void setMime_type(String mime_type) {
        this.mime_type = mime_type;
    }

    public String getBude_zverejnen() {
        return bude_zverejnen;
    }

    public void setBude_zverejnen(String bude_zverejnen) {
        this.bude_zverejnen = bude_zverejnen;
    }

    public String getTyp_nice() {
        return typ_nice;
    }

    public void setTyp_nice(String typ_nice) {
        this.typ_nice = typ_nice;
    }

    @Override
    public String toString() {
        // Leaves out bude_zverejnen and typ_nice, which appear only in toJson. Null fields print
        // as the text null, and Dates use Date.toString.
        final StringBuilder sb = new StringBuilder("KlauzurniPraceSoubor{");
        sb.append("klpridno=").append(klpridno);
        sb.append(", klpr_soubidno=").append(klpr_soubidno);
        sb.append(", tysoidno='").append(tysoidno).append('\'');
        sb.append(", soubor_nazev='").append(soubor_nazev).append('\'');
        sb.append(", url_na_soubor='").append(url_na_soubor).append('\'');
        sb.append(", date_of_insert=").append(date_of_insert);
        sb.append(", date_of_update=").append(date_of_update);
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", updator='").append(updator).append('\'');
        sb.append(", velikost=").append(velikost);
        sb.append(", metadata='").append(metadata).append('\'');
        sb.append(", mime_type='").append(mime_type).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores each field under a key spelled exactly like the field name, including null values,
     * since JSONObject is a HashMap. Dates go in as Date objects, unlike
     * KlauzurniPraceTema.toJson, which turns them into epoch milliseconds. A consumer of both
     * outputs must therefore handle two date forms.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();

        // columns
        json.put("klpridno", klpridno);
        json.put("klpr_soubidno", klpr_soubidno);
        json.put("tysoidno", tysoidno);
        json.put("soubor_nazev", soubor_nazev);
        json.put("url_na_soubor", url_na_soubor);
        json.put("date_of_insert", date_of_insert);
        json.put("date_of_update", date_of_update);
        json.put("owner", owner);
        json.put("updator", updator);
        json.put("velikost", velikost);
        json.put("metadata", metadata);
        json.put("mime_type", mime_type);

        //other
        json.put("bude_zverejnen", bude_zverejnen);
        json.put("typ_nice", typ_nice);

        return json;
    }
}
