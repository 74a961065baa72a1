/*
 * Declares room lookups by building abbreviation and room number: a room list, a single-row info
 * map, a fuller info list, selectCasoveRady rows for a semester and year, and the room's years as
 * an array.
 */
package cz.zcu.stag.dao.mistnost;

import java.util.List;
import java.util.Map;

public interface MistnostDAO {


	public abstract List selectCasoveRady(String zkratka, String cisloMist,
			String semestr, String rokPlatnosti, String jazyk);

	public abstract List selectByZkratka(String zkratka, String jazyk);

	public abstract Map selectInfo(String zkratka, String cislo_mistnosti, String jazyk);

	public abstract List selectInfoMore(String zkratka, String cislo_mistnosti, String jazyk);

	public abstract String[] selectRozvrhoveRoky(String zkr_budovy,	String cislo_mistnosti);
        
}
