// Stand-in for macromedia.asc.embedding.ConfigVar of the external ActionScript compiler library: a config constant (namespace, name, value text) for conditional compilation.
package macromedia.asc.embedding;

public class ConfigVar
{
	public String ns;
	public String name;
	public String value;

	public ConfigVar(String ns, String name, String value)
	{
		this.ns = ns;
		this.name = name;
		this.value = value;
	}
}
