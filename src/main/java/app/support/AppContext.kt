/*
 * Exposes the application context, which can be read only after App.onCreate has assigned it.
 */
package app.support

import android.content.Context
import com.evvenor.oppo.App

val appContext: Context
  get() = App.context
