/*
 * Fills in the presentation columns of a thesis report, one query row at a time, after the
 * database query has run. For each row it drops duplicate signatories, builds role labels from the
 * report language and the institution code, and fills in headings, field labels, attachment lists
 * and the study-state text. It also hides the personal number when the privacy manager refuses it.
 * For each of four file categories it either writes a message explaining why the files are not
 * shown, or, when the message is null, a nested list of the files. The three collaborators are
 * injected through setters and must all be set before postProcessQueryResult runs.
 */
package cz.zcu.stag.commons.reports.postprocessors;

import cz.zcu.genericdao.api.QueryResultPostProcessor;
import cz.zcu.genericdao.beans.query.QueryInput;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.commons.privacy.UserPrivacyManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.util.resources.ResourceInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * Rows are changed in place through QueryResult.put, and the same QueryResult instance is
 * returned, so later report stages see the added and nulled columns.
 */
public class UdajeOVSKPPostProcessor implements QueryResultPostProcessor {

    /**
     * Supplies file metadata per thesis and file category; it is queried four times for every row.
     */
    private SouboryStudentuDAO souboryStudentuDAO;
    /**
     * Resolves code-list items used to describe when and for how long a file is made public.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;
    /**
     * Decides whether the current user may see students' personal numbers in this report.
     */
    private UserPrivacyManager userPrivacyManager;
    private static final Logger logger  = Logger.getLogger( UdajeOVSKPPostProcessor.class );

