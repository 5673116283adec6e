/*
 * Writes a plain-text listing of an AIBench instance into a String. It covers operations with
 * tab-separated port tables and datatypes that pass isDatatype, with their kind, members and
 * views, followed by the transformer and view headings. Datatype and view references are marked
 * with @ through datatypeLink and viewLink. generate appends to the same String on every call, and
 * getDoc returns what has been built so far.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;
import es.pelvefen.ei.sing.aibench.documentor.models.DatatypeModel;
import es.pelvefen.ei.sing.aibench.documentor.models.OperationModel;
import es.pelvefen.ei.sing.aibench.documentor.models.PortModel;
import es.pelvefen.ei.sing.aibench.documentor.models.TransformerModel;
import es.pelvefen.ei.sing.aibench.documentor.models.ViewModel;

public class TXTGenerator extends Generator
{
    private String doc;

    public TXTGenerator(AIBenchInstanceModel instance)
    {
        super(instance);
        doc = "";
    }

    @Override
    public synchronized void generate()
    {
        doc+="OPERATIONS\n";
        doc+="==========\n";
        // Operations are taken in the model's order; nothing is sorted here.
        for (OperationModel o : instance.getOperations())
        {
            doc+="Name: "+o.getName()+"\t";
            doc+="ID: "+o.getID()+"\t";
            doc+="Path: "+o.getPath()+"\n";
            doc+="Description: "+o.getDescription()+"\n";

            doc+="PORTS\t";
            doc+="Order\tName\tDirection\tIncoming(default)\tOutgoing\tDescription\tValidate method\n";
            for (PortModel p : o.getPorts())
            {
                doc+="\t"+p.getOrder()+"\t";
                doc+=p.getName()+"\t";
                doc+=p.getDirection()+"\t";
                // The default value goes in parentheses after the incoming type, so an empty
                // default prints as ().
                doc+=datatypeLink(p.getIncoming())+"("+p.getDefaultValue()+")\t";
                doc+=datatypeLink(p.getOutgoing())+"\t";
                doc+=p.getDescription()+"\t";
                doc+=p.getValidateMethod()+"\n";
            }
            doc+="\n";
        }
        doc+="\n";
        doc+="DATATYPES\n";
        doc+="=========\n";
        for (DatatypeModel dt : instance.getDatatypes())
        {
        	if( dt.isDatatype() )
        	{
	            doc+="Name: "+dt.getName();
	            // One kind label is appended for each true flag, and each label ends the Name
	            // line. The properties and clipboards lines keep a comma and space after their
	            // last entry.
	            if (dt.isSimple())
	                doc+=" (SIMPLE)\n";
	            if (dt.isList())
	            {
	                doc+=" (LIST)\n";
	                doc+="ListElements: "+dt.getListElements().getName()+" ("+datatypeLink(dt.getListElements().getDatatype())+")\n";
	            }
	            if (dt.isComplex())
	            {
	                doc+=" (COMPLEX)\n";
	                doc+="Properties: ";
	                for (DatatypeModel.MethodModel m : dt.getProperties())
	                    doc+=m.getName()+" ("+datatypeLink(m.getDatatype())+"), ";
	                doc+="\n";
	                doc+="Clipboards: ";
	                for (DatatypeModel.MethodModel m : dt.getClipboards())
	                    doc+=m.getName()+" ("+datatypeLink(m.getDatatype())+"), ";
	                doc+="\n";
	            }
	            doc+="Viewed by: ";
	            // An empty view list prints none; otherwise each view is followed by a comma.
	            if (dt.getViews().isEmpty())
	                doc+="none";
	            else for (ViewModel v : dt.getViews())
	                doc+=viewLink(v)+",";
	            doc+="\n";

	            doc+="\n";
        	}
        }
        doc+="\n\n";
        doc+="TRANSFORMERS\n";
        doc+="============\n";
        for (TransformerModel tr : instance.getTransformers())
        {

        }
        doc+="\n\n";
        doc+="VIEWS\n";
        doc+="=========\n";
        for (ViewModel v : instance.getViews())
        {
            doc+="Name: "+v.getName()+"\t";
        }
    }

    public synchronized String getDoc()
    {
        return doc;
    }

    public String datatypeLink(DatatypeModel dt)
    {
        if (dt == null)
            return "none";
        return (dt.isDatatype()?"@":"")+dt.getName();
    }

    /**
     * Every view reference is prefixed with @.
     */
    public String viewLink(ViewModel v)
    {
        return "@"+v.getName();
    }
}
