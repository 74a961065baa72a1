package cz.zcu.portlets.session;

import cz.zcu.util.resources.ValueLocalized;

/**
 * <p>
 * The Class Chyba. Extends {@link AbstractZprava}.
 * </p>
 * 
 */
public class Chyba extends AbstractZprava
{
    /** Zobrazit hlaseni o chybach. */
    private boolean zobrazitHlaseniOChybach = true;

    /** The exception. */
    private Throwable e;

    /**
     * Instantiates a new chyba.
     * 
     * @param e
     *            the e
     * @param zprava
     *            the zprava
     */
    public Chyba(Throwable e, String zprava)
    {
        super(zprava, TYP_ZPRAVY_CHYBA);
        this.e = e;
    }

    /**
     * Instantiates a new chyba.
     * 
     * @param zprava
     *            the zprava
     */
    public Chyba(String zprava)
    {
        super(zprava, TYP_ZPRAVY_CHYBA);
    }

    /**
     * Instantiates a new chyba.
     * 
     * @param e
     *            the e
     * @param zprava
     *            the zprava
     */
    public Chyba(Throwable e, ValueLocalized zprava)
    {
        super(zprava, TYP_ZPRAVY_CHYBA);
        this.e = e;
    }

    /**
     * Instantiates a new chyba.
     * 
     * @param zprava
     *            the zprava
     */
    public Chyba(ValueLocalized zprava)
    {
        super(zprava, TYP_ZPRAVY_CHYBA);
    }

    @Override
    public Throwable getPricina()
    {
        return e;
    }

    @Override
    public boolean isZobrazitHlaseniOChybach()
    {
        return zobrazitHlaseniOChybach;
    }

    public void setZobrazitHlaseniOChybach(boolean zobrazitHlaseniOChybach)
    {
        this.zobrazitHlaseniOChybach = zobrazitHlaseniOChybach;
    }

}
