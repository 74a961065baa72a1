/*
 * Declares how open admission programs are searched, fetched and listed, and fixes the sort orders
 * used on them as shared comparator constants. The comparators come in Czech and English pairs
 * that differ only in collator and in which name getters they read; the English ones use the
 * An-suffixed getters. The search methods take a VyberOboruSearchBean as the filter. The
 * combination lookups also take program and field ids and a node of the program tree.
 */
package cz.zcu.stag.manager.eprihlaska;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.dao.eprihlaska.GlobalIdnoRok;
import cz.zcu.stag.dao.eprihlaska.JedenZOboruKombinace;
import cz.zcu.stag.dao.eprihlaska.OtevreneOborKombInfo;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.PrStromNew;
import cz.zcu.stag.dao.eprihlaska.Spojovaci;
import cz.zcu.stag.dao.eprihlaska.UzelStromuNew;
import cz.zcu.stag.dao.eprihlaska.VyberOboruSearchBean;
import cz.zcu.util.text.TextUtils;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The comparator constants order programs by faculty, program name, field name, shortcut, type
 * order, descending form, place and language, so two entries equal up to type order fall back to
 * the reverse natural order of their form. They compare PrObor through getters declared on
 * Spojovaci, which compiles only because PrObor is a Spojovaci subtype, and the explicit <PrObor,
 * String> witness keeps each chain typed as Comparator<PrObor>. Combination entries end on the
 * field id, with a null id first, so equal names still get a fixed order; tree nodes compare by
 * name alone, unnamed ones first.
 */
public interface PrihlaskaVyberOboruManager {
    /** Comparator pro vyber oboru, pouzivany pro cesky jazyk */
    Comparator<PrObor> PR_OBOR_COMPARATOR_CZ = Comparator
            .<PrObor, String>comparing(Spojovaci::getFakulta, TextUtils.COLLATOR_CZ)
            .thenComparing(PrObor::getProgramNazev, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(PrObor::getOborNazev, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(PrObor::getOborZkratka, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(PrObor::getTypPoradi)
            .thenComparing(PrObor::getForma, Comparator.reverseOrder())
            .thenComparing(Spojovaci::getMisto, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(PrObor::getJazyk, Comparator.nullsFirst(TextUtils.COLLATOR_CZ));

    /** Comparator pro vyber oboru, pouzivany pro anglicky jazyk */
    Comparator<PrObor> PR_OBOR_COMPARATOR_EN = Comparator
            .<PrObor, String>comparing(Spojovaci::getFakulta, TextUtils.COLLATOR_EN)
            .thenComparing(PrObor::getProgramNazevAn, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(PrObor::getOborNazevAn, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(PrObor::getOborZkratka, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(PrObor::getTypPoradi)
            .thenComparing(PrObor::getForma, Comparator.reverseOrder())
            .thenComparing(Spojovaci::getMisto, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(PrObor::getJazyk, Comparator.nullsFirst(TextUtils.COLLATOR_EN));

    /** Comparator pro vyber kombinace oboru, pouzivany pro cesky jazyk */
    Comparator<JedenZOboruKombinace> JEDEN_OBOR_KOMBINACE_COMPARATOR_CZ = Comparator
            .comparing(JedenZOboruKombinace::getProgramNazevCz, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(JedenZOboruKombinace::getOborNazevCz, Comparator.nullsFirst(TextUtils.COLLATOR_CZ))
            .thenComparing(JedenZOboruKombinace::getOborIdno, Comparator.nullsFirst(Comparator.naturalOrder()));

    /** Comparator pro vyber kombinace oboru, pouzivany pro anglicky jazyk */
    Comparator<JedenZOboruKombinace> JEDEN_OBOR_KOMBINACE_COMPARATOR_EN = Comparator
            .comparing(JedenZOboruKombinace::getProgramNazevAn, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(JedenZOboruKombinace::getOborNazevAn, Comparator.nullsFirst(TextUtils.COLLATOR_EN))
            .thenComparing(JedenZOboruKombinace::getOborIdno, Comparator.nullsFirst(Comparator.naturalOrder()));

    /** Comparator uzlu stromu oboru, pouzivany pro cesky jazyk */
    Comparator<UzelStromuNew> UZEL_COMPARATOR_CZ = Comparator.comparing(UzelStromuNew::getNazevCZ, Comparator.nullsFirst(TextUtils.COLLATOR_CZ));

    /** Comparator uzlu stromu oboru, pouzivany pro anglicky jazyk. */
    Comparator<UzelStromuNew> UZEL_COMPARATOR_EN = Comparator.comparing(UzelStromuNew::getNazevEN, Comparator.nullsFirst(TextUtils.COLLATOR_EN));

    /** Zda je zadany obor nyni otevren pro podavani prihlasek. */
    boolean isOborNyniOtevrenProPodavaniPrihlasek(Spojovaci spojovaci);

    /** Vyhledani otevrenych oboru pro zadany objekt vyhledavace*/
    List<PrObor> searchOtevrenePrijimaciObory(final VyberOboruSearchBean searchBean);

    /** Vyhledani otevrenych kombinaci oboru pro zadany objekt vyhledavace a uzel stromu*/
    List<PrObor> searchOtevrenePrijimaciKombinace(final VyberOboruSearchBean searchBean, long programId, final long oborId, final UzelStromuNew uzelStromu);

    PrObor getOtevrenyPrijimaciObor(GlobalIdnoRok globalIdnoRok);

    PrObor getPrijimaciObor(final GlobalIdnoRok globalIdnoRok);

    List<PrObor> getAllOtevrenePrijimaciOborySortedCz();

    List<PrObor> getAllOtevrenePrijimaciOborySortedEn();

    /**
     * Returns an array of generic lists; Java cannot create such an array directly, so an
     * implementation has to build it from a raw array with an unchecked conversion.
     */
    List<JedenZOboruKombinace>[] getOboryProVyberKombinace(final VyberOboruSearchBean searchBean, UzelStromuNew uzelStromu);

    PrStromNew getStromOtevrenychOboru();

    OtevreneOborKombInfo getOtevreneOborKombInfo();

    /**
     * The wildcard return type lets an implementation hand back a list of any KeyValueLocalized
     * subtype; callers can read entries as KeyValueLocalized but cannot add to the list without a
     * cast.
     */
    List<? extends KeyValueLocalized> getPodminkyProPr(String fakulta, String typ);

    String getNazevPrOboruVJedneRadce(final PrObor obor, final Locale locale);
}
