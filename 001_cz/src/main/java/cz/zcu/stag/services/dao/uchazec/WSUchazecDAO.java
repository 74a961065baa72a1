package cz.zcu.stag.services.dao.uchazec;

import cz.zcu.stag.services.types.uchazec.WSUchazecBean;

import java.util.List;

public interface WSUchazecDAO 
{
	/**
	 * Musi byt zadan prave jeden z parametru.
	 * 
	 * @param uchazecIdno na primarnim klici.
	 * @param uchazecIdnoPrri na referencnim klici.
	 * 
	 * @return {@code null}, pokud uchazec nebyl nalezen, jinak nalezeny uchazec
	 */
	WSUchazecBean selectUchazecInfo(Long uchazecIdno, Long uchazecIdnoPrri);

	/**
	 * Returns the applicant identifiers linked to the given person. The implementation returns an
	 * empty list, not null, when none match.
	 */
	List<Long> selectUchazecIdnaProOsobIdno(Long osobIdno);

	/**
	 * Najde identifikatory vsech uchazecu se zadanym emailem.
	 * 
	 * @param email emailova adresa
	 * @return seznam identifikatoru uchazecu
	 */
	List<Long> selectUchazecIdnaProEmail(String email);

}
