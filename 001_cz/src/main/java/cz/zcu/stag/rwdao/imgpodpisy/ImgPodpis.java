/*
 * Holds one teacher's signature image as a teacher code, an in-memory byte stream and its byte
 * count. loadFromResultSet fills it from a row with the columns ucitidno and OBRAZEK_PODPIS,
 * copying the whole blob into a byte array so the stream does not depend on the result set.
 */
package cz.zcu.stag.rwdao.imgpodpisy;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * POJO obsahující informace o obrázku podpisu učitele
 * </p>
 */
public class ImgPodpis {

    private String ucitidno;

	/**
	 * Must be non-null whenever the stream is set before an insert or update, because the DAO
	 * binds the stream with intValue() of this size.
	 */
	private Long imgPodpisVelikost;
	private InputStream imgPodpisBlob;


	public ImgPodpis() {
	}

	/**
	 * Leaves both image fields null; the manager passes such an object to clear the signature
	 * column.
	 */
	public ImgPodpis(String ucitidno) {
		this.ucitidno = ucitidno;
	}


	/**
	 * A null result set returns this unchanged, and a null column leaves stream and size null,
	 * which the manager reads as no signature stored. Blob positions start at 1, so getBytes(1,
	 * length) reads it all; a 2048-byte blob gives size 2048.
	 */
	public ImgPodpis loadFromResultSet(ResultSet rs) throws SQLException {

		if (rs != null) {

			ucitidno = rs.getString("ucitidno");

			Blob imgPodpisBlobData = rs.getBlob("OBRAZEK_PODPIS");
			if (imgPodpisBlobData != null) {

				byte[] imgDataAsBytes = imgPodpisBlobData.getBytes(1, (int) imgPodpisBlobData.length());
				imgPodpisBlob = new ByteArrayInputStream(imgDataAsBytes);
				imgPodpisVelikost = (long) (imgDataAsBytes.length);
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

	public Long getImgPodpisVelikost() {
		return imgPodpisVelikost;
	}

	/**
	 * Reprezentuje velikost souboru v Bytech
	 * @param imgPodpisVelikost	velikost souboru v Bytech
	 */
	public void setImgPodpisVelikost(Long imgPodpisVelikost) {
		this.imgPodpisVelikost = imgPodpisVelikost;
	}

	public InputStream getImgPodpisBlob() {
		return imgPodpisBlob;
	}

	public void setImgPodpisBlob(InputStream imgPodpisBlob) {
		this.imgPodpisBlob = imgPodpisBlob;
	}
}
