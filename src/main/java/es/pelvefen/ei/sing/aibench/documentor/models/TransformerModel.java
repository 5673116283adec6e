/*
 * Pairs the source and target datatype of one transformer and, on construction, records the link
 * on both, so each datatype lists what it converts into and from.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

/**
 * Clase que modela un transformador del sistema, de un tipo de datos a otro
 */
public class TransformerModel {

	private DatatypeModel from;
	private DatatypeModel into;

	public TransformerModel(DatatypeModel from, DatatypeModel into) {
		this.from = from;
		this.into = into;
		from.addTransformedInto(into);
		into.addTransformedFrom(from);
	}

	public DatatypeModel getFrom() {
		return from;
	}

	public DatatypeModel getInto() {
		return into;
	}

}
