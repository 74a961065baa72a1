package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.javabeans.PredmetVariantaKey;
import cz.zcu.logging.Logger;
import cz.zcu.stag.beans.vsp2.db.PredmetStudentOsvobozen;
import cz.zcu.stag.beans.vsp2.db.PredmetStudenta;
import cz.zcu.stag.beans.vsp2.db.PredmetUznanyJednorazovym;
import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudentNaOboruVRoce;
import cz.zcu.stag.beans.vsp2.db.StudentVRoce;
import cz.zcu.stag.dao.vsp2.VizualizaceNewDAO;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Implementace manageru {@link VizualizaceNewStudentManager}.
 */
public class VizualizaceNewStudentManagerImpl implements VizualizaceNewStudentManager {

    /** Logger. */
    private static final Logger logger = Logger.getLogger(VizualizaceNewStudentManagerImpl.class);
    /** Indikace DEBUG módu loggeru. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /* ********** Proměnné, které si manager vyžádá ze Springu automaticky při definici beany ********** */
    /** Manager pro načítaní dat o předmětech. */
    private VizualizaceNewPredmetyManager vizualizaceNewPredmetyManager;
    /** Manager pro načítaní nastavení parametrů STAGu. */
    private ParametryStaguManager parametryStaguManager;
    /** DAO pro načítání dat o studentech. */
    private VizualizaceNewDAO vizualizaceNewDAO;
    /* ********** Konec proměnných ********** */

    /** Prefix klíče pro ukládání studentů do cache. */
    private static final String STUDENTI_CACHE_PREFIX = "vsp2_stud_";

    /**
     * {@inheritDoc}
     */
    @Override
    public Student getStudent(final String osCislo, @NonNull final Cache cache) {
	Assert.notNull(osCislo, "osCislo");
	// Získáme studenta z cache. Pokud v cache není, načte se z DB a do cache se vloží.
	return cache.getOrInsert(STUDENTI_CACHE_PREFIX + osCislo, new Callable<Student>() {

	    @Override
	    public Student call() {
		return loadStudentFromDB(osCislo);
	    }
	});
    }

    /**
     * Vrátí studenta (pokud tam je) z cache, ale nebude ho načítat z DB.
     * 
     * @param osCislo
     *            Osobní číslo studenta.
     * @param cache
     *            Cache.
     * 
     * @return student v cache s daným osobním číslem nebo null.
     */
    private Student getStudentOnlyFromCache(String osCislo, @NonNull Cache cache) {
	Assert.notNull(osCislo, "osCislo");
	return (Student) cache.get(STUDENTI_CACHE_PREFIX + osCislo);
    }

    /**
     * Načte a vrátí informace o studentovi z DB s daným osobním číslem.
     * 
     * @param osCislo
     *            Osobní číslo studenta.
     * 
     * @return načtený student.
     */
    private Student loadStudentFromDB(String osCislo) {
	// Pro studenta nejprve načteme předměty.
	vizualizaceNewPredmetyManager.loadPredmetyStudentaFromDB(osCislo);

	Student student = vizualizaceNewDAO.selectStudent(osCislo, studentExtractor);
	if (student == null) {
	    // Pokud student neexistuje, tak vrátime null.
	    return null;
	}

	List<PredmetStudentOsvobozen> osvobozenList = vizualizaceNewDAO.selectStudentPredmetyOsvobozen(osCislo);
	// An empty result leaves the student's exempted subjects as they were, and duplicates collapse
	// in the set.
	if (!osvobozenList.isEmpty()) {
	    student.setPredmetyOsvobozene(new HashSet<PredmetStudentOsvobozen>(osvobozenList));
	}

	String limitKredituOdkud = parametryStaguManager.selectTextovyParametrFak("LIMIT_KREDITU_ODKUD", student.getFakulta());

	// Pro každý rok studia nastavime kredity nutne ziskat.
	for (StudentVRoce studentVRoce : student.getRokyStudia()) {
	    // With "OBOR" the year's limit is the sum over its fields, for example 30 + 25 = 55, and 0
	    // when the year has no fields. Any other value, including null, uses the programme-wide
	    // limit.
	    if ("OBOR".equals(limitKredituOdkud)) {
		studentVRoce.setKredituNutnoZiskat(studentVRoce.getObory().stream().mapToInt(obor -> obor.getKredityNutnoZiskatObor())
			.reduce(0, (a, b) -> a + b));
	    } else {
		studentVRoce.setKredituNutnoZiskat(student.getKredityNutnoZiskatProgram());
	    }
	}

	return student;
    }

