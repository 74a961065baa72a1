package cz.zcu.stag.commons.platebnibrany;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rwdao.platbystudenta.PBPohledavka;
import cz.zcu.stag.rwdao.platbystudenta.Splatka;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Datová třída nesoucí informace o platbě přes platební bránu
 * (inicializace platby, stav platby, případná chyba).
 */
@XmlRootElement(name = "platbaPlatebniBranou", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "platbaPlatebniBranouType")
public class PlatbaPlatebniBranou  implements Serializable {

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -7572971378186410046L;
    
    /*
     * Pohledávka nebo splátka, pro kterou je platba požadována.
     */
    private PBPohledavka pohledavka;
    private Splatka splatka;
    
    /*
     * Požadovaná částka k zaplacení.
     */
    private double castka;
    
    /**
   	 * URL adresa, kam se má klient po platbě vrátit.
   	 */
   	private String pozadovaneURLProNavrat;
    
    /**
     * Identifikátor platby v systému platební brány. Dokud platba není
     * inicializována, je hodnota {@code null}.
     */
    private String identifikatorPlatbyExterni;
    
  	/**
   	 * URL adresa platební brány, kam je potřeba přesměrovat klienta.
   	 */
   	private String redirectBranaURL;
   	
   	/**
   	 * Případná výjimka/chyba, která nastala při práci s platební bránou.
   	 */
   	private Exception chyba;
   	
   	/**
   	 * Textová zpráva chyby.
   	 */
   	private String chybaText;
   	
   	/**
   	 * Stav platby.
   	 */
   	private boolean platbaBylaUspesneDokoncena = false;
   	/**
   	 * Nothing keeps the three state flags mutually exclusive; callers set each one separately.
   	 */
   	private boolean platbaZrusena = false;
   	private boolean platbaProbiha = false;
   	
   	private Locale locale;
   	
   	/**
   	 * Název a popis platby
   	 */
   	private String nazevPlatby;
   	private String popisPlatby;
   	
   	private boolean nezobrazitFormular;
   	
    /**
     * JAXB needs a no-argument constructor. With FIELD access it binds the fields directly, so
     * derived getters such as isPlatbaInicializovana are not marshalled.
     */
    public PlatbaPlatebniBranou () {}


    /**
     * Inicializuje aktuální objekt třídy {@code PlatbaPlatebniBranou}
     * @param exception chyba, která nastala při práci s platební bránou
     */
    public PlatbaPlatebniBranou(Exception exception) {
    	chyba = exception;
    	// A null exception throws here. The text is null when the exception has no message.
    	chybaText = exception.getMessage();
    }
    
    
    /**
     * Platba je inicializována, pokud je nastaven {@link #identifikatorPlatbyExterni}
     * i {@link #redirectBranaURL}.
     */
    public boolean isPlatbaInicializovana() {
    	// An external id without a redirect URL, or the reverse, still counts as not initialized.
    	return !HelperFunctions.isEmpty(identifikatorPlatbyExterni) && !HelperFunctions.isEmpty(redirectBranaURL);
    }
    
    /**
     * Vrací true, pokud je nastavena chyba {@link #chyba}.
     */
    public boolean isChyba() {
    	// Only the exception counts. A text set through setChybaText alone does not make this
    	// true.
    	return chyba != null;
    }
    
    public boolean isPlatbaBylaUspesneDokoncena() {
    	return platbaBylaUspesneDokoncena;
    }
    
    public void setPlatbaBylaUspesneDokoncena(boolean platbaBylaUspesneDokoncena) {
    	this.platbaBylaUspesneDokoncena = platbaBylaUspesneDokoncena;
    }

    public long getPlatbaIdno() {
    	// Returns -1 when no claim is set. The instalment is not consulted.
    	return pohledavka == null ? -1 : pohledavka.getPlatbaIdno();
    }

    public PBPohledavka getPohledavka() {
		return pohledavka;
	}

	public void setPohledavka(PBPohledavka pohledavka) {
		this.pohledavka = pohledavka;
	}

	public Splatka getSplatka() {
		return splatka;
	}

	public void setSplatka(Splatka splatka) {
		this.splatka = splatka;
	}

	public double getCastka() {
		return castka;
	}

	public void setCastka(double castka) {
		this.castka = castka;
	}

	public String getIdentifikatorPlatbyExterni() {
		return identifikatorPlatbyExterni;
	}

	public void setIdentifikatorPlatbyExterni(String identifikatorPlatbyExterni) {
		this.identifikatorPlatbyExterni = identifikatorPlatbyExterni;
	}

	public String getRedirectBranaURL() {
		return redirectBranaURL;
	}

	public void setRedirectBranaURL(String redirectBranaURL) {
		this.redirectBranaURL = redirectBranaURL;
	}

	public Exception getChyba() {
		return chyba;
	}

	public void setChyba(Exception chyba) {
		this.chyba = chyba;
		// setChyba(null) clears the exception but keeps the previous text.
		if(chyba != null) {
			setChybaText(chyba.getMessage());
		}
	}

	public String getChybaText() {
		return chybaText;
	}

	public void setChybaText(String chybaText) {
		this.chybaText = chybaText;
	}


	public String getPozadovaneURLProNavrat() {
		return pozadovaneURLProNavrat;
	}

	public void setPozadovaneURLProNavrat(String pozadovaneURLProNavrat) {
		this.pozadovaneURLProNavrat = pozadovaneURLProNavrat;
	}
	
	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getNazevPlatby() {
		return nazevPlatby;
	}

	public void setNazevPlatby(String nazevPlatby) {
		this.nazevPlatby = nazevPlatby;
	}

	public String getPopisPlatby() {
		return popisPlatby;
	}

	public void setPopisPlatby(String popisPlatby) {
		this.popisPlatby = popisPlatby;
	}

	public boolean isPlatbaZrusena() {
		return platbaZrusena;
	}

	public void setPlatbaZrusena(boolean platbaZrusena) {
		this.platbaZrusena = platbaZrusena;
	}

	public boolean isPlatbaProbiha() {
		return platbaProbiha;
	}

	public void setPlatbaProbiha(boolean platbaProbiha) {
		this.platbaProbiha = platbaProbiha;
	}

	@Override
	public String toString() {
		// nezobrazitFormular is not included in this output.
		return "PlatbaPlatebniBranou{" + "pohledavka=" + pohledavka + ", splatka=" + splatka + ", castka=" + castka
				+ ", pozadovaneURLProNavrat='" + pozadovaneURLProNavrat + '\'' + ", identifikatorPlatbyExterni='"
				+ identifikatorPlatbyExterni + '\'' + ", redirectBranaURL='" + redirectBranaURL + '\'' + ", chyba="
				+ chyba + ", chybaText='" + chybaText + '\'' + ", platbaBylaUspesneDokoncena="
				+ platbaBylaUspesneDokoncena + ", platbaZrusena=" + platbaZrusena + ", platbaProbiha=" + platbaProbiha
				+ ", locale=" + locale + ", nazevPlatby='" + nazevPlatby + '\'' + ", popisPlatby='" + popisPlatby + '\''
				+ '}';
	}

	public boolean isNezobrazitFormular() {
		return nezobrazitFormular;
	}

	public void setNezobrazitFormular(boolean nezobrazitFormular) {
		this.nezobrazitFormular = nezobrazitFormular;
	}
}
