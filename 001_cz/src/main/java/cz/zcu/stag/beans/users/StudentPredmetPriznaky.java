package cz.zcu.stag.beans.users;

import java.math.BigDecimal;

/**
 * Rozhrani pro priznaky ke studentskym predmetum.
 */
public interface StudentPredmetPriznaky 
{
	/**
	 *  Vraci zkratku nesplnenych prerekvizit. Pokud ma student prerekvizity splnene, je null nebo empty string.
	 * @return Viz metoda.
	 */
	String getZkrNesplPrerekvizit();
	
	/**
	 * Vraci, kolik tvrzeni ma student nezodpovezeno.
	 * @return Viz metoda.
	 */
	BigDecimal getPocetNezodpovezenychTvrzeni();
	
	/**
	 * Vraci statut predmetu pro dany semestr
	 * @return viz metoda.
	 */
	public String getStatut();
	
	/**
	 * Nastavi, kolik neodpovezenych tvrzeni ma student.
	 * @param pocetNezodpovezenychTvrzeni Viz jmeno property.
	 */
	void setPocetNezodpovezenychTvrzeni(BigDecimal pocetNezodpovezenychTvrzeni);
}
