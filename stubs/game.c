/*
 * Stand-in for the game's native library (libgame.so): the real one is the
 * cocos2d-x engine and the game itself, which are not rebuilt here. It holds
 * only what the Java side calls: PlatformHandler.SendMail, which prints the
 * mail JSON that the game would receive to the VM's stderr (System.err).
 */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_zenranex_PlatformHandler_SendMail(JNIEnv *env, jclass cls, jstring json)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID errField = (*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;");
	jobject err = (*env)->GetStaticObjectField(env, system, errField);
	jclass printStream = (*env)->GetObjectClass(env, err);
	jmethodID println = (*env)->GetMethodID(env, printStream, "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, err, println, json);
}
