/*
 * Implements the pre-registration data access with Spring JDBC templates over the inherited data
 * source. Each statement text lives in a public static field that starts as null, so it must be
 * assigned before the method that uses it runs. Reads turn rows into VybranyPredmet,
 * VysledekZapisu or Predmet objects, or into lists of column maps. Writes bind positional values
 * whose order must match the placeholders in the assigned SQL. New ids come from Oracle sequences,
 * and selectPredmetyBloku also merges state taken from a Vizualizace into each subject it reads.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.ObsazeniPredmetu;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.beans.vizualizace.Vizualizace;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.support.incrementer.OracleSequenceMaxValueIncrementer;

public class GrafickyPredzapisDAOImpl extends NamedParameterJdbcDaoSupport implements GrafickyPredzapisDAO  {

    /**
     * Used through BeanPropertySqlParameterSource, so its named parameters must match
     * VybranyPredmet property names, e.g. :os_cislo reads getOs_cislo().
     */
    public static String SQL_INSERT_VYBRANY_PREDMET = null;
    public static String SQL_UPDATE_VYBRANY_PREDMET_SEMESTR = null;
    public static String SQL_DELETE_VYBRANY_PREDMET = null;
    
    public static String SQL_DELETE_VYBRANA_AKCE = null;
    
    public static String SQL_SELECT_VYBRANE_PREDMETY = null;
    public static String SQL_SELECT_PREDMETY_BY_ZKR = null;
    
    public static String SQL_SELECT_ROZVRHOVE_AKCE = null;
    /**
     * Shared by updateVybranaAkce and hromadnyUpdateAkci: the first placeholder takes the flag,
     * the second the id.
     */
    public static String SQL_UPDATE_VYBRANA_AKCE = null;
    
    public static String SQL_INSERT_VYBRANA_AKCE = null;
    
    public static String SQL_SELECT_VYSLEDKY_ZAPISU = null;
    public static String SQL_SELECT_HLEDANE_PREDMETY = null;
    
    public static String SQL_SELECT_PREDMETY_BLOKU = null;
    
    /**
     * Builds a new incrementer on every call and reads the next value of svpridno_seq, so each
     * call uses up one sequence number even if nothing is inserted with it.
     */
    public long getNextSvpridno() {
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(),"svpridno_seq");
        return incrementer.nextLongValue();
    }
    
    /**
     * Same as getNextSvpridno but reads rastidno_seq; the value fits the rastidno argument of
     * insertVybranaAkce.
     */
    public long getNextRastidno() {
        OracleSequenceMaxValueIncrementer incrementer = new OracleSequenceMaxValueIncrementer(getDataSource(),"rastidno_seq");
        return incrementer.nextLongValue();
    }
    
    public void insertVybranyPredmet(VybranyPredmet vybranePredmety) {
        
        // Named parameters resolve to VybranyPredmet getters, so the computed getId is visible as
        // a property too, and unset Long or String fields bind as null.
        BeanPropertySqlParameterSource namedParameters = new BeanPropertySqlParameterSource(vybranePredmety);
        this.getNamedParameterJdbcTemplate().update(
                SQL_INSERT_VYBRANY_PREDMET, namedParameters);
    } 
    
    public void insertVybranaAkce(Long rastidno, Long roakidno, Long svpridno,  String operace) {
        // Binding order is rastidno, svpridno, roakidno, then the fourth argument, which differs
        // from the parameter order; the placeholders must follow this array.
        getJdbcTemplate().update(SQL_INSERT_VYBRANA_AKCE, 
                new Object[] {rastidno, svpridno, roakidno, operace});
    }     
    
    public List selectVybranePredmety(String os_cislo, String rok) {
        
        // Returns one VybranyPredmet per row, with the two arguments bound in the order given.
        return getJdbcTemplate().query(SQL_SELECT_VYBRANE_PREDMETY, new Object[] {os_cislo, rok}, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				VybranyPredmet vybranyPredmet = new VybranyPredmet();
				// getInt and getLong give 0 for SQL NULL, so a missing blokidno, stplidno or
				// svpridno arrives as 0 rather than null.
				vybranyPredmet.setBlokidno(rs.getInt("blokidno"));
				vybranyPredmet.setStplidno(rs.getInt("stplidno"));
				vybranyPredmet.setSvpridno(new Long(rs.getLong("svpridno")));
				vybranyPredmet.setOs_cislo(rs.getString("os_cislo"));
				vybranyPredmet.setPrac_zkr(rs.getString("prac_zkr"));
				vybranyPredmet.setZkr_predm(rs.getString("zkr_predm"));
				vybranyPredmet.setRok_platnosti(rs.getString("rok_platnosti"));
				vybranyPredmet.setRok_varianty(rs.getString("rok_varianty"));
				vybranyPredmet.setSemestr(rs.getString("semestr"));
				vybranyPredmet.setSemestry(rs.getString("semestry"));
				vybranyPredmet.setLs(rs.getString("vyuka_ls"));
				vybranyPredmet.setZs(rs.getString("vyuka_zs"));
				vybranyPredmet.setStatut(rs.getString("statut"));
				// Only "A" gives true; equals is called on the fetched string, so a null zapsano
				// value would throw NullPointerException and the query must return a value for
				// every row.
				vybranyPredmet.setZapsano(rs.getString("zapsano").equals("A"));
				vybranyPredmet.setKredity(rs.getFloat("crd"));
				
				return vybranyPredmet;
			}       	
        });
    }
    
    public void delete(Long svpridno, String os_cislo) {
       // Binds svpridno then os_cislo; the affected row count is not returned.
       getJdbcTemplate().update(SQL_DELETE_VYBRANY_PREDMET, new Object[] {svpridno, os_cislo});
    }
    
    public int updateSemestr(Long svpridno, String semestr, String os_cislo) {
        // Binds the new semester first, then svpridno and os_cislo, and returns the number of
        // updated rows, so 0 means nothing matched.
        return getJdbcTemplate().update(SQL_UPDATE_VYBRANY_PREDMET_SEMESTR, new Object[] {semestr, svpridno, os_cislo});
    }    

    public List selectPredmetyByZkr(String os_cislo, String katedra, String predmet, String nazev, String rok, String lang) {
        // Ten positional values with lang and os_cislo three times each; every row comes back as a
        // map keyed by column name.
        return getJdbcTemplate().queryForList(SQL_SELECT_PREDMETY_BY_ZKR, new Object[]{
                 lang, os_cislo, katedra, predmet, lang, nazev, rok, os_cislo, lang, os_cislo
        });
        
    }   
    
	public List selectRozvrhoveAkce(String os_cislo, String semestr, String graficke) {
		// Five values in the order os_cislo, os_cislo, graficke, os_cislo, semestr.
		return getJdbcTemplate().queryForList(SQL_SELECT_ROZVRHOVE_AKCE, new Object[] {os_cislo, os_cislo, graficke, os_cislo, semestr});
	}

	public void updateVybranaAkce(long rastidno, String vybrano) {
		// The flag goes to the first placeholder and the id to the second.
		getJdbcTemplate().update(SQL_UPDATE_VYBRANA_AKCE, new Object[] {vybrano, new Long(rastidno)});
	}
	

	public int deleteVybranaAkce(Long svpridno, Long roakidno) {		
		// Returns the number of rows deleted for this svpridno and roakidno pair.
		return getJdbcTemplate().update(SQL_DELETE_VYBRANA_AKCE, new Object[] {svpridno, roakidno});		
	}
	
	public void hromadnyUpdateAkci(final List akce) {
		// Runs the shared update once per list element in a single JDBC batch, always setting the
		// flag to "A".
		getJdbcTemplate().batchUpdate(SQL_UPDATE_VYBRANA_AKCE, 
				new BatchPreparedStatementSetter() {

					public int getBatchSize() {
						// An empty list gives a batch of size zero.
						return akce.size();
					}

					public void setValues(PreparedStatement ps, int i)
							throws SQLException {
						
						ps.setString(1, "A");
						// Each element must be a Long, otherwise the cast throws
						// ClassCastException; its value fills the same second placeholder that
						// updateVybranaAkce fills with rastidno.
						long roakidno = ((Long)akce.get(i)).longValue();
						System.out.println("roakidno: " + roakidno);
						ps.setLong(2, roakidno);
					}				
				});
	}   

	public List selectVysledkyZapisu(String osCislo, String seskutnozap) {
		
		// One VysledekZapisu per row; calling isOk on each tells whether that subject's check
		// passed.
		return getJdbcTemplate().query(SQL_SELECT_VYSLEDKY_ZAPISU, new Object[] {osCislo, seskutnozap}, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				VysledekZapisu vysledek = new VysledekZapisu();
				vysledek.setKatedra(rs.getString("prac_zkr"));
				vysledek.setPredmet(rs.getString("zkr_predm"));
				vysledek.setChyba(rs.getString("chyba"));
				vysledek.setSemestr(rs.getString("semestr"));
				vysledek.setRok(rs.getString("rok_platnosti"));
				vysledek.setSvpridno(new Long(rs.getLong("svpridno")));
				return vysledek;
			}        	
		});
		 		
	}
	
	
	
	public List selectHledanePredmety(String os_cislo, String rok, String pracoviste, String predmet, String titulek, String graficke) {
		
		RowMapper vspPredmetMapper = new RowMapper() {

    		public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
    			Predmet predmet = new Predmet();
    			predmet.setKatedra(rs.getString("PRAC_ZKR"));
    			predmet.setZkratka(rs.getString("ZKR_PREDM"));
    			predmet.setNazev(rs.getString("CZ_NAZEV"));
    			predmet.setEnNazev(rs.getString("AN_NAZEV"));
    			
    			// STATUT obsahuje "statut;stplidno"
    			String statut = rs.getString("STATUT");
    			// For example "P;42" gives statut "P" and stplidno 42; a value without ';' or with
    			// a non-numeric second part throws, so the query must always return both parts.
    			String[] chunks = statut.split(";");
    			predmet.setStatut(chunks[0]);
    			predmet.setStplidno(Integer.valueOf(chunks[1]));
    			predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));
    			predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
    			predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
    			predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
    			// getShort and getInt give 0 for SQL NULL, so missing counts and capacities appear
    			// as zero.
    			predmet.setKredity(rs.getFloat("KREDITY"));
    			predmet.setTypZk(rs.getShort("TYP_ZK"));
    			predmet.setPocetAkci(rs.getShort("POCET"));    	
    			predmet.setRozsah(rs.getString("ROZSAH"));  			
    			
    			ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
    			obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
    			obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
    			obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
    			obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
    			obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
    			obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
    			
    			obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
    			obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
    			obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
    			obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
    			obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
    			obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
    			
    			obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
    			obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
    			obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
    			
    			obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
    			obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
    			obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));
    			
    			predmet.setObsazeniPredmetu(obsazeniPredmetu);

    			return predmet;
    		}
    		
    	};
		
		// Same ten-slot order as selectPredmetyByZkr, with graficke in the three places where that
		// method passes lang.
		return getJdbcTemplate().query(SQL_SELECT_HLEDANE_PREDMETY, new Object[] {
				graficke, os_cislo, pracoviste, predmet, graficke, titulek, rok, os_cislo, graficke, os_cislo}, vspPredmetMapper);
		
	}

	public List selectPredmetyBloku(String os_cislo, Integer ststypplanuidno, final Vizualizace vizualizace) {
		
		// Binds os_cislo, the plan type id and os_cislo again; vizualizace must be non-null, since
		// every row looks up its plan subjects.
		return getJdbcTemplate().query(SQL_SELECT_PREDMETY_BLOKU, new Object[]{os_cislo, ststypplanuidno, os_cislo}, new RowMapper() {

			public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
				Predmet predmet = new Predmet();
				predmet.setKatedra(rs.getString("PRAC_ZKR"));
				predmet.setZkratka(rs.getString("ZKR_PREDM"));
				predmet.setNazev(rs.getString("CZ_NAZEV"));
				predmet.setEnNazev(rs.getString("AN_NAZEV"));
				predmet.setRocnik(rs.getString("ROCNIK"));
				predmet.setSemestr(rs.getString("SEMESTR"));
				predmet.setStatut(rs.getString("STATUT"));
				predmet.setRokVarianty(rs.getString("ROK_VARIANTY"));				
				
				// The lookup runs after the identifying fields above are set, so those setters
				// must stay before it; a found plan subject supplies stavy and stav, otherwise
				// they keep their defaults and only a console line is written.
				Predmet _predmet = (Predmet)vizualizace.getPredmetyPlanu().get(predmet.getKey());
				if (_predmet != null) {
					predmet.setStavy(_predmet.getStavy());
				    predmet.setStav(_predmet.getStav());
				}
				else
					System.out.println("Nenalezen predmet: " + predmet.getKey());
					
				predmet.setVicezapis("A".equals(rs.getString("VICEZAPIS")));
				predmet.setLs("A".equals(rs.getString("VYUKA_LS")));
				predmet.setZs("A".equals(rs.getString("VYUKA_ZS")));
				predmet.setKredity(rs.getFloat("KREDITY"));
				predmet.setRozsah(rs.getString("ROZSAH"));
				predmet.setTypZkSlovne(rs.getString("TYPZK"));
				// A SQL NULL block id becomes 0 here, not null.
				predmet.setBlokidno(new Integer(rs.getInt("BLOKIDNO")));
				predmet.setPocetAkci(rs.getShort("POCET"));
				
				ObsazeniPredmetu obsazeniPredmetu = new ObsazeniPredmetu();
        		obsazeniPredmetu.setZamax(rs.getShort("ZAMAX"));
        		obsazeniPredmetu.setLamax(rs.getShort("LAMAX"));
        		
        		obsazeniPredmetu.setZbmax(rs.getShort("ZBMAX"));
        		obsazeniPredmetu.setLbmax(rs.getShort("LBMAX"));
        		
        		obsazeniPredmetu.setZcmax(rs.getShort("ZCMAX"));
        		obsazeniPredmetu.setLcmax(rs.getShort("LCMAX"));
        		
        		obsazeniPredmetu.setZaskut(rs.getShort("ZASKUT"));
        		obsazeniPredmetu.setLaskut(rs.getShort("LASKUT"));
        		
        		obsazeniPredmetu.setZbskut(rs.getShort("ZBSKUT"));
        		obsazeniPredmetu.setLbskut(rs.getShort("LBSKUT"));
        		
        		obsazeniPredmetu.setZcskut(rs.getShort("ZCSKUT"));
        		obsazeniPredmetu.setLcskut(rs.getShort("LCSKUT"));
        		
        		obsazeniPredmetu.setPocetcv(rs.getShort("POCETCV"));
        		obsazeniPredmetu.setPocetpr(rs.getShort("POCETPR"));
        		obsazeniPredmetu.setPocetse(rs.getShort("POCETSE"));
        		
        		obsazeniPredmetu.setVolnocv(rs.getInt("VOLNOCV"));
        		obsazeniPredmetu.setVolnopr(rs.getInt("VOLNOPR"));
        		obsazeniPredmetu.setVolnose(rs.getInt("VOLNOSE"));
        			
        		predmet.setObsazeniPredmetu(obsazeniPredmetu);
        			
				return predmet;
			}	
		});
		
	}
	
}
