package cz.zcu.stag.rwdao.zadosti;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.zcu.stag.rwdao.zadosti.VyplnenaZadostNaPredmet.Souhlas;
import cz.zcu.stag.rwdao.zadosti.ZadostNaPredmet.Stav;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A student's request for a subject, as a request (ZadostStudenta, Serializable) holds it.
 */
class VyplnenaZadostNaPredmetTest {

	/** Written out and read back (as a stored session does), the request keeps its subject and the guarantor's answer. */
	@Test
	void serializedRequestReadsBackWhole() throws Exception {
		VyplnenaZadostNaPredmet zadost = new VyplnenaZadostNaPredmet(5L, 2026, "KIV", "PPA1", "ZS", Stav.GARANT_SE_VYJADRIL,
				Souhlas.ANO, "ok", new Date(), 12L, "Jan Novák", new ArrayList<>(List.of("Jan Novák")));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(zadost);
		}
		VyplnenaZadostNaPredmet precteno;
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			precteno = (VyplnenaZadostNaPredmet) in.readObject();
		}

		assertEquals(zadost.getKey(), precteno.getKey());
		assertEquals(Stav.GARANT_SE_VYJADRIL, precteno.getStav());
		assertEquals(List.of("Jan Novák"), precteno.getSeznamGarantu());
		assertEquals(Souhlas.ANO, precteno.getSouhlasValue());
	}
}
