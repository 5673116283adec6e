/*
 * Renders an AIBench instance model as one XHTML page, built up in a single StringBuilder. The
 * constructor reads plugin names, operations, datatypes and views from the model and sorts them,
 * so every later pass walks them in the same order. generate then writes the doctype, the head and
 * the body. The body holds an index of links followed by the plugins, operations, datatypes and
 * views sections, and each block carries an anchor that the index and the cross-reference links
 * point to. Anchors come from the label helpers and links from the link helpers, while addList,
 * addProperty and the two header helpers supply the shared table markup.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;
import es.pelvefen.ei.sing.aibench.documentor.models.DatatypeModel;
import es.pelvefen.ei.sing.aibench.documentor.models.OperationModel;
import es.pelvefen.ei.sing.aibench.documentor.models.PortModel;
import es.pelvefen.ei.sing.aibench.documentor.models.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 *
 * Documentation text generator for HTML format.
 *
 */
public class HTMLTextGenerator extends Generator
{
    /**
     * Output buffer shared by every add method. Each method appends to its end, and trailing
     * separators are removed by shortening its length.
     */
    protected StringBuilder doc;

    /**
     * Shown in the head and, when not empty, as an h1 at the top of the body, so it must be set
     * before generate.
     */
    protected String title;
    /**
     * Maps plugin ID to display name, used for index entries, block headers and plugin links.
     */
    protected Map<String,String> pluginNames;
    /**
     * Plugin IDs in display order, set once by the constructor; every per-plugin loop walks this
     * list.
     */
    protected List<String> pluginIDs;
    /**
     * Per-plugin lists keyed by plugin ID. The body and the index look up each ID from pluginIDs
     * here and call isEmpty on the result, so every ID needs an entry.
     */
    protected Map<String, List<OperationModel>> operations;
    protected List<DatatypeModel> datatypes;
    /**
     * Same lookup rule as operations: an entry is expected for each plugin ID.
     */
    protected Map<String, List<ViewModel>> views;

    /**
     * Hex colors without the leading #, which callers add. Index 0 is for section and port-table
     * header rows, 1 for output ports, 2 for other port directions, 3 for input ports and 5 for
     * list table headers; index 4 is not read here.
     */
    protected final String[] colors = // color palette
    {
        "566eb0", // blue
        "7c9efc", // blue-ish
        "9da2b0", // grey

        "e1e8fc", // very light blue
        "4f4f4f", // grey
        "b0b0b0", // light grey
    };

    /**
     * Copies the model collections into fields and sorts them in place, so the index and the
     * sections, which loop separately, list items in the same order.
     */
    public HTMLTextGenerator(AIBenchInstanceModel instance)
    {
        super(instance);

        doc = new StringBuilder();
        title = "";
        pluginNames = instance.getPluginNames();
        pluginIDs = new ArrayList<String>(pluginNames.keySet());
        // Orders plugin IDs by display name and breaks ties by ID, so two plugins both named Core
        // with IDs b and a come out as a then b.
        Collections.sort(pluginIDs, new Comparator<String>()
        {
            @Override
            public int compare(String o1, String o2)
            {
            	if( pluginNames.get(o1).equals(pluginNames.get(o2)) )
            		return o1.compareTo(o2);
                return pluginNames.get(o1).compareTo(pluginNames.get(o2));
            }
        });
        
        operations = instance.getOperationsByPlugin();
        // Sorts each plugin's operation list by name, in place inside the map held here.
        for (List<OperationModel> pluginOps : operations.values())
            Collections.sort(pluginOps, new Comparator<OperationModel>()
            {
                @Override
                public int compare(OperationModel o1, OperationModel o2)
                {
                    return o1.getName().compareTo(o2.getName());
                }
            });
        datatypes = instance.getDatatypes();
        // Datatypes are sorted by name across all plugins rather than per plugin, because the
        // datatypes section is one flat list.
        Collections.sort(datatypes, new Comparator<DatatypeModel>()
        {
            @Override
            public int compare(DatatypeModel o1, DatatypeModel o2)
            {
                return o1.getName().compareTo(o2.getName());
            }
        });
        views = instance.getViewsByPlugin();
        // Views get the same per-plugin name sort as operations.
        for (List<ViewModel> pluginViews : views.values())
            Collections.sort(pluginViews, new Comparator<ViewModel>()
            {
                @Override
                public int compare(ViewModel o1, ViewModel o2)
                {
                    return o1.getName().compareTo(o2.getName());
                }
            });
    }

