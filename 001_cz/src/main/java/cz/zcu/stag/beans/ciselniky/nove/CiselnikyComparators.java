/*
 * Groups comparators for sorting ciselnik lists: most order KeyValueLocalized items, and one
 * orders CiselnikItemNew items by a single attribute. Most of them place valid items before
 * invalid ones and only then compare the key, the numeric key, the order number or the text in the
 * chosen locale. Text comparisons use a Collator for the locale, falling back to
 * CiselnikyConstants.LOCALE_CZ when the locale is null. A null value sorts before any non-null
 * one. The key comparators hold no state and are offered as shared static instances, while
 * PoradiValueComparator instances are cached one per locale.
 */
package cz.zcu.stag.beans.ciselniky.nove;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

public abstract class CiselnikyComparators{

	public static KeyComparator KEY_COMPARATOR = new CiselnikyComparators.KeyComparator();
	public static KeyNumericComparator KEY_NUMERIC_COMPARATOR = new CiselnikyComparators.KeyNumericComparator();
	
	public static class KeyComparator implements Comparator<KeyValueLocalized>{
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2){
			// Valid items come first: valid against invalid gives -1, and invalid against valid
			// gives 1.
			int dlePlatnosti = item1.isValid() == item2.isValid() ? 0 : (item1.isValid() ? -1 : 1); 
			if(dlePlatnosti != 0){
				return dlePlatnosti;
			}
			String s = item1.getKey();
    		String s2 = item2.getKey();
    		// Null keys sort first, and two null keys are equal.
    		return s == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : s.compareTo(s2));
		}
	}
	
	public static class KeyNumericComparator implements Comparator<KeyValueLocalized>{
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2){
			int dlePlatnosti = item1.isValid() == item2.isValid() ? 0 : (item1.isValid() ? -1 : 1); 
			if(dlePlatnosti != 0){
				return dlePlatnosti;
			}
			//ciselne klice se porovnavaji ciselne
			if(NumberUtils.isDigits(item1.getKey()) && NumberUtils.isDigits(item2.getKey())){
				return (int)(item1.getKeyLong() - item2.getKeyLong()); 
	    	} else {
				String s = item1.getKey();
				String s2 = item2.getKey();
	    		return s == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : s.compareTo(s2));
	    	}
		}
	}
	
	public static class ValueComparator implements Comparator<KeyValueLocalized>{
		private Locale locale;
		private Collator collator;
		
		public ValueComparator(Locale locale){
			this.locale = locale;
			// Only the Collator falls back to LOCALE_CZ; getValueLang still receives the locale as
			// given, including null.
			collator = Collator.getInstance(locale == null ? CiselnikyConstants.LOCALE_CZ : locale);
		}
		
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2){
			int dlePlatnosti = item1.isValid() == item2.isValid() ? 0 : (item1.isValid() ? -1 : 1); 
			if(dlePlatnosti != 0){
				return dlePlatnosti;
			}
			String s1 = item1.getValueLang(locale);
			String s2 = item2.getValueLang(locale);
    		return s1 == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : collator.compare(s1, s2));
		}
	}

	/**
	 * Like ValueComparator, but ignores validity and orders purely by text.
	 */
	public static class OnlyValueComparator implements Comparator<KeyValueLocalized>{
		private Locale locale;
		private Collator collator;
		
		public OnlyValueComparator(Locale locale){
			this.locale = locale;
			collator = Collator.getInstance(locale == null ? CiselnikyConstants.LOCALE_CZ : locale);
		}
		
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2){
			String s1 = item1.getValueLang(locale);
			String s2 = item2.getValueLang(locale);
    		return s1 == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : collator.compare(s1, s2));
		}
	}
	
	public static class PoradiValueComparator implements Comparator<KeyValueLocalized>{
		
		/**
		 * Holds one comparator per locale, filled by getInstance. It is declared before the static
		 * block, which needs it to be already initialised.
		 */
		public static Map<Locale, PoradiValueComparator> INSTANCE_CACHE = new HashMap<Locale, CiselnikyComparators.PoradiValueComparator>();
			
		static{
			// Creates comparators for these three locales up front; other locales are added on
			// their first request.
			getInstance(CiselnikyConstants.LOCALE_CZ);
			getInstance(CiselnikyConstants.LOCALE_EN);
			getInstance(CiselnikyConstants.LOCALE_SK);
		}

		/**
		 * Returns the cached comparator for the locale, creating and storing one on first request;
		 * a null locale is cached under the null key.
		 */
		public static PoradiValueComparator getInstance(Locale locale){
			PoradiValueComparator poradiValueComparator = INSTANCE_CACHE.get(locale);
			if(poradiValueComparator == null){
				poradiValueComparator = new PoradiValueComparator(locale);
				INSTANCE_CACHE.put(locale, poradiValueComparator);
			}
			return poradiValueComparator;
		}
		
		private Locale locale;
		private Collator collator;
		
		/**
		 * Private, so instances are created only through getInstance and its cache.
		 */
		private PoradiValueComparator(Locale locale){
			this.locale = locale;
			collator = Collator.getInstance(locale == null ? CiselnikyConstants.LOCALE_CZ : locale);
		}
		
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2){
			int dlePlatnosti = item1.isValid() == item2.isValid() ? 0 : (item1.isValid() ? -1 : 1); 
			if(dlePlatnosti != 0){
				return dlePlatnosti;
			}
    		//Porovnani dle poradi
	    	int dlePoradi = item1.getPoradi() - item2.getPoradi();
	    	if(dlePoradi != 0){
	    		return dlePoradi;
	    	}
			
			String s1 = item1.getValueLang(locale);
			String s2 = item2.getValueLang(locale);
    		return s1 == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : collator.compare(s1, s2));
		}
	}
	
    public static class AttributeValueComparator implements Comparator<CiselnikItemNew>{
    	private String attributeName;
    	private Collator collator;
    	
    	/**
    	 * Comparator neporovnava platnost - platnost je treba overit pred jeho pouzitim.
    	 * @param attributeName
    	 * @param locale
    	 */
    	public AttributeValueComparator(String attributeName, Locale locale){
    		this.attributeName = attributeName;
    		collator = Collator.getInstance(locale == null ? CiselnikyConstants.LOCALE_CZ : locale);
    	}
    	
    	@Override
    	public int compare(CiselnikItemNew item1, CiselnikItemNew item2){
    		// Items without the attribute sort before items that have it.
    		String s1 = item1.getAttribute(attributeName);
    		String s2 = item2.getAttribute(attributeName);
    		return s1 == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : collator.compare(s1, s2));
    	}
    }
}
