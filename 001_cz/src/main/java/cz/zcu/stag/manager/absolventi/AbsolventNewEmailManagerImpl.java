/*
 * Sends registration notices and bulk e-mails for a graduates' club. Registration notices go
 * through the notification DAO. Users with role "SA" at each of the person's faculties get a
 * filled-in fixed text. The person gets either a locale text loaded from the DAO or a fixed
 * confirmation text. Placeholders such as #JMENO# are filled by plain String.replace. Bulk e-mail
 * builds a message from request parameters, records validation errors in the messages bean, and
 * hands all matched addresses to the e-mail sender in one call. Every collaborator comes from a
 * setter and must be set before any method is called.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.dao.absolventi.AbsolventDAO;
import cz.zcu.stag.dao.absolventi.AbsolventEmail;
import cz.zcu.stag.dao.absolventi.AbsolventOsoba;
import cz.zcu.stag.dao.absolventi.AbsolventSearchBean;
import cz.zcu.stag.dao.absolventi.AbsolventStudium;
import cz.zcu.stag.dao.notifikace.NotifikaceDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.email.EmailSender;
import cz.zcu.util.email.InvalidRecipientsException;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.mail.MessagingException;

/**
 * Each method works on local copies of the templates, since String.replace returns a new string
 * and leaves the constants unchanged.
 */
public class AbsolventNewEmailManagerImpl implements AbsolventNewEmailManager {

    /**
     * Collaborators are null until the matching setter at the end of the class is called.
     */
    private AbsolventDAO absolventDAO;
    private AbsolventNewManager absolventNewManager;
    private CiselnikyManagerNew ciselnikyManagerNew;
    private EmailSender emailSender;
    private NotifikaceDAO notifikaceDAO;
    private StagUserManager stagUserManager;

    private static final Logger logger = Logger.getLogger(AbsolventNewEmailManagerImpl.class);
    /**
     * Type code passed with every notification this class creates.
     */
    public static final String NOTIFIKACE_TYP_ABSOL = "ABSOL";

    /**
     * Every use appends "&page=..." and further parameters, which relies on this base already
     * holding a query part.
     */
    public static final String URL_TEMPLATE_ABSOLVENTI = "<cleanurl>?urlid=absolvent_new";
    /**
     * #JMENO# and #PRIJMENI# are filled once per call, while #OBOR# and #ROK# are filled per
     * study.
     */
    private static String TEMPLATE_REGISTRACE_PRO_SPRAVCE_OVEREN =
            "Do klubu absolventů se právě zaregistroval uživatel #JMENO# #PRIJMENI#, obor #OBOR#, rok absolvování #ROK#.\n" +
                    "Registrační údaje byly úspěšně ověřeny v databázi.\n\n" +
                    "Na tento e-mail prosím neodpovídejte, je zasílán automaticky.";

    private static String TEMPLATE_REGISTRACE_PRO_SPRAVCE_NEOVEREN =
            "Do klubu absolventů se právě zaregistroval uživatel #JMENO# #PRIJMENI#, obor #OBOR#, rok absolvování #ROK#.\n" +
                    "Registrační údaje se nepodařilo ověřit v databázi.\n\n" +
                    "Na tento e-mail prosím neodpovídejte, je zasílán automaticky.";

    /**
     * At each use a space and the school abbreviation are appended to these subjects.
     */
    private final String PREDMET_EMAIL_ABSOLVENTOVI_USPESNA_REGISTRACE = "Vítejte v Klubu absolventů";
    private final String PREDMET_EMAIL_ABSOLVENTOVI_NEUSPESNE_OVERENI = "Poděkování za zájem o vstup do Klubu absolventů";
    private final String PREDMET_EMAIL_ABSOLVENTOVI_SCHVALENI_STUDIA = "Vítejte v Klubu absolventů";

