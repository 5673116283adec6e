/*
 * Generator that creates its own Swing HTMLDocument for each instance; generate only asks the
 * instance model for its operations.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

import javax.swing.text.html.HTMLDocument;

public class HTMLGenerator extends Generator {
    private HTMLDocument doc = new HTMLDocument();

    public HTMLGenerator(AIBenchInstanceModel model) {
        super(model);
    }

    @Override
    public void generate() {
        instance.getOperations();

    }

}
