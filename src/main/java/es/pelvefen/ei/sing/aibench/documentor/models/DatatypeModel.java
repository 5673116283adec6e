/*
 * Models one Java class met in operation ports, datatype methods or transformers, and is keyed by
 * that class alone. Construction only reads the @Datatype annotation. read, run once by
 * AIBenchInstanceModel.getDatatype, then fills in the annotated methods and the views. The
 * cross-reference lists are filled later by PortModel and TransformerModel through the
 * package-private add methods. Classes with no @Datatype, such as String, void or arrays, still
 * get a model but answer false to every kind check.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Clipboard;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.ListElements;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Property;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase que modela un tipo de datos del sistema; dos modelos de la misma clase son iguales
 */
public class DatatypeModel {

	/**
	 * Clase que modela un método de un tipo de datos y el tipo que devuelve
	 */
	public static class MethodModel {

		private String name;
		private DatatypeModel datatype;

		/**
		 * Getting the return type's model registers it in the instance, so every type a marked
		 * method returns is documented too.
		 */
		public MethodModel(Method method, AIBenchInstanceModel instance) {
			this.name = method.getName();
			this.datatype = instance.getDatatype(method.getReturnType());
		}

		public String getName() {
			return name;
		}

		public DatatypeModel getDatatype() {
			return datatype;
		}

	}

	private Class<?> ref;
	private Datatype annotation;
	private MethodModel listElements;
	private List<MethodModel> properties = new ArrayList<MethodModel>();
	private List<MethodModel> clipboards = new ArrayList<MethodModel>();
	/**
	 * Filled by PortModel and deduplicated with contains; OperationModel does not override equals,
	 * so the check compares instances.
	 */
	private List<OperationModel> inputFor = new ArrayList<OperationModel>();
	private List<OperationModel> outputFor = new ArrayList<OperationModel>();
	private List<ViewModel> views = new ArrayList<ViewModel>();
	/**
	 * Filled by TransformerModel; since equality here is by class, a pair of types is listed once
	 * however many transformers join them.
	 */
	private List<DatatypeModel> transformedFrom = new ArrayList<DatatypeModel>();
	private List<DatatypeModel> transformedInto = new ArrayList<DatatypeModel>();

	public DatatypeModel(Class<?> ref) {
		this.ref = ref;
		this.annotation = ref.getAnnotation(Datatype.class);
	}

	/**
	 * Lee los métodos marcados y las vistas del tipo; los tipos que devuelven se añaden a la
	 * instancia
	 */
	void read(AIBenchInstanceModel instance) {
		// getMethods returns public methods only, inherited ones included; a method carrying
		// several of these annotations lands in each matching list.
		for (Method m : ref.getMethods()) {
			if (m.isAnnotationPresent(ListElements.class))
				listElements = new MethodModel(m, instance);
			if (m.isAnnotationPresent(Property.class))
				properties.add(new MethodModel(m, instance));
			if (m.isAnnotationPresent(Clipboard.class))
				clipboards.add(new MethodModel(m, instance));
		}
		// The Workbench lookup can yield views registered for a supertype, as the tests expect for
		// a view registered for Animal that shows Pet.
		for (IViewFactory factory : Workbench.getInstance().getDataTypeViews(ref)) {
			ViewModel view = ViewModelFactory.getModel(factory.getComponentClass(), factory.getName());
			// Links the view back to this datatype; it runs once per datatype because read runs
			// once per model.
			view.addDatatype(this);
			// The same view can come from several factories; contains keeps it from being listed
			// twice.
			if (!views.contains(view))
				views.add(view);
		}
	}

	public String getName() {
		// Simple name: an array of Pet gives Pet[] and the void type gives void.
		return ref.getSimpleName();
	}

	public boolean isDatatype() {
		return annotation != null;
	}

	public boolean isSimple() {
		// Each kind check is false when the annotation is missing, so a class that is not a
		// datatype is neither simple, list nor complex.
		return annotation != null && annotation.structure() == Structure.SIMPLE;
	}

	public boolean isList() {
		return annotation != null && annotation.structure() == Structure.LIST;
	}

	public boolean isComplex() {
		return annotation != null && annotation.structure() == Structure.COMPLEX;
	}

	public MethodModel getListElements() {
		return listElements;
	}

	public List<MethodModel> getProperties() {
		return properties;
	}

	public List<MethodModel> getClipboards() {
		return clipboards;
	}

	public List<OperationModel> getInputFor() {
		return inputFor;
	}

	public List<OperationModel> getOutputFor() {
		return outputFor;
	}

	public List<ViewModel> getViews() {
		return views;
	}

	public List<DatatypeModel> getTransformedFrom() {
		return transformedFrom;
	}

	public List<DatatypeModel> getTransformedInto() {
		return transformedInto;
	}

	void addInputFor(OperationModel operation) {
		if (!inputFor.contains(operation))
			inputFor.add(operation);
	}

	void addOutputFor(OperationModel operation) {
		if (!outputFor.contains(operation))
			outputFor.add(operation);
	}

	void addTransformedFrom(DatatypeModel datatype) {
		if (!transformedFrom.contains(datatype))
			transformedFrom.add(datatype);
	}

	void addTransformedInto(DatatypeModel datatype) {
		if (!transformedInto.contains(datatype))
			transformedInto.add(datatype);
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hash code both follow the class, so they stay consistent, and contains
		// treats two models of one class as the same.
		return o instanceof DatatypeModel && ((DatatypeModel) o).ref.equals(ref);
	}

	@Override
	public int hashCode() {
		return ref.hashCode();
	}

}
