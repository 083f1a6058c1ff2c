/*
 * Shows the app's text styles as rows of a vertical RecyclerView. The lazy list of
 * TypographyDescription entries is built on first access and kept for the fragment's life.
 * onViewCreated hands it to a TypographyDescriptionAdapter, which renders each name in its style
 * beside the listed size and weight.
 */
package com.velnemex.sparrow.showcase.typography

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.velnemex.foundation.ui.binding.fragment.viewBinding
import com.velnemex.sparrow.R
import com.velnemex.sparrow.databinding.FragmentRecyclerViewBinding

/**
 * The layout id passed to Fragment is the view it inflates, which binding then binds.
 */
class TypographyListFragment : Fragment(R.layout.fragment_recycler_view) {

    companion object {

        fun newInstance(): TypographyListFragment {
            return TypographyListFragment()
        }
    }

    private val binding by viewBinding(FragmentRecyclerViewBinding::bind)

    /**
     * Size and weight here are plain values shown beside each sample, not read from the style, so
     * they must be changed together with the style they describe. Weight labels must spell
     * "Medium", "Bold" or "Black" exactly for the adapter to pick a matching font; any other
     * label, such as "Regular", gets the default one. Rows appear in list order.
     */
    private val typographyList: List<TypographyDescription> by lazy {
        listOf(
            TypographyDescription("H1", R.style.H1, 40F, "Black"),
            TypographyDescription("H2", R.style.H2, 32F, "Black"),
            TypographyDescription("H3", R.style.H3, 28F, "Black"),
            TypographyDescription("H4", R.style.H4, 24F, "Black"),
            TypographyDescription("H5", R.style.H5, 20F, "Black"),
            TypographyDescription("H6", R.style.H6, 16F, "Black"),
            TypographyDescription("TextLg", R.style.TextLg, 16F, "Regular"),
            TypographyDescription("TextLgMedium", R.style.TextLgMedium, 16F, "Medium"),
            TypographyDescription("TextLgBold", R.style.TextLgBold, 16F, "Bold"),
            TypographyDescription("TextLgBlack", R.style.TextLgBlack, 16F, "Black"),
            TypographyDescription("TextMd", R.style.TextMd, 14F, "Regular"),
            TypographyDescription("TextMdMedium", R.style.TextMdMedium, 14F, "Medium"),
            TypographyDescription("TextMdBold", R.style.TextMdBold, 14F, "Bold"),
            TypographyDescription("TextMdBlack", R.style.TextMdBlack, 14F, "Black"),
            TypographyDescription("TextSm", R.style.TextSm, 12F, "Regular"),
            TypographyDescription("TextSmMedium", R.style.TextSmMedium, 12F, "Medium"),
            TypographyDescription("TextSmBold", R.style.TextSmBold, 12F, "Bold"),
            TypographyDescription("TextSmBlack", R.style.TextSmBlack, 12F, "Black"),
            TypographyDescription("TextXs", R.style.TextXs, 10F, "Regular"),
            TypographyDescription("TextXsMedium", R.style.TextXsMedium, 10F, "Medium"),
            TypographyDescription("TextXsBold", R.style.TextXsBold, 10F, "Bold"),
            TypographyDescription("Text2Xs", R.style.Text2Xs, 8F, "Regular"),
            TypographyDescription("Text2XsMedium", R.style.Text2XsMedium, 8F, "Medium"),
            TypographyDescription("Text2XsBold", R.style.Text2XsBold, 8F, "Bold"),
            TypographyDescription("Text2XsBlack", R.style.Text2XsBlack, 8F, "Black")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Because lazy builds the list once per fragment instance, the same list is passed
            // each time the view is created.
            adapter = TypographyDescriptionAdapter(typographyList)
        }
    }
}
