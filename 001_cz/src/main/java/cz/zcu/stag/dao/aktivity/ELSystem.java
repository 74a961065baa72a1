/*
 * Holds the configuration of one connected e-learning system (Moodle, Google Groups, MS Teams or
 * Alfresco), filled from one database row by loadFromResultSet. Yes/no columns are stored as
 * "A"/"N" text and turned into booleans, each with its own default for NULL or a missing column.
 * The matching *Str getters turn them back into "A"/"N". isConnectedSystem and
 * getUsedUchazecAuthMethodForMoodle derive decisions from the loaded values, and
 * getMoodleUrlNaSeznamHodnoceniKurzu builds a grade report link for an activity. Identity is the
 * elsyIdno key alone, and toString hides credential values.
 */
package cz.zcu.stag.dao.aktivity;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang3.StringUtils;

public class ELSystem implements Serializable {
	/**
	 * Compared with typElSystemu in isConnectedSystem and getMoodleUrlNaSeznamHodnoceniKurzu.
	 */
	public static final String TYP_EL_SYSTEMU_MOODLE = "MO";
	
	/**
	 * Skupiny Google
	 */
	public static final String TYP_EL_SYSTEMU_GOOGLE_GROUPS = "GO";
	
	/**
	 * MS Teams
	 */
	public static final String TYP_EL_SYSTEMU_MS_TEAMS = "MT";

	/**
	 * ELearning systém alfresco
	 */
	public static final String TYP_EL_SYSTEMU_ALFRESCO = "AL";
	
	public static final String USER_PASSWORD_TYPE_RANDOM = "random";
	public static final String USER_PASSWORD_TYPE_PRIJMENI_RC = "prijmeni.rc";
	public static final String USER_PASSWORD_TYPE_JMENO_PRIJMENI = "jmeno.prijmeni";
	public static final String USER_PASSWORD_TYPE_JMENO = "jmeno";
	public static final String USER_PASSWORD_TYPE_USERNAME = "username";
	
	public static final String USER_IDENTITY_STAG = "stag";
	public static final String USER_IDENTITY_ORION = "orion";
	public static final String USER_IDENTITY_ORION_MSTEAMS = "orion.username_msteams";

	public static final String UCHAZEC_IDENTITY_OSOBA = "osoba";
	public static final String UCHAZEC_IDENTITY_EMAIL_OSOBY = "email_osoby";
	public static final String UCHAZEC_IDENTITY_PRIHLASKA = "prihlaska";
	
	/**
	 * Appended to the system url, after any trailing slash is removed, followed by the activity
	 * identifier.
	 */
	public static final String MOODLE_URL_SEZNAM_HODNOCENI_PART = "/grade/report/grader/index.php?id=";
	
	private static final long serialVersionUID = 5323560049136568394L;

	/**
	 * Returns null unless this system is Moodle, the activity is not null and the activity's
	 * elsyIdno equals this system's. Otherwise it joins url, the report path and the identifier.
	 * Example: url "base/" and identifier "42" give "base/grade/report/grader/index.php?id=42",
	 * and url "base" gives the same result.
	 */
	public String getMoodleUrlNaSeznamHodnoceniKurzu(ELAktivita aktivita) {
		if (TYP_EL_SYSTEMU_MOODLE.equals(this.typElSystemu) && aktivita != null && aktivita.getElsyIdno() == this.elsyIdno) {
			return StringUtils.removeEnd(url, "/") + MOODLE_URL_SEZNAM_HODNOCENI_PART + aktivita.getIdentifikator();
		}
		return null;
	}
	
	/**
	 * Primary key of the system, and the only value used by equals and hashCode.
	 */
	private long elsyIdno;
	
	private String typElSystemu;
	
	private String nazev;
	
	private String url;
	
	private String maskaKategorie;
	
	private String maskaKratkyNazev;
	
	private String maskaCelyNazev;
	
	private String fakultyPouzivajiciSystem;
	
	private String token;
	
	private String wsUrl;
	
	/**
	 * True unless the M_CREATE_USERS column holds exactly "N". A NULL column therefore leaves user
	 * creation on.
	 */
	private boolean createUsers = true;
	
	private String userAuth;
	
