/*
 * Persistence contract for identity-verification records: lookups by person identifier or by
 * system plus external id, saving a record, reading a person's tracked data, and purging data
 * older than a number of days.
 */
package cz.zcu.stag.commons.ztotozneni.dao;

import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniContext;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniSledovaneUdajeOsoby;

public interface ZtotozneniDAO {
	ZtotozneniContext selectZtotozneniContext(ZtotozneniIdentifikatorOsoby osoba);

	ZtotozneniOsoby selectZtotozneniOsoby(ZtotozneniIdentifikatorOsoby osoba);

    ZtotozneniOsoby selectZtotozneniOsobyByExternalId(String ztotozneniSystem, String ztotozneniExternalId);

	void saveZtotozneniOsoby(ZtotozneniOsoby osoba);

	ZtotozneniSledovaneUdajeOsoby selectNaseSledovaneUdajeOsoby(ZtotozneniIdentifikatorOsoby osoba);

	void deleteZtotozneniDataPoPoctuDni(int pocetDni);
}
