// Stand-in for the host framework's enum, written for this plug-in's build and launcher.
package es.pelvefen.ei.aibench.core.datatypes.annotation;

/**
 * Structure of a datatype.
 */
public enum Structure {
	SIMPLE, LIST, COMPLEX
}
