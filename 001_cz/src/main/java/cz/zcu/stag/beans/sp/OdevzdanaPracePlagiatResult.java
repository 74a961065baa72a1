package cz.zcu.stag.beans.sp;

import cz.zcu.util.common.DeferrableFile;

import java.io.IOException;
import java.sql.Blob;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Odevzdana prace vcetne docasneho souboru se ziskanym vysledkem zasilani do nekteho systemu kontroly plagiatu
 */
public class OdevzdanaPracePlagiatResult extends OdevzdanaPraceFull {

	private DeferrableFile plagiatResult;

	@Override
	public OdevzdanaPracePlagiatResult loadFromResultSet(ResultSet rset) throws SQLException {
		super.loadFromResultSet(rset);
		// getBlob returns null for SQL NULL, and plagiatResult then stays null.
		Blob blbPlagiatResult = rset.getBlob("plagiat_result");
		
		if (blbPlagiatResult != null) {
			// 10485760 bytes is 10 × 1024 × 1024.
			try {
				// result muze byt opravdu velky, nedavame ho do pameti tak natvrdo
				plagiatResult = new DeferrableFile(10485760, blbPlagiatResult.getBinaryStream());
			} catch (IOException ex) {
				// Wrapped so the method keeps its SQLException signature, with the IOException
				// attached as cause.
				throw new SQLException("IO exception reading blob", ex);
			}
		}

		return this;
	}

	public DeferrableFile getPlagiatResult() {
		return plagiatResult;
	}

	@Override
	public String toString() {
		return "OdevzdanaPracePlagiatResult{" +
				"plagiatResult=" + plagiatResult +
				"} " + super.toString();
	}
}
