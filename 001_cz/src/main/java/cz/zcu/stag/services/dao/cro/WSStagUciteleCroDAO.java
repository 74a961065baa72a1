/*
 * Declares data access for WSOsobaUcitel records: listing all, selecting one by a WSUcitelWhere,
 * inserting, updating, deleting, and inserting title strings under a key.
 */
package cz.zcu.stag.services.dao.cro;

import cz.zcu.stag.services.types.cro.WSOsobaUcitel;
import cz.zcu.stag.services.types.cro.WSOsobaUcitelList;
import cz.zcu.stag.services.types.cro.WSUcitelWhere;

public interface WSStagUciteleCroDAO {

    /**
     * Constants shared by implementers; rod_cislo, username and identifikator match names used by
     * the student DAO here.
     */
    public static final String UCITIDNO = "ucitidno";
    public static final String ROD_CISLO = "rod_cislo";
    public static final String ID_EXTERNI = "id_externi";
    public static final String IDENTIFIKATOR = "identifikator";
    public static final String USERNAME = "username";


    public WSOsobaUcitelList selectAllUcitele();

    public WSOsobaUcitel selectUcitele(WSUcitelWhere where);

    public Long insertUcitele(WSOsobaUcitel ucitel);

    public Long updateUcitele(WSOsobaUcitel ucitel, WSUcitelWhere where);

    public Long deleteUcitele(WSUcitelWhere where, String ucitelMaxInt);

    public String insertTitulWithKey(String primitivId, String titulPred, String titulZa, String titulPl, String titulZaPl);
}
