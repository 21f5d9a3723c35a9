/*
 * Stand-in for libImGeneralCore, the native input engine behind com.lib.imgeneralcoreso.ImGeneralCore,
 * which cannot be had. It is written from the Java callers (app/ime/core/ImeEngine.java) and does real
 * work on a small scale: Recommend takes the last word of the input and GetCandArray returns the
 * completions of it from a short word list of the current language (16 Kazakh, in Cyrillic and in Latin
 * letters; 32 Russian; 64 English), with the typed prefix kept as typed; input that starts no listed word
 * gets none.
 * InferPersonalizedSort puts the items whose name contains the input first, keeping their order.
 * EncryptData/DecryptData copy the bytes, as the Java side documents. build/prepare.sh compiles it into
 * target/native/libImGeneralCore.so, which the tests find through java.library.path.
 */
#include <jni.h>
#include <stdlib.h>
#include <stdio.h>
#include <string.h>

#define KAZAKH 16
#define RUSSIAN 32
#define ENGLISH 64
#define MAX_CANDS 64
#define MAX_INPUT 256

static const char *const KAZAKH_WORDS[] = {
    "сәлем", "сәлеметсіз бе", "рахмет", "қазақ", "қазақстан", "қала", "қалай", "қайда", "жақсы", "жаңа",
    "жұмыс", "мектеп", "мен", "менің", "біз", "бүгін", "ертең", "кеше", "үй", "үлкен", "әке", "әже",
    "ана", "алма", "өте", "өмір", "ұл", "ұстаз", "ғылым", "тіл", "кітап", "дос", "достар", "уақыт",
    "иә", "жоқ", "не", "нан", "су", "сағат",
    /* The same words in Latin letters, for the Kazakh Latin keyboard. */
    "sälem", "sälemetsız be", "rahmet", "qazaq", "qazaqstan", "qala", "qalai", "qaida", "jaqsy", "jaña",
    "jūmys", "mektep", "men", "menıñ", "bız", "bügın", "erteñ", "keşe", "üi", "ülken", "äke", "äje",
    "ana", "alma", "öte", "ömır", "ūl", "ūstaz", "ğylym", "tıl", "kıtap", "dos", "dostar", "uaqyt",
    "iä", "joq", "ne", "nan", "su", "sağat", NULL};
static const char *const RUSSIAN_WORDS[] = {
    "привет", "пожалуйста", "спасибо", "сегодня", "завтра", "вчера", "работа", "работать", "где",
    "когда", "как", "город", "дом", "друг", "друзья", "хорошо", "хороший", "время", "вопрос", "ответ",
    "ещё", "если", "есть", "язык", "книга", "школа", "мама", "папа", "новый", "новости", "но", "нет",
    "да", "большой", "быстро", "вода", NULL};
static const char *const ENGLISH_WORDS[] = {
    "hello", "help", "here", "home", "how", "have", "the", "there", "thank", "thanks", "think", "this",
    "today", "tomorrow", "time", "work", "world", "where", "when", "what", "we", "well", "good", "great",
    "go", "going", "keyboard", "key", "know", "language", "like", "love", "morning", "message", "make",
    "night", "new", "yes", "you", "your", NULL};

static int language = KAZAKH;
static char product[64];
static char prefix[MAX_INPUT];
static const char *cands[MAX_CANDS];
static int cand_count;

static const char *const *words_for(int lang) {
    if (lang == RUSSIAN) return RUSSIAN_WORDS;
    if (lang == ENGLISH) return ENGLISH_WORDS;
    return KAZAKH_WORDS;
}

/* Next code point of a UTF-8 string; *s moves past it. */
static unsigned next_cp(const unsigned char **s) {
    const unsigned char *p = *s;
    unsigned c = *p++;
    if (c >= 0xF0) { c = ((c & 0x07) << 18) | ((p[0] & 0x3F) << 12) | ((p[1] & 0x3F) << 6) | (p[2] & 0x3F); p += 3; }
    else if (c >= 0xE0) { c = ((c & 0x0F) << 12) | ((p[0] & 0x3F) << 6) | (p[1] & 0x3F); p += 2; }
    else if (c >= 0xC0) { c = ((c & 0x1F) << 6) | (p[0] & 0x3F); p += 1; }
    *s = p;
    return c;
}

