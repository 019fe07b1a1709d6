/*
 * Home screen: the play button opens a SelectMode dialog tagged "mode" and the about button opens
 * an About dialog tagged "about". The tests look these dialogs up by those tags.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.app.Activity
import android.os.Bundle
import android.widget.Button

class Home : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        findViewById<Button>(R.id.play).setOnClickListener { SelectMode().show(fragmentManager, "mode") }
        findViewById<Button>(R.id.about).setOnClickListener { About().show(fragmentManager, "about") }
    }
}
