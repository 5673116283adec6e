/*
 * Runs as a single-output operation that returns a newly constructed instance model. Any scanning
 * is whatever the model's constructor does; nothing is added here.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

@Operation(description="Creates an AIBench Model from this AIBench's Instance")
public class ScanAIBench {

	public ScanAIBench() {
		
	}
	
	@Port(order=1, direction=Direction.OUTPUT)
	public AIBenchInstanceModel scan() {
		AIBenchInstanceModel result = new AIBenchInstanceModel();
		return result;
	}
	
}
