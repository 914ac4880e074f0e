/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * Type and its subclasses (IntegerType, FunctionType, PointerType, ArrayType, StructType,
 * VectorType, OpaqueType, SequentialType, CompositeType, DerivedType) beyond core.c's, over LLVM
 * 14's types (typed pointers). 2.6's TypeIDs are read from LLVM 14's kinds; 2.6's OpaqueType is
 * LLVM 14's opaque identified struct, and StructType the other structs. A PATypeHandle is a type
 * handle, so a PATypeHandle* points into an array of them: 2.6's ContainedTys, kept here per type
 * (contained), and the PATypeHandle_vector (a jni_vec of handles).
 */
#include "ap.h"

#define KIND(t) LLVMGetTypeKind(t)

static int is_opaque(LLVMTypeRef t) { return KIND(t) == LLVMStructTypeKind && LLVMIsOpaqueStruct(t); }
static int is_struct(LLVMTypeRef t) { return KIND(t) == LLVMStructTypeKind && !LLVMIsOpaqueStruct(t); }
static int is_fp(LLVMTypeRef t) { return (KIND(t) >= LLVMHalfTypeKind && KIND(t) <= LLVMPPC_FP128TypeKind) || KIND(t) == LLVMBFloatTypeKind; }
static int is_seq(LLVMTypeRef t) { return KIND(t) == LLVMArrayTypeKind || KIND(t) == LLVMPointerTypeKind || KIND(t) == LLVMVectorTypeKind; }
static int is_comp(LLVMTypeRef t) { return is_seq(t) || is_struct(t); }
static int is_derived(LLVMTypeRef t) { return KIND(t) == LLVMIntegerTypeKind || KIND(t) == LLVMFunctionTypeKind || KIND(t) == LLVMStructTypeKind || is_seq(t); }
static int is_prim(LLVMTypeRef t) { return KIND(t) == LLVMVoidTypeKind || is_fp(t) || KIND(t) == LLVMLabelTypeKind || KIND(t) == LLVMMetadataTypeKind; }
static int first_class(LLVMTypeRef t) { return KIND(t) != LLVMFunctionTypeKind && KIND(t) != LLVMVoidTypeKind && !is_opaque(t); }
static LLVMTypeRef scalar(LLVMTypeRef t) { return KIND(t) == LLVMVectorTypeKind ? LLVMGetElementType(t) : t; }

/* ---- ContainedTys: return and parameter types, elements, or the element type ---- */

typedef struct ctys {
	LLVMTypeRef t, *v;
	unsigned n;
	struct ctys *next;
} ctys;
static ctys *ctys_all;

/* the same array while the contained types stay the same (a body set later, or a type at the
   address of one of a disposed context, gets a new one) */
static LLVMTypeRef *contained(LLVMTypeRef t, unsigned *n) {
	LLVMTypeKind k = KIND(t);
	*n = k == LLVMFunctionTypeKind ? 1 + LLVMCountParamTypes(t) : k == LLVMStructTypeKind ? LLVMCountStructElementTypes(t) : is_seq(t);
	LLVMTypeRef *v = calloc(*n + 1, sizeof *v);
	if (k == LLVMFunctionTypeKind) {
		v[0] = LLVMGetReturnType(t);
		LLVMGetParamTypes(t, v + 1);
	} else if (k == LLVMStructTypeKind)
		LLVMGetStructElementTypes(t, v);
	else if (*n)
		v[0] = LLVMGetElementType(t);
	ctys *c = ctys_all;
	while (c && c->t != t) c = c->next;
	if (!c) {
		c = calloc(1, sizeof *c);
		c->t = t;
		c->next = ctys_all;
		ctys_all = c;
	} else if (c->n == *n && !memcmp(c->v, v, *n * sizeof *v)) {
		free(v);
		return c->v;
	}
	free(c->v);
	c->v = v;
	c->n = *n;
	return v;
}

