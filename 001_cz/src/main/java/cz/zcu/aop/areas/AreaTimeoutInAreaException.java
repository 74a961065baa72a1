/*
 * Unchecked exception that carries the Area whose time was exceeded and adds that area's name to
 * its message.
 */
package cz.zcu.aop.areas;

/**
 * Vyjimka pri prekroceni doby v area.
 */
public class AreaTimeoutInAreaException extends RuntimeException {

    private Area area;

    /**
     * The area must not be null, because its name is read to build the message.
     */
    public AreaTimeoutInAreaException(String message, Area area) {
        super(message + " (" + area.getName() + ")");
        this.area = area;
    }

    @Override
    public String toString() {
        return "AreaTimeoutInAreaException{" +
                "area=" + area +
                "} " + super.toString();
    }

    public Area getArea() {
        return area;
    }
}
