/*
 * Turns the cooperation conditions of one inter-institutional agreement into per-field lists of
 * values and labels that describe the organizational units and contacts on both sides of each
 * mobility. getData loads the agreement by mosmidno. When no current-format object exists, it
 * parses the stored JSON into the v6 model, keeps it in oldData and returns null, so getData must
 * run before mapData for that fallback to be used. mapData walks either the current data
 * (processData, processMobility, processMobilityContactList) or the v6 data (processOldData and
 * its Old counterparts), and both paths fill two maps keyed by field name. A SHA-256 hash over HEI
 * id, unit id and contacts, collected in one list for all four mobility kinds, lets each distinct
 * unit-and-contacts combination be written once. Each field's lists are finally wrapped in EwpData
 * and turned into one JSON string per form field.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderResponse;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.belrivio.v6.pellefen.api.iias.endpoints.Contact;
import eu.belrivio.v6.pellefen.api.iias.endpoints.FlexibleAddress;
import eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.PhoneNumber;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StringWithOptionalLang;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The type parameter is the current-format cooperation conditions; the v6 model never passes
 * through getData's return value and travels only in the oldData field.
 */
public class IiaOunitTag extends AbstractTag<IiasGetResponse.Iia.CooperationConditions> {
	private final static Logger logger = Logger.getLogger(IiaConditionTag.class);
	/**
	 * Read once when the class is loaded, so later changes to the logger level do not change this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * DB num of internal smlouva
	 */
	private long mosmidno;
	private long mospidno;
	/**
	 * Partner school number, passed with a foreign unit id to ewpManager.getNameOfDepartment to
	 * name foreign units of current-format data; it stays 0 unless the setter is called.
	 */
	private long ciziSkolaidno;

	//EWP v6
	protected eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia oldData;

	public IiaOunitTag() {
		super();
	}

	/**
	 * Clears the agreement number and any v6 data, so a later getData or mapData cannot pick up an
	 * earlier agreement.
	 */
	@Override
	public void release() {
		this.mosmidno = 0L;
		this.mospidno = 0L;
		this.oldData = null;
		super.release();
	}

	/**
	 * Returns the current-format conditions, or null both when mosmidno is 0 and when only v6 data
	 * was found; in the latter case the result is left in oldData for mapData.
	 */
	@Override
	protected IiasGetResponse.Iia.CooperationConditions getData(EwpManager ewpManager) {
		ewpManager.getOunits(212);
		// Reset before any lookup, so that a null return can never leave v6 data from an earlier
		// call for mapData to map.
		this.oldData = null;

		if (mosmidno != 0) {
			IiasGetResponse.Iia iia = ewpManager.getIia(mosmidno);

			// The raw JSON is read and parsed as the v6 model only when the current-format lookup
			// fails.
			if (iia == null) {
				//EWP v6
				String jsonData = this.getJsonData(ewpManager);

				// Null or empty JSON leaves oldData null, so mapData then finds neither source and
				// every field gets null lists.
				if (!HelperFunctions.isEmpty(jsonData)) {
					this.oldData = jsonObjectMapperProvider.deserializeData(jsonData, eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.class);
				}
			}

			if (iia != null) {
				return iia.getCooperationConditions();
			}
		}

		return null;
	}

	/**
	 * Gives null for mosmidno 0; getData checks the same condition first, so from there it is only
	 * reached with a real agreement number.
	 */
	@Override
	protected String getJsonData(EwpManager ewpManager) {
		if (mosmidno != 0) {
			return ewpManager.getJsonIia(mosmidno);
		}
		return null;
	}