    /**
     * Sends one notice per pair of study and matching administrator. A person with two studies at
     * the same faculty therefore makes each administrator there receive two notices, each naming
     * its own branch and linking to its own study.
     */
    @Override
    public void odesliEmailFakultnimSpravcum(AbsolventOsoba osoba, boolean prijat, GenericRequest request) {
        String predmetEmailu;
        String obsahEmailu;

        if (prijat) {
            predmetEmailu = "Klub absolventů - nová registrace - ověřen";
            obsahEmailu = TEMPLATE_REGISTRACE_PRO_SPRAVCE_OVEREN;
        } else {
            predmetEmailu = "Klub absolventů - nová registrace - neověřen";
            obsahEmailu = TEMPLATE_REGISTRACE_PRO_SPRAVCE_NEOVEREN;
        }

        // Name and surname must be non-null, because String.replace throws NullPointerException on
        // a null replacement.
        obsahEmailu = obsahEmailu.replace("#JMENO#", osoba.getJmeno());
        obsahEmailu = obsahEmailu.replace("#PRIJMENI#", osoba.getPrijmeni());

        for (AbsolventStudium as : osoba.getStudia()) {
            // Objects.equals lets a null faculty on a study match administrators whose faculty is
            // also null. For example, a study at faculty "FAV" keeps only the SA users whose
            // faculty is "FAV".
            List<StagUserUcitelRole> fakultniSpravci = stagUserManager.getUzivateleByIdRole("SA").stream()
                   .filter(x -> Objects.equals(x.getFakulta(), as.getFakulta()))
                   .toList();
            for (StagUserUcitelRole spravce : fakultniSpravci) {

                logger.info("Registrace absolventa " + osoba.getPrijmeniJmeno() + ": posilam email spravci (ucitidno): " + spravce.getUcitIdno(), new Object[0]);

                // Works on a copy, so the next study still finds #OBOR# and #ROK# in the base
                // text.
                String obsahEmailuTmp = obsahEmailu;
                obsahEmailuTmp = obsahEmailuTmp.replace("#OBOR#", as.getObor());
                // A missing year of completion is shown as "-". The branch has no such fallback
                // and must be non-null.
                obsahEmailuTmp = obsahEmailuTmp.replace("#ROK#", as.getRok_k() == null ? "-" : as.getRok_k());

                // The link opens the administrators' list with this study's absidno preselected.
                notifikaceDAO.notifikujUzivatele(NOTIFIKACE_TYP_ABSOL, Long.valueOf(spravce.getUcitIdno()), spravce.getStagUserName(),
                        obsahEmailuTmp,
                        URL_TEMPLATE_ABSOLVENTI + "&page=seznamAbsolventu&absidno=" + as.getAbsidno() + "&urlOpen=1", predmetEmailu, null, null);
            }
        }

    }

    /**
     * Posle absolventovi notifikaci po registraci podle sablony z textu
     * (EMAIL_ABS_REGISTRACE_OVEREN, resp. EMAIL_ABS_REGISTRACE_NEOVEREN).
     */
    @Override
    public void odesliEmailAbsolventoviPoRegistraci(boolean prijat, AbsolventOsoba osoba, GenericRequest request, Long absidno)
            throws IOException, MessagingException {

        // The list must hold at least one study, because its first entry supplies the faculty
        // passed to getEmail below.
        List<AbsolventStudium> studia = osoba.getStudia();
        Map<String, String> texty = absolventDAO.selectTexty(request.getLocale());

        String template_registrace;
        String predmet;

        if (prijat) {
            template_registrace = texty.get("EMAIL_ABS_REGISTRACE_OVEREN");
            predmet = PREDMET_EMAIL_ABSOLVENTOVI_USPESNA_REGISTRACE + " " + absolventNewManager.getSkolaZkratka();
        } else {
            template_registrace = texty.get("EMAIL_ABS_REGISTRACE_NEOVEREN");
            predmet = PREDMET_EMAIL_ABSOLVENTOVI_NEUSPESNE_OVERENI+ " " + absolventNewManager.getSkolaZkratka();
        }
        // A text missing from the DAO for this locale still sends a notice, but with an empty
        // body.
        if (template_registrace == null) {
            template_registrace = "";
        }

        template_registrace = dosadPromenneDoSablony(template_registrace,osoba,request,absidno);

        // The recipient is identified by the person's own absidno. The absidno parameter only
        // shapes the card link in the body.
        notifikaceDAO.notifikujObecne(NOTIFIKACE_TYP_ABSOL, null, null, null, null, null, null,
                osoba.getAbsidno(), null, predmet,
                null, template_registrace,
                null, URL_TEMPLATE_ABSOLVENTI+ "&page=login",
                null,
                null, absolventNewManager.getEmail(studia.get(0).getFakulta()), null);
        logger.info("Uspesne odeslana potvrzovaci notifikace.", new Object[0]);
    }

