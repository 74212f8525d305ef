package com.torlanix.views.timer

object TimeUnitIndexes {

    // Maps the unitType attribute's enum value (day 0, hour 1, minute 2, second 3) to the 1-based
    // unit type that indexes TimerUnitTables.
    fun indexes(): IntArray = intArrayOf(1, 2, 3, 4)
}
