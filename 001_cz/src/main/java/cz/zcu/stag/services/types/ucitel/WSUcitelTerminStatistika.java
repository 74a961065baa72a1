package cz.zcu.stag.services.types.ucitel;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "ucitelTerminStatistika", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelTerminStatistikaType")
public class WSUcitelTerminStatistika {

    protected Long ucitIdno;
    protected String ucitelCeleJmeno;
    protected String pracZkr;
    protected String zkrPredm;
    protected String rokPlatnosti;
    protected String typTerminu;
    protected String typTerminuText;
    /**
     * Primitive counts are always marshalled, with 0 when never set. They cannot be omitted the
     * way a null object field can.
     */
    protected int pocetCelkovych;
    protected int pocetUnikatnich;

    public WSUcitelTerminStatistika() {
    }

    /**
     * Reads the row the cursor is already on. The caller must have moved it there, for example
     * with next(). A missing column label throws SQLException, and any fields assigned before that
     * keep their new values. Returns this so the call can be chained after new.
     */
    public WSUcitelTerminStatistika loadFromResultSet(ResultSet rs) throws SQLException {

        // getLong returns 0 for SQL NULL, so a missing ucitIdno is stored as 0L, not null.
        this.ucitIdno = rs.getLong("ucitIdno");
        this.ucitelCeleJmeno = rs.getString("ucitel_jmeno");
        this.pracZkr = rs.getString("prac_zkr");
        this.zkrPredm = rs.getString("zkr_predm");
        this.rokPlatnosti = rs.getString("rok_platnosti");
        this.typTerminu = rs.getString("typ_terminu");
        this.typTerminuText = rs.getString("typ_terminu_str");
        // getInt also turns NULL into 0. A NULL count is indistinguishable from a real count of
        // zero.
        this.pocetCelkovych = rs.getInt("pocet_celkovych");
        this.pocetUnikatnich = rs.getInt("pocet_unikatnich");

        return this;
    }

    /**
     * @return the ucitIdno
     */
    public Long getUcitIdno() {
        return ucitIdno;
    }

    /**
     * @param ucitIdno the ucitIdno to set
     */
    public void setUcitIdno(Long ucitIdno) {
        this.ucitIdno = ucitIdno;
    }

    /**
     * @return the ucitelCeleJmeno
     */
    public String getUcitelCeleJmeno() {
        return ucitelCeleJmeno;
    }

    /**
     * @param ucitelCeleJmeno the ucitelCeleJmeno to set
     */
    public void setUcitelCeleJmeno(String ucitelCeleJmeno) {
        this.ucitelCeleJmeno = ucitelCeleJmeno;
    }

    /**
     * @return the pracZkr
     */
    public String getPracZkr() {
        return pracZkr;
    }

    /**
     * @param pracZkr the pracZkr to set
     */
    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    /**
     * @return the zkrPredm
     */
    public String getZkrPredm() {
        return zkrPredm;
    }

    /**
     * @param zkrPredm the zkrPredm to set
     */
    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    /**
     * @return the rokPlatnosti
     */
    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    /**
     * @param rokPlatnosti the rokPlatnosti to set
     */
    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    /**
     * @return the typTerminu
     */
    public String getTypTerminu() {
        return typTerminu;
    }

    /**
     * @param typTerminu the typTerminu to set
     */
    public void setTypTerminu(String typTerminu) {
        this.typTerminu = typTerminu;
    }

    /**
     * @return the typTerminuText
     */
    public String getTypTerminuText() {
        return typTerminuText;
    }

    /**
     * @param typTerminuText the typTerminuText to set
     */
    public void setTypTerminuText(String typTerminuText) {
        this.typTerminuText = typTerminuText;
    }

    /**
     * @return the pocetCelkovych
     */
    public int getPocetCelkovych() {
        return pocetCelkovych;
    }

    /**
     * @param pocetCelkovych the pocetCelkovych to set
     */
    public void setPocetCelkovych(int pocetCelkovych) {
        this.pocetCelkovych = pocetCelkovych;
    }

    /**
     * @return the pocetUnikatnich
     */
    public int getPocetUnikatnich() {
        return pocetUnikatnich;
    }

    /**
     * @param pocetUnikatnich the pocetUnikatnich to set
     */
    public void setPocetUnikatnich(int pocetUnikatnich) {
        this.pocetUnikatnich = pocetUnikatnich;
    }

    @Override
    public String toString() {
        return "WSUcitelTerminStatistika{" + "ucitIdno=" + ucitIdno + ", ucitelCeleJmeno='" + ucitelCeleJmeno + "', pracZkr='" + pracZkr + "', zkrPredm='" + zkrPredm + "', rokPlatnosti='" + rokPlatnosti + "', typTerminu='" + typTerminu + "', typTerminuText='" + typTerminuText + "', pocetCelkovych=" + pocetCelkovych + ", pocetUnikatnich=" + pocetUnikatnich + '}';
    }



}
