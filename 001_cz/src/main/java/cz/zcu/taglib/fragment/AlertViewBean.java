package cz.zcu.taglib.fragment;

import javax.servlet.jsp.tagext.BodyContent;

import lombok.Data;

@Data
public class AlertViewBean implements BodyFragmentViewBean {

   /**
    * css classes for alert div
    */
   private String alertClasses;
   /**
    * css classes for alert icon
    */
   private String alertIconClasses;
   /**
    * whether the alert can be dismissed
    */
   private boolean dismissable;
   private BodyContent bodyContent;

   public AlertViewBean() {
      super();
   }

}