    /**
     * Sets the title of the generated document.
     *
     * @param title new document title
     */
    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Appends the whole page to doc without clearing it first, so each call adds another full
     * document after any earlier output. It shares its monitor with getDoc, so getDoc cannot run
     * while a page is being written.
     */
    @Override
    public synchronized void generate()
    {
        addHeader();
        doc.append("<html xmlns=\"http://www.w3.org/1999/xhtml\">\n");
        addHead();
        doc.append("\n");
        addBody();
        doc.append("</html>");
    }

    /**
     * Wraps a snapshot of the text built so far; call it after generate.
     */
    public synchronized HTMLTextDocument getDoc()
    {
        return new HTMLTextDocument(doc.toString());
    }

    protected void addHeader()
    {
        doc.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n");
        doc.append("      \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");
    }

    protected void addHead()
    {
        doc.append("<head>\n");
        doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        // Written even when the title is empty, which gives an empty title element.
        doc.append("  <title>"+title+"</title>\n");
        doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
        doc.append("</head>\n");
    }

    /**
     * Writes the index, then four sections. Each section opens with a rule, a div and a header
     * table carrying the anchor the index links to. Inside a section every block is followed by an
     * 8-character separator (newline, <hr/>, two newlines), and the last separator is cut off.
     */
    protected void addBody()
    {
        doc.append("<body>\n");
        
        if( !title.equals("") ) 
        	doc.append("<h1>"+ title +"</h1>\n");
        
        addIndex();
        
        doc.append("\n<hr/>\n\n");
        // Plugins section
        doc.append("<div id=\"plugins_section\" class=\"section\">\n");
        doc.append("<br/>\n");
        doc.append(sectionHeader("<a id=\"plugins\" name=\"plugins\">Plugins</a>") + "\n\n");
        // only strip the trailing rule if at least one block was written
        int sectionStart = doc.length();
        for (String id : pluginIDs)
        {
            addPlugin(id);
            doc.append("\n<hr/>\n\n");
        }
        // With three plugins, three separators are written and only the last 8 characters are cut.
        // With none, the length still equals sectionStart, nothing is cut and the header stays
        // intact.
        if (doc.length() > sectionStart)
            doc.setLength(doc.length()-8);
        doc.append("<br/>\n");
        doc.append("</div>\n");
        // Operations section
        doc.append("\n<hr/>\n\n");
        doc.append("<div id=\"operations_section\" class=\"section\">\n");
        doc.append("<br/>\n");
        doc.append(sectionHeader("<a id=\"operations\" name=\"operations\">Operations</a>") + "\n\n");
        sectionStart = doc.length();
        // Plugins without operations are skipped here, which is what lets addPluginOperations
        // strip its own separator without checking.
        for (String id : pluginIDs) if(!operations.get(id).isEmpty())
        {
            addPluginOperations(id);
            doc.append("\n<hr/>\n\n");
        }
        if (doc.length() > sectionStart)
            doc.setLength(doc.length()-8);
        doc.append("<br/>\n");
        doc.append("</div>\n");
        // Datatypes section
        doc.append("\n<hr/>\n\n");
        doc.append("<div id=\"datatypes_section\" class=\"section\">\n");
        doc.append("<br/>\n");
        doc.append(sectionHeader("<a id=\"datatypes\" name=\"datatypes\">Datatypes</a>") + "\n\n");
        sectionStart = doc.length();
        // Only entries with isDatatype get a block, matching the index and the anchors that
        // datatypeLink relies on.
        for (DatatypeModel dt : datatypes)
        	if( dt.isDatatype() )
        	{
        		addDatatype(dt);
        		doc.append("\n<hr/>\n\n");
        	}
        if (doc.length() > sectionStart)
            doc.setLength(doc.length()-8);
        doc.append("<br/>\n");
        doc.append("</div>\n");
        // Views section
        doc.append("\n<hr/>\n\n");
        doc.append("<div id=\"views_section\" class=\"section\">\n");
        doc.append("<br/>\n");
        doc.append(sectionHeader("<a id=\"views\" name=\"views\">Views</a>") + "\n\n");
        sectionStart = doc.length();
        for (String id : pluginIDs) if(!views.get(id).isEmpty())
        {
            addPluginViews(id);
            doc.append("\n<hr/>\n\n");
        }
        if (doc.length() > sectionStart)
            doc.setLength(doc.length()-8);
        doc.append("</div>\n");
        
        doc.append("</body>\n");
    }