	/**
	 * Current-format data takes precedence; the v6 data is mapped only when data is null and
	 * getData stored a fallback. Each output field reads the lists collected under one key, and
	 * HashMap.get yields null for a key that was never written.
	 */
	@Override
	public Map<String, String> mapData(IiasGetResponse.Iia.CooperationConditions data, CiselnikyManagerNew ciselnikyManagerNew, ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {

		Map<String, String> fieldMap = new HashMap<>();
		HashMap<String, List<String>> parsedData = new HashMap<>();
		HashMap<String, List<String>> parsedLabel = new HashMap<>();
		SmlouvaObsah localCondition = null;

		//NOVE ewp
		if (data != null) {
			processData(data, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, ewpManager, locale);

			//EWP v6
		} else if (this.oldData != null) {
			processOldData(this.oldData.getCooperationConditions(), parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale, localCondition);
		}

		// The third EwpData argument is true only here and for the home coordinator field.
		fieldMap.put("druhPracoviste_domaci", new EwpData(parsedData.get("druhPracoviste"), parsedLabel.get("druhPracoviste"), true).getJsonString());
		fieldMap.put("domaciPracZkr", new EwpData(parsedData.get("domaciPracZkr"), parsedLabel.get("domaciPracZkr"), false).getJsonString());
		fieldMap.put("domaciKoordinatorTxt", new EwpData(parsedData.get("domaciKoordinator"), parsedLabel.get("domaciKoordinator"), true).getJsonString());
		fieldMap.put("ciziPracId", new EwpData(parsedData.get("ciziPracId"), parsedLabel.get("ciziPracId"), false).getJsonString());
		fieldMap.put("ciziKoordinator", new EwpData(parsedData.get("ciziKoordinator"), parsedLabel.get("ciziKoordinator"), false).getJsonString());
		fieldMap.put("telefon", new EwpData(parsedData.get("telefon"), parsedLabel.get("telefon"), false).getJsonString());
		fieldMap.put("email", new EwpData(parsedData.get("email"), parsedLabel.get("email"), false).getJsonString());
		fieldMap.put("uliceCislo", new EwpData(parsedData.get("uliceCislo"), parsedLabel.get("uliceCislo"), false).getJsonString());
		fieldMap.put("obecNeboCast", new EwpData(parsedData.get("obecNeboCast"), parsedLabel.get("obecNeboCast"), false).getJsonString());
		fieldMap.put("psc", new EwpData(parsedData.get("psc"), parsedLabel.get("psc"), false).getJsonString());
		// The form field statidno takes the lists gathered under countryData: STAT codebook keys
		// as values and localized country names as labels.
		fieldMap.put("statidno", new EwpData(parsedData.get("countryData"), parsedLabel.get("countryData"), false).getJsonString());

		return fieldMap;
	}

	/**
	 * EWP v6
	 */
	protected void processOldData(eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions oldData, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, SmlouvaObsah localCondition) {
		// A v6 agreement without cooperation conditions adds nothing to the maps.
		if (oldData == null) {
			return;
		}

		// The home institution's identifier comes from the university-wide text parameter
		// EWP_ERASMUS_SCHAC; comparing it with each unit's HEI id decides whether home or foreign
		// fields are filled.
		String domaciHeiId = parametryStaguManager.selectTextovyParametrUniv("EWP_ERASMUS_SCHAC");
		// One list for all four mobility kinds below, so a unit with identical contacts that
		// appears in, for example, both a student and a staff mobility is written only once.
		List<String> ounitsHashes = new ArrayList<>();

		List<StudentStudiesMobilitySpec> studentStudies = oldData.getStudentStudiesMobilitySpec();
		List<StudentTraineeshipMobilitySpec> studentTraineeships = oldData.getStudentTraineeshipMobilitySpec();
		List<StaffTeacherMobilitySpec> staffTeachers = oldData.getStaffTeacherMobilitySpec();
		List<StaffTrainingMobilitySpec> staffTrainings = oldData.getStaffTrainingMobilitySpec();

		// Each list is checked for emptiness before iteration; the order studies, traineeships,
		// teaching, training fixes the order in which units are written.
		if (!HelperFunctions.isEmpty(studentStudies)) {
			for (StudentStudiesMobilitySpec spec : studentStudies) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, ounitsHashes);
			}
		}
		if (!HelperFunctions.isEmpty(studentTraineeships)) {
			for (StudentTraineeshipMobilitySpec spec : studentTraineeships) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, ounitsHashes);
			}
		}
		if (!HelperFunctions.isEmpty(staffTeachers)) {
			for (StaffTeacherMobilitySpec spec : staffTeachers) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, ounitsHashes);
			}
		}
		if (!HelperFunctions.isEmpty(staffTrainings)) {
			for (StaffTrainingMobilitySpec spec : staffTrainings) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, ounitsHashes);
			}
		}
	}

	/**
	 * EWP v6
	 */
	protected void processOldMobility(MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, String domaciHeiId, List<String> ounitsHashes) {
		// The PRACOVISTE codebook is fetched once per mobility and reused for both sides when home
		// units are looked up by their CISLO_PRAC attribute.
		List<CiselnikItemNew> pracovisteList = ciselnikyManagerNew.getAllItems("PRACOVISTE");

		//sending hei
		String sendingHeiId = mobility.getSendingHeiId();
		String sendingOunitId = mobility.getSendingOunitId();
		List<Contact> sendingContacts = mobility.getSendingContact();

		try {
			// The hash does not depend on the side, so a receiving unit with the same HEI, unit id
			// and contacts as an already written sending unit is skipped.
			String hash = countOldOunitHash(sendingHeiId, sendingOunitId, sendingContacts);
			if (!ounitsHashes.contains(hash)) {
				ounitsHashes.add(hash);

				processOldMobilityContactList(parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, sendingHeiId, sendingOunitId, sendingContacts, pracovisteList);
			}
		} catch (NoSuchAlgorithmException e) {
			// SHA-256 must be supported by every Java platform; if it still fails, only this side
			// is skipped with a warning and the receiving side is still tried.
			logger.warn("EWP v6 - cannot get a string hash for a comparison", e);
		}

		//receiving hei
		String receivingHeiId = mobility.getReceivingHeiId();
		String receivingOunitId = mobility.getReceivingOunitId();
		List<Contact> receivingContacts = mobility.getReceivingContact();

		try {
			String hash = countOldOunitHash(receivingHeiId, receivingOunitId, receivingContacts);
			if (!ounitsHashes.contains(hash)) {
				ounitsHashes.add(hash);

				processOldMobilityContactList(parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, receivingHeiId, receivingOunitId, receivingContacts, pracovisteList);
			}
		} catch (NoSuchAlgorithmException e) {
			logger.warn("EWP v6 - cannot get a string hash for a comparison", e);
		}
	}

	/**
	 * Writes one unit into the shared maps: with no contacts, a single entry of unit data and
	 * empty contact fields; otherwise one entry per contact. Every write sets the same ten keys,
	 * so the lists under each key stay in step. A unit counts as home only when heiId equals
	 * domaciHeiId and ounitId is non-null, and a unit without ounitId writes nothing in either
	 * case.
	 */
	private void processOldMobilityContactList(HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, String domaciHeiId, String heiId, String ounitId, List<Contact> contactList, List<CiselnikItemNew> pracovisteList) {
		// Supplies the localized labels for the home and foreign unit kinds.
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		if (HelperFunctions.isEmpty(contactList)) {
			//set an ounit info
			if (domaciHeiId.equals(heiId) && ounitId != null) {
				// Finds the codebook entry whose CISLO_PRAC equals the EWP unit id; for unit id
				// "X" with no matching entry, both the key and the name fall back to "X".
				CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
						.filter(p -> p.getAttribute("CISLO_PRAC").equals(ounitId))
						.findFirst().orElse(null);

				String ounitName = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : ounitId;
				String ounitKey = ciselnikItemNew != null ? ciselnikItemNew.getKey() : ounitId;

				// Kind code A with the localized home-unit label; the foreign branch writes code
				// N.
				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "A", resourceInfo.getString("common.Domaci.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", ounitKey, ounitName);
				// An empty foreign unit keeps this entry aligned with the other keys.
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", "", "");

			} else {
				//foreign ounit is not present
				if (ounitId == null) {
					return;
				}

				// The v6 path has no lookup for foreign unit names, so the EWP id is both value
				// and label.
				String ounitName = ounitId;

				//set a foreign ounit
				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "N", resourceInfo.getString("common.Cizi.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", "", "");

				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", ounitId, ounitName);
			}

			//set an empty contacts
			EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "telefon", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "email", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "countryData", "", "");

			return;
		}

		// Each contact becomes its own entry, with names, emails and phones each joined by ", "
		// when written.
		for (Contact contact : contactList) {
			List<String> contactName = new ArrayList<>();
			if (contact.getContactName() != null) {
				for (StringWithOptionalLang s : contact.getContactName()) {
					contactName.add(s.getValue());
				}
			}

			List<String> contactEmail = new ArrayList<>();
			if (contact.getEmail() != null) {
				contactEmail.addAll(contact.getEmail());
			}

			List<String> contactPhone = new ArrayList<>();
			if (contact.getPhoneNumber() != null) {
				for (PhoneNumber p : contact.getPhoneNumber()) {
					// Each number is rendered through PhoneNumber's toString, so the text is
					// whatever that class produces.
					contactPhone.add(p.toString());
				}
			}

			FlexibleAddress contactStreetAddress = contact.getStreetAddress();

			String streetAdress = "";
			String localityData = "";
			String localityLabel = "";
			String countryData = "";
			String countryLabel = "";

			if (contactStreetAddress != null) {
				// ulice + cp
				List<String> addressLine = contactStreetAddress.getAddressLine();
				if (!HelperFunctions.isEmpty(addressLine)) {
					// Address lines are joined with ", ", for example ["Main St 1", "Floor 2"]
					// becomes "Main St 1, Floor 2"; no lines leaves "".
					streetAdress = String.join(", ", addressLine);
				}

				// obec nebo část obce
				String locality = contactStreetAddress.getLocality();
				if (locality != null) {
					localityData = locality;
					localityLabel = locality;
				}

				// stat
				String country = contactStreetAddress.getCountry();
				if (country != null) {
					// The country code is matched against each STAT entry's ZKRATKA attribute; the
					// value is the entry key, or "" when none matches, and the label is its
					// localized name, falling back to the raw code.
					List<CiselnikItemNew> staty = ciselnikyManagerNew.getAllItems("STAT");
					String finalCountry = country;
					countryData = staty.stream()
							.filter(s -> finalCountry.equals(s.getAttribute("ZKRATKA")))
							.map(CiselnikItemNew::getKey).findFirst().orElse("");

					countryLabel = staty.stream()
							.filter(s -> finalCountry.equals(s.getAttribute("ZKRATKA")))
							.map(s -> s.getValueLang(locale)).findFirst().orElse(finalCountry);
				}

			}

			//set an ounit info
			if (domaciHeiId.equals(heiId) && ounitId != null) {
				// Same home-unit lookup and fallback as in the no-contact case.
				CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
						.filter(p -> p.getAttribute("CISLO_PRAC").equals(ounitId))
						.findFirst().orElse(null);

				String ounitName = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : ounitId;
				String ounitKey = ciselnikItemNew != null ? ciselnikItemNew.getKey() : ounitId;

				// In a home entry the contact's names become the home coordinator, and the foreign
				// unit and coordinator are written empty.
				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "A", resourceInfo.getString("common.Domaci.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", ounitKey, ounitName);

				//set a domaci contact
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", String.join(", ", contactName), String.join(", ", contactName));

				//set an empty cizi contact
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", "", "");
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", "", "");

				//set the common data
				EwpTagUtils.setData(parsedData, parsedLabel, "telefon", String.join(", ", contactPhone), String.join(", ", contactPhone));
				EwpTagUtils.setData(parsedData, parsedLabel, "email", String.join(", ", contactEmail), String.join(", ", contactEmail));
				EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", streetAdress, streetAdress);
				EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", localityData, localityLabel);
				EwpTagUtils.setData(parsedData, parsedLabel, "countryData", countryData, countryLabel);

			} else {
				//foreign ounit is not present
				if (ounitId == null) {
					// Foreign contacts without a unit id are skipped one by one, while the
					// no-contact case returns at once; both write nothing.
					continue;
				}

				String ounitName = ounitId;

				//set an empty domaci ounit contact
				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "N", resourceInfo.getString("common.Cizi.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", "", "");

				//set a foreign ounit
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", "", "");
				// The foreign unit's EWP id is both value and label, and the contact's names go to
				// the foreign coordinator.
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", ounitId, ounitName);
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", String.join(", ", contactName), String.join(", ", contactName));

				//set the common data
				EwpTagUtils.setData(parsedData, parsedLabel, "telefon", String.join(", ", contactPhone), String.join(", ", contactPhone));
				EwpTagUtils.setData(parsedData, parsedLabel, "email", String.join(", ", contactEmail), String.join(", ", contactEmail));
				EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", streetAdress, streetAdress);
				EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", localityData, localityLabel);
				EwpTagUtils.setData(parsedData, parsedLabel, "countryData", countryData, countryLabel);
			}
		}
	}

	/**
	 * Builds "heiId;ounitId;" followed by each contact's names, phone list, emails, address lines,
	 * locality and country with no separators. Returns the SHA-256 digest as 64 lowercase hex
	 * characters. Null ids are appended as the text null, and a null or empty contact list adds
	 * nothing after the second semicolon.
	 */
	private String countOldOunitHash(String heiId, String ounitId, List<Contact> contact) throws NoSuchAlgorithmException {
		StringBuilder sbToHash = new StringBuilder();
		sbToHash.append(heiId).append(";");
		sbToHash.append(ounitId).append(";");

		if (contact != null) {
			for (Contact c : contact) {
				if (c.getContactName() != null) {
					for (StringWithOptionalLang name : c.getContactName()) {
						sbToHash.append(name.getValue());
					}
				}
				if (c.getPhoneNumber() != null) {
					// StringBuilder.append(Object) appends the phone list's string form, not each
					// number separately.
					sbToHash.append(c.getPhoneNumber());
				}
				if (c.getEmail() != null) {
					for (String email : c.getEmail()) {
						sbToHash.append(email);
					}
				}
				if (c.getStreetAddress() != null) {
					FlexibleAddress a = c.getStreetAddress();
					if (a.getAddressLine() != null) {
						for (String s : a.getAddressLine()) {
							sbToHash.append(s);
						}
					}
					if (a.getLocality() != null) {
						sbToHash.append(a.getLocality());
					}
					if (a.getCountry() != null) {
						sbToHash.append(a.getCountry());
					}
				}
			}
		}

		byte[] bytes = sbToHash.toString().getBytes(StandardCharsets.UTF_8);
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);

		StringBuilder sbToCompare = new StringBuilder();
		for (byte b : digest) {
			// "%02x" keeps leading zeros, so byte 0x0a becomes "0a" and byte -1 becomes "ff",
			// giving two characters per digest byte.
			sbToCompare.append(String.format("%02x", b));
		}

		return sbToCompare.toString();
	}

	/**
	 * Current-format counterpart of processOldData, with the same home id parameter and one hash
	 * list across the four mobility kinds; each list is iterated directly.
	 */
	protected void processData(IiasGetResponse.Iia.CooperationConditions data, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale) {
		String domaciHeiId = parametryStaguManager.selectTextovyParametrUniv("EWP_ERASMUS_SCHAC");
		List<String> ounitsHashes = new ArrayList<>();

		// Studies, traineeships, teaching and training are processed in this order, which fixes
		// the order in which units are written.
		for (eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec studentStudiesMobilitySpec : data.getStudentStudiesMobilitySpec()) {
			processMobility(studentStudiesMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, ounitsHashes);
		}

		for (eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec studentTraineeshipMobilitySpec : data.getStudentTraineeshipMobilitySpec()) {
			processMobility(studentTraineeshipMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, ounitsHashes);
		}

		for (eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec staffTeacherMobilitySpec : data.getStaffTeacherMobilitySpec()) {
			processMobility(staffTeacherMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, ounitsHashes);
		}

		for (eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec staffTrainingMobilitySpec : data.getStaffTrainingMobilitySpec()) {
			processMobility(staffTrainingMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, ounitsHashes);
		}
	}

	/**
	 * Handles the sending and then the receiving side of one current-format mobility, and writes a
	 * side only when its hash has not been seen in this mapData call.
	 */
	protected void processMobility(eu.pellefen.api.iias.endpoints.MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale, String domaciHeiId, List<String> ounitsHashes) {
		//sending hei
		String sendingHeiId = mobility.getSendingHeiId();
		String sendingOunitId = mobility.getSendingOunitId();
		List<eu.pellefen.api.types.contact.Contact> sendingContact = mobility.getSendingContact();
		// Fetched once per mobility and shared by both sides' home-unit lookups.
		List<CiselnikItemNew> pracovisteList = ciselnikyManagerNew.getAllItems("PRACOVISTE");

		try {
			String hash = countOunitHash(sendingHeiId, sendingOunitId, sendingContact);
			if (!ounitsHashes.contains(hash)) {
				ounitsHashes.add(hash);

				processMobilityContactList(parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, sendingHeiId, sendingOunitId, sendingContact, pracovisteList);
			}
		} catch (NoSuchAlgorithmException e) {
			// SHA-256 must be supported by every Java platform; if it still fails, only this side
			// is skipped with a warning.
			logger.warn("EWP - cannot get a string hash for a comparison", e);
		}

		//receiving hei
		String receivingHeiId = mobility.getReceivingHeiId();
		String receivingOunitId = mobility.getReceivingOunitId();
		List<eu.pellefen.api.types.contact.Contact> receivingContact = mobility.getReceivingContact();

		try {
			String hash = countOunitHash(receivingHeiId, receivingOunitId, receivingContact);
			if (!ounitsHashes.contains(hash)) {
				ounitsHashes.add(hash);

				processMobilityContactList(parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, receivingHeiId, receivingOunitId, receivingContact, pracovisteList);
			}
		} catch (NoSuchAlgorithmException e) {
			logger.warn("EWP - cannot get a string hash for a comparison", e);
		}
	}

	/**
	 * Hashes "heiId;ounitId;" followed by the string form of a list with one element per contact.
	 * Each element concatenates the text of its names, phones, emails and street address, giving
	 * for example "h;u;[e1, e2]". The layout differs from countOldOunitHash, but the two never
	 * meet, because each mapData call walks one format with its own hash list.
	 */
	private String countOunitHash(String heiId, String ounitId, List<eu.pellefen.api.types.contact.Contact> contact) throws NoSuchAlgorithmException {
		String string = heiId + ";" + ounitId + ";" + contact.stream()
				.map(c -> EwpTagUtils.getContactName(c).toString() +
						EwpTagUtils.getContactPhone(c) +
						EwpTagUtils.getContactEmail(c) +
						EwpTagUtils.getContactStreetAddress(c)
				)
				.collect(Collectors.toList());

		// The text is encoded as UTF-8 before hashing, and the digest is turned into lowercase hex
		// in the same way as the v6 hash.
		byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);

		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b));
		}

		return sb.toString();
	}

	/**
	 * Current-format counterpart of processOldMobilityContactList with the same branches and ten
	 * keys. It differs in naming foreign units through ewpManager.getNameOfDepartment with
	 * ciziSkolaidno and in preferring street name plus building number for the address.
	 */
	private void processMobilityContactList(HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale, String domaciHeiId, String heiId, String ounitId, List<eu.pellefen.api.types.contact.Contact> contactList, List<CiselnikItemNew> pracovisteList) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		if (HelperFunctions.isEmpty(contactList)) {
			//set an ounit info
			if (domaciHeiId.equals(heiId) && ounitId != null) {
				CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
						.filter(p -> p.getAttribute("CISLO_PRAC").equals(ounitId))
						.findFirst().orElse(null);

				String ounitName = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : ounitId;
				String ounitKey = ciselnikItemNew != null ? ciselnikItemNew.getKey() : ounitId;

				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "A", resourceInfo.getString("common.Domaci.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", ounitKey, ounitName);
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", "", "");

			} else {
				//foreign ounit is not present
				if (ounitId == null) {
					return;
				}

				//search through internal department data
				String nameOfDepartment = ewpManager.getNameOfDepartment(ciziSkolaidno, ounitId);
				String ounitName = nameOfDepartment != null ? nameOfDepartment : ounitId;

				//set a foreign ounit
				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "N", resourceInfo.getString("common.Cizi.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", "", "");
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", ounitId, ounitName);
			}

			//set an empty contacts
			EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "telefon", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "email", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", "", "");
			EwpTagUtils.setData(parsedData, parsedLabel, "countryData", "", "");

			return;
		}

		for (eu.pellefen.api.types.contact.Contact contact : contactList) {
			// Only the text of each name is kept; its optional language is dropped.
			List<String> contactName = contact.getContactName().stream().map(eu.pellefen.api.architecture.StringWithOptionalLang::getValue).collect(Collectors.toList());
			List<String> contactEmail = EwpTagUtils.getContactEmail(contact);
			List<String> contactPhone = EwpTagUtils.getContactPhone(contact);
			eu.pellefen.api.types.address.FlexibleAddress contactStreetAddress = EwpTagUtils.getContactStreetAddress(contact);

			String streetAdress = "";
			String localityData = "";
			String localityLabel = "";
			String countryData = "";
			String countryLabel = "";

			if (contactStreetAddress != null) {
				// ulice + cp
				List<String> addressLine = contactStreetAddress.getAddressLine();
				String streetName = contactStreetAddress.getStreetName();
				String buildingNumber = contactStreetAddress.getBuildingNumber();

				// Street name and building number are used only when both are present, so "Main
				// St" and "12" give "Main St 12". Otherwise the address lines joined by ", " are
				// used, or "" when there are none.
				if (streetName != null && buildingNumber != null) {
					streetAdress = streetName + " " + buildingNumber;
				} else if (!HelperFunctions.isEmpty(addressLine)) {
					streetAdress = String.join(", ", addressLine);
				}

				// obec nebo část obce
				String locality = contactStreetAddress.getLocality();
				if (locality != null) {
					localityData = locality;
					localityLabel = locality;
				}

				// stat
				String country = contactStreetAddress.getCountry();
				if (country != null) {
					List<CiselnikItemNew> staty = ciselnikyManagerNew.getAllItems("STAT");
					// The same STAT codebook match on ZKRATKA as in the v6 path: the key, or "",
					// as value and the localized name, or the raw code, as label.
					countryData = staty.stream()
							.filter(s -> country.equals(s.getAttribute("ZKRATKA")))
							.map(CiselnikItemNew::getKey).findFirst().orElse("");

					countryLabel = staty.stream()
							.filter(s -> country.equals(s.getAttribute("ZKRATKA")))
							.map(s -> s.getValueLang(locale)).findFirst().orElse(country);
				}
			}

			//set an ounit info
			if (domaciHeiId.equals(heiId) && ounitId != null) {
				// Same home-unit lookup and fallback as in the no-contact case.
				CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
						.filter(p -> p.getAttribute("CISLO_PRAC").equals(ounitId))
						.findFirst().orElse(null);

				String ounitName = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : ounitId;
				String ounitKey = ciselnikItemNew != null ? ciselnikItemNew.getKey() : ounitId;

				EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "A", resourceInfo.getString("common.Domaci.pracoviste"));
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", ounitKey, ounitName);

				//set a domaci contact
				EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", String.join(", ", contactName), String.join(", ", contactName));

				//set an empty cizi contact
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", "", "");
				EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", "", "");

				//set the common data
				EwpTagUtils.setData(parsedData, parsedLabel, "telefon", String.join(", ", contactPhone), String.join(", ", contactPhone));
				EwpTagUtils.setData(parsedData, parsedLabel, "email", String.join(", ", contactEmail), String.join(", ", contactEmail));
				EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", streetAdress, streetAdress);
				EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", localityData, localityLabel);
				EwpTagUtils.setData(parsedData, parsedLabel, "countryData", countryData, countryLabel);

			} else {
				// Foreign contacts without a unit id write nothing, matching the continue in the
				// v6 version.
				if (ounitId != null) {
					//search through internal department data
					String nameOfDepartment = ewpManager.getNameOfDepartment(ciziSkolaidno, ounitId);
					String ounitName = nameOfDepartment != null ? nameOfDepartment : ounitId;

					//set an empty domaci ounit contact
					EwpTagUtils.setData(parsedData, parsedLabel, "druhPracoviste", "N", resourceInfo.getString("common.Cizi.pracoviste"));
					EwpTagUtils.setData(parsedData, parsedLabel, "domaciPracZkr", "", "");

					//set a foreign ounit
					EwpTagUtils.setData(parsedData, parsedLabel, "domaciKoordinator", "", "");
					EwpTagUtils.setData(parsedData, parsedLabel, "ciziPracId", ounitId, ounitName);
					EwpTagUtils.setData(parsedData, parsedLabel, "ciziKoordinator", String.join(", ", contactName), String.join(", ", contactName));

					//set the common data
					EwpTagUtils.setData(parsedData, parsedLabel, "telefon", String.join(", ", contactPhone), String.join(", ", contactPhone));
					EwpTagUtils.setData(parsedData, parsedLabel, "email", String.join(", ", contactEmail), String.join(", ", contactEmail));
					EwpTagUtils.setData(parsedData, parsedLabel, "uliceCislo", streetAdress, streetAdress);
					EwpTagUtils.setData(parsedData, parsedLabel, "obecNeboCast", localityData, localityLabel);
					EwpTagUtils.setData(parsedData, parsedLabel, "countryData", countryData, countryLabel);
				}
			}
		}
	}

	/**
	 * This tag offers no update action: the update URL, its data and its target element are all
	 * null.
	 */
	@Override
	protected String getUpdateUrl(GenericRenderResponse response, IiasGetResponse.Iia.CooperationConditions data) {
		return null;
	}

	@Override
	protected String getUpdateUrlData(GenericRenderResponse response, IiasGetResponse.Iia.CooperationConditions data, UiControlActions uiControlActions) {
		return null;
	}

	@Override
	protected String getUpdateUrlDestinationElement(GenericRenderResponse response, IiasGetResponse.Iia.CooperationConditions data) {
		return null;
	}

	@Override
	protected boolean showDataInTable() {
		return true;
	}

	public long getMosmidno() {
		return mosmidno;
	}

	/**
	 * Must be set before getData; with the default 0, nothing is loaded and mapData finds no data.
	 */
	public void setMosmidno(long mosmidno) {
		this.mosmidno = mosmidno;
	}

	public long getMospidno() {
		return mospidno;
	}

	public void setMospidno(long mospidno) {
		this.mospidno = mospidno;
	}

    public long getCiziSkolaidno() {
        return ciziSkolaidno;
    }

    /**
     * Must be set before mapData for foreign unit names in current-format data to be resolved;
     * otherwise the lookup runs with 0.
     */
    public void setCiziSkolaidno(long ciziSkolaidno) {
        this.ciziSkolaidno = ciziSkolaidno;
    }
}
