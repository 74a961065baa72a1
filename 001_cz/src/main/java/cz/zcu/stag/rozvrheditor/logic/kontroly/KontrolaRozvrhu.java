/*
 * Declares no members of its own beyond those of ObecnaKontrola.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

public interface KontrolaRozvrhu extends ObecnaKontrola {

}
