/*
 * Walks a compiled program's syntax tree and records each class, interface, top-level function and
 * top-level variable, with their members, attributes and metadata, in shared static collections.
 * It then turns that data into XML and into metadata warnings. evaluate on the program node works
 * out a package name and creates one evaluator per class definition carrying it. Each class visit
 * builds a ClassInfo through addMembers, addFunction, addVariable and getMetadata. resetGlobals
 * has to run before any evaluation, because the class visit and getMetadata write into the static
 * collections without creating them. generateClassXML merges a class with its base classes and
 * interfaces into one XML description of its public members, and generateFlexSDKWarningMessages
 * matches the recorded metadata names against a configured warning list.
 */
package adobe.abc.authoring;

import adobe.asc.authoring.AuthCompilerHandler;
import adobe.asc.authoring.MainCompilerPlug;
import adobe.asc.authoring.flexInfo.FlexInfo;
import adobe.asc.authoring.flexInfo.MetadataWarningInfo;

import flash.swf.tools.as3.EvaluatorAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import macromedia.asc.parser.BinaryProgramNode;
import macromedia.asc.parser.ClassDefinitionNode;
import macromedia.asc.parser.FunctionDefinitionNode;
import macromedia.asc.parser.ListNode;
import macromedia.asc.parser.LiteralBooleanNode;
import macromedia.asc.parser.LiteralNullNode;
import macromedia.asc.parser.LiteralNumberNode;
import macromedia.asc.parser.LiteralStringNode;
import macromedia.asc.parser.MemberExpressionNode;
import macromedia.asc.parser.MetaDataEvaluator;
import macromedia.asc.parser.MetaDataNode;
import macromedia.asc.parser.Node;
import macromedia.asc.parser.ParameterNode;
import macromedia.asc.parser.StatementListNode;
import macromedia.asc.parser.TypedIdentifierNode;
import macromedia.asc.parser.UnaryExpressionNode;
import macromedia.asc.parser.VariableBindingNode;
import macromedia.asc.parser.VariableDefinitionNode;
import macromedia.asc.semantics.ObjectValue;
import macromedia.asc.semantics.QName;
import macromedia.asc.semantics.ReferenceValue;
import macromedia.asc.semantics.Value;
import macromedia.asc.util.Context;
import macromedia.asc.util.ObjectList;

/**
 * Instances carry only the package name used to qualify types and the SWC flag; all gathered
 * results live in the static fields, so every evaluator created during one run adds to the same
 * collections.
 */
public class ABCEvaluator extends EvaluatorAdapter
{
    /**
     * Package name of the definitions being visited; getType treats a namespace equal to it, or an
     * empty one, as needing no import.
     */
    protected String fPackageName;
    /**
     * When true, getMetadata skips globalMetadataMap, so metadata on declarations that come from a
     * SWC never reaches generateFlexSDKWarningMessages.
     */
    private final boolean isFromSWC;
    
    /**
     * Maps a metadata name to every declaration that carried it; getMetadata fills it for non-SWC
     * input and generateFlexSDKWarningMessages reads it.
     */
    public static HashMap<String, HashSet<DeclarationInfo>> globalMetadataMap;
    /**
     * Keyed by ClassInfo.fullName; generateClassXML and walkBaseClassAndImplInterfaces look up
     * classes, base classes and interfaces here by name.
     */
    public static HashMap<String, ClassInfo> globalClassInfoMap;
    
    /**
     * Keeps track of ClassInfo objects in the order in which the class and interface definitions
     * appear in the program.
     */
    public static ArrayList<ClassInfo> globalClassInfoList;
    
    /**
     * Functions defined at the top level of the program, outside any class.
     */
    public static ArrayList<MethodInfo> globalMethodInfoList;
    /**
     * Variables declared at the top level, outside any class; evaluate on the program node fills
     * it.
     */
    public static ArrayList<VariableInfo> globalVariableInfoList;
    
    /**
     * Creates each global collection on first use and empties it on later calls, so references
     * already handed out stay valid but lose their contents. Call it before evaluating a new
     * program.
     */
    public static void resetGlobals()
    {
        if(null == globalMetadataMap)
        {
            globalMetadataMap = new HashMap<String, HashSet<DeclarationInfo>>();
        }
        else
        {
            globalMetadataMap.clear();
        }
        if(null == globalClassInfoMap)
        {
            globalClassInfoMap = new HashMap<String, ClassInfo>();
        }
        else
        {
            globalClassInfoMap.clear();
        }
        if(null == globalClassInfoList)
        {
            globalClassInfoList = new ArrayList<ClassInfo>();
        }
        else
        {
            globalClassInfoList.clear();
        }
        if(null == globalMethodInfoList)
        {
            globalMethodInfoList = new ArrayList<MethodInfo>();
        }
        else
        {
            globalMethodInfoList.clear();
        }
        if(null == globalVariableInfoList)
        {
            globalVariableInfoList = new ArrayList<VariableInfo>();
        }
        else
        {
            globalVariableInfoList.clear();
        }
    }

    
    /**
     * Leaves fPackageName null; evaluate on a program node sets it before it is used.
     */
    public ABCEvaluator(boolean isFromSWC)
    {
        this.isFromSWC = isFromSWC;
    }

	public ABCEvaluator( String fPackageName, boolean isFromSWC )
	{
		this.fPackageName = fPackageName;
        this.isFromSWC = isFromSWC;
	}
	
