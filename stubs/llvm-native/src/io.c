/*
 * Stand-in for the native side of the LLVM 2.6 JNI binding (library llvmjni):
 * raw_ostream and its subclasses (a file descriptor, a jni_buf or nothing, unbuffered until asked
 * for a buffer, except raw_fd_ostream(fd, ...) which buffers unless told not to, as in 2.6),
 * printing modules and values, bitcode writing and reading, MemoryBuffer, ModuleProvider, and the
 * verifier, over LLVM 14's C API.
 */
#include "llvmjni.h"
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <sys/stat.h>
#include <unistd.h>
#include <llvm-c/Analysis.h>
#include <llvm-c/BitReader.h>
#include <llvm-c/BitWriter.h>

/* raw_fd_ostream flags (consts.c) */
enum { F_Excl = 1, F_Append = 2 };

#define OS(j) ((jni_ostream *)P(j))
#define BUF(j) ((jni_buf *)P(j))

/* *s = msg, when the caller gave a std::string */
static void set_msg(jlong s, const char *msg) {
	if (!s) return;
	BUF(s)->len = 0;
	jni_buf_add(BUF(s), msg, strlen(msg));
}

/* write_impl: to the string or vector, the file, or nowhere (an error on a closed or unopened file) */
static void put(jni_ostream *os, const char *data, size_t len) {
	if (!len) return;
	if (os->buf) jni_buf_add(os->buf, data, len);
	else if (os->fd == -1) os->error = 1;
	while (os->fd >= 0 && len > 0) {
		ssize_t n = write(os->fd, data, len);
		if (n < 0) {
			if (errno == EINTR) continue;
			os->error = 1;
			return;
		}
		data += n;
		len -= n;
		os->pos += n;
	}
}

static void os_flush(jni_ostream *os) {
	size_t n = os->n;
	os->n = 0;
	put(os, os->b, n);
}

void jni_os_write(jni_ostream *os, const char *data, size_t len) {
	if (os->n + len > os->size) os_flush(os);
	if (len >= os->size) put(os, data, len);
	else memcpy(os->b + os->n, data, len), os->n += len;
}

static void os_print(jlong os, char *text) {
	jni_os_write(P(os), text, strlen(text));
	LLVMDisposeMessage(text);
}

static jni_ostream out_stream = { 1 }, err_stream = { 2 }, null_stream = { -2 };

JNIF(jlong, outs)(JNIEnv *env, jclass cls) {
	return J(&out_stream);
}

JNIF(jlong, errs)(JNIEnv *env, jclass cls) {
	return J(&err_stream);
}

JNIF(jlong, nulls)(ENV) { return J(&null_stream); }

static jni_ostream *os_new(int fd, int close_fd) {
	jni_ostream *os = calloc(1, sizeof *os);
	os->fd = fd;
	os->close_fd = close_fd;
	return os;
}

static void os_free(jni_ostream *os) {
	os_flush(os);
	if (os->close_fd) close(os->fd);
	if (os->own_buf) free(os->buf->data), free(os->buf);
	free(os->b);
	free(os);
}

/* SetBufferSize, SetUnbuffered (0) */
static void set_buffer(jni_ostream *os, size_t size) {
	os_flush(os);
	os->b = realloc(os->b, size);
	os->size = size;
}

/* preferred_buffer_size: the file's block size, else BUFSIZ */
static size_t preferred(jni_ostream *os) {
	struct stat st;
	return os->fd >= 0 && !fstat(os->fd, &st) && st.st_blksize > 0 ? (size_t)st.st_blksize : BUFSIZ;
}

/* "-" is standard output; a file that can't be opened gives a stream that drops what it's given and
   2.6's message in *errorInfo (cleared when the file opens) */
static jni_ostream *open_stream(JNIEnv *env, jstring filename, jlong errorInfo, jlong flags) {
	char *name = filename ? jni_cstr(env, filename) : strdup("");
	int std = !strcmp(name, "-"), mode = O_WRONLY | O_CREAT | ((flags & F_Append) ? O_APPEND : O_TRUNC) | ((flags & F_Excl) ? O_EXCL : 0);
	int fd = std ? 1 : open(name, mode, 0664);
	char m[strlen(name) + 32];
	sprintf(m, "Error opening output file '%s'", name);
	set_msg(errorInfo, fd < 0 ? m : "");
	free(name);
	return os_new(fd, fd >= 0 && !std);
}

JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_10)(JNIEnv *env, jclass cls, jstring filename, jlong errorInfo, jlong flags) {
	return J(open_stream(env, filename, errorInfo, flags));
}

JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_11)(JNIEnv *env, jclass cls, jstring filename, jlong errorInfo) {
	return J(open_stream(env, filename, errorInfo, 0));
}

static jlong fd_stream(jint fd, jboolean shouldClose, jboolean unbuffered) {
	jni_ostream *os = os_new(fd, shouldClose);
	if (!unbuffered) set_buffer(os, preferred(os));
	return J(os);
}

JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_12)(ENV, jint fd, jboolean c, jboolean u) { return fd_stream(fd, c, u); }
JNIF(jlong, new_1raw_1fd_1ostream_1_1SWIG_13)(ENV, jint fd, jboolean c) { return fd_stream(fd, c, 0); }
JNIF(jlong, new_1raw_1stdout_1ostream)(ENV) { return J(os_new(1, 0)); }
JNIF(jlong, new_1raw_1stderr_1ostream)(ENV) { return J(os_new(2, 0)); }
JNIF(jlong, new_1raw_1null_1ostream)(ENV) { return J(os_new(-2, 0)); }

/* into the caller's string or vector, or into one of the stream's own when given none */
static jlong str_stream(jlong s) {
	jni_ostream *os = os_new(-1, 0);
	os->own_buf = !s;
	os->buf = s ? BUF(s) : calloc(1, sizeof(jni_buf));
	jni_buf_add(os->buf, "", 0);
	return J(os);
}

JNIF(jlong, new_1raw_1string_1ostream)(ENV, jlong s) { return str_stream(s); }
JNIF(jlong, new_1raw_1svector_1ostream)(ENV, jlong s) { return str_stream(s); }

JNIF(jlong, raw_1string_1ostream_1str)(ENV, ARG(p)) {
	os_flush(OS(p));
	return J(OS(p)->buf);
}

/* a StringRef over the vector's text */
JNIF(jlong, raw_1svector_1ostream_1str)(ENV, ARG(p)) {
	os_flush(OS(p));
	jni_str *s = malloc(sizeof *s);
	*s = (jni_str){ OS(p)->buf->data, OS(p)->buf->len };
	return J(s);
}

JNIF(void, raw_1fd_1ostream_1close)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	jni_ostream *os = P(p);
	os_flush(os);
	if (os->close_fd) close(os->fd);
	os->fd = -1;
	os->close_fd = 0;
}

#define OS_DELETE(X) JNIF(void, delete_1##X)(ENV, jlong p) { os_free(OS(p)); }
OS_DELETE(raw_1ostream)
OS_DELETE(raw_1fd_1ostream)
OS_DELETE(raw_1string_1ostream)
OS_DELETE(raw_1svector_1ostream)
OS_DELETE(raw_1null_1ostream)
OS_DELETE(raw_1stdout_1ostream)
OS_DELETE(raw_1stderr_1ostream)

JNIF(void, raw_1ostream_1flush)(JNIEnv *env, jclass cls, jlong p, jobject o) {
	os_flush(OS(p));
}

/* current_pos() + GetNumBytesInBuffer(): a string's or vector's size, what went to the file, 0 for nulls() */
JNIF(jobject, raw_1ostream_1tell)(ENV, ARG(p)) {
	jni_ostream *os = OS(p);
	return jni_big(env, (os->buf ? os->buf->len : os->fd == -2 ? 0 : os->pos) + os->n);
}

JNIF(jobject, raw_1fd_1ostream_1seek)(ENV, ARG(p), jobject off) {
	jni_ostream *os = OS(p);
	uint64_t o = jni_u64(env, off);
	os_flush(os);
	os->pos = lseek(os->fd, o, SEEK_SET);
	if (os->pos != o) os->error = 1;
	return jni_big(env, os->pos);
}

