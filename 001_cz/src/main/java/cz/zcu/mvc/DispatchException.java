package cz.zcu.mvc;

import cz.zcu.mvc.spi.Controller;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Výjimka sdružující chyby, které nastaly na jednotlivých kontrolerech.
 */
public class DispatchException extends RuntimeException {

    private final List<Controller> controllers = new ArrayList<>();

    /**
     * Thread-safe metoda {@link Throwable#addSuppressed(Throwable)}.
     *
     * @param exception zachycená výjimka
     * @param controller kontroler, na kterém výjimka nastala
     */
    public synchronized void addSuppressed(Throwable exception, Controller controller) {
        // Both additions run under one lock, so each controller keeps the same position as its
        // suppressed exception.
        this.controllers.add(controller);
        super.addSuppressed(exception);
    }

    @Override
    public String getMessage() {
        // Lists controller names in the order their failures were added.
        return "Nastala chyba ve stránkách: " + this.controllers
            .stream()
            .map(Controller::getName)
            .collect(Collectors.joining(", "));
    }
}
