/*
 * Topic-level states, each holding two fixed flags, with a role-based choice between them matching
 * the other two enums.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.stag.beans.users.StagUser;

public enum SPTemaStav
{
    /**
     * Flags go in the order (ucitelMusiKonat, studentMusiKonat). The student flag alone is set for
     * STAV_VYBER_TEMATU, STAV_ZAMITNUTE_TEMA and STAV_ODEVZDAT_PRACI.
     */
    STAV_NORMALNI(false, false),
    STAV_VYBER_TEMATU(false, true),
    STAV_SCHVALIT_TEMA(true, false),
    STAV_CEKANI_NA_SCHVALENI_TEMATU(false, false),
    STAV_ZAMITNUTE_TEMA(false, true),
    STAV_ODEVZDAT_PRACI(false, true),
    STAV_ZADNE_HODNOCENI(true, true),
    STAV_OPRAVIT_PRACI(true, false),
    STAV_CEKANI_NA_OPRAVU_PRACE(false, false),
    STAV_CEKANI_ODEVZDANE_PRACE(false, false),
    STAV_SPLNENO(false, false),
    STAV_NESPLNENO(false, false),;

    private final boolean ucitelMusiKonat;
    private final boolean studentMusiKonat;

    SPTemaStav(boolean ucitelMusiKonat, boolean studentMusiKonat)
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
     * For STAV_SCHVALIT_TEMA, a user who is both student and vyucujici gets false, because the
     * student check runs first.
     */
    public boolean isStagUserMusiKonat(StagUser stagUser)
    {
        //role studenta ma prednost pred roli vyucujiciho
        return stagUser.isActualStudent() ? isStudentMusiKonat() : (stagUser.isActualVyucujici() ? isUcitelMusiKonat() : false );
    }
}
