package adobe.asc.authoring;

import macromedia.asc.util.graph.DependencyGraph;
import macromedia.asc.util.graph.Vertex;

/**
 * A graph with one vertex per plug; a dependency makes the defining plug a predecessor of the
 * dependent plug, so a topological sort visits definitions first.
 */
public class PlugDependencyGraph extends DependencyGraph<AuthCompilerPlug>
{
    /**
     * Returns the plug's vertex, adding it the first time.
     */
    public Vertex<AuthCompilerPlug> addVertexForPlug(AuthCompilerPlug plug)
    {
        return addVertex(plug);
    }

    /**
     * Records that depPlug uses the definition "name" made by defPlug.
     */
    public void addDependency(AuthCompilerPlug depPlug, AuthCompilerPlug defPlug, String name)
    {
        // The name is not passed on; only the two plugs reach the graph.
        addDependency(depPlug, defPlug);
    }
}
