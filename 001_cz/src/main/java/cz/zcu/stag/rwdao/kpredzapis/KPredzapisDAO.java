/*
 * Enrols a student into a krouzek for a given pre-registration year.
 */
package cz.zcu.stag.rwdao.kpredzapis;

import java.util.List;

public interface KPredzapisDAO {

	List zapisKrouzekByStudent(String studentid, String krouzek, String rok_predzapisu);
}
