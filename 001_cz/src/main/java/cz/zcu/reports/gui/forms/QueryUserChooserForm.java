/*
 * Lets an administrator switch the application to another configured STAG database, optionally
 * connecting through a proxy user with a role. It works in two stages, chosen by whether
 * StagDatabases already holds the main password. doBeforeUse hides either the password field or
 * the database, role and username fields. doPerformForm then either stores the password, or builds
 * a StagDBSelectedInfo, tests the proxy user and puts the selection into application-scope session
 * under a fixed key. getSelectFieldItems fills the select boxes from the database configurations
 * and from the ROLE code list, and every submit returns to the same page through
 * doValidationFailed.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.database.StagDBConfig;
import cz.zcu.util.database.StagDBSelectedInfo;
import cz.zcu.util.database.StagDBSpringConfig;
import cz.zcu.util.database.StagDatabases;
import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * formular administratora, kteryzmeni pristup k jiny databazi STAGu
 */
public class QueryUserChooserForm extends WebForm<Serializable> {

	/** logovaci infrastruktura */
	private final static Logger logger = Logger.getLogger(QueryUserChooserForm.class);	
	/** true, kdyz bude zapnuto logovani DEBUG */
	@SuppressWarnings("unused")
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**  manager k ciselnikum */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** reference na definice databazi */
	private StagDatabases stagDatabases;
	
