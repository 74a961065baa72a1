/*
 * Search criteria for study fields, marked as a JAXB root element. getNazevVyhledavani turns the
 * filled-in criteria into a short readable description. equals and hashCode use the same eleven
 * fields, so two beans with equal criteria act as one key in hashed collections.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.utils.StringUtils;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Objekt pro hledání oborů.
 * 
 */
@XmlRootElement
public class SPEOborSearchBean extends OborSearchBean implements GenericSearchBean {
	public SPEOborSearchBean() {}
	
	@Override
	public String getNazevVyhledavani() {
		// A labelled part is built only when its value is not an empty search; otherwise an empty
		// string is passed. Form and type are shown through their display values formaValue and
		// typValue, and each boolean flag adds its fixed phrase only when true.
		StringBuilder s = new StringBuilder();
		
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(kod) ? "" : "Kód: " + kod);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(formaValue) ? "" : "Forma: " + formaValue);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typValue) ? "" : "Typ: " + typValue);
        if(jenPlatneProgramy) {
        	StringUtils.attachDelimited(s, "jen platné prog.");
        }
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(cisloOboru) ? "" : "Čís.oboru: " + cisloOboru);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(nazevOboru) ? "" : "Název oboru: " + nazevOboru);
        StringUtils.attachDelimited(s, StringUtils.isEmptySearch(cisloSpecializace) ? "" : "Čís.spec.: " + cisloSpecializace);
        if(jenPlatneObory) {
        	StringUtils.attachDelimited(s, "jen platné ob.");
        }
        
		return s.toString();
	}

	public String getEntityType() {
		return "obor";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Requires the same runtime class, so a plain OborSearchBean or another subclass never
		// equals this bean, even with identical criteria.
		if (o == null || getClass() != o.getClass()) return false;

		// The other bean's values come from its getters and this bean's from the inherited fields.
		// Both the codes forma and typ and their display values are compared.
		OborSearchBean that = (OborSearchBean) o;

		if (jenPlatneObory != that.isJenPlatneObory()) return false;
		if (jenPlatneProgramy != that.isJenPlatneProgramy()) return false;
		if (cisloOboru != null ? !cisloOboru.equals(that.getCisloOboru()) : that.getCisloOboru() != null) return false;
		if (cisloSpecializace != null ? !cisloSpecializace.equals(that.getCisloSpecializace()) : that.getCisloSpecializace() != null)
			return false;
		if (fakulta != null ? !fakulta.equals(that.getFakulta()) : that.getFakulta() != null) return false;
		if (forma != null ? !forma.equals(that.getForma()) : that.getForma() != null) return false;
		if (formaValue != null ? !formaValue.equals(that.getFormaValue()) : that.getFormaValue() != null) return false;
		if (kod != null ? !kod.equals(that.getKod()) : that.getKod() != null) return false;
		if (nazevOboru != null ? !nazevOboru.equals(that.getNazevOboru()) : that.getNazevOboru() != null) return false;
		if (typ != null ? !typ.equals(that.getTyp()) : that.getTyp() != null) return false;
		if (typValue != null ? !typValue.equals(that.getTypValue()) : that.getTypValue() != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Combines the same eleven fields as equals by multiplying by 31, with null adding 0 and
		// flags adding 1 or 0, so equal beans get equal hash codes.
		int result = fakulta != null ? fakulta.hashCode() : 0;
		result = 31 * result + (kod != null ? kod.hashCode() : 0);
		result = 31 * result + (typ != null ? typ.hashCode() : 0);
		result = 31 * result + (forma != null ? forma.hashCode() : 0);
		result = 31 * result + (typValue != null ? typValue.hashCode() : 0);
		result = 31 * result + (formaValue != null ? formaValue.hashCode() : 0);
		result = 31 * result + (jenPlatneProgramy ? 1 : 0);
		result = 31 * result + (cisloOboru != null ? cisloOboru.hashCode() : 0);
		result = 31 * result + (nazevOboru != null ? nazevOboru.hashCode() : 0);
		result = 31 * result + (cisloSpecializace != null ? cisloSpecializace.hashCode() : 0);
		result = 31 * result + (jenPlatneObory ? 1 : 0);
		return result;
	}
}
