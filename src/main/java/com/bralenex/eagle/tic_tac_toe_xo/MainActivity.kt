/*
 * Plays tic-tac-toe on a 3x3 grid of buttons: the player places X, then the computer places O.
 * Each move writes to both marks and cells through put, and end() checks the board after every
 * move. The "isHard" extra picks between random and rule-based computer moves.
 */
package com.bralenex.eagle.tic_tac_toe_xo

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.GridLayout

class MainActivity : Activity() {
    /**
     * 24 indices split into 8 triples: the three rows, the three columns, then the two diagonals.
     */
    private val lines = listOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 0, 3, 6, 1, 4, 7, 2, 5, 8, 0, 4, 8, 2, 4, 6).chunked(3)
    /**
     * An empty string marks a free cell. Index i is row i / 3, column i % 3.
     */
    private val marks = Array(9) { "" }
    lateinit var cells: List<Button>
    private var hard = false
    private var over = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hard = intent.getBooleanExtra("isHard", false)
        val board = GridLayout(this)
        board.columnCount = 3
        // Button i is added to the grid in index order, so it lands at row i / 3, column i % 3 and
        // reports index i when tapped.
        cells = List(9) { i -> Button(this).also { it.setOnClickListener { tap(i) }; board.addView(it) } }
        setContentView(board)
    }

    private fun tap(i: Int) {
        // Taps on a taken cell, or after the game has ended, do nothing.
        if (over || marks[i] != "") return
        put(i, "X")
        // O moves only if X's move did not end the game. end() returns false only while a free
        // cell remains, so move() always has a cell to pick.
        if (!end()) {
            put(move(), "O")
            end()
        }
    }

    private fun put(i: Int, mark: String) {
        marks[i] = mark
        cells[i].text = mark
    }

    /** The free cell that makes a line of [mark], if any. */
    private fun winningCell(mark: String) = lines.firstNotNullOfOrNull { line ->
        line.singleOrNull { marks[it] == "" }?.takeIf { line.count { marks[it] == mark } == 2 }
    }

    private fun move(): Int {
        val free = (0..8).filter { marks[it] == "" }
        // On hard, O tries to win, then to block X, then to take the centre, then picks at random.
        // Example: with X on 0 and 1 and cell 2 free, winningCell("X") gives 2.
        return if (hard) winningCell("O") ?: winningCell("X") ?: 4.takeIf { it in free } ?: free.random() else free.random()
    }

    private fun end(): Boolean {
        val line = lines.firstOrNull { line -> marks[line[0]] != "" && line.all { marks[it] == marks[line[0]] } }
        // A full board with a completed line is reported as a win, not a draw.
        if (line == null && "" in marks) return false
        over = true
        Win(this, if (line == null) "Draw" else marks[line[0]] + " wins").show(fragmentManager, "win")
        return true
    }
}
