/*
 * Holds one row of mobility report data, with descriptive texts and four yearly counts in each of
 * two series, and flattens it with toStringArray into a variable-length array of cell values.
 * Optional texts are included only when HelperFunctions.isEmpty reports them as not empty. The
 * second series of counts is included only when sdRokMinus0 is not -1.
 */
package cz.zcu.stag.dao.mobility;

import cz.zcu.portlets.HelperFunctions;

public class MobilityZaznam {
    private String fakulta;
    private String typStudia;
    private String student;
    private String osoba;
    private String obcanstvi;
    private String datumOd;
    private String datumDo;
    /**
     * The st series has no marker value: all four counts default to 0 and toStringArray always
     * emits them.
     */
    private int stRokMinus0;
    private int stRokMinus1;
    private int stRokMinus2;
    private int stRokMinus3;
    /**
     * -1 marks the sd series as unset. Only sdRokMinus0 is tested, so any other value in it emits
     * all four sd counts, including any still at -1, and setting it to -1 drops all four.
     */
    private int sdRokMinus0  = -1;
    private int sdRokMinus1  = -1;
    private int sdRokMinus2  = -1;
    private int sdRokMinus3  = -1;

    private String typStaze;
    private String preruseni;

    /**
     * Metoda vraci pole stringu ve tvaru
     * {fakulta, typStudia, [typStaze], [student, osoba], [obcanstvi], [datumOd, datumDo], [preruseni],
     * stRokMinus0..3, [sdRokMinus0..3]}, nevyplnene volitelne polozky se vynechavaji,
     * pro reportovaci ucely
     * @return pole hodnot zaznamu
     */
    public String[] toStringArray() {
        // Values are joined with ';' and split again at the end, so a value containing ';' yields
        // extra elements. A null fakulta or typStudia appears as the text "null".
        StringBuilder sb = new StringBuilder();

        sb.append(fakulta + ";");
        sb.append(typStudia + ";");
        if (!HelperFunctions.isEmpty(typStaze)) {
            sb.append(typStaze + ";");
        }
        if (!HelperFunctions.isEmpty(student)) {
            sb.append(student + ";");
            sb.append(osoba+";");
        }
        if (!HelperFunctions.isEmpty(obcanstvi)) {
            sb.append(obcanstvi + ";");
        }
        // The dates depend on student, not on their own content. With a student set, a null date
        // is emitted as "null"; without one, both dates are dropped even if filled.
        if (!HelperFunctions.isEmpty(student)) {
            sb.append(datumOd + ";");
            sb.append(datumDo + ";");
        }
        if (!HelperFunctions.isEmpty(preruseni)) {
            sb.append(preruseni + ";");
        }
        // Example: fakulta F1, typStudia B, student S1, osoba O1, no typStaze, obcanstvi or
        // preruseni, counts 1, 2, 3, 4 and sd left at -1 give ten elements: F1, B, S1, O1,
        // datumOd, datumDo, 1, 2, 3, 4. Setting sdRokMinus0 makes it fourteen.
        sb.append(stRokMinus0 + ";");
        sb.append(stRokMinus1 + ";");
        sb.append(stRokMinus2 + ";");
        sb.append(stRokMinus3 + ";");
        if (sdRokMinus0 != -1) {
            sb.append(sdRokMinus0 + ";");
            sb.append(sdRokMinus1 + ";");
            sb.append(sdRokMinus2 + ";");
            sb.append(sdRokMinus3 + ";");
        }

        // split removes trailing empty strings, but the last piece is always a count, so only the
        // final ';' is discarded and no value is lost.
        return sb.toString().split(";");
    }


    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public String getStudent() {
        return student;
    }

    public void setStudent(String student) {
        this.student = student;
    }

    public String getOsoba() {
        return osoba;
    }

    public void setOsoba(String osoba) {
        this.osoba = osoba;
    }

    public String getObcanstvi() {
        return obcanstvi;
    }

    public void setObcanstvi(String obcanstvi) {
        this.obcanstvi = obcanstvi;
    }

    public String getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(String datumOd) {
        this.datumOd = datumOd;
    }

    public String getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(String datumDo) {
        this.datumDo = datumDo;
    }

    public int getStRokMinus0() {
        return stRokMinus0;
    }

    public void setStRokMinus0(int stRokMinus0) {
        this.stRokMinus0 = stRokMinus0;
    }

    public int getStRokMinus1() {
        return stRokMinus1;
    }

    public void setStRokMinus1(int stRokMinus1) {
        this.stRokMinus1 = stRokMinus1;
    }

    public int getStRokMinus2() {
        return stRokMinus2;
    }

    public void setStRokMinus2(int stRokMinus2) {
        this.stRokMinus2 = stRokMinus2;
    }

    public int getStRokMinus3() {
        return stRokMinus3;
    }

    public void setStRokMinus3(int stRokMinus3) {
        this.stRokMinus3 = stRokMinus3;
    }

    public int getSdRokMinus0() {
        return sdRokMinus0;
    }

    public void setSdRokMinus0(int sdRokMinus0) {
        this.sdRokMinus0 = sdRokMinus0;
    }

    public int getSdRokMinus1() {
        return sdRokMinus1;
    }

    public void setSdRokMinus1(int sdRokMinus1) {
        this.sdRokMinus1 = sdRokMinus1;
    }

    public int getSdRokMinus2() {
        return sdRokMinus2;
    }

    public void setSdRokMinus2(int sdRokMinus2) {
        this.sdRokMinus2 = sdRokMinus2;
    }

    public int getSdRokMinus3() {
        return sdRokMinus3;
    }

    public void setSdRokMinus3(int sdRokMinus3) {
        this.sdRokMinus3 = sdRokMinus3;
    }

    public String getTypStaze() {
        return typStaze;
    }

    public void setTypStaze(String typStaze) {
        this.typStaze = typStaze;
    }

    public String getPreruseni() {
        return preruseni;
    }

    public void setPreruseni(String preruseni) {
        this.preruseni = preruseni;
    }
}
