/*
 * Declares teacher data access: listing, searching and single lookups of teachers, reading the
 * requested times of one teacher or a list of teachers, and the teachers of a subject variant. It
 * also declares insert, update and delete operations for one requested time, each returning an
 * int.
 */
package cz.zcu.stag.rozvrheditor.dao.ucitel;

import cz.zcu.stag.rozvrheditor.logic.beans.cache.PozadovanyCasRozvrhuItem;
import cz.zcu.stag.rozvrheditor.logic.beans.search.UcitelSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovaneCasyUcitele;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelPredmetu;

import java.util.List;

public interface REUcitelDAO {

	List<Ucitel> selectVsichniUcitele();
	List<Ucitel> searchForUcitel(UcitelSearchBean ucitelSearchBean);
	Ucitel selectUcitel(Long ucitIdno);
	REPozadovaneCasyUcitele selectPozadovaneCasyUcitele(Ucitel ucitel);
	List<PozadovanyCasRozvrhuItem> selectPozadovaneCasyUcitelu(List<Ucitel> ucitel);
	List<UcitelPredmetu> selectUcitelePredmetu(PredmetVarianta predmetVarianta);

	int insertPozadovanyCas(REPozadovanyCas pozadovanyCas);

	int updatePozadovanyCas(REPozadovanyCas pozadovanyCas);

	int deletePozadovanyCas(REPozadovanyCas pozadovanyCas);

}