JNIF(jboolean, raw_1ostream_1has_1error)(ENV, ARG(p)) { return OS(p)->error; }
JNIF(void, raw_1ostream_1clear_1error)(ENV, ARG(p)) { OS(p)->error = 0; }
JNIF(void, raw_1ostream_1SetBuffered)(ENV, ARG(p)) { set_buffer(OS(p), preferred(OS(p))); }
JNIF(void, raw_1ostream_1SetBufferSize)(ENV, ARG(p), jlong n) { set_buffer(OS(p), n); }
JNIF(void, raw_1ostream_1SetUnbuffered)(ENV, ARG(p)) { set_buffer(OS(p), 0); }
JNIF(jlong, raw_1ostream_1GetBufferSize)(ENV, ARG(p)) { return OS(p)->size; }
JNIF(jlong, raw_1ostream_1GetNumBytesInBuffer)(ENV, ARG(p)) { return OS(p)->n; }

static jlong os_text(jlong p, const char *s, size_t n) {
	jni_os_write(OS(p), s, n);
	return p;
}

/* lowercase, as Twine.utohexstr's note has it */
JNIF(jlong, raw_1ostream_1write_1hex)(ENV, ARG(p), jobject n) {
	char s[24];
	return os_text(p, s, sprintf(s, "%llx", (unsigned long long)jni_u64(env, n)));
}

JNIF(jlong, raw_1ostream_1write_1escaped)(ENV, ARG(p), ARG(str)) {
	static const char esc[] = "\\\t\n\"", code[] = "\\tn\"";
	for (size_t i = 0; i < STR_LEN(str); i++) {
		unsigned char c = STR_DATA(str)[i];
		const char *k = c ? strchr(esc, c) : NULL;
		char e[8];
		os_text(p, e, k ? sprintf(e, "\\%c", code[k - esc]) : c >= 32 && c < 127 ? sprintf(e, "%c", c) : sprintf(e, "\\%03o", c));
	}
	return p;
}

JNIF(jlong, raw_1ostream_1write_1_1SWIG_10)(ENV, ARG(p), jshort c) {
	char b = (char)c;
	return os_text(p, &b, 1);
}

JNIF(jlong, raw_1ostream_1write_1_1SWIG_11)(ENV, ARG(p), jstring s, jlong n) {
	char *c = jni_cstr(env, s);
	size_t len = c ? strlen(c) : 0;
	os_text(p, c, (size_t)n < len ? (size_t)n : len);
	free(c);
	return p;
}

JNIF(jlong, raw_1ostream_1indent)(ENV, ARG(p), jlong n) {
	while (n-- > 0) os_text(p, " ", 1);
	return p;
}

/* raw_fd_ostream's changeColor and resetColor (-1): the terminal's escape, not counted in tell();
   other streams take no colors */
static jlong color(jlong p, int c, int bold, int bg) {
	jni_ostream *os = OS(p);
	char s[16];
	if (os->buf || os->fd == -2) return p;
	size_t n = c < 0 ? sprintf(s, "\033[0m") : c == 8 ? sprintf(s, "\033[1m") : sprintf(s, "\033[0;%s%d%dm", bold ? "1;" : "", bg ? 4 : 3, c & 7);
	os_text(p, s, n);
	os->pos -= n;
	return p;
}

