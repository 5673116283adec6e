/*
 * Registers a sample operation, a transformer and a view from a separate plugin with the Core and
 * Workbench, then builds one AIBenchInstanceModel from them. The tests check what the model
 * derived: port order and directions, datatypes and their methods, views found through a
 * supertype, per-plugin lists and transformer links. All tests share the one model built in
 * register, so they only read it.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.pelvefen.ei.aibench.core.Core;
import es.pelvefen.ei.aibench.core.operation.OperationDefinition;
import es.pelvefen.ei.aibench.workbench.Workbench;
import es.pelvefen.ei.sing.aibench.documentor.generators.HTMLCSSTextGenerator;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The model of a sample plugin, and of a plugin that registers views only.
 */
public class AIBenchInstanceModelTest {

	private static AIBenchInstanceModel model;

	@BeforeClass
	public static void register() throws Exception {
		// The operation belongs to plugin samples; the view below belongs to viewer, a plugin that
		// registers no operations.
		Core.getInstance().addOperation(new OperationDefinition("samples", "Samples", "adopt", "Adopt", "Samples/Adopt", Samples.Adopt.class));
		// toPets takes a Pet, so the transformer runs from Pet into what toPets returns.
		Core.getInstance().addTransformer(Samples.class.getMethod("toPets", Samples.Pet.class));
		// The view is registered for Animal rather than Pet, to check lookup through a supertype.
		Workbench.getInstance().addView("viewer", "Viewer", "Animal view", Samples.AnimalView.class, Samples.Animal.class);
		// Built after every registration, since the model reads the registries only once, in its
		// constructor.
		model = new AIBenchInstanceModel();
	}

	private static DatatypeModel datatype(Class<?> c) {
		// Looks up by simple name and throws AssertionError naming the class when the model has no
		// such datatype.
		for (DatatypeModel d : model.getDatatypes())
			if (d.getName().equals(c.getSimpleName()))
				return d;
		throw new AssertionError(c);
	}

	private static List<String> names(List<DatatypeModel.MethodModel> methods) {
		List<String> names = new ArrayList<String>();
		for (DatatypeModel.MethodModel m : methods)
			names.add(m.getName() + ":" + m.getDatatype().getName());
		// Sorted so that getMethods order does not matter; each entry reads method:type.
		names.sort(null);
		return names;
	}

	@Test
	public void portsFollowTheirOrderAndDirection() {
		// Index 0 is the Adopt operation; the comparisons with getOperations below expect it to be
		// the only one.
		List<PortModel> ports = model.getOperations().get(0).getPorts();
		assertEquals(4, ports.size());
		// Positions follow the ports' declared order after sorting.
		PortModel owner = ports.get(0), pet = ports.get(1), adopt = ports.get(2), again = ports.get(3);
		assertEquals("INPUT", owner.getDirection());
		assertSame(datatype(Samples.Owner.class), owner.getIncoming());
		assertNull(owner.getOutgoing());
		assertEquals(List.of("Pet", "The pet", "Rex", "check"), List.of(pet.getName(), pet.getDescription(), pet.getDefaultValue(), pet.getValidateMethod()));
		// An output-only port has no incoming type.
		assertNull(adopt.getIncoming());
		assertSame(datatype(Samples.Pets.class), adopt.getOutgoing());
		assertEquals("BOTH", again.getDirection());
		assertSame(datatype(Samples.Pet.class), again.getIncoming());
		// A BOTH port's outgoing side is its return type, here void.
		assertEquals("void", again.getOutgoing().getName());
		// Two ports take a Pet in: the operation is listed once.
		assertEquals(model.getOperations(), datatype(Samples.Pet.class).getInputFor());
		// Pets is output by the same operation, which is listed once.
		assertEquals(model.getOperations(), datatype(Samples.Pets.class).getOutputFor());
	}

	@Test
	public void progressCancelAndGuiAreNamed() {
		OperationModel op = model.getOperations().get(0);
		assertEquals("progress", op.getProgressMethod());
		assertEquals("stop", op.getCancelMethod());
		// The empty string means the Workbench assigns no input dialog class of its own to Adopt.
		assertEquals("", op.getGui());
		assertEquals("Adopts pets", op.getDescription());
	}

	@Test
	public void listAndComplexDatatypesNameTheirMethods() {
		DatatypeModel pets = datatype(Samples.Pets.class);
		assertTrue(pets.isList() && pets.isDatatype() && !pets.isComplex());
		assertEquals("getElements", pets.getListElements().getName());
		// Array types are modelled too, with brackets in their name.
		assertEquals("Pet[]", pets.getListElements().getDatatype().getName());
		DatatypeModel owner = datatype(Samples.Owner.class);
		assertTrue(owner.isComplex());
		// getNeighbour returns Owner itself, which is the self-reference case of getDatatype.
		assertEquals(List.of("getName:String", "getNeighbour:Owner"), names(owner.getProperties()));
		assertEquals(List.of("getPets:Pets"), names(owner.getClipboards()));
		// Each class met is modelled once, a class that refers to itself included.
		List<String> all = new ArrayList<String>();
		for (DatatypeModel d : model.getDatatypes())
			all.add(d.getName());
		// No name appears twice, so each class got exactly one model.
		assertEquals(all.size(), all.stream().distinct().count());
		// The property's datatype must be the same instance as Owner's model, not just an equal
		// one.
		for (DatatypeModel.MethodModel m : owner.getProperties())
			if (m.getName().equals("getNeighbour"))
				assertSame(owner, m.getDatatype());
		// String is modelled because a property returns it, yet it is no datatype, so isSimple is
		// false too.
		assertTrue(!datatype(String.class).isDatatype() && !datatype(String.class).isSimple());
	}

	@Test
	public void aViewRegisteredForASupertypeShowsTheDatatype() {
		DatatypeModel pet = datatype(Samples.Pet.class);
		// Pet gets the Animal view exactly once.
		assertEquals(1, pet.getViews().size());
		ViewModel view = pet.getViews().get(0);
		assertEquals("Animal view", view.getName());
		assertEquals("viewer", view.getPluginID());
		// The view records Pet as the only datatype it shows.
		assertEquals(List.of(pet), view.getDatatypes());
		// No view reaches Pets.
		assertTrue(datatype(Samples.Pets.class).getViews().isEmpty());
	}

	@Test
	public void aPluginWithViewsOnlyHasAnEmptyOperationList() {
		assertEquals("Viewer", model.getPluginNames().get("viewer"));
		// A plugin met only through a view still gets an empty operation list rather than a
		// missing one.
		assertTrue(model.getOperationsByPlugin().get("viewer").isEmpty());
		assertEquals(1, model.getViewsByPlugin().get("viewer").size());
		assertTrue(model.getViewsByPlugin().get("samples").isEmpty());
		HTMLCSSTextGenerator gen = new HTMLCSSTextGenerator(model);
		gen.generate();
		String html = gen.getDoc().toString();
		// The styled page has an operations block for samples but none for viewer, which has no
		// operations.
		assertTrue(html.contains("pl_samples_op_block") && !html.contains("pl_viewer_op_block"));
	}

	@Test
	public void transformersLinkBothDatatypes() {
		// Exactly the one registered transformer is modelled.
		assertEquals(1, model.getTransformers().size());
		// The link is recorded in both directions: Pet lists Pets as a target and Pets lists Pet
		// as a source.
		assertEquals(List.of(datatype(Samples.Pets.class)), datatype(Samples.Pet.class).getTransformedInto());
		assertEquals(List.of(datatype(Samples.Pet.class)), datatype(Samples.Pets.class).getTransformedFrom());
	}

}
