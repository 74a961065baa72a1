package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserRole;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.springframework.util.Assert;

/**
 * Abstraktní zpracování různých informací o role. Je doimplementováno pomocí anotací pro umožnění hostování
 * jako WS šablona, která obsahuje tyto informace.
 *
 */
@XmlRootElement(name = "stagUserRole", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stagUserRoleType")
public abstract class AbstractStagUserRole implements StagUserRole, Serializable {

    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -7025255343644465021L;

    /**
     * Objekt Uživatele STAGu.
     */
    protected StagUser stagUser;
    /**
     * Skuteční STAGový login uživatele.
     */
    protected String stagUserName;
    /**
     * Znazornuje, zda účet uvedený zde existuje
     */
    protected boolean isAccountExists;
    /**
     * Znazornuje, zda účet uvedený zde je uzamčen
     */
    protected boolean isAccountLocked;
    /**
     * Znazornuje, zda tato role je převzatá z jiného účtu nebo originální
     */
    protected boolean isPrepnutaRole;
    /**
     * Pokud isPrepnutaRole, určuje z jakého uživatele je role zděděna.
     */
    protected StagUserRole prepnutaRoleZKoho;
    /**
     * Klíč STAG role.
     */
    protected KeyValueLocalized role;

    /**
     * E-mail uživatele; pokud není nastaven, použije se e-mail ze stagUser
     */
    protected String email;

    /**
     * Id uživatele
     */
	private Long iszrIdno;
    /**
     * No-argument constructor for JAXB. role stays null here, and getIdRole, isIdRole, equals and
     * hashCode dereference it, so role must be set before they are used.
     */
    public AbstractStagUserRole() {
	}

    /**
     * Konstruktor
     *
     * @param stagUser    - objekt uživatele, ke kterému roli dědíme
     * @param role        - klíč role ze seznamu STAG rolí
     */
    protected AbstractStagUserRole( StagUser stagUser, KeyValueLocalized role ) {
        // Assert.notNull throws IllegalArgumentException with the given message.
        Assert.notNull(stagUser, "StagUser nesmi byt NULL!");
        Assert.notNull(role, "Role nesmi byt NULL!");
        this.stagUser = stagUser;
        this.role = role;
    }

    @Override
    public StagUser getStagUser() {
        return stagUser;
    }

    /**
     * Vrátí identifikátor role. Ten má tvar ROLE_UZIVATELSKEJMENO. Tedy jednoznačný přes celý systém STAG.
     */
    @Override
    public String getIdentifikatorRole() {
        // Example: role key "ST" and login "user1" give "ST_user1". A missing login gives
        // "ST_null".
        return role.getKey() + "_" + ( stagUserName == null ? "null" : stagUserName );
    }

    @Override
    public boolean isFunkceOmezena(String funkce) {
        // By default no function is restricted for a role.
        return false;
    }

    /**
     * Skuteční STAGový login uživatele.
     */
    @Override
    public String getStagUserName() {
        return stagUserName;
    }

    /**
     * Znazornuje, zda účet uvedený zde existuje
     */
    @Override
    public boolean isAccountExists() {
        return isAccountExists;
    }

    /**
     * Znazornuje, zda účet uvedený zde je uzamčen
     */
    @Override
    public boolean isAccountLocked() {
        return isAccountLocked;
    }

    @Override
    public boolean isAccountOk() {
        return isAccountExists && !isAccountLocked;
    }

    /**
     * Znazornuje, zda tato role je převzatá z jiného účtu nebo originální
     */
    @Override
    public boolean isPrepnutaRole() {
        return isPrepnutaRole;
    }

    /**
     * Pokud je role přepnuta a není přepnuta z účtu administrátora, nebo jde o studenta, který už nestuduje,
     * pak je role tzv. <b>readOnly</b>
     */
    @Override
    public boolean isRolePouzeKeCteni() {
        // && binds tighter than ||. A switched role is read-only unless the role it was switched
        // from is an administrator. A student who no longer studies is read-only in every case.
        return isPrepnutaRole
                && (prepnutaRoleZKoho == null
                || !prepnutaRoleZKoho.isAdministrator()) || isStudentStavUzNestudujici();
    }

    /**
     * Pokud je isPrepnutaRole == true, pak je v této položce uložena role účtu, ze kterého je
     * tato změněna.
     */
    @Override
    public StagUserRole getPrepnutaRoleZKoho() {
        return prepnutaRoleZKoho;
    }

    /**
     * Vrátí identifikátor role ve stagu.
     */
    @Override
    public String getIdRole() {
        return role.getKey();
    }

    /**
     * Vrátí identifikátor role ve stagu pro evaluace.
     */
    @Override
    public String getEvaluaceIdRole() {
        // EPR becomes PR, EZDE becomes DE and EZVK becomes VK. Any other key is returned
        // unchanged.
        String idRole = getIdRole();
        if ("EPR".equals(idRole)) {
            idRole = "PR";
        } else if ("EZDE".equals(idRole)) {
            idRole = "DE";
        } else if ("EZVK".equals(idRole)) {
            idRole = "VK";
        }
        return idRole;
    }

    /**
     * Vrátí STAGový objekt role s nastavenou jazykovou verzí
     */
    @Override
    public KeyValueLocalized getRole() {
        return role;
    }

    /**
     * Zdali dědí nebo vlastní roli s daným idRole-em
     */
    @Override
    public boolean isIdRole( String idRole ) {
        // Exact, case-sensitive match on the role key. Null gives false.
        return idRole != null && idRole.equals( role.getKey() );
    }

    /**
     * Zdali dědí nebo vlastní roli s daným idRole-em na dané fakultě
     */
    @Override
    public boolean isIdRoleFakulta( String idRole, String fakulta ) {
        // The faculty comes from the subclass's getFakulta. A role without a faculty never
        // matches.
        return idRole != null && idRole.equals( role.getKey() )
                && fakulta != null && fakulta.equals(getFakulta());
    }

    /**
     * Zdeděná nebo evaluační role pro zastupujícího.
     */

    @Override
    public boolean isEvaluacniZastupujiciRole() {
        return false;
    }

    /**
     * Zda se jedná o vlastní osobní číslo STAGu nebo zděděné
     */
    @Override
    public boolean isVlastniOsCislo( String osCislo ) {
        return false;
    }


    /**
     * Zda se jedná o externího uživatele
     */
    public boolean isExterniUzivatel() {
        return "XX".equals(getIdRole()) || isEvaExterniUzivatel();
    }

    /**
     * Zda se jedná o emailové konto
     */
    @Override
    public boolean isEmailoveKonto() {
        return "EM".equals(getIdRole());
    }

    /**
     * Zda se jedná o evaluační roli
     */

    @Override
    public boolean isEvaluacniRole() {
        return isDekan() || isVedouciKatedry() || isGarantOboru() || isGarantProgramu();
    }

    public String getEmail() {
        // Precedence: the role's own e-mail, then the e-mail of stagUser, otherwise null.
        return (email != null) ? email : (stagUser != null) ? stagUser.getEmail() : null;
    }

    public void setStagUserName( String stagUserName ) {
        this.stagUserName = stagUserName;
    }

    public void setAccountExists( boolean accountExists ) {
        isAccountExists = accountExists;
    }

    public void setAccountLocked( boolean accountLocked ) {
        isAccountLocked = accountLocked;
    }

    public void setPrepnutaRole( boolean prepnutaRole ) {
        isPrepnutaRole = prepnutaRole;
    }

    public void setPrepnutaRoleZKoho( StagUserRole prepnutaRoleZKoho ) {
        this.prepnutaRoleZKoho = prepnutaRoleZKoho;
    }

    public void setEmail(String email) {
        this.email = email;
    }

	public void setIszrIdno(Long iszr_idno) {
		this.iszrIdno = iszr_idno;
	}
	
	public Long getIszrIdno() {
		return this.iszrIdno;
	}

    @Override
    public boolean isStudentStavUzNestudujici() {
        return false;
    }

    @Override
    public String toString() {
        return "AbstractStagUserRole{"
                + "stagUserName='" + stagUserName + '\''
                + ", isAccountExists=" + isAccountExists
                + ", isAccountLocked=" + isAccountLocked
                + ", isPrepnutaRole=" + isPrepnutaRole
                + ", role=" + role + '}';
    }

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        // instanceof is used, so instances of different subclasses are equal when role and login
        // match.
        if ( !( o instanceof AbstractStagUserRole ) ) return false;

        AbstractStagUserRole that = (AbstractStagUserRole) o;

        if ( !role.equals( that.role ) ) return false;
        if ( stagUserName != null ? !stagUserName.equals( that.stagUserName ) : that.stagUserName != null )
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal roles hash alike.
        int result = stagUserName != null ? stagUserName.hashCode() : 0;
        result = 31 * result + role.hashCode();
        return result;
    }

    public boolean isQRAM() {
        // True only when the role key is exactly "QR".
        return this.isIdRole("QR");
    }
}