	/**
	 * Returns null in every case, because the result is the global collections it fills. A program
	 * with no top-level definitions is skipped entirely.
	 */
	public Value evaluate(Context context, BinaryProgramNode n)
	{

        if(n.toplevelDefinitions.size() > 0)
        {
            // Have to figure out package name
            fPackageName = "";
            // Namespaces containing '$', ':', '\' or '/' are passed over. Because defCount stays
            // 0, each remaining namespace overwrites fPackageName and the last one is kept.
            int defCount = 0;
            for ( Iterator<QName> i = n.toplevelDefinitions.iterator();
                    i.hasNext() ; )
            {
                QName qName = i.next();
                if ( qName.ns.name.indexOf('$') == -1 &&
                        qName.ns.name.indexOf(':') == -1 && 
                        qName.ns.name.indexOf('\\') == -1 && 
                        qName.ns.name.indexOf('/') == -1 )
                {
                    if ( defCount == 0 )
                    {
                        fPackageName = qName.ns.name;
                    }
                    else if ( !(qName.ns.name.equals( fPackageName ))  )
                    {
                        assert( false );
                    }
                }
            }

            // clsdefs may be null; in that case only the top-level statements below are visited.
            if(null != n.clsdefs && n.clsdefs.size() > 0)
            {
                // Visit every class definition
                for ( Iterator<ClassDefinitionNode> i = n.clsdefs.iterator();
                     i.hasNext() ; )
                {
                    // Each class gets a fresh evaluator carrying the package name found above, and
                    // the node dispatches to evaluate(ClassDefinitionNode).
                    ClassDefinitionNode cls = i.next();
                    (cls).evaluate( context, new ABCEvaluator(fPackageName, this.isFromSWC) );
                }
            }

            // Now visit any definitions or statements that are not class definitions
            if(null == n.clsdefs || n.toplevelDefinitions.size() > n.clsdefs.size())
            {
                // More top-level definitions than class definitions means functions or variables
                // exist outside classes. The getter and setter lists are null, so accessors land
                // only in globalMethodInfoList. Doc offsets are off, so entries keep statement
                // order.
                addMembers( context, n.statements.items, null, false, globalMethodInfoList, null, null, globalVariableInfoList);
            }
        }
        
        return null;
	}
    
    /**
     * Copies the file and pos attributes of the first '__go_to_definition_help' metadata into a
     * DebugInfo and removes that entry, so it is never emitted as XML. Returns null when no such
     * entry exists. A pos that is not a whole number becomes -1, which
     * insertDeclInfoIntoSortedList treats as having no position.
     */
    private DebugInfo removeOffsetMetadata(ArrayList<MetadataInfo> metadataList)
    {
        DebugInfo debugInfo = null;
        int index = 0;
        if(metadataList != null)
        {
            for(MetadataInfo metadataInfo : metadataList)
            {
                if(metadataInfo.name.equals("__go_to_definition_help"))
                {
                    debugInfo = new DebugInfo();
                    for(MetadataAttributeInfo attrInfo : metadataInfo.attrs)
                    {
                        if(attrInfo.name.equals("file"))
                        {
                            debugInfo.file = attrInfo.value;
                        }
                        else if(attrInfo.name.equals("pos"))
                        {
                            debugInfo.posStr = attrInfo.value;
                            try
                            {
                                debugInfo.pos = Integer.parseInt(debugInfo.posStr);
                            }
                            catch(NumberFormatException e)
                            {
                                debugInfo.pos = -1;
                            }
                        }
                    }
                    // The break right after the removal stops the for-each before its iterator
                    // advances over the changed list, which would otherwise throw
                    // ConcurrentModificationException.
                    metadataList.remove(index);
                    break;
                }
                index++;
            }
        }
        return debugInfo;
    }

    /**
     * Builds one ClassInfo for a class or interface and registers it in both globalClassInfoMap
     * and globalClassInfoList. A node without a name is skipped, and null is returned in every
     * case.
     */
    public Value evaluate(Context context, ClassDefinitionNode n)
    {
        if(null == n || null == n.name)
        {
            return null;
        }
        // Have to figure out package name
        String packageName = fPackageName;
        // A reference with exactly one namespace supplies the package directly; otherwise the
        // evaluator's fPackageName is used.
        if(null != n.ref && null != n.ref.namespaces && n.ref.namespaces.size() == 1)
        {
            ObjectValue ns = (ObjectValue)n.ref.namespaces.get(0);
            if(ns.name != null)
            {
                packageName = ns.name;
            }
        }
        ClassInfo classInfo = new ClassInfo(n.name.name, packageName, n.isInterface());
        if(n.isInterface())
        {
            System.out.println("interface name = "+n.name.name);
            System.out.println("packageName = "+packageName);
        }
        else
        {
            System.out.println("class name = "+n.name.name);
            System.out.println("packageName = "+packageName);
        }
        classInfo.attrs = (n.attrs == null) ? null : new AttributeInfo(n.attrs);
        // getMetadata must run before removeOffsetMetadata, which reads the list it returns. The
        // go-to-definition entry is still recorded in globalMetadataMap, because that happens
        // inside getMetadata.
        classInfo.metadata = getMetadata(context, n.metaData, classInfo);
        classInfo.debugInfo = removeOffsetMetadata(classInfo.metadata);
        // Interfaces store their extended interfaces in implementedInterfaceNames and get no base
        // class, so walkBaseClassAndImplInterfaces follows both kinds of parent through the same
        // field.
        if(n.isInterface())
        {
            classInfo.implementedInterfaceNames = addExtendedInterfaces(n);
        }
        else
        {
            classInfo.baseClassName = addBaseClass(n);
            classInfo.implementedInterfaceNames = addImplementedInterfaces(n);
        }
        
        // methods, getters, and setters are used to search for public properties
        classInfo.methodList = new ArrayList<MethodInfo>();
        classInfo.getterList = new ArrayList<MethodInfo>();
        classInfo.setterList = new ArrayList<MethodInfo>();
        classInfo.variableList = new ArrayList<VariableInfo>();
        if(n.instanceinits != null)
        {
            // Instance members pass the class name as ctorName, so the '$construct' function is
            // recorded as a constructor under that name.
            addMembers( context, n.instanceinits, n.name.name, true, classInfo.methodList, classInfo.getterList, classInfo.setterList, classInfo.variableList);
        }
       
        classInfo.staticMethodList = new ArrayList<MethodInfo>();
        classInfo.staticGetterList = new ArrayList<MethodInfo>();
        classInfo.staticSetterList = new ArrayList<MethodInfo>();
        classInfo.staticVariableList = new ArrayList<VariableInfo>();
        if((n.statements != null) && (n.statements.items != null))
        {
            // Static members pass a null ctorName, so a '$construct' found here makes addFunction
            // return null and is not recorded.
            addMembers( context, n.statements.items, null, true, classInfo.staticMethodList, classInfo.staticGetterList, classInfo.staticSetterList, classInfo.staticVariableList);
        }
        
        // Registered only after all member lists are complete. A second class with the same
        // fullName replaces the map entry, but both stay in the list.
        globalClassInfoMap.put(classInfo.fullName, classInfo);
        globalClassInfoList.add(classInfo);
        
        return null;
    }
    
