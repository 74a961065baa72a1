/*
 * Row bean filled by STUDENT_TERMINU_KOMISE_ROW_MAPPER, with Lombok generating its accessors.
 */
package cz.zcu.stag.dao.komise;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class StudentTerminuKomise {

    private String osCislo;

    private Integer kkdyidnoPoradi;

    private LocalDateTime kkdyidnoDou;

    private String jmeno;

    private String zkratkaTypStudijnihoProgramu;

}
