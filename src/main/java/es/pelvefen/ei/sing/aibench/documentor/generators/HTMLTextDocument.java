/*
 * Wraps finished HTML text as an AIBench datatype with simple structure; toString returns the
 * wrapped text exactly as it was given.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.aibench.core.datatypes.annotation.Datatype;
import es.pelvefen.ei.aibench.core.datatypes.annotation.Structure;

@Datatype(structure = Structure.SIMPLE)
public class HTMLTextDocument {
    private String doc;

    public HTMLTextDocument(String doc) {
        this.doc = doc;
    }

    @Override
    public String toString() {
        return doc;
    }

}
