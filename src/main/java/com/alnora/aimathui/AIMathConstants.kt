package com.alnora.aimathui

/**
 * The AI-class API hosts, one per MathEnvironment (TEST, PRO, DEV), each ending in "/". They come from the
 * settings aimath.host.test / .pro / .dev (else aimath.host, else this machine); altBaseUrls (another tenant's
 * server) from aimath.altHost, else the same. H5 pages (question/board/word) are served under h5Url.
 */
object AIMathConstants {
    private fun host(key: String, default: String) = System.getProperty(key, default).let { if (it.endsWith("/")) it else "$it/" }
    private val main get() = host("aimath.host", "http://127.0.0.1:8080/")

    val baseUrls: List<String> get() = listOf("test", "pro", "dev").map { host("aimath.host.$it", main) }
    val altBaseUrls: List<String> get() = baseUrls.map { host("aimath.altHost", it) }

    /** The H5 page for a scene of the class. */
    fun h5Url(scene: MathLiveScene, sessionId: String) =
        host("aimath.h5", main + "h5/") + "index.html?scene=${scene.type}&sessionId=$sessionId"
}
