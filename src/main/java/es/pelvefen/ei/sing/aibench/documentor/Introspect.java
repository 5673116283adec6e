/*
 * Runs as an operation that walks every operation registered in the core and prints its name, each
 * input type, and the view components that can show each type. The returned model is created by
 * its own constructor; the loop only prints to standard output.
 */
package es.pelvefen.ei.sing.aibench.documentor;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;
import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

import java.util.List;

@Operation(description="Creates a Documentor's Model from this AIBench's Instance")
public class Introspect {

	@Port( order = 1, direction = Direction.OUTPUT)
	public AIBenchInstanceModel introspect() {
		AIBenchInstanceModel result = new AIBenchInstanceModel();
		Core instance = Core.getInstance();	
		
		for (OperationDefinition opDef:instance.getOperations()) {
			
			System.out.println(opDef.getName());
			
			// Each incoming argument type is printed by its simple name, followed by the workbench
			// views registered for that type.
			List<Class> inTypes= opDef.getIncomingArgumentTypes();
			System.out.println("\tInputs");
			for (Class c:inTypes) {
				System.out.println("\t\t"+c.getSimpleName());
				List<IViewFactory> viewsCompatibles = Workbench.getInstance().getDataTypeViews(c);
				for (IViewFactory v:viewsCompatibles) {
					System.out.println("\tViewed with: "+v.getComponentClass().getSimpleName());
				}
			}
				
			// The workbench is asked for the operation's input GUI class, but the returned value
			// is not used.
			Workbench.getInstance().getInputGUIClass(opDef);
			
		}
		
		return result;
	}

}
