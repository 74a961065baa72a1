/*
 * Builds grading scales with their grades, and option lists for choosing a grade, on top of
 * HodnoceniDAO, which must be injected through the setter first. Types and grades come from two
 * separate queries and are joined in memory by tyhoidno. Every call queries the database again;
 * nothing is cached.
 */
package cz.zcu.stag.dao.hodnoceni;

import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Implementace nad HodnoceniDAO.
 */
public class HodnoceniManagerImpl implements HodnoceniManager {

	private HodnoceniDAO hodnoceniDAO;

	@Override
	public List<TypHodnoceni> getTypyHodnoceni() {
		List<TypHodnoceni> typy = hodnoceniDAO.selectTypyHodnoceni();
		// When type ids repeat, the first type is kept in the map. Later duplicates stay in the
		// returned list but get no grades.
		Map<Long, TypHodnoceni> podleId = typy.stream()
				.collect(Collectors.toMap(TypHodnoceni::getTyhoidno, Function.identity(), (a, b) -> a));
		for (Hodnoceni hodnoceni : hodnoceniDAO.selectVsechnaHodnoceni()) {
			TypHodnoceni typ = podleId.get(hodnoceni.getTyhoidno());
			// Grades whose type is not among the loaded types are dropped.
			if (typ != null) {
				typ.getHodnoceni().add(hodnoceni);
			}
		}
		return typy;
	}

	@Override
	public List<Hodnoceni> getVsechnaPlatnaHodnoceniTypu(long tyhoidno, String akadRok) {
		return hodnoceniDAO.selectPlatnaHodnoceniTypu(tyhoidno, akadRok);
	}

	@Override
	public TypHodnoceni getTypHodnoceniOdHodnoceni(long hodnidno) {
		// Reloads all types and grades on every call and returns the first type that holds the
		// grade, or null if none does.
		return getTypyHodnoceni().stream()
				.filter(typ -> typ.getHodnoceni().stream().anyMatch(h -> h.getHodnidno() == hodnidno))
				.findFirst().orElse(null);
	}

	@Override
	public List<? extends KeyValueLocalized> vytvorStupniciZkratkaINazev(Long hodnidno, Long tyhoidno, String akadRok) {
		List<KeyValueLocalized> result = new ArrayList<>();
		// Without a type there is no scale, so an empty mutable list is returned.
		if (tyhoidno == null) {
			return result;
		}
		boolean zvolenyNalezen = false;
		for (Hodnoceni hodnoceni : getVsechnaPlatnaHodnoceniTypu(tyhoidno, akadRok)) {
			result.add(toKeyValue(hodnoceni, true));
			// Valid grades keep the query order. For example, with valid grades 11 and 12 and
			// hodnidno 12, the flag is set and nothing is appended.
			zvolenyNalezen |= hodnidno != null && hodnoceni.getHodnidno() == hodnidno;
		}
		// A chosen grade that is not valid that year is appended last and marked not valid, so the
		// current value still shows. For example, valid 11 and 12 with chosen 9 gives 11, 12, 9. A
		// grade id that does not exist at all adds nothing.
		if (hodnidno != null && !zvolenyNalezen) {
			hodnoceniDAO.selectVsechnaHodnoceni().stream()
					.filter(h -> h.getHodnidno() == hodnidno)
					.findFirst()
					.ifPresent(h -> result.add(toKeyValue(h, false)));
		}
		return result;
	}

	private static KeyValueLocalized toKeyValue(Hodnoceni hodnoceni, boolean platne) {
		// The key is the grade id as text. The English label falls back to the Czech parts where
		// they are missing, and poradi is passed on.
		return new CommonKeyValueLocalized(String.valueOf(hodnoceni.getHodnidno()), hodnoceni.getHodnoceniZkratkaINazevCs(),
				hodnoceni.getHodnoceniZkratkaINazevEn(), platne, hodnoceni.getPoradi());
	}

	public void setHodnoceniDAO(HodnoceniDAO hodnoceniDAO) {
		this.hodnoceniDAO = hodnoceniDAO;
	}
}