    /**
     * Each row is handled on its own, and no state is kept between rows apart from the injected
     * services. Columns read as BigDecimal or Integer are cast directly, so the query must deliver
     * those types.
     */
    @Override
    public QueryResult postProcessQueryResult(QueryInput queryInput, QueryResult queryResult,
                                              QueryDefinition queryDefinition, SqlParameterSource sqlParameterSource) {
        // Signature de-duplication applies only when the row reports exactly one signature count
        // value of "1". The three ids are read before any of them is cleared, so the third
        // signature is compared with the original left id even after the left one has been nulled.
        // For example, ids 42/42/42 leave only the right signature, while 42/7/7 clears the third
        // signature only.
        for (int i = 0; i < queryResult.size(); i++) {

            //zakazani vypisu podpisu, kteri jsou stejni z hlediska ucitidna
            if ("1".equals( (String) queryResult.get( i, "poc_podpisu" ))) {

                BigDecimal podpis_vpravo_ucitidno = (BigDecimal) queryResult.get( i, "podpis_vpravo_ucitidno" );
                BigDecimal podpis_vlevo_ucitidno = (BigDecimal) queryResult.get( i, "podpis_vlevo_ucitidno" );
                BigDecimal podpis_treti_ucitidno = (BigDecimal) queryResult.get( i, "podpis_treti_ucitidno" );

                //vnitrně dva podpisy jsou stejní (na základě IDno)
                if (podpis_vpravo_ucitidno != null && podpis_vlevo_ucitidno != null && podpis_vpravo_ucitidno.longValue() == podpis_vlevo_ucitidno.longValue()) {
                    // The right signature is kept and the left one is blanked, including its name
                    // and person type, so the report prints that person once.
                    queryResult.put( i, "podpis_vlevo_ucitidno", null );
                    queryResult.put( i, "podpis_vlevo_jmeno", null );
                    queryResult.put(i, "podpis_vlevo_typ_osoby", null);
                }

                //vnitrně dva podpisy jsou stejní (na základě IDno)
                if (podpis_treti_ucitidno != null
                        && ((podpis_vlevo_ucitidno != null && podpis_treti_ucitidno.longValue() == podpis_vlevo_ucitidno.longValue())
                        || (podpis_vpravo_ucitidno != null && podpis_treti_ucitidno.longValue() == podpis_vpravo_ucitidno.longValue()))) {
                    // The third signature goes when it matches either side, even if that side was
                    // just cleared above.
                    queryResult.put( i, "podpis_treti_ucitidno", null );
                    queryResult.put( i, "podpis_treti_jmeno", null );
                    queryResult.put(i, "podpis_treti_typ_osoby", null);
                }

            }

            String lang = (String) queryResult.get( i, "jazyk_sestavy" );
            String typPraceSlovne2Pad = (String) queryResult.get( i, "nazev_typu_prace_2_pad" );
            String typStudia = (String) queryResult.get(i, "typ");
            String adipidno = ((BigDecimal) queryResult.get(i, "adipidno")).toString();
            boolean prihlasenyUzivatel = "A".equals(queryResult.get(i,"prihlaseny_uzivatel"));
            int pokusCislo = ((BigDecimal) queryResult.get( i, "pokus_cislo" )).intValue();
            LocalDate datumOdevzdaniVSKP = (LocalDate) queryResult.get( i, "dat_odevzdani" );
            LocalDate planovaneDatumOdevzdaniVSKP = (LocalDate) queryResult.get( i, "plan_dat_odevzdani" );
            String organizaceZkr = (String) queryResult.get( i, "organizace_zkr" );
            String fakultaStudentaZkr = (String) queryResult.get( i, "fakulta_zkr" );
            String rozsahGrafickychPraci = (String) queryResult.get( i, "rozsah_gr_pr" );
            String rozsahPracovniZpravy = (String) queryResult.get( i, "rozsah_pr_zpr" );
            String formaZpracovaniVSKP = (String) queryResult.get(i, "formapub");
            boolean akreditacePoNovele = "A".equals( (String) queryResult.get(i, "akreditace_po_novele"));
	        boolean akredSCislemOboru = "A".equals((String) queryResult.get(i, "akred_s_cislem_oboru"));
            int pocetOboru = (Integer) queryResult.get(i, "obory_pocet");
            // The language code is used as both language and country, so "cs" gives
            // Locale("cs","cs"), and every rs.getString lookup below uses that locale.
            final ResourceInfo rs = ResourceInfo.getResourceInfo(new Locale(lang, lang));

            // Doplnění textových řetězců podle jazyka sestavy
            if (!"cs".equals(lang)) {
                // For non-Czech reports a missing type name falls back to "thesis" and becomes "of
                // thesis", so an English reviewer label reads "Reviewer of thesis". TUL gets an
                // empty suffix because its labels carry the "Thesis " prefix instead.
                if (typPraceSlovne2Pad == null) {
                     typPraceSlovne2Pad = "thesis";
                }

                //typ prace se pro TUL do popisku nevklada
                if (!"TUL".equals(organizaceZkr)) {
                    typPraceSlovne2Pad = "of " + typPraceSlovne2Pad;
                } else {
                     typPraceSlovne2Pad = "";
                }
            } else {
                // Czech reports use the generic "práce" when the type name is missing, and always
                // for TUL, which gives for example "Oponent práce".
                if (typPraceSlovne2Pad == null || "TUL".equals(organizaceZkr)) {
                    typPraceSlovne2Pad = "práce";
                }
            }

	        // A value of "N" means consultants are ordinary consultants; any other value, null
	        // included, relabels them as heads of the practical part and relabels supervisors as
	        // heads of the theoretical part below.
	        String VKP_ZADANI_KONZUL_VED_PRAK_CAS = (String) queryResult.get(i, "vkp_zadani_konzul_ved_prak_cas");

            // The -1 default stands for an absent count. Each role block writes its label only for
            // a positive count, so a count of 0 or null leaves the label column untouched. The
            // same pattern repeats for every role below.
            int pocetOponentu = -1;
            String oponentiPopisek = null;
            if (queryResult.get(i,"oponenti_pocet") != null) {
                pocetOponentu = (Integer) queryResult.get(i, "oponenti_pocet");
            }

            if (pocetOponentu > 0) {
                if (pocetOponentu == 1) {
                    // Singular wording for one person and plural for more. For TUL in English the
                    // label becomes "Thesis Reviewer " followed by the empty suffix, so a trailing
                    // space remains.
                    oponentiPopisek = (("cs".equals(lang)) ? "Oponent" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Reviewer") + " " + typPraceSlovne2Pad;
                } else if (pocetOponentu > 1) {
                    oponentiPopisek = (("cs".equals(lang)) ? "Oponenti" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Reviewers") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "oponenti_popisek", oponentiPopisek);
            }

            int pocetGarantuStudProgOb = -1;
            String garantiStudProgObPopisek = null;
            if (queryResult.get(i,"garant_stud_ob_prog_pocet") != null) {
                pocetGarantuStudProgOb = (Integer) queryResult.get( i, "garant_stud_ob_prog_pocet" );
            }

            if (pocetGarantuStudProgOb > 0) {
                if (pocetGarantuStudProgOb == 1) {
                    garantiStudProgObPopisek = (("cs".equals(lang)) ? "Garant studijního oboru / programu" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Field of study / programme guarantor") + " " + typPraceSlovne2Pad;
                } else if (pocetGarantuStudProgOb > 1) {
                    garantiStudProgObPopisek = (("cs".equals(lang)) ? "Garanti studijního oboru / programu" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Field of study / programme guarantors") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "garant_stud_ob_prog_popisek", garantiStudProgObPopisek);
            }

            int pocetSkolitelu = -1;
            String skolitelePopisek = null;
            if (queryResult.get(i,"skolitele_pocet") != null) {
                pocetSkolitelu = (Integer) queryResult.get(i, "skolitele_pocet");
            }

            if (pocetSkolitelu > 0) {
                if (pocetSkolitelu == 1) {
                    skolitelePopisek = (("cs".equals(lang)) ? "Školitel" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisor") + " " + typPraceSlovne2Pad;
                } else if (pocetSkolitelu > 1) {
                    skolitelePopisek = (("cs".equals(lang)) ? "Školitelé" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisors") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "skolitele_popisek", skolitelePopisek);
            }

            int pocetSkoliteluSpecialistu = -1;
            String skoliteleSpecialistiPopisek = null;
            if (queryResult.get(i,"skolitele_specialisti_pocet") != null) {
                pocetSkoliteluSpecialistu = (Integer) queryResult.get(i, "skolitele_specialisti_pocet");
            }

            if (pocetSkoliteluSpecialistu > 0) {
                if (pocetSkoliteluSpecialistu == 1) {
                    skoliteleSpecialistiPopisek = (("cs".equals(lang)) ? "Školitel specialista" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Specialist Supervisor") + " " + typPraceSlovne2Pad;
                } else if (pocetSkoliteluSpecialistu > 1) {
                    skoliteleSpecialistiPopisek = (("cs".equals(lang)) ? "Školitelé specialisti" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Specialist Supervisors") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "skolitele_specialisti_popisek", skoliteleSpecialistiPopisek);
            }

            int pocetKonzultantu = -1;
            String konzultantiPopisek = null;
            if (queryResult.get(i,"konzultanti_pocet") != null) {
                pocetKonzultantu = (Integer) queryResult.get(i, "konzultanti_pocet");
            }

            if (pocetKonzultantu > 0) {
	            // In the practical-part case the label ignores the count and gets no type-name
	            // suffix.
	            if ("N".equals(VKP_ZADANI_KONZUL_VED_PRAK_CAS)) {
		            if (pocetKonzultantu == 1) {
			            konzultantiPopisek = (("cs".equals(lang)) ? "Konzultant" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Consultant") + " " + typPraceSlovne2Pad;
		            } else if (pocetKonzultantu > 1) {
			            konzultantiPopisek = (("cs".equals(lang)) ? "Konzultanti" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Consultants") + " " + typPraceSlovne2Pad;
		            }
	            } else {
		            konzultantiPopisek = ("cs".equals(lang)) ? "Vedoucí praktické části" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisors of practical part";
	            }
                queryResult.put(i, "konzultanti_popisek", konzultantiPopisek);
            }

            int pocetVedoucich = -1;
            if (queryResult.get(i,"vedouci_pocet") != null) {
                pocetVedoucich = (Integer) queryResult.get(i, "vedouci_pocet");
            }

            if (pocetVedoucich > 0) {
            	String vedouciPopisek = null;
	            // This depends on pocetKonzultantu from the block above, so the consultant count
	            // must be read first. With the flag "N", or with no consultants, the plain
	            // supervisor label is used.
	            if (!"N".equals(VKP_ZADANI_KONZUL_VED_PRAK_CAS) && pocetKonzultantu > 0) {
		            vedouciPopisek = ("cs".equals(lang)) ? "Vedoucí teoretické části" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisors of theoretical part";
	            } else {
	            	vedouciPopisek = (("cs".equals(lang)) ? "Vedoucí" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisors") + " " + typPraceSlovne2Pad;
	            }
	            queryResult.put(i, "vedouci_popisek", vedouciPopisek);
            }

            int pocetPredsor = -1;
            String predsorPopisek = null;
            if (queryResult.get(i,"predsori_pocet") != null) {
                pocetPredsor = (Integer) queryResult.get(i, "predsori_pocet");
            }

            if (pocetPredsor > 0) {
                if (pocetPredsor == 1) {
                    predsorPopisek = (("cs".equals(lang)) ? "Předseda oborové rady" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Chief of field council") + " " + typPraceSlovne2Pad;
                } else if (pocetPredsor > 1) {
                    predsorPopisek = (("cs".equals(lang)) ? "Předsedové oborové rady" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Chiefs of field council") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "predsori_popisek", predsorPopisek);
            }

            int pocetSupervizoru = -1;
            String supervizoriPopisek = null;
            if (queryResult.get(i,"supervizori_pocet") != null) {
            	pocetSupervizoru = (Integer) queryResult.get(i, "supervizori_pocet");
            }

            if (pocetSupervizoru > 0) {
                if (pocetSupervizoru == 1) {
                    supervizoriPopisek = (("cs".equals(lang)) ? "Supervizor" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisor") + " " + typPraceSlovne2Pad;
                } else if (pocetSupervizoru > 1) {
                    supervizoriPopisek = (("cs".equals(lang)) ? "Supervizoři" : (("TUL".equals(organizaceZkr)) ? "Thesis " : "") + "Supervisors") + " " + typPraceSlovne2Pad;
                }
                queryResult.put(i, "supervizori_popisek", supervizoriPopisek);
            }

            // Korekce textových řetězců podle organizace
            String nadpisSestavyZadaniVSKP = (String) queryResult.get( i, "nadpis_sestavy_zadani_vskp" );
            // TUL headings are recased in Czech by keeping the first character and lowercasing the
            // rest, so "ZADÁNÍ" becomes "Zadání". In English the heading is rebuilt from the
            // thesis type name plus " Assignment Form".
            if ("TUL".equals(organizaceZkr)) {
                if ("cs".equals(lang)) {
                    nadpisSestavyZadaniVSKP = nadpisSestavyZadaniVSKP.charAt(0) + nadpisSestavyZadaniVSKP.substring(1).toLowerCase();
                } else {
                    nadpisSestavyZadaniVSKP = queryResult.get(i, "nazev_typu_prace") + " Assignment Form";
                }
                queryResult.put(i, "nadpis_sestavy_zadani_vskp", nadpisSestavyZadaniVSKP);
            }
	        queryResult.put(i, "nadpis_sestavy_zadani_vskp", nadpisSestavyZadaniVSKP);

            //na VSP se katedra nevypisuje v hlavičce sestavy
            if ( "VSP".equals( organizaceZkr ) ) {
                queryResult.put(i, "katedra_vskp", null);
            }

            String datumZadaniVSKPPopisek = null;
            // TUL uses fixed wording without the type suffix; every other institution appends the
            // thesis type, as in "Date of assignment of thesis".
            if ("TUL".equals( organizaceZkr )) {
                datumZadaniVSKPPopisek = ("cs".equals(lang)) ? "Datum zadání práce" : "Date of Thesis Assignment";
            } else {
                datumZadaniVSKPPopisek = (("cs".equals(lang)) ? "Datum zadání" : "Date of assignment") + " " + typPraceSlovne2Pad;
            }
            queryResult.put(i, "datum_zadani_vskp_popisek", datumZadaniVSKPPopisek);

            String terminOdevzdaniVSKPPopisek = null;
            // For UHK the submission-deadline label is set to null, so the label column is written
            // as empty.
            if ("TUL".equals( organizaceZkr )) {
                terminOdevzdaniVSKPPopisek = ("cs".equals(lang)) ? "Předpokládaný termín odevzdání" : "Date of Thesis Submission";
            } else if ("UHK".equals(organizaceZkr)) {
                 terminOdevzdaniVSKPPopisek = null;
            } else {
                terminOdevzdaniVSKPPopisek = (("cs".equals(lang)) ? "Termín odevzdání" : "Submission deadline") + " " + typPraceSlovne2Pad;
            }
            queryResult.put(i, "termin_odevzdani_vskp_popisek", terminOdevzdaniVSKPPopisek);

            String formaZpracovaniVSKPPopisek = null;
            // VETUNI suppresses both the label and the value of the processing form; UTB shows the
            // label only when a form value is present.
            if ("VETUNI".equals( organizaceZkr )) {
                formaZpracovaniVSKPPopisek = null;
                queryResult.put(i, "formapub", null);
            } else if ("TUL".equals( organizaceZkr )) {
                formaZpracovaniVSKPPopisek = ("cs".equals(lang)) ? "Forma zpracování práce" : "Thesis Form";
            } else if ("UTB".equals( organizaceZkr )) {
            	//popisek jen pokud je forma zpracovani vyplnena
			    if (!HelperFunctions.isEmpty(formaZpracovaniVSKP)) {
				    formaZpracovaniVSKPPopisek = (("cs".equals(lang)) ? "Forma zpracování" : "Form processing") + " " + typPraceSlovne2Pad;
			    } else {
				    formaZpracovaniVSKPPopisek = null;
			    }
            } else {
                formaZpracovaniVSKPPopisek = (("cs".equals(lang)) ? "Forma zpracování" : "Form processing") + " " + typPraceSlovne2Pad;
            }
            queryResult.put(i, "forma_zpracovani_vskp_popisek", formaZpracovaniVSKPPopisek);

            String rozsahVSKPPopisek = null;
            // The checks run in a fixed order: the exclusions first, then TUL, then the FDU
            // faculty code, then UTB, ZČU/ZCU, VŠLG/VSLG and finally the generic resource text. A
            // TUL student at an FDU faculty therefore gets the TUL wording. Both spellings of an
            // institution code are accepted where they are listed.
            if ("VETUNI".equals( organizaceZkr ) || "UJEP".equals( organizaceZkr )) {
                rozsahVSKPPopisek = null;
            } else {
                if ("TUL".equals( organizaceZkr )) {
                    rozsahVSKPPopisek = ("cs".equals(lang)) ? "Rozsah pracovní zprávy" : "Scope of Report";
                } else if ("FDU".equals( fakultaStudentaZkr )) {
                    rozsahVSKPPopisek = rs.getString("common.Rozsah.teoreticke.casti");
                } else if ("UTB".equals(organizaceZkr)) {
	                //popisek jen pokud je rozsah pracovni zpravy vyplnen
	                if (!HelperFunctions.isEmpty(rozsahPracovniZpravy)) {
		                rozsahVSKPPopisek = (("cs".equals(lang)) ? "Rozsah" : "Length" ) + " " + typPraceSlovne2Pad;
	                } else {
		                rozsahVSKPPopisek = null;
	                }
                } else {
                    if ("ZČU".equals( organizaceZkr ) || "ZCU".equals( organizaceZkr )) {
                        rozsahVSKPPopisek = (("cs".equals(lang)) ? "Rozsah" : "Length") + " " + typPraceSlovne2Pad;
                    } else {
	                    if ("VŠLG".equals(organizaceZkr) || "VSLG".equals(organizaceZkr)) {
		                    rozsahVSKPPopisek = ("cs".equals(lang)) ? "Rozsah kvalifikační práce" : "Extent of thesis"; //proste ne pracovni zprava ale kvalifikacni prace
	                    } else {
		                    rozsahVSKPPopisek = rs.getString("common.Rozsah.pracovni.zpravy");
	                    }
                    }
                }
            }
            queryResult.put(i, "rozsah_vskp_popisek", rozsahVSKPPopisek);

            String rozsahGrafickychPraciPopisek = null;
            // The graphic-work label follows the same exclusion and TUL-first order as the extent
            // label, but the FDU check here comes after UTB.
            if ("VETUNI".equals( organizaceZkr ) || "UJEP".equals( organizaceZkr )) {
                rozsahGrafickychPraciPopisek = null;
            } else {
                if ("TUL".equals( organizaceZkr )) {
                    rozsahGrafickychPraciPopisek = ("cs".equals(lang)) ? "Rozsah grafických prací" : "Scope of Graphic Work";
                } else if ("UTB".equals(organizaceZkr)) {
	                //popisek jen pokud je rozsah grafickych praci vyplnen
	                if (!HelperFunctions.isEmpty(rozsahGrafickychPraci)) {
		                rozsahGrafickychPraciPopisek = rs.getString("common.Rozsah.priloh");
	                } else {
		                rozsahGrafickychPraciPopisek = null;
	                }
                } else {
                    if ("FDU".equals( fakultaStudentaZkr )) {
                        rozsahGrafickychPraciPopisek = rs.getString("common.Rozsah.prakticke.casti");
                    } else {
                        rozsahGrafickychPraciPopisek = rs.getString("common.Rozsah.grafickych.praci");
	                    // For VSP the graphic-work value itself is also replaced by a localized
	                    // text, whatever the query returned.
	                    if ("VSP".equals(organizaceZkr)) {
		                    queryResult.put(i, "rozsah_gr_pr", rs.getString("common.dle.potreby"));
	                    }
                    }
                }
            }
            queryResult.put(i, "rozsah_gr_praci_popisek", rozsahGrafickychPraciPopisek);

            String jazykZpracovani = (String) queryResult.get(i, "jazyk");
            // The processing-language label is set only when a language is present and differs
            // from "CZ"; otherwise the column keeps whatever the query gave it.
            if ((jazykZpracovani != null) && (!"CZ".equals( jazykZpracovani))) {
                String popisekProJazykZpracovani = ("cs".equals(lang)) ? "Jazyk zpracování" : "Language of elaboration";
                queryResult.put(i, "popisek_pro_jazyk_zpracovani", popisekProJazykZpracovani);
            }

            if ("TUL".equals( organizaceZkr )) {
                String stprTyp = (String) queryResult.get(i, "typ");
                String tiskTitulnichStranek = (String) queryResult.get(i, "tisk_titulnich_stranek");
                // For TUL, study type "9" combined with title-page printing "A" switches off
                // printing of the pages with the assignment.
                if ("9".equals( stprTyp ) && "A".equals( tiskTitulnichStranek )) {
                    queryResult.put(i, "tisk_stranek_se_zadanim", "N");
                }
            }

			String stavVSKP = (String) queryResult.get(i, "stav_vskp");
			String stavVSKPSlovne = null;
			// Known state codes map to localized descriptions. Any other code is printed as it is.
			switch (stavVSKP) {
					case "DUO":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis3.b");
						break;
					case "R":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis1.b");
						break;
					case "DBUO":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis4.b");
						break;
					case "DBPOO":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis2.b");
						break;
					case "N":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis5.b");
						break;
					case "OPUNO":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis8.b");
						break;
					case "OPUBPOO":
						stavVSKPSlovne = rs.getString("prohlizeni.kvalif.prace.stav.Popis9.b");
						break;
					default:
						// neznamy stav se vypise tak, jak je
						stavVSKPSlovne = stavVSKP;
						break;
			}
            queryResult.put(i, "stav_vskp_slovne", stavVSKPSlovne);

            // The field label needs accreditation with field numbers. For the code "VSLG" it also
            // needs a study type other than "0" and "8"; other institutions are not restricted by
            // study type. Accreditation after the amendment uses "Specialization" wording, and
            // Czech uses the singular there even for several fields. Older accreditations use
            // field/branch wording, singular for a count up to 1 and plural above it.
            if (akredSCislemOboru && (!"VSLG".equals(organizaceZkr) || (!"0".equals(typStudia) && !"8".equals(typStudia)))) {
	            if (akreditacePoNovele) {
	            	if ("cs".equals( lang )) {
			            queryResult.put(i, "obor_popisek", "Specializace");
		            }
		            if (!"cs".equals( lang )  && pocetOboru <= 1) {
			            queryResult.put(i, "obor_popisek", "Specialization");
		            }
		            if (!"cs".equals(lang) && pocetOboru > 1) {
			            queryResult.put(i, "obor_popisek", "Specializations");
		            }
	            } else {
	            	if ("cs".equals(lang) && pocetOboru <= 1) {
			            queryResult.put(i, "obor_popisek", "Studijní obor");
		            }
	            	if ("cs".equals(lang) && pocetOboru > 1) {
			            queryResult.put(i, "obor_popisek", "Studijní obory");
		            }
		            if (!"cs".equals( lang ) && pocetOboru <= 1) {
			            queryResult.put(i, "obor_popisek", "Branch");
		            }
		            if (!"cs".equals(lang) && pocetOboru > 1) {
			            queryResult.put(i, "obor_popisek", "Branches");
		            }
	            }
            } else {
	            // When the conditions fail, the label is explicitly nulled so the report hides the
	            // field line.
	            queryResult.put(i, "obor_popisek", null);
            }


            //priloha vazana
            String prilohyVazaneKomplet = null;
            // Each row pairs a flag column in [j][0] with its localized caption in [j][1].
            // Captions whose flag is exactly "A" are joined with ", " in array order, so maps and
            // tables flagged give "maps, tables" in the report language. If none are flagged the
            // result stays null.
            String prilohyVazane[][] = new String[8][2];
            prilohyVazane[0][0] = (String) queryResult.get(i, "ilustrace");
            prilohyVazane[1][0] = (String) queryResult.get(i, "mapy");
            prilohyVazane[2][0] = (String) queryResult.get(i, "grafy");
            prilohyVazane[3][0] = (String) queryResult.get(i, "plany");
            prilohyVazane[4][0] = (String) queryResult.get(i, "noty");
            prilohyVazane[5][0] = (String) queryResult.get(i, "schemata");
            prilohyVazane[6][0] = (String) queryResult.get(i, "portrety");
            prilohyVazane[7][0] = (String) queryResult.get(i, "tabulky");
            prilohyVazane[0][1] = rs.getString("common.prilohyvazane.ilustrace");
            prilohyVazane[1][1] = rs.getString("common.prilohyvazane.mapy");
            prilohyVazane[2][1] = rs.getString("common.prilohyvazane.grafy");
            prilohyVazane[3][1] = rs.getString("common.prilohyvazane.plany");
            prilohyVazane[4][1] = rs.getString("common.prilohyvazane.noty");
            prilohyVazane[5][1] = rs.getString("common.prilohyvazane.schemata");
            prilohyVazane[6][1] = rs.getString("common.prilohyvazane.portrety");
            prilohyVazane[7][1] = rs.getString("common.prilohyvazane.tabulky");
            for (int j = 0; j < prilohyVazane.length; j++) {
                if ((prilohyVazane[j][0] != null) && (prilohyVazane[j][0].equals("A"))) {
                    if (prilohyVazaneKomplet == null)
                        prilohyVazaneKomplet = prilohyVazane[j][1];
                    else
                        prilohyVazaneKomplet += ", " + prilohyVazane[j][1];
                }
            }
            queryResult.put(i, "prilohy_vazane_komplet", prilohyVazaneKomplet);

            //privacy zverejneni os.cisel
            StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
            // The user role comes from the current thread. If no manager or role is available, a
            // null user is passed to the privacy check, which then decides alone whether personal
            // numbers stay visible.
            StagUserRole stagUserRole = (stagUserManagerInterface == null) ? null : stagUserManagerInterface.getFromThreadLocal();
            if (!this.userPrivacyManager.isUzivatelSmiVidetOsCislaVSKP(stagUserRole == null ? null : stagUserRole.getStagUser())) {
                //neni dovoleno zobrazovat - zneplatnit
                queryResult.put(i, "os_cislo", null);
            }

            // A defence counts as having taken place whenever the result column is non-null, so a
            // failed defence ("N") still sets bylUObhajoby while uspelUObhajoby stays false.
            boolean uspelUObhajoby = "A".equals( (String) queryResult.get( i, "uspel_u_obhajoby" ) );
            boolean bylUObhajoby = queryResult.get( i, "uspel_u_obhajoby" ) != null;

            boolean povoleniZverejnitElPodobuPrace = "A".equalsIgnoreCase((String) queryResult.get(i, "povoleni_zverejnit_text_prace"));
            boolean povoleniZverejnitPosudky = "A".equalsIgnoreCase((String) queryResult.get(i, "povoleni_zverejnit_posudky"));
            String uverejneniPosudku = (String) queryResult.get(i, "uverejneni_posudku");
            // A "_JEN_SKOLA" suffix on the publication mode restricts the files to logged-in
            // users. This flag from the review setting is also reused for the defence-record files
            // below.
            boolean posudkyJenProPrihlasene = uverejneniPosudku.contains("_JEN_SKOLA");

            // Each file category follows the same pattern: a non-null message replaces the file
            // list, and only a null message lets the list of names, sizes and URLs be written. The
            // review flag is passed in the slot named for the electronic form.
            List<MetadataBean> posudkyVedoucihoVSKP = souboryStudentuDAO.selectVSKPSouboryMetadata("4", adipidno);
            queryResult.put(i, "soub_s_posud_ved_hlaska", getHlaskaKSouborumSPosudky(posudkyVedoucihoVSKP.size(), uverejneniPosudku, povoleniZverejnitPosudky, posudkyJenProPrihlasene, uspelUObhajoby, bylUObhajoby, pokusCislo, prihlasenyUzivatel, rs));
            if (queryResult.get(i, "soub_s_posud_ved_hlaska") == null) {
                queryResult.put(i, "soubory_vedouci", getSeznamNazvuSouboru(posudkyVedoucihoVSKP));
            }

            List<MetadataBean> posudkyOponentaVSKP = souboryStudentuDAO.selectVSKPSouboryMetadata("5", adipidno);
            queryResult.put(i, "soub_s_posud_opon_hlaska", getHlaskaKSouborumSPosudky(posudkyOponentaVSKP.size(), uverejneniPosudku, povoleniZverejnitPosudky, posudkyJenProPrihlasene, uspelUObhajoby, bylUObhajoby, pokusCislo, prihlasenyUzivatel, rs));
            if (queryResult.get(i, "soub_s_posud_opon_hlaska") == null) {
                queryResult.put(i, "soubory_oponent", getSeznamNazvuSouboru(posudkyOponentaVSKP));
            }

            // The defence-record files are gated only by file count and the login restriction, not
            // by the publication mode or the defence result.
            List<MetadataBean> prubehObhajobyVSKP = souboryStudentuDAO.selectVSKPSouboryMetadata("6", adipidno);
            queryResult.put(i, "soub_s_prubehem_obh_hlaska", getHlaskaKSouborumSPrubehemObhajoby(prubehObhajobyVSKP.size(), posudkyJenProPrihlasene, prihlasenyUzivatel, rs));
            if (queryResult.get(i, "soub_s_prubehem_obh_hlaska") == null) {
                queryResult.put(i, "soubory_prubeh_obhajoby", getSeznamNazvuSouboru(prubehObhajobyVSKP));
            }

            String uverejneniPrace = (String) queryResult.get( i, "uverejneni_el_pod_prace" );
            // The electronic thesis uses its own publication mode and its own login restriction,
            // separate from the review settings.
            boolean elPodobaPraceJenProPrihlasene = uverejneniPrace.contains("_JEN_SKOLA");

            List<MetadataBean> souborySElPodobouVSKP = souboryStudentuDAO.selectVSKPSouboryMetadata("3", adipidno);
            queryResult.put(i, "soub_s_el_podobou_vskp_hlaska", getHlaskaKSouborumSElPodobouVSKP(souborySElPodobouVSKP.size(), uverejneniPrace, povoleniZverejnitElPodobuPrace, elPodobaPraceJenProPrihlasene, typStudia, uspelUObhajoby, bylUObhajoby, pokusCislo, prihlasenyUzivatel, rs));
            if (queryResult.get(i, "soub_s_el_podobou_vskp_hlaska") == null) {
                // Public access dates are computed from the actual submission date, falling back
                // to the planned date when the thesis has not been submitted.
                queryResult.put(i, "soubory_el_podoba_vskp", getSeznamNazvuSouboru2(souborySElPodobouVSKP, datumOdevzdaniVSKP != null ? datumOdevzdaniVSKP : planovaneDatumOdevzdaniVSKP, rs));
            }
        }

        return queryResult;
    }

    /**
     * Builds a nested QueryResult with one map per file holding its name, display size and URL,
     * which the report can iterate as a sub-list. An empty input gives an empty result.
     */
    private QueryResult getSeznamNazvuSouboru(List<MetadataBean> souboryKomplet) {
        List<Map<String, Object>> soubory = new ArrayList<>( souboryKomplet.size() );
        for (MetadataBean mb : souboryKomplet) {
            Map<String, Object> pom = new HashMap<>( 3 );
            pom.put( "SOUBOR_NAZEV", mb.getNazev() );
            pom.put( "SOUBOR_VELIKOST", mb.getVelikostProZobrazeni() );
            pom.put( "SOUBOR_URL", mb.getUrl() );
            soubory.add( pom );
        }
        return new QueryResult(null, soubory);
    }

    /**
     * Same as getSeznamNazvuSouboru, plus a SOUBOR_ZVEREJNENI entry describing when the file
     * becomes public.
     */
    private QueryResult getSeznamNazvuSouboru2(List<MetadataBean> souboryKomplet, LocalDate datumOdevzdaniVSKP, ResourceInfo rs) {
        List<Map<String, Object>> soubory = new ArrayList<>( souboryKomplet.size() );
        for (MetadataBean mb : souboryKomplet) {
            Map<String, Object> pom = new HashMap<>( 3 );
            pom.put( "SOUBOR_NAZEV", mb.getNazev() );
            pom.put( "SOUBOR_VELIKOST", mb.getVelikostProZobrazeni() );
            pom.put( "SOUBOR_URL", mb.getUrl() );
            pom.put( "SOUBOR_ZVEREJNENI", zpristupnitZaDobu(mb, datumOdevzdaniVSKP, rs) );
            soubory.add( pom );
        }
        return new QueryResult(null, soubory);
    }

    /**
     * Returns null when the files may be listed, otherwise a localized reason. No files takes
     * priority, then the login restriction; the condition reduces to "restricted and not logged
     * in". After that the mode checks are separate ifs, not an else-if chain, so result keeps the
     * value of the last matching block, and a mode that matches none leaves null, which shows the
     * files.
     */
    private String getHlaskaKSouborumSElPodobouVSKP(int pocetSouboru, String uverejneniPrace, boolean povoleniZverejnitElPodobuPrace, boolean elPodobaPraceJenProPrihlasene, String typStudia, boolean uspelUObhajoby, boolean bylUObhajoby, int pokusCislo, boolean prihlasenyUzivatel, ResourceInfo rs) {
        String result = null;

        if (pocetSouboru == 0) {
            result = rs.getString("common.Zatim.neni.prilozen.zadny.soubor.s.elektronickou.formou.prace");
        } else if (elPodobaPraceJenProPrihlasene && !(elPodobaPraceJenProPrihlasene && prihlasenyUzivatel)) {
            result = rs.getString("common.Jen.pro.prihlaseneho.uzivatele");
        } else {
            if ("PO_VLOZENI".equals( uverejneniPrace ) || "PO_VLOZENI_JEN_SKOLA".equals( uverejneniPrace )) {
                result = null;
            }

            if ("PO_OBHAJOBE".equals( uverejneniPrace ) || "PO_OBHAJOBE_JEN_SKOLA".equals( uverejneniPrace )) {
                if ( bylUObhajoby ) {
                    result = null;
                } else {
                    result = rs.getString("common.Posudek.neni.zverejnen");
                }
            }

            if ("PO_USPESNE_OBHAJOBE".equals( uverejneniPrace ) || "PO_USPESNE_OBHAJOBE_JEN_SKOLA".equals( uverejneniPrace )) {
                if ( bylUObhajoby && uspelUObhajoby ) {
                    result = null;
                } else {
                    result = rs.getString("common.Posudek.neni.ohajena");
                }
            }

            if ("PO_USPESNE_OBHAJOBE_NEBO_3.POKUS".equals( uverejneniPrace ) || "PO_USPESNE_OBHAJOBE_NEBO_3.POKUS_JEN_SKOLA".equals( uverejneniPrace )) {
                // The attempt threshold depends on the study type: type "9" is released from the
                // second attempt and any other type from the third. For example, type "9" with
                // pokusCislo 2 returns null, while type "1" with 2 attempts and no successful
                // defence gets the not-defended message.
                if ((bylUObhajoby && uspelUObhajoby) || ((!"9".equals(typStudia) && pokusCislo >= 3) || ("9".equals(typStudia) && pokusCislo >= 2))) {
                    result = null;
                } else {
                    result = rs.getString("common.Posudek.neni.ohajena");
                }
            }

            if ("5_DNI_PRED_OBHAJOBOU".equals( uverejneniPrace ) || "5_DNI_PRED_OBHAJOBOU_JEN_SKOLA".equals( uverejneniPrace )) {
                // In the five-days mode the decision rests only on the permission flag read from
                // the row.
                if ( povoleniZverejnitElPodobuPrace ) {
                    result = null;
                } else {
                    result = rs.getString("common.Soubor.muze.byt.zverejnen.nejdříve.5.dnu.pred.obhajobou");
                }
            }

            // NEUVEREJNIT is checked last and always yields the not-published message.
            if ("NEUVEREJNIT".equals( uverejneniPrace )) {
                result = rs.getString("common.Posudek.Soubor.neni.zverejnen");
            }

        }

        return result;
    }

    /**
     * Defence-record files get a "none inserted" message when there are none, and the login
     * message when restricted and the user is not logged in; otherwise null lets the list show.
     */
    private String getHlaskaKSouborumSPrubehemObhajoby(int pocetSouboru, boolean jenProPrihlasene, boolean prihlasenyUzivatel, ResourceInfo rs) {
        if (pocetSouboru == 0) {
            return rs.getString("common.Zadny.neni.vlozen");
        } else if (jenProPrihlasene && !(jenProPrihlasene && prihlasenyUzivatel)) {
            return rs.getString("common.Jen.pro.prihlaseneho.uzivatele");
        } else
            return null;
    }

    /**
     * Unlike the electronic-form variant, this is an else-if chain, so the first matching rule
     * decides. The attempt rule here uses 3 attempts for every study type, and an unrecognised
     * mode is returned as the message text itself, which also hides the file list.
     */
    private String getHlaskaKSouborumSPosudky(int pocetSouboru, String uverejneni, boolean povoleniZverejnitElPodobuPrace, boolean jenProPrihlasene, boolean uspesnaObhajoba, boolean bylUObhajoby, int pokusCislo, boolean prihlasenyUzivatel, ResourceInfo rs) {
        if (pocetSouboru == 0) {
            return rs.getString("common.Posudek.Neni.k.dispozici");
        } else if (jenProPrihlasene && !(jenProPrihlasene && prihlasenyUzivatel)) {
            return rs.getString("common.Jen.pro.prihlaseneho.uzivatele");
        } else if ("PO_VLOZENI".equals( uverejneni ) || "PO_VLOZENI_JEN_SKOLA".equals( uverejneni )) {
            return null;
        } else if ("PO_OBHAJOBE".equals( uverejneni ) || "PO_OBHAJOBE_JEN_SKOLA".equals( uverejneni )) {
            if ( bylUObhajoby ) {
                return null;
            } else {
                return rs.getString("common.Posudek.neni.zverejnen");
            }
        } else if ("PO_USPESNE_OBHAJOBE".equals( uverejneni ) || "PO_USPESNE_OBHAJOBE_JEN_SKOLA".equals( uverejneni )) {
            if ( bylUObhajoby && uspesnaObhajoba ) {
                return null;
            } else {
                return rs.getString("common.Posudek.neni.ohajena");
            }
        } else if ("PO_USPESNE_OBHAJOBE_NEBO_3.POKUS".equals( uverejneni ) || "PO_USPESNE_OBHAJOBE_NEBO_3.POKUS_JEN_SKOLA".equals( uverejneni )) {
            if ( (bylUObhajoby && uspesnaObhajoba) || pokusCislo >= 3) {
                return null;
            } else {
                return rs.getString("common.Posudek.neni.ohajena");
            }
        } else if ("5_DNI_PRED_OBHAJOBOU".equals( uverejneni ) || "5_DNI_PRED_OBHAJOBOU_JEN_SKOLA".equals( uverejneni )) {
            // The flag passed here comes from the caller's review publication permission, despite
            // the parameter name.
            if ( povoleniZverejnitElPodobuPrace ) {
                return null;
            } else {
                return rs.getString("common.Soubor.muze.byt.zverejnen.nejdříve.5.dnu.pred.obhajobou");
            }
        } else if ("NEUVEREJNIT".equals( uverejneni )) {
            return rs.getString("common.Posudek.Soubor.neni.zverejnen");
        } else {
            return uverejneni;
        }
    }

    public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO) {
        this.souboryStudentuDAO = souboryStudentuDAO;
    }

    /**
     * Builds a plain-text description of the files. A named file gets its name, size in KB and
     * publication note; a file without a name gets its location URL. Entries are separated by a
     * blank line, with none after the last. The result is null for a null or empty list.
     */
    private String getNazvySouboru2(List<MetadataBean> list, LocalDate datumOdevzdaniVSKP, ResourceInfo rs) {
        String nazvySouboru = null;
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                MetadataBean s = list.get( i );
                String souborPopis = null;
                if (!HelperFunctions.isEmptySearch( s.getNazev() )) {
                    souborPopis = rs.getString("common.Nazev.souboru") + ": " + s.getNazev() + "  (" + s.getVelikostKB() + " KB)";
                    souborPopis += "\n";
                    souborPopis += rs.getString("common.Zverejneni.souboru") + ": " + zpristupnitZaDobu(s, datumOdevzdaniVSKP, rs);
                } else {
                    souborPopis = rs.getString("common.Umisteno.na") + ": " + s.getUrl();
                }
                if (nazvySouboru == null)
                    nazvySouboru = souborPopis;
                else
                    nazvySouboru += souborPopis;
                if (i + 1 < list.size()) {
                    nazvySouboru += "\n\n";
                }
            }
        }
        return nazvySouboru;
    }

    /**
     * The publication type is looked up in the code list, with an empty value defaulting to "A",
     * and described in the report locale. The type "X" skips the period part. Otherwise the period
     * code, defaulting to "0", is looked up and followed by the date from which it applies.
     */
    private String zpristupnitZaDobu(MetadataBean s, LocalDate datumOdevzdaniVSKP, ResourceInfo rs) {
        String result = null;
        CiselnikItemNew cin = null;
        cin = ciselnikyManagerNew.getItem( "DIPFILE_TYP_UVEREJNENI", !HelperFunctions.isEmpty( s.getZpristupnitVerejnosti() ) ? s.getZpristupnitVerejnosti() : "A");
        result = cin.getValueLang(rs.getLocale());
        if (!"X".equals( s.getZpristupnitVerejnosti() )) {
            cin = ciselnikyManagerNew.getItem( "DIPFILE_ROK", !HelperFunctions.isEmpty(s.getZpristupnitZaDobu()) ? s.getZpristupnitZaDobu() : "0");
            if (cin != null) {
                // doba zpristupneni a datum, od ktereho plati (datum odevzdani + pocet let)
                result += " " + "(" + cin.getValueLang(rs.getLocale()) + " " + rs.getString("common.tj.od") + " " + DateTimeFormat.forPattern( "dd.MM.yyyy" ).print(datumOdevzdaniVSKP.plusYears(Integer.parseInt(!HelperFunctions.isEmpty(s.getZpristupnitZaDobu()) ? s.getZpristupnitZaDobu() : "0"))) + ")";
            }
        }

        return result;
    }

    /**
     * Injected dependency used by zpristupnitZaDobu for code-list lookups.
     */
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Injected dependency consulted once per row for personal-number visibility.
     */
    public void setUserPrivacyManager(UserPrivacyManager userPrivacyManager) {
        this.userPrivacyManager = userPrivacyManager;
    }
}
