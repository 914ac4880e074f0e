/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library "llvmjni", class llvm.llvmJNI).
 * Shared header of the stand-in: each native hands its work to LLVM 14's C API (llvm-c headers);
 * what that API lacks is small C code in these files.
 *
 * Conventions:
 *  - C++ pointers travel as jlong; LLVM objects (Value*, Type*, Module*, LLVMContext*, BasicBlock*)
 *    are the LLVM-C handles themselves, so the SWIG<X>Upcast natives are identity casts.
 *  - StringRef and Twine are a jni_str: their own copy of the text (2.6 kept the caller's pointer,
 *    which JNI frees after the call).
 *  - The *_vector classes are a jni_vec of pointers.
 *  - std::string and SmallVectorImpl<char> are a jni_buf, whose first members are a jni_str's, so a
 *    StringRef handle reads it. Java makes neither: raw_string_ostream(null) and
 *    raw_svector_ostream(null) make and own one, and raw_string_ostream.str() hands it out, e.g. as
 *    the std::string* that receives an error message.
 *
 * Files: consts.c (the constants the static initializers read), upcasts.c (every SWIG<X>Upcast),
 * isa.c (classof/dyn_cast), strings.c (StringRef, Twine), core.c (the *_vector classes and X*
 * arrays, context, module, functions, arguments, blocks, global values), types.c (Type and its
 * subclasses, PATypeHandle_vector), values.c (Value, User, Use and the terminator instructions),
 * insts.c (Instruction and the memory, PHI, select, vector and aggregate instructions), ops.c
 * (BinaryOperator, the compare and cast instructions), calls.c (calls, invokes, call sites,
 * attributes, calling conventions), builder.c (JNIIRBuilder), io.c (raw_ostream, printing,
 * bitcode, MemoryBuffer, ModuleProvider, verifier), constants.c, apint.c, apfloat.c (with ap.h),
 * range.c (ConstantRange), cells.c (LLVM.java's int8 ... uint64 pointer cells), mathextras.c,
 * triple.c, metadata.c, intrinsics.c, mangler.c.
 * A native defined twice fails the link.
 */
#ifndef LLVMJNI_H
#define LLVMJNI_H

#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <llvm-c/Core.h>

/* JNI name of native <name> (with '_' already written as "_1"), e.g. JNIF(jlong, new_1Module) */
#define JNIF(ret, name) JNIEXPORT ret JNICALL Java_llvm_llvmJNI_##name

/* the parameters every native starts with, and a proxy argument: its pointer, then its object */
#define ENV JNIEnv *env, jclass cls
#define ARG(x) jlong x, jobject x##_o

/* jlong <-> pointer */
#define P(j) ((void *)(intptr_t)(j))
#define J(p) ((jlong)(intptr_t)(p))
#define V(j) ((LLVMValueRef)P(j))
#define T(j) ((LLVMTypeRef)P(j))
#define BB(j) ((LLVMBasicBlockRef)P(j))
#define VEC(j) ((jni_vec *)P(j))

/* SWIG<X>Upcast(long) -> long: identity */
#define UPCAST(X) JNIF(jlong, SWIG##X##Upcast)(JNIEnv *env, jclass cls, jlong p) { return p; }
/* a constant getter run by a static initializer, e.g. CONST_GET(jint, Instruction_1Add_1get, LLVMAdd) */
#define CONST_GET(ret, name, val) JNIF(ret, name)(JNIEnv *env, jclass cls) { return (ret)(val); }
/* X.classof__SWIG_<n> and X.dyn_cast through an LLVMIsA* test (which takes null) */
#define CLASSOF(X, n, test) JNIF(jboolean, X##_1classof_1_1SWIG_1##n)(ENV, ARG(v)) { return test(V(v)) != NULL; }
#define DYN_CAST(X, test) JNIF(jlong, X##_1dyn_1cast)(ENV, ARG(v)) { return J(test(V(v))); }
#define ISA2(X, test) CLASSOF(X, 0, test) CLASSOF(X, 1, test) DYN_CAST(X, test)
#define ISA3(X, test) ISA2(X, test) CLASSOF(X, 2, test)

/* the context of a value */
static inline LLVMContextRef jni_ctx(LLVMValueRef v) { return LLVMGetTypeContext(LLVMTypeOf(v)); }

/* StringRef / Twine: owned copy of the text, NUL-terminated for convenience */
typedef struct {
	const char *data;
	size_t len;
} jni_str;

static inline jni_str *jni_str_new(const char *data, size_t len) {
	jni_str *s = malloc(sizeof(jni_str) + len + 1);
	char *d = (char *)(s + 1);
	if (len) memcpy(d, data, len);
	d[len] = 0;
	s->data = d;
	s->len = len;
	return s;
}

/* Java String -> malloc'd UTF-8 copy (caller frees); NULL for null */
static inline char *jni_cstr(JNIEnv *env, jstring js) {
	if (!js) return NULL;
	const char *u = (*env)->GetStringUTFChars(env, js, NULL);
	char *c = strdup(u);
	(*env)->ReleaseStringUTFChars(env, js, u);
	return c;
}

/* Java String -> jni_str (an empty one for null) */
static inline jni_str *jni_str_from(JNIEnv *env, jstring js) {
	if (!js) return jni_str_new("", 0);
	const char *u = (*env)->GetStringUTFChars(env, js, NULL);
	jni_str *s = jni_str_new(u, strlen(u));
	(*env)->ReleaseStringUTFChars(env, js, u);
	return s;
}

/* (data, len) -> Java String */
static inline jstring jni_jstr(JNIEnv *env, const char *data, size_t len) {
	char *c = malloc(len + 1);
	if (len) memcpy(c, data, len);
	c[len] = 0;
	jstring r = (*env)->NewStringUTF(env, c);
	free(c);
	return r;
}

/* text of a StringRef/Twine argument ("" for null) */
#define STR_DATA(j) ((j) ? ((jni_str *)P(j))->data : "")
#define STR_LEN(j) ((j) ? ((jni_str *)P(j))->len : 0)

/* std::string, SmallVectorImpl<char>: NUL-terminated text of len bytes in cap */
typedef struct {
	char *data;
	size_t len, cap;
} jni_buf;

static inline void jni_buf_add(jni_buf *b, const char *data, size_t len) {
	if (b->len + len >= b->cap) b->data = realloc(b->data, b->cap = 2 * (b->len + len) + 16);
	if (len) memcpy(b->data + b->len, data, len);
	b->data[b->len += len] = 0;
}

/* std::vector<X*> */
typedef struct {
	void **v;
	size_t n, cap;
} jni_vec;

static inline jni_vec *jni_vec_new(size_t cap) {
	jni_vec *x = calloc(1, sizeof(jni_vec));
	x->cap = cap ? cap : 4;
	x->v = calloc(x->cap, sizeof(void *));
	return x;
}

static inline void jni_vec_add(jni_vec *x, void *p) {
	if (x->n == x->cap) x->v = realloc(x->v, (x->cap *= 2) * sizeof(void *));
	x->v[x->n++] = p;
}

static inline void jni_vec_free(jni_vec *x) {
	if (x) {
		free(x->v);
		free(x);
	}
}

/* java.math.BigInteger (SWIG's uint64_t) -> low 64 bits */
static inline uint64_t jni_u64(JNIEnv *env, jobject big) {
	if (!big) return 0;
	jclass c = (*env)->GetObjectClass(env, big);
	jmethodID m = (*env)->GetMethodID(env, c, "longValue", "()J");
	return (uint64_t)(*env)->CallLongMethod(env, big, m);
}

/* uint64_t -> java.math.BigInteger (non-negative) */
static inline jobject jni_big(JNIEnv *env, uint64_t v) {
	jbyte b[8];
	for (int i = 0; i < 8; i++) b[i] = (jbyte)(v >> (56 - 8 * i));
	jbyteArray a = (*env)->NewByteArray(env, 8);
	(*env)->SetByteArrayRegion(env, a, 0, 8, b);
	jclass c = (*env)->FindClass(env, "java/math/BigInteger");
	jmethodID m = (*env)->GetMethodID(env, c, "<init>", "(I[B)V");
	return (*env)->NewObject(env, c, m, 1, a);
}

/* raw_ostream and its subclasses (io.c): a file descriptor (-1 after a failed open or a close, -2 for
   raw_null_ostream) or, for raw_string_ostream and raw_svector_ostream, buf; b holds the n bytes that
   wait to be written (size 0: unbuffered) */
typedef struct {
	int fd;
	int close_fd;
	jni_buf *buf;
	int own_buf, error;
	char *b;
	size_t size, n;
	uint64_t pos;
} jni_ostream;

/* write all of (data, len) to the stream, through its buffer */
void jni_os_write(jni_ostream *os, const char *data, size_t len);

/* a new builder before an instruction, else at the end of a block, else nowhere (builder.c) */
LLVMBuilderRef jni_builder_at(LLVMContextRef c, LLVMValueRef before, LLVMBasicBlockRef end);

/* 2.6's delete of an instruction: erased from its block, or freed through a scratch function (values.c) */
void jni_delete_inst(LLVMValueRef v);

/* 2.6's Constant::canTrap (constants.c) and Instruction::getOpcodeName by LLVMOpcode (constants.c) */
int jni_can_trap(LLVMValueRef c);
const char *jni_opcode_name(unsigned op);
/* core.c: a global's linkage as 2.6's GlobalValue::LinkageTypes number */
int jni_linkage26(LLVMValueRef gv);

/* metadata.c: a NamedMDNode's handle is no LLVM value; the Value members answer for one by these:
 * whether v is one, the name of v (either), renaming, its type (metadata) and its printed text */
int jni_is_named(LLVMValueRef v);
const char *jni_name(LLVMValueRef v, size_t *len);
void jni_set_name(JNIEnv *env, LLVMValueRef v, const char *s, size_t len);
LLVMTypeRef jni_type(LLVMValueRef v);
char *jni_print(LLVMValueRef v);

/* throw a Java exception of the given class (e.g. "java/lang/IllegalStateException") */
static inline void jni_throw(JNIEnv *env, const char *cls, const char *msg) {
	jclass c = (*env)->FindClass(env, cls);
	if (c) (*env)->ThrowNew(env, c, msg);
}

#endif
