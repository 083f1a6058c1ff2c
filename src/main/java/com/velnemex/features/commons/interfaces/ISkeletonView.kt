/*
 * Sealed set of singleton markers naming skeleton screens, so when-expressions over them can be
 * exhaustive.
 */
package com.velnemex.features.commons.interfaces

interface ISkeletonView {
    sealed class Data {
        object InStoreDemand : Data()
        object InStoreDemandDetail : Data()
        object InStoreDemandDetailHeader : Data()
        object OnlineDashboard : Data()
        object OnlineActivity : Data()
        object InStoreDashBoard : Data()
    }

}
