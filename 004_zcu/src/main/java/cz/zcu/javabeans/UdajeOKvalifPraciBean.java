/*
 * Maps one row of the database object type named by SQL_TYPE_NAME onto a Java bean so it can pass
 * through JDBC custom type mapping, and carries extra attributes filled from a column-name map.
 * Callers register the class with mapType on a Connection, and the driver then creates it with the
 * no-argument constructor, calls readSQL and, when the bean is bound as a parameter, calls
 * getSQLTypeName and writeSQL. The Map constructor instead fills the bean from a row keyed by
 * lower-case column names, converting Timestamp values to java.sql.Date. Only adipidno and the
 * nineteen fields declared with column comments pass through readSQL and writeSQL; the other
 * fields live only in the bean and are never sent to or read from the object type.
 */
package cz.zcu.javabeans;

import cz.zcu.util.database.NullUtils;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.sql.Timestamp;
import java.util.Map;

/** attributes: objektovy_typ: PORTAL_KVALIF_PRACE
 */
public class UdajeOKvalifPraciBean  implements SQLData, Serializable{
	
    /**
     * Key that mapType puts into the connection's type map; the Map constructor also copies it
     * into sqlType, so a bean built from a non-null map reports this name to the driver.
     */
    public final static String SQL_TYPE_NAME = "INSTALL2.PORTAL_KVALIF_PRACE";
	
	/**
	 * The fields from here to zpristupnitOd are filled only by the Map constructor and their
	 * setters, because neither readSQL nor writeSQL touches them, so a bean read from the object
	 * type keeps them null.
	 */
	private String adipidno = null;
	private String uverejneniPosudku = null;
	private Date datZadani = null;
	private Date datOdevzdani = null;
	private Date planDatOdevzdani = null;
	private String temaHlavni = null;
	private String typSouboru = null;
	private String zpristupnitZaDobu = null;
	private String zpristupnitVerejnosti = null;
	private String ulozenySouborNazev = null;
	private String ulozenySouborVelikost = null;
	private String ulozenySouborPozn = null;
	private String ulozenySouborOk = null;
	private String uspel = null;
	private String souborOponentNazev = null;
	private String souborVedouciNazev = null;
	/**
	 * Kept apart from datOdevzdani, because the Map constructor fills this field from the key
	 * "datum_odevzdani" and datOdevzdani from "dat_odevzdani".
	 */
	private Date datumOdevzdani = null;
	private Date zpristupnitOd = null;

	/**
	 * adipidno and these nineteen fields make up the attribute stream of the object type, and
	 * readSQL and writeSQL walk them in declaration order.
	 */
	private String nazev; //nazev_dle_stud 
	private String temaHlavniAng; //tema_hlavni_ang
	private String temaSoubezne; //tema_soubezne
	private String temaVedlejsi; //tema_vedlejsi
	private String vyjadreni; //vyjadreni
	private String klicSlova; //klic_slova
	private String vyjadreniCizi; //vyjadreni_cizi
	private String klicSlovaCizi; //klic_slova_cizi
	private String prilohy; //prilohy
	private String ilustrace; //ilustrace
	private String mapy; //mapy
	private String plany; //plany
	private String noty; //noty
	private String portrety; //portrety
	private String grafy; //grafy
	private String schemata; //schemata
	private String tabulky; //tabulky
	private String rozsahSt; //rozsah_st
	private String jazyk; //jazyk

	
	/** sql type mandatory attribute */
	private String sqlType;
	

	/** 
	 * Takes the type map of the given Connection and
	 * adds an entry mapping SQL_TYPE_NAME to this class
	 * so that reading and writing is possible.
	 */
	public static void mapType(Connection conn) throws SQLException {

		// The type map is fetched, changed and set back, because JDBC does not promise that
		// changes to the returned map reach the connection; after this call, reads of the object
		// type on this connection produce instances of this class.
		Map map = conn.getTypeMap();
		map.put(SQL_TYPE_NAME, cz.zcu.javabeans.UdajeOKvalifPraciBean.class);
	    conn.setTypeMap(map);
	}

