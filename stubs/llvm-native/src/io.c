/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * raw_ostream/raw_fd_ostream (an unbuffered file descriptor), printing modules and values,
 * bitcode writing and reading, MemoryBuffer, and the verifier, over LLVM 14's C API.
 */
#include "llvmjni.h"
#include <errno.h>
#include <fcntl.h>
#include <unistd.h>
#include <llvm-c/Analysis.h>
#include <llvm-c/BitReader.h>
#include <llvm-c/BitWriter.h>

/* raw_fd_ostream flags (consts.c) */
enum { F_Excl = 1, F_Append = 2 };

void jni_os_write(jni_ostream *os, const char *data, size_t len) {
	while (os->fd >= 0 && len > 0) {
		ssize_t n = write(os->fd, data, len);
		if (n < 0) {
			if (errno == EINTR) continue;
			return;
		}
		data += n;
		len -= n;
	}
}

static void os_print(jlong os, char *text) {
	jni_os_write(P(os), text, strlen(text));
	LLVMDisposeMessage(text);
}

static jni_ostream out_stream = { 1, 0 }, err_stream = { 2, 0 };

JNIF(jlong, outs)(JNIEnv *env, jclass cls) {
	return J(&out_stream);
}

JNIF(jlong, errs)(JNIEnv *env, jclass cls) {
	return J(&err_stream);
}

/* "-" is standard output; a file that can't be opened gives a stream that drops what it's given */
static jni_ostream *open_stream(JNIEnv *env, jstring filename, jlong flags) {
	jni_ostream *os = malloc(sizeof *os);
	char *name = jni_cstr(env, filename);
	if (name && strcmp(name, "-") == 0) {
		os->fd = 1;
		os->close_fd = 0;
	} else {
		int mode = O_WRONLY | O_CREAT | ((flags & F_Append) ? O_APPEND : O_TRUNC) | ((flags & F_Excl) ? O_EXCL : 0);
		os->fd = name ? open(name, mode, 0664) : -1;
		os->close_fd = os->fd >= 0;
	}
	free(name);
	return os;
}

JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_10)(JNIEnv *env, jclass cls, jstring filename, jlong errorInfo, jlong flags) {
	return J(open_stream(env, filename, flags));
}

JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring filename, jlong errorInfo) {
	return J(open_stream(env, filename, 0));
}

JNIF(void, raw_1fd_1ostream_1close)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	jni_ostream *os = P(p);
	if (os->close_fd) close(os->fd);
	os->fd = -1;
	os->close_fd = 0;
}

JNIF(void, delete_1raw_1fd_1ostream)(JNIEnv *env, jclass cls, jlong p) {
	jni_ostream *os = P(p);
	if (os->close_fd) close(os->fd);
	free(os);
}

/* unbuffered: nothing waits to be flushed */
JNIF(void, raw_1ostream_1flush)(JNIEnv *env, jclass cls, jlong p, jobject o) {
}

JNIF(void, Module_1print)(JNIEnv *env, jclass cls, jlong m, jobject mo, jlong os, jobject oso, jlong aaw) {
	os_print(os, LLVMPrintModuleToString(P(m)));
}

JNIF(void, Value_1print_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong v, jobject vo, jlong os, jobject oso) {
	os_print(os, LLVMPrintValueToString(V(v)));
}

JNIF(void, Type_1print)(JNIEnv *env, jclass cls, jlong t, jobject to, jlong os, jobject oso) {
	os_print(os, LLVMPrintTypeToString(T(t)));
}

/* the binding's own helper: the module's text into a file */
JNIF(void, WriteModuleToFile)(JNIEnv *env, jclass cls, jstring path, jlong m, jobject mo) {
	char *p = jni_cstr(env, path), *err = NULL;
	if (LLVMPrintModuleToFile(P(m), p, &err)) {
		jni_throw(env, "java/lang/RuntimeException", err);
		LLVMDisposeMessage(err);
	}
	free(p);
}

/* ---- bitcode ---- */

JNIF(void, WriteBitcodeToFile)(JNIEnv *env, jclass cls, jlong m, jobject mo, jlong os, jobject oso) {
	jni_ostream *s = P(os);
	if (s->fd >= 0) LLVMWriteBitcodeToFD(P(m), s->fd, 0, 0);
}

/* null when the file can't be read, as in 2.6 */
JNIF(jlong, MemoryBuffer_1getFile_1_1SWIG_12)(JNIEnv *env, jclass cls, jlong name, jobject no) {
	LLVMMemoryBufferRef buf = NULL;
	char *err = NULL;
	if (LLVMCreateMemoryBufferWithContentsOfFile(STR_DATA(name), &buf, &err)) {
		LLVMDisposeMessage(err);
		return 0;
	}
	return J(buf);
}

JNIF(jlong, MemoryBuffer_1getBufferSize)(JNIEnv *env, jclass cls, jlong b, jobject o) {
	return LLVMGetBufferSize(P(b));
}

JNIF(void, delete_1MemoryBuffer)(JNIEnv *env, jclass cls, jlong b) {
	LLVMDisposeMemoryBuffer(P(b));
}

/* the buffer stays the caller's; null when it holds no valid bitcode (the form with an error
   message is used: the other one reports through the context, whose default handler exits) */
JNIF(jlong, ParseBitcodeFile_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong b, jobject bo, jlong c, jobject co) {
	LLVMModuleRef m = NULL;
	char *err = NULL;
	if (LLVMParseBitcodeInContext(P(c), P(b), &m, &err)) {
		LLVMDisposeMessage(err);
		return 0;
	}
	return J(m);
}

/* ---- verifier: true when broken; VerifierFailureAction numbers are LLVM-C's ---- */

JNIF(jboolean, verifyModule_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong m, jobject mo, jint action) {
	return LLVMVerifyModule(P(m), action, NULL);
}

JNIF(jboolean, verifyModule_1_1SWIG_12)(JNIEnv *env, jclass cls, jlong m, jobject mo) {
	return LLVMVerifyModule(P(m), LLVMAbortProcessAction, NULL);
}

JNIF(jboolean, verifyFunction_1_1SWIG_10)(JNIEnv *env, jclass cls, jlong f, jobject fo, jint action) {
	return LLVMVerifyFunction(V(f), action);
}

JNIF(jboolean, verifyFunction_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong f, jobject fo) {
	return LLVMVerifyFunction(V(f), LLVMAbortProcessAction);
}
