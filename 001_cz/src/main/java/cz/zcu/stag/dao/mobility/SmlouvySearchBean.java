/*
 * Holds a set of search values as a serializable bean with plain getters and setters and no
 * validation. Most values are Long or String fields that can be null, while the two booleans are
 * primitives that start false. clear() puts every value back to null or false, except stavSmlouvy,
 * set to "A", and oznaceniSmlouvy, set to "OBOUSTRANNE_NESMAZANE". The fields have no
 * initializers, so a new instance holds null in both of those until clear() or their setters run.
 * toString lists every field.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and adding,
 * removing or retyping a field changes it; every field is non-transient and goes into the
 * serialized form.
 */
public class SmlouvySearchBean implements Serializable  {

	private Long statidno;

	private String nazev;

	private String zkratkaSkoly;
	
	private String nazevSkoly;
	
	private String mestoSkoly;
	
	private String pracovistePristup;

	/**
	 * login uzivatele v STAGu
	 */
	private String stagLogin;

	/**
	 * A nullable Long here, while SmlouvaPracoviste keeps mosmidno as a primitive long, so passing
	 * a null from this getter to its setter throws NullPointerException on unboxing.
	 */
	private Long mosmidno;
	
	private Long skolaidno;
	
  private String domaciPracovisteZkratka;
  
  private String domaciKodIsced;

	private Long mopfidno;

  private String stavSmlouvy;
	
	/**
	 * Primitive, so it has no unset state: both a new bean and one after clear() hold false.
	 */
	private boolean nejmladsiSmlouva;
	
  /**
   * These String values are stored unchanged; clear() nulls all of them except oznaceniSmlouvy.
   */
  private String proEWP;

  private String iiaPresEWP;

  private String namiSchvaleno;

  private String protistranouSchvaleno;
  
  private String rokPlatnostiSmlouvy;

  private String zalozenoDomaciStranou;
  
  private String oznaceniSmlouvy;
  
  /**
   * Vstupni kriteria vztahuji k cizi strane. 
   */
	private String ciziIiaId;
  
  /**
   * Vstupni kriteria vztahuji k domaci strane. 
   */
	private String domaciIiaId;
	
	/**
	 * Zobrazeni jen smlouvy, ktere mam opravneni menit.
	 */
	private boolean jenSmlouvyKtereMohuMenit;

	/**
	 * Resets the values in place instead of building a new object, so any caller holding this bean
	 * keeps the same instance. Afterwards, stavSmlouvy and oznaceniSmlouvy are the only non-null
	 * fields.
	 */
	public void clear() {
		statidno = null;
		nazev = null;
		zkratkaSkoly = null;
		nazevSkoly = null;
		mestoSkoly = null;
		pracovistePristup = null;
		stagLogin = null;
		mosmidno = null;
		skolaidno = null;
    domaciPracovisteZkratka = null;
    domaciKodIsced = null;
		mopfidno = null;
		nejmladsiSmlouva = false;
    // One of the two non-null values clear() restores; a bean that was never cleared has null here
    // instead.
    stavSmlouvy = "A";
    proEWP = null;
    iiaPresEWP = null;
    rokPlatnostiSmlouvy = null;
    zalozenoDomaciStranou = null;
    namiSchvaleno = null;
    protistranouSchvaleno = null;
    // Likewise non-null after clear(), even though the field starts null on construction.
    oznaceniSmlouvy = "OBOUSTRANNE_NESMAZANE";
    ciziIiaId = null;
    domaciIiaId = null;
	// Reset to false, the same value a new bean starts with.
	jenSmlouvyKtereMohuMenit = false;
}

	/**
	 * @return the zkratkaSkoly
	 */
	public String getZkratkaSkoly() {
		return zkratkaSkoly;
	}

	/**
	 * @param zkratkaSkoly
	 *            the zkratkaSkoly to set
	 */
	public void setZkratkaSkoly(String zkratkaSkoly) {
		this.zkratkaSkoly = zkratkaSkoly;
	}

	/**
	 * @return the nazevSkoly
	 */
	public String getNazevSkoly() {
		return nazevSkoly;
	}

	/**
	 * @param nazevSkoly
	 *            the nazevSkoly to set
	 */
	public void setNazevSkoly(String nazevSkoly) {
		this.nazevSkoly = nazevSkoly;
	}

	/**
	 * @return the mestoSkoly
	 */
	public String getMestoSkoly() {
		return mestoSkoly;
	}

	/**
	 * @param mestoSkoly
	 *            the mestoSkoly to set
	 */
	public void setMestoSkoly(String mestoSkoly) {
		this.mestoSkoly = mestoSkoly;
	}

	public Long getStatidno() {
		return statidno;
	}

	public void setStatidno(Long statidno) {
		this.statidno = statidno;
	}

	public String getPracovistePristup() {
		return pracovistePristup;
	}

	public void setPracovistePristup(String pracovistePristup) {
		this.pracovistePristup = pracovistePristup;
	}

	public String getStagLogin() {
		return stagLogin;
	}

	public void setStagLogin(String stagLogin) {
		this.stagLogin = stagLogin;
	}

	public Long getMosmidno() {
		return mosmidno;
	}

	public void setMosmidno(Long mosmidno) {
		this.mosmidno = mosmidno;
	}

	public Long getSkolaidno() {
		return skolaidno;
	}

	public void setSkolaidno(Long skolaidno) {
		this.skolaidno = skolaidno;
	}

public String getDomaciPracovisteZkratka() {
  return domaciPracovisteZkratka;
}

public void setDomaciPracovisteZkratka(String domaciPracovisteZkratka) {
  this.domaciPracovisteZkratka = domaciPracovisteZkratka;
}

public String getDomaciKodIsced() {
  return domaciKodIsced;
}

