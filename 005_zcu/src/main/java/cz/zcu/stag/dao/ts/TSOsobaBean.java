package cz.zcu.stag.dao.ts;

import java.util.Iterator;
import java.util.List;

/**
 * Bean for data objects collected by Telefon book.
 */
public abstract class TSOsobaBean {
	/**
	 * Both fields start as empty strings, but the setters may still store null.
	 */
	protected String fullName = "";
	protected String email = "";
	/**
	 * Set by vytvorPoctyVyskytu. The first bean of a run of identical neighbours holds the run
	 * length, and the rest hold 0.
	 */
	private int pocetVyskytu=1; 
    
    	/**
         * Vraci zda se v seznamu vyskytuje stejna osoba vicekrat <br>
         * 
         * @return
         */
        public int getPocetVyskytu(){
        	return pocetVyskytu;
        } 

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFullName() {
		if (fullName != null) {
			return fullName;
		}
		return "";
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
    
        /**
         * metoda ktera zjistuje, zda se jedna o stejnou osobu <br>
         * 
         * musi splnovat shodu jmena a emailu
         * 
         * @param tsOsobaBean
         * @return
         */
        protected boolean jeToStejnaOsoba(TSOsobaBean tsOsobaBean) {
        	// Name and email must both match, and two null emails count as equal.
        	return 
        	(tsOsobaBean != null) && 
        	(getFullName().equals(tsOsobaBean.getFullName()))
        	&&
        	(getEmail() == null
        		? tsOsobaBean.getEmail() == null
        		: getEmail().equals(tsOsobaBean.getEmail())
        	);
        }

    /** <br>
     *  Metoda zjistuje, zda se v Liste vysykuji stejne osoby a vytvari spravne pocty vyskytu.
     *  Prvni osoba z rady stejnych dostane jejich pocet, ostatni 0.
     * 
     */
    
    public static void vytvorPoctyVyskytu(List seznam){
    	// Only adjacent duplicates are counted, so the list is expected to be sorted with
    	// identical persons next to each other.
    	if (seznam == null){
    		return;
    	}

	Iterator it=seznam.iterator();
	
	// sem si ulozim predana objekt 
	if (!it.hasNext()){
		return;
	}
	TSOsobaBean oPredtim=null;        
	TSOsobaBean oPtm=(TSOsobaBean)it.next();         
	oPtm.pocetVyskytu=1;
	TSOsobaBean oSPrvniOsobou=null;
	int pocetVyskytu=0;
    
	// The loop runs one more time after the last element, with oPtm null, so that a run ending at
	// the list end is closed and its count written.
	while (it.hasNext() || oPtm!=null){
		    // vytahnu z Listu
           	oPredtim=oPtm;
            oPtm=it.hasNext()? (TSOsobaBean)it.next() : (TSOsobaBean)null ;
            
            if (oSPrvniOsobou==null){   // neni tu prvni osoba                    
                    if (
                     oPtm != null &&   // existuje dalsi osoba 
                    oPredtim.jeToStejnaOsoba(oPtm)
                     ){
                    // mam stejneho
                    oSPrvniOsobou=oPredtim;
                    pocetVyskytu=2;
                }else{
                        // A bean with no equal neighbour gets 1.
                        oPredtim.pocetVyskytu=1;
                }
            }else{ //  alespon prvni osoba uz byla najita
	            // Beans inside a run after the first get 0. For A, A, A, B, the result is 3, 0, 0,
	            // 1.
	            oPredtim.pocetVyskytu=0;
	            if (
	                 oPtm != null    // existuje dalsi osoba
	                && oPredtim.jeToStejnaOsoba(oPtm)
	              ){
	                    // mam stejneho
	                    pocetVyskytu++;
	            }else{
	                    // PRECHAZIM nove budou dalsi vyskyu
	                    
	                    oSPrvniOsobou.pocetVyskytu=pocetVyskytu;
	                    // Clearing the run head lets the next bean start a new run.
	                    oSPrvniOsobou=null;
	            }
	    }    
				                            
        }
    }        
}
