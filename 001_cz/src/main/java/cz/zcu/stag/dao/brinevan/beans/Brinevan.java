/*
 * Lombok bean with all data for one digital credential of a student. It covers the issuing school
 * and organisation, Czech and English texts, credits, grading, learning outcomes, the holder and
 * the issue state. It can be made with the builder, with the all-arguments constructor, or with
 * the no-args constructor plus setters, and nothing is validated.
 */
package cz.zcu.stag.dao.brinevan.beans;

import java.time.LocalDate;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Digitalni osvedceni (credential) studenta: skola a organizace, program, kredity, hodnoceni
 * s hodnotici stupnici, vysledky uceni a stav vystaveni. Logo programu je v Base64.
 */
@Builder
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Brinevan {
    private String nazevSkolyCz;
    private String nazevSkolyEn;
    private String zkratkaSkoly;
    /**
     * The logo is kept as Base64 text, with its content type in the next field.
     */
    private String logoBase64;
    private String logoContentType;
    private String barva;
    private String titulekCz;
    private String titulekEn;
    private String poznamkaCz;
    private String poznamkaEn;
    private int interniId;
    private LocalDate platneDo;
    private String eqfLevel;
    private String nazevOrganizaceCz;
    private String nazevOrganizaceEn;
    private String kodOrganizace;
    private String statOrganizace;
    private String zajisteniKvalityCz;
    private String zajisteniKvalityEn;
    private String typZajisteniKvality;
    private String skolaRid;
    private LocalDate datumUdeleni;
    private String kreditniSystem;
    private int pocetKreditu;
    /**
     * The int fields default to 0 when the builder or the no-args constructor leaves them unset. A
     * 0 in interniId, pocetKreditu, hodnoceni or hodnoceniTyp therefore cannot be told apart from
     * a missing value.
     */
    private int hodnoceni;
    private int hodnoceniTyp;
    private String hodnoceniTextCz;
    private String hodnoceniTextEn;
    private String jeToUspech;
    private String typHodnoceni;
    private String vyucJazyk;
    private String formaUcasti;
    private String jmenoOsoby;
    private String prijmeniOsoby;
    private LocalDate datumNarozeniOsoby;
    private String stavVystaveni;
    private String urlProOvereni;
    private String hodnoticiStupniceCz;
    private String hodnoticiStupniceEn;
    private String pozadavkyNaPrijetiCz;
    private String pozadavkyNaPrijetiEn;
    private String vysledkyUceniZnalostiCz;
    private String vysledkyUceniZnalostiEn;
    private String vysledkyUceniDovednostiCz;
    private String vysledkyUceniDovednostiEn;
}
