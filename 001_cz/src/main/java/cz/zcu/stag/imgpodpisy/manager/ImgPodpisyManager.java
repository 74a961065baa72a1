/*
 * Declares reading, upserting and deleting of the signature image (podpis) and stamp image
 * (razitko) stored per uidno; each write, and one overload of each read, also takes the acting
 * user and role.
 */
package cz.zcu.stag.imgpodpisy.manager;

import cz.zcu.stag.imgpodpisy.ImgPodpis;
import cz.zcu.stag.imgpodpisy.ImgRazitko;

/**
 * Rozhrani nactenych a modifikaci dat o obrazcich podpisu a razitko
 */
public interface ImgPodpisyManager {
	// cte
	ImgPodpis getImgPodpis(String uidno);
	ImgPodpis getImgPodpis(String uidno, String user, String role);
	ImgRazitko getImgRazitko(String uidno);
	ImgRazitko getImgRazitko(String uidno, String user, String role);

	// vklada
	boolean vlozImgPodpis(ImgPodpis imgPodpis, String user, String role);
	boolean vlozImgRazitko(ImgRazitko imgRazitko, String user, String role);

	// maze
	boolean smazImgPodpis(String uidno, String user, String role);
	boolean smazImgRazitko(String uidno, String user, String role);
}
