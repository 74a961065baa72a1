package cz.zcu.wrappers;

import cz.zcu.wrappers.impl.multipart.GenericMultipartUtils;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.util.List;

/**
 * Zajišťuje rozbalení multipart reqestu
 * 
 *
 */
public interface GenericMultipartSupportRequest
{
	/**
	 * Zda neproběhly při zpracování multipartů nějaké chyby
	 */
	public boolean hasMultipartParseExceptions();
	
	/**
	 * Vrací výjimky při parsování multipartu
	 */
	public List<GenericMultipartUtils.MultipartRequestParseException> getMultipartParseExceptions();
	
	/**
	 * Je request  "multipart request" ?
	 * 
	 */
	public boolean isMultipartRequest();

	/**
	 * Vrací jeden uploadovaný soubor z multipart/form-data požadavku, převedený na
	 * {@link GenericUploadedFile}.<br/><br/>
	 * 
	 * Vrací se {@code null}, pokud http požadavek není "multipart/form-data", nebo pokud nebyl uploadován
	 * žádný soubor ve formuláři pod zadaným názvem.
	 * 
	 * @param paramName
	 *            jméno parametru formuláře
	 * @return file
	 */
	public abstract GenericUploadedFile getUploadedFile(String paramName);




	/**
	 * Vrací všechny soubory uploadované ve formuláři s definovaným jménem.<br/><br/>
	 * 
	 * Pokud nebyl uploadován žádný soubor pod tímto jménem, je vrácen prázdný list, stejně tak pokud http
	 * požadavek není "multipart/form-data".
	 * 
	 * @param paramName
	 *            jméno parametru formuláře
	 * @return soubory
	 */
	public abstract List<GenericUploadedFile> getUploadedFiles(String paramName);

}