/* ---- Type ---- */

#define TYPE_IS(X, e) JNIF(jboolean, Type_1##X)(ENV, ARG(p)) { LLVMTypeRef t = T(p); return e; }
TYPE_IS(isVoidTy, KIND(t) == LLVMVoidTypeKind)
TYPE_IS(isFloatTy, KIND(t) == LLVMFloatTypeKind)
TYPE_IS(isDoubleTy, KIND(t) == LLVMDoubleTypeKind)
TYPE_IS(isX86_1FP80Ty, KIND(t) == LLVMX86_FP80TypeKind)
TYPE_IS(isFP128Ty, KIND(t) == LLVMFP128TypeKind)
TYPE_IS(isPPC_1FP128Ty, KIND(t) == LLVMPPC_FP128TypeKind)
TYPE_IS(isLabelTy, KIND(t) == LLVMLabelTypeKind)
TYPE_IS(isMetadataTy, KIND(t) == LLVMMetadataTypeKind)
TYPE_IS(isInteger, KIND(t) == LLVMIntegerTypeKind)
TYPE_IS(isIntOrIntVector, KIND(scalar(t)) == LLVMIntegerTypeKind)
TYPE_IS(isFloatingPoint, is_fp(t))
TYPE_IS(isFPOrFPVector, is_fp(scalar(t)))
TYPE_IS(isPrimitiveType, is_prim(t))
TYPE_IS(isDerivedType, is_derived(t))
TYPE_IS(isFirstClassType, first_class(t))
TYPE_IS(isSingleValueType, (is_prim(t) && KIND(t) != LLVMVoidTypeKind) || KIND(t) == LLVMIntegerTypeKind || KIND(t) == LLVMPointerTypeKind || KIND(t) == LLVMVectorTypeKind)
TYPE_IS(isAggregateType, is_struct(t) || KIND(t) == LLVMArrayTypeKind)
TYPE_IS(isSized, LLVMTypeIsSized(t))

/* 2.6: an opaque type, or one that holds an opaque type somewhere (named structs met again end the walk) */
typedef struct seen {
	LLVMTypeRef t;
	const struct seen *up;
} seen;

static int abstract(LLVMTypeRef t, const seen *up) {
	if (is_opaque(t)) return 1;
	for (const seen *s = up; s; s = s->up)
		if (s->t == t) return 0;
	seen me = { t, up };
	unsigned n;
	LLVMTypeRef *v = contained(t, &n);
	for (unsigned i = 0; i < n; i++)
		if (abstract(v[i], &me)) return 1;
	return 0;
}

JNIF(jboolean, Type_1isAbstract)(ENV, ARG(t)) { return abstract(T(t), NULL); }

/* 2.6's getPrimitiveSizeInBits: floating point, integer and vector types, else 0 */
static unsigned bits(LLVMTypeRef t) {
	static const unsigned fp[] = { 16, 32, 64, 80, 128, 128 };
	switch (KIND(t)) {
	case LLVMHalfTypeKind: case LLVMFloatTypeKind: case LLVMDoubleTypeKind:
	case LLVMX86_FP80TypeKind: case LLVMFP128TypeKind: case LLVMPPC_FP128TypeKind: return fp[KIND(t) - LLVMHalfTypeKind];
	case LLVMBFloatTypeKind: return 16;
	case LLVMIntegerTypeKind: return LLVMGetIntTypeWidth(t);
	case LLVMVectorTypeKind: return LLVMGetVectorSize(t) * bits(LLVMGetElementType(t));
	default: return 0;
	}
}

JNIF(jboolean, Type_1canLosslesslyBitCastTo)(ENV, ARG(a), ARG(b)) {
	LLVMTypeRef x = T(a), y = T(b);
	if (x == y) return 1;
	if (!first_class(x) || !first_class(y)) return 0;
	if (KIND(x) == LLVMVectorTypeKind && KIND(y) == LLVMVectorTypeKind) return bits(x) == bits(y);
	return KIND(x) == LLVMPointerTypeKind && KIND(y) == LLVMPointerTypeKind;
}

