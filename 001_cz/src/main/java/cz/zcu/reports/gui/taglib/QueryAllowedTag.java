package cz.zcu.reports.gui.taglib;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.BeanFactory;

/*
 * Tag zpracuje své tělo jen tehdy, pokud je výstup pro aktuálního uživatele dostupný
 * (s prefixem "!" u názvu výstupu naopak).
 */
public class QueryAllowedTag extends BodyTagSupport {
  private static final Logger logger = Logger.getLogger(QueryAllowedTag.class);
  private static final boolean isDebug = logger.isDebugEnabled();

  private static final long serialVersionUID = -2173528825987001153L; // Konstanta pro serializaci

  private String queryName;                                        // String: queryName

  @Override
  public void release() {
    super.release();

    // Clearing the name keeps a pooled tag instance from carrying it into its next use.
    queryName = null;
  }

  /**
   * Pokud existuje přístup k reportu, zpracovat tělo tagu
   */
  @Override
  public int doStartTag() throws JspException {
    // A leading "!" inverts the check. It is stripped from a local copy, so the field
    // queryName still holds it for later uses.
    boolean negation = false;
    String name = queryName;
    if (name != null && name.startsWith("!")) {
      negation = true;
      name = name.substring(1);
    }

    // A missing context, bean or definition makes the result false, so with "!" the body is then
    // shown.
    GenericContext genericContext = (GenericContext) pageContext.getRequest().getAttribute(GenericContext.class.getName());
    BeanFactory applicationContext = genericContext == null ? null : genericContext.getApplicationContext();
    QueryRepository queryRepository = applicationContext == null ? null : applicationContext.getBean("queryRepository", QueryRepository.class);
    QueryExecutor queryExecutor = applicationContext == null ? null : applicationContext.getBean("queryExecutor", QueryExecutor.class);
    QueryDefinition queryDefinition = (queryRepository == null || HelperFunctions.isEmpty(name)) ? null : queryRepository.getQueryDefinitionFromRepo(name);

    // A corrupted definition never counts as allowed, whatever the user's credentials.
    boolean result = queryExecutor != null && queryDefinition != null && !queryDefinition.isCorruptedQuery() && queryExecutor.canExecuteQueryForCurrentCredentials(queryDefinition);
    if (negation) result = !result;

    return result ? Tag.EVAL_BODY_INCLUDE : Tag.SKIP_BODY;
  } // doStartTag

  /**
   * @return the queryName
   */
  public String getQueryName() {
    return queryName;
  }

  /**
   * @param queryName the queryName to set
   */
  public void setQueryName(String queryName) {
    this.queryName = queryName;
  }
}
