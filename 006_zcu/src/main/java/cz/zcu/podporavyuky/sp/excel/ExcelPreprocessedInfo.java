/*
 * Carries the layout found in a workbook: the last column, the first and last data rows, the
 * column indexes of personal number, name, semester totals and credit entitlement, and a map of
 * block positions. It also holds the student sort order and the workbook itself. Values are filled
 * through setters by the preprocessing step and read back through getters. The workbook is kept
 * out of both Java serialization and Jackson output.
 */
package cz.zcu.podporavyuky.sp.excel;

import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * Bean s informacemi o obsahu Workbooku (pozice sloupcu a radku s daty, razeni studentu).
 */
public class ExcelPreprocessedInfo {
    /* Tyto promenne naplni preprocess vstupnimi daty */
    private int lastColNum;
    /**
     * Data rows run from firstDataRowNum to lastDataRowNum. Every int field defaults to 0 until
     * set, and 0 is also a valid index, so an unset field looks the same as row or column 0.
     */
    private int firstDataRowNum;
    private int lastDataRowNum;
    private int osCisloColIndex;
    private int prijmeniJmenoColIndex;
    /**
     * Maps a string key to an integer position. It is null until setBlokyPositions is called, and
     * the getter returns this same map instance.
     */
    private Map<String, Integer> blokyPositions;
    private int semestrCelkemColIndex;
    private int semestrSplnilColIndex;
    private int narokZapocetColIndex;
    /**
     * Defaults to false, so the credit-entitlement column stays hidden unless this is set.
     */
    boolean narokNaZapocetZobrazit = false; // Pokud true, ma se zobrazit sloupec 'Narok na zapocet'
    /* Puvodni Workbook pro predani */
    @JsonIgnore
	private transient Workbook workbook;
	/**
	 * Starts as RAZENI_PRIJMENI; the setter accepts any string, not only the two constants below.
	 */
	private String razeniStudentu = RAZENI_PRIJMENI;
	
	public static final String RAZENI_PRIJMENI = "P";
	public static final String RAZENI_CISLO = "C";
	
    public void setLastDataRowNum(int lastDataRowNum) {
        this.lastDataRowNum = lastDataRowNum;
    }

    public void setLastColNum(int lastColNum) {
        this.lastColNum = lastColNum;
    }

    public void setFirstDataRowNum(int firstDataRowNum) {
        this.firstDataRowNum = firstDataRowNum;
    }

    public void setOsCisloColIndex(int osCisloColIndex) {
        this.osCisloColIndex = osCisloColIndex;
    }

    public void setPrijmeniJmenoColIndex(int prijmeniJmenoColIndex) {
        this.prijmeniJmenoColIndex = prijmeniJmenoColIndex;
    }

    public void setBlokyPositions(Map<String, Integer> blokyPositions) {
        this.blokyPositions = blokyPositions;
    }

    public int getLastDataRowNum() {
        return lastDataRowNum;
    }

    public int getLastColNum() {
        return lastColNum;
    }

    public int getFirstDataRowNum() {
        return firstDataRowNum;
    }

    public int getOsCisloColIndex() {
        return osCisloColIndex;
    }

    public int getPrijmeniJmenoColIndex() {
        return prijmeniJmenoColIndex;
    }

    public Map<String, Integer> getBlokyPositions() {
        return blokyPositions;
    }
    
    /**
	 * @see Object#toString()
	 */
	public String toString() {
		// The block-position map is printed through its own toString, and the workbook is not
		// included.
		return "ExcelPreprocessedInfo{" +
				"lastColNum=" + lastColNum +
				", firstDataRowNum=" + firstDataRowNum +
				", lastDataRowNum=" + lastDataRowNum +
				", osCisloColIndex=" + osCisloColIndex +
				", prijmeniJmenoColIndex=" + prijmeniJmenoColIndex +
				", blokyPositions=" + blokyPositions +
				", semestrCelkemColIndex=" + semestrCelkemColIndex +
                ", semestrSplnilColIndex=" + semestrSplnilColIndex +
				", razeniStudentu='" + razeniStudentu + '\'' +
				'}';
	}

	/**
	 * Workbook je Transient a JSON builder by nemel tvorit jeho vnitrnosti
	 */
	@JsonIgnore
	public void setWorkbook(Workbook workbook) {
		// Marked @JsonIgnore like the getter, so Jackson neither reads nor writes the workbook
		// through these accessors. Because the field is transient, Java serialization also drops
		// it, and it comes back as null after deserialization.
		this.workbook = workbook;
	}

	@JsonIgnore
	public Workbook getWorkbook() {
		return workbook;
	}

	public String getRazeniStudentu() {
		return razeniStudentu;
	}

	public void setRazeniStudentu(String razeniStudentu) {
		this.razeniStudentu = razeniStudentu;
	}

	public void setSemestrCelkemColIndex(int semestrCelkemColIndex) {
		this.semestrCelkemColIndex = semestrCelkemColIndex;
	}

	public void setSemestrSplnilColIndex(int semestrSplnilColIndex) {
		this.semestrSplnilColIndex = semestrSplnilColIndex;
	}

	public void setNarokZapocetColIndex(int narokZapocetColIndex) {
		this.narokZapocetColIndex = narokZapocetColIndex;
	}

	public int getSemestrCelkemColIndex() {
		return semestrCelkemColIndex;
	}

	public int getSemestrSplnilColIndex() {
		return semestrSplnilColIndex;
	}

	public int getNarokZapocetColIndex() {
		return narokZapocetColIndex;
	}

	public boolean isNarokNaZapocetZobrazit() {
		return narokNaZapocetZobrazit;
	}

	public void setNarokNaZapocetZobrazit(boolean narokNaZapocetZobrazit) {
		this.narokNaZapocetZobrazit = narokNaZapocetZobrazit;
	}
}
