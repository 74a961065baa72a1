package cz.zcu.stag.rwdao.referentka;

/**
 * Both checks run under the given user's database credentials and answer false whenever that
 * cannot be confirmed.
 */
public interface ReferentkaDAO {

    /**
     * Metoda spravujeStudenta zjišťuje, zda referentka spravuje předaného studenta
     * @param puvodniUserName uživatel coby referentka
     * @param puvodniRole role, v které se kouká do STAGu a hledá studenta s daným OSČ, která je v puvodniUserName
     * @param osCislo osobní číslo studenta
     * @return je-li student ve správě referentky, pak metoda vrací true;
     * false ve všech ostatních případech
     */
    boolean spravujeStudenta(String puvodniUserName, String puvodniRole, String osCislo);
    
    /**
     * Metoda spravujeEmailoveKonto zjišťuje, zda referentka spravuje emailové konto
     * @param puvodniUserName uživatel coby referentka
     * @param puvodniRole role, v které se kouká do STAGu
     * @param kontIdno identifikační číslo emailového konta
     * @return je-li emailové konto ve správě referentky, pak metoda vrací true;
     * false ve všech ostatních případech
     */
    boolean spravujeEmailoveKonto(String puvodniUserName, String puvodniRole, long kontIdno);
}