/* Lower case for Latin, Cyrillic and the Kazakh letters of both alphabets. */
static unsigned lower(unsigned c) {
    if (c >= 'A' && c <= 'Z') return c + 32;
    if (c >= 0xC0 && c <= 0xDE && c != 0xD7) return c + 0x20; /* Ä Ñ Ö Ü */
    if (c == 0x130) return 'i'; /* İ */
    if (((c >= 0x100 && c <= 0x12F) || (c >= 0x14A && c <= 0x177)) && (c & 1) == 0) return c + 1; /* Ğ Ş Ū */
    if (c >= 0x410 && c <= 0x42F) return c + 0x20;
    if (c >= 0x400 && c <= 0x40F) return c + 0x50;
    if (c >= 0x490 && c <= 0x4BF && (c & 1) == 0) return c + 1; /* Ғ Қ Ң Ү Ұ Һ */
    if (c >= 0x4D0 && c <= 0x4FF && (c & 1) == 0) return c + 1; /* Ә Ө */
    return c;
}

/* Length in bytes of word's part that matches the whole of pre, ignoring case; 0 when it does not. */
static size_t match_prefix(const char *word, const char *pre) {
    const unsigned char *w = (const unsigned char *) word, *p = (const unsigned char *) pre;
    while (*p) {
        if (!*w || lower(next_cp(&w)) != lower(next_cp(&p))) return 0;
    }
    return (size_t) ((const char *) w - word);
}

static void recommend(const char *input, int max) {
    const char *start = input, *q;
    cand_count = 0;
    for (q = input; *q; q++) {
        if (*q == ' ' || *q == '\n' || *q == '\t') start = q + 1;
    }
    strncpy(prefix, start, MAX_INPUT - 1);
    prefix[MAX_INPUT - 1] = 0;
    if (!prefix[0]) return;
    if (max <= 0 || max > MAX_CANDS) max = MAX_CANDS;
    for (const char *const *w = words_for(language); *w && cand_count < max; w++) {
        if (match_prefix(*w, prefix)) cands[cand_count++] = *w;
    }
}

JNIEXPORT jboolean JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_Init(JNIEnv *env, jclass cls, jint lang, jint type) {
    if (lang == KAZAKH || lang == RUSSIAN || lang == ENGLISH) language = lang;
    cand_count = 0;
    return JNI_TRUE;
}

JNIEXPORT void JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_UnInit(JNIEnv *env, jclass cls) {
    cand_count = 0;
    prefix[0] = 0;
}

JNIEXPORT void JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_SetProductName(JNIEnv *env, jclass cls, jstring name) {
    const char *s = name ? (*env)->GetStringUTFChars(env, name, NULL) : NULL;
    if (s) {
        strncpy(product, s, sizeof(product) - 1);
        (*env)->ReleaseStringUTFChars(env, name, s);
    }
}

JNIEXPORT void JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_Setting(JNIEnv *env, jclass cls, jboolean cloud, jboolean sentence) {
    /* Neither cloud answers nor sentence prediction exist here, so there is nothing to switch. */
}

