/*
 * Shows an HTML text document in a read-only Swing editor pane. Activating a link scrolls the pane
 * to the in-page anchor that the link points to.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.html.HTML;

/**
 * Simple HTML viewer
 * 
 *
 */
public class HTMLView extends JEditorPane {
	private static final long serialVersionUID = 1L;

	public HTMLView(HTMLTextDocument doc) {
		// The document text is wrapped in html tags, and the pane is created with the text/html
		// content type so it is rendered rather than shown as source.
		super("text/html", "<html>"+doc.toString()+"</html>");
		setEditable(false);
		
		addHyperlinkListener(new HyperlinkListener(){

			public void hyperlinkUpdate(HyperlinkEvent hle) {
				// Hover and exit events are ignored; only an activated link scrolls the pane.
				if (hle.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			       // Scroll to the in-page anchor named by the href, skipping the leading '#'
			       String n = (String)((AttributeSet)hle.getSourceElement().getAttributes().getAttribute(HTML.Tag.A)).getAttribute(HTML.Attribute.HREF);
			       ((JEditorPane)hle.getSource()).scrollToReference(n.substring(1));
			     }
				
			}
			
		});
	}
	
}
