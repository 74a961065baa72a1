package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.cache.NoCacheImpl;
import cz.zcu.javabeans.PredmetHlavickaKey;
import cz.zcu.stag.beans.vsp2.VSP2Zobrazeni;
import cz.zcu.stag.beans.vsp2.ZvoleneModuly;
import cz.zcu.stag.beans.vsp2.computed.ComputedBlok;
import cz.zcu.stag.beans.vsp2.computed.ComputedPredmet;
import cz.zcu.stag.beans.vsp2.computed.ComputedPredmetStudenta;
import cz.zcu.stag.beans.vsp2.computed.ComputedPredmetVBloku;
import cz.zcu.stag.beans.vsp2.computed.ComputedPredmetVBlokuFiktivniNahrazeny;
import cz.zcu.stag.beans.vsp2.computed.ComputedRocniky;
import cz.zcu.stag.beans.vsp2.computed.ComputedSegment;
import cz.zcu.stag.beans.vsp2.computed.ComputedSkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudentVRoce;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlan;
import cz.zcu.stag.beans.vsp2.computed.ComputedStudijniPlany;
import cz.zcu.stag.beans.vsp2.db.BlokPredmetu;
import cz.zcu.stag.beans.vsp2.db.PredmetStudenta;
import cz.zcu.stag.beans.vsp2.db.PredmetUznanyJednorazovym;
import cz.zcu.stag.beans.vsp2.db.PredmetVBloku;
import cz.zcu.stag.beans.vsp2.db.PredmetVarianta;
import cz.zcu.stag.beans.vsp2.db.Segment;
import cz.zcu.stag.beans.vsp2.db.SkupinaSegmentu;
import cz.zcu.stag.beans.vsp2.db.Student;
import cz.zcu.stag.beans.vsp2.db.StudentNaOboruVRoce;
import cz.zcu.stag.beans.vsp2.db.StudentVRoce;
import cz.zcu.stag.beans.vsp2.db.StudijniPlan;
import cz.zcu.stag.manager.ParametryStaguManager;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * Implemetace {@link VizualizaceNewComputationManager}.
 */
public class VizualizaceNewComputationManagerImpl implements VizualizaceNewComputationManager {
    /** Predpona cache klice pro computed studenta. */
    private static final String COMPUTED_STUDENTI_CACHE_PREFIX = "vsp2_cmp_";
    /** Predpona cache klice pro computed studijni plany studenta. */
    private static final String COMPUTED_PLANY_STUDENTA_CACHE_PREFIX = "vsp2_plsst_";
    /** Predpona cache klice pro computed studijni plany bez studenta. */
    private static final String COMPUTED_PLANY_BEZ_STUDENTA_CACHE_PREFIX = "vsp2_plbzst_";

    /** Manager prace se studijnimi plany. */
    private VizualizaceNewPlanManager vizualizaceNewPlanManager;
    /** Manager prace se studenty. */
    private VizualizaceNewStudentManager vizualizaceNewStudentManager;
    /** Manager pro cteni parametru STAGu. */
    private ParametryStaguManager parametryStaguManager;

    @Override
    public ComputedStudentVRoce getComputedStudentVRoce(final StudentVRoce studentVRoce, @NonNull final Cache cache) {
        Assert.notNull(studentVRoce, "studentVRoce");
        // The key combines osCislo and rokPlatnosti, so each study year of a student has its own
        // entry.
        return cache.getOrInsert(
            COMPUTED_STUDENTI_CACHE_PREFIX + studentVRoce.getOsCislo() + "_" + studentVRoce.getRokPlatnosti(),
            new Callable<ComputedStudentVRoce>() {
                @Override
                public ComputedStudentVRoce call() {
                    return createComputedStudent(studentVRoce);
                }
            }
        );
    }
    @Override
    public ComputedStudentVRoce getComputedStudentVRoce(final String osCislo, final String rokPlatnosti, @NonNull final Cache cache) {
        Assert.notNull(osCislo, "osCislo");
        Assert.notNull(rokPlatnosti, "rokPlatnosti");
        final Student student = vizualizaceNewStudentManager.getStudent(osCislo, cache);
        // Spring's Assert throws IllegalArgumentException with this message when the student is
        // not found.
        Assert.notNull(student, "Student '" + osCislo + "' neexistuje");
        final StudentVRoce studentVRoce = student.getAkRokStudia(rokPlatnosti);
        Assert.notNull(studentVRoce, "Student '" + osCislo + "' nema studim v ak. roce '" + rokPlatnosti + "'");
        return getComputedStudentVRoce(studentVRoce, cache);
    }

