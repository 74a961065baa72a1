/*
 * Wraps one non-null group name as a user membership, where equality and hashing ignore letter
 * case but ordering compares the names case-sensitively.
 */
package cz.zcu.stag.auth;

import java.util.Locale;

import org.springframework.util.Assert;

/**
 * Jednoduchý bean, který implementuje rozhraní AppUserMembership - nese
 * jméno skupiny.
 */
public class AppUserMembershipImpl implements AppUserMembership
{
	private String groupName;

	public AppUserMembershipImpl(String groupName)
	{
		// Rejecting null here lets equals, hashCode and compareTo use groupName without null
		// checks.
		Assert.notNull(groupName, "Nazev skupiny nesmi byt null");
		this.groupName = groupName;
	}

	@Override
	public String getGroupName()
	{
		return groupName;
	}

	@Override
	public String toString()
	{
		return "AppUserMembershipImpl{" + "groupName='" + groupName + '\'' + '}';
	}

	@Override
	public boolean equals(final Object o)
	{
		if (this == o) { return true; }
		if (!(o instanceof AppUserMembershipImpl)) { return false; }

		final AppUserMembershipImpl that = (AppUserMembershipImpl) o;

		// "Admins" and "admins" count as the same group.
		if (!groupName.equalsIgnoreCase(that.groupName)) { return false; }

		return true;
	}

	@Override
	public int hashCode()
	{
		// equals porovnava bez ohledu na velikost pismen
		return groupName.toLowerCase(Locale.ROOT).hashCode();
	}

	@Override
	public int compareTo(AppUserMembership o)
	{
		// Case-sensitive ordering: "B" sorts before "a", because uppercase letters have lower char
		// codes.
		return this.groupName.compareTo(o.getGroupName());
	}
}
