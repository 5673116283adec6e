/*
 * Runs as a two-step operation that writes multi-file HTML documentation for a fresh instance
 * model into a chosen directory. The first port stores the project name in a field, and the second
 * port reads that field when it builds the generator.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLMultifileDocument;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLMultifileGenerator;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

import java.io.File;

@Operation(description="Generates multifile html documentation for an AIBench instance model")
public class GenerateHTMLMultifile {

	/**
	 * Set by the port with order 2 and read by generate; if that port was never called, null is
	 * passed to the generator.
	 */
	private String projectName;
	
	@Port(order=2, name="Project Name", direction=Direction.INPUT)
	public void projectName(String projectName) {
		this.projectName=projectName;
	}
	
	@Port(order=3, name="Output Directory", direction=Direction.BOTH)
	public HTMLMultifileDocument generate(File dir) {
		AIBenchInstanceModel model = new AIBenchInstanceModel();
		// The generator receives the project name and the output directory, so the files are
		// written there when generate runs.
		HTMLMultifileGenerator gen = new HTMLMultifileGenerator(model,this.projectName,dir);
		
		gen.generate();
		return gen.getDoc();
	}
	
}
