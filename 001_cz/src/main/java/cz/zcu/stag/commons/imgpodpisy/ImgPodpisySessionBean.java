package cz.zcu.stag.commons.imgpodpisy;

import java.io.Serializable;

/**
 * The signature and stamp image forms keep no session state; this type only fills their session
 * bean slot.
 */
public class ImgPodpisySessionBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
