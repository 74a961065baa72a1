/*
 * Display model of one student group: its blocks, state info, admin flags, student count and the
 * skupOprava* values. It is the middle level of the pruning cascade. SPShowPageInfo calls
 * odstranVseKdeNemamNicNaPraci here, and that method prunes each SPShowBlok in turn. compareTo
 * orders groups by year, existence flag, semester and then text fields of the wrapped
 * SkupinaStudentu.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.sp.SPSkupinaStavInfo;
import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.springframework.util.Assert;

@XmlRootElement(name = "spShowSkupinaStudentu", namespace="http://service.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spShowSkupinaStudentuType")
public class SPShowSkupinaStudentu implements Comparable<SPShowSkupinaStudentu> {

	/**
	 * Required by getSkupIdno and compareTo. Only the one-argument constructor guarantees it is
	 * non-null.
	 */
	private SkupinaStudentu skupinaStudentu;
	private SPSkupinaStavInfo skupinaStavInfo;
	/**
	 * Makes isEmpty true regardless of blocks, and in compareTo sorts the group after existing
	 * groups of the same year.
	 */
	private boolean neexistujiciDefaultSkupina;
	private boolean skupAdminSkupiny;
	/**
	 * Read by each child SPShowBlok through isLzeUpravovat.
	 */
	private boolean skupAdminSp;
	private List<SPShowBlok> bloky = new ArrayList<SPShowBlok>(4);
	/**
	 * Zda uz existuje nejaky XLS soubor s hodnocenim studentu/tymu pro tuto skupinu SP.
	 */
	private boolean hodnXlsSouborZalozeny;
	private int pocetStudentuSkupiny;
	/**
	 * A null value is formatted as 0.0 by getSkupOpravaPocetBoduStr but returned as null by the
	 * plain getter.
	 */
	private Double skupOpravaPocetBodu;
	private String skupOpravaSplnenyPodminky;
	private int skupOpravaPocetUspesnychPovinnychOkruhu;
	private int skupOpravaPocetUspesnychNepovinnychOkruhu;
	
	public SPShowSkupinaStudentu(SkupinaStudentu skupinaStudentu) {
		super();
		Assert.notNull(skupinaStudentu, "SPShowSkupinaStudentu - skupinaStudentu je null!");
		this.skupinaStudentu = skupinaStudentu;
	}
	/**
	 * The no-argument constructor JAXB needs. skupinaStudentu stays null, so getSkupIdno and
	 * compareTo throw NullPointerException on such an instance.
	 */
	public SPShowSkupinaStudentu() {
		super();
	}
	
	public void odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean noveObjektyBean) {
		Iterator<SPShowBlok> blokIter = bloky.iterator();
		while (blokIter.hasNext()) {
			SPShowBlok sb = blokIter.next();
			// Each block prunes its own topics first. The block is then removed when
			// isMamCoNaPraci is false and its id is not newly created. This test ignores how many
			// topics remain, so a block with topics left can still be removed, and one with none
			// left can stay.
			sb.odstranVseKdeNemamNicNaPraci(stagUser, noveObjektyBean);
			if (!sb.isMamCoNaPraci(stagUser) && !noveObjektyBean.getNoveBlokIdno().contains(sb.getBlokIdno())) {
				blokIter.remove();
			}
		}
	}
	
	public boolean isEmpty() {
		// For example, an existing group with blocks gives false. The same group after all its
		// blocks are pruned, or any group flagged neexistujiciDefaultSkupina, gives true.
		return neexistujiciDefaultSkupina || bloky.isEmpty();
	}
	
	public boolean isNeexistujiciDefaultSkupina() {
		return neexistujiciDefaultSkupina;
	}
	
	public void setNeexistujiciDefaultSkupina(boolean neexistujiciDefaultSkup) {
		this.neexistujiciDefaultSkupina = neexistujiciDefaultSkup;
	}
	
	public long getSkupIdno() {
		return skupinaStudentu.getSkupIdno();
	}
	public SkupinaStudentu getSkupinaStudentu() {
		return skupinaStudentu;
	}
	public List<SPShowBlok> getBloky() {
		return bloky;
	}

	public boolean isHodnXlsSouborZalozeny() {
		return hodnXlsSouborZalozeny;
	}

	public void setHodnXlsSouborZalozeny(boolean hodnXlsSouborZalozeny) {
		this.hodnXlsSouborZalozeny = hodnXlsSouborZalozeny;
	}

	public boolean isSkupAdminSkupiny() {
		return skupAdminSkupiny;
	}

	public void setSkupAdminSkupiny(boolean skupAdminSkup) {
		this.skupAdminSkupiny = skupAdminSkup;
	}

	public boolean isSkupAdminSp() {
		return skupAdminSp;
	}

	public void setSkupAdminSp(boolean skupAdminSP) {
		this.skupAdminSp = skupAdminSP;
	}

	public SPSkupinaStavInfo getSkupinaStavInfo() {
		return skupinaStavInfo;
	}

	public void setSkupinaStavInfo(SPSkupinaStavInfo skupinaStavInfo) {
		this.skupinaStavInfo = skupinaStavInfo;
	}

	public Double getSkupOpravaPocetBodu() {
		return skupOpravaPocetBodu;
	}

	public String getSkupOpravaPocetBoduStr() {
		return SPUtils.pocetBoduToString(skupOpravaPocetBodu == null ? 0.0 : skupOpravaPocetBodu.doubleValue());
	}

	public void setSkupOpravaPocetBodu(Double skupOpravaPocetBodu) {
		this.skupOpravaPocetBodu = skupOpravaPocetBodu;
	}

	public int getSkupOpravaPocetUspesnychPovinnychOkruhu() {
		return skupOpravaPocetUspesnychPovinnychOkruhu;
	}

	public void setSkupOpravaPocetUspesnychPovinnychOkruhu(int skupOpravaPocetUspesnychPovinnychOkruhu) {
		this.skupOpravaPocetUspesnychPovinnychOkruhu = skupOpravaPocetUspesnychPovinnychOkruhu;
	}

	public int getSkupOpravaPocetUspesnychNepovinnychOkruhu() {
		return skupOpravaPocetUspesnychNepovinnychOkruhu;
	}

	public void setSkupOpravaPocetUspesnychNepovinnychOkruhu(int skupOpravaPocetUspesnychNepovinnychOkruhu) {
		this.skupOpravaPocetUspesnychNepovinnychOkruhu = skupOpravaPocetUspesnychNepovinnychOkruhu;
	}

	public int getPocetStudentuSkupiny() {
		return pocetStudentuSkupiny;
	}

	public void setPocetStudentuSkupiny(int pocetStudentuSkupiny) {
		this.pocetStudentuSkupiny = pocetStudentuSkupiny;
	}

	public String getSkupOpravaSplnenyPodminky() {
		return skupOpravaSplnenyPodminky;
	}

	public void setSkupOpravaSplnenyPodminky(String skupOpravaSplnenyPodminky) {
		this.skupOpravaSplnenyPodminky = skupOpravaSplnenyPodminky;
	}

	public boolean isSkupOpravaSplnenyPodminkyBoolean() {
		// Calling equals on the literal makes a null value give false instead of throwing.
		return "A".equals(skupOpravaSplnenyPodminky);
	}

	@Override
	public int compareTo(SPShowSkupinaStudentu o) {
		// prvne se porovnava rok...
		int i = getSkupinaStudentu().getRokVarianty().compareTo(o.getSkupinaStudentu().getRokVarianty());
		if (i != 0) return i;
		// pak skupina zda je existujici ci nikoliv
		if (this.neexistujiciDefaultSkupina != o.neexistujiciDefaultSkupina) {
			// Groups with the flag false come before groups with the flag true.
			return !neexistujiciDefaultSkupina ? -1 : 1;
		}
		// pak je semestr
		i = -getSkupinaStudentu().getSemestr().compareTo(o.getSkupinaStudentu().getSemestr());
		if (i != 0) return i;
		// pak je zkratka pracoviste
		i = getSkupinaStudentu().getPracZkr().compareTo(o.getSkupinaStudentu().getPracZkr());
		if (i != 0) return i;
		// a nakonec zkratka predmetu a nazev skupiny
		i = getSkupinaStudentu().getZkrPredm().compareTo(o.getSkupinaStudentu().getZkrPredm());
		if (i != 0) return i;
		i = getSkupinaStudentu().getNazev().compareTo(o.getSkupinaStudentu().getNazev());
		return i;
	}
	
}
