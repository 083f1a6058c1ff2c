/*
 * Inflates one binding layout and configures every banner-style child in it. Three are information
 * alerts, two are information toasts and one is an ads banner. The fragment supplies the layout
 * inflater and the coroutine scope for the ads banner tap. Each call to invoke inflates a fresh
 * layout, and the root of that layout is what gets returned.
 */
package com.velnemex.sparrow.showcase.views

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.velnemex.sparrow.R
import com.velnemex.sparrow.actions.adsBanner.AdsBannerUIItem
import com.velnemex.sparrow.databinding.ShowcaseSparrowBannerBinding
import com.velnemex.sparrow.utils.ColorSource
import com.velnemex.sparrow.utils.ImageSource
import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.views.InformationAlertView
import com.velnemex.sparrow.views.InformationToastView
import kotlinx.coroutines.launch

internal class BannersSample(private val fragment: ViewsListFragment) : () -> View {
    override fun invoke(): View {
        // The binding is inflated without a parent, so the root gets no layout params from a
        // container. All configuration happens inside apply, before .root is handed back.
        return ShowcaseSparrowBannerBinding.inflate(fragment.layoutInflater).apply {
            // Each alert pairs an icon drawable with a colour resource from the same family. For
            // example, error uses ic_error_filled with errorSecondary. Keep these pairs consistent
            // if a state is added.
            bannerError.configure(
                InformationAlertView.Information(
                    message = StringSource.String("Error message"),
                    icon = ImageSource.Drawable(R.drawable.ic_error_filled),
                    messageColor = ColorSource.Res(R.color.errorSecondary)
                )
            )
            // Success follows the same pattern, pairing ic_success_filled with successSecondary.
            bannerSuccess.configure(
                InformationAlertView.Information(
                    message = StringSource.String("Success message"),
                    icon = ImageSource.Drawable(R.drawable.ic_success_filled),
                    messageColor = ColorSource.Res(R.color.successSecondary)
                )
            )
            // Information pairs ic_info_filled with informationSecondary, which completes the
            // three alert states shown in this layout.
            bannerInformation.configure(
                InformationAlertView.Information(
                    message = StringSource.String("Information message"),
                    icon = ImageSource.Drawable(R.drawable.ic_info_filled),
                    messageColor = ColorSource.Res(R.color.informationSecondary)
                )
            )
            // Toast views take a card colour instead of messageColor.
            toastSuccess.configure(
                InformationToastView.Information(
                    text = StringSource.String("Success message"),
                    icon = ImageSource.Drawable(R.drawable.ic_success_filled),
                    color = ColorSource.Res(R.color.successSecondary),
                )
            )
            // The error toast reuses the error icon and errorSecondary colour given to the error
            // alert above. The two variants therefore differ only in their view type and field
            // names.
            toastError.configure(
                InformationToastView.Information(
                    text = StringSource.String("Error message"),
                    icon = ImageSource.Drawable(R.drawable.ic_error_filled),
                    color = ColorSource.Res(R.color.errorSecondary),
                )
            )
            // onTap launches on lifecycleScope, so the coroutine is cancelled once the
            // fragment lifecycle is destroyed.
            adsBanner.configure(
                AdsBannerUIItem(
                    backgroundImage = "https://images.example/public/takeover_presentations/takeover_background_image/37-1691667005.jpeg?1691667005",
                    deeplink = "exampleapp://?page=referral",
                    onTap = {
                        fragment.lifecycleScope.launch {
                            // lifecycleScope dispatches on the main thread, so the toast is shown
                            // from the UI thread. The deeplink string above is passed to the
                            // banner, but this onTap block never reads it and only shows a fixed
                            // message.
                            Toast.makeText(fragment.context, "Deeplink Clicked", Toast.LENGTH_SHORT).show()
                        }
                    }
                )
            )
        }.root
    }
}
