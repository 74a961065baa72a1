/*
 * Passes each manager call unchanged to the DAO held in posudkyVSKPDao, adding no logic of its
 * own. The DAO must be set through setPosudkyVSKPDao before any getter runs.
 */
package cz.zcu.stag.dao.posudky_vskp;

import cz.zcu.stag.dao.posudky_vskp.beans.HodnotaPolozkyPosudku;
import cz.zcu.stag.dao.posudky_vskp.beans.OsobaUVSKP;
import cz.zcu.stag.dao.posudky_vskp.beans.PolozkaPosudkuVSKP;

import java.util.List;

/**
* Implementace metod z interface @PosudkyVSKPManager.
*
*/
public class PosudkyVSKPManagerImpl implements PosudkyVSKPManager
{
	/**
	 * Null until setPosudkyVSKPDao is called, so calling any getter earlier throws
	 * NullPointerException.
	 */
	private PosudkyVSKPDao posudkyVSKPDao;

	@Override
	public List<PolozkaPosudkuVSKP> getPolozkaPosudkuVSKP(PosudkyNastaveniSearchBean searchBean)
	{
		return posudkyVSKPDao.selectPolozkaPosudkuVSKP(searchBean);
	}

	@Override
	public List<HodnotaPolozkyPosudku> getHodnotaPolozkyPosudku(Long popridno)
	{
		// popridno is unboxed to the DAO's long parameter, so a null argument throws
		// NullPointerException.
		return posudkyVSKPDao.selectHodnotyPolozekPosudku(popridno);
	}

	public void setPosudkyVSKPDao(PosudkyVSKPDao posudkyVSKPDao)
	{
		this.posudkyVSKPDao = posudkyVSKPDao;
	}

	@Override
	public List<PolozkaPosudkuVSKP> getPolozkyPosudkuVSKPUciteleUPrace(long adosidno)
	{
		return posudkyVSKPDao.selectPolozkyPosudkuVSKPUciteleUPrace(adosidno);
	}

	@Override
	public OsobaUVSKP getOsobaUVSKP(long adosidno, String lang)
	{
		return posudkyVSKPDao.selectOsobaUVSKP(adosidno, lang);
	}
}
