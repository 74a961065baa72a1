package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.stag.manager.eprihlaska.PrihlaskaManager;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * Rozsireni standardniho BeanPropertySqlParameterSource o parametr :rokPr pro SQL prikazy
 *
 * V parametrech SQL prikazu se pouzije nazev :rokPr a identifikuje se tedy automaticky aktualni rok prijimacek
 */
public class PrBeanPropertySqlParameterSource extends BeanPropertySqlParameterSource {

	/**
	 * Name used in SQL as :rokPr; it overrides any bean property of the same name.
	 */
	public static final String ROK_PR_PARAM_NAME = "rokPr";

	private PrihlaskaManager prihlaskaManager;
	private String fakulta;

	/**
	 * Konstruktor
	 *
	 * @param object objekt, ktery je parametrem (napr. bean se zaznamy)
	 * @param prihlaskaManager manager, ze ktereho se zjisti aktualni rok prijimacek
	 * @param fakulta fakulta, pro kterou se rok prijimacek zjistuje; pri null se pouzije "REK"
	 */
	public PrBeanPropertySqlParameterSource(Object object, PrihlaskaManager prihlaskaManager, String fakulta) {
		super(object);
		this.prihlaskaManager = prihlaskaManager;
		this.fakulta = fakulta;
		// A null faculty falls back to "REK", so the year lookup always receives a faculty code.
		if (this.fakulta == null) this.fakulta = "REK";
	}

	/**
	 * Kontrola existence parametru, pokud se pozada o :rokPr, pak je vzdy pritomen
	 * @param paramName nazev parametru
	 * @return true, pokud je parametr k dispozici
	 */
	@Override
	public boolean hasValue(String paramName) {
		// Always reports :rokPr as available, so SQL using it never fails the parameter check even
		// though the bean has no such property.
		if (ROK_PR_PARAM_NAME.equals(paramName)) return true;
		return super.hasValue(paramName);
	}

	/**
	 * Vraceni hodnoty pro zadany nazev parametru, pokud se pozada o :rokPr, pak je vracen aktualni prijimaci rok,
	 * jinak je vracena hodnota ze zdrojoveho objektu
	 * @param paramName nazev parametru
	 * @return hodnota parametru
	 * @throws IllegalArgumentException
	 */
	@Override
	public Object getValue(String paramName) throws IllegalArgumentException {
		// Asks the manager again on every call rather than caching, so each statement sees the
		// current year.
		if (ROK_PR_PARAM_NAME.equals(paramName)) return prihlaskaManager.getRokPr(fakulta);
		return super.getValue(paramName);
	}
}
