/*
 * A plain mutable holder for one activity-type record: private fields with a getter and a setter
 * each, plus toString for logging. It has no logic or loading code of its own, so whatever creates
 * it must fill the fields through the setters. Its doatidno field has the same name as the
 * doatidno field of DoktorandskaAktivita.
 */
package cz.zcu.stag.dao.doktorandi;

import java.util.Date;

public class DoktorandskaAktivitaTyp {
	
	private long doatidno;
	private String nazevAktivity;
	private String poznamkaInterni;
	/**
	 * The povinnost date bounds are stored as String, not Date, so no parsing or format check
	 * happens here and the format is up to the callers.
	 */
	private String povinnostDatumOd;
	private String povinnostDatumDo;
	private String povinnostNazev;
	private String povinnostPopis;
	/**
	 * tyhoidno is a nullable Long and stays null until set, whereas doatidno and poradi are
	 * primitives that start at 0.
	 */
	private Long tyhoidno;
	private int poradi;
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public long getDoatidno() {
		return doatidno;
	}
	
	public void setDoatidno( long doatidno ) {
		this.doatidno = doatidno;
	}
	
	public String getNazevAktivity() {
		return nazevAktivity;
	}
	
	public void setNazevAktivity( String nazevAktivity ) {
		this.nazevAktivity = nazevAktivity;
	}
	
	public String getPoznamkaInterni() {
		return poznamkaInterni;
	}
	
	public void setPoznamkaInterni( String poznamkaInterni ) {
		this.poznamkaInterni = poznamkaInterni;
	}
	
	public String getPovinnostDatumOd() {
		return povinnostDatumOd;
	}
	
	public void setPovinnostDatumOd( String povinnostDatumOd ) {
		this.povinnostDatumOd = povinnostDatumOd;
	}
	
	public String getPovinnostDatumDo() {
		return povinnostDatumDo;
	}
	
	public void setPovinnostDatumDo( String povinnostDatumDo ) {
		this.povinnostDatumDo = povinnostDatumDo;
	}
	
	public String getPovinnostNazev() {
		return povinnostNazev;
	}
	
	public void setPovinnostNazev( String povinnostNazev ) {
		this.povinnostNazev = povinnostNazev;
	}
	
	public String getPovinnostPopis() {
		return povinnostPopis;
	}
	
	public void setPovinnostPopis( String povinnostPopis ) {
		this.povinnostPopis = povinnostPopis;
	}
	
	public Long getTyhoidno() {
		return tyhoidno;
	}
	
	public void setTyhoidno( Long tyhoidno ) {
		this.tyhoidno = tyhoidno;
	}
	
	public int getPoradi() {
		return poradi;
	}
	
	public void setPoradi( int poradi ) {
		this.poradi = poradi;
	}
	
	public String getOwner() {
		return owner;
	}
	
	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public Date getDateOfInsert() {
		return dateOfInsert;
	}
	
	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}
	
	public String getUpdator() {
		return updator;
	}
	
	public void setUpdator(String updator) {
		this.updator = updator;
	}
	
	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}
	
	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	/**
	 * String values are wrapped in single quotes, and unset object fields print as the word null.
	 */
	@Override
	public String toString() {
		return "DoktorandskaAktivitaTyp{" +
				"doatidno=" + doatidno +
				", nazevAktivity='" + nazevAktivity + '\'' +
				", poznamkaInterni='" + poznamkaInterni + '\'' +
				", povinnostDatumOd='" + povinnostDatumOd + '\'' +
				", povinnostDatumDo='" + povinnostDatumDo + '\'' +
				", povinnostNazev='" + povinnostNazev + '\'' +
				", povinnostPopis='" + povinnostPopis + '\'' +
				", tyhoidno=" + tyhoidno +
				", poradi=" + poradi +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
