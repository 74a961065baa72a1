/*
 * Uploads one file, of a type the user picks, and attaches it to an object named by the form
 * instance ID. The instance ID has the form code_id or code_id_extra, for example "7_123_X". The
 * first part picks which id field and which metadata setter apply. doBeforeUse hides the id fields
 * that do not belong to that code, fills in the one that does and preselects a file type.
 * getSelectFieldItems offers only the types the user may insert. doPerformForm checks rights,
 * extension, size and PDF content, then stores the file, or defers it in the session when the ID
 * has no id part; every path then writes render parameters that keep the form state for the next
 * render.
 */
package cz.zcu.stag.souborystudentu;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.SouborBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.dao.student.StudentDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.StagCommonDataManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuKontrolyManager;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.destination.GenericSimpleDestination;
import cz.zcu.wrappers.impl.multipart.GenericMultipartUtils;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.dao.DataAccessException;

/**
 * Form bound to SouboryStudentuSessionBean; its collaborators are injected through the setters at
 * the end of the class.
 */
public class UploadSouboruSVolbouTypuForm extends WebForm<SouboryStudentuSessionBean>
{
	private static final Logger logger = Logger.getLogger(UploadSouboruForm.class);

	/**
	 * Used to look up prac_zkr for code 5 instance IDs that carry an id part.
	 */
	private SouboryStudentuDAO souboryStudentuDAO;
	/**
	 * Supplies file type beans, per-user rights for a type, the list of types for an object code,
	 * and performs the actual insert.
	 */
	private SouboryStudentuManager souboryStudentuManager;
	
	private SouboryStudentuKontrolyManager souboryStudentuKontrolyManager;
	
	/**
	 * Reads qualification work info for code 2 instance IDs, from which prac_zkr is taken.
	 */
	private StudentDAO studentDAO;

	private CiselnikyManagerNew ciselnikyManagerNew;

	private StagCommonDataManager stagCommonDataManager;

	/**
	 * Runs content checks on type 3 PDF uploads before they are stored.
	 */
	private PdfFileValidator pdfFileValidator;

