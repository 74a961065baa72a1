/*
 * An immutable result entry that pairs an OperaceTyp severity with a message code; the services
 * return lists of these to their callers.
 */
package cz.zcu.stag.rwdao.temata_vskp2.service;

public class StavOperace {

    private final OperaceTyp typ;
    private final String msg;

    public StavOperace(OperaceTyp typ, String msg) {
        this.typ = typ;
        this.msg = msg;
    }

    public OperaceTyp getTyp() {
        return typ;
    }

    public String getMsg() {
        return msg;
    }

    public enum OperaceTyp {
        OK, VAROVANI, CHYBA;
    }
}
