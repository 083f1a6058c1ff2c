/*
 * Builds a sample TutorialSlideView whose image is given as a URL wrapped in ImageSource.Url
 * rather than a bundled drawable, along with a title and a subtitle.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.TutorialSlideData
import com.velnemex.sparrow.views.TutorialSlideView

internal class TutorialSlideRemoteImage(private val fragment: ViewsListFragment): (

) -> View {
    override fun invoke(): View {
        val context = fragment.requireContext()
        val view = TutorialSlideView(context)
        // Each invoke creates and configures a new view, so the Url image source is passed again
        // for every instance built. The subtitle matches the local-drawable sample.
        view.configure(data = TutorialSlideData(title = StringSource.String("This is a remote image"),
            subtitle = StringSource.String("This is a test subtitle\nOn two lines"),
            image = ImageSource.Url("https://www.picpedia.org/chalkboard/images/tutorial.jpg"),
        ))
        return view
    }
}
