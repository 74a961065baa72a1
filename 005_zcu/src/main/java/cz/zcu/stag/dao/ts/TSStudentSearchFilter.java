package cz.zcu.stag.dao.ts;

/**
 * Implementace filtru pro vyhledani studentů z TS
 */
public class TSStudentSearchFilter extends TSSearchFilter {
    
  private String jmeno = "*"; 
  private String prijmeni = "*";  
  private String fakulta = "*";  
        
       /**
         * @return Returns the jmeno.
         */
        public String getJmeno() {
                return jmeno;
        }
        /**
         * @param jmeno The jmeno to set.
         */
        public void setJmeno(String jmeno) {
                this.jmeno = jmeno;
        }
  
        /**
         * @return Returns the prijmeni.
         */
        public String getPrijmeni() {
                return prijmeni;
        }
        /**
         * @param prijmeni The prijmeni to set.
         */
        public void setPrijmeni(String prijmeni) {
                this.prijmeni = prijmeni;
        }
        
        
        /**
         * @return Returns the fakulta.
         */
        public String getFakulta() {
                return fakulta;
        }
        /**
         * @param fakulta The fakulta to set.
         */
        public void setFakulta(String fakulta) {
                this.fakulta = fakulta;
        }
        
	public void repairFilter() {
		// repairParameter comes from the parent filter class, and its effect on each value is
		// defined there.
		jmeno = repairParameter(jmeno);
		prijmeni = repairParameter(prijmeni);
		fakulta = repairParameter(fakulta);
	}
	

	/**
	 * This has a side effect: it calls repairFilter first, so the fields are changed by
	 * validation.
	 */
	public boolean validateFilter() {
		// - zamezime dytazen kompletniho seznamu -> musi byt vyplneno minimalne jeden parametr
		
                // tato metoda nejprve opravi filtr
                repairFilter();
                
		// prijmeni: kontrola
		String pri=prijmeni.replace('*', '%');
		int znPrijm = pocetNebilychZnakuKromeProcenta(pri);
		// Only the surname decides validity. A surname with no wildcard passes, and a wildcard
		// surname needs 3 or more characters other than '%' and whitespace.
		boolean prijmOK = (pri.indexOf('%') == -1) || (znPrijm >= 3); 
                
		return prijmOK;
	}
	
	


    
}
