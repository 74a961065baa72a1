/*
 * Holds the criteria of a study-plan search: text criteria defaulting to "%", akRok, an optional
 * stplidno and an optional list of segment ids. Two constructors preset criteria, one from an
 * existing plan and one from a list of segments. getNazevVyhledavani turns the criteria into a
 * summary, looking up typ and forma in the shared code lists. searchCopy returns a copy with
 * program, obor and kombinace upper-cased.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.ciselniky.Ciselniky;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.StringUtils;

/**
 * Vyhledávání plánů
 */
@XmlRootElement
@SuppressWarnings("unused")
public class PlanSearchBean implements GenericSearchBean
{
	/**
	 * akRok defaults to the empty string, not "%", and the summary always prints it, even when
	 * empty.
	 */
	protected String akRok = "";
	protected String fakulta = "%";
	protected String typ = "%";
	protected String forma = "%";
	protected String program = "%";
	protected String obor = "%";
	protected String kombinace = "%";
	/**
	 * stplidno has no default and is left out of toString and the summary, but equals, hashCode
	 * and searchCopy include it.
	 */
	private Integer stplidno;
	/** verze planu, "%" = libovolna */
	protected String verze = "%";
	/** rok platnosti planu, "%" = libovolny */
	protected String rokPlatnosti = "%";
	/** plany pouzivajici nektery z techto segmentu (sespidno), null = bez omezeni */
	private List<String> sespidna = null;

	/** {@link #PlanSearchBean(SPEPlan, int)}: vsechny roky platnosti planu */
	public static final int HLEDAT_ROKY_PLATNOSTI = 0;
	/** {@link #PlanSearchBean(SPEPlan, int)}: vsechny verze planu */
	public static final int HLEDAT_VERZE = 1;

	/**
	 * JAXB needs this public no-argument constructor; it leaves every criterion at its default.
	 */
	public PlanSearchBean()
	{
	}

	/**
	 * Hledani planu, ktere se od daneho planu lisi jen v roku platnosti ({@link #HLEDAT_ROKY_PLATNOSTI})
	 * nebo jen ve verzi ({@link #HLEDAT_VERZE}); ostatni atributy (program, obor, kombinace) jsou stejne.
	 */
	public PlanSearchBean(SPEPlan plan, int typHledani)
	{
		// Null attributes of the plan become "%", so the summary does not list them.
		this.program = plan.getProgram() == null ? "%" : plan.getProgram();
		this.obor = plan.getObor() == null ? "%" : plan.getObor();
		this.kombinace = plan.getKombinace() == null ? "%" : plan.getKombinace();
		// Whichever of verze and rokPlatnosti is not copied keeps its "%" default. akRok, fakulta,
		// typ and forma also stay at their defaults.
		if (typHledani == HLEDAT_ROKY_PLATNOSTI) {
			this.verze = plan.getVerze() == null ? "%" : plan.getVerze();
		} else if (typHledani == HLEDAT_VERZE) {
			this.rokPlatnosti = plan.getRokPlatnosti() == null ? "%" : plan.getRokPlatnosti();
		} else {
			throw new IllegalArgumentException("Neznamy typ hledani " + typHledani);
		}
	}

	/**
	 * Hledani planu, ktere pouzivaji nektery z danych segmentu.
	 */
	public PlanSearchBean(List<SPESegment> segmenty)
	{
		// segmenty must not be null. An empty list gives an empty sespidna, which
		// isHledatPodleSegmentu treats the same as null.
		this.sespidna = new ArrayList<String>(segmenty.size());
		for (SPESegment segment : segmenty) {
			this.sespidna.add(segment.getSespidno());
		}
	}

	public String getVerze() {
		return verze;
	}

	public void setVerze(String verze) {
		this.verze = verze;
	}

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public List<String> getSespidna() {
		return sespidna;
	}

	public void setSespidna(List<String> sespidna) {
		this.sespidna = sespidna;
	}

	/** @return true, pokud se hleda podle pouzitych segmentu */
	public boolean isHledatPodleSegmentu() {
		return sespidna != null && !sespidna.isEmpty();
	}

	public String getAkRokStripped() {
		// Returns the text before the first "/" in akRok. With no slash the whole value comes
		// back, and a null akRok gives null. Example: "A/B" becomes "A".
		return org.apache.commons.lang.StringUtils.substringBefore(akRok, "/");
	}

	public String getAkRok()
	{
		return akRok;
	}

	public void setAkRok(String akRok)
	{
		this.akRok = akRok;
	}

	public String getFakulta()
	{
		return fakulta;
	}

	public void setFakulta(String fakulta)
	{
		this.fakulta = fakulta;
	}

	public String getTyp()
	{
		return typ;
	}

	public void setTyp(String typ)
	{
		this.typ = typ;
	}

	public String getForma()
	{
		return forma;
	}

	public void setForma(String forma)
	{
		this.forma = forma;
	}

	public String getProgram()
	{
		return program;
	}

	public void setProgram(String program)
	{
		this.program = program;
	}

	public String getObor()
	{
		return obor;
	}

	public void setObor(String obor)
	{
		this.obor = obor;
	}

	public String getKombinace()
	{
		return kombinace;
	}

	public void setKombinace(String kombinace)
	{
		this.kombinace = kombinace;
	}