    /**
     * Sorts the functions and variables of one statement list into the given lists and ignores
     * other statement kinds. Duplicate detection uses name sets local to this call, so the same
     * signature in two separate calls is recorded twice.
     */
    public void addMembers(Context context, ObjectList statements, String ctorName,
            boolean calculateDocOffsets, ArrayList<MethodInfo> methodList,
            ArrayList<MethodInfo> getterList, ArrayList<MethodInfo> setterList,
            ArrayList<VariableInfo> variableList)
    {
        HashSet registeredVariableNames = new HashSet();
        HashSet registeredMethodNames = new HashSet();
        if(statements != null)
        {
            for(Object statement : statements)
            {
                if(statement instanceof FunctionDefinitionNode)
                {
                    // collect all the methods and properties
                    MethodInfo methodInfo = addFunction(context, (FunctionDefinitionNode)statement, registeredMethodNames, ctorName);
                    if(methodInfo != null)
                    {
                        // Every function, including getters, setters and constructors, goes into
                        // methodList. Accessors are also added to their own list below when one is
                        // given.
                        insertDeclInfoIntoSortedList(methodList, methodInfo, calculateDocOffsets);
                        switch( methodInfo.type )
                        {
                            case 0: // plain method
                            {
                                break;
                            }
                            case 1: // getter
                            {
                                if(getterList != null)
                                {
                                    insertDeclInfoIntoSortedList(getterList, methodInfo, calculateDocOffsets);
                                }
                                break;
                            }
                            case 2: // setter
                            {
                                if(setterList != null)
                                {
                                    insertDeclInfoIntoSortedList(setterList, methodInfo, calculateDocOffsets);
                                }
                                break;
                            }
                        }
                    }
                }
                else if(statement instanceof VariableDefinitionNode)
                {
                    addVariable(context, (VariableDefinitionNode)statement, registeredVariableNames, 
                            variableList, calculateDocOffsets);
                }
            }
        }
    }
    
    /**
     * With doc offsets on, keeps the list ordered by debugInfo.pos by inserting before the first
     * element whose pos is larger, missing or negative. Example: positions [10, 30] and a new pos
     * 20 give [10, 20, 30], and a new pos 40 is appended. An element without a pos acts as a
     * barrier: [5, -1, 10] with 7 gives [5, 7, -1, 10].
     */
    private void insertDeclInfoIntoSortedList(ArrayList infoList, DeclarationInfo infoToInsert, boolean calculateDocOffsets)
    {
        // Entries without a usable pos, and every entry when offsets are off or the list is empty,
        // are appended.
        if(!calculateDocOffsets || 
                (infoList.size() == 0) || 
                (infoToInsert.debugInfo == null) ||
                (infoToInsert.debugInfo.pos < 0))
        {
            infoList.add(infoToInsert);
            return;
        }
        int declDocStartOffset = infoToInsert.debugInfo.pos;
        int index = 0;
        ListIterator<DeclarationInfo> iter = infoList.listIterator();
        while(iter.hasNext())
        {
            DeclarationInfo element = iter.next();
            if(( element.debugInfo == null) ||
                    (element.debugInfo.pos < 0) ||
                    (element.debugInfo.pos > declDocStartOffset))
            {
                infoList.add(index, infoToInsert);
                return;
            }
            index++;
        }
        infoList.add(infoToInsert);
    }
    
    /**
     * Records each named binding of a variable definition once per signature 'var name:type'. A
     * missing or non-member type annotation gives the type 'notypefound'. Example: 'var x:int, y;'
     * yields 'var x:int' and 'var y:notypefound'.
     */
    public void addVariable(Context context, VariableDefinitionNode vari, HashSet registeredVariableNames, 
            ArrayList<VariableInfo> variableList, boolean calculateDocOffsets)
    {
        System.out.println("addVariable");
        ListNode bindings = vari.list;
        if(bindings == null || bindings.size() <= 0 )
        {
            return;
        }
        for(Object i : bindings.items)
        {
            if ( i instanceof VariableBindingNode )
            {
                VariableBindingNode v = (VariableBindingNode)i;
                TypedIdentifierNode t = v.variable;
                if ( t.identifier != null )
                { 
                    String name = t.identifier.name;
                    String type = "notypefound";
                    AttributeInfo attrInfo = (vari.attrs == null) ? null : new AttributeInfo(vari.attrs);
                    
                    if ( t.type != null )
                    {
                        if ( t.type instanceof MemberExpressionNode )
                        {
                            type = getType( (MemberExpressionNode)t.type );
                        }
                    }
                    VariableInfo variableInfo = new VariableInfo(name, type);
                    variableInfo.attrs = attrInfo;
                    // All bindings of one definition share its attributes and metadata.
                    // getMetadata runs per binding, so each binding enters globalMetadataMap, even
                    // one later dropped as a duplicate.
                    variableInfo.metadata = getMetadata(context, vari.metaData, variableInfo);
                    variableInfo.debugInfo = removeOffsetMetadata(variableInfo.metadata);
                    
                    String signature = new StringBuffer("var ").append(name).append(":").append(type).toString();
                    // A repeated signature is reported and left out, so the first definition is
                    // the one kept.
                    if(!registeredVariableNames.contains(signature))
                    {
                        registeredVariableNames.add(signature);
                        insertDeclInfoIntoSortedList(variableList, variableInfo, calculateDocOffsets);
                        System.out.println(signature);
                    }
                    else
                    {
                        System.out.println(new StringBuffer("DUPLICATE DEFINITION: ").append(signature).toString());
                    }
                }
            }
        }
    }
    
