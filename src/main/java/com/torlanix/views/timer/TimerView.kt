/*
 * Shows a two-digit number with a unit caption, and when a digit changes it animates that digit on
 * its own: an upper label slides out while a lower label slides in. Construction inflates the
 * layout, loads two animations and reads unitType from the XML attributes. unitType picks the
 * caption and, for each digit, the rule for what the upper label shows. Callers drive the view
 * through updateTime, which compares each new digit with the text already shown and animates only
 * the digits that differ. setTextColor and setBackgroundColor restyle every label and the rounded
 * background.
 */
package com.torlanix.views.timer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.R
import com.torlanix.module.base.ui.CmsColor
import com.torlanix.module.base.ui.DimensionUtils

/**
 * The primary constructor is private, so the only public constructor is the (context, attrs) one
 * used by layout inflation.
 */
class TimerView private constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Set in init before any lazy lookup below runs; every lookup searches this inflated tree.
     */
    private var rootView: View

    private val topTensDigit by lazy { rootView.findViewById<View>(R.id.timer_top_tens_digit) as TextView }
    private val belowTensDigit by lazy { rootView.findViewById<View>(R.id.timer_below_tens_digit) as TextView }
    private val tensDigit by lazy { rootView.findViewById<View>(R.id.timer_tens_digit) as TextView }

    private val topUnitsDigit by lazy { rootView.findViewById<View>(R.id.timer_top_units_digit) as TextView }
    private val belowUnitsDigit by lazy { rootView.findViewById<View>(R.id.timer_below_units_digit) as TextView }
    private val unitsDigit by lazy { rootView.findViewById<View>(R.id.timer_units_digit) as TextView }
    private val timeUnit by lazy { rootView.findViewById<View>(R.id.timer_time_unit) as TextView }

    private val timerBackground by lazy { rootView.findViewById<View>(R.id.timer_background) as ConstraintLayout }

    /**
     * Each animation instance is shared by the tens and units labels, so both digits can run the
     * same animation object at once.
     */
    private var pushUpOutAnimation: Animation
    private var pushUpInAnimation: Animation

    // 0 means no unit type has been provided
    private var unitType: Int = 0

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.timer_view, this, true)

        // Loaded before the attributes are read, so they are ready before updateTime is first
        // called.
        pushUpOutAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_out)
        pushUpInAnimation = AnimationUtils.loadAnimation(context, R.anim.push_up_in)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimerView)
            typedArray?.let {
                val unitTypeIndexes = TimeUnitIndexes.indexes()
                // The attribute is read as a string and parsed into an index into
                // TimeUnitIndexes.indexes(); if the attribute is absent, getString gives null and
                // Integer.valueOf throws.
                val unitIndex = Integer.valueOf(typedArray.getString(R.styleable.TimerView_unitType))
                unitType = unitTypeIndexes[unitIndex]
                typedArray.recycle()
            }
        }

        // With null attrs, unitType stays 0 and construction fails here, so the view cannot be
        // built without attributes.
        if (unitType == 0) { throw RuntimeException("Please provide unit type for this view") }

        if (unitType != 0) {
            // unitType is used one-based, so unitType - 1 indexes the tables; codes other than 1
            // to 4 leave the caption as laid out.
            when (TimerUnitTables.unitTextIndexes[unitType - 1]) {
                1 -> timeUnit.text = context.getString(R.string.time_unit_day)
                2 -> timeUnit.text = context.getString(R.string.time_unit_hour)
                3 -> timeUnit.text = context.getString(R.string.time_unit_minute)
                4 -> timeUnit.text = context.getString(R.string.time_unit_second)
            }
        }

        // Goes through the override below, so the rounded background and the caption take the
        // shared main color.
        setBackgroundColor(CmsColor.getInstance().mainColor)
    }

    fun setTextColor(color: Int) {
        tensDigit.setTextColor(color)
        topTensDigit.setTextColor(color)
        belowTensDigit.setTextColor(color)

        unitsDigit.setTextColor(color)
        topUnitsDigit.setTextColor(color)
        belowUnitsDigit.setTextColor(color)

        timeUnit.setTextColor(color)
    }

    override fun setBackgroundColor(color: Int) {
        val gradientDrawable = GradientDrawable()
        // A 3 dp corner radius is converted to pixels for the current display.
        gradientDrawable.cornerRadius = DimensionUtils.dpToPx(3f, context.resources.displayMetrics)
        gradientDrawable.setColor(color)
        timerBackground.background = gradientDrawable

        // The caption gets the same color as a plain fill, so it blends into the rounded
        // background.
        timeUnit.setBackgroundColor(color)
    }

    fun updateTime(time: Long, isInitial: Boolean) {
        // Zero-padding gives two characters, e.g. 7 gives "07" (tens "0", units "7"); only the
        // first two characters are read, so 123 shows 12.
        val timeString = String.format("%02d", time)
        val tensDigitString = timeString[0].toString()
        val unitsDigitString = timeString[1].toString()

        // Writing the static digits first makes both comparisons below find no change, so the
        // first value appears without animation.
        if (isInitial) {
            tensDigit.text = tensDigitString
            unitsDigit.text = unitsDigitString

            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE

            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }

        // Update tens digit
        if (tensDigit.text.toString() != tensDigitString) {
            // The digit changed: hide the static label and show the animating pair instead.
            tensDigit.visibility = View.GONE

            topTensDigit.visibility = View.VISIBLE
            belowTensDigit.visibility = View.VISIBLE

            // Store the new digit while it is hidden so the next call compares against it.
            tensDigit.text = tensDigitString

            var topTensValue = Integer.parseInt(tensDigitString)
            var belowTensValue = Integer.parseInt(tensDigitString)

            if (unitType != 0) {
                // The step code for this unitType decides where the upper value wraps.
                when (TimerUnitTables.tensDigitSteps[unitType - 1]) {
                    1 -> {
                        var nextTopTensValue = belowTensValue
                        nextTopTensValue = if (nextTopTensValue != 2) nextTopTensValue + 1 else 0

                        topTensDigit.text = nextTopTensValue.toString()
                        belowTensDigit.text = belowTensValue.toString()

                        // Only these final texts remain, so the upper label shows the digit plus
                        // one, and 2 wraps to 0.
                        topTensValue = if (topTensValue != 2) topTensValue + 1 else nextTopTensValue
                        topTensDigit.text = topTensValue.toString()
                        belowTensDigit.text = belowTensValue.toString()
                    }

                    2, 3, 4 -> {
                        // The upper label shows the value above the new digit, e.g. a new tens of
                        // 5 shows 0 above it, as when 00 becomes 59.
                        topTensValue = if (topTensValue != 5) topTensValue + 1 else 0

                        topTensDigit.text = topTensValue.toString()
                        belowTensDigit.text = belowTensValue.toString()
                    }
                }
            }

            // The upper label slides out and the lower one, holding the new digit, slides in.
            topTensDigit.startAnimation(pushUpOutAnimation)
            belowTensDigit.startAnimation(pushUpInAnimation)
        } else {
            // The digit is unchanged: stop any running slide and show the static label again.
            topTensDigit.clearAnimation()
            belowTensDigit.clearAnimation()

            tensDigit.visibility = View.VISIBLE
            topTensDigit.visibility = View.GONE
            belowTensDigit.visibility = View.GONE
        }

        // Update units digit
        if (unitsDigit.text.toString() != unitsDigitString) {
            // The units digit follows the same pattern as the tens digit, with its own step table.
            unitsDigit.visibility = View.GONE

            topUnitsDigit.visibility = View.VISIBLE
            belowUnitsDigit.visibility = View.VISIBLE

            unitsDigit.text = unitsDigitString

            var topUnitsValue = Integer.parseInt(unitsDigitString)
            var belowUnitsValue = Integer.parseInt(unitsDigitString)

            if (unitType != 0) {
                when (TimerUnitTables.unitsDigitSteps[unitType - 1]) {
                    1 -> {
                        var nextTopUnitsValue = belowUnitsValue
                        nextTopUnitsValue = if (nextTopUnitsValue != 4) nextTopUnitsValue + 1 else 0

                        topUnitsDigit.text = nextTopUnitsValue.toString()
                        belowUnitsDigit.text = belowUnitsValue.toString()

                        // For digits 0 to 8 the upper label ends as the digit plus one.
                        topUnitsValue = if (topUnitsValue != 9) topUnitsValue + 1 else nextTopUnitsValue

                        topUnitsDigit.text = topUnitsValue.toString()
                        belowUnitsDigit.text = belowUnitsValue.toString()
                    }

                    2, 3, 4 -> {
                        // Wraps at 9, e.g. a new units of 9 shows 0 above it, as when 10 becomes
                        // 09.
                        topUnitsValue = if (topUnitsValue != 9) topUnitsValue + 1 else 0

                        topUnitsDigit.text = topUnitsValue.toString()
                        belowUnitsDigit.text = belowUnitsValue.toString()
                    }
                }
            }

            topUnitsDigit.startAnimation(pushUpOutAnimation)
            belowUnitsDigit.startAnimation(pushUpInAnimation)
        } else {
            // Clearing the animations here leaves the units pair hidden and still until the units
            // digit changes again.
            topUnitsDigit.clearAnimation()
            belowUnitsDigit.clearAnimation()

            unitsDigit.visibility = View.VISIBLE
            topUnitsDigit.visibility = View.GONE
            belowUnitsDigit.visibility = View.GONE
        }
    }
}
