/*
 * Holds one application user, either logged in or anonymous. The identity is fixed at
 * construction, while session data such as memberships, preferences, attributes and linked users
 * can change. A password given to the constructor or to updateStoredPassword is kept only as a
 * salted SHA-512 crypt string, which checkPassword recomputes. prepareTicket issues a random
 * ticket and decides whether it is long; once it is long, setPosledniAktivita stops moving the
 * activity time and isValid applies the long age limit from that fixed point. Several setters
 * assert that the user is not anonymous, so the shared ANONYMOUS_USER cannot be changed through
 * them.
 */
package cz.zcu.stag.auth;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.util.resources.ValueLocalized;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.codec.digest.Crypt;
import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.util.Assert;

public class AppUserImpl implements AppUser {

	/**
	 * Shared by salt and ticket generation; SecureRandom draws from a cryptographic source rather
	 * than a seeded sequence.
	 */
	private static final Random random = new SecureRandom();
	/**
	 * The 64 allowed salt characters; each of the 16 salt positions picks one of them uniformly.
	 */
	private static final String SALT_CHARS = "./0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	public static final AppUser ANONYMOUS_USER;
	private static final Logger logger = Logger.getLogger(AppUserImpl.class);

	static {
		// Runs after random, SALT_CHARS and logger are set; the null password means no salt is
		// drawn here. The anonymous user has a null name and only the guest and everyone
		// memberships.
		Set<AppUserMembership> s = new HashSet<>();
		s.add(AppAuthenticationManagerImpl.MEMBERSHIP_GUEST);
		s.add(AppAuthenticationManagerImpl.MEMBERSHIP_EVERYONE);
		ANONYMOUS_USER = new AppUserImpl(null, null, null, null, s);
	}

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Null until setPreferences is called; getPreferences hands it out as is.
	 */
	private Map<String, List<String>> preferenceMap;
	/**
	 * Returned live by getAttributes, so callers write entries such as ATTR_SHOW_USERNAME straight
	 * into it.
	 */
	private final Map<String, String> attributes = new HashMap<>(4);
	private static final long serialVersionUID = -7559185513684944258L;
	private final String userName;
	private final String appLoginMethod;
	private final AppUserStagType appUserStagType;
	/**
	 * Returned live by getLinkedUsers, so callers link users by adding to it; getInfo walks it
	 * recursively.
	 */
	private final List<AppUser> linkedUsers = new ArrayList<>(0);
	/**
	 * Epoch milliseconds of the last activity, set at construction; 0 makes
	 * getPosledniAktivitaPredStr print a dash.
	 */
	private long posledniAktivita;
	private Set<AppUserMembership> memberships;
	private Integer dniDoZmenyHeslaZbyva;
	private boolean dniDoZmenyHeslaZbyvaShowWarning;
	private ValueLocalized varovaniZmenitHeslo;
	private boolean expiredPassword;
	private StagUser stagUser;
	protected AppUser originalUserBeforeSwitch;
	private Serializable authenticationObject;

	/**
	 * SHA-512 crypt string with its salt embedded, or null when no password was given, in which
	 * case checkPassword fails for a named user.
	 */
	protected String passwordHash;

	protected String ticket;
	/**
	 * Chosen in prepareTicket; it switches isValid to the long age limit and freezes
	 * posledniAktivita.
	 */
	private boolean longTicket = false;

	public AppUserImpl(String appLoginMethod, AppUserStagType appUserStagType, String userName, String password, Set<AppUserMembership> memberships) {
		this.appLoginMethod = appLoginMethod;
		this.appUserStagType = appUserStagType;
		this.userName = userName;
		this.posledniAktivita = System.currentTimeMillis();
		// Null becomes an immutable empty set, so hasGroup can iterate without a null check.
		this.memberships = memberships == null ? Collections.emptySet() : memberships;
		if (password != null) {
			this.passwordHash = createPasswordHash(userName, password);
		}
	}

	public AppUserImpl(String appLoginMethod, AppUserStagType appUserStagType, String userName, String password) {
		this(appLoginMethod, appUserStagType, userName, password, null);
	}

	public AppUserImpl(String appLoginMethod, AppUserStagType appUserStagType, String userName) {
		this(appLoginMethod, appUserStagType, userName, null, null);
	}


