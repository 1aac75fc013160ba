/*
 * Displays the activity_zhubaoyi layout as this activity's content when it is created.
 */
package com.mitavio.zhubaoyi

import android.app.Activity
import android.os.Bundle

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhubaoyi)
    }
}
