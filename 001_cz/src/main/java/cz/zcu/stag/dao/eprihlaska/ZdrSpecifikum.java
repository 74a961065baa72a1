/*
 * Represents one health-specific item of a person with an optional priority, and builds lists of
 * such items by parsing an aggregated string. loadFromAgregatedString turns comma-separated
 * "value#priority" items into instances that all share the given person id. equals and hashCode
 * both use all three fields.
 */
package cz.zcu.stag.dao.eprihlaska;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Schema(title = "Zdravotní specifikum")
public class ZdrSpecifikum implements Serializable {
	
	private static final Logger logger = Logger.getLogger(ZdrSpecifikum.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private static final long serialVersionUID = 8063864564787462376L;
	
	private long osobIdno;
	private String zdrSpecifikum;
	private Integer priorita;
	
	public ZdrSpecifikum() {
	}
	
	public ZdrSpecifikum(long osobIdno, String zdrSpecifikum, Integer priorita) {
		super();
		this.osobIdno = osobIdno;
		this.zdrSpecifikum = zdrSpecifikum;
		this.priorita = priorita;
	}

	public static List<ZdrSpecifikum> loadFromAgregatedString(long osobIdno, String agregated) {
		// Empty input yields a new empty list rather than null, so callers can iterate over the
		// result without a check.
		if(HelperFunctions.isEmpty(agregated)) {
			return new ArrayList<ZdrSpecifikum>(0);
		}
		
		try {
			String[] split = agregated.split(",");
			List<ZdrSpecifikum> res = new ArrayList<ZdrSpecifikum>(split.length);
			for (String s : split) {
				// Each item is split on '#'. The first part becomes the text, and the second part,
				// when present, is parsed as the priority; any further parts are ignored. For
				// "A#1,B" the result is [A with priority 1, B with priority null].
				String[] s2 = s.split("#");
				res.add(
						new ZdrSpecifikum(osobIdno, s2[0], 
								s2.length > 1 ? Integer.valueOf(Integer.parseInt(s2[1])) : null));
			}
			
			return res;
		} catch (Exception e) {
			logger.error("Chyba pri dekodovani retezce pro zdravotni specifika: '"+agregated+"'", e);
			
			return new ArrayList<ZdrSpecifikum>(0);
		}	
	}
	
	// ================================================

	public long getOsobIdno() {
		return osobIdno;
	}

	public void setOsobIdno(long osobIdno) {
		this.osobIdno = osobIdno;
	}

	public String getZdrSpecifikum() {
		return zdrSpecifikum;
	}

	public void setZdrSpecifikum(String zdrSpecifikum) {
		this.zdrSpecifikum = zdrSpecifikum;
	}

	public Integer getPriorita() {
		return priorita;
	}

	public void setPriorita(Integer priorita) {
		this.priorita = priorita;
	}

	@Override public String toString() {
		return "ZdrSpecifikum{" +
				"osobIdno=" + osobIdno +
				", zdrSpecifikum='" + zdrSpecifikum + '\'' +
				", priorita=" + priorita +
				'}';
	}

	@Override public boolean equals(Object o) {
		if(o == null || getClass() != o.getClass())
			return false;
		ZdrSpecifikum that = (ZdrSpecifikum) o;
		return osobIdno == that.osobIdno && Objects.equals(zdrSpecifikum, that.zdrSpecifikum) && Objects
				.equals(priorita, that.priorita);
	}

	@Override public int hashCode() {
		// Folds the long id into an int by XOR of its upper and lower halves. It then mixes in the
		// same fields that equals compares, so equal objects always get equal hashes.
		int result = (int) (osobIdno ^ (osobIdno >>> 32));
		result = 31 * result + Objects.hashCode(zdrSpecifikum);
		result = 31 * result + Objects.hashCode(priorita);
		return result;
	}
}