    /**
     * Extrahuje data o studentech z dotazů vrátících data o studentech, jejich začlenění do ročníků studia, oborů a získaných známek v
     * předmětech.
     */
    private ResultSetExtractor<List<Student>> studentExtractor = new ResultSetExtractor<List<Student>>() {

	@Override
	public List<Student> extractData(ResultSet rs) throws SQLException, DataAccessException {
	    List<Student> result = new ArrayList<>();

	    Student actStudent = null;
	    PredmetStudenta actPredmetStudenta = new PredmetStudenta();
	    StudentVRoce actStudentVRoce = null;
	    StudentNaOboruVRoce actStudentNaOboruVRoce = null;
	    // Grouping relies on row order: rows must arrive sorted by student, then study year, then
	    // stplidno, then znam_key. Each level is detected only by a change from the previous row,
	    // so a key that comes back later creates a duplicate object rather than rejoining the
	    // earlier one.
	    while (rs.next()) {
		// Z DB získáme osobní číslo studenta.
		String actOsCislo = rs.getString("stud_os_cislo");
		// A new student starts a new year. Clearing the year forces the next row to create a year,
		// which in turn clears the field of study.
		if (actStudent == null || !actStudent.getOsCislo().equals(actOsCislo)) {
		    // Nemám načten ještě žádného studenta nebo jde o nového studenta. Potřebuji načíst nového studenta.
		    actStudent = new Student().loadFromResultSet(rs);
		    result.add(actStudent);
		    // Musím prepnout i školní rok.
		    actStudentVRoce = null;
		}
		String actRokPlatnosti = rs.getString("st_rok_rok_platnosti");
		if (actRokPlatnosti != null) {
		    if (actStudentVRoce == null || !actStudentVRoce.getRokPlatnosti().equals(actRokPlatnosti)) {
			// Nemám načten ještě žádný rok studia nebo jde o nový rok studia. Potřebuji načíst nový rok.
			actStudentVRoce = new StudentVRoce(actStudent).loadFromResultSet(rs);
			actStudent.getRokyStudia().add(actStudentVRoce);
			// Musím prepnout i obor.
			actStudentNaOboruVRoce = null;
		    }
		    // getLong returns 0 for SQL NULL, so getObject is checked first to tell a missing
		    // study plan apart from id 0.
		    Long actStplIdno = rs.getObject("st_ob_rok_stplidno") == null ? null : rs.getLong("st_ob_rok_stplidno");
		    if (actStplIdno != null) {
			if (actStudentNaOboruVRoce == null || !actStplIdno.equals(actStudentNaOboruVRoce.getStplIdno())) {
			    // Nemám načten ještě žádný obor v roce nebo jde o nový obor v daném roce. Obor se načítá
			    // pro každý rok studia zvlášť.
			    actStudentNaOboruVRoce = new StudentNaOboruVRoce(actStudentVRoce).loadFromResultSet(rs);
			    actStudentVRoce.getObory().add(actStudentNaOboruVRoce);
			    // Musím prepnout i předmět.
			    actPredmetStudenta = null;
			}
			String znamKey = rs.getString("znam_key");
			if (znamKey != null) {
			    if (actPredmetStudenta == null || !actPredmetStudenta.getKey().equals(znamKey)) {
				// Nemám načten ještě žádný předmět nebo jde o nový předmět.
				actPredmetStudenta = new PredmetStudenta(actStudentNaOboruVRoce).loadFromResultSet(rs);
				// U známek a studentem vybraných předmětů nastavíme i variantu předmětu.
				if (actPredmetStudenta.getTypPredmetu() == PredmetStudenta.PredmetStudentaTyp.ZNAMKY
					|| actPredmetStudenta.getTypPredmetu() == PredmetStudenta.PredmetStudentaTyp.STUDENTEM_VYBRANE_PREDMETY) {
				    actPredmetStudenta.setPredmetVarianta(vizualizaceNewPredmetyManager.getPredmet(new PredmetVariantaKey(actPredmetStudenta.getPracZkr(), actPredmetStudenta.getZkrPredm(),
					    actPredmetStudenta.getRokVarianty())));
				}
				actStudentNaOboruVRoce.getPredmety().add(actPredmetStudenta);
			    }
			    // One subject can span several rows, one per one-time recognition. Later rows with
			    // the same znam_key reach this point without creating a new subject and only add
			    // recognitions to it.
			    String jzPredPracZkr = rs.getString("jz_pred_prac_zkr");
			    if (jzPredPracZkr != null) {
				// Data o jednorázovém uznání přidáme jen k úspěšně absolvovanému předmětu.
				if (actPredmetStudenta.isUspesneAbsolvovany()) {
				    actPredmetStudenta.getPredmetyUznane().add(new PredmetUznanyJednorazovym(actPredmetStudenta).loadFromResultSet(rs));
				}
			    }
			}
		    }
		}
	    }

	    return result;
	}
    };

    /**
     * {@inheritDoc}
     */
    @Override
    public void nastavOrIdnoStudenta(long stplIdno, long orIdno, String osCislo, String rokPlatnosti, Cache cache) {
	// The database is updated first. The cached student is patched only if it is already in the
	// cache and is never loaded here. A student outside the cache gets the new value on its next
	// load.
	vizualizaceNewDAO.updateOrIdnoStudenta(stplIdno, orIdno, osCislo, rokPlatnosti);

	Student student = getStudentOnlyFromCache(osCislo, cache);

	if (student != null) {
	    StudentVRoce akRokStudia = student.getAkRokStudia(rokPlatnosti);
	    if (akRokStudia != null) {
		StudentNaOboruVRoce studentNaOboruVRoce = akRokStudia.getStudentNaOboruVRoceByStplIdno(stplIdno);
		if (studentNaOboruVRoce != null) {
		    studentNaOboruVRoce.setOrIdno(orIdno);
		}
	    }
	}
    }

    /* ************************** Settery pro potřebné beany *********************** */
    @Required
    public void setVizualizaceNewDAO(VizualizaceNewDAO vizualizaceNewDAO) {
	this.vizualizaceNewDAO = vizualizaceNewDAO;
    }

    @Required
    public void setVizualizaceNewPredmetyManager(VizualizaceNewPredmetyManager vizualizaceNewPredmetyManager) {
	this.vizualizaceNewPredmetyManager = vizualizaceNewPredmetyManager;
    }

    @Required
    public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
	this.parametryStaguManager = parametryStaguManager;
    }
    /* ************************** Settery pro potřebné beany *********************** */
}
