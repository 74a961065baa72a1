package cz.obroria.mips.eapi.v19.service;

/**
 * Failure of a native API call, carrying the result code it ended with.
 */
public class MipsException extends Exception {

    private static final long serialVersionUID = 1L;

    private final RespCode respCode;

    public MipsException(RespCode respCode, String message) {
        super(message);
        this.respCode = respCode;
    }

    public MipsException(RespCode respCode, String message, Throwable cause) {
        super(message, cause);
        this.respCode = respCode;
    }

    public RespCode getRespCode() {
        return respCode;
    }

    /**
     * The message followed by the messages of the whole cause chain, each after ": ".
     */
    public String getLongMessage() {
        StringBuilder sb = new StringBuilder(String.valueOf(getMessage()));
        for (Throwable t = getCause(); t != null && t != t.getCause(); t = t.getCause()) {
            sb.append(": ").append(t.getMessage());
        }
        return sb.toString();
    }
}
