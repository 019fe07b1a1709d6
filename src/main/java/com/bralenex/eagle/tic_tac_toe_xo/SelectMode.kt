/*
 * Dialog that asks for a hard or easy game and clears the stored config file each time its view is
 * built. Both buttons share okBu, which starts MainActivity for result with request code 1,
 * passing the choice as the isHard extra and "true" as the eagle extra.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.app.DialogFragment
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import java.io.File

class SelectMode : DialogFragment() {

    private lateinit var form: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        form = inflater.inflate(R.layout.activity_select_mode, container, false)

        // Reset the stored config to an empty file
        val c = File(activity!!.filesDir, "config")
        // Writing zero bytes creates or truncates the file.
        c.writeBytes("".toByteArray())

        form.findViewById<Button>(R.id.hard).setOnClickListener {
            okBu(it)
        }
        form.findViewById<Button>(R.id.easy).setOnClickListener {
            okBu(it)
        }

        return form
    }

    fun okBu(v: View) {
        // Any view other than the hard button, such as easy, yields false.
        val isHard: Boolean = v.id == R.id.hard
        // The host activity, not this fragment, receives the result in its onActivityResult.
        activity!!.startActivityForResult(
                Intent(activity!!.baseContext, MainActivity::class.java).putExtra("eagle", "true").putExtra("isHard", isHard)
                ,1)
        dismiss()
    }
}
