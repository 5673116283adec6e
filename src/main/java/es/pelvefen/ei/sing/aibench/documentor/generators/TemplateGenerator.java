/*
 * Defines the marker strings a template may contain, with double-percent marks for blocks and
 * single-percent marks for lists, and passes the instance model up to Generator.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;

public class TemplateGenerator extends Generator
{
    // %%BODY
    // %OPERATIONS
    // %VIEWS
    // %DATATYPES
    // %%OPERATION_BLOCK
    // %%DATATYPE_BLOCK
    // %%VIEW_BLOCK

    private final String bodyBlockMark = "%%BODY";
    private final String operationsMark = "%OPERATIONS";
    private final String viewsMark = "%VIEWS";
    private final String datatypesMark = "%DATATYPES";
    private final String operationBlockMark = "%%OPERATION_BLOCK";
    private final String datatypeBlockMark = "%%DATATYPE_BLOCK";
    private final String viewBlockMark = "%%VIEW_BLOCK";


    /**
     * Only forwards the model, since the marker fields are constants and need no setup.
     */
    public TemplateGenerator(AIBenchInstanceModel instance)
    {
        super(instance);
    }

    @Override
    public void generate()
    {
    }



}
