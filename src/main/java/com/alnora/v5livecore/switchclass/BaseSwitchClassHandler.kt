/*
 * Holds back room broadcasts during a class switch and replays them as one batch. The interceptor
 * passes each broadcast to collectBroadcast, which starts a collection when the switchMethod
 * broadcast arrives and stores one raw message per registered method with a matching signature.
 * The collection completes once every key of switchBroadcastTypeTokenMap has a message.
 * handleAllMessage then parses and applies that set in the map's insertion order on mainScope, and
 * afterwards drains signalMessageList, the broadcasts queued meanwhile. In dual-teacher rooms,
 * waitSwitchBroadcast keeps the interceptor taking every broadcast until a drain pass neither
 * starts nor finishes a switch.
 */
package com.alnora.v5livecore.switchclass

import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5livecore.context.ClassType
import com.alnora.v5livecore.context.RoomType
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.BroadcastDispatcher
import com.alnora.v5livecore.network.BroadcastInterceptor
import com.alnora.v5livecore.network.IServer
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithGlobalHandler
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseSwitchClassHandler(private val name: String, private val roomServer: IServer, val config: Config) {

    internal val mainScope = MainScope()

    /**
     * Keys are the broadcast methods that make up one switch, and values are the types they are
     * parsed with. The map's size is the number of distinct messages needed to finish, and its
     * insertion order is the replay order.
     */
    internal val switchBroadcastTypeTokenMap = LinkedHashMap<String, TypeToken<*>>()

    private var waitSwitchBroadcast = false

    /**
     * Signature of the switch in progress. While it is non-empty, registered broadcasts with any
     * other signature are refused by collectBroadcast.
     */
    private var waitSwitchMessageID: String? = null

    /**
     * Raw message per method for the current switch. A repeated method overwrites the earlier
     * message, so it counts only once toward completion.
     */
    private val receiverBroadcastCache = mutableMapOf<String, String>()

    /**
     * Broadcasts refused during a switch, kept in arrival order for handleCacheSignalMessage.
     */
    private var signalMessageList = CopyOnWriteArrayList<CacheSignalMessage>()
    open fun logTag(): String = "acme-switch-$name"


    /**
     * Compared with waitSwitchMessageID to group the broadcasts of one switch. A null or empty
     * signature on the switch broadcast leaves nothing to wait for, so no messages are stored.
     */
    abstract fun getResponseSignature(rpcResponse: RPCResponse<*>?): String?
    abstract fun shouldSkipResponse(rpcResponse: RPCResponse<*>?, classType: ClassType): Boolean
    abstract fun switchMethod(): String
    /**
     * onSwitchStart and onSwitchComplete run synchronously inside collectBroadcast, before its
     * collectStart and collectFinish callbacks.
     */
    abstract fun onSwitchStart()
    abstract fun onSwitchComplete()
    /**
     * Called once per stored method, in map order, from a coroutine in mainScope.
     */
    abstract suspend fun handleSwitchBroadcast(response: RPCResponse<*>, dispatcher: BroadcastDispatcher)


    /**
     * Leaves mainScope running, so a replay that was already launched still runs and still drains
     * the queue.
     */
    fun reset() {
        receiverBroadcastCache.clear()
        signalMessageList.clear()
        waitSwitchBroadcast = false
        waitSwitchMessageID = null
    }

    private fun addSignalMessage(signalMessage: CacheSignalMessage) {
        synchronized(this) {
            signalMessageList.add(signalMessage)
        }
    }

    /**
     * Returns false when the message does not belong to this switch: no method, an unregistered
     * method, or a signature other than the awaited one. The caller then queues it. Returns true
     * when the message was consumed, including when it is skipped or fails to parse.
     */
    private fun collectBroadcast(
        method: String?,
        message: String,
        collectStart: (() -> Unit)? = null,
        collectFinish: (() -> Unit)? = null
    ): Boolean {
        if (method == null) {
            return false
        }

        if (!switchBroadcastTypeTokenMap.keys.contains(method)) {
            return false
        }
        val typeToken = switchBroadcastTypeTokenMap[method]
        val rpcResponse = try {
            typeToken?.let {
                JsonUtils.fromJson(message, it) as RPCResponse<*>?
            }
        } catch (e: Exception) {
            e.printStackTrace()
            V5Logger.instance.error(logTag(), "collectBroadcast json parse failed,  $method $message")
            null
        }

        // An unparsable registered broadcast is dropped, since true means no caller queues or
        // dispatches it.
        if (rpcResponse == null) {
            return true
        }

        val responseSignature = getResponseSignature(rpcResponse)

        if (waitSwitchMessageID.isNullOrEmpty().not()) {
            if (responseSignature != waitSwitchMessageID) {
                return false
            }
        }

        if (method == switchMethod()) {
            if (shouldSkipResponse(rpcResponse, config.classType)) {
                return true
            }
            waitSwitchMessageID = responseSignature
            // A new switch broadcast discards any partly collected set, so messages from an older
            // switch never mix with this one.
            receiverBroadcastCache.clear()

            onSwitchStart()
            collectStart?.invoke()
        }

        // Outside a collection, a registered non-switch broadcast is still reported as consumed
        // but is not stored.
        if (waitSwitchMessageID.isNullOrEmpty().not()) {
            receiverBroadcastCache[method] = message
        }

        // Example: the switch method plus A and B are registered. A switch broadcast with
        // signature s1 stores one message and A with s1 makes two. B with s2 is refused, and B
        // with s1 makes three, which equals the map size and completes the switch.
        if (receiverBroadcastCache.size == switchBroadcastTypeTokenMap.size) {
            waitSwitchMessageID = null
            onSwitchComplete()
            collectFinish?.invoke()
        }
        return true
    }


    fun destroy() {
        reset()
        // Cancelling stops any pending replay and queue drain; reset runs first so no state
        // survives.
        mainScope.cancel()
    }

    private suspend fun handleCacheSignalMessage(dispatcher: BroadcastDispatcher) {
        if (signalMessageList.isEmpty()) {
            waitSwitchBroadcast = false
            return
        }

        // changeClsCmdStatus marks a switch started in this pass, and switchCompleted marks one
        // finished in it.
        var changeClsCmdStatus = false
        var switchCompleted = false

        val recycleList = mutableListOf<CacheSignalMessage>()
        for (it in signalMessageList) {
            val method = it.method
            val message = it.message
            // Until a switch is met, unregistered messages go straight to the dispatcher in order.
            // After that point they reach collectBroadcast, are refused, and stay queued for the
            // next drain.
            if (!changeClsCmdStatus && !switchCompleted) {
                //未遇见全量指令
                if (!switchBroadcastTypeTokenMap.containsKey(method)) {
                    recycleList.add(it)
                    dispatcher.dispatchBroadcastMessage(it.rpcResponse, it.message)
                    continue
                }
            }

            val collectResult = collectBroadcast(
                method,
                message,
                collectStart = { changeClsCmdStatus = true },
                collectFinish = {
                    changeClsCmdStatus = false
                    switchCompleted = true
                    handleAllMessage(dispatcher)
                }
            )

            if (!collectResult) {
                continue
            }
            recycleList.add(it)
        }
        // Removal waits until after the loop; the copy-on-write list is iterated over a snapshot.
        signalMessageList.removeAll(recycleList)

        // A switch started here keeps the interceptor buffering until its replay drains the queue.
        if (!changeClsCmdStatus && !switchCompleted) {
            waitSwitchBroadcast = false
        }
    }

    /**
     * The cache is copied and cleared before the launch, so a collection that begins while the
     * replay waits starts from an empty cache.
     */
    private fun handleAllMessage(dispatcher: BroadcastDispatcher) {
        val switchMessages = receiverBroadcastCache.toMap()
        receiverBroadcastCache.clear()
        mainScope.launchWithGlobalHandler {
            switchBroadcastTypeTokenMap.forEach { entry ->
                val message = switchMessages[entry.key]
                val typeToken = entry.value
                if (message != null) {
                    try {
                        val rpcResponse = JsonUtils.fromJson(message, typeToken) as RPCResponse<*>?
                        rpcResponse?.let { handleSwitchBroadcast(it, dispatcher) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        V5Logger.instance.error(logTag(), "Json parse failed,  ${entry.key} ${entry.value} ; e: $e")
                    }
                }
            }

            // Queued broadcasts are drained only after the switch state is applied. That drain may
            // start and finish another switch, which leads back here.
            handleCacheSignalMessage(dispatcher)
        }
    }


    fun registerBroadcastInterceptor() {
        roomServer.registerBroadcastInterceptor(object : BroadcastInterceptor {
            override fun intercept(message: String, rpcResponse: RPCResponse<Any>, dispatcher: BroadcastDispatcher): Boolean {
                //一定是实例广播消息
                if (rpcResponse.isBroadcast.not()) {
                    return false
                }
                val method = rpcResponse.method
                if (method.isNullOrEmpty()) {
                    return false
                }

                // Outside dual-teacher rooms, registered methods are reported as intercepted but
                // are never collected or replayed.
                if (config.roomType != RoomType.DUAL_TEACHER) {
                    return switchBroadcastTypeTokenMap.keys.contains(method)
                }


                var intercept = false
                //换端响应
                val messageId = rpcResponse.id
                // While waitSwitchBroadcast is true every broadcast is taken, and those that
                // collectBroadcast refuses are queued instead of dispatched.
                if (waitSwitchBroadcast || switchBroadcastTypeTokenMap.containsKey(method)) {
                    intercept = true
                    val collectResult = collectBroadcast(
                        method,
                        message,
                        collectStart = {
                            waitSwitchBroadcast = true
                        },
                        collectFinish = {
                            handleAllMessage(dispatcher)
                        }
                    )

                    if (!collectResult) {
                        addSignalMessage(CacheSignalMessage(messageId, method, message, rpcResponse))
                    }
                }
                if (intercept) {
                    V5Logger.instance.debug(logTag(), "Intercept handler broadcast, $method $message")
                }
                return intercept
            }
        })
    }

}