    @Override
    public ComputedStudijniPlany getComputedPlanyStudenta(final StudentVRoce studentVRoce, final ZvoleneModuly zvoleneModuly,
            @NonNull final Cache cache) {
        Assert.notNull(studentVRoce, "studentVRoce");
        Assert.notNull(zvoleneModuly, "zvoleneModuly nesmi byt null!");
        // Only selections for plans of the student's own fields are kept. Unrelated entries
        // therefore do not change the cache key or the result.
        final ZvoleneModuly interniZvoleneModuly = new ZvoleneModuly();
        for (StudentNaOboruVRoce studentNaOboruVRoce : studentVRoce.getObory()) {
            if (zvoleneModuly.containsKey(studentNaOboruVRoce.getStplIdno())) {
                interniZvoleneModuly.put(studentNaOboruVRoce.getStplIdno(), zvoleneModuly.get(studentNaOboruVRoce.getStplIdno()));
            }
        }
        // The key is osCislo, year and the filtered selection. Two calls with the same selection
        // for the plans of the student's fields share one key.
        return cache.getOrInsert(
            COMPUTED_PLANY_STUDENTA_CACHE_PREFIX + studentVRoce.getOsCislo() + "_" + studentVRoce.getRokPlatnosti()
            + "_" + interniZvoleneModuly.getCacheKey(),
            new Callable<ComputedStudijniPlany>() {
                @Override
                public ComputedStudijniPlany call() {
                    return createComputedStudijniPlanyStudenta(studentVRoce, interniZvoleneModuly, cache);
                }
            }
        );
    }
    @Override
    public ComputedStudijniPlany getComputedPlanyStudenta(final boolean isPredzapis, final String osCislo, final String rokPlatnosti,
            final ZvoleneModuly zvoleneModuly, @NonNull final Cache cache) {
        Assert.notNull(osCislo, "osCislo");
        final Student student = vizualizaceNewStudentManager.getStudent(osCislo, cache);
        Assert.notNull(student, "Student '" + osCislo + "' neexistuje");
        // With no year given, the student's default year is used: the pre-enrolment year when
        // isPredzapis is true, otherwise the visualization year. If neither exists, the next
        // assertion fails.
        String upravenyRokPlatnosti = rokPlatnosti;
        if (upravenyRokPlatnosti == null) {
            final StudentVRoce implicitniStudentVRoce = isPredzapis
                    ? student.getRokStudiaProPredzapis()
                    : student.getRokStudiaProVizualizaci();
            if (implicitniStudentVRoce != null) {
                upravenyRokPlatnosti = implicitniStudentVRoce.getRokPlatnosti();
            }
        }
        Assert.notNull(upravenyRokPlatnosti, "Nelze urcit rok platnosti pro zobrazeni vizualizacni komponenty");
        final StudentVRoce studentVRoce = student.getAkRokStudia(upravenyRokPlatnosti);
        Assert.notNull(studentVRoce, "Student '" + osCislo + "' nema studim v ak. roce '" + upravenyRokPlatnosti + "'");
        return getComputedPlanyStudenta(studentVRoce, zvoleneModuly, cache);
    }

    /**
     * This path has no student and no cache. Plans are built and year levels created, but no
     * student results are filled and no values computed. An empty list, or a plan without segment
     * groups, fails the assertions.
     */
    @Override
    public ComputedStudijniPlany getComputedPlanyBezStudenta(final List<StudijniPlan> studijniPlany, final ZvoleneModuly zvoleneModuly) {
        Assert.notNull(studijniPlany, "studijniPlany");
        Assert.isTrue(!studijniPlany.isEmpty(), "studijniPlany.isEmpty()");
        final ZvoleneModuly interniZvoleneModuly = new ZvoleneModuly();
        final ComputedStudijniPlany computedStudijniPlany = new ComputedStudijniPlany(null, interniZvoleneModuly);
        for (StudijniPlan studijniPlan: studijniPlany) {
            //BCU kontrola, jestli existuji nejake zvolene skupiny segmentu v planu
            Assert.notNull(studijniPlan.getSkupinySegmentu(), "studijniPlan.getSkupinySegmentu()");
            Assert.isTrue(!studijniPlan.getSkupinySegmentu().isEmpty(), "studijniPlan.getSkupinySegmentu().isEmpty()");
            Assert.notNull(zvoleneModuly, "zvoleneModuly nesmi byt null!");
            // A null or missing selection lets the plan choose its first or only group. The
            // resolved orIdno, possibly null, replaces the selection.
            Long zvoleneOrIdno = zvoleneModuly.get(studijniPlan.getStplIdno());
            final SkupinaSegmentu skupinaSegmentu = studijniPlan.getSkupinaSegmentuByOrIdnoNeboPrvniUJedineho(zvoleneOrIdno);
            zvoleneOrIdno = skupinaSegmentu == null ? null : skupinaSegmentu.getOrIdno();
            interniZvoleneModuly.put(studijniPlan.getStplIdno(), zvoleneOrIdno);
            final ComputedStudijniPlan computedStudijniPlanStructure = createComputedStudijniPlanStructure(computedStudijniPlany, studijniPlan);
            computedStudijniPlany.getStudijniPlany().add(computedStudijniPlanStructure);
        }
        createComputedRocniky(computedStudijniPlany);
        return computedStudijniPlany;
    }
    @Override
    public ComputedStudijniPlany getComputedPlanBezStudenta(final StudijniPlan studijniPlan, final ZvoleneModuly zvoleneModuly) {
        return getComputedPlanyBezStudenta(List.of(studijniPlan), zvoleneModuly);
    }
    @Override
    public ComputedStudijniPlany getComputedPlanBezStudenta(final long stplIdno, final ZvoleneModuly zvoleneModuly) {
        // Plans are loaded without a cache, so each call reads them again.
        final StudijniPlan studijniPlan = vizualizaceNewPlanManager.getStudijniPlan(stplIdno, NoCacheImpl.NO_CACHE_INSTANCE);
        Assert.notNull(studijniPlan, "Studijni plan s stplIdno=" + stplIdno + " neexistuje");
        return getComputedPlanBezStudenta(studijniPlan, zvoleneModuly);
    }
    @Override
    public ComputedStudijniPlany getComputedPlanyBezStudentaIdnos(final List<Long> stplIdnos, final ZvoleneModuly zvoleneModuly) {
        // A null list throws. Duplicate ids are not removed and produce duplicate plans.
        final List<StudijniPlan> plany = new ArrayList<>(stplIdnos.size());
        for (Long stplIdno: stplIdnos) {
            final StudijniPlan studijniPlan = vizualizaceNewPlanManager.getStudijniPlan(stplIdno, NoCacheImpl.NO_CACHE_INSTANCE);
            Assert.notNull(studijniPlan, "Studijni plan s stplIdno=" + stplIdno + " neexistuje");
            plany.add(studijniPlan);
        }
        return getComputedPlanyBezStudenta(plany, zvoleneModuly);
    }

