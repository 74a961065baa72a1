/*
 * Validates and stores a teacher's grading, either of one submitted work or of one student's
 * result in a block, and stamps the teacher on a student's group grading. Both grading paths run
 * the same order: null asserts, the acting-teacher role, permission through the topic or block
 * manager, and an allowed group grading type. Next, upravHodnoceniBeanDleTypuHodnoceni normalizes
 * the bean, which is then copied into the persisted object and written through a DAO. The injected
 * collaborators are the only fields, so calls share no per-request state.
 */
package cz.zcu.podporavyuky.sp.manager;

import cz.zcu.stag.beans.sp.OdevzdanaPrace;
import cz.zcu.stag.beans.sp.SPBlok;
import cz.zcu.stag.beans.sp.SPHodnoceniBean;
import cz.zcu.stag.beans.sp.SPHodnoceniBloku;
import cz.zcu.stag.beans.sp.SPTema;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinaStudentu;
import cz.zcu.stag.dao.podporavyuky.skupiny.SkupinyStudentuManager;
import cz.zcu.stag.dao.podporavyuky.skupiny.StudentVeSkupine;
import cz.zcu.stag.dao.podporavyuky.sp.hodnoceni.SPHodnoceniDAO;
import cz.zcu.stag.dao.podporavyuky.sp.prace.SPOdevzdanePraceDAO;
import cz.zcu.stag.manager.sp.SPBlokManager;
import cz.zcu.stag.manager.sp.SPTemaManager;

import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * Správce hodnocení SP
 */
