/*
 * Builds the clean URL for the clenStatnicoveKomise page with a kkdyidno value. When the page is
 * restored, it copies that value from the request into the session under the same name, so one
 * constant serves both directions.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class ClenKomiseCleanUrl implements CleanUrl
{
    public static final String CLEN_KOMISE_KKDYIDNO = "kkdyidno";


    public ClenKomiseCleanUrl()
    {
        super();
    }


    public String getCleanUrlID()
    {
        return "clenStatnicoveKomise";
    }


    /**
     * Metoda slouží k vytvoření čisté url pro zobrazení sezení komise.
     * 
     * @param kkdyidno
     *            udává ID sezení.
     * 
     * @return vytvořenou čistou URL.
     */
    public static String createCleanUrlSezeni(final long kkdyidno)
    {
        // For kkdyidno 7 this yields the servlet path followed by
        // ?urlid=clenStatnicoveKomise&kkdyidno=7.
        return CleanUrlSettings.createCleanURL(new ClenKomiseCleanUrl(), new String[] { CLEN_KOMISE_KKDYIDNO },
                new String[] { kkdyidno + "" });
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        // An absent parameter keeps any earlier session value.
        if (request.getParameter(CLEN_KOMISE_KKDYIDNO) != null)
        {
            request.getSession().setAttribute(CLEN_KOMISE_KKDYIDNO, request.getParameter(CLEN_KOMISE_KKDYIDNO));
        }
    }

}
