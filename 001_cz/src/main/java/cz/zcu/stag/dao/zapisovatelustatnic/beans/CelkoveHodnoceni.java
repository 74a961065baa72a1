/*
 * Holds one student's overall final-exam result and the earlier result before it, plus the grading
 * scales used to turn numeric grades into text. loadTypyHodnoceni must run first: until it does,
 * both scale lists are null, so getHodnidnoCelkemSlovne would fail when it streams the list.
 */
package cz.zcu.stag.dao.zapisovatelustatnic.beans;

import cz.zcu.stag.dao.hodnoceni.Hodnoceni;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
@Getter
@Setter
public class CelkoveHodnoceni {
  private String osCislo;
  private int cisloDiplomu;
  private int cisloVysvedceni;
  private LocalDateTime datVystaveni;
  private String casSz;
  private int hodnidnoCelkem;
  private int tyhoidnoCelkem;
  private int pokus;
  private String vyznamenani;
  private String mistoVystaveni;
  private int komiidno;

  private String hodnoceniPredCelkem;
  private int hodnidnoPredCelkem;
  private int tyhoidnoPredCelkem;
  private LocalDateTime datZnPredCelkem;

  private String akadRokProStupHodn;
  private String akadRok;
  private String cisloKomise;

  private List<Hodnoceni> stupniceHodnoceniCelkem;
  private List<Hodnoceni> stupniceHodnoceniPredCelkem;

  /**
   * Both scales are fetched for the same year in akadRokProStupHodn, one for tyhoidnoCelkem and
   * one for tyhoidnoPredCelkem; call this again after changing those fields.
   */
  public void loadTypyHodnoceni(HodnoceniManager hodnoceniManager) {
    this.setStupniceHodnoceniCelkem(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(this.getTyhoidnoCelkem(), this.getAkadRokProStupHodn()));
    this.setStupniceHodnoceniPredCelkem(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(this.getTyhoidnoPredCelkem(), this.getAkadRokProStupHodn()));
  }

  /**
   * Returns the first scale entry whose getHodnidno equals hodnidnoCelkem, in Czech only for
   * language "cs" and in English for any other language. With no matching entry it returns null.
   */
  public String getHodnidnoCelkemSlovne(Locale locale) {
    Optional<Hodnoceni> first = stupniceHodnoceniCelkem.stream().filter(
        hodnoceni -> hodnoceni.getHodnidno() == this.hodnidnoCelkem).findFirst();
    if (first.isPresent()) {
      if (locale.getLanguage().equals("cs")) {
        return first.get().getHodnoceniZkratkaINazevCs();
      } else {
        return first.get().getHodnoceniZkratkaINazevEn();
      }
    } else {
      return null;
    }
  }

}
