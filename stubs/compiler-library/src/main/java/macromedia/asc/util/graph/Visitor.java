// Stand-in for macromedia.asc.util.graph.Visitor of the external ActionScript compiler library: what a graph walk calls for each vertex.
package macromedia.asc.util.graph;

public interface Visitor<W>
{
	void visit(Vertex<W> v);
}