    /**
     * Builds a definition list whose entries use the same filters and order as addBody, so each
     * link has a matching anchor. It lists all plugins; operations and views grouped by plugin,
     * with empty groups left out; and datatypes that pass isDatatype.
     */
    protected void addIndex()
    {
        doc.append("<div id=\"index\">\n");
        doc.append("<br/>\n");
        doc.append("<dl>\n");
        doc.append("  <dt><a href=\"#plugins\"><strong>Plugins</strong></a></dt>\n");
        doc.append("  <dd><ul>\n");
        for (String id : pluginIDs)
            doc.append("    <li><a href=\"#"+pluginLabel(id)+"\">"+pluginNames.get(id)+"</a></li>\n");
        doc.append("  </ul></dd>\n");

        doc.append("  <dt><a href=\"#operations\"><strong>Operations</strong></a></dt>\n");
        doc.append("  <dd><dl>\n");
        for (String id : pluginIDs) if(!operations.get(id).isEmpty())
        {
            // Group titles link to the plugin's anchor in the plugins section, pl_ plus the ID,
            // not to the operations div.
            doc.append("  <dt><a href=\"#"+pluginLabel(id)+"\"><em>"+pluginNames.get(id)+"</em></a></dt>\n");
            doc.append("    <dd><ul>\n");
            for (OperationModel op : operations.get(id))
                doc.append("    <li><a href=\"#"+operationLabel(op)+"\">"+op.getName()+"</a></li>\n\n");
            doc.append("    </ul></dd>\n");
        }
        doc.append("  </dl></dd>\n");

        doc.append("  <dt><a href=\"#datatypes\"><strong>Datatypes</strong></a></dt>\n");
        doc.append("  <dd><ul>\n");
        for (DatatypeModel dt : datatypes)
        	if( dt.isDatatype() )
        		doc.append("    <li><a href=\"#"+datatypeLabel(dt)+"\">"+dt.getName()+"</a></li>\n");
        doc.append("  </ul></dd>\n");

        doc.append("  <dt><a href=\"#views\"><strong>Views</strong></a></dt>\n");
        doc.append("  <dd><dl>\n");
        for (String id : pluginIDs) if(!views.get(id).isEmpty())
        {
            doc.append("  <dt><a href=\"#"+pluginLabel(id)+"\"><em>"+pluginNames.get(id)+"</em></a></dt>\n");
            doc.append("    <dd><ul>\n");
            for (ViewModel v : views.get(id))
                doc.append("    <li><a href=\"#"+viewLabel(v)+"\">"+v.getName()+"</a></li>\n");
            doc.append("    </ul></dd>\n");
        }
        doc.append("  </dl></dd>\n");

        doc.append("</dl>\n");
        doc.append("<br/>\n");
        doc.append("</div>\n");
    }

