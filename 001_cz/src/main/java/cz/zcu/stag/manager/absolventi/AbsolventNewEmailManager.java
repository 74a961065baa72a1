/*
 * Declares four operations: one notifies a person's faculty administrators of a new registration,
 * one notifies the registering person, one confirms one completed study, and one sends a bulk
 * e-mail to persons matched by a search.
 */
package cz.zcu.stag.manager.absolventi;

import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.absolventi.AbsolventOsoba;
import cz.zcu.stag.dao.absolventi.AbsolventSearchBean;
import cz.zcu.stag.dao.absolventi.AbsolventStudium;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;

import javax.mail.MessagingException;

public interface AbsolventNewEmailManager {

    void odesliEmailFakultnimSpravcum(AbsolventOsoba osoba, boolean prijat, GenericRequest request);

    /**
     * The prijat flag selects the accepted or rejected wording, and absidno is used for the card
     * link placed in the text.
     */
    void odesliEmailAbsolventoviPoRegistraci(boolean prijat, AbsolventOsoba osoba, GenericRequest request, Long absidno) throws IOException, MessagingException;

    void odesliEmailODokonceniRegistrace(AbsolventOsoba absolvent, AbsolventStudium studium) throws IOException, MessagingException;

    void posliHromadnyEmail(GenericRequest request, AbsolventSearchBean searchBean, StagUser stagUser, ZpravyBean zpravyBean);

}
