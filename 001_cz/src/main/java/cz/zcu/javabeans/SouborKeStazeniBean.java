/*
 * Holds what a file download needs: an open InputStream, its size in bytes and the file name. The
 * bean never reads or closes the stream, so whoever consumes it must close it.
 */
package cz.zcu.javabeans;

import java.io.InputStream;

public class SouborKeStazeniBean {
	private InputStream soubor;
	private long souborVelikostVBytech;
	private String nazevSouboru;

	public InputStream getSoubor() {
		return soubor;
	}

	public void setSoubor(InputStream soubor) {
		this.soubor = soubor;
	}

	public long getSouborVelikostVBytech() {
		return souborVelikostVBytech;
	}

	public void setSouborVelikostVBytech(long souborVelikostVBytech) {
		this.souborVelikostVBytech = souborVelikostVBytech;
	}

	public String getNazevSouboru() {
		return nazevSouboru;
	}

	public void setNazevSouboru(String nazevSouboru) {
		this.nazevSouboru = nazevSouboru;
	}
}