    /**
     * A plugin block lists links to its operations and views. Because addList writes nothing for
     * an empty list, a plugin with neither shows only its header.
     */
    protected void addPlugin(String id)
    {
        doc.append("<div id=\""+pluginLabel(id)+"_block\" class=\"plugin\">\n");

        // The anchor pl_ plus ID is the target of the index and of pluginLink, and the ID itself
        // follows in parentheses, e.g. Core (core).
        doc.append(blockHeader("<a name=\""+pluginLabel(id)+"\" id=\""+pluginLabel(id)+"\">"+pluginNames.get(id)+"</a>", id) + "\n");

        addList(operations.get(id), "Operations");
        addList(views.get(id), "Views");

        doc.append("</div>\n");
    }

    /**
     * Wraps every operation of one plugin in a div whose id ends in _op_block and separates the
     * operations with rules.
     */
    protected void addPluginOperations(String id)
    {
        doc.append("<div id=\""+pluginLabel(id)+"_op_block\" class=\"pluginops\">\n");
        for (OperationModel o : operations.get(id))
        {
            addOperation(o);
            doc.append("\n<hr/>\n\n");
        }
        // This unconditionally strips the last 8-char separator. It is only valid because the
        // caller (addBody) skips empty lists. With no operations it would cut into the opening
        // div tag.
        doc.setLength(doc.length()-8);
        doc.append("</div>\n");
    }

    protected void addPluginViews(String id)
    {
        doc.append("<div id=\""+pluginLabel(id)+"_vi_block\" class=\"pluginviews\">\n");
        for (ViewModel v : views.get(id))
        {
            addView(v);
            doc.append("\n<hr/>\n\n");
        }
        // Same 8-char strip as addPluginOperations. The caller (addBody) ensures the list is
        // non-empty.
        doc.setLength(doc.length()-8);
        doc.append("</div>\n");
    }

    /**
     * Writes the operation header, its description and a port table with one colored row per port.
     * It then adds property lines for the path, the optional GUI, progress and cancel methods, and
     * the owning plugin.
     */
    protected void addOperation(OperationModel op)
    {
        doc.append("<div id=\""+operationLabel(op)+"_block\" class=\"operation\">\n");

        // The header info is the operation ID, so an ID of x gives the anchor op_x and the heading
        // Name (x).
        doc.append(blockHeader("<a name=\""+operationLabel(op)+"\" id =\""+operationLabel(op)+"\">"+op.getName()+"</a>",
                           op.getID()) + "\n");

        // Newlines in the description become <br/> so that line breaks survive in HTML.
        doc.append("<p><em>"+op.getDescription().replace("\n", "<br/>\n")+"</em></p>\n");

        doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
        doc.append("  <tbody>\n");
        doc.append("    <tr bgcolor=\"#"+colors[0]+"\">\n");
        doc.append("      <th width=\"5%\">Order</th>\n");
        doc.append("      <th width=\"17%\">Name</th>\n");
        doc.append("      <th width=\"8%\">Direction</th>\n");
        doc.append("      <th width=\"30%\">Type</th>\n");
        doc.append("      <th width=\"30%\">Description</th>\n");
        doc.append("      <th width=\"10%\">Validate method</th>\n");
        doc.append("    </tr>\n");

        String cor;
        for (PortModel p : op.getPorts())
        {
            String direction = p.getDirection();
            // Row color depends on direction: INPUT takes colors[3], OUTPUT takes colors[1] and
            // any other value takes colors[2].
            if (direction.equals("INPUT")) cor = colors[3];
            else if (direction.equals("OUTPUT")) cor = colors[1];
            else cor = colors[2];

            doc.append("    <tr bgcolor=\"#"+cor+"\">\n");
            doc.append("      <td align=\"right\">"+p.getOrder()+"</td>\n");
            // An empty value is replaced by &nbsp; so the cell is never empty.
            doc.append("      <td><em>"+(p.getName().equals("")?"&nbsp;":p.getName())+"</em></td>\n");
            doc.append("      <td align=\"center\">"+p.getDirection()+"</td>\n");

            // Input ports show the incoming type plus any default in brackets, output ports show
            // the outgoing type, and other directions show both, labelled IN and OUT. datatypeLink
            // dereferences its argument, so the type read for each direction must not be null.
            if (direction.equals("INPUT"))
                doc.append("      <td>"+datatypeLink(p.getIncoming())+(!p.getDefaultValue().equals("")?" ["+p.getDefaultValue()+"]":"")+"</td>\n");
            else if (direction.equals("OUTPUT"))
                doc.append("      <td>"+datatypeLink(p.getOutgoing())+"</td>\n");
            else
            {
                doc.append("      <td>IN:&nbsp;" +
                           datatypeLink(p.getIncoming())+
                           (!p.getDefaultValue().equals("")?" ["+p.getDefaultValue()+"]":"")+
                           "<br/>");
                doc.append("OUT:&nbsp;" +
                           datatypeLink(p.getOutgoing()) +
                           "</td>\n");
            }

            doc.append("      <td><em>"+(p.getDescription().equals("")?"&nbsp;":p.getDescription().replace("\n", "<br/>\n"))+"</em></td>\n");
            doc.append("      <td>"+(p.getValidateMethod().equals("")?"&nbsp;":p.getValidateMethod())+"</td>\n");
            doc.append("    </tr>\n");
        }
        doc.append("  </tbody>\n");
        doc.append("</table>\n");

        // Path and Plugin are always written. The other three appear only when their value is not
        // empty, and method names get () appended.
        addProperty("Path", op.getPath());
        if (!op.getGui().equals(""))
            addProperty("GUI","<code>"+op.getGui()+"</code>");
        if (!op.getProgressMethod().equals(""))
            addProperty("Progress Method", "<code>"+op.getProgressMethod()+"()</code>");
        if (!op.getCancelMethod().equals(""))
            addProperty("Cancel Method", "<code>"+op.getCancelMethod()+"()</code>");
        addProperty("Plugin", pluginLink(op.getPluginID()));

        doc.append("</div>\n");
    }

