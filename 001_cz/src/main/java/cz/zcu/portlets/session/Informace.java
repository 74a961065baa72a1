package cz.zcu.portlets.session;

import cz.zcu.util.resources.ValueLocalized;

/**
 * <p>
 * Jednoducha informace. Extends {@link AbstractZprava}.
 * </p>
 * 
 */
public class Informace extends AbstractZprava
{

    public Informace(String zprava)
    {
        super(zprava, TYP_ZPRAVY_INFO);
    }

    public Informace(ValueLocalized zprava)
    {
        super(zprava, TYP_ZPRAVY_INFO);
    }

    /**
     * @param zprava
     * @param isHTMLSafe
     */
    public Informace(String zprava, boolean isHTMLSafe)
    {
        super(zprava, TYP_ZPRAVY_INFO, isHTMLSafe);
    }

    /**
     * @param zprava
     * @param isHTMLSafe
     */
    public Informace(ValueLocalized zprava, boolean isHTMLSafe)
    {
        super(zprava, TYP_ZPRAVY_INFO, isHTMLSafe);
    }
}
