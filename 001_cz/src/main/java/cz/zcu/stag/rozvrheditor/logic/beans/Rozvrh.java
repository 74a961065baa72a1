/*
 * Keeps a list of timetable actions together with the search criterium that produced it, and keeps
 * the list in the natural order of RozvrhovaAkce. Constructors sort on entry unless told not to.
 * Single add inserts at a binary-searched position, while the bulk and indexed adds append and
 * then re-sort the whole list. The sorted order is what both the binary-search insert and the
 * backward scan for a preceding action depend on. getInfo builds a readable summary with counts of
 * actions and teaching hours split by validity.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhInterface;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * List of RozvrhovaAkce.
 */
public class Rozvrh implements RozvrhInterface {
    /**
     * The list-taking constructors store the caller's list itself, so later sorting and adding
     * change that list too.
     */
    private List<RozvrhovaAkce> roakce;
    private RozvrhSearchCriterium searchCriterium;
    
    public Rozvrh() {}
    
    public Rozvrh(Rozvrh source) {
        // A null source gives an empty list and no criterium. Otherwise the actions are copied
        // into a new list, while the criterium object is shared with the source.
        this.roakce = source == null ? Collections.EMPTY_LIST : new ArrayList<RozvrhovaAkce>(source.getRoakce());
        this.searchCriterium = source == null ? null : source.searchCriterium;
    }
    
    public Rozvrh(List<RozvrhovaAkce> roakce, RozvrhSearchCriterium searchCriterium) {
        this.roakce = roakce;
        this.searchCriterium = searchCriterium;

        sortRozvrh();
    }
    
    /**
     * Konstruktor pro dovoleni neprovadet v nem sortovani.
     *
     * @param roakce RozvrhovaAkce pro ulozeni.
     * @param searchCriterium Kriterium ulozeni.
     * @param doSortRozvrh True pro setrideni.
     */
    public Rozvrh(List<RozvrhovaAkce> roakce, RozvrhSearchCriterium searchCriterium, boolean doSortRozvrh) {
        this.roakce = roakce;
        this.searchCriterium = searchCriterium;

        // With false the list stays as given, so it must already be sorted if add or the
        // preceding-action lookup will use it.
        if (doSortRozvrh) {
            sortRozvrh();
        }
    }

    // ================================================================================================================

    @Override
    public void sortRozvrh() {
        if (roakce != null) {
            // Sorts by the natural ordering of RozvrhovaAkce. Collections.sort is stable, so equal
            // actions keep their relative order.
            Collections.sort(roakce);
        }
    }

    public List<RozvrhovaAkce> getRoakce() {
        return roakce;
    }

    public RozvrhSearchCriterium getSearchCriterium() {
        return searchCriterium;
    }
    public void setSearchCriterium(RozvrhSearchCriterium searchCriterium) {
        this.searchCriterium = searchCriterium;
    }
    
    
    public void clear() {
        if (roakce != null) {
            roakce.clear();
        }
    }

    @Override
    public String toString() {
        return "Rozvrh{" +
                "searchCriterium=" + searchCriterium +
                '}';
    }
    // ================================================================================================================
    // Metody kolekce

    public boolean add(RozvrhovaAkce rozvrhovaAkce) {
        // Vlozeni na setridenou pozici
        int i = Collections.binarySearch(roakce, rozvrhovaAkce, null);

        // binarySearch returns -(insertion point) - 1 when no equal element exists, e.g. -3
        // becomes index 2. When an equal element is found, the new one is inserted at its index,
        // in front of it.
        if (i < 0) {
            i = -i - 1;
        }

        roakce.add(i, rozvrhovaAkce);

        return true; // Pridana roakce do rozvrhu vzdy
    }

    public boolean addAll(Collection<? extends RozvrhovaAkce> c) {
        // After the append the whole list is re-sorted, so the added items end at their sorted
        // positions regardless of where they were put.
        boolean b = roakce.addAll(c);
        sortRozvrh();
        return b;
    }

    public boolean addAll(int index, Collection<? extends RozvrhovaAkce> c) {
        // The index only decides where the items are first placed; the re-sort then moves them to
        // their ordered positions.
        boolean b = roakce.addAll(index, c);
        sortRozvrh();
        return b;
    }

    public void add(int index, RozvrhovaAkce element) {
        roakce.add(index, element);
        sortRozvrh();
    }
    