	@Override
	public String getUserName() {
		return this.userName;
	}

	@Override
	public String getUserNameForShow() {
		// Without a display name in the attributes the plain user name is shown.
		if (this.getAttributes().containsKey(AppUserAuthManager.ATTR_SHOW_USERNAME)) {
			return this.getAttributes().getOrDefault(AppUserAuthManager.ATTR_SHOW_USERNAME, this.userName);
		}
		return this.userName;
	}

	@Override
	public String getAppLoginMethod() {
		return this.appLoginMethod;
	}

	@Override
	public List<AppUser> getLinkedUsers() {
		return this.linkedUsers;
	}

	@Override
	public long getPosledniAktivita() {
		return this.posledniAktivita;
	}

	@Override
	public String getPosledniAktivitaPredStr() {
		if (this.posledniAktivita == 0) {
			return "-";
		} else {
			// Minutes are not wrapped at 60: 125,000 ms gives 02:05, and 3,700,000 ms gives 61:40.
			long aktivitaPred = System.currentTimeMillis() - this.posledniAktivita;

			return AppUserImpl.zajistiNulyZleva(String.valueOf((aktivitaPred / 1000) / 60), 2) + ":" + AppUserImpl.zajistiNulyZleva(String.valueOf((aktivitaPred / 1000) % 60), 2);
		}
	}

	/**
	 * Left-pads with '0' to delkaCelkem characters: ("7", 2) gives "07", longer input comes back
	 * unchanged, and null gives null.
	 */
	public static String zajistiNulyZleva(String puvodni, int delkaCelkem) {
		if (puvodni == null) {
			return null;
		}

		for (String kopie = puvodni; ; ) {
			if (kopie.length() >= delkaCelkem) {
				return kopie;
			}
			kopie = '0' + kopie;
		}
	}

	@Override
	public StagUser getStagUser() {
		return this.stagUser;
	}

	@Override
	public void setStagUser(StagUser stagUser) {
		this.stagUser = stagUser;
	}

	@Override
	public Set<AppUserMembership> getMemberships() {
		return this.memberships;
	}

	@Override
	public String getMembershipsAsString() {
		StringBuilder buf = new StringBuilder(256);
		if (this.memberships != null) {
			ArrayList<AppUserMembership> list = new ArrayList<>(this.memberships);
			// Sorts a copy in AppUserMembership's natural order, so the text does not depend on
			// set iteration order.
			Collections.sort(list);
			for (AppUserMembership membership : list) {
				if (buf.length() > 0) {
					buf.append(", ");
				}
				buf.append(membership.getGroupName());
			}
		}

		return buf.toString();
	}

	@Override
	public String getInfo() {
		String s = "Username='" + this.userName + "', Role='" + this.getMembershipsAsString() + "'";

		// Each linked user adds a block starting with a newline, and the blocks are joined by a
		// comma and newline; a linked user's own links appear through its getInfo.
		s += this.linkedUsers.stream().map(x -> "\nPripojeny user, metoda='" + x.getAppLoginMethod() + "', " + x.getInfo()).collect(Collectors.joining(",\n"));

		return s;
	}

	@Override
	public void setMemberships(Set<AppUserMembership> list) {
		// Spring's Assert throws IllegalArgumentException for the anonymous user.
		Assert.isTrue(!this.isAnonymous(), "Uzivateli 'anonymous' nelze nastavovat zadne vlastnosti!");

		this.memberships = list == null ? Collections.emptySet() : list;
	}

