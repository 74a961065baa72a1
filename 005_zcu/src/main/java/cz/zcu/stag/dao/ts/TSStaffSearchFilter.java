package cz.zcu.stag.dao.ts;

/**
 * Implementace filtru pro vyhledani Staff z TS
 */
public class TSStaffSearchFilter extends TSSearchFilter {
    
        /**
         * "*" means any value. It becomes '%' before the query.
         */
        private String jmeno = "*"; 
        private String prijmeni = "*";  
        private String mistnost = "*";  
        private String pracoviste = "*";  
        
        private String email = "*";
        

        
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
        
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
         * @return Returns the mistnost.
         */
        public String getMistnost() {
                return mistnost;
        }
        /**
         * @param mistnost The mistnost to set.
         */
        public void setMistnost(String mistnost) {
                this.mistnost = mistnost;
        }
        /**
         * @return Returns the pracoviste.
         */
        public String getPracoviste() {
                return pracoviste;
        }
        /**
         * @param pracoviste The pracoviste to set.
         */
        public void setPracoviste(String pracoviste) {
                this.pracoviste = pracoviste;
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
        
	
	public boolean validateFilter() {
		// - zamezime dytazen kompletniho seznamu -> musi byt vyplneno minimalne jeden parametr
		
		// prijmeni: kontrola
		String prijm=prijmeni.replace('*', '%');
		int znPrijm = pocetNebilychZnakuKromeProcenta(prijm);
		boolean prijmOK = (prijm.indexOf('%') == -1) || (znPrijm >= 3); 

		String em=email.replace('*', '%');
		
		String castEm="";
		
	    // Only the part before the last '@', or before the first wildcard when there is no '@', is
	    // counted, so "abc@*" passes and "ab*" fails.
	    if (em.lastIndexOf('@') != -1) {
	    	castEm = em.substring(0, em.lastIndexOf('@'));
	    } else if (em.indexOf('%') != -1){
	      castEm = em.substring(0, em.indexOf('%'));
	    } else {
	    	castEm = em;
	    }
		
		int znEmail = pocetNebilychZnakuKromeProcenta(castEm);
		
		
		
		boolean emailOK =  (znEmail >= 3);

		// At least one of surname or email must be specific enough, which blocks a query for the
		// whole list.
		return (prijmOK || emailOK);
		
	}

	/**
	 * Vraci vysledek validateFilter().
	 */
	public boolean getFilterValidated() {	
		return validateFilter();
	}
	

}