    /**
     * Labels the header with the datatype kind, then adds list-element or complex-member details
     * and the cross-reference lists; addList skips each list that is empty.
     */
    protected void addDatatype(DatatypeModel dt)
    {
        doc.append("<div id=\""+datatypeLabel(dt)+"_block\" class=\"datatype\">\n");

        String s = "";
        // The checks run in order and each one overwrites s, so if several flags are true the last
        // match wins (COMPLEX over LIST over SIMPLE). With none true, s stays empty and
        // blockHeader adds no parentheses.
        if( dt.isSimple() ) s = "SIMPLE";
        if( dt.isList() ) s = "LIST";
        if( dt.isComplex() ) s = "COMPLEX";
        doc.append(blockHeader("<a name=\""+datatypeLabel(dt)+"\" id=\""+datatypeLabel(dt)+"\">"+dt.getName()+"</a>", s));
        // Shows the element name and its datatype, linked when that datatype has its own block.
        if (dt.isList())
            addProperty("ListElements", dt.getListElements().getName()+" ("+datatypeLink(dt.getListElements().getDatatype())+")");
        if (dt.isComplex())
        {
            addList(dt.getProperties(), "Properties");
            addList(dt.getClipboards(), "Clipboard elements");
        }
        addList(dt.getInputFor(), "Used as input by");
        addList(dt.getOutputFor(), "Used as output by");
        addList(dt.getViews(), "Viewed by");
        addList(dt.getTransformedFrom(), "Transformable from");
        addList(dt.getTransformedInto(), "Transformable into");

        doc.append("</div>\n");
    }

    /**
     * Views pass empty info to blockHeader, so their heading is only the linked name.
     */
    protected void addView(ViewModel v)
    {
        doc.append("<div id=\""+viewLabel(v)+"_block\" class=\"view\">\n");

        doc.append(blockHeader("<a name=\""+viewLabel(v)+"\" id=\""+viewLabel(v)+"\">"+v.getName()+"</a>", "") + "\n");

        addList(v.getDatatypes(), "Shows");
        addProperty("Plugin", pluginLink(v.getPluginID()));

        doc.append("</div>\n");
    }

