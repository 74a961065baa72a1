/*
 * Fills a select field with the academic years of one student. It first checks that the logged-in
 * user holds a role under the student's personal number, then loads the student through the
 * manager and the session cache. Each year becomes a Czech and an English label, newest first. The
 * static label builder tags each year as the visualised year, the pre-registration year or another
 * year.
 */
package cz.zcu.stag.portlets168.vsp2.forms;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudentVRoce;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.stag.manager.vsp2.VizualizaceNewStudentManager;
import cz.zcu.stag.portlets168.vsp2.VizualizaceNewPortlet;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.text.TextUtils;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.joda.time.DateTime;

public class VSPVyberRokuForm extends WebForm
{
	private VizualizaceNewStudentManager vizualizaceNewStudentManager;
	
	public VSPVyberRokuForm()
	{
		
	}

	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean)
	{
		// The form instance ID is the personal number (osCislo) the years are listed for.
		String osCislo = formData.getInstanceID();
		
		StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());
		// Returns null, not an empty list, when the logged-in user has no role under that number,
		// so no years are offered for another student.
		if (stagUser.getRoleByStagUserName(osCislo) == null) {
			return null;
		}
		
		// The manager is injected through the setter below and must be set before this runs.
		Student student = vizualizaceNewStudentManager.getStudent(osCislo, VizualizaceNewPortlet.getCacheForRequest(validatorQuery.getGenericRequest()));
		
		// Sorted by rokPlatnosti descending so the newest year comes first; the item key is the
		// rokPlatnosti value itself.
		List<KeyValueLocalized> akademickeRoky = student.getRokyStudia().stream()
			.sorted(Comparator.comparing(StudentVRoce::getRokPlatnosti).reversed())
			.map(studentVRoce -> new CommonKeyValueLocalized(
					studentVRoce.getRokPlatnosti(), 
					getPopisekAkademickehoRokuProStudenta(studentVRoce, TextUtils.LOCALE_CZ),
					getPopisekAkademickehoRokuProStudenta(studentVRoce, TextUtils.LOCALE_EN)
			))
			.collect(Collectors.toList());
		
		return akademickeRoky;
	}
	
	public static String getPopisekAkademickehoRokuProStudenta(StudentVRoce studentVRoce, Locale locale)
	{
		ResourceInfo ri = ResourceInfo.getResourceInfo(locale);
		// Base label: the year, the result of pristiRok for it, then the localized common.rocnik
		// word and the rocnik number, e.g. rokPlatnosti 2023 and rocnik 2 give "2023/<pristiRok>
		// (<common.rocnik> 2)".
		String retval = studentVRoce.getRokPlatnosti() + "/" + HelperFunctions.pristiRok(studentVRoce.getRokPlatnosti()) + " ("+ri.getString("common.rocnik")+" " + String.valueOf(studentVRoce.getRocnik()) + ")";
		if (studentVRoce.equals(studentVRoce.getStudent().getRokStudiaProVizualizaci())) {
			int aktualniRok = 0;
			int rokPlatnosti = 0;
			// If the current year cannot be read, it is estimated as the year eight months ago: in
			// March 2024 that gives 2023, in October 2024 it gives 2024.
			try { aktualniRok = Integer.valueOf(CiselnikyManagerNewImpl.getInstance().getAktualniRok()); } catch (Exception e) { aktualniRok = new DateTime().minusMonths(8).getYear(); }
			// An unparsable rokPlatnosti stays 0, which fails the check below for any current year
			// above 1.
			try { rokPlatnosti = Integer.valueOf(studentVRoce.getRokPlatnosti()); } catch (Exception e) {
			}
			// The currently-studied note is added only if rokPlatnosti is at most one year behind
			// the current year: with aktualniRok 2024, year 2023 gets it and 2022 does not. Each
			// branch ends with its own #class= marker.
			retval = retval + ((rokPlatnosti >= aktualniRok-1) ? (" - " + ri.getString("GPV-prave.studovany.rocnik")) : "") + "#class=\"rok-vsp\"";
		} else if (studentVRoce.equals(studentVRoce.getStudent().getRokStudiaProPredzapis())) {
			// Checked only when the year is not the visualised one, so a year matching both gets
			// the visualised-year label.
			retval = retval + " - " + ri.getString("GPV-pristi.rocnik") + "#class=\"rok-predz\"";
		} else {
			retval = retval + "#class=\"rok-jiny\"";
		}
		return retval;
	}

	public void setVizualizaceNewStudentManager(VizualizaceNewStudentManager vizualizaceNewStudentManager)
	{
		this.vizualizaceNewStudentManager = vizualizaceNewStudentManager;
	}

}
