package cz.zcu.stag.beans.users;

import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserStagType;

import java.io.Serializable;
import java.util.List;

public interface StagUser extends Serializable {

    /* ***************************************************************************************************************
     * Základní atributy přihlášeného uživatele v rámci STAGu.
	 * ****************************************************************************************************************/

    /**
     * Je uživatel přihlášen pro práci se STAGem?
     */
    public boolean isLoggedIn();

    /**
     * LoginName uživatele v rámci STAGu.
     */
    public String getLoginName();

    /**
     * Typ přihlášeného uživatele v rámci STAGu.
     */
    public AppUserStagType getAppUserStagType();

    /* ****************************************************************************************************************
     * Seznam dostupných rolí a jejich prověřování.
	 * ****************************************************************************************************************/

    /**
     * Seznam dostupných rolí uživatele.
     */
    public List<StagUserRole> getRoles();

    /**
     * Prověří, zda uživatel má uvedenou roli, či nikoliv.
     * @param role identifikátor role, která má být ověřena
     */
    public boolean isHasRole(String role);

    /**
     * Prověří, zda uživatel má uvedenou roli na uvedené fakultě, či nikoliv.
     * @param role identifikátor role, která má být ověřena
     * @param fakultaZkr zkratka fakulty, která má být ověřena
     */
    public boolean isHasRoleFakulta(String role, String fakultaZkr);

    /**
     * Má uživatel některou z rozvrhářských rolí?
     */
    public boolean isHasAnyRoleRozvrhar();

    /**
     * Prověří, zda uživatel má uvedenou roli na uvedené katedře, či nikoliv.
     * @param role identifikátor role, která má být ověřena
     * @param katedraZkr zkratka katedry, která má být ověřena
     */
    public boolean isHasRoleKatedra(String role, String katedraZkr);

    /**
     * Uživatel má jen role studenta?
     */
    public boolean isHasOnlyStudentRoles();

    /**
     * Je uživatel studentem se zdravotními specifiky?
     */
    public boolean isStudentSeZdravotnimiSpecifiky();

    /**
     * Dohledá roli podle uvedeného identifikátoru
     */
    public StagUserRole getRoleByIdentifikator(String identifikator);

    /**
     * Dohledá roli podle uvedeného stagUserName
     */
    public StagUserRole getRoleByStagUserName(String stagUserName);

    /* ****************************************************************************************************************
     * Seznam jednotlivých rolí dělených podle typu.
     * ****************************************************************************************************************/

    /**
     * Seznam všech studentských rolí, které uživatel má.
     */
    public List<StagUserStudentRole> getStudentRoles();

    /**
     * Seznam všech učitelských rolí, které uživatel má.
     */
    public List<StagUserUcitelRole> getUcitelRoles();

    /**
     * Seznam všech učitelských rolí uvedené fakulty, které uživatel má.
     */
    public List<StagUserUcitelRole> getUcitelRoles(String fakultaZkr);


    /* ****************************************************************************************************************
     * Aktuální role v rámci níž se pracuje.
     *
     * V rámci aplikace pracujeme vždy v rámci aktuální role, která může být vybrána ze seznamu dostupných rolí
     * pro uživatele. Metody s prefixem getActual a isActual pracují nad aktuálně vybranou rolí uživatele.
     * ****************************************************************************************************************/

    /**
     * Aktuální role, kterou uživatel používá.
     */
    public StagUserRole getActualRole();

    /**
     * Aktuální role jako role typu student.
     */
    public StagUserStudentRole getActualStudentRole();

    /**
     * Aktuální role jako role typu učitel.
     */
    public StagUserUcitelRole getActualUcitelRole();

    /**
     * Aktuální role jako role uživatele, který má jen e-mailový účet.
     */
    public StagUserEmailAccountRole getActualEmailAccountRole();

    /**
     * Nastaví aktuální roli z uvedené role
     */
    public void setActualRole(StagUserRole role);