	/**
	 * @return vrati seznam polozek pro select/multiselect
	 * @param formData bind data formulare
	 * @param v dotaz validatoru
	 * @param sessionBean session bean
	 */
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery v, Serializable sessionBean) {
		// Both the "database" and "stagDatabaseName" fields get the same list of configured
		// databases, keyed by configuration name and captioned by its caption in both localized
		// slots.
		if ("database".equals(v.getField().getName()) || "stagDatabaseName".equals(v.getField().getName())) {
			if (stagDatabases == null) {
				// The setter is optional, so without an injected StagDatabases the field gets null
				// instead of a list.
				return null;
			}
			Collection<StagDBConfig> configs = stagDatabases.getConfigurations().values();
			// A null collection is treated as empty, so the field then gets an empty list rather
			// than an exception.
			if (configs == null) {
				configs = Collections.emptyList();
			}
			List<KeyValueLocalized> result = new ArrayList<KeyValueLocalized>(configs.size());
			for (StagDBConfig s : configs) {
				result.add(new CommonKeyValueLocalized(s.getName(), s.getCaption(), s.getCaption()));
			}
			// The order is by key, which is the configuration name, not the caption shown to the
			// user.
			java.util.Collections.sort(result, new KeyComparator());
			return result;
		} else if ("role".equals(v.getField().getName())) {
			// Items arrive in the manager's natural sort for the request locale, and the filter
			// below keeps that order.
			List<CiselnikItemNew> allItems = ciselnikyManagerNew.getAllItemsNaturalSort("ROLE", v.getLocale());
			List<CiselnikItemNew> result = new ArrayList<CiselnikItemNew>(allItems.size());
			for (CiselnikItemNew item : allItems) {
				// Only ROLE items that ProxyConstants can translate to a role name are offered, so
				// each selectable code yields a non-null role in doPerformForm.
				if (ProxyConstants.zkratkaNaNazevRole(item.getKey()) != null) {
					result.add(item);
				}
			}
			return result;
		}
		// Any other field has no item list.
		return null;
	}
	
	@Override
	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
		// pole se skryji podle toho, zda je jiz nastaveno hlavni heslo
		formData.getUnusedFields().set("password", stagDatabases.isPasswordSet());
		formData.getUnusedFields().set("database", !stagDatabases.isPasswordSet());
		formData.getUnusedFields().set("role", !stagDatabases.isPasswordSet());
		formData.getUnusedFields().set("username", !stagDatabases.isPasswordSet());
	}

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
		
		GenericSession session = performInput.getRequest().getSession(true);
		// The previous selection is dropped first, so a failed or empty submit leaves no other
		// database selected rather than the old one.
		session.removeAttributeAppScope("qcdeim_sess_ke_");
		try {
			// First stage: the submitted value becomes the stored main password, which flips the
			// fields doBeforeUse hides on the next render.
			if (!stagDatabases.isPasswordSet()) {
				String password = formData.getFields().stringValue("password");
				stagDatabases.nastavStorePassword(password);
				ZpravyBean.pridejZpravu
						(performInput.getRequest(), 
								new Informace("Hlavní heslo je OK, nyní můžete přepínat databáze."));
			} else {
				String database = formData.getFields().stringValue("database");
				// An empty database choice does nothing and adds no message; a name with no
				// configuration is ignored in the same way.
				if (!HelperFunctions.isEmpty(database)) {
					StagDBConfig stagDBConfig = stagDatabases.getConfigurations().get(database);
					if (stagDBConfig != null) {
						StagDBSelectedInfo stagDBSelectedInfo = new StagDBSelectedInfo();
						stagDBSelectedInfo.setStagDatabaseName(database);
						stagDBSelectedInfo.setStagDatabaseProxyUserName(formData.getFields().stringValue("username"));
						// The role code from the form is turned into a role name here; a code
						// ProxyConstants does not know gives null.
						stagDBSelectedInfo.setStagDatabaseProxyUserRoles
								(ProxyConstants.zkratkaNaNazevRole(formData.getFields().stringValue("role")));
						
						StagDBSpringConfig stagDbSpringConfig = stagDatabases.getStagDbSpringConfig(stagDBSelectedInfo);
						// vyzkouseji se jestli to jde
						if (!HelperFunctions.isEmpty(stagDBSelectedInfo.getStagDatabaseProxyUserName())) {
							// The proxy user is tested only when a username was entered; with a
							// blank username the selection is stored without any test.
							stagDbSpringConfig.testProxyUser(
									stagDBSelectedInfo.getStagDatabaseProxyUserName(), 
									stagDBSelectedInfo.getStagDatabaseProxyUserRoles());
						}
						// The selection is stored only after the test passed; if testProxyUser
						// throws, control jumps to the catch and the attribute stays removed.
						session.setAttributeAppScope("qcdeim_sess_ke_", stagDBSelectedInfo);
						ZpravyBean.pridejZpravu
								(performInput.getRequest(), 
										new Informace("Pripojeni k databazi inicializovano!"));
					}
				}				
			}
		} catch (Exception e) {
			// Any exception from either stage, such as a rejected password or a failed proxy test,
			// is logged and shown to the user with its message.
			String text = "Chyba pri inicializaci pripojeni k jine databazi: " + e.getMessage();
			logger.errorNoMessage(text, e);
			e.printStackTrace();
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(text));
		}
		
		// Success and failure alike lead back to the same page.
		return doValidationFailed(formData, performInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
		// Points to the page "otherDatabasesPage" inside the portlet "queryPagesPortlet".
		GenericPagePortletDestination destination = new GenericPagePortletDestination("otherDatabasesPage");
		destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
		return destination;
	}
	
	@Autowired(required = false)
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
	
	/** setter */
	@Autowired(required = false)
	public void setStagDatabases(StagDatabases stagDatabases) {
		this.stagDatabases = stagDatabases;
	}

	/** porovnani klicu */
	private static class KeyComparator implements Comparator<KeyValueLocalized> {
		@Override
		public int compare(KeyValueLocalized o1, KeyValueLocalized o2) {
			String s = o1.getKey();
			String s2 = o2.getKey();
			// Null keys sort before every non-null key and two nulls are equal; otherwise
			// String.compareTo applies, which is case-sensitive, so keys null, "b", "A" sort as
			// null, "A", "b".
			return s == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : s.compareTo(s2));
		}
		
	}
}
