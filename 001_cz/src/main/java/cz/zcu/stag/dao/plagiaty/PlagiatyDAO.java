package cz.zcu.stag.dao.plagiaty;

/**
 * Pomocne metodu/SQL dotazy pro "antiplagiatorske" reseni STAGu.
 */
public interface PlagiatyDAO {

    /**
     * In PlagiatyDAOImpl, every value other than 'vskp', this one included, selects the semester
     * work queries when reading or setting the state.
     */
    public static final String TYP_DOKUMENTU_ALL = "all";
    public static final String TYP_DOKUMENTU_VSKP = "vskp";
    public static final String TYP_DOKUMENTU_SP = "sp";

    DocumentPlagiatInfo selectPlagiatInfo(String typDokumentu, long id, boolean vracetPlagiatResult);
    void updatePlagiatStav(String typDokumentu, long id, int plagiatStav, String plagiatSystem);
    void updatePlagiatZkontrolovano(DocumentPlagiatResult plagiatResult, int plagiatStav);

    /**
     * Vytvori unikatni URL pro stazeni souboru. Lze jej pak pouzit
     * pro stazeni souboru odkudkoliv (i nemusim byt prihlasen v IS/STAG!).
     * @param typDokumentu typ dokumentu ('vskp' nebo 'sp')
     * @param idSouboru ID souboru
     * @return unikátní ID souboru
     */
    String createSouborUniqueUrl(String typDokumentu, long idSouboru);
}
