/*
 * Builds, in one constructor pass, the documentation model of the running AIBench: its plugins,
 * views, operations, datatypes and transformers. Views come first from the Workbench, then
 * operations from the Core, whose ports pull in every datatype they touch through getDatatype.
 * Transformers come last and link pairs of those datatypes. getDatatype is the one place a
 * DatatypeModel is created, so every other model shares one instance per class. The getters hand
 * back the live lists and maps, except getDatatypes, which copies.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Clase que modela una instancia de AIBench: lo que tiene registrado al construirse
 */
public class AIBenchInstanceModel {

	private List<OperationModel> operations;
	/**
	 * Keyed by plugin ID; addPlugin makes sure that whenever an ID is here, both per-plugin maps
	 * also hold a list for it.
	 */
	private Map<String, String> pluginNames;
	private Map<String, List<OperationModel>> operationsByPlugin;
	private Map<String, List<ViewModel>> viewsByPlugin;
	/**
	 * Insertion-ordered, so datatypes are listed in the order they were first met.
	 */
	private Map<Class<?>, DatatypeModel> datatypes;
	private List<TransformerModel> transformers;

	/**
	 * Recorre las operaciones, vistas y transformadores registrados en AIBench
	 */
	public AIBenchInstanceModel() {
		this.operations = new ArrayList<OperationModel>();
		this.pluginNames = new HashMap<String, String>();
		this.operationsByPlugin = new HashMap<String, List<OperationModel>>();
		this.viewsByPlugin = new HashMap<String, List<ViewModel>>();
		this.datatypes = new LinkedHashMap<Class<?>, DatatypeModel>();
		this.transformers = new ArrayList<TransformerModel>();

		// Views first, so that every datatype met below finds its views with their plugin set.
		for (IViewFactory factory : Workbench.getInstance().getViews()) {
			// Runs before the lookups below so the plugin's list already exists and get never
			// returns null.
			addPlugin(factory.getPluginID(), factory.getPluginName());
			ViewModel view = ViewModelFactory.getModel(factory.getComponentClass(), factory.getName());
			view.setPlugin(new PluginModel(factory.getPluginID(), factory.getPluginName()));
			// A view registered for several datatypes is listed once.
			if (!viewsByPlugin.get(factory.getPluginID()).contains(view))
				viewsByPlugin.get(factory.getPluginID()).add(view);
		}
		for (OperationDefinition definition : Core.getInstance().getOperations()) {
			addPlugin(definition.getPluginID(), definition.getPluginName());
			// Building the model walks the operation's ports, which creates the models of their
			// datatypes and records this operation on them.
			OperationModel operation = new OperationModel(definition, this);
			operations.add(operation);
			operationsByPlugin.get(definition.getPluginID()).add(operation);
		}
		// Each transformer method is read as turning its first parameter's type into its return
		// type.
		for (Method transformer : Core.getInstance().getTransformers())
			transformers.add(new TransformerModel(getDatatype(transformer.getParameterTypes()[0]), getDatatype(transformer.getReturnType())));
	}

	/**
	 * Only the first name seen for an ID is kept, and existing lists are never replaced, so views
	 * and operations already added stay.
	 */
	private void addPlugin(String id, String name) {
		if (!pluginNames.containsKey(id)) {
			pluginNames.put(id, name);
			operationsByPlugin.put(id, new ArrayList<OperationModel>());
			viewsByPlugin.put(id, new ArrayList<ViewModel>());
		}
	}

	/**
	 * Devuelve el modelo de un tipo de datos, creándolo la primera vez que se encuentra
	 */
	DatatypeModel getDatatype(Class<?> c) {
		DatatypeModel model = datatypes.get(c);
		if (model == null) {
			model = new DatatypeModel(c);
			// Stored before it is read, so a datatype that refers to itself finds its own model.
			datatypes.put(c, model);
			// read may call back into this method for each type its methods return. For example,
			// Owner's read creates and reads the String model for a String property before Owner's
			// read finishes.
			model.read(this);
		}
		return model;
	}

	public List<OperationModel> getOperations() {
		return operations;
	}

	/**
	 * Devuelve el nombre de cada plugin que registra operaciones o vistas, por su ID
	 */
	public Map<String, String> getPluginNames() {
		return pluginNames;
	}

	public Map<String, List<OperationModel>> getOperationsByPlugin() {
		return operationsByPlugin;
	}

	public Map<String, List<ViewModel>> getViewsByPlugin() {
		return viewsByPlugin;
	}

	public List<DatatypeModel> getDatatypes() {
		// A copy in first-met order; changing it does not touch the registry.
		return new ArrayList<DatatypeModel>(datatypes.values());
	}

	public Collection<ViewModel> getViews() {
		// Delegates to ViewModelFactory rather than to viewsByPlugin.
		return ViewModelFactory.getViews();
	}

	public List<TransformerModel> getTransformers() {
		return transformers;
	}

}
