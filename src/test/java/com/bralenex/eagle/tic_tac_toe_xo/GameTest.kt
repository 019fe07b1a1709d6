/*
 * Robolectric tests that drive the app through its buttons and dialogs: Home to mode selection,
 * mode selection to MainActivity, then moves until the win dialog appears. Dialog views are found
 * by fragment tag after the main looper is idled.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class GameTest {
    private fun find(activity: Activity, tag: String, id: Int): TextView {
        // Idling the main looper commits pending dialog transactions, so findFragmentByTag can
        // find them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.fragmentManager.findFragmentByTag(tag).view!!.findViewById(id)
    }

    private fun home(button: Int) = Robolectric.buildActivity(Home::class.java).setup().get().also {
        it.findViewById<TextView>(button).performClick()
    }

    private fun board(mode: Int): ActivityController<MainActivity> {
        val home = home(R.id.play)
        find(home, "mode", mode).performClick()
        // Choosing a mode must start an activity for result with request code 1. Its intent is
        // reused to build the board.
        val started = shadowOf(home).nextStartedActivityForResult
        assertEquals(1, started.requestCode)
        return Robolectric.buildActivity(MainActivity::class.java, started.intent).setup()
    }

    private fun MainActivity.tap(vararg at: Int): String {
        at.forEach { cells[it].performClick() }
        // Returns the board as nine characters in index order, with "." for a free cell.
        return cells.joinToString("") { it.text.ifEmpty { "." } }
    }

    @Test
    fun aboutRowsDialMailAndOpenThePage() {
        val home = home(R.id.about)
        for ((row, action) in listOf(R.id.phone to Intent.ACTION_DIAL, R.id.mail to Intent.ACTION_SEND, R.id.facebook to Intent.ACTION_VIEW)) {
            find(home, "about", row).performClick()
            assertEquals(action, shadowOf(home).nextStartedActivity.action)
        }
    }

    @Test
    fun playThenEasyOrHardStartsTheBoardInThatMode() {
        assertEquals(false, board(R.id.easy).get().intent.getBooleanExtra("isHard", true))
        assertEquals(true, board(R.id.hard).get().intent.getBooleanExtra("isHard", false))
    }

    @Test
    fun hardTakesCentreBlocksAndWinsThenOkGivesResult5() {
        val game = board(R.id.hard)
        var board = game.get()
        // The second tap on 0 is ignored because the cell is taken. Hard O has no line to win or
        // block, so it takes centre 4.
        assertEquals("X...O....", board.tap(0, 0))
        assertEquals("XXO.O....", board.tap(1))
        assertEquals("XXOXO.O..", board.tap(3, 5))
        assertEquals("O wins", find(board, "win", R.id.textView).text.toString())
        // The win dialog must still be shown after the activity is recreated.
        board = game.recreate().get()
        assertEquals("O wins", find(board, "win", R.id.textView).text.toString())
        find(board, "win", R.id.winok).performClick()
        // Pressing the dialog's OK button is expected to set result code 5 and finish the
        // activity.
        assertEquals(5, shadowOf(board).resultCode)
        assertEquals(true, board.isFinishing)
    }

    @Test
    fun fullBoardIsDraw() {
        val board = board(R.id.hard).get()
        // After X plays 0, 1, 6 and 5, O holds 2, 3 and 4, and only 7 and 8 are free. O takes one
        // at random, and X filling the other completes no line either way.
        board.tap(board.tap(0, 1, 6, 5).indexOf('.'))
        assertEquals("Draw", find(board, "win", R.id.textView).text.toString())
    }
}
