/*
 * Shows a presenter-driven menu as a sectioned list in a RecyclerView. onViewCreated runs
 * initPresenter first, sets the optional headline, and installs an adapter that picks a binder for
 * each CellType; only then does it notify the presenter. showContent turns each section's stream
 * of menu lists into cell pairs, puts a header cell first when the section has a title, and merges
 * the latest lists of all sections into one flat list for the adapter on the main thread. Each
 * showContent call replaces the previous subscriptions, and onDestroyView disposes them.
 */
package com.velnemex.ui.shared.base

import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.R
import com.velnemex.data.model.api.CellType
import com.velnemex.databinding.FragmentRecyclerViewBinding
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.ui.shared.cell.MenuButtonBinder
import com.velnemex.ui.shared.cell.MenuEditTextBinder
import com.velnemex.ui.shared.cell.MenuImageBinder
import com.velnemex.ui.shared.cell.MenuRadioGroupBinder
import com.velnemex.ui.shared.cell.MenuSwitchBinder
import com.velnemex.ui.shared.cell.MenuTitleBinder
import com.velnemex.ui.shared.cell.MenuValueBinder
import com.velnemex.ui.shared.datasource.DeprecatedMultiTypeRecyclerViewAdapter
import com.velnemex.ui.shared.model.MenuData
import com.velnemex.ui.shared.model.SectionData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * T is bounded by BasePresenter so that the lifecycle calls below can be forwarded to it.
 */
abstract class BaseMenuFragment<T : BasePresenter<*>> : BaseFragment(R.layout.fragment_recycler_view), MenuViewContract {

    private val binding: FragmentRecyclerViewBinding by viewBinding(FragmentRecyclerViewBinding::bind)
    /**
     * Stays null until a subclass assigns it in initPresenter, and every call goes through ?. so a
     * null presenter is skipped.
     */
    protected var presenter: T? = null
    /**
     * Created anew for each view in onViewCreated; calling showContent before that throws because
     * the property is still uninitialized.
     */
    private lateinit var contentCompositeDisposable: CompositeDisposable

    /**
     * The empty default hides the headline, as onViewCreated shows.
     */
    open val headerLabel: String
        get() = ""

    protected abstract fun initPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPresenter()

        // Only visibility depends on the label; the text is set either way.
        if (headerLabel.isEmpty()) {
            binding.headLineIncludedView.headlineTextview.visibility = View.GONE
        }
        binding.headLineIncludedView.headlineTextview.text = headerLabel
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // A fresh container per view matters because onDestroyView disposes the old one, and a
        // disposed container would immediately dispose anything added to it.
        contentCompositeDisposable = CompositeDisposable()

        // Each cell's CellType chooses its binder; toCells and the header logic only produce types
        // that appear here.
        val menuTypeMapper = mapOf(
            CellType.HEADER to MenuTitleBinder(),
            CellType.MENU_BUTTON to MenuButtonBinder(),
            CellType.MENU_VALUE to MenuValueBinder(),
            CellType.MENU_SWITCH to MenuSwitchBinder(),
            CellType.MENU_EDIT_TEXT to MenuEditTextBinder(),
            CellType.MENU_RADIO_GROUP to MenuRadioGroupBinder<Any>(),
            CellType.MENU_IMAGE to MenuImageBinder()
        )
        // Starts empty; rows arrive later through updateItems in showContent.
        binding.recyclerView.adapter = DeprecatedMultiTypeRecyclerViewAdapter(
            menuTypeMapper,
            emptyList()
        )

        // Last, so that content the presenter shows at once finds the list and its adapter ready.
        presenter?.onViewCreated()
    }

    override fun onStart() {
        super.onStart()
        presenter?.onViewStarted()
    }

    override fun onDestroyView() {
        contentCompositeDisposable.dispose()
        presenter?.onViewDestroyed()
        super.onDestroyView()
    }

    override fun showContent(sectionDataList: List<SectionData>) {
        // clear drops the previous content subscription but keeps the container usable, unlike
        // dispose.
        contentCompositeDisposable.clear()

        // startWith makes every section emit a placeholder row at once; combineLatest emits only
        // after each source has emitted, so without it nothing shows until the slowest section
        // delivers.
        val combineItems = sectionDataList.map { sectionData ->
            sectionData
                .menuList
                .startWith(listOf(MenuData.MenuValueData("Loading...")))
                .map(this::toCells)
                .map { contentCells ->
                    val headerCell: Pair<CellType, Any>? = if (sectionData.title != null) Pair(CellType.HEADER, sectionData) else null
                    // A section titled "A" with menus [value x, button y] yields [HEADER(A), VALUE
                    // x, BUTTON y]; without a title, the null header is removed by filterNotNull.
                    val sectionCells: MutableList<Pair<CellType, Any>?> = mutableListOf(headerCell)
                    sectionCells.plus(contentCells).filterNotNull()
                }
        }

        // Flattens the latest cell list of every section in the order of sectionDataList; an empty
        // list of sections emits nothing, so the adapter keeps its old rows.
        Observable.combineLatest(
            combineItems
        ) { t ->
            t.flatMap { it as List<Pair<CellType, Any>> }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                },
                onNext = {
                    @Suppress("UNCHECKED_CAST")
                    (binding.recyclerView.adapter as DeprecatedMultiTypeRecyclerViewAdapter).updateItems(it)
                }
            ).addTo(contentCompositeDisposable)
    }

    /**
     * Maps each menu item to its cell type; radio buttons map to null and are dropped later by
     * filterNotNull.
     */
    private fun toCells(menuList: List<MenuData>): List<Pair<CellType, Any>?> {
        return menuList.map {
            when(it) {
                is MenuData.MenuValueData -> Pair(CellType.MENU_VALUE, it)
                is MenuData.MenuButtonData -> Pair(CellType.MENU_BUTTON, it)
                is MenuData.MenuSwitchData -> Pair(CellType.MENU_SWITCH, it)
                is MenuData.MenuEditTextData -> Pair(CellType.MENU_EDIT_TEXT, it)
                is MenuData.MenuRadioGroupData<*> -> Pair(CellType.MENU_RADIO_GROUP, it)
                is MenuData.MenuImageData -> Pair(CellType.MENU_IMAGE, it)
                is MenuData.MenuRadioButtonData<*> -> null
            }
        }
    }
}
