package cz.zcu.security;

import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;

/**
 * Spring bean, ktera pri inicializaci spusti thread pravidelne cistici
 * ProtectionDomainCache a pri ukonceni kontextu jej zastavi.
 */
public class ProtectionDomainCacheCleanerBean implements InitializingBean, DisposableBean {

	@Override
	public void afterPropertiesSet() throws Exception {
		// Exceptions are printed and swallowed so that Spring context startup and shutdown go on.
		try {
			ZCUSecurity.createAndRunProtectionDomainCacheClearingThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() throws Exception {
		try {
			ZCUSecurity.stopProtectionDomainCacheClearingThread();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
