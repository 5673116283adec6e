// Stand-in for the host framework's enum, written for this plug-in's build and launcher.
package es.pelvefen.ei.aibench.core.operation.annotation;

/**
 * Direction of a port.
 */
public enum Direction {
	INPUT, OUTPUT, BOTH
}
