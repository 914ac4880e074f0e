package llvm;

/** Test helper: an external function of a module, from its result and parameter types. */
final class Functions {

  static Function create(Module m, String name, Type result, Type... params) {
    Type_vector types = new Type_vector();
    for (Type param : params)
      types.add(param);
    // The type is never variadic; no blocks are added here, so the function stays a declaration.
    return Function.Create(FunctionType.get(result, types, false), GlobalValue.LinkageTypes.ExternalLinkage, new Twine(name), m);
  }
}