    /**
     * Vyhleda predchozi RA v rozvrhu pro RA akce z hlediska presunu.
     * 
     * Vzdalenost RA: RA stejny den.
     * Opacne RA se NEKONTROLUJE (tj. jestli pro RA nenajdu RA nasledujici atd.), 
     * kontroluje se pouze konec predchoziho RA, tykajici se okamziku zacatku RA akce!
     * 
     * @param akce RA pro ktere se hleda predchozi v poradi.
     * @return Predchozi RA nebo null, pokud neexistuje.
     */
    @Override
    public RozvrhovaAkce getPredchoziAkceProPresuny(RozvrhovaAkce akce) {
        // Without a day or a start hour there is nothing to compare, so no predecessor is
        // reported.
        if (akce == null || akce.getDen() == null || akce.getHodSkutOd() == null) {
            return null;
        }
        
        // indexOf matches by equals. If akce is not in the list it gives -1, the loop starts at -2
        // and never runs, and null is returned.
        for (int i = roakce.indexOf(akce) - 1; i >= 0; i--) {
            RozvrhovaAkce akce2 = roakce.get(i);
            // Walking backwards, the scan stops at the first action on another day, so only the
            // run of same-day actions directly before akce is checked.
            if (!akce.getDen().equals(akce2.getDen())) {
                return null;
            }
            
            // Konec akce2 nesmi byt pozdeji nez zacatek akce
            if (akce2.getHodSkutDo() != null && akce2.getHodSkutDo() <= akce.getHodSkutOd()) {
                // Akce se potkaji jen pri spolecnem tydnu
                if (RoakceUtils.mohouSePotkatTydny(akce2, akce)) {
                    // The first match met going backwards is returned. For example, with akce
                    // starting at hour 5, an earlier neighbour ending at 6 is skipped and one
                    // ending at 4 is returned if their weeks can meet.
                    return akce2;
                }
            }
        }
        
        return null;
    }
    
    // ================================================================================================================

    /**
     * @return Textovy popis zvoleneho kriteria rozvrhu (napr. seznam rozvrhu vyucujiciho) a pocet radku.
     */
    public String getInfo() {
        StringBuilder sb = new StringBuilder(128);
        if (searchCriterium != null) {
            sb.append(searchCriterium.getFilterCaption());
            sb.append(", celkem ");
        } else {
            sb.append("Celkem ");
        }
        
        // A null list counts as 0 actions and skips the hour breakdown below.
        sb.append(roakce == null ? 0 : roakce.size()); // pocet radku
        sb.append(" RA");

        if (roakce != null && roakce.size() > 0) {
            
            // Vypocet poctu hodin
            int hodinCelkem = 0;
            int hodinPriprava = 0;
            int hodinBlokace = 0;
            int hodinNeplatne = 0;
            int hodinZrusene = 0;
            int hodinPlatne = 0;
            
            int minutMimoRaduCelkem = 0;

            for (RozvrhovaAkce akce : roakce) {
                if (akce.getHodVyucOd() != null && akce.getHodVyucDo() != null) {
                    // Teaching hours are inclusive slot numbers: hodVyucOd 3 to hodVyucDo 4 gives
                    // 2 hours.
                    int doba = akce.getHodVyucDo() - akce.getHodVyucOd() + 1;
                    hodinCelkem += doba;
                    // Validity codes other than P, B, N, Z and A add only to the total, so the
                    // categories can sum to less than hodinCelkem.
                    switch (akce.getPlatnost()) {
                        case 'P':
                            hodinPriprava += doba;
                            break;
                        case 'B':
                            hodinBlokace += doba;
                            break;
                        case 'N':
                            hodinNeplatne += doba;
                            break;
                        case 'Z':
                            hodinZrusene += doba;
                            break;
                        case 'A':
                            hodinPlatne += doba;
                    }
                    
                } else if (akce.getHodOd() != null && akce.getHodDo() != null) {
                     // Only actions without teaching hours reach this branch, and their hodOd to
                     // hodDo difference is added as minutes, e.g. 600 to 690 adds 90.
                     minutMimoRaduCelkem += akce.getHodDo() - akce.getHodOd();
                }
            }
            
            sb.append(", tj. ");
            sb.append(hodinCelkem);
            sb.append(" vyuč. hodin");
            
            if (hodinBlokace != 0 || hodinNeplatne != 0 || hodinPriprava != 0 || hodinZrusene != 0 || hodinPlatne != 0) {
                sb.append(" (");
                
                // carku records that a category was already written, so a comma goes only before
                // later categories, giving e.g. "(platné: 4, v přípravě: 2)".
                boolean carku = false;
                
                if (hodinPlatne != 0) {
                    sb.append("platné: ");
                    sb.append(hodinPlatne);
                    carku = true;
                }
                
                if (hodinPriprava != 0) {
                    if (carku) sb.append(", ");
                    sb.append("v přípravě: ");
                    sb.append(hodinPriprava);
                    carku = true;
                }
                
                if (hodinBlokace != 0) {
                    if (carku) sb.append(", ");
                    sb.append("blokace: ");
                    sb.append(hodinBlokace);
                    carku = true;
                }
                
                if (hodinNeplatne != 0) {
                    if (carku) sb.append(", ");
                    sb.append("neplatné: ");
                    sb.append(hodinNeplatne);
                    carku = true;
                }
                
                if (hodinZrusene != 0) {
                    if (carku) sb.append(", ");
                    sb.append("zrušené: ");
                    sb.append(hodinZrusene);
                    carku = true;
                }               
                
                sb.append(")");
            }
            
            // Example full result: "Celkem 3 RA, tj. 6 vyuč. hodin (platné: 6) a celkem 90 minut
            // akcí mimo časovou řadu".
            if (minutMimoRaduCelkem != 0) {
                sb.append(" a celkem ");
                sb.append(minutMimoRaduCelkem);
                sb.append(" minut akcí mimo časovou řadu");
            }
        }
        
        return sb.toString();
    }
}
