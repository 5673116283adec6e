/*
 * Shows generated HTML documentation in a Swing panel through the Cobra renderer. A single-text
 * document is parsed from its string form, and a multi-file document is parsed by reading its
 * index file from disk as UTF-8. Both paths render into an HtmlBlockPanelDoc, which the overridden
 * factory method supplies. Only the single-text path uses SHRC, which also logs each clicked link
 * to standard error.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLMultifileDocument;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.lobobrowser.html.HtmlRendererContext;
import org.lobobrowser.html.UserAgentContext;
import org.lobobrowser.html.gui.HtmlBlockPanel;
import org.lobobrowser.html.gui.HtmlPanel;
import org.lobobrowser.html.parser.DocumentBuilderImpl;
import org.lobobrowser.html.parser.InputSourceImpl;
import org.lobobrowser.html.test.SimpleHtmlRendererContext;
import org.lobobrowser.html.test.SimpleUserAgentContext;
import org.w3c.dom.Document;
import org.w3c.dom.html2.HTMLElement;
import org.xml.sax.SAXException;

/**
 * Displays HTML using the Cobra library.
 * 
 */
public class CobraHTMLView extends HtmlPanel {
	private static final long serialVersionUID = 1L;

	public CobraHTMLView(HTMLTextDocument doc) {
        UserAgentContext ucontext = new SimpleUserAgentContext();
        HtmlRendererContext rcontext = new SHRC(this, ucontext);
        // The document's string form is parsed directly, with SHRC as renderer context so link
        // clicks are reported.
        this.setHtml(doc.toString(),"",rcontext);
        
        
	}

	public CobraHTMLView(HTMLMultifileDocument doc) {
		String url = "file://"+doc.getIndex().getAbsolutePath();
		// Create a simple HTML renderer, then display a URL.
		try (InputStream in = new URL(url).openConnection().getInputStream()) {
			InputStreamReader reader = new InputStreamReader(in, "UTF-8");
			// The URL is passed along with the reader so that relative references in the page can
			// be resolved against the index file's location.
			InputSourceImpl is = new InputSourceImpl(reader, url);
			

			UserAgentContext ucontext;
			HtmlRendererContext rcontext;
			ucontext = new SimpleUserAgentContext();
			// This path uses the plain renderer context rather than SHRC, so link clicks here are
			// not logged.
			rcontext = new SimpleHtmlRendererContext(this, ucontext);

			DocumentBuilderImpl dbi = new DocumentBuilderImpl(
					rcontext.getUserAgentContext(), rcontext);

			Document document;
			document = dbi.parse(is);

			this.setDocument(document, rcontext);

		} catch (MalformedURLException e) {
			// If opening, reading or parsing fails, the stack trace is printed and setDocument is
			// never reached.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Called by HtmlPanel to build its rendering panel; it uses a white, opaque HtmlBlockPanelDoc
	 * with this panel as the frame context.
	 */
	protected HtmlBlockPanel createHtmlBlockPanel(UserAgentContext ucontext,
			HtmlRendererContext rcontext) {
		return new HtmlBlockPanelDoc(Color.WHITE, true, ucontext, rcontext, this);
	}
	
	private class SHRC extends SimpleHtmlRendererContext {

		public SHRC(HtmlPanel contextComponent, UserAgentContext ucontext) {
			super(contextComponent, ucontext);
			
		}

		@Override
		public void linkClicked(HTMLElement element, URL url, String target) {
			// Keeps the default link handling, then prints the element, URL and target to standard
			// error.
			super.linkClicked(element, url, target);
			System.err.println("HTML: "+element+"\nURL: "+url+"\nString: "+target+"\n");
				
		}
		
	}
	
}
