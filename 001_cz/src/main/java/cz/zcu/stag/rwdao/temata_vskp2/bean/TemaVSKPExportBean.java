/*
 * Carries one topic's data flattened into text fields for an export, so every value, including
 * counts and the defence year, is held as a String and any formatting happens before the setters
 * are called. The fields fall into four groups: two about the export run itself, the topic's own
 * attributes, a group whose names end in O, and a group whose names end in S. The class only
 * stores and returns values and does no conversion, validation or defaulting, so any field never
 * set reads back as null.
 */
package cz.zcu.stag.rwdao.temata_vskp2.bean;

import java.io.Serializable;

public class TemaVSKPExportBean implements Serializable {

    /**
     * These two values describe the export run, the report language and the logged-in user, not
     * the topic, and are kept apart from the topic fields below.
     */
    private String jazykSestavy;
    private String prihlasenyUzivatel;

    /**
     * Topic attributes start here; each keeps exactly the text it was given, so numeric-looking
     * values such as the limits below would compare as text, not as numbers.
     */
    private String typTematu;
    private String pracoviste;
    /**
     * Kept separate from pracoviste so the supervisors' workplace text can differ from the topic's
     * own workplace; its getter and setter sit at the end of the class.
     */
    private String pracovisteVedoucich;
    private String rokObhajoby;
    private String vedouciPrace;
    private String typPrace;
    private String nazevTematu;
    private String nazevTematuAnglicky;
    private String zasadyProVypracovani;
    private String literatura;
    private String stavValidace;
    /**
     * Both limits are Strings, so a missing limit is null rather than zero and whoever fills or
     * reads the bean decides how to show it.
     */
    private String maxPocetZajemcu;
    private String maxPocetRegistrovanych;
    private String rozsahPuvodniZpravy;
    private String rozsahGrafickychPraci;
    private String formaZpracovani;
    private String jazyk;

    /**
     * Fields ending in O form one group of study attributes, set and read independently of the S
     * group; nothing here links or checks them against each other.
     */
    private String fakultaO;
    private String typStudiaO;
    private String formaStudiaO;
    private String studijniProgramO;
    private String studijniOborO;
    private String mistoVyukyO;
    private String rocnikOdO;
    private String osCisloO;

    /**
     * Fields ending in S form a second group with personal number, selection, registration, name
     * and faculty values; since each field holds a single value, one instance describes at most
     * one student.
     */
    private String osCisloS;
    private String vybranS;
    private String registraceS;
    private String jmenoS;
    private String prijmeniS;
    private String fakultaS;

    public String getJazykSestavy() {
        return jazykSestavy;
    }

    public void setJazykSestavy(String jazykSestavy) {
        this.jazykSestavy = jazykSestavy;
    }

    public String getPrihlasenyUzivatel() {
        return prihlasenyUzivatel;
    }

    public void setPrihlasenyUzivatel(String prihlasenyUzivatel) {
        this.prihlasenyUzivatel = prihlasenyUzivatel;
    }

    public String getTypTematu() {
        return typTematu;
    }

