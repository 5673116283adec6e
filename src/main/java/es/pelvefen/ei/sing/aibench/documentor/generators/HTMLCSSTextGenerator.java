/*
 * Builds an XHTML 1.0 Transitional page as text in the inherited doc buffer, with the stylesheet
 * copied into the page rather than linked, so the result is one self-contained file. addHeader
 * writes the XML declaration and doctype. addHead writes the head, and addCSS pulls the CSS in
 * from a class-relative resource. addBody writes the optional title, an index, and then four
 * sections: plugins, operations, datatypes and views. The sections and the index read the same
 * inherited collections keyed by plugin ID and apply the same filters, so every index entry has a
 * matching section entry.
 */
package es.pelvefen.ei.sing.aibench.documentor.generators;

import es.pelvefen.ei.sing.aibench.documentor.models.AIBenchInstanceModel;
import es.pelvefen.ei.sing.aibench.documentor.models.DatatypeModel;
import es.pelvefen.ei.sing.aibench.documentor.models.DatatypeModel.MethodModel;
import es.pelvefen.ei.sing.aibench.documentor.models.OperationModel;
import es.pelvefen.ei.sing.aibench.documentor.models.PortModel;
import es.pelvefen.ei.sing.aibench.documentor.models.ViewModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Generate a HTML-CSS document. This class extends from HTMLTextGenerator and doesn't use a GUI toolkit. 
 */
public class HTMLCSSTextGenerator extends HTMLTextGenerator {

    /**
     * Generates a new HTMLCSS generator using the passed AIBench instance as source model.
     * 
     * @param model Generator source model. Cannot be <code>null</code>
     */
    public HTMLCSSTextGenerator(AIBenchInstanceModel model) {
        super(model);
    }

    /**
     * Declares UTF-8 here, and the content-type meta written by addHead declares the same charset.
     */
    @Override
    protected void addHeader() {
        doc.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        doc.append("<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\"\n");
        doc.append("      \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">\n");      
    }

    @Override
    protected void addHead() {
        doc.append("<head>\n");
        doc.append("  <meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\" />\n");
        doc.append("  <title>" + title + "</title>\n");
        doc.append("  <meta name=\"generator\" content=\"AIBench Documentor\" />\n");
        doc.append("  <style type=\"text/css\">\n");

        // The stylesheet goes between the style tags, so the page needs no separate CSS file.
        addCSS();

        doc.append("  </style>\n");
        doc.append("</head>\n");

    }

    /**
     * Adds the CSS document to the head section. The CSS document
     * is the resource css/documentor.css, relative to this class.
     */
    protected void addCSS() {
        String str;
        // The path is resolved against this class's package, and try-with-resources closes the
        // reader when the loop ends or fails.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("css/documentor.css")))) {

            // readLine drops line terminators and nothing adds them back, so the CSS ends up on
            // one output line, with each source line prefixed by four spaces.
            while ((str = reader.readLine()) != null)
                doc.append("    " + str);

        } catch (IOException e) {
            // A read error is only printed; the head still closes normally and keeps any CSS lines
            // already appended.
            e.printStackTrace();
        }
    }

    @Override
    protected void addBody() {
        doc.append("<body>\n");

        // An empty title writes no h1 at all, but the head's title element is written either way.
        if (!title.equals(""))
            doc.append("<h1 class=\"title\">" + title + "</h1>\n");

        addIndex();

        doc.append("<div id=\"plugins_section\" class=\"section\">\n");
        // sectionHeader already ends in a newline, so the extra two leave blank lines after each
        // section heading.
        doc.append(sectionHeader("<a id=\"plugins\">Plugins</a>") + "\n\n");
        // Every plugin gets a block here, but the operations and views sections below skip plugins
        // whose lists are empty; both maps need an entry, possibly empty, for every plugin ID, or
        // the get call returns null.
        for (String pluginID : pluginIDs)
            addPlugin(pluginID);
        doc.append("</div>\n");

        doc.append("<div id=\"operations_section\" class=\"section\">\n");
        doc.append(sectionHeader("<a id=\"operations\">Operations</a>") + "\n\n");
        for (String pluginID : pluginIDs)
            if (!operations.get(pluginID).isEmpty())
                addPluginOperations(pluginID);
        doc.append("</div>\n");
        
        doc.append("<div id=\"datatypes_section\" class=\"section\">\n");
        doc.append(sectionHeader("<a id=\"datatypes\">Datatypes</a>") + "\n\n");
        // Only models whose isDatatype() is true are written, and addIndex applies the same filter
        // to its Datatypes list.
        for (DatatypeModel datatype : datatypes)
            if (datatype.isDatatype())
                addDatatype(datatype);
        doc.append("</div>\n");
        
        doc.append("<div id=\"views_section\" class=\"section\">\n");
        doc.append(sectionHeader("<a id=\"views\">Views</a>") + "\n\n");
        for (String pluginID : pluginIDs)
            if (!views.get(pluginID).isEmpty())
                addPluginViews(pluginID);
        doc.append("</div>\n");
        
        doc.append("</body>\n");
    }