JNIF(jlong, Type_1getPrimitiveSizeInBits)(ENV, ARG(t)) { return bits(T(t)); }
JNIF(jlong, Type_1getScalarSizeInBits)(ENV, ARG(t)) { return bits(scalar(T(t))); }

/* 2.6 gives -1 for PPC_FP128 (and for what is not floating point) */
JNIF(jint, Type_1getFPMantissaWidth)(ENV, ARG(p)) {
	static const int w[] = { 11, 24, 53, 64, 113, -1 };
	LLVMTypeRef t = scalar(T(p));
	return KIND(t) == LLVMBFloatTypeKind ? 8 : KIND(t) >= LLVMHalfTypeKind && KIND(t) <= LLVMPPC_FP128TypeKind ? w[KIND(t) - LLVMHalfTypeKind] : -1;
}

/* LLVM 14 never refines a type into another, so none is forwarded */
JNIF(jlong, Type_1getForwardedType)(ENV, ARG(t)) { return 0; }

JNIF(jlong, Type_1getVAArgsPromotedType)(ENV, ARG(p), ARG(c)) {
	LLVMTypeRef t = T(p);
	if (KIND(t) == LLVMIntegerTypeKind && LLVMGetIntTypeWidth(t) < 32) return J(LLVMInt32TypeInContext(P(c)));
	return J(KIND(t) == LLVMFloatTypeKind ? LLVMDoubleTypeInContext(P(c)) : t);
}

JNIF(jlong, Type_1getScalarType)(ENV, ARG(t)) { return J(scalar(T(t))); }
JNIF(jlong, Type_1getContext)(ENV, ARG(t)) { return J(LLVMGetTypeContext(T(t))); }
JNIF(void, Type_1dump_1_1SWIG_10)(ENV, ARG(t)) { LLVMDumpType(T(t)); }
/* LLVM 14's types carry their own names: the module adds none */
JNIF(void, Type_1dump_1_1SWIG_11)(ENV, ARG(t), ARG(m)) { LLVMDumpType(T(t)); }

#define CONTAINED(X, at) JNIF(jlong, X)(ENV, ARG(t)) { unsigned n; LLVMTypeRef *v = contained(T(t), &n); return J(at); }
CONTAINED(Type_1subtype_1begin, v)
CONTAINED(Type_1subtype_1end, v + n)
CONTAINED(FunctionType_1param_1begin, v + 1)
CONTAINED(FunctionType_1param_1end, v + n)
CONTAINED(StructType_1element_1begin, v)
CONTAINED(StructType_1element_1end, v + n)

JNIF(jlong, Type_1getContainedType)(ENV, ARG(t), jlong i) {
	unsigned n;
	return J(contained(T(t), &n)[i]);
}

JNIF(jlong, Type_1getNumContainedTypes)(ENV, ARG(t)) {
	unsigned n;
	contained(T(t), &n);
	return n;
}

/* 2.6's TypeIDs VoidTyID .. MetadataTyID */
static LLVMTypeRef (*const prim[])(LLVMContextRef) = { LLVMVoidTypeInContext, LLVMFloatTypeInContext,
	LLVMDoubleTypeInContext, LLVMX86FP80TypeInContext, LLVMFP128TypeInContext, LLVMPPCFP128TypeInContext,
	LLVMLabelTypeInContext, LLVMMetadataTypeInContext };

JNIF(jlong, Type_1getPrimitiveType)(ENV, ARG(c), jint id) {
	return id >= 0 && id < (jint)(sizeof prim / sizeof *prim) ? J(prim[id](P(c))) : 0;
}

