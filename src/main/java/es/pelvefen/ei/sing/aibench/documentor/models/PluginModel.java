/*
 * Holds a plugin's ID and display name, which AIBenchInstanceModel attaches to each view.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

/**
 * Clase que modela un plugin del sistema
 */
public class PluginModel {

	private String id;
	private String name;

	public PluginModel(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

}
