/*
 * Checks that every link in the generated HTML reaches an anchor that exists. The helpers pull
 * anchors and links out of raw HTML with regular expressions. The tests apply them to both
 * single-page generators and to each file the multifile generator writes, and also check how a
 * null project name is rendered.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import es.pelvefen.ei.aibench.Launcher;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The links of the HTML documents of the documentor plug-in.
 */
public class HTMLGeneratorsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void register() {
        Launcher.registerDocumentor();
    }

    private static Set<String> matches(String regex, String html) {
        // A set, so a repeated link or anchor counts once; only the first capturing group is kept.
        Set<String> found = new HashSet<String>();
        Matcher m = Pattern.compile(regex).matcher(html);
        while (m.find())
            found.add(m.group(1));
        return found;
    }

    private static Set<String> anchors(String html) {
        // Takes both id and name attributes, allowing one space before the equals sign.
        return matches("(?:id|name) ?=\"([^\"]+)\"", html);
    }

    private static Set<String> links(String html) {
        // Matches empty href values too, which then fail the checks below.
        return matches("href=\"([^\"]*)\"", html);
    }

    @Test
    public void everyLinkOfASinglePageHasItsAnchor() {
        // The styled generator goes through the same checks as the plain one.
        for (HTMLTextGenerator gen : new HTMLTextGenerator[] {
                new HTMLTextGenerator(new AIBenchInstanceModel()), new HTMLCSSTextGenerator(new AIBenchInstanceModel()) }) {
            gen.generate();
            String html = gen.getDoc().toString();
            // Guards against a vacuous pass: the page must contain at least this known link.
            assertTrue(links(html).contains("#op_generateHTMLMultifile"));
            // A link counts only if it is in-page and its fragment, without the #, is an id or
            // name on the same page.
            for (String link : links(html))
                assertTrue(link, link.startsWith("#") && anchors(html).contains(link.substring(1)));
        }
    }

    @Test
    public void everyLinkOfTheFolderNamesAPageThatHoldsItsAnchor() throws IOException {
        File dir = new File(folder.getRoot(), "doc");
        // A fresh model is built here, so the pages reflect what register put into the registries.
        new HTMLMultifileGenerator(new AIBenchInstanceModel(), "Project", dir).generate();
        Map<String, String> pages = new HashMap<String, String>();
        for (File page : dir.listFiles())
            pages.put(page.getName(), new String(Files.readAllBytes(page.toPath()), "UTF-8"));
        // Exactly these five pages are written and nothing else.
        assertEquals(Set.of("index.html", "plugins.html", "operations.html", "datatypes.html", "views.html"), pages.keySet());
        // The index's links now name the section page, as in operations.html#op_generateHTML.
        assertTrue(links(pages.get("index.html")).contains("operations.html#op_generateHTML"));
        for (String page : pages.values()) {
            assertTrue(page.contains("<style type=\"text/css\">"));
            for (String link : links(page)) {
                // Splitting at # gives the file name and the anchor; a link without # gives one
                // element, so target[1] throws and the test errors.
                String[] target = link.split("#");
                assertTrue(link, pages.containsKey(target[0]) && anchors(pages.get(target[0])).contains(target[1]));
            }
        }
    }

    @Test
    public void aNullProjectNameGivesNoHeading() throws IOException {
        // Writes straight into the temporary root; getDoc then names its index.html.
        HTMLMultifileGenerator gen = new HTMLMultifileGenerator(new AIBenchInstanceModel(), null, folder.getRoot());
        gen.generate();
        String index = new String(Files.readAllBytes(gen.getDoc().getIndex().toPath()), "UTF-8");
        assertTrue(index.contains("<title></title>"));
        // There must be no h1 element at all, not just an empty one.
        assertFalse(index.contains("<h1"));
    }

}
