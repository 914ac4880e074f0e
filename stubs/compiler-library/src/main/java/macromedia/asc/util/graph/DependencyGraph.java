// Stand-in for macromedia.asc.util.graph.DependencyGraph of the external ActionScript compiler library: a graph of vertices linked by dependencies.
package macromedia.asc.util.graph;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DependencyGraph<W>
{
	private final Map<W, Vertex<W>> vertices = new LinkedHashMap<W, Vertex<W>>();

	/** The vertex of a weight, made on first use. */
	public Vertex<W> addVertex(W weight)
	{
		Vertex<W> v = vertices.get(weight);
		if (v == null)
		{
			v = new Vertex<W>(weight);
			vertices.put(weight, v);
		}
		return v;
	}

	/** An edge: def must come before dep. */
	public void addDependency(W dep, W def)
	{
		Vertex<W> d = addVertex(dep);
		Vertex<W> f = addVertex(def);
		d.addPredecessor(f);
		f.addSuccessor(d);
	}

	public java.util.Collection<Vertex<W>> getVertices()
	{
		return vertices.values();
	}
}
