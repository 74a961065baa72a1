/*
 * Reads the rows to fill, sets a database context flag and runs each row's update SQL; with
 * jenNanecisto set, it only logs what it would run.
 */
package cz.zcu.stag.manager.ciselniky.nove.adresy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class NoveAdresyDoplneniDAO extends NamedParameterJdbcDaoSupport
{

    public static String SQL_SELECT_ADRESY_K_DOPLNENI_STUDENTI_A_PRIJEZDY;
    public static String SQL_INSERT_TK_ZALOHA;

    private boolean jenNanecisto;

    public void setContextVariable(boolean val)
    {
        // Calls pg_context.zmen in a PL/SQL block; true sends 'A' and false sends 'N', so only
        // those two letters are inserted into the text.
        getJdbcTemplate().update("begin pg_context.zmen('ADMIIDNO_MIGRACE_NE_NA_NULL','" + (val ? "A" : "N") + "' ); end;");
    }

    public List<Map<String, Object>> selectAdresyKDoplneni()
    {
        return getJdbcTemplate().queryForList(SQL_SELECT_ADRESY_K_DOPLNENI_STUDENTI_A_PRIJEZDY);
    }

    public void runUpdateOfAdresa(final String updateSql, final Long admiIdno, final long idOsoby, final String co, final boolean ukladatLog)
    {
        // The update SQL must use the placeholders :admiIdno, :idOsoby and :co; a null admiIdno
        // writes NULL.
        Map<String, Object> params = new HashMap<>(16);
        params.put("admiIdno", admiIdno);
        params.put("idOsoby", idOsoby);
        params.put("co", co);

        if (!jenNanecisto)
        {
            logger.info("UPDATUJI ADMIIDNO=" + admiIdno + ", idOsoby=" + idOsoby + " toto: " + updateSql);
            try
            {
                this.getNamedParameterJdbcTemplate().update(updateSql, params);
            }
            catch (DataAccessException ex)
            {
                // A failed update is logged and swallowed, so the caller still returns true and
                // counts the row as replaced.
                logger.error("PROBLEM PRI ULOZENI ADRESY! POKRACUJI DAL...", ex);
            }
        }
        else
        {
            logger.info("Jen nanecisto: Spoustel bych pro admiIdno=" + admiIdno + ", idOsoby=" + idOsoby + " toto: " + updateSql);
        }
    }

    public void setJenNanecisto(boolean jenNanecisto)
    {
        this.jenNanecisto = jenNanecisto;
    }
}
