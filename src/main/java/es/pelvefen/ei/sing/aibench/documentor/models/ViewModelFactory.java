package es.pelvefen.ei.sing.aibench.documentor.models;

import java.util.Collection;
import java.util.HashMap;

public class ViewModelFactory {
	
	private static HashMap<Class<?>, ViewModel> views = new HashMap<>();
	
	/**
	 * Devuelve un "singleton" de un tipo ViewModel
	 */
	public static ViewModel getModel(Class<?> c, String name) {
		
		// The name is set only when the class is first seen; later calls ignore it.
		ViewModel model = views.get(c);
		
		if (model == null) {
			model = new ViewModel(c);
			model.setName(name);
			views.put(c, model);
		}
		
		return model;
		
	}

	/**
	 * Devuelve todos los ViewModel gestionados por la factoría
	 */
	public static Collection<ViewModel> getViews() {
		// Live view of the map; models created later appear here.
		return views.values();
	}
	
}
