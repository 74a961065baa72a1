// Stand-in for the card gateway native API client (cz.obroria.mips.eapi.v19.connector, no served artifact): written from the project's callers.
package cz.obroria.mips.eapi.v19.connector.entity.ext;

import cz.obroria.mips.eapi.v19.connector.entity.SignBase;

/**
 * An extension block of a response; it carries a signature of its own.
 */
public class Extension extends SignBase {

}