  public void setDomaciKodIsced(String domaciKodIsced) {
    this.domaciKodIsced = domaciKodIsced;
  }

	public boolean isNejmladsiSmlouva() {
		return nejmladsiSmlouva;
	}

	public Long getMopfidno() {
		return mopfidno;
	}

	public void setMopfidno(Long mopfidno) {
		this.mopfidno = mopfidno;
	}

	public void setNejmladsiSmlouva(boolean nejmladsiSmlouva) {
		this.nejmladsiSmlouva = nejmladsiSmlouva;
	}


  /**
   * Returns null on a new bean until setStavSmlouvy or clear() runs; after clear() it returns "A".
   */
  public String getStavSmlouvy() {
    return stavSmlouvy;
  }

  public void setStavSmlouvy(String stavSmlouvy) {
    this.stavSmlouvy = stavSmlouvy;
  }


  public String getNazev() {
    return nazev;
  }

  public void setNazev(String nazev) {
    this.nazev = nazev;
  }


	public String getProEWP() {
		return proEWP;
	}

	public void setProEWP(String proEWP) {
		this.proEWP = proEWP;
	}


  public String getNamiSchvaleno() {
    return namiSchvaleno;
  }

  public void setNamiSchvaleno(String namiSchvaleno) {
    this.namiSchvaleno = namiSchvaleno;
  }

  public String getProtistranouSchvaleno() {
    return protistranouSchvaleno;
  }

  public void setProtistranouSchvaleno(String protistranouSchvaleno) {
    this.protistranouSchvaleno = protistranouSchvaleno;
  }

  public String getRokPlatnostiSmlouvy() {
    return rokPlatnostiSmlouvy;
  }

  public void setRokPlatnostiSmlouvy(String rokPlatnostiSmlouvy) {
    this.rokPlatnostiSmlouvy = rokPlatnostiSmlouvy;
  }

  public String getZalozenoDomaciStranou() {
    return zalozenoDomaciStranou;
  }

  public void setZalozenoDomaciStranou(String zalozenoDomaciStranou) {
    this.zalozenoDomaciStranou = zalozenoDomaciStranou;
  }

  public String getIiaPresEWP() {
    return iiaPresEWP;
  }

  public void setIiaPresEWP(String iiaPresEWP) {
    this.iiaPresEWP = iiaPresEWP;
  }  
  
  /**
   * @return the oznaceniSmlouvy
   */
  public String getOznaceniSmlouvy() {
  	// Null on a new bean, "OBOUSTRANNE_NESMAZANE" after clear(), otherwise whatever the setter
  	// last stored.
  	return oznaceniSmlouvy;
  }

  /**
   * @param oznaceniSmlouvy the oznaceniSmlouvy to set
   */
  public void setOznaceniSmlouvy(String oznaceniSmlouvy) {
  	this.oznaceniSmlouvy = oznaceniSmlouvy;
  }


	public String getCiziIiaId() {
		return ciziIiaId;
	}


	public void setCiziIiaId(String ciziIiaId) {
		this.ciziIiaId = ciziIiaId;
	}


	public String getDomaciIiaId() {
		return domaciIiaId;
	}


	public void setDomaciIiaId(String domaciIiaId) {
		this.domaciIiaId = domaciIiaId;
	}

	/**
	 * @return the jenSmlouvyKtereMohuMenit
	 */
	public boolean isJenSmlouvyKtereMohuMenit() {
		return jenSmlouvyKtereMohuMenit;
	}

	/**
	 * @param jenSmlouvyKtereMohuMenit the jenSmlouvyKtereMohuMenit to set
	 */
	public void setJenSmlouvyKtereMohuMenit(boolean jenSmlouvyKtereMohuMenit) {
		this.jenSmlouvyKtereMohuMenit = jenSmlouvyKtereMohuMenit;
	}

	@Override
	public String toString() {
		// Strings print in single quotes, so a null shows as 'null'; the Long ids and booleans
		// print bare, and stagLogin is included with the rest.
		return "SmlouvySearchBean{" +
				"statidno=" + statidno +
				", nazev='" + nazev + '\'' +
				", zkratkaSkoly='" + zkratkaSkoly + '\'' +
				", nazevSkoly='" + nazevSkoly + '\'' +
				", mestoSkoly='" + mestoSkoly + '\'' +
				", pracovistePristup='" + pracovistePristup + '\'' +
				", stagLogin='" + stagLogin + '\'' +
				", mosmidno=" + mosmidno +
				", skolaidno=" + skolaidno +
				", domaciPracovisteZkratka='" + domaciPracovisteZkratka + '\'' +
				", domaciKodIsced='" + domaciKodIsced + '\'' +
				", mopfidno=" + mopfidno +
				", stavSmlouvy='" + stavSmlouvy + '\'' +
				", nejmladsiSmlouva=" + nejmladsiSmlouva +
				", proEWP='" + proEWP + '\'' +
				", iiaPresEWP='" + iiaPresEWP + '\'' +
				", namiSchvaleno='" + namiSchvaleno + '\'' +
				", protistranouSchvaleno='" + protistranouSchvaleno + '\'' +
				", rokPlatnostiSmlouvy='" + rokPlatnostiSmlouvy + '\'' +
				", zalozenoDomaciStranou='" + zalozenoDomaciStranou + '\'' +
				", oznaceniSmlouvy='" + oznaceniSmlouvy + '\'' +
				", ciziIiaId='" + ciziIiaId + '\'' +
				", domaciIiaId='" + domaciIiaId + '\'' +
				", jenSmlouvyKtereMohuMenit=" + jenSmlouvyKtereMohuMenit +
				'}';
	}
}
