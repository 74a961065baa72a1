package cz.zcu.stag.commons.foto;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.foto.FotoDAO;
import cz.zcu.stag.dao.foto.FotoSearchBean;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.manager.foto.FotoManager;

import org.joda.time.DateTime;
import org.springframework.scheduling.annotation.Scheduled;

public class FotoManagerExternalAPI implements FotoManager {
	private static final Logger logger = Logger.getLogger(FotoManagerExternalAPI.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private final FotoRestClient fotoRestClient;
    private final FotoDAO fotoDAO;
    private final StudentDAO studentDAO;

    public FotoManagerExternalAPI(FotoRestClient fotoRestClient, FotoDAO fotoDAO, StudentDAO studentDAO) {
        this.fotoRestClient = fotoRestClient;
        this.fotoDAO = fotoDAO;
        this.studentDAO = studentDAO;
    }

    @Override
    public byte[] nactiFoto(FotoSearchBean searchBean) {
        return nactiFoto(searchBean, false);
    }

    public byte[] nactiFoto(FotoSearchBean searchBean, boolean useStagPortal) {
    	// With no os_cislo, neither the local table nor the REST API is asked, and the result is
    	// null.
    	if (HelperFunctions.isEmpty(searchBean.getOsCislo())) return null;
    	
    	//ziskej fotku z lokalni db
        byte[] foto = fotoDAO.selectFoto(searchBean, useStagPortal);

        //pokud ji neni, zkus ji nacist z rest api
        if (foto == null || foto.length <= 0) {
            String stav = studentDAO.selectStavStudenta(searchBean.getOsCislo());
            // Only states "S" and "P" go on to the REST API. Any other state, including null,
            // returns null, even when the local lookup gave an empty array.
            if (!"S".equals(stav) && !"P".equals(stav)) {
                return null;
            }
            //nacist z api
            foto = fotoRestClient.getFoto(searchBean);

            //byla fotka vracena rest api
            if (foto != null && foto.length > 0) {
                //fotku si docasne ulozime do tabulky OSOBY_FOTO
                try {
                    logger.info(String.format("Docasne vkladam fotografii uzivatele s os_cislo=%s do tabulky OSOBY_FOTO. Velikost=%s bytu.", searchBean.getOsCislo(), foto.length));
                	// An insert failure is only logged, so the photo already fetched from the API
                	// is still returned.
                	fotoDAO.insertFoto(searchBean.getOsCislo(), foto);
                } catch (Exception e) {
                    //zachyt vyjimku, protoze ta nesmi vyplout na povrch. Je mozne, ze nelze vlozit fotografii z nejakeho duvodu.
                    //Ale pokud vrati REST API nejakou fotografii, tak budeme tu fotu zobrazit.
                    logger.errorNoMessage("Nelze vlozit fotografii do DB, OsCislo=" + searchBean.getOsCislo(), e);
                }
            }
        }
        
        // This can be an empty array, because the REST client returns byte[0] on failure.
        return foto;
    }
    
    // smaz stare fotky z tabulky OSOBY_FOTO
  	// mazat fotky starsi nez 4 hodiny
  	@Scheduled(fixedDelay=14400000, initialDelay=120000)
  	public void deleteOldFotos() {
  		// Runs 14400000 ms (4 h) after the previous run ends, the first time 120000 ms (2 min)
  		// after start. Rows older than 4 h are removed, so a cached photo can stay up to about 8
  		// h.
  		fotoDAO.deleteOldFotos(new DateTime().minusHours(4).toDate());
  	}
}
