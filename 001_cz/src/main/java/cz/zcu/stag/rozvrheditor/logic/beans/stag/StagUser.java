package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import org.dom4j.Element;

/**
 * Uzivatel IS/STAG (rozvrhar, vlastnik rozvrhovych akci a krouzku). Identifikuje ho uzivatelske
 * jmeno; ostatni udaje plni RERozvrharDAOImpl.stagUserMapper.
 */
public class StagUser implements StagEntity {
	private String username;
	private String fakulta;
	private String katedra;
	/**
	 * Kod role (FR, FS, UR, PR, KO, AD), viz konstanty v RERozvrharDAO.
	 */
	private String role;
	private long ucitidno;

	public StagUser() {
	}

	/* ************************************************************************ */
	/*                               Gettery/Settery                            */
	/* ************************************************************************ */

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getFakulta() {
		return fakulta;
	}

	public void setFakulta(String fakulta) {
		this.fakulta = fakulta;
	}

	public String getKatedra() {
		return katedra;
	}

	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(long ucitidno) {
		this.ucitidno = ucitidno;
	}

	@Override
	public String getNazev() {
		return username;
	}

	@Override
	public String getNazevProDohledavac() {
		return username;
	}

	@Override
	public int getEntityType() {
		return ENTITY_TYPE_STAGUSER;
	}

	/* ************************************************************************ */
	/*                              Helper methods                              */
	/* ************************************************************************ */

	@Override
	public String toString() {
		return username;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StagUser that = (StagUser) o;

		// Uzivatele se porovnavaji jen podle jmena, bez ohledu na velikost pismen (cache uzivatelu
		// ma klice velkymi pismeny).
		return username != null ? username.equalsIgnoreCase(that.username) : that.username == null;
	}

	@Override
	public int hashCode() {
		return username != null ? username.toUpperCase().hashCode() : 0;
	}

	@Override
	public void savePKToElement(Element element) {
		XMLUtils.stringToElementText(element.addElement("username"), username);
	}

	@Override
	public void loadPKFromElement(Element element) {
		// Obnovi jen jmeno, role zustane null a isFullyLoaded vraci false.
		username = XMLUtils.elementTextToString(element.element("username"));
	}

	@Override
	public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
		return staticAccess.getReRozvrharManager().getUzivatelInfo(username);
	}

	@Override
	public boolean isFullyLoaded() {
		return role != null;
	}
}
