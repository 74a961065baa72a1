package cz.zcu.stag.dao.aktivity;

/**
 * Seznam vazeb mezi systémy a aktivitami
 */
public class ELSystemAktivitaVazby {
}