public class SPHodnoceniManagerImpl implements SPHodnoceniManager {
    private SPTemaManager spTemaManager;
    private SPBlokManager spBlokManager;
    private SkupinyStudentuManager skupinyStudentuManager;
    private SPOdevzdanePraceDAO spOdevzdanePraceDAO;
    private SPHodnoceniDAO spHodnoceniDAO;

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void nastavHodnoceniOdevzdanePrace(OdevzdanaPrace prace, SPHodnoceniBean hodnoceniBean, StagUser stagUser) {
        // Spring's Assert.notNull throws IllegalArgumentException, the same exception type used
        // for the role and permission failures below.
        Assert.notNull(prace);
        Assert.notNull(hodnoceniBean);
        Assert.notNull(stagUser);

        // The role is checked before any lookup, so a non-teacher never triggers a database read.
        if (!stagUser.isActualVyucujici()) {
            throw new IllegalArgumentException("Pro hodnoceni musite mit roli vyucujici!");
        }

        // The topic is resolved from the idno stored on the work; an unknown idno fails the assert
        // that follows.
        SPTema tema = spTemaManager.getTemaByIdno(prace.getTemaIdno());
        Assert.notNull(tema, "Tema pri hodnoceni je NULL!");

        if (!spTemaManager.isMuzeUzivatelHodnotitTema(tema, stagUser)) {
            throw new IllegalArgumentException("Uzivatel nema pravo hodnotit tuto praci!");
        }

        SkupinaStudentu skupinaStudentu = tema.getSkupinaStudentu();

        // Only type codes "1" and "2" pass here. A group with "3", or with a null type, is
        // rejected because both equals calls return false.
        if (!"1".equals(skupinaStudentu.getHodnTyp()) && !"2".equals(skupinaStudentu.getHodnTyp())) {
            throw new IllegalArgumentException("Nastavit hodnoceni primo konkretni odevzdane prace je mozno pouze u nasledujicich typu hodnoceni: zakladni, pouze schvalovani/zamitani!");
        }

        // Normalization must run before copyToPrace so that the stored fields already follow the
        // type rules and carry the correction date and teacher.
        upravHodnoceniBeanDleTypuHodnoceni(hodnoceniBean, skupinaStudentu.getHodnTyp(), stagUser);

        // The passed prace object itself is modified and then written, so the caller sees the new
        // grading fields afterwards.
        hodnoceniBean.copyToPrace(prace);
        spOdevzdanePraceDAO.update(prace);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void nastavHodnoceniStudentaVBloku(String osCislo, SPBlok blok, SPHodnoceniBean hodnoceniBean, StagUser stagUser) {
        // The short overload always asks the DAO to update the note as well.
        nastavHodnoceniStudentaVBloku(osCislo, blok, hodnoceniBean, stagUser, true);
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void nastavHodnoceniStudentaVBloku(String osCislo, SPBlok blok, SPHodnoceniBean hodnoceniBean, StagUser stagUser, boolean aktualizovatPoznamku) {
        Assert.notNull(osCislo);
        Assert.notNull(blok);
        Assert.notNull(hodnoceniBean);
        Assert.notNull(stagUser);

        if (!stagUser.isActualVyucujici()) {
            throw new IllegalArgumentException("Pro hodnoceni musite byt vyucujici!");
        }

        if (!spBlokManager.isMuzeUzivatelHodnotitBlok(blok, stagUser)) {
            throw new IllegalArgumentException("Uzivatel nema pravo hodnotit tento okruh!");
        }

        SkupinaStudentu skupinaStudentu = blok.getSkupinaStudentu();

        // Unlike submitted work, code "3" is accepted here; for that type the normalizer only sets
        // the date and teacher and applies the empty-result rule.
        if (!"1".equals(skupinaStudentu.getHodnTyp()) && !"2".equals(skupinaStudentu.getHodnTyp()) && !"3".equals(skupinaStudentu.getHodnTyp())) {
            throw new IllegalArgumentException("Nastavit hodnoceni primo konkretniho okruhu je mozno pouze u nasledujicich typu hodnoceni: zakladni, pouze schvalovani/zamitani, komplexni!");
        }

        // Membership is checked against the block's group idno, not the group object read above.
        if (!skupinyStudentuManager.patriStudentDoSkupiny(osCislo, blok.getSkupIdno())) {
            throw new IllegalArgumentException("Student nepatri do skupiny studentu daneho bloku!");
        }

        upravHodnoceniBeanDleTypuHodnoceni(hodnoceniBean, skupinaStudentu.getHodnTyp(), stagUser);

        // A fresh entity keyed by student number and block idno is built each time; insertOrUpdate
        // decides whether a row already exists, and aktualizovatPoznamku is passed through to it.
        SPHodnoceniBloku hodnoceniBloku = new SPHodnoceniBloku(osCislo, blok.getBlokIdno());

        hodnoceniBean.copyToHodnoceniBloku(hodnoceniBloku);

        // Every grading stored by this method is marked "A", since it comes from a teacher's
        // direct input.
        hodnoceniBloku.setZadanoRucne("A");

        spHodnoceniDAO.insertOrUpdate(hodnoceniBloku, aktualizovatPoznamku);
    }

    /**
     * Upraví hodnocení tak, aby odpovídalo danému typu hodnocení skupiny, a doplní datum a vyučujícího opravy (pokud
     * se nejedná o prázdné hodnocení, tj. nejsou vyplněné výsledky).
     * 
     * @param hodnoceniBean
     * @param typHodnoceniSkupiny
     * @param stagUser
     *            Vyučující uživatel
     */
    private void upravHodnoceniBeanDleTypuHodnoceni(SPHodnoceniBean hodnoceniBean, String typHodnoceniSkupiny, StagUser stagUser) {

        // The date and teacher are set first and cleared at the end if the grading turns out
        // empty.
        hodnoceniBean.setOpravaDatum(new DateTime());
        hodnoceniBean.setOpravaUcitIdno(stagUser.getActualUcitIdno());

        if ("1".equals(typHodnoceniSkupiny)) {
            hodnoceniBean.setOpravaPocetBodu(null);

            // výsledek "0" se ukládá do DB jako null
            if ("0".equals(hodnoceniBean.getOpravaVysledekKontroly())) {
                hodnoceniBean.setOpravaVysledekKontroly(null);
            }
        }
        // For type "2" the result is derived only from points: points 5 give result "1", no points
        // give null, and a null result with no points then clears the date and teacher.
        if ("2".equals(typHodnoceniSkupiny)) {
            if (hodnoceniBean.getOpravaPocetBodu() != null) {
                hodnoceniBean.setOpravaVysledekKontroly("1");
            } else {
                hodnoceniBean.setOpravaVysledekKontroly(null);
            }

        }

        // u prázdného hodnocení se neukládá datum ani vyučující opravy
        if (hodnoceniBean.getOpravaVysledekKontroly() == null && hodnoceniBean.getOpravaPocetBodu() == null) {
            hodnoceniBean.setOpravaDatum(null);
            hodnoceniBean.setOpravaUcitIdno(null);
        }
    }

    /**
     * 
     * {@inheritDoc}
     */
    @Override
    public void nastavHodnoceniStudentaVeSkupine(StudentVeSkupine studentVeSkupine, StagUser stagUser) {
        // Only the user is asserted. There is no role or permission check here, and the teacher
        // idno is written onto the passed object before insertOrUpdate.
        Assert.notNull(stagUser);

        studentVeSkupine.setOpravaUcitIdno(stagUser.getActualUcitIdno());
        spHodnoceniDAO.insertOrUpdate(studentVeSkupine);
    }

    @Required
    public void setSpTemaManager(SPTemaManager spTemaManager) {
        this.spTemaManager = spTemaManager;
    }

    @Required
    public void setSkupinyStudentuManager(SkupinyStudentuManager skupinyStudentuManager) {
        this.skupinyStudentuManager = skupinyStudentuManager;
    }

    @Required
    public void setSpOdevzdanePraceDAO(SPOdevzdanePraceDAO spOdevzdanePraceDAO) {
        this.spOdevzdanePraceDAO = spOdevzdanePraceDAO;
    }

    @Required
    public void setSpHodnoceniDAO(SPHodnoceniDAO spHodnoceniDAO) {
        this.spHodnoceniDAO = spHodnoceniDAO;
    }

    @Required
    public void setSpBlokManager(SPBlokManager spBlokManager) {
        this.spBlokManager = spBlokManager;
    }

}
