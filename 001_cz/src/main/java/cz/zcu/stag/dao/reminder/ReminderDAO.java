package cz.zcu.stag.dao.reminder;

import java.util.List;

/**
 * Předepisuje metody pro práci s databází ohledně připomínačů.
 * 
 */
public interface ReminderDAO {
	
	/**
	 * Načte seznam všech připomínačů splňující předepsaná kritéria.
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @return seznam záznamů
	 */
	List<ReminderData> selectVsechnaData(ReminderSearchBean searchBean);
	
	
	/**
	 * Načte data pro konkrétní připomínač.
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @param mail zda se záznam načítá pro odeslání emailu
	 * @return první nalezený záznam, nebo null
	 */
	ReminderData selectKonkretniZaznam(ReminderSearchBean searchBean, boolean mail);


	/**
	 * Vloží nový připomínač do databáze.
	 * 
	 * @param reminderData nově vytvořený záznam
	 * @return id vloženého záznamu, nebo 0
	 */
	int insertNovyZaznam(ReminderData reminderData);


	/**
	 * Updatuje stávající připomínač v databázi.
	 * 
	 * @param reminderData už vytvořený záznam
	 */
	void updateZaznam(ReminderData reminderData);
	
	
	/**
	 * Odstraní konkrétní připomínač včetně jeho vyučujících a studentů.
	 * 
	 * @param reminderData vytvořený, nyní rušený záznam
	 */
	void deleteSmazatZaznam(ReminderData reminderData);
	
	
	/**
	 * Uloží emaily u konkrétního připomínače.
	 *  
	 * @param reminderData data připomínače
	 */
	void updateEmaily(ReminderData reminderData);
	
	
	/**
	 * Uloží studenta k připomínači. 
	 *  
	 * @param reminderData data připomínače
	 */
	void insertStudent(ReminderData reminderData);
	
	
	/**
	 * Smaže studenta z připomínače. 
	 *  
	 * @param reminderData data připomínače
	 */
	void deleteStudent(ReminderData reminderData);
	
	
	/**
	 * Uloží vyučujícího k připomínači.
	 *  
	 * @param reminderData data připomínače
	 */
	void insertVyucujici(ReminderData reminderData);
	
	
	/**
	 * Smaže vyučujícího z připomínače.
	 *  
	 * @param reminderData data připomínače
	 */
	void deleteVyucujici(ReminderData reminderData);
	
	
	/**
	 * Načte seznam studentů daného připomínače.
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @return seznam záznamů
	 */
	List<ReminderData> selectStudenti(ReminderSearchBean searchBean);
	
	
	/**
	 * Načte seznam vyučujících daného připomínače.
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @return seznam záznamů
	 */
	List<ReminderData> selectVyucujici(ReminderSearchBean searchBean);
	
	
	/**
	 * Upraví konec zasílání u daného připomínače.
	 * 
	 * @param reminderData data připomínače
	 */
	void updatePosilani(ReminderData reminderData);
	
	/**
	 * Načte identifikátory připomínače (rezpidno) a vyučujícího (ucitidno).
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @return první nalezený záznam, nebo null
	 */
	ReminderData selectUcitel(ReminderSearchBean searchBean);
	
	
	/**
	 * Načte identifikátor připomínače (rezpidno) a osobní číslo studenta.
	 * 
	 * @param searchBean ovlivňující specifická kritéria pro načtení dat
	 * @return první nalezený záznam, nebo null
	 */
	ReminderData selectStudent(ReminderSearchBean searchBean);

	/**
	 * Načte seznam učitelů podle zadaných kritérií (role).
	 *
	 * @param searchBean kritéria hledání
	 * @return seznam učitelů
	 */
	List<SeznamUciteluData> selectSeznamUcitelu(SeznamUciteluSearchBean searchBean);
}