	/**
	 * Identifikuje typ hesla pro uživatele učitele.
	 * Pokud všichni uživatelé budou vytvořeni s jedním heslem, uvede se tu. Pokud generuje random, uvede se tu random.
	 * Možnosti:
	 * <ul>
	 * <li>{@link #USER_PASSWORD_TYPE_JMENO_PRIJMENI}</li>
	 * <li>{@link #USER_PASSWORD_TYPE_USERNAME} - heslo je rovno username</li>
	 * <li>{@link #USER_PASSWORD_TYPE_JMENO}</li>
	 * <li>{@link #USER_PASSWORD_TYPE_PRIJMENI_RC}</li>
	 * </ul>
	 * jestli cokoliv jineho, tak je to heslo, co budou mit vsichni uzivatele
	 */
	private String userPasswordType;
	
	private String uchazecUserIdentity;
	
	private String uchazecAuth;
	
	private String uchazecPasswordType;
	
	private String userNamePostFix;
	
	private boolean povolitMazaniAktivit;
	
	/**
	 * Set only from M_ZAJISTIT_JEDINECNE_EMAILY equal to "A", so NULL or any other text means
	 * false.
	 */
	private boolean zajistitJedinecneEmailyDoMoodle = false;
	
	private String moodleUserIdentity;
	
	private String moodleStudentIdentity;
	
	private boolean moodleJenGarantNeedituje;
	
	/**
	 * Stays null when the column is NULL or missing, so a caller can tell "no role configured"
	 * from role 0.
	 */
	private Integer moodleUchazecRoleId;

	/**
	 * The initial false is replaced on load: the column is read with "not N" logic, so a NULL
	 * column turns this on.
	 */
	private boolean odebiratNeznameUzivateleOdKurzu = false;

	private boolean odebiratUzivateleOdKurzuPriPlneSynchronizaci = false;

	private boolean odebiratNestudujiciStudentyOdKurzu = false;

	private boolean novinkyCRP2018 = false;

	private String notifikaceNovychUchazecuCz;

	private String notifikaceNovychUchazecuEn;

	private String msClientId;
	private String msClientSecret;
	private String msTenantId;
	private String alfUsername;
	private String alfPassword;

	private String googleCredentials;

