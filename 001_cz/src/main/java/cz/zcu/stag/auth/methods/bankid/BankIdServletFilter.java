package cz.zcu.stag.auth.methods.bankid;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Trida pro zpracovani prihlasovani do portalu a navazujicich WEBapp pres BankID
 */
public class BankIdServletFilter implements Filter
{

    private BankIdManager bankIdManager;

    /**
     * Je volana, pokud doslo k zapojeni filtru do filter chainu
     *
     * @param filterConfig Filter config
     * @throws ServletException
     */
    public void init(FilterConfig filterConfig) throws ServletException
    {
        WebApplicationContext webApplicationContext
                = WebApplicationContextUtils.getWebApplicationContext(filterConfig.getServletContext());
        bankIdManager = webApplicationContext.getBean(BankIdManager.class);
    }

    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException
    {
        bankIdManager.doFilter(servletRequest, servletResponse, filterChain);
    }

    @Override
    public void destroy()
    {
    }

}
