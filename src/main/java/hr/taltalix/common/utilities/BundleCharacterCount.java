/*
 * Measures resource bundles by summing either the character length or the space-separated word
 * count of every value, and lists a bundle's values. Each method first makes the given locale the
 * JVM default, then loads the bundle either by name under "bundles/" or through UtilitiesText for
 * a class. The default locale stays changed after the call. main prints the sorted values of the
 * Processor bundle for Croatian.
 */
package hr.taltalix.common.utilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class BundleCharacterCount {
    
    public long countCaractersInBundle(Locale l, String bundleName){
	long count = 0;

	// ResourceBundle.getBundle without a locale argument uses the default locale, so setting it
	// here selects which translation is counted.
	Locale.setDefault(l);
	ResourceBundle bundle = ResourceBundle.getBundle("bundles/"+bundleName);

	for (Enumeration e = bundle.getKeys() ; e.hasMoreElements() ;) {
	    String key = (String)e.nextElement();
	    String value = (String)bundle.getObject(key);
	    count += value.length();
	}
	
	return count;
    }

    public long countCaractersInBundle(Locale l, Class clazz){
	long count = 0;

	Locale.setDefault(l);
	ResourceBundle bundle = UtilitiesText.getResourceBundleForClass(clazz);

	for (Enumeration e = bundle.getKeys() ; e.hasMoreElements() ;) {
	    String key = (String)e.nextElement();
	    String value = (String)bundle.getObject(key);
	    count += value.length();
	}
	
	return count;
    }

    public long countWordsInBundle(Locale l, Class clazz){
	long count = 0;

	Locale.setDefault(l);
	ResourceBundle bundle = UtilitiesText.getResourceBundleForClass(clazz);

	for (Enumeration e = bundle.getKeys() ; e.hasMoreElements() ;) {
	    String key = (String)e.nextElement();
	    String value = (String)bundle.getObject(key);
	    // Splitting on single spaces counts "Save file" as 2, an empty value as 1, and "a  b" with
	    // two spaces as 3 because of the empty token between them.
	    count += value.split(" ").length;
	}
	
	return count;
    }

    public long countWordsInBundle(Locale l, String bundleName){
	long count = 0;

	Locale.setDefault(l);
	ResourceBundle bundle = ResourceBundle.getBundle("bundles/"+bundleName);

	for (Enumeration e = bundle.getKeys() ; e.hasMoreElements() ;) {
	    String key = (String)e.nextElement();
	    String value = (String)bundle.getObject(key);
	    count += value.split(" ").length;
	}
	
	return count;
    }

    public List<String> getBundleKeys(Locale l, String bundleName){
	Locale.setDefault(l);
	List keys = new ArrayList<String>();
	ResourceBundle bundle = ResourceBundle.getBundle("bundles/"+bundleName);

	for (Enumeration e = bundle.getKeys() ; e.hasMoreElements() ;) {
	    String key = (String)e.nextElement();
	    String value = (String)bundle.getObject(key);
	    // The value, not the key, is added, so the returned list holds the bundle's texts.
	    keys.add(value);
	}
	
	return keys;
    }
    
    public static void main(String[] args) {
	List <String> keys = new ArrayList<String>();
	keys.addAll(new BundleCharacterCount().getBundleKeys(new Locale("hr"), "Processor"));
	Collections.sort(keys);
	
	for (String string : keys) {
	    System.out.println(string);
	}
    }
}
