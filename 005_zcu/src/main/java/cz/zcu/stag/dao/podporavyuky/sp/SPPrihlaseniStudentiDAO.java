package cz.zcu.stag.dao.podporavyuky.sp;

import java.util.Date;
import java.util.List;

public interface SPPrihlaseniStudentiDAO
{
    public static final int MZ_ANO = 0;
    public static final int MZ_JIZ_ZAPSAN = 1;
    public static final int MZ_AUTO_LOGIN = 2;
    public static final int MZ_MEZNI_TERMIN = 3;
    public static final int MZ_NELZE = 4;

    public static final String[] MZ_TEXT =
    {
        "Ano",
        "Na nejakem predmetu z tohoto bloku je jiz student zapsan",
        "Na tema se neda explicitne zapisovat, je zapnuto automaticke zapisovani",
        "Jiz vyprsel mezni termin pro prihlasovani",
        "Z nejakeho jineho duvodu se nelze prihlasit"
    };

    public int insert(SPPrihlasenyStudent prihStudent, boolean vracetID);

    /**
     * Updatuje zapis studenta na jmeno a pozici v bloku. Studenta identifikuje
     * na zaklade tema_idno, os_cislo v rekordu (ostatni atributy tema_idno,
     * os_cislo se ignoruji)
     */
    public void update(SPPrihlasenyStudent prihStudent);

    public List selectByTema(long temaIDNO);

    public List selectByBlok(long blokIDNO, int typ);

    public List selectBySkupina(long skupinaIDNO, long tymIDNO);

    /**
     * Vrati prihlaseneho studenta podle tema_idno a osobniho cisla. Pokud
     * neexistuje, vraci null.
     */
    SPPrihlasenyStudentNames selectByTemaAOsobniCislo(long temaIDNO, String os_cislo);

    List selectByTym(long tymIDNO);

    List selectByStudentATema(String os_cislo, long temaIDNO);

    void odepsatSemPraci(long temaIDNO, String born);

    void odepsatStudentaZBloku(long blokIDNO, String os_cislo);

    List selectByOsCislo(String os_cislo);

    int mohuZapsat(long temaIDNO, String os_cislo, boolean jenJednoTema);

    int mohuZapsat(Date termin, boolean jizZapsan, boolean zapnutyAutologin, boolean blokovane);

    /** Zjisti celeJmeno studenta podle os_cisla */
    String selectStudentFullName(String osCislo);
}
