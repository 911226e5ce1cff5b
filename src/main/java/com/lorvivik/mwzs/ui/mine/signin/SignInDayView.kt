package com.lorvivik.mwzs.ui.mine.signin

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.databinding.ViewSignInDayBinding

/**
 * One day of the seven-day sign-in row: the beans that day gives, and under it what the day is
 * to the user (its reward, today, tomorrow, or already signed).
 */
class SignInDayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewSignInDayBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * amount is the day's beans, shown on the card; rewardText is the line under it until the day
     * is marked today, tomorrow or signed.
     */
    fun setContent(amount: String, rewardText: String) {
        binding.firstTextView.text = amount
        binding.secondTextView.text = rewardText
    }

    /**
     * A signed day is dimmed and says so; an unsigned one keeps its reward line. Either way the
     * line is grey until the day is marked today or tomorrow.
     */
    fun setSignIn(signed: Boolean) {
        binding.frameLayout.isSelected = signed
        binding.imageView.alpha = if (signed) 0.5f else 1f
        if (signed) binding.secondTextView.text = "已签"
        setLabelColor(R.color.text_color_light)
    }

    /**
     * Lights the current day. Not yet signed, a tap on it signs in through onSignIn; signed, it
     * only shows that today is done.
     */
    fun updateState(isSign: Boolean, onSignIn: () -> Unit) {
        binding.root.isSelected = true
        if (isSign) {
            binding.secondTextView.text = "今日已签"
            setOnClickListener(null)
            isClickable = false
        } else {
            setOnClickListener { onSignIn() }
        }
    }

    /**
     * Marks the day after today. Once today is signed it is the next day to light up.
     */
    fun setNextDay(isSign: Boolean) {
        binding.secondTextView.text = "明天"
        setLabelColor(R.color.common_blue)
        binding.root.isSelected = isSign
    }

    /**
     * Marks the current, not yet signed day.
     */
    fun selectToday() {
        binding.secondTextView.text = "今天"
        setLabelColor(R.color.common_blue)
    }

    private fun setLabelColor(colorRes: Int) {
        binding.secondTextView.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
