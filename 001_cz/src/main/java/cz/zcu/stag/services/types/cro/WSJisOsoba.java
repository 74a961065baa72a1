/*
 * JAXB and Serializable bean for one jisOsoba record, filled from a single JDBC row by
 * loadFromResultSet. That method also builds a one-card list from the same row. Coded columns are
 * held as nested enums. Each enum's fromValue maps a stored code to a constant and returns null
 * when nothing matches. The matching getters hand back the code again rather than the constant.
 * Because JAXB uses field access, it marshals the enum fields themselves, and these getters do not
 * shape the XML.
 */
package cz.zcu.stag.services.types.cro;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

@XmlRootElement(name = "jisOsoba", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "jisOsobaType")
public class WSJisOsoba implements Serializable {
    Long osoId;

    Integer titul;
    String titulName;

    Integer titulZa;
    String titulZaName;

    String jmeno;
    String prijmeni;
    String rodCislo;


    String poznamka;

    String idZdroje;
    String zdroj;

    String fakulta;
    String regHeslo;

    @XmlType(name = "stavZamType")
    @XmlEnum(String.class)
    public enum StavZam {
        @XmlEnumValue("N")
        NENI("N"),
        @XmlEnumValue("Z")
        ZAMESTNANEC("Z");

        private String value=null;


        public String value() {
            return this.value;
        }

        StavZam(String v) {
            this.value = v;
        }

        public static StavZam fromValue(String v) {
            for (StavZam c : StavZam.values()) {
                if (Objects.equals(c.value, v)) {
                    return c;
                }
            }
            return null;
        }
    }
    @XmlEnum(String.class)
    public enum AnoNe {
        @XmlEnumValue("A")
        ANO("A"),
        @XmlEnumValue("N")
        NE("N");

        private String value=null;


        AnoNe(String v) {
            this.value = v;
        }

        public String value() {
            return this.value;
        }

        /**
         * Objects.equals lets a null code match nothing, so the method returns null instead of
         * throwing.
         */
        public static AnoNe fromValue(String v) {
            for (AnoNe c : AnoNe.values()) {
                if (Objects.equals(c.value, v)) {
                    return c;
                }
            }
            return null;
        }
    }
    /**
     * Unlike the other enums, this one holds an Integer instead of the A or N text named in its
     * annotations: ANO holds 3 and NE holds 2.
     */
    public enum PosledniRocnik {
        @XmlEnumValue("A")
        ANO(3),
        @XmlEnumValue("N")
        NE(2);

        private Integer value;

        PosledniRocnik(Integer v) {
            this.value = v;
        }

        public Integer value() {
            return this.value;
        }

        /**
         * Both constants have a non-null value, so this equals call cannot throw. fromValue(3)
         * gives ANO, while 0, which getInt returns for SQL NULL, gives null.
         */
        public static PosledniRocnik fromValue(Integer v) {
            for (PosledniRocnik c : PosledniRocnik.values()) {
                if (c.value.equals(v)) {
                    return c;
                }
            }
            return null;
        }
    }

    @XmlEnum(String.class)
    public enum StudujeNestuduje {
        @XmlEnumValue("S")
        STUDUJE("S"),
        @XmlEnumValue("N")
        NESTUDUJE("N"),
        @XmlEnumValue("P")
        PRERUSEN("P");

        private String value=null;

        StudujeNestuduje(String v) {
            this.value = v;
        }

        public String value() {
            return this.value;
        }

        /**
         * fromValue("P") gives PRERUSEN. Null or any unlisted code gives null.
         */
        public static StudujeNestuduje fromValue(String v) {
            for (StudujeNestuduje c : StudujeNestuduje.values()) {
                if (Objects.equals(c.value, v)) {
                    return c;
                }
            }
            return null;
        }
    }
    /**
     * The element is marked required for the schema, but loadFromResultSet sets stav to null when
     * the stav column holds no listed code.
     */
    @XmlElement(required = true)
    StudujeNestuduje stav;
    Integer mistoStudia;
    String mistoStudiaName;
    String orionID;

    /**
     * ulice and cislo come from the columns ulice_nazev and ulice_cislo, while uliceCela comes
     * from the column named ulice. Keep this mapping in mind when changing the query.
     */
    String ulice;
    String cislo;
    String uliceCela;
    String obec;
    String psc;
    String stat;

