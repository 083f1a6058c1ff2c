/*
 * A singleton callable of one argument that calls printStackTrace on the Throwable it is given,
 * and describes itself to Kotlin reflection by name, JVM signature and owner class.
 */
package com.velnemex.features.home.activities

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

object PrintStackTraceFunction: FunctionReference(1), Function1<Throwable, Unit> {

	override val name: String
		get() = "printStackTrace"

	/**
	 * JVM descriptor for a method with no arguments that returns void.
	 */
	override fun getSignature(): String = "printStackTrace()V"

	override fun invoke(throwable: Throwable) = throwable.printStackTrace()

	override fun getOwner(): KDeclarationContainer = Throwable::class
}
