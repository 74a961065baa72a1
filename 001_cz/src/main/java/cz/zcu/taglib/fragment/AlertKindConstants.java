/*
 * Returns one AlertKind constant per getter, one for each of the five kinds, so the values can be
 * read as bean properties of an instance.
 */
package cz.zcu.taglib.fragment;

public class AlertKindConstants {

   public AlertKind getPrimary() {
      return AlertKind.PRIMARY;
   }

   public AlertKind getSecondary() {
      return AlertKind.SECONDARY;
   }

   public AlertKind getInfo() {
      return AlertKind.INFO;
   }

   public AlertKind getSuccess() {
      return AlertKind.SUCCESS;
   }

   public AlertKind getDanger() {
      return AlertKind.DANGER;
   }

}
