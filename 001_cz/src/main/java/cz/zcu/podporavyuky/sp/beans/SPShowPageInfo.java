/*
 * Root of the page model: a list of groups that callers prune for a user.
 * odstranVseKdeNemamNicNaPraci starts the cascade that prunes each group's blocks and their
 * topics, then drops groups left without blocks. odstranPrazdneSkupiny applies only that last
 * step. Both methods spare groups listed as newly created and return how many groups they removed.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.stag.beans.sp.SPNoveVytvoreneObjektyBean;
import cz.zcu.stag.beans.users.StagUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "spShowPageInfo", namespace="http://service.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spShowPageInfoType")
public class SPShowPageInfo {

	private List<SPShowSkupinaStudentu> skupiny = new ArrayList<SPShowSkupinaStudentu>(8);
	/**
	 * Neither removal method updates this flag; it changes only through the setter.
	 */
	private boolean bylyOdstranenyNejakeSkupiny = false;
	
	public int odstranVseKdeNemamNicNaPraci(StagUser stagUser, SPNoveVytvoreneObjektyBean noveObjektyBean) {
		int pocetOdstranenych = 0;
		Iterator<SPShowSkupinaStudentu> skupIter = skupiny.iterator();
		while (skupIter.hasNext()) {
			SPShowSkupinaStudentu ss = skupIter.next();
			// Pruning runs first so the emptiness check below sees the group after its blocks were
			// filtered. For example, a group whose two blocks are both removed is then dropped and
			// counted as 1.
			ss.odstranVseKdeNemamNicNaPraci(stagUser, noveObjektyBean);
			if (ss.getBloky().size() == 0 
					&& !noveObjektyBean.getNoveSkupIdno().contains(ss.getSkupIdno())) {
				skupIter.remove();
				pocetOdstranenych ++;
			}
		}
		return pocetOdstranenych;
	}
	
	public int odstranPrazdneSkupiny(SPNoveVytvoreneObjektyBean noveObjektyBean) {
		Iterator<SPShowSkupinaStudentu> skupIter = skupiny.iterator();
		int pocetOdstranenych = 0;
		while (skupIter.hasNext()) {
			SPShowSkupinaStudentu ss = skupIter.next();
			// Unlike the method above, this does no pruning and removes only groups that are
			// already without blocks.
			if (ss.getBloky().size() == 0
					&& !noveObjektyBean.getNoveSkupIdno().contains(ss.getSkupIdno())) {
				skupIter.remove();
				pocetOdstranenych ++;
			}
		}
		return pocetOdstranenych;
	}
	
	public List<SPShowSkupinaStudentu> getSkupiny() {
		return skupiny;
	}

	public boolean isBylyOdstranenyNejakeSkupiny() {
		return bylyOdstranenyNejakeSkupiny;
	}

	public void setBylyOdstranenyNejakeSkupiny(boolean odstranenySamotnyDefaultSkup) {
		this.bylyOdstranenyNejakeSkupiny = odstranenySamotnyDefaultSkup;
	}
	
}