	public String getNazevVyhledavani()
	{
		StringBuilder sb = new StringBuilder("Rok: " + akRok);
		// The code lists are fetched from the static singleton before any check, so the summary
		// needs SPEStaticAccess to be set up even when typ and forma are "%".
		Ciselniky ciselniky = SPEStaticAccess.getInstance().getCiselnikManager().getCiselniky();
		// Each criterion is appended only when it is neither null nor "%". typ and forma show
		// their code-list text from TYP_OBORU and FORMA_OBORU_NEW instead of the stored code.
		// Example: akRok "X", fakulta "F1" and the rest at defaults give "Rok: X, F1".
		if (fakulta != null && !"%".equals(fakulta))
			sb.append(", ").append(fakulta);
		if (typ != null && !"%".equals(typ))
			sb.append(", typ: ").append(ciselniky.getCiselnikValue("TYP_OBORU", typ));
		if (forma != null && !"%".equals(forma))
			sb.append(", forma: ").append(ciselniky.getCiselnikValue("FORMA_OBORU_NEW", forma));
		if (program != null && !"%".equals(program))
			sb.append(", program: ").append(program);
		if (obor != null && !"%".equals(obor))
			sb.append(", obor: ").append(obor);
		if (kombinace != null && !"%".equals(kombinace))
			sb.append(", kombinace: ").append(kombinace);
		if (verze != null && !"%".equals(verze))
			sb.append(", verze: ").append(verze);
		if (rokPlatnosti != null && !"%".equals(rokPlatnosti))
			sb.append(", rok platnosti: ").append(rokPlatnosti);
		// A null or empty sespidna adds nothing; otherwise the list is printed in List.toString
		// form with brackets.
		if (isHledatPodleSegmentu())
			sb.append(", segmenty: ").append(sespidna);
		return sb.toString();
	}

	@Override
	public String getEntityType()
	{
		return "plan";
	}

	@Override
	public String toString()
	{
		return "PlanSearchBean{" +
				"akRok='" + akRok + '\'' +
				", fakulta='" + fakulta + '\'' +
				", typ='" + typ + '\'' +
				", forma='" + forma + '\'' +
				", program='" + program + '\'' +
				", obor='" + obor + '\'' +
				", kombinace='" + kombinace + '\'' +
				", verze='" + verze + '\'' +
				", rokPlatnosti='" + rokPlatnosti + '\'' +
				", sespidna=" + sespidna +
				'}';
	}

	public void setStplidno(Integer stplidno) {
		this.stplidno = stplidno;
	}
	public Integer getStplidno() {
		return stplidno;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Uses getClass rather than instanceof, so subclass instances are never equal to this
		// class.
		if (o == null || getClass() != o.getClass()) return false;

		PlanSearchBean that = (PlanSearchBean) o;

		// All eleven fields are compared null-safely. sespidna uses List.equals, so the same ids
		// in a different order are not equal.
		if (akRok != null ? !akRok.equals(that.akRok) : that.akRok != null) return false;
		if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
		if (forma != null ? !forma.equals(that.forma) : that.forma != null) return false;
		if (kombinace != null ? !kombinace.equals(that.kombinace) : that.kombinace != null) return false;
		if (obor != null ? !obor.equals(that.obor) : that.obor != null) return false;
		if (program != null ? !program.equals(that.program) : that.program != null) return false;
		if (stplidno != null ? !stplidno.equals(that.stplidno) : that.stplidno != null) return false;
		if (typ != null ? !typ.equals(that.typ) : that.typ != null) return false;
		if (verze != null ? !verze.equals(that.verze) : that.verze != null) return false;
		if (rokPlatnosti != null ? !rokPlatnosti.equals(that.rokPlatnosti) : that.rokPlatnosti != null) return false;
		if (sespidna != null ? !sespidna.equals(that.sespidna) : that.sespidna != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the same eleven fields as equals with the 31 multiplier, so equal beans hash
		// alike.
		int result = akRok != null ? akRok.hashCode() : 0;
		result = 31 * result + (fakulta != null ? fakulta.hashCode() : 0);
		result = 31 * result + (typ != null ? typ.hashCode() : 0);
		result = 31 * result + (forma != null ? forma.hashCode() : 0);
		result = 31 * result + (program != null ? program.hashCode() : 0);
		result = 31 * result + (obor != null ? obor.hashCode() : 0);
		result = 31 * result + (kombinace != null ? kombinace.hashCode() : 0);
		result = 31 * result + (stplidno != null ? stplidno.hashCode() : 0);
		result = 31 * result + (verze != null ? verze.hashCode() : 0);
		result = 31 * result + (rokPlatnosti != null ? rokPlatnosti.hashCode() : 0);
		result = 31 * result + (sespidna != null ? sespidna.hashCode() : 0);
		return result;
	}

	public PlanSearchBean searchCopy()
	{
		PlanSearchBean copy = new PlanSearchBean();
		copy.akRok = this.akRok;
		copy.fakulta = this.fakulta;
		copy.typ = this.typ;
		copy.forma = this.forma;
		// commons-lang upperCase keeps null as null and leaves "%" unchanged. A copy made from
		// lower-case values is therefore not equal to its source.
		copy.program = StringUtils.upperCase(this.program);
		copy.obor = StringUtils.upperCase(this.obor);
		copy.kombinace = StringUtils.upperCase(this.kombinace);
		copy.stplidno = this.stplidno;
		copy.verze = this.verze;
		copy.rokPlatnosti = this.rokPlatnosti;
		// sespidna is copied into a new list, so changing one bean's list leaves the other's
		// unchanged.
		copy.sespidna = this.sespidna == null ? null : new ArrayList<String>(this.sespidna);
		return copy;
	}
}