    /**
     * Builds a MethodInfo with return type, arguments and literal default values. Returns null
     * when the function has no name, when it is a '$construct' with no ctorName, or when it
     * repeats a signature already in registeredMethodNames.
     */
    public MethodInfo addFunction(Context context, FunctionDefinitionNode f, HashSet registeredMethodNames, String ctorName)
    {
        System.out.println("addFunction");
        MethodInfo methodInfo = null;
        
        if ( f.name != null && f.name.identifier != null && f.name.identifier.name != null )
		{
			String methodName = f.name.identifier.name;
            boolean isConstructor = false;
            String signature = "function ";
            // '$construct' names the constructor; it is renamed to the enclosing class name
            // supplied by the caller.
            if(methodName.equals("$construct"))
            {
                isConstructor = true;
                methodName = ctorName;
            }
            if(methodName == null)
            {
                return null;
            }
			// The kind only adds 'get ' or 'set ' to the signature text, so a getter and a setter
			// of the same name have different signatures and both are kept.
			switch ( f.name.kind )
			{
                case -99: // setter token
				{
                    signature = signature+"set ";
					break;
				}
				case -79: // getter token
				{
                    signature = signature+"get ";
					break;
				}
				default:
                {
                    break;
				}
			}
            // The signature text is 'function [get |set ]name(', then 'argName:argType,' per
            // parameter, then ')', keeping the trailing comma. Example: f(a:int, b:String) gives
            // 'function f(a:int,b:String,)', and get width() gives 'function get width()'.
            String representativeString = signature+methodName+"(";
            methodInfo = new MethodInfo(methodName, isConstructor, f.name.kind);
            methodInfo.args = new ArrayList<ArgumentInfo>();
            methodInfo.attrs = (f.attrs == null) ? null : new AttributeInfo(f.attrs);
            methodInfo.metadata = getMetadata(context, f.metaData, methodInfo);
            methodInfo.debugInfo = removeOffsetMetadata(methodInfo.metadata);
            if ( f.fexpr != null )
			{
				if ( f.fexpr.signature != null )
				{
					if ( f.fexpr.signature.result != null )
					{
						if ( f.fexpr.signature.result instanceof MemberExpressionNode )
						{
							String returnType = getType( (MemberExpressionNode)f.fexpr.signature.result );
                            methodInfo.returnType = returnType;
                            System.out.println("returnType = "+returnType);
						}
					}
                    if ( f.fexpr.signature.parameter != null )
					{
                        ObjectList params = f.fexpr.signature.parameter.items;
						if ( params != null && params.size() > 0 )
						{
							for ( Object i : params )
							{
								if ( i instanceof ParameterNode )
								{
									ParameterNode p = (ParameterNode)i;
									String argType = getType( p.typeref );
                                    // A parameter without an identifier gets the empty name, which
                                    // still takes part in the signature text.
                                    String argName = "";
                                    if(p.identifier != null)
                                    {
                                        argName = p.identifier.name;
                                    }
                                    ArgumentInfo argumentInfo = new ArgumentInfo(argName, argType);
                                    representativeString = representativeString+argName+":"+argType+",";
                                    
                                    // Only literal defaults are captured. Any other initializer,
                                    // including a unary operator applied to a non-literal, leaves
                                    // defaultValue unset.
                                    if ( p.init != null)
									{
                                        Node child = p.init;
                                        String sign = "";
                                        // A unary wrapper is stripped so a default such as -1 is
                                        // read from its literal, keeping a minus sign.
                                        if(child instanceof UnaryExpressionNode)
                                        {
                                            sign = "-".equals(((UnaryExpressionNode)child).op) ? "-" : "";
                                            child = ((UnaryExpressionNode)child).expr;
                                        }
                                        if ( child instanceof LiteralNumberNode )
                                        {
                                            argumentInfo.defaultValue = sign + ((LiteralNumberNode)child).value;
                                            System.out.println(argName+"has a Number default value = "+argumentInfo.defaultValue);
                                        }
                                        else if ( child instanceof LiteralStringNode )
                                        {
                                            argumentInfo.defaultValue = ((LiteralStringNode)child).value;
                                            System.out.println(argName+"has a String default value = "+((LiteralStringNode)child).value);
                                        }
                                        else if ( child instanceof LiteralBooleanNode )
                                        {
                                            // Booleans are stored as the text 'true' or 'false'
                                            // and a null literal as the text 'null', so every
                                            // captured default is a string.
                                            argumentInfo.defaultValue = ((LiteralBooleanNode)child).value ? "true" : "false";
                                            System.out.println(argName+"has a Boolean default value = "+argumentInfo.defaultValue);
                                        }
                                        else if ( child instanceof LiteralNullNode )
                                        {
                                            argumentInfo.defaultValue = "null";
                                            System.out.println(argName+"has a Object default value = null");
                                        }
									}
                                    methodInfo.args.add(argumentInfo);
								}
							}
						}
					}
				}
			}
            representativeString = representativeString+")";
            methodInfo.representativeString = representativeString;
            // Duplicates are judged by the whole signature text, so functions whose parameter
            // lists differ are both kept, while an exact repeat yields null.
            if(!registeredMethodNames.contains(representativeString))
            {
                registeredMethodNames.add(representativeString);
                System.out.println(representativeString);
            }
            else
            {
                methodInfo = null;
                System.out.println(new StringBuffer("DUPLICATE DEFINITION: ").append(representativeString).toString());
            }
		}
        return methodInfo;
    }
    
