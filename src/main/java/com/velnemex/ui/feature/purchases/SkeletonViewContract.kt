/*
 * Declares a closed set of three object variants nested in a contract interface.
 */
package com.velnemex.ui.feature.purchases

interface SkeletonViewContract {

    sealed class Data {
        data object InStoreDemand : Data()
        data object InStoreDashBoard : Data()
        data object InStoreDemandDetail : Data()
    }
}
