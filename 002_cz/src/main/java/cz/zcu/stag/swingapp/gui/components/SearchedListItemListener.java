package cz.zcu.stag.swingapp.gui.components;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

/**
 * Rozhrani posluchace vybrane hodnoty v seznamu dohledanych hodnot.
 *
 * Posluchac musi vzdy zjistit, zda je dana hodnota v seznamu dohledanych hodnot nebo ne. Pokud ne, potom se bude
 * jednat o nove zadanou hodnotu. Na nebo pokud do podkladoveho vstupniho prvku byla zadana pouze castecna hodnota,
 * nebo se provedl tabulator a nevybrala se konkretni hodnota z rozbalovaciho seznamu. Hodnota pouze zacala
 * obsahovat nejakou hodnotu z polozky rozabalovaciho seznamu a tak je zobrazena.
 */
public interface SearchedListItemListener {
    /**
     * Vola posluchace pri vyberu konkretni typove hodnoty ze seznamu dohledanych hodnot
     *
     * @param value value je textova podoba vybraneho objektu vztazeneho ke konkretni nalezene hodnote. Muze se
     * jednat o specificky text, pokud je hledanych kriterii vice (nazOrg, nazZkr, ...)
     * @param searchBean nalezeny objekt vucu value. Pokud je hledanych kriterii vice, potom je tento objekt
     * vztahovan k vice hledanym krieriim (nazOrg, nazZkr, ...).
     */
    public void itemSelected(String value, GenericSearchBean searchBean);
}
