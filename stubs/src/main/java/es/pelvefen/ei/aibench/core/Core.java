// Stand-in for the host framework's core, written for this plug-in's build and launcher: it only
// holds what the launcher registers.
package es.pelvefen.ei.aibench.core;

import es.pelvefen.ei.aibench.core.operation.OperationDefinition;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the registered operations and transformers.
 */
public class Core {

	private static final Core INSTANCE = new Core();

	private final List<OperationDefinition> operations = new ArrayList<OperationDefinition>();
	private final List<Method> transformers = new ArrayList<Method>();

	public static Core getInstance() {
		return INSTANCE;
	}

	public List<OperationDefinition> getOperations() {
		return operations;
	}

	/**
	 * Each transformer is a static one-argument method that turns its parameter's type into its
	 * return type.
	 */
	public List<Method> getTransformers() {
		return transformers;
	}

	public void addOperation(OperationDefinition operation) {
		operations.add(operation);
	}

	public void addTransformer(Method transformer) {
		transformers.add(transformer);
	}

}
