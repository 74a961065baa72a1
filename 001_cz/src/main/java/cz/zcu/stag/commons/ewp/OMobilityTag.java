/*
 * Loads a learning agreement by omobilityId through EwpManager.getOLa and exposes it as a field
 * map, plus an update request to PagesDispatcherServlet with page "olaPage". mapData copies only
 * the agreement's omobility id, and every other key holds an empty EwpData. No JSON variant is
 * offered: getJsonData returns null and showJsonData returns false. release resets omobilityId to
 * 0, which makes getData return null until the id is set again. LaCourseTag extends this class and
 * reuses everything but mapData.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.wrappers.GenericRenderResponse;

import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OMobilityTag extends AbstractTag<LearningAgreement> {
	private static final long serialVersionUID = 3392853245020640005L;
	private static final Logger logger = Logger.getLogger(OMobilityTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private static final String UPDATE_PAGE = "olaPage";

	/**
	 * Identifier passed to EwpManager.getOLa; 0 means unset.
	 */
	private long omobilityId;

	@Override
	public void release() {
		omobilityId = 0;
		super.release();
	}

	public long getOmobilityId() {
		return omobilityId;
	}

	public void setOmobilityId(long omobilityId) {
		this.omobilityId = omobilityId;
	}

	@Override
	protected LearningAgreement getData(EwpManager ewpManager) {
		if (omobilityId != 0) {
			return ewpManager.getOLa(omobilityId);
		} else {
			return null;
		}
	}

	@Override
	protected String getJsonData(EwpManager ewpManager) {
		// Returns null whatever omobilityId holds; EwpManager is not called.
		return null;
	}

	@Override
	protected Map<String, String> mapData(LearningAgreement data, CiselnikyManagerNew ciselnikyManagerNew,
			ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {
		Map<String, String> fieldMap = new HashMap<>();

		// Stored as the plain id string, not wrapped in EwpData like every other key in this map.
		fieldMap.put("omobilityId", data.getOmobilityId());
		fieldMap.put("typVyjezdu", new EwpData("").getJsonString());
		fieldMap.put("skolaTxt", new EwpData("").getJsonString());
		fieldMap.put("rokPlatnosti", new EwpData("").getJsonString());
		fieldMap.put("datumOd", new EwpData("").getJsonString());
		fieldMap.put("datumDo", new EwpData("").getJsonString());
		fieldMap.put("financovani", new EwpData("").getJsonString());
		fieldMap.put("typMobility", new EwpData("").getJsonString());
		fieldMap.put("kodIsced", new EwpData("").getJsonString());
		fieldMap.put("kodISCEDVysvetleniEn", new EwpData("").getJsonString());
		fieldMap.put("hlavniVyucovaciJazyk", new EwpData("").getJsonString());
		fieldMap.put("urovenJazykovychZnalosti", new EwpData("").getJsonString());
		fieldMap.put("datumPredpokladanehoVyjezdu", new EwpData("").getJsonString());
		fieldMap.put("datumPredpokladanehoPrijezdu", new EwpData("").getJsonString());
		fieldMap.put("datumPodpisuStudent", new EwpData("").getJsonString());
		fieldMap.put("fakulta", new EwpData("").getJsonString());
		fieldMap.put("katedraCizi", new EwpData("").getJsonString());
		fieldMap.put("dcCizi", new EwpData("").getJsonString());
		fieldMap.put("funkceDcCizi", new EwpData("").getJsonString());
		fieldMap.put("datumPodpisuDcCizi", new EwpData("").getJsonString());
		fieldMap.put("ciziTelefon", new EwpData("").getJsonString());
		fieldMap.put("ciziEmail", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisStudentaLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisStudentaCHLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisStudentaDalsiCHLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCCHLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCDalsiCHLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCCiziLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCCiziCHLA", new EwpData("").getJsonString());
		fieldMap.put("timestampPodpisDCCiziDalsiCHLA", new EwpData("").getJsonString());
		fieldMap.put("ucitIdnoDcPodpisTxt", new EwpData("").getJsonString());
		fieldMap.put("funkceDc", new EwpData("").getJsonString());
		fieldMap.put("datumPodpisuDc", new EwpData("").getJsonString());
		fieldMap.put("ucitIdnoDcPodpis_email", new EwpData("").getJsonString());
		fieldMap.put("ectsTelefon", new EwpData("").getJsonString());
		fieldMap.put("ectsEmail", new EwpData("").getJsonString());

		return fieldMap;
	}

	@Override
	protected String getUpdateUrl(GenericRenderResponse response, LearningAgreement data) {
		// Unlike ImobilityTag, these hooks require only non-null data; neither the sending
		// institution nor the id inside the agreement is checked.
		if (data != null) {
			return response.getContextPath() + "/PagesDispatcherServlet";
		}
		return null;
	}

	@Override
	protected String getUpdateUrlData(GenericRenderResponse response, LearningAgreement data,
			UiControlActions uiControlActions) {
		if (data != null) {
			// heiId is taken from the receiving institution, not the sending one, and dataId is
			// this tag's omobilityId attribute rather than the id carried in the data, e.g.
			// omobilityId 42 gives "&dataId=42".
			return "&pp_page=" + UPDATE_PAGE + "&pp_locale=" + response.getLocale()
					+ "&pp_reqType=action&pp_nameSpace=" + response.getNamespace() + "&heiId="
					+ UrlUTF8Encoder.encode(data.getReceivingHei().getHeiId()) + "&dataId="
					+ UrlUTF8Encoder.encode(String.valueOf(omobilityId)) + "&pp_portlet=EwpUpdatePortlet";
		}
		return null;
	}

	@Override
	protected String getUpdateUrlDestinationElement(GenericRenderResponse response, LearningAgreement data) {
		if (data != null) {
			return "#" + formName + "EwpUpdaterMessage";
		}
		return null;
	}

	@Override
	protected boolean showJsonData() {
		return false;
	}
}
