/*
 * Records teachers' grades at three levels: a single submitted work, a student in a block, and a
 * student in a group. The first two run a fixed order of checks before any write: non-null
 * arguments, the teacher role, permission on the topic or block, and the group's grading type.
 * They then normalize the bean through upravHodnoceniBeanDleTypuHodnoceni and write through a DAO.
 * A failed check throws before anything is stored.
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

public class SPHodnoceniManagerImpl implements SPHodnoceniManager {

    private SPTemaManager spTemaManager;
    private SPBlokManager spBlokManager;
    private SkupinyStudentuManager skupinyStudentuManager;
    private SPOdevzdanePraceDAO spOdevzdanePraceDAO;
    private SPHodnoceniDAO spHodnoceniDAO;

    @Override
    public void nastavHodnoceniOdevzdanePrace(OdevzdanaPrace prace, SPHodnoceniBean hodnoceniBean, StagUser stagUser) {
        Assert.notNull(prace);
        Assert.notNull(hodnoceniBean);
        Assert.notNull(stagUser);

        if (!stagUser.isActualVyucujici()) {
            throw new IllegalArgumentException("Pro hodnoceni musite mit roli vyucujici!");
        }

        // The topic is looked up by the work's topic id, and permission is checked against that
        // topic, not against the work.
        SPTema tema = spTemaManager.getTemaByIdno(prace.getTemaIdno());
        Assert.notNull(tema, "Tema pri hodnoceni je NULL!");

        if (!spTemaManager.isMuzeUzivatelHodnotitTema(tema, stagUser)) {
            throw new IllegalArgumentException("Uzivatel nema pravo hodnotit tuto praci!");
        }

        SkupinaStudentu skupinaStudentu = tema.getSkupinaStudentu();

        // Only grading types "1" and "2" pass here; the block variant below also accepts "3".
        if (!"1".equals(skupinaStudentu.getHodnTyp()) && !"2".equals(skupinaStudentu.getHodnTyp())) {
            throw new IllegalArgumentException("Nastavit hodnoceni primo konkretni odevzdane prace je mozno pouze u nasledujicich typu hodnoceni: zakladni, pouze schvalovani/zamitani!");
        }

        // Normalization runs before the copy, so the work receives the adjusted fields, including
        // the stamped date and teacher.
        upravHodnoceniBeanDleTypuHodnoceni(hodnoceniBean, skupinaStudentu.getHodnTyp(), stagUser);

        hodnoceniBean.copyToPrace(prace);

        spOdevzdanePraceDAO.update(prace);
    }

    @Override
    public void nastavHodnoceniStudentaVBloku(String osCislo, SPBlok blok, SPHodnoceniBean hodnoceniBean, StagUser stagUser) {
        // Delegates with aktualizovatPoznamku true, which reaches insertOrUpdate unchanged.
        nastavHodnoceniStudentaVBloku(osCislo, blok, hodnoceniBean, stagUser, true);
    }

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

        if (!"1".equals(skupinaStudentu.getHodnTyp()) && !"2".equals(skupinaStudentu.getHodnTyp()) && !"3".equals(skupinaStudentu.getHodnTyp())) {
            throw new IllegalArgumentException("Nastavit hodnoceni primo konkretniho okruhu je mozno pouze u nasledujicich typu hodnoceni: zakladni, pouze schvalovani/zamitani, komplexni!");
        }

        // Membership is checked against the block's group, so a student from another group is
        // rejected before any write.
        if (!skupinyStudentuManager.patriStudentDoSkupiny(osCislo, blok.getSkupIdno())) {
            throw new IllegalArgumentException("Student nepatri do skupiny studentu daneho bloku!");
        }

        upravHodnoceniBeanDleTypuHodnoceni(hodnoceniBean, skupinaStudentu.getHodnTyp(), stagUser);

        // A fresh record keyed by person number and block id is built on every call instead of
        // being loaded, so any field not copied from the bean starts at its default.
        SPHodnoceniBloku hodnoceniBloku = new SPHodnoceniBloku(osCislo, blok.getBlokIdno());
        hodnoceniBean.copyToHodnoceniBloku(hodnoceniBloku);
        hodnoceniBloku.setZadanoRucne("A");

        spHodnoceniDAO.insertOrUpdate(hodnoceniBloku, aktualizovatPoznamku);
    }

    /**
     * Stamps the current time and the acting teacher, applies the type-specific rules, then clears
     * the stamp when nothing is graded. For type "2" with 8 points the result becomes "1" and the
     * stamp stays. With null points the result becomes null, both values are null, and the date
     * and teacher are cleared. Type "3" gets only the stamping and clearing.
     */
    private void upravHodnoceniBeanDleTypuHodnoceni(SPHodnoceniBean hodnoceniBean, String typHodnoceniSkupiny, StagUser stagUser){
        hodnoceniBean.setOpravaDatum(new DateTime());
        hodnoceniBean.setOpravaUcitIdno(stagUser.getActualUcitIdno());

        if ("1".equals(typHodnoceniSkupiny)) { // pokud hodnoti uzivatel v ZAKLADNIM nastaveni, je mu umoznen pouze vyber/uprava/smazani hodnoceni kontroly
            // Points are dropped for this type, whatever the caller sent.
            hodnoceniBean.setOpravaPocetBodu(null);

            // zmena na vychozi option v selectboxu ("nezvoleno") na null
            if ("0".equals(hodnoceniBean.getOpravaVysledekKontroly())) {
                hodnoceniBean.setOpravaVysledekKontroly(null);
            }
        }

        if ("2".equals(typHodnoceniSkupiny)) {
            if (hodnoceniBean.getOpravaPocetBodu() != null) {
                hodnoceniBean.setOpravaVysledekKontroly("1");
            } else {
                hodnoceniBean.setOpravaVysledekKontroly(null);
            }
        }

        // pokud mam oba nulove, datum a ucitel, dam taky null
        if (hodnoceniBean.getOpravaVysledekKontroly() == null && hodnoceniBean.getOpravaPocetBodu() == null) {
            hodnoceniBean.setOpravaDatum(null);
            hodnoceniBean.setOpravaUcitIdno(null);
        }
    }

    @Override
    public void nastavHodnoceniStudentaVeSkupine(StudentVeSkupine studentVeSkupine, StagUser stagUser) {
        // Only stagUser is asserted. A null studentVeSkupine throws when its teacher is set, before
        // any write.
        Assert.notNull(stagUser);

        if (!stagUser.isActualVyucujici()) {
            throw new IllegalArgumentException("Pro hodnoceni musite byt vyucujici!");
        }

        // Only the teacher id is stamped here; no date is set and no grading-type normalization
        // runs, unlike the other two paths.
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
