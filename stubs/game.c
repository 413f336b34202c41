/* Stand-in for the game's native C++ library: prints the item that War1.callCplusMethod hands it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_albevan_game_War1_War1_callCplusMethod(JNIEnv *env, jclass cls, jint id)
{
	printf("game: item %d\n", id);
	fflush(stdout);
}
