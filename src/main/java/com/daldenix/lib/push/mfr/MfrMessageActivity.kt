/*
 * An activity with no UI that hands a notification-click intent to a UmengNotifyClick helper and
 * closes at once with no transition animation. The helper's onMessage callback logs the message's
 * custom and extra fields, then forwards them with the raw message to the listener on UmengPush,
 * if one is set. Both onCreate and onNewIntent pass the intent on before calling finish().
 */
package com.daldenix.lib.push.mfr

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import com.daldenix.lib.push.PushMessage
import com.daldenix.lib.push.PushMetaData
import com.daldenix.lib.push.UmengPush

class MfrMessageActivity : Activity() {
    private val mNotificationClick = object : UmengNotifyClick() {
        override fun onMessage(msg: UMessage) {
            val context: Context = this@MfrMessageActivity
            // Any exception while reading or forwarding the message is caught and dropped here.
            runCatching {
                val custom = msg.custom
                val extra = msg.extra
                Log.d(PushMetaData.tag, "custom = $custom")
                Log.d(PushMetaData.tag, "extra = $extra")
                UmengPush.listener?.onMessageReceived(context.applicationContext, PushMessage(extra, custom, msg.raw))
            }
        }
    }

    override fun finish() {
        super.finish()
        // The three-argument overload only exists from API 34 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.overridePendingTransition(0, 0, 0)
        } else {
            this.overridePendingTransition(0, 0)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mNotificationClick.onCreate(this, this.intent)
        // Finishing straight after handing the intent on keeps this activity from ever staying on
        // screen.
        finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mNotificationClick.onNewIntent(intent)
        finish()
    }
}
