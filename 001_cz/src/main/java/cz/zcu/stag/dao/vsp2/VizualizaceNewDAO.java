package cz.zcu.stag.dao.vsp2;

import cz.zcu.stag.beans.vsp2.db.PredmetStudentOsvobozen;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;

import java.util.List;

import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * Single-object selects return the first item of the list their query yields, or null when it is
 * empty. Where the caller passes a ResultSetExtractor, it alone decides how rows are grouped into
 * objects. Other selects map one object per row. The rocnik value of updateOrIdnoStudenta is bound
 * to the query as rokPlatnosti.
 */
public interface VizualizaceNewDAO {
      
	//================= SELECTY (NEW) ==================================================================
	/**
	 * Nacte informace o studijnim planu
	 * @param stplIdno ID studijniho planu
	 * @param resultSetExtractor Extractor, ktery zpracuje ResultSet do seznamu studijnich planu
	 * @return StudijniPlan nebo null, pokud nebyl nalezen
	 */
	StudijniPlan selectStudijniPlan(long stplIdno, ResultSetExtractor<List<StudijniPlan>> resultSetExtractor);
	
	/**
	 * Nacte informace o segmentu
	 * @param sespIdno ID segmentu
	 * @param resultSetExtractor Extractor, ktery zpracuje ResultSet do seznamu segmentu
	 * @return Segment nebo null, pokud nebyl nalezen
	 */
	Segment selectSegment(long sespIdno, ResultSetExtractor<List<Segment>> resultSetExtractor);
	
	/**
	 * Nacte segmenty studijniho planu
	 * @param stplIdno ID studijniho planu, k nemuz budou zjisteny segmenty
	 * @param resultSetExtractor Extractor, ktery zpracuje ResultSet do seznamu segmentu
	 * @return seznam segmentu
	 */
	List<Segment> selectSegmentyPlanu(long stplIdno, ResultSetExtractor<List<Segment>> resultSetExtractor);
	
	/**
	 * Nacte predmety (a jim odpovidajici varianty) studijniho planu
	 * @param stplIdno ID studijniho planu
	 * @return seznam predmetu a jim odpovidajicich variant k danemu planu
	 */
	List<PredmetVarianta> selectPredmetyPlanu(long stplIdno);
	
	/**
	 * Nacte predmety ze segmentu
	 * @param sespIdno ID segmentu
	 * @return seznam predmetu daneho segmentu
	 */
	List<PredmetVarianta> selectPredmetySegmentu(long sespIdno);
	
	/**
	 * Nacte predmety studenta
	 * @param osCislo osobni cislo studenta
	 * @return seznam predmetu studenta
	 */
	List<PredmetVarianta> selectPredmetyStudenta(String osCislo);
	
	/**
	 * Nacte konkretni predmet z daneho roku
	 * @param pracZkr Pracoviste
	 * @param zkrPredm Zkratka predmetu
	 * @param rokVarianty Rok predmetu
	 * @return predmet s dane varianty nebo null, pokud nebyl nalezen
	 */
	PredmetVarianta selectPredmet(String pracZkr, String zkrPredm, String rokVarianty);
		
	/**
	 * Nacte nekolik zakladnich informaci o studentovi daneho studia
	 * @param osCislo Osobni cislo studenta
	 * @param resultSetExtractor Extractor, ktery zpracuje ResultSet do seznamu studentu
	 * @return Student nebo null, pokud nebyl nalezen
	 */
	Student selectStudent(String osCislo, ResultSetExtractor<List<Student>> resultSetExtractor);
	
	/**
	 * Nacte informace o osvobozeni studenta z predmetu.
	 * @param osCislo Osobni cislo studenta
	 * @return seznam predmetu, z kterych je student osvobozen
	 */
	List<PredmetStudentOsvobozen> selectStudentPredmetyOsvobozen(String osCislo);
	
	//================= UPDATE ==================================================================
	/**
	 * Nastavi ORIDNO (ID organizacni jednotky k rocniku) studenta
	 * @param stplIdno ID studijniho planu
	 * @param orIdno Nastavovane orIdno (ID organizacni jednotky k rocniku)
	 * @param osCislo Osobni cislo studenta
	 * @param rocnik Rok platnosti
	 */
	void updateOrIdnoStudenta(long stplIdno, long orIdno, String osCislo, String rocnik);
	
}
