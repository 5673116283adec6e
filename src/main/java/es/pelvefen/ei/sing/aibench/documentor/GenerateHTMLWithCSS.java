/*
 * Runs as an operation that builds a fresh instance model and renders it as a CSS-styled HTML text
 * document with the given title. It follows the same steps as GenerateHTML but uses the CSS
 * generator: set the title, generate, then return the document.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLCSSTextGenerator;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

@Operation(description="Generates a CSS-based HTML document from an AIBench instance model")
public class GenerateHTMLWithCSS {

	public GenerateHTMLWithCSS() {
		
	}
	
	@Port(order=2, name="Title", direction=Direction.BOTH)
	public HTMLTextDocument generate(String title) {
		AIBenchInstanceModel model = new AIBenchInstanceModel();
		HTMLCSSTextGenerator gen = new HTMLCSSTextGenerator(model);
		// The title is applied before generate so that it appears in the produced document.
		gen.setTitle(title);
		gen.generate();
		return gen.getDoc();
	}
	
}
