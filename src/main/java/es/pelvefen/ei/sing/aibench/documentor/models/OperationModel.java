/*
 * Captures one registered operation for documentation. Its IDs and path come from the
 * OperationDefinition, the description from the class's @Operation annotation and the input dialog
 * from the Workbench. Its public methods marked as ports, progress or cancel are read as well.
 * Building each PortModel also records this operation on the datatypes the port reads or writes,
 * so constructing an operation fills in those datatypes' input and output lists.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.core.operation.annotation.Cancel;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.core.operation.annotation.Progress;
import es.pelvefen.ei.aibench.workbench.Workbench;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Clase que modela una operación del sistema
 */
public class OperationModel {

	private String id;
	private String name;
	private String path;
	private String pluginID;
	private String description;
	private List<PortModel> ports;
	private String gui;
	private String progressMethod;
	private String cancelMethod;

	public OperationModel(OperationDefinition definition, AIBenchInstanceModel instance) {
		Class<?> c = definition.getClazz();
		this.id = definition.getID();
		this.name = definition.getName();
		this.path = definition.getPath();
		this.pluginID = definition.getPluginID();
		// The class must carry @Operation; getAnnotation gives null otherwise and this line throws
		// NullPointerException.
		this.description = c.getAnnotation(Operation.class).description();
		Class<?> gui = Workbench.getInstance().getInputGUIClass(definition);
		this.gui = gui == null ? "" : gui.getName();
		// Empty strings mean no such method; a later marked method overwrites an earlier one, so
		// only one name is kept.
		this.progressMethod = "";
		this.cancelMethod = "";
		this.ports = new ArrayList<PortModel>();
		for (Method m : c.getMethods()) {
			// this is handed over while the constructor is still running; PortModel only records
			// it on datatypes.
			if (m.isAnnotationPresent(Port.class))
				ports.add(new PortModel(m, this, instance));
			if (m.isAnnotationPresent(Progress.class))
				progressMethod = m.getName();
			if (m.isAnnotationPresent(Cancel.class))
				cancelMethod = m.getName();
		}
		// Sorted by each port's declared order, since getMethods gives no fixed order; orders 3,
		// 1, 2 come out 1, 2, 3.
		ports.sort(Comparator.comparingInt(PortModel::getOrder));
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

	public String getPluginID() {
		return pluginID;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Devuelve los puertos en su orden
	 */
	public List<PortModel> getPorts() {
		return ports;
	}

	/**
	 * Devuelve el nombre de la clase del diálogo de entrada, o "" si es el de AIBench
	 */
	public String getGui() {
		return gui;
	}

	public String getProgressMethod() {
		return progressMethod;
	}

	public String getCancelMethod() {
		return cancelMethod;
	}

}
