/*
 * Builds clean URLs for the clenStatnicoveKomise-ext page, carrying a committee id and optionally
 * kkdyidno. When the page is restored, it copies those same two parameters from the request into
 * the HTTP session. The builders go through CleanUrlSettings.createCleanURL with empty values
 * included, and restoreCleanUrlState reads back exactly the parameter names the builders write.
 */
package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

public class ClenKomiseCleanExtUrl implements CleanUrl
{

    public static final String CLEN_KOMISE_KOMIIDNO = "komiidno";
    public static final String CLEN_KOMISE_KKDYIDNO = "kkdyidno";


    public ClenKomiseCleanExtUrl()
    {
        super();
    }


    public String getCleanUrlID()
    {
        return "clenStatnicoveKomise-ext";
    }


    /**
     * Metoda slouží k vytvoření čisté url pro zobrazení komise.
     * 
     * @param komiidno
     *            udává ID komise.
     * 
     * @return vytvořenou čistou URL.
     */
    public static String createCleanUrlSezeni(final long komiidno)
    {
        // Example: komiidno 12 gives the servlet path followed by
        // ?urlid=clenStatnicoveKomise-ext&komiidno=12.
        return CleanUrlSettings.createCleanURL(new ClenKomiseCleanExtUrl(), new String[] { CLEN_KOMISE_KOMIIDNO },
                new String[] { komiidno + "" });
    }


    // kkdyidno je id sezení
    public static String createCleanUrlSezeni(final long komiidno, final long kkdyidno)
    {
        return CleanUrlSettings.createCleanURL(new ClenKomiseCleanExtUrl(),
                new String[] { CLEN_KOMISE_KOMIIDNO, CLEN_KOMISE_KKDYIDNO }, new String[] { komiidno + "",
                        kkdyidno + "" });
    }


    public void restoreCleanUrlState(HttpServletRequest request)
    {
        // Only a parameter present in the request overwrites its session attribute; an absent one
        // leaves any earlier value in place.
        if (request.getParameter(CLEN_KOMISE_KOMIIDNO) != null)
        {
            request.getSession().setAttribute(CLEN_KOMISE_KOMIIDNO, request.getParameter(CLEN_KOMISE_KOMIIDNO));
        }

        if (request.getParameter(CLEN_KOMISE_KKDYIDNO) != null)
        {
            request.getSession().setAttribute(CLEN_KOMISE_KKDYIDNO, request.getParameter(CLEN_KOMISE_KKDYIDNO));
        }
    }

}
