/*
 * Drives the documentor plug-in end to end through Launcher.run and checks each operation's
 * result. The checks cover the printed introspection, the instance model, the text and HTML
 * outputs, the folder of pages and the saved file. The last two tests build HTMLView and
 * CobraHTMLView on generated documents and check that they scroll to a link's anchor and paint the
 * stylesheet. The documentor is registered once before any test, and each test gets a fresh
 * TemporaryFolder for the files it writes.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.pelvefen.ei.aibench.Launcher;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLMultifileDocument;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;
import es.pelvefen.ei.sing.aibench.documentor.models.OperationModel;
import es.pelvefen.ei.sing.aibench.documentor.models.ViewModel;

import java.awt.EventQueue;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

/**
 * Each operation of the documentor, run as the launcher runs it, and its views.
 */
public class DocumentorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@BeforeClass
	public static void register() {
		Launcher.registerDocumentor();
	}

	@Test
	public void introspectPrintsEachOperationWithItsInputs() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured as UTF-8 with autoflush, so everything printed is in the buffer when
		// it is read.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Launcher.run("introspect");
		} finally {
			// Restored in finally so that a failing run does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		// Expects an operation's name followed by a tab-indented Inputs block naming its input
		// types; here the save operation takes an Object and a File.
		assertTrue(printed.toString("UTF-8").contains("Save string\n\tInputs\n\t\tObject\n\t\tFile\n"));
	}

	@Test
	public void scanAIBenchModelsThePlugin() throws Exception {
		AIBenchInstanceModel model = (AIBenchInstanceModel) Launcher.run("scanAIBench");
		assertEquals("Documentor", model.getPluginNames().get("documentor"));
		List<String> ids = new ArrayList<String>();
		// The expected order is the order the Core registered the operations, since the per-plugin
		// list is only ever appended to.
		for (OperationModel op : model.getOperationsByPlugin().get("documentor"))
			ids.add(op.getID());
		assertEquals(List.of("introspect", "scanAIBench", "generateTXT", "generateHTML", "generateHTMLWithCSS", "generateHTMLMultifile", "saveString"), ids);
		List<String> views = new ArrayList<String>();
		for (ViewModel view : model.getViewsByPlugin().get("documentor"))
			views.add(view.getName());
		// Sorted because the order in which the Workbench yields views is not what is being
		// checked.
		Collections.sort(views);
		assertEquals(List.of("Cobra HTML view", "HTML view"), views);
	}

	@Test
	public void generateTXTListsOperationsPortsAndDatatypes() throws Exception {
		String txt = (String) Launcher.run("generateTXT");
		assertTrue(txt.contains("Name: Generate HTML multifile\tID: generateHTMLMultifile\tPath: Documentor/Generate HTML multifile\n"));
		// Checks one tab-separated port line of the multifile operation, whose direction is BOTH.
		assertTrue(txt.contains("\t3\tOutput Directory\tBOTH\tFile()\tHTMLMultifileDocument\t\t\n"));
		// Checks a datatype line with its structure and the views that show it.
		assertTrue(txt.contains("Name: HTMLTextDocument (SIMPLE)\nViewed by: @HTML view,@Cobra HTML view,\n"));
	}

	@Test
	public void generateHTMLHeadsThePageWithTheTitle() throws Exception {
		String html = Launcher.run("generateHTML", "My title").toString();
		assertTrue(html.contains("<title>My title</title>"));
		assertTrue(html.contains("<h1>My title</h1>"));
	}

	@Test
	public void generateHTMLWithCSSInlinesTheStylesheet() throws Exception {
		String html = Launcher.run("generateHTMLWithCSS", "Styled").toString();
		assertTrue(html.contains("<h1 class=\"title\">Styled</h1>"));
		// (?s) lets . cross line breaks, so the pattern finds a style element whose body, after a
		// newline, holds a tr.input rule.
		assertTrue(html.matches("(?s).*<style type=\"text/css\">\n.*tr\\.input \\{.*</style>.*"));
	}

	@Test
	public void generateHTMLMultifileWritesTheFolder() throws Exception {
		File dir = new File(folder.getRoot(), "doc");
		// The arguments after the operation name are its inputs: the title and the target
		// directory path.
		HTMLMultifileDocument doc = (HTMLMultifileDocument) Launcher.run("generateHTMLMultifile", "Project", dir.getPath());
		// The returned document points at index.html inside the given directory.
		assertEquals(new File(dir, "index.html"), doc.getIndex());
		assertTrue(new String(Files.readAllBytes(doc.getIndex().toPath()), "UTF-8").contains("<h1 class=\"title\">Project</h1>"));
		// Each section page must exist as a regular file.
		for (String page : new String[] { "plugins", "operations", "datatypes", "views" })
			assertTrue(page, new File(dir, page + ".html").isFile());
	}

	@Test
	public void saveStringWritesExactlyTheDocument() throws Exception {
		File file = folder.newFile("doc.txt");
		// Runs generateTXT and passes its result, with the file path, to saveString; the value
		// returned is then compared with what was written.
		Object doc = Launcher.run("generateTXT", "saveString", file.getPath());
		// Read back as UTF-8 and compared whole, so any added or lost character fails the test.
		assertEquals(doc, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}

	@Test
	public void htmlViewScrollsToTheAnchorOfAnActivatedLink() throws Exception {
		HTMLView view = new HTMLView((HTMLTextDocument) Launcher.run("generateHTML", "Title"));
		// Sizing and laying out the pane gives the viewport real bounds, so a scroll can be
		// measured.
		JScrollPane pane = new JScrollPane(view);
		pane.setSize(600, 300);
		pane.doLayout();
		pane.getViewport().doLayout();
		HTMLDocument doc = (HTMLDocument) view.getDocument();
		int link = -1, anchor = -1;
		// link keeps the first element linking to the datatype anchor, while anchor keeps the last
		// element carrying that name.
		for (HTMLDocument.Iterator a = doc.getIterator(HTML.Tag.A); a.isValid(); a.next()) {
			if ("#dt_HTMLTextDocument".equals(a.getAttributes().getAttribute(HTML.Attribute.HREF)) && link < 0)
				link = a.getStartOffset();
			if ("dt_HTMLTextDocument".equals(a.getAttributes().getAttribute(HTML.Attribute.NAME)))
				anchor = a.getStartOffset();
		}
		// An ACTIVATED event carries the fragment as its description and the character element at
		// the link as its source, as a click would.
		view.fireHyperlinkUpdate(new HyperlinkEvent(view, HyperlinkEvent.EventType.ACTIVATED, null, "#dt_HTMLTextDocument", doc.getCharacterElement(link)));
		Rectangle target = view.modelToView2D(anchor).getBounds();
		// A y above 0 shows the anchor is not at the top, so matching the viewport position proves
		// the view really scrolled.
		assertTrue(target.y > 0);
		assertEquals(target.y, pane.getViewport().getViewPosition().y);
	}

	@Test
	public void cobraHTMLViewRendersBothDocuments() throws Exception {
		CobraHTMLView text = new CobraHTMLView((HTMLTextDocument) Launcher.run("generateHTMLWithCSS", "Title"));
		File dir = new File(folder.getRoot(), "doc");
		// Generates into a temporary doc folder and builds the view from the resulting multifile
		// document.
		CobraHTMLView multifile = new CobraHTMLView((HTMLMultifileDocument) Launcher.run("generateHTMLMultifile", "Project", dir.getPath()));
		assertRendered(text, "Title");
		assertRendered(multifile, "Project");
	}

	/**
	 * Lays the view out and paints it on the event thread, as a window would.
	 */
	private static void assertRendered(CobraHTMLView view, String heading) throws Exception {
		BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		// invokeAndWait runs layout and painting on the event thread and blocks until they finish,
		// so the image is complete afterwards.
		EventQueue.invokeAndWait(() -> {
			view.setSize(600, 400);
			view.doLayout();
			// The view's first child is laid out too, as a window would do for the inner
			// component.
			view.getComponent(0).doLayout();
			view.paint(image.getGraphics());
		});
		// The stylesheet's title colour, as painted by the heading and the links
		int painted = 0;
		// getRGB returns alpha in the top byte; masking to the low 24 bits compares the colour
		// only.
		for (int x = 0; x < 600; x++)
			for (int y = 0; y < 400; y++)
				if ((image.getRGB(x, y) & 0xffffff) == 0x566eb0)
					painted++;
		// More than 1000 matching pixels means the coloured heading and links were painted, not
		// merely laid out.
		assertTrue(painted > 1000);
		// The first h1 of the parsed DOM must hold the given title, which checks which document
		// the view loaded.
		assertEquals(heading, ((Document) view.getRootNode()).getElementsByTagName("h1").item(0).getTextContent());
	}

}