    String username;

    StavZam stavZam;
    AnoNe doktorand;
    AnoNe stavCZV;
    PosledniRocnik posledniRocnik;

    /**
     * Held as text: loadFromResultSet formats the timestamp as an ISO 8601 string in the JVM's
     * default time zone, or leaves it null.
     */
    String harvestTime;

    String pkCislo;

    
	public Long getOsoId() {
		return osoId;
	}
	public void setOsoId(Long osoId) {
		this.osoId = osoId;
	}
	public Integer getTitul() {
		return titul;
	}
	public void setTitul(Integer titul) {
		this.titul = titul;
	}
	public String getTitulName() {
		return titulName;
	}
	public void setTitulName(String titulName) {
		this.titulName = titulName;
	}
	public Integer getTitulZa() {
		return titulZa;
	}
	public void setTitulZa(Integer titulZa) {
		this.titulZa = titulZa;
	}
	public String getTitulZaName() {
		return titulZaName;
	}
	public void setTitulZaName(String titulZaName) {
		this.titulZaName = titulZaName;
	}
	public String getJmeno() {
		return jmeno;
	}
	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}
	public String getPrijmeni() {
		return prijmeni;
	}
	public void setPrijmeni(String prijmeni) {
		this.prijmeni = prijmeni;
	}
	public String getRodCislo() {
		return rodCislo;
	}
	public void setRodCislo(String rodCislo) {
		this.rodCislo = rodCislo;
	}
	public String getPoznamka() {
		return poznamka;
	}
	public void setPoznamka(String poznamka) {
		this.poznamka = poznamka;
	}
	public String getIdZdroje() {
		return idZdroje;
	}
	public void setIdZdroje(String idZdroje) {
		this.idZdroje = idZdroje;
	}
	public String getZdroj() {
		return zdroj;
	}
	public void setZdroj(String zdroj) {
		this.zdroj = zdroj;
	}
	public String getFakulta() {
		return fakulta;
	}
	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}
	public String getRegHeslo() {
		return regHeslo;
	}
	public void setRegHeslo(String regHeslo) {
		this.regHeslo = regHeslo;
	}
	
	/**
	 * Returns the enum's code, so its type differs from setStav's parameter. It returns null when
	 * stav is unset.
	 */
	public String getStav() {
		if (stav!=null) return stav.value;
		else return null;
	}
	public void setStav(StudujeNestuduje stav) {
		this.stav = stav;
	}
	public Integer getMistoStudia() {
		return mistoStudia;
	}
	public void setMistoStudia(Integer mistoStudia) {
		this.mistoStudia = mistoStudia;
	}
	public String getMistoStudiaName() {
		return mistoStudiaName;
	}
	public void setMistoStudiaName(String mistoStudiaName) {
		this.mistoStudiaName = mistoStudiaName;
	}
	public String getOrionID() {
		return orionID;
	}
	public void setOrionID(String orionID) {
		this.orionID = orionID;
	}
	public String getUlice() {
		return ulice;
	}
	public void setUlice(String ulice) {
		this.ulice = ulice;
	}
	public String getCislo() {
		return cislo;
	}
	public void setCislo(String cislo) {
		this.cislo = cislo;
	}
	public String getObec() {
		return obec;
	}
	public void setObec(String obec) {
		this.obec = obec;
	}
	public String getPsc() {
		return psc;
	}
	public void setPsc(String psc) {
		this.psc = psc;
	}
	public String getStat() {
		return stat;
	}
	public void setStat(String stat) {
		this.stat = stat;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getStavZam() {
		if (stavZam!=null) return stavZam.value;
		else return null;
	}
	public void setStavZam(StavZam stavZam) {
		this.stavZam = stavZam;
	}
	/**
	 * Follows the same pattern as getStav: AnoNe.ANO yields A, and an unset field yields null.
	 */
	public String getDoktorand() {
		if (doktorand!=null) return doktorand.value;
		else return null;
	}
	public void setDoktorand(AnoNe doktorand) {
		this.doktorand = doktorand;
	}
	public String getStavCZV() {
		if (stavCZV!=null) return stavCZV.value;
		else return null;
	}
	public void setStavCZV(AnoNe stavCZV) {
		this.stavCZV = stavCZV;
	}

	/**
	 * Returns the stored number, 3 or 2, rather than the constant. It returns null when unset.
	 */
	public Integer getPosledniRocnik() {
		if (posledniRocnik!=null) return posledniRocnik.value;
		else return null;
	}

	public void setPosledniRocnik(PosledniRocnik posledniRocnik) {
		this.posledniRocnik = posledniRocnik;
	}


	/**
	 * JAXB binds this as a karty element that contains the karta entries. Each loadFromResultSet
	 * call replaces it with a new one-element list.
	 */
	WSJisKartyList karty;
	public WSJisKartyList getKarty() {
		return karty;
	}
	public void setKarty(WSJisKartyList karty) {
		this.karty = karty;
	}
	public String getUliceCela() {
		return uliceCela;
	}
	public void setUliceCela(String uliceCela) {
		this.uliceCela = uliceCela;
	}
	public String getHarvestTime() {
		return harvestTime;
	}
	public void setHarvestTime(String harvestTime) {
		this.harvestTime = harvestTime;
	}
	
	public String getPkCislo() {
		return pkCislo;
	}
	public void setPkCislo(String pkCislo) {
		this.pkCislo = pkCislo;
	}
	/**
	 * Reads every column from the row the cursor currently points at and returns this for
	 * chaining. Fields are assigned one after another. If any column other than pk_cislo is
	 * missing, SQLException propagates and the object is left partly filled.
	 */
	public WSJisOsoba loadFromResultSet(ResultSet rs) throws java.sql.SQLException {
		// getLong and getInt return 0 for SQL NULL, so osoId, titul, titulZa and mistoStudia hold
		// 0 instead of null after loading.
		osoId = rs.getLong("oso_id");
		titul = rs.getInt("titul");
		titulName = rs.getString("titul_name");
		titulZa = rs.getInt("titul_za");
		titulZaName = rs.getString("titul_za_name");
		jmeno= rs.getString("jmeno");
		prijmeni= rs.getString("prijmeni");
		rodCislo  = rs.getString("rodne_cislo");
		poznamka =rs.getString("poznamka");
		idZdroje  = rs.getString("id_zdroje");
		zdroj  = rs.getString("zdroj");
		fakulta  = rs.getString("fakulta");
		stav=StudujeNestuduje.fromValue(rs.getString("stav"));
		mistoStudia = rs.getInt("misto_studia");
		mistoStudiaName = rs.getString("misto_studia_name");
		orionID = rs.getString("orion_id");
		ulice = rs.getString("ulice_nazev");
		cislo = rs.getString("ulice_cislo");
		uliceCela = rs.getString("ulice");
		obec= rs.getString("obec");
		psc= rs.getString("psc");
		stat = rs.getString("stat");
		username = rs.getString("username");
		stavZam=StavZam.fromValue(rs.getString("stav_zam"));
		doktorand=AnoNe.fromValue(rs.getString("doktorand"));
		stavCZV=AnoNe.fromValue(rs.getString("stav_czv"));
		// A NULL posledni_rocnik reads as 0, which matches no constant, so posledniRocnik becomes
		// null.
		posledniRocnik=PosledniRocnik.fromValue(rs.getInt("posledni_rocnik"));
		regHeslo  = rs.getString("regHeslo");
		// The getObject check comes first because Joda's DateTime treats a null instant as the
		// current time.
		harvestTime = rs.getObject("harvest_time") == null ? null : new DateTime(rs.getTimestamp("harvest_time")).toString();
		// When the column is absent, the exception is swallowed and pkCislo keeps its earlier
		// value, which is null on a fresh object.
		try {
			pkCislo = rs.getString("pk_cislo");
		}
		catch(SQLException s) {
			// pk_cislo column is optional
		}
		// The card is read from the same row, so the query must also return the six card columns.
		// Otherwise SQLException propagates after all the person fields have been set.
		karty = new WSJisKartyList();
		WSJisKarta jisKarta = new WSJisKarta().loadFromResultSet(rs);
		List<WSJisKarta> jisKartaList = new ArrayList<WSJisKarta>();
		jisKartaList.add(jisKarta);
		karty.setKartyList(jisKartaList);
		
		return this;
	}	
}
