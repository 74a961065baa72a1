/*
 * Renders an alert: doStartTag points the fragment at Alert.jsp and fills an AlertViewBean with
 * CSS class strings derived from kind and dismissable. It then hands the bean to BodyFragmentTag,
 * which publishes it as request attribute alertViewBean, buffers the body into it and includes the
 * fragment at the end tag.
 */
package cz.zcu.taglib.fragment;

import javax.servlet.jsp.JspException;

public class AlertTag extends BodyFragmentTag {

   /**
    * Must be set before doStartTag; a null kind makes the switch on it throw NullPointerException.
    */
   private AlertKind kind;
   private String message;
   private boolean dismissable;

   public AlertTag() {
      super();
   }

   @Override
   public void release() {
      super.release();

      kind = null;
      message = null;
   }

   @Override
   public int doStartTag() throws JspException {
      setPath("/cz_zcu_stag_portlets168_consultation/common/html/fragment/Alert.jsp");
      setViewBeanName("alertViewBean");

      AlertViewBean alert = new AlertViewBean();
      alert.setDismissable(dismissable);

      StringBuilder alertIconClasses = new StringBuilder("bi").append(" fs-3");

      // select css classes for alert pane and icon
      StringBuilder alertClasses = new StringBuilder("alert-");
      // Example: SUCCESS with dismissable true gives "alert-success alert alert-dismissable" and
      // "bi fs-3 bi-check"; PRIMARY, SECONDARY and INFO all use the bi-info icon.
      switch (kind) {
         case PRIMARY:
            alertClasses.append("primary");
            alertIconClasses.append(" bi-info");
            break;
         case SECONDARY:
            alertClasses.append("secondary");
            alertIconClasses.append(" bi-info");
            break;
         case SUCCESS:
            alertClasses.append("success");
            alertIconClasses.append(" bi-check");
            break;
         case INFO:
            alertClasses.append("info");
            alertIconClasses.append(" bi-info");
            break;
         case DANGER:
            alertClasses.append("danger");
            alertIconClasses.append(" bi-exclamation");
            break;
      }
      alertClasses.append(" alert");
      if (dismissable) {
         alertClasses.append(" alert-dismissable");
      }
      alert.setAlertClasses(alertClasses.toString());
      alert.setAlertIconClasses(alertIconClasses.toString());

      // The bean must be set before super.doStartTag, which publishes it only when it is non-null.
      setViewBean(alert);

      return super.doStartTag();
   }

   public AlertKind getKind() {
      return this.kind;
   }

   public String getMessage() {
      return this.message;
   }

   public boolean isDismissable() {
      return this.dismissable;
   }

   public void setKind(AlertKind kind) {
      this.kind = kind;
   }

   public void setMessage(String message) {
      this.message = message;
   }

   public void setDismissable(boolean dismissable) {
      this.dismissable = dismissable;
   }

}
