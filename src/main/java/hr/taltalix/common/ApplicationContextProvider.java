package hr.taltalix.common;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Klasa koja omogućava pamćenje više aplikacijskih konteksta.
 */
public class ApplicationContextProvider implements ApplicationContextAware {
    /**
     * Aplikacijski konteksti vezani uz ključeve.
     */
    private Map<String, ApplicationContext> applicationContextMap = new HashMap<String, ApplicationContext>();

    /**
     * Ključ aplikacijskog konteksta.
     */
    private String nextKey;
    /**
     * Roditeljski aplikacijski kontekst.
     */
    private ApplicationContext applicationContext;

    /** Vraća aplikacijski kontekst zadanog ključa.
     * Ako ne postoji, stvara i sprema novi aplikacijski kontekst za traženi ključ.
     * @param key ključ
     * @return aplikacijski kontekst za traženi ključ.
     */
    public ApplicationContext get(final String key) {
        ApplicationContext ctext = applicationContextMap.get(key);

        if (null == ctext) {
            setNextKey(key);
            ctext = new ClassPathXmlApplicationContext(
                    new String[]{"connection-ctext.xml"}, applicationContext);
            put(key, ctext);
        }

        return ctext;
    }

    /** Sprema aplikacijski kontekst za traženi ključ. */
    public void put(final String key, final ApplicationContext ctext) {
        applicationContextMap.put(key, ctext);
    }

    /** Vraća ključ.
     * @return ključ
     */
    public String getNextKey() {
        return nextKey;
    }

    /** Postavlja ključ.
     * @param nextKey ključ
     */
    public void setNextKey(final String nextKey) {
        this.nextKey = nextKey;
    }

    /** Postavlja aplikacijski kontekst.
     * @param applicationContext aplikacijski kontekst
     */
    public void setApplicationContext(
            final ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /** Vraća kolekciju ključeva.
     * @return kolekcija ključeva
     */
    public Collection<String> getKeys() {
        return applicationContextMap.keySet();
    }

}
