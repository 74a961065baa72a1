/*
 * Checks the proposal of a practice place with its files, using proxies for the practice DAO and
 * the student files manager. Each proxy answers only the calls this case needs and throws
 * UnsupportedOperationException for any other. The DAO proxy sets id 41 on the inserted place but
 * reports 42 as the highest id, so the file's metadata must take its id from the inserted place.
 */
package cz.zcu.stag.portlets168.praxe;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.stag.dao.praxe.PraxeDao;
import cz.zcu.stag.dao.praxe.beans.PraxeMisto;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A student's proposal of a practice place with its files.
 */
class PraxeManagerImplTest {

	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler handler) {
		// The proxy implements only the given interface and is loaded by that interface's class
		// loader.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}

	@Test
	void filesOfAProposalAttachToTheProposalJustInserted() {
		PraxeManagerImpl manager = new PraxeManagerImpl();
		// the insert draws id 41 for this proposal; meanwhile another user's proposal got 42
		manager.setPraxeDao(fake(PraxeDao.class, (proxy, method, args) -> switch (method.getName()) {
			case "insertPraxeMisto" -> {
				((PraxeMisto) args[0]).setPxmiidno(41L);
				yield 1;
			}
			case "selectMaxPxmiidno" -> 42L;
			default -> throw new UnsupportedOperationException(method.getName());
		}));
		manager.setSouboryStudentuManager(fake(SouboryStudentuManager.class, (proxy, method, args) -> {
			if (method.getName().equals("insertSoubor")) {
				return 1L;
			}
			throw new UnsupportedOperationException(method.getName());
		}));
		SouborBean soubor = new SouborBean();
		soubor.setMetadataBean(new MetadataBean());
		soubor.getMetadataBean().setNazev("smlouva.pdf");

		assertEquals(1, manager.vlozNavrhNaMisto(new PraxeMisto(), List.of(soubor), null));

		// 41 rather than 42 shows the file took the id set on its own inserted place, not the
		// highest id in the table.
		assertEquals(41L, soubor.getMetadataBean().getPxmiidno());
	}
}
