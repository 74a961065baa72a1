package cz.zcu.portlets.session;

import cz.zcu.util.resources.ValueLocalized;

/**
 * <p>
 * Varovani. Extends {@link AbstractZprava}.
 * </p>
 * 
 */
public class Varovani extends AbstractZprava
{
    /**
     * @param zprava
     */
    public Varovani(String zprava)
    {
        super(zprava, TYP_ZPRAVY_VAROVANI);
    }

    /**
     * @param zprava
     */
    public Varovani(ValueLocalized zprava)
    {
        super(zprava, TYP_ZPRAVY_VAROVANI);
    }

    /**
     * @param zprava
     * @param isHTMLSafe
     */
    public Varovani(String zprava, boolean isHTMLSafe)
    {
        super(zprava, TYP_ZPRAVY_VAROVANI, isHTMLSafe);
    }

    /**
     * @param zprava
     * @param isHTMLSafe
     */
    public Varovani(ValueLocalized zprava, boolean isHTMLSafe)
    {
        super(zprava, TYP_ZPRAVY_VAROVANI, isHTMLSafe);
    }

}
