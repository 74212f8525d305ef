package com.torlanix.views.timer

/**
 * Each table is indexed by unit type - 1, in the order day, hour, minute, second.
 */
object TimerUnitTables {

    // 1 day, 2 hour, 3 minute, 4 second label.
    val unitTextIndexes = intArrayOf(1, 2, 3, 4)

    // Step 1 is the hour's tens wrapping (0 to 2); 2, 3 and 4 wrap tens at 5 and units at 9.
    val tensDigitSteps = intArrayOf(2, 1, 3, 4)
    val unitsDigitSteps = intArrayOf(2, 2, 3, 4)
}
