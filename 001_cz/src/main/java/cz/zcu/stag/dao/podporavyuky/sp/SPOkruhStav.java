/*
 * Defines a fixed set of states that each carry two constant flags set at declaration. The two
 * getters return these flags as they are, and isStagUserMusiKonat picks one of them from the given
 * user's current role.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.stag.beans.users.StagUser;

public enum SPOkruhStav
{
    /**
     * Arguments go in the order (ucitelMusiKonat, studentMusiKonat). STAV_ZADNE_HODNOCENI is the
     * only state with both flags set.
     */
    STAV_OKRUH_ZALOZEN_CHYBI_TEMATA(true, false),
    STAV_NAVRHNOUT_TEMA(false, true),
    STAV_SCHVALOVAT_TEMATA(true, false),
    STAV_CEKANI_NA_SCHVALENI_TEMATU(false, false),
    STAV_CEKANI_NAVRZENA_TEMATA(false, false),
    STAV_VYBER_TEMATU(false, true),
    STAV_ODEVZDAT_PRACI(false, true),
    STAV_ZADNE_HODNOCENI(true, true),
    STAV_OPRAVIT_PRACI(true, false),
    STAV_CEKANI_NA_OPRAVU_PRACE(false, false),
    STAV_CEKANI_ODEVZDANE_PRACE(false, false),
    STAV_SPLNENO(false, false),
    STAV_NESPLNENO(false, false),;

    private final boolean ucitelMusiKonat;
    private final boolean studentMusiKonat;

    SPOkruhStav(boolean ucitelMusiKonat, boolean studentMusiKonat)
    {
        this.ucitelMusiKonat = ucitelMusiKonat;
        this.studentMusiKonat = studentMusiKonat;
    }

    public boolean isUcitelMusiKonat()
    {
        return ucitelMusiKonat;
    }

    public boolean isStudentMusiKonat()
    {
        return studentMusiKonat;
    }

    /**
     * A user who is both student and vyucujici gets the student flag, so STAV_SCHVALOVAT_TEMATA
     * yields false for them. A user with neither role gets false in every state.
     */
    public boolean isStagUserMusiKonat(StagUser stagUser)
    {
        //role studenta ma prednost pred roli vyucujiciho
        return stagUser.isActualStudent() ? isStudentMusiKonat() : (stagUser.isActualVyucujici() ? isUcitelMusiKonat() : false );
    }
}
