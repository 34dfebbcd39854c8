/*
 * Gathers request parameters from registered suppliers, sends one queryBusinessData RPC through
 * the server, and routes each keyed part of the result to a typed shared flow. Callers register
 * suppliers with registerParams and flows with createBusinessDataFlow before querying. Both
 * registries are concurrent maps keyed by string. On response, each flow key is parsed with its
 * stored TypeToken and emitted on a main-dispatcher scope.
 */
package com.alnora.v5livecore.context

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.alnora.v5live.v5log.V5Logger
import com.alnora.v5live.v5utils.tag
import com.alnora.v5livecore.model.ws.request.RPCRequest
import com.alnora.v5livecore.model.ws.response.RPCResponse
import com.alnora.v5livecore.network.IServer
import com.alnora.v5livecore.network.ResponseCallback
import com.alnora.v5livecore.utils.JsonUtils
import com.alnora.v5livecore.utils.launchWithHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.concurrent.ConcurrentHashMap

class BusinessDataBroker(val server: IServer) {
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + CoroutineName("BusinessDataCoroutine") + Dispatchers.Main
    )
    /**
     * Suppliers run again on every query, so the parameters reflect current state; reusing a key
     * replaces the earlier supplier.
     */
    private val businessDataParamsMap: ConcurrentHashMap<String, () -> Any> = ConcurrentHashMap()
    private val businessDataFlowMap: ConcurrentHashMap<String, kotlin.Pair<Flow<*>, TypeToken<*>>> =
        ConcurrentHashMap()

    fun registerParams(key: String, params: () -> Any = { Any() }) {
        businessDataParamsMap[key] = params
    }

    private fun collectParams(): Any {
        val map: HashMap<String, Any> = HashMap()
        businessDataParamsMap.forEach {
            try {
                // A supplier that throws is logged and its key is left out, so one failure does
                // not drop the whole request.
                map[it.key] = it.value()
            } catch (e: Exception) {
                V5Logger.instance.error(tag(), "business data params invoke fail: ${it.key}")
            }
        }
        return map
    }

    fun queryBusinessData() {
        server.send(
            rpcRequest = RPCRequest("queryBusinessData", collectParams()),
            ResponseCallback(
                object : TypeToken<RPCResponse<HashMap<String, JsonElement>>>() {},
                { response ->
                    // Parse each registered key from the result and emit it to its flow
                    businessDataFlowMap.entries.forEach {
                        val key = it.key
                        val flow = it.value.first
                        val tokenType = it.value.second
                        // Each key is handled in its own coroutine on the main dispatcher; the
                        // SupervisorJob keeps one failing child from cancelling its siblings.
                        coroutineScope.launchWithHandler {
                            // Keys missing from the response emit nothing, so that flow keeps
                            // whatever it last held.
                            val value = response.result[key] ?: return@launchWithHandler
                            try {
                                val json = JsonUtils.fromJson<Any>(
                                    value.toString(),
                                    tokenType
                                )
                                if (null != json) {
                                    ((flow as? MutableSharedFlow<Any>)?.emit(json))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                V5Logger.instance.error(tag(), " business data json parse fail: $key / $value")
                            }
                        }
                    }
                }
            )
        )
    }

    fun <T : Any> createBusinessDataFlow(
        key: String,
        resultTypeToken: TypeToken<T>,
        replay: Int = 0
    ): MutableSharedFlow<T> {
        // With replay 0, a value emitted while nobody collects is lost; with replay 2, a late
        // collector still gets the last two values.
        val flow = MutableSharedFlow<T>(
            replay = replay
        )
        // Registering the same key again replaces the earlier flow, which then stops receiving
        // results.
        businessDataFlowMap[key] = flow to resultTypeToken
        return flow
    }
}
