/*
 * Lets a view bean hold a tag's buffered body; getBodyContentString returns its text and clears
 * the buffer, so a repeat call yields an empty string.
 */
package cz.zcu.taglib.fragment;

import javax.servlet.jsp.tagext.BodyContent;

public interface BodyFragmentViewBean {

   void setBodyContent(BodyContent bodyContent);

   BodyContent getBodyContent();

   default String getBodyContentString() {
      BodyContent bodyContent = getBodyContent();

      String string = bodyContent.getString();

      bodyContent.clearBody();

      return string;
   }

}
