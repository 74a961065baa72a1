/*
 * Mutable holder for PDF tagging settings and document info fields such as title, author, subject,
 * keywords and creator. Every field starts as null, and the getters and setters copy values
 * through without checks.
 */
package cz.zcu.reports.logic.executors;

public class ReportPdfMetadata
{
  /**
   * Boxed, so null can mean "not set", which is different from false.
   */
  private Boolean isTagged;
  private String tagLanguage;
  private String metadataTitle;
  private String metadataAuthor;
  private String metadataSubject;
  private String metadataKeywords;
  private String metadataCreator;

  /**
   * Named getTagged rather than isTagged, so the bean property is "tagged" and its type is
   * Boolean.
   */
  public Boolean getTagged()
  {
    return isTagged;
  }

  public void setTagged(Boolean tagged)
  {
    isTagged = tagged;
  }

  public String getTagLanguage()
  {
    return tagLanguage;
  }

  public void setTagLanguage(String tagLanguage)
  {
    this.tagLanguage = tagLanguage;
  }

  public String getMetadataTitle()
  {
    return metadataTitle;
  }

  public void setMetadataTitle(String metadataTitle)
  {
    this.metadataTitle = metadataTitle;
  }

  public String getMetadataAuthor()
  {
    return metadataAuthor;
  }

  public void setMetadataAuthor(String metadataAuthor)
  {
    this.metadataAuthor = metadataAuthor;
  }

  public String getMetadataSubject()
  {
    return metadataSubject;
  }

  public void setMetadataSubject(String metadataSubject)
  {
    this.metadataSubject = metadataSubject;
  }

  public String getMetadataKeywords()
  {
    return metadataKeywords;
  }

  public void setMetadataKeywords(String metadataKeywords)
  {
    this.metadataKeywords = metadataKeywords;
  }

  public String getMetadataCreator()
  {
    return metadataCreator;
  }

  public void setMetadataCreator(String metadataCreator)
  {
    this.metadataCreator = metadataCreator;
  }

  /**
   * Text fields are quoted, so a null field prints as 'null' and an empty one as ''.
   */
  @Override
  public String toString()
  {
    return "ReportPdfMetadata{" + "isTagged=" + isTagged + ", tagLanguage='" + tagLanguage + '\'' + ", metadataTitle='" + metadataTitle + '\'' +
        ", metadataAuthor='" + metadataAuthor + '\'' + ", metadataSubject='" + metadataSubject + '\'' + ", metadataKeywords='" + metadataKeywords + '\'' +
        ", metadataCreator='" + metadataCreator + '\'' + '}';
  }
}
