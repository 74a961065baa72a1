/*
 * Checks that a graduate's employment, with its type of employment attached, survives Java
 * serialization: the test writes it to a byte array, reads it back and compares the company text
 * and the type's text form.
 */
package cz.zcu.stag.dao.absolventi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A graduate's employment is kept in the session or a cache with its type of employment.
 */
class AbsolventZamestnaniTest {

	@Test
	void employmentWithItsTypeIsSerialized() throws Exception {
		TypZamestnani typ = new TypZamestnani();
		typ.setId(3);
		typ.setObor("Informatika");
		typ.setProfese("Programátor");
		AbsolventZamestnani zamestnani = new AbsolventZamestnani();
		zamestnani.setFirma_instituce("Firma s.r.o.");
		zamestnani.setTypZamestnani(typ);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// writeObject walks the whole object graph, so it throws NotSerializableException if
			// the attached type cannot be serialized.
			out.writeObject(zamestnani);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			AbsolventZamestnani copy = (AbsolventZamestnani) in.readObject();
			assertEquals("Firma s.r.o.", copy.getFirma_instituce());
			// The expected text fixes the type's toString format, so changing that format fails
			// this test even when serialization still works.
			assertEquals("TypZamestnani{id=3, obor='Informatika', profese='Programátor'}", copy.getTypZamestnani().toString());
		}
	}
}
