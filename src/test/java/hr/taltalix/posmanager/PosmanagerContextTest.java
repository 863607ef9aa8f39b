/*
 * Starts the program's context and checks that every bean name passed as a string literal to
 * getBean in the main sources exists and can be created. namesLookedUp scans the sources, skipping
 * files the pom excludes, and the test then fetches each name found.
 */
package hr.taltalix.posmanager;

import static org.junit.Assert.assertTrue;

import hr.taltalix.pos.data.BasicFunkcija;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.context.ApplicationContext;

public class PosmanagerContextTest {

    /** Every name the code in the build passes to getBean("..."), read from the sources. */
    private static TreeSet<String> namesLookedUp() throws Exception {
        // The paths are relative, so the test must run with the project root as working directory.
        // The pom is read as plain text only to spot exclude entries.
        String pom = new String(Files.readAllBytes(new File("pom.xml").toPath()), "UTF-8");
        // passed on by name: uvozKonfiguracije(kase, "...")
        TreeSet<String> names = new TreeSet<String>(java.util.Arrays.asList("menuXMLImportProcessor",
            "tipkovnicaXMLImportProcessor"));
        // Catches only a literal name as the first argument, such as getBean( "kasaDataService");
        // names built at run time are not found.
        Pattern getBean = Pattern.compile("getBean\\(\\s*\"([A-Za-z0-9_]+)\"");
        for (File f : Files.walk(new File("src/main/java").toPath()).map(p -> p.toFile())
                .filter(f -> f.getName().endsWith(".java")).toArray(File[]::new)) {
            String path = f.getPath().substring("src/main/java/".length());
            if (pom.contains("<exclude>" + path + "</exclude>")
                    || pom.contains("<exclude>" + f.getParent().substring("src/main/java/".length()) + "/**</exclude>")) {
                continue;
            }
            String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            for (Matcher m = getBean.matcher(text); m.find();) {
                names.add(m.group(1));
            }
        }
        return names;
    }

    @Test
    public void contextStartsAsAfterLoginAndHoldsEveryBeanTheCodeLooksUp() throws Exception {
        ApplicationContext context = PosmanagerContext.get();
        TreeSet<String> missing = new TreeSet<String>();
        for (String name : namesLookedUp()) {
            if (!context.containsBean(name)) {
                missing.add(name);
            } else {
                // getBean creates the bean if the context has not yet done so, so a definition
                // that fails on creation makes the test throw.
                context.getBean(name);
            }
        }
        assertTrue("missing beans: " + missing, missing.isEmpty());
        Map<?, ?> funkcije = context.getBeansOfType(BasicFunkcija.class);
        assertTrue(funkcije.containsKey("IZBOR_ARTIKALA"));
    }
}