    /**
     * Returns an anchor link or a code element for a datatype. d must not be null, because
     * isDatatype is called on it directly.
     */
    protected String datatypeLink(DatatypeModel d)
    {
        // Only datatypes with isDatatype() get an anchor in the datatypes section (addBody), so
        // only they are linked. Others are shown as plain code.
        if( d.isDatatype() )
            return "<a href=\"#"+datatypeLabel(d)+"\">"+d.getName()+"</a>";

        return "<code>"+d.getName()+"</code>";
    }

    /**
     * View links wrap the name in code as well as in the anchor.
     */
    protected String viewLink(ViewModel v)
    {
        return "<a href=\"#"+viewLabel(v)+"\"><code>"+v.getName()+"</code></a>";
    }

    protected String operationLink(OperationModel op)
    {
        return "<a href=\"#"+operationLabel(op)+"\">"+op.getName()+"</a>";
    }

    protected String pluginLink(String id)
    {
        return "<a href=\"#"+pluginLabel(id)+"\">"+pluginNames.get(id)+"</a>";
    }

    /**
     * Each label kind has its own prefix, so anchors from different kinds cannot collide. A plugin
     * with ID core gives pl_core, and its block divs add _block, _op_block or _vi_block.
     */
    protected String pluginLabel(String id)
    {
        return "pl_"+id;
    }

    protected String operationLabel(OperationModel op)
    {
        return "op_"+op.getID();
    }

    /**
     * Datatype anchors are built from the name, whereas operations use the ID and views use the
     * component name rather than the display name.
     */
    protected String datatypeLabel(DatatypeModel d)
    {
        return "dt_"+d.getName();
    }

    protected String viewLabel(ViewModel v)
    {
        return "vi_"+v.getComponentName();
    }

    /**
     * Writes a one-column table headed by name and lists each item as a link chosen by its runtime
     * type; MethodModel items show their name plus their datatype link. Nothing is written for an
     * empty list, and an item of any other type adds only a separator.
     */
    @SuppressWarnings("unchecked")
	protected void addList(List list, String name)
    {
        if (list.isEmpty())
            return;

        doc.append("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n");
        doc.append("  <tbody>\n");
        doc.append("    <tr  bgcolor=\"#"+colors[5]+"\"><th align=\"left\">"+name+"</th></tr>\n");
        doc.append("    <tr><td>");
        for (Object o : list)
        {
            doc.append("\n      ");
            if (o instanceof OperationModel)
                doc.append(operationLink((OperationModel)o));
            else if (o instanceof ViewModel)
                doc.append(viewLink((ViewModel)o));
            else if (o instanceof DatatypeModel)
                doc.append(datatypeLink((DatatypeModel)o));
            else if (o instanceof DatatypeModel.MethodModel)
                doc.append(((DatatypeModel.MethodModel)o).getName()+" "+
                           "("+ datatypeLink(((DatatypeModel.MethodModel)o).getDatatype())+")");
            doc.append(", ");
        }
        // Removes the trailing comma and space. The early return above guarantees at least one was
        // written, so three items end up as a, b, c.
        doc.setLength(doc.length()-2);
        doc.append("\n    </td></tr>\n");
        doc.append("  </tbody>\n");
        doc.append("</table>\n<br/>\n");
    }

    /**
     * Each property is its own definition list. The value is inserted as markup, which is how
     * callers pass in links and code elements.
     */
    protected void addProperty(String name, String value)
    {
        doc.append("<dl><dt><strong>"+name+":</strong></dt><dd>"+value+"</dd></dl>\n");
    }

    /**
     * A section header is a full-width table with one header row in colors[0] holding an h1.
     */
    protected String sectionHeader(String s)
    {
        return ("<table border=\"1\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\">\n" +
                "  <tbody><tr bgcolor=\"#"+colors[0]+"\"><th align=\"left\"><h1>"+s+"</h1></th></tr></tbody>\n" +
                "</table>");
    }

    /**
     * Appends info in parentheses unless it is empty, e.g. Load and core give Load (core).
     */
    protected String blockHeader(String s, String info)
    {
        return ("<h2>"+s+(info.equals("")?"":" ("+info+")")+"</h2>");
    }

}
