/*
 * Base class for coupon rows. It inflates the shared coupon layout into itself at construction and
 * hands the binding to subclasses, which fill it in.
 */
package com.velnemex.ui.feature.purchases.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.velnemex.databinding.ViewCouponBinding

abstract class CouponView @JvmOverloads constructor(context : Context, attrs : AttributeSet? = null, defStyleAttr : Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * Assigned in this class's init block, which runs before any subclass initializer, so
     * subclasses can use it in their own init.
     */
    protected lateinit var binding : ViewCouponBinding

    init {
        initViewBinding()
    }

    private fun initViewBinding(){
        binding = ViewCouponBinding.inflate(LayoutInflater.from(context), this)
    }

}
