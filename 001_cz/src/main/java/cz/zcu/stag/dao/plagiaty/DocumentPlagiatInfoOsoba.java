/*
 * Describes one person linked to a checked document, such as a supervisor, reviewer or teacher, as
 * an element of the osoby list in DocumentPlagiatInfo. It holds the person's type, ucitIdno, name
 * parts, titles and email.
 */
package cz.zcu.stag.dao.plagiaty;

import io.swagger.v3.oas.annotations.media.Schema;

/**
 * Unlike DocumentPlagiatInfo, the setters here return void, so values are set in separate
 * statements rather than chained.
 */
@Schema(
      title = "Informace tykajici se anti-plagiatorske kontroly nejakeho dokumentu - konkretne osoba souvisejici s dokumentem.",
      description = "Osoba souvisejici, napriklad vedouci/oponent")
public class DocumentPlagiatInfoOsoba {
   @Schema(
         description = "V případě 'vškp' klíč do číselníku TYP_OSOBY_DP. V případě 'sp' vždy hodnota 'vyučující'",
         nullable = false)
   private String typOsoby;

   /**
    * Primitive long, so a person whose id was never set reads as 0 rather than null.
    */
   @Schema(
         description = "ID osoby (ucitidno)")
   private long ucitIdno;

   @Schema(
         description = "Jméno osoby")
   private String jmeno;

   @Schema(
         description = "Jméno osoby")
   private String prijmeni;

   @Schema(
         description = "Titul-pred osoby",
         nullable = true)
   private String titulPred;

   @Schema(
         description = "Titul-za osoby",
         nullable = true)
   private String titulZa;

   @Schema(
         description = "Email osoby",
         nullable = true)
   private String email;

    public String getTypOsoby() {
        return typOsoby;
    }

    public void setTypOsoby(String typOsoby) {
        this.typOsoby = typOsoby;
    }

    public long getUcitIdno() {
        return ucitIdno;
    }

    public void setUcitIdno(long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Prints all seven fields; string fields are wrapped in single quotes, so an unset one appears
     * as 'null', while ucitIdno prints as a bare number.
     */
    @Override
    public String toString() {
        return "DocumentPlagiatInfoOsoba{" +
                "typOsoby='" + typOsoby + '\'' +
                ", ucitIdno=" + ucitIdno +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