    /**
     * Turns each metadata node into a MetadataInfo with its attributes and drops repeats by their
     * text form. Unless the input is from a SWC, it also records declInfo under the metadata name
     * in globalMetadataMap. Returns an empty list, never null, when there is no metadata.
     */
    protected ArrayList<MetadataInfo> getMetadata(Context context, StatementListNode statementListNode, DeclarationInfo declInfo)
    {
        ArrayList<MetadataInfo> metadataList = new ArrayList<MetadataInfo>();
        if(statementListNode == null || statementListNode.items == null || statementListNode.items.size() == 0)
        {
            return metadataList;
        }
        HashSet registeredMetadata = new HashSet();
        for(Iterator iter = statementListNode.items.iterator(); iter.hasNext(); )
        {
            // Every item is cast to MetaDataNode, so the list must hold only metadata nodes.
            MetaDataNode meta = (MetaDataNode)iter.next();
            String metadataName = meta.id;
            MetadataInfo metadataInfo = new MetadataInfo(metadataName);
            metadataInfo.attrs = new ArrayList<MetadataAttributeInfo>();
            System.out.println("metadata name = "+metadataName);
            Value[] metadataAttrs = meta.values;
            // This text form is used for duplicate checks here and for merging in
            // walkBaseClassAndImplInterfaces. Example: metadata Event with key 'name' = 'change'
            // followed by a keyless value 'x' gives 'Event[name=change,x,]', and Bindable with no
            // attributes gives 'Bindable[]'.
            String representativeString = metadataName+"[";
            if ( metadataAttrs != null )
            {
                for (int j = 0; j < metadataAttrs.length; j++)
                {
                    // Values that are neither keyless values nor key-value pairs are left out of
                    // both the attributes and the text form.
                    if ( metadataAttrs[j] instanceof MetaDataEvaluator.KeylessValue )
                    {
                        String metaDataAttrValue = ((MetaDataEvaluator.KeylessValue)metadataAttrs[j]).obj;
                        metadataInfo.attrs.add(new MetadataAttributeInfo(metaDataAttrValue));
                        System.out.println("Keyless Value: "+metaDataAttrValue);
                        representativeString = representativeString+metaDataAttrValue+",";
                    }
                    else if ( metadataAttrs[j] instanceof MetaDataEvaluator.KeyValuePair )
                    {
                        String metaDataAttrName = ((MetaDataEvaluator.KeyValuePair)metadataAttrs[j]).key;
                        String metaDataAttrValue = ((MetaDataEvaluator.KeyValuePair)metadataAttrs[j]).obj;
                        metadataInfo.attrs.add(new MetadataAttributeInfo(metaDataAttrName, metaDataAttrValue));
                        System.out.println("Key Value Pair: "+metaDataAttrName+" = "+metaDataAttrValue);
                        representativeString = representativeString+metaDataAttrName+"="+metaDataAttrValue+",";
                    }
                }
            }
            representativeString = representativeString+"]";
            metadataInfo.representativeString = representativeString;

            if(!registeredMetadata.contains(representativeString))
            {
                registeredMetadata.add(representativeString);
                metadataList.add(metadataInfo);
            }
            else
            {
                System.out.println(new StringBuffer("DUPLICATE DEFINITION: ").append(representativeString).toString());
            }
            
            // Runs for every metadata node, duplicates included. Because declarations is a set,
            // the same declaration object is stored only once under a metadata name.
            if(!isFromSWC)
            {
                HashSet declarations = (HashSet) globalMetadataMap.get(metadataName);
                if(declarations == null)
                {
                    declarations = new HashSet();
                    globalMetadataMap.put(metadataName, declarations);
                }
                declarations.add(declInfo);
           }
        }
        return metadataList;
    }
    
    /**
     * Returns the base class name with each ':' turned into '.', so 'flash.display:Sprite' becomes
     * 'flash.display.Sprite'. A base class not given as a string literal yields null.
     */
    protected String addBaseClass(ClassDefinitionNode n)
    {
        String baseClassName = null;
        if ( n.baseclass instanceof LiteralStringNode )
	    {
		    baseClassName = ((LiteralStringNode)n.baseclass).value;
		    baseClassName = baseClassName.replaceAll(":", ".");
            if(baseClassName != null)
            {
                System.out.println("Base Class: "+baseClassName);
            }
	    }
        return baseClassName;
    }

    /**
     * Qualifies a reference by its first namespace only, so a reference in the empty namespace
     * keeps its bare name. Example: namespace 'a.b' and name 'C' give 'a.b.C'.
     */
    private static String getFullName( ReferenceValue vref )
    {
        String ns = "";
        if ( vref.namespaces.isEmpty() == false && vref.namespaces.get(0).name.length() > 0 )
        {
            ns = vref.namespaces.get(0).name+".";
        }
        return ns+vref.name;
    }

    /**
     * Collects the interface names a class implements. Returns an empty list, never null, when
     * there are none, and skips references whose full name is empty.
     */
    protected ArrayList<String> addImplementedInterfaces(ClassDefinitionNode n)
	{
        ArrayList<String> interfaceNames = new ArrayList<String>();
        ListNode t = n.interfaces;
		if ( t != null )
		{
			if ( t.values != null && t.values.size() > 0 )
			{
				for (Object i : t.values )
				{
					if ( i instanceof ReferenceValue )
					{
						String name = getFullName( (ReferenceValue)i );
                        if ( name.length() > 0 )
                        {
                            System.out.println("implements interface "+name);
                            interfaceNames.add(name);
                        }
					}
				}
			}
		}
        return interfaceNames;
	}

	// NOTE this method is used for interfaces.
	protected ArrayList<String> addExtendedInterfaces(ClassDefinitionNode n)
	{		
		// Works like addImplementedInterfaces and differs only in the printed text; an interface's
		// extends list is read from the same interfaces field.
		ArrayList<String> interfaceNames = new ArrayList<String>();
        ListNode t = n.interfaces;
		if ( t != null )
		{
			if ( t.values != null && t.values.size() > 0 )
			{
				for (Object i : t.values )
				{
					if ( i instanceof ReferenceValue )
					{
						String name = getFullName( (ReferenceValue)i );
                        if ( name.length() > 0 )
                        {
                            System.out.println("extends interface "+name);
                            interfaceNames.add(name);
                        }
					}
				}
			}
		}
        return interfaceNames;
	}

