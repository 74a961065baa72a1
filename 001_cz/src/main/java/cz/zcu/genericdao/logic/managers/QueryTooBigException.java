/*
 * Carries the memory figure of a query computation that went over the allowed limit, with a
 * message built from that figure or supplied by the caller.
 */
package cz.zcu.genericdao.logic.managers;

/**
 * Jde o specifickou výjimku při které výpočet dotazu zabírá memory nad stanovený limit.
 */
public class QueryTooBigException extends QueryExecutionException {
	private long memoryUsed;

	public QueryTooBigException(long memoryUsed) {
		// Bytes become whole megabytes by integer division, so 3,000,000 bytes shows as 2 MB.
		super("Operace je příliš náročná, nelze ji dokončit bez ohrožení stability zbytku webového portálu. "
				+ "Využívá více než " + (memoryUsed / 1048576) + " MB paměti, což překračuje povolený limit. "
				+ "Rozdělte, prosím, operaci na více menších (např. získejte data po jednotlivých fakultách/rocích atd.)");
		this.memoryUsed = memoryUsed;
	}

	public QueryTooBigException(String message, long memoryUsed) {
		super(message);
		this.memoryUsed = memoryUsed;
	}

	public QueryTooBigException(String message) {
		super(message);
	}

	public long getMemoryUsed() {
		return memoryUsed;
	}

}
