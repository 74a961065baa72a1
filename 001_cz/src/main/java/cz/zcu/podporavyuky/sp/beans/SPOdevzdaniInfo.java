/*
 * Decides whether a submission is currently allowed and which message explains a refusal, as a
 * JAXB bean mapped by its fields. The reason code in duvodProcToNelze feeds both checks.
 * isLzeOdevzdat combines the code with the optional terminOd/terminDo window. getChybovaHlaska
 * maps the code to a resource key through CHYBOVE_HLASKY. The linked SPPrihlaseniStudentaInfo is
 * left out of the XML and only supplies the team id.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.util.resources.ResourceInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

@XmlRootElement(name = "spOdevzdaniInfo", namespace="http://service.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spOdevzdaniInfoType")
public class SPOdevzdaniInfo {
	
	/**
	 * Must be set before getTymIdno is called, because that method reads through this field
	 * without a null check.
	 */
	@XmlTransient
	private SPPrihlaseniStudentaInfo spPrihlaseniStudentaInfo;
	
	/**
	 * Used directly as an index into CHYBOVE_HLASKY, so it must stay within 0..7. It defaults to
	 * DUVOD_LZE.
	 */
	private int duvodProcToNelze;
	private DateTime terminOd;
	private DateTime terminDo;
	
	public static final int DUVOD_LZE = 0;
	public static final int DUVOD_JE_ZAKAZANO = 1;
	public static final int DUVOD_DLE_TERMINU = 2;
	public static final int DUVOD_MOC_POKUSU = 3;
	public static final int DUVOD_NEVIDI_TEMA = 4;
	public static final int DUVOD_NEPRIHLASEN_K_TEMATU = 5;
	public static final int DUVOD_PROBIHA_HODNOCENI = 6;
	public static final int DUVOD_OHODNOCENO = 7;
	
	/**
	 * Indexed by the DUVOD_* code. An empty entry means getChybovaHlaska returns an empty string
	 * for that reason.
	 */
	public static final String[] CHYBOVE_HLASKY = {
		"",
		"",
		"pv.odevzdani.uploadMimoCasoveOkno",
		"pv.odevzdani.uploadMocPokusu",
		"",
		"pv.odevzdani.uploadNeprihlasenKSP",
		"pv.odevzdani.uploadProbihaHodnoceni",
		"pv.odevzdani.uploadJizOhodnoceno",
	};
	
	public boolean isLzeOdevzdat() {
		if (duvodProcToNelze == DUVOD_LZE) return true;
		else if (duvodProcToNelze == DUVOD_DLE_TERMINU) {
			// A null bound leaves that side open, and Joda's isBeforeNow and isAfterNow are
			// strict. For example, terminOd null with terminDo one hour ahead gives true, while a
			// terminDo that has already passed gives false.
			return (terminOd == null || terminOd.isBeforeNow())
				&& (terminDo == null || terminDo.isAfterNow());
		}
		else return false;
	}
	
	public String getChybovaHlaska(ResourceInfo resInfo) {
		String hlaska = CHYBOVE_HLASKY[duvodProcToNelze];
		if (HelperFunctionsNoJavax.isEmpty(hlaska)) return "";
		else return resInfo.getString(hlaska);
	}
	
	public SPPrihlaseniStudentaInfo getSpPrihlaseniStudentaInfo() {
		return spPrihlaseniStudentaInfo;
	}
	
	public Long getTymIdno() {
		return spPrihlaseniStudentaInfo.getTymIdno();
	}
	
	public void setSpPrihlaseniStudentaInfo(SPPrihlaseniStudentaInfo spPrihlaseniStudentaInfo) {
		this.spPrihlaseniStudentaInfo = spPrihlaseniStudentaInfo;
	}
	
	public int getDuvodProcToNelze() {
		return duvodProcToNelze;
	}
	public void setDuvodProcToNelze(int duvodProcToNelze) {
		this.duvodProcToNelze = duvodProcToNelze;
	}
	public DateTime getTerminOd() {
		return terminOd;
	}
	public void setTerminOd(DateTime terminOd) {
		this.terminOd = terminOd;
	}
	public DateTime getTerminDo() {
		return terminDo;
	}
	public void setTerminDo(DateTime terminDo) {
		this.terminDo = terminDo;
	}

	@Override
	public String toString() {
		return "SPOdevzdaniInfo{" +
				"spPrihlaseniStudentaInfo=" + spPrihlaseniStudentaInfo +
				", duvodProcToNelze=" + duvodProcToNelze +
				", terminOd=" + terminOd +
				", terminDo=" + terminDo +
				'}';
	}
}
