/*
 * Builds a page destination that opens the closeDialogPage page of zcuCommonPagesPortlet and
 * passes, as render parameters, the page, portlet and element to return to.
 */
package cz.zcu.portletpages;

public class CloseDialogPageDestination extends GenericPageDestination
{
  public CloseDialogPageDestination(String destinationPageName){
    // The shorter constructors call the full one and pass null for the portlet and element they
    // leave out.
    this(destinationPageName,null,null);
  }
  
  public CloseDialogPageDestination(String destinationPageName, String destinationPortletName){
    this(destinationPageName,destinationPortletName,null);
  }
  
  public CloseDialogPageDestination(String destinationPageName, String destinationPortletName, String destinationElement)
  {
    super("closeDialogPage");
    setRenderParameter("pp_portlet","zcuCommonPagesPortlet");
    setRenderParameter(CloseDialogPage.PARAM_DESTINATION_ELEMENT,destinationElement);
    setRenderParameter(CloseDialogPage.PARAM_DESTINATION_PAGE,destinationPageName);
    setRenderParameter(CloseDialogPage.PARAM_DESTINATION_PORTLET,destinationPortletName);
  }
}
