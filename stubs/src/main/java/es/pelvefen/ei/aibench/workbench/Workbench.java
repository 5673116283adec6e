// Stand-in for the host framework's workbench, written for this plug-in's build and launcher: it
// only holds the views that the launcher registers.
package es.pelvefen.ei.aibench.workbench;

import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the registered views, each with the class it is registered for.
 */
public class Workbench {

	private static final Workbench INSTANCE = new Workbench();

	private final Map<IViewFactory, Class<?>> views = new LinkedHashMap<IViewFactory, Class<?>>();

	public static Workbench getInstance() {
		return INSTANCE;
	}

	/**
	 * Registers a view component for a datatype class.
	 */
	public void addView(String pluginID, String pluginName, String name, Class<?> component, Class<?> datatype) {
		views.put(new IViewFactory() {
			public Class<?> getComponentClass() {
				return component;
			}

			public String getName() {
				return name;
			}

			public String getPluginID() {
				return pluginID;
			}

			public String getPluginName() {
				return pluginName;
			}
		}, datatype);
	}

	public List<IViewFactory> getViews() {
		return new ArrayList<IViewFactory>(views.keySet());
	}

	/**
	 * The views registered for the class or for a supertype of it.
	 */
	public List<IViewFactory> getDataTypeViews(Class<?> c) {
		List<IViewFactory> result = new ArrayList<IViewFactory>();
		for (Map.Entry<IViewFactory, Class<?>> e : views.entrySet())
			if (e.getValue().isAssignableFrom(c))
				result.add(e.getKey());
		return result;
	}

	/**
	 * No operation here registers its own input dialog, so the host's default one (null) is used.
	 */
	public Class<?> getInputGUIClass(OperationDefinition operation) {
		return null;
	}

}