#define COLORS(X) \
	JNIF(jlong, X##_1changeColor_1_1SWIG_10)(ENV, ARG(p), jint c, jboolean bold, jboolean bg) { return color(p, c, bold, bg); } \
	JNIF(jlong, X##_1changeColor_1_1SWIG_11)(ENV, ARG(p), jint c, jboolean bold) { return color(p, c, bold, 0); } \
	JNIF(jlong, X##_1changeColor_1_1SWIG_12)(ENV, ARG(p), jint c) { return color(p, c, 0, 0); } \
	JNIF(jlong, X##_1resetColor)(ENV, ARG(p)) { return color(p, -1, 0, 0); } \
	JNIF(jboolean, X##_1is_1displayed)(ENV, ARG(p)) { return !OS(p)->buf && OS(p)->fd >= 0 && isatty(OS(p)->fd); }
COLORS(raw_1ostream)
COLORS(raw_1fd_1ostream)
CONST_GET(jint, raw_1ostream_1BLACK_1get, 0)

JNIF(void, Module_1print)(JNIEnv *env, jclass cls, jlong m, jobject mo, jlong os, jobject oso, jlong aaw) {
	os_print(os, LLVMPrintModuleToString(P(m)));
}

JNIF(void, Value_1print_1_1SWIG_11)(JNIEnv *env, jclass cls, jlong v, jobject vo, jlong os, jobject oso) {
	os_print(os, jni_print(V(v)));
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
	LLVMMemoryBufferRef b = LLVMWriteBitcodeToMemoryBuffer(P(m));
	jni_os_write(OS(os), LLVMGetBufferStart(b), LLVMGetBufferSize(b));
	LLVMDisposeMemoryBuffer(b);
}

/* LLVM 14 has no BitstreamWriter: here it is the byte vector it writes to, a jni_buf */
JNIF(void, WriteBitcodeToStream)(ENV, ARG(m), jlong w) {
	LLVMMemoryBufferRef b = LLVMWriteBitcodeToMemoryBuffer(P(m));
	if (w) jni_buf_add(BUF(w), LLVMGetBufferStart(b), LLVMGetBufferSize(b));
	else jni_throw(env, "java/lang/NullPointerException", "llvm::BitstreamWriter & reference is null");
	LLVMDisposeMemoryBuffer(b);
}

/* the magic numbers of [p, e) (2.6's helpers; the pointers they advance are not seen by Java) */
static int magic(jlong p, jlong e, const char *m) { return p && e - p >= 4 && !memcmp(P(p), m, 4); }
JNIF(jboolean, isBitcodeWrapper)(ENV, jlong p, jlong e) { return magic(p, e, "\xDE\xC0\x17\x0B"); }
JNIF(jboolean, isRawBitcode)(ENV, jlong p, jlong e) { return magic(p, e, "BC\xC0\xDE"); }
JNIF(jboolean, isBitcode)(ENV, jlong p, jlong e) { return magic(p, e, "\xDE\xC0\x17\x0B") || magic(p, e, "BC\xC0\xDE"); }

static uint64_t le32(const unsigned char *b) { return b[0] | b[1] << 8 | b[2] << 16 | (uint64_t)b[3] << 24; }

/* true when the wrapper header (offset at 8, size at 12) does not fit */
JNIF(jboolean, SkipBitcodeWrapperHeader)(ENV, jlong p, jlong e) {
	return e - p < 16 || le32((unsigned char *)P(p) + 8) + le32((unsigned char *)P(p) + 12) > (uint64_t)(e - p);
}

/* ---- MemoryBuffer: LLVM 14's buffer and the identifier, which its C API does not give back ---- */

typedef struct {
	LLVMMemoryBufferRef b;
	char name[];
} mbuf;

#define MB(j) (((mbuf *)P(j))->b)

static jlong mb_new(LLVMMemoryBufferRef b, const char *name) {
	mbuf *m = malloc(sizeof *m + strlen(name) + 1);
	m->b = b;
	strcpy(m->name, name);
	return J(m);
}

static void mb_free(jlong b) {
	LLVMDisposeMemoryBuffer(MB(b));
	free(P(b));
}

static jlong mb_copy(const char *data, size_t len, const char *name) { return mb_new(LLVMCreateMemoryBufferWithMemoryRangeCopy(data, len, name), name); }

/* null, with LLVM 14's message in *err, when the file can't be read; the first size bytes when size is not -1 */
static jlong get_file(jlong name, jlong err, jlong size) {
	LLVMMemoryBufferRef b = NULL;
	char *msg = NULL;
	const char *s = STR_DATA(name);
	if (LLVMCreateMemoryBufferWithContentsOfFile(s, &b, &msg)) {
		set_msg(err, msg);
		LLVMDisposeMessage(msg);
		return 0;
	}
	if (size < 0 || (size_t)size >= LLVMGetBufferSize(b)) return mb_new(b, s);
	jlong r = mb_copy(LLVMGetBufferStart(b), size, s);
	LLVMDisposeMemoryBuffer(b);
	return r;
}

JNIF(jlong, MemoryBuffer_1getSTDIN)(ENV) {
	LLVMMemoryBufferRef b = NULL;
	char *msg = NULL;
	if (!LLVMCreateMemoryBufferWithSTDIN(&b, &msg)) return mb_new(b, "<stdin>");
	LLVMDisposeMessage(msg);
	return 0;
}

static jlong file_or_stdin(JNIEnv *env, jlong name, jlong err, jlong size) {
	return strcmp(STR_DATA(name), "-") ? get_file(name, err, size) : Java_llvm_llvmJNI_MemoryBuffer_1getSTDIN(env, NULL);
}

JNIF(jlong, MemoryBuffer_1getFile_1_1SWIG_10)(ENV, ARG(name), jlong err, jlong size) { return get_file(name, err, size); }
JNIF(jlong, MemoryBuffer_1getFile_1_1SWIG_11)(ENV, ARG(name), jlong err) { return get_file(name, err, -1); }
JNIF(jlong, MemoryBuffer_1getFile_1_1SWIG_12)(ENV, ARG(name)) { return get_file(name, 0, -1); }
JNIF(jlong, MemoryBuffer_1getFileOrSTDIN_1_1SWIG_10)(ENV, ARG(name), jlong err, jlong size) { return file_or_stdin(env, name, err, size); }
JNIF(jlong, MemoryBuffer_1getFileOrSTDIN_1_1SWIG_11)(ENV, ARG(name), jlong err) { return file_or_stdin(env, name, err, -1); }
JNIF(jlong, MemoryBuffer_1getFileOrSTDIN_1_1SWIG_12)(ENV, ARG(name)) { return file_or_stdin(env, name, 0, -1); }

/* a copy of the text (a Java String outlives no call) named name; the third argument changes nothing,
   as LLVM 14's copies end in a NUL */
static jlong mem_buffer(JNIEnv *env, jstring data, jstring name) {
	char *d = jni_cstr(env, data), *n = name ? jni_cstr(env, name) : strdup("");
	jlong r = mb_copy(d ? d : "", d ? strlen(d) : 0, n);
	free(d);
	free(n);
	return r;
}

JNIF(jlong, MemoryBuffer_1getMemBuffer_1_1SWIG_10)(ENV, jstring d, jstring n, jstring z) { return mem_buffer(env, d, n); }
JNIF(jlong, MemoryBuffer_1getMemBuffer_1_1SWIG_11)(ENV, jstring d, jstring n) { return mem_buffer(env, d, n); }
JNIF(jlong, MemoryBuffer_1getMemBufferCopy_1_1SWIG_10)(ENV, jstring d, jstring n, jstring z) { return mem_buffer(env, d, n); }
JNIF(jlong, MemoryBuffer_1getMemBufferCopy_1_1SWIG_11)(ENV, jstring d, jstring n) { return mem_buffer(env, d, n); }

/* size zero bytes (the uninitialized ones are zeroed too) */
static jlong zeros(jlong size, const char *name) {
	char *z = calloc(size + 1, 1);
	jlong r = mb_copy(z, size, name);
	free(z);
	return r;
}

JNIF(jlong, MemoryBuffer_1getNewMemBuffer_1_1SWIG_10)(ENV, jlong size, jstring name) {
	char *n = name ? jni_cstr(env, name) : strdup("");
	jlong r = zeros(size, n);
	free(n);
	return r;
}

JNIF(jlong, MemoryBuffer_1getNewMemBuffer_1_1SWIG_11)(ENV, jlong size) { return zeros(size, ""); }
JNIF(jlong, MemoryBuffer_1getNewUninitMemBuffer_1_1SWIG_10)(ENV, jlong size, ARG(name)) { return zeros(size, STR_DATA(name)); }
JNIF(jlong, MemoryBuffer_1getNewUninitMemBuffer_1_1SWIG_11)(ENV, jlong size) { return zeros(size, ""); }

/* char * results: the text from the start, or from the end (the NUL that ends LLVM 14's buffers) */
JNIF(jstring, MemoryBuffer_1getBufferStart)(ENV, ARG(b)) { return (*env)->NewStringUTF(env, LLVMGetBufferStart(MB(b))); }
JNIF(jstring, MemoryBuffer_1getBufferEnd)(ENV, ARG(b)) { return (*env)->NewStringUTF(env, LLVMGetBufferStart(MB(b)) + LLVMGetBufferSize(MB(b))); }
JNIF(jlong, MemoryBuffer_1getBuffer)(ENV, ARG(b)) { return J(jni_str_new(LLVMGetBufferStart(MB(b)), LLVMGetBufferSize(MB(b)))); }
JNIF(jstring, MemoryBuffer_1getBufferIdentifier)(ENV, ARG(b)) { return (*env)->NewStringUTF(env, ((mbuf *)P(b))->name); }
JNIF(jlong, MemoryBuffer_1getBufferSize)(ENV, ARG(b)) { return LLVMGetBufferSize(MB(b)); }
JNIF(void, delete_1MemoryBuffer)(ENV, jlong b) { mb_free(b); }

/* the buffer stays the caller's; null, with LLVM 14's message in *err, when it holds no valid
   bitcode (the form with a message is used: the other one reports through the context, whose
   default handler exits) */
static LLVMModuleRef parse(jlong b, jlong c, jlong err) {
	LLVMModuleRef m = NULL;
	char *msg = NULL;
	if (!LLVMParseBitcodeInContext(P(c), MB(b), &m, &msg)) return m;
	set_msg(err, msg);
	LLVMDisposeMessage(msg);
	return NULL;
}

JNIF(jlong, ParseBitcodeFile_1_1SWIG_10)(ENV, ARG(b), ARG(c), jlong err) { return J(parse(b, c, err)); }
JNIF(jlong, ParseBitcodeFile_1_1SWIG_11)(ENV, ARG(b), ARG(c)) { return J(parse(b, c, 0)); }

/* ---- ModuleProvider: the module, and the buffer it was read from (freed with it, as 2.6's
 * provider owns it). LLVM 14's C API cannot materialize a lazily read function, so the bitcode
 * is read at once and there is nothing left to materialize or dematerialize. ---- */

typedef struct {
	LLVMModuleRef M;
	jlong buf;
} provider;

#define MP(j) ((provider *)P(j))

static jlong provider_new(LLVMModuleRef M, jlong buf) {
	if (!M) return 0;
	provider *p = malloc(sizeof *p);
	*p = (provider){ M, buf };
	return J(p);
}

static void provider_free(jlong p) {
	if (MP(p)->M) LLVMDisposeModule(MP(p)->M);
	if (MP(p)->buf) mb_free(MP(p)->buf);
	free(P(p));
}

JNIF(jlong, getBitcodeModuleProvider_1_1SWIG_10)(ENV, ARG(b), ARG(c), jlong err) { return provider_new(parse(b, c, err), b); }
JNIF(jlong, getBitcodeModuleProvider_1_1SWIG_11)(ENV, ARG(b), ARG(c)) { return provider_new(parse(b, c, 0), b); }
JNIF(jlong, new_1ExistingModuleProvider)(ENV, ARG(m)) { return provider_new(P(m), 0); }
JNIF(jlong, ModuleProvider_1getModule)(ENV, ARG(p)) { return J(MP(p)->M); }
JNIF(void, ModuleProvider_1dematerializeFunction)(ENV, ARG(p), ARG(f)) {}

/* the module, now the caller's */
static jlong release(jlong p) {
	LLVMModuleRef m = MP(p)->M;
	MP(p)->M = NULL;
	return J(m);
}

JNIF(jlong, ModuleProvider_1releaseModule_1_1SWIG_10)(ENV, ARG(p), jlong err) { return release(p); }
JNIF(jlong, ModuleProvider_1releaseModule_1_1SWIG_11)(ENV, ARG(p)) { return release(p); }

#define PROVIDER(X) \
	JNIF(void, delete_1##X)(ENV, jlong p) { provider_free(p); } \
	JNIF(jboolean, X##_1materializeFunction_1_1SWIG_10)(ENV, ARG(p), ARG(f), jlong err) { return 0; } \
	JNIF(jboolean, X##_1materializeFunction_1_1SWIG_11)(ENV, ARG(p), ARG(f)) { return 0; } \
	JNIF(jlong, X##_1materializeModule_1_1SWIG_10)(ENV, ARG(p), jlong err) { return J(MP(p)->M); } \
	JNIF(jlong, X##_1materializeModule_1_1SWIG_11)(ENV, ARG(p)) { return J(MP(p)->M); }
PROVIDER(ModuleProvider)
PROVIDER(ExistingModuleProvider)

/* ---- verifier: true when broken; VerifierFailureAction numbers are LLVM-C's; a broken module's
 * messages go to *err too ---- */

JNIF(jboolean, verifyModule_1_1SWIG_10)(ENV, ARG(m), jint action, jlong err) {
	char *msg = NULL;
	jboolean broken = LLVMVerifyModule(P(m), action, &msg);
	if (broken) set_msg(err, msg);
	LLVMDisposeMessage(msg);
	return broken;
}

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
