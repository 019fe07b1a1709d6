/*
 * Shows the about dialog and turns taps on its three text entries into outside actions: opening
 * the dialer, opening a web page, or composing an email. onCreateView inflates the layout, keeps
 * it in form and registers this fragment as the click listener for each entry. onClick then
 * compares the tapped view's id with each entry's id and starts the matching intent.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.app.DialogFragment
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

class About : DialogFragment(), View.OnClickListener {
    /**
     * Assigned in onCreateView; onClick reads it, so taps are handled only after the view exists.
     */
    lateinit var form: View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        form = inflater.inflate(R.layout.about, container, false)
        form.findViewById<TextView>(R.id.phone).setOnClickListener(this)
        form.findViewById<TextView>(R.id.mail).setOnClickListener(this)
        form.findViewById<TextView>(R.id.facebook).setOnClickListener(this)

        return form
    }

    override fun onClick(v: View) {
        // If no installed app handles the intent, ActivityNotFoundException is caught and the tap
        // simply does nothing.
        try { when {
            v.id == form.findViewById<TextView>(R.id.phone).id -> {
                // ACTION_DIAL only fills in the dialer without placing the call, so no call
                // permission is needed.
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:00000000000000")
                startActivity(intent)
            }
            v.id == form.findViewById<TextView>(R.id.facebook).id -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/n/?sample.page")))
            v.id == view!!.findViewById<TextView>(R.id.mail).id -> {
                val to = arrayOf("contact@mail.example")
                val cc = arrayOf("")
                val intent = Intent(Intent.ACTION_SEND)
                intent.data = Uri.parse("mailto:")
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_EMAIL, to)
                intent.putExtra(Intent.EXTRA_CC, cc)
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                startActivity(intent)
            }
        } } catch (e: ActivityNotFoundException) {}
    }
}
