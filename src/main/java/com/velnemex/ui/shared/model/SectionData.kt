/*
 * Groups an optional title with a stream of menu lists; the secondary constructor wraps a fixed
 * list in Observable.just.
 */
package com.velnemex.ui.shared.model

import io.reactivex.Observable

data class SectionData(var title: String? = null, var menuList: Observable<List<MenuData>>) {
    constructor(title: String? = null, menuList: List<MenuData> = emptyList()) : this(
        title,
        Observable.just(menuList)
    )
}
