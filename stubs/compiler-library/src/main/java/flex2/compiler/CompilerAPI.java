// Stand-in for flex2.compiler.CompilerAPI of the external compiler library: the compiler's API: the path resolver in force and its messages.
package flex2.compiler;

public class CompilerAPI
{
	private static final ThreadLocal<Boolean> pathResolver = new ThreadLocal<Boolean>();

	/** Circular inheritance among the sources being compiled. */
	public static class CircularInheritance extends CompilerMessage
	{
		public CircularInheritance()
		{
		}
	}

	/** Paths are resolved against the configured path resolver on this thread. */
	public static void usePathResolver()
	{
		// Only a flag is set here; the library installs a path resolver on the thread.
		pathResolver.set(Boolean.TRUE);
	}

	public static void removePathResolver()
	{
		pathResolver.remove();
	}
}
