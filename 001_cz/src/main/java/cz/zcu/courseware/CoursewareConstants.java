/*
 * Shared constants for course pages: path and uniquename prefixes, the template page file names,
 * and the visibility levels with the colour used to draw each level. Nothing here is computed at
 * run time beyond building the fixed list of all template pages.
 */
package cz.zcu.courseware;

import java.util.Arrays;
import java.util.List;

public class CoursewareConstants {

  /*
   * Prefixy a uniquenames
   */
  public static final String PATH_PREFIX_PREDMETY = "/studium/courseware/";
  /**
   * Both path prefixes start and end with a slash, so a course segment can be appended straight
   * after them.
   */
  public static final String PATH_PREFIX_PREDMETY_VYVOJ = "/studium/predmety-vyvoj/";
  
  public static final String UNIQUENAME_PREFIX_PREDMETY = "PREDMETY-";
  public static final String UNIQUENAME_PREFIX_PREDMETY_VYVOJ = "predmetyVyvoj-";

  public static final String UNIQUENAME_PREDMETY = "courseware";
  public static final String UNIQUENAME_PREDMETY_VYVOJ = "predmetyVyvoj";
  
  /**
   * Unlike the prefixes above, this is a full dotted uniquename and is not meant to have anything
   * appended.
   */
  public static final String UNIQUENAME_SABLONA_STANDARD = "zcu.predmetyVyvoj.sablony.standard";
  
  
  /*
   * Nazvy sablon
   */
  
  public static final String SABLONA_PAGE_O_PREDMETU = "o-predmetu.html";
  public static final String SABLONA_PAGE_STUDIJNI_MATERIALY = "studijni-materialy.html";
  public static final String SABLONA_PAGE_PODMINKY_ABSOLVOVANI = "podminky-absolvovani.html";
  public static final String SABLONA_PAGE_CVICENI_SEMINAR = "cviceni-seminar.html";
  public static final String SABLONA_PAGE_DISKUZE = "diskuze.html";
  public static final String SABLONA_PAGE_KOMBINOVANE_STUDIUM_FPE = "kombinovane-studium---fpe.html";
  public static final String SABLONA_PAGE_KOMBINOVANE_STUDIUM = "kombinovane-studium.html";
  public static final String SABLONA_PAGE_ZKOUSKA = "zkouska.html";
  public static final String SABLONA_PAGE_PODSTRANKA_CVICENI = "podstranka-cviceni.html";
  public static final String SABLONA_PAGE_PREDNASKY = "prednasky.html";
  public static final String SABLONA_PAGE_SAMOSTATNA_PRACE = "samostatna-prace.html";
  public static final String SABLONA_PAGE_TESTY = "testy.html";

  
  /**
   * Holds all twelve template page names in declaration order. Arrays.asList gives a fixed-size
   * list, so add or remove throws UnsupportedOperationException. The raw type means elements come
   * out as Object and need a cast to String.
   */
  public static final List SABLONA_PAGES_ALL = Arrays.asList( new String[] {
      
      SABLONA_PAGE_O_PREDMETU,
      SABLONA_PAGE_STUDIJNI_MATERIALY,
      SABLONA_PAGE_PODMINKY_ABSOLVOVANI,
      SABLONA_PAGE_CVICENI_SEMINAR,
      SABLONA_PAGE_DISKUZE,
      SABLONA_PAGE_KOMBINOVANE_STUDIUM_FPE,
      SABLONA_PAGE_KOMBINOVANE_STUDIUM,
      SABLONA_PAGE_ZKOUSKA,
      SABLONA_PAGE_PODSTRANKA_CVICENI,
      SABLONA_PAGE_PREDNASKY,
      SABLONA_PAGE_SAMOSTATNA_PRACE,
      SABLONA_PAGE_TESTY
    
    } ); 
  
	/*
	 * Barvy pro obrázek pro viditelnost
	 */
	public static final String VISIBILITY_COLOR_ALL = "thistle";
	/**
	 * These are named CSS colour keywords. Each pairs with the visibility value below that has the
	 * same suffix.
	 */
	public static final String VISIBILITY_COLOR_LOGGED_IN = "yellowgreen";
	public static final String VISIBILITY_COLOR_COURSE_STUDENTS = "coral";
	public static final String VISIBILITY_COLOR_COURSE_EDITORS = "grey";
	
	/*
	 * Možné hodnoty viditelnosti
	 */
	public static final short VISIBILITY_NOT_SET = -1;
	public static final short VISIBILITY_ALL = 0;
	public static final short VISIBILITY_LOGGED_IN = 1;
	public static final short VISIBILITY_COURSE_STUDENTS = 2;
	public static final short VISIBILITY_COURSE_EDITORS = 3;

}
