/*
 * Holds one record of criteria tied to moriidno and renders them as a localised HTML description.
 * The fields are plain bean properties. getPopisOmezeni reads them together with a code-list
 * manager and a language code, turns each criterion that is set into a clause with a link or
 * label, and joins the clauses in a fixed order. Labels, tooltips and some link parameters come
 * from ciselnikyManagerNew lookups keyed by the field values.
 */
package cz.zcu.stag.dao.mobility;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Date;
import java.util.Locale;

/**
 * Suppresses deprecation warnings, which the two-argument Locale constructor in getPopisOmezeni
 * can raise.
 */
@SuppressWarnings("deprecation")
public class RizeniUrcenoPro
{
	private long oridno;
	private long moriidno;
	/**
	 * Only the exact value "A" selects the students wording in getPopisOmezeni. Any other value,
	 * null included, selects the staff wording.
	 */
	private String proStudenty;
	/**
	 * Serves as the key for the FAKULTA code-list lookup and, URL-encoded, as the katedra
	 * parameter of the detail link. pracZkr is used the same way with PRACOVISTE.
	 */
	private String fakulta;
	private String pracZkr;
	/**
	 * typ and forma are only looked up, in TYP_OBORU and FORMA_OBORU_NEW. They render as labels
	 * whose link returns false on click, so it goes nowhere.
	 */
	private String typ;
	private String forma;
	/**
	 * stpridno, oboridno and kombidno are nullable. Null leaves their clause out of
	 * getPopisOmezeni, and any value adds the clause even if the lookup then finds nothing.
	 */
	private Long stpridno;
	private Long oboridno;
	private Long kombidno;
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;
	
