package cz.zcu.stag.rwdao.predmet.pristup;

import java.util.List;

/**
 * Implementations require at least one of chciPredmety/chciRoak and one of
 * chciZkousky/chciZapoctyPredZk to be true.
 */
public interface PredmetPristupDAO
{
	// spojitDvojice: zapocty pred zkouskou a zkousky tehoz predmetu se spoji dohromady
	public List<PredmetPristupZkouskyBean> selectPredmetPristupZkousky( String rokVarianty, String semestr, boolean chciPredmety, boolean chciRoak, boolean chciZkousky, boolean chciZapoctyPredZk, String lang, boolean spojitDvojice, boolean writeAccess);

}
