/*
 * Holds one set of enrolment-restriction criteria for a date (termidno) and moves it between three
 * places: HTTP request parameters, a database object type read and written through JDBC's SQLData
 * interface, and localized HTML text. Ten criterion keys make up the SQL attributes, and their
 * count and rendering depend on which of them are non-blank. All other fields are display details
 * filled through setters, and they are read only when the descriptions are built. mapType has to
 * register the type on a connection before the driver can materialize values as this class through
 * readSQL. getPopisOmezeni and getPopisOmezeniDlouhy walk the criteria in one fixed order and put
 * a bold localized conjunction between the parts they emit.
 */
package cz.zcu.stag.dao.zkousky;

import static cz.zcu.portlets.HelperFunctions.isEmptyTrim;

import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.servlets.CleanUrlSettings;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.SQLInput;
import java.sql.SQLOutput;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class OmezeniZapisuNaTerminBean implements SQLData, Serializable
{
	/**
	 * Key that mapType puts into the connection type map, and the default reported by
	 * getSQLTypeName until readSQL replaces it.
	 */
	public static final String SQL_TYPE_NAME="INSTALL2.PORTAL_OMEZENI_ZAPISU_NA_TERM3";
	private String tespidno;
	private String termidno;
	/**
	 * First of the ten criterion keys; the others are oboridno, kombidno, mistoVyuky, typStudia,
	 * formaStudia, fakulta, rocnikOd, roakidno and registracePredmetu. Only these ten are SQL
	 * attributes, are filled by the request constructor and decide whether a description segment
	 * appears. The name and code fields around them only supply the text of those segments.
	 */
	private String stpridno;
	/**
	 * Study-program details read by getStProgramPopis and getStProgramPopisDlouhy;
	 * stProgramFakulta also goes into the program link URL.
	 */
	private String stProgramNazev;
	private String stProgramForma;
	private String stProgramTyp;
	private String stProgramFormaSlovne;
	private String stProgramTypSlovne;
	private String stProgramFakulta;
	private String stProgramKod;
	private String oboridno;
	/**
	 * Details read by getOborPopis and getOborPopisDlouhy; oborFakultaSp and oborStrpidno go into
	 * the link URL built for a non-blank oboridno.
	 */
	private String oborNazev;
	private String oborCisloOboru;
	private String oborCisloSpecializace;
	private String oborStrpidno;
	private String oborForma;
	private String oborTyp;
	private String oborFormaSlovne;
	private String oborTypSlovne;
	private String oborFakultaSp;
	private String oborKodSp;
	private String kombidno;
	/**
	 * Details read by getKombinacePopis and getKombinacePopisDlouhy, in which kombinaceNazev is
	 * optional and dropped when blank.
	 */
	private String kombinaceNazev;
	private String kombinaceZkratka;
	private String kombinaceStrpidno;
	private String kombinaceForma;
	private String kombinaceTyp;
	private String kombinaceFormaSlovne;
	private String kombinaceTypSlovne;
	private String kombinaceFakultaSp;
	private String kombinaceKodSp;
	private String kombinaceRokPlatnosti;
	/**
	 * Rendered as the value followed by a dot and the localized year word, so "2" shows as "2."
	 * and then that word.
	 */
	private String rocnikOd;
	private String mistoVyuky;
	private String mistoVyukySlovne;
	private String typStudia;
	private String typStudiaSlovne;
	private String formaStudia;
	private String formaStudiaSlovne;
	private String fakulta;
	private String fakultaSlovne;
	private String roakidno;
	/**
	 * Schedule-event details read only by getRaPopis and getRaPopisDlouhy, which both run whenever
	 * roakidno is non-blank and a description is built.
	 */
	private String raSemestr;
	private String raDen;
	/**
	 * Both times are formatted unconditionally as HH:mm in the two event descriptions, so they
	 * must hold values whenever roakidno is set and a description is rendered.
	 */
	private java.util.Date raSkutHodOd;
	private java.util.Date raSkutHodDo;
	private String raBudova;
	private String raMistnost;
	private String raTypAkce;
	/**
	 * Shown as "(raObsazeni/raPlan)" in the long event description; a null prints as "null".
	 */
	private BigDecimal raObsazeni;
	private BigDecimal raPlan;
	private String raUcitele;
	/**
	 * When raDatumOd is non-null, raDatumDo is dereferenced to compare the two, so the end date
	 * must then be set too.
	 */
	private java.util.Date raDatumOd;
	private java.util.Date raDatumDo;
	private String raAkadRok;
	private String registracePredmetu;
	private String registracePredmetuSlovne;
	
	/**
	 * Starts as the class constant and takes whatever type name the driver passes to readSQL, so
	 * writeSQL callers see the name the value was read with.
	 */
	private String sqlType = SQL_TYPE_NAME;
	
	public OmezeniZapisuNaTerminBean()
	{

	}

	/**
	 * Fills the ten criteria and termidno from parameters prefixed "omez_"; getParameter yields
	 * null for any parameter that is absent. None of the display fields are set here, so they stay
	 * null until the setters are called.
	 */
	public OmezeniZapisuNaTerminBean(HttpServletRequest req)
	{
		this.stpridno = req.getParameter("omez_stpridno");
		this.oboridno = req.getParameter("omez_oboridno");
		this.kombidno = req.getParameter("omez_kombidno");
		this.roakidno = req.getParameter("omez_roakidno");
		this.mistoVyuky = req.getParameter("omez_misto");
		this.typStudia = req.getParameter("omez_typ");
		this.formaStudia = req.getParameter("omez_forma");
		this.fakulta = req.getParameter("omez_fakulta");
		this.rocnikOd = req.getParameter("omez_rocnik");
		this.registracePredmetu = req.getParameter("omez_registracePredmetu");
		this.termidno = req.getParameter("omez_termidno");
	}


	/**
	 * Builds the HTML summary with links and tooltips, appending one segment per non-blank
	 * criterion in the order event, faculty, study type, study form, program, specialization,
	 * combination, teaching place, year and registration. Each segment after the first is prefixed
	 * by spojka. With only fakulta and rocnikOd set, the result is the faculty segment, then
	 * spojka, then the year segment. With nothing set it returns "".
	 */
	public String getPopisOmezeni(String lang)
	{
		String result=null;
		// The same code is passed as both language and country to select the resource bundle.
		ResourceInfo rb = ResourceInfo.getResourceInfo(new java.util.Locale(lang, lang));
		// Bold localized conjunction placed between segments; it is never put before the first
		// segment.
		String spojka="  <span style='font-weight: bold;'>"+rb.getString("common.a")+"</span> ";
		// Assigned rather than appended so the later += steps always start from a string, either
		// "" or the event segment. getRaPopis output is inserted as is because it already escapes
		// its own parts, while the tooltip takes the escaped long form.
		result=isEmptyTrim(this.roakidno)?"":rb.getString("common.z.rozvrhove.akce.predmetu")+" <span style='text-decoration: underline;'><a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-roakce-detail&raRoakidno="+UrlUTF8Encoder.encode(this.roakidno))+"'><span style='cursor: pointer;' class='xg_tooltip' title='"+escapeHtml(this.getRaPopisDlouhy())+"'>"+this.getRaPopis()+"</span></span></a>";
		// The inner isEmptyTrim(result) test adds spojka only when some earlier segment was
		// emitted; the same pattern repeats for every later criterion.
		result+=isEmptyTrim(this.fakulta)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.z.fakulty")+" <span style='text-decoration: underline;'><a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-katedra-detail&katedra=" + UrlUTF8Encoder.encode(this.fakulta))+"'><span style='cursor: pointer;' class='xg_tooltip' title='"+escapeHtml(this.fakultaSlovne)+"'>"+escapeHtml(this.fakulta)+"</span></span></a>";
		result+=isEmptyTrim(this.typStudia)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.typem.studia")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+escapeHtml(this.typStudiaSlovne)+"</span></span></a>";
		result+=isEmptyTrim(this.formaStudia)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.formou.studia")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+escapeHtml(this.formaStudiaSlovne)+"</span></span></a>";
		// The link carries both stProgramFakulta and stpridno as URL-encoded query values, so a
		// program criterion needs stProgramFakulta filled before rendering.
		result+=isEmptyTrim(this.stpridno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.ze.st.programu")+" <a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-browser-program&browserFakulta="+UrlUTF8Encoder.encode(this.stProgramFakulta)+"&browserProgram="+UrlUTF8Encoder.encode(this.stpridno))+"'><span style=''><span style='cursor: pointer;' class='xg_tooltip' title='"+escapeHtml(this.getStProgramPopisDlouhy())+"'>"+escapeHtml(this.getStProgramPopis())+"</span></span></a>";
		result+=isEmptyTrim(this.oboridno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.ze.specializace")+" <a class='xg_stag_a_det_S' target='_blank' href='"+CleanUrlSettings.createSimpleURL("prohlizeni-browser-obor&browserFakulta="+UrlUTF8Encoder.encode(this.oborFakultaSp)+"&browserProgram="+this.oborStrpidno+"&browserObor="+UrlUTF8Encoder.encode(this.oboridno))+"' ><span style=''><span style='cursor: pointer;' class='xg_tooltip' title='"+escapeHtml(this.getOborPopisDlouhy())+"'>"+escapeHtml(this.getOborPopis())+"</span></span></a>";
		// Anchors with href '#' and an onclick that returns false keep the link styling without
		// navigating; the combination, study-type, study-form, place, year and registration
		// segments are built this way.
		result+=isEmptyTrim(this.kombidno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.z.kombinace")+" <a class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span class='xg_tooltip' title='"+escapeHtml(this.getKombinacePopisDlouhy())+"'>"+escapeHtml(this.getKombinacePopis())+"</span></span></a>";
		result+=isEmptyTrim(this.mistoVyuky)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.mistem.vyuky")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+escapeHtml(this.mistoVyukySlovne)+"</span></span></a>";
		result+=isEmptyTrim(this.rocnikOd)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.od")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span>"+escapeHtml(rocnikOd)+".</span> "+rb.getString("common.rocniku")+"</span></a>";
		// The registration value is escaped and passed as the argument of a formatted resource
		// string, and the tooltip text comes straight from the bundle.
		result+=isEmptyTrim(this.registracePredmetu)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s")+" <a style='cursor: default;' class='xg_stag_a_det_S' target='_blank' href='#' onclick='javascript:return false;'><span style='text-decoration: underline;'><span class='xg_tooltip' title='"+rb.getString("vypisovani.terminu.omezeni.Registrace.predmetu.tooltip2")+"'>"+rb.getFormattedString("vypisovani.terminu.omezeni.s.X.registraci.predmetu", new Object[]{escapeHtml(this.registracePredmetu)})+".</span></span></a>";
		return result;
	}


	/**
	 * Same criteria order and conjunction rule as getPopisOmezeni, but it emits plain underlined
	 * spans with the escaped long descriptions in place of links. Its registration segment uses a
	 * different resource key.
	 */
	public String getPopisOmezeniDlouhy(String lang)
	{
		String result=null;
		ResourceInfo rb = ResourceInfo.getResourceInfo(new java.util.Locale(lang, lang));
		// Differs from the short form's spojka only by having one leading space instead of two.
		String spojka=" <span style='font-weight: bold;'>"+rb.getString("common.a")+"</span> ";
		// getRaPopisDlouhy returns raw text, so it is escaped here, unlike the pre-escaped
		// getRaPopis output used in the short form.
		result=isEmptyTrim(this.roakidno)?"":rb.getString("common.z.rozvrhove.akce.predmetu")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.getRaPopisDlouhy())+"</span></span>";
		result+=isEmptyTrim(this.fakulta)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.z.fakulty")+" <span style='text-decoration: underline;'><span class='xg_tooltip' title='"+escapeHtml(this.fakultaSlovne)+"'>"+escapeHtml(this.fakulta)+"</span></span>";
		result+=isEmptyTrim(this.typStudia)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.typem.studia")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.typStudiaSlovne)+"</span></span>";
		result+=isEmptyTrim(this.formaStudia)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.formou.studia")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.formaStudiaSlovne)+"</span></span>";
		result+=isEmptyTrim(this.stpridno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.ze.st.programu")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.getStProgramPopisDlouhy())+"</span></span>";
		result+=isEmptyTrim(this.oboridno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.ze.specializace")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.getOborPopisDlouhy())+"</span></span>";
		result+=isEmptyTrim(this.kombidno)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.z.kombinace")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.getKombinacePopisDlouhy())+"</span></span>";
		result+=isEmptyTrim(this.mistoVyuky)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s.mistem.vyuky")+" <span style='text-decoration: underline;'><span>"+escapeHtml(this.mistoVyukySlovne)+"</span></span>";
		result+=isEmptyTrim(this.rocnikOd)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.od")+" <span style='text-decoration: underline;'><span>"+escapeHtml(rocnikOd)+".</span> "+rb.getString("common.rocniku")+"</span>";
		result+=isEmptyTrim(this.registracePredmetu)?"":(isEmptyTrim(result)?"":spojka)+rb.getString("common.s")+" <span style='text-decoration: underline;'><span>"+rb.getFormattedString("vypisovani.terminu.omezeni.s.X.registraci.predmetu.v.ramci.studia", new Object[]{escapeHtml(this.registracePredmetu)})+".</span></span>";
		return result;
	}

	/**
	 * Escapes both quote kinds because values end up inside single- and double-quoted attributes
	 * as well as element text. Example: a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;. A null value
	 * becomes the text "null".
	 */
	private static String escapeHtml(Object value)
	{
		String s=String.valueOf(value);
		// The original length is only the starting capacity; each escaped character adds up to
		// five more, and the builder grows as needed.
		StringBuilder sb=new StringBuilder(s.length());
		for (int i=0; i<s.length(); i++)
		{
			char c=s.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	/**
	 * Counts the non-blank criteria among the ten keys, so the result lies between 0 and 10. For
	 * example, fakulta "X", rocnikOd "2" and everything else null or blank gives 2.
	 */
	public int getPocetNastavenychPolozek()
	{
		int result=0; 
		result+=isEmptyTrim(this.stpridno)?0:1;
		result+=isEmptyTrim(this.oboridno)?0:1; 
		result+=isEmptyTrim(this.kombidno)?0:1; 
		result+=isEmptyTrim(this.mistoVyuky)?0:1; 
		result+=isEmptyTrim(this.typStudia)?0:1; 
		result+=isEmptyTrim(this.formaStudia)?0:1; 
		result+=isEmptyTrim(this.fakulta)?0:1; 
		result+=isEmptyTrim(this.rocnikOd)?0:1; 
		result+=isEmptyTrim(this.roakidno)?0:1; 
		result+=isEmptyTrim(this.registracePredmetu)?0:1;
		return result;
	}

	/**
	 * Counts only stpridno, oboridno, kombidno and roakidno, the four criteria whose segments are
	 * built from the composite *PopisDlouhy descriptions, so the result lies between 0 and 4.
	 */
	public int getPocetNastavenychPolozekSDlouhymPopisem()
	{
		int result=0; 
		result+=isEmptyTrim(this.stpridno)?0:1;
		result+=isEmptyTrim(this.oboridno)?0:1; 
		result+=isEmptyTrim(this.kombidno)?0:1; 
		result+=isEmptyTrim(this.roakidno)?0:1; 
		return result;
	}

   /**
    * Joins five fields with " - " and no escaping; any null part prints as "null". Callers escape
    * the result before putting it into HTML.
    */
   public String getStProgramPopisDlouhy()
   {
	   return this.stProgramKod+" - "+this.stProgramNazev+" - "+this.stProgramFakulta+" - "+this.stProgramFormaSlovne+" - "+this.stProgramTypSlovne;
   }

   public String getStProgramPopis()
   {
	   return this.stProgramKod+" - "+this.stProgramNazev;
   }


   /**
    * Same pattern as the program description: code, specialization number and name, then the
    * verbal form and type.
    */
   public String getOborPopisDlouhy()
   {
	   return this.oborCisloOboru+" - "+this.oborCisloSpecializace+" - "+this.oborNazev+" - "+this.oborFormaSlovne+" - "+this.oborTypSlovne;
   }

   public String getOborPopis()
   {
	   return this.oborCisloOboru+" - "+this.oborCisloSpecializace+" - "+this.oborNazev;
   }


   /**
    * The name and the separator after it are left out when kombinaceNazev is blank, so zkratka
    * "AB" gives "AB - form - type - code" instead of "AB - name - form - type - code".
    */
   public String getKombinacePopisDlouhy()
   {
	   return this.kombinaceZkratka+" - "+(!isEmptyTrim(this.kombinaceNazev)?this.kombinaceNazev+" - ":"")+this.kombinaceFormaSlovne+" - "+this.kombinaceTypSlovne+" - "+this.kombinaceKodSp;
   }

   /**
    * Returns "AB" for a blank name, or "AB - name" otherwise.
    */
   public String getKombinacePopis()
   {
	   return this.kombinaceZkratka+(!isEmptyTrim(this.kombinaceNazev)?" - "+this.kombinaceNazev:"");
   }

   public String getFakultaPopisDlouhy()
   {
	   return this.fakulta+" - "+this.fakultaSlovne;
   }


	/**
	 * Escapes every text part itself because getPopisOmezeni inserts this output directly. The
	 * span's class ends with raAkadRok, producing ra_omezeni_rok_ followed by the year value. The
	 * day part is skipped when raDen is null, and the building-room part when raBudova is null.
	 */
	public String getRaPopis()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return "<span name='ra_omezeni_rok' class='ra_omezeni_rok_"+escapeHtml(this.raAkadRok)+"'>"+escapeHtml(this.raSemestr)+", "+(raDen!=null?escapeHtml(this.raDen)+", ":"")+sdf.format(this.raSkutHodOd)
		+" - "+sdf.format(this.raSkutHodDo)+", "+(this.raBudova!=null?escapeHtml(this.raBudova)+"-"+escapeHtml(this.raMistnost)+", ":"")+escapeHtml(this.raTypAkce)+"</span>";
	}
	
	/**
	 * Builds unescaped text, since callers escape it. raAkadRok must parse as an integer, or a
	 * NumberFormatException is thrown; the second half of the year label is that integer plus 1
	 * minus 2000, a two-digit value for years 2000 to 2098. At the end it adds one date when
	 * raDatumOd and raDatumDo have equal millisecond values, "from - to" when they differ, and
	 * nothing when raDatumOd is null.
	 */
	public String getRaPopisDlouhy()
	{
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("dd.MM.yyyy");
		return this.raSemestr+", "+this.raAkadRok+"/"+(Integer.parseInt(this.raAkadRok)+1-2000)+", "+(this.raDen!=null?this.raDen+", ":"")+sdf.format(this.raSkutHodOd)
		+" - "+sdf.format(this.raSkutHodDo)+", "+(this.raBudova!=null?this.raBudova+"-"+this.raMistnost+", ":"")+this.raTypAkce+" ("+this.raObsazeni+"/"+this.raPlan+"), "+(this.raUcitele!=null?this.raUcitele+", ":"")+
		(this.raDatumOd!=null?(this.raDatumOd.getTime()!=this.raDatumDo.getTime()?sdf2.format(this.raDatumOd)+" - "+sdf2.format(this.raDatumDo):sdf2.format(this.raDatumOd)):"");
	}


	/**
	 * Registers SQL_TYPE_NAME against this class in the connection's type map and then sets the
	 * map back on the connection. It must run on a connection before values of that object type
	 * are read, so the driver builds instances of this class and calls readSQL instead of
	 * returning a generic struct.
	 */
	public static void mapType(Connection conn) throws SQLException
	{
		Map map=conn.getTypeMap();
		map.put(OmezeniZapisuNaTerminBean.SQL_TYPE_NAME, OmezeniZapisuNaTerminBean.class);//podpora mapovani na obj. db typ
		conn.setTypeMap(map);
	}

	public String getSQLTypeName()
	{
		return sqlType;
	}

	/**
	 * Reads the ten attributes in the fixed order fakulta, typStudia, formaStudia, stpridno,
	 * oboridno, kombidno, mistoVyuky, rocnikOd, roakidno, registracePredmetu. This order must
	 * match both the database type's attribute order and writeSQL, or values land in the wrong
	 * fields.
	 */
	public void readSQL(SQLInput data, String type) throws SQLException
	{
		this.sqlType=type;
		this.setFakulta(data.readString());
		this.setTypStudia(data.readString());
		this.setFormaStudia(data.readString());
		this.setStpridno(data.readString());
		this.setOboridno(data.readString());
		this.setKombidno(data.readString());
		this.setMistoVyuky(data.readString());
		this.setRocnikOd(data.readString());
		this.setRoakidno(data.readString());
		this.setRegistracePredmetu(data.readString());
	}

	/**
	 * Writes the same ten attributes in exactly the order readSQL reads them; display fields are
	 * not stored.
	 */
	public void writeSQL(SQLOutput data) throws SQLException
	{
		data.writeString(this.getFakulta());
		data.writeString(this.getTypStudia());
		data.writeString(this.getFormaStudia());
		data.writeString(this.getStpridno());
		data.writeString(this.getOboridno());
		data.writeString(this.getKombidno());
		data.writeString(this.getMistoVyuky());
		data.writeString(this.getRocnikOd());
		data.writeString(this.getRoakidno());
		data.writeString(this.getRegistracePredmetu());
	}

	public String getTespidno()
	{
		return tespidno;
	}

	public void setTespidno(String tespidno)
	{
		this.tespidno=tespidno;
	}

	public String getTermidno()
	{
		return termidno;
	}

	public void setTermidno(String termidno)
	{
		this.termidno=termidno;
	}


	public String getStpridno()
	{
		return stpridno;
	}

	public void setStpridno(String stpridno)
	{
		this.stpridno=stpridno;
	}

	public String getOboridno()
	{
		return oboridno;
	}

	public void setOboridno(String oboridno)
	{
		this.oboridno=oboridno;
	}

	public String getKombidno()
	{
		return kombidno;
	}

	public void setKombidno(String kombidno)
	{
		this.kombidno=kombidno;
	}

	public String getRocnikOd()
	{
		return rocnikOd;
	}

	public void setRocnikOd(String rocnikOd)
	{
		this.rocnikOd=rocnikOd;
	}

	public String getMistoVyuky()
	{
		return mistoVyuky;
	}

	public void setMistoVyuky(String mistoVyuky)
	{
		this.mistoVyuky=mistoVyuky;
	}

	public String getMistoVyukySlovne()
	{
		return mistoVyukySlovne;
	}

	public void setMistoVyukySlovne(String mistoVyukySlovne)
	{
		this.mistoVyukySlovne=mistoVyukySlovne;
	}

	public String getTypStudia()
	{
		return typStudia;
	}

	public void setTypStudia(String typStudia)
	{
		this.typStudia=typStudia;
	}

	public String getTypStudiaSlovne()
	{
		return typStudiaSlovne;
	}

	public void setTypStudiaSlovne(String typStudiaSlovne)
	{
		this.typStudiaSlovne=typStudiaSlovne;
	}

	public String getFormaStudia()
	{
		return formaStudia;
	}

	public void setFormaStudia(String formaStudia)
	{
		this.formaStudia=formaStudia;
	}

	public String getFormaStudiaSlovne()
	{
		return formaStudiaSlovne;
	}

	public void setFormaStudiaSlovne(String formaStudiaSlovne)
	{
		this.formaStudiaSlovne=formaStudiaSlovne;
	}

	public String getFakulta()
	{
		return fakulta;
	}

	public void setFakulta(String fakulta)
	{
		this.fakulta=fakulta;
	}

	public String getFakultaSlovne()
	{
		return fakultaSlovne;
	}

	public void setFakultaSlovne(String fakultaSlovne)
	{
		this.fakultaSlovne=fakultaSlovne;
	}

//st, spec, kombi
	public String getStProgramNazev()
	{
		return stProgramNazev;
	}

	public void setStProgramNazev(String stProgramNazev)
	{
		this.stProgramNazev=stProgramNazev;
	}

	public String getStProgramForma()
	{
		return stProgramForma;
	}

	public void setStProgramForma(String stProgramForma)
	{
		this.stProgramForma=stProgramForma;
	}

	public String getStProgramTyp()
	{
		return stProgramTyp;
	}

	public void setStProgramTyp(String stProgramTyp)
	{
		this.stProgramTyp=stProgramTyp;
	}

	public String getStProgramFormaSlovne()
	{
		return stProgramFormaSlovne;
	}

	public void setStProgramFormaSlovne(String stProgramFormaSlovne)
	{
		this.stProgramFormaSlovne=stProgramFormaSlovne;
	}

	public String getStProgramTypSlovne()
	{
		return stProgramTypSlovne;
	}

	public void setStProgramTypSlovne(String stProgramTypSlovne)
	{
		this.stProgramTypSlovne=stProgramTypSlovne;
	}

	public String getStProgramFakulta()
	{
		return stProgramFakulta;
	}

	public void setStProgramFakulta(String stProgramFakulta)
	{
		this.stProgramFakulta=stProgramFakulta;
	}

	public String getStProgramKod()
	{
		return stProgramKod;
	}

	public void setStProgramKod(String stProgramKod)
	{
		this.stProgramKod=stProgramKod;
	}

	public String getOborNazev()
	{
		return oborNazev;
	}

	public void setOborNazev(String oborNazev)
	{
		this.oborNazev=oborNazev;
	}

	public String getOborCisloOboru()
	{
		return oborCisloOboru;
	}

	public void setOborCisloOboru(String oborCisloOboru)
	{
		this.oborCisloOboru=oborCisloOboru;
	}

	public String getOborCisloSpecializace()
	{
		return oborCisloSpecializace;
	}

	public void setOborCisloSpecializace(String oborCisloSpecializace)
	{
		this.oborCisloSpecializace=oborCisloSpecializace;
	}

	public String getOborStrpidno()
	{
		return oborStrpidno;
	}

	public void setOborStrpidno(String oborStrpidno)
	{
		this.oborStrpidno=oborStrpidno;
	}

	public String getOborForma()
	{
		return oborForma;
	}

	public void setOborForma(String oborForma)
	{
		this.oborForma=oborForma;
	}

	public String getOborTyp()
	{
		return oborTyp;
	}

	public void setOborTyp(String oborTyp)
	{
		this.oborTyp=oborTyp;
	}

	public String getOborFormaSlovne()
	{
		return oborFormaSlovne;
	}

	public void setOborFormaSlovne(String oborFormaSlovne)
	{
		this.oborFormaSlovne=oborFormaSlovne;
	}

	public String getOborTypSlovne()
	{
		return oborTypSlovne;
	}

	public void setOborTypSlovne(String oborTypSlovne)
	{
		this.oborTypSlovne=oborTypSlovne;
	}

	public String getOborFakultaSp()
	{
		return oborFakultaSp;
	}

	public void setOborFakultaSp(String oborFakultaSp)
	{
		this.oborFakultaSp=oborFakultaSp;
	}

	public String getOborKodSp()
	{
		return oborKodSp;
	}

	public void setOborKodSp(String oborKodSp)
	{
		this.oborKodSp=oborKodSp;
	}

	public String getKombinaceNazev()
	{
		return kombinaceNazev;
	}

	public void setKombinaceNazev(String kombinaceNazev)
	{
		this.kombinaceNazev=kombinaceNazev;
	}

	public String getKombinaceZkratka()
	{
		return kombinaceZkratka;
	}

	public void setKombinaceZkratka(String kombinaceZkratka)
	{
		this.kombinaceZkratka=kombinaceZkratka;
	}

	public String getKombinaceStrpidno()
	{
		return kombinaceStrpidno;
	}

	public void setKombinaceStrpidno(String kombinaceStrpidno)
	{
		this.kombinaceStrpidno=kombinaceStrpidno;
	}

	public String getKombinaceForma()
	{
		return kombinaceForma;
	}

	public void setKombinaceForma(String kombinaceForma)
	{
		this.kombinaceForma=kombinaceForma;
	}

	public String getKombinaceTyp()
	{
		return kombinaceTyp;
	}

	public void setKombinaceTyp(String kombinaceTyp)
	{
		this.kombinaceTyp=kombinaceTyp;
	}

	public String getKombinaceFormaSlovne()
	{
		return kombinaceFormaSlovne;
	}

	public void setKombinaceFormaSlovne(String kombinaceFormaSlovne)
	{
		this.kombinaceFormaSlovne=kombinaceFormaSlovne;
	}

	public String getKombinaceTypSlovne()
	{
		return kombinaceTypSlovne;
	}

	public void setKombinaceTypSlovne(String kombinaceTypSlovne)
	{
		this.kombinaceTypSlovne=kombinaceTypSlovne;
	}

	public String getKombinaceFakultaSp()
	{
		return kombinaceFakultaSp;
	}

	public void setKombinaceFakultaSp(String kombinaceFakultaSp)
	{
		this.kombinaceFakultaSp=kombinaceFakultaSp;
	}

	public String getKombinaceKodSp()
	{
		return kombinaceKodSp;
	}

	public void setKombinaceKodSp(String kombinaceKodSp)
	{
		this.kombinaceKodSp=kombinaceKodSp;
	}

	public String getKombinaceRokPlatnosti()
	{
		return kombinaceRokPlatnosti;
	}

	public void setKombinaceRokPlatnosti(String kombinaceRokPlatnosti)
	{
		this.kombinaceRokPlatnosti=kombinaceRokPlatnosti;
	}

	public String getRoakidno()
	{
		return roakidno;
	}

	/**
	 * A non-blank value makes both descriptions render the event segment, which relies on the ra*
	 * fields, including non-null times and an integer raAkadRok.
	 */
	public void setRoakidno(String roakidno)
	{
		this.roakidno=roakidno;
	}

	public String getRaSemestr()
	{
		return raSemestr;
	}

	public void setRaSemestr(String raSemestr)
	{
		this.raSemestr=raSemestr;
	}

	public String getRaDen()
	{
		return raDen;
	}

	public void setRaDen(String raDen)
	{
		this.raDen=raDen;
	}

	public java.util.Date getRaSkutHodOd()
	{
		return raSkutHodOd;
	}

	public void setRaSkutHodOd(java.util.Date raSkutHodOd)
	{
		this.raSkutHodOd=raSkutHodOd;
	}

	public java.util.Date getRaSkutHodDo()
	{
		return raSkutHodDo;
	}

	public void setRaSkutHodDo(java.util.Date raSkutHodDo)
	{
		this.raSkutHodDo=raSkutHodDo;
	}

	public String getRaBudova()
	{
		return raBudova;
	}

	public void setRaBudova(String raBudova)
	{
		this.raBudova=raBudova;
	}

	public String getRaMistnost()
	{
		return raMistnost;
	}

	public void setRaMistnost(String raMistnost)
	{
		this.raMistnost=raMistnost;
	}

	public String getRaTypAkce()
	{
		return raTypAkce;
	}

	public void setRaTypAkce(String raTypAkce)
	{
		this.raTypAkce=raTypAkce;
	}

	public BigDecimal getRaObsazeni()
	{
		return raObsazeni;
	}

	public void setRaObsazeni(BigDecimal raObsazeni)
	{
		this.raObsazeni=raObsazeni;
	}

	public BigDecimal getRaPlan()
	{
		return raPlan;
	}

	public void setRaPlan(BigDecimal raPlan)
	{
		this.raPlan=raPlan;
	}

	public String getRaUcitele()
	{
		return raUcitele;
	}

	public void setRaUcitele(String raUcitele)
	{
		this.raUcitele=raUcitele;
	}

	public java.util.Date getRaDatumOd()
	{
		return raDatumOd;
	}

	public void setRaDatumOd(java.util.Date raDatumOd)
	{
		this.raDatumOd=raDatumOd;
	}

	public java.util.Date getRaDatumDo()
	{
		return raDatumDo;
	}

	public void setRaDatumDo(java.util.Date raDatumDo)
	{
		this.raDatumDo=raDatumDo;
	}

	public String getRaAkadRok()
	{
		return raAkadRok;
	}

	/**
	 * Must be a string that parses as an integer for getRaPopisDlouhy, and it also becomes part of
	 * a CSS class name in getRaPopis.
	 */
	public void setRaAkadRok(String raAkadRok)
	{
		this.raAkadRok=raAkadRok;
	}

	public String getRegistracePredmetu()
	{
		return registracePredmetu;
	}

	/**
	 * A non-blank value is the tenth criterion and is placed, escaped, into a formatted resource
	 * message in both descriptions.
	 */
	public void setRegistracePredmetu(String registracePredmetu)
	{
		this.registracePredmetu=registracePredmetu;
	}

	public String getRegistracePredmetuSlovne()
	{
		return registracePredmetuSlovne;
	}

	public void setRegistracePredmetuSlovne(String registracePredmetuSlovne)
	{
		this.registracePredmetuSlovne=registracePredmetuSlovne;
	}

}
