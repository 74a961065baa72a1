/*
 * Declares the export reads: one String looked up by numeric id, and three Data objects built from
 * a String key and a LocalDateTime.
 */
package cz.zcu.stag.dao.vymenaDat.prostupnostStudia;

import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;

import java.time.LocalDateTime;

public interface ExportDatDAO {
	
	String selectUchazecRC(long uchazecIdno);
	
	Data selectStudentInformace(String osCislo, LocalDateTime datum);
	
	Data selectUchazecInformace(String uchazecId, LocalDateTime datum);
	
	Data selectVyjezdInformace(String vyjezdId, LocalDateTime datum);
}
