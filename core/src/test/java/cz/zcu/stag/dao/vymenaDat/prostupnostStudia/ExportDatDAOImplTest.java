/*
 * Checks the export DAO's row mappers for fields of study and degree programmes without a
 * database. The mappers are private fields, read by reflection from a new DAO, and each is fed a
 * ResultSet proxy that answers only from a map of texts. The assertions show that each text column
 * ends up in its own element of the mapped bean.
 */
package cz.zcu.stag.dao.vymenaDat.prostupnostStudia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.sql.ResultSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.RowMapper;

import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.DegreeProgramme;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.FieldOfStudy;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.LangAttr;

/**
 * The rows of the exchange format's export: each column of a degree programme's accreditation and of a field of
 * study lands in its own element.
 */
class ExportDatDAOImplTest {

	/** A row that holds the given texts; every other column is NULL. */
	private static ResultSet row(Map<String, String> texts) {
		// getString returns the mapped text or null, getLong returns 1 and getInt returns 0; every
		// other call returns null. A call such as wasNull or getBoolean therefore makes the proxy
		// throw NullPointerException, so the mappers under test may use only these getters for
		// primitives.
		return (ResultSet) Proxy.newProxyInstance(ExportDatDAOImplTest.class.getClassLoader(), new Class<?>[] { ResultSet.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getString":
						return texts.get(args[0]);
					case "getLong":
						return 1L;
					case "getInt":
						return 0;
					default:
						return null;
					}
				});
	}

	@SuppressWarnings("unchecked")
	private static <T> RowMapper<T> mapper(String name) throws Exception {
		// getDeclaredField looks only in ExportDatDAOImpl itself, not in its superclasses;
		// setAccessible allows the private field to be read.
		Field field = ExportDatDAOImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		return (RowMapper<T>) field.get(new ExportDatDAOImpl());
	}

	private static List<String> texts(List<LangAttr> list) {
		// Null entries are dropped and each remaining one becomes lang:value, for example
		// cs:Anotace for the anotation_cz column.
		return list.stream().filter(Objects::nonNull).map(a -> a.getLang() + ":" + a.getValue()).collect(Collectors.toList());
	}

	@Test
	void fieldOfStudyKeepsEachTextInItsOwnElement() throws Exception {
		FieldOfStudy field = ExportDatDAOImplTest.<FieldOfStudy>mapper("fosRowMapper").mapRow(row(Map.of(
				"anotation_cz", "Anotace", "qualificationRequirements_cz", "Požadavky", "professionalProfile_cz", "Profil",
				"priorLearningRecognition_cz", "Uznávání", "suitableJobPosition_cz", "Programátor")), 0);

		assertEquals(List.of("cs:Anotace"), texts(field.getAnnotation()));
		assertEquals(List.of("cs:Požadavky"), texts(field.getQualificationRequirements()));
		assertEquals(List.of("cs:Profil"), texts(field.getGraduateProfessionalProfile()));
		assertEquals(List.of("cs:Uznávání"), texts(field.getPriorLearningRecognitionArrangements()));
		assertEquals(List.of("cs:Programátor"), texts(field.getSuitableJobPosition()));
	}

	@Test
	void degreeProgrammeExportsTheAccreditationNumberBesideTheLimitedOne() throws Exception {
		DegreeProgramme programme = ExportDatDAOImplTest.<DegreeProgramme>mapper("dprRowMapper").mapRow(row(Map.of(
				"accreditationNumber", "MSMT-1234/2020", "accreditationLimitedNumber", "MSMT-99/2024")), 0);

		assertEquals("MSMT-1234/2020", programme.getAccreditation().getNumber());
		assertEquals("MSMT-99/2024", programme.getAccreditation().getAccreditationLimitedNumber());
	}
}
