/*
 * Holds one document attached to a news item: its own id, the owning item's id, descriptive texts,
 * size, lookup key, insert time, file name and optionally the raw bytes. Equality and hashing use
 * only id and aktualita_id, so instances can sit in sets or map keys while their other fields
 * change.
 */
package cz.zcu.stag.dao.aktuality;

import java.io.Serializable;
import java.util.Date;

public class AktualitaDokument implements Serializable {
	Integer id;
	Integer aktualita_id;
	String titulek;
	String popis;
	Integer velikost;
	String klic;
	Date date_of_insert;
	String nazev;
    /**
     * Raw file content; null unless set, and the DAO fills it only when a single document is
     * loaded by key.
     */
    byte[] obsah = null;

    public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getKlic() {
        return klic;
    }

    public void setKlic(String klic) {
        this.klic = klic;
    }

    public Integer getVelikost() {
        return velikost;
    }

    public void setVelikost(Integer velikost) {
        this.velikost = velikost;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getAktualita_id() {
		return aktualita_id;
	}

	public void setAktualita_id(Integer aktualita_id) {
		this.aktualita_id = aktualita_id;
	}

	public String getTitulek() {
		return titulek;
	}

	public void setTitulek(String titulek) {
		this.titulek = titulek;
	}

	public String getPopis() {
		return popis;
	}

	public void setPopis(String popis) {
		this.popis = popis;
	}

	public byte[] getObsah() {
		return obsah;
	}

	public void setObsah(byte[] obsah) {
		this.obsah = obsah;
	}

    @Override
    public boolean equals(Object o) {
        // Two documents with id 3 and aktualita_id 10 are equal even when titulek or obsah differ;
        // a null id matches only another null id.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AktualitaDokument that = (AktualitaDokument) o;

        if (aktualita_id != null ? !aktualita_id.equals(that.aktualita_id) : that.aktualita_id != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields as equals: id 3 and aktualita_id 10 give 31*3+10 = 103, and a
        // null field counts as 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (aktualita_id != null ? aktualita_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Leaves out obsah, so the byte content never appears in the text.
        return "AktualitaDokument{" +
                "id=" + id +
                ", aktualita_id=" + aktualita_id +
                ", titulek='" + titulek + '\'' +
                ", popis='" + popis + '\'' +
                ", velikost=" + velikost +
                ", klic='" + klic + '\'' +
                ", date_of_insert=" + date_of_insert +
                ", nazev='" + nazev + '\'' +
                '}';
    }
}
