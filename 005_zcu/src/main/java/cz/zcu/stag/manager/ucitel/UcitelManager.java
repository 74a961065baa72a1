package cz.zcu.stag.manager.ucitel;

import java.util.List;

/**
 * Teacher data read through a cache: theses, announced courses, exams and workplaces.
 */
public abstract interface UcitelManager
{


	/**
	 * Vraci diplomove prace ucitele
	 * @param vseDiplomky pokud true vraci vsechny, jinak jen cast
	 * @return List
	 */
	public abstract List getDiplomky(Long ucitidno, 	String pracZkr,
                                 boolean vseDiplomky, 	String jazyk);
	/**
		 * Vrati predmety vypsane ucitelem.
		 * @param roksem rok nebo semestr
		 * @param jazyk CZ nebo EN
		 * @return List predmetu
		 */
		public abstract List getVypsanePredmety(Long ucitidno,
                                            String pracZkr,
                                            String roksem,
                                            String jazyk,
                                            boolean zarovenproslezkousky);

		/**
	 		 * Vrati zkousky, ktere ucitel vypsal.
	 		 * @param pracZkr zkratka pracoviste
	 		 * @param zkr_predm zkratka predmetu, % pro vsechny
			 * @param roksem rok nebo semestr
			 * @param jazyk CZ nebo EN
	 		 * @return List zkousek
	 		 */

				public abstract List getVypsaneZkousky(Long ucitidno,
                                            String pracZkr,
                                            String zkr_predm,
                                            String roksem,
                                            String jazyk,
                                            boolean zarovenproslezkousky);
					/**
					 * Odstrani z cache zkousky a predmety vypsane
					 * ucitelem.
					 * Pokud je ucitidno null, provede se pouze return
					 */
					public abstract void removePredmetyAZkouskyUcitele(Long ucitidno);
					    /**
				     * Vraci List pracovist ucitele
				     *
				     * @return List
				     */
				    public abstract List getPracoviste(Long ucitidno, String jazyk);

    }
