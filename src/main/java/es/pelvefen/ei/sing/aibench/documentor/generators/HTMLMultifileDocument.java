package es.pelvefen.ei.sing.aibench.documentor.generators;

import java.io.File;

/**
 * Holds the index file of a document spread over several files; null until set.
 */
public class HTMLMultifileDocument {
    private File index;

    /**
     * Gets the index file of the document
     * 
     * @return The index file
     */
    public File getIndex() {
        return index;
    }

    /**
     * Sets the index file 
     * 
     * @param index The index file
     */
    public void setIndex(File index) {
        this.index = index;
    }

}
