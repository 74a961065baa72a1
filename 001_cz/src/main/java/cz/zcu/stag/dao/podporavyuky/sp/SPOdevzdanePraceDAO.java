/*
 * Declares the operations on submitted work: adding a record, getting the next upload number,
 * filtered search and count, marking as read, lookup, update, and per-student counts of all or
 * uncorrected uploads. It also holds constants naming the wsaccess and wssize parameters.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.List;

public interface SPOdevzdanePraceDAO {
	public final static String PARAMETR_WS_ACCESS = "wsaccess";
	public final static String PARAMETR_WS_ACCESS_VAL = "<WS_ACCESS_SECRET>";
	
	public final static String PARAMETR_WS_VELIKOST = "wssize";
	
	public void pridejOdevzdanouPraci(OdevzdanaPrace prace);
	public int getDalsiPoradoveCisloPrace(long temaID, String os_cislo, long tym_IDNO);
	public List najdiOdevzdanePrace(OdevzdanePraceFilter filter);
	public int zjistiPocetOdevzdanychPraci(OdevzdanePraceFilter filter);

	public void nastavPraceJakoPrectene(List idPraci);
	public OdevzdanaPrace selectById(long odev_id);
	public void nastavJakoPrectenou(long prace_idno);
	public void update(OdevzdanaPrace prace);

	public int kolikMaStudentJizOdevzdano(long temaID, String os_cislo, long tymID);
	public int kolikMaStudentOdevzdanoNeopravenych(long temaID, String os_cislo, long tymID);

}
