/*
 * Splits the single styled HTML page into five files in one directory: an index plus one file per
 * section. generate renders the whole page through HTMLCSSTextGenerator and cuts it at the marks
 * listed in PAGES. It rewrites each cut's in-page links to name the file that holds the anchor,
 * then wraps each cut in the page's head and closing tail before writing it. getDoc only names the
 * index file, so that file is readable only after generate has run.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Generates HTML-CSS documentation spread over several files in a directory: an index page and a
 * page for each section. The pages are those of the HTMLCSSTextGenerator, split by section.
 */
public class HTMLMultifileGenerator extends Generator {

    /**
     * The pages in the order their parts appear in the single page, each with the mark its part
     * begins with. The index page holds the title and the index.
     */
    private static final String[][] PAGES = {
        { "index.html", "<body>\n" },
        { "plugins.html", "<div id=\"plugins_section\"" },
        { "operations.html", "<div id=\"operations_section\"" },
        { "datatypes.html", "<div id=\"datatypes_section\"" },
        { "views.html", "<div id=\"views_section\"" },
    };

    private String projectName;
    private File dir;

    /**
     * Instantiates a generator that writes into a directory.
     * 
     * @param model AIBench instance model to use
     * @param projectName the title of the pages; <code>null</code> gives no title
     * @param dir the directory to write into, created where missing
     */
    public HTMLMultifileGenerator(AIBenchInstanceModel model, String projectName, File dir) {
        super(model);
        this.projectName = (projectName == null) ? "" : projectName;
        this.dir = dir;
    }

    /**
     * Synchronized, so two calls on one generator never write the directory at the same time.
     */
    @Override
    public synchronized void generate() {
        HTMLCSSTextGenerator gen = new HTMLCSSTextGenerator(instance);
        gen.setTitle(projectName);
        gen.generate();
        String page = gen.getDoc().toString();

        // Everything up to <body> is the head, with the stylesheet, shared by every page.
        int start = page.indexOf(PAGES[0][1]) + PAGES[0][1].length();
        String head = page.substring(0, start);
        // The text from the last closing body tag to the end of the page is appended to every
        // file, so each file closes the way the single page does.
        int end = page.lastIndexOf("</body>");
        // Created before the first write; if it cannot be made, each write fails and prints its
        // error.
        dir.mkdirs();
        // Each cut runs from the previous mark up to the next page's mark, found by searching from
        // start onward, so the marks must appear in PAGES order. For example, index.html gets the
        // text after <body>\n up to the plugins_section div, and the last page, views, runs to
        // end.
        for (int i = 0; i < PAGES.length; i++) {
            int next = (i + 1 < PAGES.length) ? page.indexOf(PAGES[i + 1][1], start) : end;
            write(PAGES[i][0], head + relink(page.substring(start, next)) + page.substring(end));
            // The mark stays at the head of the following cut, so each section div lands whole in
            // its own file.
            start = next;
        }
    }

    /**
     * Makes every in-page link name the page that holds its anchor. Each page's anchors begin as
     * its name does: plugins and pl_, operations and op_, datatypes and dt_, views and vi_.
     */
    protected String relink(String html) {
        // Starts at 1 so that no link is pointed at index.html; only the four section pages are
        // link targets. Example: href="#op_generateHTML" becomes
        // href="operations.html#op_generateHTML". A rewritten link no longer starts with href="#,
        // so later passes of the loop leave it alone.
        for (int i = 1; i < PAGES.length; i++)
            html = html.replace("href=\"#" + PAGES[i][0].charAt(0), "href=\"" + PAGES[i][0] + "#" + PAGES[i][0].charAt(0));
        return html;
    }

    /**
     * Writes a page into the directory; a write error is printed and generation carries on.
     */
    protected void write(String name, String html) {
        // The page is encoded as UTF-8 whatever the platform default; try-with-resources closes
        // the stream even when the write fails.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), "UTF-8")) {
            writer.write(html);
        } catch (IOException e) {
            // The error does not stop generate, so the remaining pages are still written.
            e.printStackTrace();
        }
    }

    /**
     * Gets the generated document, whose index is index.html in the directory.
     * 
     * @return The document
     */
    public HTMLMultifileDocument getDoc() {
        // Builds a fresh document on each call, pointed at index.html whether or not generate has
        // written it yet.
        HTMLMultifileDocument doc = new HTMLMultifileDocument();
        doc.setIndex(new File(dir, PAGES[0][0]));
        return doc;
    }
}
