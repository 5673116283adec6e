package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

/**
 * Base of all documentation generators; each one renders the AIBench instance model given at
 * construction.
 */
public abstract class Generator {

    /**
     * The AIBench instance model
     */
    protected AIBenchInstanceModel instance;

    /**
     * Instantiates a generator with an AIBench instance model
     * 
     * @param instance AIBench instance model to use
     */
    public Generator(AIBenchInstanceModel instance) {
        this.instance = instance;
    }

    public abstract void generate();
}
