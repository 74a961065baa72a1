/*
 * Holds one teacher's stamp image as a teacher code, an in-memory byte stream and its byte count.
 * loadFromResultSet fills it from a row with the columns ucitidno and OBRAZEK_RAZITKO, copying the
 * whole blob into a byte array so the stream does not depend on the result set.
 */
package cz.zcu.stag.rwdao.imgpodpisy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * POJO obsahující informace o obrázku razítka učitele
 * </p>
 */
public class ImgRazitko {

    private String ucitidno;

	/**
	 * Must be non-null whenever the stream is set before an insert or update, since the DAO binds
	 * the stream with intValue() of this size.
	 */
	private Long imgRazitkoVelikost;
	private InputStream imgRazitkoBlob;


	public ImgRazitko() {
	}

	/**
	 * Leaves both image fields null; the manager passes such an object to clear the stamp column.
	 */
	public ImgRazitko(String ucitidno) {
		this.ucitidno = ucitidno;
	}


	/**
	 * A null result set returns this unchanged, and a null column leaves stream and size null,
	 * which the manager treats as no stamp stored. getBytes(1, length) reads the whole blob from
	 * position 1; a 512-byte blob gives size 512.
	 */
	public ImgRazitko loadFromResultSet(ResultSet rs) throws SQLException {

		if (rs != null) {

			ucitidno = rs.getString("ucitidno");

			Blob imgRazitkoBlobData = rs.getBlob("OBRAZEK_RAZITKO");
			if (imgRazitkoBlobData != null) {

				byte[] imgDataAsBytes = imgRazitkoBlobData.getBytes(1, (int) imgRazitkoBlobData.length());
				imgRazitkoBlob = new ByteArrayInputStream(imgDataAsBytes);
				imgRazitkoVelikost = (long) (imgDataAsBytes.length);
			}
		}

		return this;
	}
	

	public String getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(String ucitidno) {
		this.ucitidno = ucitidno;
	}

	public Long getImgRazitkoVelikost() {
		return imgRazitkoVelikost;
	}

	/**
	 * Reprezentuje velikost souboru v Bytech
	 * @param imgRazitkoVelikost	velikost souboru v Bytech
	 */
	public void setImgRazitkoVelikost(Long imgRazitkoVelikost) {
		this.imgRazitkoVelikost = imgRazitkoVelikost;
	}

	public InputStream getImgRazitkoBlob() {
		return imgRazitkoBlob;
	}

	public void setImgRazitkoBlob(InputStream imgRazitkoBlob) {
		this.imgRazitkoBlob = imgRazitkoBlob;
	}
}