    /**
     * Every substituted value must be non-null, or String.replace throws NullPointerException. The
     * card link is built for "pdf" output from the given absidno.
     */
    private String dosadPromenneDoSablony(String template_registrace, AbsolventOsoba osoba, GenericRequest request, Long absidno) {
        template_registrace = template_registrace.replace("#JMENO#", osoba.getJmeno());
        template_registrace = template_registrace.replace("#PRIJMENI#", osoba.getPrijmeni());
        template_registrace = template_registrace.replace("#EMAIL#", osoba.getUpravenyEmail());
        template_registrace = template_registrace.replace("#ORGANIZACE_ZKRATKA#", absolventNewManager.getSkolaZkratka());
        template_registrace = template_registrace.replace("#ORGANIZACE_NAZEV#", absolventNewManager.getSkolaCelyNazev());
        template_registrace = template_registrace.replace("#ORGANIZACE_2PAD#", absolventNewManager.getSkolaCelyNazev2Pad());
        String kartickaUrl = absolventNewManager.generujOdkazNaKarticku(request, absidno, "pdf");
        template_registrace = template_registrace.replace("#KARTICKA_URL#", kartickaUrl);
        return template_registrace;
    }

    /**
     * Posle absolventovi notifikaci s potvrzenim registrace.
     */
    @Override
    public void odesliEmailODokonceniRegistrace(AbsolventOsoba osoba, AbsolventStudium studium)
            throws IOException, MessagingException {

        // A fixed text, not loaded per locale like the registration texts.
        String template = "Dobrý den, \n" +
                "právě jste byl/a úspěšně potvrzen/a jako absolvent/ka #ORGANIZACE_2PAD#.\n" +
                "Děkujeme za Váš zájem o kontakt s univerzitou.\n" +
                "Klub absolventů #ORGANIZACE_ZKRATKA#";

        // An empty school value skips its replacement, so its placeholder stays visible in the
        // sent text.
        if (!HelperFunctions.isEmpty(absolventNewManager.getSkolaZkratka())) {
            template = template.replace("#ORGANIZACE_ZKRATKA#", absolventNewManager.getSkolaZkratka());
        }
        if (!HelperFunctions.isEmpty(absolventNewManager.getSkolaCelyNazev())) {
            template = template.replace("#ORGANIZACE_NAZEV#", absolventNewManager.getSkolaCelyNazev());
        }
        if (!HelperFunctions.isEmpty(absolventNewManager.getSkolaCelyNazev2Pad())) {
            template = template.replace("#ORGANIZACE_2PAD#", absolventNewManager.getSkolaCelyNazev2Pad());
        }

        String predmet = PREDMET_EMAIL_ABSOLVENTOVI_USPESNA_REGISTRACE + " " + absolventNewManager.getSkolaZkratka();

        // The faculty of the given study, not of the person's first study, is passed to getEmail.
        notifikaceDAO.notifikujObecne(NOTIFIKACE_TYP_ABSOL, null, null, null, null, null, null,
                osoba.getAbsidno(), null, predmet,
                null, template,
                null, URL_TEMPLATE_ABSOLVENTI+ "&page=login",
                null,
                null, absolventNewManager.getEmail(studium.getFakulta()), null);
        logger.info("Uspesne odeslana potvrzovaci notifikace.", new Object[0]);
    }

