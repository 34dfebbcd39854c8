/*
 * Wraps a nullable mic flag in a flow that emits a non-null value once and stays empty for null.
 */
package com.alnora.v5livecore.rtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

internal class MicStateFlowMapper : suspend (Boolean?) -> Flow<Boolean> {
    override suspend operator fun invoke(value: Boolean?): Flow<Boolean> =
        if (value == null) {
            // Collectors see completion with no value, so null never reaches them.
            emptyFlow()
        } else {
            flowOf(value)
        }
}
