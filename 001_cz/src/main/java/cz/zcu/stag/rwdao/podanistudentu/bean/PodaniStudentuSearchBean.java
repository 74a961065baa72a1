/*
 * Holds the search filter as plain fields, and Lombok's @Data generates the getters, setters,
 * equals, hashCode and toString; the bean is the argument to PodaniStudentuManager's filtered
 * select methods.
 */
package cz.zcu.stag.rwdao.podanistudentu.bean;

import lombok.Data;

/**
 * bean pro hledaný filtr
 */
@Data
public class PodaniStudentuSearchBean {

	private String  jmeno;
	private String  prijmeni;
	private String  cisloStudenta;
	private String  zkrSpec;
	private String  vec;
	private Integer typDokumentu;
	private String  cisloJednaci;
	private String  datumOd;
	private String  datumDo;
	private boolean vyrizeno;
	private boolean odvolani;
	private int     maxRowCount;
	private String  podeidno;
	private String  zpracovano;
	private boolean dokumentZpracovan;
	private Long    zpracovatel;
}
