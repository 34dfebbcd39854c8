package com.dranevia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dranevia.module.WeChatModule;

/** WeChat returns here with its answer (login, pay, share); the answer goes to WeChatModule, then JS. */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatModule.handleIntent(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WeChatModule.handleIntent(intent);
        finish();
    }
}
