// Stand-in for macromedia.asc.util.Namespaces of the external ActionScript compiler library: the list of namespaces of a reference.
package macromedia.asc.util;

import macromedia.asc.semantics.ObjectValue;

public class Namespaces extends ObjectList<ObjectValue>
{
}
