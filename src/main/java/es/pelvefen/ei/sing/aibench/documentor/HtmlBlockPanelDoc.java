/*
 * Paints a Cobra HTML block panel in three steps: fill the clipped area with the background if the
 * panel is opaque, paint the root render block, then paint any current selection over it.
 * CobraHTMLView creates it through its factory method.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import org.lobobrowser.html.HtmlRendererContext;
import org.lobobrowser.html.UserAgentContext;
import org.lobobrowser.html.gui.HtmlBlockPanel;
import org.lobobrowser.html.renderer.FrameContext;
import org.lobobrowser.html.renderer.RBlock;
import org.lobobrowser.html.renderer.RenderableSpot;

public class HtmlBlockPanelDoc extends HtmlBlockPanel {
	private static final long serialVersionUID = 1L;

	public HtmlBlockPanelDoc(Color background, boolean isOpaque,
							 UserAgentContext ucontext,
							 HtmlRendererContext rcontext,
							 FrameContext frameContext) {
		super(background, isOpaque, ucontext, rcontext, frameContext);
		
	}

	public HtmlBlockPanelDoc(UserAgentContext ucontext,
				HtmlRendererContext rcontext, FrameContext frameContext) {
		super(ucontext, rcontext, frameContext);
		
	}

	public void paint(Graphics g) {
		if (this.isOpaque()) {
			// Only the clip area is filled, so a repaint of one region clears just that region.
			Rectangle b = g.getClipBounds();
			g.setColor(this.getBackground());
			g.fillRect(b.x, b.y, b.width, b.height);
		}
		RBlock r = this.rblock;
		// Before a document has been laid out there is no root block, so only the background is
		// painted.
		if (r != null) {
			r.paint(g);
			RenderableSpot start = this.startSelection;
			RenderableSpot end = this.endSelection;
			// A selection is painted only when both ends exist and differ; a click with no drag
			// gives equal spots and draws nothing.
			if (start != null && end != null && !start.equals(end)) {
				r.paintSelection(g, false, start, end);
			}
		}
	}
	
}
