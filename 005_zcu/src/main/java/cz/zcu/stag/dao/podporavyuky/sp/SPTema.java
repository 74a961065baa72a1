/*
 * A mutable holder for one topic's stored values, with constants for its `stav` states and one
 * flag bit. Most setters store their value as given. `setOdevMaxPokusu` and `setOdevPovolit` clamp
 * their input, and `setStav_poznamka` trims its input. The derived checks, `isSkupinova`,
 * `isOdevzdavatAzPoSchvaleni` and `getMohuOdevzdavatTed`, read only the object's own fields.
 * `nastavKolikByloPokusu` fills two attempt counters from an `SPOdevzdanePraceDAO`. Those counters
 * start at -1, and subclasses refuse to decide on submission until this method has replaced them.
 * `clone` rebuilds a new `SPTema` through the setters.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;

/**
 * Tema semestralni prace ulozene v DB.
 */
public class SPTema {
	/**
	 * `stav` starts at `STAV_NORMALNI`. `getMohuOdevzdavatTed` accepts only `STAV_NORMALNI` or
	 * `STAV_SCHVALENE`, so topics in the other two states can never be submitted.
	 */
	public static final int STAV_NORMALNI = 0;
	public static final int STAV_NAVRHNUTE = 1;
	public static final int STAV_SCHVALENE = 2;
	public static final int STAV_ZAMITNUTE = 3;
	/**
	 * A bit mask tested against `flags` by `isOdevzdavatAzPoSchvaleni`. For example, flags 3 has
	 * the bit set, but flags 2 does not.
	 */
	public static final int FLAG_ODEVZDAVAT_AZ_PO_SCHVALENI = 0x1;
	private long tema_IDNO;
    private long blok_IDNO;
    private String tema_nazev;
    private String tema_popis;
    private String tema_detaily;
    private int max_zadani;
    private int velikost_tymu;
    private String tema_owner;
    private int tema_autoLogin;
    private Date tema_datum_vytvoreni;
	private int odevPovolit;
	private Date odevPovolitOd;
	private Date odevPovolitDo;
	private int odevMaxPokusu;
	private int odevTypValidatoru;
	private String odevURLValidatoru;
	private String odevValidacniDomena;

	// DEFAULTNI HODNOTY
    private String navrhl_os_cislo = null;
    private String navrh_detaily = null;
    private int stav = STAV_NORMALNI;
    private String stav_poznamka = null;
    private String navrh_nazev_tymu = null;
	/**
	 * Both counters use -1 to mean not yet computed. `nastavKolikByloPokusu` overwrites them.
	 * `clone` does not copy them, so a copy starts at -1 again.
	 */
	private int odevUzByloPokusu = -1;
	private int odevJesteNeopraveno = -1;
	private int flags;

	/**
	 * Returns the same value as `getTema_IDNO`.
	 */
	public long getId() {
        return tema_IDNO;
    }

    public Date getTema_datum_vytvoreni() {
        return tema_datum_vytvoreni;
    }

    public void setTema_datum_vytvoreni(Date tema_datum_vytvoreni) {
        this.tema_datum_vytvoreni = tema_datum_vytvoreni;
    }

    public long getTema_IDNO() {
        return tema_IDNO;
    }

    public void setTema_IDNO(long id) {
        this.tema_IDNO = id;
    }

    public long getBlok_IDNO() {
        return blok_IDNO;
    }

    /**
     * Returns the same value as `getBlok_IDNO`.
     */
    public long getBlok_id( ) {
        return this.blok_IDNO;
    }

	public void setBlok_IDNO(long blok_id) {
        this.blok_IDNO = blok_id;
    }

    public String getTema_nazev() {
        return tema_nazev;
    }

    public void setTema_nazev(String tema_nazev) {
        this.tema_nazev = tema_nazev;
    }

    public String getTema_popis() {
        return tema_popis;
    }

    public void setTema_popis(String tema_popis) {
        this.tema_popis = tema_popis;
    }

    public int getMax_zadani() {
        return max_zadani;
    }

    public int getTema_autoLogin() {
        return tema_autoLogin;
    }

    public void setTema_autoLogin(int tema_autoLogin) {
        this.tema_autoLogin = tema_autoLogin;
    }

	public void setMax_zadani(int max_zadani) {
        this.max_zadani = max_zadani;
    }

    public int getVelikost_tymu() {
        return velikost_tymu;
    }

	public void setVelikost_tymu(int velikost_tymu) {
        this.velikost_tymu = velikost_tymu;
    }

	public int getOdevMaxPokusu() {
		return odevMaxPokusu;
	}

	/**
	 * A negative input is stored as 0, so -5 becomes 0. The student subclass treats 0 as no
	 * attempt limit.
	 */
	public void setOdevMaxPokusu(int odevMaxPokusu) {
		if (odevMaxPokusu < 0) {
			odevMaxPokusu = 0;
		}
		this.odevMaxPokusu = odevMaxPokusu;
	}

