/*
 * Declares two reads that return WSPracovisteListBean: one filtered by three strings, one taking
 * no arguments.
 */
package cz.zcu.stag.services.dao.pracoviste;

import cz.zcu.stag.services.types.pracoviste.WSPracovisteListBean;

public interface WSPracovisteDAO {
    WSPracovisteListBean selectPracoviste(String zkratka, String nadrazenePracoviste, String typPracoviste);

    WSPracovisteListBean selectPracovisteHierarchie();
}
