package cz.zcu.stag.services.dao.ects;

import cz.zcu.stag.services.types.ects.WSPrijezdListBean;

/**
 * Předávání infomací ECTS koordinátorům
 *
 */

public interface WSEctsDAO {

    /**
     * vrací seznam příjezdů akademických pracovníků
     * @param zastIdno IDNO, podle kterého se příjezdy vybírají
     * @return seznam příjezdů
     */
    WSPrijezdListBean selectPrijezdy(Integer zastIdno);

}
