/*
 * Lists, for one applicant's application, the active approval types paired with any stored answer
 * and a flag saying whether the answer may be edited now. It also validates and saves the
 * applicant's answer to a single type. getSchvalovaniTypAOdpoved reads the active types through
 * SchvalovaniTypManager and reads the stored answers from the DAO, keyed by type id. It then
 * applies isSmiMenitSchvalovani and the identity-verification rule to each type.
 * ulozSchvaleniUchazec reuses that list to confirm the type is offered, checks the answer against
 * the type's schvalovaniJak code, and then inserts, updates or deletes the row. The remaining
 * methods pass straight to the DAO without caching.
 */
package cz.zcu.stag.manager.schvalovani;

import cz.zcu.cache.spring.CacheInvalidationListener;
import cz.zcu.stag.dao.eprihlaska.Uchazec;
import cz.zcu.stag.dao.prijimacky3.PrevedenaPrihlaska;
import cz.zcu.stag.dao.schvalovani.Schvalovani;
import cz.zcu.stag.dao.schvalovani.SchvalovaniDAO;
import cz.zcu.stag.dao.schvalovani.SchvalovaniSearchBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTyp;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTypAOdpoved;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTypSearchBean;
import cz.zcu.wrappers.GenericRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class SchvalovaniManager implements CacheInvalidationListener {

	@Autowired
	private SchvalovaniDAO schvalovaniDAO;

	@Autowired
	private SchvalovaniTypManager schvalovaniTypManager;

	public List<SchvalovaniTypAOdpoved> getSchvalovaniTypAOdpoved(GenericRequest request, Uchazec uchazec, PrevedenaPrihlaska prevedenaPrihlaska) {
		// vraci typy schvalovani, odpovedi na ne a informaci o tom, co se muze menit a co uz ne

		SchvalovaniTypSearchBean schvalovaniTypSearchBean = new SchvalovaniTypSearchBean();
		// Types are filtered by the applicant and by platnost "A", so only currently valid types
		// are offered.
		schvalovaniTypSearchBean.setUchazecIdno(prevedenaPrihlaska.getUchazecIdno());
		schvalovaniTypSearchBean.setPlatnost("A");
		List<SchvalovaniTyp> schvalovaniTypList = schvalovaniTypManager.getSchvalovaniTypList(schvalovaniTypSearchBean);

		// With no types there is nothing to pair, so the answer query is skipped.
		if (schvalovaniTypList.isEmpty()) {
			return Collections.emptyList();
		}

		SchvalovaniSearchBean schvalovaniSearchBean = new SchvalovaniSearchBean();
		schvalovaniSearchBean.setUchazecIdno(prevedenaPrihlaska.getUchazecIdno());

		// This assumes at most one stored answer per type for the applicant, because
		// Collectors.toMap throws IllegalStateException on a duplicate type id.
		Map<Long, Schvalovani> mapSchvalovani = schvalovaniDAO.selectSchvalovani(schvalovaniSearchBean).stream()
			.collect(Collectors.toMap(Schvalovani::getSchtIdno, Function.identity()));

		List<SchvalovaniTypAOdpoved> res = new ArrayList<>(schvalovaniTypList.size());
		for (SchvalovaniTyp typ : schvalovaniTypList) {
			// The answer is null when the applicant has not answered this type yet.
			Schvalovani schvalovani = mapSchvalovani.get(typ.getSchtIdno());

			boolean smiMenitSchvalovani = isSmiMenitSchvalovani(typ, schvalovani, request, uchazec, prevedenaPrihlaska);
			boolean smiDleZtot = schvalovaniTypManager.isSmiTedUchazecUpravovatDleAktZtotozneni(request, uchazec, typ);

			// A type the applicant may not edit because of the identity rule is hidden only while
			// it has no answer, so existing answers stay visible read-only.
			if (!smiDleZtot && schvalovani == null) {
				continue;
			}

			// For example, a type with a stored answer, smiMenitSchvalovani true and smiDleZtot
			// false is listed with the flag false.
			boolean z = smiMenitSchvalovani && smiDleZtot;

			res.add(new SchvalovaniTypAOdpoved(typ, schvalovani, z));
		}

		return res;
	}

	/**
	 * Editable only if the type is not "X", there is no stored answer or that answer still passes
	 * isSmiSchvaleniMenitTed, and the type does not lock after the will to enrol is expressed or
	 * no will has been expressed yet.
	 */
	private boolean isSmiMenitSchvalovani(SchvalovaniTyp schvalovaniTyp, Schvalovani schvalovani, GenericRequest request, Uchazec uchazec,
		PrevedenaPrihlaska prevedenaPrihlaska) {
		boolean schvalovaniJakNic = "X".equals(schvalovaniTyp.getSchvalovaniJak());

		boolean smi = !schvalovaniJakNic && // pokud je schvalovani jak nic, tak to je jen pro info, nemuze se na to vubec odpovidat
			(schvalovani == null || schvalovani.isSmiSchvaleniMenitTed(schvalovaniTyp)) &&
			(!schvalovaniTyp.isPoVyjadreniVuleUzNemenit() || !prevedenaPrihlaska.isVyjadrenaVuleKZapisu());

		if (!smi) {
			return false;
		}

		// A "C" type that must be filled in e-enrollment also becomes read-only once the will to
		// enrol is expressed.
		if (schvalovaniTyp.isPovinnostZadatVEzapisu() && prevedenaPrihlaska.isVyjadrenaVuleKZapisu() && "C".equals(
			schvalovaniTyp.getSchvalovaniJak())) {
			return false;
		}

		return true;
	}

	/**
	 * Every check runs before any database write, and any failed check throws, so a rejected
	 * answer leaves the stored data unchanged.
	 */
	public void ulozSchvaleniUchazec(GenericRequest request, Uchazec uchazec, Schvalovani schvalovani, PrevedenaPrihlaska prevedenaPrihlaska) {
		Assert.notNull(schvalovani, "Schvalovani is null");
		Assert.notNull(prevedenaPrihlaska, "Prevedena prihlaska is null");
		Assert.notNull(schvalovani.getSchtIdno(), "Schvalovani schtIdno is null");
		// The applicant id always comes from the application, replacing whatever the caller set.
		schvalovani.setUchazecIdno(prevedenaPrihlaska.getUchazecIdno());

		SchvalovaniTyp schTyp = schvalovaniTypManager.getSchvalovaniTypById(String.valueOf(schvalovani.getSchtIdno()));
		Assert.notNull(schTyp, "SchvalovaniTyp is null");

		// The caller's record id is discarded and taken only from the stored answer found below,
		// so the write can only hit this applicant's row for this type.
		schvalovani.setSchvIdno(null); // neni povolene menit

		// musime ziskat vsechna schValovani
		Optional<SchvalovaniTypAOdpoved> nasel = getSchvalovaniTypAOdpoved(request, uchazec, prevedenaPrihlaska).stream()
			.filter(x -> x.getSchtIdno() == schTyp.getSchtIdno())
			.findFirst();

		// The type must be one that getSchvalovaniTypAOdpoved offers this applicant; a type hidden
		// by the identity rule that has no answer fails here.
		Assert.isTrue(nasel.isPresent(), "Zadavani neceho, co neni ocekavano!");

		if (nasel.get().getSchvalovani() != null) {
			schvalovani.setSchvIdno(nasel.get().getSchvalovani().getSchvIdno());
		}

		if ("X".equals(schTyp.getSchvalovaniJak())) {
			throw new IllegalStateException("Tento typ schvalování je pouze informativní, nelze na něj odpovídat");
		}

		boolean isNullOdpoved = false;

		// For choice types the answer is an option id: text is cleared, the id must match a
		// configured option with isLzeSiZvolit, and a null id counts as an empty answer.
		if (SchvalovaniTyp.SCHVALOVANI_VYBERY.contains(schTyp.getSchvalovaniJak())) {
			schvalovani.setOdpovedText(null); // neni povolen

			if ((schTyp.getMozneHodnoty() == null || schTyp.getMozneHodnoty().isEmpty())) {
				throw new IllegalStateException("Nejsou nakonfigurované možné hodnoty!");
			}
			if (schvalovani.getScmhIdno() != null) {
				if (schTyp.getMozneHodnoty().stream()
					.noneMatch(x -> x.isLzeSiZvolit() && Objects.equals(x.getScmhIdno(), schvalovani.getScmhIdno()))) {
					throw new IllegalStateException("Neplatná možnost!");
				}
			} else {
				isNullOdpoved = true;
			}
		} else if ("T".equals(schTyp.getSchvalovaniJak())) {
			// For "T", text that is null, empty or only whitespace counts as an empty answer.
			isNullOdpoved = StringUtils.trimToNull(schvalovani.getOdpovedText()) == null;
		} else if ("C".equals(schTyp.getSchvalovaniJak())) {
			// For "C", only null or "A" is accepted; "A" is a filled answer and null is an empty
			// one.
			if (schvalovani.getOdpovedText() != null && !"A".equals(schvalovani.getOdpovedText())) {
				throw new IllegalStateException("Neplatná hodnota!");
			}
			isNullOdpoved = StringUtils.trimToNull(schvalovani.getOdpovedText()) == null;
		}

		if (schTyp.isPoVyjadreniVuleUzNemenit() && prevedenaPrihlaska.isVyjadrenaVuleKZapisu()) {
			throw new IllegalStateException("Nyní již nelze hodnotu změnit.");
		}

		if (!schvalovaniTypManager.isSmiTedUchazecUpravovatDleAktZtotozneni(request, uchazec, schTyp)) {
			throw new IllegalStateException("Pro uložení této hodnoty musí být uchazeč ztotožněn.");
		}

		// An existing answer is reloaded by its id so the change check uses the stored state, not
		// the caller's copy.
		if (schvalovani.getSchvIdno() != null) {
			List<Schvalovani> sch = schvalovaniDAO.selectSchvalovani(SchvalovaniSearchBean.builder().schvIdno(schvalovani.getSchvIdno()).build());
			Schvalovani actSch = sch.get(0);

			if (!actSch.isSmiSchvaleniMenitTed(schTyp)) {
				// tady musime mit v poradku, ze nezmenil schvalovani, ktere uz nesmi menit
				throw new IllegalStateException("Tuto hodnotu již není možno změnit.");
			}

			// Clearing an existing answer deletes its row, except for types that must be filled in
			// e-enrollment after the will to enrol is expressed.
			if (isNullOdpoved) {
				if (schTyp.isPovinnostZadatVEzapisu() && prevedenaPrihlaska.isVyjadrenaVuleKZapisu()) {
					throw new IllegalStateException("Nyní již nelze hodnotu změnit.");
				}
				schvalovaniDAO.deleteSchvalovani(schvalovani.getSchvIdno());
			} else {
				schvalovaniDAO.updateSchvalovani(schvalovani);
			}

		} else if (!isNullOdpoved) {
			// A new non-empty answer is inserted; an empty answer with no stored row writes
			// nothing.
			schvalovaniDAO.insertSchvalovani(schvalovani);
		}
	}

	/**
	 * Nothing is cached here, so table-change notices need no action.
	 */
	@Override
	public void stagTableChangedInDatabaze(String tabulka, String ciselnik, DateTime posledniZmena) {
	}

	/**
	 * Returns list of items.
	 */
	public List<Schvalovani> getSchvalovaniList(SchvalovaniSearchBean searchBean) {
		return schvalovaniDAO.selectSchvalovani(searchBean);
	}

	/**
	 * Returns item by given identificator.
	 */
	public Schvalovani getSchvalovaniById(String id) {
		// Both null and the text "null" mean no id and return null without a query.
		if (id == null || "null".equals(id)) {
			return null;
		}
		List<Schvalovani> res = getSchvalovaniList(SchvalovaniSearchBean.forId(id));
		return res.isEmpty() ? null : res.get(0);
	}

	/**
	 * Inserts item to DB.
	 */
	public int insertSchvalovani(Schvalovani bean) {
		return schvalovaniDAO.insertSchvalovani(bean);
	}

	/**
	 * Updates item in DB.
	 */
	public int updateSchvalovani(Schvalovani bean) {
		return schvalovaniDAO.updateSchvalovani(bean);
	}

	/**
	 * Deletes item from DB.
	 */
	public int deleteSchvalovani(Long schvIdno) {
		return schvalovaniDAO.deleteSchvalovani(schvIdno);
	}

}