    @Override
    protected void addIndex() {
        // The index follows the same order and filters as addBody, using nested definition lists
        // for the operations and views that are grouped by plugin.
        doc.append("<div id=\"index\">\n");
        doc.append("<dl>\n");
        doc.append("  <dt><a href=\"#plugins\">Plugins</a></dt>\n");
        doc.append("  <dd><ul>\n");
        for (String pluginID : pluginIDs)
            doc.append("    <li><a href=\"#" + pluginLabel(pluginID) + "\">" + pluginNames.get(pluginID) + "</a></li>\n");
        doc.append("  </ul></dd>\n");
        
        doc.append("  <dt><a href=\"#operations\">Operations</a></dt>\n");
        doc.append("  <dd><dl>\n");
        for (String pluginID : pluginIDs)
            if (!operations.get(pluginID).isEmpty()) {
                // The plugin heading links to the same pluginLabel anchor as the Plugins list, not
                // to the plugin's operations block.
                doc.append("  <dt><a href=\"#" + pluginLabel(pluginID) + "\">" + pluginNames.get(pluginID) + "</a></dt>\n");
                doc.append("    <dd><ul>\n");
                for (OperationModel op : operations.get(pluginID))
                    doc.append("    <li>" + operationLink(op) + "</li>\n");
                doc.append("    </ul></dd>\n");
            }
        doc.append("  </dl></dd>\n");
        
        doc.append("  <dt><a href=\"#datatypes\">Datatypes</a></dt>\n");
        doc.append("  <dd><ul>\n");
        for (DatatypeModel datatype : datatypes)
            if (datatype.isDatatype())
                doc.append("    <li><a href=\"#" + datatypeLabel(datatype) + "\">" + datatype.getName() + "</a></li>\n");
        doc.append("  </ul></dd>\n");
        
        doc.append("  <dt><a href=\"#views\">Views</a></dt>\n");
        doc.append("  <dd><dl>\n");
        for (String pluginID : pluginIDs)
            if (!views.get(pluginID).isEmpty()) {
                doc.append("  <dt><a href=\"#" + pluginLabel(pluginID) + "\">" + pluginNames.get(pluginID) + "</a></dt>\n");
                doc.append("    <dd><ul>\n");
                for (ViewModel view : views.get(pluginID)) 
                    doc.append("    <li><a href=\"#" + viewLabel(view) + "\">" + view.getName() + "</a></li>\n");
                doc.append("    </ul></dd>\n");
            }
        doc.append("  </dl></dd>\n");
        doc.append("</dl>\n");
        doc.append("</div>\n");
    }

    @Override
    protected void addPluginOperations(String pluginID) {
        // The wrapper id is the plugin label plus "_op_block"; addPluginViews uses "_vi_block" so
        // the two blocks of one plugin get different ids.
        doc.append("<div id=\"" + pluginLabel(pluginID) + "_op_block\" class=\"pluginops\">\n");
        for (OperationModel op : operations.get(pluginID))
            addOperation(op);
        doc.append("</div>\n");
    }

    @Override
    protected void addPluginViews(String pluginID) {
        doc.append("<div id=\"" + pluginLabel(pluginID) + "_vi_block\" class=\"pluginviews\">\n");
        for (ViewModel view : views.get(pluginID))
            addView(view);
        doc.append("</div>\n");
    }