    @Override
    public ComputedStudijniPlany getComputedPlanyByZobrazeni(
            final VSP2Zobrazeni vsp2Zobrazeni,
            final ZvoleneModuly zvoleneModuly,
            @NonNull final Cache cache) {
        Assert.notNull(vsp2Zobrazeni, "vsp2Zobrazeni is null");
        // Explicit plan ids take precedence over osCislo. When neither is set, null is returned.
        if (vsp2Zobrazeni.getStplIdnosBezStudenta() != null) {
            return getComputedPlanyBezStudentaIdnos(vsp2Zobrazeni.getStplIdnosBezStudenta(), zvoleneModuly);
        }
        if (vsp2Zobrazeni.getOsCislo() != null) {
            final ComputedStudijniPlany computedPlanyStudenta = getComputedPlanyStudenta(
                vsp2Zobrazeni.getPredzapis(),
                vsp2Zobrazeni.getOsCislo(),
                vsp2Zobrazeni.getRokPlatnosti(),
                zvoleneModuly,
                cache);
            //kdybyh byl rok aktualizovan, tak ho vratim do viz. komponenty na zobrazeni
            if (vsp2Zobrazeni.getRokPlatnosti() == null && computedPlanyStudenta != null && computedPlanyStudenta.getComputedStudentVRoce() != null) {
                // This writes the resolved year back into the caller's display object. Only a null
                // year is replaced.
                vsp2Zobrazeni.setRokPlatnosti(computedPlanyStudenta.getComputedStudentVRoce().getRokPlatnosti());
            }
            return computedPlanyStudenta;
        }
        return null;
    }

