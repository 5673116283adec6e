/*
 * Runs as an operation that builds a fresh instance model and turns it into one HTML text document
 * under the given title. The title must be set on the generator before generate runs, and the
 * generator's document is returned.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextGenerator;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

@Operation(description="Generates an HTML document from an AIBench instance model")
public class GenerateHTML {

	public GenerateHTML() {
		
	}
	
	@Port(order=2, name="Title", direction=Direction.BOTH)
	public HTMLTextDocument generate(String title) {
		// Each call builds a new model, so no state is kept between runs.
		AIBenchInstanceModel model = new AIBenchInstanceModel();
		HTMLTextGenerator gen = new HTMLTextGenerator(model);
		gen.setTitle(title);
		gen.generate();
		return gen.getDoc();
	}
	
}
