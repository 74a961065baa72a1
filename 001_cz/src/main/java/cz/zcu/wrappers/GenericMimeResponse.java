package cz.zcu.wrappers;

/**
 * URLType covers only render and action, so resource URLs come from createResourceURL or
 * URLCallType.RESOURCE. The overloads are told apart only by parameter types. A single trailing
 * String is the page, except in createURL(URLCallType, String) and createURL(boolean, String),
 * where it is the portlet name. Switching between these overloads therefore silently changes what
 * the string means. Arguments an overload leaves out are chosen by the implementation.
 */
public interface GenericMimeResponse extends GenericResponse {
    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param secure http / https
     * 
     * @param page - kam směřuje volání
     * 
     * @param portletName - název portletu
     */
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean secure, String page, String portletName);
    
    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param secure http / https
     * 
     * @param page - kam směřuje volání
     */    
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean secure, String page);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param secure http / https
     */
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean secure);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param page - kam směřuje volání
     * 
     * @param portletName - název portletu
     */
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, String page, String portletName);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param page - kam směřuje volání
     */
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, String page);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     */
    GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     *            
     * @param secure http / https
     * 
     * @param page - kam směřuje volání
     */    
    GenericURL createURL(GenericURL.URLType urlType, boolean secure, String page);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     *            
     * @param secure http / https
     */
    GenericURL createURL(GenericURL.URLType urlType, boolean secure);

    /**
     * Vytvoří generické URL
     * 
     * @param urlType GenericURL.URLType.RENDER / GenericURL.URLType.ACTION - jakého
     *            typu budeme vytvářet URL
     */
    GenericURL createURL(GenericURL.URLType urlType);

    /**
     * Vytvoří generické URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     */    
    GenericURL createURL(GenericURL.URLCallType urlCallType, boolean secure, String page, String portletName);
    
    /**
     * Vytvoří generické URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     */    
    GenericURL createURL(GenericURL.URLCallType urlCallType, boolean secure, String page);

    /**
     * 
     * Vytvoří generické URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param secure http / https
     */
    GenericURL createURL(GenericURL.URLCallType urlCallType, boolean secure);

    /**
     * 
     * Vytvoří generické URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     * 
     * @param portletName název portletu vůči kterému se má adresa tvořit
     */
    GenericURL createURL(GenericURL.URLCallType urlCallType, String portletName);

    /**
     * 
     * Vytvoří generické URL
     * 
     * @param urlCallType
     *            typ volání URL - GenericURL.URLCallType.DEFAULT pro výchozí
     */
    GenericURL createURL(GenericURL.URLCallType urlCallType);
    
    /**
     * 
     * Vytvoří generické URL
     * 
     * @param secure
     *            použít https?
     * 
     * @param portletName název portletu pro tvorbu URL
     */
    GenericURL createURL(boolean secure, String portletName);
    
    /**
    * Vytvoří generické URL
    * @param secure
    *            použít https?
    * 
    */
    GenericURL createURL(boolean secure);
    
    /**
     * Vytvoří render URL
     *
     * @return generické URL
     */
    GenericURL createRenderURL();
    
    /**
     * Vytvoří action URL
     *
     * @return generické URL
     */
    GenericURL createActionURL();
    
    /**
     * Vytvoří resource URL
     *
     * @return generické URL
     */
    GenericURL createResourceURL();
}
