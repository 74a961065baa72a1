/*
 * Wraps one topic of a block for display, adding optional sign-up, submission and state details.
 * The constructor requires the owning SPShowBlok and the extended topic info. The other three
 * parts start as null and are filled in later through setters. The topic id and the topic come
 * from the extended info, and editability comes from the block. isMamCoNaPraci asks the state
 * info, when it is set, whether the given user still has to act.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.sp.SPTemaStavInfo;

import org.springframework.util.Assert;

/**
 * Wrapper tematu pro zobrazeni, s informacemi o prihlaseni, odevzdani a stavu tematu.
 */
public class SPShowTema {
	private SPShowBlok spShowBlok;
	private SPTemaShowExtendedInfo temaShowExtendedInfo;
    /**
     * Optional parts: they stay null until their setters are called, and nothing in this class
     * fills them.
     */
    private SPPrihlaseniStudentaInfo prihlaseniStudentaInfo;
    private SPOdevzdaniInfo odevzdaniInfo;
    private SPTemaStavInfo temaStavInfo;
	
	public SPShowTema(SPShowBlok spShowBlok, SPTemaShowExtendedInfo temaShowExtendedInfo) {
		// Spring's Assert throws IllegalArgumentException with the given message when an argument
		// is null, so both required fields are never null once the object is built.
		Assert.notNull(spShowBlok, "SPShowTema - spShowBlok je null!");
		Assert.notNull(temaShowExtendedInfo, "SPShowTema - temaShowExtendedInfo je null!");
		
		this.spShowBlok = spShowBlok;
		this.temaShowExtendedInfo = temaShowExtendedInfo;
	}

	/**
	 * Pro ucitele/studenta urci jestli ma neco co by mel splnit ohledne tematu.
	 */
	public boolean isMamCoNaPraci(StagUser stagUser) {
		// Without state info the topic counts as having nothing to do, instead of failing.
		if (temaStavInfo == null) {
			return false;
		}
		return temaStavInfo.getSpTemaStav().isStagUserMusiKonat(stagUser);
	}
	
	public SPShowBlok getSpShowBlok() {
		return spShowBlok;
	}

	public long getTemaIdno() {
		return temaShowExtendedInfo.getTema().getTemaIdno();
	}

	public SPTema getTema() {
		return temaShowExtendedInfo.getTema();
	}

	/**
	 * Editability is decided for the whole block, not for each topic.
	 */
	public boolean isLzeUpravovat() {
		return spShowBlok.isLzeUpravovat();
	}

	public SPPrihlaseniStudentaInfo getPrihlaseniStudentaInfo() {
		return prihlaseniStudentaInfo;
	}

	public void setPrihlaseniStudentaInfo(SPPrihlaseniStudentaInfo prihlaseniStudentaInfo) {
		this.prihlaseniStudentaInfo = prihlaseniStudentaInfo;
	}

	public SPOdevzdaniInfo getOdevzdaniInfo() {
		return odevzdaniInfo;
	}

	public void setOdevzdaniInfo(SPOdevzdaniInfo odevzdaniInfo) {
		this.odevzdaniInfo = odevzdaniInfo;
	}

	public SPTemaShowExtendedInfo getTemaShowExtendedInfo() {
		return temaShowExtendedInfo;
	}

	public SPTemaStavInfo getTemaStavInfo() {
		return temaStavInfo;
	}

	public void setTemaStavInfo(SPTemaStavInfo temaStavInfo) {
		this.temaStavInfo = temaStavInfo;
	}

	/**
	 * @see Object#toString()
	 */
	public String toString() {
		return "SPShowTema{" +
				"spShowBlok=" + spShowBlok +
				", temaShowExtendedInfo=" + temaShowExtendedInfo +
				", prihlaseniStudentaInfo=" + prihlaseniStudentaInfo +
				", odevzdaniInfo=" + odevzdaniInfo +
				", temaStavInfo=" + temaStavInfo +
				'}';
	}
}