	/**
	 * Takes the reference from the node itself, or else from its selector's identifier. When
	 * neither is present, the result is the empty string.
	 */
	protected String getType( MemberExpressionNode n )
	{
		if ( n.ref != null )
		{
			return getType (n.ref);
		}
		if ( n.selector.getIdentifier().ref != null )
		{
			return getType (n.selector.getIdentifier().ref);
		}
		return "";
	}

    
    /**
     * Returns the bare name of the reference, or 'Object' when the reference is null. Namespaces
     * other than the empty one and fPackageName are gathered into imports, which are only printed,
     * so the returned name is never qualified.
     */
    protected String getType( ReferenceValue vref )
    {
        HashSet imports = new HashSet();
        String qual = null;
        String type = "Object";

        if ( vref != null )
        {
            for (Iterator i = vref.namespaces.iterator(); i.hasNext(); )
            {
                ObjectValue obj = (ObjectValue)i.next();

                if ( obj.name.equals("") || obj.name.equals(fPackageName) )
                {
                    qual = null;
                }
                else
                {
                    qual = obj.name;
                    imports.add(qual);
                }
            }
            type = vref.name;
        }
        System.out.println("got type name: "+type);
        for(Iterator it = imports.iterator(); it.hasNext(); )
        {
            System.out.println("adding import: "+ (String)it.next());
        }
        return type;
    }
    
    /**
     * Scratch state shared by generateClassXML and its helpers; each map keys a list entry by its
     * text, so the first entry seen wins. They are created at the start of generateClassXML and
     * nulled in its finally block, so the helpers work only inside that call.
     */
    private static HashMap<Object,Object> metadataMap;
    private static ArrayList<MetadataInfo> metadataList;
    
    private static HashMap<Object,Object> propertyMap;
    private static ArrayList<PropertyInfo> propertyList;
    
    private static HashMap<Object,Object> methodMap;
    private static ArrayList<MethodInfo> methodList;
    
    /**
     * Produces a '<classDefs>' list of every recorded class in definition order. It is followed by
     * one '<class>' element for fullName that holds its merged metadata, then its public
     * properties, then its public methods.
     */
    public static String generateClassXML(String fullName)
    {
        StringBuffer buffer = null;
        try
        {
            buffer = new StringBuffer(1024);
            buffer.append( "<classDefs>\n" );
            Iterator iter = globalClassInfoList.iterator();
            while(iter.hasNext())
            {
                ClassInfo classInfo = (ClassInfo)iter.next();
                buffer.append( "\t<classDef id=\"" );
                appendEscapedForXML(buffer, classInfo.fullName);
                buffer.append( "\"/>\n" );
            }
            buffer.append( "</classDefs>\n" );

            // Fresh maps and lists on each call keep the members of an earlier class out of this
            // one.
            metadataMap = new HashMap();
            metadataList = new ArrayList();
            propertyMap = new HashMap();
            propertyList = new ArrayList();
            methodMap = new HashMap();
            methodList = new ArrayList();

            // An unknown fullName gives null here. The NullPointerException the walk then throws
            // is caught below, and the method returns the empty string.
            ClassInfo currentClass = globalClassInfoMap.get(fullName);
            walkBaseClassAndImplInterfaces( currentClass );

            buffer.append("<class id=\"");
            appendEscapedForXML(buffer, fullName );
            buffer.append("\" >\n");
            Iterator mdIter = metadataList.iterator();
            while(mdIter.hasNext())
            {
                generateMetadataXML((MetadataInfo)mdIter.next(), buffer);
            }
            Iterator piter = propertyList.iterator();
            while(piter.hasNext())
            {
                generatePropertyXML((PropertyInfo)piter.next(), buffer);
            }
            Iterator miter = methodList.iterator();
            while(miter.hasNext())
            {
                generateMethodXML((MethodInfo)miter.next(), buffer);
            }
            buffer.append("</class>");
        }
        catch(NullPointerException e)
        {
            e.printStackTrace();
            return "";
        }
        finally
        {
            metadataMap = null;
            metadataList = null;
            propertyMap = null;
            propertyList = null;
            methodMap = null;
            methodList = null;
        }
        return buffer.toString();
    }
    
    /**
     * Visits a class before its base class and interfaces, and each merge keeps the first entry
     * under a key, so members and metadata declared closer to fci win over inherited ones. A
     * parent missing from globalClassInfoMap ends the walk along that branch.
     */
    private static void walkBaseClassAndImplInterfaces( ClassInfo fci )
    {
        Iterator iterator = fci.metadata.iterator();
        while(iterator.hasNext())
        {
            MetadataInfo metadataInfo = (MetadataInfo)iterator.next();
            if(null == metadataMap.get(metadataInfo.representativeString))
            {
                metadataMap.put(metadataInfo.representativeString, metadataInfo);
                metadataList.add(metadataInfo);
            }
        }
        // Interfaces contribute only metadata; their members are never merged as properties or
        // methods.
        if(!fci.isInterface)
        {
            fillInProperties(fci);
            fillInMethods(fci);
        }
        if(!fci.isInterface)
        {
            ClassInfo baseFCI = globalClassInfoMap.get( fci.baseClassName );
            if ( null != baseFCI )
            {
                walkBaseClassAndImplInterfaces( baseFCI );
            }
        }
        iterator = fci.implementedInterfaceNames.iterator();
        while(iterator.hasNext())
        {
            ClassInfo interfaceFCI = globalClassInfoMap.get( (String)iterator.next() );
            if ( null != interfaceFCI )
            {
                walkBaseClassAndImplInterfaces( interfaceFCI );
            }
        }
    }
    
