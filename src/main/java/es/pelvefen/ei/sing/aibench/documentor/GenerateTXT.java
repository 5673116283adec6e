/*
 * Runs as an operation with no inputs that renders a fresh instance model as plain text. It
 * returns the text generator's output as a String.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.sing.aibench.documentor.generators.TXTGenerator;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

@Operation(description="Generates a simple text document from an AIBench instance model")
public class GenerateTXT {

	public GenerateTXT() {
		
	}
	
	@Port(order=1, direction=Direction.INPUT)
	public String generate() {
		AIBenchInstanceModel model = new AIBenchInstanceModel();
		TXTGenerator gen = new TXTGenerator(model);
		gen.generate();
		return gen.getDoc();
	}
	
}
