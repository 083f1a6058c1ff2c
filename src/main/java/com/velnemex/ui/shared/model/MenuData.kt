package com.velnemex.ui.shared.model

import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import com.velnemex.ui.feature.explorer.home.model.IconModel
import com.velnemex.ui.shared.contract.ActionListener
import io.reactivex.Observable

/**
 * Sealed, so these nested classes are the only kinds of MenuData, and a `when` over a MenuData can
 * be exhaustive without an else branch; every property is a var, so a row can be changed after it
 * is built.
 */
sealed class MenuData {
    /**
     * Each subclass overrides these four as constructor properties, with null defaults for the
     * text and icon and false for the disabled flag.
     */
    abstract var title: String?
    abstract var iconModel: IconModel?
    abstract var description: String?
    abstract var isDisabled: Boolean

    /**
     * Being a data class, equality, hashCode and copy take in the click listener as well as the
     * text fields.
     */
    data class MenuButtonData(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var onClickListener: View.OnClickListener? = null
    ) : MenuData()

    /**
     * Not a data class, so two instances compare by identity and there is no copy; the primary
     * constructor has no default for value, so a call that omits it resolves to the String
     * overload below, where a value of "5" becomes a one-item stream and null stays null rather
     * than an empty stream.
     */
    class MenuValueData(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var value: Observable<String>?,
        var onClickListener: View.OnClickListener? = null
    ) : MenuData() {
        // Wraps a fixed string value in an Observable.
        constructor(
            title: String? = null,
            iconModel: IconModel? = null,
            description: String? = null,
            isDisabled: Boolean = false,
            value: String? = null,
            onClickListener: View.OnClickListener? = null
        ) : this(
            title = title,
            iconModel = iconModel,
            description = description,
            isDisabled = isDisabled,
            value = value?.let { Observable.just(it) },
            onClickListener = onClickListener
        )
    }

    /**
     * The onChanged callback takes a String, and null leaves no callback set.
     */
    data class MenuEditTextData(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var value: String? = null,
        var onChanged: ((String) -> Unit)? = null
    ) : MenuData()

    /**
     * The switch starts unchecked unless switchValue is given.
     */
    data class MenuSwitchData(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var switchValue: Boolean = false,
        var onCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    ) : MenuData()

    data class MenuImageData(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var pathName: String? = null,
        var actionListener: ActionListener? = null
    ) : MenuData()

    /**
     * The value has no default, so each button must carry its own payload of type T.
     */
    data class MenuRadioButtonData<T>(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var value: T
    ) : MenuData()

    /**
     * Sharing T with the button list lets the callback receive the group, an Int id and a T
     * together; by default the list is empty and boxCheckedId is 0.
     */
    data class MenuRadioGroupData<T>(
        override var title: String? = null,
        override var iconModel: IconModel? = null,
        override var description: String? = null,
        override var isDisabled: Boolean = false,
        var boxCheckedId: Int = 0,
        var menuRadioButtonDataList: List<MenuRadioButtonData<T>> = emptyList(),
        var onCheckedChangeListener: ((RadioGroup, Int, T) -> Unit)? = null,
    ) : MenuData()
}
