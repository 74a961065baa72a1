/*
 * Kinds of alert; AlertTag maps each to CSS and icon classes.
 */
package cz.zcu.taglib.fragment;

public enum AlertKind {

   PRIMARY,
   SECONDARY,
   INFO,
   SUCCESS,
   DANGER

}
