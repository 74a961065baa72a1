package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;

import lombok.Data;

/**
 * Skupina studentu (zkouskova nebo rozvrhova) prirazena aktivite; plni BeanPropertyRowMapper
 * podle nazvu sloupcu.
 */
@Data
public class ELSkupinaNaAktivite implements Serializable {

    private static final long serialVersionUID = 1L;

    private long elakidno;
    /** ZK pro skupinu podle zkousky, RA pro skupinu podle rozvrhove akce */
    private String typ;
    private Long idno;
    private String nazev;
}
