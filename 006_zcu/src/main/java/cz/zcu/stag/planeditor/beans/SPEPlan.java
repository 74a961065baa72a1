/*
 * Holds one study plan in the editor: its identifying fields, attributes, blocks, free subjects, a
 * list of mandatory segments and a map of segment groups keyed by oridno. The copy constructor
 * either shares these collections with the source plan or copies them into new containers. It then
 * recomputes the read-only flag through setupReadonly from the current workspace user, the
 * deadline, fakulta and katedraOboru. Segments are attached through addPovinnySpeSegment and
 * addSkupinovySpeSegment, which also point each segment back at this plan; contains searches them
 * by sespidno and getSkupinoveSegmenty flattens the groups. Equality, hash code and primary key
 * all rest on stplidno alone, and the read-only state feeds the HTML tooltip.
 */
package cz.zcu.stag.planeditor.beans;

import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.main.PlanEditorApp;
import cz.zcu.stag.swingapp.beans.stag.StagEntity;
import cz.zcu.stag.planeditor.main.SPEWorkspace;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class SPEPlan implements Serializable, StagEntity {

    //<editor-fold desc="=== Variables ===">

    /**
     * Logger used for logging.
     */
    private transient Logger logger = Logger.getLogger(SPEPlan.class);

    /**
     * Shortcut for <code>logger.isDebugEnabled()</code>.
     */
    private transient boolean isDebugEnabled = this.logger.isDebugEnabled();

    private String program;
    private String obor;
    private Integer oborIdno;
    private String kombinace;
    private String formaTyp;
    private String rokPlatnosti;
    /**
     * Compared against the current time in isAfterDeadline; when null, the plan never becomes
     * read-only through the deadline.
     */
    private Date deadline;
    // jestli je plan jen pro cteni
    private boolean readonly = false;
    /**
     * Read only through isReadonlyForce, where it is ORed with readonly; setupReadonly and the
     * tooltip text ignore it.
     */
    private boolean readonlyForce = false;
    /**
     * The only field used by equals, hashCode and getPrimaryKey; SPEPlanKopie clears it to null
     * for a copy.
     */
    private Integer stplidno;
    private String nazev;
    private String nazevEN;
    private String verze;
    private String etapa;
    private int limitKreditu;
    private int pocetSemestru;
    private String vyucovaciJazyk;
    private String brozura;
    private int poradi;
    private boolean kreditne;
    private boolean specializace;
    private boolean zobrazitVects;

    private String preambuleNazev;
    private String poznamka;


    /**
     * Checked by setupReadonly against the user's faculty id; when null, every user other than an
     * administrator or prorektor gets a read-only plan.
     */
    private String fakulta;
    private String katedraOboru;

    private String programNazev;
    private String oborNazev;

    /**
     * Bloky v planu.
     */
    private Map<Integer, SPEBlok> speBloky = new HashMap<Integer, SPEBlok>();

    /**
     * Mapa volnych predmetu jen v tomto planu.
     */
    private Map spePredmety = new HashMap();

    /**
     * Seznam povinnych segmentu planu.
     */
    private List<SPESegment> povinneSpeSegmenty;

    /**
     * Mapa skupin segmentu, kde klic je oridno skupiny segmentu.
     */
    private Map<Integer, SPESkupinaSegmentu> speSkupinySegmentu;

    // zde ukladame standardni delku planu
    private int standDelka;

    //</editor-fold>

    //<editor-fold desc="=== Constructors ===">

    /**
     * Konstruktor.
     */
    public SPEPlan() {
    }

    /**
     * Konstruktor. Kopie objektu plan neudela hlubokou kopii, tj. tento objekt bude mit
     * stejne kolekce jako objekt plan.
     *
     * @param plan plan, z ktereho se ma udelat kopie
     */
    public SPEPlan(SPEPlan plan) {
        // Shares every collection with the source, so a block, subject or segment added to one
        // plan's existing collection is seen by the other. A collection that was null is created
        // lazily by the add methods only in the plan that calls them.
        this(plan, false);
    }

    /**
     * Konstruktor. Kopie objektu plan udela bud hlubokou kopii kolekci, nebo sdili kolekce puvodniho planu.
     *
     * @param plan    plan, z ktereho se ma udelat kopie
     * @param doHloubky true = udelame hlubokou kopii
     */
    public SPEPlan(SPEPlan plan, boolean doHloubky) {
        // Fields are copied through setters; standDelka, programNazev and oborNazev are not
        // copied, so a copy starts with 0 and null for them.
        this.setProgram(plan.getProgram());
        this.setObor(plan.getObor());
        this.setOborIdno(plan.getOborIdno());
        this.setKombinace(plan.getKombinace());
        this.setFormaTyp(plan.getFormaTyp());
        this.setRokPlatnosti(plan.getRokPlatnosti());
        // The deadline must be in place before setupReadonly runs, since it is read there through
        // isAfterDeadline.
        this.setDeadline(plan.getDeadline());
        // setupReadonly can only turn readonly on, never off, so the copied flag survives and may
        // be tightened for the current user; a plan read-only in the source stays read-only even
        // for an administrator.
        this.setReadonly(plan.isReadonly());
        this.setReadonlyForce(plan.isReadonlyForce());
        // Fakulta and katedraOboru must be set before setupReadonly, which marks the plan read-only
        // when fakulta is null and reads katedraOboru in the 'AL' branch.
        this.setFakulta(plan.getFakulta());
        this.setKatedraOboru(plan.getKatedraOboru());
        // Expects SPEWorkspace to return a user at construction time, because setupReadonly calls
        // methods on it without a null test.
        this.setupReadonly();

        this.setStplidno(plan.getStplidno());
        this.setNazev(plan.getNazev());
        this.setNazevEN(plan.getNazevEN());
        this.setVerze(plan.getVerze());
        this.setEtapa(plan.getEtapa());
        this.setLimitKreditu(plan.getLimitKreditu());
        this.setPocetSemestru(plan.getPocetSemestru());
        this.setVyucovaciJazyk(plan.getVyucovaciJazyk());
        this.setBrozura(plan.getBrozura());
        this.setPoradi(plan.getPoradi());
        this.setKreditne(plan.isKreditne());
        this.setSpecializace(plan.isSpecializace());
        this.setZobrazitVects(plan.isZobrazitVects());

        this.setPreambuleNazev(plan.getPreambuleNazev());
        this.setPoznamka(plan.getPoznamka());

        this.setKatedraOboru(plan.getKatedraOboru());

        // The new HashMap and ArrayList hold the same SPEBlok, subject and segment objects, so
        // only adding or removing entries is independent, while changing a shared element still
        // affects both plans. speBloky and spePredmety must be non-null here; null segment
        // collections are left null.
        if (doHloubky) {
            this.setSpeBloky(new HashMap<Integer, SPEBlok>(plan.getSpeBloky()));
            this.setSpePredmety(new HashMap(plan.getSpePredmety()));

            if (plan.getPovinneSpeSegmenty() != null) {
                this.setPovinneSpeSegmenty(new ArrayList<SPESegment>(plan.getPovinneSpeSegmenty()));
            }

            if (plan.getSpeSkupinySegmentu() != null) {
                this.setSpeSkupinySegmentu(new HashMap<Integer, SPESkupinaSegmentu>(plan.getSpeSkupinySegmentu()));
            }
        } else {
            this.setSpeBloky(plan.getSpeBloky());
            this.setSpePredmety(plan.getSpePredmety());
            this.setPovinneSpeSegmenty(plan.getPovinneSpeSegmenty());
            this.setSpeSkupinySegmentu(plan.getSpeSkupinySegmentu());
        }
    }

    //</editor-fold>

    //<editor-fold desc="=== Getters & setters ===">

    public Integer getOborIdno() {
        return oborIdno;
    }

    public void setOborIdno(Integer oborIdno) {
        this.oborIdno = oborIdno;
    }

    public String getPreambuleNazev() {
        return preambuleNazev;
    }

    public void setPreambuleNazev(String preambuleNazev) {
        this.preambuleNazev = preambuleNazev;
    }

    public String getVyucovaciJazyk() {
        return vyucovaciJazyk;
    }

    public void setVyucovaciJazyk(String vyucovaciJazyk) {
        this.vyucovaciJazyk = vyucovaciJazyk;
    }

    public String getBrozura() {
        return brozura;
    }

    public void setBrozura(String brozura) {
        this.brozura = brozura;
    }

    public int getPoradi() {
        return poradi;
    }

    public void setPoradi(int poradi) {
        this.poradi = poradi;
    }

    public boolean isKreditne() {
        return kreditne;
    }

    public void setKreditne(boolean kreditne) {
        this.kreditne = kreditne;
    }

    public boolean isSpecializace() {
        return specializace;
    }

    public void setSpecializace(boolean specializace) {
        this.specializace = specializace;
    }

    public boolean isZobrazitVects() {
        return zobrazitVects;
    }

    public void setZobrazitVects(boolean zobrazitVects) {
        this.zobrazitVects = zobrazitVects;
    }

    public String getNazevEN() {
        return nazevEN;
    }

    public void setNazevEN(String nazevEN) {
        this.nazevEN = nazevEN;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }


    public String getVerze() {
        return verze;
    }

    public void setVerze(String verze) {
        this.verze = verze;
    }

    public String getFormaTyp() {
        return formaTyp;
    }

    public void setFormaTyp(String formaTyp) {
        this.formaTyp = formaTyp;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getObor() {
        return obor;
    }

    public void setObor(String obor) {
        this.obor = obor;
    }

    public String getKombinace() {
        return kombinace;
    }

    public void setKombinace(String kombinace) {
        this.kombinace = kombinace;
    }

    /**
     * Includes the two segment collections through their own toString, but leaves out deadline,
     * the read-only flags, fakulta, katedraOboru, blocks and free subjects.
     */
    @Override
    public String toString() {
        return "SPEPlan{" + "program='" + program + '\'' + ", obor='" + obor + '\'' + ", kombinace='" + kombinace + '\'' + ", formaTyp='" + formaTyp + '\'' + ", rokPlatnosti='" + rokPlatnosti + '\'' + ", stplidno=" + stplidno + ", oborIdno='" + oborIdno + '\'' + ", nazev='" + nazev + '\'' + ", nazevEN='" + nazevEN + '\'' + ", verze='" + verze + '\'' + ", etapa='" + etapa + '\'' + ", limitKreditu=" + limitKreditu + ", pocetSemestru=" + pocetSemestru + ", vyucovaciJazyk='" + vyucovaciJazyk + '\'' + ", brozura='" + brozura + '\'' + ", poradi=" + poradi + ", kreditne=" + kreditne + ", specializace=" + specializace + ", zobrazitVects=" + zobrazitVects + ", preambuleNazev='" + preambuleNazev + '\'' + ", poznamka='" + poznamka + '\'' + ", povinneSpeSegmenty=" + povinneSpeSegmenty + ", speSkupinySegmentu=" + speSkupinySegmentu + '}';
    }

    public String getNazevProDohledavac() {
        return null;
    }

    public int getEntityType() {
        return 0;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public int getLimitKreditu() {
        return limitKreditu;
    }

    public void setLimitKreditu(int limitKreditu) {
        this.limitKreditu = limitKreditu;
    }

    public int getPocetSemestru() {
        return pocetSemestru;
    }

    public void setPocetSemestru(int pocetSemestru) {
        this.pocetSemestru = pocetSemestru;
    }

    public String getEtapa() {
        return etapa;
    }

    public void setEtapa(String etapa) {
        this.etapa = etapa;
    }

    public List<SPESegment> getPovinneSpeSegmenty() {
        return povinneSpeSegmenty;
    }

    public void setPovinneSpeSegmenty(List<SPESegment> povinneSpeSegmenty) {
        this.povinneSpeSegmenty = povinneSpeSegmenty;
    }

    public Map<Integer, SPESkupinaSegmentu> getSpeSkupinySegmentu() {
        return speSkupinySegmentu;
    }

    public void setSpeSkupinySegmentu(Map<Integer, SPESkupinaSegmentu> speSkupinySegmentu) {
        this.speSkupinySegmentu = speSkupinySegmentu;
    }

    /**
     * Prida do kolekce skupinovych segmentu dany segment.
     *
     * @param segment  segment navstevovany v planu studia
     * @param oridno   oridno skupinoveho segment k danemu segmentu
     * @param czNazev  cesky nazev skupinoveho segmentu, pokud zatim neni v kolekci
     * @param enNazev  anglicky nazev skupinoveho segmentu, pokud zatim neni v kolekci
     */
    public void addSkupinovySpeSegment(SPESegment segment, int oridno, String czNazev, String enNazev) {
        // Every call rebinds the segment and its group to this plan, which matters when plans
        // share the group map after a shallow copy.
        segment.setSpePlan(this);

        // Created lazily, so the map stays null until the first group segment is added.
        if (this.speSkupinySegmentu == null) {
            this.speSkupinySegmentu = new HashMap<Integer, SPESkupinaSegmentu>(2);
        }

        SPESkupinaSegmentu skupinaSegmentu = this.speSkupinySegmentu.get(oridno);
        // The names are used only when the group is created; adding s1 with oridno 5 and names A,
        // B, then s2 with oridno 5 and names C, D leaves group 5 named A, B and holding s1 and s2.
        if (skupinaSegmentu == null) {
            skupinaSegmentu = new SPESkupinaSegmentu();
            skupinaSegmentu.setOridno(oridno);
            skupinaSegmentu.setCzNazev(czNazev);
            skupinaSegmentu.setEnNazev(enNazev);
            this.speSkupinySegmentu.put(oridno, skupinaSegmentu);
        }
        skupinaSegmentu.setSpePlan(this);
        skupinaSegmentu.addSegment(segment);
    }

    /**
     * Prida do kolekce povinnych segmentu dany segment.
     *
     * @param segment segment navstevovany v planu studia
     */
    public void addPovinnySpeSegment(SPESegment segment) {
        // No duplicate check is made, so adding the same segment twice puts it twice in the list;
        // contains still finds it by sespidno.
        segment.setSpePlan(this);

        if (this.povinneSpeSegmenty == null) {
            this.povinneSpeSegmenty = new ArrayList<SPESegment>();
        }

        this.povinneSpeSegmenty.add(segment);
        segment.setPovinny(true);
    }

    public Map<Integer, SPEBlok> getSpeBloky() {
        return speBloky;
    }

    public void setSpeBloky(Map<Integer, SPEBlok> speBloky) {
        this.speBloky = speBloky;
    }

    /**
     * Vraci volne (mimo povinne a skupinove definovane segmenty) predmety daneho planu.
     *
     * @return volne (mimo povinne a skupinove definovane segmenty) predmety daneho planu
     */
    public Map getSpePredmety() {
        return spePredmety;
    }

    public void setSpePredmety(Map spePredmety) {
        this.spePredmety = spePredmety;
    }

    //</editor-fold>

    //<editor-fold desc="=== Public methods ===">

    @Override
    public boolean equals(Object o) {
        // Plans are equal only when stplidno matches, including when both are null, so two unsaved
        // plans with null stplidno are equal and collapse into one entry of a HashSet.
        if (this == o) {
            return true;
        }
        // The getClass check keeps a SPEPlan and a SPEPlanKopie unequal even with the same
        // stplidno.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SPEPlan spePlan = (SPEPlan) o;

        if (stplidno != null ? !stplidno.equals(spePlan.stplidno) : spePlan.stplidno != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null stplidno hashes to 0.
        return stplidno != null ? stplidno.hashCode() : 0;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getFakulta() {
        return fakulta;
    }

    public String getKatedraOboru() {
        return katedraOboru;
    }

    public void setKatedraOboru(String katedraOboru) {
        this.katedraOboru = katedraOboru;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public Date getDeadline() {
        return deadline;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    /**
     * The answer depends on the moment of the call; the readonly field only picks up a passed
     * deadline when setupReadonly runs again.
     */
    public boolean isAfterDeadline() {
        // po uplynuti terminu k uprave se plan zobrazuje jen pro cteni
        if (deadline == null) {
            return false;
        }
        return new Date().after(deadline);
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public boolean isReadonlyForce() {
        // True whenever readonly is true, even if readonlyForce was never set.
        return (readonly || readonlyForce);
    }

    public void setReadonlyForce(boolean readonlyForce) {
        this.readonlyForce = readonlyForce;
    }

    public void setupReadonly() {
        // Rules are applied in order and each can only set readonly to true: administrator or
        // prorektor return first, so neither deadline nor faculty affects them; then the deadline;
        // then a missing fakulta or role or any rozvrhar role; then the faculty or AL role
        // comparison.
        StagUser u = SPEWorkspace.getInstance().getStagUser();

        // administrator a prorektori mohou editovat vse
        if (u.isActualAdministrator() || u.isActualProrektor()) {
            return;
        }

        this.readonly = this.readonly || this.isAfterDeadline();

        // Running these null checks first lets the branches below call equals on fakulta and
        // isIdRole on the role without a null test.
        if (this.fakulta == null || u.getActualRole() == null || u.isActualLibovolnyRozvrhar()) {
            this.readonly = true;
            return;
        }

        // plati jen pro autorizaci fakulty
        if (u.isActualFakulta()) {
            // Faculty role: editable only when the plan's fakulta equals the user's faculty id.
            if (!this.fakulta.equals(u.getActualFakultaId())) {
                this.readonly = true;
            }
        } else {
            // autorizace pro roli 'AL' - fakulta nebo katedra oboru
            if (u.getActualRole().isIdRole("AL")) {
                // AL role: read-only only when both faculty and katedraOboru differ. A user from
                // another faculty whose katedra id matches katedraOboru is not made read-only by
                // this check. Roles that are neither faculty nor AL get no further restriction
                // here.
                if (!this.fakulta.equals(u.getActualFakultaId())) {
                    // Reached only if the faculty differs; throws NullPointerException when
                    // katedraOboru is null.
                    if (!this.katedraOboru.equals(u.getActualKatedraId())) {
                        this.readonly = true;
                    }
                }
            }
        }
    }

    public Integer getPrimaryKey() {
        return stplidno;
    }

    public String getIdentifikator() {
        // Built by string concatenation, so null parts appear as "null"; for program P, obor O,
        // rokPlatnosti R, etapa E and verze 1 the result is "P - O - R / E / 1".
        return this.getProgram() + " - " + this.getObor() + " - " + this.getEtapaVerze();
    }

    /**
     * Test, zda se dany segment nachazi v planu v nejakem z povinnych nebo skupinovych segmentech.
     *
     * @param s segment ke kontrole
     * @return true = v planu se nachazi segment se stejnym sespidno jako segment dany v argumentu
     */
    public boolean contains(SPESegment s) {
        // Compares sespidno with equals, so the given segment's sespidno must be non-null;
        // mandatory segments are scanned before the groups, and the first match returns.
        if (this.povinneSpeSegmenty != null) {
            for (SPESegment s2 : this.povinneSpeSegmenty) {
                if (s.getSespidno().equals(s2.getSespidno())) {
                    return true;
                }
            }
        }

        // Null collections are skipped, so a plan without any segments returns false.
        if (this.speSkupinySegmentu != null) {
            for (SPESkupinaSegmentu sk : this.speSkupinySegmentu.values()) {
                for (SPESegment s2 : sk.getSpeSegmenty()) {
                    if (s.getSespidno().equals(s2.getSespidno())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public List<SPESegment> getSkupinoveSegmenty() {
        // A new list is built on each call, so changing it does not touch the groups. Its order
        // follows HashMap iteration over the groups, and a segment held by two groups appears
        // twice.
        List<SPESegment> ret = new ArrayList<SPESegment>();

        if (this.speSkupinySegmentu != null) {
            for (SPESkupinaSegmentu sk : this.speSkupinySegmentu.values()) {
                ret.addAll(sk.getSpeSegmenty());
            }
        }

        return ret;
    }

    public void setStandDelka(int standDelka) {
        this.standDelka = standDelka;
    }

    public int getStandDelka() {
        return standDelka;
    }


    public String getEtapaVerze() {
        // With rokPlatnosti R, etapa E and verze 1 this gives "R / E / 1"; null fields print as
        // "null".
        return rokPlatnosti + " / " + etapa + " / " + verze;
    }

    public void setProgramNazev(String programNazev) {
        this.programNazev = programNazev;
    }

    public void setOborNazev(String oborNazev) {
        this.oborNazev = oborNazev;
    }

    public String getProgramNazev() {
        return programNazev;
    }

    public String getOborNazev() {
        return oborNazev;
    }

    /**
     * Vrati html kod tooltipu.
     *
     * @return html kod tooltipu
     */
    public String getHtmlTooltip() {
        // Passes four arguments to the resource string in this order: identifier, program name,
        // obor name and the read-only HTML, which is empty when the plan is editable.
        return PlanEditorApp.getInstance().getResourceInfo().getFormattedString("sp.planWidget.plan-tooltip",
                new Object[]{StringUtils.defaultString(this.getIdentifikator()), this.getProgramNazev(),
                        this.getOborNazev(), this.getReadOnlyText()});
    }

    private String getReadOnlyText() {
        // Uses isReadonly rather than isReadonlyForce, so readonlyForce alone adds no text.
        StringBuffer text = new StringBuffer();
        if (this.isReadonly()) {
            text.append("<p><font color=\"#").append(GUIUtils.colorToHtmlRGB(GUIConstants.ERROR_COLOR)).append("\">Plán lze zobrazit jen pro čtení");
            // When both the rights and the deadline make the plan read-only, only the deadline
            // reason is shown; isAfterDeadline being true guarantees a non-null deadline for the
            // formatter.
            if (this.isAfterDeadline()) {
                text.append(" - úprava plánu byla povolena do ").append(
                        new SimpleDateFormat("dd.MM.yyyy").format(this.getDeadline()));
            } else {
                text.append(" - nemáte práva na jeho úpravy");
            }
            text.append(".</font></p>");
        }
        return text.toString();
    }

    public String getHtmlTooltip(String kontrolaResultText) {
        // Appends kontrolaResultText to the read-only HTML in the fourth argument; a null value is
        // appended as the text "null" by string concatenation.
        return PlanEditorApp.getInstance().getResourceInfo().getFormattedString("sp.planWidget.plan-tooltip",
                new Object[]{StringUtils.defaultString(this.getIdentifikator()), this.getProgramNazev(),
                        this.getOborNazev(), this.getReadOnlyText() + kontrolaResultText});
    }
//</editor-fold>

}
