/*
 * Reads one @Port-annotated operation method into its declared settings and the datatypes it
 * carries. The direction decides which sides are set: INPUT sets only incoming, OUTPUT only
 * outgoing, and BOTH sets both. Each side that is set also records the operation on that datatype.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;

import java.lang.reflect.Method;

/**
 * Clase que modela un puerto de una operación
 */
public class PortModel {

	private int order;
	private String name;
	private String direction;
	private String description;
	private String defaultValue;
	private String validateMethod;
	private DatatypeModel incoming;
	private DatatypeModel outgoing;

	public PortModel(Method method, OperationModel operation, AIBenchInstanceModel instance) {
		// The method must carry @Port; OperationModel only passes methods that do.
		Port port = method.getAnnotation(Port.class);
		this.order = port.order();
		this.name = port.name();
		// Stored as the enum constant's name, so callers compare strings such as INPUT.
		this.direction = port.direction().name();
		this.description = port.description();
		this.defaultValue = port.defaultValue();
		this.validateMethod = port.validateMethod();
		// A port that takes nothing in has the incoming type void.
		if (port.direction() != Direction.OUTPUT) {
			Class<?>[] parameters = method.getParameterTypes();
			// Example: a BOTH port declared as void setPet(Pet) gets incoming Pet and outgoing
			// void.
			incoming = instance.getDatatype(parameters.length == 0 ? void.class : parameters[0]);
			incoming.addInputFor(operation);
		}
		if (port.direction() != Direction.INPUT) {
			outgoing = instance.getDatatype(method.getReturnType());
			// addOutputFor ignores repeats, so an operation with two ports of one type is listed
			// once.
			outgoing.addOutputFor(operation);
		}
	}

	public int getOrder() {
		return order;
	}

	public String getName() {
		return name;
	}

	/**
	 * Devuelve INPUT, OUTPUT o BOTH
	 */
	public String getDirection() {
		return direction;
	}

	public String getDescription() {
		return description;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getValidateMethod() {
		return validateMethod;
	}

	/**
	 * Devuelve el tipo que entra por el puerto, o null si es de salida
	 */
	public DatatypeModel getIncoming() {
		return incoming;
	}

	/**
	 * Devuelve el tipo que sale del puerto, o null si es de entrada
	 */
	public DatatypeModel getOutgoing() {
		return outgoing;
	}

}