	/**
	 * Columns read before the first try block are required: a missing column throws SQLException
	 * out of this method. Later blocks read columns that may be absent and fall back to defaults.
	 * Reusing one instance for several rows can leave values from an earlier row in any field
	 * whose try block failed.
	 */
	public ELSystem loadFromResultSet(ResultSet rs) throws SQLException {
		this.elsyIdno = rs.getLong("elsyidno");
		this.maskaKategorie = rs.getString("maska_kategorie");
		this.maskaKratkyNazev = rs.getString("maska_kratky_nazev");
		this.maskaCelyNazev = rs.getString("maska_cely_nazev");
		this.fakultyPouzivajiciSystem = rs.getString("fakulty_pouzivajici_system");
		this.url = rs.getString("url");
		this.nazev = rs.getString("nazev");
		this.token = rs.getString("m_token");
		this.wsUrl = rs.getString("m_ws_url");
		this.userAuth = rs.getString("m_user_auth");
		// Flags written as "A".equals(...) are false for NULL. Flags written as !"N".equals(...)
		// are true for NULL.
		this.zajistitJedinecneEmailyDoMoodle = "A".equals(rs.getString("M_ZAJISTIT_JEDINECNE_EMAILY"));
		this.userNamePostFix = rs.getString("M_USERNAME_POSTFIX");
		this.povolitMazaniAktivit = "A".equals(rs.getString("M_POVOLIT_MAZANI_AKTIVIT"));
		this.userPasswordType = rs.getString("M_USER_PASSWORD_TYPE");
		this.uchazecPasswordType = rs.getString("M_UCHAZEC_PASSWORD_TYPE");
		this.createUsers = !"N".equals(rs.getString("M_CREATE_USERS"));
		this.moodleUserIdentity = rs.getString("M_USER_IDENTITY");
		this.odebiratNeznameUzivateleOdKurzu = !"N".equals(rs.getString("M_ODEBIRAT_NEZNAME_UZIV")); // Defaultne true
		this.odebiratUzivateleOdKurzuPriPlneSynchronizaci = !"N".equals(rs.getString("M_ODEBIRAT_UZIV_FULL_SYNC")); // Defaultne true
		this.odebiratNestudujiciStudentyOdKurzu = "A".equals(rs.getString("M_ODEBIRAT_NESTUD_STUDENTY"));
		this.uchazecUserIdentity = rs.getString("M_UCHAZEC_IDENTITY");
		this.uchazecAuth = rs.getString("m_uchazec_auth");
		// All ten reads share one try. If any of these columns is missing, the exception skips
		// every later assignment in the block. Those fields keep their current values, which are
		// null or false on a fresh object. For example, a missing ms_client_id also leaves
		// msClientSecret through notifikaceNovychUchazecuEn unset. A missing m_novinky_crp_2018
		// leaves typElSystemu unset, so isConnectedSystem then returns false.
		try {
			this.novinkyCRP2018 = "A".equals(rs.getString("m_novinky_crp_2018"));
			this.typElSystemu = rs.getString("typ_el_systemu");
			this.msClientId = rs.getString("ms_client_id");
			this.msClientSecret = rs.getString("ms_client_secret");
			this.msTenantId = rs.getString("ms_tenant_id");
			this.alfUsername = rs.getString("alf_username");
			this.alfPassword = rs.getString("alf_password");
			this.googleCredentials = rs.getString("google_credentials");
			this.notifikaceNovychUchazecuCz = rs.getString("notif_uch_konta_cz");
			this.notifikaceNovychUchazecuEn = rs.getString("notif_uch_konta_en");
		} catch (SQLException ignore) { }
		try {
			// A missing M_STUDENT_IDENTITY column makes students use the same identity setting as
			// users. A present column with NULL gives null, not the user identity.
			this.moodleStudentIdentity = rs.getString("M_STUDENT_IDENTITY");
		} catch (SQLException e) {
			this.moodleStudentIdentity = this.moodleUserIdentity;
		}
		try {
			// A missing column gives true, but a present column holding NULL or anything other
			// than "A" gives false.
			this.moodleJenGarantNeedituje = "A".equals(rs.getString("M_JEN_GARANT_NEEDITUJE"));
		} catch (SQLException e) {
			this.moodleJenGarantNeedituje = true;
		}
		try {
			// getObject is checked first because getInt returns 0 for SQL NULL. Without the check,
			// an empty column would become role 0 instead of null.
			this.moodleUchazecRoleId = rs.getObject("M_UCHAZEC_ROLE_ID") == null ? null : rs.getInt("M_UCHAZEC_ROLE_ID");
		} catch (SQLException ignore) { }
		return this;
	}

	/**
	 * Each system type has its own rule for counting as connected. Moodle needs both a non-empty
	 * wsUrl and token, Google Groups needs googleCredentials, and MS Teams needs nothing more.
	 * Alfresco needs both url and alfUsername. The last term has no parentheses, but && binds
	 * tighter than ||, so it is still evaluated as one group. Any other or null type gives false.
	 */
	public boolean isConnectedSystem() {
		return (TYP_EL_SYSTEMU_MOODLE.equals(this.typElSystemu) && !HelperFunctions.isEmpty(this.wsUrl) && !HelperFunctions.isEmpty(this.token)) ||
				(TYP_EL_SYSTEMU_GOOGLE_GROUPS.equals(this.typElSystemu) && !HelperFunctions.isEmpty(this.googleCredentials)) ||
				(TYP_EL_SYSTEMU_MS_TEAMS.equals(this.typElSystemu))
				|| TYP_EL_SYSTEMU_ALFRESCO.equals(this.typElSystemu) && !HelperFunctions.isEmpty(this.url) && !HelperFunctions.isEmpty(this.alfUsername);
	}
	
	/**
	 * An explicit uchazecAuth that is not blank after trimming wins. Otherwise the result is
	 * "stag_admission" when novinkyCRP2018 is set, else "manual". For example, uchazecAuth "  "
	 * with novinkyCRP2018 false gives "manual".
	 */
	public String getUsedUchazecAuthMethodForMoodle() {
		return !HelperFunctions.isEmptyTrim(uchazecAuth) ? uchazecAuth : novinkyCRP2018 ? "stag_admission" : "manual";
	}
	
