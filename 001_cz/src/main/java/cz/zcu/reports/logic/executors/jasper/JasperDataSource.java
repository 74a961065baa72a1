package cz.zcu.reports.logic.executors.jasper;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.reports.logic.executors.AbstractJavaDataSource;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRRewindableDataSource;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementace JasperDataSource nad objektem {@link QueryResult}.
 */
public class JasperDataSource extends AbstractJavaDataSource implements JRRewindableDataSource {

	//region Promenne
	/**  Aktualni index radky v {@link QueryResult}, kde se aktualne nachazime (vyuziva se v {@link #getFieldValue(JRField)}). */
	protected int index = -1;
	/** Tvorba a vypocet odkazu pro navigaci v PDF */
	private final MyJasperPrintContext myJasperPrintContext;
	//endregion Promenne

	//region Konstruktor
	public JasperDataSource(QueryDefinition queryDefinition, QueryResult queryResult, MyJasperPrintContext myJasperPrintContext, int batchIndex) {
		// index starts at -1, so the first next() moves to row 0.
		super(queryDefinition, queryResult, batchIndex);
		this.myJasperPrintContext = myJasperPrintContext;
	}
	//endregion Konstruktor

	//region Spolecne metody
	@Override
	protected AbstractJavaDataSource createSubQueryInstance(QueryDefinition subQueryDefinition, QueryResult subQueryResult) {
		// podsestava nad subQueryResult nema vlastni kontext pro odkazy v PDF
		return new JasperDataSource(subQueryDefinition, subQueryResult, null, 0);
	}
	//endregion Spolecne metody

	//region Implementace metod rozhrani JRRewindableDataSource
	@Override
	public void moveFirst() throws JRException {
		// Rewinding restores -1 so the following next() yields row 0 again. The print context is
		// not reset.
		index = -1;
	}

	@Override
	public boolean next() throws JRException {
		// For n rows, next() is called n+1 times. The print context receives indexes 0..n, and
		// only the last call has finished=true.
		index++;
		boolean result = (index < queryResult.size());
		if (myJasperPrintContext!=null){
			myJasperPrintContext.newLineOfDataRequested(index, !result);
		}
		return result;
	}

	@Override
	public Object getFieldValue(JRField jrField) throws JRException {
		// Before the first next(), index is -1.
		return getColumnValue(index, jrField.getName());
	}
	//endregion Implementace metod rozhrani JRRewindableDataSource

	//region Ziskani hodnoty sloupce z aktualni radky
	public Object getColumnValue(String columnName){
		return getColumnValue(index, columnName);
	}
	//endregion Ziskani hodnoty sloupce z aktualni radky

	//region Override metod na ziskavani hodnot
	@Override
	protected String convertStringValue(String value, FormatConvertorsConstants.DataFormat targetDataFormat) {
		// Only HTML targets get the Jasper-specific replacement followed by HTML4 unescaping. All
		// other formats get the value unchanged.
		if (targetDataFormat == FormatConvertorsConstants.DataFormat.html || targetDataFormat == FormatConvertorsConstants.DataFormat.html_inline){
			String jasperReplace = StringUtils.replaceEach(value, FormatConvertors.HTML_JASPER_REPLACE_FROM, FormatConvertors.HTML_JASPER_REPLACE_TO);
			// provede HTML4 unescape
			jasperReplace = FormatConvertors.HTML4_UNESCAPE_TRANSLATOR_FOR_JASPER.translate(jasperReplace);
			return jasperReplace;
		}else {
			return value;
		}
	}
	//endregion Override metod na ziskavani hodnot
}
