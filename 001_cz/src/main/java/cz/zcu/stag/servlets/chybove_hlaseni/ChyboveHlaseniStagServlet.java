/*
 * Error-report servlet that first runs the base servlet's setup, then fills its parameter manager
 * by type from the root Spring context, and changes two addresses on the outgoing mail. The
 * reply-to address is the first entry of the logged-in user's e-mail field. The sender address is
 * a university-level text parameter. Either one falls back to the base servlet's value when
 * nothing usable is found.
 */
package cz.zcu.stag.servlets.chybove_hlaseni;

import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.util.chybove_hlaseni.ChyboveHlaseniServlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Chybove hlaseni aplikace STAG.
 */
public class ChyboveHlaseniStagServlet extends ChyboveHlaseniServlet {

    /**
     * Manager pro parametry stagu
     */
    private ParametryStaguManager parametryStaguManager;



    @Override
    public void init(final ServletConfig config) throws ServletException
    {
        // Base initialisation runs first because it stores the config, and getServletContext below
        // depends on that config.
        super.init(config);

        final WebApplicationContext webApplicationContext = WebApplicationContextUtils.getWebApplicationContext(getServletContext());
        // Without a root context the servlet still starts, but nothing is injected and
        // parametryStaguManager stays null.
        if (webApplicationContext == null) {
            return;
        }
        final AutowireCapableBeanFactory factory = webApplicationContext.getAutowireCapableBeanFactory();

        if (factory == null) {
            return;
        }

        // Autowiring by type goes through setters, which is how setParametryStaguManager receives
        // its manager.
        factory.autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
    }

    /**
     * Vraci emailovou adresu uzivatele, kterou servlet nastavi jako key Reply-To.
     *
     * @param req http request
     * @param resp http response
     * @return prvni e-mailova adresa uzivatele
     */
    @Override
    public String getReplyToEmailAddress(final HttpServletRequest req,
                                         final HttpServletResponse resp,
                                         final String username)
    {
        final String[] ret = StringUtils.split(StagUserManager.getInstance().getStagUser(req).getEmail(), ",;");
        if (ret != null && ret.length > 0)
        {
            return ret[0];
        }
        return super.getReplyToEmailAddress(req, resp, username);
    }

    @Override
    public String getFromEmailAddress(final HttpServletRequest req,
                                      final HttpServletResponse resp,
                                      final String username)
    {
        // A missing or blank SPAM_ODESILATEL value falls through to the base sender address.
        final String spamOdesilatel = parametryStaguManager.selectTextovyParametrUniv("SPAM_ODESILATEL");
        if (StringUtils.isNotBlank(spamOdesilatel))
        {
            return spamOdesilatel;
        }
        return super.getFromEmailAddress(req, resp, username);
    }



    public void setParametryStaguManager(final ParametryStaguManager p_parametryStaguManager)
    {
        parametryStaguManager = p_parametryStaguManager;
    }
}