	public long getElsyIdno() {
		return elsyIdno;
	}

	public void setElsyIdno(long elsyIdno) {
		this.elsyIdno = elsyIdno;
	}

	public String getTypElSystemu() {
		return typElSystemu;
	}

	public void setTypElSystemu(String typElSystemu) {
		this.typElSystemu = typElSystemu;
	}

	public String getNazev() {
		return nazev;
	}

	public void setNazev(String nazev) {
		this.nazev = nazev;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMaskaKategorie() {
		return maskaKategorie;
	}

	public void setMaskaKategorie(String maskaKategorie) {
		this.maskaKategorie = maskaKategorie;
	}

	public String getMaskaKratkyNazev() {
		return maskaKratkyNazev;
	}

	public void setMaskaKratkyNazev(String maskaKratkyNazev) {
		this.maskaKratkyNazev = maskaKratkyNazev;
	}

	public String getMaskaCelyNazev() {
		return maskaCelyNazev;
	}

	public void setMaskaCelyNazev(String maskaCelyNazev) {
		this.maskaCelyNazev = maskaCelyNazev;
	}

	public String getFakultyPouzivajiciSystem() {
		return fakultyPouzivajiciSystem;
	}

	public void setFakultyPouzivajiciSystem(String fakultyPouzivajiciSystem) {
		this.fakultyPouzivajiciSystem = fakultyPouzivajiciSystem;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getWsUrl() {
		return wsUrl;
	}

	public void setWsUrl(String wsUrl) {
		this.wsUrl = wsUrl;
	}

	public boolean isCreateUsers() {
		return createUsers;
	}
	
	/**
	 * The *Str getters return the "A"/"N" column encoding that loadFromResultSet reads. A NULL
	 * createUsers column loads as true and is later written back as "A".
	 */
	public String getCreateUsersStr() {
		return this.createUsers ? "A" : "N";
	}

	public void setCreateUsers(boolean createUsers) {
		this.createUsers = createUsers;
	}

	public String getUserAuth() {
		return userAuth;
	}

	public void setUserAuth(String userAuth) {
		this.userAuth = userAuth;
	}
	
	public String getUchazecAuth() {
		return uchazecAuth;
	}

	public void setUchazecAuth(String uchazecAuth) {
		this.uchazecAuth = uchazecAuth;
	}

	public String getUserPasswordType() {
		return userPasswordType;
	}

	public void setUserPasswordType(
			String userPasswordType) {
		this.userPasswordType = userPasswordType;
	}

	public String getUchazecPasswordType() {
		return uchazecPasswordType;
	}

	public void setUchazecPasswordType(
			String uchazecPasswordType) {
		this.uchazecPasswordType = uchazecPasswordType;
	}

	public String getUserNamePostFix() {
		return userNamePostFix;
	}

	public void setUserNamePostFix(String userNamePostFix) {
		this.userNamePostFix = userNamePostFix;
	}

	public boolean isPovolitMazaniAktivit() {
		return povolitMazaniAktivit;
	}

	/**
	 * Derived from the boolean field, so a NULL column that loaded as false is reported as "N".
	 */
	public String getPovolitMazaniAktivitStr() {
		return this.povolitMazaniAktivit ? "A" : "N";
	}

	public void setPovolitMazaniAktivit(boolean povolitMazaniAktivit) {
		this.povolitMazaniAktivit = povolitMazaniAktivit;
	}

	public boolean isZajistitJedinecneEmailyDoMoodle() {
		return zajistitJedinecneEmailyDoMoodle;
	}

	public String getZajistitJedinecneEmailyDoMoodleStr() {
		return this.zajistitJedinecneEmailyDoMoodle ? "A" : "N";
	}

	public void setZajistitJedinecneEmailyDoMoodle(
			boolean zajistitJedinecneEmailyDoMoodle) {
		this.zajistitJedinecneEmailyDoMoodle = zajistitJedinecneEmailyDoMoodle;
	}

	public String getMoodleUserIdentity() {
		return moodleUserIdentity;
	}

	public void setMoodleUserIdentity(String moodleUserIdentity) {
		this.moodleUserIdentity = moodleUserIdentity;
	}

	public String getMoodleStudentIdentity() {
		return moodleStudentIdentity;
	}

	public void setMoodleStudentIdentity(String moodleStudentIdentity) {
		this.moodleStudentIdentity = moodleStudentIdentity;
	}

	public boolean isMoodleJenGarantNeedituje() {
		return moodleJenGarantNeedituje;
	}

	public void setMoodleJenGarantNeedituje(boolean moodleJenGarantNeedituje) {
		this.moodleJenGarantNeedituje = moodleJenGarantNeedituje;
	}

	public Integer getMoodleUchazecRoleId() {
		return moodleUchazecRoleId;
	}

	public void setMoodleUchazecRoleId(Integer moodleUchazecRoleId) {
		this.moodleUchazecRoleId = moodleUchazecRoleId;
	}

	public String getUchazecUserIdentity() {
		return uchazecUserIdentity;
	}

	public void setUchazecUserIdentity(String uchazecUserIdentity) {
		this.uchazecUserIdentity = uchazecUserIdentity;
	}

	public boolean isOdebiratNeznameUzivateleOdKurzu() {
		return odebiratNeznameUzivateleOdKurzu;
	}

	/**
	 * A NULL column loaded as true here, so this returns "A" for it.
	 */
	public String getOdebiratNeznameUzivateleOdKurzuStr() {
		return this.odebiratNeznameUzivateleOdKurzu ? "A" : "N";
	}

	public void setOdebiratNeznameUzivateleOdKurzu(boolean odebiratNeznameUzivateleOdKurzu) {
		this.odebiratNeznameUzivateleOdKurzu = odebiratNeznameUzivateleOdKurzu;
	}

	public boolean isOdebiratUzivateleOdKurzuPriPlneSynchronizaci() {
		return odebiratUzivateleOdKurzuPriPlneSynchronizaci;
	}

	public String getOdebiratUzivateleOdKurzuPriPlneSynchronizaciStr() {
		return this.odebiratUzivateleOdKurzuPriPlneSynchronizaci ? "A" : "N";
	}

	public void setOdebiratUzivateleOdKurzuPriPlneSynchronizaci(boolean odebiratUzivateleOdKurzuPriPlneSynchronizaci) {
		this.odebiratUzivateleOdKurzuPriPlneSynchronizaci = odebiratUzivateleOdKurzuPriPlneSynchronizaci;
	}
	
	public boolean isOdebiratNestudujiciStudentyOdKurzu() {
		return odebiratNestudujiciStudentyOdKurzu;
	}

	public String getOdebiratNestudujiciStudentyOdKurzuStr() {
		return this.odebiratNestudujiciStudentyOdKurzu ? "A" : "N";
	}

	public void setOdebiratNestudujiciStudentyOdKurzu(
			boolean odebiratNestudujiciStudentyOdKurzu) {
		this.odebiratNestudujiciStudentyOdKurzu = odebiratNestudujiciStudentyOdKurzu;
	}

	public boolean isNovinkyCRP2018() {
		return novinkyCRP2018;
	}

	public void setNovinkyCRP2018(boolean novinkyCRP2018) {
		this.novinkyCRP2018 = novinkyCRP2018;
	}

	public String getAlfUsername() {
		return alfUsername;
	}

	public void setAlfUsername(String alfUsername) {
		this.alfUsername = alfUsername;
	}

	public String getNotifikaceNovychUchazecuCz() {
		return notifikaceNovychUchazecuCz;
	}

	public void setNotifikaceNovychUchazecuCz(String notifikaceNovychUchazecuCz) {
		this.notifikaceNovychUchazecuCz = notifikaceNovychUchazecuCz;
	}

	public String getNotifikaceNovychUchazecuEn() {
		return notifikaceNovychUchazecuEn;
	}

	public void setNotifikaceNovychUchazecuEn(String notifikaceNovychUchazecuEn) {
		this.notifikaceNovychUchazecuEn = notifikaceNovychUchazecuEn;
	}

	/**
	 * token, msClientSecret, alfPassword and googleCredentials are printed as "***" when set and
	 * as null when unset. The output shows whether a credential exists without its value. All
	 * other fields, including msClientId and alfUsername, appear as they are.
	 */
	@Override
	public String toString() {
		return "ELSystem{" +
				"elsyIdno=" + elsyIdno +
				", typElSystemu='" + typElSystemu + '\'' +
				", nazev='" + nazev + '\'' +
				", url='" + url + '\'' +
				", maskaKategorie='" + maskaKategorie + '\'' +
				", maskaKratkyNazev='" + maskaKratkyNazev + '\'' +
				", maskaCelyNazev='" + maskaCelyNazev + '\'' +
				", fakultyPouzivajiciSystem='" + fakultyPouzivajiciSystem + '\'' +
				", token='" + (token == null ? null : "***") + '\'' +
				", wsUrl='" + wsUrl + '\'' +
				", createUsers=" + createUsers +
				", userAuth='" + userAuth + '\'' +
				", userPasswordType='" + userPasswordType + '\'' +
				", uchazecUserIdentity='" + uchazecUserIdentity + '\'' +
				", uchazecAuth='" + uchazecAuth + '\'' +
				", uchazecPasswordType='" + uchazecPasswordType + '\'' +
				", userNamePostFix='" + userNamePostFix + '\'' +
				", povolitMazaniAktivit=" + povolitMazaniAktivit +
				", zajistitJedinecneEmailyDoMoodle=" + zajistitJedinecneEmailyDoMoodle +
				", moodleUserIdentity='" + moodleUserIdentity + '\'' +
				", moodleStudentIdentity='" + moodleStudentIdentity + '\'' +
				", moodleJenGarantNeedituje='" + moodleJenGarantNeedituje + '\'' +
				", odebiratNeznameUzivateleOdKurzu=" + odebiratNeznameUzivateleOdKurzu +
				", odebiratUzivateleOdKurzuPriPlneSynchronizaci=" + odebiratUzivateleOdKurzuPriPlneSynchronizaci +
				", odebiratNestudujiciStudentyOdKurzu=" + odebiratNestudujiciStudentyOdKurzu +
				", novinkyCRP2018=" + novinkyCRP2018 +
				", notifikaceNovychUchazecuCz='" + notifikaceNovychUchazecuCz + '\'' +
				", notifikaceNovychUchazecuEn='" + notifikaceNovychUchazecuEn + '\'' +
				", msClientId='" + msClientId + '\'' +
				", msClientSecret='" + (msClientSecret == null ? null : "***") + '\'' +
				", msTenantId='" + msTenantId + '\'' +
				", alfUsername='" + alfUsername + '\'' +
				", alfPassword='" + (alfPassword == null ? null : "***") + '\'' +
				", googleCredentials='" + (googleCredentials == null ? null : "***") + '\'' +
				'}';
	}

	public String getGoogleCredentials() {
		return googleCredentials;
	}

	public void setGoogleCredentials(String googleCredentials) {
		this.googleCredentials = googleCredentials;
	}

	public String getAlfPassword() {
		return alfPassword;
	}

	public void setAlfPassword(String alfPassword) {
		this.alfPassword = alfPassword;
	}

	/**
	 * Two instances with the same elsyIdno are equal even if every other setting differs. This
	 * matters when instances are kept in sets or used as map keys.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ELSystem)) return false;

		ELSystem elSystem = (ELSystem) o;

		if (elsyIdno != elSystem.elsyIdno) return false;

		return true;
	}

	/**
	 * Folds the 64-bit key into an int the same way Long.hashCode does, consistent with equals
	 * using elsyIdno only. For example, elsyIdno 5 hashes to 5.
	 */
	@Override
	public int hashCode() {
		return (int) (elsyIdno ^ (elsyIdno >>> 32));
	}

	/**
	 * msClientId, msClientSecret and msTenantId are only filled on load when every earlier column
	 * in the shared try block exists. isConnectedSystem does not check them for MS Teams.
	 */
	public String getMsClientId() {
		return msClientId;
	}

	public void setMsClientId(String msClientId) {
		this.msClientId = msClientId;
	}

	public String getMsClientSecret() {
		return msClientSecret;
	}

	public void setMsClientSecret(String msClientSecret) {
		this.msClientSecret = msClientSecret;
	}

	public String getMsTenantId() {
		return msTenantId;
	}

	public void setMsTenantId(String msTenantId) {
		this.msTenantId = msTenantId;
	}
}
