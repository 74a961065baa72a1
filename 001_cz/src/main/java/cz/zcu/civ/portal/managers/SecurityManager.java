package cz.zcu.civ.portal.managers;

import cz.zcu.civ.portal.beans.Group;
import cz.zcu.civ.portal.beans.Membership;
import cz.zcu.civ.portal.beans.Permission;
import cz.zcu.civ.portal.beans.PermissionRoleType;
import cz.zcu.civ.portal.beans.User;
import cz.zcu.stag.auth.AppUser;

import java.util.List;

/**
 * Manager pro prace s uzivateli a jejich pravy.
 *
 */
public interface SecurityManager {

	/**
	 * Vlozi do databaze noveho uzivatele.
	 * 
	 * @param user
	 */
	void insertUser(User user);

	/**
	 * Aktualizuje parametry uzivatele.
	 * 
	 * @param user
	 */
	void updateUser(User user);

	/**
	 * Odstrani uzivatele z databaze.
	 * 
	 * @param user
	 */
	void deleteUser(User user);
	
	

	/**
	 * Vlozi do databaze novou uzivatelskou skupinu.
	 * 
	 * @param group	nova skupina
	 */
	void insertGroup(Group group);

	/**
	 * Aktualizuje parametry uzivatelske skupiny.
	 * 
	 * @param group	aktualizovana skupina
	 */
	void updateGroup(Group group);

	/**
	 * Odstrani skupinu z databaze.
	 * 
	 * @param group	bude odstranena skupina
	 */
	void deleteGroup(Group group);

	/**
	 * Vraci vsechny skupiny.
	 * 
	 * @return seznam vsech skupin
	 */
	List<Group> selectAllGroups();
	
	

	/**
	 * Ulozi membership uzivatele do skupiny.
	 * 
	 * @param membership nesmi byt null
	 */
	void insertMembership(Membership membership);

	/**
	 * Zrusi existujici vazbu uzivatele na uzivatelskou skupinu.
	 * 
	 * @param membership	nesmi byt null
	 */
	void removeMembership(Membership membership);

	
	
	/**
	 * Vraci permission podle ID.
	 * 
	 * @param id
	 * @return permission
	 */
	Permission getPermissionById(long id);
	
	/**
	 * Vytvori a vlozi do databaze nastaveni prav.
	 * 
	 * @param user
	 */
	public Permission createPermission(AppUser user, long nodeId, PermissionRoleType role, String username, String groupName);

	
	
	/**
	 * Odstrani permission z databaze.
	 * 
	 * @param user uzivatel vykonavajici zmeny
	 * @param in
	 */
	public void removePermission(AppUser user, Permission in);


	
	/**
	 * Vraci vsechny uzivatele.
	 * 
	 * @return seznam uzivatelu
	 */
	public List<User> getUsers();

	
	
	/**
	 * Vraci uzivatelske skupiny.
	 * 
	 * @return seznam skupin
	 */
	public List<Group> getGroups();

	
	
	/**
	 * Vraci uzivatele podle jeho jmena (username).
	 * 
	 * @param username nesmi byt null
	 * @return nalezeny uzivatel nebo null
	 */
	public User getUser(final String username);

	
	
	/**
	 * Vraci uzivatelskou skupinu podle jeji nazvu (groupName).
	 * 
	 * @param groupName nesmi byt null
	 * @return nalezena skupina nebo null
	 */
	public Group getGroup(final String groupName);

	

	/**
	 * Vraci uzivatele odpovidajici zadanemu vyrazu. 
	 *
	 * @param expression
	 * @return seznam uzivatelu
	 */
	public List<User> findUsers(String expression);
	

	
	/**
	 * Vraci ucast uzivatele ve skupinach.
	 * 
	 * @return seznam skupin, ve kterych je uzivatel clenem
	 */
	public List<Group> getUserGroups(final String username);

	
	
	/**
	 * Vraci uzivatele ze zadane skupiny.
	 * 
	 * @param groupname nesmi byt null
	 * @return seznam uzivatelu patricich do skupiny
	 */
	public List<User> getGroupUsers(final String groupname);
	
	
	
	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public Permission testApiPermission(Permission in);
	
	
	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public User testApiUser(User in);

	
	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public Group testApiGroup(Group in);

	
	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public AppUser testApiAppUser(AppUser in);
}