	@Override
	public boolean hasGroup(String groupName) {
		// Matching ignores case and skips null entries, so "Admins" matches a group named
		// "admins".
		if (groupName == null) {
			return false;
		}

		for (AppUserMembership membership : this.memberships) {
			if (membership == null) {
				continue;
			}
			if (groupName.equalsIgnoreCase(membership.getGroupName())) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isAnonymous() {
		return HelperFunctions.isEmpty(this.userName);
	}

	@Override
	public boolean isAdmin() {
		return this.hasGroup("admins");
	}

	@Override
	public Integer getDniDoZmenyHeslaZbyva() {
		return this.dniDoZmenyHeslaZbyva;
	}

	@Override
	public void setDniDoZmenyHeslaZbyva(Integer dniDoZmenyHeslaZbyva) {
		Assert.isTrue(!this.isAnonymous(), "Uzivateli 'anonymous' nelze nastavovat zadne vlastnosti!");
		this.dniDoZmenyHeslaZbyva = dniDoZmenyHeslaZbyva;
	}

	@Override
	public boolean isDniDoZmenyHeslaZbyvaShowWarning() {
		return this.dniDoZmenyHeslaZbyvaShowWarning;
	}

	@Override
	public void setDniDoZmenyHeslaZbyvaShowWarning(boolean dniDoZmenyHeslaZbyvaShowWarning) {
		Assert.isTrue(!this.isAnonymous(), "Uzivateli 'anonymous' nelze nastavovat zadne vlastnosti!");
		this.dniDoZmenyHeslaZbyvaShowWarning = dniDoZmenyHeslaZbyvaShowWarning;
	}

	@Override
	public ValueLocalized getVarovaniZmenitHeslo() {
		return this.varovaniZmenitHeslo;
	}

	@Override
	public void setVarovaniZmenitHeslo(ValueLocalized varovaniZmenitHeslo) {
		Assert.isTrue(!this.isAnonymous(), "Uzivateli 'anonymous' nelze nastavovat zadne vlastnosti!");
		this.varovaniZmenitHeslo = varovaniZmenitHeslo;
	}

	@Override
	public boolean isExpiredPassword() {
		return this.expiredPassword;
	}

	@Override
	public void setExpiredPassword(boolean expiredPassword) {
		this.expiredPassword = expiredPassword;
	}

	@Override
	public boolean isSwitchedUser() {
		// The getter returns null for the anonymous user, so it never counts as switched.
		return this.getOriginalUserBeforeSwitch() != null;
	}

	@Override
	public AppUser getOriginalUserBeforeSwitch() {
		return this.isAnonymous() ? null : this.originalUserBeforeSwitch;
	}

	@Override
	public void setOriginalUserBeforeSwitch(AppUser originalUserBeforeSwitch) {
		Assert.isTrue(!this.isAnonymous(), "Uzivateli 'anonymous' nelze nastavovat zadne vlastnosti!");
		this.originalUserBeforeSwitch = originalUserBeforeSwitch;
	}

	@Override
	public String toString() {
		return "AppUserImpl{" +
				"attributes=" + this.attributes +
				", userName='" + this.userName + '\'' +
				", appLoginMethod='" + this.appLoginMethod + '\'' +
				", posledniAktivita=" + this.posledniAktivita +
				", memberships=" + this.memberships +
				", stagUser=" + this.stagUser +
				", originalUserBeforeSwitch=" + this.originalUserBeforeSwitch +
				'}';
	}

	@Override
	public Map<String, List<String>> getPreferences() {
		return this.preferenceMap;
	}

	@Override
	public void setPreferences(Map<String, List<String>> preferences) {
		this.preferenceMap = preferences;
	}

	@Override
	public Map<String, String> getAttributes() {
		return this.attributes;
	}

	@Override
	public Serializable getAuthenticationObject() {
		return this.authenticationObject;
	}

	@Override
	public void setAuthenticationObject(Serializable authenticationObject) {
		this.authenticationObject = authenticationObject;
	}

	@Override
	public final void updateStoredPassword(String password) {
		// A null password clears the hash, after which checkPassword returns false for this named
		// user.
		this.passwordHash = this.createPasswordHash(this.getUserName(), password);
	}

	@Override
	public AppUserStagType getAppUserStagType() {
		return this.appUserStagType;
	}


	@Override
	public void prepareTicket(HttpServletRequest request) {
		this.ticket = this.createNewTicket(request);

		// A longTicket request parameter marks the ticket long; otherwise a longTicket session
		// attribute does, and getSession(false) avoids creating a session just for this check.
		this.longTicket = (request != null && request.getParameter("longTicket") != null);
		if (!this.longTicket && (request != null && request.getSession(false) != null)) {
			this.longTicket = (request.getSession().getAttribute("longTicket") != null);
		}
		AppUserImpl.logger.info("New " + (this.longTicket ? "long " : "") + "ticket for user " + this.getUserName());
	}

	private String createPasswordHash(String username, String password) {
		if (password == null) {
			return null;
		}

		// nahodny salt (16 znaku)
		StringBuilder salt = new StringBuilder("$6$");
		// The $6$ prefix makes Crypt.crypt use SHA-512 crypt, and its result embeds prefix and
		// salt, which checkPassword relies on.
		for (int i = 0; i < 16; i++) {
			salt.append(SALT_CHARS.charAt(AppUserImpl.random.nextInt(SALT_CHARS.length())));
		}
		return Crypt.crypt(password, salt.toString());
	}

	@Override
	public boolean isLongTicket() {
		return this.longTicket;
	}

	@Override
	public final String getTicket() {
		return this.ticket;
	}

	@Override
	public void setPosledniAktivita(long time) {
		// For long tickets the activity time stays put, so the long limit counts from that moment
		// and not from the latest request.
		if (!this.isLongTicket()) {
			this.posledniAktivita = time;
		}
	}

	@Override
	public final boolean isValid(long maxAgeClassic, long maxAgeLongTicket) {
		if (this.isAnonymous()) {
			return true;
		}

		long usedAge = this.isLongTicket() ? maxAgeLongTicket : maxAgeClassic;

		// Ages are in seconds: with maxAgeClassic 1800 and last activity at T, the user stays
		// valid while now is before T + 1,800,000 ms.
		return this.getPosledniAktivita() + (usedAge * 1000) > System.currentTimeMillis();
	}

	@Override
	public final boolean checkPassword(String password) {
		// The anonymous user passes any password check.
		if (this.isAnonymous()) {
			return true;
		}

		if (password == null) {
			return false;
		}
		if (this.passwordHash == null) {
			return false;
		}
		try {
			// Passing the stored hash as salt makes Crypt.crypt reuse its prefix and salt, so the
			// right password reproduces the stored string exactly. MessageDigest.isEqual does not
			// stop at the first differing byte, and a malformed stored hash ends in false through
			// the catch.
			String passwordHash = Crypt.crypt(password, this.passwordHash);
			return MessageDigest.isEqual(passwordHash.getBytes(StandardCharsets.UTF_8), this.passwordHash.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public final String getCommaSeparatedStagRoles() {
		// With no STAG user or no roles, a placeholder text is returned instead of an empty
		// string.
		if (this.getStagUser() == null || HelperFunctions.isEmpty(this.getStagUser().getRoles())) {
			return "- no role -";
		}

		StringBuilder result = new StringBuilder();
		for (StagUserRole stagUserRole : this.getStagUser().getRoles()) {
			// Skips null roles, empty ids, and any id already contained in the text built so far.
			if (stagUserRole != null && !HelperFunctions.isEmpty(stagUserRole.getIdRole()) && result.indexOf(stagUserRole.getIdRole()) == -1) {
				if (result.length() > 0) {
					result.append(',');
				}
				result.append(stagUserRole.getIdRole());
			}
		}
		return result.toString();
	}

	private String createNewTicket(HttpServletRequest request) {
		// Without a request, only random longs feed the digests.
		if (request == null) {
			String s1 = AppUserImpl.random.nextLong() + "X" + AppUserImpl.random.nextLong();
			String s2 = "U" + AppUserImpl.random.nextLong() + "A";
			return DigestUtils.md5Hex(s1) + DigestUtils.md5Hex(s2);
		}

		String s1 = AppUserImpl.random.nextLong() + "X" + request.getRemoteAddr() + "X" + request.getRemotePort() + AppUserImpl.random.nextLong();
		String s2 = "U" + request.getRemotePort() + AppUserImpl.random.nextLong() + "A" + request.getRemoteAddr() + "A";

		// Two 32-character MD5 hex digests give a 64-character ticket.
		return DigestUtils.md5Hex(s1) + DigestUtils.md5Hex(s2);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || this.getClass() != o.getClass()) return false;

		AppUserImpl appUser = (AppUserImpl) o;

		// Equality uses only the user name and login method, matching hashCode; the same name
		// under two login methods gives two distinct users.
		if (!Objects.equals(this.userName, appUser.userName)) return false;
		return Objects.equals(this.appLoginMethod, appUser.appLoginMethod);
	}

	@Override
	public int hashCode() {
		int result = this.userName != null ? this.userName.hashCode() : 0;
		result = 31 * result + (this.appLoginMethod != null ? this.appLoginMethod.hashCode() : 0);
		return result;
	}
}
