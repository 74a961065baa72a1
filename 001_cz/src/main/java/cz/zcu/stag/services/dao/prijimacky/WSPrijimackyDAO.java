package cz.zcu.stag.services.dao.prijimacky;

import cz.zcu.stag.services.types.prijimacky.WSPrKody;
import cz.zcu.stag.services.types.prijimacky.WSPrKodyObory;
import cz.zcu.stag.services.types.prijimacky.WSPrVysledkyKody;
import cz.zcu.stag.services.types.prijimacky.WSPrijimaciObor;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaLine;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaLineSPredmety;
import cz.zcu.stag.services.types.prijimacky.WSRizeniStatistikaPredmetLine;
import cz.zcu.stag.services.types.programy.WSKombinaceInfoBean;
import cz.zcu.stag.services.types.programy.WSOborInfoBean;
import cz.zcu.stag.services.types.programy.WSProgramInfoBean;

import java.util.List;

/**
 * Read-only queries over admission data, each returning a list of beans for the given faculty.
 */
public interface WSPrijimackyDAO {
	
	  /**
	   * Unlike selectStatistikyPredmety, this takes a primitive boolean for pouzePlatne, so the
	   * caller must always decide it.
	   */
	  List<WSPrijimaciObor> selectPrijimaciObory(String fakulta, String rok, String forma, String typ, String jazyk, boolean pouzePlatne, String stupen);
	  
	  List<WSRizeniStatistikaLine> selectStatistikaPrijimacek(String fakulta, String rok, Long oborIdno, Long kombinaceIdno, Long rizeniIdno, Integer rKolo, String forma, Integer pZadostId);
	  
	  /**
	   * Same as the overload below plus pZadostId as an extra filter.
	   */
	  List<WSRizeniStatistikaLineSPredmety> selectStatistikaPrijimacekSPredmety(String fakulta, String rok, Long oborIdno, Long kombinaceIdno, Long rizeniIdno, Integer  rKolo, String forma, Integer pZadostId);

	  /**
	   * Overload without pZadostId.
	   */
	  List<WSRizeniStatistikaLineSPredmety> selectStatistikaPrijimacekSPredmety(String fakulta, String rok, Long oborIdno, Long kombinaceIdno, Long rizeniIdno, Integer rKolo, String forma);

	  /**
	   * Both flags are boxed Boolean here, so callers may pass null.
	   */
	  List<WSRizeniStatistikaPredmetLine> selectStatistikyPredmety(String fakulta, Long rizeniIdno, Boolean pouzePlatne, Boolean zobrazitNeaktivni);
	  
	  List<WSProgramInfoBean> selectRizeniStudijniProgramy(String fakulta, String rok, String typ);
	  
	  List<WSOborInfoBean> selectRizeniObory(String fakulta, String rok, boolean pouzePlatne, String typ);
	  
	  List<WSKombinaceInfoBean> selectRizeniKombinace(String fakulta, String rok, boolean pouzePlatne, String typ);

	  /**
	   * Vyhleda kody pro vysledky prijimacek
	   * @param fakulta kod fakulty
	   * @return kody pro vysledky prijimacek
	   */
	  List<WSPrKody> selectKody(String fakulta);

	  /**
	   * Vyhleda kody oboru pro pro vysledky prijimacek
	   * @param fakulta kod fakulty
	   * @return kody oboru pro pro vysledky prijimacek
	   */
	  List<WSPrKodyObory> selectKodyObory(String fakulta);

	  
	  /**
	   * Vyhleda kody uchazecu pri prijimacich zkouskach a kody zapsanych uchazecu
	   * @param fakulta kod fakulty
	   * @return kody uchazecu pri prijimacich zkouskach a kody zapsanych uchazecu
	   */
	  List<WSPrVysledkyKody> selectVysledkyKody(String fakulta);

}
