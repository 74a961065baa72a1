/*
 * Reads and writes the podpis and razitko images held in two columns of the VUCITELE_PODPISY row
 * keyed by ucitidno. Selects go through Spring named-parameter templates with one RowMapper per
 * image type. The proxy selects and all writes run under the given stagUser and the role converted
 * by ProxyConstants.zkratkaNaNazevRole. Updates and inserts take their own connection from the
 * proxy session connector, commit on it and give it back in finally, and each write reports true
 * only when exactly one row changed.
 */
package cz.zcu.stag.imgpodpisy;

import cz.zcu.util.spring.ProxyConstants;
import cz.zcu.util.spring.StagProxyNamedParameterJdbcDaoSupport;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

public class ImgPodpisyDAOImpl extends StagProxyNamedParameterJdbcDaoSupport implements ImgPodpisyDAO {
    private static final Logger logger = Logger.getLogger(ImgPodpisyDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    /**
     * These are not final and are not assigned here, so they must be set before any select runs.
     * Each statement must use the :p_ucitidno parameter, the only key the selects put into the
     * map.
     */
    public static String SQL_SELECT_IMG_PODPIS;
    public static String SQL_SELECT_IMG_RAZITKO;

    /**
     * queryForObject expects exactly one row. No row is turned into null here, while more than one
     * row still throws from Spring.
     */
    public ImgPodpis selectImgPodpis(String ucitidno) {
        ImgPodpis result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitidno);
        try {
            result = (ImgPodpis) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IMG_PODPIS, params, imgPodpisMapper);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /**
     * Runs the same query and mapper as the one-argument form, but through the proxy template
     * under stagUser and the converted role.
     */
    public ImgPodpis selectImgPodpis(String ucitidno, String stagUser, String role) {
        ImgPodpis result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitidno);
        try {
            result = (ImgPodpis) getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IMG_PODPIS, params, imgPodpisMapper, stagUser,  ProxyConstants.zkratkaNaNazevRole(role));
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /**
     * Builds a fresh ImgPodpis for each row and lets it fill itself from the ResultSet.
     */
    private RowMapper imgPodpisMapper = new RowMapper() {

        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            return (new ImgPodpis()).loadFromResultSet(rs);
        }
    };

