/*
 * Declares the payment data access operations implemented by WSPlatbyDAOImpl. selectSestavaZROStip
 * returns report beans filtered by string arguments. zalozSplatkovyKalendar writes from a
 * SplatkovyKalendarInput and returns an int.
 */
package cz.zcu.stag.services.dao.platby;

import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.services.types.platby.SestavaZROStipBean;
import cz.zcu.stag.services.types.platby.SplatkovyKalendarInput;

import java.util.List;

public interface WSPlatbyDAO {

    List<SestavaZROStipBean> selectSestavaZROStip(String stagUserName,
                                                  String stagUserRole,
                                                  String druhPredpisu, String typPredpisu, String rok, String fakulta,
                                                  String osCislo, String stavStudenta);

    /**
     * Zaloz splatkovy kalendar
     */
    int zalozSplatkovyKalendar(StagUserRole stagUserRole, SplatkovyKalendarInput splatkovyKalendarInput);
}
