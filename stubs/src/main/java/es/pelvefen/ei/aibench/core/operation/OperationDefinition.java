// Stand-in for the host framework's operation definition, written for this plug-in's build and
// launcher.
package es.pelvefen.ei.aibench.core.operation;

import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * One registered operation.
 */
public class OperationDefinition {

	private final String pluginID;
	private final String pluginName;
	private final String id;
	private final String name;
	private final String path;
	private final Class<?> clazz;

	public OperationDefinition(String pluginID, String pluginName, String id, String name, String path, Class<?> clazz) {
		this.pluginID = pluginID;
		this.pluginName = pluginName;
		this.id = id;
		this.name = name;
		this.path = path;
		this.clazz = clazz;
	}

	public String getPluginID() {
		return pluginID;
	}

	public String getPluginName() {
		return pluginName;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public Class<?> getClazz() {
		return clazz;
	}

	/**
	 * The class's {@link Port} methods, in port order.
	 */
	public List<Method> getPorts() {
		List<Method> ports = new ArrayList<Method>();
		for (Method m : clazz.getMethods())
			if (m.isAnnotationPresent(Port.class))
				ports.add(m);
		ports.sort(Comparator.comparingInt(m -> m.getAnnotation(Port.class).order()));
		return ports;
	}

	/**
	 * The parameter types of the ports that take one, in port order.
	 */
	@SuppressWarnings("rawtypes")
	public List<Class> getIncomingArgumentTypes() {
		List<Class> types = new ArrayList<Class>();
		for (Method m : getPorts())
			if (m.getParameterTypes().length == 1)
				types.add(m.getParameterTypes()[0]);
		return types;
	}

}
