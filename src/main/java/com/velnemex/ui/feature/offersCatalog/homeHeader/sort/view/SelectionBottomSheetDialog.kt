/*
 * Shows a bottom sheet of selectable rows and closes it when a row is picked. The companion's show
 * builds the dialog with its data, and the injected presenter receives that data. The presenter's
 * onViewCreated then calls configure, which clears the container and adds one menu item per entry.
 * The row whose id equals the active id gets a visible check and, when one is given, the tint.
 * Clicking a row runs that row's action and then dismisses the sheet.
 */
package com.velnemex.ui.feature.offersCatalog.homeHeader.sort.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.velnemex.R
import com.velnemex.databinding.BottomSheetSelectionDrawerBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.atoms.SparrowMenuItem
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.applyStringSource
import com.velnemex.ui.feature.offersCatalog.homeHeader.sort.presenter.SelectionBottomSheetDialogPresenterContract
import com.velnemex.ui.shared.base.BaseBottomSheetDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The data is kept to inject the presenter. parametersOf passes the view first, then the data. A
 * sheet the system recreates has no data (its rows hold click actions), so it closes.
 */
class SelectionBottomSheetDialog(
    private val data: SelectionBottomSheetDialogData? = null
) : BaseBottomSheetDialog(R.layout.bottom_sheet_selection_drawer),
    SelectionBottomSheetDialogContract {

    /* *********************************************************************************************
    *                                       Presenter
    ***********************************************************************************************/
    override val presenter: SelectionBottomSheetDialogPresenterContract by inject { parametersOf(this, data) }

    /* *********************************************************************************************
    *                                        Properties
    ***********************************************************************************************/

    private val binding: BottomSheetSelectionDrawerBinding by viewBinding {
        BottomSheetSelectionDrawerBinding.bind(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returning before super means the base setup never runs for a sheet that has no data.
        if (data == null) return dismiss()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun configure(
        @StringRes title: Int,
        items: List<SelectionItemData>,
        activeId: String?,
        @ColorInt activeTint: Int?
    ) {
        binding.drawerTitle.applyStringSource(StringSource.Res(title))
        // Clearing first stops a repeated configure from adding the rows twice. For example, two
        // calls with three items leave three rows, not six.
        binding.selectionsContainer.removeAllViews()
        items.forEach {
            // If no context is attached, no row is built for that item, so a detached sheet stays
            // empty.
            context?.let { context ->
                binding.selectionsContainer.addView(
                    SparrowMenuItem(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setIconRes(it.iconRes)
                        setTitleSource(StringSource.Res(it.titleRes))
                        // On every click the row's own action is invoked first, and only then is
                        // the sheet dismissed.
                        setOnClickListener { _ ->
                            it.actionOnClick.invoke()
                            dismiss()
                        }
                        // Ids are compared as strings. Every row id is non-null, so a null
                        // activeId marks no row, and if several rows share the active id, each of
                        // them is checked.
                        if (it.id == activeId) {
                            setCheckVisibility(isVisible = true)
                            // A null tint leaves the checked row's tint unchanged; only the check
                            // becomes visible.
                            activeTint?.let { tintColor -> setTint(tintColor) }
                        }
                    }
                )
            }
        }
    }

    /* *********************************************************************************************
    *                                       COMPANION OBJECT
    ***********************************************************************************************/
    companion object {
        fun show(
            fragmentManager: FragmentManager,
            data: SelectionBottomSheetDialogData
        ) {
            // The new instance is created here with the given data, so the presenter receives this
            // same data.
            BaseBottomSheetDialog.show(SelectionBottomSheetDialog(data), fragmentManager)
        }
    }
}