    public void setTypTematu(String typTematu) {
        this.typTematu = typTematu;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getRokObhajoby() {
        return rokObhajoby;
    }

    public void setRokObhajoby(String rokObhajoby) {
        this.rokObhajoby = rokObhajoby;
    }

    public String getVedouciPrace() {
        return vedouciPrace;
    }

    public void setVedouciPrace(String vedouciPrace) {
        this.vedouciPrace = vedouciPrace;
    }

    public String getTypPrace() {
        return typPrace;
    }

    public void setTypPrace(String typPrace) {
        this.typPrace = typPrace;
    }

    public String getNazevTematu() {
        return nazevTematu;
    }

    public void setNazevTematu(String nazevTematu) {
        this.nazevTematu = nazevTematu;
    }

    public String getNazevTematuAnglicky() {
        return nazevTematuAnglicky;
    }

    public void setNazevTematuAnglicky(String nazevTematuAnglicky) {
        this.nazevTematuAnglicky = nazevTematuAnglicky;
    }

    public String getZasadyProVypracovani() {
        return zasadyProVypracovani;
    }

    public void setZasadyProVypracovani(String zasadyProVypracovani) {
        this.zasadyProVypracovani = zasadyProVypracovani;
    }

    public String getLiteratura() {
        return literatura;
    }

    public void setLiteratura(String literatura) {
        this.literatura = literatura;
    }

    public String getStavValidace() {
        return stavValidace;
    }

    public void setStavValidace(String stavValidace) {
        this.stavValidace = stavValidace;
    }

    public String getMaxPocetZajemcu() {
        return maxPocetZajemcu;
    }

    public void setMaxPocetZajemcu(String maxPocetZajemcu) {
        this.maxPocetZajemcu = maxPocetZajemcu;
    }

    public String getMaxPocetRegistrovanych() {
        return maxPocetRegistrovanych;
    }

    public void setMaxPocetRegistrovanych(String maxPocetRegistrovanych) {
        this.maxPocetRegistrovanych = maxPocetRegistrovanych;
    }

    public String getRozsahPuvodniZpravy() {
        return rozsahPuvodniZpravy;
    }

    public void setRozsahPuvodniZpravy(String rozsahPuvodniZpravy) {
        this.rozsahPuvodniZpravy = rozsahPuvodniZpravy;
    }

    public String getRozsahGrafickychPraci() {
        return rozsahGrafickychPraci;
    }

    public void setRozsahGrafickychPraci(String rozsahGrafickychPraci) {
        this.rozsahGrafickychPraci = rozsahGrafickychPraci;
    }

    public String getFormaZpracovani() {
        return formaZpracovani;
    }

    public void setFormaZpracovani(String formaZpracovani) {
        this.formaZpracovani = formaZpracovani;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getFakultaO() {
        return fakultaO;
    }

    public void setFakultaO(String fakultaO) {
        this.fakultaO = fakultaO;
    }

    public String getTypStudiaO() {
        return typStudiaO;
    }

    public void setTypStudiaO(String typStudiaO) {
        this.typStudiaO = typStudiaO;
    }

    public String getFormaStudiaO() {
        return formaStudiaO;
    }

    public void setFormaStudiaO(String formaStudiaO) {
        this.formaStudiaO = formaStudiaO;
    }

    public String getStudijniProgramO() {
        return studijniProgramO;
    }

    public void setStudijniProgramO(String studijniProgramO) {
        this.studijniProgramO = studijniProgramO;
    }

    public String getStudijniOborO() {
        return studijniOborO;
    }

    public void setStudijniOborO(String studijniOborO) {
        this.studijniOborO = studijniOborO;
    }

    public String getMistoVyukyO() {
        return mistoVyukyO;
    }

    public void setMistoVyukyO(String mistoVyukyO) {
        this.mistoVyukyO = mistoVyukyO;
    }

    public String getRocnikOdO() {
        return rocnikOdO;
    }

    public void setRocnikOdO(String rocnikOdO) {
        this.rocnikOdO = rocnikOdO;
    }

    public String getOsCisloO() {
        return osCisloO;
    }

    public void setOsCisloO(String osCisloO) {
        this.osCisloO = osCisloO;
    }

    public String getOsCisloS() {
        return osCisloS;
    }

    public void setOsCisloS(String osCisloS) {
        this.osCisloS = osCisloS;
    }

    public String getVybranS() {
        return vybranS;
    }

    public void setVybranS(String vybranS) {
        this.vybranS = vybranS;
    }

    public String getRegistraceS() {
        return registraceS;
    }

    public void setRegistraceS(String registraceS) {
        this.registraceS = registraceS;
    }

    public String getJmenoS() {
        return jmenoS;
    }

    public void setJmenoS(String jmenoS) {
        this.jmenoS = jmenoS;
    }

    public String getPrijmeniS() {
        return prijmeniS;
    }

    public void setPrijmeniS(String prijmeniS) {
        this.prijmeniS = prijmeniS;
    }

    public String getFakultaS() {
        return fakultaS;
    }

    public void setFakultaS(String fakultaS) {
        this.fakultaS = fakultaS;
    }

    public String getPracovisteVedoucich() {
        return pracovisteVedoucich;
    }

    public void setPracovisteVedoucich(String pracovisteVedoucich) {
        this.pracovisteVedoucich = pracovisteVedoucich;
    }
}
