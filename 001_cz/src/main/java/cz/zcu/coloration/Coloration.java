/*
 * Maps code-list item keys to colours from one of two fixed hex palettes, light or dark. Both
 * methods walk the list once and hand out palette entries in the order keys first appear. A fresh
 * map and counter are made per call, so nothing is shared between calls.
 */
package cz.zcu.coloration;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Coloration {
  
  private static final String[] LIGHT_COLORS = new String[] { "#fcb2b3", "#d3d3d3", "#b5ecff",  
    "#ade6d8", "#fcffb3", "#ada6d8", "#b3d5fe", "#d0efef", "#ffb3fe", "#c8dda6",  
    "#ecffb3", "#cdc6c8", "#f5ebb3", "#cdccf6", "#d5fc83", "#b5ffb3", "#ffd9b3",  
    "#b5ffb3", "#b3d3df", "#ada6a8", "#ecfefa", "#add8a6", "#c8c8a6", "#ffe3ff",  
    "#ccf5df", "#d8e6cd", "#b3fbff", "#dde6a8", "#d9b2ff", "#a1f3ea", "#d8e6fd",  
    "#afb3d9", "#dda8a6", "#a1fda6", "#b3ffd9", "#d6a8fd"
  };  
  
  private static final String[] DARK_COLORS = new String[] { "#003366", "#2a5aaa", "#aa5a2a",
    "#4d6600", "#aa2a5a", "#006666", "#5a5a5a", "#660033", "#2aaa5a", "#660000", "#2aaa9a",
    "#4d0066", "#eaaa5a", "#006600", "#5a2aaa", "#9a2aaa", "#666600", "#330066", "#00664d",
    "#66004d", "#000066", "#5a2a5a", "#2a9a2a", "#660066", "#9a2a2a", "#006633", "#aaaa2a",
    "#5aaa2a", "#2a2a9a", "#663300", "#336600", "#664d00", "#004d66"  
  };  
  
  /**
   * Only a key not yet in the map takes a colour and moves the counter, so repeated keys keep
   * their first colour. The modulo wraps after all 36 light entries, so the 37th distinct key gets
   * index 0 again and shares a colour. An empty list gives an empty map.
   */
  public Map<String, String> useLightColors( List<CiselnikItemNew> items ) { 
  
    int nextColor = 0;
    
    Map<String, String> usedMap = new HashMap<String, String>();
    
    for ( CiselnikItemNew ci : items ) {        
      if ( !usedMap.containsKey( ci.getKey() ) ) {          
        usedMap.put( ci.getKey(), LIGHT_COLORS[ nextColor ] );        
        nextColor = ( nextColor + 1 ) % LIGHT_COLORS.length;
      }      
    }        
     
    return usedMap;  
  
  }

  /**
   * Same rules as useLightColors but with the dark palette, which wraps after its own length and
   * so repeats colours sooner.
   */
  public Map<String, String> useDarkColors( List<CiselnikItemNew> items ) { 
  
    int nextColor = 0;
    
    Map<String, String> usedMap = new HashMap<String, String>();
    
    for ( CiselnikItemNew ci : items ) {        
      if ( !usedMap.containsKey( ci.getKey() ) ) {          
        usedMap.put( ci.getKey(), DARK_COLORS[ nextColor ] );        
        nextColor = ( nextColor + 1 ) % DARK_COLORS.length;
      }      
    }        
     
    return usedMap;  
  
  }
  
}
