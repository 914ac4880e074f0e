// Stand-in for macromedia.asc.util.graph.Vertex of the external ActionScript compiler library: a vertex of a dependency graph, carrying a weight.
package macromedia.asc.util.graph;

import java.util.LinkedHashSet;
import java.util.Set;

public class Vertex<W>
{
	private final W weight;
	private final Set<Vertex<W>> predecessors = new LinkedHashSet<Vertex<W>>();
	private final Set<Vertex<W>> successors = new LinkedHashSet<Vertex<W>>();

	public Vertex(W weight)
	{
		this.weight = weight;
	}

	public W getWeight()
	{
		return weight;
	}

	/** The vertices this one depends on. */
	public Set<Vertex<W>> getPredecessors()
	{
		return predecessors;
	}

	/** The vertices that depend on this one. */
	public Set<Vertex<W>> getSuccessors()
	{
		return successors;
	}

	public void addPredecessor(Vertex<W> v)
	{
		predecessors.add(v);
	}

	public void addSuccessor(Vertex<W> v)
	{
		successors.add(v);
	}
}
