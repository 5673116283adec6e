/*
 * Declares annotated sample types: Pet, a SIMPLE datatype extending a plain class, is gathered by
 * the LIST datatype Pets, and the COMPLEX Owner refers both to Pets and to its own type, beside an
 * operation with ordered ports and a static Pet-to-Pets converter.
 */
package es.pelvefen.ei.sing.aibench.documentor.models;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Clipboard;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.ListElements;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Property;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;
import es.pelvefen.ei.aibench.core.operation.annotation.Cancel;
import es.pelvefen.ei.aibench.core.operation.annotation.Direction;
import es.pelvefen.ei.aibench.core.operation.annotation.Operation;
import es.pelvefen.ei.aibench.core.operation.annotation.Port;
import es.pelvefen.ei.aibench.core.operation.annotation.Progress;

/**
 * Sample datatypes, a view component, an operation and a transformer.
 */
public class Samples {

	public static class Animal {
	}

	public static class AnimalView {
	}

	@Datatype(structure = Structure.SIMPLE)
	public static class Pet extends Animal {
	}

	@Datatype(structure = Structure.LIST)
	public static class Pets {
		@ListElements
		public Pet[] getElements() {
			return null;
		}
	}

	@Datatype(structure = Structure.COMPLEX)
	public static class Owner {
		@Property
		public String getName() {
			return null;
		}

		/**
		 * The property's type is Owner itself, so Owner's property graph loops back to Owner.
		 */
		@Property
		public Owner getNeighbour() {
			return null;
		}

		@Clipboard
		public Pets getPets() {
			return null;
		}
	}

	@Operation(description = "Adopts pets")
	public static class Adopt {
		/**
		 * Ports are declared out of order: sorted by order they run owner, pet, adopt, again, and
		 * only this one sets the optional Port attributes.
		 */
		@Port(order = 2, name = "Pet", direction = Direction.INPUT, description = "The pet", defaultValue = "Rex", validateMethod = "check")
		public void pet(Pet pet) {
		}

		@Port(order = 1, direction = Direction.INPUT)
		public void owner(Owner owner) {
		}

		@Port(order = 4, direction = Direction.BOTH)
		public void again(Pet pet) {
		}

		@Port(order = 3, direction = Direction.OUTPUT)
		public Pets adopt() {
			return null;
		}

		@Progress
		public Object progress() {
			return null;
		}

		@Cancel
		public void stop() {
		}
	}

	/**
	 * Static, one argument, Pet in and Pets out: the shape Core.getTransformers describes for a
	 * transformer.
	 */
	public static Pets toPets(Pet pet) {
		return null;
	}

}
