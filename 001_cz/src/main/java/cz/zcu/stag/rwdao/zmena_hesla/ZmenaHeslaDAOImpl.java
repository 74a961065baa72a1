/*
 * Changes a database user's password by opening a connection as that user with the old password
 * and executing ALTER USER with the new one. setDataSource must be called before zmenHeslo. Input
 * checks run first, and the statement and connection are closed in every outcome.
 */
package cz.zcu.stag.rwdao.zmena_hesla;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.database.DAOUtils;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.jdbc.support.JdbcUtils;

public class ZmenaHeslaDAOImpl implements ZmenaHeslaDAO 
{
   private DataSource dataSource;

   private static final Logger logger = Logger.getLogger(ZmenaHeslaDAOImpl.class);
   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   
   @Override
   public void zmenHeslo(String stagUserName, String stareHeslo, String noveHeslo)
   {
      //ochrana proti injection - pokud zadano jedine uvozovky, nebo mezera
      if (HelperFunctions.isEmpty(stagUserName) || HelperFunctions.isEmpty(noveHeslo) ||
            stagUserName.contains(" ") || stagUserName.contains("\"") || noveHeslo.contains("\""))
         throw new IllegalArgumentException("Spatne zadane uzivatelske jmeno nebo heslo (pro zmenu hesla uzivatele)");
       
      // The user name is upper-cased, and the new password is trimmed and upper-cased. Each is
      // wrapped in double quotes, which is why the checks above reject a quote character.
      String sql = "ALTER USER \"" + stagUserName.toUpperCase() + "\" IDENTIFIED BY \"" + noveHeslo.trim().toUpperCase() + "\"";
      
      Connection conn = null;
      CallableStatement callableStatement = null;
      
      try
      {
         // The old password gets the same trim and upper-casing, so connecting doubles as its
         // check. A failed login surfaces as an SQLException.
         conn = dataSource.getConnection(stagUserName, stareHeslo.trim().toUpperCase());
         // Auto-commit is turned off and the change is committed explicitly after execute.
         conn.setAutoCommit(false);
         callableStatement = conn.prepareCall(sql);
         // The query timeout is ninety seconds.
         callableStatement.setQueryTimeout(90);
         callableStatement.execute();
         conn.commit();
         callableStatement.close();
      }
      catch (SQLException e)
      {  
         // The SQL text attached to the translated exception replaces the password with *** so
         // that it does not reach messages or logs.
         throw DAOUtils.translate("zmenHeslo", "ALTER USER \"" + stagUserName.toUpperCase() + "\" IDENTIFIED BY \"***\"", e);
      }
      finally 
      {
         // Runs on success and on failure; closing a statement that was already closed in the try
         // block is tolerated here.
         JdbcUtils.closeStatement(callableStatement);
         JdbcUtils.closeConnection(conn);
      }
   }
   

   public void setDataSource(DataSource dataSource)
   {
      this.dataSource = dataSource;
   }
}
