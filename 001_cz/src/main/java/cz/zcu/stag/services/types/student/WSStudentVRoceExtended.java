/*
 * Extends the student-in-year record with four text columns that sit beside financovani, isp,
 * misto_vyuky and ukonceni in the query, marshalled as the studentVRoceExtended element. Its
 * loadFromResultSet runs the base loading first and then reads the four *_txt columns from the
 * same current row, so the query must return both sets of columns.
 */
package cz.zcu.stag.services.types.student;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Student v roce bean
 *
 */
@XmlRootElement(   name     = "studentVRoceExtended",
                    namespace= "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "studentVRoceExtendedType")
public class WSStudentVRoceExtended extends WSStudentVRoce {
    /**
     * Plain strings read with getString, so a NULL text column simply leaves the field null.
     */
    private String financovaniTextValue;
    private String ispTextValue;
    private String mistoVyukyTextValue;
    private String ukonceniTextValue;


     /**
     * Nacita zaznamy
     * @param resultSet
     * @param row
     * @return
     * @throws SQLException
     */
    @Override
    public WSStudentVRoceExtended loadFromResultSet(ResultSet resultSet, int row) throws SQLException{
        // The base call must come first and uses the same cursor position; if any base column is
        // missing it throws before the text columns are read.
        super.loadFromResultSet(resultSet, row);

        this.financovaniTextValue = resultSet.getString("financovani_txt");
        this.ispTextValue = resultSet.getString("isp_txt");
        this.mistoVyukyTextValue = resultSet.getString("misto_vyuky_txt");
        this.ukonceniTextValue = resultSet.getString("ukonceni_txt");

        return this;

    }

    public String getFinancovaniTextValue() {
        return financovaniTextValue;
    }

    public void setFinancovaniTextValue(String financovaniTextValue) {
        this.financovaniTextValue = financovaniTextValue;
    }

    public String getIspTextValue() {
        return ispTextValue;
    }

    public void setIspTextValue(String ispTextValue) {
        this.ispTextValue = ispTextValue;
    }

    public String getMistoVyukyTextValue() {
        return mistoVyukyTextValue;
    }

    public void setMistoVyukyTextValue(String mistoVyukyTextValue) {
        this.mistoVyukyTextValue = mistoVyukyTextValue;
    }

    public String getUkonceniTextValue() {
        return ukonceniTextValue;
    }

    public void setUkonceniTextValue(String ukonceniTextValue) {
        this.ukonceniTextValue = ukonceniTextValue;
    }

    @Override
    public String toString() {
        // Prints this class's four fields in braces, then a space and the base string, giving
        // WSStudentVRoceExtended{...} WSStudentVRoce{...}.
        return "WSStudentVRoceExtended{" +
                "financovaniTextValue='" + financovaniTextValue + '\'' +
                ", ispTextValue='" + ispTextValue + '\'' +
                ", mistoVyukyTextValue='" + mistoVyukyTextValue + '\'' +
                ", ukonceniTextValue='" + ukonceniTextValue + '\'' +
                '}' + " " + super.toString();
    }

}