JNIEXPORT jboolean JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_SwitchKeyboardMode(JNIEnv *env, jclass cls, jint type, jint kb) {
    if (type != KAZAKH && type != RUSSIAN && type != ENGLISH) return JNI_FALSE;
    language = type;
    cand_count = 0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_Recommend(JNIEnv *env, jclass cls, jstring input, jint max) {
    const char *s;
    cand_count = 0;
    if (!input) return JNI_FALSE;
    s = (*env)->GetStringUTFChars(env, input, NULL);
    recommend(s, max);
    (*env)->ReleaseStringUTFChars(env, input, s);
    return cand_count > 0 ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_GetCandCount(JNIEnv *env, jclass cls) {
    return cand_count;
}

JNIEXPORT jobjectArray JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_GetCandArray(JNIEnv *env, jclass cls, jint base, jint count) {
    jclass el = (*env)->FindClass(env, "com/lib/imgeneralcoreso/JavaGeneralCandidateElement");
    jmethodID ctor = (*env)->GetMethodID(env, el, "<init>", "()V");
    jfieldID text = (*env)->GetFieldID(env, el, "m_text", "Ljava/lang/String;");
    jfieldID type = (*env)->GetFieldID(env, el, "m_type", "I");
    jfieldID freq = (*env)->GetFieldID(env, el, "m_freq", "I");
    int n = cand_count - base;
    if (base < 0 || n < 0) n = 0;
    if (n > count) n = count;
    jobjectArray out = (*env)->NewObjectArray(env, n, el, NULL);
    for (int i = 0; i < n; i++) {
        const char *word = cands[base + i];
        size_t skip = match_prefix(word, prefix);
        char buf[MAX_INPUT * 2];
        /* The typed prefix as typed, then the rest of the word. */
        snprintf(buf, sizeof(buf), "%s%s", prefix, word + skip);
        jobject e = (*env)->NewObject(env, el, ctor);
        jstring js = (*env)->NewStringUTF(env, buf);
        (*env)->SetObjectField(env, e, text, js);
        (*env)->SetIntField(env, e, type, 0);
        (*env)->SetIntField(env, e, freq, cand_count - (base + i));
        (*env)->SetObjectArrayElement(env, out, i, e);
        (*env)->DeleteLocalRef(env, js);
        (*env)->DeleteLocalRef(env, e);
    }
    return out;
}

JNIEXPORT jobjectArray JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_InferPersonalizedSort(JNIEnv *env, jclass cls, jstring input, jobjectArray items) {
    if (!items) return NULL;
    jsize n = (*env)->GetArrayLength(env, items);
    jclass item = (*env)->FindClass(env, "com/lib/imgeneralcoreso/JavaPersonalizeInerItem");
    jfieldID name = (*env)->GetFieldID(env, item, "itemName", "Ljava/lang/String;");
    jobjectArray out = (*env)->NewObjectArray(env, n, item, NULL);
    char key[MAX_INPUT] = "";
    int k = 0;
    if (input) {
        const char *s = (*env)->GetStringUTFChars(env, input, NULL);
        size_t len = strlen(s);
        while (len > 0 && s[len - 1] == ' ') len--;
        if (len >= sizeof(key)) len = sizeof(key) - 1;
        memcpy(key, s, len);
        key[len] = 0;
        (*env)->ReleaseStringUTFChars(env, input, s);
    }
    /* Two passes: items whose name contains the input, then the rest, each in the given order. */
    for (int pass = 0; pass < 2; pass++) {
        for (jsize i = 0; i < n; i++) {
            jobject o = (*env)->GetObjectArrayElement(env, items, i);
            jstring js = o ? (jstring) (*env)->GetObjectField(env, o, name) : NULL;
            int hit = 0;
            if (js && key[0]) {
                const char *s = (*env)->GetStringUTFChars(env, js, NULL);
                hit = strstr(s, key) != NULL;
                (*env)->ReleaseStringUTFChars(env, js, s);
            }
            if (o && hit == (pass == 0)) (*env)->SetObjectArrayElement(env, out, k++, o);
            if (js) (*env)->DeleteLocalRef(env, js);
            if (o) (*env)->DeleteLocalRef(env, o);
        }
    }
    if (k < n) {
        /* Null items are dropped: the result holds only the items given. */
        jobjectArray shorter = (*env)->NewObjectArray(env, k, item, NULL);
        for (int i = 0; i < k; i++) (*env)->SetObjectArrayElement(env, shorter, i, (*env)->GetObjectArrayElement(env, out, i));
        return shorter;
    }
    return out;
}

JNIEXPORT void JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_PersistDict(JNIEnv *env, jclass cls) {
    /* The word lists are fixed and nothing is learnt, so there is nothing to write. */
}

static jboolean copy_bytes(JNIEnv *env, jbyteArray in, jint len, jbyteArray out) {
    if (!in || !out || len < 0 || len > (*env)->GetArrayLength(env, in) || len > (*env)->GetArrayLength(env, out)) return JNI_FALSE;
    jbyte *buf = (*env)->GetByteArrayElements(env, in, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, len, buf);
    (*env)->ReleaseByteArrayElements(env, in, buf, JNI_ABORT);
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_EncryptData(JNIEnv *env, jclass cls, jbyteArray in, jint len, jbyteArray out) {
    return copy_bytes(env, in, len, out);
}

JNIEXPORT jboolean JNICALL Java_com_lib_imgeneralcoreso_ImGeneralCore_DecryptData(JNIEnv *env, jclass cls, jbyteArray in, jint len, jbyteArray out) {
    return copy_bytes(env, in, len, out);
}
