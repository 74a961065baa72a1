/*
 * Inherits loading by omobilityId and the update-URL hooks from OMobilityTag, but replaces mapData
 * with a fixed set of ten course-related keys, each holding an empty EwpData.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;

import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class LaCourseTag extends OMobilityTag {
	private static final long serialVersionUID = -6613817663366439228L;
	private static final Logger logger = Logger.getLogger(LaCourseTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	protected Map<String, String> mapData(LearningAgreement data, CiselnikyManagerNew ciselnikyManagerNew,
			ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {
		// data and the managers are never read, so the result is identical for any input. The
		// parent's omobilityId key is not included.
		Map<String, String> fieldMap = new HashMap<>();

		fieldMap.put("zkratkaPredm", new EwpData("").getJsonString());
		fieldMap.put("jinyNazevPredmetu", new EwpData("").getJsonString());
		fieldMap.put("semestr", new EwpData("").getJsonString());
		fieldMap.put("kredityCizi", new EwpData("").getJsonString());
		fieldMap.put("virtualniMobilita", new EwpData("").getJsonString());
		fieldMap.put("virtualniMobilitaPopis", new EwpData("").getJsonString());
		fieldMap.put("vysvetleniNeuznaniKreditu", new EwpData("").getJsonString());
		fieldMap.put("zadaniPredmetu", new EwpData("").getJsonString());
		fieldMap.put("zadaniPredmetuDuvodZmeny", new EwpData("").getJsonString());
		fieldMap.put("zadaniPredmetuVysvetleni", new EwpData("").getJsonString());

		return fieldMap;
	}
}
