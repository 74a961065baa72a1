/*
 * Models one row of Usek sections. addUsek keeps the sections ordered by their
 * getZacatekOdPrvnihoStudia value. The query methods then read the first or last section: the
 * row's start, whether a successor study follows and whether a given study is a successor. It also
 * carries two caller-set flags and a type chosen from the sections.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Radka {
    /**
     * Raw list that holds only Usek objects, which the getters cast back; addUsek keeps it in
     * ascending start order.
     */
    private List useky = new ArrayList();
    private boolean jeToZkoumaneStudium = false;
    private boolean zpusobujeDalsiStudium = false;
    
    /**
     * Only the last section decides this, and it is the latest by start because of the ordering
     * kept in addUsek.
     */
    public boolean maNasledneStudium()
    {
        if(this.getPosledniUsek()!= null)
            return this.getPosledniUsek().maNasledneStudium();
        else
            return false;
    }
    
    /**
     * Delegates to the earliest section only; an empty row answers false.
     */
    public boolean jeNasledneStudium(String fakultaCislo, String programKod, Date datumZapisu) {
        if (this.getPrvniUsek() != null) {
            return this.getPrvniUsek().jeNasledneStudium(fakultaCislo, programKod, datumZapisu);
        } else {
            return false;
        }
    } 
    
    public Usek getPosledniUsek()
    {
        if(this.getPocetUseku()==0)
            return null;
        return this.getUsek(this.getPocetUseku()-1);
    }
    
    public Usek getPrvniUsek()
    {
        if (this.getPocetUseku() == 0) {
            return null;
        }
        return this.getUsek(0);
    }
    
    /**
     * An index past the end gives null instead of an exception, e.g. getUsek(2) on a two-section
     * row returns null.
     */
    public Usek getUsek(int i){
        if(this.useky==null||this.useky.size()-1<i){
            return null;
        }
        return (Usek)this.useky.get(i);
    }

    public int getPocetUseku(){
        if(this.useky==null){
            return 0;
        }
        return this.useky.size();
    }
    
    /**
     * Returns -1 for an empty row; otherwise the first section's start, which is the smallest in
     * the row because of the insertion order.
     */
    public int getStartRadky(){
        if(this.useky==null||this.useky.size()==0){
            return -1;
        }
        return ((Usek)this.useky.get(0)).getZacatekOdPrvnihoStudia();
    }

    /**
     * Inserts before the first section with a strictly greater start. With starts 1, 3, 5, a new
     * section starting at 3 goes in at index 2, after the existing 3, so equal starts keep their
     * arrival order. It is appended when no section starts later or the row is empty.
     */
    public void addUsek(Usek usek){
        boolean vlozeno = false;
        if(this.useky.size()!=0)
        {
            for (int i = 0; i < this.useky.size(); i++) {
                Usek usekPom=(Usek)this.useky.get(i);
                if(usekPom.getZacatekOdPrvnihoStudia()>usek.getZacatekOdPrvnihoStudia()){
                    this.useky.add(i, usek);
                    vlozeno = true;
                    break;                
                }
            }
            if(vlozeno == false){
                this.useky.add(usek);
            }
        }else{
            this.useky.add(usek);
        }
    }

    /**
     * @return the jeToZkoumaneStudium
     */
    public boolean isJeToZkoumaneStudium() {
        return jeToZkoumaneStudium;
    }

    /**
     * @param jeToZkoumaneStudium the jeToZkoumaneStudium to set
     */
    public void setJeToZkoumaneStudium(boolean jeToZkoumaneStudium) {
        this.jeToZkoumaneStudium = jeToZkoumaneStudium;
    }

  
    public boolean zpusobujeDalsiStudium() {
        return zpusobujeDalsiStudium;
    }
    // type of the first section whose type is not 4, 0 or 9 (else the last section's type)
    public byte getDuvodDelsi(){
        Usek usekPom = null;
        // When no section breaks the loop, usekPom is left at the last section.
        for(int i=0;i<this.useky.size();i++){
            usekPom = (Usek) this.useky.get(i);
            if(usekPom.getTypUseku() != 4 && usekPom.getTypUseku()!= 0 && usekPom.getTypUseku() != 9){
                break;
            }
        }
        return usekPom!= null ? usekPom.getTypUseku():(Byte) null;
    }

    /**
     * @param zpusobujeDalsiStudium the zpusobujeDalsiStudium to set
     */
    public void setZpusobujeDalsiStudium(boolean zpusobujeDalsiStudium) {
        this.zpusobujeDalsiStudium = zpusobujeDalsiStudium;
    }
}
