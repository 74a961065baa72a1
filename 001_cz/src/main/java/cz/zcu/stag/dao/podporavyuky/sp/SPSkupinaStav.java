/*
 * Group-level states built the same way, with two constant flags per constant and a role-based
 * choice between them.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

import cz.zcu.stag.beans.users.StagUser;

public enum SPSkupinaStav
{
    /**
     * Flags go in the order (ucitelMusiKonat, studentMusiKonat). The student flag is set only for
     * STAV_ZADNE_HODNOCENI and STAV_JE_PRACE, and both of these also set the teacher flag.
     */
    STAV_ZADNI_STUDENTI(true, false),
    STAV_ZADNE_OKRUHY(true, false),
    STAV_MALO_NEPOVINNYH_OKRUHU(true, false),
    STAV_ZADNE_HODNOCENI(true, true),
    STAV_JE_PRACE(true, true),
    STAV_SPLNENY_PODMINKY(false, false),
    STAV_SPLNENO_VSE(false, false),
    STAV_NESPLNENO(false, false),
    STAV_CEKANI(false, false),
    STAV_NEEXISTUJICI_DEFAULT_SKUPINA(false, false),;

    private final boolean ucitelMusiKonat;
    private final boolean studentMusiKonat;

    SPSkupinaStav(boolean ucitelMusiKonat, boolean studentMusiKonat)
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
     * Student role is checked first. A user with neither role gets false, and a null user throws
     * NullPointerException.
     */
    public boolean isStagUserMusiKonat(StagUser stagUser)
    {
        //role studenta ma prednost pred roli vyucujiciho
        return stagUser.isActualStudent() ? isStudentMusiKonat() : (stagUser.isActualVyucujici() ? isUcitelMusiKonat() : false );
    }
}