#define GET_TY(X, fn) JNIF(jlong, Type_1get##X)(ENV, ARG(c)) { return J(fn(P(c))); }
GET_TY(LabelTy, LLVMLabelTypeInContext)
GET_TY(MetadataTy, LLVMMetadataTypeInContext)
GET_TY(X86_1FP80Ty, LLVMX86FP80TypeInContext)
GET_TY(FP128Ty, LLVMFP128TypeInContext)
GET_TY(PPC_1FP128Ty, LLVMPPCFP128TypeInContext)

#define PTR_TY(X, fn) \
	JNIF(jlong, Type_1get##X##PtrTy_1_1SWIG_10)(ENV, ARG(c), jlong as) { return J(LLVMPointerType(fn(P(c)), as)); } \
	JNIF(jlong, Type_1get##X##PtrTy_1_1SWIG_11)(ENV, ARG(c)) { return J(LLVMPointerType(fn(P(c)), 0)); }
PTR_TY(Float, LLVMFloatTypeInContext)
PTR_TY(Double, LLVMDoubleTypeInContext)
PTR_TY(X86_1FP80, LLVMX86FP80TypeInContext)
PTR_TY(FP128, LLVMFP128TypeInContext)
PTR_TY(PPC_1FP128, LLVMPPCFP128TypeInContext)
PTR_TY(Int1, LLVMInt1TypeInContext)
PTR_TY(Int8, LLVMInt8TypeInContext)
PTR_TY(Int16, LLVMInt16TypeInContext)
PTR_TY(Int32, LLVMInt32TypeInContext)
PTR_TY(Int64, LLVMInt64TypeInContext)

JNIF(jlong, Type_1getPointerTo_1_1SWIG_10)(ENV, ARG(t), jlong as) { return J(LLVMPointerType(T(t), as)); }
JNIF(jlong, Type_1getPointerTo_1_1SWIG_11)(ENV, ARG(t)) { return J(LLVMPointerType(T(t), 0)); }
JNIF(jboolean, Type_1classof)(ENV, ARG(t)) { return 1; }

/* 2.6 counted references to abstract types and told their users when one was refined; LLVM 14's
   types live as long as their context and are never refined, so there is nothing to count or tell */
JNIF(void, Type_1addRef)(ENV, ARG(t)) {}
JNIF(void, Type_1dropRef)(ENV, ARG(t)) {}
JNIF(void, Type_1addAbstractTypeUser)(ENV, ARG(t), ARG(u)) {}
JNIF(void, Type_1removeAbstractTypeUser)(ENV, ARG(t), ARG(u)) {}

/* 2.6's checkType hands back the type it is given */
JNIF(jlong, checkType)(ENV, ARG(t)) { return t; }

/* ---- the subclasses: classof, dyn_cast, and a delete that frees nothing (types belong to their context) ---- */

#define TYPE_CLASS(X, test) \
	JNIF(jboolean, X##_1classof_1_1SWIG_10)(ENV, ARG(t)) { return 1; } \
	JNIF(jboolean, X##_1classof_1_1SWIG_11)(ENV, ARG(t)) { return test(T(t)); } \
	JNIF(jlong, X##_1dyn_1cast)(ENV, ARG(t)) { return test(T(t)) ? t : 0; } \
	JNIF(void, delete_1##X)(ENV, jlong t) {}

static int is_int(LLVMTypeRef t) { return KIND(t) == LLVMIntegerTypeKind; }
static int is_fn(LLVMTypeRef t) { return KIND(t) == LLVMFunctionTypeKind; }
static int is_ptr(LLVMTypeRef t) { return KIND(t) == LLVMPointerTypeKind; }
static int is_array(LLVMTypeRef t) { return KIND(t) == LLVMArrayTypeKind; }
static int is_vector(LLVMTypeRef t) { return KIND(t) == LLVMVectorTypeKind; }

TYPE_CLASS(IntegerType, is_int)
TYPE_CLASS(FunctionType, is_fn)
TYPE_CLASS(PointerType, is_ptr)
TYPE_CLASS(ArrayType, is_array)
TYPE_CLASS(StructType, is_struct)
TYPE_CLASS(VectorType, is_vector)
TYPE_CLASS(OpaqueType, is_opaque)
TYPE_CLASS(SequentialType, is_seq)
TYPE_CLASS(CompositeType, is_comp)
TYPE_CLASS(DerivedType, is_derived)

/* 2.6's isValidElementType and isValidReturnType/ArgumentType */
#define VALID(X, e) JNIF(jboolean, X)(ENV, ARG(p)) { LLVMTypeRef t = T(p); LLVMTypeKind k = KIND(t); return e; }
#define NOT_VOID_LABEL_MD (k != LLVMVoidTypeKind && k != LLVMLabelTypeKind && k != LLVMMetadataTypeKind)
VALID(FunctionType_1isValidReturnType, k != LLVMLabelTypeKind && k != LLVMMetadataTypeKind)
VALID(FunctionType_1isValidArgumentType, k != LLVMFunctionTypeKind && k != LLVMVoidTypeKind)
VALID(PointerType_1isValidElementType, NOT_VOID_LABEL_MD)
VALID(ArrayType_1isValidElementType, NOT_VOID_LABEL_MD && k != LLVMFunctionTypeKind)
VALID(StructType_1isValidElementType, NOT_VOID_LABEL_MD && k != LLVMFunctionTypeKind)
VALID(VectorType_1isValidElementType, k == LLVMIntegerTypeKind || is_fp(t) || is_opaque(t))

/* ---- IntegerType ---- */

static unsigned width(jlong t) { return LLVMGetIntTypeWidth(T(t)); }

JNIF(jobject, IntegerType_1getBitMask)(ENV, ARG(t)) { return jni_big(env, width(t) >= 64 ? ~0ULL : ~0ULL >> (64 - width(t))); }
JNIF(jobject, IntegerType_1getSignBit)(ENV, ARG(t)) { return jni_big(env, 1ULL << ((width(t) - 1) & 63)); }
JNIF(jlong, IntegerType_1getMask)(ENV, ARG(t)) { return J(apint_from_u64(width(t), ~0ULL, 1)); }
JNIF(jboolean, IntegerType_1isPowerOf2ByteWidth)(ENV, ARG(t)) { return width(t) > 7 && !(width(t) & (width(t) - 1)); }

/* ---- FunctionType, PointerType, ArrayType ---- */

JNIF(jlong, FunctionType_1get_1_1SWIG_11)(ENV, ARG(r), jboolean va) { return J(LLVMFunctionType(T(r), NULL, 0, va)); }
JNIF(jboolean, FunctionType_1isVarArg)(ENV, ARG(t)) { return LLVMIsFunctionVarArg(T(t)); }
JNIF(jlong, FunctionType_1getReturnType)(ENV, ARG(t)) { return J(LLVMGetReturnType(T(t))); }
JNIF(jlong, FunctionType_1getNumParams)(ENV, ARG(t)) { return LLVMCountParamTypes(T(t)); }

JNIF(jlong, FunctionType_1getParamType)(ENV, ARG(t), jlong i) {
	unsigned n;
	return J(contained(T(t), &n)[i + 1]);
}

JNIF(jlong, PointerType_1getAddressSpace)(ENV, ARG(t)) { return LLVMGetPointerAddressSpace(T(t)); }
JNIF(jobject, ArrayType_1getNumElements)(ENV, ARG(t)) { return jni_big(env, LLVMGetArrayLength(T(t))); }

/* ---- StructType, SequentialType, CompositeType ---- */

JNIF(jlong, StructType_1get_1_1SWIG_11)(ENV, ARG(c), ARG(v)) { return J(LLVMStructTypeInContext(P(c), (LLVMTypeRef *)VEC(v)->v, VEC(v)->n, 0)); }
JNIF(jlong, StructType_1get_1_1SWIG_12)(ENV, ARG(c), jboolean packed) { return J(LLVMStructTypeInContext(P(c), NULL, 0, packed)); }
JNIF(jlong, StructType_1get_1_1SWIG_13)(ENV, ARG(c)) { return J(LLVMStructTypeInContext(P(c), NULL, 0, 0)); }

/* 2.6's get(Context, type, ...) takes types up to a NULL; the binding passes the first alone */
JNIF(jlong, StructType_1get_1_1SWIG_14)(ENV, ARG(c), ARG(t)) {
	LLVMTypeRef e = T(t);
	return J(LLVMStructTypeInContext(P(c), &e, 1, 0));
}

JNIF(jlong, StructType_1getNumElements)(ENV, ARG(t)) { return LLVMCountStructElementTypes(T(t)); }
JNIF(jlong, StructType_1getElementType)(ENV, ARG(t), jlong i) { return J(LLVMStructGetTypeAtIndex(T(t), i)); }
JNIF(jboolean, StructType_1isPacked)(ENV, ARG(t)) { return LLVMIsPackedStruct(T(t)); }
JNIF(jlong, SequentialType_1getElementType)(ENV, ARG(t)) { return J(LLVMGetElementType(T(t))); }

/* index v (a Value, else the number i): a struct takes i32 constants below its element count, a
   sequential type any integer */
static LLVMTypeRef type_at(LLVMTypeRef t, LLVMValueRef v, jlong i) {
	if (!is_struct(t)) return LLVMGetElementType(t);
	return LLVMStructGetTypeAtIndex(t, v ? LLVMConstIntGetZExtValue(v) : i);
}

static int index_valid(LLVMTypeRef t, LLVMValueRef v, jlong i) {
	if (!is_struct(t)) return !v || KIND(LLVMTypeOf(v)) == LLVMIntegerTypeKind;
	if (v) {
		if (LLVMTypeOf(v) != LLVMInt32TypeInContext(LLVMGetTypeContext(t)) || !LLVMIsAConstantInt(v)) return 0;
		i = LLVMConstIntGetZExtValue(v);
	}
	return (unsigned)i < LLVMCountStructElementTypes(t);
}

#define INDEXING(X) \
	JNIF(jlong, X##_1getTypeAtIndex_1_1SWIG_10)(ENV, ARG(t), ARG(v)) { return J(type_at(T(t), V(v), 0)); } \
	JNIF(jlong, X##_1getTypeAtIndex_1_1SWIG_11)(ENV, ARG(t), jlong i) { return J(type_at(T(t), NULL, i)); } \
	JNIF(jboolean, X##_1indexValid_1_1SWIG_10)(ENV, ARG(t), ARG(v)) { return index_valid(T(t), V(v), 0); } \
	JNIF(jboolean, X##_1indexValid_1_1SWIG_11)(ENV, ARG(t), jlong i) { return index_valid(T(t), NULL, i); }
INDEXING(StructType)
INDEXING(SequentialType)
INDEXING(CompositeType)

/* ---- VectorType ---- */

static LLVMTypeRef int_vector(LLVMTypeRef t, unsigned bits) {
	return LLVMVectorType(LLVMIntTypeInContext(LLVMGetTypeContext(t), bits), LLVMGetVectorSize(t));
}

JNIF(jlong, VectorType_1get)(ENV, ARG(t), jlong n) { return J(LLVMVectorType(T(t), n)); }
JNIF(jlong, VectorType_1getInteger)(ENV, ARG(t)) { return J(int_vector(T(t), bits(LLVMGetElementType(T(t))))); }
JNIF(jlong, VectorType_1getExtendedElementVectorType)(ENV, ARG(t)) { return J(int_vector(T(t), 2 * LLVMGetIntTypeWidth(LLVMGetElementType(T(t))))); }
JNIF(jlong, VectorType_1getTruncatedElementVectorType)(ENV, ARG(t)) { return J(int_vector(T(t), LLVMGetIntTypeWidth(LLVMGetElementType(T(t))) / 2)); }
JNIF(jlong, VectorType_1getNumElements)(ENV, ARG(t)) { return LLVMGetVectorSize(T(t)); }
JNIF(jlong, VectorType_1getBitWidth)(ENV, ARG(t)) { return bits(T(t)); }

/* ---- OpaqueType, DerivedType ---- */

/* an opaque identified struct without a name, LLVM 14's nearest to 2.6's OpaqueType */
JNIF(jlong, OpaqueType_1get)(ENV, ARG(c)) { return J(LLVMStructCreateNamed(P(c), "")); }
JNIF(void, DerivedType_1dump)(ENV, ARG(t)) { LLVMDumpType(T(t)); }

/* LLVM 14 cannot put one type in place of another: an opaque struct takes the elements of the
   struct it is refined to (the two stay distinct types); other refinements throw */
JNIF(void, DerivedType_1refineAbstractTypeTo)(ENV, ARG(t), ARG(n)) {
	unsigned k;
	LLVMTypeRef *v;
	if (!is_opaque(T(t)) || !is_struct(T(n))) {
		jni_throw(env, "java/lang/UnsupportedOperationException", "LLVM 14 refines only an opaque struct, to a struct");
		return;
	}
	v = contained(T(n), &k);
	LLVMStructSetBody(T(t), v, k, LLVMIsPackedStruct(T(n)));
}

/* ---- PATypeHandle_vector and LLVM.toVector(PATypeHandle*, PATypeHandle*) ---- */

#define PH(j) ((LLVMTypeRef *)P(j))

static void **slot(JNIEnv *env, jlong v, jint i) {
	if (i >= 0 && (size_t)i < VEC(v)->n) return &VEC(v)->v[i];
	jni_throw(env, "java/lang/IndexOutOfBoundsException", "vector index out of range");
	return NULL;
}

JNIF(jlong, new_1PATypeHandle_1vector_1_1SWIG_10)(ENV) { return J(jni_vec_new(0)); }

JNIF(jlong, new_1PATypeHandle_1vector_1_1SWIG_11)(ENV, jlong n) {
	jni_vec *x = jni_vec_new(n);
	x->n = n;
	return J(x);
}

JNIF(void, delete_1PATypeHandle_1vector)(ENV, jlong v) { jni_vec_free(VEC(v)); }
JNIF(jlong, PATypeHandle_1vector_1size)(ENV, ARG(v)) { return VEC(v)->n; }
JNIF(jlong, PATypeHandle_1vector_1capacity)(ENV, ARG(v)) { return VEC(v)->cap; }
JNIF(jboolean, PATypeHandle_1vector_1isEmpty)(ENV, ARG(v)) { return !VEC(v)->n; }
JNIF(void, PATypeHandle_1vector_1clear)(ENV, ARG(v)) { VEC(v)->n = 0; }
JNIF(void, PATypeHandle_1vector_1add)(ENV, ARG(v), jlong h) { jni_vec_add(VEC(v), *PH(h)); }
JNIF(jlong, PATypeHandle_1vector_1get)(ENV, ARG(v), jint i) { return J(slot(env, v, i)); }

JNIF(void, PATypeHandle_1vector_1reserve)(ENV, ARG(v), jlong n) {
	jni_vec *x = VEC(v);
	if ((size_t)n > x->cap) x->v = realloc(x->v, (x->cap = n) * sizeof(void *));
}

JNIF(void, PATypeHandle_1vector_1set)(ENV, ARG(v), jint i, jlong h) {
	void **s = slot(env, v, i);
	if (s) *s = *PH(h);
}

JNIF(jlong, toVector_1_1SWIG_12)(ENV, jlong b, jlong e) {
	jni_vec *x = jni_vec_new(0);
	for (LLVMTypeRef *h = PH(b); h < PH(e); h++) jni_vec_add(x, *h);
	return J(x);
}