    @Override
    protected void addOperation(OperationModel op) {
        // The div id adds "_block" to the operation label, which keeps it distinct from the inner
        // anchor that uses the bare label as its id.
        doc.append("<div id=\"" + operationLabel(op) + "_block\" class=\"operation\">\n");
        // The operation ID becomes the header subtitle, so an operation with an empty ID gets no
        // parenthesised part.
        doc.append(blockHeader("<a id =\"" + operationLabel(op) + "\">" + op.getName() + "</a>", op.getID()) + "\n");
        // Newlines in the description become <br/> breaks so multi-line descriptions keep their
        // layout.
        doc.append("<p class=\"description\">" + op.getDescription().replace("\n", "<br/>\n") + "</p>\n");
        doc.append("<table class=\"ports\">\n");
        // There are six col elements, one for each th and td below, so CSS can style each column
        // by class.
        doc.append("  <col class=\"order\" /><col class=\"name\" /><col class=\"direction\" /><col class=\"type\" /><col class=\"description\" /><col class=\"validate\" />\n");
        doc.append("  <thead>\n");
        doc.append("    <tr>\n");
        doc.append("      <th>Order</th>\n");
        doc.append("      <th>Name</th>\n");
        doc.append("      <th>Direction</th>\n");
        doc.append("      <th>Type</th>\n");
        doc.append("      <th>Description</th>\n");
        doc.append("      <th>Validate method</th>\n");
        doc.append("    </tr>\n");
        doc.append("  </thead>\n");
        doc.append("  <tbody>\n");

        for (PortModel port : op.getPorts()) {
            String direction = port.getDirection();
            // The row class is the lowercased direction, so an INPUT port gets class "input".
            doc.append("    <tr class=\"" + direction.toLowerCase() + "\">\n");
            doc.append("      <td class=\"order\">" + port.getOrder() + "</td>\n");
            // An empty name, description or validate method is written as &nbsp; so no cell is
            // left empty.
            doc.append("      <td class=\"name\">" + (port.getName().equals("")? "&nbsp;" : port.getName())+ "</td>\n");
            doc.append("      <td class=\"direction\">" + port.getDirection() + "</td>\n");
            // INPUT shows the incoming type, OUTPUT the outgoing type, and any other direction
            // shows both in "in" and "out" spans; for example, an INPUT port with default "10"
            // renders its type link followed by [10].
            if (direction.equals("INPUT"))
                doc.append("      <td class=\"type\">" + datatypeLink(port.getIncoming()) + (!port.getDefaultValue().equals("")?" <span class=\"default\">[" + port.getDefaultValue() + "]</span>":"") + "</td>\n");
            else if (direction.equals("OUTPUT"))
                doc.append("      <td class=\"type\">" + datatypeLink(port.getOutgoing()) + "</td>\n");
            else {
                doc.append("      <td class=\"type\"><span class=\"in\">" + datatypeLink(port.getIncoming()) + (!port.getDefaultValue().equals("")?" <span class=\"default\">[" + port.getDefaultValue() + "]</span>":"") + "</span> ");
                doc.append("<span class=\"out\">" + datatypeLink(port.getOutgoing()) + "</span></td>\n");
            }
            // Newlines are converted only when the description is non-empty; an empty one becomes
            // &nbsp;.
            doc.append("      <td class=\"description\">" + (port.getDescription().equals("")? "&nbsp;" : port.getDescription().replace("\n", "<br/>\n")) + "</td>\n");
            doc.append("      <td class=\"validate\">" + (port.getValidateMethod().equals("")? "&nbsp;" : port.getValidateMethod()) + "</td>\n");
            doc.append("    </tr>\n");
        }
        
        doc.append("  </tbody>\n");
        doc.append("</table>\n");

        // Path is always written, while GUI, progress and cancel appear only when non-empty; the
        // progress and cancel methods get "()" appended, so "getProgress" shows as getProgress().
        addProperty("Path", op.getPath());
        if (!op.getGui().equals(""))
            addProperty("GUI", "<code>" + op.getGui() + "</code>");
        if (!op.getProgressMethod().equals(""))
            addProperty("Progress Method", "<code>" + op.getProgressMethod() + "()</code>");
        if (!op.getCancelMethod().equals(""))
            addProperty("Cancel Method", "<code>" + op.getCancelMethod() + "()</code>");

        // This links back from the operation to its plugin's entry.
        addProperty("Plugin", pluginLink(op.getPluginID()));

        doc.append("</div>\n");
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void addList(List list, String name) {
        // An empty list writes nothing, not even its name.
        if (list.isEmpty()) return;

        doc.append("<dl class=\"list\">\n");

        doc.append("  <dt>" + name + "</dt>\n");
        doc.append("  <dd><ul>\n");
        for (Object obj : list) {
            doc.append("    <li>");
            if (obj instanceof OperationModel)
                doc.append(operationLink((OperationModel) obj));
            else if (obj instanceof ViewModel)
                doc.append(viewLink((ViewModel) obj));
            else if (obj instanceof DatatypeModel)
                doc.append(datatypeLink((DatatypeModel) obj));
            else if (obj instanceof MethodModel)
                doc.append(((MethodModel) obj).getName() + " (" + datatypeLink(((MethodModel) obj).getDatatype()) + ")");
            doc.append("</li>\n");
        }
        doc.append("  </ul></dd>\n");

        doc.append("</dl>\n");
    }
    
    @Override
    protected void addProperty(String key, String value) {
        // Each property is written as its own single-entry definition list, not as an item of a
        // shared list.
        doc.append("<dl class=\"property\"><dt>" + key + "</dt><dd>" + value + "</dd></dl>\n");
    }

    @Override
    protected String sectionHeader(String text) {
        // Sections use h1 and blockHeader uses h2, so operations sit one level below their
        // section.
        return "<h1>" + text + "</h1>\n";
    }

    @Override
    protected String blockHeader(String text, String info) {
        // An empty info omits the subtitle; otherwise text "Load" with info "op.load" renders as
        // Load (op.load).
        return "<h2><span class=\"block_title\">" + text + "</span>" + (info.equals("")? "" : " <span class=\"block_subtitle\">(" + info + ")</span>") + "</h2>";
    }
}
