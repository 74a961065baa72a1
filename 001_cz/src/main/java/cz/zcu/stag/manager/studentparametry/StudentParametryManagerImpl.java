/*
 * Serves the categories of student print conditions from a static cache, with a loader that
 * fetches them through the DAO. The DAO and the cache are both set through setters and must be
 * present before the first call.
 */
package cz.zcu.stag.manager.studentparametry;

import cz.zcu.cache.Cache;
import cz.zcu.logging.Logger;
import cz.zcu.stag.dao.studentparametry.Polozka;
import cz.zcu.stag.dao.studentparametry.StudentParametryDAO;

import java.util.List;
import java.util.concurrent.Callable;

public class StudentParametryManagerImpl implements StudentParametryManager {

	private static final Logger logger = Logger.getLogger(StudentParametryManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private StudentParametryDAO studentParametryDAO;

	private Cache staticCache;

	/**
	 * One fixed key, so every caller shares a single cached list.
	 */
	private static final String CACHE_PREFIX = "studentiParametry" + "_" + "b78d7bd";

	@Override
	public List<List<Polozka>> getKategoriePodminek() {
		return staticCache.getOrInsertSynchronized(CACHE_PREFIX, new Callable<List<List<Polozka>>>() {

			@Override
			public List<List<Polozka>> call() {

				logger.info("Nacitam podminky tisku studentu...");
				List<List<Polozka>> kategoriePodminek = studentParametryDAO.selectKategoriePodminek();
				logger.info("Podminky tisku studentu byly nacteny...");

				return kategoriePodminek;
			}
		});

	}

	public void setStudentParametryDAO(StudentParametryDAO studentParametryDAO) {
		this.studentParametryDAO = studentParametryDAO;
	}

	public void setStaticCache(Cache staticCache) {
		this.staticCache = staticCache;
	}


}
