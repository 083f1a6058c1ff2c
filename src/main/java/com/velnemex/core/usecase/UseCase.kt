package com.velnemex.core.usecase

import com.velnemex.core.exception.CoreException
import com.velnemex.core.usecase.result.Either
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

interface UseCase<ReturnType, ParamsType> {
    suspend fun run(params: ParamsType): Either<CoreException, ReturnType>

    /**
     * Helper function to execute the use case in the given scope and deliver the result on the main thread.
     */
    operator fun invoke(
        params: ParamsType,
        scope: CoroutineScope,
        onResult: (Either<CoreException, ReturnType>) -> Unit
    ) {
        scope.launch {
            // async inherits the scope's dispatcher, so run only leaves the caller's thread if the
            // scope's context moves it.
            val backgroundResult = async { run(params) }
            val foregroundResult = backgroundResult.await()
            // onResult always runs on Main; it is never called if the scope is cancelled before
            // run completes.
            withContext(Dispatchers.Main) { onResult(foregroundResult) }
        }
    }
}
