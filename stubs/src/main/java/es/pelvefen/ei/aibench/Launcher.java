// Stand-in for the host program, written for this plug-in: it registers the documentor plug-in as
// the host would load it and runs operations named on the command line as the host runs one.
package es.pelvefen.ei.aibench;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.aibench.workbench.interfaces.IViewFactory;
import es.pelvefen.ei.sing.aibench.documentor.CobraHTMLView;
import es.pelvefen.ei.sing.aibench.documentor.GenerateHTML;
import es.pelvefen.ei.sing.aibench.documentor.GenerateHTMLMultifile;
import es.pelvefen.ei.sing.aibench.documentor.GenerateHTMLWithCSS;
import es.pelvefen.ei.sing.aibench.documentor.GenerateTXT;
import es.pelvefen.ei.sing.aibench.documentor.HTMLView;
import es.pelvefen.ei.sing.aibench.documentor.Introspect;
import es.pelvefen.ei.sing.aibench.documentor.SaveString;
import es.pelvefen.ei.sing.aibench.documentor.ScanAIBench;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLMultifileDocument;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLTextDocument;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

/**
 * Starts the documentor plug-in.
 */
public class Launcher {

	/**
	 * Registers the documentor plug-in: its operations and its views.
	 */
	public static void registerDocumentor() {
		String id = "documentor";
		String name = "Documentor";
		Core core = Core.getInstance();
		core.addOperation(new OperationDefinition(id, name, "introspect", "Introspect", "Documentor/Introspect", Introspect.class));
		core.addOperation(new OperationDefinition(id, name, "scanAIBench", "Scan AIBench", "Documentor/Scan AIBench", ScanAIBench.class));
		core.addOperation(new OperationDefinition(id, name, "generateTXT", "Generate TXT", "Documentor/Generate TXT", GenerateTXT.class));
		core.addOperation(new OperationDefinition(id, name, "generateHTML", "Generate HTML", "Documentor/Generate HTML", GenerateHTML.class));
		core.addOperation(new OperationDefinition(id, name, "generateHTMLWithCSS", "Generate HTML with CSS", "Documentor/Generate HTML with CSS", GenerateHTMLWithCSS.class));
		core.addOperation(new OperationDefinition(id, name, "generateHTMLMultifile", "Generate HTML multifile", "Documentor/Generate HTML multifile", GenerateHTMLMultifile.class));
		core.addOperation(new OperationDefinition(id, name, "saveString", "Save string", "Documentor/Save string", SaveString.class));
		Workbench workbench = Workbench.getInstance();
		workbench.addView(id, name, "HTML view", HTMLView.class, HTMLTextDocument.class);
		workbench.addView(id, name, "Cobra HTML view", CobraHTMLView.class, HTMLTextDocument.class);
		workbench.addView(id, name, "Cobra HTML view", CobraHTMLView.class, HTMLMultifileDocument.class);
	}

	/**
	 * Runs the operations named in turn: each port takes the next word for a String or a File,
	 * and the newest earlier result that fits for any other type.
	 *
	 * @return the last result
	 * @throws IllegalArgumentException with the usage line, for an unknown operation, a missing
	 *             word or an input that no earlier result fits
	 */
	public static Object run(String... args) throws ReflectiveOperationException {
		List<Object> results = new ArrayList<Object>();
		int next = 0;
		while (next < args.length) {
			OperationDefinition definition = find(args[next++]);
			Object operation = definition.getClazz().getConstructor().newInstance();
			for (Method port : definition.getPorts()) {
				Class<?>[] types = port.getParameterTypes();
				Object[] values = new Object[types.length];
				for (int i = 0; i < types.length; i++) {
					if (types[i] == String.class || types[i] == File.class) {
						if (next == args.length)
							throw usage();
						values[i] = types[i] == String.class ? args[next] : new File(args[next]);
						next++;
					} else
						values[i] = newest(results, types[i]);
				}
				Object result = port.invoke(operation, values);
				if (port.getReturnType() != void.class)
					results.add(result);
			}
		}
		if (results.isEmpty())
			throw usage();
		return results.get(results.size() - 1);
	}

	private static OperationDefinition find(String id) {
		for (OperationDefinition definition : Core.getInstance().getOperations())
			if (definition.getID().equals(id))
				return definition;
		throw usage();
	}

	private static Object newest(List<Object> results, Class<?> type) {
		for (int i = results.size() - 1; i >= 0; i--)
			if (type.isInstance(results.get(i)))
				return results.get(i);
		throw usage();
	}

	private static IllegalArgumentException usage() {
		List<String> ids = new ArrayList<String>();
		for (OperationDefinition definition : Core.getInstance().getOperations())
			ids.add(definition.getID());
		return new IllegalArgumentException("usage: OPERATION [WORD...] [OPERATION [WORD...]]..., where OPERATION is one of: " + String.join(", ", ids));
	}

	/**
	 * Runs the operations named on the command line, prints the last result and, where a display
	 * is available, opens each view registered for it in a window of its own.
	 */
	public static void main(String[] args) throws Exception {
		registerDocumentor();
		Object result;
		try {
			result = run(args);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		}
		System.out.println(result);
		if (GraphicsEnvironment.isHeadless())
			return;
		for (IViewFactory view : Workbench.getInstance().getDataTypeViews(result.getClass()))
			for (Constructor<?> constructor : view.getComponentClass().getConstructors())
				if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(result)) {
					Component component = (Component) constructor.newInstance(result);
					EventQueue.invokeLater(() -> {
						JFrame frame = new JFrame(view.getName());
						frame.add(component instanceof Scrollable ? new JScrollPane(component) : component);
						frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
						frame.setSize(900, 700);
						frame.setVisible(true);
					});
				}
	}

}
