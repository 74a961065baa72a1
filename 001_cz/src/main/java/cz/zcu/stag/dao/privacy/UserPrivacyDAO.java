/*
 * Declares boolean checks that test one student's osCislo against a five-part predmet key, against
 * single ids, or against a krouzek code and year, plus one check over a pair of osCislo values.
 */
package cz.zcu.stag.dao.privacy;

public interface UserPrivacyDAO {

	// Informace o Vás (studentovi)
	public boolean isStudentNaPredmetu(String osCislo, String pracZkr, String zkrPredm, String rokVarianty, String semestr);
	public boolean isStudentNaRA(String osCislo, long roakIdno);
	public boolean isStudentNaTerminu(String osCislo, long termIdno);
	public boolean isStudentNaStatnicovemTerminu(String osCislo, long kkdyIdno);
	public boolean isStudentKrouzku(String osCislo, String kod, String rokPlatnosti);
	
	// Informace o ostatních studentech
	public boolean isStudentiStudujiNecoSpolu(String osCislo1, String osCislo2);

}