    /**
     * Vytvori computed studenta ze studenta, ktery prave nacetl od manageru.
     * @param studentVRoce Studentevv ak. rok.
     * @return Computed student.
     */
    private ComputedStudentVRoce createComputedStudent(final StudentVRoce studentVRoce) {
        return new ComputedStudentVRoce(studentVRoce);
    }
    /**
     * Vytvori computed studijni plany zadaneho studenta.
     * @param studentVRoce Student z manageru
     * @param zvoleneModuly Zvolene moduly
     * @param cache Cache
     * @return Computed studijni plany a videl v nich vlozene predmety studenta.
     */
    private ComputedStudijniPlany createComputedStudijniPlanyStudenta(final StudentVRoce studentVRoce,
            final ZvoleneModuly zvoleneModuly,
            @NonNull final Cache cache) {
        // The student part is taken through the same cache, so it matches the entry under the
        // student cache key.
        final ComputedStudijniPlany computedStudijniPlany = new ComputedStudijniPlany(getComputedStudentVRoce(studentVRoce, cache), new ZvoleneModuly());
        //ziskam si studijni plany studenta od mnager
        for (int i = 0; i < studentVRoce.getObory().size(); i++) {
            final StudentNaOboruVRoce studentNaOboruVRoce = studentVRoce.getObory().get(i);
            // The plan is not null-checked here. A missing plan throws at the next line.
            final StudijniPlan studijniPlan = vizualizaceNewPlanManager.getStudijniPlan(studentNaOboruVRoce.getStplIdno(), cache);
            // An explicit selection overrides the field's own module. Only a null selection falls
            // back to the student's orIdno.
            Long zvoleneOrIdno = zvoleneModuly.get(studijniPlan.getStplIdno());
            if (zvoleneOrIdno == null) {
                zvoleneOrIdno = studentNaOboruVRoce.getOrIdno();
            }
            final SkupinaSegmentu skupinaSegmentu = studijniPlan.getSkupinaSegmentuByOrIdnoNeboPrvniUJedineho(zvoleneOrIdno);
            zvoleneOrIdno = skupinaSegmentu == null ? null : skupinaSegmentu.getOrIdno();
            computedStudijniPlany.getZvoleneModuly().put(studijniPlan.getStplIdno(), zvoleneOrIdno);
            final ComputedStudijniPlan computedStudijniPlan = createComputedStudijniPlanStructure(computedStudijniPlany, studijniPlan);
            computedStudijniPlany.getStudijniPlany().add(computedStudijniPlan);
        }
        // Content is filled before values are computed and before year levels are built. Year
        // levels collect every subject placed in the blocks, including out-of-plan ones.
        fillComputedStudijniPlanyContent(computedStudijniPlany);
        computedStudijniPlany.spocitejHodnoty();
        createComputedRocniky(computedStudijniPlany);
        return computedStudijniPlany;
    }
    /**
     * Vytvori a vrati strukturu computed plany.
     * @param computedStudijniPlany Computed studijni plany se zvolenymi moduly, ktere se pri vytvareni doplni.
     * @param studijniPlan Studijni plan, ktery se prevaadi na computed.
     * @return Computed struktura planu.
     */
    private ComputedStudijniPlan createComputedStudijniPlanStructure(final ComputedStudijniPlany computedStudijniPlany,
            final StudijniPlan studijniPlan) {
        // The group is resolved again from the stored selection, and its orIdno is written back.
        // With no group the entry is left as is and the plan gets no segments.
        final SkupinaSegmentu skupinaSegmentu = studijniPlan.getSkupinaSegmentuByOrIdnoNeboPrvniUJedineho(computedStudijniPlany.getZvoleneModuly().get(studijniPlan.getStplIdno()));
        if (skupinaSegmentu != null) {
            computedStudijniPlany.getZvoleneModuly().put(studijniPlan.getStplIdno(), skupinaSegmentu.getOrIdno());
        }
        final ComputedStudijniPlan computedStudijniPlan = new ComputedStudijniPlan(computedStudijniPlany, studijniPlan, skupinaSegmentu);
        final ComputedSkupinaSegmentu computedSkupinaSegmentu = computedStudijniPlan.getComputedSkupinaSegmentu();
        if (skupinaSegmentu != null) {
            for (Segment segment: skupinaSegmentu.getSegmenty()) {
                final ComputedSegment computedSegment = createComputedSegmentStructure(computedStudijniPlany.getComputedStudentVRoce(), segment, studijniPlan);
                computedSkupinaSegmentu.getSegmenty().add(computedSegment);
            }
        }
        return computedStudijniPlan;
    }
    /**
     * Vytori a vrati strukturu computed segmentu.
     * @param computedStudentVRoce Studijni plany studenta v rok roce.
     * @param segment Segment.
     * @param studijniPlan Studijni plan (potreba pro informaci o tom, zda segment je povinny)
     * @return Computed struktura segmentu.
     */
    private ComputedSegment createComputedSegmentStructure(final ComputedStudentVRoce computedStudentVRoce,
            final Segment segment,
            final StudijniPlan studijniPlan) {
        // A segment counts as mandatory when the plan's mandatory list contains it, using that
        // list's equality.
        final ComputedSegment computedSegment = new ComputedSegment(segment, studijniPlan.getPovinneSegmenty().contains(segment));
        for (int blokIndex = 0; blokIndex < segment.getBloky().size(); blokIndex++) {
            final BlokPredmetu blokPredmetu = segment.getBloky().get(blokIndex);
            final ComputedBlok computedBlok = new ComputedBlok(computedSegment, blokPredmetu);
            computedSegment.getBloky().add(computedBlok);
            for (int predmetIndex = 0; predmetIndex < blokPredmetu.getPredmety().size(); predmetIndex++) {
                final PredmetVBloku predmetVBloku = blokPredmetu.getPredmety().get(predmetIndex);
                final ComputedPredmetVBloku computedPredmet = new ComputedPredmetVBloku(segment.getSespIdno(), blokPredmetu.getBlokIdno(), predmetVBloku);
                computedBlok.addPredmet(computedPredmet);
            }
        }
        return computedSegment;
    }
    /**
     * Vygeneruje a vlozi do vstupni struktury {@link ComputedStudijniPlany} strukturu rocniku.
     * @param computedStudijniPlany Po vstupu musi byt vyplnen. Po vystupu je rozparsovan do rocniku.
     */
    private void createComputedRocniky(final ComputedStudijniPlany computedStudijniPlany) {
        // Year levels are built only once. A second call leaves existing ones untouched.
        if (computedStudijniPlany.getComputedRocniky() != null) {
            return;
        }
        int nejvyssiPocetSemestruUvedenychUPlanu = computedStudijniPlany.getStudijniPlany().stream()
                .max(Comparator.comparingInt(ComputedStudijniPlan::getPocetSemestru))
                .map(ComputedStudijniPlan::getPocetSemestru)
                .orElse(-1);
        if (nejvyssiPocetSemestruUvedenychUPlanu == 0) {
            nejvyssiPocetSemestruUvedenychUPlanu = -1; //pro ty uplne neregularni případy, kde není specifikován počet semestrů, ale moduly zůstávají
        }
        // Year count is half the highest semester count, rounded up. For example, 7 semesters give
        // 4 and 6 give 3. -1 is passed on for an empty plan list or a zero semester count.
        final ComputedRocniky computedRocniky = new ComputedRocniky(nejvyssiPocetSemestruUvedenychUPlanu == -1 ? -1 : (nejvyssiPocetSemestruUvedenychUPlanu + 1) / 2);
        computedStudijniPlany.setComputedRocniky(computedRocniky);
        computedStudijniPlany.iterujVsechnyPredmety((computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok, computedPredmet) -> computedRocniky.addPredmet(computedPredmet, computedSkupinaSegmentu, computedSegment, computedBlok));
    }
    /**
     * Vyplni zadany computedStudijniPlany, do ktereho je zadany student viz. {@link ComputedStudijniPlany#getComputedStudentVRoce()},
     * a studijni plany {@link ComputedStudijniPlany#getStudijniPlany()}, udaji o zrealizovanych predmetech a jednorazovych udelenych znamkach.
     * @param computedStudijniPlany Musi obsahovat nastaveneho studenta.
     */
    private void fillComputedStudijniPlanyContent(final ComputedStudijniPlany computedStudijniPlany) {
        // The order here matters. All graded subjects come first, then all one-time credited ones,
        // then marked entries are removed. The one-time pass can clear a removal mark, so removal
        // must wait until both passes are done.
        final Student student = computedStudijniPlany.getComputedStudentVRoce().getStudent();
        // The faculty parameter is read once per fill. Only the exact value "A" turns the
        // behaviour on, and any other value, including null, leaves it off.
        final boolean vizAVicezapisJakoBc = "A".equals(parametryStaguManager.selectTextovyParametrFak("VIZ_A_VICEZAPIS_JAKO_BC", student.getFakulta()));
        for (int st = 0; st < student.getRokyStudia().size();st++) {
            final StudentVRoce studentVRoce = student.getRokyStudia().get(st);
            for (int i = 0; i < studentVRoce.getObory().size(); i++) {
                final StudentNaOboruVRoce studentNaOboruVRoce = studentVRoce.getObory().get(i);
                for (int j=0; j < studentNaOboruVRoce.getPredmety().size(); j++) {
                    final PredmetStudenta predmetStudenta = studentNaOboruVRoce.getPredmety().get(j);
                    if (predmetStudenta.getTypPredmetu() == PredmetStudenta.PredmetStudentaTyp.ZNAMKY) {
                        pridejNormalniPredmet(predmetStudenta, studentNaOboruVRoce, computedStudijniPlany, vizAVicezapisJakoBc);
                    }
                }
            }
        }
        //jeste jednou iteruji, protoze potrebuju mit vzdycky naplanovany vsechny riadny, takze musim napred vsechny riadne zapsat
        //a pak vsechny jednorazovy
        for (int st = 0; st < student.getRokyStudia().size();st++) {
            final StudentVRoce studentVRoce = student.getRokyStudia().get(st);
            for (int i = 0; i < studentVRoce.getObory().size(); i++) {
                final StudentNaOboruVRoce studentNaOboruVRoce = studentVRoce.getObory().get(i);
                for (int j=0; j < studentNaOboruVRoce.getPredmety().size(); j++) {
                    final PredmetStudenta predmetStudenta = studentNaOboruVRoce.getPredmety().get(j);
                    if (predmetStudenta.getTypPredmetu() == PredmetStudenta.PredmetStudentaTyp.JEDZNAMKY) {
                        pridejJednorazovyPredmet(predmetStudenta, studentNaOboruVRoce, computedStudijniPlany);
                    }
                }
            }
        }
        //odmazu oznacene oznacenKOdebrani v blocich
        computedStudijniPlany.iterujVsechnyBloky((computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok) -> computedBlok.getPredmety().removeIf(computedPredmet -> computedPredmet instanceof ComputedPredmetVBloku && ((ComputedPredmetVBloku)computedPredmet).isOznacenKOdebrani()));
    }
    /**
     * Prideje normalni predmet studenta do compute planu a do prislusnych bloku.
     * @param predmetStudenta Predmet, ktere k tomu pridavanim je.
     * @param studentNaOboruVRoce Zder a obor studenta, kam je tento predmet zapsan. Je to redundantni s paramerem predmet studenta a studijni plan.
     * @param computedStudijniPlany Zdroj cislovani, kam vkladam.
     * @param vizAVicezapisJakoBc TRUE, pokud se povazuje kategorie A vicezapisoveho predmetu za BC predmet.
     */
    private void pridejNormalniPredmet(final PredmetStudenta predmetStudenta,
            final StudentNaOboruVRoce studentNaOboruVRoce,
            final ComputedStudijniPlany computedStudijniPlany,
            final boolean vizAVicezapisJakoBc) {
        Assert.notNull(predmetStudenta, "predmetStudenta");
        // Only subjects with a variant can be matched against plan entries.
        Assert.notNull(predmetStudenta.getPredmetVarianta(), "predmetStudenta.getPredmetVarianta() - nejedna se o normalni predmet: " + predmetStudenta.toString() + "!");
        //vytahnu si informaci o tom predmetu jeho indentifikaci
        final PredmetHlavickaKey predmetHlavickaKey = new PredmetHlavickaKey(predmetStudenta.getPracZkr(), predmetStudenta.getZkrPredm());
        final ComputedPredmetStudenta computedPredmet = new ComputedPredmetStudenta(predmetStudenta);
        final List<ComputedPredmetVBloku> predmetyAMozneKOdebrani = new ArrayList<>(2);
        final List<ComputedPredmetVBloku> predmetyBCMozneKOdebrani = new ArrayList<>(2);
        // Only blocks belonging to the subject's own field, oborIdno, are searched.
        computedStudijniPlany.iterujVsechnyBloky(predmetStudenta.getOborIdno(), (computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok) -> {
            boolean uzJsemHoVlozilDoTohotoBloku = false;
            for (int predmetIndex = 0; predmetIndex < computedBlok.getPredmety().size(); predmetIndex++) {
                final ComputedPredmet predmet = computedBlok.getPredmety().get(predmetIndex);
                final PredmetVarianta predmetVarianta = predmet.getPredmetVarianta();
                final PredmetVBloku predmetVBloku = predmet.getPredmetVBloku();
                if (predmetVBloku != null) {
                    // Entries that have a plan link are treated as plan entries. Student subjects
                    // have none and take the else branch.
                    final ComputedPredmetVBloku computedPredmetVBloku1 = (ComputedPredmetVBloku)predmet;
                    final boolean presneTenPredmet = predmetVarianta.getKey().equalsHlavicka(predmetStudenta.getPredmetVarianta().getKey());
                    if (presneTenPredmet || predmetVarianta.getNahrazovanePredmety().contains(predmetHlavickaKey)) {
                        //je to on nebo predmet, co ho nahrazuje
                        final boolean uzJsemHoDoNejakehoBlokuVlozilPredtim = computedPredmet.getSespIdno() != 0 || computedPredmet.getBlokIdno() != 0;
                        // A non-zero segment or block id marks that an earlier block already took
                        // the subject. The ids therefore always come from the first matching block
                        // in iteration order.
                        if (!uzJsemHoDoNejakehoBlokuVlozilPredtim) {
                            //segment a blok se prebiraji z prvniho bloku, ktery predmet obsahuje
                            computedPredmet.setSespIdno(computedSegment.getSespIdno());
                            computedPredmet.setBlokIdno(computedBlok.getBlokIdno());
                        }
                        // Significance is overwritten by every matching block, so the last match
                        // wins. Status changes only when the block's status is stronger.
                        computedPredmet.setVyznamPredmetu(predmetVBloku.getVyznamPredmetu());
                        computedPredmet.nastavStatutJenKdyzJeSilnejsi(computedBlok.getStatut());
                        // When a replaced subject matched rather than the subject itself, the plan
                        // entry is recorded as the one being replaced.
                        if (!presneTenPredmet) {
                            //tohle je predmet, ktery je nahrazen predmetem, ktery mam zapsat
                            computedPredmet.setNahrazovanyPredmet(predmetVBloku);
                        }
                        // Entries already marked by an earlier student subject are not collected
                        // again. This way one plan entry is consumed by at most one subject.
                        if (!computedPredmetVBloku1.isOznacenKOdebrani()) {
                            List<ComputedPredmetVBloku> listKamPridat = null;
                            // Category A goes to the all-removed list. When the faculty parameter
                            // is on, an A entry whose variant allows multiple enrolment is instead
                            // handled like B/C, the one-of-many list.
                            if ("A".equals(computedPredmetVBloku1.getStatut())) {
                                if (vizAVicezapisJakoBc && computedPredmetVBloku1.getPredmetVarianta().isVicezapis()) {
                                    listKamPridat = predmetyBCMozneKOdebrani;
                                } else {
                                    listKamPridat = predmetyAMozneKOdebrani;
                                }
                            } else {
                                listKamPridat = predmetyBCMozneKOdebrani;
                            }
                            listKamPridat.add(computedPredmetVBloku1);
                        }
                        // A block can hold both the subject and entries it replaces. The flag
                        // stops the student subject from being added twice to the same block.
                        if (!uzJsemHoVlozilDoTohotoBloku) {
                            computedBlok.addPredmet(computedPredmet);
                            uzJsemHoVlozilDoTohotoBloku = true;
                        }
                    }
                } else if (predmet.isJePredmetStudenta()) {
                    //predmet studenta, ktery uz byl do bloku vlozen drive
                    final ComputedPredmetStudenta computedPredmetStudenta = (ComputedPredmetStudenta)predmet;
                    final PredmetHlavickaKey tentoPredmetHlavickaKey = new PredmetHlavickaKey(predmetVarianta.getPracZkr(), predmetVarianta.getZkrPredm());
                    // A successful result absorbs an earlier failed attempt of the same or a
                    // replaced subject in this block. This happens only when the failed attempt is
                    // not strictly later than the successful one.
                    if (predmetStudenta.isUspesneAbsolvovany() && computedPredmetStudenta.isNesplneno() && !(isPredmet1BeforePredmet2(predmetStudenta.getRokPlatnosti(), predmetStudenta.getSemestr(), computedPredmetStudenta.getRokPlatnosti(), computedPredmetStudenta.getSemestr()))) {
                        //ty, co jsou pozdeje lze vzdycky odstranit
                        if (predmetVarianta.getKey().equalsHlavicka(predmetStudenta.getPredmetVarianta().getKey()) || predmetStudenta.getPredmetVarianta().getNahrazovanePredmety().contains(tentoPredmetHlavickaKey)) {
                            //drivejsi nesplneny pokus se presune k uspesnemu predmetu a z bloku se odebere
                            computedPredmet.pridejDrivejsiNeuspesnyPokus(computedPredmetStudenta.getPredmetStudenta());
                            // Decrementing the index after removal keeps the loop from skipping
                            // the element that shifted into this position.
                            computedBlok.getPredmety().remove(predmetIndex);
                            predmetIndex--;
                        }
                        //jinak nechavam v planu
                    }
                }
            }
        });
        // Every matching A-category plan entry is consumed by this subject. Of the B/C candidates
        // only one is consumed: the single candidate, or the one nearest in recommended year and
        // semester.
        for (ComputedPredmetVBloku computedPredmetVBloku: predmetyAMozneKOdebrani) {
            computedPredmetVBloku.setOznacenKOdebrani(true);
        }
        //a predmetyBCMozneKOdebrani
        if (predmetyBCMozneKOdebrani.size() == 1) {
            predmetyBCMozneKOdebrani.get(0).setOznacenKOdebrani(true);
        } else if (predmetyBCMozneKOdebrani.size() > 1) {
            //jestli je predmetu BC vice, tak ty musi kontrolovat dle doporuceneho semestru...snazim se najit ten, ktery je nejblize
            //k nastaveni predmetu uzivatelem
            int minVzdalenost = 1000;
            // The start value 1000 lets any candidate whose difference is below 1000 win. Because
            // the comparison is strict, the earliest candidate in collection order wins a tie.
            ComputedPredmetVBloku minimum = null;
            final int vzdalenostPridavaneho = getVzdalenost(computedPredmet.getRocnik(), computedPredmet.getSemestr());
            for (int i = 0; i < predmetyBCMozneKOdebrani.size(); i++) {
                final ComputedPredmetVBloku pvb = predmetyBCMozneKOdebrani.get(i);
                final int vzdalenostZPlanu = getVzdalenost(pvb.getRocnik(), pvb.getSemestr());
                final int rozdilVzdalenosti = Math.abs(vzdalenostZPlanu - vzdalenostPridavaneho);
                if (rozdilVzdalenosti < minVzdalenost) {
                    minVzdalenost = rozdilVzdalenosti;
                    minimum = pvb;
                }
            }
            if (minimum != null) {
                minimum.setOznacenKOdebrani(true);
            }
        }
        // A zero sespIdno means no block of the student's field matched. The subject then goes to
        // the out-of-plan block, which sets it to -1.
        if (computedPredmet.getSespIdno() == 0) {
            vlozPredmetDoBlokuMimoPlan(computedStudijniPlany, computedPredmet);
        }
    }
    /**
     * Pomocna metoda pro {@link #pridejNormalniPredmet(PredmetStudenta, StudentNaOboruVRoce, ComputedStudijniPlany, boolean)}.
     * @param rocnik Rocnik
     * @param semestr Semestr
     * @return Mira vzdalenosti, aby se dalo pohodlne pocitat.
     */
    private int getVzdalenost(final Integer rocnik, final String semestr) {
        // Maps a recommended year and semester to one ordinal. Example: rocnik 1 ZS gives 2, and
        // rocnik 2 LS gives 5. A null rocnik counts as 100, which puts it far from any real year.
        // A null or unknown semester counts as ZS, and anything other than ZS counts as LS.
        return (rocnik == null ? 100 : rocnik * 2) + (semestr == null || "ZS".equals(semestr) ? 0 : 1);
    }
    /**
     * Zjisti, zda drivejsi a zda je drivejsi rokplatnosti1 a semestr1 nez rokplatnosti2 a semestr2.
     * @param rokPlatnosti1 rokPlatnosti1
     * @param semestr1 semestr1
     * @param rokPlatnosti2 rokPlatnosti2
     * @param semestr2 semestr2
     * @return Je rokPlatnosti1 a semestr1 drivejsi nez rokPlatnosti2 a semestr2?
     */
    public static boolean isPredmet1BeforePredmet2(final String rokPlatnosti1, final String semestr1, final String rokPlatnosti2, final String semestr2) {
        // Years are compared as strings, so they must share one format for lexicographic order to
        // match time order. Within the same year ZS comes before LS, and identical year and
        // semester give false. Example: ("2021","ZS","2021","LS") is true, and
        // ("2022","ZS","2021","LS") is false. A null argument throws.
        final int roky = rokPlatnosti1.compareTo(rokPlatnosti2);
        if (roky != 0) {
            return roky < 0;
        }
        return semestr1.compareTo(semestr2) > 0; //'ZS' > 'LS' - nutnost porovnavat obracene, proto compareTo prehazuju
    }
    /**
     * Vlozi jednorazovy uznany predmet studenta. Vezme dane predmety, co ma uznat, kontroluje, jestli je student ma v planu. Pokud jo, tak
     * mu je tam vlozi. Pokud jo a je tam take pridelen ten studentuv predmet, tak ten predmet z planu uvolni (aby vec nebyla duplicitni).
     * @param predmetStudenta Predmet studenta.
     * @param studentNaOboruVRoce Student ve studijnim planu.
     * @param computedStudijniPlany Komponenta, kam se vlozi Studentovi predmety.
     */
    private void pridejJednorazovyPredmet(final PredmetStudenta predmetStudenta,
            final StudentNaOboruVRoce studentNaOboruVRoce,
            final ComputedStudijniPlany computedStudijniPlany) {
        // Every credited subject inside the one-time record is matched against the plan. If none
        // matches, a fictive entry is placed outside the plan. The one-time record itself is then
        // always added to the out-of-plan block.
        final ComputedPredmetStudenta computedPredmet = new ComputedPredmetStudenta(predmetStudenta);
        for (PredmetUznanyJednorazovym predmetUznanyJednorazovym: predmetStudenta.getPredmetyUznane()) {
            // An AtomicInteger is used as a mutable counter because the lambda can only capture
            // effectively final locals.
            final AtomicInteger naselJsemVPlanu = new AtomicInteger(0);
            computedStudijniPlany.iterujVsechnyBloky(predmetStudenta.getOborIdno(), (computedStudijniPlan, computedSkupinaSegmentu, computedSegment, computedBlok) -> {
                for (int predmetIndex = 0; predmetIndex < computedBlok.getPredmety().size(); predmetIndex++) {
                    final ComputedPredmet cp = computedBlok.getPredmety().get(predmetIndex);
                    // pokud je ten samej predmet, tak to prirazeni mam resit
                    if (cp.getPredmetVarianta() != null && cp.getPredmetVarianta().getKey().equalsHlavicka(predmetUznanyJednorazovym.getPracZkr(), predmetUznanyJednorazovym.getZkrPredm())) {
                        // Any entry with the same header counts as found, including a student
                        // subject that is neither a plan entry nor failed. In that case no fictive
                        // entry is created.
                        naselJsemVPlanu.incrementAndGet();
                        if (cp instanceof ComputedPredmetVBloku) {
                            //je v planu
                            final ComputedPredmetVBloku computedPredmetVBloku = (ComputedPredmetVBloku)cp;
                            computedPredmetVBloku.addUznanoJednorazovymPredmetem(predmetUznanyJednorazovym);
                            // Credit by a one-time record takes priority over consumption by a
                            // graded subject. The entry stays visible in the plan.
                            if (computedPredmetVBloku.isOznacenKOdebrani()) {
                                //kdyz byl pro odebrani, ja ho nechci, ja ho chci
                                computedPredmetVBloku.setOznacenKOdebrani(false);
                            }
                        } else if (cp.isJePredmetStudenta() && cp.isNesplneno()) {
                            //nesplneny pokus, drivejsi
                            computedPredmet.pridejDrivejsiNeuspesnyPokus(((ComputedPredmetStudenta)cp).getPredmetStudenta());
                            //smazu
                            computedBlok.getPredmety().remove(predmetIndex);
                            // This keeps the index on the element that shifted into the removed
                            // position.
                            predmetIndex--;
                        }
                    }
                }
            });
            if (naselJsemVPlanu.get() == 0) {
                //nenasel jsem to v planu, tohle je predmet pridany mimo plan
                final ComputedPredmetVBlokuFiktivniNahrazeny computedFiktivniPredmet = new ComputedPredmetVBlokuFiktivniNahrazeny(
                    predmetStudenta.getRocnik(), predmetStudenta.getSemestr(), predmetUznanyJednorazovym);
                vlozPredmetDoBlokuMimoPlan(computedStudijniPlany, computedFiktivniPredmet);
            }
        }
        //ted vlozim samotnej udaj o predmetu studenta a jeho vysledku
        vlozPredmetDoBlokuMimoPlan(computedStudijniPlany, computedPredmet);
    }
    /**
     * Touto metodou lze do jakehokoli computed planu pridat predmet, ktery se nenasel v ramci clena plat. Tim padem dana komponenta je viditelna
     * ve viz. komponente a muze se uchovavat udaje o teto komponente a ve vypoctech dal se nic uz nepreratuje.
     * @param computedStudijniPlany Computed komponenta viz. komponety, kde vlozit.
     * @param computedPredmet Pridavany predmet (nahrouby, fiktivni,...)
     */
    private void vlozPredmetDoBlokuMimoPlan(final ComputedStudijniPlany computedStudijniPlany, final ComputedPredmet computedPredmet) {
        //vkladam predmety, ziskam mimoplan:
        final ComputedStudijniPlan planMimo = computedStudijniPlany.getOrCreateFiktivniPlanPredmetuMimo();
        // This assumes the fictive plan has at least one segment with at least one block.
        // Everything out of plan goes into that first block.
        final ComputedBlok blokMimo = planMimo.getComputedSkupinaSegmentu().getSegmenty().get(0).getBloky().get(0);
        // -1 marks out-of-plan placement. It differs from 0, which means not yet placed.
        computedPredmet.setSespIdno(-1);
        computedPredmet.setBlokIdno(-1);
        // Only student subjects get status "X". Fictive replaced entries keep their own status.
        if (computedPredmet instanceof ComputedPredmetStudenta) {
            ((ComputedPredmetStudenta)computedPredmet).setStatut("X");
        }
        blokMimo.addPredmet(computedPredmet);
    }

    @Required
    public void setVizualizaceNewPlanManager(final VizualizaceNewPlanManager vizualizaceNewPlanManager) {
        this.vizualizaceNewPlanManager = vizualizaceNewPlanManager;
    }
    @Required
    public void setVizualizaceNewStudentManager(final VizualizaceNewStudentManager vizualizaceNewStudentManager) {
        this.vizualizaceNewStudentManager = vizualizaceNewStudentManager;
    }
    @Required
    public void setParametryStaguManager(final ParametryStaguManager parametryStaguManager) {
        this.parametryStaguManager = parametryStaguManager;
    }
}
