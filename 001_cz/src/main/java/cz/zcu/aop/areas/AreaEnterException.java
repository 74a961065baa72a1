package cz.zcu.aop.areas;

import cz.zcu.util.common.SilentException;

/**
 * vyjimka kterou vyhazuju pokud jsem nemohl kvuli nastaveni area vstoupit do area.
 *
 * @see SilentException
 */
public class AreaEnterException extends RuntimeException implements SilentException
{

    private Area area;

    /**
     * Constructs a new runtime exception with the specified detail message
     * extended by the name of the area.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     * @param area    the area that could not be entered
     */
    public AreaEnterException(String message, Area area)
    {
        // The area must not be null, because its name is appended to the message here.
        super(message + " (" + area.getName() + ")");
        this.area = area;
    }

	/**
	 * @see java.lang.Object#toString()
	 */
    @Override
    public String toString()
	{
        // This embeds the area's default toString, not its name.
        return "AreaEnterException{" +
                "area=" + area +
                "} " + super.toString();
    }

    public Area getArea()
    {
        return area;
    }
}