    /**
     * Merges getters, setters and variables into properties keyed 'name:type'. A getter is typed
     * by its return type and a setter by its first argument. Example: get width():Number and set
     * width(v:Number) share 'width:Number', while a setter taking int makes a separate 'width:int'
     * property.
     */
    private static void fillInProperties(ClassInfo fci)
    {
        Iterator iterator = fci.getterList.iterator();
        while(iterator.hasNext())
        {
            MethodInfo getterInfo = (MethodInfo)iterator.next();
            String propName = new StringBuffer().append(getterInfo.name).append(":").append(getterInfo.returnType).toString();
            PropertyInfo propertyInfo = (PropertyInfo)propertyMap.get(propName);
            if(propertyInfo == null)
            {
                propertyInfo = new PropertyInfo(getterInfo.name, getterInfo.returnType, propName);
                propertyMap.put(propName, propertyInfo);
                propertyList.add(propertyInfo);
            }
            // Only the first getter for a key is kept, which is the most derived one given the
            // walk order; setters and variables follow the same rule below.
            if(propertyInfo.getterInfo == null)
            {
                propertyInfo.getterInfo = getterInfo;
            }
        }
        iterator = fci.setterList.iterator();
        while(iterator.hasNext())
        {
            MethodInfo setterInfo = (MethodInfo)iterator.next();
            String argType = setterInfo.args.get(0).type;
            String propName = new StringBuffer().append(setterInfo.name).append(":").append(argType).toString();
            PropertyInfo propertyInfo = (PropertyInfo)propertyMap.get(propName);
            if(propertyInfo == null)
            {
                propertyInfo = new PropertyInfo(setterInfo.name, argType, propName);
                propertyMap.put(propName, propertyInfo);
                propertyList.add(propertyInfo);
            }
            if(propertyInfo.setterInfo == null)
            {
                propertyInfo.setterInfo = setterInfo;
            }
        }
        iterator = fci.variableList.iterator();
        while(iterator.hasNext())
        {
            VariableInfo varInfo = (VariableInfo)iterator.next();
            String propName = new StringBuffer().append(varInfo.name).append(":").append(varInfo.type).toString();
            PropertyInfo propertyInfo = (PropertyInfo)propertyMap.get(propName);
            if(propertyInfo == null)
            {
                propertyInfo = new PropertyInfo(varInfo.name, varInfo.type, propName);
                propertyMap.put(propName, propertyInfo);
                propertyList.add(propertyInfo);
            }
            if(propertyInfo.varInfo == null)
            {
                propertyInfo.varInfo = varInfo;
            }
        }
    }

    /**
     * Plain methods are keyed by name alone, so a derived method hides a base method of the same
     * name whatever its parameters.
     */
    private static void fillInMethods(ClassInfo fci)
    {
        Iterator iterator = fci.methodList.iterator();
        while(iterator.hasNext())
        {
            MethodInfo methodInfo = (MethodInfo)iterator.next();
            // only plain methods, not getters or setters
            if((methodInfo.type == 0))
            {
                if(null == methodMap.get(methodInfo.name))
                {
                    methodMap.put(methodInfo.name, methodInfo);
                    methodList.add(methodInfo);
                }
            }
        }
    }
    
    /**
     * Writes one self-closing element named after the metadata. Unnamed values become attributes
     * param1, param2 and so on, counted only among unnamed values. Example: values 'a', type='b',
     * 'c' give '<Name param1="a" type="b" param2="c" />'.
     */
    private static void generateMetadataXML(MetadataInfo mdi, StringBuffer buffer)
    {
        buffer.append("\t<");
        buffer.append(mdi.name);
        buffer.append(' ');
        int unnamedValueCount = 1;
        Iterator iterator = mdi.attrs.iterator();
        while(iterator.hasNext())
        {
            MetadataAttributeInfo mai = (MetadataAttributeInfo)iterator.next();
            if(mai.name == null)
            {
                buffer.append("param");
                buffer.append(unnamedValueCount++);
            }
            else
            {
                buffer.append(mai.name);
            }
            buffer.append("=\"");
            appendEscapedForXML(buffer, mai.value);
            buffer.append("\" ");
        }
        buffer.append("/>\n");
    }

    /**
     * Emits a property only if it is public. A variable needs a public attribute, while accessors
     * need at least one public getter or setter.
     */
    private static void generatePropertyXML(PropertyInfo pi, StringBuffer buffer )
    {
        // only generate metadata for public properties
        if( pi.varInfo == null )
        {
            if( (pi.getterInfo == null || pi.getterInfo.attrs == null || !pi.getterInfo.attrs.hasPublic ) 
                    && ( pi.setterInfo == null || pi.setterInfo.attrs == null || !pi.setterInfo.attrs.hasPublic) )
            {
                return;
            }
        }
        else if( pi.varInfo.attrs == null || !pi.varInfo.attrs.hasPublic )
        {
            return;
        }
        buffer.append("\t<method id=\"");
        appendEscapedForXML(buffer, pi.name);
        buffer.append( "\" returnType=\"" );
        appendEscapedForXML(buffer, pi.type);
        buffer.append( "\" isProperty=\"true\" permissions=\"" );
        // Permissions follow which parts exist: a variable or both accessors give readwrite, a
        // lone getter gives readonly, and a lone setter gives writeonly.
        if( pi.varInfo != null  || ( pi.getterInfo != null && pi.setterInfo != null ) )
        {
            buffer.append( "readwrite" );	
        }
        else if( pi.setterInfo == null )
        {
            buffer.append( "readonly" );	
        }
        else
        {
            buffer.append( "writeonly" );	
        }
        buffer.append( "\">\n" );
        Iterator iterator;
        // Nested metadata gets this extra tab, two tabs in all with the one written by
        // generateMetadataXML.
        if(pi.getterInfo != null)
        {
            iterator = pi.getterInfo.metadata.iterator();
            while(iterator.hasNext())
            {
                buffer.append('\t');
                generateMetadataXML((MetadataInfo)iterator.next(), buffer);
            }
        }
        if(pi.setterInfo != null)
        {
            iterator = pi.setterInfo.metadata.iterator();
            while(iterator.hasNext())
            {
                buffer.append('\t');
                generateMetadataXML((MetadataInfo)iterator.next(), buffer);
            }
        }
        if(pi.varInfo != null)
        {
            iterator = pi.varInfo.metadata.iterator();
            while(iterator.hasNext())
            {
                buffer.append('\t');
                generateMetadataXML((MetadataInfo)iterator.next(), buffer);
            }
        }
        buffer.append( "\t</method>\n" );
    }

