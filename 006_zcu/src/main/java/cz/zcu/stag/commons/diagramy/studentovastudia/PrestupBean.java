/*
 * Holds one transfer between studies: a successor study-program code, a faculty number and an
 * enrolment date, plus start and end X/Y coordinates. The three successor values come either
 * directly from arguments or are copied from a Usek's successor getters. The constructors never
 * set the coordinates, so callers fill them in later through the setters.
 */
package cz.zcu.stag.commons.diagramy.studentovastudia;

import java.util.Date;

public class PrestupBean {
    /**
     * All four coordinates default to 0 until their setters are called.
     */
    int startPoziceX;
    int startPoziceY;
    int endPoziceX;
    int endPoziceY;

    String naslednyProgramKod;
    String naslednaFakultaCislo;
    Date naslednyDatumZapisu;
    
    
    public PrestupBean(){
    }
    
    /**
     * Sets only the successor values; the coordinates keep their default of 0.
     */
    public PrestupBean(String naslednyProgramKod, String naslednaFakultaCislo, Date naslednyDatumZapisu){
        this.naslednyProgramKod = naslednyProgramKod;
        this.naslednaFakultaCislo = naslednaFakultaCislo;
        this.naslednyDatumZapisu = naslednyDatumZapisu;
    }
    /**
     * Copies the usek's successor program code, faculty number and enrolment date, so later
     * changes to those fields in the usek are not seen here.
     */
    public PrestupBean(Usek usek){
        this.naslednyProgramKod =usek.getNaNaslednyProgramKod();
        this.naslednaFakultaCislo = usek.getNaNaslednouFakultuCislo();
        this.naslednyDatumZapisu = usek.getNaNaslednyDatumZapisu();
    }
    
    public int getStartPoziceX() {
        return startPoziceX;
    }

    public void setStartPoziceX(int startPoziceX) {
        this.startPoziceX = startPoziceX;
    }

    public int getStartPoziceY() {
        return startPoziceY;
    }

    public void setStartPoziceY(int startPoziceY) {
        this.startPoziceY = startPoziceY;
    }

    public int getEndPoziceX() {
        return endPoziceX;
    }

    public void setEndPoziceX(int endPoziceX) {
        this.endPoziceX = endPoziceX;
    }

    public int getEndPoziceY() {
        return endPoziceY;
    }

    public void setEndPoziceY(int endPoziceY) {
        this.endPoziceY = endPoziceY;
    }

    public String getNaslednyProgramKod() {
        return naslednyProgramKod;
    }

    public void setNaslednyProgramKod(String naslednyProgramKod) {
        this.naslednyProgramKod = naslednyProgramKod;
    }

    public String getNaslednaFakultaCislo() {
        return naslednaFakultaCislo;
    }

    public void setNaslednaFakultaCislo(String naslednaFakultaCislo) {
        this.naslednaFakultaCislo = naslednaFakultaCislo;
    }

    public Date getNaslednyDatumZapisu() {
        return naslednyDatumZapisu;
    }

    public void setNaslednyDatumZapisu(Date naslednyDatumZapisu) {
        this.naslednyDatumZapisu = naslednyDatumZapisu;
    }
    
  
    
}
