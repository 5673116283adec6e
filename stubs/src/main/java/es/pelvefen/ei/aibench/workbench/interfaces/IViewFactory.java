// Stand-in for the host framework's view factory interface, written for this plug-in's build and
// launcher.
package es.pelvefen.ei.aibench.workbench.interfaces;

/**
 * One registered view.
 */
public interface IViewFactory {

	Class<?> getComponentClass();

	String getName();

	String getPluginID();

	String getPluginName();

}