    @Override
    public void posliHromadnyEmail(GenericRequest request, AbsolventSearchBean searchBean, StagUser stagUser, ZpravyBean zpravyBean) {
        // Any empty sender, title or body leaves an error in zpravyBean instead of throwing.
        AbsolventEmail email = vytvorEmailBean(request, zpravyBean, stagUser);

        // Sends nothing while the bean holds any error, including errors present before this call.
        if (!zpravyBean.hasChyby()) {
            // The same search bean as the list view, so exactly the matched persons are addressed.
            List<AbsolventOsoba> osoby = absolventDAO.selectAbsolventi(searchBean);
            String emailAdministratora = stagUser.getEmail();
            StringBuilder seznamPrijemcu = new StringBuilder();
            // The logged-in user is listed first so they receive a copy. A user without an e-mail
            // is simply left out.
            if (!HelperFunctions.isEmpty(emailAdministratora)) {
                seznamPrijemcu.append(emailAdministratora + ",");
            }

            for (AbsolventOsoba absolventOsoba : osoby) {
                seznamPrijemcu.append(absolventOsoba.getUpravenyEmail());
                seznamPrijemcu.append(",");
            }
            // Drops the trailing comma. For example, "a@x,b@y,c@z," becomes "a@x,b@y,c@z". If
            // there is no user e-mail and no match, the builder is empty and nothing is deleted.
            if (seznamPrijemcu.length() > 0)
                seznamPrijemcu.delete(seznamPrijemcu.length() - 1, seznamPrijemcu.length());

            try {
                // The count is the number of matched persons and does not include the user's own
                // copy.
                logger.info("Absolvent - odesilan hromadny email: Odesilatel=" + email.getEmailOdesilatele() + ",predmet=" + email.getSubject() + ",pocet prijemcu=" + osoby.size() + ",prijemci(bcc)=" + seznamPrijemcu.toString(), new Object[0]);
                // The log above labels the last argument as bcc recipients.
                emailSender.sendMail(email.getEmailOdesilatele(), null, email.getSubject(), email.getText(), null, seznamPrijemcu.toString());
                zpravyBean.pridejZpravu(new Informace("Email úspěšně odeslán."));
            } catch (InvalidRecipientsException e) {
                // The resource text receives the rejected addresses reported by the exception.
                ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getResourceInfo(request.getLocale()).getFormattedString("mailer.doslo.k.chybe.pri.odeslani", new Object[]{e.getInvalidAdresses()})));
            } catch (MessagingException e) {
                ZpravyBean.pridejZpravu(request, new Chyba("Nepodařilo se odeslat email, protože tato emailová adresa je neplatná: " + e.getMessage()));
            } catch (Exception e) {
                zpravyBean.pridejZpravu(new Chyba("Nepodařilo se odeslat email: " + email.getSubject() + ": " + e.getMessage()));
                logger.error("Chyba pri posilani emailu " + email.getSubject() + " prijemcum: " + seznamPrijemcu.toString(), new Object[]{e});
            }
        }
    }

    /**
     * Errors do not stop construction: the bean is always returned, and the caller decides by
     * hasChyby whether to send.
     */
    private AbsolventEmail vytvorEmailBean(GenericRequest request, ZpravyBean zpravyBean, StagUser stagUser) {
        String emailOdesilatele = request.getParameter("emailOdesilatele");
        String titulek = request.getParameter("titulek");
        String obsah = request.getParameter("obsah");

        if (HelperFunctions.isEmpty(emailOdesilatele))
            zpravyBean.pridejZpravu(new Chyba("Neplatný email odesílatele."));
        if (HelperFunctions.isEmpty(titulek))
            zpravyBean.pridejZpravu(new Chyba("Musíte vyplnit titulek emailu."));
        if (HelperFunctions.isEmpty(obsah))
            zpravyBean.pridejZpravu(new Chyba("Musíte vyplnit obsah emailu."));

        AbsolventEmail email = new AbsolventEmail();
        email.setSubject(titulek);
        email.setEmailOdesilatele(emailOdesilatele);

        // When SABLONA_PODPISU is set, a signature is appended to the body. Otherwise the body is
        // the raw request text.
        Map<String, String> texty = absolventDAO.selectTexty(request.getLocale());
        String sablona = texty.get("SABLONA_PODPISU");
        if (HelperFunctions.isEmpty(sablona)) {
            email.setText(obsah);
        } else {
            String nazevOrganizace = "-";
            try {
                // Uses the POM_HODNOTA attribute of the first ORGANIZACE item. Any failure, such
                // as an empty list, is logged and the name stays "-".
                nazevOrganizace = ciselnikyManagerNew.getAllItems("ORGANIZACE").get(0).getAttribute("POM_HODNOTA");
            } catch (Exception e) {
                logger.error(e, new Object[0]);
            }
            String podpisPrihlasenehoUzivatele = sablona.replace("#JMENO#", stagUser.getJmenoPrijmeniTituly());
            podpisPrihlasenehoUzivatele = podpisPrihlasenehoUzivatele.replace("#ORGANIZACE#", nazevOrganizace);
            // A missing e-mail or phone becomes "-". The full name with titles has no fallback and
            // must be non-null.
            podpisPrihlasenehoUzivatele = podpisPrihlasenehoUzivatele.replace("#EMAIL#", stagUser.getEmail() == null ? "-": stagUser.getEmail());
            podpisPrihlasenehoUzivatele = podpisPrihlasenehoUzivatele.replace("#TELEFON#", stagUser.getTelefon() == null ? "-": stagUser.getTelefon());
            // A blank gap and a dashed line separate the user's text from the signature.
            email.setText(obsah +  "\n\n\n--------------------------------------------------------\n" + podpisPrihlasenehoUzivatele);
        }

        return email;

    }

    /**
     * Setter injection; the setters do not check for null.
     */
    public void setAbsolventDAO(AbsolventDAO absolventDAO) {
        this.absolventDAO = absolventDAO;
    }

    public void setAbsolventNewManager(AbsolventNewManager absolventNewManager) {
        this.absolventNewManager = absolventNewManager;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setNotifikaceDAO(NotifikaceDAO notifikaceDAO) {
        this.notifikaceDAO = notifikaceDAO;
    }

    public void setStagUserManager(StagUserManager stagUserManager) {
        this.stagUserManager = stagUserManager;
    }

    public void setEmailSender(EmailSender emailSender) {
        this.emailSender = emailSender;
    }
}
