/*
 * Dialog that shows a result message; its button closes the dialog and ends the host MainActivity
 * with result code 5. The message is also stored in the fragment arguments, so onCreateView can
 * restore both fields after the system recreates the fragment through the no-argument constructor.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.annotation.SuppressLint
import android.app.DialogFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

class Win() : DialogFragment() {
    private lateinit var form: View
    lateinit var ma: MainActivity
    lateinit var string: String


    @SuppressLint("ValidFragment")
    constructor(ma: MainActivity, string: String) : this() {
        this.ma = ma
        this.string = string
        // The arguments survive recreation; the two fields set above do not.
        arguments = Bundle().apply { putString("string", string) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        form = inflater.inflate(R.layout.activity_win, container, false)
        // Throws ClassCastException if the host is not a MainActivity.
        ma = activity as MainActivity
        string = arguments.getString("string")

        form.findViewById<TextView>(R.id.textView).text = string
        form.findViewById<Button>(R.id.winok).setOnClickListener {
            okBu(it)
        }

        return form
    }

    private fun okBu(v: View) {
        dismiss()
        // Set before finish so the caller receives code 5, with no data intent.
        ma.setResult(5, null)
        ma.finish()
    }
}