	public int getOdevPovolit() {
		return odevPovolit;
	}

	/**
	 * Clamps the input into the range 0 to 1, so 7 is stored as 1 and -2 as 0.
	 * `getMohuOdevzdavatTed` only tests whether the value is above 0.
	 */
	public void setOdevPovolit(int odevPovolit) {
		if (odevPovolit < 0) {
			odevPovolit = 0;
		}
		if (odevPovolit > 1) {
			odevPovolit = 1;
		}
		this.odevPovolit = odevPovolit;
	}

	public Date getOdevPovolitDo() {
		return odevPovolitDo;
	}

	public void setOdevPovolitDo(Date odevPovolitDo) {
		this.odevPovolitDo = odevPovolitDo;
	}

	public Date getOdevPovolitOd() {
		return odevPovolitOd;
	}

	public void setOdevPovolitOd(Date odevPovolitOd) {
		this.odevPovolitOd = odevPovolitOd;
	}

	public int getOdevTypValidatoru() {
		return odevTypValidatoru;
	}

	public void setOdevTypValidatoru(int odevTypValidatoru) {
		this.odevTypValidatoru = odevTypValidatoru;
	}

	public String getOdevURLValidatoru() {
		return odevURLValidatoru;
	}

	public void setOdevURLValidatoru(String odevURLValidatoru) {
		this.odevURLValidatoru = odevURLValidatoru;
	}

	public void setOdevUzByloPokusu(int odevUzByloPokusu) {
		this.odevUzByloPokusu = odevUzByloPokusu;
	}

	public int getOdevUzByloPokusu() {
		return odevUzByloPokusu;
	}

	public int getOdevJesteNeopraveno() {
		return odevJesteNeopraveno;
	}

	public void setOdevJesteNeopraveno(int odevJesteNeopraveno) {
		this.odevJesteNeopraveno = odevJesteNeopraveno;
	}

	public String getOdevValidacniDomena() {
		return odevValidacniDomena;
	}

	public void setOdevValidacniDomena(String odevValidacniDomena) {
		this.odevValidacniDomena = odevValidacniDomena;
	}

	/**
	 * True only when `velikost_tymu` is 2 or more. A size of 0 or 1 counts as individual.
	 */
	public boolean isSkupinova() {
        return velikost_tymu > 1;
    }

    public String getTema_owner() {
        return tema_owner;
    }

    public void setTema_owner(String tema_owner) {
        this.tema_owner = tema_owner;
    }

    public String getNavrhl_os_cislo() {
        return navrhl_os_cislo;
    }

    public void setNavrhl_os_cislo(String navrhl_os_cislo) {
        this.navrhl_os_cislo = navrhl_os_cislo;
    }

	public int getStav() {
        return stav;
    }

    public void setStav(int stav) {
        this.stav = stav;
    }

	public String getTema_detaily() {
        return tema_detaily;
    }

    public void setTema_detaily(String tema_detaily) {
        this.tema_detaily = tema_detaily;
    }

	public String getStav_poznamka() {
		return stav_poznamka;
	}

	public String getNavrh_nazev_tymu() {
        return navrh_nazev_tymu;
    }

    public void setNavrh_nazev_tymu(String navrh_nazev_tymu) {
        this.navrh_nazev_tymu = navrh_nazev_tymu;
    }

    public void setStav_poznamka(String stav_poznamka) {
        this.stav_poznamka = stav_poznamka;
		// After trimming, a whitespace-only note becomes null, so "  " is stored as null and " ok
		// " as "ok". A non-null note is therefore never blank.
		if (this.stav_poznamka != null) {
			this.stav_poznamka = this.stav_poznamka.trim();
			if (this.stav_poznamka.length() == 0) {
				this.stav_poznamka = null;
			}
		}
	}

	public String getNavrh_detaily() {
        return navrh_detaily;
    }

    public void setNavrh_detaily(String navrh_detaily) {
        this.navrh_detaily = navrh_detaily;
    }

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Vraci, zda je nastaven priznak FLAG_ODEVZDAVAT_AZ_PO_SCHVALENI.
	 * @return true - priznak je nastaven, false - neni
	 */
	public boolean isOdevzdavatAzPoSchvaleni() {
		return (flags & FLAG_ODEVZDAVAT_AZ_PO_SCHVALENI) != 0;
	}

