/*
 * A sealed base for main dispatchers that also provide coroutine Delay.
 */
package app.handler

import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher

@OptIn(InternalCoroutinesApi::class)
sealed class SealedBase : MainCoroutineDispatcher(), Delay
