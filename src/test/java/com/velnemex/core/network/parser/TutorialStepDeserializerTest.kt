/*
 * Checks how the custom Gson reads a tutorial step. JSON nulls in the header and footer leave no
 * custom text while the key still resolves, and a key given as an object yields null instead of a
 * step.
 */
package com.velnemex.core.network.parser

import com.velnemex.core.loggers.IExceptionLogger
import com.velnemex.core.models.entities.ui.TutorialStep
import com.velnemex.extensions.getCustomGson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TutorialStepDeserializerTest {

    private val gson = getCustomGson(object : IExceptionLogger {})

    @Test
    fun `a step whose header or footer is JSON null keeps no custom text`() {
        val step = gson.fromJson("""{"key": "scan", "header_content": null, "footer_content": null}""", TutorialStep::class.java)

        assertEquals(TutorialStep.Scan.KEY, step.key)
        assertNull(step.customHeader)
        assertNull(step.customFooter)
    }

    @Test
    fun `a step whose key is not a string is read as no step`() {
        // A null result here means the bad key is turned into no value rather than thrown.
        assertNull(gson.fromJson("""{"key": {"name": "scan"}}""", TutorialStep::class.java))
    }
}
