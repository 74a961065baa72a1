package cz.zcu.stag.dao.participant.beans;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Vazba dochazky na ucastnika, ktery ji smi vyplnit (student podle osobniho cisla, nebo ucitel
 * podle ucitidno; nevyplneny identifikator je null).
 */
@Data
@Accessors(chain = true)
public class AttendanceLink {
    private long dochIdno;
    private String osCislo;
    private Long ucitIdno;
}
