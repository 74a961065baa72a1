/*
 * Holds one block of a group's view: its topic list, the user's proposed and chosen topics, the
 * block evaluation and the circle state info. odstranVseKdeNemamNicNaPraci prunes the topic list
 * for a given user. The parent SPShowSkupinaStudentu then uses isMamCoNaPraci to decide whether
 * the block itself stays. Edit permission is not stored here; it is read from the owning group.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHodnoceniBean;
import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.sp.SPOkruhStavInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.springframework.util.Assert;

@XmlRootElement(name = "spShowBlok", namespace="http://service.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spShowBlokType")
public class SPShowBlok {
	
	/**
	 * Owning group, excluded from XML so that marshalling does not walk back up into the group.
	 * isLzeUpravovat reads its skupAdminSp flag.
	 */
	@XmlTransient
	private SPShowSkupinaStudentu spShowSkupinaStudentu;
	private SPBlok blok;
	private List<SPShowTema> temata = new ArrayList<SPShowTema>(4);
	private SPShowTema mojeNavrhnuteTema;
	private SPShowTema mojeVybraneTema;
	private SPHodnoceniBean hodnoceniBloku;
	private SPShowTema zobrazitJedineTema;
	/**
	 * When null, isMamCoNaPraci returns false for every user.
	 */
	private SPOkruhStavInfo okruhStavInfo;
	
	public boolean isMamCoNaPraci(StagUser stagUser) {
		// Delegates the per-user decision to SPOkruhStav.isStagUserMusiKonat. The null check makes
		// blocks without state info return false instead of throwing.
		return okruhStavInfo != null && okruhStavInfo.getSpOkruhStav().isStagUserMusiKonat(stagUser);
	}
	
	public void odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean noveObjektyBean) {
		Iterator<SPShowTema> temaIter = temata.iterator();
		while (temaIter.hasNext()) {
			SPShowTema st = temaIter.next();
			// A topic is removed only when both tests fail: the user has nothing to do on it, and
			// its id is not among the newly created topic ids. This keeps a just-created topic
			// visible. Removing through the iterator avoids the ConcurrentModificationException
			// that a direct list removal would raise inside this loop.
			if (!st.isMamCoNaPraci(stagUser) && !noveObjektyBean.getNoveTemaIdno().contains(st.getTemaIdno())) {
				temaIter.remove();
			}
		}
	}
	
	
	public SPShowBlok(SPShowSkupinaStudentu spShowSkupinaStudentu, SPBlok blok) {
		super();
		// Spring's Assert.notNull throws IllegalArgumentException, so a block built by this
		// constructor always has its group and SPBlok.
		Assert.notNull(spShowSkupinaStudentu, "SPShowBlok - spShowSkupinaStudentu je null!");
		Assert.notNull(blok, "SPShowBlok - blok je null!");
		this.spShowSkupinaStudentu = spShowSkupinaStudentu;
		this.blok = blok;
	}
	
	/**
	 * Leaves the group and block null. On such an instance, getBlokIdno and isLzeUpravovat throw
	 * NullPointerException.
	 */
	public SPShowBlok() {
		super();
	}
	
	public SPShowSkupinaStudentu getSpShowSkupinaStudentu() {
		return spShowSkupinaStudentu;
	}
	public long getBlokIdno() {
		return blok.getBlokIdno();
	}
	public SPBlok getBlok() {
		return blok;
	}
	public List<SPShowTema> getTemata() {
		return temata;
	}
	public boolean isLzeUpravovat() {
		return spShowSkupinaStudentu.isSkupAdminSp();
	}
	public SPShowTema getMojeNavrhnuteTema() {
		return mojeNavrhnuteTema;
	}
	public void setMojeNavrhnuteTema(SPShowTema mojeNavrhnuteTema) {
		this.mojeNavrhnuteTema = mojeNavrhnuteTema;
	}
	public SPShowTema getMojeVybraneTema() {
		return mojeVybraneTema;
	}
	public void setMojeVybraneTema(SPShowTema mojeVybraneTema) {
		this.mojeVybraneTema = mojeVybraneTema;
	}
	public SPHodnoceniBean getHodnoceniBloku() {
		return hodnoceniBloku;
	}
	public void setHodnoceniBloku(SPHodnoceniBean hodnoceniBloku) {
		this.hodnoceniBloku = hodnoceniBloku;
	}

	public SPShowTema getZobrazitJedineTema() {
		return zobrazitJedineTema;
	}

	public void setZobrazitJedineTema(SPShowTema zobrazitJedineTema) {
		this.zobrazitJedineTema = zobrazitJedineTema;
	}

	public void setOkruhStavInfo(SPOkruhStavInfo okruhStavInfo) {
		this.okruhStavInfo = okruhStavInfo;
	}
	
	public SPOkruhStavInfo getOkruhStavInfo() {
		return okruhStavInfo;
	}
	
}