    /**
     * Uživatelské jméno STAG účtu aktuální role.
     */
    public String getActualStagUserName();

    /**
     * Identifikátor aktuální role
     */
    public String getActualIdRole();

    /**
     * Identifikátor aktuální role použitý v evaluaci.
     */
    public String getActualEvaluaceIdRole();

    /**
     * Existuje STAG účet aktuální role?
     */
    public boolean isActualAccountExists();

    /**
     * Je STAG účet aktuální role zamčený?
     */
    public boolean isActualAccountLocked();

    /**
     * Aktuální role má identifikátor, který je uvedený v parametrech metody?
     * @param idRole identifikační id role
     */
    public boolean isActualIdRole(String idRole);

    /**
     * Aktuální role má identifikátor, který je uvedený v parametrech metody a je to role na uvedené fakultě?
     * @param idRole identifikační id role
     * @param fakultaZkr zkratka fakulty, kde má účastník tuto roli mít
     */
    public boolean isActualIdRoleFakulta(String idRole, String fakultaZkr);

    /**
     * Je aktuálně používaná role jen pro čtení?
     */
    public boolean isActualRolePouzeKeCteni();

    /**
     * Je aktuální role omezena v uvedené funkci?
     */
    public boolean isActualFunkceOmezena(String funkce);
    /**
     * Jedná se o roli typu student?
     */
    public boolean isActualStudent();

    /**
     * Je aktuální role typu učitelské role nebo katedra?
     */
    public boolean isActualUcitelskaRole();

    /**
     * Jedná se o roli typu učitel?
     */
    public boolean isActualVyucujici();

    /**
     * Jedná se o roli typu učitelská katedra?
     */
    public boolean isActualKatedra();

    /**
     * Je aktuální role typu vedoucí katedry?
     */
    public boolean isActualVedouciKatedry();

    /**
     * Jedná se o roli typu fakulta?
     */
    public boolean isActualFakulta();

    /**
     * Jedná se o roli typu studijní referentka?
     */
    public boolean isActualStudijniReferentka();

    /**
     * Jedná se o roli typu specializovaná studijní referentka?
     */
    public boolean isActualSpecReferentka();

    /**
     * Jedná se o roli typu zahraniční referentka?
     */
    public boolean isActualZahranicniReferentka();

    /**
     * Jedná se o roli typu fakultní rozvrhář?
     */
    public boolean isActualFakultniRozvrhar();

    /**
     * Jedná se o roli typu fakultní super rozvrhář?
     */
    public boolean isActualFakultniSuperRozvrhar();

    /**
     * Jedná se o roli typu univerzitní rozvrhář?
     */
    public boolean isActualUniverzitniRozvrhar();

    /**
     * Je aktuální role některým z rozvrhářů?
     */
    public boolean isActualLibovolnyRozvrhar();

    /**
     * Je aktuální role oprávněna ke schvalování podkladů rozvrhu?
     */
    public boolean isActualPodkladyRozvrhSchvalovani();

    /**
     * Jedná se o roli typu administrátor?
     */
    public boolean isActualAdministrator();

    /**
     * Jedná se o roli typu ECTS DC?
     */
    public boolean isActualEctsDC();

    /**
     * Jedná se o roli typu ECTS IC?
     */
    public boolean isActualEctsIC();

    /**
     * Jedná se o roli typu prorektor?
     */
    public boolean isActualProrektor();

    /**
     * Jedná se o roli typu management?
     */
    public boolean isActualManagement();

    /**
     * Jedná se o roli typu zapisovatel státních zkoušek?
     */
    public boolean isActualZapisovatelStatnic();

    /**
     * Jedná se o roli typu Evaluace Prorektor?
     */
    public boolean isActualEvaProrektor();

    /**
     * Jedná se o roli typu Evaluace Dekan?
     */
    public boolean isActualEvaDekan();

    /**
     * Jedná se o roli typu Evaluace Vedoucí katedry?
     */
    public boolean isActualEvaVedouciKatedry();

