package cz.zcu.stag.dao.hodnoceni;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Typ hodnoceni (hodnotici stupnice) a jeho stupne.
 */
@Data
public class TypHodnoceni implements Serializable {

	private static final long serialVersionUID = 1L;

	private long tyhoidno;
	private String nazevCs;
	private String nazevEn;
	/** Stupne tohoto typu v poradi, jak je vratil dotaz. */
	private List<Hodnoceni> hodnoceni = new ArrayList<>();
}
