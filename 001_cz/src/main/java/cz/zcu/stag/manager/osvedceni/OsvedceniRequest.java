package cz.zcu.stag.manager.osvedceni;

import java.util.List;

import lombok.Builder;
import lombok.Value;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Pozadavek na vydani osvedceni k ukonu v podacim deniku: komu (student nebo uchazec), vec,
 * predchazejici ukon, typ dokumentu, obsah ukonu (dvojice popisek a hodnota) a prilohy
 * (identifikatory souboru). Nevyplnene polozky jsou null.
 */
@Value
@Builder
public class OsvedceniRequest {
	String osCislo;
	Long uchazecIdnoI;
	Long uchazecIdnoW;
	String vec;
	Long podeIdnoPredchUkonu;
	Long tydoIdno;
	List<Pair<String, String>> obsahUkonu;
	List<Long> soubIdnaPriloh;
}