    /**
     * Mirrors selectImgPodpis for the razitko image, including returning null when no row matches.
     */
    public ImgRazitko selectImgRazitko(String ucitidno) {
        ImgRazitko result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitidno);
        try {
            result = (ImgRazitko) getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IMG_RAZITKO, params, imgRazitkoMapper);
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    public ImgRazitko selectImgRazitko(String ucitidno, String stagUser, String role) {
        ImgRazitko result = null;
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitidno);
        try {
            result = (ImgRazitko) getProxyNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_IMG_RAZITKO, params, imgRazitkoMapper, stagUser,  ProxyConstants.zkratkaNaNazevRole(role));
        } catch (EmptyResultDataAccessException erdae) {
            return null;
        }
        return result;
    }

    /**
     * Follows the same pattern as imgPodpisMapper but produces ImgRazitko.
     */
    private RowMapper imgRazitkoMapper = new RowMapper() {

        public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
            return (new ImgRazitko()).loadFromResultSet(rs);
        }
    };

    
    /**
     * Replaces only the podpis column of an existing row and leaves the razitko column untouched.
     * It returns false when no row has that ucitidno, because nothing is inserted here.
     */
    public boolean updateImgPodpis(ImgPodpis imgPodpis, String stagUser, String role) {
        // The connection is taken and released by hand rather than through a template, which is
        // why commit and close are explicit below.
        Connection conn =  getProxySessionConnector().getConnection(stagUser, ProxyConstants.zkratkaNaNazevRole(role));
        PreparedStatement cs = null;
        int i = 0;
        try {
            cs = conn.prepareStatement("" +
                    " UPDATE VUCITELE_PODPISY VUP " +
                    "    SET VUP.OBRAZEK_PODPIS = ? " +
                    "  WHERE VUP.ucitidno = ? ");

            // Without image data the column is set to SQL NULL, so this call can also clear a
            // stored podpis.
            if (imgPodpis != null && imgPodpis.getImgPodpisBlob() != null) {
                // The size given tells JDBC how many bytes to read from the stream; for example, a
                // size of 2048 reads 2048 bytes.
                cs.setBinaryStream(1, imgPodpis.getImgPodpisBlob(), imgPodpis.getImgPodpisVelikost().intValue());
            } else {
                cs.setNull(1, java.sql.Types.BLOB);
            }
            cs.setString(2, imgPodpis.getUcitidno());

            i = cs.executeUpdate();

            // The change is committed on this same connection before the statement and connection
            // are released in finally.
            conn.commit();
        } catch (Exception e) {
            // Any failure, SQLException included, surfaces as an unchecked RuntimeException, and
            // the finally block still closes the statement and the connection.
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.closeStatement(cs);
            if (conn != null) {
                getProxySessionConnector().closeConnection(conn);
            }
        }
        // For example, one matching row gives a count of 1 and returns true, while zero rows
        // returns false.
        return i == 1;
    }
    /**
     * Follows the same steps as updateImgPodpis, applied to the razitko column.
     */
    public boolean updateImgRazitko(ImgRazitko imgRazitko, String stagUser, String role) {
        Connection conn =  getProxySessionConnector().getConnection(stagUser, ProxyConstants.zkratkaNaNazevRole(role));
        PreparedStatement cs = null;
        int i = 0;
        try {
            cs = conn.prepareStatement("" +
                    " UPDATE VUCITELE_PODPISY VUP " +
                    "    SET VUP.OBRAZEK_RAZITKO = ? " +
                    "  WHERE VUP.ucitidno = ? ");

            if (imgRazitko != null && imgRazitko.getImgRazitkoBlob() != null) {
                cs.setBinaryStream(1, imgRazitko.getImgRazitkoBlob(), imgRazitko.getImgRazitkoVelikost().intValue());
            } else {
                cs.setNull(1, java.sql.Types.BLOB);
            }
            cs.setString(2, imgRazitko.getUcitidno());

            i = cs.executeUpdate();

            conn.commit();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.closeStatement(cs);
            if (conn != null) {
                getProxySessionConnector().closeConnection(conn);
            }
        }
        return i == 1;
    }



    /**
     * Creates the row with only ucitidno and the podpis column, so the razitko column gets
     * whatever the table supplies. Setting razitko afterwards goes through updateImgRazitko.
     */
    public boolean insertImgPodpis(ImgPodpis imgPodpis, String stagUser, String role) {
        Connection conn =  getProxySessionConnector().getConnection(stagUser, ProxyConstants.zkratkaNaNazevRole(role));
        PreparedStatement cs = null;
        int i = 0;
        try {
            cs = conn.prepareStatement("" +
                    " insert into VUCITELE_PODPISY (ucitidno,OBRAZEK_PODPIS) " +
                    " values " +
                    " (? , ?) ");

            cs.setString(1, imgPodpis.getUcitidno());
            cs.setBinaryStream(2, imgPodpis.getImgPodpisBlob(), imgPodpis.getImgPodpisVelikost().intValue());

            i = cs.executeUpdate();
            conn.commit();

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.closeStatement(cs);
            if (conn != null) {
                getProxySessionConnector().closeConnection(conn);
            }
        }
        return i == 1;
    }
    /**
     * Counterpart of insertImgPodpis that fills only the razitko column.
     */
    public boolean insertImgRazitko(ImgRazitko imgRazitko, String stagUser, String role) {
        Connection conn =  getProxySessionConnector().getConnection(stagUser, ProxyConstants.zkratkaNaNazevRole(role));
        PreparedStatement cs = null;
        int i = 0;
        try {
            cs = conn.prepareStatement("" +
                    " insert into VUCITELE_PODPISY (ucitidno,OBRAZEK_RAZITKO) " +
                    " values " +
                    " (? , ?) ");

            cs.setString(1, imgRazitko.getUcitidno());
            cs.setBinaryStream(2, imgRazitko.getImgRazitkoBlob(), imgRazitko.getImgRazitkoVelikost().intValue());

            i = cs.executeUpdate();
            conn.commit();

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            JdbcUtils.closeStatement(cs);
            if (conn != null) {
                getProxySessionConnector().closeConnection(conn);
            }
        }
        return i == 1;
    }

    
    /**
     * Removes the whole row, so both images go at once. It uses the proxy template rather than a
     * manual connection and returns true only if exactly one row was deleted, so an unknown
     * ucitidno gives false.
     */
    public boolean deleteZaznamProPodpisARazitko(String ucitidno, String stagUser, String role) {
        Map params = new HashMap(1);
        params.put("p_ucitidno", ucitidno);
        int i = 0;
        i = getProxyNamedParameterJdbcTemplate().update("DELETE FROM VUCITELE_PODPISY WHERE ucitidno = :p_ucitidno", params, stagUser,  ProxyConstants.zkratkaNaNazevRole(role));
        return i == 1;
    }
    
}
