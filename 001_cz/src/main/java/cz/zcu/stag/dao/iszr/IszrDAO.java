/*
 * Declares the data access used for person register items, the registration state record,
 * organisation data for a certificate request and a stored procedure run either directly or in the
 * background.
 */
package cz.zcu.stag.dao.iszr;

import java.util.List;
import java.util.Map;

public interface IszrDAO {
    IszrRegistrOsobItem selectIszrRegistrOsobItem(IszrRegistrOsobSearchBean searchBean);
    List<IszrRegistrOsobItem> selectIszrRegistrOsobItems(IszrRegistrOsobSearchBean searchBean);
    void insertIszrRegistrOsobItem(IszrRegistrOsobItem itemToInsert);
    void updateIszrRegistrOsobItem(IszrRegistrOsobItem itemToUpdate);
    void deleteIszrRegistrOsobItem(long iszrIdno);

    Integer selectAdmiIdnoBydlProIszrIdno(long iszrIdno);
    Map<String, Object> selectMistoNarozeniProIszrIdno(long iszrIdno);

    /**
     * newIszrIdno is a boxed Long, so a caller may pass null here, while oldIszrIdno is primitive
     * and always has a value.
     */
    void changeIszrIdnoInTables(long oldIszrIdno, Long newIszrIdno);

    IszrRegistraceStav loadIszrRegistraceStav();
    void saveIszrRegistraceStav(IszrRegistraceStav stav);

    List<String> selectOrganizaceInfoForCertReq();

    void zavolejIszrSpojeniOsob(Long esbIdno);
    void zavolejIszrSpojeniOsobOnBackground(Long esbIdno);

    List<Long> selectAdmiIdnaKteraNemame();
}
