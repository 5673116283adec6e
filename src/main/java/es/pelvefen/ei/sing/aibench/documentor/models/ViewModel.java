/*
 * Describes one view class with its display name, its class name, the distinct datatypes attached
 * to it and the plugin it belongs to; setPlugin must be called before the plugin getters.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Clase que modela una vista del sistema
 */
public class ViewModel {

	private Class<?> ref;
	private String name;
	private String componentName;
	
	private Set<DatatypeModel> datatypes;
	private PluginModel plugin;
	
	public ViewModel(Class<?> ref) {
		this.ref = ref;
		this.name = "";
		this.componentName = ref.getName();
		// A set, so adding an equal datatype twice keeps one entry.
		this.datatypes = new HashSet<DatatypeModel>();
	}
	
	public String getName() {
		return name;
	}

	public String getComponentName() {
		return componentName;
	}

	public List<DatatypeModel> getDatatypes() {
		// Returns a fresh list copy, so callers cannot change the stored set; element order is not
		// defined.
		return new ArrayList<DatatypeModel>(datatypes);
	}

	public String getPluginID() {
		return plugin.getId();
	}
	
	public String getPluginName() {
		return plugin.getName();
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public void addDatatype(DatatypeModel model) {
		this.datatypes.add(model);
	}
	
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("")
			.append("View: ")
			.append(this.ref.getName())
			.append("\t");
		return builder.toString();
	}

	public void setPlugin(PluginModel plugin) {
		this.plugin = plugin;
	}

	public PluginModel getPlugin() {
		return plugin;
	}

	
}
