package cz.zcu.stag.portlets.userinfo;

/**
 * Stav portletu ulozeny v session mezi requesty.
 */
public class UserInfoSessionBean implements java.io.Serializable {
	
	/**
	 * Holds no state; a new instance is created for each session.
	 */
	public UserInfoSessionBean(){
		super();
	}
}
