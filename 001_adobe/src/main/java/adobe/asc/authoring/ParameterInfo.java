/*
 * Describes one function parameter: its name, a type code, a default-value code, and custom
 * strings that are read when either code is CUSTOM. getTypeString turns the type code into the
 * type name used in source, with "*" for TYPE_NONE.
 */
package adobe.asc.authoring;

public class ParameterInfo {
    String paramName;

    static final int TYPE_NONE    = 0;
    static final int TYPE_NUMBER  = 1;
    static final int TYPE_INT     = 2;
    static final int TYPE_UINT    = 3;
    static final int TYPE_STRING  = 4;
    static final int TYPE_BOOLEAN = 5;
    static final int TYPE_CUSTOM  = 6;

    int type;

    static final int DEFAULT_VALUE_NONE   = 0;
    static final int DEFAULT_VALUE_NULL   = 1;
    static final int DEFAULT_VALUE_CUSTOM = 2;

    int defaultValue;

    String customTypeName; // used if type is CUSTOM

    String customDefaultValue; // to be used if defaultValue is CUSTOM

    /**
     * TYPE_CUSTOM returns customTypeName as stored. A code outside 0 to 6 matches no case and
     * returns null.
     */
    String getTypeString()
    {
        switch (type)
        {
            case TYPE_NUMBER:  return "Number";
            case TYPE_INT:     return "int";
            case TYPE_UINT:    return "uint";
            case TYPE_STRING:  return "String";
            case TYPE_BOOLEAN: return "Boolean";
            case TYPE_CUSTOM:  return customTypeName;
            case TYPE_NONE:    return "*";
        }

        return null;
    }
}
