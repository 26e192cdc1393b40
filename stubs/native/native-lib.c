/*
 * STAND-IN for the app's native library "native-lib", which is not part of the sources: it answers
 * every `external fun` of net.wellavik.planner.cpp.KaluesProvider with a value read from a plain
 * settings file of values for the local stand-ins (stubs/native/keys.properties; no real key).
 * The file is named by the Java system property "keys.file", else by the environment variable
 * KEYS_FILE. A function that takes a value (the country code, "uY" by default) first looks for
 * "name.value", then for "name". A missing file or key gives "".
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void settings_path(JNIEnv *env, char *out, size_t size) {
    out[0] = '\0';
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "keys.file"));
    if (value != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
        snprintf(out, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, value, chars);
    } else if (getenv("KEYS_FILE") != NULL) {
        snprintf(out, size, "%s", getenv("KEYS_FILE"));
    }
}

/* Copies the value of `key` into out; returns 1 when the key is in the file. */
static int find_value(const char *path, const char *key, char *out, size_t size) {
    FILE *file = fopen(path, "r");
    if (file == NULL) return 0;
    char line[1024];
    size_t length = strlen(key);
    int found = 0;
    while (!found && fgets(line, sizeof line, file) != NULL) {
        line[strcspn(line, "\r\n")] = '\0';
        if (line[0] != '#' && strncmp(line, key, length) == 0 && line[length] == '=') {
            snprintf(out, size, "%s", line + length + 1);
            found = 1;
        }
    }
    fclose(file);
    return found;
}

static jstring lookup(JNIEnv *env, const char *name, jstring variant) {
    char path[1024], value[1024] = "", key[256];
    settings_path(env, path, sizeof path);
    int found = 0;
    if (variant != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, variant, NULL);
        snprintf(key, sizeof key, "%s.%s", name, chars);
        (*env)->ReleaseStringUTFChars(env, variant, chars);
        found = find_value(path, key, value, sizeof value);
    }
    if (!found) find_value(path, name, value, sizeof value);
    return (*env)->NewStringUTF(env, value);
}

#define KEY(name) \
    JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_KaluesProvider_##name(JNIEnv *env, jobject self) { \
        return lookup(env, #name, NULL); \
    }
#define KEY_FOR(name) \
    JNIEXPORT jstring JNICALL Java_net_wellavik_planner_cpp_KaluesProvider_##name(JNIEnv *env, jobject self, jstring value) { \
        return lookup(env, #name, value); \
    }

KEY(apiAuthPwd)
KEY(apiAuthUser)
KEY(apiPartner)
KEY_FOR(googleSigningRequestIdToken)
KEY(consentCdnLocation)
KEY(pusherChannelAnonymousPrefix)
KEY(pusherChannelSignedPrefix)
KEY(pusherEndPoint)
KEY_FOR(pusherPrdKey)
KEY_FOR(pusherPreKey)
KEY_FOR(firebaseProjectApiKey)
KEY_FOR(firebaseProjectAppId)
KEY(stripePrePublishableKey)
KEY(stripePrdPublishableKey)
KEY(comscoreProjectId)
KEY_FOR(consentDomainId)
