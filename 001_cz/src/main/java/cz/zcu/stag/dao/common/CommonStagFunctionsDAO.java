/*
 * Checks bank account parts and returns the database's integer verdict.
 */
package cz.zcu.stag.dao.common;

public interface CommonStagFunctionsDAO {

    public int kontrolaUctu(String ucetPred, String ucetZa, String ucetBanka, String ucetIban);
}
