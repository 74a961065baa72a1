/*
 * Reads and writes teachers' signature and stamp images kept as two columns of VUCITELE_PODPISY,
 * in a row keyed by teacher code. Selects run SQL strings assigned from outside through a
 * named-parameter template, proxy or plain by the flag, and map one row into ImgPodpis or
 * ImgRazitko, giving null for an empty result. Inserts call a stored procedure and updates set one
 * image column, each on a proxy connection opened by hand with auto-commit off, committed after
 * the statement and closed in finally. Delete removes the whole row, so both images go at once.
 */
package cz.zcu.stag.rwdao.imgpodpisy;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

public class ImgPodpisyDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements ImgPodpisyDAO {

    private static final Logger logger = Logger.getLogger(ImgPodpisyDAOImpl.class);
    /**
     * Read once when the class loads, so a later change of the logger level is not seen here.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** SQL dotaz na výběr obrázku podpisu (nastavuje se zvenčí) */
    public static String SQL_SELECT_IMG_PODPIS;

    /** SQL dotaz na výběr obrázku razítka (nastavuje se zvenčí) */
    public static String SQL_SELECT_IMG_RAZITKO;


    @Override
    public ImgPodpis selectImgPodpis(String ucitIdno, boolean useProxyConnection) {

        ImgPodpis result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitIdno);
        try {
            // SQL_SELECT_IMG_PODPIS must be assigned before the first call and must use the
            // placeholder p_ucitidno. queryForObject expects exactly one row: zero rows raise
            // EmptyResultDataAccessException, caught below, while more than one row raises a
            // different exception that propagates.
            result = (ImgPodpis) (useProxyConnection ? this.getProxyNamedParameterJdbcTemplate() : this.getNamedParameterJdbcTemplate()).queryForObject(SQL_SELECT_IMG_PODPIS, params, imgPodpisMapper);
        } catch (EmptyResultDataAccessException e) {
            // pokud očekáváme nalezení, ale nenalezeno, nastavíme null
            result = null;
        }
        return result;
    }


    /**
     * Mapper mapující jednotlivé řádky na objekty POJO
     */
    private RowMapper imgPodpisMapper = new RowMapper() {
        // Creates a fresh object per row, so the shared mapper keeps no state between calls.
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            return new ImgPodpis().loadFromResultSet(rs);
        }
    };


    @Override
    public ImgRazitko selectImgRazitko(String ucitIdno, boolean useProxyConnection) {

        ImgRazitko result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitIdno);
        try {
            // Same lookup as the signature select, but with SQL_SELECT_IMG_RAZITKO and the stamp
            // mapper.
            result = (ImgRazitko) (useProxyConnection ? this.getProxyNamedParameterJdbcTemplate() : this.getNamedParameterJdbcTemplate()).queryForObject(SQL_SELECT_IMG_RAZITKO, params, imgRazitkoMapper);
        } catch (EmptyResultDataAccessException e) {
            // pokud očekáváme nalezení, ale nenalezeno, nastavíme null
            result = null;
        }
        return result;
    }

    /**
     * Not part of the interface; always uses the proxy template, like calling the two-argument
     * method with true.
     */
    public ImgRazitko selectImgRazitko(String ucitIdno) {

        ImgRazitko result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitIdno);
        try {
            result = (ImgRazitko) this.getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IMG_RAZITKO, params, imgRazitkoMapper);
        } catch (EmptyResultDataAccessException e) {
            // pokud očekáváme nalezení, ale nenalezeno, nastavíme null
            result = null;
        }
        return result;
    }

    /**
     * Mapper mapující jednotlivé řádky na objekty POJO
     */
    private RowMapper imgRazitkoMapper = new RowMapper() {
        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            return new ImgRazitko().loadFromResultSet(rs);
        }
    };


    @Override
    public boolean insertImgPodpis(ImgPodpis imgPodpis) {
        Connection conn = null;
        PreparedStatement cs = null;
        int i = 0;
        try {
            // Writes always use the proxy connection. With auto-commit off the statement counts
            // only at the commit below; if executeUpdate throws, the commit is skipped and the
            // finally block still closes everything.
            conn = this.getProxyConnection();
            conn.setAutoCommit(false); // implicitně TRUE

            // JDBC call escape syntax, prepared here as a plain statement; parameter 1 is the
            // teacher code and parameter 2 the image bytes.
            String sqlVloz = " { call install2.PG_PORTAL_UCITELE.vloz_obrazek_s_podpisem(?, ?) } ";

            cs = conn.prepareStatement(sqlVloz);
            cs.setString(1, imgPodpis.getUcitidno());
            // The stream length comes from the size field, so size and stream must describe the
            // same bytes.
            cs.setBinaryStream(2, imgPodpis.getImgPodpisBlob(), imgPodpis.getImgPodpisVelikost().intValue());

            i = cs.executeUpdate();

            // a commitneme a uzavřeme statement a connection:
            conn.commit();
        } catch (SQLException e) {
            // DAOUtils.translate turns the SQLException into an exception that is thrown; the
            // finally block closes the statement before the connection either way.
            throw DAOUtils.translate("insertImgPodpis", "", e);
        } finally {
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
        // True only when the driver reports exactly one affected row; i stays 0 if the statement
        // never ran.
        return (i == 1);
    }


    @Override
    public boolean insertImgRazitko(ImgRazitko imgRazitko) {
        Connection conn = null;
        PreparedStatement cs = null;
        int i = 0;
        try {
            conn = this.getProxyConnection();
            conn.setAutoCommit(false); // implicitně TRUE

            // Same flow as the signature insert, calling the stamp procedure with the stamp stream
            // and size.
            String sqlVloz = " { call install2.PG_PORTAL_UCITELE.vloz_obrazek_s_razitkem(?, ?) } ";

            cs = conn.prepareStatement(sqlVloz);
            cs.setString(1, imgRazitko.getUcitidno());
            cs.setBinaryStream(2, imgRazitko.getImgRazitkoBlob(), imgRazitko.getImgRazitkoVelikost().intValue());

            i = cs.executeUpdate();

            // a commitneme a uzavřeme statement a connection:
            conn.commit();
        } catch (SQLException e) {
            throw DAOUtils.translate("insertImgRazitko", "", e);
        } finally {
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
        return (i == 1);
    }


    @Override
    public boolean updateImgPodpis(ImgPodpis imgPodpis) {
        Connection conn = null;
        PreparedStatement cs = null;
        int i = 0;
        try {
            conn = this.getProxyConnection();
            conn.setAutoCommit(false); // implicitně TRUE

            String sqlUpdate
                    = " UPDATE VUCITELE_PODPISY VUP "
                    + "    SET VUP.OBRAZEK_PODPIS = ? "
                    + "  WHERE VUP.ucitidno = ? ";

            cs = conn.prepareStatement(sqlUpdate);

            // The manager passes an object with no stream to clear the signature: binding SQL NULL
            // empties only OBRAZEK_PODPIS and leaves the stamp column and the row in place.
            if ( (imgPodpis != null) && (imgPodpis.getImgPodpisBlob() !=null) ) {
                cs.setBinaryStream(1, imgPodpis.getImgPodpisBlob(), imgPodpis.getImgPodpisVelikost().intValue());
            } else {// aktualizace při smazání podpisu, pokud existuje i obr. razítka, a je tedy nutné zachovat alespoň tento záznam
                cs.setNull(1, Types.BLOB);
            }
            cs.setString(2, imgPodpis.getUcitidno());

            // Counts matched rows; with no row for the teacher it is 0 and the method returns
            // false rather than inserting.
            i = cs.executeUpdate();

            // a commitneme a uzavřeme statement a connection:
            conn.commit();
        } catch (SQLException e) {
            throw DAOUtils.translate("updateImgPodpis", "", e);
        } finally {
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
        return (i == 1);
    }


    @Override
    public boolean updateImgRazitko(ImgRazitko imgRazitko) {
        Connection conn = null;
        PreparedStatement cs = null;
        int i = 0;
        try {
            conn = this.getProxyConnection();
            conn.setAutoCommit(false); // implicitně TRUE

            String sqlUpdate
                    = " UPDATE VUCITELE_PODPISY VUP "
                    + "    SET VUP.OBRAZEK_RAZITKO = ? "
                    + "  WHERE VUP.ucitidno = ? ";

            cs = conn.prepareStatement(sqlUpdate);

            // Mirror of the signature update: no stream binds NULL into OBRAZEK_RAZITKO, keeping
            // the signature column.
            if ((imgRazitko != null) && (imgRazitko.getImgRazitkoBlob() != null)) {
                cs.setBinaryStream(1, imgRazitko.getImgRazitkoBlob(), imgRazitko.getImgRazitkoVelikost().intValue());
            } else {// aktualizace při smazání razítka, pokud existuje i obr. podpisu, a je tedy nutné zachovat alespoň tento záznam
                cs.setNull(1, Types.BLOB);
            }
            cs.setString(2, imgRazitko.getUcitidno());

            i = cs.executeUpdate();

            // a commitneme a uzavřeme statement a connection:
            conn.commit();
        } catch (SQLException e) {
            throw DAOUtils.translate("updateImgRazitko", "", e);
        } finally {
            JdbcUtils.closeStatement(cs);
            JdbcUtils.closeConnection(conn);
        }
        return (i == 1);
    }


    @Override
    public boolean deleteZaznamProPodpisARazitko(String ucitIdno) {
        String sqlDelete
                = "DELETE FROM VUCITELE_PODPISY"
                + " WHERE ucitidno = :p_ucitidno";

        Map paramMap = new HashMap(1);
        paramMap.put("p_ucitidno", ucitIdno);
        int i = 0;
        // Always uses the proxy template; true only when exactly one row was removed, false when
        // none matched.
        i = this.getProxyNamedParameterJdbcTemplate().update(sqlDelete, paramMap);
        return (i == 1);
    }
}
