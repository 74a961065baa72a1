package cz.zcu.podporavyuky.sp.manager;

/**
 *	Správce pro rozesílání emailů
 */
public interface SPMailerManager {
}
