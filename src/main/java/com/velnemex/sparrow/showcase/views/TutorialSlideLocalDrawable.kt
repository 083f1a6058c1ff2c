/*
 * Builds a sample TutorialSlideView whose image comes from a bundled drawable resource wrapped in
 * ImageSource.Drawable, along with a title and a subtitle.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.R
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.sparrow.views.TutorialSlideView

internal class TutorialSlideLocalDrawable(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = TutorialSlideView(context)
        // The newline makes the subtitle two lines. The remote-image sample uses the same
        // subtitle, so the two samples differ only in title and image source.
        view.configure(data = TutorialSlideData(title = StringSource.String("This is a local drawable"),
            subtitle = StringSource.String("This is a test subtitle\nOn two lines"),
            image = ImageSource.Drawable(R.drawable.ic_hide),
        ))
        return view
    }
}
