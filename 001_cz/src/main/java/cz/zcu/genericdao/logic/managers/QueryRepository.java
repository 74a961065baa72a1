package cz.zcu.genericdao.logic.managers;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;

import java.io.IOException;
import java.util.Collection;

import org.springframework.core.io.Resource;

/**
 * Rozhrani pro DAO repozitar - dostupne dotazy
 * 
 */
public interface QueryRepository {
	
	/**
	 * Ziskani definice dotazu podle jmena.
	 * @return definice dotazu
	 */
	QueryDefinition getQueryDefinition(String queryName);
	
	/**
	 * Ziskani definice dotazu podle jmena z repozitare.
	 * @return definice dotazu
	 */
	QueryDefinition getQueryDefinitionFromRepo(String queryName);
	
	/**
	 * Vynuceni nove analyzy daneho dotazu
	 */
	QueryDefinition forceReanalyzeQueryDefinition(String queryName);
	
	/**
	 * Ziskani zdrojoveho souboru se SQL dotazem.<br/>
	 * @param name - Nazev SQL dotazu
	 * @return Resource pro nacteni potrebne informace
	 */
	Resource getSourceFileForQuery(String name) throws QueryAnalyzerException;
	
	/**
	 * Ziskani souboru s nastavenim prislusneho dotazu.<br/>
	 * @param name - Nazev SQL dotazu
	 * @return Resource pro nacteni potrebne informace
	 */
	Resource getJSONSettingsFileForQuery(String name) throws QueryAnalyzerException;
	
	/**
	 * Analyzovane dotazy
	 */
	Collection<QueryDefinition> getAllAnalyzedQueries();
	

	/**
	 * Poskozene dotazy
	 */
	Collection<QueryDefinition> getAllCorruptedQueries();

	
	/**
	 * Zpracovani vsech dotazu.<br/>
	 * 
	 * @param queryPatterns mozne patterny hledanych dotazu pro zpracovani
	 * @param pouzeVybraneProJasper jen ty dotazy, ktere se zobrazuji pro jasper reporty ...
	 * @param immediateRepoUpdate okamzita aktualizace repozitare
	 * @return kontext analyzy
	 */
	QueryAnalyzerContext analyzeAllQueries(String[] queryPatterns, boolean pouzeVybraneProJasper, boolean immediateRepoUpdate) throws IOException, QueryAnalyzerException;
	
	/**
	 * Vraci, zda repozitar bezi ve vyvojovem rezimu
	 * 
	 * @return
	 */
	public boolean isDevelopmentMode();

}
