/*
 * Plain Lombok @Data holder of six values tied to a student's osCislo, with generated accessors,
 * equals and hashCode.
 */
package cz.zcu.stag.dao.zapisovatelustatnic.beans;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Getter
@Setter
public class OboryStudenta {
  private int stplidno;
  private int oboridnoSl;
  private String osCislo;
  private String rokPlatnosti;
  private String tisk;
  private String nazev;
}
