/*
 * Calls the database procedure install2.PR_POSLI_EMAIL_BCC with six VARCHAR arguments for sender,
 * recipients, subject, body, Cc and Bcc. The constructor declares and compiles the call once, and
 * execute binds its arguments by name.
 */
package cz.zcu.stag.dao.email;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class EmailSender extends StoredProcedure {

	public EmailSender(DataSource dataSource) {

		this.setDataSource(dataSource);
		
		this.setSql("install2.PR_POSLI_EMAIL_BCC");
		
	     declareParameter(new SqlParameter("xod", Types.VARCHAR));   
	     declareParameter(new SqlParameter("xkomu", Types.VARCHAR));		    
	     declareParameter(new SqlParameter("xpredmet", Types.VARCHAR));
	     declareParameter(new SqlParameter("xzprava", Types.VARCHAR));
	     declareParameter(new SqlParameter("xcc", Types.VARCHAR));
	     declareParameter(new SqlParameter("xbcc", Types.VARCHAR));
	     
	     // All parameters must be declared before compile(), because Spring refuses new
	     // declarations once the operation is compiled.
	     compile();

	}
	
	public Map execute(String od, String komu, String predmet,
			String zprava, String cc, String bcc) throws DataAccessException {
		// Keys must match the declared names exactly; a null value reaches the procedure as SQL
		// NULL.
		Map<String, String> map = new HashMap<String, String>();
		map.put("xod", od);
		map.put("xkomu", komu);
		map.put("xpredmet", predmet);
		map.put("xzprava", zprava);
		map.put("xcc", cc);
		map.put("xbcc", bcc);

		return super.execute(map);
	}
}
