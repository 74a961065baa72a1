package cz.zcu.stag.manager.studentparametry;

import cz.zcu.stag.dao.studentparametry.Polozka;

import java.util.List;

/**
 * Rozhraní manageru modulu Studentské parametry.
 */
public interface StudentParametryManager {

    /**
     * Získá kategorie podmínek jako seznamy položek.
     */
    List<List<Polozka>> getKategoriePodminek();

}