	public long getOridno()
	{
		return oridno;
	}
	public void setOridno(long oridno)
	{
		this.oridno = oridno;
	}
	public long getMoriidno()
	{
		return moriidno;
	}
	public void setMoriidno(long moriidno)
	{
		this.moriidno = moriidno;
	}
	public String getProStudenty()
	{
		return proStudenty;
	}
	public void setProStudenty(String proStudenty)
	{
		this.proStudenty = proStudenty;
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
	public Long getStpridno()
	{
		return stpridno;
	}
	public void setStpridno(Long stpridno)
	{
		this.stpridno = stpridno;
	}
	public Long getOboridno()
	{
		return oboridno;
	}
	public void setOboridno(Long oboridno)
	{
		this.oboridno = oboridno;
	}
	public Long getKombidno()
	{
		return kombidno;
	}
	public void setKombidno(Long kombidno)
	{
		this.kombidno = kombidno;
	}
	public String getOwner()
	{
		return owner;
	}
	public void setOwner(String owner)
	{
		this.owner = owner;
	}
	public Date getDateOfInsert()
	{
		return dateOfInsert;
	}
	public void setDateOfInsert(Date dateOfInsert)
	{
		this.dateOfInsert = dateOfInsert;
	}
	public String getUpdator()
	{
		return updator;
	}
	public void setUpdator(String updator)
	{
		this.updator = updator;
	}
	public Date getDateOfUpdate()
	{
		return dateOfUpdate;
	}
	public void setDateOfUpdate(Date dateOfUpdate)
	{
		this.dateOfUpdate = dateOfUpdate;
	}
	
	public String getPracZkr()
	{
		return pracZkr;
	}
	public void setPracZkr(String pracZkr)
	{
		this.pracZkr = pracZkr;
	}
	
	/**
	 * Builds the HTML clause by clause. The student or staff phrase always comes first. Next comes
	 * one clause for each of fakulta, pracZkr, typ and forma that HelperFunctions.isEmptyTrim does
	 * not treat as empty, then one for each non-null stpridno, oboridno and kombidno, in that
	 * order. Each later clause is preceded by spojka unless the text built so far counts as empty.
	 * When getItem returns null, any label, tooltip or link parameter taken from it becomes an
	 * empty string, and the clause is still added.
	 */
	public String getPopisOmezeni(CiselnikyManagerNew ciselnikyManagerNew, String lang)
	{
		String result = null;
		// The same code serves as both language and country. Locale stores the country in upper
		// case, so "en" gives en_EN.
		Locale loc = new Locale(lang,lang);
		ResourceInfo rb = ResourceInfo.getResourceInfo(loc);
		// Joiner placed between clauses: the localised common.a text in a bold span, with two
		// spaces before it and one after.
		String spojka = "  <span style='font-weight: bold;'>"+rb.getString("common.a")+"</span> ";
		
		result = "";
		//pro studenty / zamestnance?
		result += "A".equals(proStudenty) ? rb.getString("ects.rizeni.pro.studenty") : rb.getString("ects.rizeni.pro.zamestnance");
		
		//fakulta
		result += HelperFunctions.isEmptyTrim(fakulta) ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.z.fakulty")+" <span style='text-decoration: underline;'><a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-katedra-detail&katedra="+UrlUTF8Encoder.encode(fakulta))+"'><span style='cursor: pointer;' class='xg_tooltip' title='"+(ciselnikyManagerNew.getItem("FAKULTA", fakulta)!=null ? ciselnikyManagerNew.getItem("FAKULTA", fakulta).getValueLang(loc) : "")+"'>"+fakulta+"</span></span></a>";
		
		//pracoviste
		result += HelperFunctions.isEmptyTrim(pracZkr) ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.z.pracoviste")+" <span style='text-decoration: underline;'><a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-katedra-detail&katedra="+UrlUTF8Encoder.encode(pracZkr))+"'><span style='cursor: pointer;' class='xg_tooltip' title='"+(ciselnikyManagerNew.getItem("PRACOVISTE", pracZkr)!=null ? ciselnikyManagerNew.getItem("PRACOVISTE", pracZkr).getValueLang(loc) : "")+"'>"+pracZkr+"</span></span></a>";
		
		//typ
		result += HelperFunctions.isEmptyTrim(typ) ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.s.typem.studia")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+(ciselnikyManagerNew.getItem("TYP_OBORU", typ)!=null ? ciselnikyManagerNew.getItem("TYP_OBORU", typ).getValueLang(loc) : "")+"</span></span></a>";
		
		//forma
		result += HelperFunctions.isEmptyTrim(forma) ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.s.formou.studia")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+(ciselnikyManagerNew.getItem("FORMA_OBORU_NEW", forma)!=null ? ciselnikyManagerNew.getItem("FORMA_OBORU_NEW", forma).getValueLang(loc) : "")+"</span></span></a>";
		
		//program
		result += stpridno==null ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.ze.st.programu")+" <a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-browser-program&browserFakulta="+UrlUTF8Encoder.encode(ciselnikyManagerNew.getItem("PROGRAM", stpridno)!=null ? ciselnikyManagerNew.getItem("PROGRAM", stpridno).getAttribute("FAKULTA_SP") : "")+"&browserProgram="+stpridno)+"'><span style=''><span style='cursor: pointer;'>"+(ciselnikyManagerNew.getItem("PROGRAM", stpridno)!=null ? ciselnikyManagerNew.getItem("PROGRAM", stpridno).getValueLang(loc) : "")+"</span></span></a>";
		
		//obor
		result += oboridno==null ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.ze.specializace")+" <a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-browser-obor&browserFakulta="+UrlUTF8Encoder.encode(ciselnikyManagerNew.getItem("OBOR", oboridno)!=null ? ciselnikyManagerNew.getItem("OBOR", oboridno).getAttribute("FAKULTA_SP") : "")+"&browserProgram="+(ciselnikyManagerNew.getItem("OBOR", oboridno)!=null ? ciselnikyManagerNew.getItem("OBOR", oboridno).getAttribute("STPRIDNO") : "")+"&browserObor="+oboridno)+"' ><span style=''><span style='cursor: pointer;'>"+(ciselnikyManagerNew.getItem("OBOR", oboridno)!=null ? ciselnikyManagerNew.getItem("OBOR", oboridno).getValueLang(loc) : "")+"</span></span></a>";
				
		//kombinace
		result += kombidno==null ? "" : (HelperFunctions.isEmptyTrim(result) ? "" : spojka) + rb.getString("common.z.kombinace")+" <span style=''><span>"+(ciselnikyManagerNew.getItem("KOMBINACE_KOMBIDNO", kombidno)!=null ? ciselnikyManagerNew.getItem("KOMBINACE_KOMBIDNO", kombidno).getValueLang(loc) : "")+"</span></span>";
		
		// Example: proStudenty "A", fakulta "X", every other criterion empty or null. The result
		// is the students text, then spojka, then the common.z.fakulty text and a link that shows
		// X with the FAKULTA label for X as its tooltip. The stpridno link takes browserFakulta
		// from the PROGRAM item's FAKULTA_SP attribute. The oboridno link takes browserFakulta and
		// browserProgram from the OBOR item's FAKULTA_SP and STPRIDNO attributes.
		return result;
	}
	
	
	/**
	 * Prints every field, with Strings in single quotes and ids, Long values and dates without
	 * quotes.
	 */
	@Override
	public String toString()
	{
		return "RizeniUrcenoPro{" +
				"oridno=" + oridno +
				", moriidno=" + moriidno +
				", proStudenty='" + proStudenty + '\'' +
				", fakulta='" + fakulta + '\'' +
				", pracZkr='" + pracZkr + '\'' +
				", typ='" + typ + '\'' +
				", forma='" + forma + '\'' +
				", stpridno=" + stpridno +
				", oboridno=" + oboridno +
				", kombidno=" + kombidno +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