	/**
	 * Vraci true jestli je odevzdavani ve stavu ze by to student mohl udelat kdyz by mel jako
	 * semestralni praci vybrane zadane tema.
	 * @return true - pokud lze ted odevzdat, false - pokud lze teprve v budoucnu/uz nelze
	 */
	public boolean getMohuOdevzdavatTed() {
		// All four conditions must hold. A null `odevPovolitOd` or `odevPovolitDo` leaves that
		// side of the window open. Both bounds are exclusive, so at exactly the start or end
		// instant the result is false. Each side reads the clock separately with `new Date()`.
		return odevPovolit > 0 &&
			(odevPovolitOd == null || new Date().after(odevPovolitOd)) &&
			(odevPovolitDo == null || new Date().before(odevPovolitDo)) &&
			(stav == STAV_NORMALNI || stav == STAV_SCHVALENE);
	}

	/**
	 * Metoda spocita a vlozi do tridy informaci o tom kolik ma student jiz pokusu o odevzdani a taky kolik ma neopravenych
	 * pokusu. Nastavi interni promenne odevUzByloPokusu a odevJesteNeopraveno.
	 * @param tym_IDNO id tymu
	 * @param studentOsCislo os cislo studenta
	 * @param praceDAO jakym zpusobem ma pristoupit k ulozisti
	 */
	public void nastavKolikByloPokusu(long tym_IDNO, String studentOsCislo, SPOdevzdanePraceDAO praceDAO) {
		// The DAO returns the next sequence number, and one less is the number of earlier
		// attempts, so a next number of 3 means 2 attempts. The lookup uses this object's
		// `tema_IDNO`, which must already be set.
		odevUzByloPokusu = praceDAO.getDalsiPoradoveCisloPrace(tema_IDNO, studentOsCislo, tym_IDNO)-1;
		odevJesteNeopraveno = praceDAO.kolikMaStudentOdevzdanoNeopravenych(tema_IDNO, studentOsCislo, tym_IDNO);
	}

	public String toString() {
		return "SPTema{" +
			"tema_IDNO=" + tema_IDNO +
			", blok_IDNO=" + blok_IDNO +
			", tema_nazev='" + tema_nazev + '\'' +
			", tema_popis='" + tema_popis + '\'' +
			", max_zadani=" + max_zadani +
			", velikost_tymu=" + velikost_tymu +
			", tema_owner='" + tema_owner + '\'' +
			", tema_autoLogin=" + tema_autoLogin +
			", tema_datum_vytvoreni=" + tema_datum_vytvoreni +
			", odevPovolit=" + odevPovolit +
			", odevPovolitOd=" + odevPovolitOd +
			", odevPovolitDo=" + odevPovolitDo +
			", odevMaxPokusu=" + odevMaxPokusu +
			", odevTypValidatoru=" + odevTypValidatoru +
			", odevURLValidatoru='" + odevURLValidatoru + '\'' +
			", odevValidacniDomena='" + odevValidacniDomena + '\'' +
			", navrhl_os_cislo='" + navrhl_os_cislo + '\'' +
			", navrh_detaily='" + navrh_detaily + '\'' +
			", stav=" + stav +
			", stav_poznamka='" + stav_poznamka + '\'' +
			", navrh_nazev_tymu='" + navrh_nazev_tymu + '\'' +
			", odevUzByloPokusu=" + odevUzByloPokusu +
			", flags=" + flags +
				'}';
	}

	/**
	 * Copies values through the setters, so the clamping and trimming rules run again on the copy.
	 * The Date and String references are shared, not duplicated. A new plain `SPTema` is always
	 * built, so cloning a subclass instance drops the subclass fields. The two attempt counters
	 * are not copied.
	 */
	public Object clone( ) {
        SPTema tema2 = new SPTema( );
        tema2.setTema_IDNO( tema_IDNO );
        tema2.setBlok_IDNO( blok_IDNO );
        tema2.setTema_nazev( tema_nazev );
        tema2.setTema_popis( tema_popis );
        tema2.setTema_detaily( tema_detaily );
        tema2.setMax_zadani( max_zadani );
        tema2.setVelikost_tymu( velikost_tymu );
        tema2.setTema_owner( tema_owner );
        tema2.setTema_autoLogin( tema_autoLogin );
        tema2.setTema_datum_vytvoreni( tema_datum_vytvoreni );
		tema2.setOdevPovolit(odevPovolit);
		tema2.setOdevPovolitOd(odevPovolitOd);
		tema2.setOdevPovolitDo(odevPovolitDo);
	    tema2.setOdevMaxPokusu(odevMaxPokusu);
	    tema2.setOdevTypValidatoru(odevTypValidatoru);
	    tema2.setOdevURLValidatoru(odevURLValidatoru);
	    tema2.setOdevValidacniDomena(odevValidacniDomena);
        tema2.setNavrhl_os_cislo( navrhl_os_cislo );
        tema2.setNavrh_detaily( navrh_detaily );
        tema2.setNavrh_nazev_tymu( navrh_nazev_tymu );
        tema2.setStav( stav );
        tema2.setStav_poznamka( stav_poznamka );
	    tema2.setFlags(flags);
        return tema2;
    }
}
