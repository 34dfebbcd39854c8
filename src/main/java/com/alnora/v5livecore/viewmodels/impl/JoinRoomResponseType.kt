package com.alnora.v5livecore.viewmodels.impl

import com.google.gson.reflect.TypeToken
import com.alnora.v5livecore.model.ws.response.JoinRoomResponse
import com.alnora.v5livecore.model.ws.response.RPCResponse

/** 加入房间响应的 Gson 类型令牌。 */
internal class JoinRoomResponseType : TypeToken<RPCResponse<JoinRoomResponse>>()