	/**
	 * The driver needs a public no-argument constructor to build the bean before it calls readSQL;
	 * until that call, sqlType stays null.
	 */
	public UdajeOKvalifPraciBean() {
	}

	/**
	 * Each value is looked up by a lower-case column name and cast straight to the field type, so
	 * a value of another type under a known key throws ClassCastException, while a missing key
	 * leaves the field null.
	 */
	public UdajeOKvalifPraciBean(Map udajeOKvalifPraci) {
		
		// With a null map the method returns before sqlType is set, so getSQLTypeName returns null
		// for such a bean.
		if (udajeOKvalifPraci == null) return;
		
		this.setAdipidno((String) udajeOKvalifPraci.get("adipidno"));
		this.setUverejneniPosudku((String) udajeOKvalifPraci.get("uverejneni_posudku"));
		// The Timestamp keeps its milliseconds in the new java.sql.Date, so a value of 2020-03-01
		// 14:30 keeps its time part even though the field type is Date; a null value sets the
		// field to null explicitly.
		if (udajeOKvalifPraci.get("dat_zadani") != null)
			this.setDatZadani(new Date(((Timestamp) udajeOKvalifPraci.get("dat_zadani")).getTime()));
		else setDatZadani(null);
		if (udajeOKvalifPraci.get("dat_odevzdani") != null)
			this.setDatOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("dat_odevzdani")).getTime()));
		else setDatOdevzdani(null);
		if (udajeOKvalifPraci.get("plan_dat_odevzdani") != null)
			this.setPlanDatOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("plan_dat_odevzdani")).getTime()));
		else setPlanDatOdevzdani(null);
		
		this.setTemaHlavni((String) udajeOKvalifPraci.get("tema_hlavni"));
		this.setTypSouboru((String) udajeOKvalifPraci.get("typ_souboru"));
		this.setZpristupnitZaDobu((String) udajeOKvalifPraci.get("zpristupnit_za_dobu"));
		this.setZpristupnitVerejnosti((String) udajeOKvalifPraci.get("zpristupnit_verejnosti"));
		
		this.setUlozenySouborNazev((String) udajeOKvalifPraci.get("ulozeny_soubor_nazev"));
		this.setUlozenySouborVelikost((String) udajeOKvalifPraci.get("ulozeny_soubor_velikost"));
		this.setUlozenySouborPozn((String) udajeOKvalifPraci.get("ulozeny_soubor_pozn"));
		// The key here is "uspel_an", not "uspel", which breaks the pattern of the other keys.
		this.setUspel((String) udajeOKvalifPraci.get("uspel_an"));
		this.setSouborOponentNazev((String) udajeOKvalifPraci.get("soubor_oponent_nazev"));
		this.setSouborVedouciNazev((String) udajeOKvalifPraci.get("soubor_vedouci_nazev"));

		this.setUlozenySouborOk((String) udajeOKvalifPraci.get("ulozeny_soubor_ok"));
		if (udajeOKvalifPraci.get("datum_odevzdani") != null)
			this.setDatumOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("datum_odevzdani")).getTime()));
		else setDatumOdevzdani(null);
		if (udajeOKvalifPraci.get("zpristupnit_od") != null)
			this.setZpristupnitOd(new Date(((Timestamp) udajeOKvalifPraci.get("zpristupnit_od")).getTime()));
		else setZpristupnitOd(null);
		
		this.setNazev((String) udajeOKvalifPraci.get("nazev_dle_stud")); 
		this.setTemaHlavniAng((String) udajeOKvalifPraci.get("tema_hlavni_ang")); 
		this.setTemaSoubezne((String) udajeOKvalifPraci.get("tema_soubezne")); 
		this.setTemaVedlejsi((String) udajeOKvalifPraci.get("tema_vedlejsi")); 
		this.setVyjadreni((String) udajeOKvalifPraci.get("vyjadreni")); 
		this.setKlicSlova((String) udajeOKvalifPraci.get("klic_slova")); 
		this.setVyjadreniCizi((String) udajeOKvalifPraci.get("vyjadreni_cizi")); 
		this.setKlicSlovaCizi((String) udajeOKvalifPraci.get("klic_slova_cizi")); 
		this.setPrilohy((String) udajeOKvalifPraci.get("prilohy")); 
		// These eight flag fields pass through NullUtils.NVL with "N" as the fallback, unlike
		// every other string field, which takes the raw map value.
		this.setIlustrace((String)NullUtils.NVL(udajeOKvalifPraci.get("ilustrace"), "N")); 
		this.setMapy((String)NullUtils.NVL(udajeOKvalifPraci.get("mapy"), "N")); 
		this.setPlany((String)NullUtils.NVL(udajeOKvalifPraci.get("plany"), "N")); 
		this.setNoty((String)NullUtils.NVL(udajeOKvalifPraci.get("noty"), "N")); 
		this.setPortrety((String)NullUtils.NVL(udajeOKvalifPraci.get("portrety"), "N")); 
		this.setGrafy((String)NullUtils.NVL(udajeOKvalifPraci.get("grafy"), "N")); 
		this.setSchemata((String)NullUtils.NVL(udajeOKvalifPraci.get("schemata"), "N")); 
		this.setTabulky((String)NullUtils.NVL(udajeOKvalifPraci.get("tabulky"), "N")); 
		this.setRozsahSt((String) udajeOKvalifPraci.get("rozsah_st")); 
		this.setJazyk((String) udajeOKvalifPraci.get("jazyk")); 
		
		// sqlType is assigned only on this path and in readSQL, so the name written back to the
		// driver depends on how the bean was built.
		this.sqlType = SQL_TYPE_NAME;
	}

	
	public String getAdipidno() {
		return adipidno;
	}


	public String getUverejneniPosudku() {
		return uverejneniPosudku;
	}


	public void setUverejneniPosudku(String uverejneniPosudku) {
		this.uverejneniPosudku = uverejneniPosudku;
	}


	public Date getDatZadani() {
		return datZadani;
	}


	public void setDatZadani(Date datZadani) {
		this.datZadani = datZadani;
	}


	public Date getDatOdevzdani() {
		return datOdevzdani;
	}


	public void setDatOdevzdani(Date datOdevzdani) {
		this.datOdevzdani = datOdevzdani;
	}


	public Date getPlanDatOdevzdani() {
		return planDatOdevzdani;
	}


	public void setPlanDatOdevzdani(Date planDatOdevzdani) {
		this.planDatOdevzdani = planDatOdevzdani;
	}


	public String getTemaHlavni() {
		return temaHlavni;
	}


	public void setTemaHlavni(String temaHlavni) {
		this.temaHlavni = temaHlavni;
	}


	public String getTypSouboru() {
		return typSouboru;
	}


	public void setTypSouboru(String typSouboru) {
		this.typSouboru = typSouboru;
	}


	public String getZpristupnitZaDobu() {
		return zpristupnitZaDobu;
	}


	public void setZpristupnitZaDobu(String zpristupnitZaDobu) {
		this.zpristupnitZaDobu = zpristupnitZaDobu;
	}


	public String getZpristupnitVerejnosti() {
		return zpristupnitVerejnosti;
	}


	public void setZpristupnitVerejnosti(String zpristupnitVerejnosti) {
		this.zpristupnitVerejnosti = zpristupnitVerejnosti;
	}


	public String getUlozenySouborNazev() {
		return ulozenySouborNazev;
	}


	public void setUlozenySouborNazev(String ulozenySouborNazev) {
		this.ulozenySouborNazev = ulozenySouborNazev;
	}


	public String getUlozenySouborVelikost() {
		return ulozenySouborVelikost;
	}


	public void setUlozenySouborVelikost(String ulozenySouborVelikost) {
		this.ulozenySouborVelikost = ulozenySouborVelikost;
	}


	public String getUlozenySouborPozn() {
		return ulozenySouborPozn;
	}


	public void setUlozenySouborPozn(String ulozenySouborPozn) {
		this.ulozenySouborPozn = ulozenySouborPozn;
	}


	public String getUspel() {
		return uspel;
	}


	public void setUspel(String uspel) {
		this.uspel = uspel;
	}


	public String getSouborOponentNazev() {
		return souborOponentNazev;
	}


	public void setSouborOponentNazev(String souborOponentNazev) {
		this.souborOponentNazev = souborOponentNazev;
	}


	public String getSouborVedouciNazev() {
		return souborVedouciNazev;
	}


	public void setSouborVedouciNazev(String souborVedouciNazev) {
		this.souborVedouciNazev = souborVedouciNazev;
	}


	public void setAdipidno(String adipidno) {
		this.adipidno = adipidno;
	}
    
	
    
    /**
     * Gets the fully qualified name of the SQL structured type
     * that this object represents.  This method is called by
     * the driver if the user inserts this object into the DB.
     * 
     * In our case, this value is read from the "sqlType"
     * attribute in the class.
     */
	public String getSQLTypeName() {
	
		// The value is whatever readSQL received or the Map constructor copied from SQL_TYPE_NAME,
		// and it is null for a bean made by the no-argument constructor and never read.
		return sqlType;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getTemaHlavniAng() {
		return temaHlavniAng;
	}

	public void setTemaHlavniAng(String temaHlavniAng) {
		this.temaHlavniAng = temaHlavniAng;
	}

	public String getTemaSoubezne() {
		return temaSoubezne;
	}

	public void setTemaSoubezne(String temaSoubezne) {
		this.temaSoubezne = temaSoubezne;
	}

	public String getTemaVedlejsi() {
		return temaVedlejsi;
	}

	public void setTemaVedlejsi(String temaVedlejsi) {
		this.temaVedlejsi = temaVedlejsi;
	}

	public String getVyjadreni() {
		return vyjadreni;
	}

	public void setVyjadreni(String vyjadreni) {
		this.vyjadreni = vyjadreni;
	}

	public String getKlicSlova() {
		return klicSlova;
	}

	public void setKlicSlova(String klicSlova) {
		this.klicSlova = klicSlova;
	}

	public String getVyjadreniCizi() {
		return vyjadreniCizi;
	}

	public void setVyjadreniCizi(String vyjadreniCizi) {
		this.vyjadreniCizi = vyjadreniCizi;
	}

	public String getKlicSlovaCizi() {
		return klicSlovaCizi;
	}

	public void setKlicSlovaCizi(String klicSlovaCizi) {
		this.klicSlovaCizi = klicSlovaCizi;
	}

	public String getPrilohy() {
		return prilohy;
	}

	public void setPrilohy(String prilohy) {
		this.prilohy = prilohy;
	}

	public String getIlustrace() {
		return ilustrace;
	}

	public void setIlustrace(String ilustrace) {
		this.ilustrace = ilustrace;
	}

	public String getMapy() {
		return mapy;
	}

	public void setMapy(String mapy) {
		this.mapy = mapy;
	}

	public String getPlany() {
		return plany;
	}

	public void setPlany(String plany) {
		this.plany = plany;
	}

	public String getNoty() {
		return noty;
	}

	public void setNoty(String noty) {
		this.noty = noty;
	}

	public String getPortrety() {
		return portrety;
	}

	public void setPortrety(String portrety) {
		this.portrety = portrety;
	}

	public String getGrafy() {
		return grafy;
	}

	public void setGrafy(String grafy) {
		this.grafy = grafy;
	}

	public String getSchemata() {
		return schemata;
	}

	public void setSchemata(String schemata) {
		this.schemata = schemata;
	}

	public String getTabulky() {
		return tabulky;
	}

	public void setTabulky(String tabulky) {
		this.tabulky = tabulky;
	}

	public String getRozsahSt() {
		return rozsahSt;
	}

	public void setRozsahSt(String rozsahSt) {
		this.rozsahSt = rozsahSt;
	}

	public String getJazyk() {
		return jazyk;
	}

	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}

	public Date getDatumOdevzdani() {
		return datumOdevzdani;
	}

	public void setDatumOdevzdani(Date datumOdevzdani) {
		this.datumOdevzdani = datumOdevzdani;
	}

	public Date getZpristupnitOd() {
		return zpristupnitOd;
	}

	public void setZpristupnitOd(Date zpristupnitOd) {
		this.zpristupnitOd = zpristupnitOd;
	}

	public String getUlozenySouborOk() {
		return ulozenySouborOk;
	}

	public void setUlozenySouborOk(String ulozenySouborOk) {
		this.ulozenySouborOk = ulozenySouborOk;
	}

	/**
	 * Reads in all bean members from the given
	 * SQLInput, so that the same member variables
	 * have the same values as in the DB. The order
	 * of the members must correspond to the order
	 * as defined in the SQL type associated with
	 * this class at db level.
	 */  
    public void readSQL(SQLInput data, String type) throws SQLException {
    	
		// Keeping the type name the driver passed in lets the same bean be written back as the
		// same type that was read.
		sqlType = type;

		// Each readString consumes the next attribute of the stream, so these twenty calls must
		// match the order of the attributes in the object type; moving or adding one shifts every
		// value after it into the wrong field.
		setAdipidno(data.readString());
		setNazev(data.readString());
		setTemaHlavniAng(data.readString());
		setTemaSoubezne(data.readString());
		setTemaVedlejsi(data.readString());
		setVyjadreni(data.readString());
		setKlicSlova(data.readString());
		setVyjadreniCizi(data.readString());
		setKlicSlovaCizi(data.readString());
		setPrilohy(data.readString());
		// The flags are stored as read, without the "N" fallback that the Map constructor applies,
		// so a null attribute stays null here.
		setIlustrace(data.readString());
		setMapy(data.readString());
		setPlany(data.readString());
		setNoty(data.readString());
		setPortrety(data.readString());
		setGrafy(data.readString());
		setSchemata(data.readString());
		setTabulky(data.readString());
		setRozsahSt(data.readString());
		setJazyk(data.readString());
    }
    
	/**
	 * Writes the attribute values of this bean into the
	 * typed datastream.
	 */  	
    public void writeSQL(SQLOutput data) throws SQLException  {
    	
		// The writes follow the same twenty fields in the same order as readSQL; the dates and
		// file fields are not written, so their values are lost on a round trip through the object
		// type.
		data.writeString(this.getAdipidno());
		data.writeString(this.getNazev());
		data.writeString(this.getTemaHlavniAng());
		data.writeString(this.getTemaSoubezne());
		data.writeString(this.getTemaVedlejsi());
		data.writeString(this.getVyjadreni());
		data.writeString(this.getKlicSlova());
		data.writeString(this.getVyjadreniCizi());
		data.writeString(this.getKlicSlovaCizi());
		data.writeString(this.getPrilohy());
		data.writeString(this.getIlustrace());
		data.writeString(this.getMapy());
		data.writeString(this.getPlany());
		data.writeString(this.getNoty());
		data.writeString(this.getPortrety());
		data.writeString(this.getGrafy());
		data.writeString(this.getSchemata());
		data.writeString(this.getTabulky());
		data.writeString(this.getRozsahSt());
		data.writeString(this.getJazyk());
		
    }
}
