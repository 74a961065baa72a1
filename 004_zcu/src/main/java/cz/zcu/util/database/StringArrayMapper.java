package cz.zcu.util.database;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.RowMapper;

/**
 * Mapper to convertor tabular data into array of Strings.
 */

public class StringArrayMapper implements RowMapper {

   /** 
    * Maps row of ResultSet into String.
    */
   public Object mapRow(ResultSet rs, int rowNum) throws SQLException {
      // Reads only the first column as a String; each row becomes a single value, null for SQL
      // NULL.
      return rs.getString(1);
   }

}
