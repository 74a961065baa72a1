/*
 * Request-scoped holder that OdvolaniPage fills for one appeal and that OdvolaniForm reads to
 * decide how to initialise its fields. It holds four permission flags computed by the page, the
 * Odvolani itself, its possible parts and a Pisemnost.
 */
package cz.zcu.stag.portlets168.odvolani;

import cz.zcu.stag.dao.odvolani.Odvolani;
import cz.zcu.stag.dao.spisovka.Pisemnost;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;

import java.util.List;

public class OdvolaniViewBean {

    private boolean editable;
    private boolean deletable;
    private boolean vzitZpetAble; // po odeslání možné vzít zpět
    /**
     * Set from the page's emptiness test: true when the appeal has neither scope nor justification
     * text.
     */
    private boolean deferFiles;

    private Odvolani odvolani;
    /**
     * Null for appeals already filed, because the page queries the possible parts only for unfiled
     * ones.
     */
    private List<String> mozneCasti;
    private Pisemnost pisemnost;

    /**
     * This getter and the delegating getters below read through odvolani and its register item, so
     * they need a non-null odvolani.
     */
    public PodaciDenikItem getPodeItem() {
        return odvolani.getPodeItem();
    }
    public long getPodeIdno() {
        return odvolani.getPodeIdno();
    }
    public String getOsCislo() {
        return getPodeItem().getOsCislo();
    }
    public Long getUchazecIdno() {
        return getPodeItem().getUchazecIdno();
    }
    public String getVec() {
        return getPodeItem().getVec();
    }

    public boolean isEditable() {
        return editable;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isVzitZpetAble() {
        return vzitZpetAble;
    }

    public boolean isDeferFiles() {
        return deferFiles;
    }

    public Odvolani getOdvolani() {
        return odvolani;
    }

    public List<String> getMozneCasti() {
        return mozneCasti;
    }

    public Pisemnost getPisemnost() {
        return pisemnost;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setVzitZpetAble(boolean vzitZpetAble) {
        this.vzitZpetAble = vzitZpetAble;
    }

    public void setDeferFiles(boolean deferFiles) {
        this.deferFiles = deferFiles;
    }

    public void setOdvolani(Odvolani odvolani) {
        this.odvolani = odvolani;
    }

    public void setMozneCasti(List<String> mozneCasti) {
        this.mozneCasti = mozneCasti;
    }

    public void setPisemnost(Pisemnost pisemnost) {
        this.pisemnost = pisemnost;
    }

    /**
     * Arguments follow the field order, and OdvolaniPage passes them by position, so swapping two
     * boolean parameters would silently swap the flags.
     */
    public OdvolaniViewBean(boolean editable, boolean deletable, boolean vzitZpetAble, boolean deferFiles, Odvolani odvolani, List<String> mozneCasti, Pisemnost pisemnost) {
        this.editable = editable;
        this.deletable = deletable;
        this.vzitZpetAble = vzitZpetAble;
        this.deferFiles = deferFiles;
        this.odvolani = odvolani;
        this.mozneCasti = mozneCasti;
        this.pisemnost = pisemnost;
    }
}
