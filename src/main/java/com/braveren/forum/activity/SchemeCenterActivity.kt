/*
 * Routes an incoming link URI and then finishes in onCreate in both cases. If MainTabActivity is
 * already on the activity stack, the URI string goes to AppChannel.jump. Otherwise StartActivity
 * is launched with the same data.
 */
package com.braveren.forum.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.wangjing.utilslibrary.ActivityStack
import com.braveren.forum.MainTabActivity
import com.braveren.forum.util.AppChannel

class SchemeCenterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (ActivityStack.isActivityExist(MainTabActivity::class.java)) {
            // With no data on the intent, the string passed here is "null".
            AppChannel.jump(this, intent.data.toString(), false)
        } else {
            // This local intent hides the activity's own, which is why getIntent() is used to copy
            // the incoming data.
            val intent = Intent(this, StartActivity::class.java)
            intent.data = getIntent().data
            startActivity(intent)
        }
        finish()
    }
}
