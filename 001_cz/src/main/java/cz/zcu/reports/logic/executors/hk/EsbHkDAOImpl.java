/*
 * Sends command objects to an ESB module on one of two paths. The synchronous path serialises a
 * command with JAXBUtils and waits for an HkDbResponse over direct HTTP. The asynchronous path
 * marshals any JAXB object to an XML fragment and passes it as a CLOB to an SQL statement. The
 * three ESS helpers fill an EssDbCommand, reusing its generic fields for attachment data, and all
 * hand it to the asynchronous path. Two further methods read a text output and store a binary
 * output, keyed by hkvyIdno.
 */
package cz.zcu.reports.logic.executors.hk;

import cz.zcu.stag.commons.hk.HkDbCommand;
import cz.zcu.stag.commons.hk.HkDbResponse;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.services.types.ess.stag.PodaciDenikItem;
import cz.zcu.stag.services.types.ess.stag.internal.EssDbCommand;
import cz.zcu.util.xml.JAXBUtils;

import java.io.StringWriter;
import java.sql.Types;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.SqlParameterValue;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.support.lob.DefaultLobHandler;

public class EsbHkDAOImpl extends NamedParameterJdbcDaoSupport implements EsbHkDAO
{
	/**
	 * Used only as the timeout of the synchronous HTTP call in sendHkDbCommand.
	 */
	public static final int ESB_HK_QUERY_TIMEOUT = 60*60; 			// 1 hodina


	/**
	 * Not assigned in this class, so it must be set before sendDbCommandAsync runs; it must use
	 * the named parameters oblast, sluzba and xml.
	 */
	public static String SQL_SEND_ESS_DB_COMMAND_ASYNC;


	/**
	 * Must bind :hkvyIdno and yield exactly one single-column row, because queryForObject throws
	 * on zero or several rows.
	 */
	public static String SQL_SELECT_HK_VYSTUP;
	/**
	 * Must bind the named parameters hkvyIdno and data.
	 */
	public static String SQL_UPDATE_HK_BLOB_VYSTUP;



	// XML se do databaze posila jako CLOB pres docasny LOB
	private static final DefaultLobHandler hkSendLobHandler = new DefaultLobHandler();

	/**
	 * Runs once per class load, so every instance shares this handler setting.
	 */
	static
	{
		hkSendLobHandler.setCreateTemporaryLob(true);
	}



	@Autowired
	private EsbDAO esbDAO;



	/**
	 * Blocks until the ESB answers or the one-hour timeout expires; the response is read as
	 * HkDbResponse.
	 */
	@Override
	public HkDbResponse sendHkDbCommand(String oblast, String sluzba, HkDbCommand hkDbCommand)
	{
		String xml = JAXBUtils.jaxbObjectToXmlString(hkDbCommand);

		return esbDAO.sendMessageSyncDirectHttp(oblast,sluzba,xml,ESB_HK_QUERY_TIMEOUT,HkDbResponse.class);
	}



	@Override
	public void sendDbCommandAsync(String oblast, String sluzba, Object dbCommand)
	{
		StringWriter sw = null;

		try
		{
			// A null dbCommand fails here on getClass.
			JAXBContext jaxbContext = JAXBUtils.getJAXBContext(dbCommand.getClass());
			Marshaller marshaller = jaxbContext.createMarshaller();
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			// JAXB_FRAGMENT leaves out the XML declaration, so only the element tree is sent.
			marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			sw = new StringWriter();
			marshaller.marshal(dbCommand, sw);
		}
		catch (JAXBException e)
		{
			// Wrapped unchecked so callers need no JAXB handling; because the catch always throws,
			// sw is never null below.
			throw new RuntimeException(e);
		}

		String xml = sw.toString();

		if (logger.isDebugEnabled())
			logger.debug("Data k async. odeslani do modulu ESB: Oblast: " + oblast + ", Sluzba: " + sluzba + "\n" + xml);

		// Map.of rejects null values, so a null oblast or sluzba throws before any SQL runs.
		Map<String, Object> params = Map.of(
				"oblast", oblast,
				"sluzba", sluzba,
				"xml", new SqlParameterValue(Types.CLOB, new SqlLobValue(xml, hkSendLobHandler)));

		getNamedParameterJdbcTemplate().update(SQL_SEND_ESS_DB_COMMAND_ASYNC, params);
	}



	/**
	 * Field reuse: identifikator carries the file name, nazevSpisu the MIME type, binarniObraz the
	 * bytes, and customField1 "A" or "N" marks the main document.
	 */
	@Override
	public void prilozBinarniPrilohuKPisemnostiVESS(String cisloPisemnosti, String nazevSouboru, String mimeType, byte[] fileContent, boolean hlavniDokument)
	{
		EssDbCommand dbCommand = new EssDbCommand();
		dbCommand.setCisloPisemnosti(cisloPisemnosti);
		PodaciDenikItem podaciDenikItem = new PodaciDenikItem();
		podaciDenikItem.setBinarniObraz(fileContent);
		podaciDenikItem.setCustomField1(hlavniDokument ? "A" : "N");
		dbCommand.setPodaciDenikItem(podaciDenikItem);
		dbCommand.setIdentifikator(nazevSouboru);
		dbCommand.setNazevSpisu(mimeType);

		sendDbCommandAsync("ESS", "PrilozBinarniObrazKPisemnosti", dbCommand);
	}

	/**
	 * Uses the same ESS service as the binary variant but references a stored file. spisovyZnak
	 * holds soubIdno as a decimal string, and spisSkartacniZnak holds the notify flag as "A" or
	 * "N". spisSkartacniLhuta is 1 to delete after success and null otherwise.
	 */
	@Override
	public void prilozSouborKPisemnostiVESS(String cisloPisemnosti, long soubIdno, boolean notifikovatUzivateleZeMaSoubor, boolean poUsechuSmazatZeSouboru, boolean hlavniDokument)
	{
		EssDbCommand dbCommand = new EssDbCommand();
		dbCommand.setCisloPisemnosti(cisloPisemnosti);
		dbCommand.setSpisovyZnak(String.valueOf(soubIdno));
		dbCommand.setSpisSkartacniZnak(notifikovatUzivateleZeMaSoubor ? "A" : "N");
		dbCommand.setSpisSkartacniLhuta(poUsechuSmazatZeSouboru ? Integer.valueOf(1) : null);
		PodaciDenikItem podaciDenikItem = new PodaciDenikItem();
		podaciDenikItem.setCustomField1(hlavniDokument ? "A" : "N");
		dbCommand.setPodaciDenikItem(podaciDenikItem);

		sendDbCommandAsync("ESS", "PrilozBinarniObrazKPisemnosti", dbCommand);
	}

	/**
	 * Only the document number is sent; the ESS service name selects the action.
	 */
	@Override
	public void finalizujPisemnost(String cisloPisemnosti)
	{
		EssDbCommand dbCommand = new EssDbCommand();
		dbCommand.setCisloPisemnosti(cisloPisemnosti);
		sendDbCommandAsync("ESS", "FinalizujDokument", dbCommand);

	}



	@Override
	public String selectHkVystup(long hkvyIdno)
	{
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_HK_VYSTUP, Map.of("hkvyIdno",hkvyIdno),String.class);
	}



	@Override
	public void ulozHkBlobVystup(long hkvyIdno, byte[] data)
	{
		// A null data array makes Map.of throw before the update.
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_HK_BLOB_VYSTUP, Map.of("hkvyIdno",hkvyIdno,"data",data));
	}
}