    /**
     * Jedná se o roli typu Q-RAM?
     */
    public boolean isActualQRam();

    /**
     * Jedná se o roli typu Administrátor evaluací?
     */
    public boolean isActualAdminEva();

    /**
     * Jedná se o roli typu Administrátor Moodlu?
     */
    public boolean isActualAdminMoodle();

    /**
     * Jedná se o roli typu administrátor absolventů?
     */
    public boolean isActualAdminAbsolvent();

    /**
     * Jedná se o roli typu Fakultní správce absolventů?
     */
    public boolean isActualFakultniSpravceAbsolventu();

    /**
     * Jedná se o roli typu Správce předmětů?
     */
    public boolean isActualSpravaPredmetu();

    /**
     * Jedná se o roli typu Správce studijních plánů?
     */
    public boolean isActualSpravaPlanu();

    /**
     * Jedná se o roli typu Evaluační role?
     */
    public boolean isActualEvaluacniRole();

    /**
     * Jedná se o roli typu Evaluační zastupující role?
     */
    public boolean isActualEvaluacniZastupujiciRole();

    /**
     * Jedná se o roli správce témat?
     */
    public boolean isActualSpravceTemat();

    /**
     * Jedná se o roli garanta studijního programu?
     */
    public boolean isActualGarantStudijnihoProgramu();

    /**
     * Je aktuální role typu garant oboru?
     */
    public boolean isActualGarantOboru();

    /**
     * ID fakulty aktuální role
     */
    public String getActualFakultaId();

    /**
     * ID katedry aktuální role
     */
    public String getActualKatedraId();

    /**
     * Číslo učitele aktuální role
     */
    public Long getActualUcitIdno();

    /**
     * Osobní číslo aktuální role
     */
    public String getActualOsCislo();

    /* ****************************************************************************************************************
     * Ostatní atributy
	 * ****************************************************************************************************************/

    /**
     * Existuje uživatel v alespoň jednom režimu STAGu?
     */
    public boolean isUserInStag();

    /**
     * Externí identita uživatele.
     */
    public String getExterniIdentita();

    /**
     * Jméno uživatele.
     */
    public String getJmeno();

    /**
     * Příjmení uživatele.
     */
    public String getPrijmeni();

    /**
     * Titul před jménem uživatele.
     */
    public String getTitulPred();

    /**
     * Titul za jménem uživatele.
     */
    public String getTitulZa();

    /**
     * Rodné číslo uživatele.
     */
    public String getRodCislo();

    /**
     * E-mail uživatele.
     */
    public String getEmail();

    /**
     * Telefon uživatele.
     */
    public String getTelefon();

    /**
     * Kombinace metod: Jméno + Příjmení + Tituly
     */
    public String getJmenoPrijmeniTituly();

    /**
     * Kombinace metod: Příjmení + Jméno + Tituly
     */
    public String getPrijmeniJmenoTituly();

    /**
     * Kombinace metod: Příjmení + Jméno
     */
    public String getPrijmeniJmeno();

    /**
     * Kombinace metod: Jméno + Příjmení
     */
    public String getJmenoPrijmeni();

    /**
     * Nastaví uživatele, na kterého je přepnuto.
     */
    public void setPrepnutyStagUser(StagUser prepnutyStagUser);

    /**
     * Uživatel, na kterého je přepnuto.
     */
    public StagUser getPrepnutyStagUser();

    /**
     * Timestamp vytvoření uživatele
     */
    public long getCreatedTimestamp();

    /**
     * Seznam linkovaných uživatelů.
     */
    public List<AppUser> getLinkedUsers();

    /**
     * Nastaví seznam linkovaných uživatelů.
     */
    public void setLinkedUsers(List<AppUser> linkedUsers);

    /**
     * Hash seznamu linkovaných uživatelů.
     */
    public int getLinkedUsersHash();

    /**
     * Patří uvedené osobní číslo uživateli?
     */
    public boolean isVlastniOsCislo(String osCislo);
}
