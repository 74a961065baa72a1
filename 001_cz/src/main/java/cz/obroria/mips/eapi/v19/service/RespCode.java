package cz.obroria.mips.eapi.v19.service;

/**
 * Result codes of the gateway's native API, as they come in the resultCode of a response. Only the
 * codes the callers name are listed; 0 means success.
 */
public enum RespCode {

    OK(0),
    PAYMENT_NOT_FOUND(1),
    MERCHANT_BLOCKED(2),
    INTERNAL_ERROR(3);

    private final int code;

    RespCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with the given code, or null when no constant has it.
     */
    public static RespCode findByCode(int code) {
        for (RespCode respCode : values()) {
            if (respCode.code == code) {
                return respCode;
            }
        }
        return null;
    }
}