	/**
	 * Fails fast on a null or blank instance ID, because every other method splits it and reads
	 * the first part without checking.
	 */
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<SouboryStudentuSessionBean> viewBean)
	{
		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení souboru");
	}

    
	@Override
	public void doBeforeUse(WebFormData formData, SouboryStudentuSessionBean sessionBean, GenericRequest request)
	{
		String instanceId = formData.getInstanceID();

		// Splitting on underscore gives the code at index 0, an optional id at index 1, and for
		// code 7 an extra value at index 2; for example "3" gives a one-element array and "3_45"
		// gives ["3", "45"].
		String[] pom = instanceId.split("_");
		
		String souborProKoho = pom[0];

		StagUserManager.getInstance().getStagUser(request);
		
		// The two visibility fields are always marked unused here; doPerformForm reads their
		// values only when the rights bean allows setting visibility.
		formData.getUnusedFields().set("typUverejneni", true);
		formData.getUnusedFields().set("pocetRokuDoZverejneni", true);

		// Each id field is marked unused unless its code matches. For codes 3, 4, 5 and A the
		// field also stays unused when there is no id part: "3" leaves stzaidno unused, while
		// "3_45" makes it used.
		formData.getUnusedFields().set("os_cislo", !"1".equals(souborProKoho));
		formData.getUnusedFields().set("adipidno", !"2".equals(souborProKoho));
		formData.getUnusedFields().set("stzaidno", !"3".equals(souborProKoho) || "3".equals(souborProKoho) && pom.length <= 1);
		formData.getUnusedFields().set("stpsidno", !"4".equals(souborProKoho) || "4".equals(souborProKoho) && pom.length <= 1);		
		formData.getUnusedFields().set("uchazecidnoEpr", !"5".equals(souborProKoho) || "5".equals(souborProKoho) && pom.length <= 1);
		formData.getUnusedFields().set("uchazecidnoUch", !"6".equals(souborProKoho));
		formData.getUnusedFields().set("kppoidno", !"7".equals(souborProKoho));		
		formData.getUnusedFields().set("osCisloTemaVSKP", !"7".equals(souborProKoho));
		formData.getUnusedFields().set("morsidno", !"8".equals(souborProKoho));
		formData.getUnusedFields().set("stvyidno", !"9".equals(souborProKoho));
		formData.getUnusedFields().set("pxpuidno", !"P".equals(souborProKoho));
		formData.getUnusedFields().set("pxmiidno", !"A".equals(souborProKoho) || "A".equals(souborProKoho) && pom.length <= 1);
		formData.getUnusedFields().set("podeidno", !"O".equals(souborProKoho));

		// Prefills the single id field that stays in use. Codes other than 3, 4, 5 and A read
		// pom[1] with no length check, so their instance IDs must carry an id part. Code 7 also
		// needs a third part.
		if ("1".equals(souborProKoho))
		{
			formData.getFields().putString("os_cislo", pom[1]);
								
		}
		else if ("2".equals(souborProKoho))
		{
			formData.getFields().putString("adipidno", pom[1]);
		}
		else if ("3".equals(souborProKoho) && pom.length > 1)
		{
			formData.getFields().putString("stzaidno", pom[1]);
		}
		else if ("4".equals(souborProKoho) && pom.length > 1)
		{
			formData.getFields().putString("stpsidno", pom[1]);
		}
		else if ("5".equals(souborProKoho) && pom.length > 1)
		{
			formData.getFields().putString("uchazecidnoEpr", pom[1]);
		}
		else if ("6".equals(souborProKoho))
		{
			formData.getFields().putString("uchazecidnoUch", pom[1]);
		}
		else if ("7".equals(souborProKoho))
		{
			formData.getFields().putString("kppoidno", pom[1]);
			formData.getFields().putString("osCisloTemaVSKP", pom[2]);
		}
		else if ("8".equals(souborProKoho))
		{
			formData.getFields().putString("morsidno", pom[1]);
		}
		else if ("9".equals(souborProKoho))
		{
			formData.getFields().putString("stvyidno", pom[1]);
		}
		else if ("P".equals(souborProKoho))
		{
			formData.getFields().putString("pxpuidno", pom[1]);
		}
		else if ("A".equals(souborProKoho) && pom.length > 1)
		{
			formData.getFields().putString("pxmiidno", pom[1]);
		}
		else if ("O".equals(souborProKoho))
		{
			formData.getFields().putString("podeidno", pom[1]);
		}


		// The type list comes from a request attribute. When the request has no tysoidno and the
		// list holds exactly one type, that type is preselected.
		List<TypSouboruBean> typySouboruBeanList = (List<TypSouboruBean>) request.getAttribute("typySouboruBeanList");
		if (request.getParameter("tysoidno") == null)
		{
			if (typySouboruBeanList != null)
			{
				if (typySouboruBeanList.size() == 1)
				{
					// jediny dostupny typ souboru se vybere automaticky
					formData.getFields().putString("tysoidno", "" + (typySouboruBeanList.get(0).getTysoidno()));
				}		
			}
		}

		// A last-used type passed back from a previous submit runs after the single-type default,
		// so it overrides it.
		if (request.getParameter("sou_tysoidno_naposled_pouzite") != null)
		{		
			formData.getFields().putString("tysoidno", request.getParameter("sou_tysoidno_naposled_pouzite"));
		}
	}

    
	/**
	 * Processes the submit. The steps are: reject read-only roles, resolve the type and the user
	 * rights, validate the upload, build the file and metadata beans, then store or defer them.
	 * Errors are reported through ZpravyBean. Success returns a simple destination. Data,
	 * multipart and I/O failures fall through to doValidationFailed after the finally block closes
	 * the stream.
	 */
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<SouboryStudentuSessionBean> performInput)
    
	{
		InputStream inputStream = null;
		InputStream pomInputStream = null;
		StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
		ResourceInfo info = ResourceInfo.getResourceInfo(performInput.getRequest().getLocale());

		// The read-only check runs before any parsing; it reports an error and returns null, so no
		// render parameters are set.
		if (stagUser.isActualRolePouzeKeCteni())
		{
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Pod.prepnutou.identitou.nelze.provadet.zapisovaci.operace")));
			return null;
		}

		if (HelperFunctions.isEmptyTrim(formData.getInstanceID()))
			throw new IllegalArgumentException("Chyba - nenalezena inicializační data pro formulář pro vložení souboru");

		try
		{			
			String instanceId = formData.getInstanceID();			
			String[] pom = instanceId.split("_");
			String souborProKoho = pom[0];
			String tysoidno = formData.getFields().stringValue("tysoidno");
			// objectIdno is null for ID-less instance IDs such as "5", and the later code treats
			// that case as a deferred upload.
			String objectIdno = pom.length > 1 ? pom[1] : null;
			
			// The type bean's own souborProKoho later chooses the metadata setter and the render
			// parameter, rather than the code taken from the instance ID.
			TypSouboruBean tsb = souboryStudentuManager.getTypSouboru(tysoidno);

			String pracZkr = null;
			
			// prac_zkr is filled only for code 2, and for code 5 with an id part; in every other
			// case the rights lookup gets null.
			if ("2".equalsIgnoreCase(souborProKoho))
			{
				Map vskp = studentDAO.selectKvalifPraceInfo(objectIdno, performInput.getRequest().getLocale().getLanguage());
				pracZkr = (String) vskp.get("prac_zkr");
			}
			else if ("5".equals(souborProKoho) && pom.length > 1)
			{
				pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(objectIdno));
			}

			// The rights bean gives the allowed extensions, the maximum size in KB and whether
			// visibility may be set for this user and type.
			PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, tysoidno, null);
			
			GenericUploadedFile guf = formData.getFields().uploadedFileValue("soubor");
			String typUverejneni = null;
			String pocetRokuDoZverejneni = null;

			// With no uploaded file, saving is skipped entirely, but the render parameters below
			// are still set.
			if (guf != null)
			{
                // Validation errors already collected by the framework stop processing before any
                // file checks run.
                if (!formData.getErrorMessages().isEmpty()) {
                    return doValidationFailed(formData, performInput);
                }

				// kontrola typu a velikosti uploadovaneho souboru

                String povoleneTypySouboru = pob.getMozneKoncovkySouboru();

                // An empty allowed-extension list means any extension is accepted.
                if (!HelperFunctions.isEmpty(povoleneTypySouboru) && !HelperFunctions.isPovolenyTypSpuboru(guf.getFileName(), povoleneTypySouboru))
                {
                    logger.userError("NepovolenyFormatSouboru", ResourceInfo.getValueLocalizedFormattedString("soubory.Nepovoleny.format.souboru", new Object[]{povoleneTypySouboru.toUpperCase()}));
                    return doValidationFailed(formData, performInput);
                }

                // The limit is converted from KB to bytes with long arithmetic. For example, 10240
                // KB gives 10485760 bytes, so a 12 MB file fails. The message shows MB rounded to
                // two places: 1500 KB gives 1500/1024 = 1.4648, then 146.48, rounded to 146, which
                // is 1.46.
                if (pob.getMaxVelikostSouboruKB() * 1024L < guf.getSize())
                {
                    logger.userError("PrilisVelkySoubor", ResourceInfo.getValueLocalizedFormattedString("udajeokvalifpraci.uploadprace.prilisvelkysoubor", new Object[]{
                            Math.round((pob.getMaxVelikostSouboruKB() / 1024d) * 100d) / 100d, pob.getMaxVelikostSouboruKB() * 1024L
                    }));

                    ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
                    return doValidationFailed(formData, performInput);
                }

                // Without the visibility right both values stay null, and so does the
                // corresponding metadata.
                if (pob != null && pob.isSmiNastavitViditelnost())
                {
                    typUverejneni = formData.getFields().stringValue("typUverejneni");
                    pocetRokuDoZverejneni = formData.getFields().stringValue("pocetRokuDoZverejneni");
                }

				// Only type "3" gets PDF checks. The extension is the text after the last dot, or
				// the whole name when there is no dot, and a null name is treated as "X".
				if ("3".equals(tysoidno))
				{
					String nazevSouboru = HelperFunctions.nvl(guf.getFileName(), "X");
					String formatSouboru = nazevSouboru.substring(nazevSouboru.lastIndexOf(".") + 1);

					// A PDF under 100 * 1024 * 1024 = 104857600 bytes is read fully into memory.
					// That way the validator can inspect the bytes while the stored stream is
					// built from the same copy. Larger PDFs and other types are streamed directly.
					if ("PDF".equalsIgnoreCase(formatSouboru) && guf.getSize() < 100 * 1024 * 1024)
					{
						byte[] byteArray = IOUtils.toByteArray(guf.getInputStream());
						inputStream = new ByteArrayInputStream(byteArray);
						// The validator receives an "AdipIdno=" context string built from the
						// object id; if it rejects the file, the form goes back through
						// doValidationFailed.
						if (!pdfFileValidator.testyPDFSouboru(byteArray, info, performInput.getRequest(), "AdipIdno=" + objectIdno))
						{
							return doValidationFailed(formData, performInput);
						}
					}
					else
					{
						inputStream = guf.getInputStream();
					}
				}
				else
				{
					inputStream = guf.getInputStream();
				}
				
				// SouborBean carries the stream and the byte size; the metadata carries the name,
				// the size, the parsed type id and the type bean.
				SouborBean sb = new SouborBean();
				sb.setSoubor(inputStream);
				sb.setSouborVelikostVBytech(guf.getSize());
				MetadataBean mb = new MetadataBean();
				mb.setNazev(guf.getFileName());
				mb.setVelikost(guf.getSize());
				mb.setTysoidno(Long.parseLong(tysoidno));
				mb.setTypSouboruBean(souboryStudentuManager.getTypSouboru(tysoidno));
				
				// Long.parseLong requires a numeric objectIdno for every code that parses it.
				// Codes 3, 4, 5 and A skip the id when there is no id part, because such files are
				// deferred.
				if ("1".equals(tsb.getSouborProKoho()))
				{
					mb.setOsCislo(objectIdno);					
				}
				else if ("2".equals(tsb.getSouborProKoho()))
				{
					mb.setAdipidno(Long.parseLong(objectIdno));
				}
				else if ("3".equals(tsb.getSouborProKoho()))
				{
					if (pom.length > 1)
						mb.setStzaidno(Long.parseLong(objectIdno));
				}
				else if ("4".equals(tsb.getSouborProKoho()))
				{
					if (pom.length > 1)
						mb.setStpsidno(Long.parseLong(objectIdno));
				}
				else if ("5".equals(tsb.getSouborProKoho()))
				{					
					if (pom.length > 1)							
						mb.setUchazecidnoEpr(Long.parseLong(objectIdno));
				}
				else if ("6".equals(tsb.getSouborProKoho()))
				{
					mb.setUchazecidnoUch(Long.parseLong(objectIdno));
				}
				else if ("7".equals(tsb.getSouborProKoho()))
				{
					mb.setKppoidno(Long.parseLong(objectIdno));
					mb.setOsCisloTemaVskp(pom[2]);
				}
				else if ("8".equals(tsb.getSouborProKoho()))
				{
					mb.setMorsidno(Long.parseLong(objectIdno));
				}
				else if ("9".equals(tsb.getSouborProKoho()))
				{
					mb.setStvyidno(Long.parseLong(objectIdno));
				}
				else if ("P".equals(tsb.getSouborProKoho()))
				{
					mb.setPxpuidno(Long.parseLong(objectIdno));
				}
				else if ("A".equals(tsb.getSouborProKoho()))
				{
					if (pom.length > 1)
						mb.setPxmiidno(Long.parseLong(objectIdno));
				}
				else if ("O".equals(tsb.getSouborProKoho()))
				{
					mb.setPodeidno(Long.parseLong(objectIdno));
				}

				mb.setZpristupnitVerejnosti(typUverejneni);
				mb.setZpristupnitZaDobu(pocetRokuDoZverejneni);
				sb.setMetadataBean(mb);

				try
				{
					boolean isInsertOk;
					// With no id part the object has no idno yet, so the file is queued in the
					// session bean together with the deferredTargetInfo field and counted as a
					// success. Otherwise the manager inserts it, and a positive return counts as
					// success.
					if (pom.length <= 1)
					{
						// objekt souboru zatim nema idno - soubor se odlozi do session
						DeferredFilesSessionBean deferredFilesSessionBean = DeferredFilesSessionBean.getFromSession(performInput.getRequest(), true);
						DeferredFileInfo deferredFileInfo = new DeferredFileInfo(sb, formData.getFields().stringValue("deferredTargetInfo"));
						deferredFilesSessionBean.addDeferredFile(deferredFileInfo, performInput.getRequest());
						
						isInsertOk = true;
					}
					else
					{
						isInsertOk = souboryStudentuManager.insertSoubor(sb, performInput.getRequest()) > 0;
					}

					if (isInsertOk)
					{
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace(info.getString("common.Soubor.byl.uspesne.ulozen") + "."));
					}
					else
					{
						ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
					}
				}
				catch (Exception e)
				{
					// Any failure while storing or deferring is logged with the user and reported,
					// but render parameters are still written below.
					logger.error("ulozSoubor", e, stagUser);
					ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + "."));
				}
			}

			// The last-used type is read back by doBeforeUse on the next render, which keeps the
			// user's type choice.
			performInput.getResponse().setRenderParameter("sou_tysoidno_naposled_pouzite", tysoidno);
			performInput.getResponse().setRenderParameter("sou_souborProKoho", souborProKoho);

			// Passes the object id back under a code-specific parameter name; only code 5 skips it
			// when there is no id part.
			if ("1".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_oscislo", objectIdno);				
			}
			else if ("2".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_adipidno", objectIdno);
			}
			else if ("3".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_stzaidno", objectIdno);
			}
			else if ("4".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_stpsidno", objectIdno);
			}
			else if ("5".equals(tsb.getSouborProKoho()))
			{
				if (pom.length > 1)
					performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", objectIdno);
			}
			else if ("6".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", objectIdno);
			}
			else if ("7".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_kppidno", objectIdno);
				performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", pom[2]);
			}
			else if ("8".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_morsidno", objectIdno);
			}
			else if ("9".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_stvyidno", objectIdno);
			}
			else if ("P".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_pxpuidno", objectIdno);
			}
			else if ("A".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_pxmiidno", objectIdno);
			}
			else if ("O".equals(tsb.getSouborProKoho()))
			{
				performInput.getResponse().setRenderParameter("sou_podeidno", objectIdno);
			}

			// These sou_ parameters are copied unchanged from the request, so the configuration of
			// the embedding page survives the action.
			performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
			performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
			performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
			performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
			performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
			performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
			performInput.getResponse().setRenderParameter("sou_except_tysoidno", performInput.getRequest().getParameter("sou_except_tysoidno"));
			performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));
			return new GenericSimpleDestination();
		}
		catch (DataAccessException dae)
		{
			logger.error("ulozSoubor", dae);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + " - " + dae.getMessage() + "."));
		}
		catch (GenericMultipartUtils.MultipartRequestParseException mrpe)
		{
			logger.error("ulozSoubor", mrpe);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + " - " + mrpe.getMessage() + "."));
		}
		catch (IOException ioe)
		{
			logger.error("ulozSoubor", ioe);
			ZpravyBean.pridejZpravu(performInput.getRequest(), new Chyba(info.getString("common.Soubor.se.nepodarilo.ulozit") + " - " + ioe.getMessage() + "."));
		}
		finally
		{
			// The finally block runs on every exit, including the early validation returns, and
			// ignores close failures.
			if (inputStream != null)
				try
				{
					inputStream.close();
				}
				catch (IOException ioe)
				{
				}
				
			if (pomInputStream != null)
				try
				{
					pomInputStream.close();
				}
				catch (IOException ioe)
				{
				}

		}
		return doValidationFailed(formData, performInput);
	}

	/**
	 * Rebuilds the same render parameters as the success path, but takes the code from the
	 * instance ID instead of from the type bean. As in doBeforeUse, codes other than 3, 4, 5 and A
	 * read pom[1] unchecked, and code 7 also reads pom[2].
	 */
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput performInput)
	{
		String instanceId = formData.getInstanceID();
		String[] pom = instanceId.split("_");
		String souborProKoho = pom[0];
		String tysoidno = formData.getFields().stringValue("tysoidno");
		performInput.getResponse().setRenderParameter("sou_tysoidno_naposled_pouzite", tysoidno);

		performInput.getResponse().setRenderParameter("sou_souborProKoho", souborProKoho);
		if ("1".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_oscislo", pom[1]);			
		}
		else if ("2".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_adipidno", pom[1]);
		}
		else if ("3".equals(souborProKoho))
		{
			if (pom.length > 1)
				performInput.getResponse().setRenderParameter("sou_stzaidno", pom[1]);
		}
		else if ("4".equals(souborProKoho))
		{
			if (pom.length > 1)
				performInput.getResponse().setRenderParameter("sou_stpsidno", pom[1]);
		}
		else if ("5".equals(souborProKoho))
		{
			if (pom.length > 1)
				performInput.getResponse().setRenderParameter("sou_uchazecidnoEpr", pom[1]);
		}
		else if ("6".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_uchazecidnoUch", pom[1]);
		}
		else if ("7".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_kppidno", pom[1]);
			performInput.getResponse().setRenderParameter("sou_osCisloTemaVSKP", pom[2]);
		}
		else if ("8".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_morsidno", pom[1]);
		}
		else if ("9".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_stvyidno", pom[1]);
		}
		else if ("P".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_pxpuidno", pom[1]);
		}
		else if ("A".equals(souborProKoho))
		{
			if (pom.length > 1)
				performInput.getResponse().setRenderParameter("sou_pxmiidno", pom[1]);
		}
		else if ("O".equals(souborProKoho))
		{
			performInput.getResponse().setRenderParameter("sou_podeidno", pom[1]);
		}

		performInput.getResponse().setRenderParameter("sou_seqVal", performInput.getRequest().getParameter("sou_seqVal"));
		performInput.getResponse().setRenderParameter("sou_disabled", performInput.getRequest().getParameter("sou_disabled"));
		performInput.getResponse().setRenderParameter("sou_deferred_file", performInput.getRequest().getParameter("sou_deferred_file"));
		performInput.getResponse().setRenderParameter("sou_deferredTargetInfo", performInput.getRequest().getParameter("sou_deferredTargetInfo"));
		performInput.getResponse().setRenderParameter("sou_submit_pouzivat", performInput.getRequest().getParameter("sou_submit_pouzivat"));
		performInput.getResponse().setRenderParameter("sou_submit_label", performInput.getRequest().getParameter("sou_submit_label"));
		performInput.getResponse().setRenderParameter("sou_except_tysoidno", performInput.getRequest().getParameter("sou_except_tysoidno"));
		performInput.getResponse().setRenderParameter("sou_zobrazitCasovyUdajOVlozeniSouboru", performInput.getRequest().getParameter("sou_zobrazitCasovyUdajOVlozeniSouboru"));
		return new GenericSimpleDestination();
	}

    
	/**
	 * Builds the choices only for the tysoidno field and returns null for every other field. A
	 * type is offered when the user has the insert right, its maximum file count is above zero,
	 * and it is not in the exclusion list. Labels use the rights bean's Czech and English name
	 * overrides, falling back to the type bean's names.
	 */
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, SouboryStudentuSessionBean souboryStudentuSessionBean)
	{
		StagUser stagUser = StagUserManager.getInstance().getStagUser(validatorQuery.getGenericRequest());
		ResourceInfo.getResourceInfo(validatorQuery.getGenericRequest().getLocale());

		if ("tysoidno".equals(validatorQuery.getField().getName()))
		{
			List<TypSouboruBean> pomList;
			String instanceId = formData.getInstanceID();
			String[] pom = instanceId.split("_");
			String souborProKoho = pom[0];
			
			String pracZkr = null;			
			// Code 2 reads pom[1] with no length check, so a code 2 instance ID must carry an id.
			if ("2".equalsIgnoreCase(pom[0]))
			{
				Map vskp = studentDAO.selectKvalifPraceInfo(pom[1], validatorQuery.getGenericRequest().getLocale().getLanguage());
				pracZkr = (String) vskp.get("prac_zkr");
			}
			else if ("5".equals(souborProKoho) && pom.length > 1)
			{
				pracZkr = souboryStudentuDAO.selectPracZkrProSouboryProUchazecIdno(Long.parseLong(pom[1]));
			}

			// The exclusion list is a comma-separated set of type ids taken from a request
			// parameter.
			String exceptTysoidno = validatorQuery.getGenericRequest().getParameter("sou_except_tysoidno");	        
			pomList = souboryStudentuManager.getTypySouboruProTypObjektu("" + souborProKoho);

			ArrayList<KeyValueLocalized> typySouboruProObjektList = new ArrayList<>();
			for (TypSouboruBean typSouboruBean : pomList)
			{
				PravaAOmezeniBean pob = souboryStudentuManager.getPravaUzivateleNaSoubor(stagUser, pracZkr, typSouboruBean.getTysoidno(), null);				
				
				if (pob.isPravoInsert() && pob.getMaxPocetSouboru() > 0)
				{
					if (!nepovolenyTypSouboru("" + typSouboruBean.getTysoidno(), exceptTysoidno))
						typySouboruProObjektList.add(new CommonKeyValueLocalized("" + typSouboruBean.getTysoidno(), (pob.getUpravenyNazevTypuSoubnoruCs() == null ? typSouboruBean.getNazevCz() : pob.getUpravenyNazevTypuSoubnoruCs()), (pob.getUpravenyNazevTypuSoubnoruEn() == null ? typSouboruBean.getNazevEn() : pob.getUpravenyNazevTypuSoubnoruEn())));
				}
				
			}
			
			return typySouboruProObjektList;
		}

		return null;
	}

    /**
     * Returns true only when tysoidno equals one of the comma-separated entries after trimming.
     * For example, "3" against " 1, 3 " splits to "1" and " 3 ", and the trimmed "3" matches,
     * giving true. A null id, a null list or a blank list returns false.
     */
    protected static boolean nepovolenyTypSouboru(String tysoidno, String exceptTysoidno)
    {
        boolean result = false;
        
        if (tysoidno == null || exceptTysoidno == null || exceptTysoidno.trim().length() <= 0)
            return result;
                
        String [] exceptTysoidnoArray = exceptTysoidno.split(",");
        
        for (int i=0; i < exceptTysoidnoArray.length; i++)
        {
            if (tysoidno.equals(exceptTysoidnoArray[i].trim()))
            {
                result = true;
                return result;
            }
        }

        return result;
    } 

	/**
	 * Accessors and setters below let the container inject the collaborators.
	 */
	public SouboryStudentuDAO getSouboryStudentuDAO()
	{
		return souboryStudentuDAO;
	}

	public void setSouboryStudentuDAO(SouboryStudentuDAO souboryStudentuDAO)
	{
		this.souboryStudentuDAO = souboryStudentuDAO;
	}

	public SouboryStudentuManager getSouboryStudentuManager()
	{
		return souboryStudentuManager;
	}

	public void setSouboryStudentuManager(SouboryStudentuManager souboryStudentuManager)
	{
		this.souboryStudentuManager = souboryStudentuManager;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
	{
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setStudentDAO(StudentDAO studentDAO)
	{
		this.studentDAO = studentDAO;
	}

	public void setStagCommonDataManager(StagCommonDataManager stagCommonDataManager)
	{
		this.stagCommonDataManager = stagCommonDataManager;
	}

	public void setSouboryStudentuKontrolyManager(SouboryStudentuKontrolyManager souboryStudentuKontrolyManager) 
	{
		this.souboryStudentuKontrolyManager = souboryStudentuKontrolyManager;
	}

	public void setPdfFileValidator(PdfFileValidator pdfFileValidator)
	{
		this.pdfFileValidator = pdfFileValidator;
	}
}
