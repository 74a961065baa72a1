/*
 * A data bean for one exam record, with fields for date, grading, points, attempt and completion.
 * Lombok generates its accessors. Its grading-scale list is filled only on request, by asking a
 * HodnoceniManager for the valid grades of the stored type and year.
 */
package cz.zcu.stag.dao.zapisovatelustatnic.beans;

import cz.zcu.stag.dao.hodnoceni.Hodnoceni;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from every field, including the
 * list.
 */
@Data
public class ZnamkyStatPredm {
    private LocalDateTime datum;
    private String jazyk;
    private String prubehZkousky;
    private String semestr;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private String osCislo;
    private String typZk;
    private String rokPlatnosti;
    private int ucitidno;
    private String hodnoceniSlovne;
    private int tyhoidnoZkzp;
    private int hodnidnoZkzp;
    private int ziskanychBodu;
    private int pokusCislo;
    private String zkousJmeno;
    private String nazev;
    private String povinnyZkousejiciZnamka;
    private LocalDateTime datUkon;
    private String ukonceni;
    private String skupinaUkonceni;
    private String predmetJizSplnen;
    /**
     * Stays null until loadTypyHodnoceni runs.
     */
    private List<Hodnoceni> stupniceHodnoceniZkzp;

    /**
     * Set tyhoidnoZkzp and rokVarianty first, because they are the query keys. An unset int key is
     * passed as 0. Each call replaces the previous list.
     */
    public void loadTypyHodnoceni(HodnoceniManager hodnoceniManager) {
        setStupniceHodnoceniZkzp(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(getTyhoidnoZkzp(), rokVarianty));
    }
}
