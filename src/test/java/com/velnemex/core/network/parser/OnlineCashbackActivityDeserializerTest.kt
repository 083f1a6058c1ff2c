/*
 * Reads an array of cashback activities through the app's custom Gson. It checks that three
 * malformed entries each come back as the Unknown activity rather than failing the whole parse.
 */
package com.velnemex.core.network.parser

import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.onlineretail.OnlineCashbackHistory
import com.velnemex.extensions.getCustomGson
import org.junit.Assert.assertEquals
import org.junit.Test

class OnlineCashbackActivityDeserializerTest {

    /**
     * The logger object has an empty body, which compiles only because IExceptionLogger declares
     * no abstract member.
     */
    private val gson = getCustomGson(object : IExceptionLogger {})

    @Test
    fun `an activity with a null object_type, a mistyped id or a mistyped payload is read as Unknown`() {
        val activities = gson.fromJson(
            """[
                {"object_type": null},
                {"object_type": "coupon", "coupon": {"id": "abc"}},
                {"object_type": "operation", "operation": "done"}
            ]""",
            Array<OnlineCashbackHistory.Activity>::class.java
        )

        // Three entries go in: a null type, a coupon whose id is a string, and an operation whose
        // payload is a string. All three must map to the Unknown singleton, in order.
        assertEquals(List(3) { OnlineCashbackHistory.Activity.Unknown }, activities.toList())
    }
}
