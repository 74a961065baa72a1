package cz.zcu.stag.services.manager.jis;

/**
 * Vysledek kontroly fotografie pro JIS: uroven (0 = v poradku, 1 = varovani, 2 = chyba) a zprava
 * pro uzivatele.
 */
public class JisPhotoCheckResult {

    public static final int LEVEL_OK = 0;
    public static final int LEVEL_WARNING = 1;
    public static final int LEVEL_ERROR = 2;

    /**
     * Fotografie kontrolou prosla.
     */
    public static final JisPhotoCheckResult RESULT_OK = new JisPhotoCheckResult(LEVEL_OK, null);

    private final int level;
    private final String message;

    /**
     * Chyba (uroven 2) s danou zpravou.
     */
    public JisPhotoCheckResult(String message) {
        this(LEVEL_ERROR, message);
    }

    public JisPhotoCheckResult(int level, String message) {
        this.level = level;
        this.message = message;
    }

    public int getLevel() {
        return level;
    }

    public String getMessage() {
        return message;
    }

    public boolean isOk() {
        return level == LEVEL_OK;
    }

    @Override
    public String toString() {
        return "JisPhotoCheckResult{level=" + level + ", message='" + message + "'}";
    }
}
