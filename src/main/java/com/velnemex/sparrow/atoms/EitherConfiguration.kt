/*
 * Holds button text, colour and an optional drawable in one of three subclasses that record which
 * side the drawable goes on; create picks the subclass from whichever drawable argument is
 * non-null.
 */
package com.velnemex.sparrow.atoms

import com.velnemex.sparrow.utils.StringSource
import com.velnemex.sparrow.utils.StringSourceData

sealed class EitherConfiguration(val data: ButtonData) {
    class Right(data: ButtonData) : EitherConfiguration(data)
    class Left(data: ButtonData) : EitherConfiguration(data)
    class None(data: ButtonData) : EitherConfiguration(data)

    companion object {

        fun create(
            @StringSourceData text: StringSource,
            color: Int,
            leftDrawable: Int? = null,
            rightDrawable: Int? = null
        ): EitherConfiguration {
            // If both drawables are given, the left one wins and the right one is dropped, e.g.
            // create(t, c, 1, 2) gives Left holding drawable 1.
            return when {
                leftDrawable != null -> Left(ButtonData(text, color, leftDrawable))
                rightDrawable != null -> Right(ButtonData(text, color, rightDrawable))
                else -> None(ButtonData(text, color))
            }
        }
    }
}