    /**
     * Methods that are not public, including those with no attributes, produce nothing.
     */
    private static void generateMethodXML(MethodInfo mi, StringBuffer buffer)
    {
        // only generate metadata for public methods
        if( mi.attrs == null || !mi.attrs.hasPublic )
        {
            return;
        }
        buffer.append("\t<method id=\"");
        appendEscapedForXML(buffer, mi.name);
        // A constructor gets isConstructor instead of a returnType.
        if( mi.isConstructor )
        {
            buffer.append("\" isConstructor=\"true");
        }
        else
        {
            buffer.append("\" returnType=\"");
            appendEscapedForXML(buffer, mi.returnType);
        }
        buffer.append( "\" isProperty=\"false\">\n" );
        if(mi.metadata != null )
        {
            Iterator iter = mi.metadata.iterator();
            while(iter.hasNext())
            {
                buffer.append('\t');
                generateMetadataXML((MetadataInfo)iter.next(), buffer);
            }
        }
        buffer.append("\t</method>\n");
    }

    /**
     * Pairs of raw character and its entity; both helpers below read the table two entries at a
     * time.
     */
    private static String[] XML_ENTITIES = { "&", "&amp;", "<", "&lt;", ">", "&gt;", "\"", "&quot;", "'", "&apos;" };
    /**
     * Appends val and escapes only the appended part, from the old buffer length onward, so
     * earlier text is left untouched. Example: 'a<b' is written as 'a&lt;b'. StringBuffer.append
     * writes a null val as the text 'null'.
     */
    public static void appendEscapedForXML(StringBuffer buffer, String val)
    {
        int idx;
        int start = buffer.length();
        buffer.append(val);
        String s;
        String r;
        // '&' must be the first pair: escaping it after the others would turn the '&' inside
        // "&lt;", "&quot;" and the rest into "&amp;lt;" and so on.
        for( int i = 0; i < XML_ENTITIES.length; i += 2 )
        {
            s = XML_ENTITIES[i];
            r =  XML_ENTITIES[i + 1];
            idx = buffer.indexOf(s, start);
            while(0 <= idx)
            {
                // Each matched character is one long. The search resumes at idx + 1, inside the
                // new entity, which never contains the character being searched for, so it is not
                // matched again.
                buffer.replace(idx, idx + 1, r);
                idx = buffer.indexOf(s, idx + 1);
            }
        }
    }
    
    /**
     * Appends val and turns the entities in the appended part back into characters. Example:
     * '&lt;b&gt;' becomes '<b>'.
     */
    public static void appendUnescapedForXML(StringBuffer buffer, String val)
    {
        StringBuffer v = buffer;
        int idx;
        int start = v.length();
        v.append(val);
        String s;
        String r;
        int len;
        // This walks the table backwards so "&amp;" is restored last; undoing it first would turn
        // a literal "&amp;lt;" into "&lt;" and then wrongly into "<".
        for( int i = XML_ENTITIES.length - 2; i >= 0; i -= 2 )
        {
            r = XML_ENTITIES[i + 1];
            len = r.length();
            s =  XML_ENTITIES[i];
            idx = v.indexOf(r, start);
            while(0 <= idx)
            {
                // The search resumes one past the inserted character, so an '&' just produced is
                // not rescanned. As a result, '&amp;amp;' becomes '&amp;', undoing only one level.
                v.replace(idx, idx + len, s);
                idx = v.indexOf(r, idx + 1);
            }
        }
    }
    /**
     * Warns once per configured metadata name that appears on a recorded declaration, provided one
     * of its required definitions is among swcClassNames. A name flagged for all levels warns for
     * any declaration. Otherwise, the first declaration whose kind matches an enabled level
     * triggers the warning and stops the scan.
     */
    public static void generateFlexSDKWarningMessages( MainCompilerPlug plug, Set<String> swcClassNames )
    {
    	AuthCompilerHandler authCompilerHandler = plug.handler;
    	FlexInfo flexInfo = FlexInfo.getSingleton(plug.flexInfoXMLPath);
        List<MetadataWarningInfo> warnMetadataList = flexInfo.getWarnMetadataList();
        for(MetadataWarningInfo warnInfo : warnMetadataList)
        {
            // Only names gathered from non-SWC input are present, because getMetadata fills this
            // map only then.
            Set declarations = (Set) globalMetadataMap.get(warnInfo.name);
            if(declarations != null)
            {
                // When the class check fails here, the scan below repeats the same check, which
                // also fails, so no warning follows.
                if(warnInfo.allLevels() && checkMetadataWarningInfoForClassMatch(warnInfo, swcClassNames))
                {
                	authCompilerHandler.flexSDKMetadataWarning(warnInfo.name);
                }
                else
                {
                    Iterator iter2 = declarations.iterator();
                    while(iter2.hasNext())
                    {
                        DeclarationInfo declInfo = (DeclarationInfo)iter2.next();
                        // declType is compared against the strings "class", "method" and
                        // "variable", each paired with its own level flag.
                        if(declInfo.declType == "class" && 
                                warnInfo.classLevel && 
                                checkMetadataWarningInfoForClassMatch(warnInfo, swcClassNames))
                        {
                            authCompilerHandler.flexSDKMetadataWarning(warnInfo.name);
                            break;
                        }
                        else if(declInfo.declType == "method" && 
                                warnInfo.methodLevel && 
                                checkMetadataWarningInfoForClassMatch(warnInfo, swcClassNames))
                        {
                            authCompilerHandler.flexSDKMetadataWarning(warnInfo.name);
                            break;
                        }
                        else if(declInfo.declType == "variable" && 
                                warnInfo.variableLevel && 
                                checkMetadataWarningInfoForClassMatch(warnInfo, swcClassNames))
                        {
                            authCompilerHandler.flexSDKMetadataWarning(warnInfo.name);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when any required definition is among swcClassNames. An empty
     * requiredDefinitions gives false, which suppresses the warning.
     */
    private static boolean checkMetadataWarningInfoForClassMatch(MetadataWarningInfo info, Set<String> swcClassNames)
    {
        for(final String name : info.requiredDefinitions)
        {
        	if (swcClassNames.contains(name))
        	{
        		return true;
        	}
        }
        return false;
    }
}
