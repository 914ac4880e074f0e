// Stand-in for macromedia.asc.util.graph.Algorithms of the external ActionScript compiler library: graph algorithms.
package macromedia.asc.util.graph;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class Algorithms
{
	/**
	 * Visits the vertices so that each comes after all its predecessors; vertices on a cycle, and
	 * those that depend on one, are not visited.
	 */
	public static <W> void topologicalSort(DependencyGraph<W> g, Visitor<W> visitor)
	{
		Map<Vertex<W>, Integer> remaining = new HashMap<Vertex<W>, Integer>();
		Deque<Vertex<W>> ready = new ArrayDeque<Vertex<W>>();
		for (Vertex<W> v : g.getVertices())
		{
			int n = 0;
			for (Vertex<W> p : v.getPredecessors())
				if (p != v)
					n++;
			remaining.put(v, n);
			if (n == 0 && !v.getPredecessors().contains(v))
				ready.add(v);
		}
		while (!ready.isEmpty())
		{
			Vertex<W> v = ready.poll();
			visitor.visit(v);
			for (Vertex<W> s : v.getSuccessors())
			{
				if (s == v)
					continue;
				int n = remaining.get(s) - 1;
				remaining.put(s, n);
				if (n == 0 && !s.getPredecessors().contains(s))
					ready.add(s);
			}
		}
	}
}
