/*
 * Provides an applicant's requests and the request types, caching each account's request list in a
 * shared cache and the type lookups through Spring's cache annotations.
 * getNovaUchazecZadostByEmailAccount and nastavInfoOZtotozneni both read the cached list and treat
 * its last element as the latest request. After an account's requests change, clearCacheKonta must
 * be called so that the next read reloads from the DAO; it removes the same key that the read
 * builds.
 */
package cz.zcu.stag.manager.uchazec.zadosti;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.dao.uchazec.zadosti.UchazecZadost;
import cz.zcu.stag.dao.uchazec.zadosti.UchazecZadostTyp;
import cz.zcu.stag.dao.uchazec.zadosti.UchazecZadostiDAO;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.eprihlaska.PrihlaskaManager;
import cz.zcu.wrappers.GenericRequest;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;

/**
 * Manager pro spravu zaplne udaju uchazece, jako Osobni udaje, Adresa, Kontakty
 */
public class UchazecZadostManagerImpl implements UchazecZadostManager {

	/**
	 * Required injection: the context fails to start if no matching bean exists.
	 */
	@Autowired(required = true)
	private UchazecZadostiDAO uchazecZadostiDAO;

	@Autowired(required = true)
	private ParametryStaguManager parametryStaguManager;

	@Autowired(required = true)
	private Cache dynamicDataCache;

	/**
	 * Prefix of the per-account cache key; kontIdno 42 gives the key zfuch_k42.
	 */
	public static final String CACHE_ZF_KEY = "zfuch_k";

	/**
	 * Defaults to true and changes only through setShowSdgLogo.
	 */
	private boolean showSdgLogo = true;

	/**
	 * Vrati seznam existujicich typu zadosti
	 */
	@Override
	@Cacheable("dynamic-zf-typy-zadosti")
	public List<UchazecZadostTyp> getTypyZadosti() {
		return uchazecZadostiDAO.selectTypyZadosti();
	}

	/**
	 * Vrati typy zadosti v mape podle jejich identifikatoru
	 */
	@Override
	@Cacheable("dynamic-zf-typy-zadosti-map")
	public Map<String, UchazecZadostTyp> getTypyZadostiMap() {
		// Keyed by getZftzIdnoStr; two types with the same key make toMap throw
		// IllegalStateException.
		return getTypyZadosti().stream()
				.collect(Collectors.toMap(UchazecZadostTyp::getZftzIdnoStr, Function.identity()));
	}

	/**
	 * Vrati vsechny zadosti uchazece, ktery ma zalozen email ucet
	 */
	@Override
	public List<UchazecZadost> getUchazecZadostiByEmailAccount(StagUserEmailAccountRole actualRole) {
		return dynamicDataCache.getOrInsert(CACHE_ZF_KEY + actualRole.getKontIdno(), () -> uchazecZadostiDAO.selectZadostiByKontIdno(actualRole.getKontIdno()));
	}

	/**
	 * Vrati objekt uchazecZalpna, pro emailaccount, poslednie nastaveni (vyplnena osobni data se kopiruji z posledniho form)
	 */
	@Override
	public UchazecZadost getNovaUchazecZadostByEmailAccount(StagUserEmailAccountRole actualRole) {
		List<UchazecZadost> list = getUchazecZadostiByEmailAccount(actualRole);
		// With no earlier request only the account id and email are filled; otherwise personal
		// data is copied from the last request in the list.
		UchazecZadost uz = new UchazecZadost();
		uz.setKontidno(actualRole.getKontIdno());
		uz.setEmail(actualRole.getEmail());
		if (!list.isEmpty()) {
			uz.zkopirujOsobniUdaje(list.get(list.size() - 1));
		}
		return uz;
	}

	/**
	 * Vymaze cache zaplnenych udaju v aplikaci, pro daneho uzivatele
	 */
	@Override
	public void clearCacheKonta(StagUserEmailAccountRole actualRole) {
		dynamicDataCache.remove(CACHE_ZF_KEY + actualRole.getKontIdno());
	}

	/**
	 * Nastavi informace o ztotozneni zadosti
	 * @return pokud je mozno zobrazit ztotozneni
	 */
	@Override
	public boolean nastavInfoOZtotozneni(GenericRequest request, StagUserEmailAccountRole emailAccountRole) {
		String eprZtotMetody = "NIA";
		request.setAttribute("eprZtotMetody", eprZtotMetody);
		// The method attribute is set before this check, so the view receives it even when the
		// method returns false.
		if (!StringUtils.containsAnyIgnoreCase(eprZtotMetody, PrihlaskaManager.EPR_VSTUP_ZTOT_METODY_ANY)) {
			return false;
		}
		// A missing role or a switched role gets no identification attributes and returns false.
		if (emailAccountRole != null && !emailAccountRole.isPrepnutaRole()) {
			request.setAttribute("eprPodporovanoZtotozneni", Boolean.TRUE);

			List<UchazecZadost> list = getUchazecZadostiByEmailAccount(emailAccountRole);
			// Allowed when there is no request yet or the last one is not identified; for example
			// two requests with the second already identified give false.
			boolean eprUmoznitZtotozneni = list.isEmpty() || !list.get(list.size() - 1).isProbehloZtotozneni();
			request.setAttribute("eprUmoznitZtotozneni", eprUmoznitZtotozneni);
			if (list.size() > 0) {
				request.setAttribute("eprZtotozneniUchazecZadost", list.get(list.size() - 1));
			}
			return eprUmoznitZtotozneni;
		}
		return false;
	}

	@Override
	public boolean showSdgLogo() {
		return showSdgLogo;
	}

	public void setShowSdgLogo(boolean showSdgLogo) {
		this.showSdgLogo = showSdgLogo;
	}
}
