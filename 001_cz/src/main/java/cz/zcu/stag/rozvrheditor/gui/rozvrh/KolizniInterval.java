/*
 * Holds one time interval of a collision together with its priority, collision type and collision
 * count; ordering, equality and hashing all depend on the start time alone.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.logic.kontroly.kolize.KolizeItem;

/**
 * Časový interval kolize.
 */
class KolizniInterval implements Comparable<KolizniInterval> {
  int casOd;
  int casDo;
  int priorita = 0;
  int typKolize = 0;
  int pocetKolizi = 0;

  KolizniInterval(int casOd, int casDo, int priorita, int typKolize, int pocetKolizi) {
    this.casOd = casOd;
    this.casDo = casDo;
    this.priorita = priorita;
    this.typKolize = typKolize;
    this.pocetKolizi = pocetKolizi;
  }

  /**
   * Takes the item's actual start and end hours, and counts it as a single collision.
   */
  KolizniInterval(KolizeItem casoprostorItem) {
    this.casOd = casoprostorItem.getSkutHodOd();
    this.casDo = casoprostorItem.getSkutHodDo();
    this.priorita = casoprostorItem.getPrioritaKolize();
    this.typKolize = casoprostorItem.getTypKolize();
    this.pocetKolizi = 1;
  }

  @Override
  public int compareTo(KolizniInterval o) {
    // Sorts by ascending start time; intervals starting at the same time compare as 0.
    return casOd - o.casOd;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    KolizniInterval that = (KolizniInterval) o;

    // Only the start time decides equality, matching compareTo and hashCode, so intervals 8–10 and
    // 8–12 are equal.
    if (casOd != that.casOd) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return casOd;
  }

  @Override
  public String toString() {
    return "KolizniInterval{" +
      "casOd=" + casOd +
      ", casDo=" + casDo +
      ", priorita=" + priorita +
      ", typKolize=" + typKolize +
      ", pocetKolizi=" + pocetKolizi +
      '}';
  }
}
