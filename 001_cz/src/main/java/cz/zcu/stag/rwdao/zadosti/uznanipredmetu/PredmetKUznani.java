/*
 * Holds one study-plan subject that a recognition proposal asks to recognize, adding credits,
 * grading-scale ids and the guarantor's decision to the plan data inherited from PredmetStudPlanu.
 * An instance is filled either by the copy constructor from plan data or by loadFromResultSet from
 * one row. NavrhKUznani reads it for keys, labels and the grading-scale check, and copies it with
 * clone.
 */
package cz.zcu.stag.rwdao.zadosti.uznanipredmetu;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PredmetKUznani extends PredmetStudPlanu implements Serializable, Cloneable {
	
	/**
	 * Grading-scale id; NavrhKUznani compares it with the completed subject's id, and a null here
	 * makes that check false.
	 */
	private Long tyhoidnoZkZp; 
    private Long hodnidnoZkZp;
	private String rokVarianty, zastidno, zapocitavatDoRocnikovehoPrumeru;
	private Integer pocetKreditu;
	/**
	 * Filled from flag columns where only the exact value "A" gives true, and NULL or any other
	 * value gives false.
	 */
	private boolean garantPredmetu, schvalovatelUznaniPredmetu;
	private String garantSchvaleno, garantKodRozhodnuti, garantKodRozhodnutiZkratka, garantPoznamka, garantUcitidno, garantSlovne;
	private Date garantDatum;
	private boolean existujeGarantPredmetu, existujeSchvalovatelUznaniPredmetu; // zda u předmětu existuje alespoň jeden garant / schvalovatel uznání předmětů (viz. metoda isExistujeGarantNeboSchvalovatelPredmetu())
    
	private String rozhodnutiDuvod;
	private boolean zapocitatDoPrumeru; 
   
	
    public PredmetKUznani() {
    	// konstruktór vytvářející prázdnou instanci pro případ, že je potřeba naskládat hodnoty do jednotlivých getterů ručně.
    }
    
    /**
     * Copies only the inherited plan fields; everything declared in this class keeps its default
     * (null or false), so such an instance has no grading scale or guarantor decision until these
     * are set by hand.
     */
    public PredmetKUznani(PredmetStudPlanu psp) { 
    	pracZkr = psp.pracZkr;
		zkrPredm = psp.zkrPredm;
		pocetKredituZeStudPlanu = psp.pocetKredituZeStudPlanu;
		statut = psp.statut;
		doporucenyRocnik = psp.doporucenyRocnik;
		typZk = psp.typZk;
		typZkSlovne = psp.typZkSlovne;
		typZkZkratka = psp.typZkZkratka;
		nazevCz = psp.nazevCz;
		nazevEn = psp.nazevEn;
		setPredmetKMoznemuSparovani(psp.getPredmetKMoznemuSparovani());
		setJizVNavrhuKUznaniZaDoamci(psp.isJizVNavrhuKUznaniZaDoamci());
		setJizVNavrhuKUznaniZaCizi(psp.isJizVNavrhuKUznaniZaCizi());
		setPredchudci(psp.getPredchudci());
		setSoucastiAktualnihoStPlanu(psp.isSoucastiAktualnihoStPlanu());
    }
	
    @Override
    public PredmetKUznani loadFromResultSet(ResultSet rs) throws SQLException {
    	this.pracZkr = rs.getString("prac_zkr");
		this.zkrPredm = rs.getString("zkr_predm");
		this.rokVarianty = rs.getString("rok_varianty");
		// Numeric columns are read as BigDecimal and cut to int by intValue, which drops any
		// fraction; NULL is checked first because getBigDecimal would return null and intValue
		// would then fail.
		this.pocetKredituZeStudPlanu = rs.getObject("POC_KRED_STUD_PLAN") == null ? null : rs.getBigDecimal("POC_KRED_STUD_PLAN").intValue();
		this.pocetKreditu = rs.getObject("POC_KRED") == null ? null : rs.getBigDecimal("POC_KRED").intValue(); 
		this.statut = rs.getString("STATUT");
		this.doporucenyRocnik = rs.getObject("doporuceny_rocnik") == null ? null : rs.getBigDecimal("doporuceny_rocnik").intValue(); 
		this.typZk = rs.getString("TYP_ZK");
		this.typZkSlovne = rs.getString("typ_zk_slovne");
		this.garantPredmetu = "A".equals(rs.getString("garant_predmetu"));
		this.schvalovatelUznaniPredmetu = "A".equals(rs.getString("schvalovatel_uzn_predm"));
		// A NULL or zero count means nobody is assigned; any positive count sets the flag, e.g. 2
		// guarantors gives true.
		this.existujeGarantPredmetu = rs.getObject("pocet_garantu") == null ? false :  rs.getBigDecimal("pocet_garantu").intValue() > 0;
		this.existujeSchvalovatelUznaniPredmetu = rs.getObject("pocet_schvalovatelu") == null ? false :  rs.getBigDecimal("pocet_schvalovatelu").intValue() > 0;
		
		this.tyhoidnoZkZp = rs.getObject("TYHOIDNO_ZKZP") == null ? null : rs.getBigDecimal("TYHOIDNO_ZKZP").longValue();
        this.hodnidnoZkZp = rs.getObject("HODNIDNO_ZKZP") == null ? null : rs.getBigDecimal("HODNIDNO_ZKZP").longValue();
        
		this.typZk = rs.getString("TYP_ZK");
		this.typZkZkratka = rs.getString("typ_zk_zkratka");
		this.nazevCz = rs.getString("cz_nazev");
		this.nazevEn = rs.getString("an_nazev");
		// Ids are stored as decimal strings of the int value, e.g. 42.0 becomes "42".
		this.zastidno = rs.getObject("ZASTIDNO") == null ? null : "" + rs.getBigDecimal("ZASTIDNO").intValue(); 
		this.zapocitavatDoRocnikovehoPrumeru = rs.getString("ZAPOCITAT_DO_ROCNIK_PRUM");
		this.garantSchvaleno = rs.getString("GARANT_SCHVALENO");
		this.garantKodRozhodnuti = rs.getString("GARANT_KOD_ROZHODNUTI");
		this.garantKodRozhodnutiZkratka = rs.getString("GARANT_KOD_ROZHODNUTI_ZKRATKA");
		this.garantPoznamka = rs.getString("GARANT_POZNAMKA");
		this.garantUcitidno = rs.getObject("GARANT_UCITIDNO") == null ? null : "" + rs.getBigDecimal("GARANT_UCITIDNO").intValue();
		this.garantSlovne = rs.getString("garant_slovne");
		// getTimestamp returns a Timestamp, which is a Date, so the time of day is kept.
		this.garantDatum = rs.getObject("GARANT_DATUM") == null ? null : rs.getTimestamp("GARANT_DATUM");
		this.rozhodnutiDuvod = rs.getString("ROZHODNUTI_DUVOD");
		this.zapocitatDoPrumeru = "A".equals(rs.getString("PREDMET_ZAPOCITAT_DO_PRUMERU"));
		
    	return this;
    } 
    
	@Override
	public PredmetKUznani clone() throws CloneNotSupportedException {
		// Shallow copy: strings and wrappers are immutable, but garantDatum is a mutable Date
		// shared between the original and the copy.
		return (PredmetKUznani) super.clone();
	}
	
	public boolean isExistujeGarantNeboSchvalovatelPredmetu() { 
    	// True when at least one guarantor or recognition approver exists, according to the counts
    	// read in loadFromResultSet.
    	return existujeGarantPredmetu || existujeSchvalovatelUznaniPredmetu; 
    }	

	@Override
	public String toString() {
		// Lists only the fields declared here; inherited ones such as pracZkr and zkrPredm are not
		// shown.
		return "PredmetKUznani{tyhoidnoZkZp=" + tyhoidnoZkZp + ", hodnidnoZkZp=" + hodnidnoZkZp + ", rokVarianty='"
				+ rokVarianty + "', zastidno='" + zastidno + "', zapocitavatDoRocnikovehoPrumeru='"
				+ zapocitavatDoRocnikovehoPrumeru + "', pocetKreditu=" + pocetKreditu + ", garantPredmetu="
				+ garantPredmetu + ", schvalovatelUznaniPredmetu=" + schvalovatelUznaniPredmetu + ", garantSchvaleno='"
				+ garantSchvaleno + "', garantKodRozhodnuti='" + garantKodRozhodnuti + "', garantKodRozhodnutiZkratka='"
				+ garantKodRozhodnutiZkratka + "', garantPoznamka='" + garantPoznamka + "', garantUcitidno='"
				+ garantUcitidno + "', garantSlovne='" + garantSlovne + "', garantDatum=" + garantDatum
				+ ", existujeGarantPredmetu=" + existujeGarantPredmetu + ", existujeSchvalovatelUznaniPredmetu="
				+ existujeSchvalovatelUznaniPredmetu + ", rozhodnutiDuvod='" + rozhodnutiDuvod + "'}";
	}
}
